/*
 * Resets a network port's service settings for a delete action. The network-service hook clears
 * one acceptable address and mask slot to the empty address and sets the HTTP port to 80. It also
 * turns on the HTTP and ping service flags. The speed and slave-IP hooks do nothing.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;

public class NetworkPortDeleteActionForService extends NetworkPortDeleteAction
{

	@Override
	void initializeNetworkService(NetworkPortInfo info)
			throws ETLException
	{
		UserPortInfo portInfo = info.getPortInfo(getDeviceInfo(), getPortTypeValue());

		InetAddress emptyAddress = IPAddressUtil.getInstance().getEmptyAddress();
		portInfo.setAcceptableIpAddress(info.getDstAddressMaxCount(), emptyAddress);
		portInfo.setAcceptableSubnetMask(info.getDstAddressMaxCount(), emptyAddress);
		portInfo.setHttpPortNo(80);
		// OR keeps every service bit already set and adds the HTTP and ping enable bits from the
		// port info.
		portInfo.setServiceFlag(portInfo.getServiceFlag() | info.getServiceHttpEnable() | info.getServicePingEnable());
	}

	@Override
	void initializeSpeed(UserPortInfo info)
	{
		// nothing
	}

	@Override
	void initializeSlaveIPAddress(NetworkPortInfo info)
			throws ETLException
	{
		// nothing
	}

}
