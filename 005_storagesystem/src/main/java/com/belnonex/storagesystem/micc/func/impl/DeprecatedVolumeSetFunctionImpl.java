/*
 * Exposes volume-set operations as thin wrappers over model-specific actions: migration to a RAID
 * group or pool, a migration check, migration removal, and adding, checking and deleting SDPV
 * volumes. Each method that does the work runs the same sequence. It logs the start with its
 * arguments to both the command log and the stxs log, checks the calling id, fetches the device
 * info and asks ActionFactory for the action that matches the device model. It then hands that
 * action the device info and runs it. Failures are logged as severe and rethrown, and both logs
 * record the end in a finally block.
 */
package com.belnonex.storagesystem.micc.func.impl;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetAddAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSDPVDeletableAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetCheckSetMigrationForAPIAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetDeleteMigrationAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetSetMigrationAction;
import com.belnonex.storagesystem.micc.constants.DeletionMode;
import com.belnonex.storagesystem.micc.constants.Encryption;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.func.DeprecatedVolumeSetFunction;
import com.belnonex.storagesystem.micc.util.ActionFactory;
import com.belnonex.storagesystem.micc.util.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.util.List;

public class DeprecatedVolumeSetFunctionImpl extends BaseFunction implements
		DeprecatedVolumeSetFunction {

	@Override
	public void setMigrationForRAID(PositiveInt volume, PositiveInt rgno)
			throws ETLException {
		
		// Passes a null encryption, so this call is logged and carried out exactly as the
		// three-argument form with encryption=null.
		setMigrationForRAID(volume, rgno, null);
	}

	@Override
	public void setMigrationForRAID(PositiveInt volume, PositiveInt rgno,
			Encryption encryption) throws ETLException {
		final MethodName method = new MethodName(getClass(),
				"setMigrationForRAID");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		try {
			final String message = "volume=" + volume + ", rgno=" + rgno
					+ ", encryption=" + encryption;
			clm.start(method, message);
			slm.start(method, message);

			// The calling id is checked after the start entries are written, so if this check
			// throws, both logs still get a start entry and, through finally, an end entry.
			checkCallingId(16384);

			final DeviceInfo di = getDeviceInfo();
			// The action class is chosen by device model, so the same call can reach different
			// device-specific implementations; the device info fetched here is handed to the
			// action before it runs.
			final VolumeSetSetMigrationAction a = ActionFactory.getInstance()
					.getVolumeSetSetMigrationAction(di.getModel());
			a.setDeviceInfo(di);
			// The RAID-group form fills the second and fifth arguments and leaves the pool and
			// fourth argument null; setMigrationForPool fills only the pool slot, so both targets
			// go through the same action.
			a.setMigration(volume, rgno, null, null, encryption);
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
			// Runs on success and failure alike, closing the start entries written above in both
			// logs.
			clm.end(method);
			slm.end(method);
		}
	}

	@Override
	public void setMigrationForPool(PositiveInt volume, PositiveInt pool)
			throws ETLException {

		final MethodName method = new MethodName(getClass(),
				"setMigrationForPool");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		try {
			final String message = "volume=" + volume + ", pool=" + pool;
			clm.start(method, message);
			slm.start(method, message);

			checkCallingId(16384);

			final DeviceInfo di = getDeviceInfo();
			final VolumeSetSetMigrationAction a = ActionFactory.getInstance()
					.getVolumeSetSetMigrationAction(di.getModel());
			a.setDeviceInfo(di);
			// Pool migration passes only the pool, with RAID group, fourth argument and encryption
			// all null, so no encryption can be requested through this path.
			a.setMigration(volume, null, pool, null, null);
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
	public boolean checkSetMigrationForAPI(PositiveInt volume,
			PositiveInt rgno, PositiveInt pool, Size size)
			throws ETLException {
		final MethodName method = new MethodName(getClass(),
				"checkSetMigrationForAPI");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		try {
			final String message = "volume=" + volume + ", rgno=" + rgno
									+ ", pool=" + pool + ", size=" + size;
			clm.start(method, message);
			slm.start(method, message);

			checkCallingId(16384);

			final DeviceInfo di = getDeviceInfo();
			final VolumeSetCheckSetMigrationForAPIAction a = ActionFactory.getInstance()
					.getVolumeSetCheckSetMigrationForAPIAction(di.getModel());
			a.setDeviceInfo(di);
			// The boolean comes straight from the action; unlike addSDPV and checkSDPVDeletable,
			// the end log entries here do not include the result.
			return a.checkSetMigrationForAPI(volume, rgno, pool, size);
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
	public void deleteMigration(List<PositiveInt> volume) throws ETLException {
		final MethodName method = new MethodName(getClass(),
				"deleteMigration");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		try {
			final String message = "volume=" + volume;
			clm.start(method, message);
			slm.start(method, message);

			checkCallingId(16384);

			DeviceInfo di = getDeviceInfo();
			VolumeSetDeleteMigrationAction action = ActionFactory.getInstance()
					.getVolumeSetDeleteMigrationAction(di.getModel());
			action.setDeviceInfo(di);
			// The whole volume list goes to the action in one call; this method neither checks nor
			// splits it.
			action.deleteMigration(volume);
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
	public List<PositiveInt> addSDPV(PositiveInt rgno, List<Size> size,
			List<String> name, Encryption encryption)
			throws ETLException {

		final MethodName method = new MethodName(getClass(), "addSDPV");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		// Starts as null so the finally block always has something to log; if the action throws,
		// both end entries record null.
		List<PositiveInt> outputList = null;
		try {
			final StringBuilder command = new StringBuilder();
			command.append("rgno=").append(rgno).append(", ");
			command.append("size=").append(size).append(", ");
			command.append("name=").append(name).append(", ");
			command.append("encryption=").append(encryption).append(", ");
			clm.start(method, command);
			slm.start(method, command);

			checkCallingId(16384);

			DeviceInfo di = getDeviceInfo();
			VolumeSetAddAction action = ActionFactory.getInstance()
					.getVolumeSetAddAction(di.getModel());
			action.setDeviceInfo(di);
			// The list produced by the action is logged at the end and returned to the caller as
			// the same object.
			outputList = action.addSDPV(rgno, size, name, encryption);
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
			clm.end(method, outputList);
			slm.end(method, outputList);
		}
		return outputList;
	}

	@Override
	public List<PositiveInt> checkSDPVDeletable(
			List<PositiveInt> firstVolume, DeletionMode mode)
			throws ETLException {
		final MethodName method = new MethodName(getClass(), "checkSDPVDeletable");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		
		// Holds the action's answer for the end log entries; it stays null there when the action
		// fails.
		List<PositiveInt> deletableVolumes= null;
		
		try {
			final StringBuilder message = new StringBuilder();
			message.append("volume=").append(firstVolume);
			message.append("mode=").append(mode);
			clm.start(method, message);
			slm.start(method, message);

			checkCallingId(16384);

			DeviceInfo di = getDeviceInfo();
			VolumeSetCheckSDPVDeletableAction action = ActionFactory.getInstance()
					.getVolumeSetCheckSDPVDeletableAction(di.getModel());
			action.setDeviceInfo(di);
			// Only asks the action which of the given volumes are deletable under this mode;
			// nothing is deleted here, deleteSDPV does that through a separate action.
			deletableVolumes = action.checkSDPVDeletable(firstVolume, mode);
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
			clm.end(method, deletableVolumes);
			slm.end(method, deletableVolumes);
		}
		return deletableVolumes;
	}

	@Override
	public void deleteSDPV(List<PositiveInt> firstVolume, DeletionMode mode)
			throws ETLException {
		
		final MethodName method = new MethodName(getClass(), "delete");
		final CommandLogManager clm = CommandLogManager.getInstance();
		final StxsLogManager slm = StxsLogManager.getInstance();
		
		try {
			final StringBuilder message = new StringBuilder();
			message.append("volume=").append(firstVolume).append(", ");
			message.append("mode=").append(mode);
			clm.start(method, message);
			slm.start(method, message);

			checkCallingId(16384);

			DeviceInfo di = getDeviceInfo();
			VolumeSetDeleteAction volumeSetDeleteAction 
					= ActionFactory.getInstance().getVolumeSetDeleteAction(di.getModel());
			volumeSetDeleteAction.setDeviceInfo(di);
			// Takes the same volume list and deletion mode as checkSDPVDeletable, but this method
			// does not call that check first.
			volumeSetDeleteAction.deleteSDPV(firstVolume, mode);
			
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
