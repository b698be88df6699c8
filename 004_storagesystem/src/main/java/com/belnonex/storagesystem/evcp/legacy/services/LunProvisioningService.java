package com.belnonex.storagesystem.evcp.legacy.services;

import com.belnonex.storagesystem.evcp.data.CheckEsfResult;
import com.belnonex.storagesystem.evcp.data.CheckLunParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckNasVolumeParameterResult;
import com.belnonex.storagesystem.evcp.data.CheckSharedFolderResult;
import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.ConnectedPaths;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateLunsResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVvolDatastoreResult;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.ExistingBackup;
import com.belnonex.storagesystem.evcp.data.ExistingNasVolList;
import com.belnonex.storagesystem.evcp.data.ExistingSchedule;
import com.belnonex.storagesystem.evcp.data.NasIfCollection;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredResource;
import com.belnonex.storagesystem.evcp.data.RegisteredStorage;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.StorageContainers;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.List;

/**
 * LunProvisioning.
 */
public interface LunProvisioningService {

    /**
     * Checks ESF settings.<br>
     * 1. check esf_setting_para.xml. <br>
     * 2. check VMWare registration. <br>
     * 3. check vCenter registration. <br>
     * 4. check Database. <br>
     * 5. confirm that ESXi exists in DB or not. <br>
     * @return CheckEsfResult
     */
    CheckEsfResult checkEsf();

    /**
     * Acquires data indicating a registered storage.<br>
     * 1. Check Database. <br>
     * 2. Acquire registered storage information.
     *  <br>
     * @return RegisteredStorage
     */
    RegisteredStorage getRegisteredStorageList(boolean isUseRmi, boolean refresh, String vCenterUrl,
            String vCenterAccount, String vCenterPass);

    /**
     *  Get NAS interface information.
     *  This method gets NAS interface information of storage specified in input parameters.
     *  <br>
     * @return NasIfCollection
     */
    NasIfCollection getNasInterfaceList(StorageInformation storage);

    /**
     * Gets links between ESXi and storage.
     * <br>
     * The following processes are executed in this method:<br>
     * 1. Read esf_setting_para.xml. <br>
     * 2. Get the storage information which is selected by user. <br>
     * 3. If the storage corresponds to user-inputted serial number exists in esf_setting_para.xml, calls MICC command. <br>
     * 3-1. Call MICC command. <br>
     * 3-2. Added turned on mapmode to target check. <br>
     * 4. If the storage does not exist in esf_setting_para.xml,
     *   the storage information is read from Database. <br>
     * 5. Get MOR of ESXi server. <br>
     * 5-1. Call SOAP API. <br>
     * 5-2. Get datastore of associated disk(LUN) information <br>
     * 
     *  5-3. When storage is VNS, get NFSDatastore.  <br>
     * 5-4. Organize disk(LUN) in Multi-paths. <br>
     * 5-5. Search Datastore which is associated with disk(LUN).<br>
     * 5-6. Check mapmode enabled.<br>
     * 6. Store information of disk(LUN) list. <br>
     * @return ConnectedPaths
     */
    ConnectedPaths getConnectedPathList(String srvId, String dataCenterId, String clusterId,
            List<StorageInformationEntity> storages);

    /**
     * Gets registered resource.<br>
     * The following things are acquired as registered resources:<br>
     * - administrator<br>
     * - IOD Pool<br>
     * - IOD Volume<br>
     * - CPD Pool<br>
     * - Container<br>
     * @return RegisteredResource
     */
    RegisteredResource getRegisteredResource(List<StorageInformationEntity> storages, List<ConnectedPath> path,
            boolean refresh);

    /**
     * Checks input parameter values.<br>
     * The following things are checked:<br>
     * - Parameter format.<br>
     * - Parameter values.<br>
     * - Number of LUN.<br>
     * @return CheckLunParameterResult
     */
    CheckLunParameterResult checkLunParameter(CreateLunsParameter param);

    /**
     * Creates LUNs.<br>
     * 1. Input parameter.<br>
     * 2. Calls MICC command.<br>
     * 3. Refresh EVCP.<br>
     * 4. Set Byte unit.<br>
     * @return CreateLunsResult
     */
    CreateLunsResult createLUN(CreateLunsParameter param);

    /**
     * Checks input parameter values.<br>
     * The following things are checked:<br>
     * - Parameter format.<br>
     * - Parameter values.<br>
     * @return CheckSharedFolderResult
     */
    CheckSharedFolderResult checkSharedFolderParameter(String vcpResourceId, StorageInformation storage);

    /**
     *  Get NAS pools and iomode.
     *  This method gets the following information:
     *  NAS pools, NAS pool Tiers and IOmode.
     *  <br>
     * @return RegisteredResource
     */
    RegisteredResource getRegisteredNasResource(StorageInformation storage);

    /**
     * Checks input parameter of Create NAS Volume.<br>
     * The following things are checked:
     * - Parameter format.<br>
     * - Parameter values.<br>
     * - Quota.
     * @return CheckNasVolumeParameterResult
     */
    CheckNasVolumeParameterResult checkNasVolumeParameter(String iomode, StorageInformation storage);

    /**
     * Gets existing NAS volumes.
     * @return ExistingNasVolList
     */
    ExistingNasVolList getExistingNasVolList(String ipAddress, String target, String vcpResourceId, StorageInformation
            selectedStorage, List<RegisteredTpp> registeredTpp, List<RegisteredFtrp> registeredFtrp);

    /**
     * get Schedule List
     * @param selectedStorage selected Storage
     * @param selectedNasVolume selected NasVolume.
     * @param refresh  refresh.
     * @return ExistingSchedule
     */
    ExistingSchedule getSchedule(StorageInformation selectedStorage, NasVolume selectedNasVolume, boolean refresh);

    /**
     * get backup volumes in Selected Nas volume.
     * @return ExistingBackup
     */
    ExistingBackup getNasBackupVolume(StorageInformation selectedStorage, NasVolume selectedNasVolume);

    /**
     * Creates NFS Datastores.
     * 1. Input parameter.<br>
     * 2. Check # of created LUN at one time.<br>
     * 3. Call MICC command.<br>
     * 4. Call SOAP API.<br>
     * 5. Execution of Update Storage Information
     * @return CreateNfsDatastoreResult
     */
    CreateNfsDatastoreResult createNfsDatastore(CreateNfsParameter param);

    /**
     * Creates VvolDatastores.
     * @return CreateVvolDatastoreResult
     */
    CreateVvolDatastoreResult createVvolDatastore(CreateVvolParameter param);

    /**
     * get storageContainers.
     * @param vmOnly if true,this method filter vmOnly Container,
     * if false, this Method filter hypervisor only Container.
     * @return StorageContainers
     */
    StorageContainers getStorageContainerList(boolean vmOnly, String srvId, String dataCenterId,
            String clusterId);
}
