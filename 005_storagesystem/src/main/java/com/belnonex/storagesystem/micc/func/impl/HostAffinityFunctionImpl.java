/*
 * Host-affinity entries are added, deleted and listed by handing each request to an action from a
 * HostAffinityActionFactory built over the current DeviceInfo. Each call logs its start to both
 * the command log and the Stxs log, then runs checkCallingId, then delegates to the add, delete or
 * visible action. Any failure is written as severe to the Stxs log and rethrown unchanged, and a
 * finally block closes both log entries. No state is kept between calls, because a new factory and
 * action are made every time. visibleLegacy reuses visible and only converts its result.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityActionFactory;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityAddAction;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityDeleteAction;
import com.belnonex.storagesystem.micc.action.hostaffinity.HostAffinityVisibleAction;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.HostAffinity;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy;
import com.belnonex.storagesystem.micc.func.HostAffinityFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class HostAffinityFunctionImpl extends BaseFunction implements
		HostAffinityFunction {

	@Override
	public void add(PortID portId, PositiveInt hostNo, PositiveInt affinityGroupNo) throws ETLException {
		
		// The same MethodName instance goes to start, severe and end, so all records of one call
		// carry the same method identity.
		MethodName methodName = new MethodName(getClass(), "add");
		
		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();
		
		// The argument text is built once and given to both loggers as three labelled values in
		// this order: portId, hostNo, affinityGrpNo.
		ToStringBuilder argsStringBuilder = new ToStringBuilder();
		argsStringBuilder.append("portId", portId);
		argsStringBuilder.append("hostNo", hostNo);
		argsStringBuilder.append("affinityGrpNo", affinityGroupNo);

		try {
			// Logging starts inside the try, so a caller rejected by checkCallingId still gets a
			// start entry that the finally block pairs with an end.
			clm.start(methodName, argsStringBuilder.toString());
			slm.start(methodName, argsStringBuilder.toString());
			
			// IDチェック
			checkCallingId(16384);
			
			// ストレージシステムアクセス
			DeviceInfo deviceInfo = getDeviceInfo();
			// The DeviceInfo fetched once is given both to the factory's constructor and to the
			// action through setDeviceInfo, so both work on the same instance.
			HostAffinityActionFactory factory = new HostAffinityActionFactory(deviceInfo);
			HostAffinityAddAction action = factory.getAddAction();
			action.setDeviceInfo(deviceInfo);
			
			action.add(portId, hostNo, affinityGroupNo);
		} catch (ETLException e) {
			// Only the Stxs log records the failure, and the command log sees just start and end.
			// Each catch rethrows the same object, so callers receive the original exception type.
			slm.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			// This runs on success and after every rethrown failure, and it closes the entries in
			// the order they were opened.
			clm.end(methodName);
			slm.end(methodName);
		}
	}

	@Override
	public void delete(PortID portId, PositiveInt hostNo) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "delete");
		
		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();
		
		ToStringBuilder argsStringBuilder = new ToStringBuilder();
		argsStringBuilder.append("portId", portId);
		argsStringBuilder.append("hostNo", hostNo);

		try {
			clm.start(methodName, argsStringBuilder.toString());
			slm.start(methodName, argsStringBuilder.toString());
			
			// IDチェック
			checkCallingId(16384);
			
			// ストレージシステムアクセス
			DeviceInfo deviceInfo = getDeviceInfo();
			HostAffinityActionFactory factory = new HostAffinityActionFactory(deviceInfo);
			HostAffinityDeleteAction action = factory.getDeleteAction();
			action.setDeviceInfo(deviceInfo);
			
			action.delete(portId, hostNo);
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
	public List<HostAffinity> visible() throws ETLException {
		MethodName methodName = new MethodName(getClass(), "visible");
		
		CommandLogManager clm = CommandLogManager.getInstance();
		StxsLogManager slm = StxsLogManager.getInstance();
		
		try {
			clm.start(methodName);
			slm.start(methodName);
			
			// IDチェック
			checkCallingId(8192);
			
			DeviceInfo deviceInfo = getDeviceInfo();
			
			// ストレージシステムアクセス
			HostAffinityActionFactory factory = new HostAffinityActionFactory(deviceInfo);
			HostAffinityVisibleAction action = factory.getVisibleAction();
			action.setDeviceInfo(deviceInfo);
			// The list is returned from inside the try, so the finally block still ends both log
			// entries before the caller gets it.
			return action.getList();
			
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
	public List<HostAffinityLegacy> visibleLegacy() throws ETLException {
		// Each HostAffinity becomes its legacy form in the same order, and an empty result gives
		// an empty list. A failure from visible, already logged there, propagates without a second
		// log entry.
		List<HostAffinityLegacy> legacyList = new ArrayList<HostAffinityLegacy>();
		List<HostAffinity> list = visible();
		for (HostAffinity hostAffinity : list) {
			legacyList.add(new HostAffinityLegacy(hostAffinity));
		}
		return legacyList;
	}

}
