/*
 * Holds standard-time settings: a time-of-day object, two integer daylight-saving fields, and
 * start and end rules in two forms. One form is week-based (TDstMww) and the other date-based
 * (TDstMm). Both pairs can be set at once; this class does not choose between them.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

/**
 * 標準時刻設定情報
 */
public class TDate {
	
	private TTod _tod;

	/**
	 * Unset ints read as 0, so a fresh instance cannot be told apart from one given 0.
	 */
	private int _dstValid;

	private int _dstType;

	/**
	 * The reference fields stay null until set, so callers must check before reading their parts.
	 */
	private TDstMww _startMww;

	private TDstMww _endMww;

	private TDstMm _startMm;

	private TDstMm _endMm;

	// ========================================== Setter/Getter

	public TTod getTod() {
		return this._tod;
	}

	public void setTod(TTod tod) {
		this._tod = tod;
	}

	public int getDstValid() {
		return this._dstValid;
	}

	public void setDstValid(int dstValid) {
		this._dstValid = dstValid;
	}

	public int getDstType() {
		return this._dstType;
	}

	public void setDstType(int dstType) {
		this._dstType = dstType;
	}

	public TDstMww getStartMww() {
		return this._startMww;
	}

	public void setStartMww(TDstMww startMww) {
		this._startMww = startMww;
	}

	public TDstMww getEndMww() {
		return this._endMww;
	}

	public void setEndMww(TDstMww endMww) {
		this._endMww = endMww;
	}

	public TDstMm getStartMm() {
		return this._startMm;
	}

	public void setStartMm(TDstMm startMm) {
		this._startMm = startMm;
	}

	public TDstMm getEndMm() {
		return this._endMm;
	}

	public void setEndMm(TDstMm endMm) {
		this._endMm = endMm;
	}
}
