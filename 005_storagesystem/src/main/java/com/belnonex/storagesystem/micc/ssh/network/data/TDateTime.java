package com.belnonex.storagesystem.micc.ssh.network.data;

import java.util.Calendar;

public class TDateTime {
	private int _year;
	private int _month;
	private int _day;
	private int _hour;
	private int _minute;
	private int _second;
	
	public int getYear() {
		return _year;
	}
	
	public void setYear(int year) {
		this._year = year;
	}
	
	public int getMonth() {
		return this._month;
	}
	
	public void setMonth(int month) {
		this._month = month;
	}
	
	public int getDay() {
		return this._day;
	}
	
	public void setDay(int day) {
		this._day = day;
	}
	
	public int getHour() {
		return this._hour;
	}
	
	public void setHour(int hour) {
		this._hour = hour;
	}
	
	public int getMinute() {
		return this._minute;
	}
	
	public void setMinute(int minute) {
		this._minute = minute;
	}
	
	public int getSecond() {
		return this._second;
	}
	
	public void setSecond(int second) {
		this._second = second;
	}
	
	/**
	 * Calendar型のインスタンスとして時刻を取得する。
	 * 
	 * @return	Calendar型による時刻
	 */
	public Calendar toCalendar() {
		Calendar calendar = Calendar.getInstance();
		// The stored month counts from 1 but Calendar months count from 0, so 3 becomes 2.
		// Milliseconds are set to 0, so equal fields always give the same result.
		calendar.set(this._year, this._month - 1, this._day, this._hour, this._minute, this._second);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar;
	}
}
