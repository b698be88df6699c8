/*
 * Starts a device session and returns the given device info as the Device. Unless the caller's
 * hint says the device is NOrca, it first probes the address with NOrcaInference. It then runs
 * init with the user and device info on either NOrcaInitAction or InitAction, based on the result.
 * Start and end entries go to both the command log and the Stxs log around the whole sequence.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.constants.ModuleId;
import com.belnonex.storagesystem.micc.Device;
import com.belnonex.storagesystem.micc.DeviceInfoImpl;
import com.belnonex.storagesystem.micc.MiccUser;
import com.belnonex.storagesystem.micc.NOrcaInference;
import com.belnonex.storagesystem.micc.action.IInitAction;
import com.belnonex.storagesystem.micc.action.InitAction;
import com.belnonex.storagesystem.micc.func.Function;
import com.belnonex.storagesystem.micc.norca.action.NOrcaInitAction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.NetworkExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

public class InitFunctionImpl implements Function {
	public Device init(MiccUser user, DeviceInfoImpl deviceInfo, boolean isNorcaHint) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "init");

		getCommandLogManager().start(methodName, user, deviceInfo);
		getStxsLogManager().start(methodName, user, deviceInfo);

		boolean isNorca = false;
		if (isNorcaHint) {
			isNorca = true;
		} else {
			NOrcaInference.InferResult inferResult = inferNOrca(deviceInfo.getAddress(), deviceInfo.isSSLMode(), deviceInfo.getModuleId());
			isNorca = inferResult.isProbablyNOrca();
			// A failed probe stops the call only when the probe did not also report NOrca. A probe
			// that had an error but still reported NOrca continues with NOrcaInitAction.
			if (!isNorca && inferResult.wasError()) {
				// Connection failed, so the device type could not be inferred.
				throw NetworkExceptionCreator.connectionTimeout(deviceInfo.getAddress());
			}
		}

		final Object[] parameters = null;
		IInitAction action = null;

		if (isNorca)
			action = new NOrcaInitAction();
		else
			action = new InitAction();

		action.init(user, deviceInfo);

		// There is no finally block, so the end entries are written only when init returns
		// normally, and a thrown exception skips them.
		getCommandLogManager().end(methodName, deviceInfo);
		getStxsLogManager().end(methodName, deviceInfo);

		return deviceInfo;
	}

	/**
	 * Builds a fresh NOrcaInference on each call and sets the module id before connectOnTrial
	 * runs.
	 */
	private NOrcaInference.InferResult inferNOrca(InetAddress address, boolean sslMode, ModuleId moduleId) throws ETLException {
		NOrcaInference inference = new NOrcaInference();
		inference.setModuleId(moduleId);
		return inference.connectOnTrial(address, sslMode);
	}

	private CommandLogManager getCommandLogManager() {
		return CommandLogManager.getInstance();
	}

	private StxsLogManager getStxsLogManager() {
		return StxsLogManager.getInstance();
	}
}
