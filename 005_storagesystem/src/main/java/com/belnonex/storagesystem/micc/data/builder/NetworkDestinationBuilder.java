/*
 * Pairs an IP address with a subnet mask and copies both, null or not, into a new
 * DestinationIPAddress.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.DestinationIPAddress;

import java.net.InetAddress;

public class NetworkDestinationBuilder {
	private InetAddress _ipAddress;
	private InetAddress _subnetMask;

	public void setIPAddress(InetAddress address) {
		_ipAddress = address;
	}

	public void setSubnetMask(InetAddress address) {
		_subnetMask = address;
	}

	public DestinationIPAddress buildDestinationIPAddress() {
		DestinationIPAddress destIpAddr = new DestinationIPAddress();
		destIpAddr.setIpAddress(_ipAddress);
		destIpAddr.setSubnetMask(_subnetMask);
		return destIpAddr;
	}
}
