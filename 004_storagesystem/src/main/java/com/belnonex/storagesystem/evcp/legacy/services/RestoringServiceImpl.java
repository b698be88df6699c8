/*
 * Serves the restore screens and starts datastore and VM restores, working against a vCenter
 * connection (EsxAction) and the storage device. The query methods each build one result object
 * and fill it through the UtilityAction, RestoringAction and ScheduleAction singletons. On failure
 * they put a message on that result instead of throwing, and every finally block ends the command
 * log and closes any Micc SSH session the call opened. The two exec methods run a staged
 * preprocess: create a vCenter task and advance its progress, disable the backup schedule, then
 * power off and unregister VMs. They then start a post-process thread that takes over the task and
 * the schedule, and for VMs the restore lock. A failure before that thread starts marks the task
 * in error and records an error code, and the finally enables again any schedule the call
 * disabled.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.LunDeletingAction;
import com.belnonex.storagesystem.evcp.action.RestoringAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.action.XmlReadWriteAction;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.BackupVm;
import com.belnonex.storagesystem.evcp.data.DatastoreDirList;
import com.belnonex.storagesystem.evcp.data.DisableScheduleResult;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter;
import com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter;
import com.belnonex.storagesystem.evcp.data.HostNfsDataStoreInfo;
import com.belnonex.storagesystem.evcp.data.ModifyScheduleResult;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RegisterVmParameter;
import com.belnonex.storagesystem.evcp.data.RestoreLockObject;
import com.belnonex.storagesystem.evcp.data.RestoreParams;
import com.belnonex.storagesystem.evcp.data.RestorePreprocessResult;
import com.belnonex.storagesystem.evcp.data.RestoreResult;
import com.belnonex.storagesystem.evcp.data.SelectedDsRestore;
import com.belnonex.storagesystem.evcp.data.SelectedVmRestore;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StartRestoreResult;
import com.belnonex.storagesystem.evcp.data.TargetDataStoreList;
import com.belnonex.storagesystem.evcp.data.TargetHostList;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.NfsDatastoreInfoOfStorage;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.micc.Micc;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Holds only constants, so concurrent calls share nothing through this class; whatever they share
 * lives in the action singletons and in RestoreLockObject, which execRestoreVm uses to keep two
 * restores of the same VM, volume and storage from overlapping.
 */
public class RestoringServiceImpl implements RestoringService {
    
    /**
     * Task type ids passed to createTask: the datastore restore uses the first, the VM restore the
     * second.
     */
    private static final String TASK_TYPE_ID_DS = "restore_datastore";
    private static final String TASK_TYPE_ID_VM = "restore_vmguest";
    /**
     * Event type ids posted on the task: preparation finished, schedule disabled (with a
     * "schName:" parameter) and datastore restore started (with a "dsName:" parameter).
     */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
    private static final String EVENT_TYPE_ID_DISABLE_SCHEDULE = "disable_schedule";
    private static final String EVENT_TYPE_ID_RESTORE_DS = "start_restore_ds";
    
    /**
     * Values for the preprocess and start result fields; each finally compares the start result
     * with RESULT_SUCCESS to decide whether a post-process thread took over the schedule.
     */
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_ERROR = 1;
    

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService 
       #getSelectedDsInfo(java.lang.String, java.lang.String, java.lang.String)
    */
    @Override
    public SelectedDsRestore getSelectedDsInfo(String ipAddress, String resourceType, String resourceValue) {
        // Resolves the datastore named by resourceType/resourceValue to its storage, NAS volume
        // and backup schedule, then keeps only the snapshot volumes that contain this datastore's
        // name.
        MethodName methodName = new MethodName(this.getClass(), "getSelectedDsInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        // The call arguments are written to the command log when the call starts, so a failed
        // lookup can be matched to its input.
        String inParam = "ipAddress=" + ipAddress + ", resourceType=" + resourceType 
                        + ", resourceValue=" + resourceValue;
        cmdLog.start(methodName, inParam);
        
        SelectedDsRestore result = new SelectedDsRestore();
        // Local variables
        Micc micc = null;
        // Declared outside the try so the finally can see them; both stay null when the failure
        // comes before they are assigned.
        EsfInformation esf = null;
        
        try {
            // Instantiation of EsxAction
            EsxAction esx = new EsxAction(ipAddress);
            
            // Read esf file
            esf = UtilityAction.getInstance().readEsfFile();
            
            // Get NfsDatastoreInfoOfStorage
            NfsDatastoreInfoOfStorage nfsDsInfo = UtilityAction.getInstance().
                getNfsDatastoreInfoOfStorage(ipAddress, resourceValue, resourceType, esf, esx);
            // A Micc session is kept only when the esf settings say RMI is not used; once it is
            // assigned here, the finally closes its SSH session even if a later step throws.
            if (!esf.isUseRmi() && nfsDsInfo.getMiccInstance() != null) {
                micc = nfsDsInfo.getMiccInstance();
            }
            // The datastore name is what getSnapshotDsInfo matches snapshots against.
            String name = nfsDsInfo.getNfsDatastore().getDsName();
            StorageInformation storage = nfsDsInfo.getStorage();
            NasVolume nasVol = nfsDsInfo.getNasVolume();
            
            // Get BackupSchedule
            BackupSchedule schedule = ScheduleAction.getInstance().
                                            getBackupSchedule(nasVol.getNo(), storage.getSerial());            
                    
            // Get SnapshotVolume information included Ds
            List<SnapshotVolume> snapshotList = UtilityAction.getInstance().
                getSdvInfo(storage, nasVol, schedule, micc, esf);            
            // Narrows the full snapshot list from getSdvInfo to the snapshots that include the
            // datastore named above.
            List<SnapshotVolume> snapListIncludeSelectedDs = RestoringAction.getInstance().
                getSnapshotDsInfo(storage, snapshotList, name, esf);
            // The volume object carries the same filtered list that is set on the result, so
            // callers that read snapshots through the volume see the narrowed set.
            nasVol.setSnapshotVolumeList(snapListIncludeSelectedDs);
            
            // Set to result
            result.setStorage(storage);
            // Result fields are filled only after every lookup succeeded; on any exception the
            // caller gets a result with just the message set.
            result.setName(name);
            result.setNasVol(nasVol);
            result.setSnapList(snapListIncludeSelectedDs);
            
        } catch (EvcpException ee) {
            // Catch EvcpException
            cmdLog.warning(methodName, ee);
            // An EvcpException carries its own user-facing message, which is passed on unchanged.
            result.setMessage(ee.getStxeMessage());
            return result;
        } catch (Exception e) {
            // Catch Exception
            cmdLog.warning(methodName, e);
            // Any other exception is reported with the generic internal-error message text rather
            // than its own text.
            result.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return result;
        } finally {
            // Runs on success and on both error returns, so a session opened by
            // getNfsDatastoreInfoOfStorage is always ended here.
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
        
        // Reached only on success; both catch blocks return from inside the try.
        return result;
    }
    

    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService #getSelectedVmInfo(
     java.lang.String, java.lang.String, java.lang.String, boolean)
    */
    @Override
    public SelectedVmRestore getSelectedVmInfo(
            String ipAddress, String resourceType, String resourceValue, boolean isSir) {
        
        // Collects what the restore screens need for one VM: its UUID, owning datastore, storage,
        // NAS volume and the snapshots holding it. isSir chooses the single item restore screen;
        // otherwise the Restore Details data is added: current host, VM names and a default name
        // for a copy.
        MethodName methodName = new MethodName(this.getClass(), "getSelectedVmInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "ipAddress=" + ipAddress + ", resourceType=" + resourceType 
                        + ", resourceValue=" + resourceValue + ", isSir=" + isSir;
        cmdLog.start(methodName, inParam);
        
        SelectedVmRestore result = new SelectedVmRestore();
        // Local variables        
        Micc micc = null;
        EsfInformation esf = null;
        
        try {   
            // Instantiation of EsxAction
            EsxAction esx = new EsxAction(ipAddress);
            
            // Read esf file
            esf = UtilityAction.getInstance().readEsfFile();
            
            // Create ManagedObjectReference
            ManagedObjectReference selectedVm = new ManagedObjectReference();
            selectedVm.setType(resourceType);
            selectedVm.setValue(resourceValue);
            
            // Get VirtualMachine Uuid
            String vmUuid = UtilityAction.getInstance().getVmUuid(selectedVm, esx);
                            
            // The template check runs only for single item restore; a template VM yields
            // EvcpException 5226.
            if (isSir) {
                // Single item restore is only permitted when selected VM is not template.
                VirtualMachineConfigSummary vmcs = UtilityAction.getInstance().
                    getVirtualMachineConfigSummary(selectedVm, esx);
                if (vmcs.isTemplate()) {
                    EvcpException ee = new EvcpException(5226);
                    ee.setLogMessage("Selected Virtual Machine is template. [vmMor=" 
                                            + selectedVm.getValue() + "]");
                    throw ee;
                }
            }
            
            // Single item restoring for a vm can be executed only once.
            // Get list of SingleItemRestore
            List<SingleItemRestore> sirList = UtilityAction.getInstance().getSingleItemRestoreList();   
            // A VM that already has a single item restore record is refused in both modes, with
            // code 5224 for single item restore and 5218 otherwise; the match is by VM UUID.
            for (SingleItemRestore sir : sirList) {
                if (sir.getVmUuid().equals(vmUuid)) {
                    // SIR has been executed
                    EvcpException ee;
                    if (isSir) {
                        ee = new EvcpException(5224);
                    } else {
                        ee = new EvcpException(5218);
                    }
                    
                    ee.setLogMessage(
                        "SingleItemRestore has been executed. [vmMor=" + selectedVm.getValue() + "]");
                    throw ee;
                }
            }
            
            // Get ManagedObjectReference of Ds which includes selected vm
            ManagedObjectReference dsMor = UtilityAction.getInstance().
                                            getDsMorIncludeVm(selectedVm, esx);
            
            // Get NfsDatastoreInfoOfStorage
            NfsDatastoreInfoOfStorage nfsDsInfo = UtilityAction.getInstance().
                getNfsDatastoreInfoOfStorage(ipAddress, dsMor.getValue(), dsMor.getType(), esf, esx);
            // The datastore found for the VM is looked up the same way as in getSelectedDsInfo,
            // with the same rule for keeping the Micc session.
            if (!esf.isUseRmi() && nfsDsInfo.getMiccInstance() != null) {
                micc = nfsDsInfo.getMiccInstance();
            }
            StorageInformation storage = nfsDsInfo.getStorage();
            NasVolume nasVol = nfsDsInfo.getNasVolume();
            // Here the name is the VM's own name, not the datastore's; it is used for snapshot
            // matching under RMI and as the base of the default copy name.
            String name = UtilityAction.getInstance().getResourceNameFromMor(selectedVm, esx);
            
            // Get snapshot volume information included selected vm
            List<SnapshotVolume> snapList = new ArrayList<SnapshotVolume>();
            
            // Get BackupSchedule
            BackupSchedule schedule = ScheduleAction.getInstance().
                                        getBackupSchedule(nasVol.getNo(), storage.getSerial());
            // Sync VmInfo file
            XmlReadWriteAction.getInstance().syncSDVInformation(storage, nasVol, schedule, esf, micc);
            // Without RMI the snapshots come from the VmInfo file just synced, keyed by VM UUID,
            // volume number and storage serial; with RMI all snapshot volumes are fetched and
            // filtered by VM name.
            if (!esf.isUseRmi()) {
                snapList = UtilityAction.getInstance().getSnapListFromVmInfo(
                    vmUuid, nasVol.getNo(), storage.getSerial());
            } else {
                // Get SnapshotVolume information included selected vm
                List<SnapshotVolume> allSnapList = UtilityAction.getInstance().
                    getSdvInfo(storage, nasVol, schedule, micc, esf);
                snapList = RestoringAction.getInstance().
                    getSnapshotVmInfo(storage, allSnapList, name, esf);
            }
            // As in getSelectedDsInfo, the volume carries the same list that goes into the result.
            nasVol.setSnapshotVolumeList(snapList);
            
            // At "Restore Details" screen for only a vm
            if (!isSir) {
                // The timestamp is taken once, so the suggested copy name is the VM name, a dash
                // and a 14-digit yyyyMMddHHmmss stamp of this moment.
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                
                // Get current host system which selected vm regists
                ManagedObjectReference currentHostMor = UtilityAction.getInstance().
                                                            getHostMorFromVm(selectedVm, esx);
                String currentHostName = UtilityAction.getInstance().getResourceNameFromMor(
                                            currentHostMor, esx);
                // Wraps the host the VM is currently registered on, so the screen can offer it as
                // the default restore target.
                EsxHostSystemInfo currentHost = new EsxHostSystemInfo();
                currentHost.setHostSystem(currentHostMor);
                currentHost.setHostName(currentHostName);
                
                // Get NfsDatastore which host regist
                NfsDatastore currentNfsDs = nfsDsInfo.getNfsDatastore();
                
                // Get list of VM name
                List<String> vmNameList = UtilityAction.getInstance().getVmNameListFromVcs(esx);
                
                // Get list of virtual disk
                List<VirtualDisk> vdiskList = 
                    UtilityAction.getInstance().getVirtualDiskList(selectedVm, esx);
                // Check vm composition
                RestoringAction.getInstance().
                            checkVmComposition(selectedVm, vdiskList, nfsDsInfo, snapList, vmUuid, 
                            result, esx);
                
                // checkVmComposition was handed this same result object, so anything it records
                // there is kept next to the fields set here.
                result.setCurrentHost(currentHost);  
                result.setCurrentNfsDs(currentNfsDs);                
                result.setVmNameList(vmNameList);
                // Example: a VM named web01 gets "web01-" followed by the 14-digit stamp as the
                // proposed name for restoring to another VM.
                result.setOtherVmName(name + "-" + sdf.format(date));
            }
            
            // Set result
            result.setUuid(vmUuid);
            // These fields are set in both modes; the Restore Details fields above are set only
            // when isSir is false.
            result.setStorage(storage);
            result.setName(name);
            result.setSelectedVm(selectedVm);
            result.setNasVol(nasVol);
            result.setSnapList(snapList);
            
        } catch (EvcpException ee) {
            // Catch EvcpException
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            // The log entry includes the exception's log message, such as the template or
            // single-item-restore text built above.
            result.setMessage(ee.getStxeMessage());
            return result;
        } catch (Exception e) {
            // Catch Exception
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return result;
        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
        
        return result;
    }
    
           
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService 
       #getTargetHostList(java.lang.String)
    */
    @Override
    public TargetHostList getTargetHostList(String ipAddress) {
        // Lists the host systems vCenter manages, taken from its object contents; the storage
        // device is not contacted, so no Micc session is opened.
        MethodName methodName = new MethodName(this.getClass(), "getTargetHostList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "ipAddress=" + ipAddress;
        cmdLog.start(methodName, inParam);
        
        TargetHostList result = new TargetHostList();
                
        try {            
            // Instantiation of EsxAction
            EsxAction esx = new EsxAction(ipAddress);
                       
            // Get object contents in VCS
            List<ObjectContent> objContentList = UtilityAction.getInstance().getObjectContent(esx);
            
            // Get list of Host system which VCS manages
            List<EsxHostSystemInfo> hostList = 
                UtilityAction.getInstance().getHostSystemReference(objContentList);
            
            // Set to result
            result.setHostList(hostList);
                        
        } catch (EvcpException ee) {
            // Catch EvcpException
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            // Same error mapping as the other query methods: the exception's own message, or the
            // generic internal-error text.
            result.setMessage(ee.getStxeMessage());
            return result;
        } catch (Exception e) {
            // Catch Exception
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return result;
        } finally {            
            cmdLog.end(methodName);
        }
        
        return result;

    }
    
    
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService #getTargetDataStoreList(
     java.lang.String, com.vmware.vim25.ManagedObjectReference, 
     com.belnonex.storagesystem.evcp.data.file.StorageInformation)
    */
    @Override
    public TargetDataStoreList getTargetDataStoreList(
            String ipAddress, ManagedObjectReference hostSystem, 
                            StorageInformation storage) {
        
        // Lists the NFS datastores that hostSystem mounts and that are served from one of this
        // storage's NAS interfaces. hostSystem and storage must not be null: both are dereferenced
        // for the log line before the try.
        MethodName methodName = new MethodName(this.getClass(), "getTargetDataStoreList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "ipAddress=" + ipAddress + ", hostSystemMor=" + hostSystem.getValue()
                        + ", storage=" + storage.getIpAddress();
        cmdLog.start(methodName, inParam);
        
        TargetDataStoreList result = new TargetDataStoreList();
        // Local variables
        Micc micc = null;
        EsfInformation esf = null;
        
        try {            
            // Instantiation of EsxAction
            EsxAction esx = new EsxAction(ipAddress);
           
            // The esf settings decide below whether a Micc session is created for the NAS
            // interface query.
            esf = UtilityAction.getInstance().readEsfFile();
            
            // Create Micc instance
            if (!esf.isUseRmi()) {
                // Created only without RMI; the finally ends its SSH session.
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
            }
            
            // Get list of NasInterface
            List<NasInterface> nasInterfaceList = 
                UtilityAction.getInstance().getNasInterface(storage, esf, micc);
            
            // Get list of ManagedObjectReference of Ds which host system mounts.
            List<ManagedObjectReference> dsMorList = UtilityAction.getInstance().
                                                getDataStoreListFromHost(hostSystem, esx);
            
            // Example: a host mounting a non-NFS datastore, an NFS datastore whose remote host
            // matches one of this storage's NAS interface addresses, and an NFS datastore served
            // elsewhere ends up with a list of one entry.
            List<HostNfsDataStoreInfo> dsInfoList = new ArrayList<HostNfsDataStoreInfo>();
            for (ManagedObjectReference ds : dsMorList) {
             
                // Get nfs datastore information from ds
                NfsDatastore nfsDatastore = 
                    UtilityAction.getInstance().getNfsDatastore(esx, ds);
                if (nfsDatastore == null) {
                    // not an NFS datastore
                    continue;
                }
                
                // The NFS remote host is compared with each NAS interface address through
                // isSameIpAddress.
                String remoteHost = nfsDatastore.getRemoteHost();
                boolean findNasIf = false;
                // Stops at the first matching interface, so each datastore is added at most once
                // even when several interfaces match.
                for (NasInterface nasIf : nasInterfaceList) {
                    
                    if (UtilityAction.getInstance().isSameIpAddress(remoteHost, nasIf)) {
                        // Datastore and NasInterface have same Ip address
                        
                        // Create HostNfsDataStoreInfo
                        HostNfsDataStoreInfo dsInfo = new HostNfsDataStoreInfo();
                        dsInfo.setNfsDsInfo(nfsDatastore);
                        dsInfo.setNfsDsMor(ds);
                        
                        dsInfoList.add(dsInfo);
                        findNasIf = true;
                        break;
                    }
                    
                    if (findNasIf) {
                        // find DS
                        break;
                    }
                }
            }
                        
            // Set to result
            result.setNfsDsList(dsInfoList);
                        
        } catch (EvcpException ee) {
            // Catch EvcpException
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());
            return result;
        } catch (Exception e) {
            // Catch Exception
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return result;
        } finally {
            if (micc != null) {
                micc.getDevice().endSSH();
            }
            cmdLog.end(methodName);
        }
        
        return result;

    }
    
    
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService 
       #getDatastoreDirList(java.lang.String, 
                            com.vmware.vim25.ManagedObjectReference, java.lang.String)
    */
    @Override
    public DatastoreDirList getDatastoreDirList(
            String ipAddress, ManagedObjectReference nfsDsMor, String nfsDsName) {
        
        // Returns the directory names in the given NFS datastore as seen through vCenter; like
        // getTargetHostList, it needs no storage session.
        MethodName methodName = new MethodName(this.getClass(), "getDatastoreDirList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "ipAddress=" + ipAddress + ", nfsDsMor=" + nfsDsMor.getValue()
                            + ", nfsDsName=" + nfsDsName;
        cmdLog.start(methodName, inParam);
        
        DatastoreDirList result = new DatastoreDirList();
                
        try {            
            // Instantiation of EsxAction
            EsxAction esx = new EsxAction(ipAddress); 
            
            // Get name list of directory which selected Ds has
            List<String> dsDirNameList = 
                UtilityAction.getInstance().getDsDirNameList(nfsDsMor, nfsDsName, esx);
            
            // Set to result
            result.setDsDirNameList(dsDirNameList);
                        
        } catch (EvcpException ee) {
            // Catch EvcpException
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            result.setMessage(ee.getStxeMessage());
            return result;
        } catch (Exception e) {
            // Catch Exception
            cmdLog.warning(methodName, e);
            result.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return result;
        } finally {        
            cmdLog.end(methodName);
        }
        
        return result;

    }
    
    
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.
       RestoringService#execRestoreDs(com.belnonex.storagesystem.evcp.data.ExecRestoreDsParameter)
    */
    @Override
    public RestoreResult execRestoreDs(ExecRestoreDsParameter params) {
        // Restores a whole NAS volume from a snapshot. It creates a task on the vCenter root
        // folder and disables the volume's schedule. It then powers off and unregisters every VM
        // on the affected datastores and removes those datastores before asking the storage to
        // restore. Task progress moves through 5, 10, 20, 25, 30, 40 and 50 as the steps complete.
        MethodName methodName = new MethodName(this.getClass(), "execRestoreDs");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        RestoreResult result = new RestoreResult();
        // Local variables
        EsxAction esx;
        // Both result parts are attached on every return, so the caller can tell a preprocess
        // failure from a failure to start the restore.
        RestorePreprocessResult retPreprocess= new RestorePreprocessResult();
        StartRestoreResult retStart = new StartRestoreResult();
        // Set by RestoringAction.execRestoreDs; a non-null id together with error code "-" on the
        // start result is what counts as the restore having started.
        String telegramId = null;
        String taskMoId = null;
        
        //Get parameters
        StorageInformation storage = params.getStorage();
        // params, storage, nasVol and sdv are dereferenced for the log line before any try, so
        // none may be null.
        NasVolume nasVol = params.getNasVol();
        SnapshotVolume sdv = params.getSnapshot();
        
        // Log parameters
        String inParam = "ipAddress=" + params.getIpAddr() 
                        + ", account=" + params.getAccountName()
                        + ", resourceType=" + params.getResourceType()
                        + ", resourceValue=" + params.getResourceValue()
                        + ", storage=" + storage.getIpAddress()
                        + ", nasVol=" + nasVol.getName()
                        + ", snapshot=" + sdv.getName();
        
        // Logged at info level after a start entry without parameters.
        cmdLog.info(methodName, inParam);
        
        // Local variable
        Micc micc = null;
        EsfInformation esf = null;
        // Kept outside the try so the finally can write the schedule back.
        BackupSchedule schedule = null;
        // Passed to the post-process thread so it knows this call disabled the schedule; without
        // one the finally enables the schedule again.
        boolean isScheduleDisabled = false;
                
        try {
            // Instantiation of EsxAction
            esx = new EsxAction(params.getIpAddr());
        } catch (EvcpException e) {
            cmdLog.warning(methodName, e);
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode(String.valueOf(e.getMessageCode()));
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            // This return is outside the try with the finally, so the log must be ended here.
            cmdLog.end(methodName);
            return result;
        }
        
        // Every return inside this try passes through the finally, which can enable the schedule
        // again and close the Micc session.
        try {
            // Get RootFolder 
            ManagedObjectReference targetMor = RestoringAction.getInstance().getRootFolder(esx); 
            
            // Create task object on vCenter Server                  
            taskMoId = 
                TaskManagerAction.getInstance().createTask(targetMor, 
                        params.getAccountName(), TASK_TYPE_ID_DS, esx);
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 5, esx);
            
            // Read esf file
            esf = UtilityAction.getInstance().readEsfFile();
            
            // Create Micc instance
            if (!esf.isUseRmi()) {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
            }
            
            // Starts empty and is replaced only if every lookup in the inner try succeeds.
            List<ManagedObjectReference> restoringDsList = new ArrayList<ManagedObjectReference>();  
            // Any failure while reading shared folders, datacenters or datastores is reported as
            // 5416, even an EvcpException with its own code.
            try {
                // Get information of shared folder stored in Storage
                List<SharedFolder> folderList = 
                    UtilityAction.getInstance().getSharedFolderList(micc, storage, esf, nasVol);
                // The shared folder list is stored on the volume before getRestoringDsList, which
                // receives the volume.
                nasVol.setSharedFolderList(folderList);
                
                // Get object contents in VCS
                List<ObjectContent> objContentList = 
                    UtilityAction.getInstance().getObjectContent(esx); 
                
                // Get list of ManagedObjectReference of datacenter
                List<ManagedObjectReference> datacenterList = 
                    UtilityAction.getInstance().getDatacenterReference(objContentList);
                
                // Get list of ManagedObjectReference of datastores.
                List<ManagedObjectReference> datastoreList = 
                    UtilityAction.getInstance().getDatastoreListFromDatacenter(esx, datacenterList);                    
                
                // Get list of datastore to restore
                restoringDsList =  RestoringAction.getInstance().
                                getRestoringDsList(datastoreList, nasVol, esx);
                   
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5416");
                // From here on a task exists, so each error also marks it with the same code the
                // result carries.
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                                        "5416", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                return result;
            }    
            
            // Check if vm file is not placed
            RestoringAction.getInstance().checkVmxFile(restoringDsList, esx);
                   
            // Create Event for prepearation completion
            TaskManagerAction.getInstance().postEvent(
                taskMoId, params.getAccountName(), EVENT_TYPE_ID_PREPARATION, esx);
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 10, esx);
            
            // Get BackupSchedule
            schedule = ScheduleAction.getInstance().
                getSchedule(storage, nasVol, esf);      
            // A volume without a schedule stops the restore with 5411 before any VM or datastore
            // is touched.
            if (schedule == null) {                   
                String message = "Schedule not found.";
                cmdLog.warning(methodName, message);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5411");
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                    "5411", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                return result;                
            }
            // The volume carries the schedule as it is now, which modifySchedule compares with.
            nasVol.setSchedule(schedule);
            
            // A schedule that is not already "Disable" is set to "Disable" in place and written
            // back. The same object is later handed to the post-process thread, which enables it
            // again, as the finally does when no thread is started.
            if (!"Disable".equals(schedule.getStatus())) { 
                // Schedule is not Disable
                // Disable Schedule
                ModifyScheduleResult modifyResult = new ModifyScheduleResult(); 
                // The status is changed on the object before modifySchedule writes it back; a
                // failed write returns 5410 before isScheduleDisabled is set.
                schedule.setStatus("Disable");
                ScheduleAction.getInstance().
                    modifySchedule(storage, esf, nasVol, schedule, modifyResult);
                // A non-zero update result counts as failure.
                if (modifyResult.getResultUpdate() != 0) {
                    String message = "Disable Schedule failed.";
                    cmdLog.warning(methodName, message);
                    
                    retPreprocess.setResultPreprocess(RESULT_ERROR);
                    retPreprocess.setErrorCode("5410");
                    // Update task
                    TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                        "5410", esx);
                    result.setRestorePreprocessResult(retPreprocess);
                    result.setStartRestoreResult(retStart);
                    return result;
                }
                // Set only after a successful write, so the finally re-enables only a schedule
                // this call actually disabled.
                isScheduleDisabled = true;
                               
                // Create Event for schedule change
                String[] disableScheduleName = {"schName:" + schedule.getName()  };
                // The event text receives the schedule name as a "schName:" parameter.
                TaskManagerAction.getInstance().postEventForChangeableMessage(
                               taskMoId, params.getAccountName(), EVENT_TYPE_ID_DISABLE_SCHEDULE, 
                disableScheduleName, esx);
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 20, esx);
            
            // Create string of datastore name
            String[] dsNameBuffer = new String[restoringDsList.size()];
            // One display name per datastore to be restored, in the same order as restoringDsList.
            for (int i = 0; i < restoringDsList.size(); i++) {
                ManagedObjectReference ds = restoringDsList.get(i);
                dsNameBuffer[i] = UtilityAction.getInstance().getResourceNameFromMor(ds, esx);
                System.out.println(dsNameBuffer[i]);
            }
            // Create argument of datastore name
            StringBuilder sb = new StringBuilder();
            
            // Joins the names with ", ": datastores ds1 and ds2 give "ds1, ds2", and the event
            // parameter becomes "dsName:ds1, ds2".
            for (String str : dsNameBuffer) {
                if (sb.length() > 0) {
                     sb.append(", ");
                }
                sb.append(str);
            }
            // A one-element array, because the event takes its parameters as an array of
            // "key:value" strings.
            String [] dsNameArray = { "dsName:" + sb.toString()};
            
            // Gathers the VMs of all restoring datastores into one list; a VM with disks on
            // several of them must be powered off and unregistered only once.
            List<ManagedObjectReference> vmList = new ArrayList<ManagedObjectReference>(); 
            for (ManagedObjectReference ds : restoringDsList) {
                try {
                    // Get vm list which registered in the host with selected nfs datastore mounting
                    vmList.addAll(
                        UtilityAction.getInstance().getDatastoreVMList(ds, esx));
                    // After each addAll the whole list is scanned again and any later entry whose
                    // reference value was already seen is removed. Example: VM A on ds1 and ds2
                    // appears twice after the second addAll, and the second entry is dropped.
                    List<String> set = new ArrayList<String>();
                    for (Iterator<ManagedObjectReference> i = vmList.iterator(); i.hasNext();) {
                        ManagedObjectReference vm = i.next();
                        if (set.contains(vm.getValue())) {
                            i.remove();
                        } else {
                            set.add(vm.getValue());
                        }   
                    }                        
                } catch (Exception e) {
                    // A failure listing VMs is reported as 5414; nothing has been powered off yet
                    // at this point.
                    cmdLog.warning(methodName, e);
                    retPreprocess.setResultPreprocess(RESULT_ERROR);
                    retPreprocess.setErrorCode("5414");
                    TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                        "5414", esx);
                    result.setRestorePreprocessResult(retPreprocess);
                    result.setStartRestoreResult(retStart);
                    return result;
                }
               
            }
            // All VMs are powered off before any is unregistered; a failure here goes to the outer
            // catch blocks.
            for (ManagedObjectReference vm : vmList) {
                UtilityAction.getInstance().powerOffVm(vm, esx);
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 25, esx);
            
            // Unregister VMs in vCenter Server           
            for (ManagedObjectReference vm : vmList) {
                // Unregistering happens only after every power-off in the list succeeded.
                UtilityAction.getInstance().unregisterVm(vm, esx);
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 30, esx);
            
            // Delete disk from vCenter Server           
            LunDeletingAction deletingAction = new LunDeletingAction();                
            // Datastores are removed one by one; the first failure stops the loop with 5415,
            // leaving any later datastores in place and the VMs already unregistered.
            for (ManagedObjectReference ds : restoringDsList) {
                try {
                    deletingAction.removeDatastore(ds, esx);
                } catch (Exception e) {
                    cmdLog.warning(methodName, e);
                    retPreprocess.setResultPreprocess(RESULT_ERROR);
                    retPreprocess.setErrorCode("5415");
                    TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                        "5415", esx);
                    result.setRestorePreprocessResult(retPreprocess);
                    result.setStartRestoreResult(retStart);
                    return result;
                }
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 40, esx);
            
            // From here the preprocess counts as successful, and later failures are reported
            // through the start result only.
            retPreprocess.setResultPreprocess(RESULT_SUCCESS);
            
            try {
                // Exec restore datastore 
                telegramId = RestoringAction.getInstance().
                    execRestoreDs(storage, nasVol, sdv, esf, retStart);
                
                // Both conditions must hold; otherwise the task is marked with whatever error code
                // RestoringAction left on retStart.
                if (telegramId != null && retStart.getErrorCode().equals("-")) {
                    // Create event for executing Restore
                    TaskManagerAction.getInstance().postEventForChangeableMessage(
                        taskMoId, params.getAccountName(), 
                        EVENT_TYPE_ID_RESTORE_DS, dsNameArray, esx);
                    
                    // Update task 
                    TaskManagerAction.getInstance().
                        updateTask(taskMoId, 50, esx);
                    // Create thread 
                    RestoreDsPostProcess postProcess = 
                        new RestoreDsPostProcess(storage, nasVol, sdv, schedule, 
                        esf, esx, telegramId, taskMoId, params.getAccountName(), dsNameArray,
                        isScheduleDisabled);
                    // Start thread     
                    postProcess.start();
                    
                    // Set only after start() returned, so the finally sees success and leaves the
                    // schedule to the thread, which was told through isScheduleDisabled whether to
                    // enable it again.
                    retStart.setResultStartRestore(RESULT_SUCCESS);
                    result.setRestorePreprocessResult(retPreprocess);
                    result.setStartRestoreResult(retStart);
                    
                    return result;
                } else {
                    // The restore was not accepted: the preprocess stays successful, and the start
                    // result and the task carry the code from retStart.
                    String message = "Exec Restore DS failed.";
                    cmdLog.warning(methodName, message);
                    retStart.setResultStartRestore(RESULT_ERROR);
                    // Update task
                    TaskManagerAction.getInstance().
                        setTaskStateError(taskMoId, retStart.getErrorCode(), esx);
                    result.setRestorePreprocessResult(retPreprocess);
                    result.setStartRestoreResult(retStart);
                    return result;
                }               
                
            } catch (IllegalThreadStateException e) {
                // start() on the new thread object is the call that can raise this; it and any
                // other failure while starting are both reported as 5900.
                cmdLog.warning(methodName, e);
                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                return result;
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                return result;
            }
        } catch (EvcpException e) {
            // Failures from the checks outside the inner try blocks, such as checkVmxFile or the
            // power-off and unregister calls, keep their own message code.
            cmdLog.warning(methodName, e);
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode(String.valueOf(e.getMessageCode()));
            TaskManagerAction.getInstance().setTaskStateError(taskMoId, 
                                                String.valueOf(e.getMessageCode()), esx);
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            return result;
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            // Unexpected exceptions are reported as 5900 on both the result and the task.
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode("5900");
            // Update task
            TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            return result;
        } finally {      
            // A schedule this call disabled is enabled again when no post-process thread took it
            // over: after a failed step or a failed start.
            if (isScheduleDisabled && retStart.getResultStartRestore() != RESULT_SUCCESS) {
                // Puts a schedule this call disabled back to "Waiting"; the outcome of this write
                // is not checked.
                schedule.setStatus("Waiting");
                ScheduleAction.getInstance().
                    modifySchedule(storage, esf, nasVol, schedule, new ModifyScheduleResult());
            }
            // The Micc session is ended after the schedule write, which may still use storage
            // settings.
            if (micc != null) {
                // End micc instance
                micc.getDevice().endSSH(); 
            }
            // End command log
            cmdLog.end(methodName);
        }                
    }

    
    /* (non-Javadoc)
     * @see com.belnonex.storagesystem.evcp.legacy.services.RestoringService 
       #execRestoreVm(com.belnonex.storagesystem.evcp.data.ExecRestoreVmParameter)
    */
    @Override
    public RestoreResult execRestoreVm(ExecRestoreVmParameter params) {
        // Restores one VM from a snapshot, either in place or as another VM on a target host and
        // datastore. It takes a lock for the VM, volume and storage, creates a task, and checks
        // for cancellation between steps, moving task progress through 5 to 9. It disables a
        // waiting schedule and, for an in-place restore, powers off and unregisters the VM. It
        // then hands the rest of the restore to RestoreVmPostProcess.
        MethodName methodName = new MethodName(this.getClass(), "execRestoreVm");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        RestoreResult result = new RestoreResult();
        // Local variables
        RestorePreprocessResult retPreprocess= new RestorePreprocessResult();
        StartRestoreResult retStart = new StartRestoreResult();
        String taskMoId = null;
        
        //Get parameters
        StorageInformation storage = params.getStorage();
        NasVolume nasVol = params.getNasVol();
        SnapshotVolume sdv = params.getSnapshot();
        ManagedObjectReference selectedVm = params.getVm();
        String vmUuid = params.getUuid();
        boolean isRestart = params.getIsRestart();
        boolean isOtherVm = params.getIsOtherVm();
        String otherVmName = params.getOtherVmName();
        String ipAddress = params.getIpAddr();
        String account = params.getAccountName();
        ManagedObjectReference targetHost = params.getTargetHost();
        ManagedObjectReference targetDs = params.getTargetDs();
        boolean isMultiVol = params.getIsMultiVol();
        boolean isRefresh = params.getIsRefresh();
        
        // Log parameters
        String inParam = "storage=" + storage.getIpAddress()
                    + ", nasVol=" + nasVol.getName()
                    + ", sdv=" + sdv.getName()
                    + ", selectedVmMor=" + selectedVm.getValue() 
                    + ", vmUuid=" + vmUuid
                    + ", isRestart=" + isRestart
                    + ", isOtherVm=" + isOtherVm
                    + ", otherVmName=" + otherVmName
                    + ", ipAddress=" + ipAddress
                    + ", account=" + account
                    + ", isMultiVol=" + isMultiVol
                    + ", isRefresh=" + isRefresh;
        // With isOtherVm set, targetHost and targetDs are dereferenced here and so must both be
        // given.
        if (isOtherVm) {
            inParam += 
                      ", targetHostMor=" + targetHost.getValue()
                    + ", targetDsMor=" + targetDs.getValue();
        }
        
        cmdLog.info(methodName, inParam);
        // Local variable
        EsxAction esx;
        Micc micc = null;
        EsfInformation esf = null;
        // Refreshed at each cancel check; a cancel found at any check ends the call with 5213.
        boolean isCancel = false;
        // Kept outside the try so the finally can enable it again.
        BackupSchedule schedule = null;
        // Passed to the post-process thread so it knows this call disabled the schedule; without
        // one the finally enables the schedule again.
        boolean isScheduleDisabled = false;
        
        // The lock key joins UUID, volume number and storage serial with no separator: UUID abc,
        // volume 3 and serial XY give "abc3XY".
        String lockValue = vmUuid + nasVol.getNo() + storage.getSerial();
        // Lock to prevent duplicate implementation of restoring
        if (!RestoreLockObject.getInstance().add(lockValue)) {
            String logMsg = "Restoring has already been executed.";
            cmdLog.warning(methodName, logMsg);            
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode("5212");
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            cmdLog.end(methodName);
            return result;
        }     
        // Every return from here until the thread starts removes the lock; on success the key goes
        // to the thread instead.
        try {
            // Instantiation of EsxAction
            esx = new EsxAction(ipAddress);
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode(ee.getMessageCodeString());
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            // This return is outside the try with the finally, so the log is ended and the lock
            // released here.
            RestoreLockObject.getInstance().remove(lockValue);
            cmdLog.end(methodName);
            return result;
        }
        
        try {
            // Get ManagedObjectReference of vm host to create Task object on vCenter Server 
            ManagedObjectReference targetMor = new ManagedObjectReference();
            // The task is attached to the target host for a restore to another VM, otherwise to
            // the host the VM runs on; a failed lookup gives 5400, and no task exists yet to mark.
            try {
                if (targetHost != null) {
                    targetMor = targetHost;
                    
                } else {
                    targetMor = UtilityAction.getInstance().getHostMorFromVm(selectedVm, esx);
                }
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5400");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Create task object on vCenter Server                        
            taskMoId = TaskManagerAction.getInstance().
                createTask(targetMor, account, TASK_TYPE_ID_VM, esx);
            
            // Check parameter of blocked status at the start
            isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
            // A cancel found right after task creation returns 5213; the cancel paths do not mark
            // the task in error.
            if (isCancel) {
                String logMsg = "Restore was canceled.";
                cmdLog.warning(methodName, logMsg);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5213");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 5, esx);
                        
            // Read esf file
            esf = UtilityAction.getInstance().readEsfFile();
            
            // Create Micc instance
            if (!esf.isUseRmi()) {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
            }
            
            // Get BackupSchedule
            schedule = new BackupSchedule();
            // Without RMI the schedule is read by volume number and serial, which
            // syncSDVInformation below needs; with RMI it is read from the storage. Either lookup
            // may return null, which ends the call with 5207.
            if (!esf.isUseRmi()) {
                // This system needs BackupSchedule instance to get SDVInformation
                schedule = ScheduleAction.getInstance().
                                    getBackupSchedule(nasVol.getNo(), storage.getSerial());
            } else {
                schedule = ScheduleAction.getInstance().
                    getSchedule(storage, nasVol, esf);
            }
            
            if (schedule == null) {                   
                String message = "Schedule not found.";
                cmdLog.warning(methodName, message);
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5207");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5207", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Sync VmInfo file
            XmlReadWriteAction.getInstance().syncSDVInformation(storage, nasVol, schedule, esf, micc);
            
            // Filled only without RMI, from the VmInfo file just synced; with RMI
            // checkSelectedSnapshotExists receives an empty list.
            List<SnapshotVolume> snapList = new ArrayList<SnapshotVolume>();
            if (!esf.isUseRmi()) {
                snapList = UtilityAction.getInstance().getSnapListFromVmInfo(
                    vmUuid, nasVol.getNo(), storage.getSerial()); 
            }
            RestoringAction.getInstance().checkSelectedSnapshotExists(sdv, snapList);
                
            RegisterVmParameter registerVmParam = new RegisterVmParameter();
            List<RestoreParams> restoreParamsList = new ArrayList<RestoreParams>();
            
            // Failures while checking the composition and building parameters are reported as
            // 5400, except an EvcpException with code 5215, which keeps that code.
            try {
                NasVolume targetNasVol = null;
                
                // Check vm restore composition 
                BackupVm srcVm = RestoringAction.getInstance().
                                    checkVmRestoreComposition(selectedVm, vmUuid, sdv, esx);
                
                // When a target datastore is given, the NAS volume behind it is found through the
                // current Micc. A target that is not NFS throws the internal-error code, which the
                // catch below reports as 5400.
                if (targetDs != null) {
                    List<Micc> miccList = new ArrayList<Micc>();
                    miccList.add(micc);
                    NfsDatastore nfsDs = UtilityAction.getInstance().getNfsDatastore(esx, targetDs);
                    if (nfsDs == null) {
                        String message = "TargetDs is not Nfs Datastore.";
                        cmdLog.warning(methodName, message);
                        EvcpException ee = new EvcpException(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                        throw ee;
                    }
                    NfsDatastoreInfoOfStorage nfsDsInfo = 
                        UtilityAction.getInstance().
                            getNasVolAndStorageOfNfsDsByMicc(nfsDs, miccList);
                    targetNasVol = nfsDsInfo.getNasVolume();
                }
                                
                // Create RestoreParams 
                restoreParamsList = RestoringAction.getInstance().
                    createRestoreParams(
                        srcVm, nasVol, isOtherVm, targetDs, targetNasVol, otherVmName, esx);
                    
                // Get information used for VM registration
                registerVmParam = RestoringAction.getInstance().
                    getRegisteredVmAfterRestore(
                        selectedVm, esx, isOtherVm, otherVmName, targetHost, targetDs, srcVm);
                                
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                
                String errorCode = "5400";
                // Only the exception type and code 5215 are examined; every other case keeps the
                // default 5400.
                if (e instanceof EvcpException) {
                    EvcpException ee = (EvcpException) e;
                    if (ee.getMessageCode() == 5215) {
                        errorCode = "5215";
                    }
                }
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode(errorCode);
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, errorCode, esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }  
            
            // Create Event for prepearation completion
            TaskManagerAction.getInstance().postEvent(
                taskMoId, account, EVENT_TYPE_ID_PREPARATION, esx);
            
            // Check parameter of blocked status
            isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
            // Second cancel check, after the preparation event and before the schedule is changed.
            if (isCancel) {
                String logMsg = "Restore was canceled.";
                cmdLog.warning(methodName, logMsg);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5213");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 6, esx);
            
            // Disable schedule
            // Only a "Waiting" schedule is disabled, failing with 5214. An "Executing" schedule
            // without a running recording is refused with 5211. Any other status, or Executing
            // with a running recording, continues with the schedule unchanged.
            if ("Waiting".equals(schedule.getStatus())) {
                // Without RMI the schedule is disabled through disableBackupSchedule; with RMI the
                // status is set to "Disable" and written back as in execRestoreDs. Both paths fail
                // with 5214.
                if (!esf.isUseRmi()) {
                    DisableScheduleResult disableResult = new DisableScheduleResult();
                    ScheduleAction.getInstance().disableBackupSchedule(schedule, disableResult);
                    if (disableResult.getResultDisable() != 0) {
                        String message = "Disable Schedule failed.";
                        cmdLog.warning(methodName, message);
                        
                        retPreprocess.setResultPreprocess(RESULT_ERROR);
                        retPreprocess.setErrorCode("5214");
                        // Update task
                        TaskManagerAction.getInstance().
                            setTaskStateError(
                                taskMoId, "5214", esx);
                        result.setRestorePreprocessResult(retPreprocess);
                        result.setStartRestoreResult(retStart);
                        RestoreLockObject.getInstance().remove(lockValue);
                        return result;
                    }
                } else {
                    // Disable Schedule
                    ModifyScheduleResult modifyResult = new ModifyScheduleResult(); 
                    schedule.setStatus("Disable");
                    ScheduleAction.getInstance().
                        modifySchedule(storage, esf, nasVol, schedule, modifyResult);
                    if (modifyResult.getResultUpdate() != 0) {
                        String message = "Disable Schedule failed.";
                        cmdLog.warning(methodName, message);
                        
                        retPreprocess.setResultPreprocess(RESULT_ERROR);
                        retPreprocess.setErrorCode("5214");
                        // Update task
                        TaskManagerAction.getInstance().setTaskStateError(
                                taskMoId, "5214", esx);
                        result.setRestorePreprocessResult(retPreprocess);
                        result.setStartRestoreResult(retStart);
                        RestoreLockObject.getInstance().remove(lockValue);
                        return result;
                    }
                }
                
                // Set only after either disable path succeeded, so the finally does not try to
                // enable a schedule that was never disabled.
                isScheduleDisabled = true;
                
                // Create Event for schedule change
                String[] disableScheduleName = {"schName:"
                                                    + schedule.getName()  };
                // The schedule name goes into the event as its "schName:" parameter.
                TaskManagerAction.getInstance().postEventForChangeableMessage(
                    taskMoId, account, EVENT_TYPE_ID_DISABLE_SCHEDULE, 
                    disableScheduleName, esx);       
                       
            } else if ("Executing".equals(schedule.getStatus()) 
                    && !schedule.getIsRecRunning()) {
                // A running schedule without a running recording refuses the restore with 5211,
                // before the VM is touched.
                String message = "Schedule is executed.";
                cmdLog.warning(methodName, message);
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5211");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5211", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Check parameter of blocked status
            isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
            // Third cancel check; the schedule may already be disabled here, and the finally
            // enables it again.
            if (isCancel) {
                String logMsg = "Restore was canceled.";
                cmdLog.warning(methodName, logMsg);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5213");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 7, esx);
            
            // Turn off selected VM            
            if (!isOtherVm) {
                // Only an in-place restore powers off the source VM; a restore to another VM
                // leaves it running and registered.
                UtilityAction.getInstance().powerOffVm(selectedVm, esx);
            }
            
            // Check parameter of blocked status
            isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
            if (isCancel) {
                String logMsg = "Restore was canceled.";
                cmdLog.warning(methodName, logMsg);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5213");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 8, esx);
            
            // Unregister selected vm           
            if (!isOtherVm) {
                // Unregistering only after the power-off and another cancel check; from here the
                // VM is gone from vCenter until the post-process thread registers it again.
                UtilityAction.getInstance().unregisterVm(selectedVm, esx);
            }
            
            // Check parameter of blocked status
            isCancel = TaskManagerAction.getInstance().checkTaskCancel(taskMoId, esx);
            if (isCancel) {
                String logMsg = "Restore was canceled.";
                cmdLog.warning(methodName, logMsg);
                
                retPreprocess.setResultPreprocess(RESULT_ERROR);
                retPreprocess.setErrorCode("5213");
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }
            
            // Update task
            TaskManagerAction.getInstance().
                updateTask(taskMoId, 9, esx);
            
            // From here failures are reported on the start result while the preprocess stays
            // successful.
            retPreprocess.setResultPreprocess(RESULT_SUCCESS);
            
            try {
                // Create thread 
                RestoreVmPostProcess postProcess = new RestoreVmPostProcess(
                    vmUuid, storage, nasVol, 
                    schedule, esf, esx, registerVmParam, isRestart, 
                    taskMoId, account, restoreParamsList, isMultiVol, 
                    isRefresh, isScheduleDisabled, isOtherVm, lockValue);
                // Start thread     
                postProcess.start();
                
                // Success leaves the lock held and the schedule disabled; both now belong to the
                // thread, which received lockValue and isScheduleDisabled.
                retStart.setResultStartRestore(RESULT_SUCCESS);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                
                return result;
                               
            } catch (IllegalThreadStateException e) {
                // start() failing, or any other error creating the thread, is reported as 5900,
                // and the lock is released here because no thread owns it.
                cmdLog.warning(methodName, e);
                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            } catch (Exception e) {
                cmdLog.warning(methodName, e);
                retStart.setResultStartRestore(RESULT_ERROR);
                retStart.setErrorCode("5900");
                // Update task
                TaskManagerAction.getInstance().setTaskStateError(
                    taskMoId, "5900", esx);
                result.setRestorePreprocessResult(retPreprocess);
                result.setStartRestoreResult(retStart);
                RestoreLockObject.getInstance().remove(lockValue);
                return result;
            }            
            
        } catch (EvcpException ee) {
            // Step failures outside the inner try blocks keep their own code string on both the
            // result and the task.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode(ee.getMessageCodeString());
            // Update task
            TaskManagerAction.getInstance().setTaskStateError(
                                    taskMoId, ee.getMessageCodeString(), esx);
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            RestoreLockObject.getInstance().remove(lockValue);
            return result;
        } catch (Exception e) {
            // Unexpected exceptions are reported as 5900, and the lock is released so the VM can
            // be restored again.
            cmdLog.warning(methodName, e);
            retPreprocess.setResultPreprocess(RESULT_ERROR);
            retPreprocess.setErrorCode("5900");
            // Update task
            TaskManagerAction.getInstance().setTaskStateError(
                taskMoId, "5900", esx);
            result.setRestorePreprocessResult(retPreprocess);
            result.setStartRestoreResult(retStart);
            RestoreLockObject.getInstance().remove(lockValue);
            return result;
        } finally {      
            // A schedule this call disabled is enabled again when no post-process thread took it
            // over: after a cancel, a failed step or a failed start.
            if (isScheduleDisabled && retStart.getResultStartRestore() != RESULT_SUCCESS) {
                // Unlike the datastore path, this uses enableScheduleAgain instead of writing
                // "Waiting" directly.
                ScheduleAction.getInstance().enableScheduleAgain(storage, esf, nasVol, schedule);
            }
            // Ends the storage session after any schedule write above.
            if (micc != null) {
                micc.getDevice().endSSH(); 
            }
            cmdLog.end(methodName);
        }        
    }         
}
