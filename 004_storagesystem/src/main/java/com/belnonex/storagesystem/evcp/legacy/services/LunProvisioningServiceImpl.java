/*
 * Serves storage provisioning requests that act on vCenter hosts and clusters. It lists registered
 * storage systems, finds host-to-storage paths and reports RAID group and thin pool resources. It
 * creates volumes on one storage or on a paired storage cluster and maps them to hosts, and it
 * creates NFS and VVOL datastores with optional schedules and backups. Public methods start and
 * end a CommandLogManager span, open a Micc session per storage through MiccAction and hand device
 * and vCenter work to singleton action classes. Failures come back as a message or code on the
 * returned object instead of being thrown. In cluster mode, storage list index 0 is the primary
 * and index 1 the pair.
 */
package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.evcp.EvcpException;
import com.belnonex.storagesystem.evcp.action.EdmsAction;
import com.belnonex.storagesystem.evcp.action.EsxAction;
import com.belnonex.storagesystem.evcp.action.LunProvisioningAction;
import com.belnonex.storagesystem.evcp.action.NasBackupAction;
import com.belnonex.storagesystem.evcp.action.ScheduleAction;
import com.belnonex.storagesystem.evcp.action.TaskManagerAction;
import com.belnonex.storagesystem.evcp.action.UtilityAction;
import com.belnonex.storagesystem.evcp.cli.ShowTfoGroupsData;
import com.belnonex.storagesystem.evcp.data.BackupSchedule;
import com.belnonex.storagesystem.evcp.data.CheckEsfResult;
import com.belnonex.storagesystem.evcp.data.CheckLunParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckNasVolumeParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckSharedFolderResult;
import com.belnonex.storagesystem.evcp.data.CheckVasaResult;
import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.ConnectedPaths;
import com.belnonex.storagesystem.evcp.data.ConnectedPathsParameter;
import com.belnonex.storagesystem.evcp.data.ConnectedPortAndHba;
import com.belnonex.storagesystem.evcp.data.CreateFolderResult;
import com.belnonex.storagesystem.evcp.data.CreateLunStatus;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateLunsResult;
import com.belnonex.storagesystem.evcp.data.CreateNasBackupVolResult;
import com.belnonex.storagesystem.evcp.data.CreateNasVolResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateScheduleResult;
import com.belnonex.storagesystem.evcp.data.CreateVvolDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.CreatedLUN;
import com.belnonex.storagesystem.evcp.data.EsfInformation;
import com.belnonex.storagesystem.evcp.data.ExistingBackup;
import com.belnonex.storagesystem.evcp.data.ExistingNasVolList;
import com.belnonex.storagesystem.evcp.data.ExistingSchedule;
import com.belnonex.storagesystem.evcp.data.NasBackupVolume;
import com.belnonex.storagesystem.evcp.data.NasIfCollection;
import com.belnonex.storagesystem.evcp.data.NasInterface;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.NfsDatastore;
import com.belnonex.storagesystem.evcp.data.RaidTppCreatedLUN;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredRaidGroup;
import com.belnonex.storagesystem.evcp.data.RegisteredResource;
import com.belnonex.storagesystem.evcp.data.RegisteredStorage;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.ScheduleResult;
import com.belnonex.storagesystem.evcp.data.SharedFolder;
import com.belnonex.storagesystem.evcp.data.SnapshotVolume;
import com.belnonex.storagesystem.evcp.data.StorageContainer;
import com.belnonex.storagesystem.evcp.data.StorageContainers;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.VvolDatastore;
import com.belnonex.storagesystem.evcp.data.file.ResourceInformation;
import com.belnonex.storagesystem.evcp.data.file.ServerInformation;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.data.relation.EsxHostSystemInfo;
import com.belnonex.storagesystem.evcp.fileio.Crypt;
import com.belnonex.storagesystem.evcp.fileio.ResourceFile;
import com.belnonex.storagesystem.evcp.fileio.StorageFile;
import com.belnonex.storagesystem.evcp.log.CommandLogManager;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.micc.DisplayDataConverter;
import com.belnonex.storagesystem.evcp.micc.MiccAction;
import com.belnonex.storagesystem.evcp.utils.SortListUtil;
import com.belnonex.storagesystem.micc.Micc;
import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.data.TPP;
import com.belnonex.storagesystem.micc.data.VolumeDetail;
import com.vmware.vim25.HostHostBusAdapter;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.ObjectContent;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import com.belnonex.storagesystem.evcp.CommonConstant;

/**
 * Implement for LunProvisioning service.
 */
public class LunProvisioningServiceImpl implements LunProvisioningService
{
    /**
     * Task type id used when createNfsDatastore and createVvolDatastore open their vCenter task
     * through TaskManagerAction, so both kinds of datastore creation share this one id.
     */
    private static final String TASK_TYPE_ID_CREATE_DATASTORE = "create_datastore_lun";
    /**
     * Event ids posted to that task as each stage finishes. Preparation is posted once the target
     * is found and the session is ready, then NAS volume, shared folder, schedule and NAS backup
     * volume creation follow in that order.
     */
    private static final String EVENT_TYPE_ID_PREPARATION = "preparation_completion";
    private static final String EVENT_TYPE_ID_CREATE_NASVOLUME = "create_nasvolume";
    private static final String EVENT_TYPE_ID_CREATE_SHAREDFOLDER = "create_sharedfolder";
    private static final String EVENT_TYPE_ID_CREATE_NASBACKUP = "create_nasbackupvolume";
    private static final String EVENT_TYPE_ID_CREATE_SCHEDULE = "create_schedule";
    /**
     * Result codes written to result objects: 0 for success and 1 for error. Code 2 is returned by
     * checkLunParameter when the start host LUN is already mapped, and getStorageContainerList
     * reads it back from the VASA check as no provider registered.
     */
    private static final int RESULT_ERROR = 1;
    private static final int RESULT_SUCCESS = 0;
    private static final int RESULT_NOVASA = 2;

    /**
     * Reports whether the ESF file can be read. readEsfFile's return value is discarded, so
     * success only means the call did not throw. An EvcpException gives code 1 and its user
     * message. Any other exception sets only the internal-error message and leaves the result code
     * as the CheckEsfResult constructor set it.
     */
    @Override
    public CheckEsfResult checkEsf()
    {
        MethodName methodName = new MethodName(getClass(), "checkEsf");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);

        CheckEsfResult retResult = new CheckEsfResult();

        try
        {
            UtilityAction.getInstance().readEsfFile();

            retResult.setResultCode(RESULT_SUCCESS);
        }
        catch (EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retResult.setResultCode(RESULT_ERROR);
            retResult.setMessage(ee.getStxeMessage());
            return retResult;
        }
        catch (Exception e)
        {
            cmdLog.warning(methodName, e);
            retResult.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retResult;
        }
        finally
        {
            // Runs on the normal path and on both early returns, so the log start always gets a
            // matching end.
            cmdLog.end(methodName);
        }
        return retResult;
    }

    /**
     * Builds the storage list shown to the user. When NFS or VVOL creation is requested and the
     * target is a cluster, it first fails if the cluster is missing or has no hosts. It then reads
     * the registered storages, keeps those suited to the requested creation, probes each for its
     * storage cluster license and TFO groups, sorts them by name and links TFO partners. An
     * EvcpException becomes a null list with that exception's message; any other exception uses
     * message 2006.
     */
    @Override
    public RegisteredStorage getRegisteredStorageList(boolean isCreateNfs, boolean isCreateVvol,String ipAddr, String resourceType,String resourceValue)
    {
    	MethodName methodName = new MethodName(getClass(), "getRegisteredStorageList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName,"isCreateNfs="+isCreateNfs+", isCreateVvol="+isCreateVvol);

        Micc micc = null;
        try
        {
        	//for Check the resource type
        	if (isCreateNfs  || isCreateVvol)
        	{
        		ManagedObjectReference selectedObjMor = null;
                List<ManagedObjectReference> hostList= new ArrayList<ManagedObjectReference> ();
                EsxAction esx= new EsxAction(ipAddr);
        		List<ObjectContent> objContentList=UtilityAction.getInstance().getObjectContent(esx);
    			// Only the cluster case is validated. A HostSystem target or any other resource
    			// type passes without a lookup, and hostList is filled only to test that the
    			// cluster has members.
    			if("ClusterComputeResource".equals(resourceType))
                {
    				 selectedObjMor = UtilityAction.getInstance().getMorOfCluster(objContentList,resourceValue);	
                     if (null == selectedObjMor)
                     {
                     	EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
                     	ee.setLogMessage("Selected object resourceType: [ "+resourceType+" ], resourceValue: [ "+resourceValue+"] is not exist.");
                         throw ee;
                     }
                     
                     hostList.addAll(UtilityAction.getInstance().getMorListOfHostFromCluster(selectedObjMor,esx));
  
                     // A cluster that exists but has no member hosts cannot take a datastore, so
                     // it is rejected here before any storage is contacted.
                     if(hostList.isEmpty())
                     {
                     	EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_NOT_EXISTS);
                     	ee.setLogMessage("Can't find hosts in current cluster, resourceType: [ "+resourceType+" ], resourceValue: [ "+resourceValue+"].");
                         throw ee;
                     }
                }
        	}

        	// getSupportStorageList opens and closes its own device session per storage, so
        	// storages that fail its probe are dropped before the loop below connects to the rest
        	// again.
        	List<StorageInformation> reStorageList= StorageFile.readStorageFile();
        	reStorageList = getSupportStorageList(reStorageList, isCreateNfs, isCreateVvol);
        	List<StorageInformationEntity> reStorageEntityList = new ArrayList<StorageInformationEntity>();
        	
        	MiccAction miccAction = new MiccAction();
        	StorageInformationEntity storageEntity = null;
            for(StorageInformation storageInfo : reStorageList)
            {
            	// The entity is created before the session opens, so a storage whose license or
            	// TFO query fails is still listed, only without cluster data.
            	storageEntity = new StorageInformationEntity(storageInfo);
            	try
            	{
                	micc = miccAction.createMiccInstance(storageInfo);
                	
                	String storageClusterLicense = miccAction.getStorageClusterStatus(micc);
            		storageEntity.setStorageClusterEnable(storageClusterLicense);
            		
                	// Only the exact string "Enable" triggers the TFO group query. The TFO list is
                	// set only when non-empty, so isStorageClusterDisable sees either null or a
                	// populated list.
                	if(storageClusterLicense.equals("Enable"))
                	{
                		List<ShowTfoGroupsData> TFOGroupList = miccAction.getTFOGroupsInformation(micc);
                		if(TFOGroupList != null && !TFOGroupList.isEmpty()) 
                		{
                			storageEntity.setTFOGroupsList(TFOGroupList);
                		}
                	}
                }
                catch(Exception e)
                {
                    // A failure on one storage is logged and swallowed so the remaining storages
                    // are still probed.
                    cmdLog.warning(methodName, e);
                }
                finally
                {
                	// The entity is added whether or not the probe succeeded, and the SSH session
                	// is ended inside the loop so sessions do not pile up across storages.
                	reStorageEntityList.add(storageEntity);
                	if (micc != null)
                    {
                        micc.getDevice().endSSH();
                    }
                }
            }
            
            // Sorts ascending by the value getName returns, giving a fixed display order before
            // pairing, which then changes these same entity objects in place.
            SortListUtil<StorageInformationEntity> sortUtil = new SortListUtil<StorageInformationEntity>();
        	sortUtil.sort(reStorageEntityList, "getName", "asc");

            RegisteredStorage reRegisteredStorage = new RegisteredStorage(reStorageEntityList, null);
            
            // Besides returning the flag, this fills each entity's pair box id list, so it has to
            // run on the final list held by the RegisteredStorage.
            boolean isStorageClusterDisable = isStorageClusterDisable(reRegisteredStorage);
            reRegisteredStorage.setStorageClusterDisable(isStorageClusterDisable);


            return reRegisteredStorage;
        }
        catch(EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            return new RegisteredStorage(null, ee.getStxeMessage());
        }
        catch(Exception e)
        {
            String msg= Message.getMessageText(2006);
            cmdLog.warning(methodName, e, msg);
            return new RegisteredStorage(null, msg);
        }
        finally
        {
            cmdLog.end(methodName);
        }
    }

    /**
     * Connects to vCenter with the stored account for vcsIpAddr and gathers the selected hosts
     * with their HBAs and iSCSI managers. It reads the connection parameters of one or two
     * storages and asks LunProvisioningAction to match them into ConnectedPath entries. If the
     * connection fails, the result has no server. Later failures still return the server copy
     * along with the error message.
     */
    @Override
    public ConnectedPaths getConnectedPathList(String vcsIpAddr, String resourceType,
                                            String resourceValue, List<StorageInformationEntity> storageList)
    {
        MethodName methodName = new MethodName(getClass(), "getConnectedPathList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "vcsIpAddr="+vcsIpAddr+ ", resourceType="+resourceType+ ", resourceValue="+resourceValue+ ", storageList="+storageList;
        cmdLog.start(methodName, inParam);

        EsxAction esx = new EsxAction();
        ServerInformation server = null;
        try
        {
            // Nothing is open yet if the account lookup or connection fails, so these returns
            // leave directly without the cleanup in the later finally block.
            server = UtilityAction.getInstance().getvCenterServerAccount(vcsIpAddr);
            esx.connectVCS(server);    
        }
        catch(EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            return new ConnectedPaths(null, null, ee.getStxeMessage());
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            return new ConnectedPaths(null, null, Message.getMessageText(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR));
        }
        
        // Encrypt password
        Crypt crypt = new Crypt();
        // This copy of the account carries the password in encrypted form, and it is this copy,
        // not server, that goes into each ConnectedPaths returned from here on.
        ServerInformation tempServer = new ServerInformation();
        tempServer.setPassword(crypt.encrypt(server.getPassword()));
        tempServer.setAccount(server.getAccount());
        tempServer.setIpAddress(server.getIpAddress());
        tempServer.setVcGuid(server.getVcGuid());

        Micc micc = null;
        Micc pairMicc = null;
        try
        {
            List<ObjectContent> objContentList = esx.getObjectContent();
            List<EsxHostSystemInfo> selectedHostList = esx.getMorListOfHost(resourceType, resourceValue, objContentList);

            // HBAs and iSCSI managers are kept in maps keyed by a String per selected host;
            // createConnectedPathList combines them with the storage parameters read below.
            Map<String,List<HostHostBusAdapter>> hbaMap = LunProvisioningAction.getInstance().getHbaOfFcIscsiMap(esx, selectedHostList);

            Map<String,ManagedObjectReference> iscsiMgrMap = LunProvisioningAction.getInstance().getIscsiMgrMap(esx, selectedHostList);

            MiccAction miccAction = new MiccAction();

            // The first storage is always read. An empty list throws here and ends in the generic
            // catch with the disk internal-error message.
            StorageInformation storage = storageList.get(0);
            StorageInformation pairStorage =null;

            micc = miccAction.createMiccInstance(storage);
            ConnectedPathsParameter param = LunProvisioningAction.getInstance().getConnectedPathListParameter(storageList.get(0), miccAction, micc);
            
            ConnectedPathsParameter pairParam = null;
            // Exactly two entries means a storage cluster pair. With one entry pairParam stays
            // null, and entries beyond the second are ignored.
            if(storageList.size() == 2)
            {
                pairStorage = storageList.get(1);
                pairMicc = miccAction.createMiccInstance(pairStorage);
                pairParam = LunProvisioningAction.getInstance().getConnectedPathListParameter(storageList.get(1), miccAction, pairMicc);
            }
            
            List<ConnectedPath> reList = LunProvisioningAction.getInstance().createConnectedPathList(
                                                selectedHostList, hbaMap, esx, iscsiMgrMap, param, pairParam);

            return new ConnectedPaths(reList, tempServer, null);
        }
        catch(EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            return new ConnectedPaths(null, tempServer, ee.getStxeMessage());
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            return new ConnectedPaths(null, tempServer, Message.getMessageText(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR));
        }
        finally
        {
            // Both device sessions and the vCenter connection are closed on each exit from this
            // block, including the error returns.
            if (micc != null)
            {
                micc.getDevice().endSSH();
            }

            if (pairMicc != null)
            {
                pairMicc.getDevice().endSSH();
            }

            esx.disconnectVCS();

            cmdLog.end(methodName);
        }
    }

    /**
     * Gathers the registered RAID groups and thin pools with their capacities for the primary and,
     * optionally, the pair storage, together with an encryption flag and the first free host LUN
     * number. In cluster mode, encryption counts as on only if both storages have the license on.
     * Both storages must also report the same first free host LUN, or the call fails with message
     * code 2016. Example: selected LUN groups using host LUNs 0 to 2 on the primary but only 0 to
     * 1 on the pair give 3 and 2, which differ.
     */
    @Override
    public RegisteredResource getRegisteredResource(List<StorageInformationEntity> storageList, List<ConnectedPath> selectedPathList, boolean isStorageCluster)
    {
        MethodName methodName = new MethodName(getClass(), "getRegisteredResource");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "storageList="+storageList + ", selectedPathList="+selectedPathList + ",isStorageCluster="+isStorageCluster);

        RegisteredResource reResource = new RegisteredResource();

        Micc micc = null;
        Micc pairMicc = null;

        try
        {
            StorageInformation storage = storageList.get(0);
            StorageInformation pairStorage = null;

            // With isStorageCluster set, the list must hold at least two entries, and index 1 is
            // taken as the pair.
            if(isStorageCluster)
            {
                pairStorage = storageList.get(1);
            }

            MiccAction miccAction = new MiccAction();

            micc = miccAction.createMiccInstance(storage);
            /*get storage 1 resource*/
            reResource = getReResource(reResource, storage, micc, false);

            /*get encryption detail of storage 1*/
            EncryptionDetail enc = miccAction.getEncryptionDetail(micc);
            // Encryption counts only when a detail exists and its license equals
            // EncryptionLicense.ON; a null detail or a null license means off.
            boolean isEnc = (enc != null && enc.getEncryptionLicense() != null && enc.getEncryptionLicense().equals(EncryptionLicense.ON));

            /*get the start hoslun of storage */
            int startHostLuns = getStartHostLuns(micc, selectedPathList, storage.getIpAddress());
            
            /*if cluster storage*/
            if(isStorageCluster && pairStorage != null)
            {
                pairMicc = miccAction.createMiccInstance(pairStorage);
                /*get storage 2 resource*/
                reResource = getReResource(reResource, pairStorage, pairMicc, true);
                EncryptionDetail pairEnc = miccAction.getEncryptionDetail(pairMicc);
                boolean isPairEnc = (pairEnc != null && pairEnc.getEncryptionLicense() != null && pairEnc.getEncryptionLicense().equals(EncryptionLicense.ON));

                isEnc = (isPairEnc && isEnc);
                
                /*get start hoslun of pair*/
                int pairStartHostLuns = getStartHostLuns(pairMicc, selectedPathList, pairStorage.getIpAddress());
                // The start numbers must match because mappingPath takes the start host LUN from
                // getCreatedLun for both the primary and the pair storage.
                if(startHostLuns != pairStartHostLuns)
                {
                    EvcpException evcpE = new EvcpException(2016);
                    evcpE.setLogMessage("The number of luns in storage and pair storage  is not equal.");
                    throw evcpE;
                }
            }
            
            // These values are written only on success. On error the result keeps whatever
            // getReResource already filled, plus the error message.
            reResource.setEncryptionMode(isEnc);
            reResource.setStartHostLuns(startHostLuns);
            
            return reResource;
        }
        catch(EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            reResource.setErrorMessage(ee.getStxeMessage());
            return reResource;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            reResource.setErrorMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR));
            return reResource;
        }
        finally
        {
            // Both sessions are closed whatever the outcome, and the log end records the resource
            // being returned.
            if (micc != null)
            {
                micc.getDevice().endSSH();
            }

            if (pairMicc != null)
            {
                pairMicc.getDevice().endSSH();
            }
            cmdLog.end(methodName, reResource);
        }
    }

    /**
     * Checks a requested creation against each storage in turn and stops at the first problem. It
     * returns code 1 when a one-volume request's name already exists as a volume alias, and code 2
     * when the requested start host LUN is already mapped in a selected LUN group of that storage.
     * Code 0 is set only after all storages pass, and an exception sets only the error message.
     * Example: start host LUN 4, with a selected group already mapping host LUN 4, returns 2.
     */
    @Override
    public CheckLunParameterResult checkLunParameter(CreateLunsParameter param)
    {
        MethodName methodName = new MethodName(getClass(), "checkLunParameter");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "param="+param);

        CheckLunParameterResult result = new CheckLunParameterResult();
        Micc micc = null;

        // micc is declared outside the loop; each pass's finally block ends the session of the
        // storage just checked.
        for(StorageInformation storage : param.getStorageList())
        {
            try
            {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);

                CreatedLUN lun = param.getCreatedLun();

                // Name clashes are checked only for single-volume requests, comparing the LUN name
                // exactly with each existing volume's alias.
                if(lun.isOneVolume())
                {
                    List<VolumeDetail> regVolList = miccAction.getVolumeList(micc);
                    String inputName = lun.getLunName();

                    for(VolumeDetail regVol : regVolList)
                    {
                        if(inputName.equals(regVol.getAliasName()))
                        {
                            result.setResultCode(RESULT_ERROR);
                            return result;
                        }
                    }
                }

                ConnectedPaths paths = param.getConnectedPaths();

                // LUN groups come only from paths with host affinity that name this storage's IP
                // or no IP at all. getLunNoMapList turns the device's affinity mappings into one
                // host-LUN-keyed map per group.
                List<Integer> lgNoList = getLunGroupNoListFromPathList(paths.getConnectedPathList(), storage.getIpAddress());
                List<AffinityGroupLunMapping> mappingList = miccAction.getAffinityMappingAll(micc);
                List<Map<Integer,Integer>> lunMapList = LunProvisioningAction.getInstance().getLunNoMapList(lgNoList, mappingList);

                for(Map<Integer,Integer> lunMap : lunMapList)
                {
                    if(lunMap.containsKey(lun.getStartHostLuns()))
                    {
                        result.setResultCode(RESULT_NOVASA);
                        return result;
                    }
                }
            }
            catch(EvcpException ee)
            {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                result.setErrorMessage(ee.getStxeMessage());
                return result;
            }
            catch(Exception e)
            {
                cmdLog.warning(methodName, e);
                EvcpException evcpe = new EvcpException(e, CommonConstant.MESSAGE_CODE_DISK_INTERNAL_ERROR);
                result.setErrorMessage(evcpe.getStxeMessage());
                return result;
            }
            finally
            {
                if (micc != null)
                {
                    micc.getDevice().endSSH();
                }
                // Runs on every loop pass, so a two-storage check logs one end entry per storage.
                cmdLog.end(methodName, "result="+result);
            }
        }

        result.setResultCode(RESULT_SUCCESS);
        return result;
    }

    /**
     * Creates the requested volumes on storage 1 and maps them to the selected paths. In storage
     * cluster mode it repeats this on storage 2 and sets a TFO pair for each mapped host, then
     * creates datastores through storage 1. In cluster mode each stage is checked, and a failure
     * stops the run with status filled for both sides. Outside cluster mode, volume and mapping
     * failures are recorded but the run still goes on to datastore creation. Exceptions become
     * error statuses through updateAllErrorResult.
     */
    @Override
    public CreateLunsResult createLUN(CreateLunsParameter param)
    {
        MethodName methodName = new MethodName(getClass(), "createLUN");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "param="+param);

        // Reorders storages, created LUNs and paths so that index 0, getCreatedLun and
        // getConnectedPaths all refer to the same storage before any of them is used.
        sortCreateLunsParameter(param);

        Micc micc = null;
        Micc pairMicc = null;

        CreateLunsResult result = new CreateLunsResult();                                               //for storage1
        CreateLunsResult pairResult = new CreateLunsResult();                                           //for storage2

        try                                                                                             //create lun
        {
            CreatedLUN createLun = param.getCreatedLun();
            // Type and size text are set on result first so they are present even if a later step
            // fails. Example: size 100 with unit "GB" becomes Size.valueOf("100GB"), which
            // convertSize renders as "100.00 " followed by the unit's text.
            result.setType(convertVolumeType(createLun.getType()));
            long size = createLun.getLunSize();
            String sizeUnit = createLun.getSizeUnit();
            result.setSize(convertSize(Size.valueOf(String.valueOf(size)+sizeUnit)));

            //Create LUN on storage1
            MiccAction miccAction = new MiccAction();
            micc = miccAction.createMiccInstance(param.getStorageList().get(0));

            // The name check runs before createVolume, so an exception from it reaches the outer
            // catch before anything is created.
            LunProvisioningAction.getInstance().checkResourceName(createLun, micc);
            LunProvisioningAction.getInstance().createVolume(micc, createLun, result);
            /*check create result of storage1*/
            boolean isRError = false;                                                                   //is create lun error
            if (param.isStorageClusterFlag())
            {
                // Any volume with a positive create result fails the whole cluster operation.
                // setErrorResult then fills the pair side through createErrorResult with code "-"
                // and copies all path entries.
                isRError = isCreateVolResultError(result);
                if (isRError)
                {
                    setErrorResult(result, param);
                    return result;
                }
            }

            // Mapping on both storages uses the start host LUN of getCreatedLun, which is why
            // getRegisteredResource insists on equal start numbers.
            mappingPath(micc, param, result, false);
            if (param.isStorageClusterFlag())                                                           //check host mapping result
            {
                isRError = isMappingResultError(result);
                if (isRError)
                {
                    setErrorResult(result, param);
                    return result;
                }
                //create LUN on storage2    
                CreatedLUN pairCreateLun = param.getPairCreatedLun();
                // Only after storage 1 is created and mapped does storage 2 get its own
                // CreatedLUN, which is checked, created and mapped the same way.
                pairMicc = miccAction.createMiccInstance(param.getStorageList().get(1));

                LunProvisioningAction.getInstance().checkResourceName(pairCreateLun, pairMicc);
                LunProvisioningAction.getInstance().createVolume(pairMicc, pairCreateLun, pairResult);
                /*check create result of storage2*/
                isRError = isCreateVolResultError(pairResult);
                if (isRError)
                {
                    // Pair status -1 fills the pair lists but leaves each LUN's error code as
                    // creation or mapping set it.
                    setPairResult(param, result, pairResult, -1, "-");
                    return result;
                }

                mappingPath(pairMicc, param, pairResult, true);

                isRError = isMappingResultError(pairResult);
                if(isRError)
                {
                    setPairResult(param, result,pairResult, -1,"-");
                    return result;
                }
                
                //create pair
                try
                {
                    // The pair is set from storage 2's side, once per host number found in its
                    // mapped paths, using the first port seen for that host.
                    Map<Integer,String> hostPortMap = new HashMap<Integer,String>();
                    hostPortMap = getHostPortMap(pairResult.getPathStatusList());
                    for(Integer hostNo : hostPortMap.keySet())
                    {
                        miccAction.setTFOPair(pairMicc, hostPortMap.get(hostNo), hostNo, null); //stg2 pair to stg1
                    }
                    setPairResult(param, result, pairResult, 0, "-");
                }
                catch(ETLException e)
                {
                    // A failed pair marks every LUN on both sides with pair status 1 and the
                    // ETLException's message code. Other exception types from setTFOPair reach the
                    // outer catch instead.
                    String logMsg = "Failed to set pair, messageCode=["+e.getMessageCode()+"]";
                    cmdLog.warning(methodName, e, logMsg);
                    setPairResult(param, result, pairResult, 1, e.getMessageCode());
                    return result;
                }
            }

            //create datastore
            LunProvisioningAction.getInstance().createDatastores(param, result, micc);

            //if storage cluster, 
            //the info of storage1 and storage2 should match on datastore name and error code
            if (param.isStorageClusterFlag())
            {   
                // Datastores are created only through storage 1, so each pair entry copies the
                // datastore result and error code of the primary entry at the same index. The pair
                // list must be at least as long as the primary list.
                List<CreateLunStatus> lunStsList = result.getLunStatusList();
                List<CreateLunStatus> pairLunStsList = result.getPairLunStatusList();
                for (int i = 0; i < lunStsList.size(); i++)
                {
                    CreateLunStatus lunStatus = lunStsList.get(i);
                    CreateLunStatus pairLunStatus = pairLunStsList.get(i);
                    pairLunStatus.setResultDatastore(lunStatus.getResultDatastore());
                    pairLunStatus.setErrorCode(lunStatus.getErrorCode());
                }
            }

            // Only the first refresh flag comes from the parameter; the other arguments are fixed
            // for this call.
            UtilityAction.getInstance().refreshDb(param.isRefreshFlag(), false, false, true);
            return result;
        }
        catch(EvcpException ee)
        {
            // updateAllErrorResult looks at what was already recorded to decide which side gets
            // error entries.
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            updateAllErrorResult(param, ee, result);
            return result;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            updateAllErrorResult(param, new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR), result);
            return result;
        }
        finally
        {
            // Both sessions are closed on every exit, including the returns from a failed stage.
            if (micc != null)
            {
                micc.getDevice().endSSH();
            }

            if (pairMicc != null)
            {
                pairMicc.getDevice().endSSH();
            }
            cmdLog.end(methodName, "result="+result);
        }
    }

    /**
     * Used when storage 1 fails in cluster mode. It fills the pair LUN list from createErrorResult
     * with code "-" and rebuilds both path status lists from the parameter's ConnectedPortAndHba
     * objects. Because updateMappingResult marks those same objects in place, mapping results
     * already written stay visible. The primary list set here replaces whatever mapping had
     * appended.
     */
    private void setErrorResult(CreateLunsResult result, CreateLunsParameter param)
    {
        CreatedLUN pairCreateLun = param.getPairCreatedLun();
        List<CreateLunStatus> resultPairLunList = LunProvisioningAction.getInstance().createErrorResult(pairCreateLun, "-");
        result.setPairLunStatusList(resultPairLunList);

        List<ConnectedPortAndHba> pathStsList = new ArrayList<ConnectedPortAndHba>();
            for (ConnectedPath conPath : param.getConnectedPaths().getConnectedPathList())
        {
            pathStsList.addAll(conPath.getConnectedPortAndHbaList());
        }
        result.setPathStatusList(pathStsList);

        List<ConnectedPortAndHba> pairPathStsList = new ArrayList<ConnectedPortAndHba>();
        for (ConnectedPath conPath : param.getPairConnectedPaths().getConnectedPathList())
        {
            pairPathStsList.addAll(conPath.getConnectedPortAndHbaList());
        }
        result.setPairPathStatusList(pairPathStsList);//pair path status list
    }

    /**
     * Returns true when any LUN status has a positive create result. Zero, negative values and an
     * empty list count as no error. Example: results [0, 2, 0] give true.
     */
    private boolean isCreateVolResultError(CreateLunsResult result)
    {
        List<CreateLunStatus> lunStsList = result.getLunStatusList();
        boolean isError = false;
        for (CreateLunStatus lunSts : lunStsList)
        {
            if (lunSts.getResultCreateLun() > 0)
            {
                isError = true;
            }
        }

        return isError;
    }

    /**
     * Applies the same rule to mapping results: true only if some entry is positive, so the -1
     * that mappingPath writes when addVolumeToAG returns null, and 0, are not errors.
     */
    private boolean isMappingResultError(CreateLunsResult result)
    {
        List<ConnectedPortAndHba> pathStsList = result.getPathStatusList();
        boolean isError = false;
        for (ConnectedPortAndHba connectedPortAndHba : pathStsList)
        {
            if (connectedPortAndHba.getResultMapping() > 0)
            {
                isError = true;
            }
        }

        return isError;
    }

    /**
     * Acts only in cluster mode. It splits the connected paths by pair flag into primary and pair
     * ConnectedPaths, with the pair set sharing the same server account. If the first primary path
     * names a different IP than storage 0, it swaps the two storages and the two CreatedLUNs so
     * that index 0 matches the primary paths. Example: storages [B, A] with primary paths on A
     * become [A, B]. Needs two StorageInformationEntity entries and at least one non-pair path.
     */
    private void sortCreateLunsParameter(CreateLunsParameter param)
    {
        if(!param.isStorageClusterFlag())
        {
            return;
        }

        List<StorageInformationEntity> storageList = new ArrayList<StorageInformationEntity>();
        StorageInformationEntity tempStorage1 = (StorageInformationEntity) param.getStorageList().get(0);
        StorageInformationEntity tempStorage2 = (StorageInformationEntity) param.getStorageList().get(1);

        List<ConnectedPath> pathList = new ArrayList<ConnectedPath>();
        List<ConnectedPath> pairPathList = new ArrayList<ConnectedPath>();
        ConnectedPaths connPaths = param.getConnectedPaths();
        ConnectedPaths pairConnPaths = new ConnectedPaths();
        pairConnPaths.setServer(connPaths.getServer());

        for(ConnectedPath connectedPath : param.getConnectedPathList())
        {
            if(connectedPath.isPairFlag())
            {
                pairPathList.add(connectedPath);
            }
            else
            {
                pathList.add(connectedPath);
            }
        }

        // Only the first non-pair path is compared, so all non-pair paths are taken to lead to the
        // same storage.
        if(!pathList.get(0).getStorageIpAddress().equals(tempStorage1.getIpAddress()))
        {
            storageList.add(tempStorage2);
            storageList.add(tempStorage1);
            param.setStorageList(storageList);

            CreatedLUN createLunSwap = param.getCreatedLun();
            param.setCreatedLun(param.getPairCreatedLun());
            param.setPairCreatedLun(createLunSwap);
        }
        // The original ConnectedPaths object is reused and from here on holds only the non-pair
        // paths.
        connPaths.setConnectedPathList(pathList);
        pairConnPaths.setConnectedPathList(pairPathList);

        param.setConnectedPaths(connPaths);
        param.setPairConnectedPaths(pairConnPaths);
    }

    /**
     * Copies storage 2's LUN statuses into result as the pair list, rebuilds the pair path list
     * from the parameter's pair paths and writes the pair status to every LUN on both sides. Error
     * codes are overwritten only when the status is not -1. Example: status 0 with "-" marks all
     * LUNs paired and resets their codes to "-"; status 1 with a message code puts that code on
     * every LUN.
     */
    private void setPairResult(CreateLunsParameter param, CreateLunsResult result, CreateLunsResult pairResult, int setPairStatus, String errorCode)
    {
        result.setPairLunStatusList(pairResult.getLunStatusList());

        List<ConnectedPortAndHba> pairPathStsList = new ArrayList<ConnectedPortAndHba>();
        for (ConnectedPath conPath : param.getPairConnectedPaths().getConnectedPathList())
        {
            pairPathStsList.addAll(conPath.getConnectedPortAndHbaList());
        }
        result.setPairPathStatusList(pairPathStsList);//pair path status list

        for(CreateLunStatus lunResult : result.getLunStatusList())
        {
            lunResult.setResultPair(setPairStatus);// reult pair of storage1
            if(setPairStatus != -1)// result pair is -1 means it doesnot need to set pair success or failed
            {
                lunResult.setErrorCode(errorCode);
            }
        }

        for(CreateLunStatus lunResult : result.getPairLunStatusList())
        {
            lunResult.setResultPair(setPairStatus);// reult pair of storage2
            if(setPairStatus != -1)
            {
                lunResult.setErrorCode(errorCode);
            }
        }
    }

    /**
     * Maps each non-negative host number to the first port id seen for it and skips negative host
     * numbers. Example: entries (3,"A"), (3,"B"), (-1,"C") give {3="A"}. It is a HashMap, so
     * iteration order is unspecified and the setTFOPair calls follow no fixed host order.
     */
    private Map<Integer, String> getHostPortMap(List<ConnectedPortAndHba> pathStsList)
    {
        Map<Integer,String> hostPortMap = new HashMap<Integer,String>();
        for (ConnectedPortAndHba connectedPortAndHba : pathStsList)
        {
            int hostNo = connectedPortAndHba.getHostNo();

            if(hostNo >= 0)
            {
                if(!hostPortMap.containsKey(hostNo))
                {
                    hostPortMap.put(hostNo, connectedPortAndHba.getPortId());
                }
            }
        }

        return hostPortMap;
    }

    /**
     * Maps 0, 1 and 2 to "Standard", "SDV" and "TPV"; any other value gives "-".
     */
    private String convertVolumeType(int volumeType)
    {
        String volType = "-";

        if(volumeType == 0)
        {
            volType = "Standard";
        }
        else if(volumeType == 1)
        {
            volType = "SDV";
        }
        else if(volumeType == 2)
        {
            volType = "TPV";
        }

        return volType;
    }

    /**
     * Reads the resources registered for this storage and splits them into RAID and TPP entries.
     * It queries the device only for the kinds present and keeps only the registered entries found
     * on the device. isPair selects the primary or the pair fields of the same RegisteredResource,
     * so a cluster call fills both halves of one object.
     */
    private RegisteredResource getReResource(RegisteredResource reResource, StorageInformation storage, Micc micc, boolean isPair) throws EvcpException
    {
        List<ResourceInformation> resourceList = ResourceFile.readResourceFile(storage);
        List<ResourceInformation> raidResourceList = new ArrayList<ResourceInformation>();
        List<ResourceInformation> tppResourceList = new ArrayList<ResourceInformation>();

        distributeResource(resourceList, raidResourceList, tppResourceList);

        MiccAction miccAction = new MiccAction();
        /*if the resource type is raid*/
        List<RaidGroup> raidList = new ArrayList<RaidGroup>();
        // When nothing of a kind is registered, the device is not queried; the empty list then
        // matches nothing.
        if (!raidResourceList.isEmpty())
        {
            raidList = miccAction.getRaidGroupList(micc);
        } 
        /*if the resource type is tpp*/
        List<TPP> tppList = new ArrayList<TPP>();
        if (!tppResourceList.isEmpty())
        {
            tppList = miccAction.getTPPList(micc);
        }

        List<RegisteredRaidGroup> reRaidList = getRegisteredRaidList(raidResourceList, raidList);
        List<RegisteredTpp> reTppList = getRegisteredTppList(tppResourceList, tppList);

        if(!isPair)
        {
            reResource.setStorageName(storage.getName());
            reResource.setIpAddress(storage.getIpAddress());
            reResource.setRaidList(reRaidList);
            reResource.setTppList(reTppList);
        }
        else
        {
            reResource.setPairStorageName(storage.getName());
            reResource.setPairIpAddress(storage.getIpAddress());
            reResource.setPairRaidList(reRaidList);
            reResource.setPairTppList(reTppList);
        }

        return reResource;
    }

    /**
     * Returns the lowest host LUN number from 0 to 1023 that none of this storage's selected LUN
     * groups uses. It returns 0 when no LUN group applies, when every number is taken or when the
     * device query fails, so a 0 alone does not tell these cases apart. Example: groups using
     * {0,1,2} and {0,3} give 4.
     */
    private int getStartHostLuns(Micc micc, List<ConnectedPath> selectedPathList, String storageIpAddress)
    {
        MethodName methodName = new MethodName(getClass(), "getStartHostLuns");
        CommandLogManager cmdLog = CommandLogManager.getInstance();  
        cmdLog.start(methodName, "selectedPathList="+selectedPathList+",storageIpAddress="+storageIpAddress);

        List<Integer> lgNoList = new ArrayList<Integer>();
        lgNoList = getLunGroupNoListFromPathList(selectedPathList, storageIpAddress);

        if(lgNoList.isEmpty())
        {
            return 0;
        }

        try
        {
            /*get luns of host by lgnulist*/
            MiccAction miccAction = new MiccAction();
            List<AffinityGroupLunMapping> mappingList=miccAction.getAffinityMappingAll(micc);
            List<Map<Integer,Integer>> lunMapList = LunProvisioningAction.getInstance().getLunNoMapList(lgNoList, mappingList);

            /*get the first host lun id not used in any lun group*/
            for(int id = 0; id < 1024; id++)
            {
                // A number counts as free only if it is absent from every group's map, and the
                // first such number is returned.
                boolean findFlag = true;

                for(Map<Integer,Integer> lunMap : lunMapList)
                {
                    if(lunMap.containsKey(id))
                    {
                        findFlag = false;
                        break;
                    }
                }
                if(findFlag)
                {
                    return id;
                }
            }
            return 0;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            return 0;
        }
        finally
        {
            cmdLog.end(methodName);
        }
    }

    /**
     * Collects the LUN group numbers of paths that have host affinity set and either name no
     * storage IP or name this storage's IP. Duplicates are kept, one per matching path.
     */
    private List<Integer> getLunGroupNoListFromPathList(List<ConnectedPath> pathList, String storageIpAddress)
    {
        List<Integer> reList = new ArrayList<Integer>();

        for(ConnectedPath path : pathList)
        {
            if(path.isSettingHostAffinity())
            {
                if(path.getStorageIpAddress() == null)
                {
                    reList.add(path.getLunGroupNo());
                }
                else if(path.getStorageIpAddress() != null && storageIpAddress.equals(path.getStorageIpAddress()))
                {
                    reList.add(path.getLunGroupNo());
                }
            }
        }

        return reList;
    }

    /**
     * Chooses which side gets error entries after an exception in createLUN. If storage 1 already
     * has LUN statuses and the first is not -1, storage 1 is left alone (mode 0) and storage 2 is
     * filled with errors (mode -1). Otherwise storage 1 gets error entries (mode -1), and in
     * cluster mode storage 2 gets entries with no error code (mode 1). Example: an exception
     * before any volume exists leaves the list empty, so the primary side carries the exception's
     * code.
     */
    private void updateAllErrorResult(CreateLunsParameter param, EvcpException ee, CreateLunsResult result)
    {
        List<CreateLunStatus> primaryLunStsList = result.getLunStatusList();
        int mode =0;
        int pair_mode =0;
        if (!primaryLunStsList.isEmpty() && primaryLunStsList.get(0).getResultCreateLun() != -1)
        {
            pair_mode = -1;
        }
        else
        {
            mode = -1;
            pair_mode = 1;
        }

        updateErrorResult(param, ee, mode, result, false);

        if(param.isStorageClusterFlag())
        {
            updateErrorResult(param, ee, pair_mode, result, true);
        }
    }

    /**
     * Adds one LUN status per requested volume, using getCount per RAID or TPP entry, then appends
     * the port and HBA entries of the matching side's paths. Mode -1 sets result 1 and the
     * exception's code on each entry, mode 1 adds entries carrying only the group number, and mode
     * 0 adds no LUN entries. Path entries are appended in every mode. Example: an entry with
     * number 5 and count 3 adds three statuses for group "5".
     */
    private void updateErrorResult(CreateLunsParameter param, EvcpException ee, int mode, CreateLunsResult result, boolean isPair)
    {
        MethodName methodName = new MethodName(getClass(), "updateErrorResult");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "param="+param+", mode="+mode);

        CreatedLUN createLun = isPair ? param.getPairCreatedLun() : param.getCreatedLun();
        List<RaidTppCreatedLUN> raidTppList = createLun.getRaidTppList();    

        int lunIcon = -1;
        boolean isUpdateResultSkip = false;
        if (mode == -1)
        {
            lunIcon = 1;
        }
        else if (mode == 0)
        {
            isUpdateResultSkip = true;
        }    

        for(RaidTppCreatedLUN raidTpp : raidTppList)
        {
            if (isUpdateResultSkip)
            {
                break;
            }

            int no = raidTpp.getNo();

            for(int cnt = 0; cnt < raidTpp.getCount(); cnt++)
            {
                CreateLunStatus lunSts = new CreateLunStatus();
                lunSts.setRaidGroupNo(String.valueOf(no));
                if (lunIcon == 1)
                {
                    lunSts.setErrorCode(String.valueOf(ee.getStxeMessageCodeString()));
                    lunSts.setResultCreateLun(lunIcon);
                }

                if(isPair)
                {
                    result.addPairLunStatusList(lunSts);
                }
                else
                {
                    result.addLunStatusList(lunSts);
                }
            }
        }

        List<ConnectedPath> pathList = isPair ? param.getPairConnectedPathList() : param.getConnectedPathList();    

        for(ConnectedPath path : pathList)
        {
            List<ConnectedPortAndHba> portHbaList = path.getConnectedPortAndHbaList();

            if(isPair)
            {
                result.addAllPairPathStatusList(portHbaList);
            }
            else
            {
                result.addAllPathStatusList(portHbaList);
            }
        }

        cmdLog.end(methodName, "result="+result);
    }

    /**
     * Formats a size as its original value, then ".00 ", then its original unit. Example: value
     * 100 with unit text GB becomes "100.00 GB".
     */
    private String convertSize(Size size)
    {
        String sizeString = size.getOriginalValue().toString();
        String unitString = size.getOriginalUnit().toString();

        return sizeString+".00 "+unitString;
    }

    /**
     * Adds the new volumes, from the created LUN's start host LUN, to the LUN groups of paths that
     * already have host affinity, then handles each path. Paths without host affinity get a new
     * host affinity to the first group addVolumeToAG returned. Paths with affinity are marked 0,
     * or 1 with the error's code if their group is in mappingErrorMap. An ETLException marks every
     * path 1 with its code, and any other exception marks every path 1 with the server
     * internal-error code.
     */
    private void mappingPath(Micc micc, CreateLunsParameter param, CreateLunsResult result, boolean isPair)
    {
        MethodName methodName = new MethodName(getClass(), "mappingPath");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "param="+param);

        List<PositiveInt> lgNoListForMapping = new ArrayList<PositiveInt>();
        List<ConnectedPath> pathList = isPair ? param.getPairConnectedPathList() : param.getConnectedPathList();    
        int startLun = param.getCreatedLun().getStartHostLuns();
        Map<PositiveInt, ETLException> mappingErrorMap = new HashMap<PositiveInt, ETLException>();

        try
        {
            lgNoListForMapping = getLunGroupListForMapping(pathList);
            // addVolumeToAG records per-group failures in mappingErrorMap and returns the group
            // list to use; a null return marks every path -1 with "-" and ends mapping.
            lgNoListForMapping = LunProvisioningAction.getInstance().addVolumeToAG(micc, lgNoListForMapping, result, startLun, mappingErrorMap); //add vol to stg group
            if(lgNoListForMapping == null)
            {
                updateMappingsResult(result, pathList, -1, "-");    
                return;
            }
            for(ConnectedPath path : pathList)
            {
                if(!path.isSettingHostAffinity())                        
                {
                    // get(0) needs the returned list to be non-empty; if it is empty the exception
                    // lands in the generic catch below.
                    LunProvisioningAction.getInstance().createHostAffinity(micc, path.getConnectedPortAndHbaList(), lgNoListForMapping.get(0), result, isPair);
                }
                else
                {
                    // The error for an affinity path is looked up by its LUN group number wrapped
                    // as a PositiveInt.
                    ETLException etle = mappingErrorMap.get(PositiveInt.valueOf(path.getLunGroupNo()));
                    if (etle == null)
                    {
                        // Only the pair storage passes the path to updatePathHostNo. createLUN
                        // later reads host numbers from the pair's path statuses in
                        // getHostPortMap.
                        if (isPair)
                        {
                            LunProvisioningAction.getInstance().updatePathHostNo(micc, path);
                        }
                        updateMappingResult(result, path, 0, "-");
                    }
                    else
                    {
                        updateMappingResult(result, path, RESULT_ERROR, etle.getMessageCode());
                    }
                }
            }
        }
        catch(ETLException etle)
        {
            String logParam = "LUN Group No List : "+lgNoListForMapping;
            cmdLog.warning(methodName, etle, logParam);
            updateMappingsResult(result, pathList, 1, etle.getMessageCode());
            return;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            EvcpException ee = new EvcpException(e, CommonConstant.MESSAGE_CODE_SERVER_INTERNAL_ERROR);
            updateMappingsResult(result, pathList, 1, ee.getStxeMessageCodeString());
        }
    }

    /**
     * Applies one mark and error code to all port and HBA entries of every path in the list.
     */
    private void updateMappingsResult(CreateLunsResult result, List<ConnectedPath> pathList, int mappingResult, String errorCode)
    {
        for(ConnectedPath path : pathList)
        {
            updateMappingResult(result, path, mappingResult, errorCode);
        }
    }

    /**
     * Marks each port and HBA entry of the path in place and appends those same objects to the
     * result, so code that later reads these entries from the parameter sees the marks too.
     */
    private void updateMappingResult(CreateLunsResult result, ConnectedPath path, int mappingResult, String errorCode)
    {
        List<ConnectedPortAndHba> portHbaList = path.getConnectedPortAndHbaList();

        for(ConnectedPortAndHba portHba : portHbaList)
        {
            portHba.setResultMapping(mappingResult);
            portHba.setErrorCode(errorCode);
        }
        result.addAllPathStatusList(portHbaList);
    }

    /**
     * Lists the LUN group number of each host-affinity path in path order, keeping duplicates;
     * this is the list addVolumeToAG receives.
     */
    private List<PositiveInt> getLunGroupListForMapping(List<ConnectedPath> connPathList)
    {
        List<PositiveInt> reList = new ArrayList<PositiveInt>();

        for(ConnectedPath connPath : connPathList)
        {
            if(connPath.isSettingHostAffinity())
            {
                reList.add(PositiveInt.valueOf(connPath.getLunGroupNo()));
            }
        }
        return reList;
    }

    /**
     * Sorts resources into the two output lists by exact, case-sensitive type "raid" or "tpp"; any
     * other type is dropped.
     */
    private void distributeResource(List<ResourceInformation> resourceList, List<ResourceInformation> regRaidList, List<ResourceInformation> regTppList)
    {
        for(ResourceInformation resource : resourceList)
        {
            if("raid".equals(resource.getResourceType()))
            {
                regRaidList.add(resource);
            }
            else if("tpp".equals(resource.getResourceType()))
            {
                regTppList.add(resource);
            }
        }
    }

    /**
     * Goes through the registered RAID names in file order and converts the first device RAID
     * group with the same name; names missing on the device are dropped. Capacities are stored
     * twice: as the raw BigInteger for sorting and as MB-converted text for display.
     */
    private List<RegisteredRaidGroup> getRegisteredRaidList(List<ResourceInformation> raidResourceList, List<RaidGroup> raidList)
    {
        List<RegisteredRaidGroup> reList = new ArrayList<RegisteredRaidGroup>();

        for(ResourceInformation raidResource : raidResourceList)
        {
            String raidName = raidResource.getResourceName();
            for(RaidGroup raid : raidList)
            {
                if(raidName.equals(raid.getName()))
                {
                    RegisteredRaidGroup reRaid = new RegisteredRaidGroup();
                    DisplayDataConverter ddc = DisplayDataConverter.getInstance();
                    reRaid.setNo(raid.getNo().intValue());
                    reRaid.setName(raidName);
                    reRaid.setRaidType(ddc.getRaidType(raid.getRaidLevel()));	
                    BigInteger totalCapacity = raid.getTotalCapacity();
                    reRaid.setTotalCapacitySort(totalCapacity);
                    reRaid.setTotalCapacity(ddc.convertedUnitMb(totalCapacity));
                    BigInteger freeCapacity = raid.getFreeCapacity();
                    reRaid.setFreeCapacitySort(freeCapacity);
                    reRaid.setFreeCapacity(ddc.convertedUnitMb(freeCapacity));
                    
                    reList.add(reRaid);
                    break;
                }
            }
        }
        return reList;
    }

    /**
     * Matches thin pools the same way, deriving free capacity as capacity minus used capacity.
     * Example: capacity 1000 and used 400 give free 600, before conversion by convertedUnitMb.
     */
    private List<RegisteredTpp> getRegisteredTppList(List<ResourceInformation> tppResourceList, List<TPP> tppList)
    {
        List<RegisteredTpp> reList = new ArrayList<RegisteredTpp>();

        for(ResourceInformation tppResource : tppResourceList)
        {
            String tppName = tppResource.getResourceName();
            for(TPP tpp : tppList)
            {
                if(tppName.equals(tpp.getName()))
                {
                    RegisteredTpp reTpp = new RegisteredTpp();
                    DisplayDataConverter ddc = DisplayDataConverter.getInstance();
                    reTpp.setNo(tpp.getNo().intValue());
                    reTpp.setName(tppName);
                    reTpp.setRaidType(ddc.getRaidTypeOfTpp(tpp.getReliability()));
                    BigInteger totalCapacity = tpp.getCapacity();
                    reTpp.setTotalCapacitySort(totalCapacity);
                    reTpp.setTotalCapacity(ddc.convertedUnitMb(totalCapacity));
                    BigInteger usedCapacity = tpp.getUsedCapacity();
                    BigInteger freeCapacity = totalCapacity.subtract(usedCapacity);
                    reTpp.setFreeCapacitySort(freeCapacity);
                    reTpp.setFreeCapacity(ddc.convertedUnitMb(freeCapacity));
                    
                    reList.add(reTpp);
                    break;
                }
            }
        }
        return reList;
    }

    /**
     * Keeps the storages usable for the requested creation. For NFS these are devices reporting
     * NAS support, and for VVOL devices reporting VVOL support. Otherwise a storage needs at least
     * one registered RAID or TPP resource and a device for which isOrcaj3e is false. NFS wins if
     * both flags are set, and a storage whose check throws is logged and left out.
     */
    private List<StorageInformation> getSupportStorageList(List<StorageInformation> storageList, boolean isCreateNfs, boolean isCreateVvol)
    {
    	MethodName methodName = new MethodName(getClass(), "getSupportStoregeList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName, "storageList="+storageList +", isCreateNfs" +isCreateNfs +", isCreateVvol"+isCreateVvol);
        
    	List<StorageInformation> reStorageList = new ArrayList<StorageInformation>();
        for(StorageInformation storage : storageList)
        {
            Micc micc = null;
            try
            {
            	// Resource files are read before connecting, so storages without RAID or TPP
            	// resources are skipped without opening a session.
            	if(!isCreateNfs && !isCreateVvol)
            	{
            		List<ResourceInformation> resourceList = ResourceFile.readResourceFile(storage);
                    boolean isResourceExist = false;
                    for(ResourceInformation resource : resourceList)
                    {
                        if("raid".equals(resource.getResourceType()) || "tpp".equals(resource.getResourceType()))
                        {
                            isResourceExist = true;
                            break;
                        }
                    }
                    if(!isResourceExist) continue;
            	}
                
            	MiccAction miccAction = new MiccAction();
            	micc = miccAction.createMiccInstance(storage);
            	if(isCreateNfs)
            	{
            		if(micc.getDevice().isNasSupport())
            		{
            			reStorageList.add(storage);
            		}
            	}
            	else if(isCreateVvol)
            	{
            		if(micc.getDevice().isVvolSupport())
            		{
            			reStorageList.add(storage);
            		}
            	}
            	else
                {
                    boolean isOrcaj3e = micc.getDevice().isOrcaj3e();
                    if(!isOrcaj3e)
                    {
                    	reStorageList.add(storage);
                    }
                }
            }
            catch (EvcpException ee)
            {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
            }
            catch (Exception e)
            {
                cmdLog.warning(methodName, e);
            }
            finally
            {
            	// Runs for every storage, including those skipped by continue, where micc is still
            	// null.
            	if (micc!=null)
                {
                    micc.getDevice().endSSH();
                }
            }
        }

        cmdLog.end(methodName);
        return reStorageList;
    }

    /*
     * Link storages that are paired through TFO groups and tell whether no pair was found.
     */
    private boolean isStorageClusterDisable (RegisteredStorage reRegisteredStorage)
    {
        // Starts true and turns false as soon as any two storages are linked, so a list with no
        // TFO partners reports true.
        boolean isStorageClusterDisable = true;
        for(StorageInformationEntity storage : reRegisteredStorage.getStorageList())
        {
            List<ShowTfoGroupsData> tfoGroupList = storage.getTFOGroupsList();
            if("Enable".equals(storage.getStorageClusterEnable()) && tfoGroupList != null && !tfoGroupList.isEmpty())
            {
                for(ShowTfoGroupsData tfoGroupInfo : tfoGroupList)
                {
                    // Primary groups are skipped, so a link starts from the storage whose group is
                    // not Primary, and both sides are then linked to each other without
                    // duplicates. Example: if A has a non-Primary group whose pair box id is B's
                    // box id and B has any TFO group, A lists B, B lists A and the method returns
                    // false.
                    if("Primary".equals(tfoGroupInfo.getType()))
                    {
                        continue;
                    }
                    
                    for(StorageInformationEntity stg : reRegisteredStorage.getStorageList())
                    {
                        // The partner must have TFO groups of its own; a storage with a null or
                        // empty list is never linked.
                        if(stg.getTFOGroupsList() != null && !stg.getTFOGroupsList().isEmpty() && stg.getBoxId().equals(tfoGroupInfo.getPairMachineBoxID()))
                        {
                            if(!stg.getPairBoxIdList().contains(storage.getBoxId()))
                            {
                                stg.getPairBoxIdList().add(storage.getBoxId());
                            }
                            if(!storage.getPairBoxIdList().contains(stg.getBoxId()))
                            {
                                storage.getPairBoxIdList().add(stg.getBoxId());
                            }
                            isStorageClusterDisable = false;
                        }
                    }
                }
                
            }
        }
        return isStorageClusterDisable;
    }
    
    /**
     * Rewrites the container id in place: each "naa." becomes "vvol:" and a hyphen is inserted at
     * index 21 of the result, so the id can be compared with the SC_ID keys in
     * filterStorageContainer. The argument itself is returned, and the StorageContainer created at
     * the start is discarded. The id must be at least 21 characters long after replacement, or the
     * insert throws.
     */
    private StorageContainer convertScId(StorageContainer sc)
    {
    	MethodName methodName = new MethodName(getClass(), "convertScId");
        CommandLogManager cmdLog = CommandLogManager.getInstance();  
        cmdLog.start(methodName);
        
        StorageContainer reSc = new StorageContainer();
        String sc_id = sc.getScId();
        sc_id = sc_id.replace("naa.", "vvol:");
        StringBuilder sb = new StringBuilder(sc_id);
        sb.insert(21 ,'-');
        sc.setScId(sb.toString());
                
        reSc = sc;
        
        cmdLog.end(methodName);
        return reSc;
    }
    
    /**
     * Returns the containers that do not yet back a VVOL datastore. Existing datastores are
     * indexed by SC_ID, each container id is converted by convertScId, and containers with a
     * matching key are removed from a copy of the input list. The copy is shallow, so the ids are
     * also converted on the caller's container objects.
     */
    private List<StorageContainer> filterStorageContainer(List<StorageContainer> storageContainerList, List<VvolDatastore> vvolDsListResult){
    	MethodName methodName = new MethodName(getClass(), "filterStorageContainer");
        CommandLogManager cmdLog = CommandLogManager.getInstance();  
        cmdLog.start(methodName);
    	List<StorageContainer>	reStorageContainerList = new ArrayList<StorageContainer>(storageContainerList);
    	List<VvolDatastore>	vvolDsListResultTemp = new ArrayList<VvolDatastore>(vvolDsListResult);
    	Iterator<StorageContainer> scItr = reStorageContainerList.iterator();
    	Map<String,VvolDatastore> vvolDsMap = new HashMap<String,VvolDatastore>();
    	for (VvolDatastore vvolDs : vvolDsListResultTemp)
    	{
    		// If two datastores share an SC_ID the later one wins, which does not matter because
    		// only the key's presence is tested.
    		vvolDsMap.put(vvolDs.getSC_ID(), vvolDs);
    	}
    	while(scItr.hasNext())
        {
            StorageContainer sc = scItr.next();
            sc = convertScId(sc);
           
			if(vvolDsMap.containsKey(sc.getScId()))
			{	
				// Removal goes through the iterator because the list is being iterated; removing
				// through the list directly would throw ConcurrentModificationException.
				scItr.remove();
				vvolDsListResultTemp.remove(vvolDsMap.get(sc.getScId()));
			}
			
        }
    	cmdLog.end(methodName);
        return reStorageContainerList;
    }
    
    /**
     * Lists the storage's NAS interfaces. A Micc session is opened only when the ESF settings do
     * not use RMI. Under RMI, micc stays null and is passed as null to getNasInterface together
     * with the ESF information.
     */
    @Override
    public NasIfCollection getNasInterfaceList(StorageInformation storage)
    {
    	MethodName methodName = new MethodName(getClass(),"getNasInterfaceList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "storage="+storage);
		
		Micc micc = null;
		NasIfCollection retNasIfCollection = new NasIfCollection();
		try
		{
			EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
			
			if(!esfRmi.isUseRmi()){
				MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
			}
			
			List<NasInterface> nasInterfaceList = UtilityAction.getInstance().getNasInterface(storage,esfRmi,micc);
			
			/*NasIfCollection*/
			retNasIfCollection.setNasInterfaceList(nasInterfaceList);
		}
		catch (EvcpException ee)
		{
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retNasIfCollection.setMessage(ee.getStxeMessage()); //get which interface message
			return retNasIfCollection;
		}
		catch (Exception e)
		{
			cmdLog.warning(methodName,e);
			String msg = Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR);
			retNasIfCollection.setMessage(msg); 
			return retNasIfCollection;
		}
		finally
		{
			if(micc!=null)
			{
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName,"nasIfCollection="+retNasIfCollection);
		}
        return retNasIfCollection;
    }

    /**
     * Builds the NAS resource view of one storage from the registered RAID, TPP and FTRP
     * resources, opening a device session only when RMI is not in use.
     */
    @Override
    public RegisteredResource getRegisteredNasResource(StorageInformation storage)
    {
    	MethodName methodName = new MethodName(getClass(),"getRegisteredNasResource");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "storage="+storage;
        cmdLog.start(methodName, inParam);
        
        Micc micc = null;
        RegisteredResource retResource = new RegisteredResource();

        List<ResourceInformation> tppResourceList = new ArrayList<ResourceInformation>();
        List<ResourceInformation> ftrpResourceList = new ArrayList<ResourceInformation>();
        List<ResourceInformation> raidResourceList = new ArrayList<ResourceInformation>();
        
        try
        {
        	EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
        	if(!esfRmi.isUseRmi()){
        		MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
			}
        	
        	// readNasResourceFile fills the three lists passed in, and getNasResourceList then
        	// builds the result from them; micc is null under RMI.
        	UtilityAction.getInstance().readNasResourceFile(storage, raidResourceList, tppResourceList, ftrpResourceList);
        	
        	/*RegisteredResource*/
        	retResource =LunProvisioningAction.getInstance().getNasResourceList(micc, storage, esfRmi, tppResourceList, raidResourceList,
    				ftrpResourceList);
        }
        catch (EvcpException ee)
		{
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retResource.setErrorMessage(ee.getStxeMessage()); //get which storage message
			return retResource;
		}
		catch (Exception e)
		{
			cmdLog.warning(methodName, e);
			retResource.setErrorMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR)); 
			return retResource;
		}
		finally{
			
			if(micc!=null)
			{
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName,"registeredResource="+retResource);
		}
        
        return retResource;
    }

	/**
	 * Lists the existing NAS volumes in the given TPP and FTRP pools, together with the shared
	 * folders and NFS datastores linked to each. Volumes and folders come from the storage and
	 * datastores from vCenter. The name of the selected host or cluster is returned for display.
	 */
	@Override
	public ExistingNasVolList getExistingNasVolList(String vcsIpAddr, String resourceType, String resourceValue,
			StorageInformation storage, List<RegisteredTpp> tppList, List<RegisteredFtrp> ftrpList) {
		MethodName methodName = new MethodName(getClass(),"getExistingNasVolList");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "vcsIpAddr="+vcsIpAddr+", resourceType="+resourceType+", resourceValue="+resourceValue+", storage="+storage+", tppList="+tppList+", ftrpList="+ftrpList;
        cmdLog.start(methodName, inParam);
                
        Micc micc = null;
        ExistingNasVolList retExistingVolumeList = new ExistingNasVolList();
        List<NfsDatastore> datastoreList  = new ArrayList<NfsDatastore>();
        
        try
        {
        	
        	EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
        	
        	if(!esfRmi.isUseRmi()){
        		MiccAction miccAction = new MiccAction();
				micc = miccAction.createMiccInstance(storage);
			}
		
		List<NasVolume> lunList =LunProvisioningAction.getInstance().getExistingNasVolumeList(micc, storage, esfRmi, tppList, ftrpList);
		
		List<SharedFolder> shareFolderList = LunProvisioningAction.getInstance().getExistingSharedFolder(micc, storage, esfRmi, lunList);
		
		/*get current ds list*/
		EsxAction esx= new EsxAction(vcsIpAddr);
		List<ObjectContent> objContentList=UtilityAction.getInstance().getObjectContent(esx);
		
		List<NfsDatastore> datastores = UtilityAction.getInstance().getExistingNfsDatastore(objContentList, esx);
		datastoreList.addAll(datastores);
		
		for (NasVolume lun : lunList) 
		{
			// Each volume is matched separately against the full folder and datastore lists, and
			// createDsMappedLun attaches what belongs to it.
			UtilityAction.getInstance().createDsMappedLun(lun, shareFolderList, datastoreList);
		}
		
		String resouceName = UtilityAction.getInstance().getSelectedResourceName(resourceType, resourceValue, objContentList, esx);
		retExistingVolumeList.setSelectedResourceName(resouceName);
		retExistingVolumeList.setNasVolList(lunList);
		
		}
		catch (EvcpException ee)
		{
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retExistingVolumeList.setMessage(ee.getStxeMessage());
			return retExistingVolumeList;
		}
		catch (Exception e)
		{
			cmdLog.warning(methodName, e);
			retExistingVolumeList.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
			return retExistingVolumeList;
		}
		finally
		{
			if(micc != null)
			{
				micc.getDevice().endSSH();
			}
			
			cmdLog.end(methodName,"existingNasVolList"+retExistingVolumeList);
		}
	
		return retExistingVolumeList;
	}

	/**
	 * Checks a proposed NAS volume name on the storage. checkNasVolume writes its verdict into the
	 * result object passed in, and this method adds only the error messages from exceptions.
	 */
	@Override
	public CheckNasVolumeParameterResult checkNasVolumeParameter(String name, StorageInformation storage)
	{
		MethodName methodName = new MethodName(getClass(), "checkNasVolumeParameter");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "name="+name +", storage="+storage;
		cmdLog.start(methodName, inParam);
		
		Micc micc = null;
		CheckNasVolumeParameterResult retCheckNasVolumeParameterResult = new CheckNasVolumeParameterResult();
		
		try
		{
			EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
			if(!esfRmi.isUseRmi())
			{
				MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
			}
			 LunProvisioningAction.getInstance().checkNasVolume(micc, name, storage, esfRmi, retCheckNasVolumeParameterResult);
		}
		catch (EvcpException ee)
		{
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retCheckNasVolumeParameterResult.setErrorMessage(ee.getStxeMessage());
			return retCheckNasVolumeParameterResult;
		}
		catch (Exception e)
		{
			cmdLog.warning(methodName, e);
			retCheckNasVolumeParameterResult.setErrorMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR)); 
			return retCheckNasVolumeParameterResult;
		}
		finally
		{
			if(micc!=null)
			{
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName,"checkNasVolumeParameterResult="+retCheckNasVolumeParameterResult);
		}
		
		return retCheckNasVolumeParameterResult;
	}

	/**
	 * Follows the same pattern for a proposed shared folder name, with checkSharedFolder writing
	 * the verdict into the passed result.
	 */
	@Override
	public CheckSharedFolderResult checkSharedFolderParameter(String name, StorageInformation storage)
	{
		MethodName methodName = new MethodName(getClass(), "checkSharedFolderParameter");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		String inParam = "name="+name +", storage="+storage;
		cmdLog.start(methodName, inParam);
		
		Micc micc = null;
		CheckSharedFolderResult retCheckSharedFolderResult = new CheckSharedFolderResult();
		
		try
		{
			EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
			if(!esfRmi.isUseRmi())
			{
				MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
			}
			 LunProvisioningAction.getInstance().checkSharedFolder(micc, name, storage, esfRmi, retCheckSharedFolderResult);
		}
		catch (EvcpException ee)
		{
			cmdLog.warning(methodName, ee, ee.getLogMessage());
			retCheckSharedFolderResult.setErrorMessage(ee.getStxeMessage());
			return retCheckSharedFolderResult;
		}
		catch (Exception e)
		{
			cmdLog.warning(methodName, e);
			retCheckSharedFolderResult.setErrorMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR)); 
			return retCheckSharedFolderResult;
		}
		finally
		{
			if(micc!=null)
			{
				micc.getDevice().endSSH();
			}
			cmdLog.end(methodName,"checkSharedFolderResult="+retCheckSharedFolderResult);
		}
		
		return retCheckSharedFolderResult;
	}

    /**
     * Prepares the data for the schedule step. For an existing volume (isCreateLun false) it loads
     * the current backup schedule and stores it on nasVol, which is the caller's object. It then
     * counts the snapshot volumes, takes the parent pool name of the first one, generates a
     * schedule name and lists the registered RAID groups. For a volume still to be created,
     * nasVol's schedule is left untouched.
     */
    @Override
    public ExistingSchedule getSchedule(StorageInformation storage, NasVolume nasVol, boolean isCreateLun)
    {
        MethodName methodName = new MethodName(getClass(),"getSchedule");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "nasVol="+nasVol+", storage="+storage+", isCreateLun="+isCreateLun;
        cmdLog.start(methodName, inParam);
        
        ExistingSchedule retExistingSchedule = new ExistingSchedule();
        
        Micc micc = null;
        try
        {
            EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
            if(!esfRmi.isUseRmi())
            {
                MiccAction miccAction = new MiccAction();
                micc = miccAction.createMiccInstance(storage);
            }
            
            BackupSchedule schedule = new BackupSchedule();
            if(!isCreateLun)
            {
                // The volume number together with the storage serial identifies which schedule is
                // loaded.
                schedule = ScheduleAction.getInstance().getBackupSchedule(nasVol.getNo(), storage.getSerial());
                nasVol.setSchedule(schedule);
            }
            
            List<SnapshotVolume> snapList = UtilityAction.getInstance().getSdvInfo(storage, nasVol, null, micc, esfRmi);
            int exsitedSnapCount = snapList.size();

            // With no snapshot volumes, no existing RAID group name is set on the result.
            if(exsitedSnapCount != 0)
            {
                String existedRaidGroupName = snapList.get(0).getParentPoolName();
                retExistingSchedule.setExistedRaidGroupName(existedRaidGroupName);
            }
            
            String scheduleName = ScheduleAction.getInstance().generateScheduleName(nasVol);
            
            List<ResourceInformation> raidResourceList = new ArrayList<ResourceInformation>();
            // Passing null for the TPP and FTRP lists asks only for RAID resources.
            UtilityAction.getInstance().readNasResourceFile(storage, raidResourceList, null, null);
            List<RegisteredRaidGroup> raidList = ScheduleAction.getInstance().getRegistedRaidGroupList(raidResourceList, storage, esfRmi, micc);

            retExistingSchedule.setExistedSnapCount(exsitedSnapCount);
            retExistingSchedule.setNasVol(nasVol);
            retExistingSchedule.setScheduleName(scheduleName);
            retExistingSchedule.setRegisteredRaidGroup(raidList);

        }
        catch (EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retExistingSchedule.setMessage(ee.getStxeMessage());
            return retExistingSchedule;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            retExistingSchedule.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retExistingSchedule;
        }
        finally
        {
            if (micc != null)
            {
                micc.getDevice().endSSH();
            }
            
            cmdLog.end(methodName, "existingSchedule"+retExistingSchedule);
        }
            
        return retExistingSchedule;
    }

    /**
     * Looks up the backup volume of nasVol through NasBackupAction without opening a device
     * session, stores it on the caller's nasVol and returns that volume in the result.
     */
    @Override
    public ExistingBackup getNasBackupVolume(StorageInformation storage, NasVolume nasVol)
    {
        MethodName methodName = new MethodName(getClass(),"getNasBackupVolume");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        String inParam = "nasVol="+nasVol+", storage="+storage;
        cmdLog.start(methodName, inParam);
        
        ExistingBackup retExistingBackup = new ExistingBackup();
        
        try
        {
            EsfInformation esfRmi = UtilityAction.getInstance().readEsfFile();
            
            NasBackupVolume nasBackupVol = NasBackupAction.getInstance().getNasBackupVolume(storage, nasVol, esfRmi);
            nasVol.setBackupVolume(nasBackupVol);
            
            retExistingBackup.setNasVol(nasVol);

        }
        catch (EvcpException ee)
        {
            cmdLog.warning(methodName, ee, ee.getLogMessage());
            retExistingBackup.setMessage(ee.getStxeMessage());
            return retExistingBackup;
        }
        catch(Exception e)
        {
            cmdLog.warning(methodName, e);
            retExistingBackup.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return retExistingBackup;
        }
        finally
        {
            cmdLog.end(methodName, "existingBackup"+retExistingBackup);
        }
            
        return retExistingBackup;
    }

	/**
	 * Creates an NFS datastore as a vCenter task, in stages. It locates the host or cluster and
	 * starts the task, then creates a NAS volume or takes an existing one and creates a shared
	 * folder. It mounts the folder as a datastore on the hosts, optionally adds a schedule and,
	 * under RMI only, a NAS backup volume, then refreshes and marks the task successful. Each
	 * stage writes its own status object, and the first failing stage marks the task errored and
	 * returns at once. Unexpected exceptions in a stage use code 5900.
	 */
	@Override
	public CreateNfsDatastoreResult createNfsDatastore(CreateNfsParameter param)
	{
		MethodName methodName = new MethodName(getClass(), "createNfsDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "param="+param);

		CreateNfsDatastoreResult retCreateNfsDatastoreResult = new CreateNfsDatastoreResult();
		CreateNasVolResult createNasVolResult = new CreateNasVolResult();
        CreateFolderResult createFolderResult = new CreateFolderResult();
        CreateScheduleResult createScheduleResult = new CreateScheduleResult();
        CreateNasBackupVolResult createBackupResult = new CreateNasBackupVolResult();
        
        // taskMoId stays null until createTask succeeds, so failures before that point pass null
        // to setTaskStateError.
        String taskMoId = null;
        EsxAction esx = null;
        EsfInformation esfRmi = null;
        Micc micc = null;
        try{
        	//getStorage
        	StorageInformation storage = param.getStorage();
        	SharedFolder createdSharedFolder = param.getCreatedSharedFolder();
        	NasVolume nasVolume = new NasVolume();
        	ManagedObjectReference selectedObjMor = null;
            List<ManagedObjectReference> hostList= new ArrayList<ManagedObjectReference> ();
        	try{
        		esx = new EsxAction(param.getIpAddress());
        		List<ObjectContent> objContentList=UtilityAction.getInstance().getObjectContent(esx);
        		 //for get the esx Mor
                if ("HostSystem".equals(param.getResourceType()))
                {
                	selectedObjMor = UtilityAction.getInstance().getMorOfHostSystem(objContentList, param.getResourceValue());
                }
                else if ("ClusterComputeResource".equals(param.getResourceType()))
                {
                	selectedObjMor = UtilityAction.getInstance().getMorOfCluster(objContentList, param.getResourceValue());
                }
                
                // The target must be a HostSystem or a ClusterComputeResource; any other type
                // leaves selectedObjMor null and ends in the not-found error.
                if (null == selectedObjMor)
                {
                    EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
                    ee.setLogMessage("selected object is not exist.");
                    throw ee;
                }
        		//start task
        		taskMoId = TaskManagerAction.getInstance().createTask(selectedObjMor, param.getAccountName(), 
        																TASK_TYPE_ID_CREATE_DATASTORE, esx);
        		// The task is updated with 5 and then with 20 around reading the ESF file and
        		// opening the session, with the preparation event posted in between.
        		TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
        		 /* Read ESF File*/
        		esfRmi = UtilityAction.getInstance().readEsfFile();
        		
        		// Without RMI a device session is opened. Under RMI micc stays null, and every
        		// later action receives null.
        		if(!esfRmi.isUseRmi()){
        			MiccAction miccAction = new MiccAction();
        			micc = miccAction.createMiccInstance(storage);
        		}
        		
        		TaskManagerAction.getInstance().postEvent(taskMoId, param.getAccountName(),EVENT_TYPE_ID_PREPARATION , esx);
        		TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
        	}
        	catch (EvcpException ee)
            {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
    
                // Only EvcpException is caught in this first stage; whether a new NAS volume was
                // requested decides which status object carries the error.
                if (param.isCreateLun())
                {
                	createNasVolResult.setErrorCode(ee.getMessageCodeString());
                	createNasVolResult.setResultNasVol(RESULT_ERROR);
                	retCreateNfsDatastoreResult.setNasVolStatus(createNasVolResult);
                }
                else
                {
                	createFolderResult.setErrorCode(ee.getMessageCodeString());
                	createFolderResult.setResultFolder(RESULT_ERROR);
                	retCreateNfsDatastoreResult.setFolderStatus(createFolderResult);
                }
                
                return retCreateNfsDatastoreResult;
            }
        	
        	try{
        		
        		if (param.isCreateLun())
                {
        			nasVolume=param.getCreatedNasVol();
        			RegisteredFtrp ftrp = param.getFtrp();
        			RegisteredTpp tpp = param.getTpp();
        			
        			/*create nas volume*/
        			LunProvisioningAction.getInstance().createNasVolume(micc, storage, esfRmi, nasVolume, ftrp, tpp, createNasVolResult);
        			retCreateNfsDatastoreResult.setNasVolStatus(createNasVolResult);
        			
        			if (createNasVolResult.getResultNasVol()!= RESULT_SUCCESS)
                    {
        				cmdLog.warning(methodName, createNasVolResult.getErrorCode());
        				TaskManagerAction.getInstance().setTaskStateError(taskMoId, createNasVolResult.getErrorCode(), esx);
        				
                        return retCreateNfsDatastoreResult;
                    }
        			// The new volume is read back by name to copy its number onto nasVolume,
        			// because the schedule and backup steps use nasVolume.getNo().
        			NasVolume newNasVolume = UtilityAction.getInstance().getNasVolumebyName(micc, storage, nasVolume.getName(),esfRmi);
        			nasVolume.setNo(newNasVolume.getNo());
        			/*post create nas volume event*/
        			String[] createNasVolArray ={"nasName:"+nasVolume.getName()};
        			TaskManagerAction.getInstance().postEventForChangeableMessage
                                        (taskMoId, param.getAccountName(),EVENT_TYPE_ID_CREATE_NASVOLUME , createNasVolArray, esx);
        			TaskManagerAction.getInstance().updateTask(taskMoId, 30, esx);
        			
                }
        		else
                {
        			nasVolume = param.getExistingNasVol();
                }
        		/*set nas to shared folder*/
        		createdSharedFolder.setNasVolume(nasVolume);
        	}
        	catch (EvcpException ee)
            {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                createNasVolResult.setErrorCode(ee.getMessageCodeString());
                createNasVolResult.setResultNasVol(RESULT_ERROR);
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
                retCreateNfsDatastoreResult.setNasVolStatus(createNasVolResult);
                return retCreateNfsDatastoreResult;
            }
            catch(Exception e)
            {
                cmdLog.warning(methodName, e);
                createNasVolResult.setErrorCode("5900");
                createNasVolResult.setResultNasVol(RESULT_ERROR);
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
                retCreateNfsDatastoreResult.setNasVolStatus(createNasVolResult);
                return retCreateNfsDatastoreResult;
            }
        	//create shared folder
        	try{
        		
        		/*for get the hostlist*/
                if("HostSystem".equals(selectedObjMor.getType())){
    				// A host target is used alone. A cluster expands to its member hosts and must
    				// have at least one.
    				hostList.add(selectedObjMor);
    			}
    			else if ("ClusterComputeResource".equals(selectedObjMor.getType())) {
    				hostList.addAll(UtilityAction.getInstance().getMorListOfHostFromCluster(selectedObjMor,esx));
    				if(hostList.isEmpty()){
    		        	EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_NOT_EXISTS);
    		        	ee.setLogMessage("Can't find hosts in current cluster, resourceType: [ "+param.getResourceType()+" ], resourceValue: [ "+param.getResourceValue()+"].");
    		            throw ee;
    		        }
    			}
        		
        		/*create shared folder*/
        		LunProvisioningAction.getInstance().createSharedFolder(micc, storage, esfRmi, createdSharedFolder, createFolderResult, param.getNasInterface());
        		retCreateNfsDatastoreResult.setFolderStatus(createFolderResult);
        		
        		// A non-zero folder result ends the run with the folder's own error code on the
        		// task.
        		if(createFolderResult.getResultFolder()!=RESULT_SUCCESS)
                {
        			cmdLog.warning(methodName, createFolderResult.getErrorCode());
        			TaskManagerAction.getInstance().setTaskStateError(taskMoId, createFolderResult.getErrorCode(), esx);
        			
                    return retCreateNfsDatastoreResult;
                }
        		
        		/*post create shared folder event*/
        		String[] createSharedFolderArray ={"shaName:"+createdSharedFolder.getName()};
        		TaskManagerAction.getInstance().postEventForChangeableMessage
                                    (taskMoId, param.getAccountName(),EVENT_TYPE_ID_CREATE_SHAREDFOLDER, createSharedFolderArray, esx);
        		TaskManagerAction.getInstance().updateTask(taskMoId, 40, esx);
        	}
        	catch (EvcpException ee)
            {
                cmdLog.warning(methodName, ee, ee.getLogMessage());
                createFolderResult.setErrorCode(ee.getMessageCodeString());
                createFolderResult.setResultFolder(RESULT_ERROR);
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
                retCreateNfsDatastoreResult.setFolderStatus(createFolderResult);
                return retCreateNfsDatastoreResult;
            }
            catch(Exception e)
            {
                cmdLog.warning(methodName, e);
                createFolderResult.setErrorCode("5900");
                createFolderResult.setResultFolder(RESULT_ERROR);
                TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
                retCreateNfsDatastoreResult.setFolderStatus(createFolderResult);
                return retCreateNfsDatastoreResult;
            }
        	
        	/*create data store*/
        	LunProvisioningAction.getInstance().createNfsDatastore(nasVolume, param ,hostList, retCreateNfsDatastoreResult, esx);
        	// The action reports datastore creation through the folder status object, so its
        	// datastore result and error code are read from there.
        	if(retCreateNfsDatastoreResult.getFolderStatus().getResultDatastore()!=RESULT_SUCCESS)
            {
				cmdLog.warning(methodName, retCreateNfsDatastoreResult.getFolderStatus().getErrorCode());
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, retCreateNfsDatastoreResult.getFolderStatus().getErrorCode(), esx);
				
                return retCreateNfsDatastoreResult;
            }
		    
		    TaskManagerAction.getInstance().updateTask(taskMoId, 60, esx);
        	/*check and create the Schedule*/
        	try{
        		
        		if(param.isCreateSchedule())
                {
        			BackupSchedule createdSchedule = param.getCreatedSchedule();
        			// A false result means the name is already taken for this volume and storage
        			// serial, which fails with code 5104.
        			if(!ScheduleAction.getInstance().checkScheduleName(createdSchedule.getName(), nasVolume.getNo(), storage.getSerial()))
                    {
        				EvcpException ee = new EvcpException(5104);
        				ee.setLogMessage("The schedule name is existed, name=" + createdSchedule.getName());
        				throw ee;
                    }
        			
        			// A schedule that keeps no generations and has no NAS backup has nothing to
        			// do, so it fails with code 5102.
        			if(createdSchedule.getMaxGeneration() == 0 && !createdSchedule.getIsNasBackup())
                    {
        				EvcpException ee = new EvcpException(5102);
        				ee.setLogMessage("No need to create schedule: maxGeneration=0, nasBackup=No");
        				throw ee;
                    }
        			
        			createdSchedule.setParentStorageSerial(storage.getSerial());
        			createdSchedule.setParentVolNo(nasVolume.getNo());
        			createdSchedule.setServerIpAddr(param.getIpAddress());
        			createdSchedule.setStatus("Waiting");
        			
        			ScheduleResult scheduleResult = new ScheduleResult();
	        		// The device-side schedule is set only when generations are kept. It is
	        		// refused with 5100 if the volume already has a backup schedule, and with 5105
	        		// if the device already has an automatic one.
	        		if (createdSchedule.getMaxGeneration() != 0)
	                {
	        			BackupSchedule LatestSchedule = ScheduleAction.getInstance().getBackupSchedule(nasVolume.getNo(), storage.getSerial());
	        			if(LatestSchedule != null)
	                    {
	        			    EvcpException ee = new EvcpException(5100);
	        			    ee.setLogMessage("schedule is existed, schedule=" + LatestSchedule.getName()); 
	        				throw ee;
	        				}
	        			
	        			boolean isExisted = UtilityAction.getInstance().isExistedAutoSchedule(micc, nasVolume.getNo(), esfRmi);
	        			if(isExisted)
	                    {
	        			    EvcpException ee = new EvcpException(5105);
	        			    ee.setLogMessage("auto mode schedule is existed in the DX side. volume number=" +nasVolume.getNo());
	        				throw ee;
	        			}
	        			
	        			ScheduleAction.getInstance().setSchedule(storage, nasVolume, createdSchedule, esfRmi, micc, scheduleResult);
	        			createScheduleResult.setResultCreate(scheduleResult.getResultSchedule());
	        			if (scheduleResult.getResultSchedule()!= RESULT_SUCCESS)
	                    {
	        				cmdLog.warning(methodName, scheduleResult.getErrorCode());
	        				createScheduleResult.setErrorCode(scheduleResult.getErrorCode());
	        				TaskManagerAction.getInstance().setTaskStateError(taskMoId, scheduleResult.getErrorCode(), esx);
	        				retCreateNfsDatastoreResult.setScheduleStatus(createScheduleResult);
	        				
	                        return retCreateNfsDatastoreResult;
	                    }
	                }    
				
	                // The backup schedule record is created even when maxGeneration is 0, which
	                // can only happen here with NAS backup enabled.
	                List<SnapshotVolume> sdvList = UtilityAction.getInstance().getSdvInfo(storage, nasVolume, createdSchedule, micc, esfRmi);
	                ScheduleAction.getInstance().createBackupSchedule(createdSchedule, sdvList, false, createScheduleResult);
		
	        		retCreateNfsDatastoreResult.setScheduleStatus(createScheduleResult);
	                if (createScheduleResult.getResultCreate()!= RESULT_SUCCESS)
	                {
	        			cmdLog.warning(methodName, createScheduleResult.getErrorCode());
	        			TaskManagerAction.getInstance().setTaskStateError(taskMoId, createScheduleResult.getErrorCode(), esx);
	        					
	                    return retCreateNfsDatastoreResult;
	                }
	                
	                String[] createScheduleArray ={"schName:"+createdSchedule.getName()};
	                TaskManagerAction.getInstance().postEventForChangeableMessage
	                                            (taskMoId, param.getAccountName(),EVENT_TYPE_ID_CREATE_SCHEDULE, createScheduleArray, esx);
	                TaskManagerAction.getInstance().updateTask(taskMoId, 80, esx);
        	    }
        	}
        	catch (EvcpException ee)
	        {
	            cmdLog.warning(methodName, ee, ee.getLogMessage());
	            createScheduleResult.setErrorCode(ee.getMessageCodeString());
	            createScheduleResult.setResultCreate(RESULT_ERROR);
	            TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
	            retCreateNfsDatastoreResult.setScheduleStatus(createScheduleResult);
	            return retCreateNfsDatastoreResult;
	        }
	        catch(Exception e)
	        {
	            cmdLog.warning(methodName, e);
	            createScheduleResult.setErrorCode("5900");
	            createScheduleResult.setResultCreate(RESULT_ERROR);
	            TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
	            retCreateNfsDatastoreResult.setScheduleStatus(createScheduleResult);
	            return retCreateNfsDatastoreResult;
	        }
        	
        	/*create backup */
        	if(esfRmi.isUseRmi())//nasbackup only support in rmi
        	{
        		// Without RMI a requested backup is skipped without notice. This catch treats
        		// every exception, EvcpException included, as code 5900.
        		try{
            		if(param.isCreateBackup())
                    {
            			NasBackupVolume createdNasBackupVol = param.getCreatedNasBackupVol();
            			NasBackupAction.getInstance().createNasBackupVol(storage,esfRmi,nasVolume,createdNasBackupVol,createBackupResult);
            			
            			retCreateNfsDatastoreResult.setBackupStatus(createBackupResult);
            			if(createBackupResult.getResultBackup()!=RESULT_SUCCESS)
                        {
            				cmdLog.warning(methodName, createBackupResult.getErrorCode());
            				TaskManagerAction.getInstance().setTaskStateError(taskMoId, createBackupResult.getErrorCode(), esx);
            				
                            return retCreateNfsDatastoreResult;
                        }
            			
            			/*post create nasbackupvolume event*/
            			String[] createBackupArray ={"bacName:"+createdNasBackupVol.getName()};
            			TaskManagerAction.getInstance().postEventForChangeableMessage
                                            (taskMoId, param.getAccountName(),EVENT_TYPE_ID_CREATE_NASBACKUP, createBackupArray, esx);
            			TaskManagerAction.getInstance().updateTask(taskMoId, 90, esx);
                    }
            			
            	}
            	
            	catch(Exception e)
    	        {
    	            cmdLog.warning(methodName, e);
    	            createBackupResult.setErrorCode("5900");
    	            createBackupResult.setResultBackup(RESULT_ERROR);
    	            TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
    	            retCreateNfsDatastoreResult.setBackupStatus(createBackupResult);
    	            return retCreateNfsDatastoreResult;
    	        }
        	}
        	
        	/*refresh*/
        	if(param.isRefresh())
            {
        		//for refresh the data stroe to save in db
        		UtilityAction.getInstance().refreshDb(false, true, false, true);
        		TaskManagerAction.getInstance().updateTask(taskMoId, 95, esx);
            }
        	
        	// Reached only when no stage returned early; earlier stages have already set their
        	// status objects.
        	TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
		}
		catch (Exception e)
        {
            cmdLog.warning(methodName, e);
        	// An unexpected failure outside the stage catches, for example from refreshDb, is
        	// recorded on the folder status's datastore result, whatever stage raised it.
        	retCreateNfsDatastoreResult.getFolderStatus().setErrorCode("5900");
        	retCreateNfsDatastoreResult.getFolderStatus().setResultDatastore(RESULT_ERROR);
        	TaskManagerAction.getInstance().setTaskStateError(taskMoId, "5900", esx);
        }
        finally
        {
        	if (micc != null)
            {
        		micc.getDevice().endSSH();
            }
            
            // The log line reads all four status objects from the result, so each getter must
            // return a non-null status at this point.
            String resultLog = "createNasVolResult="+retCreateNfsDatastoreResult.getNasVolStatus().getErrorCode()+
            					", createFolderResult="+retCreateNfsDatastoreResult.getFolderStatus().getErrorCode()+
            					", createScheduleResult="+retCreateNfsDatastoreResult.getScheduleStatus().getErrorCode()+
            					", createBackupResult="+retCreateNfsDatastoreResult.getBackupStatus().getErrorCode();
            cmdLog.end(methodName, resultLog);
        }
        return retCreateNfsDatastoreResult;
	}
	
	/**
	 * Creates a VVOL datastore as a vCenter task. It locates the host or cluster, starts the task,
	 * resolves the host list and lets LunProvisioningAction create the datastore on those hosts,
	 * then refreshes and marks success. A failure sets an error code, result 1 and a message on
	 * the single result object and marks the task errored. EvcpException text here comes from
	 * getMessage, not from the user message used elsewhere in this class.
	 */
	@Override
	public CreateVvolDatastoreResult createVvolDatastore(CreateVvolParameter param)
	{
		MethodName methodName = new MethodName(getClass(), "createVvolDatastore");
		CommandLogManager cmdLog = CommandLogManager.getInstance();
		cmdLog.start(methodName, "param="+param);
		
		CreateVvolDatastoreResult retCreateVvolDatastoreResult  = new CreateVvolDatastoreResult();
		String taskMoId = null;
    	EsxAction esx= null;
    	
    	try{
    		
    		ManagedObjectReference selectedObjMor = null;
	        List<ManagedObjectReference> hostList= new ArrayList<ManagedObjectReference> ();
    		 
    		try{
    			
    			esx= new EsxAction(param.getIpAddress());
	    		List<ObjectContent> objContentList=UtilityAction.getInstance().getObjectContent(esx);
	    		 //for get the esx Mor
	            if ("HostSystem".equals(param.getResourceType()))
	            {
	            	selectedObjMor = UtilityAction.getInstance().getMorOfHostSystem(objContentList, param.getResourceValue());
	            }
	            else if ("ClusterComputeResource".equals(param.getResourceType()))
	            {
	            	selectedObjMor = UtilityAction.getInstance().getMorOfCluster(objContentList, param.getResourceValue());
	            }
	            
	            if (null == selectedObjMor)
	            {
	                EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_OR_CLUSTER_NOT_FOUND);
	                ee.setLogMessage("selected object is not exist.");
	                throw ee;
	            }
	            //start task
	    		taskMoId = TaskManagerAction.getInstance().createTask(selectedObjMor, param.getAccountName(),TASK_TYPE_ID_CREATE_DATASTORE, esx);
	    		TaskManagerAction.getInstance().updateTask(taskMoId, 5, esx);
	    		TaskManagerAction.getInstance().postEvent(taskMoId, param.getAccountName(),EVENT_TYPE_ID_PREPARATION , esx);
	    		TaskManagerAction.getInstance().updateTask(taskMoId, 20, esx);
    		}
    		catch (EvcpException ee)
            {
    			cmdLog.warning(methodName, ee, ee.getLogMessage());
    			retCreateVvolDatastoreResult.setErrorCode(ee.getMessageCodeString());
    			retCreateVvolDatastoreResult.setResultVvolVol(RESULT_ERROR);
    			retCreateVvolDatastoreResult.setMessage(ee.getMessage());
    			TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
    			
            	return retCreateVvolDatastoreResult;
            }
    		try
			 {
	           
	            /*for get the hostlist*/
	            if("HostSystem".equals(selectedObjMor.getType())){
	    			hostList.add(selectedObjMor);
	    		}
	    		else if ("ClusterComputeResource".equals(selectedObjMor.getType())) {
	    			hostList.addAll(UtilityAction.getInstance().getMorListOfHostFromCluster(selectedObjMor,esx));
	    			if(hostList.isEmpty()){
	    	        	EvcpException ee= new EvcpException(CommonConstant.MESSAGE_CODE_HOST_NOT_EXISTS);
	    	        	ee.setLogMessage("Can't find hosts in current cluster, resourceType: [ "+param.getResourceType()+" ], resourceValue: [ "+param.getResourceValue()+"].");
	    	            throw ee;
	    	        }
	    		}
	            
	              
	         // The action fills retCreateVvolDatastoreResult itself; this method does not check it
	         // before updating the task with 70 and then marking success.
	         LunProvisioningAction.getInstance().createVvolDatastore(param,hostList,retCreateVvolDatastoreResult,esx);
	         TaskManagerAction.getInstance().updateTask(taskMoId, 70, esx);
	         
	        }
	        catch(EvcpException ee)
	        {
	            cmdLog.warning(methodName, ee, ee.getLogMessage());
	            retCreateVvolDatastoreResult.setErrorCode(ee.getMessageCodeString());
    			retCreateVvolDatastoreResult.setResultVvolVol(RESULT_ERROR);
    			retCreateVvolDatastoreResult.setMessage(ee.getMessage());
	            TaskManagerAction.getInstance().setTaskStateError(taskMoId, ee.getMessageCodeString(), esx);
	            return retCreateVvolDatastoreResult;
	        }
			catch (Exception e)
			{
				cmdLog.warning(methodName, e);
				retCreateVvolDatastoreResult.setErrorCode(String.valueOf(5900));
				retCreateVvolDatastoreResult.setResultVvolVol(RESULT_ERROR);
				retCreateVvolDatastoreResult.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
				TaskManagerAction.getInstance().setTaskStateError(taskMoId, String.valueOf(5900), esx);
				return retCreateVvolDatastoreResult;
			}
	         /*Refresh the data*/
	         UtilityAction.getInstance().refreshDb(false, false, param.isRefresh(), true);
	         
	         // refreshDb always runs here, with the parameter's refresh flag passed as its third
	         // argument; an exception from it reaches the outer catch and sets 5900.
	         TaskManagerAction.getInstance().setTaskStateSuccess(taskMoId, esx);
    	}
    	catch (Exception e)
		{
			cmdLog.warning(methodName, e);
	    	retCreateVvolDatastoreResult.setErrorCode(String.valueOf(5900));
			retCreateVvolDatastoreResult.setResultVvolVol(RESULT_ERROR);
			retCreateVvolDatastoreResult.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
			TaskManagerAction.getInstance().setTaskStateError(taskMoId, String.valueOf(5900), esx);
		}
    	finally
		{
			String resultLog = "retCreateVvolDatastoreResult="+retCreateVvolDatastoreResult.getErrorCode();
			cmdLog.end(methodName,resultLog);
		}
		return retCreateVvolDatastoreResult;

	}

    /**
     * Lists the VVOL storage containers that do not yet back a datastore. It reuses
     * getRegisteredStorageList, with NFS off, to get the VVOL-capable storages and stops on its
     * message or on an empty list. After the VASA check it fetches the containers, drops those
     * already used by a datastore, attaches each remaining container's StorageInformation by IP
     * and sorts by container name. Every failure returns a null container list with a message.
     */
    @Override
    public StorageContainers getStorageContainerList(boolean isCreateVvol,String ipAddr, String resourceType,String resourceValue)
    {
    	MethodName methodName = new MethodName(getClass(), "getStorageContainerList");
        CommandLogManager cmdLog = CommandLogManager.getInstance();
        cmdLog.start(methodName);
        
        List<StorageContainer> storageContainerList  =null;
        List<StorageContainer>	reStorageContainerList = new ArrayList<StorageContainer>();
        StorageContainers storageContainer = new StorageContainers();
    	List<VvolDatastore> vvolDsListResult = null;
    	EdmsAction edms = EdmsAction.getInstance();
    	
        try
        {
        	RegisteredStorage storage = this.getRegisteredStorageList(false, isCreateVvol,ipAddr, resourceType, resourceValue);
        	if(null != storage.getMessage())
            {
                storageContainer.setStorageContainer(null);
                storageContainer.setMessage(storage.getMessage());
                return storageContainer;
            }
        	
        	if(storage.getStorageList().size()==0)
        	{
        		cmdLog.warning(methodName,"This ETERNUS Disk Storage System is not registered, or is not supported by ETERNUS vCenter Plug-in.");
        		storageContainer.setStorageContainer(null);
                storageContainer.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_NOT_REGISTERED_OR_SUPPORTED));
                return storageContainer;
        	}
        	/*VASA Check*/
    		CheckVasaResult checkVasaResult = new CheckVasaResult();
    		checkVasaResult = edms.checkVasa();
    		// Result 1 passes on the VASA check's own message, while result 2 means no VASA
    		// provider is registered and uses a fixed message.
    		if (checkVasaResult.getResultCode() == RESULT_ERROR)
            {
    			cmdLog.warning(methodName, "Failed to get VASA Information");
    			storageContainer.setStorageContainer(null);
    			storageContainer.setMessage(checkVasaResult.getMessage());
    			return storageContainer;
            }

            if(checkVasaResult.getResultCode() == RESULT_NOVASA)
            {
            	cmdLog.warning(methodName, "Vasa Provider is not registered.");
            	storageContainer.setStorageContainer(null);
    			storageContainer.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_VP_NOT_REGISTERED));
    			return storageContainer;
            }
        	storageContainerList = edms.getStorageContaierList(storage.getStorageList());
        	
        	// With no containers the vCenter lookup is skipped, and the empty list is sorted and
        	// returned.
        	if(!storageContainerList.isEmpty())
        	{
        		/*get current ds list*/
    			EsxAction esx= new EsxAction(ipAddr);
    			List<ObjectContent> objContentList=UtilityAction.getInstance().getObjectContent(esx);
    			vvolDsListResult = UtilityAction.getInstance().getExistingVvolDatastore(esx, objContentList);
 
    			reStorageContainerList =filterStorageContainer(storageContainerList, vvolDsListResult);

    			 // Each container gets the first storage with the same IP. A container without an
    			 // IP is logged and left without storage information.
    			 for(StorageContainer sc : reStorageContainerList)
    	         {
    	        	 for(StorageInformation storageInfo : storage.getStorageList())
         			{
    	        		if(sc.getStorageIpAddress() != null )
    	        		{
    	        			if(sc.getStorageIpAddress().equals(storageInfo.getIpAddress()))
    	        			{
    	        				sc.setStorageInformation(storageInfo);
    	        				break;
    	        			}
    	        		}
    	        		else{
    	        			cmdLog.warning(methodName,"Storage Ip is null.");
    	        			break;
    	        		}

             		}
    	         }
        	}
        	SortListUtil<StorageContainer> sortUtil = new SortListUtil<StorageContainer>();
        	sortUtil.sort(reStorageContainerList, "getScName", "asc");

        	storageContainer.setStorageContainer(reStorageContainerList);
        }
        catch (EvcpException ee)
        {
        	cmdLog.warning(methodName, ee.getLogMessage());
        	storageContainer.setStorageContainer(null);
            storageContainer.setMessage(ee.getStxeMessage());
            return storageContainer;
        }
        catch (Exception e)
        {
        	// Only the exception's message text goes to the log here, not the exception itself.
        	cmdLog.warning(methodName, e.getMessage());
        	storageContainer.setStorageContainer(null);
            storageContainer.setMessage(Message.getMessageText(CommonConstant.MESSAGE_CODE_INTERNAL_ERROR));
            return storageContainer;
        }
        finally
        {
            cmdLog.end(methodName);
        }

        return storageContainer;
    }
	
}
