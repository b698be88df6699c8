package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.data.EcoScheduleEveryDay;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Stores EVERY DAY schedule data.
 * 
 */
public class SEcoScheduleEveryDay {
    private PositiveInt _ecoScheduleNo;
    private String _ecoScheduleName;

    private EcoScheduleTime _startEcoScheduleTime;
    private EcoScheduleTime _endEcoScheduleTime;
    private PositiveInt _eventNo;

    /**
     * Creates an instance.
     * 
     * @param ecoScheduleNo Eco-mode Schedule No.
     * @param ecoScheduleName Eco-mode Schedule name.
     * @param everyDayEvent  Event data.
     */
    public SEcoScheduleEveryDay(PositiveInt ecoScheduleNo, String ecoScheduleName, EcoScheduleEveryDay everyDayEvent) {
        // everyDayEvent must not be null, because its getters are called here.
        _ecoScheduleNo= ecoScheduleNo;
        _ecoScheduleName = ecoScheduleName;

        // The event's values are read once, here. If the event later gets different values, this
        // object does not change.
        _startEcoScheduleTime = everyDayEvent.getStartEcoScheduleTime();
        _endEcoScheduleTime = everyDayEvent.getEndEcoScheduleTime();
        _eventNo = everyDayEvent.getEventNo();
    }
    
    /**
     * Gets Eco-mode Schedule No.
     * 
     * @return Eco-mode Schedule No.
     */
    public PositiveInt getEcoScheduleNo() {
        return _ecoScheduleNo;
    }
    
    /**
     * Gets Eco-mode Schedule name.
     * 
     * @return Eco-mode Schedule name.
     */
    public String getEcoScheduleName() {
        return _ecoScheduleName;
    }

    /**
     * Gets event number.
     * 
     * @return Event number.
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * Gets start time of the event.
     * 
     * @return start time of the event.
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _startEcoScheduleTime;
    }

    /**
     * Gets end time of the event.
     * 
     * @return end time of the event.
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _endEcoScheduleTime;
    }
}
