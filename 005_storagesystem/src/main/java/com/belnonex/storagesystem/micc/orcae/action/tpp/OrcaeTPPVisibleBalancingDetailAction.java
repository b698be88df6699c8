/*
 * Builds the balancing detail of one thin provisioning volume. The detail holds its alias, status,
 * balancing level, logical capacity, pool and the allocated capacity on each RAID group it uses.
 * visibleBalancingDetail runs the device support checks, the required-parameter check, an
 * existence check and an LU-type check, and only then calls createBalancingDetail.
 * ThinProvisioningInformation and LuInformationHandler are each created lazily and reused, so
 * validation and building read from the same helpers. RAID groups are added in ascending RLU
 * order, each named from the RLU alias list when an alias exists at that index.
 */
package com.belnonex.storagesystem.micc.orcae.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.AliasInformation;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.LuInformationHandler;
import com.belnonex.storagesystem.micc.action.ThinProvisioningInformation;
import com.belnonex.storagesystem.micc.action.VolumeStatus;
import com.belnonex.storagesystem.micc.action.tpp.TPPVisibleBalancingDetailAction;
import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.data.BalancingDetail;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.RaidGroupOfTPV;
import com.belnonex.storagesystem.micc.nim.disk.data.LuInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUAllocationSize;
import com.belnonex.storagesystem.micc.nim.disk.data.TPLUBalancingLevel;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception.MsgCode;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Thin Provisioning Pool Visible Balancing Detail Action.
 */
public class OrcaeTPPVisibleBalancingDetailAction extends BaseAction implements
        TPPVisibleBalancingDetailAction {

    // Parameter name for error message.
    private static final String PARM_VOLUME = "volume";

    /** Thin provisioning information. */
    private ThinProvisioningInformation _thinProvisioningInformation;
    /**
     * Cached by getLuInformationHandler, so checkVolumeExist, checkStateOfVolume and
     * createBalancingDetail share one handler.
     */
    private LuInformationHandler _luInformationHandler = null;

    /**
     * Gets visible set balancing detail.
     * @param volumeNo Volume number
     * @return Visible set balancing detail.
     * @throws ETLException
     */
    @Override
    public BalancingDetail visibleBalancingDetail(PositiveInt volumeNo)
            throws ETLException {
        ThinProvisioningInformation thinProvisioningInformation = getThinProvisioningInformation();
        thinProvisioningInformation.checkThinProvisioningSupported();
        thinProvisioningInformation.checkTPAvailability();
        thinProvisioningInformation.checkThinProMigrationLevelingSupported();

        // Check volume.
        checkParameters(volumeNo);
        // Existence is checked before checkStateOfVolume calls getLuInfo on the volume.
        LuInformationHandler luInfoHandler = getLuInformationHandler();
        luInfoHandler.checkVolumeExist(volumeNo, PARM_VOLUME);
        checkStateOfVolume(volumeNo);

        return createBalancingDetail(volumeNo);
    }

    /**
     * Returns a ThinProvisioningInformation.
     * @return a ThinProvisioningInformation.
     */
    private ThinProvisioningInformation getThinProvisioningInformation() {
        if (_thinProvisioningInformation == null) {
            _thinProvisioningInformation = new ThinProvisioningInformation(
                    getDeviceInfo());
        }
        return _thinProvisioningInformation;
    }

    private LuInformationHandler getLuInformationHandler() throws ETLException {
        if (_luInformationHandler == null) {
            _luInformationHandler = new LuInformationHandler(getDeviceInfo());
        }
        return _luInformationHandler;
    }

    /**
     * Fills the detail from three sources: the alias lists, the volume's LuInfo, and the thin
     * provisioning helper for the balancing level and the per-RLU allocation.
     */
    private BalancingDetail createBalancingDetail(PositiveInt volumeNo)
            throws ETLException {
        BalancingDetail detail = new BalancingDetail();

        detail.setNo(volumeNo);
        AliasInformation aliasInfo = new AliasInformation(getDeviceInfo());
        List<String> aliasList = aliasInfo.getOLUAliasList();
        int volNo = volumeNo.intValue();
        // A null or too-short alias list leaves the name unset; e.g. with 3 aliases, volume 3 has
        // none because the valid indexes are 0 to 2.
        if (aliasList != null && aliasList.size() > volNo) {
            String alias = aliasList.get(volNo);
            detail.setName(alias);
        }

        LuInformationHandler handler = getLuInformationHandler();
        LuInfo luInfo = handler.getLuInfo(volumeNo);
        detail.setStatus(VolumeStatus.createVolumeStatus(luInfo, getDeviceInfo()));

        ThinProvisioningInformation tpvInfo = getThinProvisioningInformation();
        // The balancing level is read for this single volume and mapped with the same
        // toBalancingLevel used by the list action.
        TPLUBalancingLevel balancingLevel = tpvInfo
                .getTPLUBalancingLevel(volumeNo);
        detail.setBalancingLevel(tpvInfo.toBalancingLevel(balancingLevel));

        detail.setLogicalCapacity(VolumeSetUtilities.convLBA2MB(luInfo
                .getTotalSluSize()));
        detail.setTppNo(PositiveInt.valueOf(luInfo.getPoolNumber()));

        List<String> rluAliasList = aliasInfo.getRLUAliasList();
        // Null is replaced with an empty list, so each RAID group below then simply gets no name.
        if (rluAliasList == null) {
            rluAliasList = new ArrayList<String>();
        }

        List<TPLUAllocationSize> volAllocationSizeList = tpvInfo
                .readTPVolAllocationSize(volumeNo);
        // The list from readTPVolAllocationSize is sorted in place, ascending by RLU number, so
        // RAID groups are added in that order; e.g. RLUs 5, 2, 9 come out as 2, 5, 9.
        Collections.sort(volAllocationSizeList,
                new Comparator<TPLUAllocationSize>() {
                    @Override
                    public int compare(TPLUAllocationSize o1,
                            TPLUAllocationSize o2) {
                        return o1.getRluNo() - o2.getRluNo();
                    }
                });
        for (TPLUAllocationSize allocationSize : volAllocationSizeList) {
            RaidGroupOfTPV raidGroup = new RaidGroupOfTPV();

            int no = allocationSize.getRluNo();
            raidGroup.setNo(PositiveInt.valueOf(no));
            if (rluAliasList.size() > no) {
                String alias = rluAliasList.get(no);
                raidGroup.setName(alias);
            }

            // Used capacity is passed through as read, with no unit conversion, unlike the logical
            // capacity converted to MB above.
            raidGroup.setAllocatedCapacity(allocationSize.getUsedCapacity());

            detail.addRaidGroup(raidGroup);
        }

        return detail;
    }

    /**
     * Uses the shared ParameterUtilities instance to reject a missing volume number under the
     * parameter name volume.
     */
    private void checkParameters(PositiveInt volumeNo) throws ETLException {
        ParameterUtilities.getInstance()
                .checkRequiredParam(PARM_VOLUME, volumeNo);
    }

    private void checkStateOfVolume(PositiveInt volumeNo) throws ETLException {
        // Only the LU type is checked here; dummy or unavailable thin volumes pass, and their
        // status appears in the detail instead.
        MethodName method = new MethodName(getClass(), "checkVolume");

        LuInformationHandler luInfoHandler = getLuInformationHandler();
        LuInfo luInfo = luInfoHandler.getLuInfo(volumeNo);

        // Only thin provisioning volumes (LU type 9) are supported.
        if (luInfo.getLuType() != 9) {
            // CD_4043 is the same unsupported-target code the set action raises, with the volume
            // number as its only parameter.
            throw MsgCode2Exception.toException(method,
                    MsgCode.CD_4043, new Object[]{volumeNo});
        }
    }

}
