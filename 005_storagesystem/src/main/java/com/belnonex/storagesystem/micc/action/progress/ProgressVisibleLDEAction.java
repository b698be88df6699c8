/*
 * Reports the LDE progress of a single RLU: the first one flagged by getRluInLDE. It returns null
 * when no RLU is flagged. Otherwise it fills a ProgressOfLDE with the number, alias name, RAID
 * status and percentage.
 */
package com.belnonex.storagesystem.micc.action.progress;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.RaidStatus;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.ProgressOfLDE;
import com.belnonex.storagesystem.micc.nim.disk.data.LDEProgress;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;

/**
 * 状態モニター(LDE)を行います。<br>
 *
 */
public class ProgressVisibleLDEAction extends BaseUpdateAction {

    /**
     * 状態モニター(LDE)アクションを取得します。
     */
    public ProgressOfLDE visibleLDE() throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();

        ProgressUtilities utilities = new ProgressUtilities(deviceInfo, ProgressUtilities.DataType.LDE);

        // Only one RLU is reported, even if several carry the flag.
        RluInfo rluInfo = utilities.getRluInLDE();
        if(rluInfo == null){
            return null;
        }

        //進捗率
        String percentage = "";
        // The RLU number is used both for the progress query and as the alias index.
        LDEProgress ldeProgress = utilities.getLDEProgress(rluInfo.getRluNumber());
        if (ldeProgress != null) {
            // Example: 512 of 2048 LBAs gives "25". Missing progress data gives "Unknown" instead.
            percentage = utilities.getPercentage(ldeProgress.getLdeLBA(), ldeProgress.getTotalLDELBA()).toString();
        } else {
            percentage = "Unknown";
        }

        ProgressOfLDE progressOfLDE = new ProgressOfLDE();
        progressOfLDE.setNo(PositiveInt.valueOf(rluInfo.getRluNumber()));
        progressOfLDE.setName(utilities.getAliasName(rluInfo.getRluNumber()));

        progressOfLDE.setStatus(RaidStatus.createRaidStatus(rluInfo, deviceInfo));
        progressOfLDE.setPercentage(percentage);

        return progressOfLDE;
    }
}
