package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * 保守 WS 毎に設定可能な SNMP の情報クラス
 */
public class TCommunityProfileDetail {
	
	/**
	 * 有効マネージャ識別子
	 */
	private PositiveInt _validManagerNo;
	/**
	 * 有効マネージャ IP アドレス
	 */
	private InetAddress _validManagerIp;

	// ========================================== Setter/Getter

	/**
	 * 有効マネージャ識別子 <Br/>
	 * 設定する。
	 */
	public void setValidManagerNo(int validManagerNo) {
		// Builds a new PositiveInt from the plain int on each call. getValidManagerNo returns null
		// until this has run.
		this._validManagerNo = new PositiveInt(validManagerNo);
	}

	/**
	 * 有効マネージャ識別子 <Br/>
	 * 取得する。
	 */
	public PositiveInt getValidManagerNo() {
		return this._validManagerNo;
	}

	/**
	 * 有効マネージャ IP アドレス <Br/>
	 * 設定する。
	 */
	public void setValidManagerIp(InetAddress validManagerIp) {
		this._validManagerIp = validManagerIp;
	}
	
	/**
	 * 有効マネージャ IP アドレス <Br/>
	 * 取得する。
	 */
	public InetAddress getValidManagerIp() {
		return this._validManagerIp;
	}
}
