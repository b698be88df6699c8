package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Eco Event
 * 
 * 
 */
public class EcoEvent {

    /** Valid Flag */
    private int _validFlag;
    
    /** Month */
    private int _month;
    
    /** Day */
    private int _day;
    
    /** Hour */
    private int _hour;

    /** Minute */
    private int _minute;

    /** Week Number */
    private int _weekNumber;

    /** Start Day of Week */
    private int _startDayOfWeek;

    /** End Day of Week */
    private int _endDayOfWeek;

    /** Operation Day */
    private int _operationDay;
    
    /** Operation Hour */
    private int _operationHour;
    
    /** Operation Minute */
    private int _operationMinute;

    /**
     * @return is actually valid
     */
    public boolean isValid() {

        // Valid
        final int valid = 0xEC;
        
        // Only the exact value 0xEC counts as valid; any other value makes this return false,
        // including the 0 an unset field holds.
        if (_validFlag == valid) {
            return true;
        }
        
        return false;
    }
    
    /**
     * @return the ValidFlag
     */
    public int getValidFlag() {
        return _validFlag;
    }

    /**
     * @param validFlag Set validFlag
     */
    public void setValidFlag(int validFlag) {
        // Stored without checking; isValid compares against this raw value.
        _validFlag = validFlag;
    }

    /**
     * @return is invalid month?
     */
    public boolean isInvalidMonth() {

        // Invalid
        final int invalid = 0x00;

        // 0x00 marks the month as invalid and 0xFF as every month. Any other value makes both
        // checks false, and since 0 is the default, an unset month reads as invalid.
        if (_month == invalid) {
            return true;
        }

        return false;
    }

    /**
     * @return is every month?
     */
    public boolean isEveryMonth() {

        // Every
        final int every = 0xFF;

        if (_month == every) {
            return true;
        }

        return false;
    }

    /**
     * @return the month
     */
    public int getMonth() {
        return _month;
    }

    /**
     * @param month Set month
     */
    public void setMonth(int month) {
        // Any int is stored unchecked, including the 0x00 and 0xFF codes.
        _month = month;
    }
    
    /**
     * @return is invalid day?
     */
    public boolean isInvalidDay() {

        // Invalid
        final int invalid = 0x00;

        // Day uses the same codes as month: 0x00 is invalid, 0xFF is every, and the default 0
        // reads as invalid.
        if (_day == invalid) {
            return true;
        }

        return false;
    }

    /**
     * @return is every day?
     */
    public boolean isEveryDay() {

        // Every
        final int every = 0xFF;

        if (_day == every) {
            return true;
        }

        return false;
    }


    /**
     * @return the day
     */
    public int getDay() {
        return _day;
    }

    /**
     * @param day Set day
     */
    public void setDay(int day) {
        _day = day;
    }

    /**
     * @return the hour
     */
    public int getHour() {
        return _hour;
    }

    /**
     * @param hour Set hour
     */
    public void setHour(int hour) {
        _hour = hour;
    }

    /**
     * @return the minute
     */
    public int getMinute() {
        return _minute;
    }

    /**
     * @param minute Set minute
     */
    public void setMinute(int minute) {
        _minute = minute;
    }

    /**
     * @return is invalid week number?
     */
    public boolean isInvalidWeekNumber() {
        
        // Invalid
        final int invalid = 0x00;

        // Week number uses the same 0x00 and 0xFF codes. Hour, minute, the day-of-week fields and
        // the operation fields have no such checks.
        if (_weekNumber == invalid) {
            return true;
        }

        return false;
        
    }

    /**
     * @return is every week number?
     */
    public boolean isEveryWeekNumber() {
        
        // Every
        final int every = 0xFF;

        if (_weekNumber == every) {
            return true;
        }

        return false;
        
    }
    
    /**
     * @return the weekNumber
     */
    public int getWeekNumber() {
        return _weekNumber;
    }

    /**
     * @param weekNumber Set weekNumber
     */
    public void setWeekNumber(int weekNumber) {
        _weekNumber = weekNumber;
    }

    /**
     * @return the startDayOfWeek
     */
    public int getStartDayOfWeek() {
        return _startDayOfWeek;
    }

    /**
     * @param startDayOfWeek Set startDayOfWeek
     */
    public void setStartDayOfWeek(int startDayOfWeek) {
        _startDayOfWeek = startDayOfWeek;
    }

    /**
     * @return the endDayOfWeek
     */
    public int getEndDayOfWeek() {
        return _endDayOfWeek;
    }

    /**
     * @param endDayOfWeek Set endDayOfWeek
     */
    public void setEndDayOfWeek(int endDayOfWeek) {
        _endDayOfWeek = endDayOfWeek;
    }


    /**
     * @return the operationDay
     */
    public int getOperationDay() {
        return _operationDay;
    }

    /**
     * @param operationDay Set day
     */
    public void setOperationDay(int operationDay) {
        _operationDay = operationDay;
    }
    
    /**
     * @return the operationHour
     */
    public int getOperationHour() {
        return _operationHour;
    }

    /**
     * @param operationHour Set hour
     */
    public void setOperationHour(int operationHour) {
        _operationHour = operationHour;
    }

    /**
     * @return the operationMinute
     */
    public int getOperationMinute() {
        return _operationMinute;
    }

    /**
     * @param operationMinute Set minute
     */
    public void setOperationMinute(int operationMinute) {
        _operationMinute = operationMinute;
    }

    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        // Raw codes are printed; the valid, every and invalid helpers are not applied here.
        sb.append("Valid Flag", this._validFlag);
        sb.append("Month", this._month);
        sb.append("Day", this._day);
        sb.append("Hour", this._hour);
        sb.append("Minute", this._minute);
        sb.append("Week Number", this._weekNumber);
        sb.append("Start Day of Week", this._startDayOfWeek);
        sb.append("End Day of Week", this._endDayOfWeek);
        sb.append("Operation Day", this._operationDay);
        sb.append("Operation Hour", this._operationHour);
        sb.append("Operation Minute", this._operationMinute);
        sb.appendEnd();
        return sb.toString();
    }
    
}
