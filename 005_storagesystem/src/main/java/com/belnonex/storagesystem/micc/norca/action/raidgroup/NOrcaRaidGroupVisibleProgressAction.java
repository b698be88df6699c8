/*
 * Reports rebuild/copyback and expansion progress for every RAID group over one SSH session.
 * getProgress reads all groups and all progress records in the same session, indexes the progress
 * records by group number, and converts each group, ending the session in a finally block. A group
 * without a progress record is given a synthetic record at 100, which is reported as complete.
 * Status conversion uses NOrcaRaidGroupConverter, while the fast rebuild status is mapped by a
 * local switch.
 */
package com.belnonex.storagesystem.micc.norca.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleProgressAction;
import com.belnonex.storagesystem.micc.constants.FRStatus;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaRaidGroupConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroup;
import com.belnonex.storagesystem.micc.ssh.raid.data.TRaidGroupProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NOrcaRaidGroupVisibleProgressAction extends NOrcaBaseAction implements RaidGroupVisibleProgressAction {
    /**
     * A progress of 100 marks an operation as finished or not running. It is reported as null
     * progress text with the complete flag set.
     */
    private static final PositiveInt PROGRESS_COMPLETE_OR_YET = PositiveInt.valueOf(100);

    @Override
    public List<ProgressOfRaidGroup> getProgress() throws ETLException {
        MiccSshAccessor accessor = getMiccSshAccessor();
        NOrcaRaidGroupConverter converter = new NOrcaRaidGroupConverter();
        List<ProgressOfRaidGroup> list = new ArrayList<ProgressOfRaidGroup>();
        try {
            accessor.start();
            RaidInfoAccessor raidInfoAccessor = new RaidInfoAccessorImpl(accessor);
            // Groups and progress are both read before end is called in the finally block, so both
            // queries share the one session.
            List<TRaidGroup> tRaidGroupList = raidInfoAccessor.getRaidGroups();

            Map<PositiveInt, TRaidGroupProgress> tRaidGroupProgressMap = getRaidGroupProgressMap(raidInfoAccessor);
            for (TRaidGroup tRaidGroup : tRaidGroupList) {
                ProgressOfRaidGroup raidGroup = toProgressOfRaidGroup(tRaidGroup,
                        converter, tRaidGroupProgressMap);
                list.add(raidGroup);
            }
        } finally {
            accessor.end();
        }
        return list;
    }

    private Map<PositiveInt, TRaidGroupProgress> getRaidGroupProgressMap(RaidInfoAccessor accessor)
            throws ETLException {
        List<TRaidGroupProgress> tRaidGroupProgressList = accessor.getRaidGroupProgress();
        Map<PositiveInt, TRaidGroupProgress> tRaidGroupProgressMap = new HashMap<PositiveInt, TRaidGroupProgress>();
        for (TRaidGroupProgress tRaidGroupProress : tRaidGroupProgressList) {
            // A later record with the same group number replaces the earlier one.
            tRaidGroupProgressMap.put(tRaidGroupProress.getRgNo(), tRaidGroupProress);
        }
        return tRaidGroupProgressMap;
    }

    private ProgressOfRaidGroup toProgressOfRaidGroup(TRaidGroup tRaidGroup, NOrcaRaidGroupConverter converter,
                                                      Map<PositiveInt, TRaidGroupProgress> tRaidGroupProgressMap) {
        ProgressOfRaidGroup raidGroup = new ProgressOfRaidGroup();
        PositiveInt rgno = tRaidGroup.getRgNo();
        TRaidGroupProgress tRaidGroupProgress;
        // A group missing from the map gets a record with both values at 100, so both complete
        // flags become true.
        if (tRaidGroupProgressMap.containsKey(rgno)) {
            tRaidGroupProgress = tRaidGroupProgressMap.get(rgno);
        } else {
            tRaidGroupProgress = new TRaidGroupProgress();
            tRaidGroupProgress.setExpandingProgress(PROGRESS_COMPLETE_OR_YET.intValue());
            tRaidGroupProgress.setRebuildProgress(PROGRESS_COMPLETE_OR_YET.intValue());
        }
        raidGroup.setNo(rgno);
        raidGroup.setName(tRaidGroup.getRgName());
        raidGroup.setStatus(converter.getRAIDStatus(tRaidGroup.getRgStatus(), tRaidGroup.getBlokade(),
                tRaidGroup.getBlockageFactor()));
        // When the progress is neither 100 nor null it is reported as text with the flag false, so
        // 42 gives "42". When it is null, neither field is set here.
        if (PROGRESS_COMPLETE_OR_YET.equals(tRaidGroupProgress.getRebuildProgress())) {
            raidGroup.setRebuildCopybackProgress(null);
            raidGroup.setRebuildCopybackCompleteOrYet(true);
        } else if (tRaidGroupProgress.getRebuildProgress() != null) {
            raidGroup.setRebuildCopybackProgress(tRaidGroupProgress.getRebuildProgress().toString());
            raidGroup.setRebuildCopybackCompleteOrYet(false);
        }
        // Expansion progress follows the same rule: 100 gives null text with the complete flag
        // set, and any other non-null value is reported as text with the flag false.
        if (PROGRESS_COMPLETE_OR_YET.equals(tRaidGroupProgress.getExpandingProgress())) {
            raidGroup.setLDEProgress(null);
            raidGroup.setLDECompleteOrYet(true);
        } else if (tRaidGroupProgress.getExpandingProgress() != null) {
            raidGroup.setLDEProgress(tRaidGroupProgress.getExpandingProgress().toString());
            raidGroup.setLDECompleteOrYet(false);
        }
        FRStatus frStatus = toFRStatus(tRaidGroup.getFastRebuildStatus());
        raidGroup.setFastRebuildStatus(frStatus);
        return raidGroup;
    }

    /**
     * 0 maps to off and 1 to on. Any other value gives null.
     */
    private FRStatus toFRStatus(int val) {
        switch (val) {
            case 0:
                return FRStatus.FAST_REBUILD_OFF;
            case 1:
                return FRStatus.FAST_REBUILD_ON;
            default:
                return null;
        }
    }
}
