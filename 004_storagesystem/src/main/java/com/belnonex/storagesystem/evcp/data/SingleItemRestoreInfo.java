package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * SingleItemRestoreInfo.
 */
public class SingleItemRestoreInfo {
	/** 名前 */
	private String name = null;
	/** スナップリスト */
	private List<SnapshotVolume> snapList = new ArrayList<SnapshotVolume>();
	/** 選択されたVM */
	private ManagedObjectReference selectedVm = null;
	/** データストア */
	private ManagedObjectReference nfsDs = null;
	/** NASボリューム */
	private NasVolume nasVol = null;
	/** ストレージ構成情報 */
	private StorageInformation storage = null;
	/** メッセージ */
	private String message = null;
	
	/**
	 * nameのgetメソッド.
	 * @return name
	 */
	public String getName() {
		// Null until set. This class has no toString override, so traces show only the default
		// object form.
		return name;
	}
	/**
	 * nameのsetメソッド.
	 * @param name セットするname
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * snapListのgetメソッド.
	 * @return snapList
	 */
	public List<SnapshotVolume> getSnapList() {
		// Returns the live list. It starts empty, not null.
		return snapList;
	}
	/**
	 * snapListのsetメソッド.
	 * @param snapList セットするsnapList
	 */
	public void setSnapList(List<SnapshotVolume> snapList) {
		// Kept by reference. A null argument replaces the empty default list.
		this.snapList = snapList;
	}
	/**
	 * selectedVmのgetメソッド.
	 * @return selectedVm
	 */
	public ManagedObjectReference getSelectedVm() {
		// A vSphere managed object reference, and null until set.
		return selectedVm;
	}
	/**
	 * selectedVmのsetメソッド.
	 * @param selectedVm セットするselectedVm
	 */
	public void setSelectedVm(ManagedObjectReference selectedVm) {
		this.selectedVm = selectedVm;
	}
	/**
	 * nfsDsのgetメソッド.
	 * @return nfsDs
	 */
	public ManagedObjectReference getNfsDs() {
		// The datastore is held as a managed object reference, not as an NfsDatastore object.
		return nfsDs;
	}
	/**
	 * nfsDsのsetメソッド.
	 * @param nfsDs セットするnfsDs
	 */
	public void setNfsDs(ManagedObjectReference nfsDs) {
		this.nfsDs = nfsDs;
	}
	/**
	 * nasVolのgetメソッド.
	 * @return nasVol
	 */
	public NasVolume getNasVol() {
		return nasVol;
	}
	/**
	 * nasVolのsetメソッド.
	 * @param nasVol セットするnasVol
	 */
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	/**
	 * storageのgetメソッド.
	 * @return storage
	 */
	public StorageInformation getStorage() {
		return storage;
	}
	/**
	 * storageのsetメソッド.
	 * @param storage セットするstorage
	 */
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}
	/**
	 * messageのgetメソッド.
	 * @return message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * messageのsetメソッド.
	 * @param message セットするmessage
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	
}
