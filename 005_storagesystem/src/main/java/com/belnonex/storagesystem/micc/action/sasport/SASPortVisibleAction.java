/*
 * Lists the SAS ports of a device. getPortInfoList rejects non-SAS models first, then builds one
 * SASPort for each port ID that CA information reports as valid. CAInformation is created lazily,
 * once per action instance, and reused for both the valid-port map and the port ID list. Its
 * undefined-port setting comes from ETLProperty.
 */
package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.NIMValueConverter;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** (ONLY FOR SAS MODEL) SASPort Visible */
public class SASPortVisibleAction
extends BaseAction
implements ISASPortVisibleAction {
	/**
	 * Null until the first getCaInformation call. After that it is cached for the life of this
	 * action.
	 */
	private CAInformation _caInformation;

	/** {@inheritDoc} */
	@Override
	public List<SASPort> getPortInfoList() throws ETLException {
		DeviceInfo deviceInfo  = this.getDeviceInfo();
		requireSasModel(deviceInfo.getModel(), deviceInfo);

		return getSASPortList();
	}

	/**
	 * Function for device model is require SAS.
	 * @param model the device model
	 * @param deviceInfo the target device information
	 * @throws ETLException all process error
	 */
	private void requireSasModel(Model model, DeviceInfo deviceInfo)
	throws ETLException {
		if (!model.isSASType()) {
			throw MsgCode2Exception.unsupportedDevice(
					deviceInfo.getAddress(),
					deviceInfo.getProductId());
		}
	}

	private CAInformation getCaInformation() throws ETLException {
		if (_caInformation == null) {
			CAInformationFactory factory = CAInformationFactory.getInstance();
			_caInformation = factory.create(this.getDeviceInfo());

			// The flag is set right after creation, before any caller uses the instance. This way
			// createValidPortMap and getPortIDList see it on the first call.
			boolean compatible = ETLProperty.getInstance().getCompatibleUndefinedPortView();
			_caInformation.setIncludeUndefinedPort(compatible);
		}
		return _caInformation;
	}

	private List<SASPort> getSASPortList() throws ETLException {
		List<SASPort> sasPortList = new ArrayList<SASPort>();

		NIMValueConverter converter = new NIMValueConverter();
		// Read once, outside the loop, because the same value applies to every port.
		boolean isSinglePortModel = this.getDeviceInfo().getMachineId().isSinglePortModel();

		// The map is built once, so each port ID in the loop is found by lookup.
		Map<PortID, PortInfo> validPortMap = this.getCaInformation().createValidPortMap();

		for (PortID portId : this.getCaInformation().getPortIDList()) {
			PortInfo portInfo = validPortMap.get(portId);
			// IDs in the port list with no entry in the valid map are left out. For that reason
			// the result can be shorter than getPortIDList.
			if (portInfo == null) {
				continue;
			}
			SASPort port = new SASPort();
			port.setPortId(portId);

			port.setSinglePortModel(isSinglePortModel);

			// Always the inverse of the single-port flag set just above.
			port.setUnseparatedPort(!isSinglePortModel);

			port.setPortStatus(portInfo.getPortRawStatus());

			// A valid port that is not a SAS port is still added. It has ID, flags and status, but
			// no type, affinity or WWN.
			if (portInfo.isSasPort()) {
				SasPortInfo sasPort = (SasPortInfo)portInfo;
				port.setPortType(PortType.SAS);
				port.setAffinityMode(converter.toETLForAffinityMode(sasPort.getAffinity()));
				port.setWwn(sasPort.getWwn());
			}
			sasPortList.add(port);
		}

		return sasPortList;
	}
}
