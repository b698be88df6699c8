/*
 * Handles two schedule services for one datastore. getSelectedDatastoreInfo collects the
 * datastore's NAS volume, storage, snapshot volumes, a generated schedule name and registered RAID
 * groups, or stops early with a message if a backup schedule already exists. createSchedule opens
 * a vSphere task on the datastore, checks the requested schedule, and, when generations are kept,
 * sets the schedule on the storage and reads its snapshot volumes. It then records the backup
 * schedule and can refresh the database. Both methods read the ESF file to decide whether a MICC
 * session is opened, and each ends that session in its finally block.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CreateScheduleParameter;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SelectedDatastoreInfo;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The StXE class provides methods related to schedule creation.
 */
public class CreateScheduleServiceImpl implements CreateScheduleService {

	/**
	 * Task type passed to createTask, so the vSphere task is registered as a schedule creation.
	 */
	private static final String TASK_TYPE_ID_CREATE_SCHEDULE =
			"create_schedule";
	/**
	 * Event type posted after the backup schedule is recorded; its message takes the schedule name
	 * as a parameter.
	 */
	private static final String EVENT_TYPE_ID_CREATE_SCHEDULE =
			"create_schedule";
	/**
	 * Event type posted once validation and MICC setup finish, just before the task reaches 20
	 * percent.
	 */
	private static final String EVENT_TYPE_ID_PREPARATION =
			"preparation_completion";

	/**
	 * Written to resultCreate when an exception is caught; elsewhere a result of 0 means success
	 * and any other value is treated as failure.
	 */
	private static final int RESULT_ERROR = 1;

	/**
	 *
	 * Obtain information related to selected datastore during schedule creation.
	 * @param ipAddress Address of the ESXi host (either the IP address
	 * or host name is allowed)
	 * @param resourceType resource type(VvolMacro#NFS/VvolMacro#VMFS)
	 * @param resourceValue name of the datastore to be accessed
	 * @return Return informations related to  schedule result
	 */
	@Override
	public SelectedDatastoreInfo getSelectedDatastoreInfo(String ipAddress,
			String resourceType, String resourceValue) {

		MethodName methodName =
				new MethodName(getClass(), "getSelectedDatastoreInfo");
		CommandLogManager cmdLog =
				CommandLogManager.getInstance();
		cmdLog.start(methodName, "ipAddress = " + ipAddress
				+ ", resourceType = " + resourceType
				+ ", resourceValue = " + resourceValue);

		SelectedDatastoreInfo retDatastoreInfo =
				new SelectedDatastoreInfo();
		// Stays null in RMI mode, so the finally block ends an SSH session only when one came from
		// the datastore lookup.
		Micc micc = null;

		try {

			EsxAction esx = new EsxAction(ipAddress);

			EsfInformation esfRmi =
					UtilityAction.getInstance().readEsfFile();
			NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage =
					UtilityAction.getInstance().getNfsDatastoreInfoOfStorage(
							ipAddress, resourceValue, resourceType,
							esfRmi, esx);
			NasVolume nasVol = nfsDatastoreInfoOfStorage.getNasVolume();
			NfsDatastore datastore =
					nfsDatastoreInfoOfStorage.getNfsDatastore();
			StorageInformation storage
							= nfsDatastoreInfoOfStorage.getStorage();
			// Only in non-RMI mode is the lookup's MICC kept; in RMI mode null is passed on to
			// getSdvInfo and getRegistedRaidGroupList.
			if (!esfRmi.isUseRmi()) {
				micc = nfsDatastoreInfoOfStorage.getMiccInstance();
			}

			BackupSchedule schedule = ScheduleAction.getInstance()
					.getBackupSchedule(
							nasVol.getNo(), storage.getSerial());

			// An existing schedule for this volume number and storage serial ends the call with
			// message 5100 and none of the datastore fields set; the finally block still runs.
			if (null != schedule) {
				cmdLog.warning(methodName,
						"schedule is existed, schedule=" + schedule.getName());
				retDatastoreInfo.setMessage(
						Message.getMessageText(5100));
				return retDatastoreInfo;
			}
			List<SnapshotVolume> snapList =
					UtilityAction.getInstance().getSdvInfo(
							storage, nasVol, null, micc, esfRmi);

			// With one or more snapshot volumes, only the first one's parent pool name is reported
			// as the existing RAID group; with none, that name is left unset.
			int exsitedSnapCount = snapList.size();
			if (exsitedSnapCount != 0) {
				String existedRaidGroupName
						= snapList.get(0).getParentPoolName();
				retDatastoreInfo.setExistedRaidGroupName(existedRaidGroupName);
			}

			String scheduleName = ScheduleAction.getInstance()
					.generateScheduleName(nasVol);

			// The schedule attached to the NAS volume holds only the generated name and reaches
			// the caller through setNasVol.
			BackupSchedule retSchedule = new BackupSchedule();
			retSchedule.setName(scheduleName);
			nasVol.setSchedule(retSchedule);

			// readNasResourceFile fills this empty list, which is then used to build the
			// registered RAID group list.
			List<ResourceInformation> raidResourceList =
					new ArrayList<ResourceInformation>();
						UtilityAction.getInstance().readNasResourceFile(
								storage, raidResourceList, null, null);

			List<RegisteredRaidGroup> raidList =
					ScheduleAction.getInstance().getRegistedRaidGroupList(
							raidResourceList, storage, esfRmi, micc);

			retDatastoreInfo.setSelectedDatastore(datastore);
			retDatastoreInfo.setStorage(storage);
			retDatastoreInfo.setNasVol(nasVol);
			retDatastoreInfo.setExistedSnapCount(exsitedSnapCount);
			retDatastoreInfo.setRegisteredRaidGroup(raidList);

		} catch (EvcpException ee) {
			// An EvcpException supplies its own message, while any other exception is reported as
			// the generic internal error.
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retDatastoreInfo.setMessage(ee.getStxeMessage());
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			retDatastoreInfo.setMessage(
					Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
		} finally {

			if (micc != null) {
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName, "datastoreInfo="
					+ retDatastoreInfo);
		}

		return retDatastoreInfo;
	}
	/**
	 *
	 * Obtain information related to the schedule creation result, and refreshDB
	 * of CRT information.
	 * @param params Schedule information to be set for creating a schedule and
	 * related information of request
	 * @return Return informations related to create schedule result
	 */
	@Override
	public CreateScheduleResult createSchedule(
			CreateScheduleParameter params) {

		MethodName methodName =
				new MethodName(getClass(), "createSchedule");
		CommandLogManager cmdLog =
				CommandLogManager.getInstance();
		cmdLog.start(methodName, "params = " + params);

		CreateScheduleResult retCreateScheduleResult =
				new CreateScheduleResult();
		List<SnapshotVolume> sdvList = new ArrayList<SnapshotVolume>();
		// Null until createTask succeeds, and it is passed to every later task update.
		String taskMoId = null;
		EsxAction esx = null;
		Micc micc = null;
		// These are read before any try block, so the checks below assume the parameter object
		// carries a schedule, storage and NAS volume.
		BackupSchedule schedule = params.getSchedule();
		StorageInformation storage
			= params.getStorage();
		NasVolume nasVolume = params.getNasVol();

		try {
			// The inner try handles EvcpException raised while finding the datastore or creating
			// the task; it returns the error without setting any task state.
			try {
			// Create EsxAction
			esx = new EsxAction(params.getIpAddress());
			// Get ManagedObjectReference of Datastore to regist task.
			List<ObjectContent> objContentList =
					UtilityAction.getInstance().getObjectContent(esx);
			ManagedObjectReference objMor =
					UtilityAction.getInstance().getMorOfDatastore(
							objContentList, params.getResourceValue());
			// A datastore name that matches no managed object in the host's content is reported as
			// a missing datastore.
			if (null == objMor) {
				EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
				ee.setLogMessage("Failed to get Datastore: "
						+ params.getResourceValue());
				throw ee;
			}
						//Create task.
						taskMoId = TaskManagerAction.getInstance().createTask(
								objMor, params.getAccountName(),
								TASK_TYPE_ID_CREATE_SCHEDULE, esx);
						// The first progress step is 5 percent; later steps are 20, 80, and 90
						// when a refresh is requested.
						TaskManagerAction.getInstance().updateTask(taskMoId,
								5, esx);
			} catch (EvcpException ee) {
				cmdLog.warning(methodName, ee, ee.getLogMessage());
				retCreateScheduleResult.setErrorCode(ee.getMessageCodeString());
				retCreateScheduleResult.setResultCreate(RESULT_ERROR);
				return retCreateScheduleResult;
			}

			// A name already used for this volume number and storage serial is rejected with 5104,
			// and the task is marked failed by the outer catch.
			if (!ScheduleAction.getInstance().checkScheduleName(
					schedule.getName(), nasVolume.getNo(),
					storage.getSerial())) {
				EvcpException ee = new EvcpException(5104);
				ee.setLogMessage("The schedule name is existed, name="
						+ schedule.getName());
				throw ee;
			}

			// A schedule with no generations and no NAS backup has nothing to do, so it is
			// rejected with 5102. For example, maxGeneration=0 with nasBackup=true passes, skips
			// the storage block below, and records the schedule with an empty snapshot list.
			if (schedule.getMaxGeneration() == 0
					&& !schedule.getIsNasBackup()) {
				EvcpException ee = new EvcpException(5102);
				ee.setLogMessage(
						"No need to create schedule: maxGeneration=0, "
								+ "nasBackup=No");
				throw ee;
			}

			// Links the schedule to its storage, volume and host, and starts it as "Waiting"
			// before it is stored.
			schedule.setParentStorageSerial(storage.getSerial());
			schedule.setParentVolNo(nasVolume.getNo());
			schedule.setServerIpAddr(params.getIpAddress());
			schedule.setStatus("Waiting");

			EsfInformation esfRmi =
					UtilityAction.getInstance().readEsfFile();
			// The MICC is created only after the checks above, so those failures leave no SSH
			// session to end.
			if (!esfRmi.isUseRmi()) {
				// Create MICC object.
				MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
			}

	        	// post event to vSphere task manager.
	        	TaskManagerAction.getInstance().postEvent(taskMoId,
	        			params.getAccountName(),
	        			EVENT_TYPE_ID_PREPARATION, esx);
	        	TaskManagerAction.getInstance().updateTask(taskMoId,
	        			20, esx);

			ScheduleResult scheduleResult = new ScheduleResult();
			// If the in-machine backup is required
			if (schedule.getMaxGeneration() != 0) {

				// The same existing-schedule check as getSelectedDatastoreInfo, repeated at
				// creation time and failing with 5100.
				BackupSchedule latestSchedule =
						ScheduleAction.getInstance().getBackupSchedule(
								nasVolume.getNo(), storage.getSerial());

				if (latestSchedule != null) {
					EvcpException ee = new EvcpException(5100);
					ee.setLogMessage(
							"schedule is existed, schedule="
									+ latestSchedule.getName());
					throw ee;
				}

				// An automatic-mode schedule already on the storage for this volume blocks
				// creation with 5105.
				boolean isExistedAuto =
						UtilityAction.getInstance().isExistedAutoSchedule(micc,
								nasVolume.getNo(), esfRmi);
				if (isExistedAuto) {
					EvcpException ee = new EvcpException(5105);
					ee.setLogMessage(
							"auto mode schedule is existed in the DX side. "
									+ "volume number=" + nasVolume.getNo());
					throw ee;
				}
				// Set the schedule on the storage
				ScheduleAction.getInstance().setSchedule(
						storage, nasVolume, schedule, esfRmi,
						micc, scheduleResult);

				// setSchedule reports through scheduleResult; a nonzero value is copied to the
				// result, marks the task failed and returns before any backup schedule is
				// recorded.
				retCreateScheduleResult.setResultCreate(
						scheduleResult.getResultSchedule());
				if (scheduleResult.getResultSchedule() != 0) {
					cmdLog.warning(methodName, scheduleResult.getErrorCode());
					retCreateScheduleResult.setErrorCode(
							scheduleResult.getErrorCode());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId,
							scheduleResult.getErrorCode(), esx);
					return retCreateScheduleResult;
				}
				//Get SDV info.
				sdvList = UtilityAction.getInstance().getSdvInfo(
						storage, nasVolume, schedule, micc, esfRmi);
			}
			// Create the backup schedule
			ScheduleAction.getInstance().createBackupSchedule(
					schedule, sdvList, false, retCreateScheduleResult);

			// createBackupSchedule reports through the result object; on failure the task is
			// marked failed with that error code.
			if (retCreateScheduleResult.getResultCreate() != 0) {
				cmdLog.warning(methodName,
						retCreateScheduleResult.getErrorCode());
				TaskManagerAction.getInstance().setTaskStateError(taskMoId,
						retCreateScheduleResult.getErrorCode(),esx);
				return retCreateScheduleResult;
			}

            // The event takes a single parameter in the form "schName:<name>".
            String[] createScheduleArray = new String[] { "schName:" + schedule.getName() };
            TaskManagerAction.getInstance().postEventForChangeableMessage(
            		taskMoId, params.getAccountName(), 
	    			EVENT_TYPE_ID_CREATE_SCHEDULE, createScheduleArray, esx);
	    	TaskManagerAction.getInstance().updateTask(taskMoId,
	           		80, esx);

			// The database is refreshed and the task moved to 90 percent only when the caller asks
			// for it.
			if ((params.isRefresh())) {
				UtilityAction.getInstance().refreshDb(
							false, true, false, true);
					TaskManagerAction.getInstance().updateTask(taskMoId,
						90, esx);
			}
            TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retCreateScheduleResult.setErrorCode(ee.getMessageCodeString());
			retCreateScheduleResult.setResultCreate(RESULT_ERROR);
			TaskManagerAction.getInstance().setTaskStateError(taskMoId,
					ee.getMessageCodeString(),esx);
			return retCreateScheduleResult;
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			// Any unexpected exception is reported with the fixed code "5900", both in the result
			// and on the task.
			retCreateScheduleResult.setErrorCode("5900");
			retCreateScheduleResult.setResultCreate(RESULT_ERROR);
			TaskManagerAction.getInstance().setTaskStateError(taskMoId,
					"5900",esx);
			return retCreateScheduleResult;
		} finally {
			// This runs on every return path, including the early returns after task creation, so
			// a MICC opened in non-RMI mode is always closed.
			if (micc != null) {
				micc.getDevice().endSSH();
			}

			cmdLog.end(methodName,
					"createScheduleResult="
							+ retCreateScheduleResult);
		}

		return retCreateScheduleResult;
	}
}
// end of class CreateScheduleServiceImpl
