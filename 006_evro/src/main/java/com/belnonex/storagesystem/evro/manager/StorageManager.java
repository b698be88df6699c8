/*
 * Serves as the single scripting-facing entry point for storage arrays. It checks connection setup
 * and removal before handing them to StorageService, and it answers inventory lookups by type and
 * ID, by search text, and by parent relation. IDUtils splits each object ID into an IP part, which
 * selects the array, and an item ID, which selects an object within it. Container nodes are built
 * on each call with a child count. Some counts are fixed numbers adjusted by substring tests on
 * the array's mode type; others are the size of a list fetched from StorageService or
 * MappingService. A static map caches Storage objects for findById, and a synchronized list of
 * plug-in factories receives invalidate, delete and update notifications.
 */
package com.belnonex.storagesystem.evro.manager;

import ch.dunes.vso.sdk.api.IPluginFactory;

import com.belnonex.storagesystem.evro.FUJITSU_Eternus.FEPluginFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.Connectivity;
import com.belnonex.storagesystem.evro.entity.FCPortGroups;
import com.belnonex.storagesystem.evro.entity.FCoEPortGroups;
import com.belnonex.storagesystem.evro.entity.FcHost;
import com.belnonex.storagesystem.evro.entity.FcHostGroup;
import com.belnonex.storagesystem.evro.entity.FcHostGroups;
import com.belnonex.storagesystem.evro.entity.FcHosts;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPools;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPools;
import com.belnonex.storagesystem.evro.entity.HostAffinities;
import com.belnonex.storagesystem.evro.entity.HostAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinities;
import com.belnonex.storagesystem.evro.entity.HostGroupAffinity;
import com.belnonex.storagesystem.evro.entity.HostGroups;
import com.belnonex.storagesystem.evro.entity.Hosts;
import com.belnonex.storagesystem.evro.entity.ISCSIPortGroups;
import com.belnonex.storagesystem.evro.entity.IscsiHost;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroup;
import com.belnonex.storagesystem.evro.entity.IscsiHostGroups;
import com.belnonex.storagesystem.evro.entity.IscsiHosts;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.LunGroups;
import com.belnonex.storagesystem.evro.entity.PortGroup;
import com.belnonex.storagesystem.evro.entity.PortGroups;
import com.belnonex.storagesystem.evro.entity.Ports;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.RaidGroups;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.SASPortGroups;
import com.belnonex.storagesystem.evro.entity.SasHost;
import com.belnonex.storagesystem.evro.entity.SasHostGroup;
import com.belnonex.storagesystem.evro.entity.SasHostGroups;
import com.belnonex.storagesystem.evro.entity.SasHosts;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.StorageInformation;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPools;
import com.belnonex.storagesystem.evro.service.MappingService;
import com.belnonex.storagesystem.evro.service.StorageService;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.StringUtil;
import com.belnonex.storagesystem.evro.validate.StorageValidate;
import com.vmware.o11n.plugin.sdk.annotation.VsoMethod;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The annotation marks this as a singleton that scripts cannot construct, so every script call
 * reaches the one instance held by StorageManagerHolder.
 */
@VsoObject(create = false, strict = true, singleton = true, description = "Provides CRUD operations for Storage objects.")
public class StorageManager {

	private static final Logger LOG = LoggerFactory.getLogger(StorageManager.class);
	// Cache of Storage objects resolved by findById
	private static Map<String, Storage> stosMap = new HashMap<>();
	/**
	 * Each service and validator is created once per instance; since only the holder instance
	 * exists, all calls share one set of them.
	 */
	private StorageService storageService = new StorageService();
	private MappingService mappingService = new MappingService();
	private StorageValidate storageValidate = new StorageValidate();
	/**
	 * The list is wrapped in a synchronized list so that add and remove calls from different
	 * threads do not corrupt it; the notification methods iterate over a copy rather than over
	 * this list.
	 */
	private final List<FEPluginFactory> factories = Collections.synchronizedList(new ArrayList<FEPluginFactory>());
	
	/**
	 * The constructor is private, so the holder class below is the only place an instance is made;
	 * construction only logs.
	 */
	private StorageManager(Object object) {
		LOG.info("StorageManager() created.");
	}

	/**
	 * Hands the scripting layer the same holder-created instance that getInstance returns,
	 * whatever factory is passed in.
	 */
	public static StorageManager createScriptingSingleton(IPluginFactory factory) {
		LOG.info("StorageManager createScriptingSingleton called.");
		return StorageManager.getInstance();
	}

	/**
	 * The first call triggers initialization of StorageManagerHolder, and JVM class initialization
	 * runs once, so every caller on every thread gets the same object.
	 */
	public static final StorageManager getInstance() {
        return StorageManagerHolder.MANAGER;
    }
	
	 /**
	  * Duplicates are not checked, so a factory added twice is notified twice by each notification
	  * method.
	  */
	 public void addFactory(final FEPluginFactory pluginFactory) {
	        this.factories.add(pluginFactory);
	    }

	    /**
	     * List.remove matches by equals and removes only the first occurrence; a factory that is
	     * not present leaves the list unchanged.
	     */
	    public void removeFactory(final FEPluginFactory pluginFactory) {
	        this.factories.remove(pluginFactory);
	    }

	/**
	 * Normalizes the inputs, validates them, and only then calls StorageService. For example, an
	 * address of "  " becomes null and fails validation, and a null port becomes
	 * StorageInformation.DEFAULT_PORT before the service sees it.
	 */
	@VsoMethod(description = "Set storage connection")
	public Result setStorage(String ipAddress, Integer port, String userName, String password) {
		LOG.info("setStorage() --> start");
		LOG.debug("setStorage({},{}) called. ", ipAddress, userName);
		Result result = new Result();
		// Blank values are mapped to null before validation so that whitespace-only input is
		// treated the same as missing input; otherwise the value is trimmed, so " user " is sent
		// as "user".
		ipAddress = StringUtil.isBlank(ipAddress) ? null : ipAddress.trim();
		userName = StringUtil.isBlank(userName) ? null : userName.trim();
		password = StringUtil.isBlank(password) ? null : password.trim();
		// A null port is replaced here, so validateSetStorage never sees the port and the service
		// always receives a non-null value.
		port = port == null ? StorageInformation.DEFAULT_PORT : port;
		String validateResult = storageValidate.validateSetStorage(ipAddress, userName, password);
		// The validator returns an error message; any result other than the empty string ends the
		// call with RESULT_FAILED and that message, and the service is not contacted.
		if(!"".equals(validateResult)){
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("setStorage() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		// The service's Result replaces the local one, so the caller sees exactly what the service
		// reports.
		result = storageService.setStorage(ipAddress, port, userName, password);
		LOG.info("setStorage() --> end");	
		return result;
	}

	/**
	 * Delegates directly to the service and adds only start and end logging.
	 */
	public Result getAllStoragesForInventory() {
		LOG.info("getAllStoragesForInventory() --> start");
		Result result = storageService.getAllStoragesForInventory();
		LOG.info("getAllStoragesForInventory() --> end");	
		return result;
	}
	
	/**
	 * Collapses the service's storage list to distinct IP strings in first-seen order. For
	 * example, storages with IPs A, B, A give [A, B]. findAll uses this list to visit each array
	 * once.
	 */
	public List<String> getAllStorages() {
		LOG.info("getAllStorages() --> start");
		List<Storage> result = storageService.getAllStorages();
		List<String> ipAddrs = new ArrayList<>();
		for (Storage storage : result) {
			String ip = storage.getIp();
			// List.contains is a linear scan, so the cost grows with the square of the storage
			// count; a later duplicate is skipped and the first occurrence keeps its place.
			if (ipAddrs.contains(ip)) {
				continue;
			}
			ipAddrs.add(ip);
		}
		LOG.info("getAllStorages() --> end");	
		return ipAddrs;
	}
	
	/**
	 * Validates the Storage argument first, then asks the service to remove it and drops its
	 * cached entry.
	 */
	@VsoMethod(description = "Remove Storage Connection")
	public Result removeStorage(Storage storage) {
		LOG.info("removeStorage() --> start");
		Result result = new Result();
		// On a validation failure the method returns before storage.getIp() is read, so only
		// arguments that pass validation reach the service and the cache.
		String validateResult = storageValidate.validateRemoveStorage(storage);
		if(!"".equals(validateResult)){
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("removeStorage() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		LOG.debug("removeStorage({}) called. ", storage.getIp());
		result = storageService.removeStorage(storage);
		// The entry is removed by IP, the key findById writes on a cache miss, so a later
		// "Storage" lookup for this address goes back to the service. The entry is removed
		// whatever Result the service returned.
		stosMap.remove(storage.getIp());
		LOG.info("removeStorage() --> end");	
		return result;
	}

	/**
	 * Dispatches on the exact type string. Plural container types return a newly built node whose
	 * ID comes from the IP plus a fixed token and whose count is a child count. Singular types
	 * return whatever the matching service lookup returns for the IP and item ID. Any type not
	 * listed falls through to null.
	 */
	public Object findById(String type, String objectId) {
		LOG.info("findById() --> start");
		LOG.info("findById({},{}) called. ", type, objectId);
		Storage storage = null;
		// Both parts are extracted once, before dispatch; container branches use only the IP, and
		// item branches use both.
		String ipAddress = IDUtils.getStorageIPFromObjectID(objectId);
		String objId = IDUtils.getIDFromObjectID(objectId);
		// Count stays 0 whenever a fetched list is null, so a container node is still returned,
		// showing zero children.
		int count = 0;
		// On a cache hit the object stored under objId is returned without calling the service. On
		// a miss the storage is fetched by IP and stored under that IP, replacing any earlier
		// entry; a null result from the service is cached too, because HashMap accepts null
		// values.
		if ("Storage".equals(type)) {	
			if(stosMap.containsKey(objId)) {
				LOG.info("findById() --> end");
				return stosMap.get(objId);
			}else {
				storage = storageService.getStorageByIpForFindById(ipAddress);
				stosMap.put(ipAddress, storage);
			}
			LOG.info("findById() --> end");
			return storage;
		}

		if ("ThinProvisioningPools".equals(type)) {
			List<ThinProvisioningPool> poolList = storageService.getThinProPoolList(ipAddress);
			if (poolList != null) {
				count = poolList.size();
			}
			LOG.info("findById() --> end");
			// Generated IDs use the same IP with a fixed token; here the token matches the type
			// name, but in several later branches it does not (for example "RaidGroups" yields
			// "RAIDGroups"), so changing a token changes the object ID.
			return new ThinProvisioningPools(IDUtils.generateObjectID(ipAddress, "ThinProvisioningPools"),
					"Thin Provisioning Pools", count);
		}

		if ("RaidGroups".equals(type)) {
			// When no registration info exists, mode type becomes "" and the lookup continues; the
			// mode type is passed on to the service, which uses it to select raid groups.
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : ""; 
			List<RaidGroup> raidGroups = storageService.getRaidGroups(ipAddress, modeType);
			if (raidGroups != null) {
				count = raidGroups.size();
			}
			LOG.info("findById() --> end");
			return new RaidGroups(IDUtils.generateObjectID(ipAddress, "RAIDGroups"), "RAID Groups", count);
		}

		if ("ThinProvisioningPool".equals(type)) {
			ThinProvisioningPool pool = storageService.getThinProPoolById(ipAddress, objId);
			LOG.info("findById() --> end");
			return pool;
		}

		if ("RaidGroup".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			RaidGroup raidGroup = storageService.getRaidGroupById(ipAddress, objId, modeType);
			LOG.info("findById() --> end");
			return raidGroup;
		}

		if ("LunGroups".equals(type)) {
			List<LunGroup> lunGroupList = storageService.getLunGroupList(ipAddress);
			if (lunGroupList != null) {
				count = lunGroupList.size();
			}
			LOG.info("findById() --> end");
			return new LunGroups(IDUtils.generateObjectID(ipAddress, "LUNGroups"), "LUN Groups", count);
		}

		if ("LunGroup".equals(type)) {
			LunGroup lunGroup = storageService.getLunGroupById(ipAddress, objId);
			LOG.info("findById() --> end");
			return lunGroup;
		}

		if ("HostGroups".equals(type)) {
			// Starts from 3 and drops to 2 when the mode type contains any of the four listed
			// model substrings. An empty mode type contains none of them, so an array with no
			// registration info reports 3.
			count = 3;
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : ""; 
			if (modeType.indexOf("DX8700S3") != -1 || modeType.indexOf("DX8900S3") != -1
					|| modeType.indexOf("DX8900S4") != -1 ||  modeType.indexOf("DX900S5") != -1 ) {
				count--;
			}
			LOG.info("findById() --> end");
			return new HostGroups(IDUtils.generateObjectID(ipAddress, "HostGroups"), "Host Groups", count);
		}

		if ("IscsiHostGroups".equals(type)) {
			List<IscsiHostGroup> iscsiHostGroupList = mappingService.getIscsiHostGroupList(ipAddress);
			if (iscsiHostGroupList != null) {
				count = iscsiHostGroupList.size();
			}
			LOG.info("findById() --> end");
			return new IscsiHostGroups(IDUtils.generateObjectID(ipAddress, "iSCSIHostGroups"), "ISCSI Host Groups", count);
		}

		if ("FcHostGroups".equals(type)) {
			List<FcHostGroup> fcHostGroupList = mappingService.getFcHostGroupList(ipAddress);
			if (fcHostGroupList != null) {
				count = fcHostGroupList.size();
			}
			LOG.info("findById() --> end");
			return new FcHostGroups(IDUtils.generateObjectID(ipAddress, "FCHostGroups"), "FC Host Groups", count);
		}

		if ("SasHostGroups".equals(type)) {
			List<SasHostGroup> sasHostGroupList = mappingService.getSasHostGroupList(ipAddress);
			if (sasHostGroupList != null) {
				count = sasHostGroupList.size();
			}
			LOG.info("findById() --> end");
			return new SasHostGroups(IDUtils.generateObjectID(ipAddress, "SASHostGroups"), "SAS Host Groups", count);
		}

		if ("IscsiHostGroup".equals(type)) {
			IscsiHostGroup iscsiHostGroup = mappingService.getIscsiHostGroupById(ipAddress, objId);
			LOG.info("findById() --> end");
			return iscsiHostGroup;
		}

		if ("FcHostGroup".equals(type)) {
			FcHostGroup fcHostGroup = mappingService.getFcHostGroupById(ipAddress, objId);
			LOG.info("findById() --> end");
			return fcHostGroup;
		}

		if ("SasHostGroup".equals(type)) {
			SasHostGroup sasHostGroup = mappingService.getSasHostGroupById(ipAddress, objId);
			LOG.info("findById() --> end");
			return sasHostGroup;
		}

		if ("Connectivity".equals(type)) {
			// The count is fixed at 2 and no service is called, so this branch never touches the
			// array.
			count = 2;
			LOG.info("findById() --> end");
			return new Connectivity(IDUtils.generateObjectID(ipAddress, "Connectivity"), "Connectivity", count);
		}

		if ("HostAffinities".equals(type)) {
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : ""; 
			List<HostAffinity> hostAffinityList = mappingService.getHostAffinity(ipAddress,modeType);
			if (hostAffinityList != null) {
				count = hostAffinityList.size();
			}
			LOG.info("findById() --> end");
			return new HostAffinities(IDUtils.generateObjectID(ipAddress, "HostAffinities"), "Host - CA Port", count);
		}

		if ("HostGroupAffinities".equals(type)) {
			List<HostGroupAffinity> hostGroupAffinityList = mappingService.getGroupHostAffinity(ipAddress);
			if (hostGroupAffinityList != null) {
				count = hostGroupAffinityList.size();
			}
			LOG.info("findById() --> end");
			return new HostGroupAffinities(IDUtils.generateObjectID(ipAddress, "HostGroupAffinities"),
					"Host Group - CA Port Group", count);
		}

		if ("FlexibleTierPools".equals(type)) {
			List<FlexibleTierPool> poolList = storageService.getFlexibleTierPoolList(ipAddress);
			if (poolList != null) {
				count = poolList.size();
			}
			LOG.info("findById() --> end");
			return new FlexibleTierPools(IDUtils.generateObjectID(ipAddress, "FlexibleTierPools"), "Flexible Tier Pools",
					count);
		}

		if ("FlexibleTierPool".equals(type)) {
			FlexibleTierPool pool = storageService.getFlexibleTierPoolById(ipAddress, objId);
			LOG.info("findById() --> end");
			return pool;
		}

		if ("FlexibleTierSubPools".equals(type)) {
			List<FlexibleTierSubPool> poolList = storageService.getFlexibleTierSubPoolList(ipAddress);
			if (poolList != null) {
				count = poolList.size();
			}
			LOG.info("findById() --> end");
			// Unlike the other containers, this node reuses the incoming object ID rather than
			// generating one from the IP.
			return new FlexibleTierSubPools(objectId, "Flexible Tier Sub Pools", count);
		}

		if ("FlexibleTierSubPool".equals(type)) {
			FlexibleTierSubPool pool = storageService.getFlexibleTierSubPoolById(ipAddress, objId);
			LOG.info("findById() --> end");
			return pool;
		}

		if ("PortGroups".equals(type)) {
			// Count is 4 minus one for each of two tests. The first test subtracts when the mode
			// type contains none of twelve substrings; findRelation uses the same twelve to decide
			// whether SAS relations are offered. The second test subtracts when the mode type
			// contains any of six substrings; findRelation uses the same six to hide FCoE port
			// groups. An empty mode type fails the first list and matches nothing in the second,
			// giving 3. A value matching one substring from each list also gives 3, and a value
			// matching only the second list gives 2.
			count = 4;
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				count--;
			}
			// The "S5" test is a bare substring, so any mode type containing those two characters
			// anywhere takes this decrement.
			if (modeType.indexOf("DX60S3") != -1 || modeType.indexOf("DX60S4") != -1 || modeType.indexOf("S5") != -1 
					|| modeType.indexOf("AF150S3") != -1 || modeType.indexOf("AF250S3") != -1
					|| modeType.indexOf("AF650S3") != -1) {
				count--;
			}
			LOG.info("findById() --> end");
			return new PortGroups(IDUtils.generateObjectID(ipAddress, "PortGroups"), "Port Groups", count);
		}

		if ("FCPortGroups".equals(type)) {
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			// The full port group list is fetched, then only entries whose port type equals "FC",
			// ignoring case, are counted; "fc" counts, but "FCoE" does not, because the whole
			// string must match.
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "FC".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			LOG.info("findById() --> end");
			return new FCPortGroups(IDUtils.generateObjectID(ipAddress, "FCPortGroups"), "FC Port Groups", count);
		}

		if ("ISCSIPortGroups".equals(type)) {
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				// Same fetch as the FC branch, filtered on "iSCSI" without case; each port-group
				// container branch fetches the list again rather than sharing one result.
				pgList = portGroupList.stream().filter(pg -> "iSCSI".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			LOG.info("findById() --> end");
			return new ISCSIPortGroups(IDUtils.generateObjectID(ipAddress, "ISCSIPortGroups"), "ISCSI Port Groups",
					count);
		}

		if ("SASPortGroups".equals(type)) {
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "SAS".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			LOG.info("findById() --> end");
			return new SASPortGroups(IDUtils.generateObjectID(ipAddress, "SASPortGroups"), "SAS Port Groups", count);
		}

		if ("FCoEPortGroups".equals(type)) {
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "FCoE".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			LOG.info("findById() --> end");
			return new FCoEPortGroups(IDUtils.generateObjectID(ipAddress, "FCoEPortGroups"), "FCoE Port Groups", count);
		}

		if ("PortGroup".equals(type)) {
			// The item lookup also takes the mode type; as in the other branches, a missing
			// registration turns it into "".
			StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddress);
			String modeType = (storInfo != null) ? storInfo.getModeType() : "";
			PortGroup portGroup = mappingService.getPortGroupById(ipAddress, objId, modeType);
			LOG.info("findById() --> end");
			return portGroup;
		}

		// Unrecognized types, and types that differ only in letter case, reach this point and get
		// null.
		LOG.info("findById() --> end");
		return null;
	}

	/**
	 * Searches every distinct storage IP for items whose name contains the query, ignoring case.
	 * An empty query matches every name because every string contains "". Item results are renamed
	 * with their IP in parentheses, so an item named Pool1 on array A is returned as Pool1(A),
	 * which tells apart same-named items from different arrays.
	 */
	public List<?> findAll(String type, String query) {
		LOG.info("findAll() --> start");
		LOG.debug("findAll({},{}) called. ", type, query);
		// The distinct IP list is built before the type is checked, so the service is queried for
		// all storages even when the type turns out to be "Storage" or unrecognized.
		List<String> ipAddrs = this.getAllStorages();
		if ("Storage".equals(type)) {
			List<Storage> storages = storageService.getAllStorages();
			// Storages are filtered by name only; unlike the branches below, their names are not
			// given an IP suffix.
			storages = storages.stream().filter(storage -> storage.getName().toLowerCase().contains(query.toLowerCase()))
					.collect(Collectors.toList());
			return storages;
		}

		if ("ThinProvisioningPool".equals(type)) {
			List<ThinProvisioningPool> poolList = new ArrayList<>();
			for (String ipAddr : ipAddrs) {
				List<ThinProvisioningPool> result = storageService.getThinProPoolList(ipAddr);
				// The name filter runs before the rename, so the query is matched against the
				// plain name and never against the "(ip)" suffix.
				result = result.stream().filter(pool -> pool.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				// setName is called on the objects the service returned, so the suffix is on those
				// objects themselves; each call to this branch appends one more suffix to whatever
				// name it reads.
				result.stream().forEach(pool -> {
					pool.setName(pool.getName() + "(" + ipAddr + ")");
				});
				poolList.addAll(result);
			}
			return poolList;
		}

		if ("RaidGroup".equals(type)) {
			List<RaidGroup> raidGroupList = new ArrayList<>();
			for (String ipAddr : ipAddrs) {
				// The mode type is looked up separately for each IP because the raid group query
				// takes a per-array mode type; a missing registration gives "".
				StorageInformation storInfo = storageService.getRegisterStorageByIp(ipAddr);
				String modeType = (storInfo != null) ? storInfo.getModeType() : "";
				List<RaidGroup> result = storageService.getRaidGroups(ipAddr, modeType);
				result = result.stream().filter(rg -> rg.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(rg -> {
					rg.setName(rg.getName() + "(" + ipAddr + ")");
				});
				raidGroupList.addAll(result);
			}
			return raidGroupList;
		}

		if ("LunGroup".equals(type)) {
			List<LunGroup> lunGroupList = new ArrayList<>();
			for (String ipAddr : ipAddrs) {
				List<LunGroup> result = storageService.getLunGroupList(ipAddr);
				result = result.stream()
						.filter(lunGroup -> lunGroup.getName().toLowerCase().contains(query.toLowerCase()))
						.collect(Collectors.toList());
				result.stream().forEach(lunGroup -> {
					lunGroup.setName(lunGroup.getName() + "(" + ipAddr + ")");
				});
				lunGroupList.addAll(result);
			}
			return lunGroupList;
		}
		// Types other than the four handled above return null, not an empty list.
		return null;
	}

	/**
	 * Resolves the parent's IP and loads that array, then dispatches on the relation name. Plural
	 * relations return a one-element list holding a container node with a child count; singular
	 * relations return the service's item list as it came back. Several relations are gated on
	 * mode-type substrings and return an empty list for arrays outside their set.
	 */
	public List<?> findRelation(String parentId, String relationName) {
		LOG.info("findRelation() --> start");
		LOG.info("findRelation({},{}) called. ", parentId, relationName);
		String ipAddress = IDUtils.getStorageIPFromObjectID(parentId);
		int count = 0;
		Storage storage = storageService.getStorageByIp(ipAddress);
		// With no storage for the IP, every relation name returns the shared immutable empty list,
		// so callers must not try to add to it.
		if (storage == null) {
			LOG.info("findRelation() --> end");
			return Collections.EMPTY_LIST;
		}
		// Unlike findById, the mode type here comes from the loaded Storage rather than from
		// registration info, and it is passed to every gated branch below.
		String modeType = storage.getModeType();
		if ("getThinProvisioningPools".equals(relationName)) {
			List<ThinProvisioningPools> pools = new ArrayList<>();
			List<ThinProvisioningPool> poolList = storageService.getThinProPoolList(ipAddress);			
			if (poolList != null) {
				count = poolList.size();
			}
			pools.add(new ThinProvisioningPools(IDUtils.generateObjectID(ipAddress, "ThinProvisioningPools"),
					"Thin Provisioning Pools", count));
			LOG.info("findRelation() --> end");
			return pools;
		}

		if ("getLunGroups".equals(relationName)) {
			List<LunGroups> lunGroups = new ArrayList<>();
			List<LunGroup> lunGroupList = storageService.getLunGroupList(ipAddress);
			
			if (lunGroupList != null) {
				count = lunGroupList.size();
			}
			lunGroups.add(new LunGroups(IDUtils.generateObjectID(ipAddress, "LUNGroups"), "LUN Groups", count));
			LOG.info("findRelation() --> end");
			return lunGroups;
		}

		if ("getHostGroups".equals(relationName)) {
			List<HostGroups> hostGroups = new ArrayList<>();
			// Starts at 3 and drops to 2 when the mode type contains none of the twelve
			// substrings, the same test that makes getSasHostGroups return an empty list.
			count = 3;		
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				count--;
			}

			hostGroups.add(new HostGroups(IDUtils.generateObjectID(ipAddress, "HostGroups"), "Host Groups", count));
			LOG.info("findRelation() --> end");
			return hostGroups;
		}

		if ("getFlexibleTierPools".equals(relationName)) {
			// Flexible tier pools are offered only when the mode type contains none of the three
			// listed substrings and is not exactly "Unknown"; the "Unknown" check is
			// case-sensitive and matches the whole string.
			if ((modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX60S5") == -1) && !modeType.equals("Unknown")) {
				List<FlexibleTierPools> pools = new ArrayList<>();
				List<FlexibleTierPool> poolList = storageService.getFlexibleTierPoolList(ipAddress);
				
				if (poolList != null) {
					count = poolList.size();
				}
				pools.add(new FlexibleTierPools(IDUtils.generateObjectID(ipAddress, "FlexibleTierPools"),
						"Flexible Tier Pools", count));
				LOG.info("findRelation() --> end");
				return pools;
			} else {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
		}

		if ("getRaidGroups".equals(relationName)) {
			List<RaidGroups> groups = new ArrayList<>();
			List<RaidGroup> raidGroupList = storageService.getRaidGroups(ipAddress, modeType);
			
			if (raidGroupList != null) {
				count = raidGroupList.size();
			}
			groups.add(new RaidGroups(IDUtils.generateObjectID(ipAddress, "RAIDGroups"), "RAID Groups", count));
			LOG.info("findRelation() --> end");
			return groups;
		}

		if ("getConnectivity".equals(relationName)) {
			List<Connectivity> connectivities = new ArrayList<>();
			// As in findById, the connectivity count is a fixed 2 with no service call.
			count = 2;
			LOG.info("findRelation() --> end");
			connectivities.add(new Connectivity(IDUtils.generateObjectID(ipAddress, "Connectivity"), "Connectivity", count));
			return connectivities;
		}
		
		if ("getHosts".equals(relationName)) {
			List<Hosts> hosts = new ArrayList<>();
			// Uses the same start value and the same twelve-substring decrement as getHostGroups,
			// so the two counts always agree for a given mode type.
			count = 3;
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				count--;
			}
			hosts.add(new Hosts(IDUtils.generateObjectID(ipAddress, "Hosts"), "Hosts", count));
			return hosts;
		}
				
		// The host count is the size of the fetched iSCSI host list, or 0 when the service returns
		// null.
		if ("getIscsiHosts".equals(relationName)) {
			List<IscsiHost> iscsiHost = new ArrayList<>();
			List<IscsiHosts> iscsiHosts = new ArrayList<>();
			iscsiHost = mappingService.getAlliSCSIHosts(ipAddress);
			if (iscsiHost != null) {
				count = iscsiHost.size();
			}
			iscsiHosts.add(new IscsiHosts(IDUtils.generateObjectID(ipAddress, "iSCSIHosts"), "iSCSI Hosts", count));
			LOG.info("findRelation() --> end");
			return iscsiHosts;
		}
		
		if ("getSasHosts".equals(relationName)) {
			// SAS hosts are listed only when the mode type contains at least one of the twelve
			// substrings; otherwise this returns the empty list without calling the mapping
			// service.
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
			List<SasHosts> sasHosts = new ArrayList<>();
			List<SasHost> sasHost = new ArrayList<>();
			sasHost = mappingService.getAllSASHosts(ipAddress);
			if(sasHost != null) {
				count = sasHost.size();
			}
			sasHosts.add(new SasHosts(IDUtils.generateObjectID(ipAddress, "SASHosts"), "SAS Hosts", count));
			LOG.info("findRelation() --> end");
			return sasHosts;
		}
		
		if ("getFcHosts".equals(relationName)) {
			List<FcHost> fcHost = new ArrayList<>();
			List<FcHosts> fcHosts = new ArrayList<>();
			fcHost = mappingService.getAllFCHosts(ipAddress);
			if(fcHost != null) {
				count = fcHost.size();
			}
			fcHosts.add(new FcHosts(IDUtils.generateObjectID(ipAddress, "FCHosts"), "FC Hosts", count));
			LOG.info("findRelation() --> end");
			return fcHosts;
		}
		
		if ("getHostAffinities".equals(relationName)) {
			List<HostAffinities> hostAffinities = new ArrayList<>();
			// The affinity list depends on the mode type; its size becomes the count on the "Host
			// - CA Port" container.
			List<HostAffinity> hostAffinityList = mappingService.getHostAffinity(ipAddress,modeType);
			if (hostAffinityList != null) {
				count = hostAffinityList.size();
			}
			LOG.info("findRelation() --> end");
			hostAffinities.add(new HostAffinities(IDUtils.generateObjectID(ipAddress, "HostAffinities"), "Host - CA Port", count));
			return hostAffinities;
		}
		
		if ("getHostGroupAffinities".equals(relationName)) {
			List<HostGroupAffinities> hostGroupAffinities = new ArrayList<>();
			List<HostGroupAffinity> hostGroupAffinityList = mappingService.getGroupHostAffinity(ipAddress);
			if (hostGroupAffinityList != null) {
				count = hostGroupAffinityList.size();
			}
			LOG.info("findRelation() --> end");
			hostGroupAffinities.add(new HostGroupAffinities(IDUtils.generateObjectID(ipAddress, "HostGroupAffinities"), "Host Group - CA Port Group", count));
			return hostGroupAffinities;
		}
		
		// Returns the mapping service's list itself, including null if the service returns null;
		// no count node is built.
		if ("getHostAffinity".equals(relationName)) {
			List<HostAffinity> hostAffinityList = mappingService.getHostAffinity(ipAddress,modeType);
			LOG.info("findRelation() --> end");
			return hostAffinityList;
		}

		if ("getHostGroupAffinity".equals(relationName)) {
			List<HostGroupAffinity> hostAffinityList = mappingService.getGroupHostAffinity(ipAddress);
			LOG.info("findRelation() --> end");
			return hostAffinityList;
		}

		if ("getPortGroups".equals(relationName)) {
			List<PortGroups> portGroups = new ArrayList<>();
			// Applies the same arithmetic as the findById "PortGroups" branch, so both routes give
			// the same count for the same mode type.
			count = 4;		
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				count--;
			}
			if (modeType.indexOf("DX60S3") != -1 || modeType.indexOf("DX60S4") != -1 || modeType.indexOf("S5") != -1 
					|| modeType.indexOf("AF150S3") != -1  || modeType.indexOf("AF250S3") != -1 
					|| modeType.indexOf("AF650S3") != -1) {
				count--;
			}
			portGroups.add(new PortGroups(IDUtils.generateObjectID(ipAddress, "PortGroups"), "Port Groups", count));
			LOG.info("findRelation() --> end");
			return portGroups;
		}

		if ("getFCPortGroups".equals(relationName)) {
			List<FCPortGroups> portGroups = new ArrayList<>();
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();			
			// Fetched with the array's mode type and filtered on "FC" without case; a null list
			// leaves the count at 0 but still yields one container.
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "FC".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			portGroups.add(new FCPortGroups(IDUtils.generateObjectID(ipAddress, "FCPortGroups"), "FC Port Groups", count));
			LOG.info("findRelation() --> end");
			return portGroups;
		}

		if ("getiSCSIPortGroups".equals(relationName)) {
			List<ISCSIPortGroups> portGroups = new ArrayList<>();
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "iSCSI".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			portGroups.add(new ISCSIPortGroups(IDUtils.generateObjectID(ipAddress, "ISCSIPortGroups"), "iSCSI Port Groups", count));
			LOG.info("findRelation() --> end");
			return portGroups;
		}

		if ("getSASPortGroups".equals(relationName)) {
			// The same twelve-substring gate as getSasHosts; arrays outside the set get the empty
			// list rather than a container with count 0.
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}

			List<SASPortGroups> portGroups = new ArrayList<>();
			List<PortGroup> portGroupList;
			List<PortGroup> pgList = new ArrayList<>();
			portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			if (portGroupList != null) {
				pgList = portGroupList.stream().filter(pg -> "SAS".equalsIgnoreCase(pg.getPortType()))
						.collect(Collectors.toList());
				count = pgList.size();
			}
			portGroups.add(new SASPortGroups(IDUtils.generateObjectID(ipAddress, "SASPortGroups"), "SAS Port Groups", count));
			LOG.info("findRelation() --> end");
			return portGroups;
		}

		if ("getFCoEPortGroups".equals(relationName)) {
			// FCoE port groups are offered only when the mode type contains none of the six
			// substrings, the same six whose presence lowers the port group count by one.
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1 &&
				modeType.indexOf("S5") == -1 && modeType.indexOf("AF150S3") == -1 
				&& modeType.indexOf("AF250S3") == -1 && modeType.indexOf("AF650S3") == -1) {
				List<FCoEPortGroups> portGroups = new ArrayList<>();
				List<PortGroup> portGroupList;
				List<PortGroup> pgList = new ArrayList<>();
				portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
				if (portGroupList != null) {
					pgList = portGroupList.stream().filter(pg -> "FCoE".equalsIgnoreCase(pg.getPortType()))
							.collect(Collectors.toList());
					count = pgList.size();
				}
				portGroups.add(new FCoEPortGroups(IDUtils.generateObjectID(ipAddress, "FCoEPortGroups"), "FCoE Port Groups", count));
				LOG.info("findRelation() --> end");
				return portGroups;
			}else {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
		}

		// The singular relations from here on pass service lists straight through, so their
		// contents and nullness are whatever the service produced.
		if ("getLunGroup".equals(relationName)) {
			List<LunGroup> lunGroupList = storageService.getLunGroupList(ipAddress);
			LOG.info("findRelation() --> end");
			return lunGroupList;
		}

		if ("getThinProvisioningPool".equals(relationName)) {
			List<ThinProvisioningPool> thinProPool = storageService.getThinProPoolList(ipAddress);
			LOG.info("findRelation() --> end");
			return thinProPool;
		}

		if ("getFlexibleTierPool".equals(relationName)) {
			List<FlexibleTierPool> flexibleTierPool = storageService.getFlexibleTierPoolList(ipAddress);
			LOG.info("findRelation() --> end");
			return flexibleTierPool;
		}

		if ("getRaidGroup".equals(relationName)) {
			List<RaidGroup> raidGroups = storageService.getRaidGroups(ipAddress, modeType);
			LOG.info("findRelation() --> end");
			return raidGroups;
		}

		if ("getIscsiHostGroups".equals(relationName)) {
			List<IscsiHostGroups> iscsiHostGroups = new ArrayList<>();
			List<IscsiHostGroup> iscsiHostGroupList = mappingService.getIscsiHostGroupList(ipAddress);
			if (iscsiHostGroupList != null) {
				count = iscsiHostGroupList.size();
			}
			iscsiHostGroups.add(new IscsiHostGroups(IDUtils.generateObjectID(ipAddress, "iSCSIHostGroups"), "iSCSI Host Groups", count));
			LOG.info("findRelation() --> end");
			return iscsiHostGroups;
		}

		if ("getFcHostGroups".equals(relationName)) {
			List<FcHostGroups> fcHostGroups = new ArrayList<>();
			List<FcHostGroup> fcHostGroupList = mappingService.getFcHostGroupList(ipAddress);
			if (fcHostGroupList != null) {
				count = fcHostGroupList.size();
			}
			fcHostGroups.add(new FcHostGroups(IDUtils.generateObjectID(ipAddress, "FCHostGroups"), "FC Host Groups", count));
			LOG.info("findRelation() --> end");
			return fcHostGroups;
		}

		if ("getSasHostGroups".equals(relationName)) {
			// SAS host groups follow the same gate as the other SAS relations, keeping the SAS
			// entries shown by the host group count and by these relations in step.
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
			List<SasHostGroups> sasHostGroups = new ArrayList<>();
			List<SasHostGroup> sasHostGroupList = mappingService.getSasHostGroupList(ipAddress);			
			if (sasHostGroupList != null) {
				count = sasHostGroupList.size();
			}
			sasHostGroups.add(new SasHostGroups(IDUtils.generateObjectID(ipAddress, "SASHostGroups"), "SAS Host Groups", count));
			LOG.info("findRelation() --> end");
			return sasHostGroups;
		}

		if ("getIscsiHostGroup".equals(relationName)) {
			List<IscsiHostGroup> iscsiHostGroupList = mappingService.getIscsiHostGroupList(ipAddress);
			LOG.info("findRelation() --> end");
			return iscsiHostGroupList;
		}

		if ("getFcHostGroup".equals(relationName)) {
			List<FcHostGroup> fcHostGroupList = mappingService.getFcHostGroupList(ipAddress);
			LOG.info("findRelation() --> end");
			return fcHostGroupList;
		}

		if ("getSasHostGroup".equals(relationName)) {
			List<SasHostGroup> sasHostGroupList = mappingService.getSasHostGroupList(ipAddress);
			LOG.info("findRelation() --> end");
			return sasHostGroupList;
		}

		if ("getPortGroup".equals(relationName)) {
			List<PortGroup> portGroupList = mappingService.getPortGroupList(ipAddress, modeType);
			LOG.info("findRelation() --> end");
			return portGroupList;
		}
		
		// The "Ports" count uses the same 4 minus two tests as getPortGroups; for example, a mode
		// type matching none of the first twelve substrings and none of the six gives 3.
		if ("getPorts".equals(relationName)) {
			List<Ports> ports = new ArrayList<>();
			count = 4;		
			if (modeType.indexOf("DX60S3") == -1 && modeType.indexOf("DX60S4") == -1
					&& modeType.indexOf("DX100S3") == -1 && modeType.indexOf("DX100S4") == -1
					&& modeType.indexOf("DX200S3") == -1 && modeType.indexOf("DX200S4") == -1
					&& modeType.indexOf("DX200F") == -1 && modeType.indexOf("AF250") == -1 
					&& modeType.indexOf("AF250S2") == -1 && modeType.indexOf("DX60S5") == -1 
					&& modeType.indexOf("DX100S5") == -1 && modeType.indexOf("DX200S5") == -1) {
				count--;
			}
			if (modeType.indexOf("DX60S3") != -1 || modeType.indexOf("DX60S4") != -1 || modeType.indexOf("S5") != -1 
					|| modeType.indexOf("AF150S3") != -1  || modeType.indexOf("AF250S3") != -1 
					|| modeType.indexOf("AF650S3") != -1) {
				count--;
			}
			ports.add(new Ports(IDUtils.generateObjectID(ipAddress, "Ports"), "Ports", count));
			LOG.info("findRelation() --> end");
			return ports;
		}
		// Unknown relation names return the empty list, unlike findById and findAll, which return
		// null for unknown input.
		LOG.info("findRelation() --> end");
		return Collections.EMPTY_LIST;
	}


/**
 * Returns the live synchronized list itself; under the Collections.synchronizedList contract, a
 * caller that iterates over it must hold the list's lock.
 */
public List<FEPluginFactory> getFactories() {
return factories;
}

public void invalidateStorageConnection(String type, String connectionName) {

LOG.debug("invalidateStorageConnection() method called.");
// new ArrayList copies the list through its synchronized toArray, so the loop walks a snapshot;
// factories added or removed during notification are neither skipped nor cause a
// ConcurrentModificationException.
for (FEPluginFactory factory : new ArrayList<>(factories)) {
	factory.getPluginNotificationHandler().notifyElementInvalidate(type, connectionName);
}

}

public void deleteStorageConnection(String type, String connectionName) {
LOG.debug("deleteStorageConnection() method called.");
// Uses the same snapshot pattern as the invalidate path; every factory present at copy time is
// told the element was deleted.
for (FEPluginFactory factory : new ArrayList<>(factories)) {
	factory.getPluginNotificationHandler().notifyElementDeleted(type, connectionName);
}

}

public void updateStorageConnection(String type, String connectionName) {
LOG.debug("updateStorageConnection() method called.");
// Same snapshot pattern; factories are notified in the order they were added.
for (FEPluginFactory factory : new ArrayList<>(factories)) {
	factory.getPluginNotificationHandler().notifyElementUpdated(type, connectionName);
}

}

/**
 * Empties the shared findById cache; on an empty map it returns early, with the same outcome as
 * clearing.
 */
public static void clear() {
	if(stosMap.isEmpty()) {
		return;
	}else {
		stosMap.clear();
	}
}

	// Lazily initialized singleton holder
	private static class StorageManagerHolder {
		/**
		 * The holder creates this once, on its first use by getInstance, and every caller shares
		 * it.
		 */
		private static final StorageManager MANAGER = new StorageManager(null);
	}
		
}
