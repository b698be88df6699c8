/*
 * Carries the inputs of a single-item restore request as mutable fields with plain getters and
 * setters: the target storage, NAS volume, snapshot volume, VM, the list of backup VMDKs, a time
 * limit, an account name and a refresh flag. Nothing here validates, copies or links these values.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

public class ExecSingleItemRestoreParameter {
	private String ipAddr = null;
	private StorageInformation storage = null;
	private NasVolume nasVol = null;
	private SnapshotVolume snapshot = null;
	/**
	 * Starts as an empty list, so getVmdkList returns null only if setVmdkList was given null. The
	 * getter hands out this same list, so a caller that adds to it changes this object.
	 */
	private List<BackupVmdk> vmdkList = new ArrayList<BackupVmdk>();
	private Vm vm = null;
	/**
	 * Stays at 0 until setSirTimelimit is called. No unit is fixed here.
	 */
	private int sirTimelimit = 0;
	private String accountName = null;
	private boolean isRefresh = false;

	public String getIpAddr() {
		return ipAddr;
	}
	public void setIpAddr(String ipAddr) {
		this.ipAddr = ipAddr;
	}
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}
	public NasVolume getNasVol() {
		return nasVol;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	public SnapshotVolume getSnapshot() {
		return snapshot;
	}
	public void setSnapshot(SnapshotVolume snapshot) {
		this.snapshot = snapshot;
	}
	public List<BackupVmdk> getVmdkList() {
		return vmdkList;
	}
	public void setVmdkList(List<BackupVmdk> vmdkList) {
		this.vmdkList = vmdkList;
	}
	public Vm getVm() {
		return vm;
	}
	public void setVm(Vm vm) {
		this.vm = vm;
	}
	public int getSirTimelimit() {
		return sirTimelimit;
	}
	public void setSirTimelimit(int sirTimelimit) {
		this.sirTimelimit = sirTimelimit;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
	public boolean getIsRefresh() {
		return isRefresh;
	}
	public void setIsRefresh(boolean isRefresh) {
		this.isRefresh = isRefresh;
	}
}
