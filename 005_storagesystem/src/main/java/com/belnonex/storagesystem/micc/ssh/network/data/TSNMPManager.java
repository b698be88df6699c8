package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * SNMP manager IP address
 *
 */
public class TSNMPManager {
	
	/** SNMP manager No. */
	private PositiveInt _managerNo;
	
	/** IP address of the correspondent SNMP manager */
	private InetAddress _address;

	/**
	 * Acquire SNMP manager No.
	 * @return Acquired SNMP manager No.
	 */
	public PositiveInt getManagerNo() {
		return _managerNo;
	}

	/**
	 * Set SNMP manager No.
	 * @param managerNo Set SNMP manager No.
	 */
	public void setManagerNo(PositiveInt managerNo) {
		// Takes an already-built PositiveInt and stores it as given, unlike TTrap, whose setter
		// wraps a raw int. Passing null leaves the number unset.
		_managerNo = managerNo;
	}

	/**
	 * Acquire IP address of the correspondent SNMP manager
	 * @return Acquired IP address
	 */
	public InetAddress getAddress() {
		// Null until setAddress is called.
		return _address;
	}

	/**
	 * Set IP address of the correspondent SNMP manager
	 * @param address Set IP address of the correspondent SNMP manager
	 */
	public void setAddress(InetAddress address) {
		_address = address;
	}

}
