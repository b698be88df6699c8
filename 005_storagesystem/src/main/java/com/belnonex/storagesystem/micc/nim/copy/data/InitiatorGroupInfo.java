package com.belnonex.storagesystem.micc.nim.copy.data;

import java.util.ArrayList;
import java.util.List;

/****************************************************<br>
 * 【概 要】イニシエータグループ情報<br>
 * 【説 明】
 * <ul>イニシエータグループ情報を保持するクラス。
 * </ul>
 ***************************************************/
public class InitiatorGroupInfo {

	/**
	 * テーブル種別。
	 */
	private int _tableKind;
	/**
	 * イニシエータごとのグループ情報数。
	 */
	private int _groupInfoCount;
	/**
	 * イニシエータグループインターフェース。
	 */
	private int _groupMap;
	/**
	 * イニシエータグループ情報部ユニットリスト。
	 */
	private List<InitiatorGroupInformation> _list;

	/**
	 * コンストラクタ。
	 */
	public InitiatorGroupInfo() {
		// Only the list is created. The three ints read 0 until set.
		_list = new ArrayList<InitiatorGroupInformation>();
	}

	/**
	 * テーブル種別を取得する。
	 *
	 * @return テーブル種別。
	 */
	public int getTableKind() {
		return _tableKind;
	}

	/**
	 * テーブル種別を設定する。
	 *
	 * @param tableKind テーブル種別。
	 */
	public void setTableKind(int tableKind) {
		this._tableKind = tableKind;
	}

	/**
	 * イニシエータごとのグループ情報数を取得する。
	 *
	 * @return イニシエータごとのグループ情報数。
	 */
	public int getGroupInfoCount() {
		return _groupInfoCount;
	}

	/**
	 * イニシエータごとのグループ情報数を設定する。
	 *
	 * @param groupInfoCount イニシエータごとのグループ情報数。
	 */
	public void setGroupInfoCount(int groupInfoCount) {
		// The count is stored as given. addInitiatorGroupInfoList never changes it, so it can
		// differ from the list size.
		this._groupInfoCount = groupInfoCount;
	}

	/**
	 * イニシエータグループインターフェースを取得する。
	 *
	 * @return イニシエータグループインターフェース。
	 */
	public int getGroupMap() {
		return _groupMap;
	}

	/**
	 * イニシエータグループインターフェースを設定する。
	 *
	 * @param groupMap イニシエータグループインターフェース。
	 */
	public void setGroupMap(int groupMap) {
		this._groupMap = groupMap;
	}

	/**
	 * 取得したイニシエータグループ情報部ユニットをセットで返却する。
	 *
	 * @return セットのリスト。
	 */
	public List<InitiatorGroupInformation> getInitiatorGroupInfoList() {
		// The held list itself is returned, so changes through it show in this object.
		return _list;
	}

	/**
	 * 取得したイニシエータグループ情報部ユニットリストにイニシエータグループ情報部ユニットをセットする。
	 *
	 * @param igi イニシエータグループ情報部ユニット。
	 */
	public void addInitiatorGroupInfoList(InitiatorGroupInformation igi) {
		// Entries are appended in call order, with no cap, null check or duplicate check.
		_list.add(igi);
	}

}
