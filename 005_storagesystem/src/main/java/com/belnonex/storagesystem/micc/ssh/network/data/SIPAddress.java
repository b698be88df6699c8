package com.belnonex.storagesystem.micc.ssh.network.data;

import java.net.InetAddress;

/**
 * セカンダリ IP アドレス
 */
public class SIPAddress {
	/**
	 * IP アドレス
	 */
	private InetAddress _addr;
	
	/**
	 * サブネットマスク
	 */
	private InetAddress _subnetMask;
	
	/**
	 * カスタムコンストラクタ <Br/>
	 * 何も設定しない。
	 */
	public SIPAddress() {}
	
	/**
	 * カスタムコンストラクタ <Br/>
	 * IP アドレスで初期化する。
	 * 
	 * @param addr IP アドレス
	 * @param subnetMask サブネットマスク
	 */
	public SIPAddress(InetAddress addr, InetAddress subnetMask) {
		// Both values are kept as passed, including null. The no-argument constructor leaves both
		// null.
		this._addr = addr;
		this._subnetMask = subnetMask;
	}
	
	// ========================================== Setter/Getter

	/**
	 * IP アドレス <Br/>
	 * 取得する。
	 */
	public InetAddress getIpAddress() {
		return this._addr;
	}
	
	/**
	 * IP アドレス <Br/>
	 * 設定する。
	 */
	public void setIpAddress(InetAddress ipAddress) {
		this._addr = ipAddress;
	}
	
	/**
	 * IP アドレス <Br/>
	 * 文字列表現で取得する。
	 */
	public String getHostAddress() {
		// An unset address gives null instead of a string, so callers must handle null. The subnet
		// mask getter below does the same.
		if(this._addr == null) {
			return null;
		}
		
		return this._addr.getHostAddress();
	}
	
	/**
	 * サブネットマスク <Br/>
	 * サブネットマスクを取得する。
	 */
	public InetAddress getSubnetMask() {
		return this._subnetMask;
	}
	
	/**
	 * サブネットマスク <Br/>
	 * サブネットマスクを設定する。
	 */
	public void setSubnetMask(InetAddress subnetMask) {
		this._subnetMask = subnetMask;
	}
	
	/**
	 * サブネットマスク <Br/>
	 * サブネットマスクを文字列表現で取得する。
	 */
	public String getSubnetHostAddress() {
		if(this._subnetMask == null) {
			return null;
		}
		
		return this._subnetMask.getHostAddress();
	}
}
