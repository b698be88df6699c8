package com.belnonex.storagesystem.micc.data;

/**
 * class for TPP alarm settings
 * 
 * Stores alarm settings from display of Thin Provisioning Alarm
 * 
 */
public class TPPAlarm {
	private PositiveInt _pool;
	private PositiveInt _warning;
	private PositiveInt _caution;
	
	/**
	 * The pool number is stored in _pool but read and written as getNo and setNo, the same names
	 * TPP uses.
	 */
	public void setNo(PositiveInt pool) {
		this._pool = pool;
	}
	
	public PositiveInt getNo() {
		return _pool;
	}
	
	public void setWarning(PositiveInt warning) {
		this._warning = warning;
	}
	
	public PositiveInt getWarning() {
		return _warning;
	}
	
	public void setCaution(PositiveInt caution) {
		this._caution = caution;
	}
	
	public PositiveInt getCaution() {
		return _caution;
	}
}
