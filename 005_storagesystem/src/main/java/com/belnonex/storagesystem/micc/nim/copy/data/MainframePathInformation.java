package com.belnonex.storagesystem.micc.nim.copy.data;

/****************************************************<br>
 * 【概 要】パス構成情報(MF)<br>
 * 【説 明】
 * <ul>パス構成情報(MF)を保持するクラス。
 * </ul>
 ***************************************************/
public class MainframePathInformation implements PathInformation {

	/**
	 * CAモジュールID。
	 */
	private int _caModuleId;
	/**
	 * ポート番号。
	 */
	private int _portNo;
	/**
	 * Direct接続フラグ。
	 */
	private int _directFlag;
	/**
	 * ステータス。
	 */
	private int _status;
	/**
	 * 縮退/異常コード。
	 */
	private int _reasonCode;
	/**
	 * リンクアドレス。
	 */
	private int _linkAddress;
	/**
	 * ノードID。
	 */
	private String _nodeId;

	/**
	 * オープンかどうか。
	 *
	 * @return OPEN。
	 */
	@Override
	public boolean isOpen() {
		// Fixed at false, while isMainframe is fixed at true, so this class always reports a
		// mainframe path.
		return false;
	}

	/**
	 * メインフレームかどうか。
	 *
	 * @return MAINFRAME。
	 */
	@Override
	public boolean isMainframe() {
		return true;
	}

	/**
	 * CAモジュールIDを取得する。
	 *
	 * @return CAモジュールID。
	 */
	@Override
	public int getCaModuleId() {
		// These two override members of PathInformation, so they can be read without a cast.
		return _caModuleId;
	}

	/**
	 * CAモジュールIDを設定する。
	 *
	 * @param caModuleId CAモジュールID。
	 */
	public void setCaModuleId(int caModuleId) {
		this._caModuleId = caModuleId;
	}

	/**
	 * ポート番号を取得する。
	 *
	 * @return ポート番号。
	 */
	@Override
	public int getPortNo() {
		return _portNo;
	}

	/**
	 * ポート番号を設定する。
	 *
	 * @param portNo ポート番号。
	 */
	public void setPortNo(int portNo) {
		this._portNo = portNo;
	}

	/**
	 * Direct接続フラグを取得する。
	 *
	 * @return Direct接続フラグ。
	 */
	public int getDirectFlag() {
		// The int values read 0 and the node ID is null until set, since no constructor sets them.
		return _directFlag;
	}

	/**
	 * Direct接続フラグを設定する。
	 *
	 * @param directFlag Direct接続フラグ。
	 */
	public void setDirectFlag(int directFlag) {
		this._directFlag = directFlag;
	}

	/**
	 * ステータスを取得する。
	 *
	 * @return ステータス。
	 */
	public int getStatus() {
		return _status;
	}

	/**
	 * ステータスを設定する。
	 *
	 * @param status ステータス。
	 */
	public void setStatus(int status) {
		this._status = status;
	}

	/**
	 * 縮退/異常コードを取得する。
	 *
	 * @return 縮退/異常コード。
	 */
	public int getReasonCode() {
		return _reasonCode;
	}

	/**
	 * 縮退/異常コードを設定する。
	 *
	 * @param reasonCode 縮退/異常コード。
	 */
	public void setReasonCode(int reasonCode) {
		this._reasonCode = reasonCode;
	}

	/**
	 * リンクアドレスを取得する。
	 *
	 * @return リンクアドレス。
	 */
	public int getLinkAddress() {
		return _linkAddress;
	}

	/**
	 * リンクアドレスを設定する。
	 *
	 * @param linkAddress リンクアドレス。
	 */
	public void setLinkAddress(int linkAddress) {
		this._linkAddress = linkAddress;
	}

	/**
	 * ノードIDを取得する。
	 *
	 * @return ノードID。
	 */
	public String getNodeId() {
		return _nodeId;
	}

	/**
	 * ノードIDを設定する。
	 *
	 * @param nodeId ノードID。
	 */
	public void setNodeId(String nodeId) {
		// The value is stored as given, null or empty included, with no format check.
		this._nodeId = nodeId;
	}
}
