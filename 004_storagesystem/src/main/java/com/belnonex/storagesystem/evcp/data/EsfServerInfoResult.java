/*
 * Holds the answer to a server-information query: the EsfInformation read back, an int result
 * code, a link-status string and a message. Unlike EnableScheduleResult, message is not derived
 * from any other field, so the caller that fills this object must set it explicitly.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 *  ESFサーバー情報の取得結果を保持する。
 *
 */
public class EsfServerInfoResult {
	private EsfInformation esfInfo = null;
	/**
	 * Remains -1 until setResult is called.
	 */
	private int result = -1;
	/**
	 * Kept apart from the connectStatus field inside esfInfo; setting one never changes the other,
	 * so the two can hold different values.
	 */
	private String connectedStatus = null;
	private String message = null;

    /**
     * ESF情報を取得する。
	 *
     * @return リモート接続情報
     */
	public EsfInformation getEsfInfo() {
		return esfInfo;
	}

	/**
     * ESF情報を設定する。
     *
     * @param esfInfo
     */
	public void setEsfInfo(EsfInformation esfInfo) {
		this.esfInfo = esfInfo;
	}

	/**
     * 結果コードを取得する。
     *
     * @return result
     */
	public int getResult() {
		return result;
	}

	/**
     * 結果コードを設定する。
     *
     * @param result
     */
	public void setResult(int result) {
		this.result = result;
	}

	/**
     * 連携状態を取得する。
     *
     * @return connectedStatus
     */
	public String getConnectedStatus() {
		return connectedStatus;
	}

	/**
     * 連携状態を設定する。
     *
     * @param connectedStatus
     */
	public void setConnectedStatus(String connectedStatus) {
		this.connectedStatus = connectedStatus;
	}

	/**
     * 接続状態に紐づく文字列を取得する。
	 *
	 * @return message
     */
	public String getMessage() {
		return message;
	}

    /**
     * 接続状態に紐づく文字列を設定する。
     *
     * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}


	/**
     * デバッグ用toString
     */
    @Override
    public String toString(){
    	// Every field is appended, with esfInfo nested whole, and appendEnd closes the record
    	// before the text is returned.
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
		sb.append("esfInfo", esfInfo);
		sb.append("result", result);
		sb.append("connectedStatus", connectedStatus);
		sb.append("message", message);
    	sb.appendEnd();

    	return sb.toString();
	}

}
