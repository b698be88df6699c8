/*
 * Holds one port's firewall flags, keyed by an integer port id. The flags cover HTTP, HTTPS,
 * Telnet, SSH, ICMP, maintenance secure, SNMP and maintenance. All are primitive, so none can be
 * null: an unset flag reads false and an unset id reads 0.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

public class TFirewall {

	/**
	 * Defaults to 0 when never set, so 0 cannot mark a missing id.
	 */
	private int _portId;
	private boolean _http;
	private boolean _https;
	private boolean _telnet;
	private boolean _ssh;
	private boolean _icmp;
	private boolean _maintenanceSecure;
	private boolean _snmp;
	/**
	 * Separate from the maintenance secure flag; each is set and read on its own.
	 */
	private boolean _maintenance;
	
	public void setPortId(int portId) {
		_portId = portId;
	}
	
	public int getPortId(){
		return _portId;
	}
	
	public boolean isHttp() {
		return _http;
	}
	public void setHttp(boolean http) {
		_http = http;
	}

	public boolean isHttps() {
		return _https;
	}
	public void setHttps(boolean https) {
		_https = https;
	}

	public boolean isTelnet() {
		return _telnet;
	}
	public void setTelnet(boolean telnet) {
		_telnet = telnet;
	}

	public boolean isSsh() {
		return _ssh;
	}
	public void setSsh(boolean ssh) {
		_ssh = ssh;
	}

	public boolean isIcmp() {
		return _icmp;
	}
	public void setIcmp(boolean icmp) {
		_icmp = icmp;
	}

	public boolean isMaintenanceSecure() {
		return _maintenanceSecure;
	}
	public void setMaintenanceSecure(boolean maintenanceSecure) {
		_maintenanceSecure = maintenanceSecure;
	}
	
	public boolean isSnmp() {
		return _snmp;
	}
	public void setSnmp(boolean snmp) {
		_snmp = snmp;
	}
	
	public boolean isMaintenance() {
		return _maintenance;
	}
	/**
	 * Like the other setters it stores the value directly, with no link to the other flags.
	 */
	public void setMaintenance(boolean maintenance) {
		_maintenance = maintenance;
	}	
}
