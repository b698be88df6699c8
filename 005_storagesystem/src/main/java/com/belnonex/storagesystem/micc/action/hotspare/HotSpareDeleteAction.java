/*
 * Removes hot spare disks, identified by PLU number, from a storage device in two phases: every
 * requested PLU is validated and sorted first, and only then are delete commands sent. Subclasses
 * decide which disks may be removed by supplying the allowed usage bits and statuses, and they may
 * override the RAID membership hook. Disks whose usage has bit 8 set go to the dedicated hot spare
 * command and the rest go to the global one. Each command is followed by a progress wait. The
 * sequence starts with checkConfigurationChange and ends with updateConfiguration.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.DiskUtilities;
import com.belnonex.storagesystem.micc.action.DiskUtilitiesFactory;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.DedicatedHotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.DhsPluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HotSpare;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

public abstract class HotSpareDeleteAction extends BaseUpdateAction implements
        IHotSpareDeleteAction {

    /**
     * 大域ホットスペアディスク削除コマンドコード
     */
    private static final int COMMAND_CODE_DEL_HS = 32821;

    /**
     * 専用ホットスペアディスク削除コマンドコード
     */
    private static final int COMMAND_CODE_DEL_DHS = 33153;

    /**
     * Parameter name reported by the required and no-null checks on the list form of delete.
     */
    private static final String PARAM_DISK = "disk";

    /**
     * ホットスペアディスク削除
     * 
     * @param pluNos
     *            PLU番号の集合
     * @exception ETLException
     *                ETL例外
     */
    public void delete(int[] pluNos) throws ETLException {

        // The utilities are bound to this action's device and serve the duplicate, PLU list and
        // existence steps below.
        DiskUtilities diskUtil = DiskUtilitiesFactory.getInstance()
                .createDiskUtilities(getDeviceInfo());

        diskUtil.checkDuplication(pluNos);

        // The PLU list is read once and reused by every existence lookup in the loop, so all
        // checks inspect the same list.
        List<PluInfo> pluInfos = diskUtil.getAllPLUInfos(getDeviceInfo());

        // Both lists are sized for the case where every PLU falls into one kind.
        List<Integer> hsPluNos = new ArrayList<Integer>(pluNos.length);
        List<Integer> dhsPluNos = new ArrayList<Integer>(pluNos.length);

        for (int pluNo : pluNos) {

            PluInfo p = diskUtil.checkPLUExistance(pluInfos, pluNo);

            // The three checks run in this order for each PLU. An exception from any of them ends
            // delete before any delete command has been sent, so a bad PLU anywhere in the array
            // leaves every disk in place.
            checkDiskUsage(p);

            checkDeletable(p);

            checkBelongsToRAID(p);

            // 使用目的 8: 専用ホットスペア
            if ((p.getUsage() & 8) == 8) {
                // Example: usage 10 gives 10 & 8 == 8, so that PLU is deleted as a dedicated
                // spare; usage 2 gives 0 and goes to the global list.
                dhsPluNos.add(pluNo);
            } else {
                hsPluNos.add(pluNo);
            }
        }

        // Called once, after all validation and before the first delete command.
        checkConfigurationChange();

        // Dedicated spares are deleted before global ones, and each branch is skipped when its
        // list is empty, so no command is sent for a kind with no PLUs.
        if (!dhsPluNos.isEmpty()) {
            deleteDHS(dhsPluNos);
        }

        if (!hsPluNos.isEmpty()) {
            // deleteHS takes an int array, so the boxed list is copied into one in the same order.
            int[] hsPluNosArray = new int[hsPluNos.size()];
            for (int i = 0; i < hsPluNos.size(); i++) {
                hsPluNosArray[i] = hsPluNos.get(i);
            }

            deleteHS(hsPluNosArray);
        }

        // Runs even when both lists are empty, provided the earlier checks accepted the input.
        updateConfiguration();
    }

    /**
     * ホットスペアディスク削除
     * 
     * @param disk
     *            ホットスペアディスク
     * @exception ETLException
     *                ETL例外
     */
    public void delete(List<PositiveInt> disk) throws ETLException {

        // The list itself and each element are checked here, before intValue is called on them.
        checkParameters(disk);

        int[] pluNos = new int[disk.size()];
        int i = 0;

        for (PositiveInt p : disk) {
            pluNos[i++] = p.intValue();
        }

        delete(pluNos);
    }

    /**
     * Wraps each PLU number in its own DhsPluInfo carrying only that number and sends them all in
     * one DedicatedHotSpare request. A NIMException is rethrown as ETLException tagged with this
     * method. The method then waits on the dedicated delete command code.
     */
    private void deleteDHS(List<Integer> pluNos) throws ETLException {

        MethodName methodName = new MethodName(getClass(), "deleteDHS");

        DedicatedHotSpare dhs = new DedicatedHotSpare();

        for (Integer pluNo : pluNos) {
            DhsPluInfo info = new DhsPluInfo();
            info.setPluNo(pluNo);
            dhs.addPluInfo(info);
        }

        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory()
                .create(getDeviceInfo());

        try {
            diskInfoAccess.deleteDhs(dhs);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        checkProgress(COMMAND_CODE_DEL_DHS);
    }

    /**
     * Same shape as deleteDHS, except that the numbers are added directly to one HotSpare request
     * and the wait uses the global delete command code.
     */
    private void deleteHS(int[] pluNos) throws ETLException {

        MethodName methodName = new MethodName(getClass(), "deleteHS");

        HotSpare hs = new HotSpare();

        for (int pluNo : pluNos) {
            hs.addPluNo(pluNo);
        }

        DiskInfoAccess diskInfoAccess = new DiskInfoAccessFactory()
                .create(getDeviceInfo());

        try {
            diskInfoAccess.deleteHotSpare(hs);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(methodName, e);
        }

        checkProgress(COMMAND_CODE_DEL_HS);
    }

    /**
     * Passes when p's usage contains every bit of at least one allowed value. With allowed {2, 8},
     * usage 10 already passes on 2, while usage 4 matches neither and raises CD_4138 with the PLU
     * number. An empty allowed array rejects every PLU.
     */
    private void checkDiskUsage(PluInfo p) throws ETLException {

        MethodName methodName = new MethodName(getClass(), "checkDiskUsage");

        for (int usage : getDeletableUsages()) {
            if ((p.getUsage() & usage) == usage) {
                return;
            }
        }

        throw MsgCode2Exception.toException(methodName,
                MsgCode2Exception.MsgCode.CD_4138, new Object[] { p.getPluNo() });
    }

    /**
     * Only the low 8 bits of the raw status are compared, so a raw status of 0x141 counts as 65. A
     * null array skips the check, while an empty array rejects every PLU.
     */
    private void checkDeletable(PluInfo p) throws ETLException {

        MethodName methodName = new MethodName(getClass(), "checkDeletable");

        int[] status = getDeletableStatuses();

        if (status == null) {
            // 全ステータス許可
            return;
        }

        for (int stat : status) {
            if ((p.getDiskRawStatus() & 0xFF) == stat) {
                return;
            }
        }

        throw MsgCode2Exception.toException(methodName,
                MsgCode2Exception.MsgCode.CD_4138, new Object[] { p.getPluNo() });
    }

    /**
     * 削除可能ホットスペアステータスの取得
     * 
     * @return 削除可能ホットスペアステータス (null の場合は全ステータス許可)
     */
    abstract int[] getDeletableStatuses();

    /**
     * 削除可能ホットスペア使用目的の取得
     * 
     * @return 削除可能ホットスペア使用目的
     */
    abstract int[] getDeletableUsages();

    /**
     * RAID所属チェック
     * 
     * @param p
     *            PLU情報
     * @exception ETLException
     *                ETL例外
     */
    void checkBelongsToRAID(PluInfo p) throws ETLException {
    }

    /**
     * Any RLUN other than 0xFFFF, 0 included, counts as membership. Used by the subclass overrides
     * of checkBelongsToRAID.
     */
    boolean belongsToRAID(PluInfo p) {

        // 未構成であれば「FFFF」
        boolean belongToRAID = p.getRlun() != 0xFFFF;

        return belongToRAID;

    }

    // //////////////////////////////////////以下、チェック処理

    private void checkParameters(List<PositiveInt> disk) throws ETLException {

        ParameterUtilities utilities = ParameterUtilities.getInstance();

        utilities.checkRequiredParam(PARAM_DISK, disk);
        utilities.checkNoNullElements(PARAM_DISK, disk);
    }
}
