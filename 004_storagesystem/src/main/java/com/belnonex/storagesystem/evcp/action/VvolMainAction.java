/*
 * Collects VVOL state from each configured vCenter server into a per-server snapshot of VVOL
 * datastores, host systems, virtual machines with their disks, and storage system views.
 * updateVcpVvolDb runs updateVcpVvolDbOfOneServer for each server, keyed by server IP address. For
 * one server, the steps are: connect, read hosts, VVOL datastores and VMs, read the storage file,
 * check VASA registration, match storage containers to datastores, and query storage details
 * through MICC. The datastore map is built from all of this, and the host and VM maps are built
 * from the datastore map. The task monitor receives progress updates and error events throughout,
 * and the one-server snapshot carries the VASA and error state that the datastore map build reads
 * back.
 */
package com.belnonex.storagesystem.evcp.action;

import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.display.EsxDisplay;
import com.belnonex.storagesystem.evcp.data.CheckVasaResult;
import com.belnonex.storagesystem.evcp.data.StorageContainer;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.StorageSystemView;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBase;
import com.belnonex.storagesystem.evcp.data.VcpVvolDataBaseOfOneServer;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.VvolHostSystem;
import com.belnonex.storagesystem.evcp.data.VvolVirtualDisk;
import com.belnonex.storagesystem.evcp.data.VvolVirtualMachine;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.data.relation.VvolStorageInfoOfEternus;
import com.belnonex.storagesystem.evcp.db.DBTaskManagerMonitor;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.MainMiccAction;
import com.vmware.vim25.DatastoreSummary;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;
import com.vmware.vim25.VirtualDevice;
import com.vmware.vim25.VirtualDeviceBackingInfo;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.VirtualDiskFlatVer2BackingInfo;
import com.vmware.vim25.VirtualMachineConfigSummary;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * get status information and configuration information of Vvol DataStore on vCenter Server.
 */
public class VvolMainAction {
    /** VCP instal path */
    private String _vcpPath = "";

    /** instance of the DB task manager monitor */
    private DBTaskManagerMonitor taskMonitor = new DBTaskManagerMonitor();

    /**
     * Result code from checkVasa meaning no VASA provider is registered; any code other than this
     * and RESULT_ERROR takes the normal container-listing path.
     */
    private static final int RESULT_NOVASA = 2;

    /**
     * Result code from checkVasa meaning the check failed; its error code and message are then
     * copied onto the one-server snapshot.
     */
    private static final int RESULT_ERROR = 1;

    /**
     * constructor
     * 
     * @param vcpInstPath
     *            the install path to VCP
     */
    public VvolMainAction(final String vcpInstPath) {
        this._vcpPath = vcpInstPath;
    }

    /**
     * @param vcpInstPath
     *            the install path to VCP
     * @param taskManagerMonitor
     *            the DB task monitor
     */
    public VvolMainAction(final String vcpInstPath, final DBTaskManagerMonitor taskManagerMonitor) {
        this._vcpPath = vcpInstPath;
        this.taskMonitor = taskManagerMonitor;
    }

    /**
     * get Vvol information from all vCenter Server.
     * 
     * @param serverList
     *            list of vCenter server information(hostname, ipAddress, userId, Password)
     * @return Vvol DB of all vCenter servers
     * @throws EvcpException
     */
    public VcpVvolDataBase updateVcpVvolDb(final List<ServerInformation> serverList,
            final boolean isManual) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "updateVcpVvolDb");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "serverList = " + serverList + ", isManual = " + isManual);

        VcpVvolDataBase vcpVvolDb = new VcpVvolDataBase();

        // Servers are processed in list order, and each successful snapshot is stored under the
        // server's IP address, so two entries with the same IP keep only the later one.
        for (ServerInformation server : serverList) {
            try {
                VcpVvolDataBaseOfOneServer oneDb = updateVcpVvolDbOfOneServer(server, isManual);
                vcpVvolDb.putDbMap(server.getIpAddress(), oneDb);
                this.taskMonitor.update();
            } catch (EvcpException ee) {
                // An internal-error code stops the whole run: the monitor is ended with an error
                // and the exception is rethrown, so servers after this one are not processed.
                if (ee.getMessageCode() == CommonConstant.MESSAGE_CODE_INTERNAL_ERROR) {
                    cmdLog.warning(methodName, ee,
                            new Object[] { "Vvol DB was not able to be renewed. vCenter Server : ", server });
                    this.taskMonitor.errorEnd("5900");
                    throw ee;
                }
                // Any other EvcpException code is reported as an error event for this server only,
                // and the loop moves on; this server then has no entry in the returned database.
                this.taskMonitor.postErrorEvent(ee.getMessageCode(), server);
                cmdLog.warning(methodName, ee, new Object[]{});
            } catch (Exception e) {
                cmdLog.warning(methodName, e,
                        new Object[] { "VvolDB was not able to be renewed. vCenter Server : ", server });
                this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, server);
                EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
                String logMsg = "An unforeseen error."; //$NON-NLS-1$
                ee.setLogMessage(logMsg);
                throw ee;
            } finally {
                cmdLog.end(methodName);
            }

        }
        cmdLog.end(methodName);

        return vcpVvolDb;
    }

    /**
     * get Vvol information from the vCenter server.
     * 
     * @param serverInfo
     *            vCenter Server information(hostname, ipAddress, userId, Password)
     * @return Vvol DB of the vCenter server
     * @throws EvcpException
     */
    public VcpVvolDataBaseOfOneServer updateVcpVvolDbOfOneServer(final ServerInformation serverInfo,
            final boolean isManual) throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "updateVcpVvolDbOfOneServer");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "serverInfo=" + serverInfo + ", isManual = " + isManual);

        VcpVvolDataBaseOfOneServer vvolDbOne = new VcpVvolDataBaseOfOneServer();

        List<ObjectContent> objctContentList = new ArrayList<ObjectContent>();
        List<EsxHostSystemInfo> hostSystemList = new ArrayList<EsxHostSystemInfo>();
        List<VvolDatastore> vvolDsList = new ArrayList<VvolDatastore>();
        Map<String, VvolVirtualMachine> vvolVmList = new HashMap<String, VvolVirtualMachine>();

        EsxAction esx;

        // Creating EsxAction opens the vCenter connection; if it fails, the snapshot is returned
        // at once with only the login and network flags set and no maps.
        try {
            esx = new EsxAction(serverInfo.getIpAddress());
            vvolDbOne.setLoginSuccess(true);
            vvolDbOne.setNetworkSuccess(true);
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[] { "It failed in the connection of the vCenter server." });
            this.taskMonitor.postErrorEvent(ee.getMessageCode(), serverInfo);
            this.taskMonitor.update();
            if (ee.getMessageCode() == CommonConstant.MESSAGE_CODE_DATASTORE_NOT_EXISTS) {
                // this case is auth error
                vvolDbOne.setLoginSuccess(false);
                vvolDbOne.setNetworkSuccess(true);
                return vvolDbOne;
            }
            // Any other connection error code is treated as a network failure, so both flags are
            // false.
            vvolDbOne.setLoginSuccess(false);
            vvolDbOne.setNetworkSuccess(false);
            return vvolDbOne;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] { "It failed in the connection of the vCenter server." });
            this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            this.taskMonitor.update();
            this.taskMonitor.update();
            vvolDbOne.setLoginSuccess(false);
            vvolDbOne.setNetworkSuccess(false);
            return vvolDbOne;
        }

        // These calls depend on each other in this order: the object content feeds the host
        // lookup, the host list is filtered to normal hosts, and both are used to find existing
        // VVOL datastores and the VMs on those hosts.
        try {
            objctContentList = UtilityAction.getInstance().getObjectContent(esx);
            hostSystemList = UtilityAction.getInstance().getHostSystemReference(objctContentList);
            hostSystemList = MainAction.getNormalHostSystemList(esx, hostSystemList);
            vvolDsList = UtilityAction.getInstance().getExistingVvolDatastore(esx, objctContentList);
            vvolVmList = getvvolVmListFromHostSystem(esx, hostSystemList);
            this.taskMonitor.update();
        } catch (NullPointerException npe) {
            cmdLog.warning(methodName, npe, new Object[] { "It failed in the getting information of the vCenter server." });
            this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_NOT_ACQUIRED_VC, serverInfo);
            vvolDbOne.setLoginSuccess(true);
            vvolDbOne.setNetworkSuccess(false);
            return vvolDbOne;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] { "It failed in the getting information of the vCenter server because of unknown error." });
            this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR, serverInfo);
            vvolDbOne.setLoginSuccess(true);
            vvolDbOne.setNetworkSuccess(false);
            return vvolDbOne;
        }

        List<StorageInformation> storageList = new ArrayList<StorageInformation>();
        // The container list stays empty unless the VASA check succeeds and listing works, so the
        // matching step below then does nothing.
        List<StorageContainer> storageContainerList = new ArrayList<StorageContainer>();
        EdmsAction edms = EdmsAction.getInstance();
        CheckVasaResult vasaResult = new CheckVasaResult();

        // Unlike the vCenter steps, failing to read the storage file is fatal and throws, so the
        // caller's handling applies.
        try {
            storageList = StorageFile.readStorageFile();
        } catch (EvcpException ee) {
            cmdLog.warning(methodName, ee, new Object[] {});
            this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            throw ee;
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            this.taskMonitor.postErrorEvent(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR, serverInfo);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "Cannot read configuration file."; //$NON-NLS-1$
            ee.setLogMessage(logMsg);
            throw ee;
        }

        vasaResult = edms.checkVasa();
        // The three outcomes are exclusive: no VASA clears the registered flag, an error records
        // code and message, and only the remaining case lists storage containers.
        if (vasaResult.getResultCode() == RESULT_NOVASA) {
            vvolDbOne.setRegisteredVASA(false);
        } else if (vasaResult.getResultCode() == RESULT_ERROR) {
            vvolDbOne.setErrorCode(vasaResult.getErrorCode());
            vvolDbOne.setMessage(vasaResult.getMessage());
        } else {
            List<StorageInformationEntity> storageEntityList = new ArrayList<StorageInformationEntity>();
            // Each configured storage is wrapped as an entity before the container list is
            // requested.
            for (StorageInformation storage : storageList) {
                StorageInformationEntity storageEntity = new StorageInformationEntity(storage);
                storageEntityList.add(storageEntity);
            }
            try {
                storageContainerList = edms.getStorageContaierList(storageEntityList);
            } catch (EvcpException e) {
                cmdLog.warning(methodName, e, new Object[] {});
                // The fixed code 9204 is stored with the exception text; createVvolDatastoreMap
                // later copies both onto every datastore because the message is no longer null.
                vvolDbOne.setErrorCode(9204);
                vvolDbOne.setMessage(e.getMessage());
            }
        }

        if (!UtilityAction.isEmptyList(storageContainerList)) {
            // Every datastore is compared with every container without stopping at the first hit,
            // so if several containers match, the last one in the list is kept.
            for (VvolDatastore vvolDs : vvolDsList) {
                for (StorageContainer storageContainer : storageContainerList) {
                    // convert the datastore SC ID ("vvol:...") to the storage container ID form ("naa." without '-')
                    String vvolSCID = vvolDs.getSC_ID().replaceAll("vvol:", "naa.").replace("-", "");
                    if (vvolSCID.equals(storageContainer.getScId())) {
                        vvolDs.setStorageContainer(storageContainer);
                    }
                }
            }
        }

        try {
            List<VvolStorageInfoOfEternus> vvolStorageInfoList = new ArrayList<VvolStorageInfoOfEternus>();
            // MICC is queried with the configured storages and the VVOL datastores, and isManual
            // is passed along, using the same install path and task monitor as this instance.
            MainMiccAction mainMiccAction = new MainMiccAction(this._vcpPath, this.taskMonitor);
            vvolStorageInfoList = mainMiccAction.getVvolStorageInfoListByMicc(storageList, vvolDsList, isManual);
            this.taskMonitor.update();

            // The datastore map must be built first, because the host and VM maps take their
            // datastore objects from it.
            Map<String, VvolDatastore> VvolDatastoreMap = createVvolDatastoreMap(vvolDsList, vvolStorageInfoList,
                    vvolDbOne);
            Map<String, VvolHostSystem> vvolHostSystemMap = createVvolHostSystemMap(hostSystemList, VvolDatastoreMap);
            Map<String, VvolVirtualMachine> vvolVirtualMachineMap = createVvolVirtualMachineMap(VvolDatastoreMap,
                    vvolVmList);
            // Storage views come straight from the MICC results, keyed by storage IP, whether or
            // not a given query exited with an error.
            Map<String, StorageSystemView> storageMap = createStorageViewMap(vvolStorageInfoList);

            vvolDbOne.setVvolDatastoreMap(VvolDatastoreMap);
            vvolDbOne.setVvolHostSystemMap(vvolHostSystemMap);
            vvolDbOne.setVvolVirtualMachineMap(vvolVirtualMachineMap);
            vvolDbOne.setStorageSystemViewMap(storageMap);
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
            String logMsg = "An unforeseen error."; //$NON-NLS-1$
            ee.setLogMessage(logMsg);
            throw ee;
        } finally {
            String outParam = "serverInfo=" + serverInfo;
            cmdLog.end(methodName, outParam);
        }
        return vvolDbOne;
    }

    /**
     * create map of vvolVMachine from host system
     * @param esx
     *            vCenter server connection
     * @param hostSystemList
     *            list of ESX host systems
     * @return map of vvolVM
     * @throws EvcpException
     */
    private Map<String, VvolVirtualMachine> getvvolVmListFromHostSystem(final EsxAction esx,
    		final List<EsxHostSystemInfo> hostSystemList)
    		throws EvcpException {
        MethodName methodName = new MethodName(this.getClass(), "getvvolVmListFromHostSystem");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        Map<String, VvolVirtualMachine> vvolVmMap = new HashMap<String, VvolVirtualMachine>();
        List<ManagedObjectReference> vmList = new ArrayList<ManagedObjectReference>();

        // Failing to list VMs for the hosts is fatal for this server and is rethrown as a
        // transport error.
        try {
            vmList = esx.getVirtualMachineList(hostSystemList);
        } catch (Exception e) {
            cmdLog.warning(methodName, e, new Object[] {});
            throw new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
        }

        VirtualMachineAction vmAction = new VirtualMachineAction();
        EsxDisplay esxDisplay = new EsxDisplay();

        // The result map is keyed by the VM's managed object reference value, which is also copied
        // into each disk as its VM key.
        for (ManagedObjectReference vm : vmList) {
        	VvolVirtualMachine vvolVm = new VvolVirtualMachine();
            VirtualMachineConfigSummary vmSummary = new VirtualMachineConfigSummary();

            // A VM whose summary cannot be read is skipped and does not appear in the map.
            try {
                vmSummary = esx.getVirtualMachineConfigSummary(vm);
            } catch (Exception e) {
                cmdLog.warning(methodName, e, new Object[] {});
                continue;
            }
            vvolVm.setVmMor(vm);
            vvolVm.setName(vmSummary.getName());

            // A VM without both an instance UUID and a .vmx path is also left out, because
            // createVvolVirtualMachineMap resolves its datastore from that path.
            if (null != vmSummary.getInstanceUuid() && null != vmSummary.getVmPathName()) {
                vvolVm.setVmUuid(vmSummary.getInstanceUuid());
                vvolVm.setVmxFilePath(vmSummary.getVmPathName());
            } else {
                cmdLog.info(
                        methodName,
                        "Cannot get an instanceUuid or a vmPathName" + " of [" + vmSummary.getName() + "].");
                continue;
            }

            List<VirtualDevice> vDevList = new ArrayList<VirtualDevice>();
            // Unlike a summary failure, failing to read one VM's hardware devices aborts the whole
            // method.
            try {
            	vDevList = esx.getHardwareDevice(vm);
            } catch (Exception e) {
            	cmdLog.warning(methodName, e, new Object[] {});
            	throw new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_TRANSPORT_ERROR);
            }

            // A null device list keeps the VM with a null disk list, and
            // createVvolVirtualMachineMap then resolves only the VM's own datastore.
            if(null == vDevList) {
            	vvolVm.setVvolVDiskList(null);
            	vvolVmMap.put(vm.getValue(), vvolVm);
            	continue;
            }

            List<VirtualDisk> esxVdList = vmAction.getVirtualDiskList(vDevList);

            List<VvolVirtualDisk> vvolVdiskList = new ArrayList<VvolVirtualDisk>();

        	for(VirtualDisk esxVdisk : esxVdList) {
        		VvolVirtualDisk vvolVdisk = new VvolVirtualDisk();

        		vvolVdisk.setVmKey(vm.getValue());
        		vvolVdisk.setName(esxVdisk.getDeviceInfo().getLabel());
        		// The capacity is stored twice: as a converted display string and as the raw KB
        		// value for sorting.
        		vvolVdisk.setCapacity(esxDisplay.convertedUnitKB(BigInteger.valueOf(esxVdisk.getCapacityInKB())));
        		vvolVdisk.setCapacitySort(esxVdisk.getCapacityInKB());

        		VirtualDeviceBackingInfo backingInfo = esxVdisk.getBacking();
        		String backingClassName = backingInfo.getClass().getCanonicalName();

        		// Only disks whose backing class name is exactly the flat version-2 backing are
        		// kept; disks with any other backing are dropped from the list.
        		if(backingClassName.equalsIgnoreCase("com.vmware.vim25.VirtualDiskFlatVer2BackingInfo")) {
        			try {
        				VirtualDiskFlatVer2BackingInfo dsBackingInfo = (VirtualDiskFlatVer2BackingInfo)backingInfo;
        				// File path, UUID and volume number are set only when the backing names a
        				// datastore; otherwise the disk keeps just its name and capacity.
        				if (null != dsBackingInfo.getDatastore()) {
        					vvolVdisk.setVmdkFilePath(dsBackingInfo.getFileName());
        					vvolVdisk.setVmdkUuid(dsBackingInfo.getUuid());
        					String backingObjectId = dsBackingInfo.getBackingObjectId();
        					if(null != backingObjectId && !backingObjectId.isEmpty()) {
        						// Characters 28 to 31 of the backing object ID are parsed as
        						// hexadecimal and stored in decimal; for example, "00ff" there
        						// gives "255". A shorter ID or non-hex text throws, which is
        						// caught below.
        						vvolVdisk.setVolNo(Integer.toString(Integer.parseInt(backingObjectId.substring(28, 32), 16)));
        					}
        				}

        				ManagedObjectReference ds = dsBackingInfo.getDatastore();
        				DatastoreSummary dsSummary = UtilityAction.getInstance().getDatastoreSummary(esx, ds);
        				// For example, a summary type "X" gives the disk type "X(Datastore)".
        				vvolVdisk.setType(dsSummary.getType() + "(" + "Datastore" + ")");

        			} catch (EvcpException ee) {
        				cmdLog.warning(methodName, ee, new Object[] {});
        			} catch (ClassCastException cce) {
        				cmdLog.warning(methodName, cce, new Object[] {});
        			} catch (Exception e) {
        				cmdLog.warning(methodName, e, new Object[] {});
        			}

        			vvolVdiskList.add(vvolVdisk);
        		}
        	}

        	vvolVm.setVvolVDiskList(vvolVdiskList);

        	vvolVmMap.put(vm.getValue(), vvolVm);
        }

        cmdLog.end(methodName);

        return vvolVmMap;
    }

   /**
     * create Map of Vvol datastore from List<VvolDatastore>.
     * 
     * @param vvolDatastoreList
     *            Vvol datastore List
     * @return Map<String, VvolDatastore>
     *            dsKey, Vvol datastore Map
     */
    private Map<String, VvolDatastore> createVvolDatastoreMap(
            final List<VvolDatastore> vvolDatastoreList,
            final List<VvolStorageInfoOfEternus> vvolInfoListOfEternus, final VcpVvolDataBaseOfOneServer vvolDbOne) {
        MethodName methodName = new MethodName(this.getClass(), "createVvolDatastoreMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        Map<String, VvolDatastore> vvolDsMap = new HashMap<String, VvolDatastore>();

        // Checks run in a fixed order, and the first that applies sets the code and message and
        // stores the datastore: VASA not registered, a server-level error message, storage not
        // registered, no matched container, then the storage lookup. Every datastore ends up in
        // the map, and a later duplicate dsKey replaces an earlier one.
        for (VvolDatastore vvolDs : vvolDatastoreList) {
            if (!vvolDbOne.isRegisteredVASA()) {
                vvolDs.setErrorCode(9100);
                vvolDs.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_VP_NOT_REGISTERED));
                vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
                continue;
            }
            // A non-null message on the snapshot comes from the VASA check error or the container
            // listing failure.
            if (vvolDbOne.getMessage() != null) {
                vvolDs.setMessage(vvolDbOne.getMessage());
                vvolDs.setErrorCode(vvolDbOne.getErrorCode());
                vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
                continue;
            }
            if (!vvolDs.isRegisteredStorage()) {
                vvolDs.setErrorCode(1019);
                vvolDs.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED));
                vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
                continue;
            }
            if (vvolDs.getStorageContainer() == null) {
                vvolDs.setErrorCode(9002);
                vvolDs.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_CONTAINER_NOT_SUPPORT));
                vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
                continue;
            }

            VvolStorageInfoOfEternus oneStorage;
            try {
                // Reached only when a container is set, which the lookup needs for the storage IP
                // address.
                oneStorage = getVvolStorageInfoOfSelectedVvolDs(vvolInfoListOfEternus, vvolDs);
            } catch (EvcpException e) {
                vvolDs.setErrorCode(e.getMessageCode());
                vvolDs.setMessage(Message.getMessageText(e.getMessageCode()));
                vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
                continue;
            }
            // On success the datastore gets the storage system view and the container gets the
            // FTRP list chosen by this datastore's key.
            vvolDs.setStorageSystemView(oneStorage.getStorageSystemView());
            vvolDs.getStorageContainer().setFtrp(oneStorage.getFtrpListInfo(vvolDs.getDsKey()));
            vvolDsMap.put(vvolDs.getDsKey(), vvolDs);
        }
        cmdLog.end(methodName);
        return vvolDsMap;
    }

    /**
     * Returns the first result with exit code 0 whose storage IP matches the datastore's container
     * IP. If there is no match, it throws an update error when any result had a non-zero exit
     * code, even one for another storage; otherwise, including for an empty list, it throws
     * not-registered-or-supported.
     */
    private VvolStorageInfoOfEternus getVvolStorageInfoOfSelectedVvolDs(
            final List<VvolStorageInfoOfEternus> vvolInfoListOfEternus, final VvolDatastore vvolDs)
            throws EvcpException {
        boolean isExitError = false;
        for (VvolStorageInfoOfEternus vvolInfoOfEternus : vvolInfoListOfEternus) {
            if (vvolInfoOfEternus.getExitCode() != 0) {
                isExitError = true;
            } else if (vvolDs.getStorageContainer().getStorageIpAddress()
                    .equals(vvolInfoOfEternus.getStorageSystemView().getIpAddress())) {
                return vvolInfoOfEternus;
            }
        }
        if (isExitError) {
            throw new EvcpException(CommonConstant.MESSAGE_CODE_UPDATE_ERROR);
        } else {
            throw new EvcpException(CommonConstant.MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED);
        }
    }

    /**
     * create Map of Vvol host system from List<EsxHostSystemInfo> and Map<String, VvolDatastore>
     * 
     * @param hsInfoMoutDsList
     *            list of EsxHostSystemInfo
     * @param vvolDsMap
     *            Vvol datastore Map
     * @return map of VvolHostSystem with the host system key as key
     */
    private Map<String, VvolHostSystem> createVvolHostSystemMap(
            final List<EsxHostSystemInfo> hsInfoMoutDsList,
            final Map<String, VvolDatastore> vvolDsMap) {
        MethodName methodName = new MethodName(this.getClass(), "createNfsHostSystemMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        Map<String, VvolHostSystem> vvolHsMap = new HashMap<String, VvolHostSystem>();

        // Each host gets every datastore whose mount list names this host, compared by host name;
        // a name listed twice adds the datastore twice. Hosts are keyed by their host system
        // reference value, and a host with no VVOL mounts is kept with an empty list.
        for (EsxHostSystemInfo hsInfoMountDs : hsInfoMoutDsList) {
            VvolHostSystem vvolHs = new VvolHostSystem();
            vvolHs.setName(hsInfoMountDs.getHostName());
            for (Map.Entry<String, VvolDatastore> dsEntry : vvolDsMap.entrySet()) {
                VvolDatastore vvolDs = dsEntry.getValue();
                if (null == vvolDs) {
                    continue;
                }
                for (String hostName : vvolDs.getHostMountList()) {
                    if (hostName.equals(hsInfoMountDs.getHostName())) {
                        vvolHs.getDsList().add(vvolDs);
                    }
                }
            }
            vvolHsMap.put(hsInfoMountDs.getHostSystem().getValue(), vvolHs);
        }
        cmdLog.end(methodName);
        return vvolHsMap;
    }

    /**
     * set the datastores of the virtual machines and their virtual disks.
     * 
     * @param vvolDsMap
     *            Vvol datastore Map
     * @param vvolVmMap
     *            Vvol virtual machine Map
     * @return Map<String, VvolVirtualMachine>
     *            the given virtual machine Map
     */
    private Map<String, VvolVirtualMachine> createVvolVirtualMachineMap(
            final Map<String, VvolDatastore> vvolDsMap, final Map<String, VvolVirtualMachine> vvolVmMap) {
        MethodName methodName = new MethodName(this.getClass(), "createVvolVirtualMachineMap");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        // The given VM map is updated in place and returned. An EvcpException while resolving the
        // .vmx datastore skips that VM's disks entirely, so they are neither resolved nor pruned.
        for(Map.Entry<String, VvolVirtualMachine> vvolVm : vvolVmMap.entrySet()) {
           	try {
	            String vmxFilePath = vvolVm.getValue().getVmxFilePath();
	            String dsNameStoredVmx = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmxFilePath);
	            // The datastore is null when the name does not match any VVOL datastore in the
	            // map.
	            VvolDatastore vvolDsStoredVmx = getVvolDatastoreOfFilePath(dsNameStoredVmx, vvolDsMap);
	            vvolVm.getValue().setDatastore(vvolDsStoredVmx);
        	} catch (EvcpException e) {
        		cmdLog.warning(methodName, e, new Object[] {});
        		continue;
        	}

           	List<VvolVirtualDisk> vvolVDiskList = vvolVm.getValue().getVvolVDiskList();
           	if(null == vvolVDiskList) {
           		continue;
           	}

           	for(VvolVirtualDisk vvolVDisk : vvolVDiskList) {
	        	try {
	        		String vmdkFilePath = vvolVDisk.getVmdkFilePath();
	        		String dsNameStoredVmdk = UtilityAction.getInstance().getDatastoreNameOfFilePath(vmdkFilePath);
	        		VvolDatastore vvolDsStoredVmdk = getVvolDatastoreOfFilePath(dsNameStoredVmdk, vvolDsMap);
	        		vvolVDisk.setDatastore(vvolDsStoredVmdk);
	        	} catch (EvcpException e) {
	        		cmdLog.warning(methodName, e, new Object[] {});
	        	}
           	}

           	// Disks whose datastore did not resolve are removed, so each remaining disk lies on a
           	// VVOL datastore from the map; a disk whose lookup threw is removed too, unless its
           	// datastore was already set.
           	for (Iterator<VvolVirtualDisk> vvolVDiskIterator = vvolVDiskList.iterator(); vvolVDiskIterator.hasNext(); ) {
           		if (null == vvolVDiskIterator.next().getDatastore()) {
           			vvolVDiskIterator.remove();
                }
            }
        }

        cmdLog.end(methodName);

        return vvolVmMap;
    }

    /**
     * get Vvol datastore of a file path.
     * 
     * @param dsNameOfFilePath
     *            datastore name taken from a file path
     * @return VvolDatastore
     */
    private VvolDatastore getVvolDatastoreOfFilePath(final String dsNameOfFilePath, final Map<String, VvolDatastore> vvolDsMap) {
        // A linear scan by datastore name, not by key; with duplicate names, the first entry in
        // HashMap iteration order wins, and no match returns null.
        for(Map.Entry<String, VvolDatastore> vvolDs : vvolDsMap.entrySet()) {
            if (dsNameOfFilePath.equals(vvolDs.getValue().getDsName())) {
                return vvolDs.getValue();
            }
        }
        return null;
    }

    /**
     * create StorageView Map.
     *
     * @param vvolStorageInfoList
     *            Vvol storage information list
     * @return Map<String, StorageSystemView>
     */
    private Map<String, StorageSystemView> createStorageViewMap(
            final List<VvolStorageInfoOfEternus> vvolStorageInfoList) {
        Map<String, StorageSystemView> storageMap = new HashMap<String, StorageSystemView>();
        // Keyed by storage IP address, so a later result for the same IP replaces an earlier one.
        for (VvolStorageInfoOfEternus vvolStorageInfo : vvolStorageInfoList) {
            storageMap.put(vvolStorageInfo.getStorageSystemView().getIpAddress(),
                    vvolStorageInfo.getStorageSystemView());
        }

        return storageMap;
    }
}
