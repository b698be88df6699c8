package com.belnonex.storagesystem.evcp.scheduler;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.CliMiccAction;
import com.belnonex.storagesystem.evcp.action.EsfAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.LunProvisioningAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.XmlReadWriteAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ExecuteScheduleLockObject;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;

import java.util.Date;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * Job class of backup operation execution side schedule engine.
 */
public class BackupJob implements Job {

    /** Return code: error */
    private static final int RESULT_ERROR = 1;

    /** Task type ID : execution schedule */
    private static final String TASK_TYPE_ID_EXECUTE_SCHEDULE = "execute_schedule";

    /** Event type id : preparation completion */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

    /**
     * A job executes in the schedule engine based on the settings of the schedule creation.
     * After obtaining the operation information within the job, it requests the task execution
     * on the operation execution.
     * @param context - A context in which the job executes.
     * @throws JobExecutionException A throwable when the job's execution failed.
     */
    @Override
    public void execute(JobExecutionContext context) throws JobExecutionException {
        // Every path except the early returns below ends in executeSchedule, which receives the
        // outcome through executeScheduleResult; the early returns skip it and create no task.
        MethodName methodName = new MethodName(this.getClass(), "execute");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        EsxAction esx = null;
        Micc micc = null;
        ServerInformation server = null;
        BackupSchedule backupSchedule = null;
        EsfInformation esfRmi = null;
        StorageInformation storage = null;
        NasVolume nasVol = null;
        String ipAddress = null;

        ExecScheduleParameter params = new ExecScheduleParameter();
        ImmediateExecuteScheduleResult executeScheduleResult = new ImmediateExecuteScheduleResult();

        // A missing or non-Integer "nasVolNo" fails the unboxing cast and lands in the generic
        // handler with error code 5900.
        try {

            // Get data map from job
            int nasVolNo = (Integer) context.getJobDetail().getJobDataMap().get("nasVolNo");
            String storageSerial = (String) context.getJobDetail().getJobDataMap().get("storageSerial");

            // Set data to parameter
            params.setVolNo(nasVolNo);
            params.setStorageSerial(storageSerial);

            // Get backup schedule from XML
            try {
                // If the schedule can't be read, the job ends here without a task, an XML update
                // or a call to executeSchedule.
                backupSchedule = ScheduleAction.getInstance().getBackupSchedule(nasVolNo, storageSerial);
            } catch (EvcpException ee) {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                return;
            }
            if (null == backupSchedule) {
                EvcpException ee = new EvcpException(5110);
                ee.setLogMessage("Failed to get backup schedule: nasVolNo=" + nasVolNo + ", storageSerial=" + storageSerial);
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                return;
            }
 
            // Set backup schedule to parameter
            params.setBackupSchedule(backupSchedule);
            // Set if the schedule is disabled
            params.setDisable("Disable".equals(backupSchedule.getStatus()));

            try {
                // Get VMware information
                ipAddress = backupSchedule.getServerIpAddr();
                server = UtilityAction.getInstance().getvCenterServerAccount(ipAddress);

                // Set account name and ip address to parameter
                params.setAccountName(server.getAccount());
                params.setIpAddr(ipAddress);

                // Set EsxAction to parameter
                esx = new EsxAction(ipAddress);
                params.setEsx(esx);
            } catch (EvcpException ee) {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                // Record the failure when the connection failed
                if (!ExecuteScheduleLockObject.getInstance().contains(nasVolNo, storageSerial)) {
                    backupSchedule.setLatestExecutedTime(context.getFireTime());
                    backupSchedule.setLatestExecutedEndTime(new Date());
                    backupSchedule.setLatestExecutedStatus("Failed");
                }
                // Quartz returns null when there is no later firing. A "Once" schedule is then
                // disabled so it isn't treated as pending.
                backupSchedule.setNextExecutedTime(context.getNextFireTime());
                if ("Once".equals(backupSchedule.getCycleType())) {
                    backupSchedule.setStatus("Disable");
                }
                try {
                    XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);
                } catch (EvcpException eException) {
                    cmdLog.warning(methodName, eException, eException.getLogMessage());
                }
                return;
            }

            // Create task
            String taskMoId = TaskManagerAction.getInstance().createTask(esx.getRootFolder(), params.getAccountName(),
                    TASK_TYPE_ID_EXECUTE_SCHEDULE, esx);
            // The task starts at 5% progress and is moved to 20% once preparation is complete.
            TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
            params.setTaskMoId(taskMoId);
            // Set task target entity
            params.setResourceType(esx.getRootFolder().getType());
            params.setResourceValue(esx.getRootFolder().getValue());

            // Check if the backup operation is not executing
            if (!ExecuteScheduleLockObject.getInstance().add(nasVolNo, storageSerial)) {
                cmdLog.warning(methodName, "Failed to execute schedule because the schedule is executing.");
                backupSchedule.setNextExecutedTime(context.getNextFireTime());
                // If the operation type is "Once", disable operation
                if ("Once".equals(backupSchedule.getCycleType())) {
                    backupSchedule.setStatus("Disable");
                }
                // End task with an error because the schedule is already executing
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5211", esx);
                // Update XML
                try {
                    XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);
                } catch (EvcpException ee) {
                    cmdLog.warning(methodName, ee, ee.getLogMessage());
                }
                return;
            }

            // The end time and status are cleared so the stored file shows this run as in
            // progress. The file is written before the restore and NAS volume checks.
            backupSchedule.setStatus("Executing");
            backupSchedule.setLatestExecutedTime(context.getFireTime());
            backupSchedule.setLatestExecutedEndTime(null);
            backupSchedule.setLatestExecutedStatus(null);
            backupSchedule.setNextExecutedTime(context.getNextFireTime());
            // Write XML data
            XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);

            // Check if the Restore/SingleItem restore operation is not executing
            String lockValue = String.valueOf(nasVolNo) + storageSerial;
            if (RestoreLockObject.getInstance().contains(lockValue)) {
                EvcpException ee = new EvcpException(5161);
                ee.setLogMessage("Failed to execute schedule because the Restore/Single Item Restore operation is running");
                throw ee;
            }

            // Get storage information
            storage = UtilityAction.getInstance().getStorageBySerial(storageSerial);

            // Set storage information to parameter
            params.setStorage(storage);

            // Load ESF file
            esfRmi = UtilityAction.getInstance().readEsfFile();
            params.setEsfInfo(esfRmi);

            // A MICC instance is only created when the ESF file does not select RMI.
            if (!esfRmi.isUseRmi()) {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
                // Set MICC to parameter
                params.setMicc(micc);
            }

            // Check if Nas volume exists
            if (!esfRmi.isUseRmi()) {
                nasVol = CliMiccAction.getInstance().getNasVolume(micc, nasVolNo);
            } else {
                // The ESF lists the NAS volumes of the storage's pools; the one of this number is taken.
                for (NasVolume oneVol : LunProvisioningAction.getInstance().getExistingNasVolumeList(micc, storage, esfRmi,
                        EsfAction.getInstance().getRegisteredTppList(esfRmi, storage),
                        EsfAction.getInstance().getRegisteredFtrpList(esfRmi, storage))) {
                    if (oneVol.getNo() == nasVolNo) {
                        nasVol = oneVol;
                    }
                }
            }
            if (null == nasVol) {
                EvcpException ee = new EvcpException(5144);
                ee.setLogMessage("Nas volume has been deleted: nasVolNo=" + nasVolNo + ", storageSerial=" + storageSerial);
                throw ee;
            }
            params.setNasVol(nasVol);

            // Success is only recorded once every preparation step has passed; any failure above
            // leaves RESULT_ERROR with its code.
            executeScheduleResult.setResultExecute(0);

            // Post Event(Preparation Completion)
            TaskManagerAction.getInstance().postEvent(taskMoId, params.getAccountName(), EVENT_TYPE_ID_PREPARATION,
                    esx);
            // Update task progress(20%)
            TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            executeScheduleResult.setResultExecute(RESULT_ERROR);
            executeScheduleResult.setErrorCode(ee.getMessageCodeString());
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            executeScheduleResult.setResultExecute(RESULT_ERROR);
            executeScheduleResult.setErrorCode("5900");
        }

        // Set refresh completion to parameter
        params.setRefresh(true);

        // Execute schedule
        ScheduleAction.getInstance().executeSchedule(params, executeScheduleResult);
        cmdLog.end(methodName);
    }
}
