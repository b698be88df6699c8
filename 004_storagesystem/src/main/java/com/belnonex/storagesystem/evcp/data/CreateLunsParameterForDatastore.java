/*
 * Holds the connected paths, a datastore flag and a single storage entry for datastore work.
 * getConnectedPathList hands back only the paths that are not pair paths.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

public class CreateLunsParameterForDatastore {
	//設定ファイル情報
	private ConnectedPaths connPaths = null;

	//create datastoreフラグ
	private boolean datastoreFlag = false;

	//ストレージ情報
	private StorageInformation stor = null;

	public CreateLunsParameterForDatastore() {
	}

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
	 * Builds a new list on each call and skips every path whose pair flag is set; for paths A
	 * (pair), B and C (pair) it returns [B]. The connected paths must be set first. Adding or
	 * removing entries in the returned list does not change the stored list.
	 */
	public List<ConnectedPath> getConnectedPathList() {
		//not pair-pathのみ抽出
		List<ConnectedPath> reList = new ArrayList<ConnectedPath>();
		for (ConnectedPath path:this.connPaths.getConnectedPathList()) {
			if(path.isPairFlag()) {
				continue;
			}
			reList.add(path);
		}
		return reList;
	}

	public boolean isDatastoreFlag() {
		return datastoreFlag;
	}

	public void setDatastoreFlag(boolean datastoreFlag) {
		this.datastoreFlag = datastoreFlag;
	}

	public StorageInformation getStorage() {
		return this.stor;
	}

	public void setStorage(StorageInformation stor) {
		this.stor = stor;
	}
}
