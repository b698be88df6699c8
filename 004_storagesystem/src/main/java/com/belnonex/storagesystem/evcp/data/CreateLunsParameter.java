/*
 * Bundles the inputs for creating LUNs. It holds a datastore flag, a refresh flag, a storage
 * cluster flag and the storage list. It also holds two sets of connected paths and created LUN
 * records, one primary and one pair. Every field starts as null or false and changes only through
 * its setter.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.ServerInformation;

import java.util.List;

public class CreateLunsParameter {
	//create datastoreフラグ
	private boolean datastoreFlag = false;
	//ストレージ情報
	private List<StorageInformationEntity> storageList = null;
	//設定ファイル情報
	private ConnectedPaths connPaths = null;
	//設定ファイル情報
	private ConnectedPaths pairConnPaths = null;

	//LUN作成情報
	private CreatedLUN cLun = null;
	//Pair LUN作成情報
	private CreatedLUN pairCLun = null;
	
	/**
	 * HBAのリフレッシュ実行フラグ
	 */
	private boolean refreshFlag = false;
	/**
	 * ストレージクラスタ実行フラグ
	 */
	private boolean storageClusterFlag = false;
	
	public CreateLunsParameter() {
	}
	
	public boolean isDatastoreFlag() {
		return datastoreFlag;
	}

	public void setDatastoreFlag(boolean datastoreFlag) {
		this.datastoreFlag = datastoreFlag;
	}

	public List<StorageInformationEntity> getStorageList() {
		return storageList;
	}

	public void setStorageList(List<StorageInformationEntity> storageList) {
		this.storageList = storageList;
	}

	/**
	 * Returns null when no connected paths are set, instead of reading the server from them.
	 */
	public ServerInformation getServer() {
		if (this.connPaths == null){
			return null;
		}
		return this.connPaths.getServer();
	}
	
	public void setConnectedPaths(ConnectedPaths connPaths) {
		this.connPaths = connPaths;
	}

	public ConnectedPaths getConnectedPaths() {
		return this.connPaths;
	}

	/**
	 * Reads through pairConnPaths with no null check, so setPairConnectedPaths must first be
	 * called with a non-null value.
	 */
	public List<ConnectedPath> getPairConnectedPathList() {
		return this.pairConnPaths.getConnectedPathList();
	}

	public void setPairConnectedPaths(ConnectedPaths pairConnPaths) {
		this.pairConnPaths = pairConnPaths;
	}

	public ConnectedPaths getPairConnectedPaths() {
		return this.pairConnPaths;
	}

	/**
	 * Likewise reads through connPaths directly, so setConnectedPaths must first be called with a
	 * non-null value.
	 */
	public List<ConnectedPath> getConnectedPathList() {
		return this.connPaths.getConnectedPathList();
	}

	public CreatedLUN getCreatedLun() {
		return cLun;
	}

	public void setCreatedLun(CreatedLUN cLun) {
		this.cLun = cLun;
	}

	public CreatedLUN getPairCreatedLun() {
		return pairCLun;
	}

	public void setPairCreatedLun(CreatedLUN pairCLun) {
		this.pairCLun = pairCLun;
	}
	
	public boolean isRefreshFlag() {
		return refreshFlag;
	}

	public void setRefreshFlag(boolean refreshFlag) {
		this.refreshFlag = refreshFlag;
	}
	
	public boolean isStorageClusterFlag() {
		return storageClusterFlag;
	}

	public void setStorageClusterFlag(boolean storageClusterFlag) {
		this.storageClusterFlag = storageClusterFlag;
	}

}
