/*
 * Backs the modify-schedule flow for a NAS volume behind an NFS datastore. getScheduleInfo gathers
 * what the edit screen needs: the volume's backup schedule, its snapshot count and the registered
 * RAID groups. modifySchedule then applies the edited schedule. Unless the schedule is disabled,
 * modifySchedule pauses its backup job and tracks its own progress as a task on the datastore's
 * managed object. When generations are kept, it re-syncs and reapplies snapshot settings, then
 * writes the schedule file and optionally refreshes the configuration DB. Both methods catch their
 * failures and report them through the returned object, and both end any storage SSH session they
 * hold in a finally block.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.XmlReadWriteAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleParameter;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SelectedScheduleInfo;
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

import org.quartz.JobKey;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class ModifyScheduleServiceImpl implements ModifyScheduleService {

    /**
     * Task type passed to createTask when modifySchedule opens its task on the datastore.
     */
    private static final String TASK_TYPE_ID_MODIFY_SCHEDULE = "modify_schedule";

    /**
     * Event posted after the preliminary checks and the storage connection are done, just before
     * progress moves to 20.
     */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

    /**
     * Event posted after the schedule file is updated, with the schedule name as its changeable
     * message parameter.
     */
    private static final String EVENT_TYPE_ID_MODIFY_SCHEDULE = "modify_schedule";

    /**
     * Value stored in resultUpdate for failures this class catches itself; the code treats any
     * nonzero resultUpdate as failure and zero as success.
     */
    private static final int RESULT_ERROR = 1;

    /**
     * Loads the data for the datastore named by resourceType and resourceValue on host ipaddress.
     * isEnable and isDisable give the intended action, so a schedule already in that state is
     * rejected early. On any failure only the message is set and the other fields stay unset, so
     * callers should check the message first.
     */
    @Override
    public SelectedScheduleInfo getScheduleInfo(String ipaddress,
            String resourceType, String resourceValue, boolean isEnable,
            boolean isDisable) {

        MethodName methodName = new MethodName(getClass(), "getScheduleInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "ipAddress = " + ipaddress + ", resourceType = "
                + resourceType + ", resourceValue = " + resourceValue);

        SelectedScheduleInfo retSelectedScheduleInfo = new SelectedScheduleInfo();
        Micc micc = null;
        try {
            EsxAction esx = new EsxAction(ipaddress);

            // The ESF file decides whether storage is reached through RMI or through a direct SSH
            // session; the same EsfInformation is handed to the storage queries below.
            EsfInformation esfRmi = UtilityAction.getInstance()
                    .readEsfFile();

            NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage = UtilityAction
                    .getInstance().getNfsDatastoreInfoOfStorage(ipaddress,
                            resourceValue, resourceType, esfRmi, esx);

            NasVolume nasVol = nfsDatastoreInfoOfStorage.getNasVolume();
            StorageInformation storage = nfsDatastoreInfoOfStorage.getStorage();
            NfsDatastore nfsDatastore = nfsDatastoreInfoOfStorage
                    .getNfsDatastore();

            // With RMI, micc stays null and is passed as null to the snapshot and RAID group
            // queries. Without RMI, the session from the datastore lookup is kept for those
            // queries and ended in finally.
            if (!esfRmi.isUseRmi()) {
                micc = nfsDatastoreInfoOfStorage.getMiccInstance();
            }

            // Looked up by volume number and storage serial; null means this volume has no backup
            // schedule, and message 5110 is returned.
            BackupSchedule schedule = ScheduleAction.getInstance()
                    .getBackupSchedule(nasVol.getNo(),
                            storage.getSerial());

            if (null == schedule) {
                cmdLog.warning(methodName, "schedule is not existed.");
                retSelectedScheduleInfo.setMessage(Message
                        .getMessageText(5110));
                return retSelectedScheduleInfo;
            }
            // Attached to the volume so the NasVolume returned to the caller carries its schedule.
            nasVol.setSchedule(schedule);

            // Status Waiting counts as already enabled, so an enable request stops here with
            // message 5131. Status Disable blocks a disable request the same way with 5132.
            if (isEnable
                    && "Waiting".equals(schedule
                            .getStatus())) {
                cmdLog.warning(methodName,
                        "schedule has been enabled. schedule="
                                + schedule.getName());
                retSelectedScheduleInfo.setMessage(Message
                        .getMessageText(5131));
                return retSelectedScheduleInfo;
            }
            if (isDisable
                    && "Disable".equals(schedule
                            .getStatus())) {
                cmdLog.warning(methodName,
                        "schedule has been disabled. schedule="
                                + schedule.getName());
                retSelectedScheduleInfo.setMessage(Message
                        .getMessageText(5132));
                return retSelectedScheduleInfo;
            }

            // get snapshot existed under NAS Volume
            List<SnapshotVolume> snapList = UtilityAction.getInstance()
                    .getSdvInfo(storage, nasVol, null, micc, esfRmi);
            // The count is returned even when it is zero. A RAID group name is recorded only when
            // at least one snapshot exists, and it is taken from the first snapshot's parent pool;
            // for example, three snapshots give count 3 plus the first one's pool name.
            int exsitedSnapCount = snapList.size();
            if (exsitedSnapCount != 0) {
                String existedRaidGroupName = snapList.get(0)
                        .getParentPoolName();
                retSelectedScheduleInfo
                        .setExistedRaidGroupName(existedRaidGroupName);
            }

            // get registered Raid Group list
            List<ResourceInformation> raidResourceList = new ArrayList<ResourceInformation>();
            // Only the first list argument is supplied, so just the RAID group resources are read;
            // the registered group list below is built from them.
            UtilityAction.getInstance().readNasResourceFile(storage, raidResourceList, null, null);

            List<RegisteredRaidGroup> raidList = ScheduleAction.getInstance()
                    .getRegistedRaidGroupList(raidResourceList, storage,
                            esfRmi, micc);

            // set attribute
            retSelectedScheduleInfo.setStorage(storage);
            retSelectedScheduleInfo.setNasVol(nasVol);
            retSelectedScheduleInfo.setExistedSnapCount(exsitedSnapCount);
            retSelectedScheduleInfo.setSelectedDatastore(nfsDatastore);
            retSelectedScheduleInfo.setRegisteredRaidGroup(raidList);

        } catch (EvcpException ee) {
            // An EvcpException carries its own user message, while any other exception becomes the
            // generic internal-error message; both return the partly filled result.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retSelectedScheduleInfo.setMessage(ee.getStxeMessage());
            return retSelectedScheduleInfo;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retSelectedScheduleInfo.setMessage(Message
                    .getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retSelectedScheduleInfo;
        } finally {
            // Runs on every return path, the early ones included, so an SSH session held for a
            // non-RMI storage is ended.
            if (null != micc) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName,
                    "retSelectedInfo = " + retSelectedScheduleInfo);
        }

        return retSelectedScheduleInfo;
    }

    /**
     * Applies the edited schedule in params to the NAS volume and storage also carried in params.
     * The order matters: the restore lock check and the job pause come before any change, and the
     * task is created before any progress update. The finally block resumes the job only if this
     * call paused it. Read the outcome from resultUpdate, where zero means success, with errorCode
     * set on failure.
     */
    @Override
    public ModifyScheduleResult modifySchedule(ModifyScheduleParameter params) {

        MethodName methodName = new MethodName(getClass(), "modifySchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params);

        ModifyScheduleResult retResult = new ModifyScheduleResult();

        // Declared outside the try so that the catch and finally blocks can reach the task, ESX
        // connection, SSH session and job key after a partial run.
        String taskMoId = null;
        EsxAction esx = null;
        Micc micc = null;
        JobKey jobKey = null;
        // Records whether this call paused the job, so finally resumes only a job it paused itself
        // and never touches a disabled one.
        boolean isJobPaused = false;
        BackupSchedule schedule = params.getSchedule();
        StorageInformation storage = params.getStorage();
        NasVolume nasVol = params.getNasVol();

        try {
            // Step01: A. Check the schedule for modification
            try {
                // The lock key is the volume number followed by the serial as one string; for
                // example, volume 3 and serial ABC give 3ABC. A restore holding the same key makes
                // the modification fail with 5160.
                String lockValue = nasVol.getNo() + storage.getSerial();
                if (RestoreLockObject.getInstance().contains(lockValue)) {
                    EvcpException ee = new EvcpException(5160);
                    ee.setLogMessage("Failed to modify schedule because the Restore/Single Item Restore operation is running");
                    throw ee;
                }

                jobKey = ScheduleAction.getInstance().getBackupJobKey(
                        nasVol.getNo(), storage.getSerial());

                // B. Pause the schedule for modification if the schedule is
                // not disabled
                if (!"Disable".equals(schedule
                        .getStatus())) {
                    ScheduleAction.getInstance().pauseJob(jobKey);
                    isJobPaused = true;
                }

                // C. Create ESXAction and get the datastore
                esx = new EsxAction(params.getIpAddress());
                List<ObjectContent> objContentList = UtilityAction.getInstance()
                        .getObjectContent(esx);
                ManagedObjectReference objMor = UtilityAction.getInstance()
                        .getMorOfDatastore(objContentList,
                                params.getResourceValue());

                // A datastore name not found among the host's objects ends the run before any task
                // is created.
                if (null == objMor) {
                    EvcpException ee = new EvcpException(
                            CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
                    ee.setLogMessage("Failed to get Datastore: "
                            + params.getResourceValue());
                    throw ee;
                }

                // D. Create new task
                taskMoId = TaskManagerAction.getInstance().createTask(objMor,
                        params.getAccountName(), ModifyScheduleServiceImpl.TASK_TYPE_ID_MODIFY_SCHEDULE, esx);
                TaskManagerAction.getInstance().updateTask(taskMoId,
                        5, esx);

            } catch (EvcpException ee) {
                // Failures in this block return with resultUpdate 1 and the exception's code, and
                // this handler does not call setTaskStateError. The return still runs the outer
                // finally, so a job paused above is resumed.
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                retResult.setErrorCode(ee.getMessageCodeString());
                retResult.setResultUpdate(RESULT_ERROR);
                return retResult;
            }

            // E. Check the input of the schedule
            if (!ScheduleAction.getInstance().checkScheduleName(
                    schedule.getName(), nasVol.getNo(), storage.getSerial())) {
                // Rejects the name with 5104 when checkScheduleName returns false for this volume
                // and serial. From this check on, exceptions reach the outer handler, which also
                // marks the task failed.
                EvcpException ee = new EvcpException(
                        5104);
                ee.setLogMessage("The schedule name is existed, name="
                        + schedule.getName());
                throw ee;
            }

            // F. Check the schedule, if both generation No and Nas Backup are
            // no need to create schedule
            if (schedule.getMaxGeneration() == 0 && !schedule.getIsNasBackup()) {
                // Zero generations with no NAS backup leaves nothing to schedule, so it is
                // rejected with 5102. Zero generations with NAS backup only skips the snapshot
                // steps below.
                EvcpException ee = new EvcpException(
                        5102);
                ee.setLogMessage("No need to create schedule: maxGeneration=0, nasBackup=No");
                throw ee;
            }

            // Step02: read the ESF setting file and connect to the storage if
            // RMI is not used
            EsfInformation esfRmi = UtilityAction.getInstance()
                    .readEsfFile();

            // Without RMI, a direct SSH session to the storage is opened here and ended in
            // finally.
            if (!esfRmi.isUseRmi()) {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
            }

            // Step03: update task progress
            TaskManagerAction.getInstance().postEvent(taskMoId,
                    params.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
            TaskManagerAction.getInstance().updateTask(taskMoId,
                    20, esx);
            // These lists stay empty when maxGeneration is 0, so the schedule file update then
            // records no added or deleted snapshots.
            List<SnapshotVolume> addedSdvList = new ArrayList<SnapshotVolume>();
            List<SnapshotVolume> deletedSdvList = new ArrayList<SnapshotVolume>();
            if (schedule.getMaxGeneration() != 0) {

                // Step04: Get SDV before Maigration
                List<SnapshotVolume> beforeSdvList = UtilityAction
                        .getInstance().getSdvInfo(storage, nasVol, schedule,
                                micc, esfRmi);
                // Filled in by setSchedule with its result code and error code.
                ScheduleResult scheduleResult = new ScheduleResult();

                // Step05: get schedule info from file again, it will update any
                // information of schedule.
                BackupSchedule latestSchedule = ScheduleAction.getInstance().getBackupSchedule(nasVol.getNo(), storage.getSerial());
                // This copy is re-read from the schedule file, not taken from params. It is the
                // stored schedule, not the edited one, that drives the snapshot sync below.
                if (latestSchedule == null) {
                    EvcpException ee = new EvcpException(
                            5110);
                    ee.setLogMessage("schedule is not existed.");
                    throw ee;
                }

                // An auto-mode schedule on the storage side for this volume blocks the change with
                // 5111.
                boolean isExisted = UtilityAction.getInstance()
                        .isExistedAutoSchedule(micc, nasVol.getNo(), esfRmi);
                if (isExisted) {
                    EvcpException ee = new EvcpException(
                            5111);
                    ee.setLogMessage("auto mode schedule is existed in the DX side. volume number="
                            + nasVol.getNo());
                    throw ee;
                }

                // Syncs the snapshot information for this volume with the stored schedule before
                // the edited schedule is applied.
                XmlReadWriteAction.getInstance().syncSDVInformation(storage, nasVol,
                        latestSchedule, esfRmi, micc);

                // Step06: set schedule;
                ScheduleAction.getInstance().setSchedule(storage, nasVol,
                        schedule, esfRmi, micc, scheduleResult);
                // The result code is copied into retResult first. A nonzero code is returned as it
                // is, with the task marked failed using setSchedule's error code.
                retResult.setResultUpdate(scheduleResult
                        .getResultSchedule());

                if (scheduleResult.getResultSchedule() != 0) {
                    cmdLog.warning(methodName, scheduleResult.getErrorCode());
                    retResult.setErrorCode(scheduleResult.getErrorCode());
                    TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                            scheduleResult.getErrorCode(), esx);
                    return retResult;
                }

                // Step07: calculate Added and deleted SDV info after migration
                List<SnapshotVolume> afterSdvList = UtilityAction
                        .getInstance().getSdvInfo(storage, nasVol, schedule,
                                micc, esfRmi);

                // Compares the snapshot lists taken before and after setSchedule and fills
                // addedSdvList and deletedSdvList for the schedule file update.
                ScheduleAction.getInstance().getAddedOrDeletedSdvInfo(
                        beforeSdvList, afterSdvList, addedSdvList,
                        deletedSdvList, true);
            }

            // Step08: modify schedule info in schedule file
            ScheduleAction.getInstance().modifyBackupSchedule(schedule,
                    addedSdvList, deletedSdvList, retResult);
            // modifyBackupSchedule writes its outcome into retResult itself; a nonzero
            // resultUpdate ends the run with the task marked failed.
            if (retResult.getResultUpdate() != 0) {
                cmdLog.warning(methodName, retResult.getErrorCode());
                TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                        retResult.getErrorCode(), esx);
                return retResult;
            }

            // Step09: update task progress
            String[] scheduleArray = { "schName:"
                    + params.getSchedule().getName() };

            // The schedule name is passed as a single schName:<name> parameter for the event's
            // changeable message.
            TaskManagerAction.getInstance().postEventForChangeableMessage(
                    taskMoId, params.getAccountName(),
                    EVENT_TYPE_ID_MODIFY_SCHEDULE, scheduleArray, esx);
            TaskManagerAction.getInstance().updateTask(taskMoId,
                    80, esx);

            // Step10: refresh the configuration DB, if needed
            if (params.isRefresh()) {
                // The DB refresh and the progress step to 90 happen only when the caller asks for
                // a refresh; otherwise progress goes from 80 straight to success.
                UtilityAction.getInstance().refreshDb(false, true,
                        false, true);
                TaskManagerAction.getInstance().updateTask(taskMoId,
                        90, esx);
            }

            // Step13: update task configuration
            TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);

        } catch (EvcpException ee) {
            // Any EvcpException after the first block, including those from the name and
            // generation checks, sets resultUpdate 1, the exception's code and the task's error
            // state.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retResult.setErrorCode(ee.getMessageCodeString());
            retResult.setResultUpdate(RESULT_ERROR);
            TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                    ee.getMessageCodeString(), esx);
            return retResult;
        } catch (Exception e) {
            // Any other exception maps to the fixed code 5900, in both the result and the task.
            cmdLog.warning(methodName, e);
            retResult.setErrorCode("5900");
            retResult.setResultUpdate(RESULT_ERROR);
            TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                    "5900", esx);
            return retResult;
        } finally {

            // Runs on every exit, the early returns included. A failed resume turns the result
            // into an error with the resume exception's code, even if the modification itself
            // succeeded.
            if (isJobPaused) {
                try {
                    ScheduleAction.getInstance().resumeJob(jobKey);
                } catch (EvcpException ee) {
                    cmdLog.warning(methodName, ee, ee.getLogMessage());
                    retResult.setErrorCode(ee.getMessageCodeString());
                    retResult.setResultUpdate(RESULT_ERROR);
                    TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                            ee.getMessageCodeString(), esx);
                }
            }

            if (null != micc) {
                // Ends the SSH session opened above for a non-RMI storage.
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName, "modifyScheduleResult=" + retResult);
        }

        return retResult;
    }
}
