package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 *         Represent a datastore data
 * 
 */
public class NfsDatastore
{
	/** Key of datastore by vCenter */
	private String dsKey = null;
	/** Name of datastore */
	private String dsName = null;
	/** Remote host of the datastore */
	private String remoteHost = null;
	/** Remote path of the datastore */
	private String remotePath = null;
	/**
	 * Total capacity of the NAS volume for display, used to display datastore
	 * capacity
	 */
	private String capacity = null;
	/** Free capacity of the datastore for display */
	private String freeCapacity = null;
	/**
	 * Total capacity of the NAS volume for re sorting, used to sort datastore
	 * capacity
	 */
	private long capacitySort;
	/** Free capacity of the datastore for re sorting */
	private long freeCapacitySort;
	/** Type of the datastore */
	private String type = null;
	/** Status of the datastore */
	private String status = null;
	/** Hosts which mount this datastore */
	private List<String> hostMountList = new ArrayList<String>();
	/** Shared folder */
	private SharedFolder sharedFolder = null;
	/** Error code related with this datastore */
	private int errorCode = -1;

	public String getDsKey() {
		return dsKey;
	}

	public void setDsKey(String dsKey) {
		this.dsKey = dsKey;
	}

	public String getDsName() {
		return dsName;
	}

	public void setDsName(String dsName) {
		this.dsName = dsName;
	}

	public String getRemoteHost() {
		return remoteHost;
	}

	public void setRemoteHost(String remoteHost) {
		this.remoteHost = remoteHost;
	}

	public String getRemotePath() {
		return remotePath;
	}

	public void setRemotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	/**
	 * Per the field comment this is the NAS volume's total capacity, while freeCapacity belongs to
	 * the datastore.
	 */
	public String getCapacity() {
		return capacity;
	}

	public void setCapacity(String capacity) {
		this.capacity = capacity;
	}

	public String getFreeCapacity() {
		return freeCapacity;
	}

	public void setFreeCapacity(String freeCapacity) {
		this.freeCapacity = freeCapacity;
	}

	/**
	 * Primitive long defaulting to 0, so an unset capacity reads the same as zero. Unlike
	 * NasVolume, which sorts with BigInteger, this is capped at Long.MAX_VALUE.
	 */
	public long getCapacitySort() {
		return capacitySort;
	}

	public void setCapacitySort(long capacitySort) {
		this.capacitySort = capacitySort;
	}

	/**
	 * Also defaults to 0; set it together with freeCapacity so the display and sort values agree.
	 */
	public long getFreeCapacitySort() {
		return freeCapacitySort;
	}

	public void setFreeCapacitySort(long freeCapacitySort) {
		this.freeCapacitySort = freeCapacitySort;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the live list, so entries added by callers change this datastore.
	 */
	public List<String> getHostMountList() {
		return hostMountList;
	}

	/**
	 * Keeps the given reference; null replaces the empty default list.
	 */
	public void setHostMountList(List<String> hostMountList) {
		this.hostMountList = hostMountList;
	}

	public SharedFolder getSharedFolder() {
		return sharedFolder;
	}

	public void setSharedFolder(SharedFolder sharedFolder) {
		this.sharedFolder = sharedFolder;
	}

	/**
	 * Starts at -1 and changes only through setErrorCode.
	 */
	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * toString method
	 */
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		// Runtime class name, so a subclass prints its own name.
		sb.appendStart(getClass().getSimpleName());

		sb.append("dsKey", dsKey);
		sb.append("dsName", dsName);
		sb.append("remoteHost", remoteHost);
		sb.append("remotePath", remotePath);
		sb.append("capacity", capacity);
		sb.append("freeCapacity", freeCapacity);
		sb.append("capacitySort", capacitySort);
		sb.append("freeCapacitySort", freeCapacitySort);
		sb.append("type", type);
		sb.append("status", status);
		sb.append("hostMountList", hostMountList);
		sb.append("sharedFolder", sharedFolder);

		sb.appendEnd();

		return sb.toString();
	}
}
