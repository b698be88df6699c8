/*
 * Holds one daylight-saving change point as month, day and hour integers. Setters store any int
 * without a range check.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

/**
 * Dst設定情報
 */
public class TDstMm {
	
	/**
	 * Reads as 0 until set.
	 */
	private int _mmMon;

	private int _mmDay;

	private int _mmHour;

	// ========================================== Setter/Getter

	public int getMmMon() {
		return this._mmMon;
	}

	public void setMmMon(int mmMon) {
		this._mmMon = mmMon;
	}

	public int get_MmDay() {
		return this._mmDay;
	}

	public void setMmDay(int mmDay) {
		this._mmDay = mmDay;
	}

	public int getMmHour() {
		return this._mmHour;
	}

	public void setMmHour(int mmHour) {
		this._mmHour = mmHour;
	}
}
