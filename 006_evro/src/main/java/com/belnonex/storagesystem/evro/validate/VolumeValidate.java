/*
 * Checks the inputs of volume create, expand and delete requests before any storage work is done,
 * and returns an error code string, or an empty string when everything passes. Each method rejects
 * missing required values first. It then compares the storage IP taken from each related object's
 * ID with the target storage, and rejects parameters that do not belong to the requested volume
 * type. The storage registration check runs last. Only the Dedup-TPV create path calls a service,
 * reading storage modes through the shared VolumeService instance.
 */
package com.belnonex.storagesystem.evro.validate;

import com.belnonex.storagesystem.evro.entity.FlexibleTierPool;
import com.belnonex.storagesystem.evro.entity.FlexibleTierSubPool;
import com.belnonex.storagesystem.evro.entity.RaidGroup;
import com.belnonex.storagesystem.evro.entity.Storage;
import com.belnonex.storagesystem.evro.entity.ThinProvisioningPool;
import com.belnonex.storagesystem.evro.entity.Volume;
import com.belnonex.storagesystem.evro.service.StorageService;
import com.belnonex.storagesystem.evro.service.VolumeService;
import com.belnonex.storagesystem.evro.utils.IDUtils;
import com.belnonex.storagesystem.evro.utils.StringUtil;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.belnonex.storagesystem.evro.constants.CommonConstant;

/**
 * Validate for Volume.
 */
public class VolumeValidate {
    private static final Logger LOG = LoggerFactory.getLogger(VolumeValidate.class);

    /**
     * ID separator.
     */
    public static final String ID_SEPARATOR = "/";

    StorageService storageService = new StorageService();
    /**
     * Each VolumeValidate instance builds its own service objects. In the code shown, lunService
     * is used only by the Dedup-TPV branch to read the data reduction and dedup modes of the
     * target storage.
     */
    VolumeService lunService = new VolumeService();

    /**
     * Validate for Create Volume input param.
     * 
     * @param storage
     * @param type
     * @param volumeName
     * @param raidGroup
     *            the Standard, SDPV and SDV parent RAID Group
     * @param raidGroups
     *            the WSV parent RAID Groups
     * @param pool
     * @param capacity
     * @param virtualSize
     * @param capacityThreshold
     * @param extremeCache
     * @param flexibleTierPool
     * @param priority
     * @param ftvName
     * @param flexibleTierSubPool
     * @param dedupValid
     *            dedup-tpv
     * @return errorCode
     */
    public String validateCreateVolumes(Storage storage, String type, String volumeName, RaidGroup raidGroup,
            List<RaidGroup> raidGroups, ThinProvisioningPool pool, String capacity, String virtualSize,
            Integer capacityThreshold, String extremeCache, FlexibleTierPool flexibleTierPool, String priority,
            String ftvName, FlexibleTierSubPool flexibleTierSubPool, boolean dedupValid) {
        LOG.info("validateCreateVolumes() --> start");
        // A null storage is caught here because every later branch dereferences storage.getIp().
        // The type is matched case-insensitively against the long type names below, and any other
        // non-blank value falls into the pool branch.
        if (null == storage || StringUtil.isBlank(type)) {
            LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        if ("Flexible Tier Volume".equalsIgnoreCase(type)) {
            if (null == flexibleTierPool || StringUtil.isBlank(capacity)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            // The storage IP is recovered from the pool's object ID, so a pool that lives on a
            // different storage than the one passed in is refused even if every other value is
            // correct.
            String ftrpIp = IDUtils.getStorageIPFromObjectID(flexibleTierPool.getObjectId());
            if (!ftrpIp.equalsIgnoreCase(storage.getIp())) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
            // A sub-pool is required only when priority is "manual". With any other priority,
            // including null, this check and the ID match below are skipped.
            if ("manual".equalsIgnoreCase(priority)) {
                if (null == flexibleTierSubPool) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                    return CommonConstant.ECODE_PARAM_NOT_INPUT;
                }
                String ftrpId = IDUtils.getIDFromObjectID(flexibleTierPool.getObjectId());
                // The pool ID parsed from the object ID is text, so the sub-pool's ftrpId is
                // converted with toString for a case-insensitive text match. For example, a parsed
                // "3" and an ftrpId of 3 give "3" and "3", and they match.
                if (!ftrpId.equalsIgnoreCase(flexibleTierSubPool.getFtrpId().toString())) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20003004)");
                    return CommonConstant.ECODE_FTRP_NOT_SAME;
                }
            }
            // A Flexible Tier Volume rejects a volumeName, unlike the other types, and it accepts
            // ftvName. The capacityThreshold is not checked on this path.
            if (!StringUtil.isBlank(volumeName) || raidGroup != null || (raidGroups != null && !raidGroups.isEmpty())
                    || pool != null || !StringUtil.isBlank(virtualSize) || dedupValid) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
        } else if ("Standard".equalsIgnoreCase(type)
                || "Snap Data Pool Volume".equalsIgnoreCase(type)) {
            if (null == raidGroup || StringUtil.isBlank(capacity)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            String rgIp = IDUtils.getStorageIPFromObjectID(raidGroup.getObjectId());
            if (!rgIp.equalsIgnoreCase(storage.getIp())) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
            // Comparing capacityThreshold with 80 unboxes the Integer, so it must be non-null on
            // this path. Only 80 is accepted, and any other value, such as 75, is reported as a
            // redundant parameter.
            if ((raidGroups != null && !raidGroups.isEmpty()) || pool != null || !StringUtil.isBlank(virtualSize) || capacityThreshold != 80
                    || !StringUtil.isBlank(ftvName)  || null != flexibleTierPool || null != flexibleTierSubPool || dedupValid) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
            // A Snap Data Pool Volume passes only when extremeCache equals "Enable", ignoring
            // case. A null or any other value returns the redundant-parameter code.
            if ("Snap Data Pool Volume".equalsIgnoreCase(type) && !"Enable".equalsIgnoreCase(extremeCache)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
        } else if ("Snap Data Volume".equalsIgnoreCase(type)) {
            // A Snap Data Volume is sized by virtualSize instead of capacity, so here capacity
            // counts as redundant and virtualSize is required.
            if (null == raidGroup || StringUtil.isBlank(virtualSize)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            String rgIp = IDUtils.getStorageIPFromObjectID(raidGroup.getObjectId());
            if (!rgIp.equalsIgnoreCase(storage.getIp())) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
            if ((raidGroups != null && !raidGroups.isEmpty()) || pool != null || !StringUtil.isBlank(capacity) || capacityThreshold != 80
                    || null != flexibleTierPool || null != flexibleTierSubPool || !StringUtil.isBlank(ftvName) || dedupValid) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
        } else if ("Wide Striping Volume".equalsIgnoreCase(type)) {
            if (null == raidGroups || raidGroups.isEmpty() || StringUtil.isBlank(capacity)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            // Every RAID group in the list must sit on the target storage, and the first one that
            // does not ends validation.
            for (RaidGroup rg : raidGroups) {
                String rgIp = IDUtils.getStorageIPFromObjectID(rg.getObjectId());
                if (!rgIp.equalsIgnoreCase(storage.getIp())) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
                }
            }
            if (raidGroup != null || pool != null || !StringUtil.isBlank(virtualSize) || capacityThreshold != 80
                    || null != flexibleTierPool || null != flexibleTierSubPool || !StringUtil.isBlank(ftvName) || dedupValid) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
        } else {
            // Volumes created in a pool
            if (null == pool || StringUtil.isBlank(capacity)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            String poolIp = IDUtils.getStorageIPFromObjectID(pool.getObjectId());
            if (!poolIp.equalsIgnoreCase(storage.getIp())) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                return CommonConstant.ECODE_STORAGE_NOT_SAME;
            }
            // Neither capacityThreshold nor dedupValid is rejected for all pool types here. Each
            // is limited per type in the checks that follow.
            if ((raidGroups != null && !raidGroups.isEmpty()) || raidGroup != null || !StringUtil.isBlank(virtualSize)
                    || null != flexibleTierPool || null != flexibleTierSubPool || !StringUtil.isBlank(ftvName)) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
            if ("Dedup-TPV".equalsIgnoreCase(type)) {
                // Both modes are read for the storage, and either one set to "Enable" is enough.
                // Validation fails only when neither is enabled.
                String modeForPenguin = lunService.getDataReduction(storage.getIp());
                String mode = lunService.getDedupMode(storage.getIp());
                if (!"Enable".equalsIgnoreCase(mode) && !"Enable".equalsIgnoreCase(modeForPenguin)) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20003003)");
                    return CommonConstant.ECODE_MODE_DISABLED;
                }
                // Dedup-TPV keeps the fixed threshold of 80, and a null capacityThreshold would
                // fail on unboxing.
                if (capacityThreshold != 80) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                    return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
                }
            } else if ("NAS Volume".equalsIgnoreCase(type) && dedupValid) {
                LOG.error("validateCreateVolumes() --> end(ErrorCode:20001014)");
                return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
            }
        }
        // Registration is checked after every type-specific rule, so a request that has both a
        // parameter error and an unregistered storage reports the parameter error.
        if (!CommonValidate.isStorageRegisted(storage.getObjectId())) {
            LOG.error("validateCreateVolumes() --> end(ErrorCode:20001004)");
            return CommonConstant.ECODE_STORAGE_UNREGISTERD;
        }
        LOG.info("validateCreateVolumes() --> end");
        // An empty string is the success value, so callers must test for emptiness rather than
        // null.
        return "";
    }

    /**
     * Validate for Expand Volume input param.
     * 
     * @param volume
     * @param raidGroups
     * @param capacities
     * @return errorCode
     */
    public String validateExpandVolume(Volume volume, List<RaidGroup> raidGroups, String capacities) {
        LOG.info("validateExpandVolume() --> start");
        if (null == volume || StringUtil.isBlank(capacities)) {
            LOG.error("validateExpandVolume() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        // Expansion compares against short type codes such as "standard" and "tpv" stored on the
        // volume. The storage IP comes from the volume's own object ID.
        String type = volume.getVolumeType();
        String ip = IDUtils.getStorageIPFromObjectID(volume.getObjectId());
        // Only a standard volume needs RAID groups to expand into, and each must be on the same
        // storage as the volume. Types not named here pass without any RAID group check.
        if ("standard".equalsIgnoreCase(type)) {
            if (raidGroups == null || raidGroups.isEmpty()) {
                LOG.error("validateExpandVolume() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            for (RaidGroup rg : raidGroups) {
                if (!ip.equalsIgnoreCase(IDUtils.getStorageIPFromObjectID(rg.getObjectId()))) {
                    LOG.error("validateCreateVolumes() --> end(ErrorCode:20001003)");
                    return CommonConstant.ECODE_STORAGE_NOT_SAME;
                }
            }
        }
        // Thin provisioning, flexible tier and NAS thin volumes grow inside their pool, so any
        // supplied RAID group is reported as redundant.
        if (("tpv".equalsIgnoreCase(type) || "ftv".equalsIgnoreCase(type)
                || "nas-tpv".equalsIgnoreCase(type)) && raidGroups != null && !raidGroups.isEmpty()) {
            LOG.error("validateExpandVolume() --> end(ErrorCode:20001014)");
            return CommonConstant.ECODE_REDUNDANT_PARAM_ERROR;
        }
        // Registration is checked through the volume's object ID, so the "belong storage" code is
        // returned instead of the one used when creating.
        if (!CommonValidate.isStorageRegisted(volume.getObjectId())) {
            LOG.error("validateExpandVolume() --> end(ErrorCode:20001002)");
            return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
        }
        LOG.info("validateExpandVolume() --> end");
        return "";
    }

    /**
     * Validate for delete volumes
     * 
     * @param volumes
     * @param deleteMode
     * @return errorCode
     */
    public String validateDeleteVolumes(List<Volume> volumes, String deleteMode) {
        LOG.info("validateDeleteVolumes() --> start");
        // A null or empty list is refused before the loop, so at least one volume is always
        // examined.
        if (volumes == null || volumes.isEmpty()) {
            LOG.error("validateDeleteVolumes() --> end(ErrorCode:20001001)");
            return CommonConstant.ECODE_PARAM_NOT_INPUT;
        }
        // Volumes are checked in list order, and the first failure ends validation. With a list of
        // [TPV on an unregistered storage, SDPV] and a blank deleteMode, the unregistered-storage
        // code is returned before the SDPV is reached.
        for (Volume volume : volumes) {
            if (volume == null) {
                LOG.error("validateDeleteVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            // deleteMode is required only when the list holds an SDPV volume. A list with no SDPV
            // volumes passes with a blank or null mode.
            if ("SDPV".equalsIgnoreCase(volume.getVolumeType())
                    && StringUtil.isBlank(deleteMode)) {
                LOG.error("validateDeleteVolumes() --> end(ErrorCode:20001001)");
                return CommonConstant.ECODE_PARAM_NOT_INPUT;
            }
            // Registration is checked for each volume separately, so a list that spans several
            // storages needs every one of them registered.
            if (!CommonValidate.isStorageRegisted(volume.getObjectId())) {
                LOG.error("validateDeleteVolumes() --> end(ErrorCode:20001002)");
                return CommonConstant.ECODE_BELONG_STORAGE_UNREGISTERD;
            }
        }
        LOG.info("validateDeleteVolumes() --> end");
        return "";
    }
}
