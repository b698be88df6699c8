package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

public class ConnectedPath {
	/**
	 * -1 means no host affinity is set; see isSettingHostAffinity.
	 */
	private int lunGroupNo = -1;
	/**
	 * -1 until set.
	 */
	private int routeNo = -1;
	/**
	 * Package-private, so code in the same package can change it without going through these
	 * methods.
	 */
	List<ConnectedPortAndHba> connectedPortAndHbaList = new ArrayList<ConnectedPortAndHba>();
	private boolean pairFlag = false;
	private String storageSysName = null; 	// Storage system name
	private String storageIpAddress = null; // Storage IP address
	private String tfoGroupType = null; 	// TFO group type
	private String hostNo = null; 			// Host No.
	private int tfoGroupNo = -1; 			// TFO group No.

	public ConnectedPath() {
	}
	
	public int getLunGroupNo() {
		return lunGroupNo;
	}

	public void setLunGroupNo(int lunGroupNo) {
		this.lunGroupNo = lunGroupNo;
	}

	/**
	 * True for any value other than -1, including 0.
	 */
	public boolean isSettingHostAffinity() {
		if (lunGroupNo == -1) {
			return false;
		}
		return true;
	}

	public List<ConnectedPortAndHba> getConnectedPortAndHbaList() {
		return connectedPortAndHbaList;
	}

	public void addConnectedPortAndHbaList(ConnectedPortAndHba portAndHba) {
		this.connectedPortAndHbaList.add(portAndHba);
	}

	/**
	 * Appends in the given list's order; a null list throws NullPointerException.
	 */
	public void addAllConnectedPortAndHbaList(List<ConnectedPortAndHba> portAndHbaList) {
		this.connectedPortAndHbaList.addAll(portAndHbaList);
	}

	/**
	 * After this call the add methods write into the caller's list; if that list is unmodifiable,
	 * they throw.
	 */
	public void setConnectedPortAndHbaList(List<ConnectedPortAndHba> portAndHbaList) {
		this.connectedPortAndHbaList = portAndHbaList;
	}

	public String getStorageSysName() {
		return storageSysName;
	}

	public void setStorageSysName(String storageSysName) {
		this.storageSysName = storageSysName;
	}

	public int getRouteNo() {
		return this.routeNo;
	}

	public void setRouteNo(int routeNo) {
		this.routeNo = routeNo;
	}
	/**
	 * Get storage IP address
	 * @return IP address
	 */
	public String getStorageIpAddress() {
		return this.storageIpAddress;
	}
	
	/**
	 * Set storage IP address
	 * @param storageIpAddress : IP address 
	 */
	public void setStorageIpAddress(String storageIpAddress) {
		this.storageIpAddress = storageIpAddress;
	}
	
	/**
	 * Get TFO group type
	 * @return TFO group type
	 */
	public String getTfoGroupType() {
		return this.tfoGroupType;
	}
	
	/**
	 * Set TFO group type
	 * @param tfoGroupType
	 */
	public void setTfoGroupType(String tfoGroupType) {
		this.tfoGroupType = tfoGroupType;
	}
	
	/**
	 * Get Host No.
	 * @return Host No.
	 */
	public String getHostNo() {
		return this.hostNo;
	}
	
	/**
	 * Set Host No.
	 * @param hostNo
	 */
	public void setHostNo(String hostNo) {
		this.hostNo = hostNo;
	}
	
	public boolean isPairFlag() {
		return pairFlag;
	}

	public void setPairFlag(boolean pairFlag) {
		this.pairFlag = pairFlag;
	}

	/**
	 * Get TFO group No.
	 * @return TFO group No.
	 */
	public int getTFOGroupNo() {
		return this.tfoGroupNo;
	}
	
	/**
	 * Set TFO group No
	 * @param tfoGroupNo
	 */
	public void setTFOGroupNo(int tfoGroupNo) {
		this.tfoGroupNo = tfoGroupNo;
	}
}
