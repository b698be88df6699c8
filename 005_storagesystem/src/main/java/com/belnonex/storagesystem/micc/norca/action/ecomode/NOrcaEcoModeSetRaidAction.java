/*
 * Sets eco mode on, off, or on in power mode for a list of RAID groups over SSH. All three public
 * methods call setRaid, which validates the group numbers and opens the session. It rejects power
 * mode when the device does not support it, and for the off case checks each group against the eco
 * schedule. It then sends a single SEcoRaidGroup request and ends the session in the finally
 * block.
 */
package com.belnonex.storagesystem.micc.norca.action.ecomode;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.ecomode.EcoModeSetRaidAction;
import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.data.SEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TEcoRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * RAIDグループに対するエコモードの設定を行うコマンドの実装クラスです。
 *
 */
public class NOrcaEcoModeSetRaidAction extends NOrcaBaseAction implements EcoModeSetRaidAction {
    private static final String PARAM_RGNO = "rgno"; // パラメータ名

    /** {@inheritDoc} */
    @Override
    public void setRaidOn(List<PositiveInt> rgno) throws ETLException {
        setRaid(rgno, EcoMode.ECO_MODE_ON);
    }

    /** {@inheritDoc} */
    @Override
    public void setRaidOff(List<PositiveInt> rgno) throws ETLException {
        setRaid(rgno, EcoMode.ECO_MODE_OFF);
    }

    @Override
    public void setRaidOnPowerMode(List<PositiveInt> rgno) throws ETLException {
        setRaid(rgno, EcoMode.ECO_MODE_ON_POWER);
    }

    private void setRaid(List<PositiveInt> rgno, EcoMode ecoMode) throws ETLException {
        // The rgno list is required and must not contain nulls or repeated numbers; it is checked
        // before any session is opened.
        checkParameters(rgno);

        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            accessor.start();

            NOrcaSshAccessor sshAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            // The support flag matters only for power mode; a device lacking it still accepts on
            // and off.
            if (!sshAccessor.getSupportFlag().isEcoModePowerModeSUpported()) {
                if (ecoMode == EcoMode.ECO_MODE_ON_POWER) {
                    throw MsgCode2Exception.unsupportedParameterValue("control", ecoMode.toString());
                }
            }
            RaidInfoAccessor raidInfoAccessor = sshAccessor.getRaidInfoAccessor();
            // The schedule check applies to turning eco mode off only.
            if (ecoMode == EcoMode.ECO_MODE_OFF) {
                checkSetSoftware(rgno, raidInfoAccessor);
            }

            raidInfoAccessor.setEcoRaidGroup(new SEcoRaidGroup(rgno, ecoMode));
        } finally {
            accessor.end();
        }
    }

    /**
     * Indexes the eco schedule entries and all existing RAID groups by group number. A requested
     * group that exists but has no eco entry, or whose entry is not an external schedule, raises
     * notSetInScheduleBySoftware; unknown group numbers pass here. Example: group 2 with an
     * externally scheduled entry passes, while an existing group 5 without an entry throws.
     */
    private void checkSetSoftware(List<PositiveInt> rgno, RaidInfoAccessor raidInfoAccessor) throws ETLException {
        List<TEcoRaidGroup> list = raidInfoAccessor.getEcoRaidGroups();
        Map<PositiveInt, TEcoRaidGroup> ecoRaidGroupMap = new HashMap<PositiveInt, TEcoRaidGroup>();
        for (TEcoRaidGroup item : list) {
            ecoRaidGroupMap.put(item.getRaidGroup().getRgNo(), item);
        }

        List<TRaidGroup> raidGroupList = raidInfoAccessor.getRaidGroups();
        Map<PositiveInt, TRaidGroup> raidGropuMap = new HashMap<PositiveInt, TRaidGroup>();
        for (TRaidGroup item : raidGroupList) {
            raidGropuMap.put(item.getRgNo(), item);
        }

        for (PositiveInt item : rgno) {
            TEcoRaidGroup ecoRaidGroup = ecoRaidGroupMap.get(item);
            if ((ecoRaidGroup == null) || !ecoRaidGroup.isExternalSchedule()) {
                if (raidGropuMap.containsKey(item)) {
                    throw MsgCode2Exception.notSetInScheduleBySoftware(item);
                }
            }
        }
    }

    private void checkParameters(List<PositiveInt> rgno) throws ETLException {
        ParameterUtilities utils = ParameterUtilities.getInstance();
        utils.checkRequiredParam(PARAM_RGNO, rgno);
        utils.checkNoNullElements(PARAM_RGNO, rgno);
        utils.checkDuplication(PARAM_RGNO, rgno);
    }
}
