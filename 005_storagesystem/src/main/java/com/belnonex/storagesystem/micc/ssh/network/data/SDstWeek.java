/*
 * Holds a calendar setting whose daylight-saving period is given by start and end weeks rather
 * than dates. It also carries a date-time string, a time zone and a daylight-saving flag. Setters
 * store values unchecked, and getters return them unchanged.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.constants.TimeZoneEnum;

/**
 * カレンダデータクラス
 */
public class SDstWeek {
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
	 * DST開始週
	 */
	private String _startWeek;
	/**
	 * DST終了週
	 */
	private String _endWeek;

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
	 * Returns null until setDstEnable is called, so check before unboxing it to boolean.
	 */
	public Boolean getDstEnable(){
		return _dstEnable;
	}

	/**
	 * The start and end week strings are stored as given; this class does not parse or compare
	 * them.
	 */
	public void setStartWeek(String startWeek) {
		_startWeek = startWeek;
	}
	
	public String getStartWeek() {
		return _startWeek;
	}

	public void setEndWeek(String endWeek) {
		_endWeek = endWeek;
	}
	
	public String getEndWeek() {
		return _endWeek;
	}
}
