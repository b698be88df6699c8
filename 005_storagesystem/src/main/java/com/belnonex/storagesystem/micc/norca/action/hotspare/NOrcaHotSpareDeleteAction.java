/*
 * Releases N-ORCA hot-spare disks of either kind in one call. The int[] overload converts each
 * number to PositiveInt and delegates to the list overload. That overload validates, opens an SSH
 * session and reads every disk's information through MachineInfoAccessorImpl. It then sorts each
 * requested disk into a global or a dedicated group by its usage bits. Each non-empty group is
 * released through RaidInfoAccessorImpl, and the session is ended in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.machine.MachineInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.machine.data.TDiskInfo;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * N-ORCAへのホットスペアディスクの削除処理の実装を提供する。
 */
public class NOrcaHotSpareDeleteAction extends NOrcaBaseAction
    implements IHotSpareDeleteAction {

    /** パラメータ名(disk) */
    private static final String PARAM_DISK = "disk";

    /** 削除対象のディスク利用状態。グローバルホットスペア */
    private static final int DISK_USAGE_HOT_SPARE = 0x0002;

    /** 削除対象のディスク利用状態。デディケイテッドホットスペア */
    private static final int DISK_USAGE_DEDICATED_HOT_SPARE
        = 0x0008;

    /**
     * 本クラスのインスタンスを構築する。
     */
    public NOrcaHotSpareDeleteAction() {
    }

    /**
     * 引数「disk」で指定されたディスクをホットスペアとして削除する
     * (グローバル、デディケイテッドホットスペア共用)。
     *
     * @param disk 削除するディスクの番号
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void delete(final int[] disk) throws ETLException {

        // Input order is kept. All further checks are done by the list overload.
        List<PositiveInt> disks = new ArrayList<PositiveInt>();

        // 引数で指定されたディスク番号をPositiveIntに変換
        for (int i : disk) {
            disks.add(PositiveInt.valueOf(i));
        }

        delete(disks);
    }

    /**
     * 引数「disk」で指定されたディスクをホットスペアとして削除する
     * (グローバル、デディケイテッドホットスペア共用)。
     *
     * @param disk 削除するディスクの番号
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void delete(final List<PositiveInt> disk) throws ETLException {

        // Identifies this method in the messages of the exceptions thrown below.
        MethodName methodName = new MethodName(this.getClass(), "delete");

        // パラメータチェック
        checkParameters(disk);

        // Parameters are checked before the session is fetched, so invalid input never opens a
        // connection.
        MiccSshAccessor sshAccess = this.getMiccSshAccessor();

        try {
            sshAccess.start();

            // パラメータで指定されたディスクの利用状態をSSH経由で取得

            RaidInfoAccessor raidInfoAccessor
                = new RaidInfoAccessorImpl(sshAccess);

            MachineInfoAccessorImpl machineInfoAccess
                = new MachineInfoAccessorImpl(sshAccess);
            // All disks are read once, and every lookup below uses this single snapshot.
            List<TDiskInfo> diskInfoList = machineInfoAccess.getDisks();

            //ディスク番号とディスク情報のmap
            Map<PositiveInt, TDiskInfo> diskInfoMap
                = new HashMap<PositiveInt, TDiskInfo>();
            // Keys use only the low 16 bits of the item id; for example, an id of 0x00030007 is
            // stored under disk 7. If two ids share their low bits, the later one overwrites the
            // earlier entry.
            for (TDiskInfo diskInfo : diskInfoList) {
                diskInfoMap.put(PositiveInt.valueOf(
                    (diskInfo.getItemId() & 0x0000ffff)), diskInfo);
            }

            //グローバルホットスペア削除対象ディスクリスト
            List<PositiveInt> deleteHotSpareDisks = new ArrayList<PositiveInt>();
            //デディケイテッドホットスペア削除対象ディスクリスト
            List<PositiveInt> deleteDedicatedHotSpareDisks
                = new ArrayList<PositiveInt>();

            // 取得したディスクの利用状態を確認し、
            // グローバルホットスペア・デディケイテッドホットスペア種別毎に分ける
            for (PositiveInt diskNo : disk) {
                // 存在しないディスクの場合は例外スロー
                if (diskInfoMap.containsKey(diskNo)) {
                    TDiskInfo diskInfo = diskInfoMap.get(diskNo);
                    // A bit counts as set only when the AND result equals the constant. The
                    // dedicated bit is tested first, so a usage with both bits set, such as
                    // 0x000A, is released as dedicated.
                    if (DISK_USAGE_DEDICATED_HOT_SPARE
                        == (DISK_USAGE_DEDICATED_HOT_SPARE
                        & diskInfo.getUsage())) {

                        deleteDedicatedHotSpareDisks.add(diskNo);
                    } else if (DISK_USAGE_HOT_SPARE == (DISK_USAGE_HOT_SPARE
                        & diskInfo.getUsage())) {

                        deleteHotSpareDisks.add(diskNo);
                    } else {
                        // A disk that exists but is neither kind of spare aborts the whole
                        // request.
                        throw MsgCode2Exception.toException(
                            methodName,
                            MsgCode2Exception.MsgCode.CD_4138,
                            diskNo);
                    }
                } else {
                    // A disk number missing from the device's list aborts the request. Both throws
                    // happen before any release, so one invalid entry leaves every requested disk
                    // untouched.
                    throw MsgCode2Exception.toException(
                        methodName,
                        MsgCode2Exception.MsgCode.CD_4073,
                        diskNo);
                }

            }
            // Global spares are released before dedicated ones, and an empty group makes no
            // accessor call. If the global release throws, the dedicated release is not attempted.
            if (!deleteHotSpareDisks.isEmpty()) {
                // グローバルホットスペアの解放
                raidInfoAccessor.releaseGlobalSpareDisks(deleteHotSpareDisks);
            }

            if (!deleteDedicatedHotSpareDisks.isEmpty()) {
                // デディケイテッドホットスペアの解放
                raidInfoAccessor.releaseDedicatedSpareDisks(
                    deleteDedicatedHotSpareDisks);
            }

        } finally {
            // Ends the session even when sorting or a release throws.
            sshAccess.end();
        }
    }

    /**
     * ホットスペアディスク削除パラメータの正当性確認を行う。
     * @param disk ホットスペアディスクリスト
     * @throws ETLException パラメータが不正な場合
     */
    private void checkParameters(final List<PositiveInt> disk) throws ETLException {
        // Same sequence as the global-spare add checks: presence, null elements, duplicates, then
        // the N-ORCA disk-number check.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // パラメータの存在確認
        parameterUtilities.checkRequiredParam(PARAM_DISK, disk);
        // パラメータに null が含まれていないかを確認
        parameterUtilities.checkNoNullElements(PARAM_DISK, disk);
        // 重複確認(重複がnull でなければ例外)
        parameterUtilities.checkDuplication(PARAM_DISK, disk);

        // ディスク番号のチェック
        parameterUtilities.checkDiskNumberListForNOrca(PARAM_DISK, disk);

    }
}
