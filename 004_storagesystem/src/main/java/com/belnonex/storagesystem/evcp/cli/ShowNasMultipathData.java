package com.belnonex.storagesystem.evcp.cli;

/**
 * NAS マルチパス情報
 */
public class ShowNasMultipathData {

	/** 1パス目 CAモジュール ID*/
	private int _firstCaMouduleId;
	/** 1パス目 ポート番号*/
	private int _firstPortNumber;
	/** 2パス目 CAモジュール ID*/
	private int _secondCaModuleId;
	/** 2パス目 ポート番号*/
	private int _secondPortNumber;
	/** フェイルオーバー情報 対象ポート*/
	private int _failoverInfoTargetPort;
	/** フェイルオーバー*/
	private int _failover;
	
	
	/**
	 * @return _firstCaMouduleId を戻します
	 */
	public int getFistMouduleId() {
		return _firstCaMouduleId;
	}
	/**
	 * @param mouduleId mouduleId を設定
	 */
	public void setFistCaMouduleId(int mouduleId) {
		this._firstCaMouduleId = mouduleId;
	}
	/**
	 * @return _firstPortNumber を戻します
	 */
	public int getFistPortNumber() {
		return _firstPortNumber;
	}
	/**
	 * @param portNumber portNumber を設定
	 */
	public void setFistPortNumber(int portNumber) {
		this._firstPortNumber = portNumber;
	}
	/**
	 * @return _secondCaModuleId を戻します
	 */
	public int getSecondCaModuleId() {
		return _secondCaModuleId;
	}
	/**
	 * @param caModuleId caModuleId を設定
	 */
	public void setSecondCaModuleId(int caModuleId) {
		this._secondCaModuleId = caModuleId;
	}
	/**
	 * @return _secondPortNumber を戻します
	 */
	public int getSecondPortNumber() {
		return _secondPortNumber;
	}
	/**
	 * @param portNumber portNumber を設定
	 */
	public void setSecondPortNumber(int portNumber) {
		this._secondPortNumber = portNumber;
	}
	/**
	 * @param failoverInfoTargetPor failoverInfoTargetPor を設定
	 */
	public void setFailoverInfoTargetPort(int failoverInfoTargetPor) {
		// This value decides which path getCaMouduleId and getPortNumber report.
		this._failoverInfoTargetPort = failoverInfoTargetPor;
	}
	/**
	 * @return _failoverInfoTargetPort を戻します
	 */
	public int getFailoverInfoTargetPort() {
		return _failoverInfoTargetPort;
	}
	/**
	 * @param failover failover を設定
	 */
	public void setFailover(int failover) {
		this._failover = failover;
	}
	/**
	 * @return _failover を戻します
	 */
	public int getFailover() {
		return _failover;
	}
	
	
	/**
	 * フェイルオーバー対象のCAモジュールIDを返します。
	 * @return CAモジュールID
	 */
	public int getCaMouduleId() {
		// Only a target port of 1 selects the first path; any other value, including 0, selects
		// the second.
		if (1 == _failoverInfoTargetPort) {
			return _firstCaMouduleId;
		}
		return _secondCaModuleId;
	}
	
	
	/**
	 * フェイルオーバー対象のポート番号を返します。
	 * @return ポート番号
	 */
	public int getPortNumber() {
		// Uses the same selection rule as getCaMouduleId, so the two always report the same path.
		if (1 == _failoverInfoTargetPort) {
			return _firstPortNumber;
		}
		return _secondPortNumber;
	}
	
}
