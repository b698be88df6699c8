/*
 * Implements the two-step datastore expansion service. getExpandDatastoreInfo resolves the NFS
 * datastore and its storage for a resource, and it refuses expansion when the NAS volume has both
 * a backup schedule and snapshot volumes. execExpandLun runs the expansion as a tracked background
 * task: it creates the task, advances its progress through fixed percentages (5, 20, 40, 80, then
 * 90 when a refresh is requested), expands the volume, rescans the host and marks the task as
 * success or error. Both methods report failures inside their returned objects instead of
 * throwing. Both close the Micc SSH session in finally when one was opened, which happens only
 * when the ESF settings say RMI is not used.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.LunExpandingAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExpandDatastoreInfo;
import com.belnonex.storagesystem.evcp.data.ExpandLunParameter;
import com.belnonex.storagesystem.evcp.data.ExpandLunResult;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * LunExpandingService
 *
 */
public class LunExpandingServiceImpl implements LunExpandingService {

    /** TaskTypeID of expanding datastore */
    private static final String TASK_TYPE_ID_EXTEND_DATASTORE = "extend_datastore";
    /** EventTypeID of expanding nasvolume */
    private static final String EVENT_TYPE_ID_EXTEND_NASVOLUME = "extend_nasvolume";
    /** EventTypeID of preparation of expanding */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
    /**
     * Values written by setResultExpand. execExpandLun treats any nonzero resultExpand left by the
     * expansion action as a failure, so 0 means success.
     */
    private static final int RESULT_ERROR = 1;
    /**
     * Set only when checkExpandParams rejects the requested size.
     */
    private static final int RESULT_INVALID_PARAM = 2;

    /**
     * see {@link LunExpandingService#getExpandDatastoreInfo(String, String, String)}.
     */
    @Override
    public ExpandDatastoreInfo getExpandDatastoreInfo(String ipAddress, String resourceType, String resourceValue) {
        MethodName methodName = new MethodName(this.getClass(), "getExpandDatastoreInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "ipAddress = " + ipAddress
                + ", resourceType = " + resourceType + ", resourceValue = " + resourceValue);
        // Always returned. On failure it carries only a message, and the datastore and storage
        // stay unset.
        ExpandDatastoreInfo retInfo = new ExpandDatastoreInfo();
        Micc micc = null;
        try {
            EsxAction esx = new EsxAction(ipAddress);
            EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
            NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage =
                    UtilityAction.getInstance().getNfsDatastoreInfoOfStorage(ipAddress,
                            resourceValue, resourceType, esfRmi, esx);
            NfsDatastore datastore = nfsDatastoreInfoOfStorage.getNfsDatastore();
            StorageInformation storage = nfsDatastoreInfoOfStorage.getStorage();
            NasVolume nasVolume = datastore.getSharedFolder().getNasVolume();
            // The lookup is keyed by NAS volume number and storage serial; a null result means the
            // volume has no backup schedule.
            BackupSchedule schedule = ScheduleAction.getInstance().getBackupSchedule(nasVolume.getNo(), storage.getSerial());
            // when not using Rmi, Micc is necessary
            if (!esfRmi.isUseRmi()) {
                // A Micc taken here is closed in finally through endSSH. When RMI is used, micc
                // stays null and is passed as null to getSdvInfo.
                micc = nfsDatastoreInfoOfStorage.getMiccInstance();
            }
            List<SnapshotVolume> sdvList = UtilityAction.getInstance().getSdvInfo(storage, nasVolume, null, micc, esfRmi);
            // When the storage has both a backup schedule and snapshot volumes,
            // expanding is an error.
            if (null == schedule 
                    || sdvList.isEmpty()) {
                retInfo.setNfsDs(datastore);
                retInfo.setStorage(storage);
            } else {
                EvcpException ee = new EvcpException(5031);
                ee.setLogMessage("Can't expand NasVolume when backup schedule and snapshot setting exists in the storage.");
                throw ee;
            }
        } catch (EvcpException ee) {
            // An EvcpException supplies its own user message. Any other exception gets the generic
            // internal-error text, so the caller sees a message but not the cause.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retInfo.setMessage(ee.getStxeMessage());
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retInfo.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
        } finally {
            if (micc != null) {
                // Runs on the success path, the error paths and the throw path alike.
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName, retInfo);
        }
        return retInfo;
    }

    /**
     * see {@link LunExpandingService#execExpandLun(ExpandLunParameter)}.
     */
    @Override
    public ExpandLunResult execExpandLun(ExpandLunParameter params) {
        MethodName methodName = new MethodName(this.getClass(), "execExpandLun");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params);
        ExpandLunResult retExpandLunResult = new ExpandLunResult();
        // Set before the try, so every return, including early failures, identifies the datastore.
        retExpandLunResult.setNfsDs(params.getNfsDs());
        // Declared outside the try so the catch blocks can pass them to setTaskStateError and
        // finally can close micc.
        String taskMoId = null;
        EsxAction esx = null;
        Micc micc = null;
        
        try {
            esx = new EsxAction(params.getIpAddress());
            List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
            ManagedObjectReference objMor = UtilityAction.getInstance().getMorOfDatastore(objContentList,
                    params.getResourceValue());
            // The datastore is found by its name (resourceValue) among the host's object contents.
            // If it is missing, the error is raised before any task exists.
            if (null == objMor) {
                EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
                ee.setLogMessage("Failed to get Datastore: " + params.getResourceValue());
                throw ee;
            }

            // create new task
            taskMoId = TaskManagerAction.getInstance().createTask(objMor, params.getAccountName(),
                    TASK_TYPE_ID_EXTEND_DATASTORE, esx);
            // update task
            TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);

            EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();

            // Validation runs after the task is created, so a rejected size shows up as a task in
            // error with code 5030. The early return also skips Micc creation.
            if (!checkExpandParams(params)) {
                cmdLog.warning(methodName, "Invalid Parameter.");
                retExpandLunResult.setResultExpand(RESULT_INVALID_PARAM);
                retExpandLunResult.setErrorCode("5030"); // Invalid parameter
                // set task status to error
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5030", esx);
                return retExpandLunResult;
            }

            // when not using Rmi, Micc is necessary
            if (!esfRmi.isUseRmi()) {
                MiccAction miccAction = new MiccAction();
                // Built from the parameter's storage only when RMI is off. Otherwise micc stays
                // null and is handed as null to expandVolume and getNasVolumebyName.
                micc = miccAction.createMiccInstance(params.getStorage());
            }

            // Preparation
            // post event
            TaskManagerAction.getInstance().postEvent(taskMoId, params.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
            // update task
            TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);

            // Execute volume expansion
            LunExpandingAction.getInstance().expandVolume(micc, esfRmi, params, retExpandLunResult);
            // expandVolume reports its outcome through the result object rather than by throwing.
            // A nonzero result marks the task as an error with the action's own code.
            if (retExpandLunResult.getResultExpand() != 0) {
                cmdLog.warning(methodName, retExpandLunResult.getErrorCode());
                // set task status to error
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, retExpandLunResult.getErrorCode(), esx);
                return retExpandLunResult;
            }

            // post event 
            String[] extendNasVolArray  = new String[] { "nasName:" + params.getNfsDs().getSharedFolder().getNasVolume().getName() };
            // The event argument is a "nasName:<volume name>" pair that fills the changeable
            // message.
            TaskManagerAction.getInstance().postEventForChangeableMessage(taskMoId, params.getAccountName(),
                    EVENT_TYPE_ID_EXTEND_NASVOLUME, extendNasVolArray, esx);
            // update task
            TaskManagerAction.getInstance().updateTask(taskMoId, 40, esx);

            // rescan host
            String lunName = retExpandLunResult.getNfsDs().getSharedFolder().getNasVolume().getName();
            // Rereads the volume by name after expansion so that rescanHost receives the volume's
            // current state from storage.
            NasVolume newLunResult = UtilityAction.getInstance().getNasVolumebyName(micc,params.getStorage(), lunName, esfRmi);
            // A failed rescan is turned into error 2017 and handled by the EvcpException catch.
            if (!LunExpandingAction.getInstance().rescanHost(params, newLunResult, esx)) {
                EvcpException ee = new EvcpException(2017);
                ee.setLogMessage("refreshStorageSystem() is failed.");
                throw ee;
            }

            // update task
            TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);

            // The optional database refresh adds the extra 90 percent progress step before
            // success.
            if (params.isRefresh()) {
                UtilityAction.getInstance().refreshDb(false, true, false, true);
                TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
            }
            // Only the path with no error reaches this call.
            TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx); // Finished background task successfully.
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retExpandLunResult.setErrorCode(ee.getMessageCodeString());
            retExpandLunResult.setResultExpand(RESULT_ERROR);
            // set task status to error
            TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
            // Returning from the catch still runs finally, which closes SSH and logs the result.
            return retExpandLunResult;

        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            // Any exception other than EvcpException is mapped to the fixed code 5900.
            retExpandLunResult.setErrorCode("5900");
            retExpandLunResult.setResultExpand(RESULT_ERROR);
            // set task status to error
            TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
            return retExpandLunResult;

        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName, "retExpandLunResult=" + retExpandLunResult);
        }

        // Reached only after setTaskStateSuccess.
        return retExpandLunResult;
    }

    /**
     * Check input parameter.
     * 
     * @param params ExpandLunParameter
     * @return true if the expand size is within the limit
     */
    private boolean checkExpandParams(ExpandLunParameter params) {
        final MethodName methodName = new MethodName(this.getClass(), "checkExpandParams");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params);
        boolean checkResult = false;
        // The size is taken as MB unless the unit is exactly "GB" or "TB". Any other unit,
        // including null, is compared as MB unchanged.
        long expandSize = params.getExpandSize();

        // "GB"->"MB","TB"->"MB"
        if ("GB".equals(params.getExpandSizeUnit())) {
            // Example: 2 GB becomes 2 * 1024 = 2048 MB.
            expandSize = expandSize * 1024;
        } else if ("TB".equals(params.getExpandSizeUnit())) {
            // Example: 3 TB becomes 3 * 1024 * 1024 = 3145728 MB.
            expandSize = expandSize * 1024 * 1024;
        }

        // maxSize is 128TB
        long maxSize = 134217728L;
        // The limit 134217728 MB equals 128 * 1024 * 1024, so exactly 128 TB passes and 129 TB
        // (135266304 MB) fails. Only this upper bound is checked, so zero and negative sizes also
        // return true.
        if (expandSize <= maxSize) {
            checkResult = true;
        }

        cmdLog.end(methodName, "checkResult=" + checkResult);
        return checkResult;
    }
}
