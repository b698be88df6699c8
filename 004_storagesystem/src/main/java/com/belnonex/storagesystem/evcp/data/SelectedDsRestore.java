package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectedDsRestore.
 */
public class SelectedDsRestore {
	/** 名前 */
	private String name = null;
	/** NAS Volume */
	private NasVolume nasVol = null;
	/** ストレージ */
	private StorageInformation storage = null;
	/** リストア可能なスナップショットボリュームリスト */
	private List<SnapshotVolume> snapList = new ArrayList<SnapshotVolume>();
	/** メッセージ **/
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
	 * nasのgetメソッド.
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
	 * リストア可能なスナップショットボリュームリストのgetメソッド.
	 * @return リストア可能なスナップショットボリュームリスト
	 */
	public List<SnapshotVolume> getSnapList() {
		// Returns the live list, so snapshots added by a caller are kept here.
		return snapList;
	}
	/**
	 * リストア可能なSnapListのsetメソッド.
	 * @param snapList セットするSnapList
	 */
	public void setSnapList(List<SnapshotVolume> snapList) {
		// The list is stored by reference. Passing null replaces the empty default, and
		// getSnapList then returns null.
		this.snapList = snapList;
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
