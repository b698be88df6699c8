/*
 * Holds one RAID group's identity, status, usage and type, its capacities as display strings, a
 * used ratio and the disks in it. Every value is stored as the caller passes it. The one derived
 * value is the disk count, read from the disk list on each call. toString writes all stored
 * fields, disk list included, through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class LUNInformationOfRaidGroup {

	// RG No
	private String rgNo;

	// RG Name
	private String rgName;

	// RG Status
	private String rgStatus;

	// RG Usage
	private String rgUsage;

	// RG type
	private String rgType;

	/**
	 * Capacities are kept as strings exactly as set, and no arithmetic is done on them here.
	 */
	private String rgTotalUsedCapacity;

	private String rgTotalFreeCapacity;

	private String rgTotalCapacity;

	/**
	 * Stored as given and starts at 0; it is not computed from the capacity strings, which this
	 * class never parses.
	 */
	private int usedRaidRatio;

	/**
	 * Starts as an empty list, so getRgDiskCnt returns "0" before any disks are set.
	 */
	private List<DiskOfStorage> diskListOfRaid;

	public LUNInformationOfRaidGroup() {

		this.rgNo = null;

		this.rgName = null;

		this.rgStatus = null;

		this.rgUsage = null;

		this.rgType = null;

		this.rgTotalUsedCapacity = null;

		this.rgTotalFreeCapacity = null;

		this.rgTotalCapacity = null;

		this.usedRaidRatio = 0;

		this.diskListOfRaid = new ArrayList<DiskOfStorage>();

	}

	/**
	 * @param rgNo
	 */
	public void setRgNo(String rgNo) {
		this.rgNo = rgNo;

	}

	/**
	 * @return the rgNo
	 */
	public String getRgNo() {
		return rgNo;
	}

	/**
	 * @param rgName
	 */
	public void setRgName(String rgName) {
		this.rgName = rgName;

	}

	/**
	 * @return the rgName
	 */
	public String getRgName() {
		return rgName;
	}

	/**
	 * @param rgType
	 */
	public void setRgType(String rgType) {
		this.rgType = rgType;

	}

	/**
	 * @return the rgType
	 */
	public String getRgType() {
		return rgType;
	}

	/**
	 * @param rgStatus
	 */
	public void setRgStatus(String rgStatus) {
		this.rgStatus = rgStatus;

	}

	/**
	 * @return the rgStatus
	 */
	public String getRgStatus() {
		return rgStatus;
	}

	/**
	 * @param rgTotalUsedCapacity
	 */
	public void setRgTotalUsedCapacity(String rgTotalUsedCapacity) {
		this.rgTotalUsedCapacity = rgTotalUsedCapacity;
	}

	/**
	 * @return the rgTotalUsedCapacity
	 */
	public String getRgTotalUsedCapacity() {
		return rgTotalUsedCapacity;
	}

	/**
	 * @param rgTotalFreeCapacity
	 */
	public void setRgTotalFreeCapacity(String rgTotalFreeCapacity) {
		this.rgTotalFreeCapacity = rgTotalFreeCapacity;

	}

	/**
	 * @return the rgTotalFreeCapacity
	 */
	public String getRgTotalFreeCapacity() {
		return rgTotalFreeCapacity;
	}

	/**
	 * @param rgTotalCapacity
	 */
	public void setRgTotalCapacity(String rgTotalCapacity) {
		this.rgTotalCapacity = rgTotalCapacity;

	}

	/**
	 * @return the rgTotalCapacity
	 */
	public String getRgTotalCapacity() {
		return rgTotalCapacity;
	}

	/**
	 * @param rgUsage
	 */
	public void setRgUsage(String rgUsage) {
		this.rgUsage = rgUsage;

	}

	/**
	 * @return the rgUsage
	 */
	public String getRgUsage() {
		return rgUsage;
	}

	/**
	 * @return the rgDiskCnt
	 */
	public String getRgDiskCnt() {
		// Counts the disks currently in the list and returns the count as text, so three disks
		// give "3". setDiskListOfRaid stores the caller's list itself, so later changes to that
		// list change this count. A null list set there makes this call throw a
		// NullPointerException.
		return String.valueOf(this.diskListOfRaid.size());
	}

	/**
	 * @param usedRaidRatio
	 */
	public void setUsedRaidRatio(int usedRaidRatio) {
		this.usedRaidRatio = usedRaidRatio;

	}

	/**
	 * @return the usedRaidRatio
	 */
	public int getUsedRaidRatio() {
		return usedRaidRatio;
	}

	/**
	 * @param diskListOfRaid
	 */
	public void setDiskListOfRaid(List<DiskOfStorage> diskListOfRaid) {
		// Keeps the reference, not a copy.
		this.diskListOfRaid = diskListOfRaid;
	}

	/**
	 * @return the diskListOfRaid
	 */
	public List<DiskOfStorage> getDiskListOfRaid() {
		return this.diskListOfRaid;
	}

	
	/**
	 * The disk count is not written on its own; it follows from diskListOfRaid.
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		
		sb.append("rgNo",  rgNo);
		sb.append("rgName",  rgName);
		sb.append("rgStatus",  rgStatus);
		sb.append("rgUsage", rgUsage);
		sb.append("rgType",  rgType);
		sb.append("rgTotalUsedCapacity",  rgTotalUsedCapacity);
		sb.append("rgTotalFreeCapacity",  rgTotalFreeCapacity);
		sb.append("rgTotalCapacity", rgTotalCapacity);
		sb.append("usedRaidRatio", usedRaidRatio);
		sb.append("diskListOfRaid", diskListOfRaid);
		sb.appendEnd();
		
		return sb.toString();
	}

}
