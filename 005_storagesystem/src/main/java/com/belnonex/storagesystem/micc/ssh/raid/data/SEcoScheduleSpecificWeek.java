package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.DayOfWeekEnum;
import com.belnonex.storagesystem.micc.constants.EventMonth;
import com.belnonex.storagesystem.micc.constants.Week;
import com.belnonex.storagesystem.micc.constants.WeekEnum;
import com.belnonex.storagesystem.micc.data.EcoScheduleSpecificWeek;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Stores SPECIFIC WEEK schedule data.
 * 
 */
public class SEcoScheduleSpecificWeek {
    private PositiveInt _ecoScheduleNo;
    private String _ecoScheduleName;

    private PositiveInt _eventNo;
    private EventMonth _month;
    private Week _week;
    private DayOfWeek _fromDayOfWeek;
    private DayOfWeek _toDayOfWeek;

    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * Creates an instance.
     * 
     * @param ecoScheduleNo Eco-mode Schedule No.
     * @param ecoScheduleName Eco-mode Schedule name.
     * @param specificWeekEvent  Event data.
     */
    public SEcoScheduleSpecificWeek(PositiveInt ecoScheduleNo, String ecoScheduleName, EcoScheduleSpecificWeek specificWeekEvent) {
        // specificWeekEvent must not be null, because its getters are called here.
        _ecoScheduleNo= ecoScheduleNo;
        _ecoScheduleName = ecoScheduleName;

        _eventNo = specificWeekEvent.getEventNo();
        _month = specificWeekEvent.getMonth();
        _week = specificWeekEvent.getWeek();
        _fromDayOfWeek = specificWeekEvent.getStartDayOfWeek();
        _toDayOfWeek = specificWeekEvent.getEndDayOfWeek();

        _from = specificWeekEvent.getStartEcoScheduleTime();
        _to = specificWeekEvent.getEndEcoScheduleTime();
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
        return _month;
    }

    /**
     * Gets week.
     * 
     * @return week.
     */
    public WeekEnum getWeek() {
        // Returns null when no week is stored. Otherwise returns the enum of the stored Week.
        if (_week == null) {
            return null;
        }
        return _week.getEnum();
    }

    /**
     * Gets start day of week.
     * 
     * @return start day of week.
     */
    public DayOfWeekEnum getStartDayOfWeek() {
        // Returns null when no start day of week is stored.
        if (_fromDayOfWeek == null) {
            return null;
        }
        return _fromDayOfWeek.getEnum();
    }

    /**
     * Gets end day of week.
     * 
     * @return end day of week.
     */
    public DayOfWeekEnum getEndDayOfWeek() {
        // Returns null when no end day of week is stored.
        if (_toDayOfWeek == null) {
            return null;
        }
        return _toDayOfWeek.getEnum();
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
     * True only when the month and both days of week are set. The week itself is not part of this
     * check.
     */
    public boolean isEventTypeSpecified() {
        return (_month != null) && (_fromDayOfWeek != null) && (_toDayOfWeek != null);
    }
}
