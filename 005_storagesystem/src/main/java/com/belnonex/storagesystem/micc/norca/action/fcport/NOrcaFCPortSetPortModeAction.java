/*
 * Changes the host port mode of one FC port through the SSH session supplied by the base action.
 * setPortMode starts the session and reads the device support flag. It then validates the port and
 * mode against that flag, confirms the port has FC parameters, and only then sends the new mode as
 * an SHostPortMode. Validation runs inside the session because the support flag comes from the
 * device. The finally block ends the session whether the call succeeds or any step throws.
 */
package com.belnonex.storagesystem.micc.norca.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcport.FCPortSetPortModeAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * The Class NOrcaFCPortSetPortModeAction.
 */
public class NOrcaFCPortSetPortModeAction extends NOrcaBaseAction implements
		FCPortSetPortModeAction {

	/** The Constant PARAM_PORT. */
	private static final String PARAM_PORT = "port";

	/** The Constant PARAM_MODE. */
	private static final String PARAM_MODE = "mode";

	@Override
	public void setPortMode(PortID _portID, PortRAMode _portRaMode)
			throws ETLException {
		// Declared outside the try so the finally block can end the same accessor that was
		// started.
		MiccSshAccessor msAccessor = this.getMiccSshAccessor();
		try {

			msAccessor.start();

			// Check Support flag
			NOrcaSshAccessor sshAccessor = NOrcaSshAccessorImpl
					.newInstance(msAccessor);
			// Parameter checks must follow start(), because whether CARA mode is allowed depends
			// on the flag read from the device.
			this.checkParameters(_portID, _portRaMode, sshAccessor
					.getSupportFlag());

			// Check that the port is an FC port
			PortInfoAccessor portInfoAccessor = sshAccessor
					.getPortInfoAccessor();
			// A null FC parameter record means the port is not an FC port, so nothing is written
			// for it.
			if (portInfoAccessor.getFCParameter(_portID) == null) {
				throw MsgCode2Exception.unsupportedPortType(_portID);
			}

			// Update
			SHostPortMode sHostPortMode = new SHostPortMode(_portID,
					_portRaMode);
			portInfoAccessor.setHostPortMode(sHostPortMode);

		} finally {
			msAccessor.end();
		}

	}

	/**
	 * Check parameters.
	 *
	 * @param _portID
	 *            the port ID
	 * @param _portRA
	 *            the port RA
	 * @param _flag
	 *            the flag
	 * @throws ETLException
	 *             the ETL exception
	 */
	private void checkParameters(PortID _portID, PortRAMode _portRA,
			SupportFlag _flag) throws ETLException {

		ParameterUtilities util = ParameterUtilities.getInstance();
		util.checkRequiredParam(PARAM_PORT, _portID);
		util.checkRequiredParam(PARAM_MODE, _portRA);

		// CA port check
		if (_portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					_portID);
		}

		// CA and RA pass regardless of the support flag, and CARA passes only when the device
		// reports CARA port support. Any other enum value is rejected as invalid.
		switch (_portRA) {

		case PORTRAMODE_CA:
		case PORTRAMODE_RA:
			break;
		case PORTRAMODE_CARA:
			if (_flag.isCARAPortSupported() == false) {
				throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_MODE);
			}
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_MODE,
					_portRA);
		}

	}

}
