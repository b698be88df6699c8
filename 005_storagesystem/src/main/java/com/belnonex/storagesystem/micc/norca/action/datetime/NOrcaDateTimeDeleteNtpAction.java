/*
 * Turns off NTP time synchronisation on the device. It opens an SSH session and sends an NTP
 * record with the switch set to OFF through the network accessor. The session is ended in a
 * finally block, so it is closed even if the send fails.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeDeleteNtpAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SNTP;

/**
 * <p>
 * This class is an action to delete the NTP (Network Time Protocol) setting.
 * </p>
 * 
 */
public class NOrcaDateTimeDeleteNtpAction extends NOrcaBaseAction implements IDateTimeDeleteNtpAction {

	@Override
	public void delete() throws ETLException {
		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();
			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);
			SNTP sNtp = new SNTP();
			// Only the switch is set, unlike the NTP set action, which also fills in a server and
			// a LAN port.
			sNtp.setNtp(OnOff.OFF);
			networkInfoAccessor.setNtp(sNtp);
		} finally {
			miccSshAccessor.end();
		}
	}
}
