/*
 * Validates a list of SAS host definitions and writes each one to an NOrca1 device over an SSH
 * session. setHost rejects other devices and runs checkParameters before any session is opened, so
 * input that fails a check is not sent to the device. Each entry needs a host number plus at least
 * one other field, any alias must have a valid format, and no host number, SAS address or alias
 * may repeat in the list. The repeat checks pass strategy objects to ParameterUtilities. Hosts are
 * then written one at a time in list order, and the session is ended in a finally block even when
 * a write fails.
 */
package com.belnonex.storagesystem.micc.norca.action.sashost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sashost.ISASHostSetAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.SSASHost;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * SASホスト重複チェック:あり<br>
 * トランザクション:-<br>
 */
public class NOrcaSASHostSetAction extends NOrcaBaseAction implements
		ISASHostSetAction {

	/**
	 * Parameter names used in error messages; PARAM_ADDR stands for the SAS address, which SASHost
	 * holds as its WWN.
	 */
	private static final String PARAM_HOST_NO = "host_no";
	private static final String PARAM_ADDR = "addr";
	private static final String PARAM_NAME = "name";

	/**
	 * Appended to a parameter name when the error covers a group of optional fields rather than
	 * one.
	 */
	private static final String MESSAGE_ETC = " etc...";

	public void setHost(List<SASHost> sasHosts) throws ETLException {
		DeviceInfo deviceInfo = getDeviceInfo();
		if(!deviceInfo.isNOrca1()){
			throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),deviceInfo.getProductId());
		}

		checkParameters(sasHosts);

		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			HostInfoAccessor hostAccesor = new HostInfoAccessorImpl(accessor);
			for (SASHost sasHost : sasHosts) {
				// Each host gets a new SSASHost carrying the four input fields; fields left null
				// in the input are copied as null.
				SSASHost ssasHost = new SSASHost();

				ssasHost.setHostNo(sasHost.getHostNo());
				ssasHost.setWwn(sasHost.getWwn());
				ssasHost.setName(sasHost.getName());
				ssasHost.setHostResponseNo(sasHost.getHostResponseNo());

				hostAccesor.setHostSasAddress(ssasHost);
			}

		} finally {
			accessor.end();
		}
	}

	private void checkParameters(List<SASHost> sasHosts) throws ETLException {
		ParameterUtilities utilities = ParameterUtilities.getInstance();

		// Runs first so that the later loops can call getters without meeting a null entry or a
		// missing host number.
		checkRequiredHostNo(sasHosts, utilities);

		for (SASHost sasHost : sasHosts) {
			// A host number alone is not enough: an entry with host number 3 and no SAS address,
			// name or host response number fails here with "addr etc...".
			if (!isSpecificedAnyParameter(sasHost)) {
				throw ParameterExceptionCreator
						.requiredParameterOmitted(PARAM_ADDR + MESSAGE_ETC);
			}
		}

		checkAliasFormat(sasHosts, utilities);
		// The repeat checks run in the order host number, SAS address, alias, so only the first
		// kind of repeat found is reported.
		checkDuplicationHostNo(sasHosts, utilities);
		checkDuplicationWWN(sasHosts, utilities);
		checkDuplicationAliasName(sasHosts, utilities);

	}

	private void checkRequiredHostNo(List<SASHost> sasHosts,
			ParameterUtilities utilities) throws ETLException {
		utilities.checkRequiredParam(PARAM_HOST_NO, sasHosts);
		// Throws on the first entry that is null or has no host number.
		for (SASHost sasHost : sasHosts) {
			if (sasHost != null && sasHost.getHostNo() != null) {
				continue;
			}
			throw ParameterExceptionCreator
					.requiredParameterOmitted(PARAM_HOST_NO);
		}
	}

	private boolean isSpecificedAnyParameter(SASHost sasHost) {
		if (sasHost.getWwn() != null) {
			return true;
		}
		if (sasHost.getName() != null) {
			return true;
		}
		if (sasHost.getHostResponseNo() != null) {
			return true;
		}
		return false;
	}

	private void checkAliasFormat(List<SASHost> sasHosts,
			ParameterUtilities utilities) throws ETLException {
		for (SASHost sasHost : sasHosts) {
			if (sasHost.getName() != null) {
				utilities.checkAliasStringForNOrca(PARAM_NAME, sasHost.getName());
			}
		}
	}

	private void checkDuplicationWWN(List<SASHost> sasHosts,
			ParameterUtilities utilities) throws ETLException {
		Wwn wwn = utilities.findDuplicationData(sasHosts,
				new SASAddrDuplicationCheck());
		if (wwn != null) {
			throw ParameterExceptionCreator.parameterDuplicated(PARAM_ADDR,
					wwn);
		}
	}

	private void checkDuplicationAliasName(List<SASHost> sasHosts,
			ParameterUtilities utilities) throws ETLException {
		String name = utilities.findDuplicationData(sasHosts,
				new AliasNameDuplicationCheck());
		if (name != null) {
			throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME,
					name);
		}
	}

	private void checkDuplicationHostNo(List<SASHost> sasHosts,
			ParameterUtilities utilities) throws ETLException {
		PositiveInt hostNo = utilities.findDuplicationData(sasHosts,
				new HostNoDuplicationCheck());
		if (hostNo != null) {
			throw ParameterExceptionCreator.parameterDuplicated(PARAM_HOST_NO,
					hostNo);
		}
	}

}
