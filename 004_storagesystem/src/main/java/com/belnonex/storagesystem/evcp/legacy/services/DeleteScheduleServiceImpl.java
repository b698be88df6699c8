/*
 * Deletes a NAS volume's backup schedule and, on request, its snapshot data volume, while
 * reporting each stage as a vSphere task on the ESX host through progress updates and events. The
 * flow checks the restore lock, resolves the datastore and creates the task, then pauses the
 * scheduler job and deletes the schedule. After that it can delete the volume, either over RMI or
 * through a device handle whose SSH session is ended at the end, and can refresh the database.
 * Failures are folded into the returned result as an error flag and message code instead of being
 * thrown. Once the task exists, failures also mark it failed.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.DeleteBackupScheduleResult;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleParameter;
import com.belnonex.storagesystem.evcp.data.DeleteScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.List;

import org.quartz.JobKey;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class DeleteScheduleServiceImpl implements DeleteScheduleService{
	/**
	 * Identifiers handed to TaskManagerAction to choose the task type and the event posted after
	 * each stage; the task type and the schedule event use the same string.
	 */
	private static final String TASK_TYPE_ID_DELETE_SCHEDULE = "delete_schedule";
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
	private static final String EVENT_TYPE_ID_DELETE_SCHEDULE = "delete_schedule";
	private static final String EVENT_TYPE_ID_DELETE_SDV = "delete_snapdatavolume";
	/**
	 * Failure value for the result flags; results are checked against zero, so any nonzero flag is
	 * treated as failure.
	 */
	private static final int RESULT_ERROR = 1;
	/**
	 * delete Schedule.
	 * @param deleteScheduleParam schedule delete parameter
	 */
	@Override
	public DeleteScheduleResult deleteSchedule(DeleteScheduleParameter deleteScheduleParam) {
		MethodName methodName = new MethodName(this.getClass(), "deleteSchedule");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "params = " + deleteScheduleParam);
		DeleteScheduleResult retResult = new DeleteScheduleResult();
		DeleteBackupScheduleResult deleteScheduleResult = new DeleteBackupScheduleResult();
		ScheduleResult deleteSdvResult = new ScheduleResult();
		// Records whether this call paused the scheduler job, so only a job paused here is resumed
		// on a failure path.
		boolean isJobPaused = false;
		// Stays null until the task is created; the first catch below returns without touching
		// task state for that reason.
		String taskMoId = null;
		EsxAction esx = null;
		// Set only when snapshot data volume deletion runs without RMI; the finally block ends its
		// SSH session if it was set.
		Micc micc = null;
		StorageInformation storage = deleteScheduleParam.getStorage();
		NasVolume nasVol = deleteScheduleParam.getNasVol();
		BackupSchedule schedule = deleteScheduleParam.getSchedule();
		// Every return inside this try, including those in the inner catch blocks, still passes
		// through the finally block, so the end log line and SSH cleanup always run.
		try {
			try {
				// The lock key is built from the volume number and the storage serial; if a
				// restore holds that key, deletion is refused with code 5160 before any task is
				// created.
				String lockValue = nasVol.getNo() + storage.getSerial();
				if (RestoreLockObject.getInstance().contains(lockValue)) {
					EvcpException exception = new EvcpException(5160);
					exception.setLogMessage("Failed to delete schedule because the Restore/Single Item Restore operation is running");
					throw exception;
				}

				// Create ESX Action
				esx = new EsxAction(deleteScheduleParam.getIpAddress());

				List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);

				// Get Mor of Datastore
				ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList, deleteScheduleParam.getResourceValue());

				// A missing datastore is raised as an EvcpException so it takes the setup catch
				// path below.
				if (null == objMor) {
					EvcpException exception = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
					exception.setLogMessage("Failed to get Datastore: " + deleteScheduleParam.getResourceValue());
					throw exception;
				}

				// Create Task
				taskMoId = TaskManagerAction.getInstance().createTask(objMor, deleteScheduleParam.getAccountName(), TASK_TYPE_ID_DELETE_SCHEDULE, esx);

				// Update Task to Progress 5%
				TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
			} catch (EvcpException e) {
				// Setup failures return with only the schedule result filled and no task error
				// set, because the task may not exist yet.
				cmdLog.warning(methodName, e, new Object[]{e.getLogMessage()});
				deleteScheduleResult.setErrorCode(e.getMessageCodeString());
				deleteScheduleResult.setResultDelete(RESULT_ERROR);
				retResult.setDeleteBackupScheduleResult(deleteScheduleResult);
				return retResult;
			}

			// Post Event Preparation Completion
			TaskManagerAction.getInstance().postEvent(taskMoId, deleteScheduleParam.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
			// Update Task to Progress 20%
			TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);

			// Delete Schedule
			JobKey jobKey = null;
			try {
				jobKey = ScheduleAction.getInstance().getBackupJobKey(schedule.getParentVolNo(), schedule.getParentStorageSerial());
				// The stored schedule is read again here, so the status check uses current state
				// rather than the copy in the parameter.
				BackupSchedule latestSchedule = ScheduleAction.getInstance().getBackupSchedule(nasVol.getNo(), storage.getSerial());
				// If the schedule's status has become "Executing", return an error
				if (latestSchedule != null && "Executing".equals(latestSchedule.getStatus())) {
					EvcpException exception = new EvcpException(5350);
					exception.setLogMessage("The schedule is executing.");
					throw exception;
				} else if (latestSchedule != null && !"Disable".equals(latestSchedule.getStatus())) {
					ScheduleAction.getInstance().pauseJob(jobKey);
					isJobPaused = true;
				}
				// The outcome is written into deleteScheduleResult, and a nonzero resultDelete is
				// handled as failure right after.
				ScheduleAction.getInstance().deleteBackupSchedule(schedule, jobKey, deleteScheduleResult);
				retResult.setDeleteBackupScheduleResult(deleteScheduleResult);
				if (deleteScheduleResult.getResultDelete() != 0) {
					cmdLog.warning(methodName, deleteScheduleResult.getErrorCode());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, deleteScheduleResult.getErrorCode(), esx);
					if (isJobPaused)
						ScheduleAction.getInstance().resumeJob(jobKey);
					return retResult;
				}
				// Post Event Delete Schedule Completion
				String[] deleteScheduleArray = { "schName:" + nasVol.getSchedule().getName() };
				TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, deleteScheduleParam.getAccountName(), EVENT_TYPE_ID_DELETE_SCHEDULE,
						deleteScheduleArray, esx);

				//update Task to Progress 40%
				TaskManagerAction.getInstance().updateTask(taskMoId, 40, esx);
			} catch (EvcpException e) {
				cmdLog.warning(methodName, e, new Object[]{e.getLogMessage()});

				deleteScheduleResult.setErrorCode(e.getMessageCodeString());
				deleteScheduleResult.setResultDelete(RESULT_ERROR);
				retResult.setDeleteBackupScheduleResult(deleteScheduleResult);

				if (isJobPaused)
					ScheduleAction.getInstance().resumeJob(jobKey);
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, e.getMessageCodeString(), esx);
				return retResult;
			} catch (Exception e) {
				cmdLog.warning(methodName, e, new Object[0]);

				deleteScheduleResult.setErrorCode("5900");
				deleteScheduleResult.setResultDelete(RESULT_ERROR);
				retResult.setDeleteBackupScheduleResult(deleteScheduleResult);

				if (isJobPaused)
					ScheduleAction.getInstance().resumeJob(jobKey);
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
				return retResult;
			}

			// Delete SnapdataVolume
			if (deleteScheduleParam.isDeleteSdv()) {
				// The ESF settings choose the transport: without RMI a device handle is built for
				// the storage and passed in, otherwise micc stays null.
				EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
				if (!esfRmi.isUseRmi()) {
					MiccAction miccAction = new MiccAction();
					micc = miccAction.createMiccInstance(storage);
				}
				ScheduleAction.getInstance().deleteNfsSdv(storage, nasVol, esfRmi, micc, deleteSdvResult);
				retResult.setDeleteSdvResult(deleteSdvResult);

				// A nonzero resultSchedule marks the task failed, but the schedule deleted above
				// stays deleted.
				if (deleteSdvResult.getResultSchedule() != 0) {
					cmdLog.warning(methodName, deleteSdvResult.getErrorCode());
					TaskManagerAction.getInstance().setTaskStateError(taskMoId, deleteSdvResult.getErrorCode(), esx);
					return retResult;
				}

				// Post Event Delete SDV Completion
				TaskManagerAction.getInstance().postEvent(taskMoId, deleteScheduleParam.getAccountName(), EVENT_TYPE_ID_DELETE_SDV, esx);

				// Update Task to Progress 80%
				TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
			}

			// re-fillup Database
			if (deleteScheduleParam.isRefresh()) {
				// Progress example: with SDV deletion off and refresh on, the task goes 5, 20, 40,
				// 90, then success.
				UtilityAction.getInstance().refreshDb(false, true, false, true);

				// Update Task to Progress 90%
				TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
			}

			// Update Task to Success
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
		} catch (EvcpException e) {
			cmdLog.warning(methodName, e, new Object[]{e.getLogMessage()});

			deleteSdvResult.setErrorCode(e.getMessageCodeString());
			deleteSdvResult.setResultSchedule(RESULT_ERROR);
			retResult.setDeleteSdvResult(deleteSdvResult);

			TaskManagerAction.getInstance().setTaskStateError(taskMoId, e.getMessageCodeString(), esx);
		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[0]);

			deleteSdvResult.setErrorCode("5900");
			deleteSdvResult.setResultSchedule(RESULT_ERROR);
			retResult.setDeleteSdvResult(deleteSdvResult);

			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
		} finally {
			// micc is non-null only when SDV deletion was reached without RMI, so the SSH session
			// is ended only in that case.
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			// Logging Output Parameter
			cmdLog.end(methodName, "deleteScheduleResult=" + retResult);
		}

		return retResult;
	}
}
