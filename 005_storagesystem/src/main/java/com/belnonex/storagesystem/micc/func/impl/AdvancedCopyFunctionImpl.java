/*
 * Exposes a device's advanced copy settings as public methods. The settings are copy parameters,
 * copy table size, priority, the usable switch, the license, remote copy paths, REC buffers and
 * round trip measurement. Each method runs the same sequence: it starts the command and STXS logs,
 * calls checkCallingId, gets an action from a factory cached on this object, hands that action the
 * current device info and delegates to it. On failure it logs the error as severe and rethrows it.
 * Every Legacy method calls its modern counterpart and wraps the result in the matching legacy
 * type.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyActionFactory;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyDeleteRecBufferAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetFreeLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetMeasureRoundTripTimeAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetParametersAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRecBufferAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopySetTableSizeAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleLicenseAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleParametersAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRecBufferAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleRemoteCopyPathAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyVisibleTableSizeAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopySetPriorityAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopySetUsableAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopyVisiblePriorityAction;
import com.belnonex.storagesystem.micc.action.advancedcopy.IAdvancedCopyVisibleUsableAction;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.AdvancedCopyLicense;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RECBuffer;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RemoteCopyPath;
import com.belnonex.storagesystem.micc.data.RemoteCopyPathDetailInfo;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyLicenseLegacy;
import com.belnonex.storagesystem.micc.data.legacy.AdvancedCopyParametersLegacy;
import com.belnonex.storagesystem.micc.data.legacy.CopyTableSizeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.EcOpcPriorityLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RECBufferLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathDetailInfoLegacy;
import com.belnonex.storagesystem.micc.data.legacy.RemoteCopyPathLegacy;
import com.belnonex.storagesystem.micc.data.legacy.UsableLegacy;
import com.belnonex.storagesystem.micc.func.AdvancedCopyFunction;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one piece of state, the cached factory, which every wrapper shares. Methods named set or
 * delete pass 16384 to checkCallingId, and methods named visible pass 8192, so a new method should
 * pass the value that matches its kind.
 */
public class AdvancedCopyFunctionImpl extends BaseFunction implements AdvancedCopyFunction {

	/**
	 * Stays null until the first getFactory call, so code in this class should always reach the
	 * factory through getFactory and never through this field directly.
	 */
	private AdvancedCopyActionFactory _factory;

	/**
	 * Builds the factory on first use with the device info current at that moment, then keeps it
	 * for the life of this object. Later device info changes do not rebuild it, so every method
	 * below also hands getDeviceInfo() to its action before running it.
	 */
	private AdvancedCopyActionFactory getFactory() {
		if (_factory == null)
			_factory = new AdvancedCopyActionFactory(getDeviceInfo());
		return _factory;
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see
	 * com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#setParameters
	 * (com
	 * .fujitsu.storagesystem.micc.data.AdvancedCopyParameters)
	 */
	@Override
	public void setParameters(AdvancedCopyParameters copyParameters)
			throws ETLException {
		// The MethodName built here identifies the call in both logs, so start, severe and end
		// entries for one call all carry the same name.
		MethodName methodName = new MethodName(this.getClass(), "setParameters");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			// String concatenation turns a null copyParameters into the text "null" instead of
			// throwing, so logging never fails because of a null argument.
			String pName = "copyParameters=" + copyParameters;
			cl.start(methodName, pName);
			sl.start(methodName, pName);

			// The check runs after logging starts but before any action is fetched, so a rejected
			// call still leaves matching start and end log entries and never reaches the device.
			checkCallingId(16384);

			AdvancedCopySetParametersAction action = getFactory()
					.getSetParametersAction();
			// The action comes from a factory that was built with the device info seen at first
			// use, so it gets the current device info again here, just before it runs.
			action.setDeviceInfo(getDeviceInfo());
			action.setParameters(copyParameters);
		} catch (ETLException e) {
			// Each catch logs the exception as severe and rethrows the same object unchanged, so
			// callers see exactly what the action threw. Catching Error as well means even fatal
			// failures leave a trace in the STXS log.
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			// The finally block closes both logs on every path, whether the method returns
			// normally or throws, which keeps each start entry paired with an end entry.
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	/*
	 * (非 Javadoc)
	 *
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#
	 * visibleParameters()
	 */
	@Override
	public AdvancedCopyParameters visibleParameters() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleParameters");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		AdvancedCopyParameters result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			AdvancedCopyVisibleParametersAction action = getFactory()
					.getVisibleParametersAction();
			action.setDeviceInfo(getDeviceInfo());
			// Returning inside try still runs the finally block first, so the end log entries are
			// written before the caller receives the parameters.
			result = action.visibleParameters();
			return result;
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}


	@Override
	public AdvancedCopyParametersLegacy visibleParametersLegacy()
			throws ETLException {
		// If visibleParameters throws, no legacy object is built and the exception goes straight
		// up, already logged once by the inner call.
		AdvancedCopyParameters result = visibleParameters();
		return new AdvancedCopyParametersLegacy(result);
	}

	@Override
	public void setTableSize(CopyTableSize tableSize) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "setTableSize");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			// Like setParameters, this puts the argument's text into both start entries.
			// setLicense, setRemoteCopyPath, setRECBuffer, deleteRECBuffer and
			// setMeasureRoundTripTime record only the method name.
			String pName = "tableSize=" + tableSize;
			cl.start(methodName, pName);
			sl.start(methodName, pName);

			checkCallingId(16384);

			AdvancedCopySetTableSizeAction action = getFactory()
					.getSetTableSizeAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setTableSize(tableSize);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public CopyTableSize visibleTableSize() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleTableSize");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		CopyTableSize result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			AdvancedCopyVisibleTableSizeAction action = getFactory()
					.getVisibleTableSizeAction();
			action.setDeviceInfo(getDeviceInfo());
			// The result is stored rather than returned here, and it is returned after the try
			// statement. Only a successful action reaches that return, because every catch
			// rethrows.
			result = action.visibleTableSize();
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}

		return result;
	}

	@Override
	public CopyTableSizeLegacy visibleTableSizeLegacy() throws ETLException {

		// The modern read supplies the data, including its logging and calling id check, and
		// CopyTableSizeLegacy only wraps what it returns.
		CopyTableSize cts = visibleTableSize();

		return new CopyTableSizeLegacy(cts);
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#setPriority(com.belnonex.storagesystem.micc.constants.EcOpcPriority)
	 */
	@Override
	public void setPriority(EcOpcPriority num) throws ETLException {
		MethodName m = new MethodName(getClass(), "setPriority");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try{
			// The log text holds the priority's string form, for example "priority=" followed by
			// the enum constant's name.
			String pName = "priority=" + num;
			cl.start(m, pName);
			sl.start(m, pName);

			checkCallingId(16384);

			// The priority and usable actions are typed by interfaces, while the other actions use
			// concrete classes. The call sequence on them is the same: set the device info, then
			// invoke.
			IAdvancedCopySetPriorityAction a = getFactory().getSetPriorityAction();
			a.setDeviceInfo(getDeviceInfo());
			a.setPriority(num);

		} catch(ETLException t){
			sl.severe(m, "ETLException occurred.", t); throw t;
		}catch(RuntimeException t){
			sl.severe(m, "RuntimeException occurred.", t); throw t;
		}catch(Error t){
			sl.severe(m, "Error occurred.", t); throw t;
		}finally{
			cl.end(m);
			sl.end(m);
		}
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#visiblePriority()
	 */
	@Override
	public EcOpcPriority visiblePriority() throws ETLException {
		MethodName m = new MethodName(getClass(), "visiblePriority");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		// Starts as null and is overwritten only when the action returns, so null never reaches
		// the caller through an exception path.
		EcOpcPriority res = null;
		try{
			cl.start(m);
			sl.start(m);

			checkCallingId(8192);

			IAdvancedCopyVisiblePriorityAction action = getFactory().getVisiblePriorityAction();
			action.setDeviceInfo(getDeviceInfo());

			res = action.visiblePriority();
		}catch(ETLException t){
			sl.severe(m, "ETLException occurred.", t); throw t;
		}catch(RuntimeException t){
			sl.severe(m, "RuntimeException occurred.", t); throw t;
		}catch(Error t){
			sl.severe(m, "Error occurred.", t); throw t;
		}finally{
			cl.end(m);
			sl.end(m);
		}
		return res;
	}

	@Override
	public EcOpcPriorityLegacy visiblePriorityLegacy() throws ETLException{
		// Delegates so that the logging and the 8192 check happen once, inside visiblePriority,
		// and not again in this wrapper.
		EcOpcPriority priority = visiblePriority();
		return new EcOpcPriorityLegacy(priority);
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#setUsable(OnOff)
	 */
	@Override
	public void setUsable(OnOff onOff) throws ETLException {
		MethodName m = new MethodName(getClass(), "setUsable");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();
		try{
			// The OnOff value is logged. When the call comes through setUsableOn, for example, the
			// start entry reads "usable=" followed by the ON constant.
			String pName = "usable=" + onOff;
			cl.start(m, pName);
			sl.start(m, pName);

			checkCallingId(16384);

			// Every change to the usable switch, including calls from setUsableOn and
			// setUsableOff, passes through this one action, so any extra rule for the switch
			// belongs in setUsable.
			IAdvancedCopySetUsableAction action = getFactory().getSetUsableAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setUsable(onOff);
		}catch(ETLException t){
			sl.severe(m, "ETLException occurred.", t); throw t;
		}catch(RuntimeException t){
			sl.severe(m, "RuntimeException occurred.", t); throw t;
		}catch(Error t){
			sl.severe(m, "Error occurred.", t); throw t;
		}finally{
			cl.end(m);
			sl.end(m);
		}
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#setUsableOn()
	 */
	@Override
	public void setUsableOn() throws ETLException {
		// Only a shortcut; the logging, the 16384 check and the action call all happen in
		// setUsable.
		setUsable(OnOff.ON);
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#setUsableOff()
	 */
	@Override
	public void setUsableOff() throws ETLException {
		// Mirrors setUsableOn with OFF, so both shortcuts share one code path and one log name.
		setUsable(OnOff.OFF);
	}

	/* (非 Javadoc)
	 * @see com.belnonex.storagesystem.micc.func.AdvancedCopyFunction#visibleUsable()
	 */
	@Override
	public OnOff visibleUsable() throws ETLException {
		MethodName m = new MethodName(getClass(), "visibleUsable");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();
		OnOff res = null;
		try{
			cl.start(m);
			sl.start(m);

			checkCallingId(8192);

			// Reads the current switch state from the device through its own action, separate from
			// the one used by setUsable.
			IAdvancedCopyVisibleUsableAction action = getFactory().getVisibleUsableAction();
			action.setDeviceInfo(getDeviceInfo());
			res = action.visibleUsable();
		}catch(ETLException t){
			sl.severe(m, "ETLException occurred.", t); throw t;
		}catch(RuntimeException t){
			sl.severe(m, "RuntimeException occurred.", t); throw t;
		}catch(Error t){
			sl.severe(m, "Error occurred.", t); throw t;
		}finally{
			cl.end(m);
			sl.end(m);
		}
		return res;
	}

	@Override
	public UsableLegacy visibleUsableLegacy() throws ETLException{
		// Wraps the OnOff read from the device in UsableLegacy, so the legacy result reflects the
		// same single device query.
		OnOff onOff = visibleUsable();
		return new UsableLegacy(onOff);
	}

	@Override
	public void setLicense(String licenseKey) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "setLicense");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			// The license key is never passed to either log. Only the method name appears, so the
			// key stays out of the command and STXS log files.
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			AdvancedCopySetLicenseAction action = getFactory()
					.getSetLicenseAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setLicense(licenseKey);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public void setFreeLicense() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"setFreeLicense");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			cl.start(methodName);
			sl.start(methodName);

			// Shares the 16384 check with setLicense. Together with deleteLicense, these are the
			// three license-changing calls, and each uses its own action.
			checkCallingId(16384);

			AdvancedCopySetFreeLicenseAction action = getFactory()
					.getSetFreeLicenseAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setFreeLicense();
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public void deleteLicense() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "deleteLicense");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			// Takes no argument, so the start entries record only the method name and the action
			// decides what to delete.
			AdvancedCopyDeleteLicenseAction action = getFactory()
					.getDeleteLicenseAction();
			action.setDeviceInfo(getDeviceInfo());
			action.deleteLicense();
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public AdvancedCopyLicense visibleLicense() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "visibleLicense");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		AdvancedCopyLicense result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			AdvancedCopyVisibleLicenseAction action = getFactory()
					.getVisibleLicenseAction();
			action.setDeviceInfo(getDeviceInfo());
			// On this action the read method is named getLicense, not visibleLicense as on the
			// other visible actions.
			result = action.getLicense();

		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
		return result;
	}

	@Override
	public AdvancedCopyLicenseLegacy visibleLicenseLegacy() throws ETLException{
		// Builds one legacy object from the license read. A failure in visibleLicense ends the
		// call before this constructor runs.
		AdvancedCopyLicense lic = visibleLicense();
		AdvancedCopyLicenseLegacy legacy = new AdvancedCopyLicenseLegacy(lic);
		return legacy;
	}


	@Override
	public void setRemoteCopyPath(RECPathInfo info) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"setRemoteCopyPath");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			// The RECPathInfo goes to the action as given; this wrapper neither inspects nor logs
			// it.
			AdvancedCopySetRemoteCopyPathAction action = getFactory()
					.getSetRemoteCopyPathAction();
			action.setDeviceInfo(getDeviceInfo());
			action.setRemoteCopyPath(info);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}


	@Override
	public List<RemoteCopyPath> visibleRemoteCopyPath() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleRemoteCopyPath");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		// Holds the action's list, which is returned from inside the try statement, so the finally
		// block's end entries are written first.
		List<RemoteCopyPath> result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			AdvancedCopyVisibleRemoteCopyPathAction action = 
					getFactory().getVisibleRemoteCopyPathAction();
			action.setDeviceInfo(getDeviceInfo());
			result = action.visibleRemoteCopyPath();
			return result;
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public List<RemoteCopyPathLegacy> visibleRemoteCopyPathLegacy() throws ETLException {
		List<RemoteCopyPath> lres = visibleRemoteCopyPath();
		// A new ArrayList is always created, so the caller gets a list separate from the one
		// visibleRemoteCopyPath returned.
		List<RemoteCopyPathLegacy> llres = new ArrayList<RemoteCopyPathLegacy>();

		// Adds one legacy entry per path, in the same order. For example, a device list of two
		// paths yields a two-element legacy list with the first path first, and an empty list
		// yields an empty result.
		for( RemoteCopyPath cur : lres ){
			llres.add(new RemoteCopyPathLegacy(cur));
		}
		return llres;
	}


	@Override
	public RemoteCopyPathDetailInfo visibleDetailRemoteCopyPath(String start) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleDetailRemoteCopyPath");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		RemoteCopyPathDetailInfo result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			// The detail action comes from a different factory method but has the same action type
			// as the path list, and it is driven here through visibleDetailRemoteCopyPath.
			AdvancedCopyVisibleRemoteCopyPathAction action = 
					getFactory().getVisbleRemoteCopyPathDetailAction();
			action.setDeviceInfo(getDeviceInfo());
			// The start string goes to the action unchanged and unchecked, and it is not written
			// to the logs.
			result = action.visibleDetailRemoteCopyPath(start);
			return result;
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public RemoteCopyPathDetailInfoLegacy visibleDetailRemoteCopyPathLegacy(String start) throws ETLException {
		// Wraps a single detail object. Unlike the path list wrappers, there is no loop.
		RemoteCopyPathDetailInfo result = visibleDetailRemoteCopyPath(start);
		return new RemoteCopyPathDetailInfoLegacy(result);
	}

	@Override
	public void setRECBuffer(RECBuffer remoteCopyBuffer) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(), "setRECBuffer");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			AdvancedCopySetRecBufferAction action = getFactory()
					.getSetRecBufferAction();
			action.setDeviceInfo(getDeviceInfo());
			// Adds a buffer through the set action. Removal goes through deleteRECBuffer, which
			// identifies the buffer only by its PositiveInt number.
			action.setRECBuffer(remoteCopyBuffer);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public void deleteRECBuffer(PositiveInt bufferNumber) throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"deleteRECBuffer");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			AdvancedCopyDeleteRecBufferAction action = getFactory()
					.getDeleteRECBufferAction();
			action.setDeviceInfo(getDeviceInfo());
			// The buffer number arrives already wrapped as a PositiveInt and is forwarded with no
			// range check in this method.
			action.deleteRECBuffer(bufferNumber);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}
	}

	@Override
	public List<RECBuffer> visibleRECBuffer() throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"visibleRECBuffer");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		List<RECBuffer> result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(8192);

			// The visible buffer action comes from a factory method whose name carries the
			// AdvancedCopy prefix, unlike most other getters on the factory.
			AdvancedCopyVisibleRecBufferAction action = getFactory()
					.getAdvancedCopyVisibleRECBufferAction();

			action.setDeviceInfo(getDeviceInfo());
			result = action.visibleRECBuffer();
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}

		return result;
	}

	@Override
	public List<RECBufferLegacy> visibleRECBufferLegacy() throws ETLException {
		// One device read supplies the list; the loop that follows converts each buffer in order.
		List<RECBuffer> lbuf = visibleRECBuffer();
		List<RECBufferLegacy> llbuf = new ArrayList<RECBufferLegacy>();
		// Each RECBuffer becomes one RECBufferLegacy at the same position, so for example three
		// buffers give a three-element legacy list.
		for( RECBuffer cur : lbuf ){
			llbuf.add(new RECBufferLegacy(cur));
		}
		return llbuf;
	}

	@Override
	public PositiveInt setMeasureRoundTripTime(String targetHostName)
			throws ETLException {
		MethodName methodName = new MethodName(this.getClass(),
				"setMeasureRoundTripTime");
		CommandLogManager cl = CommandLogManager.getInstance();
		StxsLogManager sl = StxsLogManager.getInstance();

		// Although this method is named set and passes the 16384 check, it also returns a value,
		// the PositiveInt the action reports for the target host.
		PositiveInt result = null;

		try {
			cl.start(methodName);
			sl.start(methodName);

			checkCallingId(16384);

			AdvancedCopySetMeasureRoundTripTimeAction action = getFactory()
					.getSetMeasureRoundTripTimeAction();
			action.setDeviceInfo(getDeviceInfo());
			// The host name goes to the action as given, and it is not written to the logs.
			result = action.setMeasureRoundTripTime(targetHostName);
		} catch (ETLException e) {
			sl.severe(methodName, "ETLException occurred.", e);
			throw e;
		} catch (RuntimeException e) {
			sl.severe(methodName, "RuntimeException occurred.", e);
			throw e;
		} catch (Error e) {
			sl.severe(methodName, "Error occurred.", e);
			throw e;
		} finally {
			cl.end(methodName);
			sl.end(methodName);
		}

		// This return is reached only when the action completes without throwing, so the caller
		// gets the action's own PositiveInt and never the initial null through a failure.
		return result;
	}

}
