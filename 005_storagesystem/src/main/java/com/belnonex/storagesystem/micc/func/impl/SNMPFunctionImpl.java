/*
 * Manages SNMP agent settings: the on/off mode, community entries and trap entries. Every call
 * goes through the same wrapper. It starts command and stxs logging, then calls checkCallingId,
 * with 16384 for set, add and delete and 8192 for visible. It then runs one action from a shared
 * SNMPActionFactory. Failures are logged as severe on the stxs log and rethrown, and finally ends
 * both logs. The factory is created on first use and kept in _factory. Community add and delete
 * first pass the environment to IPv6Refuser, and the trap methods do not. Legacy methods call
 * their modern counterparts and wrap the results.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.snmp.SNMPActionFactory;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgent;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentEnvironmentLegacy;
import com.belnonex.storagesystem.micc.data.legacy.SNMPAgentLegacy;
import com.belnonex.storagesystem.micc.func.SNMPFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.IPv6Refuser;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SNMP機能を提供するクラスです。
 * 
 */
public class SNMPFunctionImpl extends BaseFunction implements SNMPFunction {

	/**
	 * Null until getFactory first runs. After that, every action in this instance comes from this
	 * one factory.
	 */
	private SNMPActionFactory _factory;

	/**
	 * Builds the factory from getDeviceInfo only on the first call and returns the same object
	 * afterwards. If DeviceInfo changes later, the factory does not see it.
	 */
	private SNMPActionFactory getFactory() {
		if (_factory == null) {
			_factory = new SNMPActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void set(OnOff mode) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "set");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			// mode is logged by string concatenation, so a null mode is logged as mode=null and
			// does not fail at this point.
			commandLogManager.start(methodName, "mode=" + mode);
			stxsLogManager.start(methodName, "mode=" + mode);

			checkCallingId(16384);

			// A new set action is created on each call; only the factory is reused.
			getFactory().createSetAction().set(mode);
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
	 * Delegates to set with ON, so the logs and the calling-id check appear under the name set.
	 */
	@Override
	public void setOn() throws ETLException {
		set(OnOff.ON);
	}

	/**
	 * Delegates to set with OFF, so its log entries also appear under the name set.
	 */
	@Override
	public void setOff() throws ETLException {
		set(OnOff.OFF);
	}

	@Override
	public SNMPAgent visible() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visible");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			// The visible action is created and used in one expression, and the agent state it
			// reads is returned directly.
			return getFactory().createVisibleAction().visible();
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
	 * Wraps the SNMPAgent from visible; logging and error handling happen inside visible.
	 */
	@Override
	public SNMPAgentLegacy visibleLegacy() throws ETLException {
		SNMPAgent actual = visible();
		return new SNMPAgentLegacy(actual);
	}

	@Override
	public void addCommunity(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "addCommunity");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			// The parameter string is built once and shared by both loggers, and its text comes
			// from SNMPAgentEnvironment's string form.
			String parameters = "snmpAgentEnvironment=" + snmpAgentEnvironment;
			commandLogManager.start(methodName, parameters);
			stxsLogManager.start(methodName, parameters);

			checkCallingId(16384);

			// Runs after the calling-id check and before the factory is used. Anything it throws
			// stops the call before the community action is created.
			IPv6Refuser.refuseIPv6(snmpAgentEnvironment);

			getFactory().createAddCommunityAction()
					.addCommunity(snmpAgentEnvironment);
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

	@Override
	public void deleteCommunity(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"deleteCommunity");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			String parameters = "snmpAgentEnvironment=" + snmpAgentEnvironment;
			commandLogManager.start(methodName, parameters);
			stxsLogManager.start(methodName, parameters);

			checkCallingId(16384);

			// As in addCommunity, the environment goes through IPv6Refuser before the delete
			// action is created.
			IPv6Refuser.refuseIPv6(snmpAgentEnvironment);

			getFactory().createDeleteCommunityAction()
					.deleteCommunity(snmpAgentEnvironment);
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

	@Override
	public List<SNMPAgentEnvironment> visibleCommunity() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleCommunity");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			// Returns the list exactly as the visible-community action produces it, with no copy
			// or filter at this layer.
			return getFactory().createVisibleCommunityAction()
					.visibleCommunity();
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

	@Override
	public List<SNMPAgentEnvironmentLegacy> visibleCommunityLegacy()
			throws ETLException {
		// Calls visibleCommunity once and copies its entries into a new list of legacy wrappers in
		// the same order. An empty list gives an empty list.
		List<SNMPAgentEnvironment> visibleCommunity = visibleCommunity();
		List<SNMPAgentEnvironmentLegacy> replaced = new ArrayList<SNMPAgentEnvironmentLegacy>();

		for (SNMPAgentEnvironment cur : visibleCommunity) {
			replaced.add(new SNMPAgentEnvironmentLegacy(cur));
		}

		return replaced;
	}

	@Override
	public void addTrap(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "addTrap");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			// Here each logger builds its own parameter string, and the text matches the one
			// addCommunity logs.
			commandLogManager.start(methodName, "snmpAgentEnvironment="
					+ snmpAgentEnvironment);
			stxsLogManager.start(methodName, "snmpAgentEnvironment="
					+ snmpAgentEnvironment);

			checkCallingId(16384);

			// The environment goes straight to the add-trap action, with no IPv6Refuser call in
			// between as in addCommunity.
			getFactory().createAddTrapAction().addTrap(snmpAgentEnvironment);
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

	@Override
	public void deleteTrap(SNMPAgentEnvironment snmpAgentEnvironment)
			throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "deleteTrap");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName, "snmpAgentEnvironment="
					+ snmpAgentEnvironment);
			stxsLogManager.start(methodName, "snmpAgentEnvironment="
					+ snmpAgentEnvironment);

			checkCallingId(16384);

			// Like addTrap, this passes the environment to the action without an IPv6Refuser step.
			getFactory().createDeleteTrapAction()
					.deleteTrap(snmpAgentEnvironment);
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

	@Override
	public List<SNMPAgentEnvironment> visibleTrap() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleTrap");
		CommandLogManager commandLogManager = CommandLogManager.getInstance();
		StxsLogManager stxsLogManager = StxsLogManager.getInstance();

		try {
			commandLogManager.start(methodName);
			stxsLogManager.start(methodName);

			checkCallingId(8192);

			// Returns the trap list exactly as the action produces it.
			return getFactory().createVisibleTrapAction().visibleTrap();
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

	@Override
	public List<SNMPAgentEnvironmentLegacy> visibleTrapLegacy()
			throws ETLException {
		// Wraps each trap entry from visibleTrap in the legacy type, in the same order. The
		// logging has already happened inside visibleTrap.
		List<SNMPAgentEnvironment> visibleTrap = visibleTrap();
		List<SNMPAgentEnvironmentLegacy> replaced = new ArrayList<SNMPAgentEnvironmentLegacy>();

		for (SNMPAgentEnvironment cur : visibleTrap) {
			replaced.add(new SNMPAgentEnvironmentLegacy(cur));
		}

		return replaced;
	}

}
