package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.DayOfWeek;

/**
 * The class to store EcoScheduleEveryWeek information
 */
public class EcoScheduleEveryWeek {
    /**
     * Both day-of-week values and both times are kept as given references. Nothing checks that the
     * start day or time precedes the end.
     */
    private PositiveInt      _eventNo;
    private DayOfWeek        _fromDayOfWeek;
    private DayOfWeek        _toDayOfWeek;
    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * Get EventNo
     * 
     * @return PositiveInt
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * Set EventNo
     * 
     * @param eventNo
     */
    public void setEventNo(PositiveInt eventNo) {
        _eventNo = eventNo;
    }

    /**
     * Get StartDayOfWeek
     * 
     * @return DayOfWeek
     */
    public DayOfWeek getStartDayOfWeek() {
        return _fromDayOfWeek;
    }

    /**
     * Set StartDayOfWeek
     * 
     * @param dayOfWeek
     */
    public void setStartDayOfWeek(DayOfWeek dayOfWeek) {
        _fromDayOfWeek = dayOfWeek;
    }

    /**
     * Get EndDayOfWeek
     * 
     * @return DayOfWeek
     */
    public DayOfWeek getEndDayOfWeek() {
        return _toDayOfWeek;
    }

    /**
     * Set EndDayOfWeek
     * 
     * @param dayOfWeek
     */
    public void setEndDayOfWeek(DayOfWeek dayOfWeek) {
        _toDayOfWeek = dayOfWeek;
    }

    /**
     * Get StartEcoScheduleTime
     * 
     * @return _from
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _from;
    }

    /**
     * Set StartEcoScheduleTime
     * 
     * @param eventTime
     */
    public void setStartEcoScheduleTime(EcoScheduleTime eventTime) {
        _from = eventTime;
    }

    /**
     * Get EndEcoScheduleTime
     * 
     * @return endTime
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _to;
    }

    /**
     * Set EndEcoScheduleTime
     * 
     * @param endTime
     */
    public void setEndEcoScheduleTime(EcoScheduleTime endTime) {
        _to = endTime;
    }

    /**
     * Judged by the value of start day of week and the value of end day of
     * week
     * 
     * @return Return false if one of the two values is null, else return
     *         true<br />
     *         Deprecated
     */
    @Deprecated
    public boolean isEventTypeSpecified() {
        // Only the two day-of-week fields are checked, so an event with unset times still returns
        // true.
        if (_fromDayOfWeek == null || _toDayOfWeek == null) {
            return false;
        }

        return true;
    }
}
