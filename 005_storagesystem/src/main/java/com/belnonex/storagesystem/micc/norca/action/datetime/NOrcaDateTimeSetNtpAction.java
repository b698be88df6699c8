/*
 * Turns NTP on with a given server and LAN port. The arguments are checked first. Then an SSH
 * session is opened and an NTP record with the switch ON, the server and the port is sent. The
 * session is ended in a finally block, so it closes even if the send fails.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.datetime.IDateTimeSetNtpAction;
import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.SNTP;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * <p>
 * This class is an action to set the NTP (Network Time Protocol) setting.
 * </p>
 * 
 */
public class NOrcaDateTimeSetNtpAction extends NOrcaBaseAction implements IDateTimeSetNtpAction {

	private static final String PARAM_SERVER = "server";

	private static final String PARAM_PORT = "port";

	@Override
	public void set(String server, LANPort port) throws ETLException {
		// The server is only checked for presence; its text is passed to the record as given.
		checkParameters(server, port);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
		try {
			miccSshAccessor.start();

			NetworkInfoAccessor networkInfoAccessor = new NetworkInfoAccessorImpl(miccSshAccessor);

			SNTP sNtp = new SNTP();
			sNtp.setNtp(OnOff.ON);
			sNtp.setNtpServer(server);
			sNtp.setLanPort(port);

			networkInfoAccessor.setNtp(sNtp);
		} finally {
			miccSshAccessor.end();
		}
	}

	private void checkParameters(String server, LANPort port) throws ETLException {

		ParameterUtilities pu = ParameterUtilities.getInstance();

		pu.checkRequiredParam(PARAM_SERVER, server);
		pu.checkRequiredParam(PARAM_PORT, port);

		// The port must be recognised by LANPort.exists; this check runs after the presence check
		// because it calls port.value().
		validatePort(port);
	}

	private void validatePort(LANPort port) throws ETLException {
		if (!LANPort.exists(port.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT, port);
		}
	}
}
