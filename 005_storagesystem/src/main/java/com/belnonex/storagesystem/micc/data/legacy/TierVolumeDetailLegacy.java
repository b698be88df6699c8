/*
 * Wraps a tier volume record and adds RAID group fields to it. The volume getters forward to the
 * wrapped record, and the RAID group getters format their own fields. The wrapped record starts as
 * a fresh empty instance and a null passed to the setter is replaced the same way, so forwarding
 * never hits a null. Volume getters on an unfilled wrapper therefore return that class's
 * placeholder text.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TierVolumeDetailLegacy {

	private static final String UNKNOWN = "Unknown";
	private static final String HYPHEN = "-";
	
    /*------------------------------------------------------------*
     * private field
     *------------------------------------------------------------*/
	private TierVolumeLegacy _tierVolumLegacy = newTierVolumeInstance();
	private PositiveInt _raidGroupNo;
	private String _raidGroupName;
	private BigInteger _raidUsedCapacity;
    /*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The registration interface
     *------------------------------------------------------------*/
	public void setTierVolumeLegacy(TierVolumeLegacy tierVolumLegacy){
		// A null argument is swapped for a new empty instance rather than stored, which keeps the
		// forwarding getters working.
		if(tierVolumLegacy == null)
			this._tierVolumLegacy = newTierVolumeInstance();
		else
			this._tierVolumLegacy = tierVolumLegacy;
	}
	public void setRaidGroupNo(PositiveInt raidGroupNo){
		this._raidGroupNo = raidGroupNo;
	}
	public void setRaidGroupName(String raidGroupName){
		this._raidGroupName = raidGroupName;
	}
	/**
	 * Stores the RAID group's used capacity, which getUsedCapacity returns. It is separate from
	 * the wrapped volume's used capacity, which getVolumeUsedCapacity returns.
	 */
	public void setUsedCapacity(BigInteger usedCapacity){
		this._raidUsedCapacity = usedCapacity;
	}
	/*------------------------------------------------------------*/
	
	private TierVolumeLegacy newTierVolumeInstance(){
		return new TierVolumeLegacy();
	}
	
	/*------------------------------------------------------------*
     * The reference obtaining interface
     *------------------------------------------------------------*/
	public String getVolumeNo(){
		return this._tierVolumLegacy.getVolumeNo();
	}
	public String getVolumeName(){
		return this._tierVolumLegacy.getVolumeName();
	}
	public String getVolumeStatus(){
		return this._tierVolumLegacy.getVolumeStatus();
	}
	public String getVolumeCapacity(){
		return this._tierVolumLegacy.getVolumeCapacity();
	}
	public String getVolumeUsedCapacity(){
		return this._tierVolumLegacy.getVolumeUsedCapacity();
	}
	public String getVolumeAlarm(){
		return this._tierVolumLegacy.getVolumeAlarm();
	}
	public String getCaution(){
		return this._tierVolumLegacy.getCaution();
	}
	public String getTierSubPoolPriority(){
		return this._tierVolumLegacy.getTierSubPoolPriority();
	}
	public String getPoolNo(){
		return this._tierVolumLegacy.getPoolNo();
	}
	public String getPoolName(){
		return this._tierVolumLegacy.getPoolName();
	}
	public String getODXFlag(){
		return this._tierVolumLegacy.getODXFlag();
	}
	public String getRaidGroupNo(){
		return toStringValue(this._raidGroupNo);
	}
	public String getRaidGroupName(){
		return toStringValueOrEmpty(this._raidGroupName);
	}
	/**
	 * A missing RAID used capacity shows a hyphen, like the volume's used capacity; the RAID group
	 * number falls back to "Unknown".
	 */
	public String getUsedCapacity(){
		return toStringValueOrHyphen(this._raidUsedCapacity);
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
