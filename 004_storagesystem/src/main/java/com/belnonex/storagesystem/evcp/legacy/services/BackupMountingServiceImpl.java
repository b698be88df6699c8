/*
 * Serves backup mounting in two steps. getMountInfo collects, for one datastore, every host
 * reference known to the server, the selected NFS datastore, its storage and the snapshot volumes,
 * so the caller can pick a snapshot and a host. execMount then runs the mount as a server task: it
 * finds the datastore, creates the task, requests a restore through BackupMountingAction and hands
 * the rest to a RestorePostProcess thread. That thread checks restore progress, creates the NFS
 * datastore on the chosen host and closes the task (progress 5, 20 and 40 in execMount, then 70,
 * 80 and 90 in the thread). execMount returns its result code without waiting for the thread, so
 * the final task state is set asynchronously.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.BackupMountingAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecMountParameter;
import com.belnonex.storagesystem.evcp.data.MountInfo;
import com.belnonex.storagesystem.evcp.data.MountResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RestoreResult;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.HostConfigManager;
import com.vmware.vim25.HostNasVolumeSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Service implementation for getting information about Backup Mount on VSC
 * front end
 */
public class BackupMountingServiceImpl implements BackupMountingService {
	/**
	 * Task type passed to createTask when execMount opens the mount task.
	 */
	private static final String TASK_TYPE_BACKUP_MOUNT = "backup_mount";

	/**
	 * Event posted after the task is created and the caller's choices are read, before the restore
	 * is requested.
	 */
	private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

	/**
	 * Event posted with a "dsName:" argument only after the restore request returned a telegram id
	 * and no error code.
	 */
	private static final String EVENT_TYPE_ID_RESTORE_DS = "start_restore_ds";

	/**
	 * Success means only that the restore was accepted and the post-process thread was started,
	 * not that the datastore is mounted.
	 */
	private static final int RESULT_SUCCESS = 0;
	/**
	 * Used for EvcpException and any other exception caught in execMount, for example when the
	 * datastore lookup fails.
	 */
	private static final int RESULT_ERROR_PREPROCESS = 1;
	/**
	 * Used when the restore request fails, or when starting the post-process thread throws
	 * IllegalThreadStateException.
	 */
	private static final int RESULT_ERROR_MOUNT = 2;

	/**
	 * Get information about Backup Mount for the selected datastore
	 *
	 * @param ipAddress
	 * @param resourceType
	 * @param resourceValue
	 * @return
	 */
	@Override
	public MountInfo getMountInfo(final String ipAddress,
			final String resourceType, final String resourceValue) {

		// Initialize
		// Get instance command log manager
		final MethodName methodName = new MethodName(getClass(), "getMountInfo");
		// The start call below is paired with cmdLog.end in finally, so every exit path, including
		// the early returns in the catch blocks, is logged.
		final CommandLogManager cmdLog = CommandLogManager.getInstance();
		final String inParam = "ipAddress=" + ipAddress
				+ ", resourceType=" + resourceType
				+ ", resourceValue=" + resourceValue;

		cmdLog.start(methodName, inParam);

		// Initialize result object
		final MountInfo retMountInfo = new MountInfo();
		// Declared outside try so finally can end its SSH session. It is only assigned when RMI is
		// off, so it stays null on the RMI path.
		Micc micc = null;

		try {
			// Get  VC server
			final EsxAction esx = new EsxAction(ipAddress);
			// The ESF settings decide whether storage queries go through RMI or through a Micc SSH
			// connection, and they are passed on to the snapshot query.
			final EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
			// Get object content of VC server
			final List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
			// Get hostsystem list
			final List<EsxHostSystemInfo> hostsystemList = UtilityAction.getInstance().getHostSystemReference(objContentList);
			// Get hostsystemmor  list
			final List<ManagedObjectReference> hostMorList = new ArrayList<ManagedObjectReference>();
			// Keeps only the host references from the host list; the caller later passes one of
			// them back as the selected mount host.
			for (EsxHostSystemInfo  hostInfo : hostsystemList)
			{
				hostMorList.add(hostInfo.getHostSystem());
			}

			// Get nas_datastore
			// get nas_datastore in database
			final NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage = UtilityAction.getInstance()
					.getNfsDatastoreInfoOfStorage(ipAddress, resourceValue, resourceType, esfRmi, esx);
			final NfsDatastore nfsDatastore = nfsDatastoreInfoOfStorage.getNfsDatastore();
			final StorageInformation storage = nfsDatastoreInfoOfStorage.getStorage();
			final NasVolume nasVolume = nfsDatastoreInfoOfStorage.getNasVolume();
			// On the non-RMI path the Micc instance from the datastore lookup is kept so that
			// getSdvInfo can use it and finally can close it.
			if (!esfRmi.isUseRmi()) {
				micc = nfsDatastoreInfoOfStorage.getMiccInstance();
			}

			// Get backup schedule
			final BackupSchedule schedule = ScheduleAction.getInstance()
					.getBackupSchedule(nasVolume.getNo(), storage.getSerial());

			// get Nas Snapshot Volume info
			final List<SnapshotVolume> snapshotList = UtilityAction
					.getInstance()
					.getSdvInfo(storage, nasVolume, schedule, micc, esfRmi);

			// Set retMountInfo
			retMountInfo.setSelectedDatastore(nfsDatastore);
			// The snapshot list below comes from getSdvInfo, using the backup schedule looked up
			// by the NAS volume number and the storage serial.
			retMountInfo.setHostSystemMorList(hostMorList);
			retMountInfo.setSnapshotList(snapshotList);
			retMountInfo.setStorage(storage);

		} catch (final EvcpException ee) {
			// Errors are not rethrown. The user-facing message from the EvcpException goes into
			// MountInfo, so callers check its message instead of catching.
			cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });

			// Set operation result message
			retMountInfo.setMessage(ee.getStxeMessage());

			// Returning here still runs finally, so the SSH session is ended and the end of the
			// call is logged.
			return retMountInfo;
		} catch (final Exception e) {
			// Any other exception is reduced to the generic internal-error message text.
			cmdLog.warning(methodName, e);

			// get message and set result message
			retMountInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));

			return retMountInfo;
		} finally {
			// Null when RMI is used, or when the failure happened before the Micc instance was
			// obtained.
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName, "mountInfo=" + retMountInfo);
		}
		// Reached only when every lookup succeeded; MountInfo then has no message set here.
		return retMountInfo;
	}

	/**
	 * Runs the synchronous part of the mount in the calling thread, then starts RestorePostProcess
	 * and returns. Each failure before that point is reported both in the returned MountResult and
	 * as a task error.
	 */
	@Override
	public MountResult execMount(final ExecMountParameter execMountParameter) {
		// Initialization
		final MethodName methodName = new MethodName(getClass(), "execMount");
		final CommandLogManager cmdLog = CommandLogManager.getInstance();
		final String inParam = "execMountParameter=" + execMountParameter;
		cmdLog.start(methodName, inParam);
		final MountResult retMountResult = new MountResult();
		final RestoreResult retRestoreResult = new RestoreResult();
		// Stays null if the failure happens before createTask, for example when the datastore is
		// not found, and is still passed to setTaskStateError.
		String taskMoId = null;
		// The telegram id returned by restore identifies the restore request; the thread later
		// uses it to check restore progress.
		String telegramId  = null;
		// Declared outside try so the catch blocks can pass the connection to setTaskStateError.
		EsxAction esx = null;
		// Filled in by restore as an output parameter. An error code of "-" means the restore
		// reported no error.
		final StartRestoreResult retStart = new StartRestoreResult();

		try {
			// Connects to the server address given in the parameter rather than one stored in this
			// service.
			esx = new EsxAction(execMountParameter.getIpAddress());

			// Get objContentList
			final List<ObjectContent> objContentList = UtilityAction
					.getInstance().getObjectContent(esx);
			// Get object ManagedObjectReference for task
			final ManagedObjectReference objMor = UtilityAction.getInstance()
					.getMorOfDatastore(objContentList,
							execMountParameter.getResourceValue());

			// A missing datastore becomes EvcpException 5110, which the EvcpException catch below
			// turns into result 1. No task exists yet at this point.
			if (null == objMor) {
				final EvcpException ee = new EvcpException(5110);
				ee.setLogMessage("Failed to get Datastore: " + execMountParameter.getResourceValue());
				throw ee;
			}
			// The account name is used for task creation and for every event posted on this task,
			// including those posted from the thread.
			final String accountName= execMountParameter.getAccountName();
			// Create backup mount task
			taskMoId = TaskManagerAction.getInstance().createTask(objMor, accountName, TASK_TYPE_BACKUP_MOUNT, esx);

			// Start task, Update progress information
			TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);

			// get RMI connection
			final EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();

			// take parameter for restore
			final StorageInformation storage = execMountParameter.getStorage();
			// Snapshot, datastore, host and allowed hosts all come from the caller, typically
			// chosen from what getMountInfo returned.
			final SnapshotVolume snapshot = execMountParameter.getSnapshot();
			final NfsDatastore nfsDatastore = execMountParameter.getSelectedDatastore();
			// This host is not used by restore; it is only handed to the thread, which creates the
			// NFS datastore on it.
			final ManagedObjectReference mountHostMor = execMountParameter.getSelectedHost();
			// Passed to restore, which receives the allowed hosts as a single string.
			final String allowedHosts = execMountParameter.getAllowedHosts();
			// Update progress information for preparation_completion
			TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_PREPARATION, esx);
            // Update progress information
			TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
			// execute restore
			telegramId = BackupMountingAction.getInstance().restore(esfRmi, storage, snapshot, nfsDatastore, allowedHosts, retStart);
			// The restore counts as failed if no telegram id came back or if the error code is
			// anything other than "-". Either case gives result 2 with the restore's own code,
			// without throwing.
			if (telegramId == null || !retStart.getErrorCode().equals("-") ) {
				cmdLog.warning(methodName, retStart.getErrorCode());
				// set result mount and set error code
				retMountResult.setResultMount(RESULT_ERROR_MOUNT);
				retMountResult.setErrorCode(retStart.getErrorCode());

				// Set task state error
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, retStart.getErrorCode(), esx);
				// Early return: the thread is never started and the task is left in error state
				// with the restore's code.
				return retMountResult;
			}

			// Preparation successful,  Update progress information

			final String[] startRestoreArray =  { "dsName:" + nfsDatastore.getDsName() };

			 // Post event for the restore start
			TaskManagerAction
					.getInstance()
					.postEventForChangeableMessage(taskMoId, accountName, EVENT_TYPE_ID_RESTORE_DS, startRestoreArray, esx);
			 // Update progress information
			TaskManagerAction.getInstance().updateTask(taskMoId, 40, esx);

			// The thread gets its own references to the connection, ESF settings, host, datastore,
			// telegram id, task id and account, because execMount returns before the thread
			// finishes.
			final RestorePostProcess postProcess = new RestorePostProcess(esx, esfRmi, mountHostMor, nfsDatastore, telegramId, taskMoId, accountName);
			// start thread and set resultMount
			postProcess.start();
			// Set right after start, so the caller sees success while the restore check and
			// datastore creation are still running.
			retMountResult.setResultMount(RESULT_SUCCESS);
		} catch (final IllegalThreadStateException itse) {
			// A thread start failure is reported as result 2 with code 5900, the same category as
			// a failed restore request.
			cmdLog.warning(methodName, itse);

			// Set retMountResult
			retMountResult.setResultMount(RESULT_ERROR_MOUNT);
			retMountResult.setErrorCode("5900");

			// Set task state error
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);

			return retMountResult;
		} catch (final EvcpException ee) {
			// The EvcpException's message code string is used both as the returned error code and
			// as the task's error code, with result 1.
			cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });

			// Set retMountResult
			retMountResult.setErrorCode(ee.getMessageCodeString());
			retMountResult.setResultMount(RESULT_ERROR_PREPROCESS);

			// Set task state error
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);

			return retMountResult;
		} catch (final Exception e) {
			// Any other exception gives code 5900 and result 1. The task is marked as failed only
			// if createTask already ran.
			cmdLog.warning(methodName, e);

			// Set retMountResult
			retMountResult.setErrorCode("5900");
			retMountResult.setResultMount(RESULT_ERROR_PREPROCESS);

			// Set task state error
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);

			return retMountResult;
		} finally {
			// Logs the final MountResult on every path, including the early returns from the catch
			// blocks.
			cmdLog.end(methodName, "mountResult=" + retMountResult);
		}
		// Reached only after the thread was started.
		return retMountResult;
	}

	/**
	 * Class execute post restore for mount
	 *
	 */
	class RestorePostProcess extends Thread
	{
			/**
			 * Identifies the restore request whose progress run checks before creating the
			 * datastore.
			 */
			private String telegramId;
			private String taskMoId;
            /**
             * Host on which run creates the NFS datastore. It comes from the caller's selection,
             * not from the datastore lookup.
             */
            private ManagedObjectReference mountHostMor;
            private EsfInformation esfRmi;
            private EsxAction esx;
            private NfsDatastore nfsDatastore;
            private String accountName;
            /**
             * Event posted with the datastore name once the restore progress check returns without
             * an exception.
             */
            private static final String EVENT_TYPE_ID_COMPLETION_RESTORE_DS = "completion_restore_ds";

		/**
		 * Only stores references; all remote calls happen in run, on the new thread.
		 */
		public RestorePostProcess(EsxAction esx, EsfInformation esfRmi, ManagedObjectReference mountHostMor, NfsDatastore nfsDatastore, String telegramId, String taskMoId, String accountName)
	        {
			    this.telegramId = telegramId;
			    this.taskMoId = taskMoId;
			    this.mountHostMor = mountHostMor;
		        this.esfRmi = esfRmi;
		        this.esx = esx;
		        this.nfsDatastore  = nfsDatastore;
		        this.accountName = accountName;
	        }

		@Override
		public void run() {
			// getClass() here is the inner thread class, so log lines from run are kept apart from
			// those of execMount.
			final MethodName methodName = new MethodName(getClass(), "run");
			final CommandLogManager cmdLog = CommandLogManager.getInstance();

			cmdLog.start(methodName);
			try {
			    // The progress check comes first: if it throws, no event is posted, no datastore
			    // is created and the task is set to error.
			    RestoringAction.getInstance().checkRestoreDsProgress(telegramId, esfRmi);
				// Post event for the restore completion
                final String[] completionRestoreArray =  { "dsName:" + nfsDatastore.getDsName() };
                // Progress goes from 40, set by execMount, to 70 once the restore has completed.
                TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName, EVENT_TYPE_ID_COMPLETION_RESTORE_DS, completionRestoreArray, esx);
                // Update progress information
                TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);
                // Get hostDatastoreSystem
				 final HostConfigManager hostConfig = esx.getHostConfigManager(mountHostMor);
		         // The datastore system of the chosen host is the target of createNasDatastore
		         // below.
		         final ManagedObjectReference hostDatastoreSystem = hostConfig.getDatastoreSystem();
		         // The spec mounts the same remote host and remote path as the selected datastore,
		         // as an NFS volume.
		         final HostNasVolumeSpec createSpec = new HostNasVolumeSpec();
		         // set local path
		         createSpec.setLocalPath(nfsDatastore.getDsName() + "$bak");
		         createSpec.setRemoteHost(nfsDatastore.getRemoteHost());
		         // The mounted copy is created with read-write access.
		         createSpec.setAccessMode("readWrite");
		         createSpec.setType("NFS");
		         createSpec.setRemotePath(nfsDatastore.getRemotePath());
		         // Create NFS datastore on the mount host
		         RestoringAction.getInstance().createNasDatastore(hostDatastoreSystem, createSpec, esx);
			     // Update progress information
		         TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
		         // Update database for synchronization vc to db
		         UtilityAction.getInstance().refreshDb(false, true, false, false);
		        // Update progress information
			     TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
		        // Set status to success
		         TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
			} catch (EvcpException ee ) {
				// execMount has already returned, so failures are visible only through the task
				// state and the log.
				cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
				// Set task state error
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
				// Returning still runs finally, so the end of run is logged.
				return ;
			} catch (Exception e) {
				cmdLog.warning(methodName, e);
				// Set task state error
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
				return ;
			} finally {
				// Logs the end of run whether it succeeded or failed.
				cmdLog.end(methodName);
			}
		}
    }
}
