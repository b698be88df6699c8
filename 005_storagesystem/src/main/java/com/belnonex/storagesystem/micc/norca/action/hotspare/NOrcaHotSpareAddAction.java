/*
 * Registers N-ORCA disks as global or dedicated hot spares over an SSH session. add turns raw int
 * arrays into typed lists and routes them to addGlobalHotSpare or addDedicatedHotSpare, which
 * callers can also call directly. Each of those validates its list first. Only then does it fetch
 * the session from getMiccSshAccessor, hand the list to a RaidInfoAccessorImpl built on that
 * session, and end the session in a finally block. The parameter-name constants are the names that
 * validation errors report.
 */
package com.belnonex.storagesystem.micc.norca.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareAddAction;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareAddActionForDedicated;
import com.belnonex.storagesystem.micc.action.hotspare.IHotSpareAddActionForStandard;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.raid.RaidInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * N-ORCAへのホットスペアディスクの追加処理の実装を提供する。
 */
public class NOrcaHotSpareAddAction extends NOrcaBaseAction
implements IHotSpareAddAction, IHotSpareAddActionForDedicated, IHotSpareAddActionForStandard {

    /** パラメータ名(disk) */
    private static final String PARAM_DISK = "disk";

    /** パラメータ名(type) */
    private static final String PARAM_TYPE = "type";

    /** パラメータ名(rgno) */
    private static final String PARAM_RGNO = "rgno";

    /**
     * 本クラスのインスタンスを構築する。
     */
    public NOrcaHotSpareAddAction() {
    }

    /**
     * ホットスペアディスクを追加する。このメソッドは addDedicatedHotSpare および addGlobalHotSpare
     * を内部で自動的に呼び出す。
     *
     * @param hostSpareType [オプション] 登録するホットスペアのタイプ
     * @param rgno [オプション] 登録先ＲＧ番号
     * @param disk 登録するディスクの番号
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void add(
        final HotSpareType hostSpareType,
        final int[] rgno,
        final int[] disk) throws ETLException {

        // A null type falls back to GLOBAL, so callers may omit the type. The value is copied into
        // a local because the parameter is final.
        HotSpareType hotSpareType = hostSpareType;
        if (hotSpareType == null) {
            hotSpareType = HotSpareType.GLOBAL;
        }

        if (HotSpareType.GLOBAL.equals(hotSpareType)) {
            // ホットスペアのタイプが GLOBAL の場合はグローバルホットスペアの登録

            // ＲＧ番号が指定されている場合は例外を返す
            if (rgno != null) {
                // A global request takes no group numbers, so any rgno array, even an empty one,
                // is rejected rather than ignored.
                throw ParameterExceptionCreator.illegalParameterName(PARAM_RGNO);
            }

            // ディスク番号を PositiveInt に変換
            List<PositiveInt> disks = new ArrayList<PositiveInt>();
            // Input order is kept, so disks.get(i) matches disk[i]. Range and duplicate checks
            // happen later, in checkParametersGlobal.
            for (int i : disk) {
                disks.add(PositiveInt.valueOf(i));
            }

            addGlobalHotSpare(disks);

        } else if (HotSpareType.DEDICATED.equals(hotSpareType)) {
            // ホットスペアのタイプが DEDICATED の場合はデディケイテッドホットスペアの登録

            List<DedicatedHotSpareDisk> disks = new ArrayList<DedicatedHotSpareDisk>();

            // ＲＧ番号がない場合は例外を返す
            if (rgno == null) {
                // Dedicated spares need a group number for each disk, so a missing rgno is
                // reported as an omitted required parameter.
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_RGNO);
            }

            // ＲＧ番号とディスク番号の件数が合わない場合は例外を返す
            if (rgno.length != disk.length) {
            // The two arrays are paired by index, so their lengths must match. For example, disk
            // {3, 5} with rgno {1} fails here, and the error reports both sizes.
            throw ParameterExceptionCreator.differentParameterSize(PARAM_RGNO, rgno.length, PARAM_DISK, disk.length);
            }

            // count walks rgno in step with the loop over disk. With disk {3, 5} and rgno {1, 2},
            // the loop builds (disk 3, group 1) and then (disk 5, group 2).
            int count = 0;
            // ディスク番号をDedicatedHotSpareDiskに変換
            for (int i : disk) {
                DedicatedHotSpareDisk dsd = new DedicatedHotSpareDisk(PositiveInt.valueOf(i), PositiveInt.valueOf(rgno[count]));
                disks.add(dsd);
                count = count + 1;
            }

            addDedicatedHotSpare(disks);

        } else {
            // ホットスペアのタイプが不正な場合は例外を返す
            throw ParameterExceptionCreator.invalidParameterValue(PARAM_TYPE,
                hotSpareType.value());
        }
    }

    /**
     * 指定されたディスクを、デディケイテッドホットスペアとして登録する。
     *
     * @param disks デディケイテッドホットスペアに登録するディスクのリスト
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void addDedicatedHotSpare(final List<DedicatedHotSpareDisk> disks) throws ETLException {

        // パラメータチェック
        checkParametersDedicated(disks);

        // Validation runs before the session is fetched, so bad input never opens an SSH
        // connection.
        MiccSshAccessor sshAccess = this.getMiccSshAccessor();

        try {
            // start() sits inside the try, so end() in the finally runs even if start() or the
            // accessor call throws.
            sshAccess.start();

            // The accessor is created only after start(), on the same session object that end()
            // later closes.
            RaidInfoAccessor raidInfoAccessor = new RaidInfoAccessorImpl(sshAccess);

            raidInfoAccessor.setDedicatedSpareDisks(disks);

        } finally {
            sshAccess.end();
        }

    }

    /**
     * 指定されたディスクを、グローバルホットスペアとして登録する。
     *
     * @param disks グローバルホットスペアに登録するディスクのリスト
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void addGlobalHotSpare(final List<PositiveInt> disks) throws ETLException {

        // パラメータチェック
        checkParametersGlobal(disks);

        // Same pattern as addDedicatedHotSpare: validate, start the session, call the accessor,
        // and end the session in finally.
        MiccSshAccessor sshAccess = this.getMiccSshAccessor();

        try {
            sshAccess.start();

            RaidInfoAccessor raidInfoAccessor = new RaidInfoAccessorImpl(sshAccess);

            raidInfoAccessor.setGlobalSpareDisks(disks);

        } finally {
            sshAccess.end();
        }

    }

    /**
     * デディケイテッドホットスペアディスクの登録パラメータの正当性確認を行う。
     * @param disk デディケイテッドホットスペアディスクリスト
     * @throws ETLException パラメータが不正な場合
     */
    private void checkParametersDedicated(
            final List<DedicatedHotSpareDisk> disk) throws ETLException {

        // The list-level checks run before the loop below, which calls getDiskNo and
        // getRaidGroupNo on every element.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // パラメータの存在確認
        parameterUtilities.checkRequiredParam(PARAM_DISK, disk);
        // パラメータに null が含まれていないかを確認
        parameterUtilities.checkNoNullElements(PARAM_DISK, disk);


        // The pairs are split into parallel lists, so disk numbers and group numbers can go
        // through the same list helpers used for global spares.
        List<PositiveInt> disks = new ArrayList<PositiveInt>();
        // Only disk numbers are checked for duplicates and range. Group numbers are checked only
        // for nulls, so several disks may name the same group.
        List<PositiveInt> rgnos = new ArrayList<PositiveInt>();
        for (DedicatedHotSpareDisk dhsDisk : disk) {
            disks.add(dhsDisk.getDiskNo());
            rgnos.add(dhsDisk.getRaidGroupNo());
        }

        // パラメータに null が含まれていないかを確認
        parameterUtilities.checkNoNullElements(PARAM_DISK, disks);
        // 重複確認(重複がnull でなければ例外)
        parameterUtilities.checkDuplication(PARAM_DISK, disks);
        // ディスク番号のチェック
        parameterUtilities.checkDiskNumberListForNOrca(PARAM_DISK, disks);

        // パラメータに null が含まれていないかを確認
        parameterUtilities.checkNoNullElements(PARAM_RGNO, rgnos);

    }

    /**
     * グローバルホットスペアディスクの登録パラメータの正当性確認を行う。
     * @param disk グローバルホットスペアディスクリスト
     * @throws ETLException パラメータが不正な場合
     */
    private void checkParametersGlobal(
            final List<PositiveInt> disk) throws ETLException {

        // Same sequence as the disk side of checkParametersDedicated: presence, null elements,
        // duplicates, then the N-ORCA disk-number check.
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
