/*
 * Applies device-wide settings through actions from DevSetActionFactory: turning encryption on
 * with a mode, turning it off, and renaming the storage. Each method logs start and end to both
 * the command log and the stxs log, checks the calling id, then obtains its action and runs it.
 * Failures are logged as severe to the stxs log before being rethrown unchanged.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.devset.DevSetActionFactory;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetDisableEncryptionAction;
import com.belnonex.storagesystem.micc.action.devset.DevSetSetEncryptionAction;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;
import com.belnonex.storagesystem.micc.func.DevSetFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

public class DevSetFunctionImpl extends BaseFunction implements DevSetFunction{

	/**
	 * Built lazily by getFactory and reused afterwards; the two encryption methods use it, while
	 * setStorageName builds its own.
	 */
	private DevSetActionFactory _factory;

	/**
	 * Creates the factory on the first call only, binding the device info returned at that moment;
	 * later calls return the same instance.
	 */
	private DevSetActionFactory getFactory(){
		if(_factory == null){
			_factory = new DevSetActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public void setEncryption(EncryptionMode encryptionMode) throws ETLException {

		final MethodName method = new MethodName(getClass(), "setEncryption");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();


		try {

			clm.start(method, encryptionMode);
			slm.start(method, encryptionMode);

			checkCallingId(16384);

			DevSetSetEncryptionAction action = getFactory().getSetEncryptionAction();
			// The device info is set on the action again on every call, separately from the one
			// the cached factory was built with.
			action.setDeviceInfo(getDeviceInfo());
			action.setEncryption(encryptionMode);

		} catch (ETLException e) {
			slm.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(method);
			slm.end(method);
		}
		
	}

	@Override
	public void setDisableEncryption() throws ETLException {

		final MethodName method = new MethodName(getClass(), "setDisableEncryption");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();

		try {
			clm.start(method);
			slm.start(method);

			checkCallingId(16384);

			DevSetSetDisableEncryptionAction action = getFactory().getSetDisableEncryptionAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setDisableEncryption();

		} catch (ETLException e) {
			slm.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(method);
			slm.end(method);
		}
	}

	public void setStorageName(final String storageName) throws ETLException {

		final MethodName method = new MethodName(getClass(), "setStorageName");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		
		try {
			clm.start(method, storageName);
			slm.start(method, storageName);

			checkCallingId(16384);

			// A fresh factory is built on each call instead of using the cached one, and the name
			// action gets the device only through that factory's constructor, with no
			// setDeviceInfo call.
			DevSetActionFactory factory = new DevSetActionFactory(
					getDeviceInfo());
			factory.getSetNameAction().setStorageName(storageName);
		} catch (ETLException e) {
			slm.severe(method, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			slm.severe(method, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			slm.severe(method, "Error occurred.", e);
			throw e;
		} finally {
			clm.end(method);
			slm.end(method);
		}
	}
}
