/*
 * Runs one volume's backup schedule immediately. It claims an execution lock keyed by NAS volume
 * number and storage serial, loads the schedule, refuses to run while a restore holds the same
 * pair, finds the datastore on the ESX host and creates a backup_now task there. It then passes
 * the filled-in parameters to ScheduleAction, which runs the backup and fills the result. Setup
 * failures mark the schedule Failed, write it back through XmlReadWriteAction, release the lock
 * and return an error result. Errors are reported through the result object, not thrown.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.XmlReadWriteAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.ExecScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ExecuteScheduleLockObject;
import com.belnonex.storagesystem.evcp.data.ImmediateExecuteScheduleResult;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.Date;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class ImmediateExecuteScheduleServiceImpl implements ImmediateExecuteScheduleService{

    /**
     * Value stored in resultExecute on every error path here; a resultExecute of 0 is treated as
     * success.
     */
    private static final int RESULT_ERROR = 1;
    
    /**
     * Task type id given to createTask for the task shown on the ESX host.
     */
    private static final String TASK_TYPE_ID_BACKUP_NOW = "backup_now";
    
    @Override
    public ImmediateExecuteScheduleResult immediateExecuteSchedule( ExecScheduleParameter params) {
        MethodName methodName = new MethodName(getClass(), "immediateExecuteSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "execScheduleParamenter = " + params);
        ImmediateExecuteScheduleResult retResult = new ImmediateExecuteScheduleResult();
        int volNo = params.getNasVol().getNo();
        String storageSerial = params.getStorage().getSerial();
        BackupSchedule backupSchedule = null;
        try{
            // add returns false while the pair is held, so a second run for the same volume and
            // storage fails with 5211 before the schedule is read. That exception goes to the
            // outer catch, which leaves the running holder's lock alone.
            if (!ExecuteScheduleLockObject.getInstance().add(volNo, storageSerial)) {
                EvcpException ee = new EvcpException(5211);
                ee.setLogMessage("Failed to execute schedule because the schedule is executing.");
                throw ee;
            }
            try {
                backupSchedule = ScheduleAction.getInstance().getBackupSchedule(volNo, storageSerial);
                if (null == backupSchedule) {
                    EvcpException ee = new EvcpException(5110);
                    ee.setLogMessage("schedule is not existed");
                    throw ee;
                }
                // The start time is stamped and the end time and status are cleared before the
                // remaining checks. A later failure in this block is then recorded as a Failed run
                // with its own end time.
                backupSchedule.setLatestExecutedTime(new Date());
                backupSchedule.setLatestExecutedEndTime(null); 
                backupSchedule.setLatestExecutedStatus(null);
                params.setBackupSchedule(backupSchedule);
                // The restore lock key is the volume number followed by the serial, e.g. volume 3
                // and serial "ABC" give "3ABC".
                String lockValue = volNo + storageSerial;
                if(RestoreLockObject.getInstance().contains(lockValue)) {
                    EvcpException ee = new EvcpException(5160);
                    ee.setLogMessage("Failed to execute schedule because the Restore/Single Item Restore operation is running");
                    throw ee;
                }
               EsxAction esx = new EsxAction(params.getIpAddr());
               List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
               ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList, params.getResourceValue());
               // A null reference means no datastore matched the resource value among the host's
               // object contents.
               if (null == objMor) {
                   EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
                   ee.setLogMessage("Failed to get Datastore: " + params.getResourceValue());
                   throw ee;
               }
               // The task id and ESX connection are stored in params so that ScheduleAction can
               // keep updating the same task.
               String taskMoId = TaskManagerAction.getInstance().createTask(objMor, params.getAccountName(), TASK_TYPE_ID_BACKUP_NOW, esx);
               TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
               params.setTaskMoId(taskMoId);
               params.setEsx(esx);
               params.setVolNo(volNo);
               params.setStorageSerial(storageSerial);
            } catch (EvcpException ee) {
                // backupSchedule is null only when the lookup itself failed, so there is nothing
                // to record. A failure to write the Failed record is only logged, so the original
                // error code is still returned.
                if (null != backupSchedule) {
                    backupSchedule.setLatestExecutedStatus("Failed");
                    backupSchedule.setLatestExecutedEndTime(new Date());
                    try {
                        XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);
                    } catch (EvcpException eException) {
                        cmdLog.warning(methodName, eException, new Object []{eException.getLogMessage()});
                    }
                }
                cmdLog.warning(methodName, ee , new Object [] {ee.getLogMessage()});
                // Frees the execution lock claimed above so a later run for this volume and
                // storage can start.
                ExecuteScheduleLockObject.getInstance().remove(volNo, storageSerial);
                retResult.setErrorCode(ee.getMessageCodeString());
                retResult.setResultExecute(RESULT_ERROR);
                return retResult;
            } catch (Exception e) {
                if (null != backupSchedule) {
                    backupSchedule.setLatestExecutedStatus("Failed");
                    backupSchedule.setLatestExecutedEndTime(new Date());
                    try {
                        XmlReadWriteAction.getInstance().setXmlExecSchedule(backupSchedule, null, null, null, null);
                    } catch (EvcpException eException) {
                        cmdLog.warning(methodName, eException, new Object []{eException.getLogMessage()});
                    }
                }
                cmdLog.warning(methodName, e);
                ExecuteScheduleLockObject.getInstance().remove(volNo, storageSerial);
                retResult.setErrorCode("5900");
                retResult.setResultExecute(RESULT_ERROR);
                return retResult;
            }
            // This is reached only after setup succeeded and with the lock still held.
            // ScheduleAction sets resultExecute and the error code itself, and a non-zero result
            // is logged here.
            ScheduleAction.getInstance().immediateExecuteBackupSchedule(params, retResult);
            if (0 == retResult.getResultExecute()) {
                return retResult;
            }
            cmdLog.warning(methodName, retResult.getErrorCode());
            return retResult;
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object []{ee.getLogMessage()});
            retResult.setErrorCode(ee.getMessageCodeString());
            retResult.setResultExecute(RESULT_ERROR);
            return retResult;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retResult.setErrorCode("5900");
            retResult.setResultExecute(RESULT_ERROR);
            return retResult;
        } finally {
            // Runs on every return path, so the end log always carries the final result.
            cmdLog.end(methodName, "immediateExecuteScheduleResult" + retResult);
        }
    }
}
