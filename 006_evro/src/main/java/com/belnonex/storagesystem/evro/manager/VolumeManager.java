/*
 * Backs a scripting plugin's volume object: it creates, expands and deletes storage volumes, and
 * answers inventory lookups for volumes, LUNs and pool folders. Each changing call first
 * blanks-to-null and trims its text inputs, then runs VolumeValidate, which returns an empty
 * string on success or an error message. It then hands the work to the services and, on success,
 * tells StorageManager to invalidate, update or delete the connection entries of the affected
 * volumes. Object IDs join a storage IP and a local ID, which IDUtils splits apart. A static map
 * caches volumes found by findById, and expand, delete and clear() drop entries from it.
 */
package com.belnonex.storagesystem.evro.manager;

import ch.dunes.vso.sdk.api.IPluginFactory;

import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.FTVs;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPools;
import com.belnonex.storagesystem.evro.entity.Lun;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.Luns;
import com.belnonex.storagesystem.evro.entity.RGVolumes;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.entity.Volumes;
import com.belnonex.storagesystem.evro.service.MappingService;
import com.belnonex.storagesystem.evro.service.StorageService;
import com.belnonex.storagesystem.evro.service.VolumeService;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.StringUtil;
import com.belnonex.storagesystem.evro.validate.VolumeValidate;
import com.vmware.o11n.plugin.sdk.annotation.VsoMethod;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Exposed to scripting as a singleton; the private constructor means the only instance is the one
 * built in VolumeManagerHolder.
 */
@VsoObject(create = false, strict = true, singleton = true, description = "Lun Manager.")
public class VolumeManager {
	
	private static final Logger LOG = LoggerFactory.getLogger(VolumeManager.class);
	// Volumes already looked up by findById, keyed by volume ID; emptied by clear()
	private static Map<String, Volume> volsMap = new HashMap<>();
	
	/**
	 * One set of services per instance, so with the singleton every scripting call shares these
	 * objects.
	 */
	private VolumeService volumeService = new VolumeService();
	private VolumeValidate volumeValidate = new VolumeValidate();
	private MappingService mappingService = new MappingService();
	private StorageService storageService = new StorageService();

	private VolumeManager() {
		LOG.info("VolumeManager() created.");
	}

	/**
	 * Holder idiom: MANAGER is built when VolumeManagerHolder is first touched, and JVM class
	 * initialization yields a single instance even if first calls overlap.
	 */
	public static final VolumeManager getInstance() {
		LOG.info("getInstance called.");
		return VolumeManagerHolder.MANAGER;
	}

	/**
	 * The factory argument is not used; scripting gets the same singleton as getInstance().
	 */
	public static VolumeManager createScriptingSingleton(IPluginFactory factory) {
		LOG.info("createScriptingSingleton called.");
		return getInstance();
	}
	
	/**
	 * Validates the request, creates one or more volumes through VolumeService on the storage's IP
	 * and mode type, and on success invalidates the StorageManager connection entry of each
	 * created volume.
	 */
	@VsoMethod(description = "create Volumes")
    public Result createVolumes(Storage storage,
    		String type,
    		String volumeName,
    		RaidGroup raidGroup,
    		List<RaidGroup> raidGroups,
    		ThinProvisioningPool pool,
    		String capacity,
    		String virtualSize,
    		Integer volumeCount,
    		String copyProtection,
    		Integer capacityThreshold,
    		String encryption,
    		String wideStripeSize,
    		String concatenationOrder,
    		String extremeCache,
    		String allocation,
    		String nasBlockSize,
    		FlexibleTierPool flexibleTierPool,
    		String priority,
    		String ftvName,
    		FlexibleTierSubPool flexibleTierSubPool,
    		boolean dedupValid) {
		LOG.info("createVolumes() --> start");
		// Blank inputs become null so the validator and service see "not given" in a single form;
		// capacity and virtualSize are also lowercased, so " 10GB " becomes "10gb".
		type = StringUtil.isBlank(type) ? null : type.trim();
		volumeName = StringUtil.isBlank(volumeName) ? null : volumeName.trim();
		capacity = StringUtil.isBlank(capacity) ? null : capacity.trim().toLowerCase();
		virtualSize = StringUtil.isBlank(virtualSize) ? null : virtualSize.trim().toLowerCase();
		copyProtection = StringUtil.isBlank(copyProtection) ? null : copyProtection.trim();
		encryption = StringUtil.isBlank(encryption) ? null : encryption.trim();
		wideStripeSize = StringUtil.isBlank(wideStripeSize) ? null : wideStripeSize.trim();
		concatenationOrder = StringUtil.isBlank(concatenationOrder) ? null : concatenationOrder.trim();
		extremeCache = StringUtil.isBlank(extremeCache) ? null : extremeCache.trim();
		allocation = StringUtil.isBlank(allocation) ? null : allocation.trim();
		nasBlockSize = StringUtil.isBlank(nasBlockSize) ? null : nasBlockSize.trim();
		priority = StringUtil.isBlank(priority) ? null : priority.trim();
		ftvName = StringUtil.isBlank(ftvName) ? null : ftvName.trim();
		
		// The type match ignores case; a thin provisioning request with dedup enabled is rewritten
		// to "Dedup-TPV" before validation, so both validator and service see the dedup type.
		if ("Thin Provisioning Volume".equalsIgnoreCase(type) && dedupValid) {
			type = "Dedup-TPV";
		}
		
		Result result = new Result();
		String validateResult = this.volumeValidate.validateCreateVolumes(storage, type, volumeName, raidGroup, raidGroups, pool, capacity, virtualSize, capacityThreshold, extremeCache, flexibleTierPool, priority, ftvName, flexibleTierSubPool, dedupValid);
		// Any non-empty text from the validator is a failure message and stops the call before the
		// storage is touched.
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("createVolumes() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		
		result = this.volumeService.createVolumes(storage.getModeType(), storage.getIp(), type, volumeName, raidGroup, raidGroups, pool, capacity, virtualSize, volumeCount, copyProtection, capacityThreshold, encryption, wideStripeSize, concatenationOrder, extremeCache, allocation,nasBlockSize,  flexibleTierPool, ftvName, flexibleTierSubPool);
		
		LOG.info("createVolumes() --> end");
		// Only a full success triggers invalidation; a failed result returns without touching
		// StorageManager.
		if (result.getResult() == CommonConstant.RESULT_SUCCESS) {
			// The service's result list holds Volume objects; each one supplies the object ID to
			// invalidate.
			List<?> volumeList = (List<Volume>)result.getResultList();
			for (Object object : volumeList) {
				Volume volume = (Volume) object;
				StorageManager.getInstance().invalidateStorageConnection("Volume",volume.getObjectId());
			}
		}
		return result;
	}
	
	@VsoMethod(description = "expand Volume")
    public Result expandVolume(Volume volume, List<RaidGroup> raidGroups, String capacities) {
		LOG.info("expandVolume() --> start");
		// All spaces are removed, not just the ends, and the text is lowercased, so "10 GB"
		// reaches the validator as "10gb".
		capacities = StringUtil.isBlank(capacities)? null:capacities.replaceAll(" ", "").toLowerCase();
		
		Result result = new Result();
		String validateResult = this.volumeValidate.validateExpandVolume(volume, raidGroups, capacities);
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("expandVolume() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		
		LOG.debug("expandVolume({},{},{}) called. ", volume.getObjectId());
		result = this.volumeService.expandVolume(volume, raidGroups, capacities);
		LOG.info("expandVolume() --> end");
		// After a successful expand the cached volume is dropped, so the next findById fetches the
		// new size; the connection entry is updated rather than invalidated.
		if (result.getResult() == CommonConstant.RESULT_SUCCESS) {
			volsMap.remove(volume.getObjectId());
			StorageManager.getInstance().updateStorageConnection("Volume",volume.getObjectId());
		}
		return result;
	}
	
	/**
	 * Deletes volumes grouped by storage IP. For each IP it detaches the volumes, then deletes
	 * SDPVs, FTVs and the remaining volumes with separate service calls. The first failed call
	 * stops the whole loop, so later IPs are not processed.
	 */
	@VsoMethod(description = "deleteVolumes")
    public Result deleteVolumes(List<Volume> volumes, boolean isReleaseHostAffinity, String deleteMode, boolean isForceDelete) {
		LOG.info("deleteVolumes() --> start");
		Result result = new Result();
		
		deleteMode = StringUtil.isBlank(deleteMode)? null:deleteMode.trim().toLowerCase();
		
		String validateResult = this.volumeValidate.validateDeleteVolumes(volumes, deleteMode);
		if (!"".equals(validateResult)) {
			result.setResult(CommonConstant.RESULT_FAILED, validateResult);
			LOG.error("deleteVolumes() --> end(" + result.getErrorMessage() + ")");
			return result;
		}
		
		// The given volumes are split into one list per storage IP so that each service call
		// targets a single storage.
		Map<String, List<Volume>> volumesMap = this.volumeService.parseVolumeListByIp(volumes);
		List<Volume> volList = new ArrayList<>();
		for (String ip : volumesMap.keySet()) {
			List<Volume> volumeList = volumesMap.get(ip);
			// Volumes are detached before any delete; if detaching fails, nothing on this IP is
			// deleted and the loop ends.
			result = this.mappingService.detachVolume(ip, volumeList, isReleaseHostAffinity);
			if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
				LOG.error("deleteVolumes() --> end(" + result.getErrorMessage() + ")");
				break;
			}
			
			// SDPVs are deleted with deleteMode, which is not passed to the other two delete
			// calls.
			List<Volume> sdpvols = volumeList.stream().filter(vol -> "SDPV".equals(vol.getVolumeType())).collect(Collectors.toList());
			if (!sdpvols.isEmpty()) {
				result = this.volumeService.deleteSDPVs(ip, sdpvols, deleteMode);
				if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
					LOG.error("deleteVolumes() --> end(" + result.getErrorMessage() + ")");
					break;
				}
				// volList gathers only volumes whose delete call succeeded; it drives the
				// partial-success status and the cache cleanup below.
				volList.addAll(sdpvols);
			}
			
			List<Volume> ftvols = volumeList.stream().filter(vol -> "FTV".equals(vol.getVolumeType())).collect(Collectors.toList());
			if (!ftvols.isEmpty()) {
				result = this.volumeService.deleteFTVs(ip, ftvols);
				if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
					LOG.error("deleteVolumes() --> end(" + result.getErrorMessage() + ")");
					break;
				}
				volList.addAll(ftvols);
			}
			
			// vols is the same list object as volumeList, so removeAll changes the list held in
			// volumesMap; removal relies on Volume equality. What remains are ordinary volumes,
			// and an IP with none skips to the next.
			List<Volume> vols = volumeList;
			vols.removeAll(ftvols);
			vols.removeAll(sdpvols);
			if (vols.isEmpty()) {
				continue;
			}
			
			// isForceDelete applies only to this call for ordinary volumes.
			result = this.volumeService.deleteVolumes(ip, vols, isForceDelete);
			if (result.getResult() != CommonConstant.RESULT_SUCCESS) {
				LOG.error("deleteVolumes() --> end(" + result.getErrorMessage() + ")");
				break;
			}
			volList.addAll(vols);
		}
		
		// Some volumes were deleted before the failure: report partial success
		if (result.getResult() != CommonConstant.RESULT_SUCCESS && !volList.isEmpty()) {
			result.setResult(CommonConstant.RESULT_PARTIAL_SUCCESS);
		}
		
		// The result list is set only when something was deleted. For example, 3 volumes deleted
		// on the first IP and a detach failure on the second give PARTIAL_SUCCESS with those 3
		// volumes listed.
		if (!volList.isEmpty()) {
			result.setResultList(volList);
		}
		
		// Each deleted volume leaves both the local cache and StorageManager, so later lookups do
		// not return it from the cache.
		for (Volume volume : volList) {
			volsMap.remove(volume.getObjectId());
			StorageManager.getInstance().deleteStorageConnection("Volume",volume.getObjectId());
		}
		
		LOG.info("deleteVolumes() --> end");
		return result;
	}
	
	/**
	 * Nested holder class whose static field is initialized on first use, giving the lazy
	 * singleton.
	 */
	private static class VolumeManagerHolder {
		private static final VolumeManager MANAGER = new VolumeManager();
	}
	
	/**
	 * Splits parentId into storage IP and local ID and branches on relationName. Singular
	 * relations return the service's list of entities. Plural ones return a one-element list
	 * holding a folder object that carries parentId and a count. An unknown relation returns an
	 * empty list.
	 */
	public List<?> findRelation(String parentId, String relationName) {
		LOG.info("findRelation() --> start");
		LOG.debug("findRelation({},{}) called. ", parentId, relationName);
		
		String ipAddress = IDUtils.getStorageIPFromObjectID(parentId);
		String id = IDUtils.getIDFromObjectID(parentId);
		int count = 0;
		if ("getVolume".equals(relationName)) {
			List<Volume> volumeList = this.volumeService.getVolumeListByPoolId(ipAddress, id);
			LOG.info("findRelation() --> end");
			return volumeList;
		} else if ("getRgVolume".equals(relationName)) {
			List<Volume> volumeList = this.volumeService.getRgVolumeListByPoolId(ipAddress, id);
			LOG.info("findRelation() --> end");
			return volumeList;
		} else if ("getVolumes".equals(relationName)) {
			List<Volumes> vols = new ArrayList<>();
			List<Volume> volumeList = this.volumeService.getVolumeListByPoolId(ipAddress, id);
			if (volumeList != null) {
				count = volumeList.size();
			}
			// count stays 0 when the service returns null, so the folder still appears, showing
			// zero volumes.
			vols.add(new Volumes(parentId, "Volumes", count));
			LOG.info("findRelation() --> end");
			return vols;
		} else if ("getRgVolumes".equals(relationName)) {
			List<RGVolumes> vols = new ArrayList<>();
			List<Volume> volumeList = this.volumeService.getRgVolumeListByPoolId(ipAddress, id);
			if (volumeList != null) {
				count = volumeList.size();
			}
			vols.add(new RGVolumes(parentId, "Volumes", count));
			LOG.info("findRelation() --> end");
			return vols;
		} else if ("getLuns".equals(relationName)) {
			List<Luns> luns = new ArrayList<>();
			LunGroup lunGroup = this.storageService.getLunGroupById(ipAddress, id);
			if (lunGroup != null) {
				count = lunGroup.getLunCount();
			}
			luns.add(new Luns(parentId, "LUNs", count));
			LOG.info("findRelation() --> end");
			return luns;
		} else if ("getLun".equals(relationName)) {
			List<Lun> lunList = this.volumeService.getLunByLunGroupId(ipAddress, id);
			LOG.info("findRelation() --> end");
			return lunList;
		} else if ("getFTV".equals(relationName)){
			List<Volume> volumeList = this.volumeService.getFTVListByPoolId(ipAddress, id);
			LOG.info("findRelation() --> end");
			return volumeList;
		} else if ("getFTVs".equals(relationName)) {
			List<FTVs> ftvs = new ArrayList<>();
			List<Volume> volumeList = this.volumeService.getFTVListByPoolId(ipAddress, id);
			if (volumeList != null) {
				count = volumeList.size();
			}
			ftvs.add(new FTVs(parentId, "Volumes", count));
			LOG.info("findRelation() --> end");
			return ftvs;
		} else if ("getFlexibleTierSubPools".equals(relationName)) {
			List<FlexibleTierSubPools> ftsps = new ArrayList<>();
			FlexibleTierPool ftrp = this.storageService.getFlexibleTierPoolById(ipAddress, id);
			// The sub-pool count is used only when the pool came back with an ID; otherwise the
			// folder shows 0.
			if (ftrp != null && ftrp.getId() != null) {
				count = ftrp.getFtspCount();
			}
			ftsps.add(new FlexibleTierSubPools(parentId, "Flexible Tier Sub Pools", count));
			LOG.info("findRelation() --> end");
			return ftsps;
		} else if ("getFlexibleTierSubPool".equals(relationName)) {
			// A missing pool gives an empty list. Otherwise each sub-pool is stamped with its
			// parent pool's ID and name and with an object ID built from the storage IP and its
			// own ID, so findById-style lookups can split it again.
			FlexibleTierPool ftrp = this.storageService.getFlexibleTierPoolById(ipAddress, id);
			if (ftrp == null) {
				LOG.info("findRelation() --> end");
				return Collections.EMPTY_LIST;
			}
			List<FlexibleTierSubPool> ftsps = ftrp.getFtsps();
			for (FlexibleTierSubPool ftsp : ftsps) {
				ftsp.setFtrpId(ftrp.getId());
				ftsp.setFtrpName(ftrp.getName());
				ftsp.setObjectId(IDUtils.generateObjectID(ipAddress, String.valueOf(ftsp.getId())));
			}
			LOG.info("findRelation() -->end");
			return ftsps;
		}
		LOG.info("findRelation() --> end");
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Searches every storage known to StorageManager. It keeps items whose name contains query,
	 * ignoring case, and appends the storage IP in parentheses to each name, so "data" becomes
	 * "data(" + IP + ")". query must not be null for the two handled types.
	 */
	public List<?> findAll(String type, String query) {
		LOG.info("findAll() --> start");
		LOG.debug("findAll({},{}) called. ", type, query);

		List<String> ipAddrs = StorageManager.getInstance().getAllStorages();
		
		if ("Volume".equals(type)) {	
			List<Volume> volumeList = new ArrayList<>();
			for (String ipAddr : ipAddrs) {
				List<Volume> result = this.volumeService.getAllVolume(ipAddr);
				// Filtering happens before the IP is appended, so the query never matches the IP
				// suffix.
				result = result.stream().filter(volume -> volume.getName().toLowerCase().contains(query.toLowerCase())).collect(Collectors.toList());
				result.stream().forEach(volume -> volume.setName(volume.getName()+"("+ipAddr+")"));
				volumeList.addAll(result);
			}		
			return volumeList;
		} else if ("Lun".equals(type)) {
			List<Lun> lunList = new ArrayList<>();
			for (String ipAddr : ipAddrs) {
				List<Lun> result = this.volumeService.getAllLun(ipAddr);
				result = result.stream().filter(lun -> lun.getName().toLowerCase().contains(query.toLowerCase())).collect(Collectors.toList());
				result.stream().forEach(lun -> lun.setName(lun.getName()+"("+ipAddr+")"));
				// LUNs are de-duplicated per storage through a HashSet, which relies on Lun
				// equality and loses the service's order; duplicates across storages are not
				// merged.
				Set<Lun> setlun = new HashSet<Lun>();
				setlun.addAll(result);
				lunList.addAll(setlun);
			}	
			return lunList;
		}
		// Any other type gives null rather than an empty list.
		return null;
	}
	
	/**
	 * Splits objectId into storage IP and local ID and builds the object for the given type.
	 * Folder types return a fresh count object. "Volume" goes through the static cache, and "Lun"
	 * is searched within its LUN group. Unknown types return null.
	 */
	public Object findById(String type, String objectId) {
		LOG.info("findById() --> start");
		LOG.debug("findById({}) called. ", objectId);
	
		String ipAddress = IDUtils.getStorageIPFromObjectID(objectId);
		String objId = IDUtils.getIDFromObjectID(objectId);
		int count = 0;
		if ("Volumes".equals(type)) {
			List<Volume> volumeList = this.volumeService.getVolumeListByPoolId(ipAddress, objId);
			if (volumeList != null) {
				count = volumeList.size();
			}
			LOG.info("findById() --> end");
			return new Volumes(objectId, "Volumes", count);
		} else if ("RGVolumes".equals(type)) {
			List<Volume> volumeList = this.volumeService.getRgVolumeListByPoolId(ipAddress, objId);
			if (volumeList != null) {
				count = volumeList.size();
			}
			LOG.info("findById() --> end");
			return new RGVolumes(objectId, "Volumes", count);
		} else if ("Volume".equals(type)) {
			// A cached volume is returned without asking the storage. The key is the object ID
			// (storage IP and volume number). Entries stay until clear() is called, or the volume
			// is expanded or deleted. A lookup that finds no volume is not cached: the service then
			// returns an empty volume, without object ID.
			if(volsMap.containsKey(objectId)) {
				LOG.info("findById() --> end");
				return volsMap.get(objectId);
			}else {
				Volume volume = this.volumeService.getVolumeById(ipAddress, objId);
				if (volume != null && volume.getObjectId() != null) {
					volsMap.put(objectId, volume);
				}
				LOG.info("findById() --> end");
				return volume;
			}
		} else if ("Luns".equals(type)) {
			LunGroup lunGroup = this.storageService.getLunGroupById(ipAddress, objId);
			if (lunGroup != null) {
				count = lunGroup.getLunCount();
			}
			LOG.info("findById() --> end");
			return new Luns(objectId, "LUNs", count);
		} else if ("Lun".equals(type)) {
			// The ID part of a LUN object ID is itself composed of the LUN group ID and the LUN ID
			String groupId = IDUtils.getStorageIPFromObjectID(objId);
			String id = IDUtils.getIDFromObjectID(objId);
			List<Lun> lunList = this.volumeService.getLunByLunGroupId(ipAddress, groupId);
			// If no LUN in the group matches, an empty Lun is returned instead of null.
			Lun relun = new Lun();
			for (Lun lun : lunList) {
				// id is parsed on each pass, so a non-numeric LUN ID throws NumberFormatException
				// when the group has at least one LUN.
				if (lun.getId().equals(Integer.valueOf(id))) {
					relun = new Lun();
					relun = lun;
					break;
				}
			}
			LOG.info("findById() --> end");
			return relun;
		} else if ("FTVs".equals(type)) {
			List<Volume> volumeList = this.volumeService.getFTVListByPoolId(ipAddress, objId);
			if (volumeList != null) {
				count = volumeList.size();
			}
			LOG.info("findById() --> end");
			return new FTVs(objectId, "Volumes", count);
		}
		LOG.info("findById() --> end");
		return null;
	}

	/**
	 * Empties the static volume cache shared by all callers, so the next findById for any volume
	 * queries the storage again.
	 */
	public static void clear() {
		if(volsMap.isEmpty()) {
			return;
		}
		volsMap.clear();
	}
}
