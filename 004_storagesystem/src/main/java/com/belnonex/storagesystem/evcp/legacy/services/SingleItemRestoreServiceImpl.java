/*
 * Runs the single item restore workflow for a virtual machine: listing the backup disks of a
 * snapshot, checking and preparing a restore and starting it on a background post-process thread,
 * finding a running restore for a VM, and stopping it. Each method chooses between an RMI path and
 * a local path by the isUseRmi flag read from the ESF file. Starting and stopping share the
 * RestoreLockObject singleton, keyed by VM UUID, NAS volume number and storage serial, so the two
 * cannot run at once for the same key. Exceptions raised inside the methods' try blocks are logged
 * and turned into error codes or messages on the returned result objects.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsfAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.SingleItemRestoreAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.BackupVmdk;
import com.belnonex.storagesystem.evcp.data.DisableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecSingleItemRestoreParameter;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.RestorePreprocessResult;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreInfo;
import com.belnonex.storagesystem.evcp.data.StopSingleItemRestoreResult;
import com.belnonex.storagesystem.evcp.data.Vm;
import com.belnonex.storagesystem.evcp.data.VmdkInfo;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * @see SingleItemRestoreService
 */
public class SingleItemRestoreServiceImpl implements SingleItemRestoreService {

    /** succeeded code */
    private static final int RESULT_SUCCESS = 0;

    /** error code */
    private static final int RESULT_ERROR = 1;

    /** task type id */
    private static final String TASK_TYPE_ID_SIR = "execute_single_item_restore";

    /** event type id - preparation completion */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

    /** event type id - disable schedule */
    private static final String EVENT_TYPE_ID_DISABLE_SCHEDULE = "disable_schedule";

    /** Task Cancel message - commandLog and event message */
    private static final String taskCancelMessage = "Single Item Restore was canceled.";

    /**
     * get vdiskInfo for select vm in vm restore
     * 
     */
    @Override
    public VmdkInfo getVmdkInfo(final String ipAddress,
        final SnapshotVolume snapshotVolume,
        final StorageInformation storageInfo,
        final ManagedObjectReference selectedVm) {

        final MethodName methodName =
            new MethodName(this.getClass(), "getVmdkInfo");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        // Builds the log text before the try, so ipAddress aside, snapshotVolume, storageInfo and
        // selectedVm must all be non-null; a null one throws out of the method instead of being
        // reported in the result.
        final String inParam = "ipAddress=" + ipAddress
            + ", snapshotVolume=" + snapshotVolume.getName()
            + ", storageInfo=" + storageInfo.getIpAddress()
            + ", selectedVm=" + selectedVm.getValue();
        cmdLog.start(methodName, inParam);

        // The same object is returned on every path. On a failure only its message is set, and
        // setVmdkList is not called.
        final VmdkInfo retVmdkInfo = new VmdkInfo();

        try {
            final EsfInformation esf = UtilityAction.getInstance().readEsfFile();
            // Starts empty, so when no backup VM matches, or the snapshot has no backup VMs, the
            // result holds an empty list rather than null.
            List<BackupVmdk> backupVmdkList = new ArrayList<BackupVmdk>();

            // In RMI mode the backup VMs come from EsfAction for the snapshot number sdvNo and are
            // matched to the selected VM by its instance UUID from the ESX config summary.
            // Otherwise the list already carried by snapshotVolume is used and selectedVm is not
            // consulted.
            if (esf.isUseRmi()) {
                final EsxAction esx = new EsxAction(ipAddress);

                final int sdvNo = snapshotVolume.getNo();

                final VirtualMachineConfigSummary vmcs =
                    UtilityAction.getInstance().getVirtualMachineConfigSummary(
                        selectedVm, esx);
                final List<BackupVm> backupVmList =
                    EsfAction.getInstance().getVmIncludeSnapDs(esf, storageInfo,
                        sdvNo);

                // The first backup VM whose UUID equals the instance UUID wins. equals is called
                // on the backup VM's UUID, so every entry must carry a non-null UUID.
                for (final BackupVm backupVm : backupVmList) {
                    if (backupVm.getVmUuid().equals(
                        vmcs.getInstanceUuid())) {
                        backupVmdkList = backupVm.getBackupVmdkList();
                        break;
                    }
                }

            } else if (!snapshotVolume.getBackupVmList().isEmpty()) {
                final List<BackupVm> backupVmList =
                    snapshotVolume.getBackupVmList();
                // Only the first backup VM on the snapshot volume is used in this mode.
                final BackupVm backupVm = backupVmList.get(0);
                backupVmdkList = backupVm.getBackupVmdkList();
            }

            retVmdkInfo.setVmdkList(backupVmdkList);

        } catch (final EvcpException ee) {
            // EvcpException carries separate texts: the log message goes to the command log and
            // the user-facing message goes into the result.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retVmdkInfo.setMessage(ee.getStxeMessage());
            return retVmdkInfo;
        } catch (final Exception e) {
            cmdLog.warning(methodName, e);
            retVmdkInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retVmdkInfo;
        } finally {
            // The finally runs on the normal path and on both catch returns, so exactly one end
            // entry is logged per call.
            cmdLog.end(methodName);
        }

        return retVmdkInfo;
    }

    /**
     * preprocess and start single item restore
     * 
     */
    @Override
    public SingleItemRestoreResult execSingleItemRestore(final
        ExecSingleItemRestoreParameter params) {

        final MethodName methodName =
            new MethodName(this.getClass(), "execSingleItemRestore");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        cmdLog.start(methodName);

        // The preprocess result covers locking, task creation, schedule checks and the VM summary.
        // The start result covers launching the thread and is set to RESULT_SUCCESS only after
        // postProcess.start() returns. The finally relies on that.
        final SingleItemRestoreResult retSingleItemRestoreResult =
            new SingleItemRestoreResult();
        final RestorePreprocessResult retPreprocess =
            new RestorePreprocessResult();
        final StartRestoreResult retStart = new StartRestoreResult();

        /* 
         * get input parameters  
         */
        final String ipAddress = params.getIpAddr();
        final StorageInformation storage = params.getStorage();
        final NasVolume nasVol = params.getNasVol();
        final SnapshotVolume snapshotVolume = params.getSnapshot();
        final Vm vm = params.getVm();
        final String accountName = params.getAccountName();
        // The VMDK list is passed through to the post-process thread unchanged and is only logged
        // here.
        final List<BackupVmdk> backupVmdkList = params.getVmdkList();

        // storage, nasVol, snapshotVolume, vm and vm.getVmMor() are dereferenced before any try
        // block, so all of them must be non-null.
        final String inParam = "ipAddress=" + ipAddress
            + ", account=" + accountName
            + ", storage=" + storage.getIpAddress()
            + ", nasVol=" + nasVol.getName()
            + ", snapshotVolume=" + snapshotVolume.getName()
            + ", vm=" + vm.getVmMor().getValue()
            + ", backupVmdkList=" + backupVmdkList
            + ", isRefresh=" + params.getIsRefresh();
        cmdLog.info(methodName, inParam);

        /* 
         * variable initialization
         */
        String taskMoId = null;
        EsxAction esx = null;
        EsfInformation esf = null;
        BackupSchedule backupSchedule = null;
        // Becomes true only once this call has disabled the schedule. It is passed to the
        // post-process thread, and without one the finally enables the schedule again.
        boolean isChange = false;

        /* create lock object  */
        final String lockValue = vm.getVmUuid()
            + nasVol.getNo()
            + storage.getSerial();
        // add returns false when the key is already held by another start or a stop for the same
        // VM, volume and storage. For example, UUID "abc", volume 3 and serial "S1" give the key
        // "abc3S1". No task exists yet, so only error 5212 is returned.
        if (!RestoreLockObject.getInstance().add(lockValue)) {
            cmdLog.warning(methodName);
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode("5212");

            retSingleItemRestoreResult.setRestorePreprocessResult(retPreprocess);
            retSingleItemRestoreResult.setStartRestoreResult(retStart);
            cmdLog.end(methodName);
            return retSingleItemRestoreResult;
        }

        /* create esx object  */
        try {
            // The lock was already added, but the try whose handlers release it has not been
            // entered yet, so this catch must remove it itself.
            esx = new EsxAction(params.getIpAddr());
        } catch (final EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode(ee.getMessageCodeString());

            retSingleItemRestoreResult.setRestorePreprocessResult(retPreprocess);
            retSingleItemRestoreResult.setStartRestoreResult(retStart);
            RestoreLockObject.getInstance().remove(lockValue);
            cmdLog.end(methodName);
            return retSingleItemRestoreResult;
        }

        // Every early return inside this block removes the lock itself. The finally enables a
        // schedule this call disabled when no post-process thread took it over, and writes the
        // log end.
        try {
            /* 
             * create task of vm  
             */
            taskMoId =
                TaskManagerAction.getInstance().createTask(vm.getVmMor()
                    , accountName, TASK_TYPE_ID_SIR, esx);

            /* check canceling task */
            if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {
                // A cancel here comes before any schedule change, so nothing needs undoing besides
                // the lock. Unlike the other failures, the cancel paths return 5225 without
                // calling setTaskStateError.
                cmdLog.warning(methodName, taskCancelMessage);

                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5225");

                retSingleItemRestoreResult
                    .setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                /* remove lock object */
                RestoreLockObject.getInstance().remove(lockValue);

                return retSingleItemRestoreResult;
            }

            /* update task 5%  */
            TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);

            /*
             * get schedule info
             */
            esf = UtilityAction.getInstance().readEsfFile();
            // The placeholder is replaced on both branches, so a null from either lookup reaches
            // the check below.
            backupSchedule = new BackupSchedule();
            // RMI mode looks the schedule up by storage, volume and ESF data. Local mode looks it
            // up by volume number and storage serial.
            if (esf.isUseRmi()) {
                backupSchedule =
                    ScheduleAction.getInstance().getSchedule(storage,
                        nasVol, esf);
            } else {
                backupSchedule =
                    ScheduleAction.getInstance().getBackupSchedule(
                        nasVol.getNo(), storage.getSerial());
            }

            // A restore is refused without a schedule. The task is marked with 5207 so its state
            // matches the result.
            if (backupSchedule == null) {
                final String message = "Schedule not found.";
                cmdLog.warning(methodName, message);
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5207");

                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5207", esx);
                retSingleItemRestoreResult.setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                RestoreLockObject.getInstance().remove(lockValue);

                return retSingleItemRestoreResult;
            }

            /* post preparation completion event */
            TaskManagerAction.getInstance().postEvent(taskMoId,
                accountName, EVENT_TYPE_ID_PREPARATION, esx);

            /* check canceling task */
            if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx)) {
                // Checked again after the preparation event, still before the schedule is touched,
                // so the finally has nothing to restore.
                cmdLog.warning(methodName, taskCancelMessage);

                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5225");

                retSingleItemRestoreResult
                    .setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                /* remove lock object */
                RestoreLockObject.getInstance().remove(lockValue);

                return retSingleItemRestoreResult;
            }

            /* update task 20% */
            TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);

            // Refused with 5211 only when the schedule is executing and getIsRecRunning is false.
            // An executing schedule with that flag true goes on, and because its status is not
            // "Waiting" it is not disabled and isChange stays false. A null status throws and ends
            // in the 5900 handler.
            if (backupSchedule.getStatus().equals("Executing")
                && !backupSchedule.getIsRecRunning()) {
                cmdLog.warning(methodName, "Schedule is being executed.");
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5211");

                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5211", esx);

                retSingleItemRestoreResult
                    .setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                /* remove lock object */
                RestoreLockObject.getInstance().remove(lockValue);

                return retSingleItemRestoreResult;
            }

            /* 
             * disable schedule  
             */
            if (backupSchedule.getStatus().equals("Waiting")) {
                // Only a "Waiting" schedule is disabled. Every other status goes on to the VM
                // summary with the schedule left as it is.
                if (esf.isUseRmi()) {
                    final ModifyScheduleResult modifyScheduleResult =
                        new ModifyScheduleResult();
                    // Changes the in-memory schedule, and that same object is later handed to the
                    // post process and to enableScheduleAgain.
                    backupSchedule.setStatus("Disable");
                    ScheduleAction.getInstance().modifySchedule(storage,
                        esf, nasVol, backupSchedule, modifyScheduleResult);

                    // modifySchedule reports through the result object passed in, not by throwing.
                    // On failure isChange is still false, so the finally does not try to re-enable
                    // a schedule this call never disabled.
                    if (modifyScheduleResult.getResultUpdate() != RESULT_SUCCESS) {
                        final String message = "Disable Schedule failed.";
                        cmdLog.warning(methodName, message);
                        retPreprocess.setResultPreprocess(RESULT_ERROR);
                        retPreprocess.setErrorCode("5214");

                        TaskManagerAction.getInstance().setTaskStateError(
                            taskMoId, "5214", esx);

                        retSingleItemRestoreResult
                            .setRestorePreprocessResult(retPreprocess);
                        retSingleItemRestoreResult.setStartRestoreResult(retStart);

                        /* remove lock object */
                        RestoreLockObject.getInstance().remove(lockValue);

                        return retSingleItemRestoreResult;
                    }

                } else {
                    // The local path disables through disableBackupSchedule and also reports
                    // through its result object. A failure is handled the same as in RMI mode,
                    // with 5214.
                    final DisableScheduleResult disableScheduleResult =
                        new DisableScheduleResult();
                    ScheduleAction.getInstance().disableBackupSchedule(
                        backupSchedule, disableScheduleResult);

                    if (disableScheduleResult.getResultDisable() != RESULT_SUCCESS) {
                        cmdLog.warning(methodName, "Failed to Disable Schedule.");
                        retPreprocess.setResultPreprocess(RESULT_ERROR);
                        retPreprocess.setErrorCode("5214");

                        TaskManagerAction.getInstance().setTaskStateError(
                            taskMoId, "5214", esx);

                        retSingleItemRestoreResult
                            .setRestorePreprocessResult(retPreprocess);
                        retSingleItemRestoreResult.setStartRestoreResult(retStart);

                        /* remove lock object */
                        RestoreLockObject.getInstance().remove(lockValue);

                        return retSingleItemRestoreResult;
                    }
                }
                // Set only after either disable path reported RESULT_SUCCESS. From here on, any
                // return or exception before a successful thread start makes the finally enable
                // the schedule again.
                isChange = true;

                /* post disableSchedule event */
                final String[] disableScheduleName =
                    {"schName:" + backupSchedule.getName()};
                // The event text is passed as a single placeholder entry of the form "schName:"
                // plus the schedule name.
                TaskManagerAction.getInstance()
                    .postEventForChangeableMessage(taskMoId,
                        params.getAccountName(), EVENT_TYPE_ID_DISABLE_SCHEDULE
                        , disableScheduleName, esx);

                /* check canceling task */
                if (TaskManagerAction.getInstance().checkTaskCancel(taskMoId
                    , esx)) {
                    // This cancel check comes after the schedule was disabled. The finally enables
                    // it again.
                    cmdLog.warning(methodName, taskCancelMessage);

                    retPreprocess.setResultPreprocess(RESULT_ERROR);
                    retPreprocess.setErrorCode("5225");

                    retSingleItemRestoreResult
                        .setRestorePreprocessResult(retPreprocess);
                    retSingleItemRestoreResult.setStartRestoreResult(retStart);

                    /* remove lock object */
                    RestoreLockObject.getInstance().remove(lockValue);

                    return retSingleItemRestoreResult;
                }

                /* update task 30% */
                TaskManagerAction.getInstance().updateTask(taskMoId, 30, esx);
            }

            /* 
             * get virtual machine summary
             */
            final VirtualMachineConfigSummary vmcs =
                UtilityAction.getInstance().getVirtualMachineConfigSummary(
                    vm.getVmMor(), esx);
            // The .vmx path is stored on the same Vm object that is passed to the post process, so
            // it must be set before the thread is created.
            vm.setVmxFilePath(vmcs.getVmPathName());

            // Preprocess is marked successful before the thread starts. If starting fails, the
            // caller sees preprocess success with a start error of 5900.
            retPreprocess.setResultPreprocess(RESULT_SUCCESS);

            /* 
             * start process
             */
            try {
                /* create thread processing */
                final SingleItemRestorePostProcess postProcess =
                    new SingleItemRestorePostProcess(ipAddress,
                        storage, nasVol, snapshotVolume, backupSchedule,
                        esf, esx, taskMoId, accountName, backupVmdkList,
                        vm, lockValue, params.getSirTimelimit(), isChange
                        , params.getIsRefresh());

                // On this path the lock is not removed here. lockValue and isChange go to the
                // thread, and because retStart becomes RESULT_SUCCESS the finally leaves the
                // schedule disabled.
                postProcess.start();

                retStart.setResultStartRestore(RESULT_SUCCESS);
                retSingleItemRestoreResult.setRestorePreprocessResult
                    (retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

            } catch (final IllegalThreadStateException e) {
                // Both start failure handlers act the same: start error 5900, task marked, lock
                // removed. They fall through to the return after the outer try, and the finally
                // re-enables a schedule disabled by this call.
                cmdLog.warning(methodName, e);

                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");

                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);

                retSingleItemRestoreResult
                    .setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                /* remove lock object */
                RestoreLockObject.getInstance().remove(lockValue);

            } catch (final Exception e) {
                cmdLog.warning(methodName, e);

                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");

                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);

                retSingleItemRestoreResult
                    .setRestorePreprocessResult(retPreprocess);
                retSingleItemRestoreResult.setStartRestoreResult(retStart);

                /* remove lock object */
                RestoreLockObject.getInstance().remove(lockValue);
            }

        } catch (final EvcpException ee) {
            // Catches EvcpException from any step after the ESX connection, such as task creation,
            // schedule lookup or the VM summary. The exception's own message code becomes both the
            // result code and the task error.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            final String messageCode = ee.getMessageCodeString();
            retPreprocess.setErrorCode(messageCode);

            TaskManagerAction.getInstance().setTaskStateError(
                taskMoId, messageCode, esx);
            retSingleItemRestoreResult.setRestorePreprocessResult(retPreprocess);
            retSingleItemRestoreResult.setStartRestoreResult(retStart);

            /* remove lock object */
            RestoreLockObject.getInstance().remove(lockValue);

            // The return runs after the finally, which still re-enables the schedule if isChange
            // was set before the exception.
            return retSingleItemRestoreResult;

        } catch (final Exception e) {
            cmdLog.warning(methodName, e);
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode("5900");

            TaskManagerAction.getInstance()
                .setTaskStateError(taskMoId, "5900", esx);
            retSingleItemRestoreResult.setRestorePreprocessResult(retPreprocess);
            retSingleItemRestoreResult.setStartRestoreResult(retStart);

            /* remove lock object */
            RestoreLockObject.getInstance().remove(lockValue);

            return retSingleItemRestoreResult;
        } finally {
            // For example, a "Waiting" schedule is disabled (isChange true) and the task is then
            // canceled at the third check. retStart was never set to success, so the schedule is
            // enabled again. When the thread started, the condition is false and this method
            // leaves the schedule disabled.
            if (isChange && retStart.getResultStartRestore() != RESULT_SUCCESS) {
                ScheduleAction.getInstance().enableScheduleAgain(storage, esf, nasVol, backupSchedule);
            }
            cmdLog.end(methodName);
        }
        // Reached only after the inner start block finishes, whether the thread started or one of
        // its handlers ran.
        return retSingleItemRestoreResult;
    }

    /**
     * get infomation related select virtual machine to stop single item restore
     * 
     */
    @Override
    public StopSingleItemRestoreInfo getStopSingleItemRestoreInfo(
        final String ipAddress,
        final String resourceType,
        final String resourceValue) {

        final MethodName methodName =
            new MethodName(this.getClass(), "getStopSingleItemRestoreInfo");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        final String inParam = "ipAddress=" + ipAddress
            + ", resourceType=" + resourceType
            + ", resourceValue=" + resourceValue;
        cmdLog.start(methodName, inParam);

        final StopSingleItemRestoreInfo retStopSingleItemRestoreInfo =
            new StopSingleItemRestoreInfo();

        try {
            /* get esf information */
            final EsfInformation esf = UtilityAction.getInstance().readEsfFile();

            /* Get esx information  */
            final EsxAction esx = new EsxAction(ipAddress);

            // These stay null in RMI mode because only the local branch looks anything up. In that
            // mode singleItemRestore is always null and the result gets message 5228.
            String vmName = null;
            String vmUuid = null;
            final ManagedObjectReference vmMor = new ManagedObjectReference();
            SingleItemRestore singleItemRestore = null;

            if (!esf.isUseRmi()) {
                vmMor.setType(resourceType);
                vmMor.setValue(resourceValue);

                final VirtualMachineConfigSummary vmcs =
                    UtilityAction.getInstance().getVirtualMachineConfigSummary(
                        vmMor, esx);
                // A template is rejected with 5226. The exception is caught below and its user
                // message is put into the result.
                if (vmcs.isTemplate()) {
                    final EvcpException ee = new EvcpException(5226);
                    ee.setLogMessage("Selected Virtual Machine is template."
                        + " [vmMor=" + vmMor.getValue() + "]");
                    throw ee;
                }

                vmName = UtilityAction.getInstance().getResourceNameFromMor(
                    vmMor, esx);
                vmUuid = UtilityAction.getInstance().getVmUuid(vmMor, esx);

                // Restores are matched by VM UUID and the first match is used. When none matches,
                // the else branch below reports 5228 without throwing.
                final List<SingleItemRestore> sirList =
                    UtilityAction.getInstance().getSingleItemRestoreList();
                for (final SingleItemRestore sir : sirList) {
                    if (sir.getVmUuid().equals(vmUuid)) {
                        singleItemRestore = sir;
                        break;
                    }
                }
            }

            // Name, restore info and MOR are set only when a restore was found. Otherwise only the
            // message is set.
            if (singleItemRestore != null) {
                retStopSingleItemRestoreInfo.setName(vmName);
                retStopSingleItemRestoreInfo.setSirInfo(singleItemRestore);
                retStopSingleItemRestoreInfo.setVmMor(vmMor);
            } else {
                cmdLog.warning(methodName, "SingleItemRestore is null.");
                retStopSingleItemRestoreInfo
                    .setMessage(Message.getMessageText(5228));
            }

        } catch (final EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retStopSingleItemRestoreInfo.setMessage(ee.getStxeMessage());

            return retStopSingleItemRestoreInfo;
        } catch (final Exception e) {
            cmdLog.warning(methodName, e);
            retStopSingleItemRestoreInfo.setMessage(Message.getMessageText(
                CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));

            return retStopSingleItemRestoreInfo;
        } finally {
            cmdLog.end(methodName);
        }

        return retStopSingleItemRestoreInfo;
    }

    /**
     * stop single item restore
     * 
     */
    @Override
    public StopSingleItemRestoreResult execStopSingleItemRestore(
        final String ipAddress,
        final String vmUuid,
        final ManagedObjectReference vmMor,
        final String accountName,
        final boolean isOnlyDeleteJob,
        final boolean isRefresh) {

        final MethodName methodName =
            new MethodName(this.getClass(), "execStopSingleItemRestore");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        // vmMor is dereferenced before the try, so it must be non-null.
        final String inParam = "ipAddress=" + ipAddress
            + ", vmUuid=" + vmUuid
            + ", vmMor=" + vmMor.getValue()
            + ", accountName=" + accountName
            + ", isOnlyDeleteJob=" + isOnlyDeleteJob
            + ", isRefresh=" + isRefresh;
        cmdLog.start(methodName, inParam);

        final StopSingleItemRestoreResult retStopSingleItemRestoreResult =
            new StopSingleItemRestoreResult();

        /* variable initialization */
        EsxAction esx = null;
        EsfInformation esf = null;
        String lockValue = null;
        // Set only after this call's own add succeeds, so the finally never removes a key held by
        // a concurrent start or stop.
        boolean isLock = false;

        try {
            // The running restore is looked up by UUID first, before any ESX connection is made.
            // No match throws 5228 and the lock is never taken.
            SingleItemRestore sirFromXml = null;
            final List<SingleItemRestore> sirList =
                UtilityAction.getInstance().getSingleItemRestoreList();
            for (final SingleItemRestore singleItemRestore : sirList) {
                if (singleItemRestore.getVmUuid().equals(vmUuid)) {
                    sirFromXml = singleItemRestore;
                    break;
                }
            }
            if (sirFromXml == null) {
                final EvcpException ee = new EvcpException(5228);
                ee.setLogMessage("SingleItemRestore is null. [vmUuid="
                    + vmUuid + "]");
                throw ee;
            }

            /* create esx object */
            esx = new EsxAction(ipAddress);

            /* get esf information */
            esf = UtilityAction.getInstance().readEsfFile();

            /* create lock object */
            final ManagedObjectReference dsMor =
                UtilityAction.getInstance().getDsMorIncludeVm(vmMor, esx);
            // The lock key is rebuilt from the NFS datastore that holds the VM: VM UUID, then NAS
            // volume number, then storage serial. This is the same order execSingleItemRestore
            // uses, so a stop is refused while a start for that VM, volume and storage still holds
            // the key.
            final NfsDatastoreInfoOfStorage nfsDsInfo =
                UtilityAction.getInstance().getNfsDatastoreInfoOfStorage(
                    ipAddress, dsMor.getValue(), dsMor.getType(), esf, esx);
            lockValue = vmUuid + nfsDsInfo.getNasVolume().getNo()
                + nfsDsInfo.getStorage().getSerial();
            // A held key gives 5212 through the EvcpException handler. isLock is still false, so
            // the finally does not remove it.
            if (!RestoreLockObject.getInstance().add(lockValue)) {
                final EvcpException ee = new EvcpException(5212);
                ee.setLogMessage(
                    "Processing is being executed restoring. [vmUuid="
                        + vmUuid + "]");
                throw ee;
            }
            isLock = true;

            // Calls endSSH on the MICC instance's device only when the datastore info carries one,
            // before the stop is run.
            if (null != nfsDsInfo.getMiccInstance()) {
                nfsDsInfo.getMiccInstance().getDevice().endSSH();
            }

            // stopSingleItemRestore fills retStopSingleItemRestoreResult itself. This method adds
            // nothing to it on success, and the flags are passed positionally, so their order must
            // match that method's parameters.
            SingleItemRestoreAction.getInstance().stopSingleItemRestore(vmMor,
                accountName, sirFromXml, isRefresh, false, isOnlyDeleteJob,
                true, retStopSingleItemRestoreResult, esx);

            // The finally still runs after this return, so the lock is held only while the stop
            // call runs.
            return retStopSingleItemRestoreResult;

        } catch (final EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            // The error code, result code and user message are all taken from the same exception,
            // so they stay consistent.
            retStopSingleItemRestoreResult.setErrorCode(ee.getMessageCodeString());
            retStopSingleItemRestoreResult.setResultCode(RESULT_ERROR);
            retStopSingleItemRestoreResult.setMessage(ee.getStxeMessage());

            return retStopSingleItemRestoreResult;

        } catch (final Exception e) {
            cmdLog.warning(methodName, e);
            // Any other exception, such as a failed datastore lookup, is reported as the internal
            // error 5900.
            retStopSingleItemRestoreResult.setErrorCode("5900");
            retStopSingleItemRestoreResult.setResultCode(RESULT_ERROR);
            retStopSingleItemRestoreResult.setMessage(Message
                .getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));

            return retStopSingleItemRestoreResult;
        } finally {
            // Releases the key on every path where this call added it, whether the stop succeeded
            // or threw.
            if (isLock) {
                RestoreLockObject.getInstance().remove(lockValue);
            }
            cmdLog.end(methodName);
        }
    }
}
