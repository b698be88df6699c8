/*
 * Runs the second half of a single item restore on its own thread. It restores each backed-up vmdk
 * from the snapshot volume into a new directory on the VM's NAS datastore, using a CLI copy only
 * when RMI is not in use. It then attaches the copies to the VM and, when isChange is set, enables
 * the backup schedule again. Next it registers a schedule that ends the restore after timeLimit
 * hours. Progress, events and cancel checks go through the vCenter task named by taskMoId, and any
 * EvcpException thrown at a stage becomes the task's error code. The finally block releases the
 * restore lock, and closes SSH if it was opened, on success, cancel and failure alike.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.CliCopyAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.SingleItemRestoreAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.EnableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.RestoreParams;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.Vm;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.NasDatastoreInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor only stores its arguments, and run reads them, so the whole job is set up before
 * start is called.
 */
class SingleItemRestorePostProcess extends Thread {

	private String ipAddr;
	private StorageInformation storage;
	private NasVolume nasVol;
	private SnapshotVolume snapshotVolume;
	private BackupSchedule backupSchedule;
	private EsfInformation esf;
	private EsxAction esx;
	private String taskMoId;
	private String accountName;
	private List<BackupVmdk> backupVmdkList;
	private Vm vm;
	private String lockValue;
	private int timeLimit;
	private boolean isChange;
	private boolean isRefresh;

	/**
	 * Event type ids handed to TaskManagerAction: one after the schedule is enabled, one after
	 * each copied vmdk and one after the auto-stop schedule is created.
	 */
	private final static String EVENT_TYPE_ID_ENABLE_SCHEDULE = "enable_schedule";
	private final static String EVENT_TYPE_ID_COPY_VMDK = "completion_restore_vmdk_file";
	private final static String EVENT_TYPE_ID_CREATE_JOB = "create_auto_stop_job";

	private final static String taskCancelLogMsg = "Single Item Restore was canceled.";

	public SingleItemRestorePostProcess(String ipAddr, StorageInformation storage, NasVolume nasVol,
			SnapshotVolume snapshotVolume, BackupSchedule backupSchedule, EsfInformation esf, EsxAction esx,
			String taskMoId, String accountName, List<BackupVmdk> backupVmdkList, Vm vm, String lockValue,
			int timeLimit, boolean isChange, boolean isRefresh) {

		this.ipAddr = ipAddr;
		this.storage = storage;
		this.nasVol = nasVol;
		this.snapshotVolume = snapshotVolume;
		this.backupSchedule = backupSchedule;
		this.esf = esf;
		this.esx = esx;
		this.taskMoId = taskMoId;
		this.accountName = accountName;
		this.backupVmdkList = backupVmdkList;
		this.vm = vm;
		this.lockValue = lockValue;
		this.timeLimit = timeLimit;
		this.isChange = isChange;
		this.isRefresh = isRefresh;
	}

	@Override
	public void run() {

		final MethodName methodName = new MethodName(this.getClass(), "run");

		CommandLogManager cmdLog = CommandLogManager.getInstance();

		// storage, nasVol, snapshotVolume, backupSchedule and vm are dereferenced here, before the
		// try block, so they must be non-null for the finally block to run at all.
		String inParam = "vCenter Server=" + ipAddr + ", storage=" + storage.getIpAddress() + ", nasVol="
				+ nasVol.getName() + ", snapshotVolume=" + snapshotVolume.getName() + ", backupSchedule="
				+ backupSchedule.getName() + ", taskMoId=" + taskMoId + ", account=" + accountName + ", backupVmdkList="
				+ backupVmdkList + ", selectedVm=" + vm.getVmMor().getValue() + ", lockValue=" + lockValue
				+ ", timeLimit=" + timeLimit + ", isChange=" + isChange + ", isRefresh=" + isRefresh;

		cmdLog.start(methodName, inParam);

		Micc micc = null;
		// True while the schedule the restore disabled waits for the step below that enables it.
		boolean isLeftDisabled = isChange;
		try {

			String vmDirName = UtilityAction.getInstance().getVmDirNameOfFilePath(vm.getVmxFilePath());

			// Both timestamps use a 14-digit second-resolution format, so the directory reads
			// <vmDir>-SIR-<snapshot time>-<run time>. The run time keeps two restores of the same
			// snapshot in different directories unless they start in the same second.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			java.util.Date execDate = new java.util.Date();
			String execDateStr = sdf.format(execDate);
			String snapDateStr = sdf.format(snapshotVolume.getDate());

			String destDirName = vmDirName + "-" + "SIR" + "-" + snapDateStr + "-"
					+ execDateStr;

			// micc is only created for the CLI copy path; it stays null under RMI, and the finally
			// block ends its SSH session only when it is non-null.
			if (!esf.isUseRmi()) {
				MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
			}

			Map<String, String> vmdkInfoMap = new HashMap<String, String>();
			String dsName = UtilityAction.getInstance().getDatastoreNameOfFilePath(vm.getVmxFilePath());

			ManagedObjectReference dsMor = UtilityAction.getInstance().getDsMorIncludeVm(vm.getVmMor(), esx);
			NasDatastoreInfo nasDatastoreInfo = UtilityAction.getInstance().getNasDatastoreInfo(dsMor, esx);

			// The datastore's NAS remote path, turned into a shared folder path, becomes the
			// destination share for every copy.
			String remotePath = UtilityAction.getInstance()
					.getSharedFolderPath(nasDatastoreInfo.getNas().getRemotePath());

			String vmUuid = vm.getVmUuid();
			int snapshotVolumeNo = snapshotVolume.getNo();
			int nasVolumeNo = nasVol.getNo();

			List<String> fileNameList = new ArrayList<>();
			// The task reaches 30 before this loop and is set to 80 after it. Each vmdk gets 49 /
			// count by integer division, e.g. 3 vmdks get 16 each, at most 78. An empty list
			// divides by zero, and the generic catch reports 5900.
			int currentProgress = 30;
			int progressOnce = 49 / backupVmdkList.size();

			for (BackupVmdk backupVmdk : backupVmdkList) {

				RestoreParams restoreParams = new RestoreParams();
				restoreParams.setSrcSdvNo(snapshotVolumeNo);
				restoreParams.setSrcShare(UtilityAction.getInstance().getSharedFolderPath(backupVmdk.getDirPath()));
				restoreParams
						.setSrcVm(UtilityAction.getInstance().getVmFullPathOfFilePath(backupVmdk.getVmdkFilePath()));
				restoreParams.setSrcVmUuid(vmUuid);

				// When a VM snapshot was taken at backup time, the parent vmdk's file name is
				// restored instead of the vmdk file itself.
				if (snapshotVolume.getIsTakenVmSnap()) {
					restoreParams.setSrcVmdk(
							UtilityAction.getInstance().getFileNameOfFilePath(backupVmdk.getParentVmdk()));
				} else {
					restoreParams.setSrcVmdk(
							UtilityAction.getInstance().getFileNameOfFilePath(backupVmdk.getVmdkFilePath()));
				}

				restoreParams.setDestVolNo(nasVolumeNo);
				restoreParams.setDestShare(remotePath);

				// Files with the same name already restored go into a numbered sub directory
				int repetitionCount = 0;
				for (String fn : fileNameList) {
					if (fn.equals(restoreParams.getSrcVmdk())) {
						repetitionCount++;
					}
				}

				// The n-th repeat of a name goes to subDir<n>: with two earlier "disk.vmdk"
				// entries in fileNameList, the third goes to <destDir>/subDir2.
				if (repetitionCount != 0) {
					restoreParams.setDestVm(destDirName + "/" + "subDir" + String.valueOf(repetitionCount));
				} else {
					restoreParams.setDestVm(destDirName);
				}
				fileNameList.add(restoreParams.getSrcVmdk());

				if (!esf.isUseRmi()) {

					// Starts the copy, then waits on its progress; the returned progress carries
					// into the next vmdk.
					CliCopyAction.getInstance().execVmCopyCli(restoreParams, micc);

					currentProgress = CliCopyAction.getInstance().checkVmCopyProgressCli(restoreParams, micc, taskMoId,
							progressOnce, currentProgress, storage, lockValue, esx);
				}

				// Maps the datastore path "[ds] dir/file" of each copy to its file URL on the
				// vCenter host. reconfigVm uses this map to attach the disks.
				String folderPath = "[" + dsName + "] " + restoreParams.getDestVm() + "/";

				String connectFilePath = folderPath + restoreParams.getSrcVmdk();
				String dcName = esx.getDatacenterNameFromVmMor(vm.getVmMor());

				String filePath = "https://" + ipAddr + "/folder/" + restoreParams.getDestVm() + "/"
						+ restoreParams.getSrcVmdk() + "?dcPath=" + dcName + "&dsName=" + dsName;

				vmdkInfoMap.put(connectFilePath, filePath);

				String[] strArray = { "vmdkName:" + connectFilePath };

				TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName,
						EVENT_TYPE_ID_COPY_VMDK, strArray, esx);

				// Cancel is checked after every vmdk, so at most one more copy runs after a cancel
				// request. Code 5225 marks a cancel throughout run.
				if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {

					cmdLog.warning(methodName, taskCancelLogMsg);
					EvcpException ee = new EvcpException(5225);
					ee.setLogMessage(taskCancelLogMsg);
					throw ee;
				}
			}
			TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
			// Attaches the restored vmdks listed in vmdkInfoMap to the selected VM.
			SingleItemRestoreAction.getInstance().reconfigVm(vm.getVmMor(), vmdkInfoMap, true, esx);

			if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {

				cmdLog.warning(methodName, taskCancelLogMsg);
				EvcpException ee = new EvcpException(5225);
				ee.setLogMessage(taskCancelLogMsg);
				throw ee;
			}

			TaskManagerAction.getInstance().updateTask(taskMoId, 85, esx);

			// isLeftDisabled is cleared before enabling, so a failure in either enable path below
			// is not followed by enableScheduleAgain in finally.
			if (isChange) {
				isLeftDisabled = false;

				// Under RMI the schedule is enabled by setting its status to "Waiting" and saving
				// it; otherwise enableBackupSchedule does it. A non-zero result in either path
				// throws 5206.
				if (esf.isUseRmi()) {
					ModifyScheduleResult modifyScheduleResult = new ModifyScheduleResult();
					backupSchedule.setStatus("Waiting");
					ScheduleAction.getInstance().modifySchedule(storage, esf, nasVol, backupSchedule,
							modifyScheduleResult);

					if (modifyScheduleResult.getResultUpdate() != 0) {
						String logMsg = "Failed to Enable Schedule.";
						cmdLog.warning(methodName, logMsg);
						EvcpException ee = new EvcpException(5206);
						ee.setLogMessage(logMsg);
						throw ee;
					}
				}

				else {
					EnableScheduleResult enableScheduleResult = new EnableScheduleResult();
					ScheduleAction.getInstance().enableBackupSchedule(backupSchedule, enableScheduleResult);

					if (enableScheduleResult.getResultEnable() != 0) {
						String logMsg = "Failed to Enable Schedule.";
						cmdLog.warning(methodName, logMsg);
						EvcpException ee = new EvcpException(5206);
						ee.setLogMessage(logMsg);
						throw ee;
					}
				}

				String[] enableScheduleName = { "schName:" + backupSchedule.getName() };

				TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, accountName,
						EVENT_TYPE_ID_ENABLE_SCHEDULE, enableScheduleName, esx);

				if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {

					cmdLog.warning(methodName, taskCancelLogMsg);
					EvcpException ee = new EvcpException(5225);
					ee.setLogMessage(taskCancelLogMsg);
					throw ee;
				}

				TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
			}

			SingleItemRestore sir = new SingleItemRestore();
			sir.setCollectionDate(snapshotVolume.getDate());

			// Copies the keys of vmdkInfoMap, which is a HashMap, so the order need not match the
			// copy order.
			List<String> filePathList = new ArrayList<>(vmdkInfoMap.keySet().size());
			for (String key : vmdkInfoMap.keySet()) {
				filePathList.add(key);
			}

			sir.setConnectedVmdks(
					SingleItemRestoreAction.getInstance().getConnectedVmdksInfo(vm.getVmMor(), filePathList, esx));

			// The end date is timeLimit hours from now: 24 gives the same time tomorrow, and 0
			// gives the current time.
			Calendar calendar = Calendar.getInstance();
			calendar.add(Calendar.HOUR, timeLimit);

			java.util.Date timeLimitDate = calendar.getTime();
			sir.setEndDate(timeLimitDate);
			sir.setParentSdvNo(snapshotVolume.getNo());

			sir.setParentStorageSerial(storage.getSerial());
			sir.setParentVolNo(nasVol.getNo());
			sir.setServerIpAddr(ipAddr);
			sir.setStatus("Waiting");
			sir.setVmUuid(vm.getVmUuid());
			sir.setDestDir("[" + dsName + "] " + destDirName);

			CreateScheduleResult createScheduleResult = new CreateScheduleResult();
			ScheduleAction.getInstance().createSirEndSchedule(sir, false, createScheduleResult);

			// A failed create throws the error code from the result, not a fixed code.
			if (createScheduleResult.getResultCreate() != 0) {
				String logMsg = "Failed to Create Single Item Restore Schedule.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(createScheduleResult.getErrorCode());
				ee.setLogMessage(logMsg);
				throw ee;
			}

			if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {

				cmdLog.warning(methodName, taskCancelLogMsg);
				EvcpException ee = new EvcpException(5225);
				ee.setLogMessage(taskCancelLogMsg);
				throw ee;
			}

			TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_CREATE_JOB, esx);

			TaskManagerAction.getInstance().updateTask(taskMoId, 95, esx);
			// The task is marked successful before refreshDb, so the refresh runs only after
			// success is set.
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);

			if (isRefresh) {
				UtilityAction.getInstance().refreshDb(false, isRefresh, false, false);
			}

		} catch (EvcpException ee) {

			cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
			// A 5213 error is reported to the task as 5225, the cancel code. Other EvcpException
			// codes are passed through unchanged.
			if (ee.getMessageCodeString().equals("5213")) {

				TaskManagerAction.getInstance().setTaskStateError(taskMoId,
						"5225", esx);
			} else {
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
			}
		} catch (Exception e) {
			cmdLog.warning(methodName, e, new Object[0]);
			// Any other exception, including a runtime failure, is reported to the task as 5900.
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
		} finally {
			// A cancel or a failure before the step that enables the schedule again would leave it
			// disabled: it is enabled here.
			if (isLeftDisabled) {
				ScheduleAction.getInstance().enableScheduleAgain(storage, esf, nasVol, backupSchedule);
			}
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			// Removing lockValue here lets the next restore that uses this lock proceed, whatever
			// the outcome.
			RestoreLockObject.getInstance().remove(lockValue);
			cmdLog.end(methodName);
		}
	}
}
