/*
 * Runs volume and LUN operations against a storage system reached by its IP address. Each public
 * method asks ConnectorFactory for a Connector for that address and delegates one operation to it.
 * A VROException becomes either a failed Result, in the create, expand, delete and Lun lookup
 * methods, or a logged error plus an empty or default value, in the list and getter methods. The
 * class holds no state besides the logger. Methods that take Volume or Lun objects derive the
 * storage IP from the object ID through IDUtils, and parseVolumeListByIp groups volumes by that IP
 * so callers can make one call per storage system.
 */
package com.belnonex.storagesystem.evro.service;

import com.belnonex.storagesystem.evro.cli.Connector;
import com.belnonex.storagesystem.evro.cli.ConnectorFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;
import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.Lun;
import com.belnonex.storagesystem.evro.entity.LunGroup;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.Result;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.exception.VROException;
import com.belnonex.storagesystem.evro.utils.ConnectUtils;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VolumeService {
    private static final Logger LOG = LoggerFactory.getLogger(VolumeService.class);

    /**
     * Reads the data reduction setting and the extreme cache mode from the storage first, then
     * passes both with the caller's parameters to the connector. getDataReduction and
     * getExtremeCache log their own failures and return null, so a failed lookup does not stop
     * creation. It continues with null for that value.
     */
    public Result createVolumes(String modeType, String ipAddress, String type, String volumeName,
            RaidGroup raidGroup, List<RaidGroup> raidGroups, ThinProvisioningPool pool,
            String capacity, String virtualSize, Integer volumeCount, String copyProtection,
            Integer capacityThreshold, String encryption, String wideStripeSize,
            String concatenationOrder, String extremeCache, String allocation,
            String nasBlockSize, FlexibleTierPool flexibleTierPool, String ftvName,
            FlexibleTierSubPool flexibleTierSubPool) {
        LOG.info("createVolumes() --> start");
        Result result = new Result();
        try {
            String dataReduction = getDataReduction(ipAddress);
            String extremeCacheMode = getExtremeCache(ipAddress, modeType);
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            // The connector returns only the IDs of the new volumes; the full Volume objects are
            // read back afterwards.
            List<Integer> volumeIdList = connect.createVolumes(modeType, type, volumeName,
                    raidGroup, raidGroups, pool, capacity, virtualSize, volumeCount, copyProtection,
                    capacityThreshold, encryption, wideStripeSize, concatenationOrder, extremeCache,
                    allocation, nasBlockSize, flexibleTierPool, ftvName, flexibleTierSubPool,
                    dataReduction, extremeCacheMode);
            List<Volume> volumeList = new ArrayList<Volume>();
            // Each new ID is read back one call at a time, keeping creation order. If any of these
            // reads throws, the catch marks the Result failed and no list is attached, although
            // the create call itself has already returned.
            for (Integer id : volumeIdList) {
                Volume volume = connect.getVolumeById(String.valueOf(id));
                volumeList.add(volume);
            }
            result.setResultList(volumeList);
        } catch (VROException ve) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), ve.getErrorCode(),
                    ve.getETERNUSErrorMessage());
            LOG.error("createVolumes() --> error(" + result.getErrorMessage() + ")");
        }
        LOG.info("createVolumes() --> end");
        return result;
    }

    /**
     * Takes the storage IP from the volume's object ID and joins the RAID group IDs with commas,
     * so groups 3 and 7 give "3,7". The connector's Result replaces the local one, and the volume
     * is then re-read by ID and attached, so callers see its state after expansion.
     */
    public Result expandVolume(Volume volume, List<RaidGroup> raidGroups, String capacities) {
        LOG.info("expandVolume() --> start");
        Result result = new Result();
        String volumeType = volume.getVolumeType();
        String volumeName = volume.getName();
        String ipAddress = IDUtils.getStorageIPFromObjectID(volume.getObjectId());
        // Stays null when raidGroups is null or empty, and the connector then receives null for
        // the RAID group numbers.
        String rgNumbers = null;
        if (raidGroups != null && !raidGroups.isEmpty()) {
            List<String> rgNumberList = new ArrayList<>();
            raidGroups.forEach(raidGroup -> rgNumberList.add(raidGroup.getId().toString()));
            rgNumbers = StringUtils.join(rgNumberList, ",");
        }
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            // If this call succeeds but the re-read on the next line throws, the catch sets
            // failure on the Result the connector returned.
            result = connect.expandVolume(volumeName, rgNumbers, capacities, volumeType);
            result.setResultList(connect.getVolumeById(volume.getId().toString()));
        } catch (VROException ve) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), ve.getErrorCode(),
                    ve.getETERNUSErrorMessage());
            LOG.error("expandVolume() --> error(" + result.getErrorMessage() + ")");
        }
        LOG.info("expandVolume() --> end");
        return result;
    }

    /**
     * On failure the empty list is returned, so callers cannot tell an error from a pool that has
     * no volumes.
     */
    public List<Volume> getVolumeListByPoolId(String ipAddr, String poolId) {
        LOG.info("getVolumeListByPoolId() --> start");
        List<Volume> volumeList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddr);
            volumeList = connect.getVolumeListByPoolId(poolId);
        } catch (VROException e) {
            LOG.error("getVolumeListByPoolId() --> end(" + e.getETERNUSErrorMessage() + ")");
            return volumeList;
        }

        LOG.info("getVolumeListByPoolId() --> end");
        return volumeList;
    }

    /**
     * Lists the volumes of a pool and replaces the size of every volume whose type is "sdv",
     * compared without case, with a size fetched separately from the storage. In the returned list
     * all other volumes come first, in their original order, followed by the SDVs in their
     * original relative order.
     */
    public List<Volume> getRgVolumeListByPoolId(String ipAddr, String poolId) {
        LOG.info("getRgVolumeListByPoolId() --> start");
        List<Volume> volumeList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddr);
            volumeList = connect.getRgVolumeListByPoolId(poolId);
            List<Volume> sdvList = volumeList.stream()
                    .filter(vol -> "sdv".equalsIgnoreCase(vol.getVolumeType()))
                    .collect(Collectors.toList());
            if (sdvList != null && sdvList.size() > 0) {
                List<Long> sdvSizes = new ArrayList<>();
                // removeAll matches by Volume.equals. The SDVs are added back at the end once
                // their sizes are set.
                volumeList.removeAll(sdvList);
                List<Integer> sdvIdList = sdvList.stream().map(Volume::getId)
                        .collect(Collectors.toList());
                String sdvIds = StringUtils.join(sdvIdList, ",");
                // One call fetches the sizes for all SDV IDs joined by commas, for example
                // "12,15".
                sdvSizes = connect.getSDVsizesById(sdvIds);
                // Sizes are applied by position: the first size goes to the first SDV in sdvList,
                // so IDs "12,15" with sizes [a, b] give volume 12 size a. If fewer sizes come
                // back, the remaining SDVs keep the size they already had.
                for (int i = 0; i < sdvSizes.size(); i++) {
                    sdvList.get(i).setSizeWithUnit(ConnectUtils.unitConvet(sdvSizes.get(i)));
                }
                volumeList.addAll(sdvList);
            }
        } catch (VROException e) {
            // If the size lookup throws, the SDVs have already been removed from volumeList, so
            // the list returned here holds only the other volumes.
            LOG.error("getRgVolumeListByPoolId() --> end(" + e.getETERNUSErrorMessage() + ")");
            return volumeList;
        }
        LOG.info("getRgVolumeListByPoolId() --> end");
        return volumeList;
    }

    /**
     * Works the same way as getRgVolumeListByPoolId but over every volume on the storage. SDV
     * sizes are fetched in one call and applied by position, and the SDVs are moved to the end of
     * the list.
     */
    public List<Volume> getAllVolume(String ipAddr) {
        LOG.info("getAllVolume() --> start");
        List<Volume> volumeList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddr);
            volumeList = connect.getAllVolume();
            List<Volume> sdvList = volumeList.stream()
                    .filter(vol -> "sdv".equalsIgnoreCase(vol.getVolumeType()))
                    .collect(Collectors.toList());
            if (sdvList != null && sdvList.size() > 0) {
                List<Long> sdvSizes = new ArrayList<>();
                volumeList.removeAll(sdvList);
                List<Integer> sdvIdList = sdvList.stream().map(Volume::getId)
                        .collect(Collectors.toList());
                String sdvIds = StringUtils.join(sdvIdList, ",");
                sdvSizes = connect.getSDVsizesById(sdvIds);
                for (int i = 0; i < sdvSizes.size(); i++) {
                    sdvList.get(i).setSizeWithUnit(ConnectUtils.unitConvet(sdvSizes.get(i)));
                }
                volumeList.addAll(sdvList);
            }
        } catch (VROException e) {
            LOG.error("getAllVolume() --> end(" + e.getETERNUSErrorMessage() + ")");
            return volumeList;
        }
        LOG.info("getAllVolume() --> end");
        return volumeList;
    }

    /**
     * Flattens all LUN groups into one list. Each LUN's name is changed on the object itself to
     * carry its group, so LUN "vol01" in group "LG1" becomes "vol01(LG1)". A null or empty group
     * list gives an empty result.
     */
    public List<Lun> getAllLun(String ipAddr) {
        LOG.info("getAllLun() --> start");
        List<Lun> lunList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddr);
            List<LunGroup> lunGroupList = connect.getLunGroupList();
            if (lunGroupList != null && !lunGroupList.isEmpty()) {
                for (LunGroup lunGroup : lunGroupList) {
                    // Renaming happens before addAll, so the LUNs added to the result already
                    // carry the group suffix.
                    lunGroup.getLunList().forEach(lun -> lun.setName(lun.getName() + "("
                            + lunGroup.getName() + ")"));
                    lunList.addAll(lunGroup.getLunList());
                }
            }
        } catch (VROException e) {
            LOG.error("getAllLun() --> end(" + e.getETERNUSErrorMessage() + ")");
            return lunList;
        }

        LOG.info("getAllLun() --> end");
        return lunList;
    }

    /**
     * On failure this returns a new, empty Volume instead of null, so callers should check its
     * fields instead of testing for null.
     */
    public Volume getVolumeById(String ipAddress, String id) {
        LOG.info("getVolumeById() --> start");
        Volume volume = new Volume();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            volume = connect.getVolumeById(id);
        } catch (VROException e) {
            LOG.error("getVolumeById() --> end(" + e.getETERNUSErrorMessage() + ")");
            return volume;
        }
        LOG.info("getVolumeById() --> end");
        return volume;
    }

    /**
     * Uses the LUN's ID as the volume ID and derives the storage IP from the LUN's object ID.
     */
    public Result getVolumeById(Lun lun) {
        LOG.info("getVolumeById() --> start");
        Result result = new Result();
        Volume volume = new Volume();
        String ipAddress = IDUtils.getStorageIPFromObjectID(lun.getObjectId());
        String id = String.valueOf(lun.getId());
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            volume = connect.getVolumeById(id);
        } catch (VROException e) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), e.getErrorCode(), e.getETERNUSErrorMessage());
        }
        // Runs on both paths. After a failure the Result carries an empty Volume together with the
        // error code.
        result.setResultList(volume);
        LOG.info("getVolumeById() --> end");
        return result;
    }

    /**
     * A null LUN group or a failed lookup both give an empty list.
     */
    public List<Lun> getLunByLunGroupId(String ipAddress, String lunGroupId) {
        LOG.info("getLunByLunGroupId() --> start");
        List<Lun> lunList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            LunGroup lunGroup = connect.getLunGroupById(lunGroupId);
            if (lunGroup != null) {
                lunList = lunGroup.getLunList();
            }
        } catch (VROException e) {
            LOG.error("getLunByLunGroupId() --> end(" + e.getETERNUSErrorMessage() + ")");
            return lunList;
        }
        LOG.info("getLunByLunGroupId() --> end");
        return lunList;
    }

    /**
     * Joins the volume IDs with commas, for example "4,9". A null or empty list sends an empty
     * string to the connector. On success the connector's Result is returned as it is.
     */
    public Result deleteVolumes(String ipAddress, List<Volume> volumes, boolean isForceDelete) {
        LOG.info("deleteVolumes() --> start");
        Result result = new Result();
        String volumeIds = "";
        if (volumes != null && !volumes.isEmpty()) {
            List<Integer> volumeIdList = new ArrayList<>();
            volumes.forEach(volume -> volumeIdList.add(volume.getId()));
            volumeIds = StringUtils.join(volumeIdList, ",");
        }
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            result = connect.deleteVolumes(volumeIds, isForceDelete);
        } catch (VROException e) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), e.getErrorCode(), e.getETERNUSErrorMessage());
        }
        LOG.info("deleteVolumes() --> end");
        return result;
    }

    /**
     * Builds the comma-joined ID string the same way as deleteVolumes and passes deleteMode to the
     * connector unchanged. Errors are reported in the Result.
     */
    public Result deleteSDPVs(String ipAddress, List<Volume> sdpvols, String deleteMode) {
        LOG.info("deleteSDPVs() --> start");
        Result result = new Result();
        String sdpvIds = "";
        List<Integer> sdpvIdList = new ArrayList<>();
        if (sdpvols != null && !sdpvols.isEmpty()) {
            sdpvols.forEach(volume -> sdpvIdList.add(volume.getId()));
            sdpvIds = StringUtils.join(sdpvIdList, ",");
        }

        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            result = connect.deleteSDPVs(sdpvIds, deleteMode);
        } catch (VROException e) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), e.getErrorCode(), e.getETERNUSErrorMessage());
        }
        LOG.info("deleteSDPVs() --> end");
        return result;
    }

    /**
     * Same pattern as deleteSDPVs, but the connector call takes only the joined ID string.
     */
    public Result deleteFTVs(String ipAddress, List<Volume> ftvols) {
        LOG.info("deleteFTVs() --> start");
        Result result = new Result();
        String ftvIds = "";
        List<Integer> ftvolIdList = new ArrayList<>();
        if (ftvols != null && !ftvols.isEmpty()) {
            ftvols.forEach(volume -> ftvolIdList.add(volume.getId()));
            ftvIds = StringUtils.join(ftvolIdList, ",");
        }

        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            result = connect.deleteFTVs(ftvIds);
        } catch (VROException e) {
            result.setResult(Integer.valueOf(CommonConstant.RESULT_FAILED), e.getErrorCode(), e.getETERNUSErrorMessage());
        }
        LOG.info("deleteFTVs() --> end");
        return result;
    }

    /**
     * Groups volumes by the storage IP taken from each object ID. LinkedHashMap keeps IPs in
     * first-seen order, and each list keeps input order, so A(ip1), B(ip2), C(ip1) gives {ip1: [A,
     * C], ip2: [B]}. Volumes whose IP is blank are dropped.
     */
    public Map<String, List<Volume>> parseVolumeListByIp(List<Volume> volumeList) {
        LOG.info("parseVolumeListByIp() --> start");
        Map<String, List<Volume>> volumesMap = new LinkedHashMap<>();

        // volumeList must not be null; the loop dereferences it directly.
        for (Volume volume : volumeList) {
            String ipAddress = IDUtils.getStorageIPFromObjectID(volume.getObjectId());
            if (StringUtil.isBlank(ipAddress)) {
                continue;
            } else if (volumesMap.containsKey(ipAddress)) {
                volumesMap.get(ipAddress).add(volume);
            } else {
                List<Volume> volumes = new ArrayList<>();
                volumes.add(volume);
                volumesMap.put(ipAddress, volumes);
            }
        }
        LOG.info("parseVolumeListByIp() --> end");
        return volumesMap;
    }

    /**
     * Same error handling as getVolumeListByPoolId: failures are logged and an empty list is
     * returned.
     */
    public List<Volume> getFTVListByPoolId(String ipAddr, String poolId) {
        LOG.info("getFTVListByPoolId() --> start");
        List<Volume> volumeList = new ArrayList<>();
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddr);
            volumeList = connect.getFTVListByPoolId(poolId);
        } catch (VROException e) {
            LOG.error("getFTVListByPoolId() --> end(" + e.getETERNUSErrorMessage() + ")");
            return volumeList;
        }

        LOG.info("getFTVListByPoolId() --> end");
        return volumeList;
    }
    
    /**
     * Returns null when the connector call fails, and also passes on whatever the connector
     * returns.
     */
    public String getDedupMode(String ipAddress) {
        LOG.info("getDedupMode() --> start");
        String dedupMode = null;
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            dedupMode = connect.getDedupMode();
        } catch (VROException e) {
            LOG.error("getDedupMode() --> end(" + e.getETERNUSErrorMessage() + ")");
            return dedupMode;
        }
        LOG.info("getDedupMode() --> end");
        return dedupMode;
    }
    
    /**
     * Returns null on failure. createVolumes depends on this instead of an exception and passes
     * the null on to the connector.
     */
    public String getDataReduction(String ipAddress) {
        LOG.info("getDataReduction() --> start");
        String dataReduction = null;
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            dataReduction = connect.getDataReduction();
        } catch (VROException e) {
            LOG.error("getDataReduction() --> end(" + e.getETERNUSErrorMessage() + ")");
            return dataReduction;
        }
        LOG.info("getDataReduction() --> end");
        return dataReduction;
    }
    
    /**
     * modeType goes to the connector unchanged. On failure this returns null, which createVolumes
     * then passes on as the extreme cache mode.
     */
    public String getExtremeCache(String ipAddress, String modeType) {
        LOG.info("getExtremeCache() --> start");
        String extremeCache = null;
        try {
            Connector connect = ConnectorFactory.getConnection(ipAddress);
            extremeCache = connect.getExtremeCache(modeType);
        } catch (VROException e) {
            LOG.error("getExtremeCache() --> end(" + e.getETERNUSErrorMessage() + ")");
            return extremeCache;
        }
        LOG.info("getExtremeCache() --> end");
        return extremeCache;
    }

}
