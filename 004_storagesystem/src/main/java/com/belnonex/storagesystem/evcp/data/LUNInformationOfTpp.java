/*
 * Holds one pool's number, name, RAID and disk type, status, used status, encryption, warning and
 * attention values, its capacities as strings, a used ratio and its disks. Every field is stored
 * as passed. The one derived value is the disk count, taken from the size of the disk list.
 * toString writes the scalar fields through ToStringBuilder but not the disk list.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class LUNInformationOfTpp {

	// ProvisionPool No
	private String tppNo;

	// ProvisionPool Name
	private String tppName;

	// Raid Type
	private String tppRaidType;

	// Disk Type
	private String tppDiskType;

	// ProvisionPool Status
	private String tppStatus;

	// ProvisionPool Used Status
	private String tppUsedStatus;

	// ProvisionPool Encryption
	private String tppEncryption;

	// ProvisionPool Warning
	private String tppWarning;

	// ProvisionPool Attention
	private String tppAttention;

	/**
	 * Capacities stay as strings exactly as set; no arithmetic is done on them here, and
	 * usedTppRatio is not derived from them.
	 */
	private String tppUsedCapacity;

	private String tppFreeCapacity;

	private String tppTotalCapacity;

	/**
	 * Starts at 0 until setUsedTppRatio is called.
	 */
	private int usedTppRatio;

	private List<DiskOfStorage> diskListOfTpp;

	/**
	 * Every string starts null and the disk list starts empty. On a fresh object, getTppDiskCnt
	 * returns "0" while each string getter returns null.
	 */
	public LUNInformationOfTpp() {

		this.tppNo = null;

		this.tppName = null;

		this.tppDiskType = null;

		this.tppRaidType = null;

		this.tppStatus = null;

		this.tppUsedStatus = null;

		this.tppUsedCapacity = null;

		this.tppFreeCapacity = null;

		this.tppTotalCapacity = null;

		this.tppEncryption = null;

		this.tppWarning = null;

		this.tppAttention = null;

		this.usedTppRatio = 0;

		this.diskListOfTpp = new ArrayList<DiskOfStorage>();

	}

	/**
	 * @param tppName
	 */
	public void setTppName(String tppName) {
		this.tppName = tppName;

	}

	/**
	 * @return the tppName
	 */
	public String getTppName() {
		return tppName;
	}

	/**
	 * Status values are kept as raw strings, with no mapping to display wording as LUNInformation
	 * does for path policy.
	 */
	public void setTppStatus(String tppStatus) {
		this.tppStatus = tppStatus;

	}

	public String getTppStatus() {
		return tppStatus;
	}

	/**
	 * @param tppNo
	 */
	public void setTppNo(String tppNo) {
		this.tppNo = tppNo;

	}

	/**
	 * @return the tppNo
	 */
	public String getTppNo() {
		return tppNo;
	}

	public void setTppUsedStatus(String tppUsedStatus) {
		this.tppUsedStatus = tppUsedStatus;

	}

	public String getTppUsedStatus() {
		return tppUsedStatus;
	}

	/**
	 * Warning and attention values are stored as given, and nothing here compares them with the
	 * used capacity.
	 */
	public void setTppWarning(String tppWarning) {
		this.tppWarning = tppWarning;

	}

	public String getTppWarning() {
		return tppWarning;
	}

	public void setTppAttention(String tppAttention) {
		this.tppAttention = tppAttention;

	}

	public String getTppAttention() {
		return tppAttention;
	}

	public void setTppEncryption(String tppEncryption) {
		this.tppEncryption = tppEncryption;

	}

	public String getTppEncryption() {
		return tppEncryption;
	}

	/**
	 * @param tppUsedCapacity
	 */
	public void setTppUsedCapacity(String tppUsedCapacity) {
		this.tppUsedCapacity = tppUsedCapacity;

	}

	/**
	 * @return the tppUsedCapacity
	 */
	public String getTppUsedCapacity() {
		return tppUsedCapacity;
	}

	/**
	 * @param tppFreeCapacity
	 */
	public void setTppFreeCapacity(String tppFreeCapacity) {
		this.tppFreeCapacity = tppFreeCapacity;

	}

	/**
	 * @return the tppFreeCapacity
	 */
	public String getTppFreeCapacity() {
		return tppFreeCapacity;
	}

	/**
	 * @param tppTotalCapacity
	 */
	public void setTppTotalCapacity(String tppTotalCapacity) {
		this.tppTotalCapacity = tppTotalCapacity;

	}

	/**
	 * @return the tppTotalCapacity
	 */
	public String getTppTotalCapacity() {
		return tppTotalCapacity;
	}

	/**
	 * @param diskListOfTpp
	 */
	public void setDiskListOfTpp(List<DiskOfStorage> diskListOfTpp) {
		// Stores the caller's list itself, so later additions or removals there change
		// getTppDiskCnt. Passing null makes getTppDiskCnt throw a NullPointerException.
		this.diskListOfTpp = diskListOfTpp;
	}

	/**
	 * @return the diskListOfTpp
	 */
	public List<DiskOfStorage> getDiskListOfTpp() {
		return this.diskListOfTpp;
	}

	/**
	 * @param tppDiskType
	 */
	public void setTppDiskType(String tppDiskType) {
		this.tppDiskType = tppDiskType;

	}

	/**
	 * @return the tppDiskType
	 */
	public String getTppDiskType() {
		return tppDiskType;
	}

	/**
	 * @param tppRaidType
	 */
	public void setTppRaidType(String tppRaidType) {
		this.tppRaidType = tppRaidType;

	}

	/**
	 * @return the tppRaidType
	 */
	public String getTppRaidType() {
		return tppRaidType;
	}

	/**
	 * @return the number of disks in the pool
	 */
	public String getTppDiskCnt() {
		// Counts the current disks and returns the number as text: a pool with eight disks gives
		// "8", and an empty list gives "0".
		return String.valueOf(this.diskListOfTpp.size());
	}

	/**
	 * @param usedTppRatio
	 */
	public void setUsedTppRatio(int usedTppRatio) {
		this.usedTppRatio = usedTppRatio;

	}

	/**
	 * @return the usedTppRatio
	 */
	public int getUsedTppRatio() {
		return usedTppRatio;
	}

	
	/**
	 * Writes fields in its own order, which differs from the declaration order. The disk list and
	 * disk count are left out, so a logged pool shows no disk details.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		
		sb.append("tppNo",  tppNo);
		sb.append("tppName",  tppName);
		sb.append("tppDiskType",  tppDiskType);
		sb.append("tppRaidType", tppRaidType);
		sb.append("tppStatus",  tppStatus);
		sb.append("tppUsedStatus",  tppUsedStatus);
		sb.append("tppEncryption",  tppEncryption);
		sb.append("tppWarning",  tppWarning);
		sb.append("tppAttention", tppAttention);
		sb.append("tppUsedCapacity", tppUsedCapacity);
		sb.append("tppFreeCapacity", tppFreeCapacity);
		sb.append("tppTotalCapacity", tppTotalCapacity);
		sb.append("usedTppRatio", usedTppRatio);
		sb.appendEnd();
		return sb.toString();
		
	}

}
