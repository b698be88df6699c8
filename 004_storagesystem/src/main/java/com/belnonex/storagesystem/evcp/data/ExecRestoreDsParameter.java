/*
 * Holds what a datastore restore needs: storage details, the source NAS volume and snapshot
 * volume, an IP address that narrows processing, a resource type and value, and the API account.
 * It does not override toString, so logging an instance shows Object's default class-and-hash form
 * rather than the field values printed by the sibling parameter classes.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

/**
 *  データストアのリストアに必要なデータを保持する。
 *
 */
public class ExecRestoreDsParameter {
	/**
     * ストレージ情報
     */
	private StorageInformation storage = null;

	/**
     *ボリューム
     */
	private NasVolume nasVolume = null;

	/**
     *スナップショットボリューム
     */
	private SnapshotVolume snapshot = null;

    /**
     * 処理を限定する IPアドレス
     */
    private String ipAddr = null;

	/**
     * リソース種別(MICC/AdvancedCopy)
     */
	private String resourceType = null;

	/**
     * 処理結果
     */
	private String resourceValue = null;

	/**
	 * API実行に使用するアカウント名
	 */
	private String accountName = null;

	// ==============================================
	// Getters and Setters
	// ==============================================
	public StorageInformation getStorage() {
		return storage;
	}
	public void setStorage(StorageInformation storage) {
		this.storage = storage;
	}

	/**
	 * The accessor pair is named NasVol while the field is nasVolume, so bean-style tools see a
	 * property called nasVol.
	 */
	public NasVolume getNasVol() {
		return nasVolume;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVolume = nasVol;
	}

	public SnapshotVolume getSnapshot() {
		return snapshot;
	}
	public void setSnapshot(SnapshotVolume snapshot) {
		this.snapshot = snapshot;
	}

	public String getResourceType() {
		return resourceType;
	}
	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}
	public String getResourceValue() {
		return resourceValue;
	}
	public void setResourceValue(String resourceValue) {
		this.resourceValue = resourceValue;
	}
	public String getAccountName() {
		return accountName;
	}
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
    public String getIpAddr() {
        return ipAddr;
    }
    public void setIpAddr(String ipAddr) {
        this.ipAddr = ipAddr;
    }

}
