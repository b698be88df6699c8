/*
 * Runs the tail of a VM restore on its own thread and reports progress and the outcome to a
 * vCenter task given by taskMoId. It posts a start event, copies each volume by CLI when RMI is
 * off, registers the VM, and reverts and deletes the "EVCP_SCHEDULE_VMSNAP" snapshot if that is
 * the latest one. It then powers the VM on if asked and re-enables a backup schedule the restore
 * had disabled. Cancel checks run between steps. The finally block always releases the restore
 * lock and closes the SSH session, and re-enables the schedule if that was never reached.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.CliCopyAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EnableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisterVmParameter;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.RestoreParams;
import com.belnonex.storagesystem.evcp.data.VmSnapshotInfo;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;

import java.util.List;

/**
 * Set up entirely by the constructor; run() reads the fields and replaces only esf, so one
 * instance is meant for one start().
 */
class RestoreVmPostProcess extends Thread{
	private String vmUuid;
	private StorageInformation storage;
	private NasVolume nasVol;
	private BackupSchedule schedule;
	private EsfInformation esf;
	private EsxAction esx;
	private RegisterVmParameter registerVmParam;
	private boolean isRestart;
	private String taskMoId;
	private String accountName;
	private List<RestoreParams> restoreParams;
	private boolean isMultiVol;
	private boolean isRefresh;
	private boolean isScheduleDisabled;
	private boolean isOtherVm;
	private String lockValue;
	private static final String EVENT_TYPE_ID_ENABLE_SCHEDULE = "enable_schedule";
	private static final String EVENT_TYPE_ID_RESTORE_VM = "start_restore_vm";
	private static final String EVENT_TYPE_ID_COMPLETION_RESTORE_VM = "completion_restore_vm";
	/**
	 * Only when the VM's latest snapshot has this exact name does run() detach disks, revert and
	 * remove that snapshot.
	 */
	static final String SNAPSHOT_NAME = "EVCP_SCHEDULE_VMSNAP";

	/**
	 * Stores the arguments as given; the esf passed here is replaced by a fresh read at the start
	 * of run().
	 */
	public RestoreVmPostProcess(String vmUuid, StorageInformation storage, NasVolume nasVol,
			BackupSchedule schedule, EsfInformation esf, EsxAction esx, RegisterVmParameter registerVmParam,
			boolean isRestart, String taskMoId, String accountName, List<RestoreParams> restoreParams,
			boolean isMultiVol, boolean isRefresh, boolean isScheduleDisabled, boolean isOtherVm, String lockValue) {
		this.vmUuid
			= vmUuid;
		this.storage
			= storage;
		this.nasVol
			= nasVol;
		this.schedule
			= schedule;
		this.esf
			= esf;
		this.esx
			= esx;
		this.registerVmParam
			= registerVmParam;
		this.isRestart
			= isRestart;
		this.taskMoId
			= taskMoId;
		this.accountName
			= accountName;
		this.restoreParams
			= restoreParams;
		this.isMultiVol
			= isMultiVol;
		this.isRefresh
			= isRefresh;
		this.isScheduleDisabled
			= isScheduleDisabled;
		this.isOtherVm
			= isOtherVm;
		this.lockValue
			= lockValue;
	}

	@Override
	public void run(){
		MethodName methodName = new MethodName(getClass(), "run");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		// storage, nasVol, schedule and registerVmParam must be non-null, since they are
		// dereferenced here, before the try block and its finally.
		String inParam = "vmUuid=" + this.vmUuid
					+ ", storage=" + this.storage.getIpAddress()
					+ ", nasVol=" + this.nasVol.getName()
					+ ", schedule=" + this.schedule.getName()
					+ ", registerVMParam=" + this.registerVmParam.getName()
					+ ", isRestart=" + this.isRestart
					+ ", taskMoId=" + this.taskMoId
					+ ", accountName=" + this.accountName
					+ ", isMultiVol=" + this.isMultiVol
					+ ", isRefresh=" + this.isRefresh
					+ ", isScheduleDisabled=" + this.isScheduleDisabled
					+ ", isOtherVm=" + this.isOtherVm
					+ ", lockValue=" + this.lockValue;
		cmdLog.start(methodName, inParam);

		boolean isCancel = false;
		Micc micc = null;
		// True while the schedule the restore disabled waits for step 5, which enables it.
		boolean isLeftDisabled = this.isScheduleDisabled;
		try {
			// The esf file decides the path: with RMI off, a Micc session does the copy and the
			// schedule is re-enabled through enableBackupSchedule; with RMI on, no copy runs here.
			this.esf = UtilityAction.getInstance().readEsfFile();

			if(this.esf.isUseRmi() == false){
				MiccAction miccAction = new MiccAction();
				// Opened only on the non-RMI path, and closed in finally through endSSH when it is
				// non-null.
				micc = miccAction.createMiccInstance(this.storage);
			}
			// 1.post an Event to indicate the start of vm restore
			String[] vmNameArray = {
					"vmName:" + this.registerVmParam.getName()
			};
			TaskManagerAction.getInstance().postEventForChangeableMessage(this.taskMoId, this.accountName,
					EVENT_TYPE_ID_RESTORE_VM, vmNameArray, this.esx);

			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			// A cancel throws code 5213, which the EvcpException handler records as the task
			// error; finally still cleans up.
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 10, this.esx);

			//2.Execute vm copy CLI command
			if(this.esf.isUseRmi() == false){
				// Splits 79 progress points evenly, with integer division, across the volumes. For
				// 3 volumes that is 26 each, so progress starts at 10 and never goes past 90. An
				// empty list divides by zero; that ArithmeticException ends as error 5900.
				int progressOnce = (int) (79/restoreParams.size());
				int currentProgress = 10;
				for(RestoreParams params:this.restoreParams){
					CliCopyAction.getInstance().execVmCopyCli(params, micc);
					// The value it returns is added to the running progress, which is passed back
					// in for the next volume.
					currentProgress += CliCopyAction.getInstance().checkVmCopyProgressCli(params, micc, this.taskMoId,
							progressOnce, currentProgress, this.storage, this.lockValue, this.esx);
				}
			}

			//3.post an Event to indicate the completion of vm restore with success if vm restore is success
			TaskManagerAction.getInstance().postEventForChangeableMessage(this.taskMoId, this.accountName,
					EVENT_TYPE_ID_COMPLETION_RESTORE_VM, vmNameArray, this.esx);


			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 90, this.esx);

			//4-1.Register Vm
			if(registerVmParam.getParent().getType().equals("Folder")) {
				UtilityAction.getInstance().registerVm(registerVmParam.getParent(),
						registerVmParam.getVmxFilePath(), registerVmParam.getName(),
						registerVmParam.isTemplate(), registerVmParam.getResourcePool(), registerVmParam.getHost(), this.esx);
			}
			else if(registerVmParam.getParent().getType().equals("VirtualApp")) {
				UtilityAction.getInstance().registerChildVm(registerVmParam.getResourcePool(),
						registerVmParam.getVmxFilePath(), registerVmParam.getName(), registerVmParam.getHost(), this.esx);
			}

			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 91, this.esx);

			ManagedObjectReference restoredVm = new ManagedObjectReference();
			VmSnapshotInfo latestVmSnap = new VmSnapshotInfo();
			try{
				// Any failure looking up the registered VM or its latest snapshot is turned into
				// error 5208.
				restoredVm = RestoringAction.getInstance().getRestoredVmMorFromHost(registerVmParam, esx);
				latestVmSnap = UtilityAction.getInstance().getLatestVmSnapFromVm(restoredVm, this.esx);
			}catch(Exception e){
				cmdLog.warning(methodName, e);
				EvcpException ee = new EvcpException(5208);
				throw ee;
			}

			//4-1.1.Detach VM Disk from Restored VM
			if((latestVmSnap != null) && (latestVmSnap.getName().equals(SNAPSHOT_NAME)) && isMultiVol == true){
				try{
					RestoringAction.getInstance().detachVirtualDisk(restoredVm, this.nasVol, this.storage, this.esx);
				}catch(Exception e){
					cmdLog.warning(methodName, e);
					EvcpException ee = new EvcpException("5216");
					throw ee;
				}
			}

			//4-1.2.Revert to snapshot "EVCP_SCHEDULE_VMSNAP" created by EVCP
			if((latestVmSnap != null) && (latestVmSnap.getName().equals(SNAPSHOT_NAME)) && (!registerVmParam.isTemplate())){
				RestoringAction.getInstance().revertToSnapshot(latestVmSnap.getMor(), registerVmParam.getHost(), true, this.esx);
				UtilityAction.getInstance().reloadEntity(restoredVm, this.esx);
			}

			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 92, this.esx);

			//4-1.3.Delete Snapshot "EVCP_SCHEDULE_VMSNAP" created by EVCP
			if((latestVmSnap != null) && (latestVmSnap.getName().equals(SNAPSHOT_NAME)) && (!registerVmParam.isTemplate())){
				RestoringAction.getInstance().removeSnapshot(latestVmSnap.getMor(), false, true, this.esx);
			}

			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 93, this.esx);

			//4-2.Power on Vm if Restart Option = "ON"
			if(this.isRestart == true && (!registerVmParam.isTemplate())){
				UtilityAction.getInstance().powerOnVm(restoredVm, this.esx);
			}

			// [Cancel check point] Cancel has any chance immediately after Task operated
			isCancel = TaskManagerAction.getInstance().checkTaskCancel(this.taskMoId, this.esx);
			if (isCancel) {
				String logMsg = "Restore was canceled.";
				cmdLog.warning(methodName, logMsg);
				EvcpException ee = new EvcpException(5213);
				throw ee;
			}
			TaskManagerAction.getInstance().updateTask(this.taskMoId, 94, this.esx);

			//5.Enable the disabled Backup Schedule
			if(this.isScheduleDisabled == true){
				// Cleared before the attempt, so a failed enable here is not retried in finally.
				isLeftDisabled = false;
				if(this.esf.isUseRmi() == false){
					EnableScheduleResult enableSchedule = new EnableScheduleResult();
					ScheduleAction.getInstance().enableBackupSchedule(this.schedule, enableSchedule);
					if(enableSchedule.getResultEnable() != 0){
						String params = "Schedule enable failed.";
						cmdLog.warning(methodName, params);
						EvcpException ee = new EvcpException(5206);
						throw ee;
					}
				}
				else{
					ModifyScheduleResult modifyResult =  new ModifyScheduleResult();
					// With RMI on, the schedule is enabled by setting its status to "Waiting" and
					// saving it through modifySchedule.
					schedule.setStatus("Waiting");
					ScheduleAction.getInstance().modifySchedule(
							this.storage, this.esf, this.nasVol, this.schedule, modifyResult);
					if(modifyResult.getResultUpdate() != 0){
						String params = "Schedule enable failed.";
						cmdLog.warning(methodName, params);
						EvcpException ee = new EvcpException(5206);
						throw ee;
					}
				}
				// Post an Event to indicate enabled the disabled Backup Schedule with success
				String[] enableScheduleName = {
						"schName:" + this.schedule.getName()
				};
				TaskManagerAction.getInstance().postEventForChangeableMessage(this.taskMoId, this.accountName,
						EVENT_TYPE_ID_ENABLE_SCHEDULE, enableScheduleName, this.esx);
			}

			TaskManagerAction.getInstance().updateTask(this.taskMoId, 95, this.esx);

			//6.Changing Task State from "running" to "success"-------------------
			TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, this.esx);

			// The refresh runs only after the task is marked successful, and only when the caller
			// asked for it.
			if(isRefresh == true){
				UtilityAction.getInstance().refreshDb(false, true, false, false);
			}
		} catch (EvcpException ee) {
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			// The exception's own message code becomes the task error; any other exception is
			// reported as the generic code 5900.
			TaskManagerAction.getInstance().setTaskStateError(this.taskMoId, ee.getMessageCodeString(), this.esx);
		} catch (Exception e) {
			cmdLog.warning(methodName, e);
			TaskManagerAction.getInstance().setTaskStateError(this.taskMoId, "5900", this.esx);
		} finally {
			// A cancel or a failure before step 5 would leave the schedule disabled: it is enabled
			// here.
			if(isLeftDisabled){
				// Only reached when step 5 never ran, so a cancel or an early failure does not
				// leave the backup schedule disabled.
				ScheduleAction.getInstance().enableScheduleAgain(this.storage, this.esf, this.nasVol, this.schedule);
			}
			if (micc != null) {
				micc.getDevice().endSSH();
			}
			// Always releases this restore's entry keyed by lockValue, whatever the outcome, so a
			// later restore can take the lock.
			RestoreLockObject.getInstance().remove(this.lockValue);
			cmdLog.end(methodName);
		}
	}
}
