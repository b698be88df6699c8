/*
 * Holds three LevelInfo entries, for levels 0, 1 and 2, in separate fields rather than an array.
 * Code that picks a level by number must therefore choose the getter or setter itself. Each entry
 * is null until set.
 */
package com.belnonex.storagesystem.micc.nim.copy.data;

/**
 * DP pool(SDP)情報
 *
 */
public class SdpTbl {

	private LevelInfo _levelInfo0;
	private LevelInfo _levelInfo1;
	private LevelInfo _levelInfo2;

	public LevelInfo getLevelInfo0() {
		return _levelInfo0;
	}

	public void setLevelInfo0(LevelInfo levelInfo0) {
		this._levelInfo0 = levelInfo0;
	}

	public LevelInfo getLevelInfo1() {
		return _levelInfo1;
	}

	public void setLevelInfo1(LevelInfo levelInfo1) {
		this._levelInfo1 = levelInfo1;
	}

	public LevelInfo getLevelInfo2() {
		return _levelInfo2;
	}

	public void setLevelInfo2(LevelInfo levelInfo2) {
		this._levelInfo2 = levelInfo2;
	}

}
