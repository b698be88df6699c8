/*
 * Builds, for each vCenter server, a snapshot of its NFS datastores, hosts and virtual machines,
 * joined with NAS details read from the configured storage systems. updateVcpNfsDb loops over the
 * servers and calls updateVcpNfsDbOfOneServer for each one. That method connects, reads
 * datastores, hosts and VM disks from vCenter, and reads the storage and ESF configuration files.
 * It then gathers NAS data either over RMI from the managing server or through MainMiccAction. The
 * results are joined into maps keyed by managed object reference value, with datastores matched to
 * storage by NAS interface IP and to shared folders by name, hosts and VMs attached to those
 * datastores, and single item restore flags added last. Errors are posted to the shared task
 * monitor, which is also advanced as stages finish.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.DiskOfStorage;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.FlexibleTierSubPool;
import com.belnonex.storagesystem.evcp.data.LUNInformationOfRaidGroup;
import com.belnonex.storagesystem.evcp.data.NasBackupVolume;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasQuota;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.NfsHostSystem;
import com.belnonex.storagesystem.evcp.data.NfsVirtualDisk;
import com.belnonex.storagesystem.evcp.data.NfsVirtualMachine;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SingleItemRestore;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBase;
import com.belnonex.storagesystem.evcp.data.VcpNfsDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.NasStorageInfoOfEternus;
import com.belnonex.storagesystem.evcp.db.DBTaskManagerMonitor;
import com.belnonex.storagesystem.evcp.fileio.EsfFile;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;
import com.belnonex.storagesystem.evcp.micc.MainMiccAction;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * The main action for the information of NFS.<br>
 */
public class NfsMainAction {

    /**
     * The absolute path of VCP.
     */
    private String _vcpPath = "";

    /**
     * Task monitor.
     */
    private DBTaskManagerMonitor taskMonitor = new DBTaskManagerMonitor();

    /**
     * Constructor of this action.<br>
     * @param vcpInstPath The absolute path of VCP.
     */
    public NfsMainAction(String vcpInstPath) {
        // Only the path is taken here; the task monitor stays the default one created with the
        // field.
        _vcpPath = vcpInstPath;
    }

    /**
     * Constructor of this action.<br>
     * @param vcpInstPath The absolute path of VCP.
     * @param taskManagerMonitor The task monitor.
     */
    public NfsMainAction(String vcpInstPath, DBTaskManagerMonitor taskManagerMonitor) {
        // The caller's monitor is used, so progress and error events from this action, and from
        // each MainMiccAction it creates, go to the same task.
        _vcpPath = vcpInstPath;
        taskMonitor = taskManagerMonitor;
    }

    /**
     * Get the latest information of NFS volume.
     * @param serverList ServerInformation list .
     * @param isManual If it is True, the manual update.
     * @return DB of NFS information.
     * @throws EvcpException If the NFS DB cannot be updated.
     */
    public VcpNfsDataBase updateVcpNfsDb(List<ServerInformation> serverList, boolean isManual)
            throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "updateVcpNfsDb");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "serverList = " + serverList + ", isManual = " + isManual);

        VcpNfsDataBase vcpNfsDb = new VcpNfsDataBase();

        // Each server gets its own entry keyed by its IP address. When a server's update throws an
        // EvcpException that is not an internal error, it is posted to the monitor, left out of
        // the result, and the loop moves on to the next server.
        for (ServerInformation server : serverList) {
            try {
                VcpNfsDataBaseOfOneServer oneDb = updateVcpNfsDbOfOneServer(server, isManual);
                vcpNfsDb.putDbMap(server.getIpAddress(), oneDb);
                taskMonitor.update();
            } catch (EvcpException ee) {
                // An internal error ends the monitored task with code 5900 and is rethrown, so the
                // remaining servers are not processed and no partial database is returned.
                if (ee.getMessageCode() == CommonConstant.MESSAGE_CODE_INTERNAL_ERROR) {
                    cmdLog.warning(methodName, ee, "Nfs DB was not able to be renewed. vCenter Server : ", server);
                    taskMonitor.errorEnd("5900");
                    throw ee;
                }
                taskMonitor.postErrorEvent(ee.getMessageCode(), server);
                cmdLog.warning(methodName, ee);
            } catch (Exception e) {
                cmdLog.warning(methodName, e, "DB was not able to be renewed. vCenter Server : ", server);
                taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, server);
                EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                String logMsg = "An unforeseen error.";
                ee.setLogMessage(logMsg);
                throw ee;
            } finally {
                cmdLog.end(methodName);
            }
        }

        cmdLog.end(methodName);
        return vcpNfsDb;
    }

    /**
     * Get information of NFS.
     * @param serverInfo server credentials.
     * @param isManual If it is True, the manual update.
     * @return NFS DB.
     * @throws EvcpException If the configuration file cannot be read or an unexpected error occurs.
     */
    public VcpNfsDataBaseOfOneServer updateVcpNfsDbOfOneServer(ServerInformation serverInfo, boolean isManual)
            throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "updateVcpNfsDbOfOneServer");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "serverInfo=" + serverInfo + ", isManual = " + isManual);

        // The result starts empty. Its login and network flags tell the caller which stage failed
        // when it is returned early without maps.
        VcpNfsDataBaseOfOneServer nfsDbOne = new VcpNfsDataBaseOfOneServer();

        List<ObjectContent> objctContentList = new ArrayList<ObjectContent>();
        List<EsxHostSystemInfo> hostSystemList = new ArrayList<EsxHostSystemInfo>();
        List<NfsDatastore> nfsDsList = new ArrayList<NfsDatastore>();
        Map<String, NfsVirtualMachine> nfsVmList = new HashMap<String, NfsVirtualMachine>();

        EsxAction esx;
        try {
            // Constructing EsxAction makes the connection, and both flags become true only once it
            // succeeds.
            esx = new EsxAction(serverInfo.getIpAddress());
            nfsDbOne.setLoginSuccess(true);
            nfsDbOne.setNetworkSuccess(true);
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, "It failed in the connection of the vCenter server.");
            taskMonitor.postErrorEvent(ee.getMessageCode(), serverInfo);
            // The early return skips the monitor updates made after the vCenter queries and before
            // the maps are built, so the monitor is advanced twice here instead.
            taskMonitor.update();
            taskMonitor.update();
            // This code marks a failed login on a reachable network, so only the login flag is
            // cleared. Every other EvcpException, and any other exception below, clears both
            // flags.
            if (ee.getMessageCode() == CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS) {
                nfsDbOne.setLoginSuccess(false);
                nfsDbOne.setNetworkSuccess(true);
                return nfsDbOne;
            }
            nfsDbOne.setLoginSuccess(false);
            nfsDbOne.setNetworkSuccess(false);
            return nfsDbOne;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "It failed in the connection of the vCenter server.");
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            taskMonitor.update();
            taskMonitor.update();
            nfsDbOne.setLoginSuccess(false);
            nfsDbOne.setNetworkSuccess(false);
            return nfsDbOne;
        }

        try {
            // Acquisition of the vCenter Server information.
            objctContentList = UtilityAction.getInstance().getObjectContent(esx);

            // Host references are taken from the retrieved object contents and then narrowed by
            // MainAction.getNormalHostSystemList. The narrowed list feeds both the VM lookup and
            // the host map built later.
            hostSystemList = UtilityAction.getInstance().getHostSystemReference(objctContentList);
            hostSystemList = MainAction.getNormalHostSystemList(esx, hostSystemList);

            nfsDsList = getNfsDsListFromObjCont(esx, objctContentList);

            nfsVmList = getNfsVmListFromHostSystem(esx, hostSystemList);
            taskMonitor.update();
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe, "It failed in the getting information of the vCenter server.");
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC, serverInfo);
            nfsDbOne.setLoginSuccess(true);
            nfsDbOne.setNetworkSuccess(false);
            return nfsDbOne;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, "It failed in the getting information of the vCenter server because of unknown error.");
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR, serverInfo);
            nfsDbOne.setLoginSuccess(true);
            nfsDbOne.setNetworkSuccess(false);
            return nfsDbOne;
        }

        List<StorageInformation> storageList = new ArrayList<StorageInformation>();
        EsfInformation esf = null;
        try {
            // The configuration files are read only after vCenter has answered. Unlike the earlier
            // stages, a failure here is rethrown instead of returning a partial result. The
            // wrapped form carries the internal error code, which updateVcpNfsDb treats as fatal
            // for the whole run.
            storageList = StorageFile.readStorageFile();
            esf = EsfFile.readEsfFile();
        } catch (EvcpException ee) {
            //failure : 5900
            cmdLog.warning(methodName, ee);
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            throw ee;
        } catch (Exception e) {
            //failure : 5900
            cmdLog.warning(methodName, e);
            taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "Cannot read configuration file.";
            ee.setLogMessage(logMsg);
            throw ee;
        }

        try {
            // Store for NFS volume information of all ETERNUS.
            List<NasStorageInfoOfEternus> nasStorageInfoList = new ArrayList<NasStorageInfoOfEternus>();

            try {
                // In RMI mode the storages are split into two groups. Those the managing server
                // returns a view for are read over RMI, and the rest are read through MICC. The
                // MICC entries are appended after the RMI entries, so both kinds end up in one
                // list.
                if (esf.isUseRmi()) {
                    List<StorageInformation> esfStorageList = new ArrayList<StorageInformation>();
                    List<StorageInformation> miccStorageList = new ArrayList<StorageInformation>();
                    for (StorageInformation storage : storageList) {
                        StorageSystemView registeredStorage = EsfAction.getInstance().getStorageSystemView(esf, storage);
                        if (null != registeredStorage) {
                            esfStorageList.add(storage);
                        } else {
                            miccStorageList.add(storage);
                        }
                    }

                    nasStorageInfoList = getNasStorageInfoListByRmi(esf, esfStorageList);

                    if (!miccStorageList.isEmpty()) {
                        MainMiccAction mainMiccAction = new MainMiccAction(_vcpPath, taskMonitor);
                        List<NasStorageInfoOfEternus> nfsDetailListByMicc = mainMiccAction.getNasStorageInfoListByMicc(
                                miccStorageList, isManual);

                        for (NasStorageInfoOfEternus nfsDetailByMicc : nfsDetailListByMicc) {
                            nasStorageInfoList.add(nfsDetailByMicc);
                        }
                    }

            }
        } catch (EvcpException e) {
            // If the split or the MICC read throws, every configured storage without an entry yet
            // gets one holding the error code and a view built from the configuration file, so
            // each one is still listed with its error.
            cmdLog.warning(methodName, e);
            taskMonitor.postErrorEvent(e.getMessageCode(), esf);
            DisplayDataConverter display = new DisplayDataConverter();
            for (StorageInformation storage : storageList) {
                    // Storages are matched to existing entries by IP address through each entry's
                    // storage view, so every entry gathered before the exception must carry a
                    // view.
                    boolean isRead = false;
                    for (NasStorageInfoOfEternus readInfo : nasStorageInfoList) {
                        if (storage.getIpAddress().equals(readInfo.getStorageSystemView().getIpAddress())) {
                            isRead = true;
                        }
                    }
                    if (isRead) {
                        continue;
                    }
                    NasStorageInfoOfEternus nasStorageInfo = new NasStorageInfoOfEternus();
                    StorageSystemView storageView = display.createDisplayDataOfStorageSystemView(storage);
                nasStorageInfo.setExitCode(e.getMessageCode());
                nasStorageInfo.setStorageSystemView(storageView);
                nasStorageInfoList.add(nasStorageInfo);
            }
            }

            // Without RMI, every configured storage goes through MICC, and its result replaces the
            // list outright.
            if (!esf.isUseRmi()) {
                MainMiccAction mainMiccAction = new MainMiccAction(_vcpPath, taskMonitor);
                nasStorageInfoList = mainMiccAction.getNasStorageInfoListByMicc(storageList, isManual);
            }

            taskMonitor.update();
            // Conversion into the Map.
            // The key is Datastore(NFS) MOR.
            Map<String, NfsDatastore> nfsDatastoreMap = createNfsDatastoreMap(nfsDsList, nasStorageInfoList);

            // The key is HostSystem MOR.
            Map<String, NfsHostSystem> nfsHostSystemMap = createNfsHostSystemMap(hostSystemList, nfsDatastoreMap);

            // The key is VirtualMachine MOR.
            Map<String, NfsVirtualMachine> nfsVirtualMachineMap = createNfsVirtualMachineMap(nfsDatastoreMap, nfsVmList);
            // The view map is built from every storage entry, including those holding an error
            // code, so storages that failed still appear in it.
            Map<String, StorageSystemView> storageMap = createStorageViewMap(nasStorageInfoList);

            // This runs after the VM map is built because it matches restore entries against the
            // vmdk UUIDs and paths of the disks left after filtering.
            setSingleItemRestoreInfo(nfsVirtualMachineMap);

            nfsDbOne.setNfsDatastoreMap(nfsDatastoreMap);
            nfsDbOne.setNfsHostSystemMap(nfsHostSystemMap);
            nfsDbOne.setNfsVirtualMachineMap(nfsVirtualMachineMap);
            nfsDbOne.setStorageSystemViewMap(storageMap);
        } catch (Exception e) {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "An unforeseen error.";
            ee.setLogMessage(logMsg);
            throw ee;
        } finally {
            String outParam = "serverInfo="
                    + serverInfo;
            cmdLog.end(methodName, outParam);
        }
        return nfsDbOne;
    }

    /**
     * Get NAS basic information list for all ETERNUS.<br>
     *  If getting the information of one storage fails, its entry holds the error code.<br>
     *  The NAS information of other storage are stored.<br>
     * @param esfInfo ESF server information.
     * @param storageList The information of all of ETERNUS.
     * @return NAS basic information list for all ETERNUS.
     */
    private List<NasStorageInfoOfEternus> getNasStorageInfoListByRmi(EsfInformation esfInfo, List<StorageInformation> storageList) {
        MethodName methodName = new MethodName(this.getClass(), "getNasStorageInfoListByRmi");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<NasStorageInfoOfEternus> nasStorageInfoList = new ArrayList<NasStorageInfoOfEternus>();

        // Each storage yields exactly one entry, either successful or carrying an exit code, so
        // the list matches the input in size and order.
        for (StorageInformation storage : storageList) {
            NasStorageInfoOfEternus nasStorageInfo = getNasStorageInfoByRmi(esfInfo, storage);
            nasStorageInfoList.add(nasStorageInfo);
        }

        cmdLog.end(methodName);
        return nasStorageInfoList;
    }

    /**
     * Get NAS basic information list for each ETERNUS.
     * @param esfInfo ESF server information.
     * @param storage information of an ETERNUS
     * @return NAS basic information for each ETERNUS.
     */
    private NasStorageInfoOfEternus getNasStorageInfoByRmi(EsfInformation esfInfo, StorageInformation storage) {
        MethodName methodName = new MethodName(this.getClass(), "getNasStorageInfoByRmi");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        NasStorageInfoOfEternus nasStorageInfo = new NasStorageInfoOfEternus();
        try {
            // A null view means the managing server does not know this storage. The entry then
            // gets exit code 5900 and a view built from the configuration file, with no interfaces
            // or volumes.
            StorageSystemView storageSystemView = EsfAction.getInstance().getStorageSystemView(esfInfo, storage);
            if (null == storageSystemView) {
                nasStorageInfo.setExitCode(5900);
                nasStorageInfo.setStorageSystemView(DisplayDataConverter.getInstance().createDisplayDataOfStorageSystemView(storage));

                cmdLog.end(methodName);
                return nasStorageInfo;
            }

            // A unified storage gets only the view. Its interface and volume lists stay unset, and
            // the registered-in-ESF flag is not set.
            if (storage.getIsUnified()) {
                nasStorageInfo.setStorageSystemView(storageSystemView);

                cmdLog.end(methodName);
                return nasStorageInfo;
            }

            // The entry is filled only after both queries succeed. A failure therefore leaves no
            // partial interface or volume list, only the configuration-file view and the error
            // code.
            List<NasInterface> nasInterfaceList = EsfAction.getInstance().getNasInterface(esfInfo, storage);
            List<NasVolume> nasVolumeList = getNasVolumeList(esfInfo, storage);

            nasStorageInfo.setStorageSystemView(storageSystemView);
            nasStorageInfo.setNasInterfaceList(nasInterfaceList);
            nasStorageInfo.setNasVolumeList(nasVolumeList);
            nasStorageInfo.setRegisteredInEsf(true);
        } catch (EvcpException e) {
            String parameters = "";
            // The log context names both servers only when neither argument is null, and otherwise
            // stays empty.
            if (null != esfInfo && null != storage) {
                parameters = "ETERNUS SF:" + esfInfo.getIpaddr() + "Storage:" + storage.getIpAddress();
            }
            cmdLog.warning(methodName, e, parameters);
            taskMonitor.postErrorEvent(e.getMessageCode(), esfInfo);
            StorageSystemView storageView = DisplayDataConverter.getInstance().createDisplayDataOfStorageSystemView(storage);
            nasStorageInfo.setStorageSystemView(storageView);
            nasStorageInfo.setExitCode(e.getMessageCode());
        } finally {
            cmdLog.end(methodName);
        }
        return nasStorageInfo;
    }

    /**
     * Get NAS volume list for the selected ETERNUS from the managing server(ETERNUS SF).
     * @param esfInfo the managing server of the selected ETERNUS.
     * @param storage Information of the selected ETERNUS.
     * @return NAS information list for the selected ETERNUS.
     * @throws EvcpException If the NAS volume information cannot be get.
     */
    private List<NasVolume> getNasVolumeList(EsfInformation esfInfo, StorageInformation storage) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getNasVolumeList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<NasVolume> nasVolumeList = new ArrayList<NasVolume>();
        try {
           // Volumes come from two pool kinds, TPP and FTRP. Each set is then enriched with its
           // shared folders and disk information before the two are merged.
           List<RegisteredTpp> registeredTppList = EsfAction.getInstance().getRegisteredTppList(esfInfo, storage);
            List<RegisteredFtrp> registeredFtrpList = EsfAction.getInstance().getRegisteredFtrpList(esfInfo, storage); 
            List<NasVolume> tppNasVolume = EsfAction.getInstance().getExistingNasVolumeList(esfInfo, storage, registeredTppList);
            List<NasVolume> ftrpNasVolume = EsfAction.getInstance().getFtrpExistingNasVolumeList(esfInfo, storage, registeredFtrpList);
           
              for (NasVolume oneTpv : tppNasVolume) {
                List<SharedFolder> sharedFolderList = EsfAction.getInstance().getSharedFolderList(esfInfo, storage, oneTpv);
                oneTpv.setSharedFolderList(sharedFolderList);
                // Disk list of the TPP.
                int rgNo = Integer.valueOf(oneTpv.getTpp().getTppNo());
                List<DiskOfStorage> diskList = EsfAction.getInstance().getDiskListOfStorage(esfInfo, storage, rgNo);
                oneTpv.getTpp().setDiskListOfTpp(diskList);
            }
   
         // Shared folders and disk information of the FTRP.
            for (NasVolume oneFtv : ftrpNasVolume) {
            	List<SharedFolder> sharedFolderList = EsfAction.getInstance().getSharedFolderList(esfInfo, storage, oneFtv);
            	oneFtv.setSharedFolderList(sharedFolderList);
            	
            	// A RegisteredFtrp carrying only the pool number is built so that the subpools of
            	// this volume's pool can be queried.
            	RegisteredFtrp ftrp = new RegisteredFtrp();
            	int pool_no = Integer.parseInt(oneFtv.getFtrp().getNo());
            	ftrp.setNumber(pool_no);
            	List<FlexibleTierSubPool> ftspList = EsfAction.getInstance().getFtspList(esfInfo, storage, ftrp);
            	oneFtv.getFtrp().setFtspList(ftspList);

            	// For each subpool, its RAID group information, with the disks attached, is
            	// appended to the volume's RE list. A pool with three subpools therefore adds
            	// three entries.
            	for (FlexibleTierSubPool ftsp : ftspList) {
            		int rgNo = Integer.valueOf(ftsp.getRgNo());
            		LUNInformationOfRaidGroup ftspRg = EsfAction.getInstance().getRaidGrpInfo(esfInfo, storage, rgNo);
            		List<DiskOfStorage> diskList = EsfAction.getInstance().getDiskListOfStorage(esfInfo, storage, rgNo);
            		ftspRg.setDiskListOfRaid(diskList);
            		oneFtv.getReList().add(ftspRg);
            	}
            }
        	
            // TPP volumes come before FTRP volumes in the result. The schedule, snapshots and
            // backup volume are then fetched for every volume of both kinds.
            nasVolumeList.addAll(tppNasVolume);
            nasVolumeList.addAll(ftrpNasVolume);
            for (NasVolume nasVolume : nasVolumeList) {
                BackupSchedule schedule = EsfAction.getInstance().getSchedule(esfInfo, storage, nasVolume);
                List<SnapshotVolume> snapshot = EsfAction.getInstance().getSdvInfo(esfInfo, storage, nasVolume);
                NasBackupVolume nasBackup = EsfAction.getInstance().getNasBackupVolume(esfInfo, storage, nasVolume);
                nasVolume.setBackupVolume(nasBackup);
                nasVolume.setSchedule(schedule);
                nasVolume.setSnapshotVolumeList(snapshot);
            }

        } catch (EvcpException ee) {
            //exception Information.
            cmdLog.warning(methodName, ee);
            throw ee;
        } catch (Exception e) {
            //exception Information.
            cmdLog.warning(methodName, e);
            // Unchecked failures, including the number parsing above, become an internal-error
            // EvcpException, so getNasStorageInfoByRmi can record them as an exit code.
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
        } finally {
            cmdLog.end(methodName);
        }
        return nasVolumeList;
    }

    /**
     * Get VirtualDisk connected to VirtualMachine from HostSystem.
     * @param esx By this instance, VirtualMachine or the information is acquired.
     * @param hostSystemList HostSystem list for which VirtualMachine information is acquired.
     * @return The list of VM(OFF-Line).
     * @throws EvcpException If a virtual machine list acquisition is failed. 
     */
    private Map<String, NfsVirtualMachine> getNfsVmListFromHostSystem(EsxAction esx, List<EsxHostSystemInfo> hostSystemList)
             throws EvcpException {
         MethodName methodName = new MethodName(this.getClass(), "getNfsVmListFromHostSystem");
         CommandLogManager cmdLog = CommandLogManager.getInstance();
         cmdLog.start(methodName);

         Map<String, NfsVirtualMachine> nfsVmMap = new HashMap<String, NfsVirtualMachine>();
         List<ManagedObjectReference> vmList = new ArrayList<ManagedObjectReference>();
         try {
             // A failure listing the VMs aborts the whole method with a transport error. Failures
             // for individual VMs below are handled case by case.
             vmList = esx.getVirtualMachineList(hostSystemList);
         } catch (Exception e) {
             cmdLog.warning(methodName, e);
             throw new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
         }

         VirtualMachineAction vmAction = new VirtualMachineAction();
         EsxDisplay esxDisplay = new EsxDisplay();
         for (ManagedObjectReference vm : vmList) {
             // vm is stored in the Map with the VM MOR value as key.
             NfsVirtualMachine nfsVm = new NfsVirtualMachine();
             VirtualMachineConfigSummary vmSummary = new VirtualMachineConfigSummary();
             try {
                // A VM whose summary cannot be read is skipped and does not appear in the map.
                vmSummary = esx.getVirtualMachineConfigSummary(vm);
             } catch (Exception e) {
                 cmdLog.warning(methodName, e);
                 continue;
             }
             nfsVm.setVmMor(vm);
             nfsVm.setName(vmSummary.getName());
             // A VM without an instance UUID or a vmx path is also left out, because it could not
             // be matched later to a datastore or a restore entry.
             if (null == vmSummary.getInstanceUuid() || null == vmSummary.getVmPathName()) {
                 cmdLog.info(methodName, "Cannot get an instanceUuid or a vmPathName of [" + vmSummary.getName() + "].");
                 continue;
             }
             nfsVm.setVmUuid(vmSummary.getInstanceUuid());
             nfsVm.setVmxFilePath(vmSummary.getVmPathName());

             List<VirtualDevice> vDevList = new ArrayList<VirtualDevice>();
             try {
                // Unlike a summary failure, a failure reading devices aborts the whole method, and
                // the VMs already gathered are not returned.
                vDevList = esx.getHardwareDevice(vm);
             } catch (Exception e) {
                 cmdLog.warning(methodName, e);
                 throw new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
             }
             // A null device list keeps the VM with a null disk list. Later steps test for null
             // and skip disk processing for that VM.
             if (null == vDevList) {
                 nfsVm.setNfsVDiskList(null);

                 nfsVmMap.put(vm.getValue(), nfsVm); // Added to the return value.
                 continue;
             }
             List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(vDevList);

             // VirtualDisk of VCP Type.
             List<NfsVirtualDisk> nfsVdiskList = new ArrayList<NfsVirtualDisk>();
             for (VirtualDisk esxVdisk : esxVdList) {
                 NfsVirtualDisk nfsVdisk = new NfsVirtualDisk();

                 nfsVdisk.setVmKey(vm.getValue());
                 nfsVdisk.setName(esxVdisk.getDeviceInfo().getLabel());
                 // Capacity is stored twice: as a display string through convertedUnitKB and as
                 // the raw KB value used for sorting.
                 nfsVdisk.setCapacity(esxDisplay.convertedUnitKB(BigInteger.valueOf(esxVdisk.getCapacityInKB())));
                 nfsVdisk.setCapacitySort(esxVdisk.getCapacityInKB());

                 VirtualDeviceBackingInfo backingInfo = esxVdisk.getBacking();
                 String backingClassName = backingInfo.getClass().getCanonicalName();
                 // Only disks backed by VirtualDiskFlatVer2BackingInfo are kept, and disks with
                 // any other backing are dropped. The class name is compared as text before the
                 // cast is attempted.
                 if (backingClassName.equalsIgnoreCase("com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {
                     try {
                         VirtualDiskFlatVer2BackingInfo dsBackingInfo = (VirtualDiskFlatVer2BackingInfo) backingInfo;
                         // The path and UUID are set only when the backing names a datastore. The
                         // datastore's type is then read and stored in a form such as
                         // NFS(Datastore).
                         if (null != dsBackingInfo.getDatastore()) {
                             nfsVdisk.setVmdkFilePath(dsBackingInfo.getFileName());
                             nfsVdisk.setVmdkUuid(dsBackingInfo.getUuid());
                         }
                         ManagedObjectReference ds = dsBackingInfo.getDatastore();
                        DatastoreSummary dsSummary = UtilityAction.getInstance().getDatastoreSummary(esx, ds);
                        nfsVdisk.setType(dsSummary.getType() + "(" + "Datastore" + ")");
                     } catch (EvcpException ee) {
                         cmdLog.warning(methodName, ee);
                     } catch (ClassCastException cce) {
                         cmdLog.warning(methodName, cce);
                     } catch (Exception e) {
                         cmdLog.warning(methodName, e);
                     }
                     nfsVdiskList.add(nfsVdisk);
                 }
             }
             nfsVm.setNfsVDiskList(nfsVdiskList);

             nfsVmMap.put(vm.getValue(), nfsVm); // Added to the map to return.
         }
         cmdLog.end(methodName);
         return nfsVmMap;
     }

    /**
     * Get the NFS Datastore list.
     * @param esx It is the instance of EsxAction to get the information.
     * @param objctContentList Select Datacenter group ObjectContent from object array group that is taken.
     * @return NFS Datastore list.
     * @throws EvcpException If Datastore of NAS information cannot be get.
     */
    private List<NfsDatastore> getNfsDsListFromObjCont(EsxAction esx, List<ObjectContent> objctContentList)
            throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getNfsDsListFromObjCont");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        List<NfsDatastore> nfsDsList = new ArrayList<NfsDatastore>();
        try {
            // Datastores are found by walking the datacenters in the object contents.
            // UtilityAction.getNfsDatastoreList then turns those references into NfsDatastore
            // entries.
            List<ManagedObjectReference> datacenterList = UtilityAction.getInstance().getDatacenterReference(objctContentList);
            List<ManagedObjectReference> datastoreList = UtilityAction.getInstance().getDatastoreListFromDatacenter(esx,
                    datacenterList);
            // The information of each Datastore is in the list.
            nfsDsList = UtilityAction.getInstance().getNfsDatastoreList(esx, datastoreList);
        } catch (EvcpException ee) {
            throw ee;
        } finally {
            cmdLog.end(methodName);
        }
        return nfsDsList;
    }

    /**
     * Create the Map of the NFS DS whose key is the MOR of the NFS DS.
     * @param nfsDatastoreList The NFS Datastore list.
     * @param nasInfoListOfEternus NAS information list of the entire ETERNUS.
     * @return Map of NFS Datastore.
     */
    private Map<String, NfsDatastore> createNfsDatastoreMap(List<NfsDatastore> nfsDatastoreList,
            List<NasStorageInfoOfEternus> nasInfoListOfEternus) {
        MethodName methodName = new MethodName(this.getClass(), "createNfsDatastoreMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        Map<String, NfsDatastore> nfsDsMap = new HashMap<String, NfsDatastore>();
        EsxDisplay display = new EsxDisplay();
        UtilityAction util = UtilityAction.getInstance();
        for (NfsDatastore nfsDs : nfsDatastoreList) {
            NasStorageInfoOfEternus oneStorage = null;
            try {
                // A datastore whose storage cannot be found is still put in the map under its key,
                // carrying the error code. Later steps treat only -1 as error-free, so this
                // datastore is ignored there.
                oneStorage = getNasStorageInfoOfSelectedNfsDs(nasInfoListOfEternus, nfsDs);
            } catch (EvcpException e) {
                nfsDs.setErrorCode(e.getMessageCode());
                nfsDsMap.put(nfsDs.getDsKey(), nfsDs);
                continue;
            }
            String sharedFolderName = null;
            try {
                // The shared folder name is derived from the datastore's remote path. If that
                // fails, the datastore is left out of the map entirely.
                sharedFolderName = UtilityAction.getInstance().getSharedFolderName(nfsDs.getRemotePath());
            } catch (EvcpException e) {
                cmdLog.warning(methodName, e);
                taskMonitor.postErrorEvent(e.getMessageCode(), oneStorage.getStorageSystemView().getIpAddress());
                continue;
            }

            // Both datastore figures go through convertToKb before being compared with quota
            // values. The converted originals are kept apart so that each quota is compared
            // against the datastore's own figures.
            BigDecimal datastoreCapaBD = util.convertToKb(nfsDs.getCapacity());
            BigDecimal datastoreFreeSpaceBD = util.convertToKb(nfsDs.getFreeCapacity());

            BigDecimal datastoreFreeSpace = datastoreFreeSpaceBD;
            BigDecimal datastoreCapa = datastoreCapaBD;
            // A datastore is stored in the map only when a shared folder on its storage has the
            // matching name. With no match, it is dropped.
            for (NasVolume nasVolume : oneStorage.getNasVolumeList()) {
                for (SharedFolder sharedFolder : nasVolume.getSharedFolderList()) {
                    if (!sharedFolderName.equals(sharedFolder.getName())) {
                        continue;
                    }
                    for (NasQuota quota : oneStorage.getNasQuotaList()) {
                        // Calculate the quota of Shared Folder with the file system Path in NFS DS.
                        if (sharedFolder.getNo() != quota.getShareNo()) {
                            continue;
                        }
                        long usedDiskSpace = quota.getUsedDiskSpace();
                        long limitDiskSpace = quota.getLimitDiskSpace();

                        BigDecimal quotaLimitSpace = BigDecimal.valueOf(limitDiskSpace);
                        // A zero limit leaves the datastore's own free space and capacity in
                        // place.
                        if (quotaLimitSpace.equals(BigDecimal.ZERO)) {
                            break;
                        }
                        BigDecimal quotaFreeSpace = BigDecimal.valueOf(limitDiskSpace - usedDiskSpace);

                        // Each figure becomes the smaller of the datastore value and the quota
                        // value. Example: with datastore free 500 and capacity 1000, and a quota
                        // limit of 800 with 600 used, quota free is 200, so free becomes 200 and
                        // capacity becomes 800.
                        datastoreFreeSpace = (datastoreFreeSpaceBD.compareTo(quotaFreeSpace) < 0)
                                ? datastoreFreeSpaceBD : quotaFreeSpace;
                        datastoreCapa = (datastoreCapaBD.compareTo(quotaLimitSpace) < 0)
                                ? datastoreCapaBD : quotaLimitSpace;
                        break;
                    }

                    // These strings overwrite the datastore's original capacity and free values.
                    // The map therefore holds display values, not the raw figures read from
                    // vCenter.
                    String freeSpace = display.convertedUnitKB(datastoreFreeSpace.toBigInteger());
                    String capacity = display.convertedUnitKB(datastoreCapa.toBigInteger());

                    nfsDs.setSharedFolder(sharedFolder);
                    nfsDs.setCapacity(capacity);
                    nfsDs.setFreeCapacity(freeSpace);

                    // The two-way link lets the pass below find which folders of a volume have a
                    // datastore.
                    sharedFolder.setDatastore(nfsDs);

                    nfsDsMap.put(nfsDs.getDsKey(), nfsDs);

                }
            }
        }

        // Refer to the Shared Folder of NAS, exclude some Shared Folder to which Datastore does not exist yet.
        for (Map.Entry<String, NfsDatastore> nfsDatastore : nfsDsMap.entrySet()) {
            // For each mapped datastore with a folder and a volume, the volume's folder list is
            // pruned. A folder is removed when its linked datastore has a null key, so that
            // datastore-less folders drop out.
            if (null == nfsDatastore.getValue().getSharedFolder()
                    || null == nfsDatastore.getValue().getSharedFolder().getNasVolume()) {
                continue;
            }
            Iterator<SharedFolder> sharedFolderIte = nfsDatastore.getValue().getSharedFolder().getNasVolume()
                    .getSharedFolderList().iterator();
            while (sharedFolderIte.hasNext()) {
                if (null == sharedFolderIte.next().getDatastore().getDsKey()) {
                    sharedFolderIte.remove();
                }
            }
        }
        cmdLog.end(methodName);
        return nfsDsMap;
    }

    /**
     * Get the NAS information of the ETERNUS with the IP address of Remote Host value of NfsVolume.
     * @param nasInfoListOfEternus Store for NFS volume information of all ETERNUS.
     * @param nfsDs NFS Datastore.
     * @return NasStorageInfoOfEternus NAS information.
     * @throws EvcpException When the specified information cannot be get. Error code.
     */
    private NasStorageInfoOfEternus getNasStorageInfoOfSelectedNfsDs(List<NasStorageInfoOfEternus> nasInfoListOfEternus,
            NfsDatastore nfsDs) throws EvcpException {
        boolean isExitError = false;
        // Storages are searched in list order. The first successful one with a NAS interface
        // matching the datastore's remote host is returned.
        for (NasStorageInfoOfEternus nasInfoOfEternus : nasInfoListOfEternus) {
            switch (nasInfoOfEternus.getExitCode()) {
            case 0:
                for (NasInterface nasInterface : nasInfoOfEternus.getNasInterfaceList()) {
                    if (UtilityAction.getInstance().isSameIpAddress(nfsDs.getRemoteHost(), nasInterface)) {
                        return nasInfoOfEternus;
                    }
                }
                break;
            default:
                isExitError = true;
            }
        }
        // When no match was found but some storage failed, the datastore may belong to that
        // storage, so an update error is raised. Otherwise the datastore is reported as not
        // supported.
        if (isExitError) {
            // Some ETERNUS ended with an error.
            throw new EvcpException(CommonConstant.MESSAGE_CODE_UPDATE_ERROR);
        }
        throw new EvcpException(CommonConstant.MESSAGE_CODE_NFS_NOT_SUPPORT);
    }

    /**
     * Create the Map of NfsHostSystem whose key is the MOR of the NfsHostSystem.
     * @param hsInfoMoutDsList The list of host system which has a shared folder mounted as NfsDatastore.
     * @param nfsDsMap Map of NFS DS.
     * @return Map of NfsHostSystem.
     */
    private Map<String, NfsHostSystem> createNfsHostSystemMap(List<EsxHostSystemInfo> hsInfoMoutDsList,
            Map<String, NfsDatastore> nfsDsMap) {
        MethodName methodName = new MethodName(this.getClass(), "createNfsHostSystemMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        Map<String, NfsHostSystem> nfsHsMap = new HashMap<String, NfsHostSystem>();

        // Every host gets an entry, keyed by its host MOR value, even when it has no datastores.
        // Only datastores with error code -1 whose mount list contains the host's name are
        // attached to it.
        for (EsxHostSystemInfo hsInfoMountDs : hsInfoMoutDsList) {
            NfsHostSystem nfsHs = new NfsHostSystem();
            nfsHs.setName(hsInfoMountDs.getHostName());
            for (Map.Entry<String, NfsDatastore> nfsDatastore : nfsDsMap.entrySet()) {
                NfsDatastore nfsDs = nfsDatastore.getValue();
                if (null == nfsDs) {
                    continue;
                }
                if (-1 != nfsDs.getErrorCode()) {
                    continue;
                }
                for (String hostName : nfsDs.getHostMountList()) {
                    if (hostName.equals(hsInfoMountDs.getHostName())) {
                        nfsHs.getDsList().add(nfsDs);
                    }
                }
            }
            nfsHsMap.put(hsInfoMountDs.getHostSystem().getValue(), nfsHs);
        }

        cmdLog.end(methodName);
        return nfsHsMap;
    }

    /**
     * Create the Map of NfsVirtualMachine whose key is the MOR of the NfsVirtualMachine.
     * @param nfsDsMap Map of NFS DS.
     * @param nfsVmMap The Map of NfsVirtualMachine.
     * @return Map of NfsVirtualMachine.
     */
    private Map<String, NfsVirtualMachine> createNfsVirtualMachineMap(Map<String, NfsDatastore> nfsDsMap,
            Map<String, NfsVirtualMachine> nfsVmMap) {
        MethodName methodName = new MethodName(this.getClass(), "createNfsVirtualMachineMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // The VM map passed in is updated in place and then returned.
        for (Map.Entry<String, NfsVirtualMachine> nfsVm : nfsVmMap.entrySet()) {
            // Set the NfsDatastore of the Vmx file of VM.
            try {
                String vmxFilePath = nfsVm.getValue().getVmxFilePath();
                String dsNameStoredVmx = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmxFilePath);
                // A datastore name with no error-free match yields null rather than an exception,
                // so the VM keeps a null datastore. An exception, by contrast, skips this VM's
                // disks entirely.
                NfsDatastore nfsDsStoredVmx = getNfsDatastoreOfFilePath(dsNameStoredVmx, nfsDsMap);
                nfsVm.getValue().setDatastore(nfsDsStoredVmx);
            } catch (EvcpException e) {
                cmdLog.warning(methodName, e);
                continue;
            }

            List<NfsVirtualDisk> nfsVDiskList = nfsVm.getValue().getNfsVDiskList();
            if (null == nfsVDiskList) {
                continue;
            }

            // Set the NfsDatastore of each Vmdk file.
            for (NfsVirtualDisk nfsVDisk : nfsVDiskList) {
                try {
                    String vmdkFilePath = nfsVDisk.getVmdkFilePath();
                    String dsNameStoredVmdk = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmdkFilePath);
                    NfsDatastore nfsDsStoredVmdk = getNfsDatastoreOfFilePath(dsNameStoredVmdk, nfsDsMap);
                    nfsVDisk.setDatastore(nfsDsStoredVmdk);
                } catch (EvcpException e) {
                    cmdLog.warning(methodName, e);
                }
            }

            // Remove the Vmdk whose NfsDatastore cannot be confirmed.
            Iterator<NfsVirtualDisk> nfsVDiskIterator = nfsVDiskList.iterator();
            // Disks on datastores that are not in the map, or that carry an error, are removed
            // here. Only disks on error-free NFS datastores remain.
            while (nfsVDiskIterator.hasNext()) {
                if (null == nfsVDiskIterator.next().getDatastore()) {
                    nfsVDiskIterator.remove();
                }
            }
        }

        cmdLog.end(methodName);
        return nfsVmMap;
    }

    /**
     * Get NfsDatastore of DS name of a file.
     * @param dsNameOfFilePath The Datastore name of the file.
     * @param nfsDsMap The stored NFS Datastore map.
     * @return NFS Datastore.
     */
    private NfsDatastore getNfsDatastoreOfFilePath(String dsNameOfFilePath, Map<String, NfsDatastore> nfsDsMap) {
        // Lookup is by datastore name, not by key. With two entries of the same name, the first
        // met in hash iteration order is returned, and null means no error-free entry matched.
        for (Map.Entry<String, NfsDatastore> nfsDs : nfsDsMap.entrySet()) {
            if (dsNameOfFilePath.equals(nfsDs.getValue().getDsName())) {
                if (-1 == nfsDs.getValue().getErrorCode()) {
                    return nfsDs.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Set SingleItemRestore in the VM(OFF-Line) information, each.
     *
     * @param nfsVirtualMachineMap VM(OFF-Line) information.
     */
    private void setSingleItemRestoreInfo(Map<String, NfsVirtualMachine> nfsVirtualMachineMap) {
        MethodName methodName = new MethodName(this.getClass(), "setSingleItemRestoreInfo");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        try {
            // The restore list is read once and scanned for every VM. If reading it fails, no VM
            // or disk gets restore data.
            List<SingleItemRestore> sirList = UtilityAction.getInstance().getSingleItemRestoreList();
            for (Map.Entry<String, NfsVirtualMachine> nfsVm : nfsVirtualMachineMap.entrySet()) {
                String vmUuid = nfsVm.getValue().getVmUuid();
                for (SingleItemRestore sir : sirList) {
                    // Matching is by instance UUID. A VM that matches several entries keeps the
                    // last one set.
                    if (vmUuid.equals(sir.getVmUuid())) {
                        // There is the information of SingleItemRestore for the objective VM.
                        nfsVm.getValue().setSingleItemRestore(sir);
                        HashMap<String, String[]> singleItemMap = sir.getConnectedVmdks();

                        if (null == nfsVm.getValue().getNfsVDiskList()) {
                            // There is no Vmdk.
                            continue;
                        }
                        List<NfsVirtualDisk> nfsVdiskList = nfsVm.getValue().getNfsVDiskList();
                        for (NfsVirtualDisk nfsVdisk : nfsVdiskList) {
                            // The connected vmdks map is keyed by vmdk UUID and holds the device
                            // name followed by the file path. A disk is flagged only when both
                            // equal its label and vmdk path, for example Hard disk 1 and [ds1]
                            // vm/vm.vmdk.
                            String[] devNameAndFileName = singleItemMap.get(nfsVdisk.getVmdkUuid());

                            if (null == devNameAndFileName || 0 == devNameAndFileName.length) {
                                // The specified Vmdk is not the target of SingleItemRestore.
                                continue;
                            }
                            if (devNameAndFileName[0].equals(nfsVdisk.getName())
                                    && devNameAndFileName[1].equals(nfsVdisk.getVmdkFilePath())) {
                                // Both the device name and the file name match.
                                nfsVdisk.setSingleItemRestore(true);
                            }
                        }
                    }
                }
            }
        } catch (EvcpException e) {
            cmdLog.warning(methodName, e);
        } finally {
            cmdLog.end(methodName);
        }
    }
    
    /**
     * Create a storage map from NasStorageInfoOfEternus list.
     *
     * @param nasStorageInfoList NAS information list of the entire ETERNUS.
     * @return storage map.
     */
    private Map<String, StorageSystemView> createStorageViewMap(List<NasStorageInfoOfEternus> nasStorageInfoList) {
        Map<String, StorageSystemView> storageMap = new HashMap<String, StorageSystemView>();

        for (NasStorageInfoOfEternus nasStorageInfo : nasStorageInfoList) {
            // Entries are keyed by storage IP address. If two entries share an IP, the later one
            // overwrites the earlier.
            storageMap.put(nasStorageInfo.getStorageSystemView().getIpAddress(), nasStorageInfo.getStorageSystemView());
        }
        return storageMap;
    }
}
