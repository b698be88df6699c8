/*
 * Wraps one EsfInformation as the input for a registration; both accessors pass the same reference
 * through unchanged, and toString nests it under the key "esfInfo".
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 *  ESFを登録する際に使用するパラメータを保持する。
 *
 */
public class EsfRegistrationParams {
	/**
	 * Stays null until setEsfInfo is called.
	 */
	private EsfInformation esfInfo = null;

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
     * デバッグ用toString
     */
    @Override
    public String toString(){
    	ToStringBuilder sb = new ToStringBuilder();
    	sb.appendStart(getClass().getSimpleName());
		sb.append("esfInfo", esfInfo);
    	sb.appendEnd();

    	return sb.toString();
	}

}
