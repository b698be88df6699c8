package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.DayEnum;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificDay;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Stores SPECIFIC DAY schedule data.
 * 
 */
public class SEcoScheduleSpecificDay {
    private PositiveInt _ecoScheduleNo;
    private String _ecoScheduleName;

    private PositiveInt _eventNo;
    private EventMonth _month;
    private Day _day;
    private PositiveInt _operationDay;

    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * Creates an instance.
     * 
     * @param ecoScheduleNo Eco-mode Schedule No.
     * @param ecoScheduleName Eco-mode Schedule name.
     * @param specificDayEvent  Event data.
     */
    public SEcoScheduleSpecificDay(PositiveInt ecoScheduleNo, String ecoScheduleName, EcoScheduleSpecificDay specificDayEvent) {
        // specificDayEvent must not be null, because its getters are called here. Its values are
        // copied once, at construction.
        _ecoScheduleNo= ecoScheduleNo;
        _ecoScheduleName = ecoScheduleName;

        _eventNo = specificDayEvent.getEventNo();
        _month = specificDayEvent.getMonth();
        _day = specificDayEvent.getDay();
        _operationDay = specificDayEvent.getOperationDay();
        _from = specificDayEvent.getStartEcoScheduleTime();
        _to = specificDayEvent.getEndEcoScheduleTime();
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
     * Gets month.
     * 
     * @return month.
     */
    public EventMonth getMonth() {
        // Returns the stored EventMonth as is. Only the day is unwrapped to an enum.
        return _month;
    }

    /**
     * Gets day.
     * 
     * @return day.
     */
    public DayEnum getDay() {
        // Returns null when the event gave no day. Otherwise returns the enum of the stored Day.
        if (_day == null) {
            return null;
        }
        return _day.getEnum();
    }

    /**
     * Gets operation days.
     * 
     * @return operation days.
     */
    public PositiveInt getOperationDay() {
        return _operationDay;
    }

    /**
     * Gets start time of the event.
     * 
     * @return start time of the event.
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _from;
    }

    /**
     * Gets end time of the event.
     * 
     * @return end time of the event.
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _to;
    }

    /**
     * True only when month, day and operation day are all set. The event number and the start and
     * end times are not checked.
     */
    public boolean isEventTypeSpecified() {
        return (_month != null) && (_day != null) && (_operationDay != null);
    }
}
