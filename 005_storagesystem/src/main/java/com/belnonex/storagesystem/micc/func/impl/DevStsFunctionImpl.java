/*
 * Reads device status through actions from DevStsActionFactory: overall status, enclosure status
 * by type, a Mode1 enclosure status, encryption support and encryption detail. Each reading method
 * logs the start to both the command log and the stxs log, checks the calling id with a different
 * value from the setting functions, then fetches the action, gives it the device info and runs it.
 * Each one logs the end in finally. The Legacy methods only call their counterpart and wrap the
 * result, so logging and the id check happen once, inside that call.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.devsts.DevStsActionFactory;
import com.belnonex.storagesystem.micc.action.devsts.DevStsIsSupportedEncryptionAction;
import com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncStsMode1Action;
import com.belnonex.storagesystem.micc.action.devsts.DevStsVisibleEncryptionDetailAction;
import com.belnonex.storagesystem.micc.action.devsts.IDevStsVisibleAction;
import com.belnonex.storagesystem.micc.action.devsts.IDevStsVisibleEncStsAction;
import com.belnonex.storagesystem.micc.constants.EnclosureType;
import com.belnonex.storagesystem.micc.data.DevSts;
import com.belnonex.storagesystem.micc.data.EnclosureInformation;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EnclosureInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EncryptionDetailLegacy;
import com.belnonex.storagesystem.micc.func.DevStsFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

public class DevStsFunctionImpl extends BaseFunction implements DevStsFunction {

	/**
	 * Cached after the first getFactory call; visibleEncStsMode1 does not use it and builds its
	 * own factory each time.
	 */
	private DevStsActionFactory _factory;

	private DevStsActionFactory getFactory() {
		if (_factory == null) {
			_factory = new DevStsActionFactory(getDeviceInfo());
		}
		return _factory;
	}

	@Override
	public DevSts visible() throws ETLException {

		final MethodName method = new MethodName(getClass(), "visible");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		// Stays null if the action throws; the end log entries for this method do not record it
		// either way.
		DevSts outputValue = null;

		try {
			clm.start(method);
			slm.start(method);
			
			checkCallingId(8192);

			DeviceInfo di = getDeviceInfo();
			IDevStsVisibleAction action = getFactory().getVisibleAction();
			action.setDeviceInfo(di);
			outputValue = action.visible();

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
		return outputValue;
	}
	
	@Override
	public DevStsLegacy visibleLegacy() throws ETLException{
		// Wraps the result of visible(), so the id check, logging and error handling all come from
		// that call; an exception from it propagates before any wrapping happens.
		return new DevStsLegacy(visible());
	}

	@Override
	public List<EnclosureInformation> visibleEncSts(EnclosureType enclosureType)
			throws ETLException {
		final MethodName method = new MethodName(getClass(), "visibleEncSts");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		List<EnclosureInformation> outputValue = null;

		// Built before the try, so both start entries receive the same text.
		final String message = "type=" + enclosureType;
		try {
			clm.start(method, message);
			slm.start(method, message);
			
			checkCallingId(8192);

			IDevStsVisibleEncStsAction action = getFactory()
					.getVisibleEncStsAction();
			action.setDeviceInfo(getDeviceInfo());
			outputValue = action.visibleEncSts(enclosureType);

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
		return outputValue;
	}

	@Override
	public List<EnclosureInformationLegacy> visibleEncStsLegacy(
			EnclosureType enclosureType) throws ETLException {
		// Each EnclosureInformation becomes one EnclosureInformationLegacy in the same order, so
		// three entries yield three legacy entries and an empty result yields an empty list.
		List<EnclosureInformation> info = visibleEncSts(enclosureType);
		List<EnclosureInformationLegacy> legacy = new ArrayList<EnclosureInformationLegacy>();
		for(EnclosureInformation encInfo : info){
			legacy.add(new EnclosureInformationLegacy(encInfo));
		}
		return legacy;
	}

	@Override
	public List<EnclosureInformation> visibleEncStsMode1(
			EnclosureType enclosureType) throws ETLException {
		final MethodName method = new MethodName(getClass(),
											"visibleEncStsMode1");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		// Starts as an empty list but is replaced by whatever the action returns.
		List<EnclosureInformation> outputValue = new ArrayList<EnclosureInformation>();

		try {
			clm.start(method, enclosureType);
			slm.start(method, enclosureType);

			checkCallingId(8192);
			
			// A new factory is built on every call rather than reusing the cached one from
			// getFactory.
			DevStsActionFactory factory = new DevStsActionFactory(
					getDeviceInfo());
			DevStsVisibleEncStsMode1Action action = factory
					.getVisibleEncStsMode1Action();
			action.setDeviceInfo(getDeviceInfo());
			outputValue = action.visibleEncStsMode1(enclosureType);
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

		return outputValue;
	}

	@Override	
	public List<EnclosureInformationLegacy> visibleEncStsMode1Legacy(
			EnclosureType enclosureType) throws ETLException {
		// Applies the same element-by-element conversion as visibleEncStsLegacy, here to the Mode1
		// result.
		List<EnclosureInformation> info = visibleEncStsMode1(enclosureType);
		List<EnclosureInformationLegacy> legacy = new ArrayList<EnclosureInformationLegacy>();
		for(EnclosureInformation encInfo : info){
			legacy.add(new EnclosureInformationLegacy(encInfo));
		}
		return legacy;
	}

	@Override
	public boolean isSupportedEncryption() throws ETLException {

		final MethodName method = new MethodName(getClass(),
				"isSupportedEncryption");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		// Defaults to false so the finally block has a value to log; on failure both end entries
		// show false even though no answer was obtained.
		boolean outputValue = false;
		try {
			clm.start(method);
			slm.start(method);

			checkCallingId(8192);

			DevStsIsSupportedEncryptionAction action = getFactory()
					.getIsSupportedEncryptionAction();
			action.setDeviceInfo(getDeviceInfo());
			outputValue = action.isSupportedEncryption();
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
			// Unlike the other status reads in this class, the result is included in both end
			// entries.
			clm.end(method, outputValue);
			slm.end(method, outputValue);
		}
		return outputValue;
	}

	@Override
	public EncryptionDetail visibleEncryptionDetail() throws ETLException {

		final MethodName method = new MethodName(getClass(),
				"visibleEncryptionDetail");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		EncryptionDetail outputValue = null;

		try {
			clm.start(method);
			slm.start(method);

			checkCallingId(8192);
			
			DevStsVisibleEncryptionDetailAction action = getFactory()
					.getVisibleEncryptionDetailAction();
			action.setDeviceInfo(getDeviceInfo());
			outputValue = action.visibleEncryptionDetail();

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
		return outputValue;
	}
	
	@Override
	public EncryptionDetailLegacy visibleEncryptionDetailLegacy()
			throws ETLException {
		// Converts the detail only after visibleEncryptionDetail has logged its end and returned.
		return new EncryptionDetailLegacy(visibleEncryptionDetail());
	}
}
