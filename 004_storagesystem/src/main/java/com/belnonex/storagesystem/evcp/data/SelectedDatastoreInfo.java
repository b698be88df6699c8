/*
 * Holds what was gathered about one selected NFS datastore: the storage, the NAS volume, the
 * datastore itself, how many snapshots already exist, the registered RAID groups, an existing RAID
 * group name and a message for display. The class only stores and returns what callers set, with
 * no checks or copies, so whoever fills it decides which fields are meaningful. toString writes
 * all seven fields as one trace string.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.List;

/**
 * SelectedDatastoreInfo.
 */
public class SelectedDatastoreInfo {
	/** ストレージ */
	private StorageInformation storage;
	/** NAS Volumeオブジェクト */
	private NasVolume nasVol;
	/** スナップショット数 */
	private int existedSnapCount = 0;
	/** メッセージ */
	private String message = null;
	/** 選択されたNFS datastore */
	private NfsDatastore selectedDatastore;
	/** 登録済みRAIDグループ */
	private List<RegisteredRaidGroup> registeredRaidGroup = null;
	/** 存在するRAIDグループ名 */
	private String existedRaidGroupName = null;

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
	 * existedSnapCountのgetメソッド.
	 * @return existedSnapCount
	 */
	public int getExistedSnapCount() {
		// Returns 0 until a count is set, so an unset count cannot be told apart from a real count
		// of zero.
		return existedSnapCount;
	}

	/**
	 * existedSnapCountのsetメソッド.
	 * @param existedSnapCount セットするexistedSnapCount
	 */
	public void setExistedSnapCount(int existedSnapCount) {
		this.existedSnapCount = existedSnapCount;
	}

	/**
	 * messageのgetメソッド.
	 * @return message
	 */
	public String getMessage() {
		// Stays null unless a caller sets it, so readers must handle a missing message.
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
	 *  選択された(selectedDatastore)のgetメソッド.
	 * @return  選択された(selectedDatastore)
	 */
	public NfsDatastore getSelectedDatastore() {
		return selectedDatastore;
	}

	/**
	 * selectedDatastoreのsetメソッド.
	 * @param selectedDatastore セットするNFSデータストア情報
	 */
	public void setSelectedDatastore(NfsDatastore selectedDatastore) {
		this.selectedDatastore = selectedDatastore;
	}

	/**
	 * 登録済みRAIDグループのgetメソッド.
	 * @return 登録済みRAIDグループ
	 */
	public List<RegisteredRaidGroup> getRegisteredRaidGroup() {
		// Unlike the list fields in the other holders of this package, this one starts as null
		// rather than an empty list. Callers must null-check it before iterating. The stored list
		// itself is returned, so changes to it are seen by every holder of this object.
		return registeredRaidGroup;
	}

	/**
	 * registeredRaidGroupのsetメソッド.
	 * @param registeredRaidGroup セットする登録済みRAIDグループ
	 */
	public void setRegisteredRaidGroup(List<RegisteredRaidGroup> registeredRaidGroup) {
		// Keeps the caller's list reference as given, and null is accepted.
		this.registeredRaidGroup = registeredRaidGroup;
	}

	/**
	 * 存在するRAIDグループ名のgetメソッド.
	 * @return existedRaidGroupName
	 */
	public String getExistedRaidGroupName() {
		return existedRaidGroupName;
	}

	/**
	 * 存在するRAIDグループ名のsetメソッド.
	 * @param existedRaidGroupName セットする存在するRAIDグループ名
	 */
	public void setExistedRaidGroupName(String existedRaidGroupName) {
		this.existedRaidGroupName = existedRaidGroupName;
	}

	/**
	 * このクラスの全属性値をトレース用の文字列で返す.
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(this.getClass().getSimpleName());
		sb.append("storage", storage);
		sb.append("nasVol", nasVol);
		sb.append("existedSnapCount", existedSnapCount);
		sb.append("message", message);
		sb.append("selectedDatastore", selectedDatastore);
		// The list is logged under the key registeredRaidGroupList, which differs from the field
		// name.
		sb.append("registeredRaidGroupList", registeredRaidGroup);
		sb.append("existedRaidGroupName", existedRaidGroupName);
		sb.appendEnd();

		return sb.toString();
	}
}
