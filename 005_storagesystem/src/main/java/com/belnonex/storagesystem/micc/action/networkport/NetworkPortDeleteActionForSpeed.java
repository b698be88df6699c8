/*
 * Resets only the port speed, setting the Ethernet mode to automatic speed and duplex. The
 * network-service and slave-IP hooks are left empty here, and subclasses may fill them in.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;

public class NetworkPortDeleteActionForSpeed extends NetworkPortDeleteAction
{

	@Override
	void initializeNetworkService(NetworkPortInfo info)
			throws ETLException
	{
		// nothing
	}

	@Override
	void initializeSpeed(UserPortInfo info)
	{
		// The mode is stored as the int value of the speed and duplex constant, not as the enum
		// itself.
		info.setEthernetMode(SpeedDuplex.SD_AUTO.intValue());
	}

	@Override
	void initializeSlaveIPAddress(NetworkPortInfo info)
			throws ETLException
	{
		// nothing
	}
}
