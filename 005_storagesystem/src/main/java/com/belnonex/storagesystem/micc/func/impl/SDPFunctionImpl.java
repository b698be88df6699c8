/*
 * Runs SDP operations on the storage device, with every call wrapped the same way. Each call opens
 * command and stxs log entries and passes checkCallingId. It then builds a new SDPActionFactory
 * from the current DeviceInfo, gets the matching action, gives that action the same DeviceInfo and
 * returns its result. Set methods pass 16384 to checkCallingId and visible methods pass 8192.
 * Failures are logged as severe on the stxs log only and rethrown unchanged, and both logs are
 * closed in finally on every path. The legacy methods add no logic: each calls its modern
 * counterpart and wraps the results in legacy types.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.sdp.ISDPSetAction;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleAction;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleSessionAction;
import com.belnonex.storagesystem.micc.action.sdp.ISDPVisibleVolumeAction;
import com.belnonex.storagesystem.micc.action.sdp.SDPActionFactory;
import com.belnonex.storagesystem.micc.action.sdp.SDPSetPolicyAction;
import com.belnonex.storagesystem.micc.action.sdp.SDPVisiblePolicyAction;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SDPInformation;
import com.belnonex.storagesystem.micc.data.SDPPolicy;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolume;
import com.belnonex.storagesystem.micc.data.SnapDataPoolVolumeDetail;
import com.belnonex.storagesystem.micc.data.legacy.SDPInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SDPPolicyLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeLegacy;
import com.belnonex.storagesystem.micc.func.SDPFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SDP機能を提供するクラスです。
 * 
 */
public class SDPFunctionImpl extends BaseFunction implements SDPFunction {

	/**
	 * Hands sdpe to the set action that the factory returns. The factory is rebuilt on every call,
	 * so each call works with the DeviceInfo that getDeviceInfo returns at that moment.
	 */
	@Override
	public void set(SDPE sdpe) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			// Logging starts before the calling-id check. A call that the check rejects still gets
			// a start entry, a severe entry from the catch blocks, and an end entry from finally.
			commandLogManager.start(methodName, sdpe);
			stxsLogManager.start(methodName, sdpe);

			// 16384 is the value that the set, add and delete methods in these classes pass; the
			// visible methods pass 8192.
			checkCallingId(16384);

			DeviceInfo deviceInfo = getDeviceInfo();
			ISDPSetAction action = new SDPActionFactory(deviceInfo)
					.getSetAction();
			// The action gets the same DeviceInfo object that the factory was built from, and it
			// gets it before set is invoked.
			action.setDeviceInfo(deviceInfo);
			action.set(sdpe);
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			// Runs on success and on failure, so every start entry on both logs is paired with an
			// end entry.
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Works like set, but it takes a SettingSDPPolicy and uses the policy action that the factory
	 * returns.
	 */
	@Override
	public void setPolicy(SettingSDPPolicy policy) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "setPolicy");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName, policy);
			stxsLogManager.start(methodName, policy);

			checkCallingId(16384);

			DeviceInfo deviceInfo = getDeviceInfo();
			SDPSetPolicyAction action = new SDPActionFactory(deviceInfo)
					.getSetPolicyAction();
			action.setDeviceInfo(deviceInfo);
			action.setPolicy(policy);
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Returns a single SDPInformation from the visible action. visibleAll uses the same kind of
	 * action but returns a list.
	 */
	@Deprecated
	@Override
	public SDPInformation visible() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			DeviceInfo deviceInfo = getDeviceInfo();
			ISDPVisibleAction action = new SDPActionFactory(deviceInfo)
					.getVisibleAction();
			action.setDeviceInfo(deviceInfo);
			return action.visible();
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Wraps the result of visible. Logging, the calling-id check and any exception all come from
	 * visible, so nothing is logged under this method's own name.
	 */
	@Override
	public SDPInformationLegacy visibleLegacy() throws ETLException {
		return new SDPInformationLegacy(visible());
	}

	@Override
	public List<SDPInformation> visibleAll() throws ETLException {
        MethodName methodName = new MethodName(this.getClass(), "visibleAll");
        CommandLogManager commandLogManager = CommandLogManager.getInstance();
        StxsLogManager stxsLogManager = StxsLogManager.getInstance();

        try {
            commandLogManager.start(methodName);
            stxsLogManager.start(methodName);

            checkCallingId(8192);

            DeviceInfo deviceInfo = getDeviceInfo();
            ISDPVisibleAction action = new SDPActionFactory(deviceInfo)
                    .getVisibleAction();
            action.setDeviceInfo(deviceInfo);
			return action.visibleAll();
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Converts the elements one by one, in the order that visibleAll returns them, so an empty
	 * result gives an empty list. Exceptions reach the caller already logged by visibleAll.
	 */
	@Override
	public List<SDPInformationLegacy> visibleAllLegacy() throws ETLException {
		List<SDPInformationLegacy> list = new ArrayList<SDPInformationLegacy>();
		for (SDPInformation info : this.visibleAll()) {
			list.add(new SDPInformationLegacy(info));
		}
		return list;
	}

	@Override
	public List<SnapDataPoolVolume> visibleVolume() throws ETLException {
		// Log entries for this method carry the name visibleVolumes, not visibleVolume, so
		// searches of the logs must use that name.
		MethodName methodName = new MethodName(this.getClass(), "visibleVolumes");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			DeviceInfo deviceInfo = getDeviceInfo();
			ISDPVisibleVolumeAction action = new SDPActionFactory(deviceInfo)
					.getVisibleVolumeAction();
			action.setDeviceInfo(deviceInfo);
			return action.visibleVolume();
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Wraps each SnapDataPoolVolume in a SnapDataPoolVolumeLegacy, keeping the order of the list
	 * that visibleVolume returns.
	 */
	@Override
	public List<SnapDataPoolVolumeLegacy> visibleVolumeLegacy()
			throws ETLException {
		List<SnapDataPoolVolumeLegacy> list = new ArrayList<SnapDataPoolVolumeLegacy>();

		for (SnapDataPoolVolume volume : this.visibleVolume()) {
			list.add(new SnapDataPoolVolumeLegacy(volume));
		}
		return list;
	}

	@Override
	public SnapDataPoolVolumeDetail visibleSession(PositiveInt volumeNo)
			throws ETLException {
		// Log entries use the name visibleSessions, and volumeNo is logged as the call argument.
		MethodName methodName = new MethodName(this.getClass(),
				"visibleSessions");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName, volumeNo);
			stxsLogManager.start(methodName, volumeNo);

			checkCallingId(8192);

			DeviceInfo deviceInfo = getDeviceInfo();
			ISDPVisibleSessionAction action = new SDPActionFactory(deviceInfo)
					.getVisibleSessionAction();
			action.setDeviceInfo(deviceInfo);
			// volumeNo is passed to the session action unchanged; this method does not check it.
			return action.visibleSession(volumeNo);
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Wraps the detail that visibleSession returns, so the logs show visibleSessions rather than
	 * this method.
	 */
	@Override
	public SnapDataPoolVolumeDetailLegacy visibleSessionLegacy(
			PositiveInt volumeNo) throws ETLException {
		return new SnapDataPoolVolumeDetailLegacy(visibleSession(volumeNo));
	}

	@Override
	public List<SDPPolicy> visiblePolicy() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visiblePolicy");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();
		
		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);
			
			checkCallingId(8192);
			
			DeviceInfo deviceInfo = getDeviceInfo();
			SDPVisiblePolicyAction action = new SDPActionFactory(deviceInfo)
			.getVisiblePolicyAction();
			action.setDeviceInfo(deviceInfo);
			// The policy action returns its result through getList rather than through a visible
			// method like the other actions.
			return action.getList();
		} catch (ETLException e) {
			stxsLogManager.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			stxsLogManager.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			stxsLogManager.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			commandLogManager.end(methodName);
			stxsLogManager.end(methodName);
		}
	}

	/**
	 * Converts each SDPPolicy into an SDPPolicyLegacy, in order, after visiblePolicy has done the
	 * logging and the calling-id check.
	 */
	@Override
	public List<SDPPolicyLegacy> visiblePolicyLegacy() throws ETLException {
		List<SDPPolicyLegacy> list = new ArrayList<SDPPolicyLegacy>();
		
		for (SDPPolicy policy : visiblePolicy()) {
			list.add(new SDPPolicyLegacy(policy));
		}
		
		return list;
	}

}
