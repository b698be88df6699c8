/*
 * Holds one daylight-saving change point as month, week, weekday and hour integers. The setters
 * store any int unchecked, and unset fields read as 0.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

/**
 * Dst設定情報
 */
public class TDstMww{

	private int _mwwMonth;

	private int _mwwWeek;

	/**
	 * Kept apart from the week number, so week and weekday are set independently.
	 */
	private int _mwwWday;

	private int _mwwHour;

	// ========================================== Setter/Getter

	public int getMwwMonth() {
		return this._mwwMonth;
	}

	public void setMwwMonth(int mwwMonth) {
		this._mwwMonth = mwwMonth;
	}

	public int getMwwWeek() {
		return this._mwwWeek;
	}

	public void setMwwWeek(int mwwWeek) {
		this._mwwWeek = mwwWeek;
	}

	public int getMwwWday() {
		return this._mwwWday;
	}

	public void setMwwWday(int mwwWday) {
		this._mwwWday = mwwWday;
	}

	public int getMwwHour() {
		return this._mwwHour;
	}

	public void setMwwHour(int mwwHour) {
		this._mwwHour = mwwHour;
	}
}
