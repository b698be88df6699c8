package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Day;
import com.belnonex.storagesystem.micc.constants.EventMonth;

/**
 * The class to store EcoScheduleSpecificDay information
 */
public class EcoScheduleSpecificDay {
    /**
     * All six fields start null and take references as given. No setter rejects null or checks day
     * against month.
     */
    private PositiveInt      _eventNo;
    private EventMonth       _month;
    private Day              _day;
    private PositiveInt      _operationDay;
    private EcoScheduleTime _from;
    private EcoScheduleTime _to;

    /**
     * @return the _eventNo
     */
    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * @param eventNo
     *            the _eventNo to set
     */
    public void setEventNo(PositiveInt eventNo) {
        this._eventNo = eventNo;
    }

    /**
     * @return the _month
     */
    public EventMonth getMonth() {
        return _month;
    }

    /**
     * @param month
     *            the _month to set
     */
    public void setMonth(EventMonth month) {
        this._month = month;
    }

    /**
     * @return the _day
     */
    public Day getDay() {
        return _day;
    }

    /**
     * @param day
     *            the _day to set
     */
    public void setDay(Day day) {
        this._day = day;
    }

    /**
     * @return the _operationDay
     */
    public PositiveInt getOperationDay() {
        return _operationDay;
    }

    /**
     * @param operationDay
     *            the _operationDay to set
     */
    public void setOperationDay(PositiveInt operationDay) {
        this._operationDay = operationDay;
    }

    /**
     * @return the _from
     */
    public EcoScheduleTime getStartEcoScheduleTime() {
        return _from;
    }

    /**
     * @param eventTime
     *            the _from to set
     */
    public void setStartEcoScheduleTime(EcoScheduleTime eventTime) {
        this._from = eventTime;
    }

    /**
     * @return the _to
     */
    public EcoScheduleTime getEndEcoScheduleTime() {
        return _to;
    }

    /**
     * @param endTime
     *            the _to to set
     */
    public void setEndEcoScheduleTime(EcoScheduleTime endTime) {
        this._to = endTime;
    }

    /**
     * Judged by the value of month, the value of day and the value of
     * operation day
     * 
     * @return Return false if one of the three values is null, else return
     *         true<br />
     *         Deprecated
     */
    @Deprecated
    public boolean isEventTypeSpecified() {
        // Returns true only when month, day and operation day are all set. Event number and times
        // are not part of the check.
        if (_month == null || _day == null || _operationDay == null) {
            return false;
        }

        return true;
    }
}
