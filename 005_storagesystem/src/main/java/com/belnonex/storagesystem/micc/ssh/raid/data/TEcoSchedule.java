/*
 * Holds an Eco-mode schedule's number, its name and its events in the order they were added.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class TEcoSchedule {
    private PositiveInt _scheduleNo;
    private String _scheduleName;
    /**
     * Created empty; getEcoShceduleEventList returns this same list, so changes made through it
     * and through addEcoShceduleEvent both land here.
     */
    private List<TEcoScheduleEvent> _eventList = new ArrayList<TEcoScheduleEvent>();

    public PositiveInt getScheduleNo() {
        return _scheduleNo;
    }

    /**
     * Wraps the raw int in a new PositiveInt on every call.
     */
    public void setScheduleNo(int scheduleNo){
        _scheduleNo = new PositiveInt(scheduleNo);
    }

    public String getScheduleName(){
        return _scheduleName;
    }

    public void setScheduleName(String scheduleName){
        _scheduleName = scheduleName;
    }

    public List<TEcoScheduleEvent> getEcoShceduleEventList(){
        return _eventList;
    }
    
    public void addEcoShceduleEvent(TEcoScheduleEvent event) {
    		_eventList.add(event);    	
    }
}
