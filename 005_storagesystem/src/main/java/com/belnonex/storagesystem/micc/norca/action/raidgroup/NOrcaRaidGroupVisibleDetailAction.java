/*
 * Builds a detailed view of one RAID group, or of every RAID group on the device, from data read
 * over an SSH session: group attributes, usage types, fast rebuild data and the volume parts
 * placed on the group. The public getDetail methods open the session, wrap it in a local or remote
 * accessor and hand it to getDetail0, which does all the reading and conversion; the session is
 * ended in a finally block. getDetail0 reads the group, its volumes and their concatenation parts,
 * and keys the parts by start LBA in a TreeMap. When no mainframe volume is present it fills
 * leading, middle and tail gaps with free-area entries; otherwise it lists volumes in the order
 * the device returned them. getAllDetail lists the groups through NOrcaRaidGroupVisibleAction and
 * calls getDetail once per group.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.UnsupportedTargetException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupRemoteVisibleDetailAction;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleDetailAction;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.constants.MLUVolumeType;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.constants.VolumeType;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroup;
import com.belnonex.storagesystem.micc.data.RaidGroupDetail;
import com.belnonex.storagesystem.micc.nim.machine.data.SupplementInfo;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRemoteSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.norca.action.NOrcaVolumeConverter;
import com.belnonex.storagesystem.micc.ssh.ItemID;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupDetail;
import com.belnonex.storagesystem.micc.ssh.volume.VolumeInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.volume.data.TConcatenatedVolume;
import com.belnonex.storagesystem.micc.ssh.volume.data.TVolume;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.micc.util.ETLUtilities;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NOrcaRaidGroupVisibleDetailAction extends NOrcaBaseAction implements RaidGroupVisibleDetailAction,
        RaidGroupRemoteVisibleDetailAction {
    /**
     * Parameter name handed to the required-parameter check in checkParameters, so a missing group
     * number is reported under this name.
     */
    private static final String PRM_RG_NO = "rgno";

    /**
     * Each group is read by its own getDetail call, so each one starts and ends its own SSH
     * session. Groups that raise UnsupportedTargetException are skipped, while any other
     * ETLException aborts the whole listing.
     */
    @Override
    public List<RaidGroupDetail> getAllDetail() throws ETLException {
        // The list action gets this action's device info, so the group numbers it returns come
        // from the same device that getDetail queries.
        NOrcaRaidGroupVisibleAction action = new NOrcaRaidGroupVisibleAction();
        action.setDeviceInfo(getDeviceInfo());

        List<RaidGroupDetail> detailList = new ArrayList<RaidGroupDetail>();

        List<RaidGroup> raidGroups = action.getList();
        for (RaidGroup raidGroup : raidGroups) {
            try {
                RaidGroupDetail raidGroupDetail = getDetail(raidGroup.getNo());
                detailList.add(raidGroupDetail);
            } catch (UnsupportedTargetException e) {
                continue;
            }
        }

        return detailList;
    }

    /**
     * The remote listing is always rejected with an unsupported-type exception, whatever box id is
     * passed.
     */
    @Override
    public List<RaidGroupDetail> getAllDetail(String remoteBoxId) throws ETLException {
        throw MsgCode2Exception.unsupportedType("RaidGroup");
    }

    /**
     * end runs in the finally block, even when start itself or the detail read throws, so the
     * session is closed on every path.
     */
    @Override
    public RaidGroupDetail getDetail(PositiveInt rgno) throws ETLException {
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            return getDetail0(NOrcaSshAccessorImpl.newInstance(miccSshAccessor), rgno);
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * Before any session is opened, the model must support remote commands and the box id must be
     * present and well formed. Inside the session, the local firmware must report DLM support.
     * Only then is the group read through a remote accessor bound to remoteBoxId.
     */
    @Override
    public RaidGroupDetail getDetail(String remoteBoxId, PositiveInt rgno) throws ETLException {
        requiredForRemoteCommand();
        validateBoxId(remoteBoxId);
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();
        try {
            miccSshAccessor.start();
            checkFirmVersionForLocalDevice(miccSshAccessor);
            return getDetail0(NOrcaRemoteSshAccessorImpl.newInstance(remoteBoxId, miccSshAccessor), rgno);
        } finally {
            miccSshAccessor.end();
        }
    }

    /**
     * Throws CD_4018 when the device returns no record for rgno, and CD_4126 when the record is
     * not flagged as RAID. The ODX exclusion property is read once here and applies to the
     * gap-filling branch.
     */
    private RaidGroupDetail getDetail0(NOrcaSshAccessor nOrcaSshAccessor, PositiveInt rgno) throws ETLException {
        final boolean isNeedExcludeODXVolume = ETLProperty.getInstance().getExcludeODXVolume();
        MethodName method = new MethodName(getClass(), "getDetail");
        RaidGroupDetail detail = new RaidGroupDetail();
        // A null group number is rejected here, before any command is sent to the device.
        checkParameters(rgno);

        DeviceInfo deviceInfo = nOrcaSshAccessor.getDeviceInfo();

        RaidInfoAccessor raidInfoAccessor = nOrcaSshAccessor.getRaidInfoAccessor();
        VolumeInfoAccessor volumeInfoAccessor = nOrcaSshAccessor.getVolumeInfoAccessor();
        NOrcaRaidGroupConverter norcaRaidGroupConverter = new NOrcaRaidGroupConverter();
        NOrcaVolumeConverter norcaVolumeConverter = new NOrcaVolumeConverter();
        {
            // The accessor takes a list, but only one number is passed, so only the first returned
            // record is used.
            List<PositiveInt> rgnoList = new ArrayList<PositiveInt>();
            rgnoList.add(rgno);
            List<TRaidGroupDetail> tRaidGroupDetails = raidInfoAccessor.getRaidGroups(rgnoList);
            if (tRaidGroupDetails.isEmpty()) {
                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4018, new Object[]{rgno});
            }
            TRaidGroupDetail tRaidGroupDetail = tRaidGroupDetails.get(0);
            TRaidGroup tRaidGroup = tRaidGroupDetail.getRaidGroupInfo();
            if (tRaidGroup.isRaid() == false) {
                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4126,
                        new Object[]{tRaidGroup.getRgNo()});
            }

            RaidGroup raidGroup = new RaidGroup();
            detail.setRaidGroup(raidGroup);
            PositiveInt no = tRaidGroup.getRgNo();
            raidGroup.setNo(no);
            raidGroup.setName(tRaidGroup.getRgName());

            // MLU volumes are only noted by a flag. Non-MLU numbers are collected so their
            // concatenation parts can be fetched. containsMainFrameVolume later chooses which
            // branch builds the volume list.
            List<TVolume> tVolumes = volumeInfoAccessor.getVolumesRaid(rgno);
            List<PositiveInt> volumeNoList = new ArrayList<PositiveInt>();
            boolean containsMLU = false;
            boolean containsMainFrameVolume = false;
            for (TVolume tVolume : tVolumes) {
                if (tVolume.isMLU()) {
                    containsMLU = true;
                } else {
                    volumeNoList.add(tVolume.getNumber());
                }
                containsMainFrameVolume = containsMainFrameVolume || tVolume.isMainFrame();
            }

            List<TVolume> tConcatenatedVolumes;
            // The expansion query is skipped when there are no non-MLU volumes, for example a
            // group holding only MLU volumes or none at all; the empty list then yields no parts
            // and no usage types.
            if (volumeNoList.isEmpty() == false) {
                tConcatenatedVolumes = volumeInfoAccessor.getVolumesExpansion(volumeNoList);
            } else {
                tConcatenatedVolumes = new ArrayList<TVolume>();
            }

            {
                // Usage types come only from the non-MLU concatenated volumes. MAINFRAME is added
                // afterwards when any MLU volume exists.
                List<VolumeType> usageList = getUsageList(deviceInfo, tRaidGroup, tConcatenatedVolumes,
                        norcaVolumeConverter);
                for (VolumeType type : usageList) {
                    raidGroup.addUsage(type);
                }
            }
            if (containsMLU) {
                raidGroup.addUsage(VolumeType.MAINFRAME);
            }
            raidGroup.setRaidLevel(tRaidGroup.getRaidLevel());
            raidGroup.setStatus(norcaRaidGroupConverter.getRAIDStatus(tRaidGroup.getRgStatus(),
                    tRaidGroup.getBlokade(), tRaidGroup.getBlockageFactor()));
            raidGroup.setAssignedCM(tRaidGroup.getAssignedCM());
            // Device capacities are LBA counts and are converted to MB with convLBA2MB.
            raidGroup.setTotalCapacity(ETLUtilities.convLBA2MB(tRaidGroup.getTotalCapacity()));
            raidGroup.setFreeCapacity(ETLUtilities.convLBA2MB(tRaidGroup.getFreeCapacity()));
            raidGroup.setStripeSize(BigInteger.valueOf(tRaidGroup.getStripeSize()));
            // Stripe depth is set only when the firmware flags stripe size expansion and the level
            // is not RAID1; otherwise it stays unset.
            if ((nOrcaSshAccessor.getSupportFlag().isStripeSizeExpansionSupported())
                    && (RaidLevel.RAID1.equals(tRaidGroup.getRaidLevel()) == false)) {
                raidGroup.setStripeDepth(PositiveInt.valueOf(tRaidGroup.getStripeDepth()));
            }
            FRStatus frStatus = norcaRaidGroupConverter.toFRStatus(tRaidGroup.getFastRebuildStatus());
            raidGroup.setFastRebuildStatus(frStatus);
            // The location is printed as two-digit uppercase hex and the slot in decimal, so
            // location 10 with slot 3 gives "DE#0ASlot#3".
            if (tRaidGroup.isValidFastRebuildDisk()) {
                ItemID itemID = new ItemID(tRaidGroup.getFastRebuildDiskItemID());
                raidGroup.setFastRebuildDisk(String.format("DE#%02XSlot#%d",
                        itemID.getLocation(), itemID.getSupplementaryLocation()));
            }
            // The consist text is built from the group's RAID level, together with the unit count,
            // the HS count and the detail's disk count.
            FastRebuildConsist fastRebuildConsist = new FastRebuildConsist(raidGroup.getRaidLevel());
            raidGroup.setFastRebuildConsist(fastRebuildConsist.buildFRConsistText(tRaidGroup.getFastRebuildUnitCount(),
                    tRaidGroup.getFastRebuildHSCount(), tRaidGroupDetail.getDiskCount()));

            // Both maps are keyed by a part's start LBA within this group. One holds the output
            // entry and the other holds the part's allocated LBA count. The sorted keys give the
            // physical order, which is what the gap calculation below relies on.
            TreeMap<BigInteger, RaidGroupDetail.Volume> concatenateVolumes = new TreeMap<BigInteger, RaidGroupDetail.Volume>();
            TreeMap<BigInteger, BigInteger> concatenateVolumeSLBATable = new TreeMap<BigInteger, BigInteger>();
            // A concatenated volume may have parts on several groups, and only parts whose group
            // number matches this group are recorded. Dummy volumes get UNKNOWN type. Number and
            // name are set only for non-dummy volumes of an open type.
            for (TVolume tConcatenatedVolume : tConcatenatedVolumes) {
                List<TConcatenatedVolume> concateVolumeAtList = tConcatenatedVolume.getConcatList();
                VolumeType volumeType;
                if (tConcatenatedVolume.isDummy()) {
                    volumeType = VolumeType.UNKNOWN;
                } else {
                    volumeType = norcaVolumeConverter.getVolumeType(tConcatenatedVolume.getType());
                }
                for (int i = 0; i < concateVolumeAtList.size(); ++i) {
                    TConcatenatedVolume volumeAt = concateVolumeAtList.get(i);
                    if (volumeAt.getRgNo().equals(no)) {
                        RaidGroupDetail.Volume volume = new RaidGroupDetail.Volume();
                        if ((tConcatenatedVolume.isDummy() == false) && (isVolumeForOpen(volumeType))) {
                            volume.setVolumeNo(tConcatenatedVolume.getNumber());
                        }
                        // The count and the 1-based position of the part within its concatenation;
                        // the second of three parts gives 3 and 2.
                        volume.setNumberOfConcatenationVolumes(concateVolumeAtList.size());
                        volume.setOrderOfConcatenationVolumes(i + 1);
                        if ((tConcatenatedVolume.isDummy() == false) && (isVolumeForOpen(volumeType))) {
                            volume.setName(tConcatenatedVolume.getName());
                        }
                        // Total capacity comes from the part's LU LBA count. Allocated capacity
                        // comes from its SLBA count, which is also stored in the second map to
                        // locate the end of the part.
                        volume.setTotalCapacity(ETLUtilities.convLBA2MB(volumeAt.getLULBACount()));
                        BigInteger sLBACountByRaidGroup = volumeAt.getSLBACount();
                        volume.setAllocatedCapacity(ETLUtilities.convLBA2MB(sLBACountByRaidGroup));
                        volume.setStatus(norcaVolumeConverter.getStatus(tConcatenatedVolume.getStatus()));
                        if (!VolumeType.UNKNOWN.equals(volumeType)) {
                            volume.setType(volumeType);
                        }
                        if (tConcatenatedVolume.isMainFrame()) {
                            volume.setMluType(getMluType(volumeType));
                        }
                        volume.setODXFlag(tConcatenatedVolume.isODX());

                        BigInteger startLUN = volumeAt.getStartRLba();
                        // A later part with the same start LBA replaces the earlier one in both
                        // maps.
                        concatenateVolumes.put(startLUN, volume);
                        concatenateVolumeSLBATable.put(startLUN, sLBACountByRaidGroup);
                    }
                }
            }

            // Mainframe branch: output order follows tVolumes. MLU volumes get fresh entries
            // holding only status, type and MLU type. This branch adds no free-area entries and
            // applies no ODX exclusion.
            if (containsMainFrameVolume) {
                Map<PositiveInt, TVolume> concatenatedVolumeMap = new HashMap<PositiveInt, TVolume>(
                        tConcatenatedVolumes.size());
                for (TVolume tConcatenatedVolume : tConcatenatedVolumes) {
                    concatenatedVolumeMap.put(tConcatenatedVolume.getNumber(), tConcatenatedVolume);
                }

                for (int i = 0; i < tVolumes.size(); ++i) {
                    TVolume tVolume = tVolumes.get(i);
                    if (tVolume.isMLU()) {
                        RaidGroupDetail.Volume volume = new RaidGroupDetail.Volume();
                        volume.setStatus(norcaVolumeConverter.getStatus(tVolume.getStatus()));
                        VolumeType volumeType = norcaVolumeConverter.getVolumeType(tVolume.getType());
                        volume.setType(volumeType);
                        volume.setMluType(getMluType(volumeType));
                        detail.addVolume(volume);
                    } else {
                        // Every non-MLU number was included in the expansion query, so its
                        // concatenated record is looked up by number here.
                        TVolume tConcatenatedVolume = concatenatedVolumeMap.get(tVolume.getNumber());
                        List<TConcatenatedVolume> concatenatedVolumeAtList = tConcatenatedVolume.getConcatList();
                        for (int j = 0; j < concatenatedVolumeAtList.size(); ++j) {
                            TConcatenatedVolume volumeAt = concatenatedVolumeAtList.get(j);
                            if (volumeAt.getRgNo().equals(no) == false) {
                                continue;
                            }
                            BigInteger startLUN = volumeAt.getStartRLba();
                            // Each non-MLU part on this group is taken from the map built above,
                            // by its start LBA; parts on other groups are not in that map.
                            RaidGroupDetail.Volume volume = concatenateVolumes.get(startLUN);
                            detail.addVolume(volume);
                        }
                    }
                }
            } else {
                // Gap-filling branch. With parts starting at LBA 100 (allocated 50) and 200
                // (allocated 100) and a total capacity of 1000, free ranges are [0,100), [150,200)
                // and [300,1000). Each range becomes an entry only if its converted size is above
                // zero.
                BigInteger freeCapacityTailVolumeStartLba = BigInteger.ZERO;
                List<Map.Entry<BigInteger, BigInteger>> entryList = new ArrayList<Map.Entry<BigInteger, BigInteger>>(
                        concatenateVolumeSLBATable.entrySet());
                for (int i = 0; i < entryList.size(); ++i) {
                    Map.Entry<BigInteger, BigInteger> entry = entryList.get(i);
                    BigInteger key = entry.getKey();
                    RaidGroupDetail.Volume freeCapacityVolume = null;
                    BigInteger freeCapacityStartLba = null;
                    // The leading free area is checked only on the first entry. With no parts at
                    // all the loop does nothing, the tail starts at zero, and the whole group
                    // becomes one free area.
                    if ((i == 0) && (key.equals(BigInteger.ZERO) == false)) {
                        RaidGroupDetail.Volume leadingFreeArea = createFreeArea(BigInteger.ZERO, key);
                        if (leadingFreeArea != null) {
                            concatenateVolumes.put(BigInteger.ZERO, leadingFreeArea);
                        }
                    }
                    if (entryList.size() > i + 1) {
                        // A gap starts where the current part ends, that is its start plus its
                        // allocated LBA count, and runs to the next part's start.
                        freeCapacityStartLba = key.add(entry.getValue());
                        freeCapacityVolume = createFreeArea(freeCapacityStartLba, entryList.get(i + 1).getKey());
                    }
                    if (freeCapacityVolume != null) {
                        concatenateVolumes.put(freeCapacityStartLba, freeCapacityVolume);
                    }
                    // The end of the last part becomes the start of the tail free area.
                    if (entryList.size() == i + 1) {
                        freeCapacityTailVolumeStartLba = key.add(entry.getValue());
                    }
                }
                {
                    // The tail free area runs from the end of the last part to the group's total
                    // capacity in LBA.
                    RaidGroupDetail.Volume volume = createFreeArea(freeCapacityTailVolumeStartLba,
                            tRaidGroup.getTotalCapacity());
                    if (volume != null) {
                        concatenateVolumes.put(freeCapacityTailVolumeStartLba, volume);
                    }
                }

                // Values come out in start-LBA order, so free areas sit between the parts that
                // bound them. When the property is set, volumes flagged ODX are dropped here.
                List<RaidGroupDetail.Volume> concatenatedVolumeList = new ArrayList<RaidGroupDetail.Volume>(
                        concatenateVolumes.values());
                for (RaidGroupDetail.Volume volume : concatenatedVolumeList) {
                    if (isNeedExcludeODXVolume && volume.getODXFlag()) {
                        continue;
                    }
                    detail.addVolume(volume);
                }
            }
        }
        return detail;
    }

    /**
     * Creates a free area entry for the LBA range [startLba, endLba), or null when it is smaller than 1 MB.
     */
    private RaidGroupDetail.Volume createFreeArea(BigInteger startLba, BigInteger endLba) {
        RaidGroupDetail.Volume freeCapacityVolume = null;
        if (startLba.equals(endLba) == false) {
            BigInteger freeCapacity = ETLUtilities.convLBA2MB(endLba.subtract(startLba));
            if (freeCapacity.compareTo(BigInteger.ZERO) > 0) {
                freeCapacityVolume = new RaidGroupDetail.Volume();
                freeCapacityVolume.setName(null);
                // Free entries carry the same value as total and allocated capacity, and have no
                // number, type or status set.
                freeCapacityVolume.setTotalCapacity(freeCapacity);
                freeCapacityVolume.setAllocatedCapacity(freeCapacity);
            }
        }
        return freeCapacityVolume;
    }

    private void checkParameters(PositiveInt rgno) throws ETLException {
        ParameterUtilities.getInstance().checkRequiredParam(PRM_RG_NO, rgno);
    }

    /**
     * A null type gives false. Only OPEN, SDV, SDPV and WSV count as open types.
     */
    private boolean isVolumeForOpen(VolumeType type) {
        return (type != null)
                && ((type.equals(VolumeType.OPEN)) || (type.equals(VolumeType.SDV)) || (type.equals(VolumeType.SDPV)) || (type
                .equals(VolumeType.WSV)));
    }

    /**
     * Groups whose number is below both getRluMax and getRluCatalogMax get the distinct types of
     * their volumes; any other group gets only TMP, for example rgno 5 when getRluMax is 4. Dummy
     * volumes contribute a null type, added at most once. ODX volumes are skipped when the
     * property is set.
     */
    private List<VolumeType> getUsageList(DeviceInfo deviceInfo, TRaidGroup raidGroup, List<TVolume> concatenatedVolumeList,
                                               NOrcaVolumeConverter norcaVolumeConverter) throws ETLException {
        final boolean isNeedExcludeODXVolume = ETLProperty.getInstance().getExcludeODXVolume();
        List<VolumeType> usageList = new ArrayList<VolumeType>();
        PositiveInt rgno = raidGroup.getRgNo();
        SupplementInfo supplementInfo = deviceInfo.getModelSupplementInfo().getSupplementInfo();
        if ((rgno.intValue() < supplementInfo.getRluMax())
                && (rgno.intValue() < supplementInfo.getRluCatalogMax())) {
            for (TVolume concatenatedVolume : concatenatedVolumeList) {
                if (isNeedExcludeODXVolume && concatenatedVolume.isODX()) {
                    continue;
                }
                VolumeType usage = null;
                if (!concatenatedVolume.isDummy()) {
                    usage = norcaVolumeConverter.getVolumeType(concatenatedVolume.getType());
                }
                if (usageList.contains(usage) == false) {
                    usageList.add(usage);
                }
            }
        } else {
            usageList.add(VolumeType.TMP);
        }
        return usageList;
    }

    /**
     * MAINFRAME maps to F6427 and MVV maps to MVV; every other type, and null, gives null.
     */
    private MLUVolumeType getMluType(VolumeType volumeType) {
        if (VolumeType.MAINFRAME.equals(volumeType)) {
            return MLUVolumeType.F6427;
        } else if (VolumeType.MVV.equals(volumeType)) {
            return MLUVolumeType.MVV;
        } else {
            return null;
        }
    }

    /**
     * Remote commands are refused when the model does not report isRECSupportModel.
     */
    private void requiredForRemoteCommand() throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        if (deviceInfo.getModel().isRECSupportModel() == false) {
            throw MsgCode2Exception.unsupportedType("RAIDGroup");
        }
    }

    /**
     * Uses a local accessor on the already started session; an unsupported-firm-version error
     * carries the device address.
     */
    private void checkFirmVersionForLocalDevice(MiccSshAccessor miccSshAccessor) throws ETLException {
        NOrcaSshAccessor accessor = NOrcaSshAccessorImpl.newInstance(miccSshAccessor);
        if (accessor.getSupportFlag().isDLMSupported() == false) {
            throw MsgCode2Exception.unsupportedFirmVersion(accessor.getDeviceInfo()
                    .getAddress());
        }
    }

    /**
     * A null box id raises a required-parameter error before its format is checked.
     */
    private void validateBoxId(String remoteBoxId) throws ETLException {
        if (remoteBoxId == null) {
            throw ParameterExceptionCreator.requiredParameterOmitted("remoteboxid");
        }
        ParameterUtilities.getInstance().checkBoxIdStringForNOrca("remoteboxid", remoteBoxId);
    }
}
