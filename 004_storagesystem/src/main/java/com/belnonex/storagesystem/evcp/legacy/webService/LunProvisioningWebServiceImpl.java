/*
 * Adapts the provisioning interface to a provisioning service it builds itself. Each method copies
 * incoming arrays into ArrayLists, either attaches them to the parameter object or passes them as
 * arguments, calls the matching service method once and returns the result as JSON. Gson writes
 * most results, while fastjson writes the existing NAS volume list and the schedule.
 */
package com.belnonex.storagesystem.evcp.legacy.webService;

import com.alibaba.fastjson.JSON;
import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.evcp.legacy.services.LunProvisioningService;
import com.belnonex.storagesystem.evcp.legacy.services.LunProvisioningServiceImpl;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class LunProvisioningWebServiceImpl implements LunProvisioningWebService{

	
    /**
     * Built with new rather than by Spring, and shared by every method here; since a Spring bean
     * is a singleton by default, concurrent requests reach this same service object.
     */
    private LunProvisioningService lunProvisioningService = new LunProvisioningServiceImpl();

    /**
     * Copies the storage array into a new list, sets it on param in place of any list already
     * there, and returns the check result as Gson JSON. A null array throws NullPointerException
     * in Collections.addAll before the service runs.
     */
    @Override
    public String checkLunParameter(CreateLunsParameter param,StorageInformationEntity[] StorageArray) 
    {
    	Gson gson = new Gson();
    	List<StorageInformationEntity> storageList = new ArrayList<StorageInformationEntity>();
    	Collections.addAll(storageList,StorageArray);
    	// The caller's object is changed; createLUN repeats this step, so a param passed to both
    	// holds the list from the latest call.
    	param.setStorageList(storageList);
        return gson.toJson(lunProvisioningService.checkLunParameter(param));
    }
    
    
    /**
     * Prepares param exactly as checkLunParameter does, then asks the service to create the LUNs;
     * nothing here requires the check to have run first.
     */
    @Override
    public String createLUN(CreateLunsParameter param,StorageInformationEntity[] StorageArray) 
    {
    	Gson gson = new Gson();
    	List<StorageInformationEntity> storageList = new ArrayList<StorageInformationEntity>();
    	Collections.addAll(storageList,StorageArray);
    	param.setStorageList(storageList);
        return gson.toJson(lunProvisioningService.createLUN(param));
    }
	
	@Override
	@SuppressWarnings("unused")
	public String checkEsf()
	{
		// start service
		Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.checkEsf());
	}
	
	@Override
    @SuppressWarnings("unused")
    public String getRegisteredStorageList(boolean isCreateNfs, boolean isCreateVvol, String ipAddr, String resourceType, String resourceValue) 
	{
		// start service
        Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.getRegisteredStorageList(isCreateNfs, isCreateVvol, ipAddr, resourceType, resourceValue));
    }
	
	@Override
	@SuppressWarnings("unused")
	public String getNasInterfaceList(StorageInformation storage) 
	{
		// start service
		Gson gson = new Gson();
		return gson.toJson(lunProvisioningService.getNasInterfaceList(storage));
	}
	
	/**
	 * Unlike in checkLunParameter, the storage list goes to the service as an argument and is not
	 * stored on any parameter object.
	 */
	@Override
	@SuppressWarnings("unused")
	public String getConnectedPathList(String vcsIpAddr,String resourceType,String resourceValue,StorageInformationEntity[] storageArray) 
	{
		// start service
		Gson gson = new Gson();
		List<StorageInformationEntity> storageList = new ArrayList<StorageInformationEntity>();
    	Collections.addAll(storageList,storageArray);
		return gson.toJson(lunProvisioningService.getConnectedPathList(vcsIpAddr,resourceType,resourceValue,storageList));
	}
	
	@Override 
	@SuppressWarnings("unused") 
	public String getRegisteredResource(StorageInformationEntity[] storageObjArray,ConnectedPath[] selectedPathArray,boolean isStorageCluster) 
	{
		// Both arrays are copied in the order received, and a null for either one throws
		// NullPointerException here, before the service is called.
		List<ConnectedPath> selectedPathList = new ArrayList<ConnectedPath>();
    	Collections.addAll(selectedPathList,selectedPathArray);
		List<StorageInformationEntity> storageObjList = new ArrayList<StorageInformationEntity>();
    	Collections.addAll(storageObjList,storageObjArray);
        Gson gson = new Gson();
         return gson.toJson(lunProvisioningService.getRegisteredResource(storageObjList,selectedPathList,isStorageCluster));
	}
	
	@Override 
    @SuppressWarnings("unused") 
    public String checkSharedFolderParameter(String name,StorageInformation storage) 
    {
		// start service 
         Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.checkSharedFolderParameter(name,storage));
    }
	
	@Override 
    @SuppressWarnings("unused") 
    public String getRegisteredNasResource(StorageInformation storage) 
    {		
		 Gson gson = new Gson();
         return gson.toJson(lunProvisioningService.getRegisteredNasResource(storage));
    }
	
	/**
	 * Has the same shape as checkSharedFolderParameter, applied to a NAS volume name.
	 */
	@Override 
    @SuppressWarnings("unused") 
    public String checkNasVolumeParameter(String name,StorageInformation storage) 
    {		
		 Gson gson = new Gson();
         return gson.toJson(lunProvisioningService.checkNasVolumeParameter(name,storage));
    }
	
	/**
	 * Copies tppArray and ftrpArray into lists, then writes the service's result with fastjson
	 * instead of Gson, so its JSON comes from getters rather than fields.
	 */
	@Override 
    @SuppressWarnings("unused") 
    public String getExistingNasVolList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformation resourceObj, RegisteredTpp[] tppArray, RegisteredFtrp[] ftrpArray) 
    {
		// convert arrays to lists
		List<RegisteredTpp> tppList = new ArrayList<RegisteredTpp>();
    	Collections.addAll(tppList,tppArray);
		List<RegisteredFtrp> ftrpList = new ArrayList<RegisteredFtrp>();
    	Collections.addAll(ftrpList,ftrpArray);		
		return JSON.toJSONString(lunProvisioningService.getExistingNasVolList(vcsIpAddr, resourceType, resourceValue,resourceObj,tppList,ftrpList));
    }
	
	@Override 
    @SuppressWarnings("unused") 
    public String getSchedule(StorageInformation resourceObj,NasVolume nasVol,boolean isCreateLun)
    {
		// Written with fastjson like getExistingNasVolList; isCreateLun is passed through
		// unchanged.
		return JSON.toJSONString(lunProvisioningService.getSchedule(resourceObj,nasVol,isCreateLun));
    }
	
	@Override 
    @SuppressWarnings("unused") 
    public String getNasBackupVolume(StorageInformation resourceObj, NasVolume nasVol) 
    {		
		 Gson gson = new Gson();
         return gson.toJson(lunProvisioningService.getNasBackupVolume(resourceObj,nasVol));
    }
	
	/**
	 * The NFS parameter goes to the service without copying or change, unlike createLUN, which
	 * first fills in its storage list.
	 */
	@Override 
    @SuppressWarnings("unused") 
    public String createNfsDatastore(CreateNfsParameter param) 
    {
		 Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.createNfsDatastore(param));
    }
	
	@Override 
    @SuppressWarnings("unused") 
    public String createVvolDatastore(CreateVvolParameter param) 
    {
		 Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.createVvolDatastore(param));
    }
	
	/**
	 * Only the creation flag and the address selector are passed, and no storage array is
	 * involved.
	 */
	@Override
	@SuppressWarnings("unused")
	public String getStorageContainerList(boolean isCreateVvol, String ipAddr, String resourceType, String resourceValue) 
	{		
		Gson gson = new Gson();
        return gson.toJson(lunProvisioningService.getStorageContainerList(isCreateVvol,ipAddr, resourceType, resourceValue));
	}   

}
