package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * Basic information set in TRAP
 *
 *
 */
public class TTrap {
	
	/** SNMP trap No. */
	private PositiveInt _trapNo;

	/** SNMP version */
	private int _snmpVersion;
	
	/** SNMP manager No. */
	private PositiveInt _managerNo;
	
	/** IP address of SNMP trap manager concerned */
	private InetAddress _ipAddress;
	
	/** Community name */
	private String _communityName;

	/** Name of SNMPv3 user */
	private String _username;

	/** Port number of SNMP trap manager concerned */
	private int _portNo;
	
	/**
	 * Acquire SNMP trap No.
	 * @return Acquired SNMP trap No.
	 */
	public PositiveInt getTrapNo() {
		// Null until setTrapNo is called. The setter wraps the int on every call, so each call
		// replaces the previous instance.
		return _trapNo;
	}

	/**
	 * Set SNMP trap No.
	 * @param trapNo SNMP trap No.
	 */
	public void setTrapNo(int trapNo) {
		// Takes a plain int but stores a new PositiveInt, so whatever that constructor checks
		// applies at set time, not at read time.
		_trapNo = new PositiveInt(trapNo);
	}

	/**
	 * Obtain SNMP version
	 * @return Acquired SNMP version
	 */
	public int getSnmpVersion() {
		return _snmpVersion;
	}

	/**
	 * Set SNMP version
	 * @param snmpVersion Set SNMP version
	 */
	public void setSnmpVersion(int snmpVersion) {
		_snmpVersion = snmpVersion;
	}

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
	public void setManagerNo(int managerNo) {
		// Wraps the int the same way setTrapNo does. The getter returns the PositiveInt, not the
		// int passed in.
		_managerNo = new PositiveInt(managerNo);
	}

	/**
	 * Acquire IP address of SNMP trap manager
	 * @return Acquired IP address of SNMP trap manager
	 */
	public InetAddress getIpAddress() {
		return _ipAddress;
	}

	/**
	 * Set IP address of SNMP trap manager
	 * @param ipAddress IP address of SNMP trap manager
	 */
	public void setIpAddress(InetAddress ipAddress) {
		_ipAddress = ipAddress;
	}

	/**
	 * Acquire community name
	 * @return Acquired community name
	 */
	public String getCommunityName() {
		return _communityName;
	}

	/**
	 * Set community name
	 * @param communityName communityName
	 */
	public void setCommunityName(String communityName) {
		// Both the community name and the user name are stored for every trap. This class does not
		// pick one by SNMP version.
		_communityName = communityName;
	}

	/**
	 * Acquire name of SNMPv3 user
	 * @return Acquired name of SNMPv3 user
	 */
	public String getUsername() {
		return _username;
	}

	/**
	 * Set name of SNMPv3 user
	 * @param username Set name of SNMPv3 user
	 */
	public void setUsername(String username) {
		_username = username;
	}

	/**
	 * Acquire port number of SNMP trap manager
	 * @return Acquired port number of SNMP trap manager
	 */
	public int getPortNo() {
		return _portNo;
	}

	/**
	 * Set port number of SNMP trap manager
	 * @param portNo Port number of SNMP trap manager
	 */
	public void setPortNo(int portNo) {
		// Stored as parsed, with no port range check.
		_portNo = portNo;
	}

}
