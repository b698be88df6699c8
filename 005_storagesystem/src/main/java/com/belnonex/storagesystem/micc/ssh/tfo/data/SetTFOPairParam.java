/*
 * Carries the port number, host number and host name for set tfo-pair; TFOInfoAccessorImpl fills
 * it and SetTFOPairBuilder reads it.
 */
package com.belnonex.storagesystem.micc.ssh.tfo.data;

public class SetTFOPairParam {
	private String _port_number;
	/**
	 * When both host fields are set, the builder uses this one and ignores the host name.
	 */
	private String _host_number;
	private String _host_name;

	public String getPortNumber() {
		return _port_number;
	}

	public void setPortNumber(String portNumber) {
		_port_number = portNumber;
	}

	public String getHostNumber() {
		return _host_number;
	}

	public void setHostNumber(String hostNumber) {
		_host_number = hostNumber;
	}

	public String getHostName() {
		return _host_name;
	}

	public void setHostName(String hostName) {
		_host_name = hostName;
	}
}
