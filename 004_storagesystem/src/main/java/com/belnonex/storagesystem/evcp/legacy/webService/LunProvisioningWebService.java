/*
 * Declares the storage provisioning operations behind a JSON-string interface, grouped as lookups
 * of registered storage and its resources, parameter checks, and creation of LUNs and NFS or VVOL
 * datastores. Storage and path selections arrive as arrays, while the NAS-related calls take a
 * single StorageInformation.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

public interface LunProvisioningWebService 
{
	String checkEsf();
	
	String getRegisteredStorageList(boolean isCreateNfs,boolean isCreateVvol,String ipAddr, String resourceType, String resourceValue);
	
	String getNasInterfaceList(StorageInformation storage);
	
	String getConnectedPathList(String vcsIpAddr, String resourceType, String resourceValue,StorageInformationEntity[] storageArray);
	
	String getRegisteredResource(StorageInformationEntity[] storageArray,ConnectedPath[] selectedArray,boolean isStorageCluster);
	
	String checkLunParameter(CreateLunsParameter param,StorageInformationEntity[] storageArray);
	
	/**
	 * Takes the same parameter and storage array types as checkLunParameter, so a caller can run
	 * the check and the creation on identical input.
	 */
	String createLUN(CreateLunsParameter param,StorageInformationEntity[] storageArray);
	
	String checkSharedFolderParameter(String name,StorageInformation resourceObj);
	
	String getRegisteredNasResource(StorageInformation storage);
	
	String checkNasVolumeParameter(String name,StorageInformation resourceObj);
	
	String getExistingNasVolList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformation resourceObj, RegisteredTpp[] tppArray, RegisteredFtrp[] ftrpArray);
	
	String getSchedule(StorageInformation resourceObj,NasVolume nasVol,boolean isCreateLun);
	
	String getNasBackupVolume(StorageInformation resourceObj,NasVolume nasVol);
	
	String createNfsDatastore(CreateNfsParameter param);
	
	String createVvolDatastore(CreateVvolParameter param);
	
	String getStorageContainerList(boolean isCreateVvol,String ipAddr, String resourceType, String resourceValue);
	
}
