package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.DayOfWeek;
import com.belnonex.storagesystem.micc.constants.DayOfWeekEnum;
import com.belnonex.storagesystem.micc.data.EcoScheduleEveryWeek;
import com.belnonex.storagesystem.micc.data.EcoScheduleTime;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * Stores EVERY WEEK schedule data.
 * 
 */
public class SEcoScheduleEveryWeek {
    private PositiveInt _ecoScheduleNo;
    private String _ecoScheduleName;

    private PositiveInt _eventNo;
    private DayOfWeek _fromDayOfWeek;
    private DayOfWeek _toDayOfWeek;
    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * Creates an instance.
     * 
     * @param ecoScheduleNo Eco-mode Schedule No.
     * @param ecoScheduleName Eco-mode Schedule name.
     * @param everyWeekEvent  Event data.
     */
    public SEcoScheduleEveryWeek(PositiveInt ecoScheduleNo, String ecoScheduleName, EcoScheduleEveryWeek everyWeekEvent) {
        // everyWeekEvent must not be null, because its getters are called here. Its values are
        // copied once, at construction.
        _ecoScheduleNo= ecoScheduleNo;
        _ecoScheduleName = ecoScheduleName;

        _eventNo = everyWeekEvent.getEventNo();
        _fromDayOfWeek = everyWeekEvent.getStartDayOfWeek();
        _toDayOfWeek = everyWeekEvent.getEndDayOfWeek();

        _from = everyWeekEvent.getStartEcoScheduleTime();
        _to = everyWeekEvent.getEndEcoScheduleTime();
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
     * Gets start day of week.
     * 
     * @return start day of week.
     */
    public DayOfWeekEnum getStartDayOfWeek() {
        // Unwraps the stored DayOfWeek to its enum. Returns null when the event gave no start day.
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
        // Returns null when the event gave no end day. The start and end days are checked
        // separately, so either one alone can be null.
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
     * True only when both the start and the end day of week are set. The event number and the
     * times are not part of this check.
     */
    public boolean isEventTypeSpecified() {
        return (_fromDayOfWeek != null) && (_toDayOfWeek != null);
    }
}
