/*
 * Exposes LUN, VVol and NFS datastore provisioning as POST endpoints under /rest/lunProvisioning,
 * each reading a flat map of string values from the JSON body. Each handler opens a service log
 * entry, then returns a JSON-quoted upgrade message while UpgradeUtil.isUpgrading is set. Most
 * handlers then pass the map through HttpUtil.getInitParam, turn plain and JSON-in-string entries
 * into flags, arrays and data objects with Gson, and call the matching LunProvisioningService
 * method. The service's String result is returned unchanged as the response body, so the service
 * decides the JSON shape. The only state is the two injected services.
 */
package com.belnonex.storagesystem.evcp.mvc;

import com.belnonex.storagesystem.evcp.data.ConnectedPath;
import com.belnonex.storagesystem.evcp.data.ConnectedPaths;
import com.belnonex.storagesystem.evcp.data.CreateLunsParameter;
import com.belnonex.storagesystem.evcp.data.CreateNfsParameter;
import com.belnonex.storagesystem.evcp.data.CreateVvolParameter;
import com.belnonex.storagesystem.evcp.data.CreatedLUN;
import com.belnonex.storagesystem.evcp.data.NasVolume;
import com.belnonex.storagesystem.evcp.data.RegisteredFtrp;
import com.belnonex.storagesystem.evcp.data.RegisteredTpp;
import com.belnonex.storagesystem.evcp.data.StorageContainer;
import com.belnonex.storagesystem.evcp.data.StorageInformationEntity;
import com.belnonex.storagesystem.evcp.data.file.StorageInformation;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.evcp.log.ServiceLogManager;
import com.belnonex.storagesystem.evcp.message.Message;
import com.belnonex.storagesystem.evcp.services.LunProvisioningService;
import com.belnonex.storagesystem.evcp.services.SessionService;
import com.belnonex.storagesystem.evcp.utils.HttpUtil;
import com.belnonex.storagesystem.evcp.utils.UpgradeUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import com.belnonex.storagesystem.evcp.CommonConstant;

@Controller
@RequestMapping(value = "/rest/lunProvisioning")
public class LunProvisioningController {
	/**
	 * Set once by the constructor and used by every request; Spring controllers are singletons by
	 * default, so these references are shared across threads and no per-request state lives in
	 * fields.
	 */
	private final LunProvisioningService _lunProvisioningService;
	private final SessionService _sessionService;

	@Autowired
	public LunProvisioningController(LunProvisioningService lunProvisioningService, SessionService sessionService) {
		_lunProvisioningService = lunProvisioningService;
		_sessionService = sessionService;
	}

	@RequestMapping(value = "getRegisteredStorageList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getRegisteredStorageList(@RequestBody Map<String, String> param) {
		
		// The same MethodName object goes to start and to end so the two log entries pair up; on
		// the upgrade return below only start is logged.
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredStorageList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		// Checked before anything from the request is read, so during an upgrade the body is
		// ignored and the client gets the message text serialized by Gson as a quoted JSON string
		// instead of the service's JSON.
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		// Runs before ipAddress, resourceType and resourceVal are read, so those reads see the map
		// as it stands after HttpUtil.getInitParam has handled it with the session service.
		HttpUtil.getInitParam(_sessionService, param);
		
		boolean isCreateNfs = false;
		boolean isCreateVvol = false;
		
		// Exact, case-sensitive match: "true" sets the flag, while "TRUE", "1" or an absent key
		// leave it false. Other handlers use Boolean.valueOf, which also accepts "TRUE".
		if ("true".equals(param.get("isCreateNfs"))){
			isCreateNfs = true;
		}
		
		if ("true".equals(param.get("isCreateVvol"))){
			isCreateVvol = true;
		}
	    
		// The key here is resourceVal, whereas getConnectedPathList and createVvolDatastore read
		// resourceValue; a client must use the spelling each endpoint expects, or the service
		// receives null.
		String reRegisteredStorageList = _lunProvisioningService.getRegisteredStorageList(isCreateNfs,isCreateVvol,param.get("ipAddress"), param.get("resourceType"),param.get("resourceVal"));
		
		serviceLog.end(methodName);
		
		return reRegisteredStorageList;
		
	}
	
	@RequestMapping(value = "getConnectedPathList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getConnectedPathList(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getConnectedPathList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		HttpUtil.getInitParam(_sessionService, param);
		
		Gson gson = new Gson();
		
		// storageArray is a JSON array held as a string inside the body map; the TypeToken keeps
		// the element type so Gson builds StorageInformationEntity objects rather than maps. If
		// the key is absent, fromJson returns null and the toArray call below throws
		// NullPointerException.
		List<StorageInformationEntity> storageArray = gson.fromJson(param.get("storageArray"), new TypeToken<List<StorageInformationEntity>>() {});
		
		// toArray with a zero-length array returns a StorageInformationEntity[] sized to the list;
		// three parsed entries give a length-3 array.
		String result = _lunProvisioningService.getConnectedPathList(param.get("ipAddress"), param.get("resourceType"),param.get("resourceValue"),
				storageArray.toArray(new StorageInformationEntity[0]));
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	
	@RequestMapping(value = "getRegisteredResource", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getRegisteredResource(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		// Unlike the storage-list handlers, this one makes no HttpUtil.getInitParam call and reads
		// no ipAddress; it passes only the two arrays and the flag sent by the client.
		Gson gson = new Gson();
		
		// Both arrays are required: a missing connectedPathArray or storageArray makes fromJson
		// return null, and the toArray calls below then throw NullPointerException.
		List<ConnectedPath> connectedPatharray = gson.fromJson(param.get("connectedPathArray"), new TypeToken<List<ConnectedPath>>() {});
		List<StorageInformationEntity> storageArray = gson.fromJson(param.get("storageArray"), new TypeToken<List<StorageInformationEntity>>() {});
		
		Boolean isStorageCluster = false;
		
		// Boolean.valueOf ignores case and maps null to false, so "True" enables the cluster flag
		// and an absent key leaves it false.
		if (Boolean.valueOf(param.get("isStorageCluster"))) {
			isStorageCluster = true;
		}
		
		// The inner toArray already returns an array exactly the list's size, so the outer toArray
		// copies the elements into that same array; the service gets the same contents a single
		// call would give.
		String reResource = _lunProvisioningService.getRegisteredResource(storageArray.toArray(storageArray.toArray(new StorageInformationEntity[0])),connectedPatharray.toArray(new ConnectedPath[0]), isStorageCluster);
		
		serviceLog.end(methodName);
		
		return reResource;
		
	}
	
	@RequestMapping(value = "checkLunParameter", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String checkLunParameter(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "checkLunParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		Gson gson = new Gson();
		
		ConnectedPaths connectedPaths = new ConnectedPaths();
		// The ConnectedPaths created on the line above is replaced by the parsed value. If
		// connectedPaths is absent the result is null and setMessage below throws
		// NullPointerException, so this key is required here, while createdLun and pairCreatedLun
		// may be absent and reach the service as null.
		connectedPaths = gson.fromJson(param.get("connectedPaths"), ConnectedPaths.class);
		
		// The top-level message value is attached to the parsed paths, so it reaches the service
		// inside CreateLunsParameter rather than as a separate argument.
		String message = param.get("message");
		connectedPaths.setMessage(message);
		
		CreatedLUN createdLun = new CreatedLUN();
		
		createdLun = gson.fromJson(param.get("createdLun"), CreatedLUN.class);
		
		CreatedLUN pairCreatedLun = new CreatedLUN();
		
		pairCreatedLun = gson.fromJson(param.get("pairCreatedLun"), CreatedLUN.class);
		
		List<StorageInformationEntity> storageArray = gson.fromJson(param.get("storageArray"), new TypeToken<List<StorageInformationEntity>>() {});
		
		Boolean datastoreFlag = false;
		
		if (Boolean.valueOf(param.get("datastoreFlag"))) {
			datastoreFlag = true;
		}
		
		Boolean isStorageCluster = false;
		
		if (Boolean.valueOf(param.get("isStorageCluster"))) {
			isStorageCluster = true;
		}

		// Built the same way as in createLUN, except that here connectedPaths also carries the
		// message field.
		CreateLunsParameter checkLunsParam = new CreateLunsParameter();
		checkLunsParam.setCreatedLun(createdLun);
		checkLunsParam.setPairCreatedLun(pairCreatedLun);
		checkLunsParam.setConnectedPaths(connectedPaths);
		checkLunsParam.setDatastoreFlag(datastoreFlag);
		checkLunsParam.setStorageClusterFlag(isStorageCluster);
		String result = _lunProvisioningService.checkLunParameter(checkLunsParam,storageArray.toArray(new StorageInformationEntity[0]));
		
		serviceLog.end(methodName);

		return result;
	}
	
	@RequestMapping(value = "createLUN", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String createLUN(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "createLUN");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
	
		Gson gson = new Gson();
		
		// Unlike checkLunParameter, no message is attached to connectedPaths, so a missing
		// connectedPaths key is passed on as null instead of failing in this method. storageArray
		// is still required for the toArray call.
		List<StorageInformationEntity> storageArray = gson.fromJson(param.get("storageArray"), new TypeToken<List<StorageInformationEntity>>() {});
		
		ConnectedPaths connectedPaths = new ConnectedPaths();
		
		connectedPaths = gson.fromJson(param.get("connectedPaths"), ConnectedPaths.class);
		
		CreatedLUN createdLun = new CreatedLUN();
		
		createdLun = gson.fromJson(param.get("createdLun"), CreatedLUN.class);
		
		CreatedLUN pairCreatedLun = new CreatedLUN();
		
		pairCreatedLun = gson.fromJson(param.get("pairCreatedLun"), CreatedLUN.class);
		
		Boolean datastoreFlag = false;
		
		if (Boolean.valueOf(param.get("datastoreFlag"))) {
			datastoreFlag = true;
		}
		
		Boolean isStorageCluster = false;
		
		if (Boolean.valueOf(param.get("isStorageCluster"))) {
			isStorageCluster = true;
		}
		
		CreateLunsParameter createLunsParam = new CreateLunsParameter();
		createLunsParam.setCreatedLun(createdLun);
		createLunsParam.setPairCreatedLun(pairCreatedLun);
		createLunsParam.setConnectedPaths(connectedPaths);
		createLunsParam.setDatastoreFlag(datastoreFlag);
		createLunsParam.setStorageClusterFlag(isStorageCluster);

		// As in getRegisteredResource, the nested toArray yields the same array contents as one
		// call.
		String result = _lunProvisioningService.createLUN(createLunsParam, storageArray.toArray(storageArray.toArray(new StorageInformationEntity[0])));
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	@RequestMapping(value = "createVvolDatastore", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String createVvolDatastore(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "createVvolDatastore");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		// Runs before the ipAddress, resourceType and resourceValue reads below, as in the other
		// handlers that call it.
		HttpUtil.getInitParam(_sessionService, param);
		
		Gson gson = new Gson();
		
		StorageContainer storageContainer = new StorageContainer();
		
		// storageContainer is a nested JSON object; an absent key yields null, which is stored on
		// the parameter unchanged.
		storageContainer = gson.fromJson(param.get("storageContainer"),StorageContainer.class);
		
		Boolean isRefresh = false;
		
		// Boolean.valueOf: "true" in any letter case sets refresh; any other value, including an
		// absent key, leaves it false.
		if (Boolean.valueOf(param.get("isRefresh"))){
			isRefresh = true;
		}
		
		// Each field is copied from its own top-level key. This handler reads resourceValue, not
		// resourceVal.
		CreateVvolParameter createVvolParam = new CreateVvolParameter();
		createVvolParam.setAccountName(param.get("accountName"));
		createVvolParam.setDatastoreName(param.get("datastoreName"));
		createVvolParam.setIpAddress(param.get("ipAddress"));
		createVvolParam.setRefresh(isRefresh);
		createVvolParam.setResourceType(param.get("resourceType"));
		createVvolParam.setResourceValue(param.get("resourceValue"));
		createVvolParam.setSc(storageContainer);
		String result = _lunProvisioningService.createVvolDatastore(createVvolParam);
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	@RequestMapping(value = "getStorageContainerList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getStorageContainerList(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getStorageContainerList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		HttpUtil.getInitParam(_sessionService, param);
		
		boolean isCreateVvol = false;
		
		if ("true".equals(param.get("isCreateVvol"))){
			isCreateVvol = true;
		}
	    
		// Only the VVol flag is sent, using the same case-sensitive match and the same resourceVal
		// key as getRegisteredStorageList.
		String reStorageContainerList = _lunProvisioningService.getStorageContainerList(isCreateVvol, param.get("ipAddress"), param.get("resourceType"),param.get("resourceVal"));
		
		serviceLog.end(methodName);
		
		return reStorageContainerList;
		
	}
	
	
	@RequestMapping(value = "checkEsf", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String checkEsf() {
		
		MethodName methodName = new MethodName(this.getClass(), "checkEsf");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		String checkEsfResult = _lunProvisioningService.checkEsf();
		
		serviceLog.end(methodName);
		
		return checkEsfResult;
	}
	
	
	@RequestMapping(value = "getNasInterfaceList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getNasInterfaceList(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getNasInterfaceList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		StorageInformation storage = new StorageInformation();
		
		Gson gson = new Gson();
		
		// StorageInformation here is the type from the data.file package, not the
		// StorageInformationEntity used by the LUN handlers. An absent storage key passes null to
		// the service.
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		String nasInterfaceList = _lunProvisioningService.getNasInterfaceList(storage);
		
		serviceLog.end(methodName);
		
		return nasInterfaceList;
	}
	
	
	@RequestMapping(value = "getRegisteredNasResource", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getRegisteredNasResource(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getRegisteredNasResource");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		StorageInformation storage = new StorageInformation();
		
		Gson gson = new Gson();
		
		// Parsed the same way as in getNasInterfaceList. No getInitParam call is made and no
		// ipAddress is passed, only the parsed storage.
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		String registeredNasResource = _lunProvisioningService.getRegisteredNasResource(storage);
		
		serviceLog.end(methodName);
		
		return registeredNasResource;
	}
	
	@RequestMapping(value = "getExistingNasVolList", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getExistingNasVolList(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getExistingNasVolList");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		// Called because ipAddress, resourceType and resourceVal are read below. tppList and
		// ftrpList are required arrays: if either is absent, its toArray call throws
		// NullPointerException.
		HttpUtil.getInitParam(_sessionService, param);
		
		Gson gson = new Gson();

		StorageInformation storage = new StorageInformation();
		
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		List<RegisteredTpp> tppList = gson.fromJson(param.get("tppList"), new TypeToken<List<RegisteredTpp>>() {});
		
		List<RegisteredFtrp> ftrpList = gson.fromJson(param.get("ftrpList"), new TypeToken<List<RegisteredFtrp>>() {});
		
		String reExistingNasVolList = _lunProvisioningService.getExistingNasVolList(param.get("ipAddress"), param.get("resourceType"),param.get("resourceVal"),storage,tppList.toArray(new RegisteredTpp[0]), ftrpList.toArray(new RegisteredFtrp[0]));
		
		serviceLog.end(methodName);
		
		return reExistingNasVolList;
		
	}
	
	@RequestMapping(value = "checkNasVolumeParameter", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String checkNasVolumeParameter(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "checkNasVolumeParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		StorageInformation storage = new StorageInformation();
		
		Gson gson = new Gson();
		
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		// The name to check comes straight from the top-level name key. checkSharedFolderParameter
		// below has the same shape and differs only in the service method it calls.
		String result = _lunProvisioningService.checkNasVolumeParameter(param.get("name"), storage);
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	@RequestMapping(value = "checkSharedFolderParameter", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String checkSharedFolderParameter(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "checkSharedFolderParameter");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		StorageInformation storage = new StorageInformation();
		
		Gson gson = new Gson();
		
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		String result = _lunProvisioningService.checkSharedFolderParameter(param.get("name"), storage);
		
		serviceLog.end(methodName);
		
		return result;
	}
	
	@RequestMapping(value = "getSchedule", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String getSchedule(@RequestBody Map<String, String> param) {
		
		MethodName methodName = new MethodName(this.getClass(), "getSchedule");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		StorageInformation storage = new StorageInformation();
		
		NasVolume nasVolume = new NasVolume();
		
		boolean isCreateLun = false;
		
		// Case-sensitive match as in getRegisteredStorageList. storage and nasVolume are parsed
		// afterwards, and either reaches the service as null when its key is absent.
		if ("true".equals(param.get("isCreateLun"))){
			isCreateLun = true;
		}
		
		Gson gson = new Gson();
		
		storage = gson.fromJson(param.get("storage"),StorageInformation.class);
		
		nasVolume = gson.fromJson(param.get("nasVolume"),NasVolume.class); 
		
		String scheduleInfo = _lunProvisioningService.getSchedule(storage, nasVolume, isCreateLun);
		
		serviceLog.end(methodName);
		
		return scheduleInfo;
	}
	
	@RequestMapping(value = "createNfsDatastore", method = RequestMethod.POST, produces = "application/json; charset=utf-8")
	@ResponseBody
	public String createNfsDatastore(@RequestBody Map<String, String> param){
		
		MethodName methodName = new MethodName(this.getClass(), "createNfsDatastore");
		ServiceLogManager serviceLog = ServiceLogManager.getInstance();
		serviceLog.start(methodName);
		
		if (UpgradeUtil.isUpgrading) {
			String message = Message.getMessageText(CommonConstant.MESSAGE_CODE_UPGRADE_OPERATION_EXECUTING);
			return new Gson().toJson(message);
		}
		
		// Runs before the accountName and ipAddress reads; those values then overwrite whatever
		// the nested createNfsParameter JSON held for the same two fields.
		HttpUtil.getInitParam(_sessionService, param);
		
		// If createNfsParameter is absent, fromJson returns null and setAccountName throws
		// NullPointerException, so this key is required.
		CreateNfsParameter nfsParam = new Gson().fromJson(param.get("createNfsParameter"), CreateNfsParameter.class);
		nfsParam.setAccountName(param.get("accountName"));
		nfsParam.setIpAddress(param.get("ipAddress"));
		String result = _lunProvisioningService.createNfsDatastore(nfsParam);
		serviceLog.end(methodName);
		
		return result;
	}
	
}
