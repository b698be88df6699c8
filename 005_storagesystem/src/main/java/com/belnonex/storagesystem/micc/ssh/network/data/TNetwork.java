package com.belnonex.storagesystem.micc.ssh.network.data;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Information set in a TCP port, including its allowed IP addresses and subnet masks
 *
 *
 */
public class TNetwork {
	/** TCP Port No. */
	private int _portId;
	
	/** Flag whether TCP port No. is valid or not */
	private int _portEnabled;
	
	/** IP address of master */
	private InetAddress _masterIP;
	
	/** IP address of slave */
	private InetAddress _slaveIP;
	
	/** TCP Port subnet mask part of master */
	private InetAddress _subnetMask;
	
	/** Default router IP address part of master */
	private InetAddress _gateway;
	
	/** IP address of Primary DNS server */
	private InetAddress _primaryDNS;
	
	/** IP address of Secondary DNS server */
	private InetAddress _secondaryDNS;
	
	/** Transmission speed and duplex mode for TCP Port */
	private int _speedDeplex;
	
	/** WakeOnLan valid or invalid */
	private int _wakeOnLan;
	
	/** MAC Address of CM0 */
	private String _macAddressCM0;
	
	/** MAC Address of CM1 */
	private String _macAddressCM1;
	
	/** Allow IP setting */
	private List<TAllowIP> _allowIPList;
	
	/**
	 * The allow-IP list is created here, so addAllowIP and getAllowIPList never see null, even
	 * when no allowed addresses were parsed.
	 */
	public TNetwork() {
		_allowIPList = new ArrayList<TAllowIP>();
	}
	
	public int getPortId() {
		return _portId;
	}
	
	public void setPortId(int portId) {
		_portId = portId;
	}
	
	public int getPortEnabled() {
		return _portEnabled;
	}
	
	public void setPortEnabled(int portEnabled) {
		_portEnabled = portEnabled;
	}
	
	public InetAddress getMasterIP() {
		return _masterIP;
	}
	
	/**
	 * Returns null instead of throwing when no master address is set. The other AsHostAddess
	 * getters below follow the same pattern.
	 */
	public String getMasterIPAsHostAddess() {
		if (_masterIP == null) {
			return null;
		}
		return _masterIP.getHostAddress();
	}
	
	public void setMasterIP(InetAddress masterIP) {
		_masterIP = masterIP;
	}
	
	public InetAddress getSlaveIP() {
		return _slaveIP;
	}

	public String getSlaveIPAsHostAddess() {
		if (_slaveIP == null) {
			return null;
		}
		return _slaveIP.getHostAddress();
	}
	
	public void setSlaveIP(InetAddress slaveIP) {
		_slaveIP = slaveIP;
	}
	
	public InetAddress getSubnetMask() {
		return _subnetMask;
	}
	
	public String getSubnetMaskAsHostAddess() {
		if (_subnetMask == null) {
			return null;
		}
		return _subnetMask.getHostAddress();
	}

	public void setSubnetMask(InetAddress subnetMask) {
		_subnetMask = subnetMask;
	}
	
	public InetAddress getGateway() {
		return _gateway;
	}
	
	public String getGatewayAsHostAddess() {
		if (_gateway == null) {
			return null;
		}
		return _gateway.getHostAddress();
	}
	
	public void setGateway(InetAddress gateway) {
		_gateway = gateway;
	}
	
	public InetAddress getPrimaryDNS() {
		return _primaryDNS;
	}

	public String getPrimaryDNSAsHostAddess() {
		if (_primaryDNS == null) {
			return null;
		}
		return _primaryDNS.getHostAddress();
	}
	
	public void setPrimaryDNS(InetAddress primaryDNS) {
		_primaryDNS = primaryDNS;
	}
	
	public InetAddress getSecondaryDNS() {
		return _secondaryDNS;
	}
	
	public String getSecondaryDNSAsHostAddess() {
		if (_secondaryDNS == null) {
			return null;
		}
		return _secondaryDNS.getHostAddress();
	}

	public void setSecondaryDNS(InetAddress secondaryDNS) {
		_secondaryDNS = secondaryDNS;
	}
	
	/**
	 * This is the raw value read from a hex field. Its range and meaning are not checked here.
	 */
	public int getSpeedDeplex() {
		return _speedDeplex;
	}
	
	public void setSpeedDeplex(int speedDeplex) {
		_speedDeplex = speedDeplex;
	}
	
	public int getWakeOnLan() {
		return _wakeOnLan;
	}
	
	public void setWakeOnLan(int wakeOnLan) {
		_wakeOnLan = wakeOnLan;
	}
	
	/**
	 * MAC addresses are kept as the text read from the response, without any format check.
	 */
	public String getMacAddressCM0() {
		return _macAddressCM0;
	}
	
	public void setMacAddressCM0(String macAddressCM0) {
		_macAddressCM0 = macAddressCM0;
	}
	
	public String getMacAddressCM1() {
		return _macAddressCM1;
	}
	
	public void setMacAddressCM1(String macAddressCM1) {
		_macAddressCM1 = macAddressCM1;
	}

	/**
	 * Returns the live list, not a copy, so changes made through it alter this object.
	 */
	public List<TAllowIP> getAllowIPList() {
		return _allowIPList;
	}
	
	/**
	 * Entries keep the order in which they were added, which the parser makes the order of the
	 * response rows. Duplicates and null are not rejected here.
	 */
	public void addAllowIP(TAllowIP allowIP) {
		_allowIPList.add(allowIP);
	}
}
