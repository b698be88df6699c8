/*
 * Bundles what one ETERNUS storage lookup for VVOL yields: a StorageSystemView, an exit code, a
 * map from a key string to lists of LUNInformationOfFtp, and a registered-storage flag that starts
 * as true. Callers fill it through the setters and read it back through the getters.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.data.LUNInformationOfFtp;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * VVOL用のETERNUSストレージ情報をまとめる
 * 
 */
public class VvolStorageInfoOfEternus {

	private StorageSystemView storageSystemView;

	/**
	 * Starts at 0 until setExitCode stores another value.
	 */
	private int exitCode = 0;

	/**
	 * Starts as an empty map, so getFtrpListInfo returns null for any key until setFtrpListMap
	 * installs a filled one.
	 */
	private Map<String, List<LUNInformationOfFtp>> ftrpListMap = new HashMap<String, List<LUNInformationOfFtp>>();

	/**
	 * Storageとの接続認証状態を保持する
	 */
	private boolean isRegisteredStorage = true;

	/**
	 * @return Storageとの接続認証状態
	 */
	public boolean isRegisteredStorage() {
		return isRegisteredStorage;
	}

	/**
	 * @param isRegisteredStorage
	 *            Storageとの接続認証状態 をセットする
	 */
	public void setRegisteredStorage(boolean isRegisteredStorage) {
		this.isRegisteredStorage = isRegisteredStorage;
	}


	/**
	 * 指定キーのFTRPリスト情報を取得する
	 * 
	 * @param dsValue
	 *            キー
	 * @return FTRPリスト
	 */
	public List<LUNInformationOfFtp> getFtrpListInfo(String dsValue) {
		return ftrpListMap.get(dsValue);
	}

	/**
	 * FTRPリストMap情報を設定する
	 * 
	 * @param ftrpListMap
	 *            FTRPリストMap情報
	 */
	public void setFtrpListMap(Map<String, List<LUNInformationOfFtp>> ftrpListMap) {
		// Keeps the caller's map reference itself, so later changes the caller makes to that map
		// show through getFtrpListInfo.
		this.ftrpListMap = ftrpListMap;
	}

	public StorageSystemView getStorageSystemView() {
		return storageSystemView;
	}

	public void setStorageSystemView(StorageSystemView storageSystemView) {
		this.storageSystemView = storageSystemView;
	}

	public void setExitCode(int exitCode) {
		this.exitCode = exitCode;
	}

	public int getExitCode() {
		return exitCode;
	}

}
