/*
 * Holds a calendar setting: a date-time string, a time zone, a daylight-saving on/off flag, and
 * the daylight-saving start and end dates as strings. Each setter stores its argument as given,
 * without parsing or checks. Each getter returns the stored value unchanged.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.constants.TimeZoneEnum;

/**
 * カレンダデータクラス
 */
public class SDstDate {
	/**
	 * 日時
	 */
	private String _datetime;
	/**
	 * タイムゾーン
	 */
	private TimeZoneEnum _timezone;
	/**
	 * DST有効/無効
	 */
	private Boolean _dstEnable;
	/**
	 * DST開始日時
	 */
	private String _startDate;
	/**
	 * DST終了日時
	 */
	private String _endDate;

	// ========================================== Setter/Getter

	public void setDateTime(String dateTime) {
		_datetime = dateTime;
	}

	public String getDateTime() {
		return _datetime;
	}

	public void setTimeZone(TimeZoneEnum timeZone) {
		_timezone = timeZone;
	}
	
	public TimeZoneEnum getTimeZone() {
		return _timezone;
	}

	public void setDstEnable(Boolean dstEnable) {
		_dstEnable = dstEnable;
	}

	/**
	 * Returns null until setDstEnable is called, so unboxing it to boolean without a null check
	 * throws NullPointerException.
	 */
	public Boolean getDstEnable(){
		return _dstEnable;
	}

	/**
	 * The start and end strings are not checked against each other or against the time zone.
	 */
	public void setStartDate(String startDate) {
		_startDate = startDate;
	}
	
	public String getStartDate() {
		return _startDate;
	}

	public void setEndDate(String endDate) {
		_endDate = endDate;
	}
	
	public String getEndDate() {
		return _endDate;
	}
}
