package com.belnonex.storagesystem.micc.nim.copy.data;

/**************************************************
 * 【概 要】容量調整情報<br>
 * 【説 明】
 * <ul>容量調整情報を表すクラス。
 * </ul>
 *************************************************/
public class LevelInfo {

	/**
	 * レベル数。
	 */
	private int _percent;

	/**
	 * ディスク選定ポリシー。
	 */
	private int _policy;

	/**
	 * レベル数を取得する。
	 *
	 * @return レベル数。
	 */
	public int getPercent() {
		// There is no constructor, so both values read 0 until set. Neither setter checks a range.
		return _percent;
	}

	/**
	 * レベル数を設定する。
	 *
	 * @param percent レベル数。
	 */
	public void setPercent(int percent) {
		this._percent = percent;
	}

	/**
	 * ディスク選定ポリシーを取得する。
	 *
	 * @return ディスク選定ポリシー。
	 */
	public int getPolicy() {
		return _policy;
	}

	/**
	 * ディスク選定ポリシーを設定する。
	 *
	 * @param policy ディスク選定ポリシー。
	 */
	public void setPolicy(int policy) {
		this._policy = policy;
	}

}
