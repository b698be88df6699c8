/*
 * Validates an FCoEPort request and writes its settings to one port over an SSH session. set
 * rejects the device type first. Then checkParameters runs every value check and requires at least
 * one optional setting, all before start() opens the session. Inside the session the port must
 * report FCoE parameters; the values are then copied into an SFCoEPort and sent with
 * setFcoeParameters. end() runs in finally whether or not a step throws.
 */
package com.belnonex.storagesystem.micc.norca.action.fcoeport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.fcoeport.FCoEPortSetAction;
import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.FCFFabricNameUsable;
import com.belnonex.storagesystem.micc.constants.FCFVlanIdUsable;
import com.belnonex.storagesystem.micc.constants.FCoETransferRate;
import com.belnonex.storagesystem.micc.constants.FrameSize;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.FCoEPort;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.port.PortInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.port.data.SFCoEPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * FCoEPortをset実行確定する際に使用します。
 * 
 */
public class NOrcaFCoEPortSetAction extends NOrcaBaseAction implements
		FCoEPortSetAction {

	/**
	 * Parameter names given to the exception creators, so a rejected value is reported under the
	 * name of its argument.
	 */
	private static final String PARAM_PORT = "port";
	private static final String PARAM_AFFINITY = "affinity";
	private static final String PARAM_RATE = "rate";
	private static final String PARAM_SIZE = "size";
	private static final String PARAM_HOSTRSP = "hostrsp";
	private static final String PARAM_SCOPE = "scope";
	private static final String PARAM_CHIPRST = "chiprst";
	private static final String PARAM_VLAN = "vlan";
	private static final String PARAM_FABRIC = "fabric";

	@Override
	public void set(FCoEPort fcoePort) throws ETLException {
		// Checked before any parameter or SSH work, so an unsupported device fails without a
		// session being opened.
		if (getDeviceInfo().isTucuxi()) {
			throw MsgCode2Exception.unsupportedType("FCoEPort");
		}

		// Validation runs before start(), so bad input never opens the session.
		checkParameters(fcoePort);

		MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

		// start() sits inside the try, so end() in finally also runs when start() itself or any
		// later step throws.
		try {
			miccSshAccessor.start();

			PortInfoAccessor p = new PortInfoAccessorImpl(miccSshAccessor);

			// FC/FCoEポートの存在チェック
			if (p.getFcoeParameters(fcoePort.getPortID()) == null) {
				// No mapping is built and nothing is sent for a port that reports no FCoE
				// parameters.
				throw MsgCode2Exception.unsupportedPortType(fcoePort
						.getPortID());
			}

			// Every field is copied as given, including nulls for settings the caller left out.
			// checkParameters has already limited the enum values to the accepted ones.
			SFCoEPort sFcoePort = new SFCoEPort();

			sFcoePort.setPortId(fcoePort.getPortID());
			sFcoePort.setAffinityMode(fcoePort.getAffinity());
			sFcoePort.setFCoETransferRate(fcoePort.getFCoETransferRate());
			sFcoePort.setFrameSize(fcoePort.getFrameSize());

			// アフィニティがdisableの時の間接転送はsetfcoeportコマンド引数のhostrspにより変更する。
			sFcoePort.setHostResponseNo(fcoePort.getHostResponseNo());

			sFcoePort.setResetScope(fcoePort.getResetScope());
			sFcoePort.setChipReset(fcoePort.getChipReset());
			sFcoePort.setVLANIDUsable(fcoePort.getVLANIDUsable());
			sFcoePort.setVLANID(fcoePort.getVLANID());
			sFcoePort.setFabricNameUsable(fcoePort.getFabricNameUsable());
			sFcoePort.setFabricName(fcoePort.getFabricName());

			// Single write of all collected settings; it happens only after the existence check
			// above has passed.
			p.setFcoeParameters(sFcoePort);

		} finally {
			miccSshAccessor.end();
		}
	}

	/**
	 * パラメータチェック
	 * 
	 * @param fcoePort
	 * @throws ETLException
	 */
	private void checkParameters(FCoEPort fcoePort) throws ETLException {
		// Order matters here: the FCoEPort itself is checked before its port ID is read on the
		// next line.
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		paramUtil.checkRequiredParam(PARAM_PORT, fcoePort);
		paramUtil.checkRequiredParam(PARAM_PORT, fcoePort.getPortID());

		PortID portID = fcoePort.getPortID();
		// A port ID for which isInvalidCA is true is rejected under the name port.
		if (portID.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_PORT,
					portID);
		}

		// Each validator returns at once on null, so only settings that are present are checked.
		// The first bad one, in this order, throws.
		validateRate(fcoePort.getFCoETransferRate());
		validateSize(fcoePort.getFrameSize());
		validateScope(fcoePort.getResetScope());
		validateChiprst(fcoePort.getChipReset());
		validateVlan(fcoePort.getVLANIDUsable());
		validateFabric(fcoePort.getFabricNameUsable());

		// 間接転送とアフィニティ設定の組み合わせチェック
		checkCombiOfAffinityAndHostresp(fcoePort.getAffinity(),
				fcoePort.getHostResponseNo());

		// Runs after all value checks, so a request that has a bad value reports that value rather
		// than this omission. The port ID alone does not count as a setting.
		if (!isSpecificedAnyParameter(fcoePort)) {
			// いずれかのパラメータが必須
			throw ParameterExceptionCreator
					.requiredParameterOmitted("affinity etc...");
		}
	}

	/**
	 * 転送レートチェック
	 * 
	 * @param fcoeTransferRate
	 * @throws ETLException
	 */
	private void validateRate(FCoETransferRate fcoeTransferRate)
			throws ETLException {
		// Null means the rate was not given. Only RATE_10GB passes; any other constant falls to
		// default and throws.
		if (fcoeTransferRate == null) {
			return;
		}

		switch (fcoeTransferRate) {
		case RATE_10GB:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_RATE,
					fcoeTransferRate);
		}
	}

	/**
	 * フレームサイズチェック
	 * 
	 * @param frameSize
	 * @throws ETLException
	 */
	private void validateSize(FrameSize frameSize) throws ETLException {
		if (frameSize == null) {
			return;
		}

		// For example, FSIZE_1024 passes, while any FrameSize constant outside these three is
		// rejected under size.
		switch (frameSize) {
		case FSIZE_512:
		case FSIZE_1024:
		case FSIZE_2048:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_SIZE,
					frameSize);
		}
	}

	/**
	 * リセットスコープチェック
	 * 
	 * @param rScope
	 * @throws ETLException
	 */
	private void validateScope(ResetScope rScope) throws ETLException {
		if (rScope == null) {
			return;
		}

		// Uses equals instead of a switch; only ITL and TL pass, and every other ResetScope is
		// rejected under scope.
		if (!(ResetScope.ITL.equals(rScope) || ResetScope.TL.equals(rScope))) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_SCOPE,
					rScope);
		}
	}

	/**
	 * 排他予約チェック
	 * 
	 * @param chipReset
	 * @throws ETLException
	 */
	private void validateChiprst(ChipReset chipReset) throws ETLException {
		if (chipReset == null) {
			return;
		}

		// Only CHIP_RESET_ON and CHIP_RESET_OFF pass; the default branch rejects any other
		// constant under chiprst.
		switch (chipReset) {
		case CHIP_RESET_ON:
		case CHIP_RESET_OFF:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_CHIPRST,
					chipReset);

		}
	}

	/**
	 * VLANIDチェック
	 * 
	 * @param vlanidUsable
	 * @throws ETLException
	 */
	private void validateVlan(FCFVlanIdUsable vlanidUsable) throws ETLException {
		if (vlanidUsable == null) {
			return;
		}

		// Only ON and OFF pass; any other FCFVlanIdUsable constant is rejected under vlan.
		switch (vlanidUsable) {
		case ON:
		case OFF:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_VLAN,
					vlanidUsable);
		}
	}

	/**
	 * Fabric Nameチェック
	 * 
	 * @param fabricUsable
	 * @throws ETLException
	 */
	private void validateFabric(FCFFabricNameUsable fabricUsable)
			throws ETLException {
		if (fabricUsable == null) {
			return;
		}

		// Same rule as the VLAN flag: only ON and OFF pass, otherwise the value is rejected under
		// fabric.
		switch (fabricUsable) {
		case ON:
		case OFF:
			break;
		default:
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_FABRIC,
					fabricUsable);
		}
	}

	/**
	 * 間接転送先とアフィニティ設定の組み合わせチェック
	 * 
	 * @param affinity
	 * @param hostResponseNo
	 * @throws ETLException
	 */
	private void checkCombiOfAffinityAndHostresp(Affinity affinity,
			PositiveInt hostResponseNo) throws ETLException {

		// Rejects only the pair where affinity is given and enabled and a host response number is
		// also given. For example, disabled affinity with hostrsp 3 passes, and so does hostrsp
		// alone with affinity null.
		if ((affinity != null && affinity.isAffinityEnable())
				&& (hostResponseNo != null)) {
			throw ParameterExceptionCreator.simultaneousSpecifiedParams(
					PARAM_AFFINITY, PARAM_HOSTRSP);
		}

	}

	/**
	 * いずれかのパラメータが指定されているかチェック
	 * 
	 * @param port
	 * @return
	 */
	private boolean isSpecificedAnyParameter(FCoEPort port) {
		// Returns true at the first non-null of the ten optional getters. The port ID is not among
		// them.
		if (port.getAffinity() != null) {
			return true;
		}
		if (port.getFCoETransferRate() != null) {
			return true;
		}
		if (port.getFrameSize() != null) {
			return true;
		}
		if (port.getHostResponseNo() != null) {
			return true;
		}
		if (port.getResetScope() != null) {
			return true;
		}
		if (port.getChipReset() != null) {
			return true;
		}
		if (port.getVLANIDUsable() != null) {
			return true;
		}
		if (port.getVLANID() != null) {
			return true;
		}
		if (port.getFabricNameUsable() != null) {
			return true;
		}
		if (port.getFabricName() != null) {
			return true;
		}
		return false;
	}

}
