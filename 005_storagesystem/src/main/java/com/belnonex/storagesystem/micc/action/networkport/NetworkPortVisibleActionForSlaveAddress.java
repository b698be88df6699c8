/*
 * Speed-capable display read action that also reports the slave IP address. It reads the port's
 * service flag and copies the stored slave address into the result only when the slave-enable bits
 * are all set. Otherwise the empty default from initialization is left in place.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;

import java.net.UnknownHostException;

/**
 * Slave IP Address対応の NetworkPortVisibleActionForSpeedクラス。
 * 
 */
public class NetworkPortVisibleActionForSlaveAddress extends NetworkPortVisibleActionForSpeed {
	/**
	 * {@inheritDoc}
	 */
	@Override
	void setSlaveAddress(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException {
		UserPortInfo iodata = networkPortInfo.getPortInfo(getDeviceInfo(), getPortTypeValue());
		int serviceFlag = iodata.getServiceFlag();
		int serviceSlaveIpEnable = networkPortInfo.getSlaveIPEnable();
		// All bits of the enable mask must be present; e.g. flag 0b1101 with mask 0b1000 is
		// enabled, 0b0101 is not.
		boolean slaveIpEnable = (serviceFlag & serviceSlaveIpEnable) == serviceSlaveIpEnable;
		if (slaveIpEnable) {
			try {
				// Converted through the address text into the InternetAddress type the result
				// holds; the conversion exception is rethrown unchecked.
				result.setSlaveAddress(InternetAddress.getByName(iodata.getSlaveIpAddress().getHostAddress()));
			} catch (UnknownHostException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
