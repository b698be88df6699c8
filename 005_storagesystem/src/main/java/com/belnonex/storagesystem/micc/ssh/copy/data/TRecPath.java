/*
 * Holds one REC path to a remote box: path type, line speed, copy ratio, round-trip time, and the
 * current and recommended multiplicity. TRecPathDetail reads these values through its own getters,
 * which pass each call on to this object, and TRecPathInfo keeps a list of them for each local
 * box.
 */
package com.belnonex.storagesystem.micc.ssh.copy.data;

public class TRecPath {
    private String _remoteBoxId;     // リモートBox Id
    private int _pathType;      // パス種別
    private int _lineSpeed;     // 回線Speed
    private int _copyRatio;     // コピー処理量(多重度設定値)
    private int _roundTripTime;     // Round Trip Time
    /**
     * The current and recommended multiplicity are stored separately; this type does not compute
     * one from the other.
     */
    private int _currentMultiplicity;   // 現在の多重度
    private int _recommendMultipulicity;    // 推奨多重度
    
    // setter/getter
    
    /**
     * リモートBox Idを取得します。
     * @return リモートBox Id。
     */
	public String getRemoteBoxId() {
		return _remoteBoxId;
	}

	/**
	 * Stores the box ID as given, with no format check.
	 */
	public void setRemoteBoxId(String remoteBoxId) {
		_remoteBoxId = remoteBoxId;
	}

	public int getPathType() {
		return _pathType;
	}

	public void setPathType(int pathType) {
		_pathType = pathType;
	}

	public int getLineSpeed() {
		return _lineSpeed;
	}

	public void setLineSpeed(int lineSpeed) {
		_lineSpeed = lineSpeed;
	}

	public int getCopyRatio() {
		return _copyRatio;
	}

	public void setCopyRatio(int copyRatio) {
		_copyRatio = copyRatio;
	}

	public int getRoundTripTime() {
		return _roundTripTime;
	}

	/**
	 * Stores the value as a plain int, unlike TRoundTripTime, which wraps its round-trip time in a
	 * PositiveInt.
	 */
	public void setRoundTripTime(int roundTripTime) {
		_roundTripTime = roundTripTime;
	}

	public int getCurrentMultiplicity() {
		return _currentMultiplicity;
	}

	public void setCurrentMultiplicity(int currentMultiplicity) {
		_currentMultiplicity = currentMultiplicity;
	}

	public int getRecommendMultipulicity() {
		return _recommendMultipulicity;
	}

	public void setRecommendMultipulicity(int recommendMultipulicity) {
		_recommendMultipulicity = recommendMultipulicity;
	}

}
