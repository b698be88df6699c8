package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectedVMSnapshotInfo.
 */
public class SelectedVMSnapshotInfo {
	/** ストレージ */
	private StorageInformation storage = null;
	/** メッセージ */
	private String message = null;
	/** NAS Volume */
	private NasVolume nasVol = null;
	/** リストア対象となるスナップショットボリュームリスト */
	private List<SnapshotVolume> snapshotList = new ArrayList<SnapshotVolume>();
	/** 選択されたVM */
	private Vm selectedVm = null;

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
	 * NasVolのgetメソッド.
	 * @return NasVol
	 */
	public NasVolume getNasVol() {
		return nasVol;
	}

	/**
	 * NasVolのsetメソッド.
	 * @param nasVol セットするNasVol
	 */
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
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

	/**
	 * リストア対象となるスナップショットボリュームリストのgetメソッド.
	 * @return リストア対象となるスナップショットボリュームリスト
	 */
	public List<SnapshotVolume> getSnapshotList() {
		// Returns the live list, so callers can add snapshots to it directly.
		return snapshotList;
	}

	/**
	 * リストア対象となるスナップショットボリュームリストのsetメソッド.
	 * @param snapshotList セットするリストア対象となるスナップショットボリュームリスト
	 */
	public void setSnapshotList(List<SnapshotVolume> snapshotList) {
		// Stored by reference. A null argument replaces the empty default list.
		this.snapshotList = snapshotList;
	}

	/**
	 * 選択されたVMのgetメソッド.
	 * @return 選択されたVM
	 */
	public Vm getSelectedVm() {
		// Null until a VM is chosen, so callers must check it before use.
		return selectedVm;
	}

	/**
	 * 選択されたVMのsetメソッド.
	 * @param selectedVm セットする選択されたVM
	 */
	public void setSelectedVm(Vm selectedVm) {
		this.selectedVm = selectedVm;
	}
}
