/*
 * Forwards every LUN, NFS and VVol provisioning step to the injected web service. Each method
 * records a start log entry, makes exactly one web service call with its own arguments in the same
 * order, records an end log entry and returns the resulting string unchanged. No state is kept
 * between calls, so any order in which the steps must run is enforced by the caller or the web
 * service. An exception from the web service propagates and skips the end log entry.
 */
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
import com.belnonex.storagesystem.evcp.legacy.webService.LunProvisioningWebService;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * LUN/Datastore provisioning service implement class
 */
@Service
public class LunProvisioningServiceImpl implements LunProvisioningService {

	/**
	 * Set by Spring after construction; a plain new instance would have it null and fail on the
	 * first call.
	 */
	@Autowired
	private LunProvisioningWebService webService;

	@Override
	public String checkLunParameter(CreateLunsParameter param, StorageInformationEntity[] storageArray) {
		MethodName methodName = new MethodName(getClass(), "checkLunParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Both the parameter object and the storage array go through by reference; the check
		// result string comes back without interpretation.
		String result = webService.checkLunParameter(param, storageArray);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String checkEsf() {
		MethodName methodName = new MethodName(getClass(), "checkEsf");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Takes no arguments; the web service decides what to check and what to report.
		String result = webService.checkEsf();
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String getRegisteredStorageList(boolean isCreateNfs, boolean isCreateVvol, String ipAddr, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getRegisteredStorageList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The two booleans come first, followed by address and resource selector, matching the web
		// service signature exactly.
		String reRegisteredStorageList = webService.getRegisteredStorageList(isCreateNfs, isCreateVvol, ipAddr, resourceType, resourceValue);
		serviceLog.end(methodName);
		return reRegisteredStorageList;
	}

	@Override
	public String getNasInterfaceList(StorageInformation storage) {
		MethodName methodName = new MethodName(getClass(), "getNasInterfaceList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Only the storage object is forwarded; the interface list is returned as the web service
		// formats it.
		String reNasInterfaceList = webService.getNasInterfaceList(storage);
		serviceLog.end(methodName);
		return reNasInterfaceList;
	}

	@Override
	public String getConnectedPathList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformationEntity[] storageArray) {
		MethodName methodName = new MethodName(getClass(), "getConnectedPathList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The address, the resource selector and the selected storage array are passed unchanged.
		String reConnectedPathList = webService.getConnectedPathList(vcsIpAddr, resourceType, resourceValue, storageArray);
		serviceLog.end(methodName);
		return reConnectedPathList;
	}

	@Override
	public String getRegisteredResource(StorageInformationEntity[] storageArray,ConnectedPath[] selectedPathArray, boolean isStorageCluster) {
		MethodName methodName = new MethodName(getClass(), "getRegisteredResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The cluster flag travels with the two arrays, so any cluster-specific handling lies in
		// the web service.
		String reRegisteredResource = webService.getRegisteredResource(storageArray, selectedPathArray, isStorageCluster);
		serviceLog.end(methodName);
		return reRegisteredResource;
	}

	@Override
	public String checkSharedFolderParameter(String name, StorageInformation storage) {
		MethodName methodName = new MethodName(getClass(), "checkSharedFolderParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The folder name is not trimmed or validated here before forwarding.
		String result = webService.checkSharedFolderParameter(name, storage);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String getRegisteredNasResource(StorageInformation storage) {
		MethodName methodName = new MethodName(getClass(), "getRegisteredNasResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// One storage object in, one string out, with nothing cached between calls.
		String reRegisteredNasResource = webService.getRegisteredNasResource(storage);
		serviceLog.end(methodName);
		return reRegisteredNasResource;
	}

	@Override
	public String checkNasVolumeParameter(String name, StorageInformation storage) {
		MethodName methodName = new MethodName(getClass(), "checkNasVolumeParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// As with the shared folder check, the name is forwarded exactly as received.
		String result = webService.checkNasVolumeParameter(name, storage);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String getExistingNasVolList(String vcsIpAddr, String resourceType, String resourceValue, StorageInformation storage, RegisteredTpp[] tppArray, RegisteredFtrp[] ftrpArray) {
		MethodName methodName = new MethodName(getClass(), "getExistingNasVolList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// All six arguments, including the two registered-resource arrays, are handed on in
		// declaration order.
		String reExistingNasVolList = webService.getExistingNasVolList(vcsIpAddr, resourceType, resourceValue, storage, tppArray, ftrpArray);
		serviceLog.end(methodName);
		return reExistingNasVolList;
	}

	@Override
	public String getSchedule(StorageInformation storage, NasVolume nasVol, boolean isCreateLun) {
		MethodName methodName = new MethodName(getClass(), "getSchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The isCreateLun flag is forwarded untouched together with the storage and volume.
		String reSchedule = webService.getSchedule(storage, nasVol, isCreateLun);
		serviceLog.end(methodName);
		return reSchedule;
	}
	
	@Override
	public String getNasBackupVolume(StorageInformation storage, NasVolume nasVol) {
		MethodName methodName = new MethodName(getClass(), "getNasBackupVolume");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Storage and NAS volume are forwarded as a pair; the backup volume text is returned
		// unchanged.
		String reNasBackupVolume = webService.getNasBackupVolume(storage, nasVol);
		serviceLog.end(methodName);
		return reNasBackupVolume;
	}

	@Override
	public String createNfsDatastore(CreateNfsParameter param) {
		MethodName methodName = new MethodName(getClass(), "createNfsDatastore");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The NFS parameter object carries every creation setting; this layer adds nothing to it.
		String result = webService.createNfsDatastore(param);
		serviceLog.end(methodName);
		return result;
	}
	
	@Override
	public String createLUN(CreateLunsParameter param, StorageInformationEntity[] storageArray) {
		MethodName methodName = new MethodName(getClass(), "createLUN");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Shares its parameter and array types with checkLunParameter, so the same objects can be
		// checked first and then created.
		String result = webService.createLUN(param, storageArray);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String createVvolDatastore(CreateVvolParameter param) {
		MethodName methodName = new MethodName(getClass(), "createVvolDatastore");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// The VVol parameter object is forwarded unchanged and the result code returned as a
		// string.
		String result = webService.createVvolDatastore(param);
		serviceLog.end(methodName);
		return result;
	}

	@Override
	public String getStorageContainerList(boolean isCreateVvol,
			String ipAddr, String resourceType, String resourceValue) {
		MethodName methodName = new MethodName(getClass(), "getStorageContainerList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		// Mirrors getRegisteredStorageList without the NFS flag.
		String result = webService.getStorageContainerList(isCreateVvol, ipAddr, resourceType, resourceValue);
		serviceLog.end(methodName);
		return result;
	}
	
}
