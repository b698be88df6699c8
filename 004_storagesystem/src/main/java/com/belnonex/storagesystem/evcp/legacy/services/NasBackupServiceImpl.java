/*
 * Backs the NAS backup volume flow for an NFS datastore. getSelectedDatastoreBackup resolves the
 * datastore to its storage and NAS volume, requires a backup schedule, and lists the registered
 * Tpp or Ftrp entries that match the volume type. createNasBackupVol then creates the backup
 * volume under a task on the datastore, fetches the created volume and refreshes the configuration
 * DB. Failures that the methods catch come back in the returned object, either as a message or as
 * a nonzero resultBackup with an error code.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.NasBackupAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CreateNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasBackupParameter;
import com.belnonex.storagesystem.evcp.data.NasBackupVolume;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.SelectedBackup;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.ArrayList;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

public class NasBackupServiceImpl implements NasBackupService {

    /**
     * Task type used when createNasBackupVol opens its task on the datastore.
     */
    private static final String TASK_TYPE_ID_CREATE_NASBACKUP = "create_nasbackup";

    /**
     * Event posted once the volume is created, with the backup volume name as its parameter.
     */
    private static final String EVENT_TYPE_ID_CREATE_NASBACKUP = "create_nasbackupvolume";

    /**
     * Event posted after the ESF file is read, just before progress moves to 20.
     */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";

    /**
     * Stored in resultBackup for failures caught here; the code treats any nonzero resultBackup as
     * failure.
     */
    private static final int RESULT_ERROR = 1;

    /**
     * Returns the datastore, storage and NAS volume with its schedule, plus the registered Tpp or
     * Ftrp list that matches the volume type. On failure only the message is set, so callers
     * should check it before reading the other fields.
     */
    @Override
    public SelectedBackup getSelectedDatastoreBackup(String ipaddress,
            String resourceType, String resourceValue) {

        MethodName methodName = new MethodName(getClass(),
                "getSelectedDatastoreBackup");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "ipAddress = " + ipaddress
                + ", resourceType = " + resourceType + ", resourceValue = "
                + resourceValue);

        SelectedBackup retBackupInfo = new SelectedBackup();

        try {

            // Step1: create ESXAction instance
            EsxAction esx = new EsxAction(ipaddress);

            // step 2: read the ESF setting file for check if micc or rmid.
            EsfInformation esfRmi = UtilityAction.getInstance()
                    .readEsfFile();

            // step 3: get NasVolume information
            NfsDatastoreInfoOfStorage nfsDatastoreInfoOfStorage = UtilityAction
                    .getInstance().getNfsDatastoreInfoOfStorage(ipaddress,
                            resourceValue, resourceType, esfRmi, esx);

            NasVolume nasVol = nfsDatastoreInfoOfStorage.getNasVolume();
            NfsDatastore datastore = nfsDatastoreInfoOfStorage
                    .getNfsDatastore();
            StorageInformation storage = nfsDatastoreInfoOfStorage
                    .getStorage();

            // disconnect with storage
            if (null != nfsDatastoreInfoOfStorage.getMiccInstance()) {
                nfsDatastoreInfoOfStorage.getMiccInstance().getDevice()
                        .endSSH();
            }

            BackupSchedule schedule = ScheduleAction.getInstance()
                    .getSchedule(storage, nasVol, esfRmi);

            // Set before the null check, so on the missing-schedule path the volume holds null,
            // but that volume is not placed in the result.
            nasVol.setSchedule(schedule);

            if (null == schedule) {
                retBackupInfo.setMessage(Message
                        .getMessageText(5110));
                cmdLog.warning(methodName, "schedule is not existed.");
                return retBackupInfo;
            }

            // The type is matched ignoring case. A tpp volume reads only the second list argument
            // and a ftrp volume only the third; any other type leaves both lists unset in the
            // result.
            if ("tpp"
                    .equalsIgnoreCase(nasVol.getType())) {

                List<ResourceInformation> tppResourceList = new ArrayList<ResourceInformation>();
                UtilityAction.getInstance().readNasResourceFile(storage, null, tppResourceList, null);

                List<RegisteredTpp> tppList = ScheduleAction.getInstance()
                        .getRegistedTppList(tppResourceList, esfRmi, storage);

                retBackupInfo.setTppList(tppList);
            } else if ("ftrp"
                    .equalsIgnoreCase(nasVol.getType())) {

                List<ResourceInformation> ftrpResourceList = new ArrayList<ResourceInformation>();
                UtilityAction.getInstance().readNasResourceFile(storage, null, null, ftrpResourceList);

                List<RegisteredFtrp> ftrpList = ScheduleAction.getInstance()
                        .getRegistedFtrpList(ftrpResourceList, esfRmi, storage);

                retBackupInfo.setFtrpList(ftrpList);
            }

            // set retBackupInfo attribute
            retBackupInfo.setSelectedDatastore(datastore);
            retBackupInfo.setStorage(storage);
            retBackupInfo.setNasVol(nasVol);

        } catch (EvcpException ee) {
            // An EvcpException supplies its own user message, while any other exception becomes
            // the generic internal-error message.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retBackupInfo.setMessage(ee.getStxeMessage());
            return retBackupInfo;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retBackupInfo.setMessage(Message
                    .getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retBackupInfo;
        } finally {
            cmdLog.end(methodName, "retBackupInfo=" + retBackupInfo);
        }

        return retBackupInfo;
    }

    /**
     * Creates the backup volume described by params on the given storage and NAS volume. Progress
     * moves through 5, 20, 80 and 90, then to success. A nonzero resultBackup with an error code
     * means failure.
     */
    @Override
    public CreateNasBackupVolResult createNasBackupVol(
            NasBackupParameter params) {

        MethodName methodName = new MethodName(getClass(), "createNasBackupVol");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "params = " + params);

        CreateNasBackupVolResult retResult = new CreateNasBackupVolResult();
        String taskMoId = null;
        EsxAction esx = null;

        try {

            // Step1: create ESXAction and get the datastore
            esx = new EsxAction(params.getIpAddress());
            List<ObjectContent> objContentList = UtilityAction.getInstance()
                    .getObjectContent(esx);
            ManagedObjectReference objMor = UtilityAction.getInstance()
                    .getMorOfDatastore(objContentList,
                            params.getResourceValue());

            // An unknown datastore name ends the run through the EvcpException handler with the
            // datastore-not-exists code.
            if (null == objMor) {
                EvcpException ee = new EvcpException(
                        CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS);
                ee.setLogMessage("Failed to get Datastore: "
                        + params.getResourceValue());
                throw ee;
            }

            // Step2: create task
            taskMoId = TaskManagerAction.getInstance().createTask(objMor,
                    params.getAccountName(), NasBackupServiceImpl.TASK_TYPE_ID_CREATE_NASBACKUP,
                    esx);
            TaskManagerAction.getInstance().updateTask(taskMoId,
                    5, esx);

            // step 3: read the ESF setting file for check if micc or rmid.
            EsfInformation esfRmi = UtilityAction.getInstance()
                    .readEsfFile();

            // Step4: update task message
            TaskManagerAction.getInstance().postEvent(taskMoId,
                    params.getAccountName(),
                    EVENT_TYPE_ID_PREPARATION, esx);

            TaskManagerAction.getInstance().updateTask(taskMoId,
                    20, esx);

            // Step5: create backup volume
            NasBackupAction.getInstance().createNasBackupVol(
                    params.getStorage(), esfRmi, params.getNasVol(),
                    params.getNasBackupVolume(), retResult);

            // NasBackupAction writes its outcome into retResult; a nonzero resultBackup returns at
            // once, with the task marked failed using that error code.
            if (retResult.getResultBackup() != 0) {
                cmdLog.warning(methodName, retResult.getErrorCode());
                TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                        retResult.getErrorCode(), esx);
                return retResult;
            }

            // Step6: post task message
            String[] createBackupArray = { "bacName:"
                    + params.getNasBackupVolume().getName(), };

            // The new volume name is the single bacName:<name> parameter of the event message.
            TaskManagerAction.getInstance().postEventForChangeableMessage(
                    taskMoId, params.getAccountName(),
                    EVENT_TYPE_ID_CREATE_NASBACKUP, createBackupArray, esx);

            TaskManagerAction.getInstance().updateTask(taskMoId,
                    80, esx);

            // set created backup volume in return value
            NasBackupVolume backupVolume = NasBackupAction.getInstance()
                    .getNasBackupVolume(params.getStorage(), params.getNasVol(), esfRmi);

            // The returned volume is fetched again through NasBackupAction, not copied from
            // params.
            retResult.setNasBackupVol(backupVolume);

            // Step7: refresh configuration DB
            UtilityAction.getInstance().refreshDb(false, true, false, true);
            // Unlike modifySchedule, the refresh here is unconditional, so on this path progress
            // reaches 90 before success.
            TaskManagerAction.getInstance().updateTask(taskMoId,
                    90, esx);

            // Step10: update task configuration
            TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
        } catch (EvcpException ee) {
            // An EvcpException supplies the error code, and any other exception maps to the fixed
            // code 5900. Both set resultBackup to 1 and mark the task failed.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retResult.setErrorCode(ee.getMessageCodeString());
            retResult.setResultBackup(RESULT_ERROR);
            TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                    ee.getMessageCodeString(), esx);
            return retResult;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            retResult.setErrorCode("5900");
            retResult.setResultBackup(RESULT_ERROR);
            TaskManagerAction.getInstance().setTaskStateError(taskMoId,
                    "5900", esx);
            return retResult;
        } finally {
            cmdLog.end(methodName, "createNasBackupVolResult=" + retResult);
        }

        return retResult;
    }
}
