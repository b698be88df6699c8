/*
 * Carries one LAN port's firewall settings: its port type plus on/off flags for HTTP, HTTPS,
 * Telnet, SSH, the maintenance secure port, ICMP and SNMP. Each flag is a Boolean, so null marks a
 * value that was never set and is distinct from false. Setters and getters only store and return
 * fields, with no checks between them.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.action.networkport.PortType;

public class SFirewall {
	/**
	 * LANポート
	 */
	private PortType _portType;
	/**
	 * HTTPポート有効、無効
	 */
	private Boolean _httpPortEnable;
	/**
	 * HTTPSポート有効、無効
	 */
	private Boolean _httpSecurePortEnable;
	/**
	 * Telnetポート有効、無効
	 */
	private Boolean _telnetPortEnable;
	/**
	 * SSHポート有効、無効
	 */
	private Boolean _sshPortEnable;
	/**
	 * 保守セキュアポート有効、無効
	 */
	private Boolean _maintenanceSecurePortEnable;
	/**
	 * ICMPポート有効、無効
	 */
	private Boolean _icmpPortEnable;
	/**
	 * SNMPポート有効、無効
	 */
	private Boolean _snmpPortEnable;
	
	// ========================================== Setter/Getter

	public PortType getPortType() {
		return _portType;
	}
	
	/**
	 * Only one port type is held, so settings for two ports need two instances.
	 */
	public void setPortType(PortType portType) {
		_portType = portType;
	}

	/**
	 * Returns null, not false, while the flag is unset; assigning that to a boolean throws
	 * NullPointerException.
	 */
	public Boolean getHttpPortEnable(){
		return _httpPortEnable;
	}
	
	public void setHttpPortEnable(Boolean httpPortEnable) {
		_httpPortEnable = httpPortEnable;
	}
	
	public Boolean getHttpSecurePortEnable(){
		return _httpSecurePortEnable;
	}
	
	public void setHttpSecurePortEnable(Boolean httpSecurePortEnable) {
		_httpSecurePortEnable = httpSecurePortEnable;
	}
	
	public Boolean getTelnetPortEnable(){
		return _telnetPortEnable;
	}
	
	public void setTelnetPortEnable(Boolean telnetPortEnable) {
		_telnetPortEnable = telnetPortEnable;
	}
	
	public Boolean getSshPortEnable(){
		return _sshPortEnable;
	}
	
	public void setSshPortEnable(Boolean sshPortEnable) {
		_sshPortEnable = sshPortEnable;
	}
	
	/**
	 * Separate from the HTTPS and SSH flags; each flag is set and read on its own.
	 */
	public Boolean getMaintenanceSecurePortEnable(){
		return _maintenanceSecurePortEnable;
	}
	
	public void setMaintenanceSecurePortEnable(Boolean maintenanceSecurePortEnable) {
		_maintenanceSecurePortEnable = maintenanceSecurePortEnable;
	}
	
	public Boolean getIcmpPortEnable(){
		return _icmpPortEnable;
	}
	
	public void setIcmpPortEnable(Boolean icmpPortEnable) {
		_icmpPortEnable = icmpPortEnable;
	}
	
	/**
	 * Like every flag here it may be null; Boolean.TRUE.equals(getSnmpPortEnable()) treats unset
	 * as off.
	 */
	public Boolean getSnmpPortEnable(){
		return _snmpPortEnable;
	}
	
	public void setSnmpPortEnable(Boolean snmpPortEnable) {
		_snmpPortEnable = snmpPortEnable;
	}
}
