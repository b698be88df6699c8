package com.belnonex.storagesystem.evcp.services;

import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

/**
 * LUN/Datastore provisioning service interface class
 */
public interface LunProvisioningService {
	
	/**
	 * Check the state of the linked management server.
	 * 
	 * @return The check result
	 */
	public String checkEsf();
	
	/**
	 *	Acquire registered storage list
	 * 
	 * @param isCreateNfs
	 * @param isCreateVvol
	 * @param ipAddr
	 * @param resourceType
	 * @param resourceValue
	 * @return registered storage list
	 */
	public String getRegisteredStorageList(boolean isCreateNfs, boolean isCreateVvol, String ipAddr, String resourceType, String resourceValue);

	/**
	 * Acquire NAS Interface List
	 * 
	 * @param storage - storage info
	 * 
	 * @return The NAS interface list.
	 */
	public String getNasInterfaceList(StorageInformation storage);
	
	/**
	 * connected path list
	 * 
	 * @param vcsIpAddr
	 * @param resourceType
	 * @param resourceValue
	 * @param storageArray
	 * @return connected path list
	 */
	public String getConnectedPathList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformationEntity[] storageArray);
	
	/**
	 * registered resource list
	 * 
	 * @param storageArray selected storage entity array
	 * @param selectedPathArray selected connected path array
	 * @param isStorageCluster
	 * 
	 * @return registered resources list
	 */
	public String getRegisteredResource(StorageInformationEntity[] storageArray, ConnectedPath[] selectedPathArray, boolean isStorageCluster);
	
	/**
	 * check create lun parameter
	 * 
	 * @param param
	 * @param storageArray
	 * 
	 * @return The check result.
	 */
	public String checkLunParameter(CreateLunsParameter param, StorageInformationEntity [] storageArray);
	
	/**
	 * create lun entry
	 * 
	 * @param param
	 * @param storageArray
	 * 
	 * @return The create lun result.
	 */
	public String createLUN(CreateLunsParameter param, StorageInformationEntity [] storageArray);
	
	/**
	 * check Shared Folder parameter
	 * 
	 * @param name
	 * @param storage
	 * 
	 * @return The check result.
	 */
	public String checkSharedFolderParameter(String name, StorageInformation storage);

	/**
	 * getRegisteredNasResource
	 * 
	 * @param storage
	 * 
	 * @return registered NAS resources
	 */
	public String getRegisteredNasResource(StorageInformation storage);
	
	/**
	 * check NAS Volume parameter
	 * 
	 * @param name
	 * @param storage
	 * 
	 * @return The check result.
	 */
	public String checkNasVolumeParameter(String name, StorageInformation storage);
	
	/**
	 * 	Acquire existing NAS Volume list
	 * @param vcsIpAddr
	 * @param resourceType
	 * @param resourceValue
	 * @param storage
	 * @param tppArray
	 * @param ftrpArray
	 * @return The existing NAS volume list
	 */
	public String getExistingNasVolList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformation storage, RegisteredTpp[] tppArray, RegisteredFtrp[] ftrpArray);
	
	/**
	 * 	Acquire Schedule
	 * 
	 * @param storage - storage info
	 * @param nasVol - nas volume
	 * @param isCreateLun
	 * 
	 * @return The schedules.
	 */
	public String getSchedule(StorageInformation storage, NasVolume nasVol, boolean isCreateLun);
	
	/**
	 * get NAS Backup Volume
	 * 
	 * @param storage
	 * @param nasVol
	 * 
	 * @return The backup volume.
	 */
	public String getNasBackupVolume(StorageInformation storage, NasVolume nasVol);

	/**
	 * createNfsDatastore
	 * 
	 * @param param
	 * 
	 * @return The result Code.
	 */
	public String createNfsDatastore(CreateNfsParameter param);

	/**
	 * createVvolDatastore
	 * 
	 * @param param
	 * 
	 * @return The result code.
	 */
	public String createVvolDatastore(CreateVvolParameter param);
	
	/**
	 * get Storage Container List
	 * 
	 * @param isCreateVvol
	 * @param ipAddr
	 * @param resourceType
	 * @param resourceValue
	 * 
	 * @return The storage container list.
	 */
	public String getStorageContainerList(boolean isCreateVvol,
			String ipAddr, String resourceType, String resourceValue);
}
