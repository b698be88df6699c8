/*
 * Measures the round-trip time to one remote box, stores it as that box's path delay time and
 * returns it. setMeasureRoundTripTime checks model and license and requires the box ID. It reads
 * the remote path info once, confirms the box is registered and switched-connected, asks the
 * device to measure, then edits the fetched path info in place and writes it back. The same
 * RemotePathInfo object is read, validated, modified and written, so the write carries every other
 * path entry unchanged. The configuration change check runs just before the write, and the
 * configuration update follows it.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.copy.CopyInfoAccess;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathInfo;
import com.belnonex.storagesystem.micc.nim.copy.data.RemotePathTable;
import com.belnonex.storagesystem.micc.nim.copy.data.RemoteTuneupTime;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * Implements: Setup REC round-trip actual measurement action
 */
public abstract class AbstractAdvancedCopySetMeasureRoundTripTimeAction 
	extends BaseUpdateAction implements AdvancedCopySetMeasureRoundTripTimeAction {

	/**
	 * Parameter name used both in the required-parameter check and as the argument of the
	 * not-registered error message.
	 */
	private static final String PARAM_REMOTE_BOXID = "remoteboxid";

	@Override
	public PositiveInt setMeasureRoundTripTime(String remoteBoxId) throws ETLException {

		//Create instances needed for implementation
		AdvancedCopyUtilitiesFactory advancedCopyUtilitiesFactory = 
			new AdvancedCopyUtilitiesFactory(getDeviceInfo());
		AdvancedCopyUtilities advancedCopyUtilities = advancedCopyUtilitiesFactory.createInstance();

		//Check advanced copy REC support model and license option
		advancedCopyUtilities.requiredRECSupportModel();
		advancedCopyUtilities.requiredAdvancedCopyLicense();
		
		//Check required parameters
		checkParameters(remoteBoxId);

		//Get the remote connection information
		RemotePathInfo remotePathInfo = advancedCopyUtilities.getRemotePathInfo();

		//Check the remote box ID is registered
		checkRemoteBoxIdRegistered(advancedCopyUtilities, remoteBoxId, remotePathInfo);

		//Check the remote box ID is switched connection
		checkRemoteBoxIdConnectecRemote(advancedCopyUtilities, remoteBoxId, remotePathInfo);

		//Measure the round-trip time
		RemoteTuneupTime remoteTuneupTime = getRemoteTuneupTime(advancedCopyUtilities, remoteBoxId);
		
		//Update delay time
		createRemotePathInfo(remoteTuneupTime, remotePathInfo);

		// Runs after the measurement and the in-memory edit but before the write, so nothing is
		// sent to the device if this check throws.
		checkConfigurationChange();

		advancedCopyUtilities.setRemotePathInfo(remotePathInfo, 1);

		updateConfiguration();
		
		// The returned value is the time reported by the device, the same value just written as
		// the delay time.
		return PositiveInt.valueOf(remoteTuneupTime.getTime());
	}

	/**
	 * Changes the given path info in place: sets the delay on the first path table whose box ID
	 * equals the box ID returned with the measurement, not the requested one; with no matching
	 * table the path info is left unchanged.
	 */
	private void createRemotePathInfo(RemoteTuneupTime remoteTuneupTime, RemotePathInfo remotePathInfo) {
		
		List<RemotePathTable> remotePathTableList = remotePathInfo.getRemotePathTableList();
		
		for (RemotePathTable remotePathTable: remotePathTableList) {
			if (remoteTuneupTime.getBoxId().equals(remotePathTable.getBoxId())) {
				remotePathTable.setDelayTime(remoteTuneupTime.getTime());
				break;
			}
		}
	}

	private RemoteTuneupTime getRemoteTuneupTime(
			AdvancedCopyUtilities advancedCopyUtilities, String remoteBoxId) 
					throws ETLException {
		
		MethodName methodName = 
			new MethodName(this.getClass(), "getRemoteTuneupTime");
		
		CopyInfoAccess copyInfoAccess = advancedCopyUtilities.getCopyInfoAccess();
		
		RemoteTuneupTime remoteTuneupTime = null;
		try {
			remoteTuneupTime = copyInfoAccess.getRemoteTuneupTime(remoteBoxId);
		} catch (NIMException e) {
			// A device-side NIMException is turned into an ETLException tagged with this method
			// name, so callers only have to handle ETLException.
			throw Nim2Etl.toETLException(methodName, e);
		}
		
		return remoteTuneupTime;
	}

	private void checkRemoteBoxIdRegistered(
			AdvancedCopyUtilities advancedCopyUtilities, String remoteBoxId, RemotePathInfo remotePathInfo) 
					throws ETLException {
		
		MethodName methodName = 
			new MethodName(this.getClass(), "checkRemoteBoxIdRegistered");
		
		// Fails with CD_4154, passing the remoteboxid parameter name and the given value as
		// message arguments.
		if (!advancedCopyUtilities.isRemoteBoxIdRegistered(remoteBoxId, remotePathInfo)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4154, 
					new Object[] {PARAM_REMOTE_BOXID, remoteBoxId});
		}
	}
	
	private void checkRemoteBoxIdConnectecRemote(
			AdvancedCopyUtilities advancedCopyUtilities, 
			String remoteBoxId, RemotePathInfo remotePathInfo) throws ETLException {

		MethodName methodName = 
			new MethodName(this.getClass(), "checkRemoteBoxIdConnectecRemote");

		RECNimConverter recNimConverter = advancedCopyUtilities.getRECNimConverter();
		
		//Check the remote box ID is switched connection
		RemotePathTable remotePathTable = 
			advancedCopyUtilities.getRemotePathTable(remoteBoxId, remotePathInfo);
		// The path's connect mode is translated by the converter; any path type other than
		// SWITCHED, including a null result, fails with CD_4160 naming the box ID.
		if (!RECPathType.SWITCHED.equals(recNimConverter.getRECPathType(
				remotePathTable.getConnectMode()))) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4160, 
					new Object[] {remoteBoxId});
		}
	}
	
	/**
	 * Only the presence of the box ID is checked here; whether the box exists on the device is
	 * checked after the path info is read.
	 */
	private void checkParameters(String remoteBoxId) throws ETLException {
		
		//Check the parameter remoteboxid is specified
		ParameterUtilities.getInstance().checkRequiredParam(PARAM_REMOTE_BOXID, remoteBoxId);
	}
}
