package com.belnonex.storagesystem.micc.nim.network.data;

import java.util.Calendar;

/**
 * Time Of Day status.
 */
public class TodStatus {
    /**
     * Status code.
     */
    private int _status = 0;

    /**
     * Factor code.
     */
    private int _factor = 0;

    /**
     * Service code.
     */
    private int _svcNo = 0;

    /**
     * Date and Time
     */
    private DateTime _dateTime = new DateTime();

    /**
     * Is local time. This is not field of REMCS message.
     */
    private boolean _isDst = false;

    /**
     * Constructor.
     */
    public TodStatus() {
    }

    /**
     * Gets status code.
     * 
     * @return Status code
     */
    public int getStatus() {
        return _status;
    }

    /**
     * Sets status code.
     * 
     * @param status Status code
     */
    public void setStatus(int status) {
        _status = status;
    }

    /**
     * Gets factor code.
     * 
     * @return Factor code
     */
    public int getFactor() {
        return _factor;
    }

    /**
     * Sets factor code.
     * 
     * @param factor Factor code
     */
    public void setFactor(int factor) {
        _factor = factor;
    }

    /**
     * Gets service code.
     * 
     * @return Service code
     */
    public int getSvcNo() {
        return _svcNo;
    }

    /**
     * Sets service code.
     * 
     * @param svcNo Service code
     */
    public void setSvcNo(int svcNo) {
        _svcNo = svcNo;
    }

    /**
     * Gets date/time.
     * 
     * @return Date/time
     */
    public DateTime getDateTime() {
        return _dateTime;
    }

    /**
     * Gets date/time as a Calendar.
     * 
     * @return Date/time as a Calendar
     */
    public Calendar getDateTimeCalendar() {
    	// Throws NullPointerException if setDateTime was given null.
    	return _dateTime.toCalendar();
    }
    /**
     * Sets date/time.
     * 
     * @param dateTime Date/time
     */
    public void setDateTime(DateTime dateTime) {
        _dateTime = dateTime;
    }

    /**
     * Is local time.<br>
     * This is not field of REMCS message.<br>
     * 
     * @return local time true:dst false:std
     */
	public boolean isDst() {
		// The response parsers never fill this flag, so it stays false until setDst is called.
		return _isDst;
	}

	/**
	 * Sets daylight saving time.<br>
     * This is not field of REMCS message.<br>
	 * 
	 * @param _isDst local time true:dst false:std
	 */
	public void setDst(boolean _isDst) {
		// The parameter has the same name as the field, so this. is needed to assign the field.
		this._isDst = _isDst;
	}
}
