/*
 * Reads one SAS CA port on an NOrca1 device over a single SSH session and returns it as a SASPort.
 * getPortInfo rejects other devices and bad port IDs before it connects. It then reads the port's
 * SAS parameters and converts them with NOrcaSASPortConverter and a HostResponseConverter built
 * for the device. Host-response fields are filled only when host affinity is off, and the WWN
 * comes from the machine FRU data when that entry is a SAS port. The accessor is ended in a
 * finally block, so the session closes whether the reads succeed or throw.
 */
package com.belnonex.storagesystem.micc.norca.action.sasport;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.HostResponseConverter;
import com.belnonex.storagesystem.micc.action.HostResponseConverterFactory;
import com.belnonex.storagesystem.micc.action.sasport.ISASPortVisibleDetailAction;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSASPortConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCAPortInfo;
import com.belnonex.storagesystem.micc.ssh.machine.data.TCASasPortInfo;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.TSasPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of {@link ISASPortVisibleDetailAction} in NOrca.
 * 
 */
public class NOrcaSASPortVisibleDetailAction extends NOrcaBaseAction implements
		ISASPortVisibleDetailAction {

	/**
	 * Parameter name reported in validation errors about the port ID.
	 */
	private static final String PARAM_PORT = "port";

	/**
	 * Port mode value that marks a SAS CA port; a port reporting any other mode is rejected as an
	 * unsupported port type.
	 */
	private static final int PORT_TYPE_SAS_CA = 0;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public SASPort getPortInfo(PortID portId) throws ETLException {
		DeviceInfo deviceInfo = getDeviceInfo();
		// The device check runs before parameter validation, so on a non-NOrca1 device the
		// unsupported-device error wins over a bad port ID.
		if (!deviceInfo.isNOrca1()) {
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),
					deviceInfo.getProductId());
		}
		checkParameters(portId);
		MiccSshAccessor accessor = getMiccSshAccessor();
		SASPort sasPort = new SASPort();
		try {
			// start must come before every accessor-based read below; the matching end is in the
			// finally block.
			accessor.start();
			TSasPort sasPortInfo = new PortInfoAccessorImpl(accessor)
					.getSasParameters(portId);
			// A missing SAS parameter record and a non-CA port mode raise the same
			// unsupported-port-type error for the requested ID.
			if (sasPortInfo == null) {
				throw MsgCode2Exception.unsupportedPortType(portId);
			}
			if (sasPortInfo.getPortMode() != PORT_TYPE_SAS_CA) {
				throw MsgCode2Exception.unsupportedPortType(portId);
			}
			NOrcaSASPortConverter converter = new NOrcaSASPortConverter();

			sasPort.setUnseparatedPort(false);
			sasPort.setPortId(sasPortInfo.getPortId());
			sasPort.setPortType(converter.getSASPortType(sasPortInfo
					.getPortMode()));
			sasPort.setTransferRate(converter.getSASTransferRate(sasPortInfo
					.getTransferRate()));
			OnOff affinityMode = converter.getAffinityModeForDetail(sasPortInfo
					.getEnableHostAffinity());
			sasPort.setAffinityMode(affinityMode);

			HostResponseConverter hostResponseConverter = getHostResponseConverter();
			// With affinity on, the host response number, name and specific mode are nulled and no
			// affinity query is made; the usable flag is left untouched in that branch.
			if (OnOff.isOn(affinityMode)) {
				sasPort.setHostResponseNo(null);
				sasPort.setHostResponseName(null);
				sasPort.setHostSpecificMode(null);
			} else {
				sasPort.setHostResponseNo(sasPortInfo.getHostRespNo());
				AffinityInfoAccessor affinityInfoAccessor = new AffinityInfoAccessorImpl(
						accessor);
				// The affinity accessor takes a list, so the single host response number is
				// wrapped in a one-element list, and only the first returned detail is used.
				List<PositiveInt> hostResonseNoList = new ArrayList<PositiveInt>();
				hostResonseNoList.add(sasPortInfo.getHostRespNo());
				List<THostResponseDetail> hostResponsesInfoList = affinityInfoAccessor
						.getHostResponse(hostResonseNoList);
				// When no detail comes back, the host response number set above is kept, but the
				// response is marked unusable and its name and mode are nulled.
				if (hostResponsesInfoList.isEmpty()) {
					sasPort.setHostResponseUsable(false);
					sasPort.setHostResponseName(null);
					sasPort.setHostSpecificMode(null);
				} else {
					THostResponseDetail hostResponseDetail = hostResponsesInfoList
							.get(0);
					sasPort.setHostResponseUsable(true);
					// The name comes from the port record, while the specific mode is converted
					// from the detail's option mode.
					sasPort.setHostResponseName(sasPortInfo.getHostRespName());
					sasPort.setHostSpecificMode(hostResponseConverter
							.getHostSpecificMode(hostResponseDetail
									.getOptionMode()));
				}
			}
			// Set on both affinity branches, using the same converter instance as the
			// specific-mode conversion.
			sasPort.setHostSpecificModeSupported(hostResponseConverter
					.isHostSpecificModeSupported());
			sasPort.setResetScope(converter.getResetScope(sasPortInfo
					.getResetScope()));
			sasPort.setChipReset(converter.getReserveCancel(sasPortInfo
					.getReserveCancel()));

			MachineInfoAccessorImpl machineInfoAccessor = new MachineInfoAccessorImpl(
					accessor);
			TCAPortInfo caPortInfo = machineInfoAccessor.getFruCe(sasPortInfo
					.getPortId());
			// getFruCe may return null or an entry that is not a SAS port; in either case the WWN
			// stays unset, and the cast is reached only after the type check.
			if (caPortInfo != null && PortType.SAS.equals(caPortInfo.getPortType())) {
				TCASasPortInfo tSasPortInfo = (TCASasPortInfo)caPortInfo;
				sasPort.setWwn(tSasPortInfo.getPortWwn());
			}
		} finally {
			accessor.end();
		}
		return sasPort;
	}

	private void checkParameters(PortID portId) throws ETLException {
		ParameterUtilities.getInstance().checkRequiredParam(PARAM_PORT, portId);
		// Runs after the required-parameter check; IDs that isInvalidCA flags fail with an
		// invalid-value error naming "port".
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portId);
		}
	}

	/**
	 * Builds a fresh converter from the current device info on each call; getPortInfo calls it
	 * once and reuses the result.
	 */
	private HostResponseConverter getHostResponseConverter() {
		DeviceInfo deviceInfo = getDeviceInfo();
		HostResponseConverterFactory factory = new HostResponseConverterFactory(
				deviceInfo);
		return factory.createInstance();
	}
}
