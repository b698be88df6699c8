/*
 * Holds the RAID group and fast recovery details of one tier sub-pool, filled by setters and read
 * back as strings. Each getter hands its field to one of three LegacyUtil helpers, chosen per
 * field, so the fallback text for a missing value is set in that utility rather than here. The
 * RAID level is first turned from its enum constant into a display label. The setters store values
 * as passed, and getNo and getName pair with setNo and setName.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

public class TierSubPoolDetailLegacy {
	
	/*------------------------------------------------------------*
     * private field
     *------------------------------------------------------------*/
	private PositiveInt _subPoolNo;
	private String _subPoolName;
	private PositiveInt _raidGroupNo;
	private String _raidGroupName;
	private RaidLevel _raidLevel;
	private String _raidStatus;
	private CM _assignedCM;
	private String _frDisk;
	private String _frConsist;
	private FRStatus _frStatus;
    /*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The reference obtaining interface
     *------------------------------------------------------------*/
	public String getNo(){
		return LegacyUtil.toStringDefaultUnknown(_subPoolNo);
	}	
	public String getName(){
		return LegacyUtil.toStringDefaultEmpty(_subPoolName);
	}
	public String getRaidGroupNo(){
		return LegacyUtil.toStringDefaultUnknown(_raidGroupNo);
	}
	public String getRaidGroupName(){
		return LegacyUtil.toStringDefaultEmpty(_raidGroupName);
	}
	/**
	 * Maps the enum to its label. RAID10 shows as "RAID1+0" and RAID6_FR as "RAID6-FR". Any
	 * constant not listed gives "Unknown". A null level leaves the label null, and that null is
	 * then handed to the unknown-default helper.
	 */
	public String getRaidGroupLevel(){
		String raidGroupLeve = null;
		if (_raidLevel != null) {
			switch(_raidLevel){
				case RAID0: 
					raidGroupLeve = "RAID0"; 
					break;
				case RAID1: 
					raidGroupLeve = "RAID1";
					break;
				case RAID10: 
					raidGroupLeve = "RAID1+0";
					break;
				case RAID5:
					raidGroupLeve = "RAID5"; 
					break;
				case RAID6: 
					raidGroupLeve = "RAID6"; 
					break;
				case RAID6_FR: 
					raidGroupLeve = "RAID6-FR"; 
					break;
				default:
					raidGroupLeve = "Unknown";	
			}	
		}
		return LegacyUtil.toStringDefaultUnknown(raidGroupLeve);
	}
	public String getRaidGroupStatus(){
		return LegacyUtil.toStringDefaultUnknown(_raidStatus);
	}
	/**
	 * Passes the CM value itself to the helper rather than a mapped label, so its text comes from
	 * that object's string form.
	 */
	public String getAssignedCM(){
		return LegacyUtil.toStringDefaultUnknown(_assignedCM);
	}
	/**
	 * The three fast recovery getters use the hyphen-default helper, while the RAID group getters
	 * use the unknown- or empty-default helpers.
	 */
	public String getFastRecoveryDisk(){
		return LegacyUtil.toStringDefaultHyphen(_frDisk);
	}
	public String getFastRecoveryConsist(){
		return LegacyUtil.toStringDefaultHyphen(_frConsist);
	}
	public String getFastRecoveryStatus(){
		return LegacyUtil.toStringDefaultHyphen(_frStatus);
	}
	/*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The registration interface
     *------------------------------------------------------------*/
	public void setNo(PositiveInt subPoolNo){
		this._subPoolNo = subPoolNo;
	}	
	public void setName(String subPoolName){
		this._subPoolName = subPoolName;
	}
	public void setRaidGroupNo(PositiveInt raidGroupNo){
		this._raidGroupNo = raidGroupNo;
	}
	public void setRaidGroupName(String raidGroupName){
		this._raidGroupName = raidGroupName;
	}
	public void setRaidGroupLevel(RaidLevel raidLevel){
		this._raidLevel = raidLevel;
	}
	public void setRaidGroupStatus(String raidStatus){
		this._raidStatus = raidStatus;
	}
	public void setAssignedCM(CM assignedCM){
		this._assignedCM = assignedCM;
	}
	public void setFastRecoveryDisk(String frDisk){
		this._frDisk = frDisk;
	}
	public void setFastRecoveryConsist(String frConsist){
		this._frConsist = frConsist;
	}
	public void setFastRecoveryStatus(FRStatus frStatus){
		this._frStatus = frStatus;
	}
	/*------------------------------------------------------------*/
}
