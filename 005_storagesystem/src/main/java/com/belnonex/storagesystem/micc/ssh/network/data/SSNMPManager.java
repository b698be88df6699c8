/*
 * Pairs an SNMP manager identifier with the IP address traps are sent to. The address can be set
 * but is read back only as text.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * SNMPマネージャの設定クラス
 */
public class SSNMPManager {
	/**
	 * マネージャ識別子
	 */
	private PositiveInt _managerNo;
	/**
	 * トラップ送信先 IP アドレス
	 */
	private InetAddress _address;
	
	// ========================================== Setter/Getter

	public PositiveInt getManagerNo() {
		return _managerNo;
	}
	
	public void setManagerNo(PositiveInt managerNo) {
		_managerNo = managerNo;
	}
	
	public String getHostAddress() {
		if(this._address == null) {
			return null;
		}
		
		return this._address.getHostAddress();
	}
	
	public void setAddress(InetAddress address) {
		_address = address;
	}
}
