/*
 * Validates and starts a RAID group expansion (LDE), either adding disks at the current RAID level
 * or migrating to a new level. The public setLDE always throws unsupported, while protected
 * setLdeImple holds the full flow. That flow checks parameters and device state through one
 * RaidGroupUtilities instance, then builds the full and added disk lists. It then checks disk and
 * capacity limits, fills an ExecLDE and runs it. Last, it waits on the command's progress and
 * refreshes the configuration.
 */
package com.belnonex.storagesystem.micc.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NimCodeConverter;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.DLU;
import com.belnonex.storagesystem.micc.nim.disk.data.ExecLDE;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluAreaInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementation class for (RAID グループの) RaidGroup; Set LDE for RaidGroup.
 *
 */
public class RaidGroupSetLDEActionImpl extends BaseUpdateAction implements RaidGroupSetLDEAction {

    /**
     * Function name passed to unsupportedType when the operation is not offered.
     */
    private static final String FUNC_NAME = "RaidGroup";

    /** コマンドコード */
    private static final int CMDCODE_EXECUTE_LDE = 33010;
    /** (入力パラメタ): RAID グループ番号 */
    private static final String PARM_RGNO = "rgno";
    /** (入力パラメタ): ディスク番号 */
    private static final String PARM_DISKS = "disks";

    /**
     * Always refuses; the working implementation is setLdeImple.
     */
    @Override
    public void setLDE(PositiveInt rgNo, RaidLevel raidLevel, List<PositiveInt> diskList) throws ETLException {
        throw MsgCode2Exception.unsupportedType(FUNC_NAME);
    }

    /**
     * {@link #setLDE(PositiveInt, RaidLevel, List)} の実装。
     *
     * @param rgNo
     *            RAID グループ番号
     * @param raidLevel
     *            RAID レベル
     * @param diskList
     *            ディスク番号のリスト
     * @throws ETLException
     *             呼び出し処理でのエラー
     */
    protected void setLdeImple(PositiveInt rgNo, RaidLevel raidLevel, List<PositiveInt> diskList) throws ETLException {
        // The same DeviceInfo feeds the utility object and, later, the NIM RAID level conversion.
        DeviceInfo deviceInfo = getDeviceInfo();
        RaidGroupUtilities util = new RaidGroupUtilities(deviceInfo);

        // rgNo and diskList are required, but raidLevel may be null, which selects the
        // add-disks-only path throughout the method.
        checkParameters(rgNo, raidLevel, diskList);
        if (raidLevel != null) {
            util.checkSpecifiedRaidLevel(raidLevel);
            util.checkRaid6Support(raidLevel);
        }
        util.checkCeStatus();
        util.checkWriteThroughMode();
        util.checkRaidLDE();

        util.checkRluTemp(rgNo);
        // The RluAreaInfo returned here is the source for every RAID group check that follows and
        // for the current RAID level.
        RluAreaInfo rluInfo = util.checkRluExist(rgNo);
        util.checkRaidLevel(rluInfo);
        if (raidLevel != null) {
            util.checkChangeRaidLevel(rluInfo, raidLevel);
        }
        util.checkRluBlockade(rluInfo);
        util.checkRluDvcfMode(rluInfo);
        util.checkRluStatus(rluInfo);
        util.checkCmStatus(rluInfo);
        util.checkRluVolumeType(rluInfo);
        util.checkVolumeFormat(rluInfo);
        util.checkVolumeEncrypt(rluInfo);

        // Current member disks of the group, turned into PLU numbers for comparison with the
        // caller's list.
        List<PluInfo> pluInfoOfRluDisk = util.getPluInfoList(rgNo); // Disks in the RaidGroup.
        List<PositiveInt> rluDiskList = getPluNo(pluInfoOfRluDisk);

        List<PositiveInt> allDiskList = new ArrayList<PositiveInt>(); // RAID disks
        List<PositiveInt> addDiskList = new ArrayList<PositiveInt>(); // Adding disks
        // For a migration, diskList is the complete new set and only unknown disks are added:
        // members {1,2,3} with diskList {1,2,3,4,5} give all {1..5} and add {4,5}. Otherwise
        // diskList holds only new disks: members {1,2,3} with diskList {4} give all {1,2,3,4} and
        // add {4}.
        if (raidLevel != null) { // RaidLevel Migration
            allDiskList.addAll(diskList);
            addDiskList = eliminateDuplication(diskList, rluDiskList);

        } else {
            allDiskList.addAll(rluDiskList);
            allDiskList.addAll(diskList);
            addDiskList.addAll(diskList);
        }

        // RAID level migration. (checkChangeRaidLevel() has been executed before this.)
        RaidLevel currentRaidLevel = NimCodeConverter.toRaidLevel(rluInfo.getRaidLevel());

        if (raidLevel != null) {
            util.checkAllDisk(rluDiskList, allDiskList, currentRaidLevel, raidLevel);
        } else {
            util.checkAddDisk(rluDiskList, addDiskList);
        }

        // Target level used for all later checks and the command: the requested level, or the
        // current one when none was given.
        RaidLevel checkRaidLevel;
        if (raidLevel != null) {
            checkRaidLevel = raidLevel;
        } else {
            checkRaidLevel = currentRaidLevel;
        }
        // The current RAID Level is different or not as specified RAID Level.
        if (!checkRaidLevel.equals(currentRaidLevel)) {
            util.checkChangeRAIDLevel(rluDiskList, allDiskList);
        } else {
            util.checkNotChangeRAIDLevel(rluDiskList, allDiskList);
        }

        // Only the disks being added go through the assignment, capacity, usage, status and type
        // checks.
        List<PluInfo> addDiskInfo = util.getPluInfoList(addDiskList);

        // Check the disks to be added.
        util.getDiskAssign(addDiskInfo);
        util.checkDiskCapacity(addDiskInfo);
        util.checkDiskUsageData(addDiskInfo);
        util.checkDiskStatus(addDiskInfo);
        util.checkDiskType(rgNo, addDiskInfo);

        // Check DHS
        long minimumPluLbaCnt = util.getMinimumPluLbaCount(allDiskList);
        util.checkDHS(rgNo, minimumPluLbaCnt);

        // The DLU list returned here is reused for the volume capacity check, the stripe lookup
        // and the ExecLDE payload.
        List<DLU> dluIdList = util.checkDiskNumber(checkRaidLevel, allDiskList);
        BigInteger totalLbaCount = util.getRluLbaCount(checkRaidLevel, allDiskList, minimumPluLbaCnt);
        // Check available Raid Capacity
        util.checkRAIDCapacity(rgNo, totalLbaCount);
        // Check Volume Capacity.
        util.checkVolumeCapacity(rluInfo, checkRaidLevel, dluIdList, totalLbaCount);

        // Runs after every check and before the stripe lookup and the command are built.
        checkConfigurationChange();

        // Get StripeDepth and StripeSize
        int nimRaidLevel = NimCodeConverter.getRaidLevel(checkRaidLevel, deviceInfo);
        RaidGroupUtilities.StripeInfo stripeInfo = util.getRluStripeInfo(checkRaidLevel, dluIdList);

        // Create Execute LDE data.
        ExecLDE execLDE = new ExecLDE();
        // The DLU count is taken from the same list that is passed to setDlu, so the two always
        // agree.
        execLDE.setRluNo(rgNo.intValue());
        execLDE.setRaidLevel(nimRaidLevel);
        execLDE.setDluCount(dluIdList.size());
        execLDE.setStripeDepth(stripeInfo.getDepth());
        execLDE.setStripeSize(stripeInfo.getSize());
        execLDE.setDlu(dluIdList);

        // The command is issued first, then progress is polled under command code 33010, and only
        // then is the configuration reloaded.
        util.executeLDE(execLDE);

        checkProgress(CMDCODE_EXECUTE_LDE);

        // Disk configuration update. 
        updateConfiguration();
    }

    /** Parameter check. */
    private void checkParameters(PositiveInt rgNo, RaidLevel raidLevel, List<PositiveInt> diskList)
            throws ETLException {
        // raidLevel is not checked here; a null diskList, a null element or a repeated disk number
        // is rejected.
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();

        paramUtil.checkRequiredParam(PARM_RGNO, rgNo);
        paramUtil.checkRequiredParam(PARM_DISKS, diskList);
        paramUtil.checkNoNullElements(PARM_DISKS, diskList);
        paramUtil.checkDuplication(PARM_DISKS, diskList);
    }

    /**
     * 一覧から、PLU番号のリストを取得する。
     * @param pluInfoList PLU情報のリスト
     *
     * @return PLU番号のリスト
     */
    private List<PositiveInt> getPluNo(List<PluInfo> pluInfoList) {
        // Keeps the order of the PLU info list; an empty input gives an empty list.
        List<PositiveInt> pluNoList = new ArrayList<PositiveInt>();
        for (PluInfo pluInfo : pluInfoList) {
            pluNoList.add(PositiveInt.valueOf(pluInfo.getPluNo()));
        }

        return pluNoList;
    }

    /**
     * Returns the disks of diskList that are not contained in pluDiskList.
     */
    private List<PositiveInt> eliminateDuplication(List<PositiveInt> diskList, List<PositiveInt> pluDiskList) {
        // Keeps diskList order and matches members through PositiveInt.equals in a linear scan.
        List<PositiveInt> addDiskList = new ArrayList<PositiveInt>();

        for (PositiveInt pluInfo : diskList) {
            if (!pluDiskList.contains(pluInfo)) {
                addDiskList.add(pluInfo);
            }
        }
        return addDiskList;
    }

}
