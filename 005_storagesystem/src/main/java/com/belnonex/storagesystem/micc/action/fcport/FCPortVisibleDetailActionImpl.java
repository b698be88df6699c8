/*
 * Builds the detailed view of one Fibre Channel port. visibleDetailMode1 checks the
 * hidden-function switch, the FC model type and a non-null port ID, then fills an FCPortMode1 from
 * the port's FcCaPortInfo through small code-to-enum mappers. getDetail runs the same path and
 * converts the result with DataTypeConverter. Affinity, host response, reset scope, chip reset and
 * service class are filled only when ra mode is 0. CAInformation and HostResponseInformation are
 * each created on first use and cached in fields.
 */
package com.belnonex.storagesystem.micc.action.fcport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCTransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.ServiceClass;
import com.belnonex.storagesystem.micc.data.DataTypeConverter;
import com.belnonex.storagesystem.micc.data.FCPort;
import com.belnonex.storagesystem.micc.data.FCPortMode1;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.FcCaPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

public class FCPortVisibleDetailActionImpl extends BaseAction implements FCPortVisibleDetailAction {

	/**
	 * Parameter name reported when the port ID is omitted.
	 */
	private static final String PARAM_PORT = "port";

	private CAInformation _caInformation;
	private HostResponseInformation _respInfo;

	//-------------------- API --------------------

	@Override
	public FCPort getDetail(PortID portId) throws ETLException {
		// All checks run inside visibleDetailMode1, so getDetail throws the same errors before any
		// conversion happens.
		FCPortMode1 mode1 = visibleDetailMode1(portId);
		DataTypeConverter converter = new DataTypeConverter();
		return converter.toFCPort(mode1);
	}

	@Override
	public FCPortMode1 visibleDetailMode1(PortID portId) throws ETLException {
		if (!isEnableHiddenFunction("com.belnonex.storagesystem.fcport.view.detail")) {
			throw MsgCode2Exception.unsupportedType("FCPort");
		}
		checkModelFc();
		validateParameters(portId);
		FcCaPortInfo portInfo = getCaInformation().getFcPort(portId);

		FCPortMode1 mode1 = new FCPortMode1();
		mode1.setPortID(portId);
		mode1.setPortType(toPortType(portInfo.getRaMode()));
		setupConnection(mode1, portInfo);
		mode1.setFCTransferRate(toFCTransferRate(portInfo.getTransferRate()));
		mode1.setFrameSize(toFrameSize(portInfo.getFcFrameSize()));

		if (portInfo.getRaMode() == 0) { //ra_mode CA
			mode1.setAffinity(Affinity.valueOf(portInfo.isAffinityEnable()));
			// The host response number and its details are read only when affinity is disabled;
			// with affinity enabled these fields stay unset.
			if (portInfo.isAffinityDisable()) {
				int hostResponseNo = portInfo.getHostResponseNo();
				mode1.setHostResponseNo(PositiveInt.valueOf(hostResponseNo));

				HostResponseInformation respInfo = getHostResponseInformation();
				HostResponseInfo responseInfo = respInfo.getHostResponseInfo(hostResponseNo);
				// When no host response matches, the usable flag, name and specific mode stay
				// unset, while the number set above is still reported.
				if (responseInfo != null) {
					mode1.setHostResponseUsable(true);
					mode1.setHostResponseName(respInfo.getHostResponseName(responseInfo));
					mode1.setSpecificMode(respInfo.toHostSpecificMode(responseInfo));
				}
			}

			mode1.setResetScope(toResetScopeEnum(portInfo.getLuResetScope()));
			mode1.setChipReset(toChipReset(portInfo.getReserveCancel()));
			// Service class is always class 3 for CA-mode ports, without reading the port info.
			mode1.setServiceClassSupported(true);
			mode1.setServiceClass(ServiceClass.CLASS_3);
		}

		return mode1;
	}

	//-------------------- Private --------------------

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
		}

		return null;
	}

	/**
	 * Connect 0 (FC-AL) also records how the loop ID is chosen: method 0 ascending auto, 1 manual
	 * using getLoopId, 2 descending auto, any other method nothing. Connect 1 sets fabric; other
	 * connect codes set nothing.
	 */
	private void setupConnection(FCPortMode1 mode1, FcCaPortInfo portInfo) {
		int connectRaw = portInfo.getConnect();
		if (connectRaw == 0) {
			mode1.setConnectionFCAL();
			int method = portInfo.getMethod();
			switch (method) {
			case 0:
				mode1.setLoopIdAutoAsc();
				break;
			case 1:
				int loopId = portInfo.getLoopId();
				mode1.setLoopIdManual(PositiveInt.valueOf(loopId));
				break;
			case 2:
				mode1.setLoopIdAutoDesc();
				break;
			}
		}
		else if (connectRaw == 1) {
			mode1.setConnectionFabric();
		}
	}

	/**
	 * Codes 0 to 4 map to auto and the 1, 2, 4 and 8 GB rates; e.g. code 3 gives RATE_4GB, and
	 * anything outside 0 to 4 returns null.
	 */
	private FCTransferRate toFCTransferRate(int rate) {
		switch (rate) {

		case 0:
			return FCTransferRate.RATE_AUTO;

		case 1:
			return FCTransferRate.RATE_1GB;

		case 2:
			return FCTransferRate.RATE_2GB;

		case 3:
			return FCTransferRate.RATE_4GB;

		case 4:
			return FCTransferRate.RATE_8GB;

		default:
		}

		return null;
	}

	/**
	 * The frame size is matched in bytes, so 2048 gives FSIZE_2048; any other size, such as 4096,
	 * returns null.
	 */
	private FrameSize toFrameSize(int frameSize) {
		switch (frameSize) {
		case 512:
			return FrameSize.FSIZE_512;
		case 1024:
			return FrameSize.FSIZE_1024;
		case 2048:
			return FrameSize.FSIZE_2048;
		}

		return null;
	}

	/**
	 * Only scope codes 1 and 2 are mapped; 0 or any other value returns null.
	 */
	private ResetScopeEnum toResetScopeEnum(int scope) {
		switch (scope) {

		case 1:
			return ResetScopeEnum.SCOPE_I_T_L;

		case 2:
			return ResetScopeEnum.SCOPE_T_L;

		default:
		}

		return null;
	}

	/**
	 * Codes 0 and 1 become a boolean, 1 giving valueOf(true) and 0 valueOf(false); any other code
	 * returns null.
	 */
	private ChipReset toChipReset(int reserveCancel) {
		switch (reserveCancel) {
		case 0:
		case 1:
			return ChipReset.valueOf(reserveCancel == 1);

		default:
		}

		return null;
	}

	//-------------------- check method --------------------

	private void checkModelFc() throws ETLException {
		DeviceInfo devInfo = getDeviceInfo();
		if (!devInfo.getModel().isFcType()) {
			throw MsgCode2Exception.unsupportedDevice(devInfo.getAddress(),
					devInfo.getProductId());
		}
	}

	/**
	 * Only null is rejected; no check is made here that the ID names an existing port.
	 */
	private void validateParameters(PortID portId) throws ETLException {
		if (portId == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PORT);
		}
	}

	//-------------------- data accesser --------------------

	private CAInformation getCaInformation() throws ETLException {
		if (_caInformation == null) {
			_caInformation = CAInformationFactory.getInstance().create(getDeviceInfo());
			boolean includeUnknownPort = ETLProperty.getInstance().getCompatibleUndefinedPortView();
			_caInformation.setIncludeUndefinedPort(includeUnknownPort);
		}

		return _caInformation;
	}

	/**
	 * Created only when a CA-mode port with affinity disabled needs host response data, then
	 * reused.
	 */
	private HostResponseInformation getHostResponseInformation() throws ETLException {
		if (_respInfo == null) {
			_respInfo = HostResponseInformationFactory.getInstance().create(getDeviceInfo());
		}

		return _respInfo;
	}

}
