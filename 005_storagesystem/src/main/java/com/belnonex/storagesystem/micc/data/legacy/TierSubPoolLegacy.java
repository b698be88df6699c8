/*
 * Holds one tier sub-pool's attributes and its parent pool's number and name, read back as display
 * strings. The disk kind is stored as two raw integers, a type code and a nearline flag, and both
 * are combined into one label only when read. The RAID level becomes a label through an enum
 * mapping. Null object fields read as "Unknown", except the names, which read as an empty string.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

public class TierSubPoolLegacy {

	/**
	 * Each encrypting-drive code equals its base code with bit 0x80 set: 0x81 is 0x01 with that
	 * bit, 0x83 is 0x03, and 0x84 is 0x04. SATA has no such variant.
	 */
	private static final int DISK_TYPE_SAS = 0x01;
	private static final int DISK_TYPE_SATA = 0x02;
	private static final int DISK_TYPE_SSD = 0x03;
	private static final int DISK_TYPE_NVME_SSD = 0x04;
	private static final int DISK_TYPE_SED_SAS = 0x81;
	private static final int DISK_TYPE_SED_SSD = 0x83;
	private static final int DISK_TYPE_NVME_SED_SSD = 0x84;
	/**
	 * The nearline flag matters only for the two SAS type codes; every other type ignores it.
	 */
	private static final int DISK_ONLINE = 0x00;
	private static final int DISK_NEARLINE = 0x01;
	private static final String UNKNOWN = "Unknown";
    /*------------------------------------------------------------*
     * private field
     *------------------------------------------------------------*/
	private PositiveInt _subPoolNo;
	private String _subPoolName;
	private PositiveInt _poolNo;
	private String _poolName;
	private int _diskType;
	private int _nearLine;
	private RaidLevel _raidLevel;
	private String _subPoolStatus;
	private BigInteger _capacity;
	private BigInteger _usedCapacity;
    /*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The reference obtaining interface
     *------------------------------------------------------------*/
	public String getSubPoolNo(){
		return toStringValue(this._subPoolNo);
	}
	public String getSubPoolName(){
		return toStringValueOrEmpty(this._subPoolName);
	}
	public String getPoolNo(){
		return toStringValue(this._poolNo);
	}
	public String getPoolName(){
		return toStringValueOrEmpty(this._poolName);
	}
	/**
	 * Combines the type code and the nearline flag. For example, type 0x81 with nearLine 0x01
	 * gives "Nearline HDD SED". Type 0x02 gives "Nearline HDD" whatever the flag is. A SAS type
	 * with a flag other than 0 or 1 gives "Unknown". Unset fields are both 0, and no type matches
	 * 0, so the result is "Unknown" and never null.
	 */
	public String getDiskKind(){
		String kind = null;
		switch(this._diskType){
			case(DISK_TYPE_SAS): 
				switch(this._nearLine){
					case(DISK_ONLINE):
						kind = "Online HDD";
						break;
					case(DISK_NEARLINE):
						kind = "Nearline HDD";
						break;
					default:
						kind = UNKNOWN;
				}
				break;
			case(DISK_TYPE_SATA): 
				kind = "Nearline HDD";
				break;
			case(DISK_TYPE_SSD): 
				kind = "SAS SSD";
				break;
			case(DISK_TYPE_NVME_SSD): 
				kind = "NVMe SSD";
				break;
			case(DISK_TYPE_SED_SAS): 
				switch(this._nearLine){
					case(DISK_ONLINE):
						kind = "Online HDD SED";
						break;
					case(DISK_NEARLINE):
						kind = "Nearline HDD SED";
						break;
					default:
						kind = UNKNOWN;
				}
				break;
			case(DISK_TYPE_SED_SSD): 
				kind = "SAS SSD SED";
				break;
			case(DISK_TYPE_NVME_SED_SSD): 
				kind = "NVMe SSD SED";
				break;
			default:
				kind = "Unknown";	
		}
		return kind;
	}
	/**
	 * Uses the same label mapping as the sub-pool detail class. A null level stays null and
	 * becomes "Unknown" through toStringValue.
	 */
	public String getReliability(){
		String reliability = null;
		if (_raidLevel != null) {
			switch(_raidLevel){
				case RAID0: 
					reliability = "RAID0"; 
					break;
				case RAID1: 
					reliability = "RAID1";
					break;
				case RAID10: 
					reliability = "RAID1+0";
					break;
				case RAID5:
					reliability = "RAID5"; 
					break;
				case RAID6: 
					reliability = "RAID6"; 
					break;
				case RAID6_FR: 
					reliability = "RAID6-FR"; 
					break;
				default:
					reliability = UNKNOWN;	
			}	
		}
		return toStringValue(reliability);
	}
	public String getSubPoolStatus(){
		return toStringValue(this._subPoolStatus);
	}
	public String getCapacity(){
		return toStringValue(this._capacity);
	}
	public String getUsedCapacity(){
		return toStringValue(this._usedCapacity);
	}
	/*------------------------------------------------------------*/
	
	/*------------------------------------------------------------*
     * The registration interface
     *------------------------------------------------------------*/
	public void setSubPoolNo(PositiveInt subPoolNo){
		this._subPoolNo = subPoolNo;
	}
	public void setSubPoolName(String subPoolName){
		this._subPoolName = subPoolName;
	}
	public void setPoolNo(PositiveInt poolNo){
		this._poolNo = poolNo;
	}
	public void setPoolName(String poolName){
		this._poolName = poolName;
	}
	/**
	 * The type and the flag are set together because getDiskKind reads them as a pair; no check is
	 * made on either value.
	 */
	public void setDiskKind(int diskType, int nearLine){
		this._diskType = diskType;
		this._nearLine = nearLine;
	}
	public void setRaidGroupLevel(RaidLevel raidLevel){
		this._raidLevel = raidLevel;
	}
	public void setSubPoolStatus(String status){
		this._subPoolStatus = status;
	}
	public void setCapacity(BigInteger capacity){
		this._capacity = capacity;
	}
	public void setUsedCapacity(BigInteger usedCapacity){
		this._usedCapacity = usedCapacity;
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
}
