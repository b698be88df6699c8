package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * SDPPolicyクラス
 * SDPの閾値Policyを保持
 */

public class SDPPolicy {
	/**
	 * The SDP id these thresholds belong to; null until set.
	 */
	private PositiveInt _sdpId;
	/**
	 * The three thresholds are independent and each stays null until set. No ordering between
	 * error, warning and information is checked here.
	 */
	private PositiveInt _error;
	private PositiveInt _warning;
	private PositiveInt _information;
	
	/**
	 * SDPIDを設定します。
	 * @param sdpId SDPID
	 */
	public void setSdpId(PositiveInt sdpId) {
		this._sdpId = sdpId;
	}
	
	/**
	 * SDPIDを取得します。
	 * @return sdpID SDPID
	 */
	public PositiveInt getSdpId() {
		return _sdpId;
	}
	
	/**
	 * SDP Error Policyの閾値を設定します。
	 * @param error SDP Error Policy閾値
	 */
	public void setErrorThreshold(PositiveInt error) {
		this._error = error;
	}
	
	/**
	 * SDP Error Policyの閾値を取得します。
	 * @return error SDP Error policy閾値
	 */
	public PositiveInt getErrorThreshold() {
		return _error;
	}
	
	/**
	 * SDP Warning Policyの閾値を設定します。
	 * @param warning SDP Warning Policy閾値
	 */
	public void setWarningThreshold(PositiveInt warning) {
		this._warning = warning;
	}
	
	/**
	 * SDP Warning Policyの閾値を取得します。
	 * @return warning SDP Warning Policy閾値
	 */
	public PositiveInt getWarningThreshold() {
		return _warning;
	}
	
	/**
	 * SDP Information Policyの閾値を設定します。
	 * @param information SDP Information Policy閾値
	 */
	public void setInformationThreshold(PositiveInt information) {
		this._information = information;
	}
	
	/**
	 * SDP Information Policyの閾値を取得します。
	 * @return information SDP Information Policy閾値
	 */
	public PositiveInt getInformationThreshold() {
		return _information;
	}
	


    /**
     * SDPPolicy の内容を編集した文字列を作成して返却します。<br>
     * 
     * @return 編集された文字列
     */
    @Override
    public String toString() {
        ToStringBuilder builder = new ToStringBuilder();
        builder.appendStart(this.getClass().getSimpleName());
        // The printed labels differ from the field names: the thresholds appear as
        // "...PolicyInformation".
        builder.append("SDPID", _sdpId);
        builder.append("ErrorPolicyInformation", _error);
        builder.append("WarningPolicyInformation", _warning);
        builder.append("InformationPolicyInformation", _information);
        builder.appendEnd();
        return builder.toString();
    }

}
