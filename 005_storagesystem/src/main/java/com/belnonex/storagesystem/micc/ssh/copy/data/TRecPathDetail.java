/*
 * Joins a local box ID, one TRecPath, and the RA ports that carry that path. The path values are
 * not copied in. Each path getter reads through to the TRecPath given to setRecPath, so setRecPath
 * must be called before any of them, and later changes to that TRecPath show through here.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

import java.util.ArrayList;
import java.util.List;

/**
 * RECパスの情報を格納するクラスです。
 * 
 */
public class TRecPathDetail {
	private String _localBoxId;
	private TRecPath _recPath;
	private List<TPathInfo> _pathInfoList;

	/**
	 * 構造体を生成します。
	 */
	public TRecPathDetail() {
		_pathInfoList = new ArrayList<TPathInfo>();
	}
	public String getLocalBoxId() {
		return _localBoxId;
	}
	public void setLocalBoxId(String localBoxId) {
		_localBoxId = localBoxId;
	}

	public void setRecPath(TRecPath recPath) {
		_recPath = recPath;
	}

	/**
	 * Throws NullPointerException if setRecPath has not been called, because _recPath is then
	 * null. The same holds for every path getter below.
	 */
	public String getRemoteBoxId() {
		return _recPath.getRemoteBoxId();
	}

	public int getPathType() {
		return _recPath.getPathType();
	}

	public int getLineSpeed() {
		return _recPath.getLineSpeed();
	}

	public int getCopyRatio() {
		return _recPath.getCopyRatio();
	}

	public int getRoundTripTime() {
		return _recPath.getRoundTripTime();
	}

	public int getCurrentMultiplicity() {
		return _recPath.getCurrentMultiplicity();
	}

	public int getRecommendMultipulicity() {
		return _recPath.getRecommendMultipulicity();
	}


	/**
	 * RECパスの対応する RA ポートリストを取得します。
	 * 
	 * @return RECパスの対応する RA ポートリスト。
	 */
	public List<TPathInfo> getRaPortList() {
		// Returns the internal list. Ports added through addRaPort or allAllRaPortList appear in
		// it in call order.
		return _pathInfoList;
	}

	/**
	 * RECパス の対応する RA ポートをひとつ追加します。
	 * 
	 * @param raPort
	 *            RECパス の対応する RA ポート。
	 */
	public void addRaPort(TPathInfo raPort) {
		_pathInfoList.add(raPort);
	}

	/**
	 * RECパス の対応する RA ポートリストを追加します。
	 * 
	 * @param pathInfoList
	 *            RECパス の対応する RA ポートリスト。
	 */
	public void allAllRaPortList(List<TPathInfo> pathInfoList) {
		// Appends every element of the given list after the current entries, keeping their order.
		_pathInfoList.addAll(pathInfoList);
	}
}
