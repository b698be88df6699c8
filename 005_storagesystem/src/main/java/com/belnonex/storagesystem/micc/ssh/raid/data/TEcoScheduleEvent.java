/*
 * Holds one Eco-mode schedule event as parsed values: its number, type, start date parts, week and
 * day-of-week range, operation day, and the start and operation times. Integer fields default to 0
 * when never set and object fields to null. The hour and minute setters test the raw value with
 * exists and store an unknown marker instead of failing, so once such a setter has run its getter
 * returns a non-null Hour or Minute even for a bad number.
 */
package com.belnonex.storagesystem.micc.ssh.raid.data;

import com.belnonex.storagesystem.micc.constants.EcoScheduleEventType;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Minute;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TEcoScheduleEvent {
    private PositiveInt _eventNo;
    /**
     * Kept apart from _eventType: setting one never updates the other, so callers must set both to
     * keep them consistent.
     */
    private int _eventTypeValue;
    private EcoScheduleEventType _eventType;
    private int _startMonth;
    private int _startDay;
    private Hour _startHour;
    private Minute _startMinute;
    private int _startWeek;
    private int _startDayOfWeek;
    private int _endDayOfWeek;
    private PositiveInt _operationDay;
    private Hour _operationHour;
    private Minute _operationMinute;

    public PositiveInt getEventNo() {
        return _eventNo;
    }

    /**
     * Each call wraps the int in a new PositiveInt; setOperationDay does the same.
     */
    public void setEventNo(int eventNo) {
        _eventNo = new PositiveInt(eventNo);
    }

    public int getEventTypeValue() {
        return _eventTypeValue;
    }

    public void setEventTypeValue(int eventTypeValue) {
        _eventTypeValue = eventTypeValue;
    }

    public EcoScheduleEventType getEventType() {
        return _eventType;
    }

    public void setEventType(EcoScheduleEventType eventType) {
        _eventType = eventType;
    }

    public int getStartMonth() {
        return _startMonth;
    }

    public void setStartMonth(int startMonth) {
        _startMonth= startMonth;
    }

    public int getStartDay() {
        return _startDay;
    }

    public void setStartDay(int startDay) {
        _startDay = startDay;
    }

    public Hour getStartHour() {
        return _startHour;
    }

    public void setStartHour(int startHour) {
        // Example: a value that Hour.exists rejects is stored as Hour.createUnknown(), so the
        // caller gets no exception and getStartHour returns the unknown marker.
        if( Hour.exists(startHour) ) {
            _startHour = Hour.valueOf(startHour);
        } else {
            _startHour = Hour.createUnknown();
        }
    }

    public Minute getStartMinute() {
        return _startMinute;
    }

    /**
     * Same rule as the hour setters, using Minute.exists and Minute.createUnknown.
     */
    public void setStartMinute(int startMinute) {
        if( Minute.exists(startMinute) ) {
            _startMinute = Minute.valueOf(startMinute);
        } else {
            _startMinute = Minute.createUnknown();
        }
    }

    public int getStartWeek() {
        return _startWeek;
    }

    public void setStartWeek(int startWeek) {
        _startWeek = startWeek;
    }

    /**
     * The start and end day of week stay raw ints; no range check is made here.
     */
    public int getStartDayOfWeek() {
        return _startDayOfWeek;
    }

    public void setStartDayOfWeek(int startDayOfWeek) {
        _startDayOfWeek = startDayOfWeek;
    }

    public int getEndDayOfWeek() {
        return _endDayOfWeek;
    }

    public void setEndDayOfWeek(int endDayOfWeek) {
        _endDayOfWeek = endDayOfWeek;
    }

    public PositiveInt getOperationDay() {
        return _operationDay;
    }

    public void setOperationDay(int operationDay){
        _operationDay = new PositiveInt(operationDay);
    }
    
    public Hour getOperationHour() {
        return _operationHour;
    }

    /**
     * Follows the same rule as setStartHour, for the operation time.
     */
    public void setOperationHour(int operationHour) {
        if( Hour.exists(operationHour) ) {
            _operationHour = Hour.valueOf(operationHour);
        } else {
            _operationHour = Hour.createUnknown();
        }
    }

    public Minute getOperationMinute() {
        return _operationMinute;
    }

    public void setOperationMinute(int operationMinute){
        if( Minute.exists(operationMinute) ) {
            _operationMinute = Minute.valueOf(operationMinute);
        } else {
            _operationMinute = Minute.createUnknown();
        }
    }

}
