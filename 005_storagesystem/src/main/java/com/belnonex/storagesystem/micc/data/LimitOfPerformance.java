/*
 * Mutable holder for a performance-limit extent: an OnOff extent flag plus a start value and a
 * count value for each of five prefixes used in the field names (S, O, M, R, P). Every start and
 * count begins null and is stored exactly as given.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;

public class LimitOfPerformance {
	
	
	/**
	 * Defaults to OFF rather than null, unlike the PositiveInt fields, so getExtentFlag returns
	 * OFF until a caller sets it.
	 */
	private OnOff _extentFlag = OnOff.OFF;
	/**
	 * Each start field pairs with the count field after it. Nothing links or validates the two:
	 * either may be null on its own, and no check ties a count to its start or to the extent flag.
	 */
	private PositiveInt _startSLUN;
	private PositiveInt _countSLU;
	private PositiveInt _startOLUN;
	private PositiveInt _countOLU;
	private PositiveInt _startMLUN;
	private PositiveInt _countMLU;
	private PositiveInt _startRLUN;
	private PositiveInt _countRLU;
	private PositiveInt _startPLUN;
	private PositiveInt _countPLU;
	
	public OnOff getExtentFlag() {
		return _extentFlag;
	}
	public void setExtentFlag(OnOff extentFlag) {
		this._extentFlag = extentFlag;
	}
	
	public PositiveInt getStartSLUN() {
		return _startSLUN;
	}
	public void setStartSLUN(PositiveInt startSLUN) {
		this._startSLUN = startSLUN;
	}
	
	public PositiveInt getCountSLU() {
		return _countSLU;
	}
	public void setCountSLU(PositiveInt countSLU) {
		this._countSLU = countSLU;
	}
	
	public PositiveInt getStartOLUN() {
		return _startOLUN;
	}
	public void setStartOLUN(PositiveInt startOLUN) {
		this._startOLUN = startOLUN;
	}
	
	public PositiveInt getCountOLU() {
		return _countOLU;
	}
	public void setCountOLU(PositiveInt countOLU) {
		this._countOLU = countOLU;
	}
	
	
	public PositiveInt getStartMLUN() {
		return _startMLUN;
	}
	public void setStartMLUN(PositiveInt startMLUN) {
		this._startMLUN = startMLUN;
	}
	
	public PositiveInt getCountMLU() {
		return _countMLU;
	}
	public void setCountMLU(PositiveInt countMLU) {
		this._countMLU = countMLU;
	}
	
	
	public PositiveInt getStartRLUN() {
		return _startRLUN;
	}
	public void setStartRLUN(PositiveInt startRLUN) {
		this._startRLUN = startRLUN;
	}
	
	public PositiveInt getCountRLU() {
		return _countRLU;
	}
	public void setCountRLU(PositiveInt countRLU) {
		this._countRLU = countRLU;
	}
	
	
	public PositiveInt getStartPLUN() {
		return _startPLUN;
	}
	public void setStartPLUN(PositiveInt startPLUN) {
		this._startPLUN = startPLUN;
	}
	
	public PositiveInt getCountPLU() {
		return _countPLU;
	}
	public void setCountPLU(PositiveInt countPLU) {
		this._countPLU = countPLU;
	}
	
}
