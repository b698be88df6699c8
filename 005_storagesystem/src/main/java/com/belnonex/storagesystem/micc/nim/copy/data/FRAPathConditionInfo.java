package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/****************************************************<br>
 * 【概 要】増設時高信頼パス情報<br>
 * 【説 明】
 * <ul>増設時高信頼パス情報を保持するクラス。
 * </ul>
 ***************************************************/
public class FRAPathConditionInfo {

	/**
	 * BOXID。
	 */
	private String _boxId;
	/**
	 * 増設時高信頼パス情報数。
	 */
	private int _count;
	/**
	 * FRAPathCondition情報格納リスト。
	 */
	private List<FRAPathCondition> _list;

	/**
	 * コンストラクタ。
	 */
	public FRAPathConditionInfo() {
		// Only the list is created. _boxId stays null and _count stays 0 until set.
		_list = new ArrayList<FRAPathCondition>();
	}

	/**
	 * BOXIDを取得する。
	 *
	 * @return BOXID。
	 */
	public String getBoxId() {
		return _boxId;
	}

	/**
	 * BOXIDを設定する。
	 *
	 * @param boxId BOXID。
	 */
	public void setBoxId(String boxId) {
		this._boxId = boxId;
	}

	/**
	 * 増設時高信頼パス情報数を取得する。
	 *
	 * @return 増設時高信頼パス情報数。
	 */
	public int getCount() {
		return _count;
	}

	/**
	 * 増設時高信頼パス情報数を設定する。
	 *
	 * @param count 増設時高信頼パス情報数。
	 */
	public void setCount(int count) {
		// The count is stored as given. addFRAPath never changes it, so it can differ from the
		// list size.
		this._count = count;
	}

	/**
	 * FRAPathCondition情報格納リストを取得する。
	 *
	 * @return FRAPathCondition情報格納リスト。
	 */
	public List<FRAPathCondition> getFRAPathList() {
		return _list;
	}

	/**
	 * FRAPathCondition情報格納リストに、増設時高信頼パス情報を追加する。
	 *
	 * @param fRAPathCondition 増設時高信頼パス情報データ変換セット。
	 */
	public void addFRAPath(FRAPathCondition fRAPathCondition) {
		// Entries are appended in call order, with no cap, null check or duplicate check, unlike
		// the session lists.
		_list.add(fRAPathCondition);
	}

	/**
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart(getClass().getSimpleName());
		builder.append("BoxID", _boxId);
		builder.append("Count", _count);
		builder.append("FRAPathCondition", _list);
		builder.appendEnd();
		return builder.toString();
	}

}
