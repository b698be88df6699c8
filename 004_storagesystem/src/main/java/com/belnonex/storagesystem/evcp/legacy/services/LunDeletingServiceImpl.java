/*
 * Implements a service that lists and deletes datastores and LUNs seen from a chosen ESX host or
 * cluster. getDeletionAllObjects collects datastores, SCSI LUNs, virtual machines, storage
 * systems, vVol datastores and NFS datastores into one DeletionAllObjects that lists the deletion
 * candidates. deleteLUN takes a list of DeletionObject entries, usually built from that result,
 * and records the run as an ESX task whose progress goes 5, 20, per-object steps, then 90. Each
 * object is handled by type: RDM when it has no datastore reference, then NFS, VVOL, or VMFS for
 * everything else. Storage CLI sessions opened along the way are closed in finally blocks, and
 * errors become per-object result codes instead of exceptions to the caller.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.LunDeletingAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.cli.ShowHostAffinityData;
import com.belnonex.storagesystem.evcp.data.DeleteLunResult;
import com.belnonex.storagesystem.evcp.data.DeleteObjectResult;
import com.belnonex.storagesystem.evcp.data.DeletionAllObjects;
import com.belnonex.storagesystem.evcp.data.DeletionLUN;
import com.belnonex.storagesystem.evcp.data.DeletionObject;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ResourceResult;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.DatastoreAndScsiLuns;
import com.belnonex.storagesystem.evcp.data.relation.DatastoreInformation;
import com.belnonex.storagesystem.evcp.data.relation.DevInfo;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.ScsiLunWrapper;
import com.belnonex.storagesystem.evcp.data.relation.VMInformation;
import com.belnonex.storagesystem.evcp.data.relation.VolumesOfEternus;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * This class is a service class used for deletion of DS/LUN.
 * 
 */
public class LunDeletingServiceImpl implements LunDeletingService {
    /**
     * Task type id passed to createTask, so every deleteLUN run is recorded under this one task
     * type.
     */
    private static final String TASK_TYPE_ID_DELETE_DATASTORE = "delete_datastore_lun";
    /**
     * Event id posted once a shared folder's NAS data has been cleared with a result of 0.
     */
    private static final String TASK_TYPE_ID_CLEAR_NASDATA = "clear_nasdata";
    /**
     * Event id posted once a shared folder has been deleted with a result of 0.
     */
    private static final String TASK_TYPE_ID_DELETE_SHAREDFOLDER = "delete_sharedfolder";
    /**
     * Event id posted after the task is created and before any object is processed.
     */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
    /**
     * Event id posted once for each result whose error code is not "-".
     */
    private static final String EVENT_TYPE_DELETE_DATASTORE_ERROR = "delete_datastore_error";

    /**
     * <p>
     * Get and Makes a list that indicates deletion of DS/LUN.<br />
     * 
     * {@inheritDoc}
     */
    @Override
    public DeletionAllObjects getDeletionAllObjects(String ipAddress, String resourceType, String resourceValue) {
        // The same MethodName tags the start, warning and end log entries, so one call's entries
        // can be matched up.
        final MethodName methodName = new MethodName(this.getClass(), "getDeletionAllObjects");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        cmdLog.start(methodName, "ipAddress = " + ipAddress + ", resourceType = " + resourceType + ", resourceValue = " + resourceValue);

        // Declared outside the try so the finally block of each storage loop can reach the last
        // CLI session opened.
        Micc micc = null;

        try {
            // Creates an EsxAction class to access ESX.
            EsxAction esx = new EsxAction(ipAddress);
            // Gets a list of all Hosts on ESX using the EsxAction method.
            List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
            // The full host list is needed as well as the selected hosts, because
            // getScsiLunListFromHosts is given both lists.
            List<EsxHostSystemInfo> AllhostList = UtilityAction.getInstance().getHostSystemReference(objContentList);

            // Gets all of the information about selected Hosts or Clusters.
            List<EsxHostSystemInfo> selectedHostList = esx.getMorListOfHost(resourceType, resourceValue, objContentList);

            // Gets all of the information on Scsi(FC) Lun that can be recognized from within selected Hosts.
            List<ScsiLunWrapper> scsiLunList = esx.getScsiLunListFromHosts(selectedHostList, AllhostList);

            // Gets all of the information about DS mounted on selected Hosts.
            // (This process includes information about NFS.)
            List<DatastoreInformation> dsList = esx.getDsInfoListOfHost(selectedHostList);

            // Both lists start empty and are filled by getDatastoreAndScsiLunsList: LUNs backing a
            // VMFS datastore go into the first list, all others into the second.
            List<DatastoreAndScsiLuns> dsAndScsiLunList = new ArrayList<DatastoreAndScsiLuns>();
            List<ScsiLunWrapper> noDsScsiLunList = new ArrayList<ScsiLunWrapper>();
            // One action instance is used for every step below, so any state it keeps is shared
            // between those steps.
            LunDeletingAction action = new LunDeletingAction();

            // Executes a class to go through the list of all DS mounted in selected Hosts.
            // If DS is mounted on VMFS, it is combined with the Scsi(FC) Luns to make dsAndScsiLunList.
            // If DS is mounted on NFS, it is discarded here.
            action.getDatastoreAndScsiLunsList(dsList, scsiLunList, dsAndScsiLunList, noDsScsiLunList);

            // The part of the list in which type is Disk is excluded from the list of
            // the entire Scsi(FC) Luns that can be recognized by the selected Host.
            // (List from which deleting candidates on Storage side are excluded.)
            List<ScsiLunWrapper> scsiLunListOfStorage = action.getScsiLunOfStorage(noDsScsiLunList);

            // Gets the information on the virtual machines to which the selected Hosts belong.
            List<VMInformation> vmList = esx.getVirtualMachineListFromHostList(selectedHostList);

            // Scsi(FC) Luns that are excluded from scsiLunListOfStorage because
            // it is being used by virtual machine.
            action.updateUsedVM(vmList, dsAndScsiLunList, scsiLunListOfStorage, esx);

            // Based on the information in dsAndScsiLunList and scsiLunListOfStorage,
            // a list in which the names of Storage to which each Lun is connected and
            // a value of lun_number is combined with each Lun is created.
            List<DevInfo> devInfoList = action.getDevInfoList(dsAndScsiLunList, scsiLunListOfStorage);

            // Organizes the lists by each Host and Storage to which each Lun is connected from devInfoList.
            List<VolumesOfEternus> volOfEteList = action.getVolumeOfEternusList(devInfoList);

            // Gets the list of registered resources.
            RegistrationResourceServiceImpl resourceService = new RegistrationResourceServiceImpl();
            // The resource list is only passed through to createDeletionAllObjects; the TPP check
            // below uses the same result object.
            ResourceResult resource = resourceService.getResource();
            List<ResourceInformation> resourceList = resource.getResourceList();

            // Checks the TPP information.
            if (!resource.isNormalTpp()) {
                // Thrown inside the outer try, so it ends in the EvcpException handler and comes
                // back to the caller as a message-only result.
                throw new EvcpException(2006);
            }

            // Gets a list of Storage Systems that are registered in the DB.
            List<StorageInformation> storageList = UtilityAction.getInstance().getStorageList();

            // vVol lookup has its own try, so a failure there is only logged; the NFS step and the
            // final result still run, with this list left partly filled or empty.
            List<DeletionObject> delObjVvolList = new ArrayList<DeletionObject>();
            try {
                //Get a list of vVol datastores information from a list of all datastores information
                List<DatastoreInformation> vvolDsInfoList = action.getVvolDatastoreList(dsList, esx);

                //Get deletion information of vVol Datastores
                for (DatastoreInformation dsInfo : vvolDsInfoList) {
                    DeletionObject retDelObj = null;
                    // The null passed in as the last argument is the starting value; the method
                    // returns the object to use.
                    retDelObj = action.getVvolDeletionObject(dsInfo, storageList, esx, retDelObj);

                    // vVol datastores that yield no LUN to delete are left out of the result.
                    if(null != retDelObj && !retDelObj.getDelLunList().isEmpty()) {
                        delObjVvolList.add(retDelObj);
                    }
                }
            } catch (EvcpException ee) {
                cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
            }

            // Stays null if readEsfFile throws; that null is then passed to
            // createDeletionAllObjects.
            EsfInformation esfRmi = null;
            List<DeletionObject> delObjList = new ArrayList<DeletionObject>();
            try {
                esfRmi = UtilityAction.getInstance().readEsfFile();
                // Keyed by storage IP address; only unified storages whose NAS interfaces were
                // read without error get an entry.
                Map<String, List<NasInterface>> storageInterfaceMap = new HashMap<String, List<NasInterface>>();
                
                // With RMI, NAS interfaces are read with a null Micc; without it, a CLI session is
                // opened to each unified storage first.
                if (esfRmi.isUseRmi()) {
                    // Get an NAS interface for each storage
                    for (StorageInformation storage : storageList) {
                        // Storages that are not unified have no NAS interfaces, so they are
                        // skipped.
                        if (!storage.getIsUnified()) {
                            continue;
                        }
                        
                        try {
                            List<NasInterface> nasIfList = UtilityAction.getInstance().getNasInterface(storage, esfRmi, null);
                            storageInterfaceMap.put(storage.getIpAddress(), nasIfList);
                        } catch (EvcpException ee){
                            // A failing storage is only logged, and the loop goes on to the next
                            // storage.
                            cmdLog.warning(methodName, ee, new Object[0]);
                        } catch (Exception e) {
                            cmdLog.warning(methodName, e, new Object[0]);
                        } 
                    }

                } else {
                    // Connects to the Unified Storage
                    for (StorageInformation storage : storageList) {
                        if (!storage.getIsUnified()) {
                            continue;
                        }

                        try {
                            MiccAction miccAction = new MiccAction();
                            // Each unified storage gets its own CLI session, stored in the shared
                            // micc variable.
                            micc = miccAction.createMiccInstance(storage);

                            // Gets a list of the information about the Nas Interface belonging to a Unified Storage
                            List<NasInterface> nasIfList = UtilityAction.getInstance().getNasInterface(storage, esfRmi, micc);
                            storageInterfaceMap.put(storage.getIpAddress(), nasIfList);
                        } catch (EvcpException ee) {
                            cmdLog.warning(methodName, ee, new Object[0]);
                        } catch (Exception e) {
                            cmdLog.warning(methodName, e, new Object[0]);
                        } finally {
                            if (micc != null) {
                                // Ends the SSH session after each storage, whether or not reading
                                // the interfaces succeeded.
                                micc.getDevice().endSSH();
                            }
                        }
                    }

                }

                // NFS datastores are only looked up when at least one unified storage gave NAS
                // interfaces.
                if (!storageInterfaceMap.isEmpty()) {
                    //Get a list of nfs datastores information from a list of all datastores information
                    List<DatastoreInformation> nfsDsInfoList = action.getNfsDatastoreList(dsList, esx);

                    // Get deletion information of NFS Datastores
                    for (DatastoreInformation nfsDsInfo : nfsDsInfoList) {
                        boolean isAddDs = true;
                        DeletionObject retDelObj = null;
                        // Returns null when no deletion entry can be built for this NFS datastore;
                        // such datastores are skipped.
                        retDelObj = action.getNfsDeletionObject(nfsDsInfo, storageList, storageInterfaceMap, esfRmi, esx);

                        if (null != retDelObj) {
                            // Removes duplicates by datastore name, keeping the first one found.
                            // For example, two NFS entries both named "nfs01" produce one deletion
                            // object.
                            for (DeletionObject delObj : delObjList) {
                                if (retDelObj.getDatastoreName().equals(delObj.getDatastoreName())) {
                                    isAddDs = false;
                                    break;
                                }
                            }

                            if (isAddDs) {
                                delObjList.add(retDelObj);
                            }
                        }
                    }

                }
            } catch (EvcpException ee) {
                // Any NFS failure, including readEsfFile, is only logged; delObjList keeps
                // whatever was added before the failure.
                cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
            } catch (Exception e) {
                cmdLog.warning(methodName, e, new Object[0]);
            }

            // Sets the necessary information in the output class with the generated information.
            DeletionAllObjects retObj = action.createDeletionAllObjects(
                    dsAndScsiLunList, scsiLunListOfStorage, volOfEteList, resourceList, esfRmi, delObjList, delObjVvolList);

            return retObj;
        }catch (EvcpException ee) {
            // On a handled error the caller gets an otherwise empty DeletionAllObjects whose only
            // content is the message.
            cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
            DeletionAllObjects retObj = new DeletionAllObjects();
            retObj.setMessage(ee.getStxeMessage());
            return retObj;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[0]);
            DeletionAllObjects retObj = new DeletionAllObjects();
            // Wraps an unexpected exception in the server internal error code so the caller still
            // gets a readable message.
            EvcpException ee  = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
            retObj.setMessage(ee.getStxeMessage());
            return retObj;
        } finally {
            // Runs on every return path, so each start entry in the log has a matching end entry.
            cmdLog.end(methodName);
        }
    }

    /**
     * Deletes each requested object and returns one DeleteObjectResult per object; errors are
     * reported in the results rather than thrown. Preparation (ESX connection, host or cluster
     * lookup, task creation) must succeed before any deletion starts, otherwise every object is
     * reported as failed and nothing is deleted. Progress is reported on the ESX task, and the
     * task ends in either the success or the error state.
     */
    @Override
    public List<DeleteObjectResult> deleteLUN(String ipAddress, List<DeletionObject> delObjList, boolean isRefresh,
                                              String resourceType, String resourceValue, String accountName) {
        final MethodName methodName = new MethodName(this.getClass(), "deleteLUN");
        final CommandLogManager cmdLog = CommandLogManager.getInstance();

        String inParam = "ipAddress=" + ipAddress
                + ", resourceType=" + resourceType
                + ", resourceValue=" + resourceValue
                + ", accountName=" + accountName;
        cmdLog.start(methodName, inParam);

        // Creates the class that is used for Action class for DS/LUN deletion.
        LunDeletingAction action = new LunDeletingAction();

        // Filled in the same order as delObjList; every branch adds at most one entry per object.
        List<DeleteObjectResult> retList = new ArrayList<DeleteObjectResult>();
        EsxAction esx = null;
        String taskMoId = null;
        // Holds only the single CLI session opened by the NFS branch; it is replaced for each NFS
        // object and closed in finally.
        Micc micc = null;
        // These three maps are passed to every deleteVolumes call, so data gathered while deleting
        // one object's volumes is still there for the next object; the sessions in miccMap are
        // closed in finally.
        Map<String, Micc> miccMap = new HashMap<String, Micc>();
        Map<String, List<AffinityGroupLunMapping>> agMap = new HashMap<String, List<AffinityGroupLunMapping>>();
        Map<String, ShowHostAffinityData> haMap = new HashMap<String, ShowHostAffinityData>();
        try {
            // Creates the EsxAction class to access the ESX server.
            try {
                esx = new EsxAction(ipAddress);

                List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);

                ManagedObjectReference objMor = null;
                // Only these two resource types are handled; any other type leaves objMor null and
                // falls into the not-found error below.
                if ("HostSystem".equals(resourceType)) {
                    objMor = UtilityAction.getInstance().getMorOfHostSystem(objContentList, resourceValue);
                } else if ("ClusterComputeResource".equals(resourceType)) {
                    objMor = UtilityAction.getInstance().getMorOfCluster(objContentList, resourceValue);
                }

                if (null == objMor) {
                    EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
                    ee.setLogMessage("Failed to get morf[value:" + resourceValue + "].");
                    throw ee;
                }

                // The task id returned here is used for every progress update, event and final
                // state below.
                taskMoId = TaskManagerAction.getInstance().createTask(objMor, accountName, TASK_TYPE_ID_DELETE_DATASTORE, esx);

                // First progress step: the ESX connection is open and the task exists.
                TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
            } catch (EvcpException ee) {
                cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });

                // Expresses that the datastore was not deleted with the result of deletion.
                for (DeletionObject deletionObject : delObjList) {
                    ManagedObjectReference datastoreMor = deletionObject.getDatastoreMor();
                    // A null datastore reference marks a raw LUN (RDM), which is reported one LUN
                    // at a time.
                    if (datastoreMor == null) {
                        DeleteObjectResult delObjResult = new DeleteObjectResult();

                        List<DeleteLunResult> retLunList = new ArrayList<DeleteLunResult>();
                        for (DeletionLUN deletionLun : deletionObject.getDelLunList()) {
                            retLunList.add(action.createLunResult(deletionLun, 1, ee.getMessageCodeString()));
                        }

                        delObjResult.addAllLunResultList(retLunList);
                        delObjResult.setDatastoreType("RDM");
                        retList.add(delObjResult);
                    } else if ("VVOL".equals(deletionObject.getDatastoreType())) {
                        retList.add(action.createVvolDatastoreResult(deletionObject, 1, ee.getMessageCodeString()));
                    } else if ("NFS".equals(deletionObject.getDatastoreType())) {
                        retList.add(action.createNfsDatastoreResult(deletionObject, 1, -1, ee.getMessageCodeString(), null));
                    } else {
                        retList.add(action.createDatastoreResult(deletionObject, 1, -1, ee.getMessageCodeString(), null));
                    }
                }

                TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
                // Returns early, so the deletion loop and the rescan are skipped.
                return retList;
            }

            // Flags that record which kinds of DS/LUN deletion were done.
            // They decide whether HBAs are rescanned and which cache data is refreshed.
            boolean isDeleteRDM = false;
            boolean isDeleteVMFS = false;
            boolean isDeleteNFS = false;
            boolean isDeleteVVOL = false;

            // The preparation event and the 20 percent step are posted only after preparation has
            // succeeded.
            TaskManagerAction.getInstance().postEvent(taskMoId, accountName, EVENT_TYPE_ID_PREPARATION, esx);
            TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
            for (int index = 0; index < delObjList.size(); index++) {
                DeletionObject delObj = delObjList.get(index);

                // Integer division spreads 69 percentage points over the objects. For 3 objects
                // each step is 23, so the task moves to 43, 66 and 89; for 4 objects each step is
                // 17 (69/4), ending at 88.
                int processNum = 69 / delObjList.size() * (index +1);

                if (delObj.getDatastoreMor() == null) {
                    isDeleteRDM = true;

                    DeleteObjectResult result = new DeleteObjectResult();
                    // Raw LUNs have no datastore to remove, so only the storage volumes are
                    // deleted, each LUN getting its own result.
                    List<DeleteLunResult> lunReslutList = action.deleteVolumes(delObj.getDelLunList(), miccMap, agMap, haMap);

                    result.setDatastoreType("RDM");
                    result.addAllLunResultList(lunReslutList);
                    retList.add(result);

                } else if ("NFS".equals(delObj.getDatastoreType())) {

                    isDeleteNFS = true;

                    DeleteObjectResult delObjResult = new DeleteObjectResult();

                    ManagedObjectReference dsMor = delObj.getDatastoreMor();
                    try {
                        try {
                            // A failed removal is ignored if isDsExist shows the datastore is
                            // already gone; only a datastore that still exists makes this object
                            // fail.
                            action.removeDatastore(dsMor, esx);
                        } catch (EvcpException ee) {
                            cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });

                            if (esx.isDsExist(dsMor)) {
                                throw ee;
                            }
                        } catch (Exception e) {
                            cmdLog.warning(methodName, e, new Object[0]);

                            if (esx.isDsExist(dsMor)) {
                                throw e;
                            }
                        }

                        NasVolResult nasVolumeResult = new NasVolResult();
                        EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
                        // Uses only the first LUN entry; an empty list throws here, which the
                        // generic handler below records as code "5900".
                        DeletionLUN deletionLun = delObj.getDelLunList().get(0);

                        // On the CLI path, any session left from an earlier NFS object is closed
                        // before a new one is opened to this LUN's storage.
                        if (!esfRmi.isUseRmi()) {
                            if (micc != null) {
                                micc.getDevice().endSSH();
                                micc = null;
                            }
                            MiccAction miccAction = new MiccAction();
                            micc = miccAction.createMiccInstance(deletionLun.getStorageInformation());
                        }

                        SharedFolder sharedFolder = deletionLun.getSharedFolderInfo();
                        // Without shared folder info, no NAS step runs and the result object is
                        // left as created before the check below.
                        if (sharedFolder != null) {
                            // the data is cleared over the CLI; the ESF (RMI) has no such step
                            if (!esfRmi.isUseRmi()) {
                                action.clearNasData(micc, deletionLun, nasVolumeResult);
                            }
                            // An event is posted only when the step returned 0; a non-zero value
                            // is checked after the shared folder step.
                            if (nasVolumeResult.getResultNasVol() == 0) {
                                String[] clearNasDataArray = {"shaName:" + deletionLun.getSharedFolderInfo().getName()};
                                TaskManagerAction.getInstance().postEventForChangeableMessage(
                                        taskMoId, accountName, TASK_TYPE_ID_CLEAR_NASDATA, clearNasDataArray, esx);
                            }
                            // Runs whatever the clear step returned, passing both the CLI session
                            // and the ESF settings, and writes into the same result object.
                            action.deleteSharedFolder(micc, deletionLun, esfRmi, nasVolumeResult);
                            if (nasVolumeResult.getResultNasVol() == 0) {
                                String[] deleteSharedFolderArray = {"shaName:" + deletionLun.getSharedFolderInfo().getName()};
                                TaskManagerAction.getInstance().postEventForChangeableMessage(
                                        taskMoId, accountName, TASK_TYPE_ID_DELETE_SHAREDFOLDER, deleteSharedFolderArray, esx);
                            }
                        }

                        // Values 0 and -1 go on to a success record; any other value records a
                        // failure with the result's error code.
                        if (nasVolumeResult.getResultNasVol() != 0 && nasVolumeResult.getResultNasVol() != (-1)) {
                            retList.add(action.createNfsDatastoreResult(
                                    delObj, 1, -1, nasVolumeResult.getErrorCode(), null));

                            cmdLog.warning(methodName, nasVolumeResult.getErrorCode());
                            // continue skips the progress update, so an object that fails here
                            // does not move the task percentage forward.
                            continue;
                        }

                        delObjResult.setNasVolResult(nasVolumeResult);
                        delObjResult.setDatastoreName(delObj.getDatastoreName());
                        delObjResult.setDatastoreType("NFS");
                        // 0 marks the datastore as removed; the NAS outcome is kept separately in
                        // the NAS volume result.
                        delObjResult.setResultDatastore(0);

                        retList.add(delObjResult);

                    } catch (EvcpException ee) {
                        retList.add(action.createNfsDatastoreResult(delObj, 1, -1, ee.getMessageCodeString(), null));

                        cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
                        continue;
                    } catch (Exception e) {
                        // Exceptions that are not EvcpException are all reported with the fixed
                        // code "5900".
                        retList.add(action.createNfsDatastoreResult(delObj, 1, -1, "5900", null));

                        cmdLog.warning(methodName, e, new Object[0]);
                        continue;
                    }

                } else if ("VVOL".equals(delObj.getDatastoreType())) {

                    isDeleteVVOL = true;

                    try {
                        DeleteObjectResult delObjResult = new DeleteObjectResult();
                        // For vVol, only the datastore is removed from the ESXi host; no storage
                        // volume is deleted in this branch.
                        action.removeDatastore(delObj.getDatastoreMor(), esx); // remove datastore in ESXi host

                        delObjResult.setDatastoreName(delObj.getDatastoreName()); // set datastore name.
                        delObjResult.setDatastoreType("VVOL"); // set datastore type
                        delObjResult.setResultDatastore(0);

                        List<DeleteLunResult> lunResultList = new ArrayList<DeleteLunResult>();
                        // The single LUN result only carries the host names and storage system
                        // name, so the caller can show where the vVol datastore lived.
                        DeleteLunResult result = new DeleteLunResult();
                        result.setHostName(delObj.getHostNames());
                        result.setStorageSystemName(delObj.getStorageSystemName());
                        lunResultList.add(result);
                        delObjResult.setLunResultList(lunResultList);
                        retList.add(delObjResult);
                    } catch (EvcpException ee) {
                        retList.add(action.createVvolDatastoreResult(delObj, 1, ee.getMessageCodeString()));
                        cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
                        continue;
                    } catch (Exception e) {
                        retList.add(action.createVvolDatastoreResult(delObj, 1, String.valueOf(5900)));
                        cmdLog.warning(methodName, e, new Object[0]);
                        continue;
                    }

                } else {

                    isDeleteVMFS = true;

                    try {
                        DeleteObjectResult delObjResult = new DeleteObjectResult();

                        // The datastore is deleted before its volumes; if this call throws,
                        // deleteVolumes is never reached and the LUNs stay.
                        action.deleteDatastore(esx, delObj.getDatastoreMor());
                        List<DeleteLunResult> lunReslutList = action.deleteVolumes(delObj.getDelLunList(), miccMap, agMap, haMap);

                        delObjResult.addAllLunResultList(lunReslutList);
                        delObjResult.setDatastoreName(delObj.getDatastoreName());
                        delObjResult.setDatastoreType("VMFS");
                        delObjResult.setResultDatastore(0);

                        retList.add(delObjResult);
                    } catch (EvcpException ee) {
                        retList.add(action.createDatastoreResult(delObj, 1, -1, ee.getMessageCodeString(), null));

                        cmdLog.warning(methodName, ee, new Object[] { ee.getLogMessage() });
                        continue;
                    } catch (Exception e) {
                        retList.add(action.createDatastoreResult(delObj, 1, -1, "5900", null));

                        cmdLog.warning(methodName, e, new Object[0]);
                        continue;
                    }

                }
                // Reached only by objects whose branch did not hit continue, including RDM objects
                // and every successful datastore.
                TaskManagerAction.getInstance().updateTask(taskMoId, 20 + processNum, esx);
            }

            // Only VMFS and RDM deletions change the LUNs a host sees, so the HBAs are rescanned
            // only then.
            if (isDeleteVMFS || isDeleteRDM) {
                // rescans a hba.
                List<ManagedObjectReference> hostMorList = action.getHostSystemList(delObjList);
                for (ManagedObjectReference hostMor : hostMorList) {
                    try {
                        esx.rescanHba(hostMor);
                    } catch (EvcpException ee) {
                        cmdLog.warning(methodName, ee, new Object[]{"rescanHba() is failed."});
                        // Matches results by the host's reference value, so only results linked to
                        // that host get the rescan error code.
                        action.setRescanErrorCode(hostMor.getValue(), retList);
                    }
                }
            }

            if (isRefresh) {
                // Refreshes the cached data.
                UtilityAction.getInstance().refreshDb(
                        isDeleteRDM || isDeleteVMFS, isDeleteNFS, isDeleteVVOL, true);
                TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
            }

            boolean isFailed = false;
            for (DeleteObjectResult result : retList) {
                // "-" means no error; each other result posts an error event and sets the task
                // error state, so with several failures the last one's code is the one left.
                if (!"-".equals(result.getErrorCode())) {
                    isFailed = true;
                    String[] deleteDatastoreArray = {"type:" + result.getDatastoreType(), "dsName:" + result.getDatastoreName()};
                    TaskManagerAction.getInstance().postEventForChangeableMessage(
                            taskMoId, accountName, EVENT_TYPE_DELETE_DATASTORE_ERROR, deleteDatastoreArray, esx);

                    TaskManagerAction.getInstance().setTaskStateError(taskMoId, result.getErrorCode(), esx);
                }
            }
            // The task is marked successful only when every result has "-" as its error code,
            // which is also the case for an empty delObjList.
            if (!isFailed) {
                TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
            }

        } finally {
            // ends SSH connection to the MiccClient.
            for (Micc tempMicc : miccMap.values()) {
                if (tempMicc != null) {
                    tempMicc.getDevice().endSSH();
                }
            }
            if (micc != null) {
                micc.getDevice().endSSH();
            }

            // Logs the results on every path out of the method, including the early return after a
            // preparation failure.
            cmdLog.end(methodName, "resultList=" + retList);
        }

        return retList;
    }
}
