/*
 * Gathers an SNMP agent's extra settings: manager identifiers, an MIB view name, an agent name and
 * an IP address. The identifier list is created with the object and grows only through
 * addManagerNo.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * SNMPエージェント拡張設定クラス
 */
public class SSNMPAgentEnvironment {
	/**
	 * マネージャ識別子リスト
	 */
	private List<PositiveInt> _managerNoList = new ArrayList<PositiveInt>();
	/**
	 * MIB View名
	 */
	private String _viewName;
	/**
	 * エージェント名
	 */
	private String _name;
	/**
	 * IP アドレス
	 */
	private InetAddress _address;
	
	// ========================================== Setter/Getter

	public List<PositiveInt> getManagerNoList() {
		// Returns the live list, not a copy, so changes a caller makes to it show up here.
		return _managerNoList;
	}
	
	public void addManagerNo(PositiveInt managerNo) {
		// Appends in call order; duplicates and null are kept as given.
		_managerNoList.add(managerNo);
	}
	
	public String getViewName() {
		return _viewName;
	}
	
	public void setViewName(String viewName) {
		_viewName = viewName;
	}
	
	public String getName() {
		return _name;
	}
	
	public void setName(String name) {
		_name = name;
	}
	
	public InetAddress getIPAddress() {
		return _address;
	}
	
	public void setIPAddress(InetAddress address) {
		_address = address;
	}
	
	public String getHostAddress() {
		if(this._address == null) {
			return null;
		}
		
		return this._address.getHostAddress();
	}
}
