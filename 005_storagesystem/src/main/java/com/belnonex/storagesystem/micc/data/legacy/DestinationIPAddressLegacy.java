/*
 * Wraps a DestinationIPAddress and turns its IP address and subnet mask into text through the
 * shared IPAddressUtil instance. Unlike the other views, no LegacyUtil default is applied here, so
 * what a null address gives depends entirely on getHostAddress.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

public class DestinationIPAddressLegacy {

	private DestinationIPAddress _value;

	private IPAddressUtil _util = IPAddressUtil.getInstance();


	public DestinationIPAddressLegacy(final DestinationIPAddress address) {
		_value = address;
	}


	public String getNetworkAddress() {
		return _util.getHostAddress(_value.getIpAddress());
	}


	public String getSubnetMask() {
		return _util.getHostAddress(_value.getSubnetMask());
	}


	public DestinationIPAddress getDestinationIPAddress() {
		return _value;
	}

}
