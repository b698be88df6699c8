/*
 * Host-response entries are added, deleted, set, listed and read in detail through actions from
 * one HostResActionFactory shared by every call on this instance. That factory is created on first
 * use from the DeviceInfo available then and is reused afterward. Each operation logs its start to
 * the command and Stxs logs, runs checkCallingId, then delegates. Failures are logged as severe to
 * the Stxs log and rethrown, and both logs are ended in finally. The legacy methods call their
 * modern counterparts and wrap the results.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostres.HostResActionFactory;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.HostResponseDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseDetailLegacy;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseLegacy;
import com.belnonex.storagesystem.micc.func.HostResponseFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class HostResFunctionImpl extends BaseFunction implements
		HostResponseFunction {

	/**
	 * This field is null until the first getFactory call, and after that every operation on this
	 * object uses the same factory.
	 */
	private HostResActionFactory _factory;

	/**
	 * The DeviceInfo passed at first creation stays bound to the factory, so a later getDeviceInfo
	 * call returning a different object does not replace it.
	 */
	private HostResActionFactory getFactory() {
		if (_factory == null) {
			_factory = new HostResActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public PositiveInt add(HostResponseDetail originalData) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "add");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		// Declared outside the try so finally can log it. If add throws it stays null, so both end
		// entries record null.
		PositiveInt retVal = null;

		try {
			// The whole detail object is logged as the argument through its own string form.
			clm.start(methodName, originalData);
			slm.start(methodName, originalData);

			// IDチェック
			checkCallingId(16384);

			HostResActionFactory factory = getFactory();

			// The PositiveInt from the add action goes back to the caller unchanged and is also
			// passed to both end calls.
			retVal = factory.getAddAction().add(originalData);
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
			clm.end(methodName, retVal);
			slm.end(methodName, retVal);
		}
	}

	@Override
	public void delete(List<PositiveInt> hostNumberList) throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "delete");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		try {
			clm.start(methodName, hostNumberList);
			slm.start(methodName, hostNumberList);

			// IDチェック
			checkCallingId(16384);

			HostResActionFactory factory = getFactory();

			// The whole list goes to the action in one delete call, and no per-element loop or
			// check happens here.
			factory.getDeleteAction().delete(hostNumberList);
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
	public void set(HostResponseDetail originalData) throws ETLException {

		MethodName methodName = new MethodName(this.getClass(), "set");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		try {
			clm.start(methodName, originalData);
			slm.start(methodName, originalData);

			// IDチェック
			checkCallingId(16384);

			HostResActionFactory factory = getFactory();

			factory.getSetAction().set(originalData);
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
	public List<HostResponse> visible() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		List<HostResponse> responseList = null;

		try {
			clm.start(methodName);
			slm.start(methodName);

			// IDチェック
			checkCallingId(8192);

			HostResActionFactory factory = getFactory();

			responseList = factory.getVisibleAction().visible();
			return responseList;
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
			// Unlike add, the returned list is not given to end, so the logs do not show the
			// result.
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public List<HostResponseLegacy> visibleLegacy() throws ETLException {
		// Each HostResponse is wrapped in order, and an empty list yields an empty list.
		List<HostResponseLegacy> legacyList = new ArrayList<HostResponseLegacy>();
		List<HostResponse> list = visible();
		for (HostResponse hostRes : list) {
			legacyList.add(new HostResponseLegacy(hostRes));
		}
		return legacyList;
	}

	@Override
	public HostResponseDetail visibleDetail(final PositiveInt hostNumber) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleDetail");

		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();

		HostResponseDetail retVal = null;

		try {
			clm.start(methodName, hostNumber);
			slm.start(methodName, hostNumber);

			// IDチェック
			checkCallingId(8192);

			HostResActionFactory factory = getFactory();

			// The result is returned after the finally block rather than inside the try. A thrown
			// exception leaves the method before that return.
			retVal = factory.getVisibleDetailAction().visibleDetail(hostNumber);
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

		return retVal;
	}

	@Override
	public HostResponseDetailLegacy visibleDetailLegacy(final PositiveInt hostNumber) throws ETLException {
		// This delegates to visibleDetail for the ID check and logging, then wraps whatever it
		// returns, with no logging of its own.
		HostResponseDetail hostResponse = visibleDetail(hostNumber);
		return new HostResponseDetailLegacy(hostResponse);
	}
}
