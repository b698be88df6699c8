/*
 * Changes the access mode of one FCoE port over SSH. setPortMode rejects the device type and
 * validates port and mode, all before the session starts. Inside the session it confirms that the
 * port reports FCoE parameters before sending an SHostPortMode. end() runs in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetPortModeAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortRAMode;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SHostPortMode;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * FCoEポートのモード変更を実行する際に使用します。
 * 
 */
public class NOrcaFCoEPortSetPortModeAction extends NOrcaBaseAction implements
		FCoEPortSetPortModeAction {

	private static final String PARAM_PORT = "port";
	private static final String PARAM_MODE = "mode";

	@Override
	public void setPortMode(PortID portID, PortRAMode mode) throws ETLException {

		// Checked first, so an unsupported device fails before validation or any SSH work.
		if (getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("FCoEPort");
		}

		// Runs before start(), so invalid arguments never open a session.
		checkParameters(portID, mode);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		try {
			miccSshAccessor.start();
			PortInfoAccessor p = new PortInfoAccessorImpl(miccSshAccessor);

			// FC/FCoEポートの存在チェック
			if (p.getFcoeParameters(portID) == null) {
				// A port with no FCoE parameters fails here, and no mode change is sent.
				throw MsgCode2Exception.unsupportedPortType(portID);
			}

			SHostPortMode sHostPortMode = new SHostPortMode(portID, mode);

			// ホストポートのアクセスモード設定
			p.setHostPortMode(sHostPortMode);
		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 * パラメータチェック
	 * 
	 * @param portID
	 * @param mode
	 * @throws ETLException
	 */
	private void checkParameters(PortID portID, PortRAMode mode)
			throws ETLException {
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		// Both required checks come before isInvalidCA and the switch below, which would fail on a
		// null reference.
		paramUtil.checkRequiredParam(PARAM_PORT, portID);
		paramUtil.checkRequiredParam(PARAM_MODE, mode);

		if (portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portID);
		}
		// Only CA, INITIATOR and RA modes pass; any other PortRAMode constant is rejected under
		// mode.
		switch (mode) {
		case PORTRAMODE_CA:
		case PORTRAMODE_INITIATOR:
		case PORTRAMODE_RA:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_MODE,
					mode);
		}
	}
}
