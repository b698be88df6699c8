/*
 * Extends the speed variant, so speed is reset to auto and the network-service hook still does
 * nothing. This class adds a slave-IP reset that empties the slave address and turns off its
 * enable flag.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

public class NetworkPortDeleteActionForSlaveAddress extends NetworkPortDeleteActionForSpeed
{

	@Override
	void initializeSlaveIPAddress(NetworkPortInfo info)
			throws ETLException
	{
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo(), getPortTypeValue());
		portInfo.setSlaveIpAddress(IPAddressUtil.getInstance().getEmptyAddress());
		// ANDing with the complement clears only the slave-IP enable bit and leaves all other
		// service bits as they were.
		portInfo.setServiceFlag(portInfo.getServiceFlag() & ~info.getSlaveIPEnable());
	}

}
