/*
 * Reports LDE progress for every RAID group with an expansion in progress. The public getProgress
 * always throws unsupported, while getProgressImple does the work through LdeProgressUtilities. It
 * fetches the RLUs in LDE, sorts them, and for each one builds a ProgressOfRaidGroup with number,
 * alias, status and LDE percentage. A percentage of 100 doubles as the marker for "complete or not
 * readable", which is reported as null progress with the complete flag set.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.action.RaidStatus;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implementation class for (RAID グループの) RaidGroup (コンカレント可視) ;
 * Get LDE progress information.
 *
 */
public class RaidGroupVisibleProgressActionImpl extends BaseAction implements RaidGroupVisibleProgressAction {

    /**
     * Function name passed to unsupportedType.
     */
    private static final String FUNC_NAME = "RaidGroup";

    /** Ldeの進捗が取れない場合は、100%と表示する. */
    private static final PositiveInt PROGRESS_COMPLETE_OR_YET = PositiveInt.valueOf(100);

    /**
     * Always refuses; getProgressImple holds the implementation.
     */
    @Override
    public List<ProgressOfRaidGroup> getProgress() throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /**
     * {@link #getProgress()} の実装
     *
     * @return {@link ProgressOfRaidGroup}の一覧
     * @throws ETLException If unsupported item is operated. And/or
     *             exception occurred in the called process.
     */
    public List<ProgressOfRaidGroup> getProgressImple() throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        LdeProgressUtilities util = new LdeProgressUtilities(deviceInfo);
        List<ProgressOfRaidGroup> list = new ArrayList<ProgressOfRaidGroup>();

        List<RluInfo> LDEList = util.getListRluInLDE();
        // RAIDグループにLDE実行中が無い場合
        if (LDEList == null || LDEList.size() == 0) {
            return list;
        }
        // Sorts in place using RluInfo's natural ordering, so entries come out in that order.
        Collections.sort(LDEList);
        for (RluInfo rluInfo : LDEList) {
            // Starts at the 100 marker; it stays there when the status bit is clear or no progress
            // record is returned.
            PositiveInt percentage = PROGRESS_COMPLETE_OR_YET;
            // The LDE progress is read only when status bit 0x200 is set.
            if ((rluInfo.getStatus() & 0x200) == 0x200) {
                LDEProgress progress = util.getLDEProgress(rluInfo.getRluNumber());
                if (progress != null) {
                    // Converts the LBA reached and the total LDE LBA count into a percentage.
                    percentage = util.getPercentage(progress.getLdeLBA(), progress.getTotalLDELBA());
                }
            }
            ProgressOfRaidGroup pRaidGroup = new ProgressOfRaidGroup();
            // The entry is added before it is filled; later setters still affect it through the
            // shared reference.
            list.add(pRaidGroup);
            pRaidGroup.setNo(PositiveInt.valueOf(rluInfo.getRluNumber()));
            pRaidGroup.setName(util.getAliasName(rluInfo.getRluNumber()));
            // A blockade value of 1 takes priority over every other status source.
            if (rluInfo.getBlockade() == 1) {
                pRaidGroup.setStatus("No Disk Path");
            } else {
                // SCSIステータスが66の場合は"Available"で返却。
                if (rluInfo.getStatusScsi() == 66) {
                    pRaidGroup.setStatus("Available");
                } else {
                    pRaidGroup.setStatus(RaidStatus.createRaidStatus(rluInfo, deviceInfo));
                }
            }
            // Rebuild/copyback progress is never reported here: it is always null and marked
            // complete.
            pRaidGroup.setRebuildCopybackProgress(null); // Rebuild/Copyback progress.
            pRaidGroup.setRebuildCopybackCompleteOrYet(true);
            // Any percentage equal to 100, real or default, is shown as null progress and
            // complete. A computed 42 becomes "42" with complete false.
            if (PROGRESS_COMPLETE_OR_YET.equals(percentage)) {
                pRaidGroup.setLDEProgress(null); // Set LDE progress. (%)
                pRaidGroup.setLDECompleteOrYet(true);
            } else {
                pRaidGroup.setLDEProgress(percentage.toString());
                pRaidGroup.setLDECompleteOrYet(false);
            }
        }

        return list;
    }
}
