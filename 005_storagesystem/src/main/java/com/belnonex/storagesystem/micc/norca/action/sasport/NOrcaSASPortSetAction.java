/*
 * Changes the settings of one SAS CA port on an NOrca1 device. setPortInfo rejects other devices
 * and validates the request with a validator chosen for the device model. It then opens an SSH
 * session, reads the port's current SAS parameters, and refuses the change unless the port reports
 * mode 0. Only after that are the requested values copied into an SSASPort by toCLIParameters and
 * written. The session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortSetAction;
import com.belnonex.storagesystem.micc.action.sasport.SASPortValidator;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SSASPort;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

public class NOrcaSASPortSetAction extends NOrcaBaseAction implements
		ISASPortSetAction {

	/**
	 * Port mode value the device reports for a SAS CA port; a port reporting any other mode is
	 * rejected before anything is written.
	 */
	private static final int PORT_TYPE_SAS_CA = 0;

	public void setPortInfo(SASPort sasPort) throws ETLException {
		DeviceInfo deviceInfo = getDeviceInfo();
		if(!deviceInfo.isNOrca1()){
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),deviceInfo.getProductId());
		}

		SASPortValidator validator = new NOrcaSASPortValidatorFactory()
				.getInstance(getDeviceInfo().getModel());
		checkParameters(validator, sasPort);

		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			PortInfoAccessor portInfoAccessor = new PortInfoAccessorImpl(
					accessor);

			TSasPort sasParam = portInfoAccessor.getSasParameters(sasPort
					.getPortId());
			// A port that returns no SAS parameters gets the same unsupported-port-type error as a
			// port with the wrong mode.
			if(sasParam == null){
				throw MsgCode2Exception.unsupportedPortType(sasPort.getPortId());
			}
			if (sasParam.getPortMode() != PORT_TYPE_SAS_CA) {
				throw MsgCode2Exception.unsupportedPortType(sasPort.getPortId());
			}
			portInfoAccessor.setSasParameters(toCLIParameters(sasPort));
		} finally {
			accessor.end();
		}

	}

	private void checkParameters(SASPortValidator validator, SASPort sasPort)
			throws ETLException {
		// The field checks run before requiredAnotherParameter, so a malformed value is reported
		// even when it is the only field given.
		validator.requiredParameters(sasPort);
		validator.lengthOfPortId(sasPort.getPortId());

		OnOff affinityMode = sasPort.getAffinityMode();
		validator.validateAffinityMode(affinityMode);
		validator.validateResetScope(sasPort.getResetScope());
		validator.validateChipReset(sasPort.getChipReset());
		validator.validateTransferRate(sasPort.getTransferRate());
		validator.validatePairOfAffinityAndHostResponse(affinityMode,
				sasPort.getHostResponseNo());
		validator.requiredAnotherParameter(sasPort);

	}

	private SSASPort toCLIParameters(SASPort sasPort) {
		SSASPort ssasPort = new SSASPort();
		// Fields left null in the request are copied as null.
		ssasPort.setPortId(sasPort.getPortId());
		ssasPort.setAffinityMode(sasPort.getAffinityMode());
		ssasPort.setHostResponseNo(sasPort.getHostResponseNo());
		ssasPort.setResetScope(sasPort.getResetScope());
		ssasPort.setChipReset(sasPort.getChipReset());
		ssasPort.setTransferRate(sasPort.getTransferRate());

		return ssasPort;
	}

}
