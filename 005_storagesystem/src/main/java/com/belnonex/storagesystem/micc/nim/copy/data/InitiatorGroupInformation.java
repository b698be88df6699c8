package com.belnonex.storagesystem.micc.nim.copy.data;

import java.util.ArrayList;
import java.util.List;

/****************************************************<br>
 * 【概 要】イニシエータグループ情報部ユニット<br>
 * 【説 明】
 * <ul>イニシエータグループ情報部ユニットを保持するクラス。
 * </ul>
 ***************************************************/
public class InitiatorGroupInformation {

	/**
	 * CUアドレス。
	 */
	private int _cuAddress;
	/**
	 * 動作モード。
	 */
	private int _operationMode;
	/**
	 * パス構成情報部。
	 */
	private List<PathInformation> _pathInfoList;
	/**
	 * LU構成情報部リスト。
	 */
	private List<InitiatorLuInformation> _luInfoList;

	/**
	 * コンストラクタ。
	 */
	public InitiatorGroupInformation() {
		// Both lists start empty, not null, so the getters can be iterated at once.
		_pathInfoList = new ArrayList<PathInformation>();
		_luInfoList = new ArrayList<InitiatorLuInformation>();
	}

	/**
	 * CUアドレスを取得する。
	 *
	 * @return CUアドレス。
	 */
	public int getCuAddress() {
		return _cuAddress;
	}

	/**
	 * CUアドレスを設定する。
	 *
	 * @param cuAddress CUアドレス。
	 */
	public void setCuAddress(int cuAddress) {
		this._cuAddress = cuAddress;
	}

	/**
	 * 動作モードを取得する。
	 *
	 * @return 動作モード。
	 */
	public int getOperationMode() {
		return _operationMode;
	}

	/**
	 * 動作モードを設定する。
	 *
	 * @param operationMode 動作モード。
	 */
	public void setOperationMode(int operationMode) {
		this._operationMode = operationMode;
	}

	/**
	 * 取得したパス構成情報部リストを返却する。
	 *
	 * @return パス構成情報部リスト。
	 */
	public List<PathInformation> getPathInfoList() {
		return _pathInfoList;
	}

	/**
	 * 取得したパス構成情報部リストにパス構成情報部をセットする。
	 *
	 * @param pi パス構成情報部。
	 */
	public void addPathInfo(PathInformation pi) {
		// Entries are appended in call order, with no cap or duplicate check.
		_pathInfoList.add(pi);
	}

	/**
	 * 取得したLU構成情報部リストを返却する。
	 *
	 * @return LU構成情報部リスト。
	 */
	public List<InitiatorLuInformation> getLuInfoList() {
		return _luInfoList;
	}

	/**
	 * 取得したLU構成情報部リストにLU構成情報部をセットする。
	 *
	 * @param li LU構成情報部。
	 */
	public void addLuInfo(InitiatorLuInformation li) {
		// The parameter is the interface, so open and mainframe LU entries can share this list.
		// isOpen or isMainframe tells them apart.
		_luInfoList.add(li);
	}

}
