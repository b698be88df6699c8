/*
 * Registers disks as hot spares, either standard or dedicated to RAID groups. The two public entry
 * points validate list parameters, unpack them into parallel int arrays and delegate to add. add
 * runs a fixed chain of checks, then issues one registration command, waits on its progress and
 * updates configuration. Subclasses plug in model rules through checkTypeNotSpecified and the
 * hooks checkRgRegisterted, checkDiskKind and checkDiskCapacity, which do nothing by default.
 * Dedicated entries are paired by position, so rgnos[i] belongs to diskNos[i].
 */
package com.belnonex.storagesystem.micc.action.hotspare;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.DiskUtilities;
import com.belnonex.storagesystem.micc.action.DiskUtilitiesFactory;
import com.belnonex.storagesystem.micc.constants.HotSpareType;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.DedicatedHotSpareDisk;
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
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;
import com.belnonex.storagesystem.nim.NIMException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <br>
 * [機 能]: ホットスペア追加アクションです。<br>
 * [解 説]: <br>
 * [備 考]: <br>
 * 
 */
public abstract class HotSpareAddAction extends BaseUpdateAction implements IHotSpareAddAction,
        IHotSpareAddActionForDedicated, IHotSpareAddActionForStandard {

    /**
     * パラメータ名「DISK」で使用する<br>
     */
    private static final String PARAM_DISK = "disk";

    /**
     * パラメータ名「RGNO」で使用する<br>
     */
    private static final String PARAM_RGNO = "rgno";
    /**
     * 設定コマンドコード(Standard)<br>
     */
    private static final int COMMAND_CODE_REG_HS = 32820;

    /**
     * 設定コマンドコード(Dedicated)<br>
     */
    private static final int COMMAND_CODE_REG_DHS = 33152;

    /**
     * 
     * {@inheritDoc}
     * 
     * @see IHotSpareAddAction#add(HotSpareType,
     *      int[], int[])
     */
    public void add(HotSpareType type, int[] rgnos, int[] diskNos) throws ETLException {
        // Runs first so a disallowed type fails before any device read; the Standard subclass
        // rejects any non-null type, and the Dedicated subclass accepts all.
        checkTypeNotSpecified(type);
        DiskUtilities utility = DiskUtilitiesFactory.getInstance().createDiskUtilities(getDeviceInfo());

        // ディスク番号重複チェック
        utility.checkDuplication(diskNos);

        // グループ番号とホットスペア種別チェック
        checkRgnoAndHotSpareType(type, rgnos);

        // グループ番号とディスク番号の数チェック
        checkNumberOfRgnoAndDisk(rgnos, diskNos);

        // ディスク存在チェック、設定などの処理を実行可能なディスクかチェック
        List<PluInfo> disks = new ArrayList<PluInfo>();
        // All PLU infos are read once and reused, both for existence checks and for finding RAID
        // group members below.
        List<PluInfo> allPLUInfos = utility.getAllPLUInfos(getDeviceInfo());
        // The first missing or unusable disk aborts the whole call before any command is sent.
        for (int diskNo : diskNos) {
            PluInfo disk = utility.checkPLUExistance(allPLUInfos, diskNo);
            checkDiskUsable(disk, utility, getDeviceInfo().getModel());
            disks.add(disk);
        }

        // グループ存在チェック(ディデティッド用)
        checkRgRegisterted(rgnos);

        // ディスク種別、容量チェック(ディデティッド用)
        if (rgnos != null) {
            // i walks in step with disks, which was filled in diskNos order, so with rgnos {1,2}
            // and diskNos {10,11}, disk 10 is checked against group 1 and disk 11 against group 2.
            int i = 0;
            for (PluInfo disk : disks) {
                // Group members come from the same list read earlier, not from a new device read.
                List<PluInfo> pluInfos = utility.getPluInfos(allPLUInfos, rgnos[i]);
                checkDiskKind(pluInfos, disk);
                checkDiskCapacity(pluInfos, disk);
                i += 1;
            }
        }

        // Checked only after every parameter and disk check has passed, just before the command.
        checkConfigurationChange();

        // Only DEDICATED uses the group numbers; null or any other type registers the disks alone.
        if (HotSpareType.DEDICATED.equals(type)) {
            registerDHS(diskNos, rgnos);
        } else {
            registerHS(diskNos);
        }
        // Configuration is updated only after the command and its progress check return without an
        // exception.
        updateConfiguration();
    }

    /**
     * 
     * {@inheritDoc}
     * 
     * @see IHotSpareAddActionForDedicated#addDedicatedHotSpare(List)
     */
    public void addDedicatedHotSpare(List<DedicatedHotSpareDisk> disks) throws ETLException {
        // Rejects an omitted list and null elements, disk numbers or group numbers, so the
        // intValue calls below cannot meet null.
        checkParametersDedicated(disks);
        int[] rgnos = new int[disks.size()];
        int[] diskNos = new int[disks.size()];
        int i = 0;
        for (DedicatedHotSpareDisk disk : disks) {
            rgnos[i] = disk.getRaidGroupNo().intValue();
            diskNos[i] = disk.getDiskNo().intValue();
            i += 1;
        }
        // The entry order is kept, which keeps each disk paired with its group.
        add(HotSpareType.DEDICATED, rgnos, diskNos);
    }

    /**
     * 
     * {@inheritDoc}
     * 
     * @see IHotSpareAddActionForStandard#addGlobalHotSpare(List)
     */
    public void addGlobalHotSpare(List<PositiveInt> disks) throws ETLException {
        // Rejects an omitted list and null elements before unpacking.
        checkParametersGlobal(disks);
        int[] diskNos = new int[disks.size()];
        int i = 0;
        for (PositiveInt disk : disks) {
            diskNos[i] = disk.intValue();
            i += 1;
        }

        // Null type and null rgnos are what checkRgnoAndHotSpareType requires for a non-dedicated
        // add, and null rgnos also skips the per-group checks.
        add(null, null, diskNos);
    }

    /**
     * <br>
     * [機 能]:DHS用の設定コマンドを発行します。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param pluNo
     *            ホットスペアを登録するディスク
     * @param rluNo
     *            ホットスペアを登録するＲＡＩＤグループ
     * @throws ETLException
     *             設定コマンドの実行に失敗した時。
     * 
     */
    private void registerDHS(int[] pluNo, int[] rluNo) throws ETLException {
        // Tags the exception converted from a device failure with this method.
        MethodName mn = new MethodName(getClass(), "registerDHS");

        DedicatedHotSpare dh = new DedicatedHotSpare();
        // One entry per pair; both arrays have the same length because add checked it earlier.
        for (int i = 0; i < pluNo.length; i++) {
            DhsPluInfo dpi = new DhsPluInfo();
            dpi.setPluNo(pluNo[i]);
            dpi.setRluNo(rluNo[i]);
            dh.addPluInfo(dpi);
        }

        DiskInfoAccess disk = new DiskInfoAccessFactory().create(getDeviceInfo());

        try {
            // A NIMException becomes an ETLException, so checkProgress runs only after the command
            // was accepted.
            disk.registerDhs(dh);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
        checkProgress(COMMAND_CODE_REG_DHS);
    }

    /**
     * <br>
     * [機 能]:基本ＦＷ用の設定コマンドを発行します。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param pluNo
     *            ホットスペアを登録するディスク
     * @throws ETLException
     *             設定コマンドの実行に失敗した時。
     */
    private void registerHS(int[] pluNo) throws ETLException {
        MethodName mn = new MethodName(getClass(), "registerHS");

        // All disks go into one command, so one call registers them together.
        HotSpare hs = new HotSpare();
        for (int di : pluNo) {
            hs.addPluNo(di);
        }

        DiskInfoAccess disk = new DiskInfoAccessFactory().create(getDeviceInfo());

        try {
            // As with DHS, a failure is converted and the progress check is skipped.
            disk.registerHotSpare(hs);
        } catch (NIMException e) {
            throw Nim2Etl.toETLException(mn, e);
        }
        checkProgress(COMMAND_CODE_REG_HS);
    }

    /**
     * <br>[機 能] : ホットスペアタイプ設定可否のチェックをします。
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @param type ホットスペアタイプ
     * @throws ETLException 指定値が使用不可の場合
     */
    abstract void checkTypeNotSpecified(HotSpareType type) throws ETLException;

    /**
     * <br>[機 能] : ホットスペアタイプとグループ番号のチェックをします。
     * <br>[解 説] :
     * <br>[備 考] :
     *
     * @param type ホットスペアタイプ
     * @param rgnos グループ番号
     * @throws ETLException グループ番号の指定が不正な場合
     */
    private void checkRgnoAndHotSpareType(HotSpareType type, int[] rgnos) throws ETLException {
        // Dedicated needs at least one group number, so null or length 0 counts as omitted; any
        // other type must pass null, and even an empty array is rejected.
        if (HotSpareType.DEDICATED.equals(type)) {
            if (rgnos == null || rgnos.length == 0) {
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_RGNO);
            }
        } else {
            if (rgnos != null) {
                throw ParameterExceptionCreator.illegalParameterName(PARAM_RGNO);
            }
        }
    }

    /**
     * <br>[機 能] : グループ番号とディスク番号の数チェック
     * <br>[解 説] : 
     * <br>[備 考] :
     *
     * @param rgnos グループ番号
     * @param diskNos ディスク番号
     * @throws ETLException グループ番号とディスク番号の数が異なる場合
     */
    private void checkNumberOfRgnoAndDisk(int[] rgnos, int[] diskNos) throws ETLException {
        // Null rgnos needs no pairing; for example 2 group numbers with 3 disks fail with
        // differentParameterSize(rgno, 2, disk, 3).
        if (rgnos == null) {
            return;
        } else if (rgnos.length != diskNos.length) {
            throw ParameterExceptionCreator.differentParameterSize(PARAM_RGNO, rgnos.length, PARAM_DISK, diskNos.length);
        }
    }
    
    /**
     * <br>[機 能] : ディスクがホットスペア設定可能かどうかチェックします。
     * <br>[解 説] :
     * <br>[備 考] : システムディスクでなく、ステータス・用途・RLU番号がホットスペア設定可能な値であること。<br>
     *
     * @param disk 対象のディスク情報
     * @param utility ディスク情報操作ユーティリティ
     * @param modelType デバイスモデル
     * @throws ETLException ホットスペア設定不可のディスクの場合
     */
    private void checkDiskUsable(PluInfo disk, DiskUtilities utility, Model modelType) throws ETLException {
        MethodName mn = new MethodName(getClass(), "checkDiskUsable");
        // A disk is usable only when all four hold: it is not a system disk, the low 8 bits of its
        // raw status equal 4, the lowest usage bit is 1, and its RLU number is 65535.
        if (!(utility.isSystemDisk(disk, modelType))
                && ((disk.getDiskRawStatus() & 0xff) == 4)
                && ((disk.getUsage() & 0x01) == 1) && (disk.getRlun() == 65535)) {
            return;
        }

        // 以下異常時
        StxsLogManager logMana = StxsLogManager.getInstance();
        // On failure each broken condition is logged separately at severe level, so one disk can
        // log several lines before the single CD_4138 error with its PLU number.
        boolean isSystemDisk = utility.isSystemDisk(disk, modelType);
        if (isSystemDisk) {
            logMana.severe(mn, "isSystemDisk=" + isSystemDisk);
            logMana.severe(mn, "pluInfo=" + disk + ", modelType=" + modelType);
        }

        // The same 0xff mask as the test above, so the logged value is the one that was compared.
        int rawStatus = (disk.getDiskRawStatus() & 0xff);
        if (rawStatus != 4) {
            logMana.severe(mn, "getDiskRawStatus=" + rawStatus);
        }

        int usage = (disk.getUsage() & 0x01);
        if (usage != 1) {
            logMana.severe(mn, "getUsage=" + usage);
        }

        int rlu = disk.getRlun();
        if (rlu != 65535) {
            logMana.severe(mn, "getRlun=" + rlu);
        }

        throw MsgCode2Exception.toException(mn, MsgCode2Exception.MsgCode.CD_4138, new Object[] {disk.getPluNo()});
    }

    /**
     * <br>
     * [機 能]: 設定追加のパラメータチェックを行います。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param disks ディスク一覧
     * @throws ETLException
     *             必須パラメータ省略
     * @throws ETLException
     *             パラメータの要素がnull
     */
    private void checkParametersDedicated(List<DedicatedHotSpareDisk> disks) throws ETLException {
        // Parameter name disk is used for both the list and its elements.
        ParameterUtilities utility = ParameterUtilities.getInstance();
        utility.checkRequiredParam(PARAM_DISK, disks);
        utility.checkNoNullElements(PARAM_DISK, disks);

        List<PositiveInt> diskNoList = new ArrayList<PositiveInt>();
        List<PositiveInt> rgNoList = new ArrayList<PositiveInt>();
        for (DedicatedHotSpareDisk disk : disks) {
            diskNoList.add(disk.getDiskNo());
            rgNoList.add(disk.getRaidGroupNo());
        }
        // Null disk numbers and null group numbers are reported under separate names, disk and
        // rgno.
        utility.checkNoNullElements(PARAM_DISK, diskNoList);
        utility.checkNoNullElements(PARAM_RGNO, rgNoList);
    }

    /**
     * <br>
     * [機 能]: 設定追加のパラメータチェックを行います。<br>
     * [解 説]:<br>
     * [備 考]: <br>
     * 
     * @param disks
     *            ディスク一覧
     * @throws ETLException
     *             必須パラメータ省略
     * @throws ETLException
     *             パラメータの要素がnull
     */
    private void checkParametersGlobal(List<PositiveInt> disks) throws ETLException {
        // Only presence and null elements are checked here; duplicate disk numbers are caught
        // later in add.
        ParameterUtilities utility = ParameterUtilities.getInstance();
        utility.checkRequiredParam(PARAM_DISK, disks);
        utility.checkNoNullElements(PARAM_DISK, disks);
    }

    /**
     * 
     * <br>[機 能] : ＲＡＩＤグループ存在チェック(ディデティッド用)
     * <br>[解 説] : 設定対象のＲＡＩＤグループが登録済みであるかチェックする。
     * <br>[備 考] : StandardでのＲＡＩＤ存在チェックは不要のため空実装。
     *
     * @param rgnos ＲＡＩＤグループ番号一覧
     * @throws ETLException ＲＡＩＤグループが未登録
     */
    void checkRgRegisterted(int[] rgnos) throws ETLException {
    }

    /**
     * 
     * <br>[機 能] : ディスク種別チェック(ディデティッド用)
     * <br>[解 説] : 設定対象のディスクの種別がＲＡＩＤグループ内のディスクのものと同じであるかチェックする。
     *              StandardのホットスペアはＲＡＩＤグループ非依存であるためチェック不要のため空実装。
     * <br>[備 考] :
     *
     * @param pluInfosOfGroup ＲＡＩＤグループ内の全てのディスク
     * @param pi 設定対象のディスク
     * @throws ETLException
     *             設定対象のディスクがＲＡＩＤグループ内のディスクと種別が異なる
     */
    void checkDiskKind(List<PluInfo> pluInfosOfGroup, PluInfo pi) throws ETLException {
    }

    /**
     * 
     * <br>[機 能] : ディスク容量チェック
     * <br>[解 説] : 設定対象のディスクが、ＲＡＩＤグループ内のディスクと同等であるかをチェックする。
     *              ＲＡＩＤグループ内一番容量の小さいディスク以上の容量をもつことができる。
     *              StandardのホットスペアはＲＡＩＤグループ非依存であるためチェック不要のため	空実装。
     * <br>[備 考] :
     *
     * @param pluInfosOfGroup ＲＡＩＤグループ内の全てのディスク
     * @param pi 設定対象のディスク
     * @throws ETLException
     *             設定対象のディスクの容量が不足している
     */
    void checkDiskCapacity(List<PluInfo> pluInfosOfGroup, PluInfo pi) throws ETLException {
    }

}
