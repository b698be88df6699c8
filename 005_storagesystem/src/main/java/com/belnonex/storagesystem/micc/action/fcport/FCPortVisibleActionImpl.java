/*
 * Builds the summary list of Fibre Channel ports for the device bound to this action. getList
 * first requires the hidden-function switch and an FC-type model, then walks each port ID from a
 * lazily created CAInformation. IDs with no port definition are skipped. Each found port gets its
 * ID and status; FC CA port entries also get a type, WWN and connection kind, plus affinity when
 * the type is FC_CA.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.List;

/**
 * FCPort View処理のアクション実装クラス
 *
 */
public class FCPortVisibleActionImpl extends BaseAction implements FCPortVisibleAction {

	/**
	 * Created on first use by getCaInformation and reused for every later lookup in this instance.
	 */
	private CAInformation _caInformation;

	@Override
	public List<FCPort> getList() throws ETLException {
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.fcport.view")) {
			throw MsgCode2Exception.unsupportedType("FCPort");
		}
		checkModelFc();

		CAInformation caInformation = getCaInformation();
		List<PortID> portIdList = caInformation.getPortIDList();
		List<FCPort> resultList = new ArrayList<>();
		for (PortID portId : portIdList) {
			PortInfo port = caInformation.getPort(portId);
			// The result can be shorter than the ID list, since IDs whose lookup yields null add
			// no entry.
			if (port == null) { //not found port definitions
				continue;
			}
			FCPort fcport = new FCPort();
			fcport.setPortID(portId);
			fcport.setPortStatus(toPortStatusString(port.getPortRawStatus()));
			if (port.isFcCaPort()) {
				FcCaPortInfo fcCaPort = (FcCaPortInfo) port;
				fcport.setPortType(toPortType(fcCaPort.getRaMode()));
				// Affinity is set only when ra mode 0 mapped to FC_CA; for RA modes or an unmapped
				// mode (null type) it stays unset.
				if (fcport.getPortType() ==  PortType.FC_CA) {
					fcport.setAffinity(Affinity.valueOf(fcCaPort.isAffinityEnable()));
				}
				fcport.setWWN(fcCaPort.getWwn());
				// Any connect code other than 0 or 1 leaves the connection unset.
				switch (fcCaPort.getConnect()) {
				case 0: //FCAL
					fcport.setConnectionFCAL();
					break;
				case 1: //FABRIC
					fcport.setConnectionFabric();
					break;
				default:
					break;
				}
			}
			resultList.add(fcport);
		}

		return resultList;
	}

	private void checkModelFc() throws ETLException {
		DeviceInfo devInfo = getDeviceInfo();
		if (!devInfo.getModel().isFcType()) {
			throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(),
					devInfo.getProductId());
		}
	}

	private CAInformation getCaInformation() throws ETLException {
		if (_caInformation == null) {
			_caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
			// The undefined-port flag is read once, when the object is first built, and applied
			// before any port is looked up.
			boolean includeUnknownPort = ETLProperty.getInstance().getCompatibleUndefinedPortView();
			_caInformation.setIncludeUndefinedPort(includeUnknownPort);
		}
		return _caInformation;
	}

	/**
	 * Known raw codes give the named status text; any other code is passed to createUnknown
	 * instead of being dropped.
	 */
	private String toPortStatusString(int statusRaw) {
		if (PortStatus.exists(statusRaw)) {
			return PortStatus.valueOf(statusRaw).toString();
		}

		return PortStatus.createUnknown(statusRaw).toString();
	}

	/**
	 * Maps ra mode 0 to 3 onto the four FC port types, e.g. 2 gives FC_RA_RFCF; any other value
	 * returns null.
	 */
	private PortType toPortType(int raMode) {
		switch (raMode) {

		case 0:
			return PortType.FC_CA;

		case 1:
			return PortType.FC_RA;

		case 2:
			return PortType.FC_RA_RFCF;

		case 3:
			return PortType.FC_RA_INITIATOR;

		default:
		}

		return null;
	}

}
