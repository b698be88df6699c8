package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccess;
import com.belnonex.storagesystem.micc.nim.disk.DiskInfoAccessFactory;
import com.belnonex.storagesystem.micc.nim.disk.data.PluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.RluSummaryList;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.Nim2Etl;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.List;

/**
 * 
 * <br>
 * [機 能]: ホットスペア追加の(ディデティッド用)アクションクラス。<br>
 * [解 説]: <br>
 * [備 考]: <br>
 * 
 */
public class HotSpareAddActionForDedicated extends HotSpareAddAction {

    /**
     * 
     * <br>
     * [機 能]: ディスク容量チェックを行います。<br>
     * [解 説]:設定対象のディスクが、ＲＡＩＤグループ内のディスクと同等であるかをチェックする。<br>
     * 設定対象のディスク >= ＲＡＩＤグループ内の一番容量の小さいディスク<br>
     * [備 考]: <br>
     * 
     * @param pluInfosOfGroup
     *            ＲＡＩＤグループ内のディスク
     * @param disk
     *            設定対象のディスク
     * @throws ETLException
     *             設定対象のディスクの容量が不足している時。
     * 
     */
    @Override
    void checkDiskCapacity(List<PluInfo> pluInfosOfGroup, PluInfo disk) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "checkDiskCapacity");

        // 容量チェック
        long lbaCount = disk.getLbaCount();
        // Zero stands for "no minimum yet", so a group disk reporting 0 LBAs resets the search.
        // Example: group LBAs of 2000, 1500 and 1800 give a minimum of 1500. A disk with 1499 is
        // rejected, and one with 1500 passes. An empty group leaves 0, so any disk passes.
        long minLbaOfRg = 0;
        for (PluInfo pi : pluInfosOfGroup) {
            // 容量(LBA数)を取得
            long lba = pi.getLbaCount();
            // 最小容量を求める
            if (minLbaOfRg == 0 || minLbaOfRg > lba) {
                // 比較対象LBAがない場合や最小容量より小さい場合、最小容量とみなす
                minLbaOfRg = lba;
            }
        }

        if (lbaCount < minLbaOfRg) {
            throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4138,
                    new Object[] {disk.getPluNo()});
        }
    }

    /**
     * 
     * <br>
     * [機 能]: ディスク種別チェックを行います。<br>
     * [解 説]:設定対象のディスクとＲＡＩＤグループ内のディスクの種別が同じであるかをチェックする。<br>
     * [備 考]: <br>
     * 
     * @param pluInfosOfGroup
     *            ＲＡＩＤグループ内のディスク
     * @param disk
     *            設定対象のディスク
     * @throws ETLException
     *             ディスク種別が異なる時。
     * 
     */
    @Override
    void checkDiskKind(List<PluInfo> pluInfosOfGroup, PluInfo disk) throws ETLException {

        MethodName methodName = new MethodName(this.getClass(), "checkDiskKind");

        // 種別チェック
        for (PluInfo pi : pluInfosOfGroup) {
            // Every disk in the group must match the candidate's kind. An empty group passes.
            if (pi.getDiskKind() != disk.getDiskKind()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4138,
                        new Object[] {disk.getPluNo()});
            }
        }
    }

    /**
     * <br>[機 能] : 設定対象のＲＡＩＤグループの存在チェックを行います。(ディデティッド用)
     * <br>[解 説] : 設定対象のＲＡＩＤグループが存在するかどうかをＲＡＩＤグループの一覧から比較する。
     * <br>[備 考] :
     *
     * @param rgnos ＲＡＩＤグループ番号
     * @throws ETLException ＲＡＩＤグループが未登録
     */
    @Override
    void checkRgRegisterted(int[] rgnos) throws ETLException {
        MethodName mn = new MethodName(this.getClass(), "checkRgRegisterted");

        // Null rgnos comes from the standard path. Returning here means the device is not read.
        if (rgnos == null) {
            return;
        }

        DiskInfoAccess disk = new DiskInfoAccessFactory().create(getDeviceInfo());

        RluSummaryList rluAllInfo;
        try {
            rluAllInfo = disk.readRluSummaryList();
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
        List<RluInfo> rluList = rluAllInfo.getRluInfoList();

        // Each requested group number must appear in the device's RAID group list. The first
        // number that is missing raises CD_4018 with that number.
        for (int rgno : rgnos) {

            Integer num = null;
            for (RluInfo info : rluList) {
                num = info.getRluNumber();
                if (num.intValue() == rgno) {
                    break;
                }
                // num is reset after each miss, so a non-null value after the loop means the group
                // was found.
                num = null;
            }
            if (num == null) {
                throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4018, new Object[] {rgno});
            }
        }
    }

    /**
     * <br>
     * [機 能]: ホットスペアタイプのチェックを行います。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param type
     *            ホットスペアタイプ
     */
    @Override
    void checkTypeNotSpecified(HotSpareType type) {
        // 処理なし
    }
}
