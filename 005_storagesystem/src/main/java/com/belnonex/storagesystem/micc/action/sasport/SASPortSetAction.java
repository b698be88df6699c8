package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.LunMapInformation;
import com.belnonex.storagesystem.micc.action.LunMapInformationFactory;
import com.belnonex.storagesystem.micc.action.NIMValueConverter;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.SasPortInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/** (ONLY FOR SAS MODEL) SASPort Set */
public class SASPortSetAction
extends BaseUpdateAction
implements ISASPortSetAction {
	private static final String PARAM_HOSTRSP = "hostrsp";

	private CAInformation _caInformation;
	private HostResponseInformation _hostRespInfo;
	private DiskInfoAccess _dia;
	private LunMapInformation _lunMapInfo;

	/** {@inheritDoc} */
	@Override
	public void setPortInfo(SASPort inputData) throws ETLException {
		// Order matters: the model and parameters are checked before any device read, and every
		// check ends before the write, so a rejected request writes nothing.
		requireSasModel(this.getDeviceInfo());

		validateParameters(inputData);

		CAInformation caInfo = this.getCaInformation();
		PortID portId = inputData.getPortId();
		// These are the port's current settings; later steps compare against them and then edit
		// this same object.
		SasPortInfo oldSasPortInfo = caInfo.getSasPort(portId);

		checkConsistencyAffinityAndHostResponse(oldSasPortInfo, inputData);

		// Turning affinity on without a host response number yields 0, so the LUN check below runs
		// against response 0.
		PositiveInt newHostRespNo = convertHostResponseNo(inputData);
		this.checkMaxLUNumber(portId, oldSasPortInfo, newHostRespNo);

		SasPortInfo newInfo = this.setupNewSASPortInfo(oldSasPortInfo, inputData);
		checkConfigurationChange();

		updateSASPortInfo(newInfo);
		// This runs only after the port write succeeds, because a failed write throws first.
		checkProgress(32830);
		updateConfiguration();
	}

	/**
	 * Function for device model is require SAS.
	 * @param deviceInfo the target device information
	 * @throws ETLException all process error
	 */
	private void requireSasModel(DeviceInfo deviceInfo) throws ETLException {
		if (!deviceInfo.getModel().isSASType()) {
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),
					deviceInfo.getProductId());
		}
	}

	/**
	 * Verify parameter
	 * @param param
	 * @throws ETLException
	 */
	private void validateParameters(SASPort param) throws ETLException {
		SASPortValidator validator = new SASPortValidatorImpl();

		// This must come first, since every later step dereferences param and its port ID.
		validator.requiredParameters(param);

		OnOff affinity = param.getAffinityMode();
		validator.validateAffinityMode(affinity);
		validator.validateResetScope(param.getResetScope());
		validator.validateChipReset(param.getChipReset());
		validator.validateTransferRate(param.getTransferRate());
		validator.validatePairOfAffinityAndHostResponse(
				affinity, param.getHostResponseNo());
	}

	/**
	 * Get CA's Information from NIM.
	 * @return the instance of CA Information
	 * @throws ETLException all process error
	 */
	private CAInformation getCaInformation() throws ETLException {
		// Created on first use and reused, so every step sees the same CA information and the same
		// SasPortInfo objects.
		if (_caInformation == null) {
			CAInformationFactory factory = CAInformationFactory.getInstance();
			_caInformation = factory.create(this.getDeviceInfo());
		}
		return _caInformation;
	}

	/**
	 * ETL Check inconsistency of Affinity mode and HostResponse.
	 * @param oldSasPortInfo Related the SAS configure information.
	 * @param param          Set the input parameters.
	 * @throws ETLException 
	 */
	private void checkConsistencyAffinityAndHostResponse(
			SasPortInfo oldSasPortInfo, SASPort param)
	throws ETLException {
		// Only a host response number given without an affinity mode is checked against the
		// current affinity. When both are given, validatePairOfAffinityAndHostResponse has already
		// judged the pair.
		PositiveInt newHostResponseNo = param.getHostResponseNo();
		if (newHostResponseNo == null) {
			return;
		} else if (param.getAffinityMode() != null) {
			return;
		} else if (oldSasPortInfo.getAffinity() == 0x80) {
			// When Affinity is ON(0x80), newHostResponseNo cannot be set
			throw ParameterExceptionCreator.invalidParameterValue(
					PARAM_HOSTRSP, newHostResponseNo);
		}
	}

	/**
	 * Cached like the CA information; it is created only when a changed host response number must
	 * be checked.
	 */
	private HostResponseInformation getHostResponseInformation()
	throws ETLException {
		if (_hostRespInfo == null) {
			HostResponseInformationFactory factory =
				HostResponseInformationFactory.getInstance();
			_hostRespInfo = factory.create(this.getDeviceInfo());
		}
		return _hostRespInfo;
	}

	private LunMapInformation getLunMapInformation() throws ETLException {
		if (_lunMapInfo == null) {
			LunMapInformationFactory factory = LunMapInformationFactory.getInstance();
			_lunMapInfo = factory.create(this.getDeviceInfo());
		}
		return _lunMapInfo;
	}

	/**
	 * Get HostResponse information from NIM
	 * @param hostRspNo host response number
	 * @return the instance of HostResponse Information
	 * @throws ETLException all process error
	 */
	private HostResponseInfo getHostResponse(int hostRspNo)
	throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "getHostResponse");
		HostResponseInfo hostResp = getHostResponseInformation().getHostResponseInfo(hostRspNo);
		// A missing or invalid entry is reported as CD_4052 with the requested number as argument.
		if (hostResp == null || !hostResp.isValid()) {
			MsgCode2Exception.MsgCode code = MsgCode2Exception.MsgCode.CD_4052;
			Object[] obj = new Object[] {hostRspNo};
			throw MsgCode2Exception.toException(methodName, code, obj);
		}
		return hostResp;
	}

	/**
	 * Convert New HostResponse number from when change Affinity mode.
	 * @param param	Set the input parameters.
	 * @return			New Host response number.
	 */
	private PositiveInt convertHostResponseNo(SASPort param) {
		OnOff affinity = param.getAffinityMode();
		PositiveInt hostRspNo = param.getHostResponseNo();

		// With no affinity, or affinity off, the given number passes through, possibly null.
		// Affinity on without a number gives 0, matching the reset in setupNewSASPortInfo.
		if (affinity == null) {
			return hostRspNo;
		}

		if (OnOff.isOn(affinity) && hostRspNo == null) {
			hostRspNo = PositiveInt.ZERO;
		}
		return hostRspNo;
	}

	/**
	 * ETL LUN number validation.
	 * @param portId     Then port number.
	 * @param oldInfo    Then current setting value information.
	 * @param newHostResponseNo Then new host response number.
	 * @throws ETLException 
	 */
	private void checkMaxLUNumber(PortID portId, SasPortInfo oldInfo, PositiveInt newHostResponseNo)
	throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "checkMaxLUNumber");

		// Nothing to check when no new number is derived or it equals the current one; for
		// example, current 3 and new 3 skips all device lookups.
		if ((newHostResponseNo == null) ||
			(oldInfo.getHostResponseNo() == newHostResponseNo.intValue())) {
			return;
		}

		CAInformation caInfo = getCaInformation();

		int aidx = caInfo.getPortAffinityGroupNo(portId);
		int maxLun = LunMapInformation.getMaxLunNo(getLunMapInformation().getAffinityGroupInfo(aidx));

		HostResponseInformation hostInfo = getHostResponseInformation();
		HostResponseInfo hostResp = getHostResponse(newHostResponseNo.intValue());
		int newMaxLun = hostInfo.getMaxLunCount(hostResp);
		// The new response must allow more LUNs than the highest LUN mapped in the port's affinity
		// group. For example, 255 against a limit of 256 passes, while 256 against 256 fails with
		// CD_4106.
		if (maxLun >= newMaxLun) {
			MsgCode2Exception.MsgCode code = MsgCode2Exception.MsgCode.CD_4106;
			Object[] obj = new Object[] {
					newHostResponseNo,
					hostInfo.toHostSpecificMode(hostResp).toString()
			};
			throw MsgCode2Exception.toException(methodName, code, obj);
		}
	}

	/**
	 * Apply the input parameters to the current SAS port information.
	 * @param oldInfo   Then current setting value information.
	 * @param param the set parameter for command
	 * @return           New SAS port information.
	 */
	private SasPortInfo setupNewSASPortInfo(SasPortInfo oldInfo, SASPort param) {

		// oldInfo is edited in place and returned, so the cached CA information also holds the new
		// values.
		NIMValueConverter converter = new NIMValueConverter();

		OnOff affinity = param.getAffinityMode();
		if (affinity != null) {
			int nimUse = converter.toNIMForAffinityMode(affinity);
			oldInfo.setAffinity(nimUse);
			// Affinity on forces host response 0, and the next block ignores any host response
			// number passed with it.
			if (OnOff.isOn(affinity)) {
				/* Onスペック,LU数解除 */
				oldInfo.setHostResponseNo(0);
			}
		}

		PositiveInt hostRspNo = param.getHostResponseNo();
		// A host response number is applied only when affinity is absent or off.
		if ((hostRspNo != null)
		&&  (affinity == null
		||   OnOff.isOff(affinity))) {
			oldInfo.setHostResponseNo(hostRspNo.intValue());
		}

		// A null field leaves the current device value untouched.
		ResetScope scope = param.getResetScope();
		if (scope != null) {
			int nimValue = converter.toNIMForResetScope(scope);
			oldInfo.setLuResetScope(nimValue);
		}

		OnOff chiprst = param.getChipReset();
		if (chiprst != null) {
			int nimValue = converter.toNIMForChipReset(chiprst);
			// Chip reset is stored in the reserveCancel field of the NIM record.
			oldInfo.setReserveCancel(nimValue);
		}
		return oldInfo;
	}

	/**
	 * Get the NIM 'DiskInfoAccess instance from DiskInfoAccessFactory 
	 * @return the NIM 'DiskInfoAccess
	 */
	private DiskInfoAccess getDiskInfoAccess() {
		if (_dia == null) {
			DiskInfoAccessFactory factory = new DiskInfoAccessFactory();
			_dia = factory.create(this.getDeviceInfo());
		}
		return _dia;
	}

	/**
	 * ETL Set the SAS parameters.
	 * @param newInfo New SAS port information.
	 * @throws ETLException all process error
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	private void updateSASPortInfo(SasPortInfo newInfo) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "updateSASPortInfo");
		try {
			// writeCaInfo takes a list, and only this one port record is sent. A NIMException
			// becomes an ETLException tagged with this method name.
			List caList = new ArrayList();
			caList.add(newInfo);
			getDiskInfoAccess().writeCaInfo(caList);
		} catch (NIMException e) {
			throw Nim2Etl.toETLException(methodName, e);
		}
	}
}
