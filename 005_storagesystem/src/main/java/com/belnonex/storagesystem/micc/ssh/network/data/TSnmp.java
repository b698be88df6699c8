package com.belnonex.storagesystem.micc.ssh.network.data;

/**
 * Basic information set in SNMP
 *
 *
 */
public class TSnmp {
	
	/** Flag whether set in SNMP is valid or not */
	private int _enabled;
	
	/** Port number of the manager in case of sending Trap */
	private int _port;
	
	/** Permission/prohibition of the sending flag of Trap */
	private int _authenticationFailure;
	
	/** It is an information to identify the device on SNMPv3, which is a unique numerical value. */
	private String _engineId;
	
	/**
	 * Acquire the flag whether SNMP is valid or not
	 * @return Flag whether SNMP is valid or not
	 */
	public int getEnabled() {
		return _enabled;
	}
	
	/**
	 * Set the flag whether SNMP is valid or not
	 * @param enabled Flag whether SNMP is valid or not
	 */
	public void setEnabled(int enabled) {
		// Flags and the port are stored as the raw ints parsed from hex fields. No range check or
		// mapping to a boolean happens here.
		_enabled = enabled;
	}
	
	/**
	 * Acquire the port number of the manager in case of sending Trap
	 * @return Acquired port number of the manager in case of sending Trap
	 */
	public int getPort() {
		return _port;
	}

	/**
	 * Set the port number of the manager in case of sending Trap
	 * @param port Set port number of the manager in case of sending Trap
	 */
	public void setPort(int port) {
		// Not limited to the valid port range; any int is kept.
		_port = port;
	}

	/**
	 * Acquire the permission/prohibition of the sending flag of Trap
	 * @return Acquired permission/prohibition of the sending flag of Trap
	 */
	public int getAuthenticationFailure() {
		return _authenticationFailure;
	}
	
	/**
	 * Set the permission/prohibition of the sending flag of Trap
	 * @param authenticationFailure Set permission/prohibition of the sending flag of Trap
	 */
	public void setAuthenticationFailure(int authenticationFailure) {
		_authenticationFailure = authenticationFailure;
	}
	
	/**
	 * Acquire the information to identify the device on SNMPv3
	 * @return Acquired information to identify the device on SNMPv3
	 */
	public String getEngineId() {
		return _engineId;
	}
	
	/**
	 * Set the information to identify the device on SNMPv3
	 * @param engineId Set information to identify the device on SNMPv3
	 */
	public void setEngineId(String engineId) {
		// Kept as the text read from the response. No numeric conversion or uniqueness check is
		// done here.
		_engineId = engineId;
	}
	
}
