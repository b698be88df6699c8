package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.vmware.vim25.ManagedObjectReference;

import java.util.ArrayList;
import java.util.List;

/**
 * SelectedVmRestore.
 */
public class SelectedVmRestore {
	/** 名前 */
	private String name = null;
	/** 選択されたVM */
	private ManagedObjectReference selectedVm = null;
	/** VMのUUID */
	private String uuid = null;
	/** NAS Volume */
	private NasVolume nasVol = null;
	/** ストレージ */
	private StorageInformation storage = null;
	/** リストア可能なスナップショットボリュームリスト */
	private List<SnapshotVolume> snapList = new ArrayList<SnapshotVolume>();
	/** 存在するNFSデータストアリスト */
	private List<String> dsDirNameList = new ArrayList<String>();
	/** 存在するVMリスト */
	private List<String> vmNameList = new ArrayList<String>();
	/** 別名VMの名前 */
	private String otherVmName = null;
	/** マルチディレクトリか */
	private boolean isMultiDir = false;
	/** マルチボリュームか */
	private boolean isMultiVol = false;
	/** ESXホストシステム情報 */
	private EsxHostSystemInfo currentHost = null;
	/** ストレージ毎のNFSデータストア情報 */
	private NfsDatastore currentNfsDs = null;
	/** メッセージ **/
	private String message = null;

	/**
	 * nameのgetメソッド.
	 * @return name
	 */
	public String getName() {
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
	 * selectedVmのgetメソッド.
	 * @return selectedVm
	 */
	public ManagedObjectReference getSelectedVm() {
		// This is a vSphere managed object reference, not VM data. The VM's UUID is held
		// separately in uuid.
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
	 * @return リストア可能なスナップボリュームリスト
	 */
	public List<SnapshotVolume> getSnapList() {
		// Returns the live list. It starts empty, never null, unless a setter passes null.
		return snapList;
	}
	/**
	 * リストア可能なスナップボリュームリストのsetメソッド.
	 * @param snapList セットするスナップボリュームリスト
	 */
	public void setSnapList(List<SnapshotVolume> snapList) {
		// Stored by reference, not copied. Null replaces the empty default.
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
	/**
	 * otherVmNameのgetメソッド.
	 * @return otherVmName
	 */
	public String getOtherVmName() {
		return otherVmName;
	}
	/**
	 * otherVmNameのsetメソッド.
	 * @param otherVmName セットするotherVmName
	 */
	public void setOtherVmName(String otherVmName) {
		this.otherVmName = otherVmName;
	}
	/**
	 * 存在するNFSデータストアリストのgetメソッド.
	 * @return 存在するNFSデータストアリスト
	 */
	public List<String> getDsDirNameList() {
		// Starts as an empty list, so callers can add names without creating one.
		return dsDirNameList;
	}
	/**
	 * dsDirNameListのsetメソッド.
	 * @param dsDirNameList セットするdsDirNameList
	 */
	public void setDsDirNameList(List<String> dsDirNameList) {
		// Kept by reference. Passing null makes getDsDirNameList return null.
		this.dsDirNameList = dsDirNameList;
	}
	/**
	 * 存在するVMリストのgetメソッド.
	 * @return 存在するVMリスト
	 */
	public List<String> getVmNameList() {
		// Starts empty, and the returned list is the one this object holds.
		return vmNameList;
	}
	/**
	 * vmNameListのsetメソッド.
	 * @param vmNameList セットするvmNameList
	 */
	public void setVmNameList(List<String> vmNameList) {
		this.vmNameList = vmNameList;
	}
	/**
	 * マルチディレクトリかのgetメソッド.
	 * @return マルチディレクトリか
	 */
	public boolean isMultiDir() {
		// The boolean accessors follow the bean pattern isMultiDir and setMultiDir, so the
		// property name is multiDir.
		return isMultiDir;
	}
	/**
	 * isMultiDirのsetメソッド.
	 * @param isMultiDir セットするisMultiDir
	 */
	public void setMultiDir(boolean isMultiDir) {
		this.isMultiDir = isMultiDir;
	}
	/**
	 * マルチボリュームかのgetメソッド.
	 * @return マルチボリュームか
	 */
	public boolean isMultiVol() {
		// Bean property name is multiVol, from isMultiVol and setMultiVol.
		return isMultiVol;
	}
	/**
	 * isMultiVolのsetメソッド.
	 * @param isMultiVol セットするisMultiVol
	 */
	public void setMultiVol(boolean isMultiVol) {
		this.isMultiVol = isMultiVol;
	}
	/**
	 * VMのUUID取得メソッド.
	 * @return ＵＵＩＤ
	 */
	public String getUuid() {
		return uuid;
	}

	/**
	 * VMのUUIDセットメソッド.
	 * @param uuid ＵＵＩＤ
	 */
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	/**
	 * ESXホストシステム情報のgetメソッド.
	 * @return ESXホストシステム情報
	 */
	public EsxHostSystemInfo getCurrentHost() {
		// Null until a host is set.
		return currentHost;
	}

	/**
	 * ESXホストシステム情報のsetメソッド.
	 * @param currentHost セットするESXホストシステム情報
	 */
	public void setCurrentHost(EsxHostSystemInfo currentHost) {
		this.currentHost = currentHost;
	}

	/**
	 * currentNfsDsのgetメソッド.
	 * @return currentNfsDs
	 */
	public NfsDatastore getCurrentNfsDs() {
		// Null until set, like every reference field in this class.
		return currentNfsDs;
	}

	/**
	 * currentNfsDsのsetメソッド.
	 * @param currentNfsDs セットするcurrentNfsDs
	 */
	public void setCurrentNfsDs(NfsDatastore currentNfsDs) {
		this.currentNfsDs = currentNfsDs;
	}
}
