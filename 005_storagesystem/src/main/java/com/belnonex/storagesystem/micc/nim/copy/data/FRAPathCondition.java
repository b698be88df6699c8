package com.belnonex.storagesystem.micc.nim.copy.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/****************************************************<br>
 * 【概 要】増設時高信頼パス情報<br>
 * 【説 明】
 * <ul>増設時高信頼パス情報を保持するクラス。
 * </ul>
 ***************************************************/
public class FRAPathCondition {

	/**
	 * コネクタ番号。
	 */
	private int _connectNo;
	/**
	 * モジュールID。
	 */
	private int _moduleId;
	/**
	 * ポート番号。
	 */
	private int _portNo;
	/**
	 * ステータス。
	 */
	private int _status;

	/**
	 * コンストラクタ。
	 */
	public FRAPathCondition() {

	}

	/**
	 * コネクタ番号を取得する。
	 *
	 * @return コネクタ番号。
	 */
	public int getConnectNo() {
		// The constructor is empty, so all four values read Java's int default of 0 until their
		// setters run.
		return _connectNo;
	}

	/**
	 * コネクタ番号を設定する。
	 *
	 * @param connectNo コネクタ番号。
	 */
	public void setConnectNo(int connectNo) {
		this._connectNo = connectNo;
	}

	/**
	 * モジュールIDを取得する。
	 *
	 * @return モジュールID。
	 */
	public int getModuleId() {
		return _moduleId;
	}

	/**
	 * モジュールIDを設定する。
	 *
	 * @param moduleId モジュールID。
	 */
	public void setModuleId(int moduleId) {
		this._moduleId = moduleId;
	}

	/**
	 * ポート番号を取得する。
	 *
	 * @return ポート番号。
	 */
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
	 * 文字列情報を取得する。
	 *
	 * @return 文字列情報。
	 */
	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		builder.appendStart(getClass().getSimpleName());
		builder.append("ConnectNo", _connectNo);
		// The labels differ from the field names (ModuleID for _moduleId, ConnectNo for
		// _connectNo), so search the output by these labels.
		builder.append("ModuleID", _moduleId);
		builder.append("PortNo", _portNo);
		builder.append("Status", _status);
		builder.appendEnd();
		return builder.toString();
	}

}
