/*
 * Host WWN registrations are managed here: adding hosts with their WWNs, deleting them, replacing
 * assignments, listing hosts and retrieving WWNs by port or by port type. Each operation logs its
 * start to both logs, runs checkCallingId, gets an action from a HostWWNActionFactory, gives it
 * the DeviceInfo through setDeviceInfo, then delegates. Most operations use one factory created on
 * first use and cached in _factory, while visibleRetrieve and the two-list set build a fresh
 * factory per call. Failures are logged as severe to the Stxs log and rethrown, and finally ends
 * both logs. The legacy variants call the modern method and convert each element in order.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNActionFactory;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNAddAction;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNDeleteAction;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNRetrieveAllAction;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNVisibleAction;
import com.belnonex.storagesystem.micc.action.hostwwn.IHostWWNRetrieveAction;
import com.belnonex.storagesystem.micc.action.hostwwn.IHostWWNSetAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RetrieveWWN;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy;
import com.belnonex.storagesystem.micc.data.legacy.WWNHostLegacy;
import com.belnonex.storagesystem.micc.func.HostWWNFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class HostWWNFunctionImpl extends BaseFunction implements
		HostWWNFunction {

	/**
	 * Built on the first getFactory call, this field is then shared by add, delete, visible, the
	 * WWNHost-list set and both retrieve-all methods.
	 */
	private HostWWNActionFactory _factory;

	/**
	 * The first DeviceInfo seen stays bound to the cached factory, but callers still push
	 * DeviceInfo to each action before using it.
	 */
	private HostWWNActionFactory getFactory() {
		if (_factory == null) {
			_factory = new HostWWNActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void set(List<PositiveInt> hostNoList, List<Wwn> wwnList) throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "set");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		try {
			// One string joins both lists for the two loggers: "hostNo=" with hostNoList's string
			// form, then ", ", then "wwn=" with wwnList's string form.
			StringBuilder parameters = new StringBuilder();
			parameters.append("hostNo=").append(hostNoList).append(", ");
			parameters.append("wwn=").append(wwnList);

			clm.start(methodName, parameters);
			slm.start(methodName, parameters);

			// IDチェック
			checkCallingId(16384);

			DeviceInfo deviceInfo = getDeviceInfo();
			// This overload builds its own factory on every call instead of using _factory, and
			// the action still gets DeviceInfo before set runs.
			HostWWNActionFactory factory = new HostWWNActionFactory(deviceInfo);
			IHostWWNSetAction action = factory.getSetAction();
			action.setDeviceInfo(getDeviceInfo());
			// Both lists reach the action exactly as given, and this method applies no rule on how
			// they line up.
			action.set(hostNoList, wwnList);
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<Wwn> visibleRetrieve(PortID portId) throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "visibleRetrieve");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		// It stays null if the retrieve fails. On success the action's list is returned directly
		// from inside the try.
		List<Wwn> retVal = null;

		try {
			clm.start(methodName, portId);
			slm.start(methodName, portId);

			// IDチェック
			checkCallingId(8192);

			DeviceInfo deviceInfo = getDeviceInfo();
			HostWWNActionFactory factory = new HostWWNActionFactory(deviceInfo);
			// The factory method is getVisibleRetrieveAction, but its result is used through
			// IHostWWNRetrieveAction and called as retrieve(portId).
			IHostWWNRetrieveAction action = factory.getVisibleRetrieveAction();
			action.setDeviceInfo(getDeviceInfo());
			retVal = action.retrieve(portId);
			return retVal;
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<PositiveInt> add(List<WWNHost> wwnHostList) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "add");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		// This empty list is replaced by whatever the action returns, and a failure leaves by
		// rethrow, so the empty list itself is never returned.
		List<PositiveInt> retVal = new ArrayList<PositiveInt>();

		try {
			clm.start(methodName, wwnHostList);
			slm.start(methodName, wwnHostList);

			// IDチェック
			checkCallingId(16384);

			// ストレージシステムアクセス
			HostWWNAddAction action = getFactory().getAddAction();
			// The action comes from the cached factory, yet setDeviceInfo runs on every call, so
			// the action always receives the current DeviceInfo before add.
			action.setDeviceInfo(getDeviceInfo());
			// The PositiveInt list the action produces from wwnHostList goes back to the caller
			// unchanged.
			retVal = action.add(wwnHostList);
			return retVal;
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public void delete(List<PositiveInt> hostNoList) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "delete");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		try {
			clm.start(methodName, hostNoList);
			slm.start(methodName, hostNoList);

			// IDチェック
			checkCallingId(16384);

			// ストレージシステムアクセス
			HostWWNDeleteAction action = getFactory().getDeleteAction();
			action.setDeviceInfo(getDeviceInfo());
			// The whole host list is passed in one call, and any per-host work happens inside the
			// action.
			action.delete(hostNoList);
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<WWNHost> visible() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		// This initial empty list is only a placeholder that the action's list replaces.
		List<WWNHost> wwnHostList = new ArrayList<WWNHost>();

		try {
			clm.start(methodName);
			slm.start(methodName);

			// IDチェック
			checkCallingId(8192);

			// ストレージシステムアクセス
			HostWWNVisibleAction action = getFactory().getVisibleAction();
			action.setDeviceInfo(getDeviceInfo());
			wwnHostList = action.getList();
			return wwnHostList;
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<WWNHostLegacy> visibleLegacy() throws ETLException {
		// The conversion keeps the order from visible, and an empty list gives an empty list.
		List<WWNHostLegacy> legacyList = new ArrayList<WWNHostLegacy>();
		List<WWNHost> list = visible();
		for (WWNHost wwnHost : list) {
			legacyList.add(new WWNHostLegacy(wwnHost));
		}
		return legacyList;
	}

	/**
	 * This second set overload takes WWNHost entries instead of two separate lists. It uses the
	 * cached factory with the same IHostWWNSetAction interface.
	 */
	@Override
	public void set(List<WWNHost> wwnHostList) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		try {
			clm.start(methodName, wwnHostList);
			slm.start(methodName, wwnHostList);

			// IDチェック
			checkCallingId(16384);

			HostWWNActionFactory factory = getFactory();
			IHostWWNSetAction action = factory.getSetAction();
			action.setDeviceInfo(getDeviceInfo());
			action.set(wwnHostList);
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<RetrieveWWN> visibleRetrieveAll() throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "visibleRetrieveAll");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		List<RetrieveWWN> retrieveWwnList = new ArrayList<RetrieveWWN>();

		try {
			clm.start(methodName);
			slm.start(methodName);

			// IDチェック
			checkCallingId(16384);

			// ストレージシステムアクセス
			HostWWNRetrieveAllAction action = getFactory().getVisibleRetrieveAllAction();
			action.setDeviceInfo(getDeviceInfo());
			// This calls the no-argument form, while visibleRetrieveAllSpecifiedType calls the
			// same action with a PortType argument.
			retrieveWwnList = action.visibleRetrieveAll();
			return retrieveWwnList;
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<RetrieveWWNLegacy> visibleRetrieveAllLegacy() throws ETLException {
		List<RetrieveWWN> list = visibleRetrieveAll();
		List<RetrieveWWNLegacy> retList = new ArrayList<RetrieveWWNLegacy>();
		for (RetrieveWWN retrieveWWN : list) {
			retList.add(new RetrieveWWNLegacy(retrieveWWN));
		}
		return retList;
	}

	@Override
	public List<RetrieveWWN> visibleRetrieveAllSpecifiedType(PortType portType) throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "visibleRetrieveAllSpecifiedType");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		List<RetrieveWWN> retrieveWwnList = new ArrayList<RetrieveWWN>();

		try {
			clm.start(methodName);
			slm.start(methodName);

			// IDチェック
			checkCallingId(16384);

			// ストレージシステムアクセス
			HostWWNRetrieveAllAction action = getFactory().getVisibleRetrieveAllAction();
			action.setDeviceInfo(getDeviceInfo());
			// The same HostWWNRetrieveAllAction as visibleRetrieveAll is used, through the
			// overload taking portType.
			retrieveWwnList = action.visibleRetrieveAll(portType);
			return retrieveWwnList;
		} catch (ETLException e) {
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<RetrieveWWNLegacy> visibleRetrieveAllSpecifiedTypeLegacy(PortType portType) throws ETLException {
		// Conversion follows the same pattern as visibleRetrieveAllLegacy. A failure, already
		// logged by visibleRetrieveAllSpecifiedType, propagates without another log entry.
		List<RetrieveWWN> list = visibleRetrieveAllSpecifiedType(portType);
		List<RetrieveWWNLegacy> retList = new ArrayList<RetrieveWWNLegacy>();
		for (RetrieveWWN retrieveWWN : list) {
			retList.add(new RetrieveWWNLegacy(retrieveWWN));
		}
		return retList;
	}

}
