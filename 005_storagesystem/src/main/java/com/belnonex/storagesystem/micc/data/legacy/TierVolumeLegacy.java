/*
 * Holds one tier volume's attributes, filled by setters and read as display strings. Null fields
 * fall back in different ways. Number, status, capacity and caution show "Unknown", names show an
 * empty string, and used capacity shows a hyphen. The sub-pool priority falls back to "Auto". The
 * alarm enum and the boolean flag are mapped to fixed labels. The detail class forwards its volume
 * getters to an instance of this class.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.VolumeAlarmStatus;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TierVolumeLegacy {

	private static final String UNKNOWN = "Unknown";
	private static final String HYPHEN = "-";
	
    /*------------------------------------------------------------*
     * private field
     *------------------------------------------------------------*/
	private PositiveInt _volumeNo;
	private String _volumeName;
	private String _volumeStatus;
	private BigInteger _volumeCapacity;//容量
	private BigInteger _volumeUsedCapacity;//利用データ量
	private VolumeAlarmStatus _volumeAlarm; // 状態
	private PositiveInt _caution; //Caution ルール
	private PositiveInt _ftspPriority; //TSP優先度
	private PositiveInt _poolNo; //プール番号
	private String _poolName; //プール名 
	private boolean _odxFlag;
	
    /*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The reference obtaining interface
     *------------------------------------------------------------*/
	public String getVolumeNo(){
		return toStringValue(this._volumeNo);
	}
	public String getVolumeName(){
		return toStringValueOrEmpty(this._volumeName);
	}
	public String getVolumeStatus(){
		return toStringValue(this._volumeStatus);
	}
	public String getVolumeCapacity(){
		return toStringValue(this._volumeCapacity);
	}
	/**
	 * Used capacity falls back to a hyphen, whereas total capacity above falls back to "Unknown".
	 */
	public String getVolumeUsedCapacity(){
		return toStringValueOrHyphen(this._volumeUsedCapacity);
	}
	/**
	 * NORMAL, CAUTION and NOT_AVAILABLE map to "Normal", "Caution" and "N/A". Any other constant
	 * gives "Unknown", and so does a null alarm, through toStringValue.
	 */
	public String getVolumeAlarm(){
		String volumeAlarm = null;
		if (_volumeAlarm != null) {
			switch(_volumeAlarm){
				case NORMAL: 
					volumeAlarm = "Normal"; 
					break;
				case CAUTION: 
					volumeAlarm = "Caution";
					break;
				case NOT_AVAILABLE: 
					volumeAlarm = "N/A";
					break;
				default:
					volumeAlarm = UNKNOWN;	
			}	
		}
		return toStringValue(volumeAlarm);
	}
	public String getCaution(){
		return toStringValue(this._caution);
	}
	/**
	 * A null priority reads as "Auto" rather than a placeholder; a set value prints through its
	 * own toString.
	 */
	public String getTierSubPoolPriority(){
		if(this._ftspPriority != null)
			return this._ftspPriority.toString();
		return "Auto";
	}
	public String getPoolNo(){
		return toStringValue(this._poolNo);
	}
	public String getPoolName(){
		return toStringValueOrEmpty(this._poolName);
	}
	/**
	 * The flag defaults to false, so a volume whose flag was never set reads "Off".
	 */
	public String getODXFlag(){
		if (this._odxFlag == true ){
			return "On";
		} else {
			return "Off";
		}
	}
	/*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The registration interface
     *------------------------------------------------------------*/
	public void setVolumeNo(PositiveInt volumeNo){
		this._volumeNo = volumeNo;
	}
	public void setVolumeName(String volumeName){
		this._volumeName = volumeName;
	}
	public void setVolumeStatus(String volumeStatus){
		this._volumeStatus = volumeStatus;
	}
	public void setVolumeCapacity(BigInteger volumeCapacity){
		this._volumeCapacity = volumeCapacity;
	}
	public void setVolumeUsedCapacity(BigInteger volumeUsedCapacity){
		this._volumeUsedCapacity = volumeUsedCapacity;
	}
	public void setVolumeAlarm(VolumeAlarmStatus volumeAlarm){
		this._volumeAlarm = volumeAlarm;
	}
	public void setCaution(PositiveInt caution){
		this._caution = caution;
	}
	public void setTierSubPoolPriority(PositiveInt ftspPriority){
		this._ftspPriority = ftspPriority;
	}
	public void setPoolNo(PositiveInt poolNo){
		this._poolNo = poolNo;
	}
	public void setPoolName(String poolName){
		this._poolName = poolName;
	}
	public void setODXFlag(boolean odxFlag){
		this._odxFlag = odxFlag;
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
	/**
	 * Used only for the used capacity; the other helpers give "Unknown" or an empty string for
	 * null.
	 */
	private String toStringValueOrHyphen(Object value) {
		if(value == null) 
			return HYPHEN;
		return value.toString();
	}
}
