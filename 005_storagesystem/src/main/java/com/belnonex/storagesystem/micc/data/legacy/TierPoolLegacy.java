/*
 * Holds one tier pool's attributes, filled through the setters and read back as display strings
 * through the getters. The object-typed getters turn a null field into a placeholder: "Unknown"
 * for most, an empty string for the name, and a hyphen for the current and caution values. Alarm
 * status and encryption are kept as integer codes and mapped to labels when read. The setters
 * store each value as passed, without checks, so any mix of set and unset fields can be read.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TierPoolLegacy {
	
	private static final String UNKNOWN = "Unknown";
	private static final String HYPHEN = "-";
	
    /*------------------------------------------------------------*
     * private field
     *------------------------------------------------------------*/
	private PositiveInt _poolNo;
	private String _poolName;
	private String _status;
	private BigInteger _capacity;
	private BigInteger _usedCapacity;
	private int _alarmStatus;
	private PositiveInt _current;
	private PositiveInt _warning;
	private PositiveInt _caution;
	private int _encryption;
    /*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The reference obtaining interface
     *------------------------------------------------------------*/
	public String getPoolNo(){
		return toStringValue(this._poolNo);
	}
	public String getPoolName(){
		return toStringValueOrEmpty(this._poolName);
	}
	/**
	 * Reads the value stored by setStatus; the getter and setter names differ.
	 */
	public String getPoolStatus(){
		return toStringValue(this._status);
	}
	public String getCapacity(){
		return toStringValue(this._capacity);
	}
	public String getUsedCapacity(){
		return toStringValue(this._usedCapacity);
	}
	public String getAlarmStatus(){
		String alarmStatus = null;
		// Maps the alarm code to a label, for example 2 gives "Warning". A field that was never
		// set stays at the int default 0, which falls to "N/A", as does any code outside 1 to 3.
		switch(this._alarmStatus){
			case(1): 
				alarmStatus = "Normal";
				break;
			case(2): 
				alarmStatus = "Warning";
				break;
			case(3): 
				alarmStatus = "Caution";
				break;
			default: 
				alarmStatus = "N/A";
				break;
		}
		return toStringValue(alarmStatus);
	}
	public String getCurrent(){
		return toStringValueOrHyphen(this._current);
	}
	public String getWarning(){
		return toStringValue(this._warning);
	}
	public String getCaution(){
		return toStringValueOrHyphen(this._caution);
	}
	public String getEncryption(){
		String encryption = null;
		// Encryption code 0 shows a hyphen and 1 shows "Yes"; any other code shows "Unknown".
		// Because an unset field is 0, a pool whose encryption was never set reads as a hyphen.
		switch(this._encryption){
			case(0):
				encryption = HYPHEN;
				break;
			case(1):
				encryption = "Yes";
				break;
			default:
				encryption = UNKNOWN;
				break;
		}
		return encryption;
	}
	/*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The registration interface
     *------------------------------------------------------------*/
	public void setPoolNo(PositiveInt poolNo){
		this._poolNo = poolNo;
	}
	public void setPoolName(String poolName){
		this._poolName = poolName;
	}
	public void setStatus(String status){
		this._status = status;
	}
	public void setCapacity(BigInteger capacity){
		this._capacity = capacity;
	}
	public void setUsedCapacity(BigInteger usedCapacity){
		this._usedCapacity = usedCapacity;
	}
	public void setAlarmStatus(int alarmStatus){
		this._alarmStatus = alarmStatus;
	}
	public void setCurrent(PositiveInt current){
		this._current = current;
	}
	public void setWarning(PositiveInt warning){
		this._warning = warning;
	}
	public void setCaution(PositiveInt caution){
		this._caution = caution;
	}
	/**
	 * Pairs with getEncryption despite the different name; the int is stored unchecked, and the
	 * mapping happens only on read.
	 */
	public void setEncrypt(int encryption){
		this._encryption = encryption;
	}
	/*------------------------------------------------------------*/
	
	private String toStringValue(Object value) {
		if (value == null) 
			return UNKNOWN;
		return value.toString();
	}
	private String toStringValueOrEmpty(Object value) {
		if (value == null) 
			return ""; 
		return value.toString();
	}
	private String toStringValueOrHyphen(Object value) {
		if(value == null) 
			return HYPHEN;
		return value.toString();
	}
}
