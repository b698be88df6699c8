/*
 * Applies a requested iSCSI CA port configuration to the device. set first validates the request
 * on its own, then runs checks that consult the device, such as port presence, addresses, and name
 * and alias uniqueness. It then copies the specified fields into the port record through
 * ISCSIPortInfoAdapter. Some checks are interleaved between setters because they need values the
 * adapter has already written. The single record is written with writeCaInfo, after which progress
 * is checked and the configuration updated; the ISCSIPortMode1 overload converts its input and
 * delegates.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.DataTypeConverter;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortSetAction extends BaseUpdateAction implements
		IISCSIPortSetAction {

	@Override
	public void set(final ISCSIPort iscsiPort) throws ETLException {
		final MethodName INMETHOD = new MethodName(getClass(), "set");

		final MethodName METHOD = INMETHOD;
		// The model check runs before the checker is built, so an unsupported device fails before
		// any parameter is inspected.
		ISCSIPortChecker.checkISCSIModel(getDeviceInfo());

		final ISCSIPortChecker checker = new ISCSIPortChecker(iscsiPort,
				getDeviceInfo());

		checker.checkPortIDNotNull();
		checker.checkJumboFrameSpecifiable();
		checker.checkUnnecessaryParameterNotSpecifiedForCa();
		checker.checkPasswordAndUserParameter();
		IPv6Refuser.refuseIPv6(iscsiPort);
		checker.checkIpSubnetGatewayParameterFormat();

		checker.checkIsnsParameter();
		checker.checkIscsiNameParameter();
		checker.checkAliasParameter();
		checker.checkRate(PortType.ISCSI_CA);
		checker.checkAffinityAndHostRspParameter();
		checker.checkResetScopeParameter();
		checker.checkReserveCancelAtChipResetParameter();
		checker.checkJumboFrame();
		checker.checkAffinityAndUserParameter();
		checker.checkUserPasswordParameterFormatForCA();
		checker.checkDigestParameter();

		// This path rejects IPv6-related options outright, even when they are well formed.
		checkParametersInIPv6Unsupported(iscsiPort);
		checker.checkAnyParameterSpecifiedWithPort(PortType.ISCSI_CA);
		checker.checkPortImplemented();
		checker.checkIscsiCA();
		checker.checkIpSubnetGatewayAddress();
		checker.checkIpAndIscsi(getMachineInfoAccess());
		checker.checkAliasDuplicatation();

		final ISCSIPortInfoAdapter adapter = new ISCSIPortInfoAdapter(
				checker.getIscsiPortInfo(), getDeviceInfo(), checker);
		// ================================================
		// set
		// ================================================
		adapter.setIscsiIpAddress();
		adapter.setIscsiGateway();
		adapter.setIscsiSubnetMask();
		adapter.setName(getMachineInfoAccess());
		adapter.setIsnsServerIpAddress();
		adapter.setAliasName();
		adapter.setTransferRate();
		adapter.setAffinity();
		// This check runs after setAffinity and receives the adapter, so any adapter value it
		// reads already reflects the new affinity.
		checker.checkHostResponse(adapter, getDeviceInfo());
		adapter.setHostResponseNo();
		adapter.setLuResetScope();
		adapter.setReserveCancelAtChipReset();
		// These user and password checks also run after affinity is written, and before
		// setChapUser and setChapPassword change the stored CHAP values.
		checker.checkUserNotSpecifiedWhenAffinityOff(adapter);
		checker.checkPasswordCorrect(adapter);
		adapter.setChapUser();
		adapter.setChapPassword();
		adapter.setHeaderDigest();
		adapter.setDataDigest();
		adapter.setJumboFrame();
		// writeCaInfo takes a list, but only this one port's record goes into it.
		final List<PortInfo> iscsiPortInfos = new ArrayList<PortInfo> ();
		iscsiPortInfos.add(adapter.getIscsiPortInfo());

		// Runs after every record edit and immediately before the device write.
		checkConfigurationChange();
		final DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory()
				.create(getDeviceInfo());
		try {
			diskInfoAccess.writeCaInfo(iscsiPortInfos);
		} catch (NIMException exp) {
			// A NIM failure becomes an ETL exception tagged with this method's name. The progress
			// check and configuration update below are then skipped.
			throw Nim2Etl.toETLException(METHOD, exp);
		}

		// verify
		checkProgress(32830);
		updateConfiguration();
	}

	/**
	 * Any non-null IPv6 option throws an unusable-parameter error named after the first such
	 * option found, checked in the order shown.
	 */
	private void checkParametersInIPv6Unsupported(ISCSIPort iscsiPort)
			throws ETLException {
		// check v4disable param
		if (iscsiPort.getV4Disable() != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("v4disable");
		}

		// check v6disable param
		if (iscsiPort.getV6Disable() != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("v6disable");
		}

		// check v6localip param
		if (iscsiPort.getLinkLocalAddress() != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("v6localip");
		}

		// check v6connip param
		if (iscsiPort.getConnectIpAddress() != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("v6connip");
		}

		// check v6gtway param
		if (iscsiPort.getV6GatewayAddress() != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice("v6gtway");
		}
	}

	@Override
	public void set(final ISCSIPortMode1 iscsiPort) throws ETLException {
		// The mode-1 request is converted to an ISCSIPort, then validated and written by the same
		// steps as the main overload.
		final DataTypeConverter converter = new DataTypeConverter();

		set(converter.toISCSIPort(iscsiPort));
	}
}
