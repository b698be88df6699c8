/*
 * Runs volume-set actions against one device, at the address read from the ParameterParser:
 * create, delete, list all, list free and format, plus small protected hooks that return device
 * limits, masks, status sets and command objects. Each changing action checks options and keys
 * through the shared parser, reads device state with query commands such as 402C, 402D and 402E,
 * and rejects a bad request with an ETLException before any change command is sent. Create, delete
 * and format hold the Orcaj3Lock command lock and release it in a finally block guarded by a -1
 * sentinel. Create and delete send their changes in a fixed order: configuration-change check, the
 * change command, a progress check, then a 00AE configuration update. Several query command
 * objects are cached in fields on first use and dropped again by the release methods.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractVolumeSet;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_0010;
import com.belnonex.storagesystem.func.CMD_0060;
import com.belnonex.storagesystem.func.CMD_009CDemander;
import com.belnonex.storagesystem.func.CMD_00F4Demander;
import com.belnonex.storagesystem.func.CMD_0131;
import com.belnonex.storagesystem.func.CMD_01C1;
import com.belnonex.storagesystem.func.CMD_402CResponseInterface;
import com.belnonex.storagesystem.func.CMD_402DResponseInterface;
import com.belnonex.storagesystem.func.CMD_402EResponseInterface;
import com.belnonex.storagesystem.func.CMD_409BResponseInterface;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.CMD_41BE;
import com.belnonex.storagesystem.func.CMD_81B7Demander;
import com.belnonex.storagesystem.func.CMD_81BBDemander;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0062;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_009C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_009CDemander;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00F4;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00F4Demander;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0131;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_400A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402D;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_413A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8032;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8033;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_809D;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DISKUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Orcaj3のVolumeSetクラス。<br>
 */
public class Orcaj3VolumeSet extends AbstractVolumeSet implements FunctionCommon {

    /**
     * コンストラクタ。<br>
     * 
     * @param pp
     *        パラメーターパーサーオブジェクト。
     */
    public Orcaj3VolumeSet(ParameterParser pp) {
        super(pp);
        // Keeps its own reference to the parser, since every action method here reads options,
        // parameters and output flags from this field.
        this.pp = pp;
        // The address is read once and shared by every lock call, command object and alias table
        // in this class, so all device traffic for one instance goes to this single device.
        address = this.pp.getAddress();
    }

    /**
     * ボリュームセットを作成します。
     * 
     * 
     * @throws ETLException
     *         ETLExceptionが発生した場合
     */
    protected void createVolumeSet() throws ETLException {
        // The method name labels the entry and exit trace records and is passed into the 9002
        // error that wraps unexpected exceptions.
        String methodName = "createVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // A value of -1 means no lock is held. The finally block releases only when the value
        // differs from -1, and the normal path sets it back to -1 after its own unlock so the lock
        // is not released twice.
        int lock = -1;
        try {

            // オプションチェック
            pp.checkOption(a_options);

            // パラメーター存在チェック
            if (!pp.existName(PRM_RGNO)) {
                // Both rg and size are required. The error carries the parameter name as the user
                // typed it, taken from getOriginalParameter, not the internal key.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RGNO) });
            }
            if (!pp.existName(PRM_SIZE)) {
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_SIZE) });
            }

            // パラメーターの整合性チェック
            pp.checkParam(a_keys);

            // Runs before any size or name is read, so a bad type or vsize combination fails
            // before the command lock is taken.
            checkTypeAndVsizeParameter();

            // 引数取得
            int a_rgno = pp.getValue(PRM_RGNO);
            // Each size is in MB and stands for one new volume. The number of sizes sets how many
            // OLU numbers, SLU numbers and free extents the rest of the method must find.
            int[] a_sizes = pp.getValues(PRM_SIZE, false);

            // 容量値の妥当性チェック
            for (int i = 0; i < a_sizes.length; i++) {

                // Every size must fall inside the device's inclusive min/max range. The first size
                // outside it raises 1027 with that value, and nothing on the device has changed
                // yet.
                if (!isSizeValidity(a_sizes[i])) {
                    throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_SIZE),
                            a_sizes[i] });
                }
            }

            // エイリアス名設定
            String[] a_aliases = null;
            if (pp.existName(PRM_NAME)) {
                // Names are optional. When given, each must pass the alias format check and their
                // count must equal the count of sizes, because name i is later given to volume i.
                a_aliases = pp.getNonDuplicateStringValues(PRM_NAME);
            }
            if (a_aliases != null) {
                for (int i = 0; i < a_aliases.length; i++) {
                    if (!Orcaj3AliasTable.isValidAlias(a_aliases[i])) {
                        // Names are checked in input order, and the first invalid one raises 1011,
                        // so later names are not examined.
                        throw new ETLException(1011, new Object[] { pp.getOriginalParameter(PRM_NAME),
                                a_aliases[i] });
                    }
                }
                // 個数チェック
                if (a_sizes.length != a_aliases.length) {
                    // Error 1037 reports both counts. For example, three sizes with two names
                    // raises it with the values 3 and 2.
                    throw new ETLException(1037, new Object[] { pp.getOriginalParameter(PRM_SIZE),
                            a_sizes.length, pp.getOriginalParameter(PRM_NAME), a_aliases.length });
                }
            }

            // 暗号化情報を取得
            int encryption = checkAndGetEncryption();

            // ボリュームタイプを取得
            String volTypeStr = getTypeParameter();

            // 仮想容量を取得
            int[] vsizes = getVsizes();

            // 開始LBAを取得
            long[] vlbas = getVirtualLBA(volTypeStr, a_sizes, vsizes);

            // -----------------------------------------------------------------
            // コマンドロック
            // -----------------------------------------------------------------
            lock = Orcaj3Lock.commandLock(address);

            // OLUの種類の設定
            int luType;
            // Only the exact string "sdv" selects the SDV type. Any other value, including null
            // from getTypeParameter, creates plain OLU volumes.
            if ("sdv".equals(volTypeStr)) {
                luType = TYPE_SDV;
            } else {
                luType = TYPE_OLU;
            }

            // コマンド 402Eを使って、存在しているRLUとOLUの情報取得
            Orcaj3CMD_402E cmd402E = new Orcaj3CMD_402E(address);
            // Each 402E entry is a list. Index 0 is the RG number, 1 the RG status, 7 the block
            // unit used for rounding, 8 the RG size in LBA, 9 the OLU count and 10 the OLU list.
            // Each OLU entry holds the SLU number at 0, the type at 2, the OLU number at 8, the
            // start RLBA at 9 and the size at 10.
            ArrayList rluAreaInfoList = cmd402E.getRLUAreaInfoList();

            // 使用中のSLU番号・OLU番号を収集し、指定RGの存在をチェック
            HashSet useSluNoSet = new HashSet();
            // SLU numbers are collected from every OLU entry, but OLU numbers only from entries of
            // type OLU, SDV or SDPV. Numbers of other types therefore count as free in the OLU
            // search below.
            HashSet useOluNoSet = new HashSet();
            // Holds one seven-slot list per new volume. The free-OLU search fills slot 2, the
            // free-SLU search fills slot 0, and extent placement fills slots 1 and 3 to 6.
            // Position i always belongs to size i.
            ArrayList addLluAreaNoMapList = new ArrayList();
            // Set during the first pass, but checked only after the number searches, so a shortage
            // of free numbers is reported ahead of a missing RG.
            boolean rgExist = false;
            // The first pass walks every RG, not just the target one, because OLU and SLU numbers
            // must be unique across the whole device.
            for (int idx = 0; idx < rluAreaInfoList.size(); idx++) {
                ArrayList rluAreaInfo = (ArrayList) rluAreaInfoList.get(idx);
                int rluNo = ((Integer) rluAreaInfo.get(0)).intValue(); // RG番号
                int oluNum = ((Integer) rluAreaInfo.get(9)).intValue(); // OLU数
                ArrayList oluAreaList = (ArrayList) rluAreaInfo.get(10); // OLU情報リスト

                // The loop is bounded by the count at index 9, not by the size of the OLU list, so
                // entries beyond that count are ignored.
                for (int oluIdx = 0; oluIdx < oluNum; oluIdx++) {
                    ArrayList oluAreaInfo = (ArrayList) oluAreaList.get(oluIdx);
                    int oluType = ((Integer) oluAreaInfo.get(2)).intValue();

                    // Every SLU number is marked as used whatever the OLU type, so new SLUs never
                    // reuse a number of any existing entry.
                    useSluNoSet.add(oluAreaInfo.get(0)); // SLU番号
                    if (oluType == TYPE_OLU || oluType == TYPE_SDV || oluType == TYPE_SDPV) {
                        useOluNoSet.add(oluAreaInfo.get(8)); // OLU番号
                    }

                }
                if (rluNo == a_rgno) {
                    rgExist = true;
                }
            }

            // Free OLU numbers are taken lowest first, from 0 up to the device maximum minus one.
            // For example, with 0, 1 and 3 in use and two sizes requested, the new volumes get 2
            // and 4.
            int mainteOluCount = Orcaj3DeviceConfig.getMaxCountOlu();
            Integer mainteOluNo;
            int cntGetOluNo = 0;
            for (int i = 0; i < mainteOluCount; i++) {
                mainteOluNo = Integer.valueOf(i);

                if (!useOluNoSet.contains(mainteOluNo)) {
                    // A new slot list starts with only its OLU number set. Slot 3 receives 0
                    // later, and the other nulls are replaced during SLU numbering and extent
                    // placement.
                    ArrayList additionalInfo = new ArrayList();
                    additionalInfo.add(null); // SLU番号
                    additionalInfo.add(null); // RG番号
                    additionalInfo.add(mainteOluNo); // OLU番号
                    additionalInfo.add(null); // 0を設定
                    additionalInfo.add(null); // 開始RLBA
                    additionalInfo.add(null); // 容量(LBA)
                    additionalInfo.add(null); // PV容量(LBA)
                    addLluAreaNoMapList.add(additionalInfo);
                    cntGetOluNo++;
                    // cntGetOluNo counts only free numbers, so the search stops as soon as there
                    // is one number per requested size.
                    if (a_sizes.length <= cntGetOluNo) {
                        break;
                    }
                }
            }
            // Running out of free OLU numbers raises 4070 with the device's host address. No
            // device state has been changed at this point.
            if (cntGetOluNo < a_sizes.length) {
                // 空きＯＬＵ数不足
                throw new ETLException(4070, new Object[] { address.getHostAddress() });
            }

            // Free SLU numbers are also taken lowest first and written into the slot lists in
            // order, so the i-th new volume pairs the i-th free OLU number with the i-th free SLU
            // number.
            int mainteSluCount = Orcaj3DeviceConfig.getMaxCountSlu();
            Integer mainteSluNo;
            int luIdx = 0;
            for (int i = 0; i < mainteSluCount; i++) {
                mainteSluNo = Integer.valueOf(i);

                if (!useSluNoSet.contains(mainteSluNo)) {
                    // luIdx stays below the number of slot lists, because the loop breaks once it
                    // reaches the count of sizes and the OLU search created exactly that many
                    // lists.
                    ArrayList lluAreaInfo = (ArrayList) addLluAreaNoMapList.get(luIdx);
                    lluAreaInfo.set(0, mainteSluNo);
                    luIdx++;
                    if (a_sizes.length <= luIdx) {
                        break;
                    }
                }
            }
            // The same 4070 error covers both a shortage of free SLU numbers and a shortage of
            // free OLU numbers.
            if (luIdx < a_sizes.length) {
                // 空きＳＬＵ数不足
                throw new ETLException(4070, new Object[] { address.getHostAddress() });
            }

            // Reached only after both number searches succeed. A missing RG raises 4018 with the
            // requested RG number.
            if (rgExist == false) {
                // 指定したRGNOは作成されていない
                throw new ETLException(4018, new Object[] { a_rgno });
            }
            // コマンド 402Eの結果を解析して、作成するOLUの配置を決める
            for (int idx = 0; idx < rluAreaInfoList.size(); idx++) {
                // The second pass acts only on the entry whose RG number matches the request. All
                // other entries are skipped.
                ArrayList rluAreaInfo = (ArrayList) rluAreaInfoList.get(idx);
                int rluNo = ((Integer) rluAreaInfo.get(0)).intValue();
                int oluNum = ((Integer) rluAreaInfo.get(9)).intValue();
                ArrayList oluAreaList = (ArrayList) rluAreaInfo.get(10);

                if (rluNo == a_rgno) {
                    // RG numbers at or above the device's RLU maximum count as temporary and are
                    // refused with 4028. isTmpRaidGroup uses the same threshold.
                    if (rluNo >= Orcaj3DeviceConfig.getMaxCountRlu()) {
                        // テンポラリRGは対象外
                        throw new ETLException(4028, new Object[] { rluNo });
                    }

                    // サポートOLU数以上であれば、エラー
                    if (Orcaj3DeviceConfig.getMaxCountOluInRlu() < oluNum + a_sizes.length) {
                        // The existing count plus the new count must not exceed the per-RG limit.
                        // For example, with a limit of 128, 126 existing volumes and 3 requested,
                        // the total of 129 raises 4067.
                        throw new ETLException(4067, new Object[] { rluNo });
                    }

                    // 異常データチェック
                    TreeMap oluAreaInfoMap = new TreeMap();
                    // The TreeMap keys existing OLUs by start RLBA so that the free-extent scan
                    // sees them in address order. If two entries share a start, the later one
                    // replaces the earlier and the clash is only traced.
                    for (int oluIdx = 0; oluIdx < oluNum; oluIdx++) {
                        ArrayList oluAreaInfo = (ArrayList) oluAreaList.get(oluIdx);
                        Long startRlbaObj = ((Long) oluAreaInfo.get(9)); // 開始RLBA

                        // put returns the entry it replaced, so a non-null result marks a
                        // duplicate start address. The clash is logged in hexadecimal and
                        // processing goes on.
                        if (oluAreaInfoMap.put(startRlbaObj, oluAreaInfo) != null) {
                            TraceTool.addTraceLog(this, methodName, "CMD_402E:Start RLBA invalid data ?? = "
                                    + MyString.Format("%#X", startRlbaObj.longValue()), TraceTool.TRACE_LEVEL_FUNCTION);
                        }
                    }

                    // Only the low eight bits are matched against the allowed states below. The
                    // 0x0200 bit is tested separately afterwards.
                    int rluStat = ((Integer) rluAreaInfo.get(1)).intValue();

                    // モデルのチェック
                    cmd400A = new Orcaj3CMD_400A(address);

                    // cmd400A is assigned to the field, not a local, so a later
                    // isSupportEncryptionSecond call reuses this instance instead of building
                    // another.
                    if (cmd400A.isSupportVolumeEntryGuard()) {

                        // With entry-guard support, eleven low-byte states are accepted; without
                        // it, only 0x00, 0x06 and 0x42. For example, status 0x0206 passes here on
                        // its low byte 0x06, but is then refused by the 0x0200 test.
                        switch (rluStat & 0xFF) { // 下位８ビットの値で判定

                        case 0x00:
                        case 0x01:
                        case 0x05:
                        case 0x06:
                        case 0x07:
                        case 0x08:
                        case 0x41:
                        case 0x42:
                        case 0x46:
                        case 0x48:
                        case 0x49:
                            break;
                        default:
                            // The error carries the RG number and the status text for the low byte
                            // only, not the full status word.
                            throw new ETLException(4068, new Object[] { rluNo,
                                    Orcaj3StatusUtility.getRLUStatusString(rluStat & 0xFF) });
                        }

                    } else {

                        // 0x00, 0x06, 0x42 以外の状態ではボリュームセットを作成しない
                        if (!((rluStat & 0xFF) == 0x00 || (rluStat & 0xFF) == 0x06 || (rluStat & 0xFF) == 0x42)) {
                            // Same error code and arguments as the guarded branch, so the user
                            // sees the same message whichever device model rejected the RG state.
                            throw new ETLException(4068, new Object[] { rluNo,
                                    Orcaj3StatusUtility.getRLUStatusString(rluStat & 0xFF) });
                        }
                    }

                    // RG状態の0x0200ビットが立っている場合は作成不可
                    if ((rluStat & 0x0200) == 0x0200) {

                        // The 0x0200 bit equals the value returned by getLDEBitOfLuStatus, and
                        // formatVolume tests the same bit on RGs before formatting.
                        throw new ETLException(4071, new Object[] { rluNo });
                    }

                    // Total RG size in LBA, which bounds the tail free extent after the last
                    // existing OLU.
                    long rgLBASize = ((Long) rluAreaInfo.get(8)).longValue();
                    // Every space requirement is rounded up to a multiple of this unit. A value of
                    // 0 would throw ArithmeticException in the modulo below, and the catch would
                    // report it as 9002.
                    int e2c_BLK = ((Integer) rluAreaInfo.get(7)).intValue();

                    // 既存OLUの間の未使用領域のMapを作成 (開始LBA -> {開始LBA, サイズ})
                    long start_LBA = 0;
                    // Each map value is {start, length}, built from the gaps before each existing
                    // OLU and the tail up to the RG size. For example, RG size 1000 with OLUs at 0
                    // (length 100) and 300 (length 200) gives {100, 200} and {500, 500}.
                    TreeMap lbaSetMap = new TreeMap();
                    {
                        // Walks existing OLUs in ascending start RLBA because the values come from
                        // the TreeMap built above.
                        Iterator iterator = oluAreaInfoMap.values().iterator();
                        while (iterator.hasNext()) {
                            ArrayList oluAreaInfo = (ArrayList) iterator.next();
                            long targetRlbaOffset = ((Long) oluAreaInfo.get(9)).longValue();
                            long sizeRlba = ((Long) oluAreaInfo.get(10)).longValue();
                            if (start_LBA < targetRlbaOffset) {
                                // 未使用領域存在
                                lbaSetMap.put(Long.valueOf(start_LBA), new long[] { start_LBA,
                                        targetRlbaOffset - start_LBA });
                            }
                            // start_LBA moves to the end of each OLU whether or not a gap was
                            // recorded, so adjacent volumes leave no zero-length extents.
                            start_LBA = targetRlbaOffset + sizeRlba;
                        }

                        // The tail extent is added only when space remains after the last OLU. A
                        // full RG adds nothing here.
                        if (start_LBA < rgLBASize) {
                            lbaSetMap.put(Long.valueOf(start_LBA), new long[] { start_LBA, rgLBASize - start_LBA });
                        }
                    }

                    // 各OLUを未使用領域に割り当てる
                    for (int i = 0; i < a_sizes.length; i++) {

                        // The 2048L literal makes the product long, so large MB sizes do not
                        // overflow int. For example, 100 MB becomes 204800 blocks.
                        long LBASize = a_sizes[i] * 2048L; // 1MB changes to 2048 logical blocksize

                        // The space needed is the virtual LBA offset for this volume plus its
                        // block size, rounded up to e2c_BLK. For example, offset 0, 204800 blocks
                        // and unit 3000 give (68 + 1) * 3000 = 207000.
                        long rluBse = vlbas[i];
                        rluBse = rluBse + LBASize;
                        // The empty branch leaves an already aligned value unchanged. Only
                        // unaligned values are rounded up to the next multiple.
                        if (rluBse % e2c_BLK == 0) {
                        } else {
                            // ブロック境界に切り上げる
                            rluBse = ((rluBse / e2c_BLK) + 1) * e2c_BLK;
                        }
                        // First fit: extents are tried in ascending start order, and the first
                        // whose remaining length covers the rounded need is used.
                        boolean createOlux = false;
                        Iterator lbailrator = lbaSetMap.values().iterator();
                        while (lbailrator.hasNext()) {
                            long[] lbaWork = (long[]) lbailrator.next();

                            // Compares the rounded need with the extent's remaining length. An
                            // extent shrunk by an earlier volume in this loop is measured by what
                            // is left.
                            if (rluBse > lbaWork[1]) {
                                continue;
                            }
                            // Slot list i always belongs to size i, so the OLU and SLU numbers
                            // chosen earlier stay paired with this capacity.
                            ArrayList lluAreaInfo = (ArrayList) addLluAreaNoMapList.get(i);
                            lluAreaInfo.set(1, Integer.valueOf(a_rgno)); // RGNO
                            lluAreaInfo.set(3, Integer.valueOf(0));
                            // The volume starts at the extent's current start, read before that
                            // start is advanced below.
                            lluAreaInfo.set(4, Long.valueOf(lbaWork[0])); // 開始RLBA
                            // The stored size is the unrounded block count, while the extent gives
                            // up the rounded amount. For example, 204800 is stored while 207000 is
                            // consumed.
                            lluAreaInfo.set(5, Long.valueOf(LBASize)); // ＯＬＵ容量
                            if (TYPE_SDV == luType) {
                                // vsizes is widened to long before multiplying, and this slot is
                                // filled only for SDV volumes. Plain OLU volumes store 0.
                                lluAreaInfo.set(6, Long.valueOf((long) vsizes[i] * 2048L)); // PV容量
                            } else {
                                lluAreaInfo.set(6, Long.valueOf(0L)); // PV容量
                            }
                            // The extent is shrunk in place and its TreeMap key is left stale,
                            // which is harmless because only values are read. For example,
                            // {100000, 500000} minus 207000 becomes {307000, 293000}.
                            lbaWork[0] = lbaWork[0] + rluBse;
                            lbaWork[1] = lbaWork[1] - rluBse;

                            createOlux = true;
                            break;
                        }
                        // Raised when no extent fits the current volume. Earlier volumes of the
                        // same request were placed only in memory, so nothing has been sent to the
                        // device.
                        if (!createOlux) {
                            // 割り当て可能な領域がない
                            throw new ETLException(4069, new Object[] { rluNo });
                        }

                    }
                }
            }

            // RG情報の確認
            List rgInfoList = new Orcaj3CMD_402D(address).getRLUInfoList();

            // Each 402D entry holds the RG number at index 0 and mixingRaidObj at index 10. A
            // value of 1 for the target RG raises 4099, and an RG missing from 402D is only
            // traced.
            boolean tmpRg = false;
            for (int i = 0; i < rgInfoList.size(); i++) {
                List rgInfo = (List) rgInfoList.get(i);

                // The loop stops at the first matching RG, so only one 402D entry is ever checked.
                int rgnoObj = ((Integer) rgInfo.get(0)).intValue();
                int mixingRaidObj = ((Integer) rgInfo.get(10)).intValue();
                if (rgnoObj == a_rgno) {

                    if (1 == mixingRaidObj) {
                        throw new ETLException(4099, new Object[] { rgnoObj });
                    }
                    tmpRg = true;
                    break;
                }
            }

            // A missing 402D entry does not stop creation. It leaves only a trace record.
            if (!tmpRg) {
                TraceTool.addTraceLog(this, methodName, "This RAID Group is not registered in [402D].", TraceTool.TRACE_LEVEL_FUNCTION);
            }

            // ----------------------------------------------
            // Alias設定が既に登録されているかをチェック
            // ----------------------------------------------
            Orcaj3AliasTable aliasTable;
            // The alias table is opened only after every device check has passed, so a rejected
            // request never reads or touches aliases.
            aliasTable = new Orcaj3AliasTable(address, Orcaj3AliasTable.MODE_LOGICAL_VOLUME);

            // aliasの設定
            if (a_aliases == null) {
                // Without user names, the table supplies one default name per size, built with the
                // prefix V. User names are instead checked against existing aliases through
                // checkDuplication.
                a_aliases = aliasTable.createDefaultNames(a_sizes.length, ALIAS_PREFIX);
            } else {
                aliasTable.checkDuplication(a_aliases);
            }

            // ----------------------------------------------
            int[] setVolumeNoArray = new int[a_sizes.length];
            // Both arrays follow request order. Volume numbers are used for naming and output, and
            // SLU numbers for the format command.
            int[] makeSluNoArray = new int[a_sizes.length];
            // Each 8032 request entry is [OLU number, type, encryption, 0, 0, 0, list holding one
            // slot list]. All volumes go into a single request list, so one 8032 call creates them
            // all.
            ArrayList cmd409BReqDataList = new ArrayList();
            for (int i = 0; i < a_sizes.length; i++) {
                ArrayList creSLUinfo = (ArrayList) addLluAreaNoMapList.get(i);

                // 作成要求
                ArrayList slRequestArray = new ArrayList();
                slRequestArray.add(creSLUinfo); // ボリューム情報
                ArrayList cmd409BReqData = new ArrayList();
                // The OLU number from slot 2 identifies the volume in the request, and the same
                // number is later used as the alias key and printed result.
                cmd409BReqData.add(creSLUinfo.get(2)); // OLU番号
                cmd409BReqData.add(Integer.valueOf(luType)); // Type
                cmd409BReqData.add(Integer.valueOf(encryption)); // 暗号化属性
                cmd409BReqData.add(Integer.valueOf(0));
                cmd409BReqData.add(Integer.valueOf(0));
                cmd409BReqData.add(Integer.valueOf(0));
                cmd409BReqData.add(slRequestArray); // ボリューム情報リスト
                cmd409BReqDataList.add(cmd409BReqData);
                // OLU and SLU numbers are unboxed here from slots 2 and 0, which both number
                // searches filled for every index.
                setVolumeNoArray[i] = ((Integer) creSLUinfo.get(2)).intValue();
                makeSluNoArray[i] = ((Integer) creSLUinfo.get(0)).intValue();
            }

            // -----------------------------------------------------------------
            // 本番コマンド１発行（ボリュームセット作成）
            // -----------------------------------------------------------------
            // 構成変更チェック
            Orcaj3CMD_000C.checkConfigurationChange(address);

            // ボリュームセット作成
            new Orcaj3CMD_8032(address, cmd409BReqDataList);

            // -----------------------------------------------------------------
            // 進行中チェック
            // -----------------------------------------------------------------
            Orcaj3CMD_004F.checkProgress(address, 0x8032);

            // -----------------------------------------------------------------
            // 構成更新
            // -----------------------------------------------------------------
            new Orcaj3CMD_00AE(address);

            // -----------------------------------------------------------------
            // フォーマット
            // -----------------------------------------------------------------
            new Orcaj3CMD_809D(address, makeSluNoArray);

            // -----------------------------------------------------------------
            // フォーマット開始チェック
            // -----------------------------------------------------------------
            Orcaj3CMD_409E.checkFormatStarted(address);

            // -----------------------------------------------------------------
            // エイリアス設定
            // -----------------------------------------------------------------
            for (int i = 0; i < setVolumeNoArray.length; i++) {
                // By this point the configuration-change check, the 8032 create, the 0x8032
                // progress check, a 00AE update, the 809D format of the new SLUs and the
                // format-start check have all run. Name i is stored under OLU number i.
                aliasTable.setAlias(setVolumeNoArray[i], a_aliases[i]);
            }
            // Alias changes are written in one commitChange, followed by a second 00AE
            // configuration update.
            aliasTable.commitChange();

            // 構成更新
            new Orcaj3CMD_00AE(address);

            // ロック解除
            Orcaj3Lock.commandUnLock(address, lock);
            // Cleared right after the explicit unlock so that the finally block does not release
            // the same handle again. Result printing happens outside the lock.
            lock = -1;

            // 結果表示
            ArrayList objTable;
            // Printed only when result output was requested. The a_options list includes "-o
            // result" for this.
            if (ParameterParser.isOutputResult()) {

                // A one-column table headed Num lists the created volume numbers.
                ArrayList titleformat = new ArrayList();
                ArrayList titlestring = new ArrayList();
                titleformat.add("%-7s|");
                titlestring.add("Num");

                ArrayList format = new ArrayList();
                ArrayList headerString = new ArrayList();
                ArrayList showString = new ArrayList();
                format.add("%+7s|");
                // The dummy entry follows the same layout as the show methods: a format row, a
                // dummy row, then one row per volume.
                headerString.add("dummy");
                objTable = new ArrayList();
                objTable.add(format);
                objTable.add(headerString);
                for (int i = 0; i < setVolumeNoArray.length; i++) {
                    showString = new ArrayList();
                    // Volume numbers are printed as strings because the data format is %+7s.
                    showString.add(String.valueOf(setVolumeNoArray[i]));
                    objTable.add(showString);
                }

                Table.showRet();
                Table.showTableHeader(titleformat, titlestring);
                Table.showTable(objTable);
                Table.showRet();

            }
        } catch (ETLException objETLEx) {
            // ETLExceptions pass through unchanged. Any other exception, such as a failed cast or
            // index on device data, is wrapped as 9002 with the original exception and this
            // method's name.
            throw objETLEx;
        } catch (Exception objEx) {
            throw new ETLException(9002, new Object[] { objEx, methodName });
        } finally {
            // ロック解除
            if (lock != -1) {
                // Runs on every exit after the lock was taken, including failures partway through
                // the command sequence.
                Orcaj3Lock.commandUnLock(address, lock);
            }
        }
        // The exit trace is written only on normal completion. Exceptions leave without it.
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * ボリュームセットを削除します。
     * 
     * 
     * @throws ETLException
     *         ETLExceptionが発生した場合
     */
    protected void delVolumeSet() throws ETLException {
        String methodName = "delVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Same -1 sentinel pattern as in createVolumeSet. This method never unlocks explicitly and
        // relies only on the finally block.
        int lock = -1;
        try {
            // オプションチェック
            pp.checkOption(d_options);

            // パラメーター存在チェック
            if (!pp.existName(PRM_VOLUME)) {
                // The volume parameter is required. The delete keys also allow a mode key, which
                // this method never reads.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_VOLUME) });
            }

            // パラメーターの整合性チェック
            pp.checkParam(d_keys);

            // 引数取得
            int[] a_volume = pp.getValues(PRM_VOLUME);
            // The set gives constant-time membership tests during the device scan. Repeated
            // numbers in the input collapse into one entry.
            HashSet a_volumeSet = new HashSet();
            for (int i = 0; i < a_volume.length; i++) {
                a_volumeSet.add(Integer.valueOf(a_volume[i]));
            }

            // ロック取得
            lock = Orcaj3Lock.commandLock(address);

            // ボリューム情報取得
            Orcaj3CMD_402C objCmd402C = new Orcaj3CMD_402C(address, 1);
            // Each 402C entry holds the volume number at 0, status at 1, type at 2 and SLU count
            // at 4, followed by that many SLU entries from index 5. Each SLU entry holds its SLU
            // number at 0.
            ArrayList lu402C = objCmd402C.getLUinfoList();

            ArrayList targetVolumes = new ArrayList(); // 対象ＯＬＵが格納されたList
            for (int i = 0; i < a_volume.length; i++) {
                boolean volExist = false;
                // Every requested number must match a volume in 402C, or 4042 is raised for the
                // first one missing, before any session check runs.
                for (int j = 0; j < objCmd402C.getLUCount(); j++) {
                    ArrayList volInfo = (ArrayList) lu402C.get(j);
                    if (a_volume[i] == ((Integer) volInfo.get(0)).intValue()) {
                        // ボリューム番号が見つかった場合
                        targetVolumes.add(volInfo);
                        volExist = true;
                        break;
                    }
                }
                if (volExist == false) {
                    // 指定されたボリューム番号は存在しない
                    throw new ETLException(4042, new Object[] { a_volume[i] });
                }
            }

            // Each session check throws if a listed volume is in use. The first failing check
            // stops the deletion before any SLU is released.
            Orcaj3DISKUtility.checkDataMigrationSession(address, a_volume);
            Orcaj3DISKUtility.checkOPCSession(address, a_volume);
            Orcaj3DISKUtility.checkECSession(address, a_volume);
            Orcaj3DISKUtility.checkRECSession(address, a_volume);

            // 一度に削除するＳＬＵのグループ
            ArrayList sluNo_Groups = new ArrayList();

            // ＳＬＵ情報作成
            ArrayList spartSLUArray = new ArrayList();
            // The first batch is registered before the scan, so the group list always has at least
            // one entry even when every target is SDPV.
            sluNo_Groups.add(spartSLUArray);
            int dltSluNo;
            // Caps how many SLUs one 8033 call may release. A volume's SLUs are never split across
            // batches. For example, with a cap of 4 and volumes of 3 and 2 SLUs, the batches are
            // [3 SLUs] and [2 SLUs].
            int parallelCount = Orcaj3DeviceConfig.getMaxCountDeleteSlu();
            // SDPV volumes are recorded only for the trace and for the all-SDPV test below. Their
            // SLUs are never added to a batch.
            List sdpvList = new ArrayList();

            // Scans in 402C order, not input order, so batches and the 8033 calls follow the
            // device's volume order.
            for (int i = 0; i < lu402C.size(); i++) {
                ArrayList p_volInfo = (ArrayList) lu402C.get(i);
                Integer a_volno = (Integer) p_volInfo.get(0);
                int volallocated = ((Integer) p_volInfo.get(2)).intValue();

                if (a_volumeSet.contains(a_volno)) {
                    // 追加
                    if (TYPE_SDPV == volallocated) {
                        sdpvList.add(a_volno);
                    } else if (TYPE_OLU != volallocated && TYPE_SDV != volallocated) {
                        // 4088 carries the boxed volume number taken from the 402C entry.
                        throw new ETLException(4088, new Object[] { a_volno });
                    } else {
                        int sluNum = ((Integer) p_volInfo.get(4)).intValue();
                        // A subList view over the SLU entries that follow the header fields, sized
                        // by the count at index 4.
                        List sluList = p_volInfo.subList(5, 5 + sluNum);

                        // A new batch is opened when this volume's SLUs would push the current
                        // batch over the cap, so the volume stays whole.
                        if (parallelCount < (spartSLUArray.size() + sluNum)) {
                            spartSLUArray = new ArrayList();
                            sluNo_Groups.add(spartSLUArray);
                        }
                        for (int j = 0; j < sluNum; j++) {
                            // p_volInfo is reused here to hold an SLU entry. Its SLU number at
                            // index 0 joins the current batch.
                            p_volInfo = (ArrayList) sluList.get(j);
                            dltSluNo = ((Integer) p_volInfo.get(0)).intValue();
                            spartSLUArray.add(Integer.valueOf(dltSluNo));
                        }
                    }
                }
            }
            // The trace lists SDPV volume numbers that were skipped for SLU release.
            TraceTool.addTraceLog(this, methodName, "SDPV Volumes=[" + sdpvList + "]", TraceTool.TRACE_LEVEL_FUNCTION);

            // When every requested volume is SDPV, no mapping check or 8033 call runs, and the
            // else branch only traces.
            if (a_volume.length != sdpvList.size()) {

                // The LUN mapping check is given the full input list, including any SDPV volumes,
                // and runs before the first batch is sent.
                Orcaj3DISKUtility.checkLUNMapping(address, a_volume);

                // ＳＬＵグループごとに繰り返しＳＬＵの解除を行う
                for (int i = 0; i < sluNo_Groups.size(); i++) {
                    // Each batch gets its own configuration-change check, 8033 release, 0x8033
                    // progress check and 00AE update. If a later batch fails, earlier batches
                    // remain released.
                    ArrayList p_sluNoArray = (ArrayList) sluNo_Groups.get(i);
                    // 消すＳＬＵ数を設定
                    int[] sluNos = new int[p_sluNoArray.size()];
                    // ＳＬＵ情報を設定
                    for (int j = 0; j < sluNos.length; j++) {
                        // Copies the batch into an int array because the 8033 command takes int
                        // SLU numbers.
                        sluNos[j] = ((Integer) p_sluNoArray.get(j)).intValue();
                    }
                    // 構成変更チェック
                    Orcaj3CMD_000C.checkConfigurationChange(address);

                    // ボリューム削除
                    new Orcaj3CMD_8033(address, sluNos);

                    // -----------------------------------------------------------------
                    // 進行中チェック
                    // -----------------------------------------------------------------
                    Orcaj3CMD_004F.checkProgress(address, 0x8033);

                    // -----------------------------------------------------------------
                    // 構成更新
                    // -----------------------------------------------------------------
                    new Orcaj3CMD_00AE(address);

                }
            } else {
                // Nothing is deleted on this path, but the method still returns normally.
                TraceTool.addTraceLog(this, methodName, "Type of specifiled volume is all SDPV.", TraceTool.TRACE_LEVEL_FUNCTION);
            }
        } catch (ETLException objETLEx) {
            throw objETLEx;
        } catch (Exception objEx) {
            throw new ETLException(9002, new Object[] { objEx, methodName });
        } finally {
            // ロック解除
            if (lock != -1) {
                Orcaj3Lock.commandUnLock(address, lock);
            }
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * ボリュームセットの一覧を表示します。
     * 
     * 
     * @throws ETLException
     *         ETLExceptionが発生した場合
     */
    protected void showVolumeSet() throws ETLException {
        String methodName = "showVolumeSet";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {

            // The list and list-free actions share the same option and key lists, with mode as the
            // only key.
            pp.checkOption(v_options);

            // パラメーターの整合性チェック
            pp.checkParam(v_keys);

            // Mode 1 adds two columns, Virtual Capacity and Copy Protection. Any other mode shows
            // only the nine base columns.
            int mode = getModeForShowAndShowFree();

            // Used only for its getLuTypeString method, which turns the type code into the Type
            // column text.
            Orcaj3DISKUtility diskUtil = new Orcaj3DISKUtility();

            // ＯＬＵ情報を取得
            Orcaj3CMD_402C objCmd402C = new Orcaj3CMD_402C(address);
            // Uses the 402C constructor without the extra argument that delVolumeSet passes.
            ArrayList volInfoList = objCmd402C.getLUinfoList();

            // 項目名
            String tpLuNoTitle;
            String numTitle;
            String aliasTitle;
            String totalCapacityTitle;
            String statusTitle;
            String volumeTypeTitle;
            String sluNoListTitle;
            String rgNoTitle;
            String encryptionTitle;

            // CSV titles drop the padding spaces and the hyphen. Only Total Capacity and
            // Concatenation differ between the two title sets.
            if (ParameterParser.isFormatCSV()) {
                // 出力フォーマットCSVの時は区切り文字以外の空白を消す
                numTitle = "No";
                aliasTitle = "Name";
                totalCapacityTitle = "Total Capacity";
                statusTitle = "Status";
                volumeTypeTitle = "Type";
                sluNoListTitle = "Concatenation";
                rgNoTitle = "RG No";
                encryptionTitle = "Encrypt";
                tpLuNoTitle = "TPP No";
            } else {
                numTitle = "No";
                aliasTitle = "Name";
                totalCapacityTitle = "Total     Capacity";
                statusTitle = "Status";
                volumeTypeTitle = "Type";
                sluNoListTitle = "Concate-nation";
                rgNoTitle = "RG No";
                encryptionTitle = "Encrypt";
                tpLuNoTitle = "TPP No";
            }

            // ヘッダの表示フォーマットの定義
            ArrayList defaultVolumeInfo = new ArrayList();
            // Header formats and title strings are two parallel lists, nine entries each, matched
            // by position.
            defaultVolumeInfo.add("%-7s|"); // ボリューム番号
            defaultVolumeInfo.add("%-13s|"); // ボリューム名
            defaultVolumeInfo.add("%-10s|"); // 総容量
            defaultVolumeInfo.add("%-10s|"); // 状態
            defaultVolumeInfo.add("%-7s|"); // タイプ
            defaultVolumeInfo.add("%-8s|"); // 連結数
            defaultVolumeInfo.add("%-5s|"); // RG NO
            defaultVolumeInfo.add("%-7s|"); // ENCRYPTION
            defaultVolumeInfo.add("%-4s|"); // TppLuNo

            // The extra header entries are kept apart and appended only after toCompatibleRowTable
            // has run on the base columns.
            ArrayList extendedVolumeInfo = new ArrayList();
            ArrayList extendedVolumeString = new ArrayList();
            if (mode == 1) {
                extendedVolumeInfo.add("%-10s|"); // 仮想容量
                extendedVolumeInfo.add("%-10s|"); // コピー保護
                extendedVolumeString.add("Virtual Capacity");
                extendedVolumeString.add("Copy Protection");
            }

            // タイトル名の設定
            ArrayList defaultVolumeString = new ArrayList();
            // Titles must be added in the same order as the header formats above.
            defaultVolumeString.add(numTitle);
            defaultVolumeString.add(aliasTitle);
            defaultVolumeString.add(totalCapacityTitle);
            defaultVolumeString.add(statusTitle);
            defaultVolumeString.add(volumeTypeTitle);
            defaultVolumeString.add(sluNoListTitle);
            defaultVolumeString.add(rgNoTitle);
            defaultVolumeString.add(encryptionTitle);
            defaultVolumeString.add(tpLuNoTitle);

            // 表示データ（先頭２行はデータ部のフォーマットとダミー行）
            ArrayList firstRows = new ArrayList();

            // The data row format, nine entries. The capacity column is %+10d, so that cell must
            // be a number; it is added as a Long.
            ArrayList baseFormat = new ArrayList();
            ArrayList dataArray = new ArrayList();
            // 後から各行に追加する第２部の項目のリスト
            ArrayList englishDataArray = new ArrayList();
            // secondRows mirrors firstRows entry for entry. Index 0 is the extra format, index 1
            // the extra dummy, then one extra-cell list per volume.
            ArrayList secondRows = new ArrayList();
            ArrayList secondFormat = new ArrayList();

            baseFormat.add("%+7s|"); // ボリューム番号
            baseFormat.add("%-13s|"); // ボリューム名
            baseFormat.add("%+10d|"); // ストレージ容量MB単位
            baseFormat.add("%-10s|"); // ステータス
            baseFormat.add("%-7s|"); // ボリュームタイプ
            baseFormat.add("%+8s|"); // 連結数
            baseFormat.add("%-5s|"); // RG No
            baseFormat.add("%-7s|");
            baseFormat.add("%+4s|");
            if (mode == 1) {
                secondFormat.add("%+10s|"); // 仮想容量
                secondFormat.add("%-10s|"); // コピー保護
            }

            // ダミーを追加
            englishDataArray.add("dummy"); // ボリューム番号
            englishDataArray.add("dummy"); // ボリューム名
            englishDataArray.add("dummy"); // ストレージ容量MB単位
            englishDataArray.add("dummy"); // ステータス
            englishDataArray.add("dummy"); // ボリュームタイプ
            englishDataArray.add("dummy"); // 連結数
            englishDataArray.add("dummy"); // RG NO
            englishDataArray.add("dummy"); // Encryption
            englishDataArray.add("dummy"); // TPP No

            // dataArray is the dummy row for the second part and gets two dummy cells only in mode
            // 1. The variable is later reassigned per volume, but this list stays inside
            // secondRows.
            secondRows.add(secondFormat);
            secondRows.add(dataArray);
            if (mode == 1) {
                dataArray.add("dummy"); // ダミー
                dataArray.add("dummy"); // ダミー
            }

            // The first two rows of firstRows are the data format and a nine-cell dummy row,
            // matching the two rows at the top of secondRows.
            firstRows.add(baseFormat);
            firstRows.add(englishDataArray);

            // A local 400A instance, separate from the cached field, is queried for concatenation
            // and encryption support on every row.
            Orcaj3CMD_400A objCMD400A = new Orcaj3CMD_400A(address);

            // ---------------------------------------------------------
            // ボリュームリスト取得(メイン)
            // ---------------------------------------------------------
            Orcaj3AliasTable aliasTable;
            // The alias table supplies the Name column through getAlias for each volume number.
            aliasTable = new Orcaj3AliasTable(address, Orcaj3AliasTable.MODE_LOGICAL_VOLUME);

            // One table row per 402C entry, with no type filter, unlike the free list.
            for (int i = 0; i < volInfoList.size(); i++) {
                ArrayList volInfo = (ArrayList) volInfoList.get(i);
                // The count at index 4 bounds both the capacity sum and the RG list built below.
                Integer aluNumObj = (Integer) volInfo.get(0);
                int aluStatusCode = ((Integer) volInfo.get(1)).intValue();
                int volumeTypeCode = ((Integer) volInfo.get(2)).intValue();
                int rgCountObj = ((Integer) volInfo.get(4)).intValue();
                ArrayList sLUInfo;

                // データ部リストを作成
                dataArray = new ArrayList();
                dataArray.add(String.valueOf(aluNumObj)); // ボリューム番号

                // getAlias is given the plain int volume number.
                dataArray.add(aliasTable.getAlias(aluNumObj.intValue())); // ボリューム名

                // 総容量（ＳＬＵの合算）
                long aluSizeVar = 0;
                // Capacity is the sum of each SLU's block count at index 4, divided by 2048 into
                // MB with truncation. For example, 204800 + 102400 blocks gives 150.
                for (int j = 0; j < rgCountObj; j++) {
                    sLUInfo = (ArrayList) volInfo.get(5 + j);
                    long sluSizeObj = ((Long) sLUInfo.get(4)).longValue();
                    aluSizeVar += sluSizeObj;
                }
                // Boxed as Long to satisfy the %+10d data format.
                dataArray.add(Long.valueOf(aluSizeVar / 2048L)); // 総容量

                // 状態
                dataArray.add(Orcaj3StatusUtility.getOLUStatusString(aluStatusCode & 0xFF));

                // ボリュームタイプ
                dataArray.add(diskUtil.getLuTypeString(volumeTypeCode));

                // 連結数
                int sluCountObj = ((Integer) volInfo.get(4)).intValue();
                // The count is shown only when the device supports concatenation and the volume
                // has more than one SLU. A single-SLU volume shows a dash.
                if (objCMD400A.isSupportSluConcate() == true && sluCountObj > 1) {
                    dataArray.add(String.valueOf(sluCountObj)); // SLU数
                } else {
                    // CSV対応
                    if (ParameterParser.isFormatCSV() == false) {
                        // The dash is padded to eight characters, the width of the %+8s column, so
                        // it stays left-aligned in table output.
                        dataArray.add("-       ");
                    } else {
                        dataArray.add("-");
                    }
                }

                // RG番号の獲得
                String orgSluNo = "";
                // RG numbers come from index 3 of each SLU entry. The TreeSet sorts them and drops
                // duplicates, so SLUs on RGs 5, 2 and 5 give "2,5".
                TreeSet sortSluSet = new TreeSet(); // ソートするためTreeSetに入れる
                List subsetSluTemp = volInfo.subList(5, 5 + sluCountObj);
                for (int j = 0; j < sluCountObj; j++) {
                    sortSluSet.add(((ArrayList) subsetSluTemp.get(j)).get(3));
                }
                // The TreeSet is copied into an Integer array so it can be joined in sorted order.
                Integer[] sluNoArray0 = (Integer[]) sortSluSet.toArray(new Integer[0]);
                for (int m = 0; m < sluNoArray0.length; m++) {
                    orgSluNo = orgSluNo + "," + String.valueOf(sluNoArray0[m]);
                }
                String sluNoList;
                if (sluNoArray0.length == 0) {
                    sluNoList = "Unknown";
                } else {
                    // substring(1) drops the leading comma that the join loop adds before every
                    // number.
                    sluNoList = orgSluNo.substring(1);
                }
                dataArray.add(sluNoList);

                // 暗号化
                if (objCMD400A.isSupportEncryptionSecond()) {

                    // Index 21 selects the case and index 22 refines case 1: state 0 shows "-",
                    // state 1 shows "Yes" only when the flag is 0, and any other state shows
                    // "Unknown".
                    int encryptionConvTaskState = ((Integer) volInfo.get(21)).intValue();
                    int encryptConvingFlg = ((Integer) volInfo.get(22)).intValue();

                    switch (encryptionConvTaskState) {

                    case 0:
                        dataArray.add("-");
                        break;
                    case 1:
                        if (encryptConvingFlg == 0) {
                            dataArray.add("Yes");
                        } else {
                            dataArray.add("-");
                        }
                        break;
                    default:
                        dataArray.add("Unknown");
                        break;
                    }
                } else {
                    dataArray.add("-");
                }

                // TPP No は表示しない
                dataArray.add("");

                // Each firstRows.add is paired with one secondRows.add below. The merge loop relies on
                // both lists having equal sizes.
                firstRows.add(dataArray);

                // 第２部のデータを作成
                englishDataArray = new ArrayList();
                // In modes other than 1 the extra list stays empty, so the merge below adds
                // nothing to this row.
                if (mode == 1) {

                    // Only SDV volumes get a virtual capacity. Every other type shows a dash.
                    if (TYPE_SDV == volumeTypeCode) {
                        // 仮想容量(各ＳＬＵの論理LBAの合算)
                        long pvAllSize = 0;

                        // Sends one 00F4 command per SLU of the volume and sums the logical LBA
                        // counts, so a volume with many SLUs costs that many device calls.
                        for (int j = 0; j < rgCountObj; j++) {
                            sLUInfo = (ArrayList) volInfo.get(5 + j);

                            // A new demander is built for each SLU and carries only the SLU number
                            // from index 0.
                            CMD_00F4Demander cmd00F4Demander = new Orcaj3CMD_00F4Demander();
                            cmd00F4Demander.setSluNo((Integer) sLUInfo.get(0));
                            pvAllSize += new Orcaj3CMD_00F4(address, cmd00F4Demander).getIOPCVolumeInfo()
                                    .getLogicalLBA();
                        }
                        // Converted to MB with truncating division by 2048, like the total
                        // capacity.
                        englishDataArray.add(String.valueOf(Long.valueOf(pvAllSize / 2048L))); // 仮想容量
                    } else {
                        // CSV対応
                        if (ParameterParser.isFormatCSV() == false) {
                            // The dash is padded to ten characters, the width of the %+10s
                            // virtual-capacity column.
                            englishDataArray.add("-         ");
                        } else {
                            englishDataArray.add("-");
                        }
                    }
                    // Copy Protection always shows a dash in this listing.
                    englishDataArray.add("-"); // コピー保護
                }

                // 第２部をセット
                secondRows.add(englishDataArray);
            }

            // アライン調整
            if (ParameterParser.isFormatCSV()) {
                // Runs on the header formats, titles and first-part rows only, before the extra
                // columns are appended, and passes the TPP No title string.
                StxUtility.toCompatibleRowTable(defaultVolumeInfo, defaultVolumeString, firstRows, 1003000,
                        tpLuNoTitle);
            } else {
                StxUtility.toCompatibleRowTable(defaultVolumeInfo, defaultVolumeString, firstRows, 1003000,
                        tpLuNoTitle);
            }

            // モード別のパラメーター設定
            defaultVolumeInfo.addAll(extendedVolumeInfo);
            // The extra header format and title lists are appended only now, after the alignment
            // step.
            defaultVolumeString.addAll(extendedVolumeString);
            // Row j of firstRows gains the cells of row j of secondRows: formats onto formats,
            // dummy onto dummy, then each volume's extra cells.
            for (int j = 0; j < firstRows.size(); j++) {
                List rows = (List) firstRows.get(j);
                rows.addAll((List) secondRows.get(j)); // 第２部の項目を各行に追加
            }

            // 表示
            Table.showRet();
            // Table output is a blank line, the title, the header built from the two header lists,
            // the rows, and a closing blank line.
            Table.showTitle("Volume Set List");
            Table.showTableHeader(defaultVolumeInfo, defaultVolumeString);
            Table.showTable(firstRows);
            Table.showRet();

        } catch (ETLException objETLEx) {
            // Same error policy as the other actions; this method holds no lock, so there is no
            // finally block.
            throw objETLEx;
        } catch (Exception objEx) {
            throw new ETLException(9002, new Object[] { objEx, methodName });
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 未使用のボリュームセットの一覧を表示します。
     * 
     * 
     * @throws ETLException
     *         ETLExceptionが発生した場合
     */
    protected void showVolumeSetFree() throws ETLException {
        String methodName = "showVolumeSetFree";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {

            // Uses its own option and key lists, whose entries are the same as those of the full
            // listing.
            pp.checkOption(v_free_options);

            // パラメーターの整合性チェック
            pp.checkParam(v_free_keys);

            // The same mode rule as the full listing applies.
            int mode = getModeForShowAndShowFree();

            Orcaj3DISKUtility diskUtil = new Orcaj3DISKUtility();

            // ＯＬＵ情報を取得
            Orcaj3CMD_402C objCmd402C = new Orcaj3CMD_402C(address);
            ArrayList volInfoList = objCmd402C.getLUinfoList();

            // ---------------------------------------------------------
            // モード0x80のアフィニティグループに属するＯＬＵ番号を収集
            // ---------------------------------------------------------
            ArrayList nasOLUList = new ArrayList();
            // Each affinity group entry holds its mode at index 1 and an int array of OLU numbers
            // at index 5. Only groups whose mode is 0x80 add numbers to the exclusion list.
            Orcaj3CMD_4036 affinityCMD = new Orcaj3CMD_4036(address);
            int affinityGroupCount;
            // Only the size of the group list is used; each group's data is then fetched by index
            // through getAffinityGroup.
            affinityGroupCount = affinityCMD.getAffinityGroupList().size();
            for (int i = 0; i < affinityGroupCount; i++) {
                ArrayList affinityGroupAreaInfo = affinityCMD.getAffinityGroup(i);
                if (((Integer) affinityGroupAreaInfo.get(1)).intValue() == 0x80) {

                    int[] oluNoList = (int[]) affinityGroupAreaInfo.get(5);
                    for (int index = 0; index < oluNoList.length; index++) {
                        // Boxed so that contains, which compares with equals, can later match the
                        // Integer volume numbers read from 402C.
                        Integer oluNoListElement = new Integer(oluNoList[index]);

                        if ((oluNoList[index] != 65535)) {
                            // ＯＬＵ番号
                            if (nasOLUList.contains(oluNoListElement) != true) {
                                // contains keeps the exclusion list free of duplicates when an OLU
                                // number appears in several groups.
                                nasOLUList.add(oluNoListElement);
                            }
                        }
                    }
                }
            }

            // 項目名
            String tpLuNoTitle;
            String numTitle;
            String aliasTitle;
            String totalCapacityTitle;
            String statusTitle;
            String volumeTypeTitle;
            String sluNoListTitle;
            String rgNoTitle;
            String encryptionTitle;

            // Title text is the same as in showVolumeSet. CSV output removes the padding spaces
            // and the hyphen.
            if (ParameterParser.isFormatCSV()) {
                // 出力フォーマットCSVの時は区切り文字以外の空白を消す
                numTitle = "No";
                aliasTitle = "Name";
                totalCapacityTitle = "Total Capacity";
                statusTitle = "Status";
                volumeTypeTitle = "Type";
                sluNoListTitle = "Concatenation";
                rgNoTitle = "RG No";
                encryptionTitle = "Encrypt";
                tpLuNoTitle = "TPP No";
            } else {
                numTitle = "No";
                aliasTitle = "Name";
                totalCapacityTitle = "Total     Capacity";
                statusTitle = "Status";
                volumeTypeTitle = "Type";
                sluNoListTitle = "Concate-nation";
                rgNoTitle = "RG No";
                encryptionTitle = "Encrypt";
                tpLuNoTitle = "TPP No";
            }

            // ヘッダの表示フォーマットの定義
            ArrayList defaultVolumeInfo = new ArrayList();
            // Nine header formats matching the nine titles by position.
            defaultVolumeInfo.add("%-7s|"); // ボリューム番号
            defaultVolumeInfo.add("%-13s|"); // ボリューム名
            defaultVolumeInfo.add("%-10s|"); // 総容量
            defaultVolumeInfo.add("%-10s|"); // 状態
            defaultVolumeInfo.add("%-7s|"); // タイプ
            defaultVolumeInfo.add("%-8s|"); // 連結数
            defaultVolumeInfo.add("%-5s|"); // RG NO
            defaultVolumeInfo.add("%-7s|"); // ENCRYPTION
            defaultVolumeInfo.add("%-4s|"); // TppLuNo

            ArrayList extendedVolumeInfo = new ArrayList();
            ArrayList extendedVolumeString = new ArrayList();
            // In mode 1, two extra columns are kept aside and appended after alignment.
            if (mode == 1) {
                extendedVolumeInfo.add("%-10s|"); // 仮想容量
                extendedVolumeInfo.add("%-10s|"); // コピー保護
                extendedVolumeString.add("Virtual Capacity");
                extendedVolumeString.add("Copy Protection");
            }

            // タイトル名の設定
            ArrayList defaultVolumeString = new ArrayList();
            defaultVolumeString.add(numTitle);
            defaultVolumeString.add(aliasTitle);
            defaultVolumeString.add(totalCapacityTitle);
            defaultVolumeString.add(statusTitle);
            defaultVolumeString.add(volumeTypeTitle);
            defaultVolumeString.add(sluNoListTitle);
            defaultVolumeString.add(rgNoTitle);
            defaultVolumeString.add(encryptionTitle);
            defaultVolumeString.add(tpLuNoTitle);

            // 表示データ（先頭２行はデータ部のフォーマットとダミー行）
            ArrayList firstRows = new ArrayList();

            // Capacity remains the only numeric cell, formatted with %+10d.
            ArrayList baseFormat = new ArrayList();
            ArrayList dataArray = new ArrayList();
            // 後から各行に追加する第２部の項目のリスト
            ArrayList englishDataArray = new ArrayList();
            ArrayList secondRows = new ArrayList();
            ArrayList secondFormat = new ArrayList();

            baseFormat.add("%+7s|"); // ボリューム番号
            baseFormat.add("%-13s|"); // ボリューム名
            baseFormat.add("%+10d|"); // ストレージ容量MB単位
            baseFormat.add("%-10s|"); // ステータス
            baseFormat.add("%-7s|"); // ボリュームタイプ
            baseFormat.add("%+8s|"); // 連結数
            baseFormat.add("%-5s|"); // RG No
            baseFormat.add("%-7s|");
            baseFormat.add("%+4s|");
            if (mode == 1) {
                secondFormat.add("%+10s|"); // 仮想容量
                secondFormat.add("%-10s|"); // コピー保護
            }

            // ダミーを追加
            englishDataArray.add("dummy"); // ボリューム番号
            englishDataArray.add("dummy"); // ボリューム名
            englishDataArray.add("dummy"); // ストレージ容量MB単位
            englishDataArray.add("dummy"); // ステータス
            englishDataArray.add("dummy"); // ボリュームタイプ
            englishDataArray.add("dummy"); // 連結数
            englishDataArray.add("dummy"); // RG NO
            englishDataArray.add("dummy"); // Encryption
            englishDataArray.add("dummy"); // TPP No

            // The second-part lists start with a format row and a dummy row, so their indices line
            // up with firstRows.
            secondRows.add(secondFormat);
            secondRows.add(dataArray);
            if (mode == 1) {
                dataArray.add("dummy"); // ダミー
                dataArray.add("dummy"); // ダミー
            }

            firstRows.add(baseFormat);
            firstRows.add(englishDataArray);

            // A local 400A instance is used for the per-row support checks.
            Orcaj3CMD_400A objCMD400A = new Orcaj3CMD_400A(address);

            // ---------------------------------------------------------
            // ボリュームリスト取得(メイン)
            // ---------------------------------------------------------
            Orcaj3AliasTable aliasTable;
            // Names are looked up per volume through this alias table.
            aliasTable = new Orcaj3AliasTable(address, Orcaj3AliasTable.MODE_LOGICAL_VOLUME);

            // Every 402C entry is scanned, but only those passing the filter below produce rows.
            for (int i = 0; i < volInfoList.size(); i++) {
                ArrayList volInfo = (ArrayList) volInfoList.get(i);
                Integer aluNumObj = (Integer) volInfo.get(0);
                int aluStatusCode = ((Integer) volInfo.get(1)).intValue();
                int volumeTypeCode = ((Integer) volInfo.get(2)).intValue();
                int rgCountObj = ((Integer) volInfo.get(4)).intValue();
                // Only OLU and SDV volumes whose numbers are not in the 0x80 group list are
                // listed. SDPV volumes and every other type are always left out.
                ArrayList sLUInfo;

                // OLU/SDVのうち、上記グループに属さないものだけを表示
                if ((volumeTypeCode == TYPE_OLU || volumeTypeCode == TYPE_SDV)
                        && nasOLUList.contains(aluNumObj) != true) {

                    // ++++++++++++++++++++++++
                    // << 表示項目の設定 >>
                    // ++++++++++++++++++++++++
                    // データ部リストを作成
                    dataArray = new ArrayList();
                    // ボリューム番号
                    dataArray.add(String.valueOf(aluNumObj));

                    // ボリューム名
                    dataArray.add(aliasTable.getAlias(aluNumObj.intValue()));

                    // 総容量
                    long aluSizeVar = 0;
                    // Capacity is the summed SLU block counts, as in the full listing.
                    for (int j = 0; j < rgCountObj; j++) {
                        sLUInfo = (ArrayList) volInfo.get(5 + j);
                        long sluSizeObj = ((Long) sLUInfo.get(4)).longValue();
                        aluSizeVar += sluSizeObj;
                    }
                    // Division by 2048 turns blocks into MB with truncation, for example 307200
                    // blocks into 150.
                    dataArray.add(Long.valueOf(aluSizeVar / 2048L)); // 総容量

                    // 状態
                    dataArray.add(Orcaj3StatusUtility.getOLUStatusString(aluStatusCode & 0xFF));

                    // ボリュームタイプ
                    dataArray.add(diskUtil.getLuTypeString(volumeTypeCode));

                    // 連結数
                    int sluCountObj = ((Integer) volInfo.get(4)).intValue();
                    // A dash replaces the count unless the device supports concatenation and the
                    // volume has more than one SLU.
                    if (objCMD400A.isSupportSluConcate() == true && sluCountObj > 1) {
                        dataArray.add(String.valueOf(sluCountObj)); // SLU数
                    } else {
                        // CSV対応
                        if (ParameterParser.isFormatCSV() == false) {
                            // Padded to eight characters to fill the %+8s column in table output.
                            dataArray.add("-       ");
                        } else {
                            dataArray.add("-");
                        }
                    }

                    // RG番号の獲得
                    String orgSluNo = "";
                    // Sorted, duplicate-free RG numbers from index 3 of each SLU entry.
                    TreeSet sortSluSet = new TreeSet(); // ソートするためTreeSetに入れる

                    // The view covers exactly the SLU entries that follow the header fields.
                    List subsetSluTemp = volInfo.subList(5, 5 + sluCountObj);
                    for (int j = 0; j < sluCountObj; j++) {
                        sortSluSet.add(((ArrayList) subsetSluTemp.get(j)).get(3));
                    }
                    // Converted to an Integer array so the numbers can be joined in ascending
                    // order.
                    Integer[] sluNoArray0 = (Integer[]) sortSluSet.toArray(new Integer[0]);
                    for (int m = 0; m < sluNoArray0.length; m++) {
                        orgSluNo = orgSluNo + "," + String.valueOf(sluNoArray0[m]);
                    }
                    String sluNoList;
                    if (sluNoArray0.length == 0) {
                        sluNoList = "Unknown";
                    } else {
                        // Removes the leading comma; an empty set shows "Unknown" instead.
                        sluNoList = orgSluNo.substring(1);
                    }
                    dataArray.add(sluNoList);

                    // 暗号化
                    if (objCMD400A.isSupportEncryptionSecond()) {

                        // Same mapping as the full listing: state 0 gives "-", state 1 gives "Yes"
                        // or "-" by the flag, and other states give "Unknown".
                        int encryptionConvTaskState = ((Integer) volInfo.get(21)).intValue();
                        int encryptConvingFlg = ((Integer) volInfo.get(22)).intValue();

                        switch (encryptionConvTaskState) {

                        case 0:
                            dataArray.add("-");
                            break;
                        case 1:
                            if (encryptConvingFlg == 0) {
                                dataArray.add("Yes");
                            } else {
                                dataArray.add("-");
                            }
                            break;
                        default:
                            dataArray.add("Unknown");
                            break;
                        }
                    } else {
                        dataArray.add("-");
                    }

                    // TPP No は表示しない
                    dataArray.add("");

                    // firstRows and secondRows grow only inside this branch, so their sizes stay
                    // equal.
                    firstRows.add(dataArray);

                    // 第２部のデータを作成
                    englishDataArray = new ArrayList();
                    // Extra cells are built only in mode 1. Otherwise an empty list keeps the row
                    // counts matched.
                    if (mode == 1) {

                        if (TYPE_SDV == volumeTypeCode) {
                            // 仮想容量(各ＳＬＵの論理LBAの合算)
                            long pvAllSize = 0;

                            // One 00F4 query per SLU; the logical LBA counts are summed for the
                            // virtual capacity.
                            for (int j = 0; j < rgCountObj; j++) {
                                sLUInfo = (ArrayList) volInfo.get(5 + j);

                                // The demander carries only the SLU number from index 0 of the SLU
                                // entry.
                                CMD_00F4Demander cmd00F4Demander = new Orcaj3CMD_00F4Demander();
                                cmd00F4Demander.setSluNo((Integer) sLUInfo.get(0));
                                pvAllSize += new Orcaj3CMD_00F4(address, cmd00F4Demander).getIOPCVolumeInfo()
                                        .getLogicalLBA();
                            }
                            // The summed logical LBA count becomes MB by truncating division by
                            // 2048.
                            englishDataArray.add(String.valueOf(Long.valueOf(pvAllSize / 2048L))); // 仮想容量
                        } else {
                            // CSV対応
                            if (ParameterParser.isFormatCSV() == false) {
                                // Padded to the ten-character virtual-capacity column width.
                                englishDataArray.add("-         ");
                            } else {
                                englishDataArray.add("-");
                            }
                        }
                        englishDataArray.add("-"); // コピー保護
                    }

                    // 第２部をセット
                    secondRows.add(englishDataArray);
                }

            }

            // アライン調整
            if (ParameterParser.isFormatCSV()) {
                // Aligns only the base columns and rows, before the extra columns are merged in.
                StxUtility.toCompatibleRowTable(defaultVolumeInfo, defaultVolumeString, firstRows, 1003000,
                        tpLuNoTitle);
            } else {
                StxUtility.toCompatibleRowTable(defaultVolumeInfo, defaultVolumeString, firstRows, 1003000,
                        tpLuNoTitle);
            }

            // モード別のパラメーター設定
            defaultVolumeInfo.addAll(extendedVolumeInfo);
            defaultVolumeString.addAll(extendedVolumeString);
            // Appends each row's extra cells by index, which works because both lists gained a row
            // for the same volumes.
            for (int j = 0; j < firstRows.size(); j++) {
                List rows = (List) firstRows.get(j);
                rows.addAll((List) secondRows.get(j)); // 第２部の項目を各行に追加
            }

            // 表示
            Table.showRet();
            // Printed with the same layout as the full listing, under its own title.
            Table.showTitle("Free Volume Set List");
            Table.showTableHeader(defaultVolumeInfo, defaultVolumeString);
            Table.showTable(firstRows);
            Table.showRet();

        } catch (ETLException objETLEx) {
            throw objETLEx;
        } catch (Exception objEx) {
            throw new ETLException(9002, new Object[] { objEx, methodName });
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 容量が最小・最大容量の範囲内かを調べる。
     * 
     * @param in_iSize
     *        容量
     * @return boolean
     * @throws ETLException 
     */
    // 範囲チェック
    private boolean isSizeValidity(int in_iSize) throws ETLException {
        // Logs the size on entry and the boolean result on exit.
        String methodName = "isSizeValidity";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { in_iSize }, TraceTool.TRACE_LEVEL_FUNCTION);

        // 最小・最大容量取得
        int iMaxSize = Orcaj3DeviceConfig.getMaxSizeLun();
        // Both bounds are inclusive and in MB, like the size parameter. For example, with bounds
        // 10 and 100, the sizes 10 and 100 pass and 9 and 101 fail.
        int iMinSize = Orcaj3DeviceConfig.getMinSizeLun();
        // 容量が範囲内か調べる
        if (in_iSize >= iMinSize && in_iSize <= iMaxSize) {
            TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
            return true;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return false;
    }

    /**
     * ボリュームのフォーマット処理
     * 
     * @throws ETLException
     *         全体を括るもの
     */
    protected void formatVolume() throws ETLException {
        String methodName = "formatVolume";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Every requested volume is checked first and failures are collected in four lists. Only
        // the first entry of the first non-empty list is reported, in the order status, type,
        // encryption, RG bit.
        ArrayList statusErrDiskList = new ArrayList();
        ArrayList typeErrDiskList = new ArrayList();
        ArrayList encryptionErrDiskList = new ArrayList();
        ArrayList invalidSdpvErrDiskList = new ArrayList();

        // Same -1 sentinel as the other changing actions; the normal path unlocks explicitly and
        // clears it.
        int cmdLock = -1;
        try {

            pp.checkOption(s_format_options);
            // パラメーター存在チェック
            if (!pp.existName(PRM_VOLUME)) {
                // The volume parameter is required and is the only key the format action allows.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_VOLUME) });
            }
            // パラメーターの整合性チェック
            pp.checkParam(s_format_keys);

            // 引数取得
            int[] volList = pp.getValues(PRM_VOLUME);

            // -----------------------------------------------------------------
            // コマンドロック
            // -----------------------------------------------------------------
            cmdLock = Orcaj3Lock.commandLock(address);

            // ＯＬＵ情報を取得
            Orcaj3CMD_402C objCmd402C = new Orcaj3CMD_402C(address);
            // Volume data is read after the lock is taken, so the checks see a state no other
            // locked command can change meanwhile.
            ArrayList lu402C = objCmd402C.getLUinfoList();

            // 引数のＯＬＵの情報を抜粋
            ArrayList inParam = new ArrayList();
            // inParam is built in input order, one entry per requested number, so inParam index i
            // matches volList index i in the checks below.
            for (int i = 0; i < volList.length; i++) {
                boolean volExist = false;
                for (int j = 0; j < objCmd402C.getLUCount(); j++) {
                    ArrayList volInfo = (ArrayList) lu402C.get(j);
                    if (volList[i] == ((Integer) volInfo.get(0)).intValue()) {
                        // ボリューム番号が見つかった場合
                        inParam.add(volInfo);
                        volExist = true;
                        break;
                    }
                }
                if (volExist == false) {
                    // 指定されたボリューム番号は存在しない
                    throw new ETLException(4042, new Object[] { volList[i] });
                }
            }
            // The full 402C list is not needed after the targets are picked out, so the reference
            // is dropped.
            lu402C = null;

            // RLUエリア情報を取得
            Orcaj3CMD_402E objCmd402E = new Orcaj3CMD_402E(address);
            // RG area data serves two purposes: the RG status-bit check and start-RLBA ordering in
            // getSluList.
            ArrayList areaInfoList = objCmd402E.getRLUAreaInfoList();
            // The command object is dropped once its list has been taken.
            objCmd402E = null;

            // A local 400A instance, not the cached field, decides whether encryption data is
            // fetched and checked.
            Orcaj3CMD_400A objCmd400A = new Orcaj3CMD_400A(address);

            // 暗号化サポートチェック
            ArrayList encrySLUInfoList = null;
            // 413A is queried only when the device supports the feature. Otherwise the list stays
            // null, and the check that reads it is skipped by the same condition.
            if (objCmd400A.isSupportEncryptionSecond()) {
                Orcaj3CMD_413A cmd413A = new Orcaj3CMD_413A(address);
                encrySLUInfoList = cmd413A.getSluInfoList();
                cmd413A = null;
            }

            // 本コマンド実行前の事前チェック
            for (int i = 0; i < inParam.size(); i++) {
                // Each check below adds to its own error list instead of throwing, so every volume
                // is examined before any error is raised.
                ArrayList info402C = (ArrayList) inParam.get(i);

                // ステータスチェック
                if (!isValidFormatStatus(info402C)) {
                    // ステータスの情報とOLU番号を記録しておく
                    String status = getLuStatus(info402C);

                    // The pair of volume number and status text becomes the argument array of
                    // error 4091.
                    statusErrDiskList.add(new Object[] { Integer.valueOf(volList[i]), status });
                }

                // タイプチェック
                if (!isValidFormatType(info402C)) {
                    // OLU番号を記録しておく
                    typeErrDiskList.add(Integer.valueOf(volList[i]));
                }

                // 指定したＯＬＵを構成するＳＬＵについて、RG番号の収集と暗号変換中のチェック
                int sluCount = ((Integer) info402C.get(4)).intValue();
                // Collects the distinct RG numbers, index 3 of each SLU entry, holding this
                // volume's SLUs.
                HashSet addResultSet = new HashSet();
                List subSet = info402C.subList(5, 5 + sluCount);

                for (int j = 0; j < sluCount; j++) {
                    // The SLU number at index 0 is matched against the 413A list.
                    Integer sluNo = (Integer) ((ArrayList) subSet.get(j)).get(0);
                    addResultSet.add(((ArrayList) subSet.get(j)).get(3));
                    // サポートチェック
                    if (objCmd400A.isSupportEncryptionSecond()) {

                        // A volume is added once for each of its converting SLUs, so it may appear
                        // more than once. Only the first entry is ever reported.
                        if (isConvertEncryptionOperateSLU(encrySLUInfoList, sluNo)) {

                            // 暗号変換中のＳＬＵがある場合はフォーマットしない
                            encryptionErrDiskList.add(Integer.valueOf(volList[i]));
                        }
                    }
                }

                // RG状態の0x0200ビットが立っている場合はエラー
                for (int j = 0; j < areaInfoList.size(); j++) {
                    // Scans every RG and tests the 0x0200 status bit only on the RGs that hold
                    // this volume's SLUs.
                    ArrayList areaInfo = (ArrayList) areaInfoList.get(j);
                    if (addResultSet.contains(((Integer) areaInfo.get(0)))) {

                        int rgStatus = ((Integer) areaInfo.get(1)).intValue();
                        if ((rgStatus & 0x0200) == 0x0200) {
                            invalidSdpvErrDiskList.add(Integer.valueOf(volList[i]));
                        }
                    }
                }
            }

            if (statusErrDiskList.size() > 0) {
                // The stored Object array is already [volume number, status text] and is passed as
                // the message arguments.
                throw new ETLException(4091, (Object[]) statusErrDiskList.get(0));
            }

            if (typeErrDiskList.size() > 0) {
                throw new ETLException(4043, new Object[] { (Integer) typeErrDiskList.get(0) });
            }

            if (encryptionErrDiskList.size() > 0) {

                throw new ETLException(4122,
                        new Object[] { (Integer) encryptionErrDiskList.get(0) });
            }

            if (invalidSdpvErrDiskList.size() > 0) {
                throw new ETLException(4095,
                        new Object[] { (Integer) invalidSdpvErrDiskList.get(0) });
            }

            // Session checks run only after all state checks pass, and any one of them stops the
            // format before a command is sent.
            Orcaj3DISKUtility.checkDataMigrationSession(address, volList);
            Orcaj3DISKUtility.checkOPCSession(address, volList);
            Orcaj3DISKUtility.checkECSession(address, volList);
            Orcaj3DISKUtility.checkRECSession(address, volList);
            
            // 開始RLBA順に並べたＳＬＵのリスト
            int[] sluNoArray = getSluList(areaInfoList, inParam);

            // フォーマット
            // 本番コマンド１発行(809D)
            Orcaj3CMD_000C.checkConfigurationChange(address);
            // One 809D call formats the SLUs of every requested volume in ascending start RLBA
            // order. Unlike creation, no progress check or 00AE update follows; only the
            // format-start check does.
            new Orcaj3CMD_809D(address, sluNoArray);

            // フォーマット開始確認
            Orcaj3CMD_409E.checkFormatStarted(address);

            // Released explicitly on success and cleared, so the finally block skips a second
            // release.
            Orcaj3Lock.commandUnLock(address, cmdLock);
            cmdLock = -1;

        } catch (ETLException objETLEx) {
            // ETLExceptions pass through; other exceptions become 9002 with the method name.
            throw objETLEx;
        } catch (Exception objEx) {
            throw new ETLException(9002, new Object[] { objEx, methodName });
        } finally {
            // ロック解除
            if (cmdLock != -1) {
                Orcaj3Lock.commandUnLock(address, cmdLock);
            }
        }
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * TPP拡張アラーム設定
     * 
     * @throws ETLException
     *         ETLException
     */
    protected void setTpAlarm() throws ETLException {
        // Always throws 4114 with the function and action text, so this action is refused for
        // every input.
        throw new ETLException(4114, new Object[] { pp.getETLParameter().getFunctionAndAction() });
    }

    /**
     * PVの実消費領域拡張の実行
     * 
     * @throws ETLException
     *         ETLException
     */
    protected void expandTpVolume() throws ETLException {
        // Always refused with 4114, the same as the alarm setting.
        throw new ETLException(4114, new Object[] { pp.getETLParameter().getFunctionAndAction() });
    }

    /**
     * フォーマットでステータスが問題無いかを検査
     * 
     * @param inParam
     *        対象のOLUの情報(コマンド402C)
     * @return boolean
     *         true:正常、false：異常
     */
    private boolean isValidFormatStatus(ArrayList inParam) {
        // Reads only the status at index 1 of a 402C entry.
        String methodName = "isValidFormatStatus";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { inParam }, TraceTool.TRACE_LEVEL_FUNCTION);

        // OLUステータスの下位８ビットが 0x00／0x08 以外の場合、フォーマットＮＧ
        int luStatusInfo = ((Integer) inParam.get(1)).intValue();
        // Only the low byte is compared, so upper bits do not matter. For example, 0x0108 has low
        // byte 0x08 and passes, while 0x0006 fails.
        switch (luStatusInfo & 0xFF) {

        case 0x00:
        case 0x08:
            break;
        default:
            // 上記のステータス以外がある場合はフォーマットをしない
            TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;

        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * フォーマット対象OLUタイプ検査 true:フォーマット対象OLUタイプ false:フォーマット対象以外OLUタイプ
     * 
     * @param inParam
     *        対象のOLUの情報(コマンド402C)
     * @return boolean
     */
    private boolean isValidFormatType(ArrayList inParam) {
        String methodName = "isValidFormatType";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { inParam }, TraceTool.TRACE_LEVEL_FUNCTION);

        int luTypeInfo = ((Integer) inParam.get(2)).intValue();
        // The type at index 2 must be OLU, SDV or SDPV. Any other code fails the format check.
        switch (luTypeInfo) {
        case TYPE_OLU:
        case TYPE_SDV:
        case TYPE_SDPV:
            break;
        default:
            TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * 指定したＳＬＵが変換処理中のＳＬＵかを判別する関数
     * 
     * @param sluStatusInfo
     *        指定したＳＬＵ暗号変換ステータス情報
     * @param sluNo
     *        想定するＳＬＵ番号
     * @return boolean
     *         true:変換処理中、false:変換処理中ではない
     */
    protected boolean isConvertEncryptionOperateSLU(ArrayList sluStatusInfo, Integer sluNo) {
        String methodName = "isConvertEncryptionOperateSLU";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { sluStatusInfo, sluNo }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Linear search by SLU number. The list must not be null, so callers call this only when
        // encryption support was confirmed and the 413A list fetched.
        for (int i = 0; i < sluStatusInfo.size(); i++) {

            // SLU番号が一致するエントリを探す
            ArrayList sluInfo = (ArrayList) sluStatusInfo.get(i);
            // Compares with equals, so the boxed SLU number matches the Integer at index 0 by
            // value.
            if (sluNo.equals(sluInfo.get(0))) {
                // 暗号化ステータス != 0ならば、変換処理中
                int encryptionStat = ((Integer) sluInfo.get(2)).intValue();
                if (encryptionStat != 0) {
                    TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
                    return true;
                }
                // Stops at the first matching entry even when its index 2 value is 0, so a later
                // duplicate entry is never examined.
                break;

            }
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return false;
    }

    /**
     * フォーマットＳＬＵの生成関数
     * フォーマット対象のＳＬＵを開始ＲＬＢＡの小さい順に並べる
     * 
     * @param areaInfoList
     *        各ＲＧ情報
     * @param inParam
     *        フォーマット対象ＯＬＵ
     * @return int[]
     *         生成したＳＬＵ番号
     */
    private int[] getSluList(ArrayList areaInfoList, ArrayList inParam) {

        String methodName = "getSluList";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { areaInfoList, inParam }, TraceTool.TRACE_LEVEL_FUNCTION);

        // フォーマットＯＬＵに含まれるＳＬＵ番号の取り出し
        ArrayList sluList = new ArrayList();
        // Collects SLU numbers in volume order, using the count at index 4 and the entries from
        // index 5 of each 402C entry.
        for (int i = 0; i < inParam.size(); i++) {
            ArrayList info402C = (ArrayList) inParam.get(i);
            // 指定したＯＬＵが割り当てられているＳＬＵ番号
            int sluCount = ((Integer) info402C.get(4)).intValue();
            for (int j = 0; j < sluCount; j++) {
                sluList.add(((ArrayList) info402C.get(5 + j)).get(0));
            }
        }

        // ＳＬＵの開始ＲＬＢＡを取り出す
        HashMap hashMap = new HashMap();
        Integer sluNo;

        // Maps each collected SLU to its start RLBA, index 9 of its 402E OLU entry. Every
        // collected SLU needs an entry, because the sort unboxes the mapped value.
        for (int i = 0; i < areaInfoList.size(); i++) {
            ArrayList eachAreaInfo = (ArrayList) areaInfoList.get(i);
            int oluCount = ((Integer) eachAreaInfo.get(9)).intValue();
            ArrayList oluList = (ArrayList) eachAreaInfo.get(10);
            for (int j = 0; j < oluCount; j++) {
                // ＳＬＵ番号取り出す
                ArrayList oluInfo = (ArrayList) oluList.get(j);
                sluNo = (Integer) oluInfo.get(0);
                // リスト内にあるＳＬＵならば、バッファーに入れる
                if (sluList.contains(sluNo)) {
                    Long startLBA = (Long) oluInfo.get(9);
                    hashMap.put(sluNo, startLBA);
                }
            }
        }

        // 開始ＲＬＢＡの小さい順に並び替え
        Integer compareSluNo;
        long num;
        long compareNum;
        // Selection sort by start RLBA, swapping whenever a smaller value is found. For example,
        // SLUs 7, 3, 9 at 500, 100, 300 become 3, 7, 9 after the first pass and 3, 9, 7 after the
        // second.
        for (int i = 0; i < sluList.size() - 1; i++) {
            sluNo = (Integer) sluList.get(i);
            num = ((Long) hashMap.get(sluNo)).longValue();

            for (int j = i + 1; j < sluList.size(); j++) {
                // リストのｊ番目と比較
                compareSluNo = (Integer) sluList.get(j);
                compareNum = ((Long) hashMap.get(compareSluNo)).longValue();

                // 小さい数値を持つ要素を前の要素と交換
                if (compareNum < num) {
                    sluList.set(i, compareSluNo);
                    sluList.set(j, sluNo);
                    // The held value becomes the swapped-in smaller one, so later comparisons in
                    // this pass test against the new minimum.
                    sluNo = compareSluNo;
                    num = compareNum;
                }
            }
        }

        // ArrayListから配列へ変換
        int[] sluArray = new int[sluList.size()];
        // Unboxes each SLU number into the array that the 809D command takes.
        for (int i = 0; i < sluList.size(); i++) {
            sluArray[i] = ((Integer) sluList.get(i)).intValue();
        }
        TraceTool.addMethodExitLog(this, methodName, new Object[] { sluArray }, TraceTool.TRACE_LEVEL_FUNCTION);

        return sluArray;

    }

    /**
     * Luのステータスを取得。
     * 
     * @param p_volInfo
     *        ボリューム情報
     * @return 取得ステータス文字列
     * @throws Exception
     *         取得に失敗
     */
    protected String getLuStatus(ArrayList p_volInfo) throws Exception {
        String methodName = "getLuStatus";

        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { p_volInfo }, TraceTool.TRACE_LEVEL_FUNCTION);

        int oluStat = ((Integer) p_volInfo.get(1)).intValue();
        // Only the low eight bits pick the status text, the same masking used by
        // isValidFormatStatus.
        oluStat = oluStat & 0xFF; // 下位8ビットで判定
        String luStat = Orcaj3StatusUtility.getOLUStatusString(oluStat);

        TraceTool.addMethodExitLog(this, methodName, new Object[] { luStat }, TraceTool.TRACE_LEVEL_FUNCTION);

        return luStat;
    }

    /**
     * コマンドロック処理を行う。<br>
     * 
     * @return ロックハンドル
     * @throws ETLException
     *         ロック取得に失敗
     */
    protected int commandLock() throws ETLException {
        // Returns the raw lock handle; the caller must pass that same handle to commandUnLock.
        return Orcaj3Lock.commandLock(address);
    }

    /**
     * コマンドをアンロック処理を行う。<br>
     * 
     * @param lockhd
     *        ロックハンドル
     * @throws ETLException
     *         ロック解除に失敗
     */
    protected void commandUnLock(int lockhd) throws ETLException {
        // Releases the handle obtained from commandLock for this instance's address.
        Orcaj3Lock.commandUnLock(address, lockhd);
    }

    /**
     * 構成変更チェックを行う。
     * 
     * @throws ETLException
     *         ETLの例外
     */
    protected void checkConfigurationChange() throws ETLException {
        // Throws when the configuration-change check fails, which stops a caller before its change
        // command.
        Orcaj3CMD_000C.checkConfigurationChange(address);
    }

    /**
     * 進行状態チェック処理を行う。<br>
     * 
     * @param status
     *        進行状態コード
     * @return 進行中のヒット数
     * @throws ETLException
     *         取得に失敗
     */
    protected int checkProgress(int status) throws ETLException {
        // The status argument is the command code to watch, as createVolumeSet passes 0x8032 and
        // delVolumeSet 0x8033.
        return Orcaj3CMD_004F.checkProgress(address, status);
    }

    /**
     * 進行状態チェック処理を行う。<br>
     * 
     * @param status
     *        進行状態コード
     * @param sluno
     *        SLUNo
     * 
     * @return 進行中のヒット数
     * @throws ETLException
     *         取得に失敗
     */
    protected int checkProgress(int status, int[] sluno) throws ETLException {
        return Orcaj3CMD_004F.checkProgress(address, status);
    }

    /**
     * 構成更新処理。<br>
     * 
     * @throws ETLException
     *         処理に失敗
     */
    protected void updateConfiguration() throws ETLException {
        // Constructing the 00AE command object performs the configuration update; the object
        // itself is not kept.
        new Orcaj3CMD_00AE(address);
    }

    /**
     * ボリュームフォーマット開始チェック。<br>
     * 
     * @throws ETLException
     *         処理に失敗
     */
    protected void checkFormatStarted() throws ETLException {
        // Checks that the format started, as done after each 809D call in this class.
        Orcaj3CMD_409E.checkFormatStarted(address);
    }

    /**
     * コマンド009Cを実行する。
     * 
     * @param demander
     *        コマンド009Cのデマンダー
     * @return コマンド009Cのコマンドオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMCommand executeCMD009C(CMD_009CDemander demander) throws ETLException {
        // Builds the 009C command with the given demander for this address and returns the command
        // object.
        return new Orcaj3CMD_009C(address, demander);
    }

    /**
     * ボリュームセット作成コマンドオブジェクト。
     * 
     * @param info
     *        ＯＬＵの作成情報
     * @return ボリュームセット作成コマンドオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMCommand executeCMD8032(ArrayList info) throws ETLException {
        // info uses the same layout as the request list built in createVolumeSet: one entry per
        // volume.
        return new Orcaj3CMD_8032(address, info);
    }

    /**
     * ボリュームフォーマットコマンドオブジェクト。
     * 
     * @param sluinfo
     *        スライス情報
     * @return ボリュームフォーマットコマンドオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMCommand executeCMD809D(int[] sluinfo) throws ETLException {
        // sluinfo lists the SLU numbers to format, in the order they should be sent.
        return new Orcaj3CMD_809D(address, sluinfo);
    }

    /**
     * コマンド009Cのデマンダーオブジェクト。
     * 
     * @return コマンド009Cのデマンダーオブジェクト。
     * @throws ETLException
     *         ETLException
     */
    protected CMD_009CDemander get009CDemander() throws ETLException {
        // Returns the device-specific demander type that executeCMD009C accepts.
        return new Orcaj3CMD_009CDemander();
    }

    /**
     * コマンド402Dのレスポンスオブジェクトを取得する。<br>
     * 
     * @return インタフェースオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMD_402DResponseInterface getCmdObj402D() throws ETLException {
        // Built on first use and reused until releaseCmd402DObj clears the field.
        if (cmd402D == null) {
            cmd402D = new Orcaj3CMD_402D(address);
        }
        return cmd402D;
    }

    /**
     * コマンド402Eのレスポンスオブジェクトを取得する。<br>
     * 
     * @return インタフェースオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMD_402EResponseInterface getCmdObj402E() throws ETLException {
        // Cached separately from the local 402E instances built inside createVolumeSet and
        // formatVolume.
        if (cmd402E == null) {
            cmd402E = new Orcaj3CMD_402E(address);
        }
        return cmd402E;
    }

    /**
     * コマンド409Bのレスポンスオブジェクトを取得する。<br>
     * 
     * @return インタフェースオブジェクト
     * @throws ETLException
     *         ETLException
     */
    protected CMD_409BResponseInterface getCmdObj409B() throws ETLException {
        // Built on first call and reused; unlike 402C, 402D and 402E there is no release method
        // for it.
        if (cmd409B == null) {
            cmd409B = new Orcaj3CMD_409B(address);
        }
        return cmd409B;
    }

    /**
     * スライスに対する暗号化ステータス情報を取得します。
     * 
     * @return 情報取得したリスト。
     * @throws ETLException
     *         Orcaj3CMD_413Aの内部例外発生した場合。
     */
    protected ArrayList getEncryptionSLUInfomation() throws ETLException {
        // The command object is cached, but getSluInfoList is called on it at each request.
        if (cmd413A == null) {
            cmd413A = new Orcaj3CMD_413A(address);
        }
        return cmd413A.getSluInfoList();
    }

    /**
     * ＯＬＵステータス中のフォーマットビットの値を取得します。
     * 
     * @return フォーマットビットの値を取得。
     */
    protected int getFormatBitOfLuStatus() {
        // Returns a fixed status bit value for this device type.
        return 0x0100;
    }

    /**
     * ＬＤＥビットの値を取得
     * 
     * @return int
     */
    protected int getLDEBitOfLuStatus() {
        // The same 0x0200 bit that createVolumeSet and formatVolume test on RG status.
        return 0x0200;
    }

    /**
     * ＯＬＵの最大容量サイズを返す。<br>
     * 
     * @return ＯＬＵの最大容量サイズ
     */
    protected int getMaxSizeLun() {
        // The same maximum that isSizeValidity applies to requested sizes, in MB.
        return Orcaj3DeviceConfig.getMaxSizeLun();
    }

    /**
     * データ移動が可能なLunの状態の集合を戻す。
     * 
     * @return データ移動が可能なLunの状態の集合。
     */
    protected Set getMigratableVolumeStatuses() {
        // A new set on every call, holding the single status 0x00.
        Set statusSet = new HashSet();
        statusSet.add(Integer.valueOf(0x00));
        return statusSet;
    }

    /**
     * データ移動が可能なLunの種類の集合を戻す。
     * 
     * @return データ移動が可能なLunの種類の集合。
     */
    protected Set getMigratableVolumeTypes() {
        Set set = new HashSet();
        // Holds the single type 0x01, the same value as TYPE_OLU.
        set.add(Integer.valueOf(0x01));
        return set;
    }

    /**
     * 指定したボリュームがOPC、EC、RECセッションで使われていないかをチェックする。<br>
     * 
     * @param lun
     *        ＬＵ番号
     * @throws Exception
     *         指定したボリュームがセッションで使われている場合
     */
    protected void checkCopyOperate(int lun) throws Exception {
        // The checks run in order OPC, EC, REC, and the first one that throws ends the call.
        Orcaj3DISKUtility.checkOPCSession(address, new int[] { lun });
        Orcaj3DISKUtility.checkECSession(address, new int[] { lun });
        Orcaj3DISKUtility.checkRECSession(address, new int[] { lun });
    }

    /**
     * 指定した複数のボリュームがOPC、EC、RECセッションで使われていないかをチェックする。<br>
     * 
     * @param luns
     *        ＬＵ番号配列
     * @throws Exception
     *         指定したボリュームがセッションで使われている場合
     */
    protected void checkCopyOperate(int[] luns) throws Exception {
        // Same order as the single-volume form, applied to every number in the array.
        Orcaj3DISKUtility.checkOPCSession(address, luns);
        Orcaj3DISKUtility.checkECSession(address, luns);
        Orcaj3DISKUtility.checkRECSession(address, luns);
    }

    /**
     * 指定するボリュームがデータ移動で使われているかをチェックする。<br>
     * 
     * @param lun
     *        ＬＵ番号
     * @throws Exception
     *         指定するボリュームが使われている場合
     */
    protected void checkMigraionOperate(int lun) throws Exception {
        // Wraps the single number in an array for the shared data-migration check.
        Orcaj3DISKUtility.checkDataMigrationSession(address, new int[] { lun });
    }

    /**
     * 指定するボリュームがデータ移動で使われているかをチェックする。<br>
     * 
     * @param luns
     *        ＬＵ番号配列
     * @throws Exception
     *         指定するボリュームが使われている場合
     */
    protected void checkMigraionOperate(int[] luns) throws Exception {
        Orcaj3DISKUtility.checkDataMigrationSession(address, luns);
    }

    /**
     * 暗号機能サポートチェック。
     * 
     * @throws ETLException
     *         ETLException
     * @return 暗号機能サポート
     */
    protected boolean isSupportEncryptionSecond() throws ETLException {
        // Shares the field that createVolumeSet may already have filled, so at most one more 400A
        // is built per instance.
        if (cmd400A == null) {
            cmd400A = new Orcaj3CMD_400A(address);
        }
        return cmd400A.isSupportEncryptionSecond();
    }

    /**
     * テンポラリＲＧかどうかを判定する。
     * 
     * @param rgNo
     *        判定するＲＧ番号
     * @return true：テンポラリＲＧ false：テンポラリＲＧではない
     */
    protected boolean isTmpRaidGroup(int rgNo) {
        boolean isTmpRg = false;
        // The threshold matches the temporary-RG refusal (4028) in createVolumeSet: any number at
        // or above the RLU maximum counts as temporary.
        if (rgNo >= Orcaj3DeviceConfig.getMaxCountRlu()) {
            isTmpRg = true;
        }
        return isTmpRg;
    }

    /**
     * コマンド４０２Ｃのレスポンスオブジェクトを取得する。<br>
     * 
     * @return 
     *        取得したレスポンスオブジェクト
     * @throws ETLException 
     */
    protected CMD_402CResponseInterface getCmdObj402C() throws ETLException {
        // Built lazily and kept until releaseCmd402CObj clears the field.
        if (cmd402C == null) {
            cmd402C = new Orcaj3CMD_402C(address);
        }
        return cmd402C;
    }

    /**
     * Oluの最大作成数を返す。
     * 
     * @return Oluの最大作成数。
     */
    protected int getSluMaxCount() {
        // Returns the OLU maximum, the same bound createVolumeSet uses for the range of new OLU
        // numbers.
        return Orcaj3DeviceConfig.getMaxCountOlu();
    }

    /**
     * RGあたりのOlu最大作成数を返す。
     * 
     * @return RGあたりのOlu最大作成数。
     */
    protected int getMaxCountOluInRlu() {
        // The per-RG limit that createVolumeSet checks before placing new volumes.
        return Orcaj3DeviceConfig.getMaxCountOluInRlu();
    }

    /**
     * データ移動が可能なＲＧの状態の集合を戻す。
     * 
     * @return データ移動が可能なＲＧの状態の集合。
     */
    protected Set getValidRaidGroupStatusesOfMigration() {
        // The same three low-byte states that createVolumeSet accepts on devices without
        // entry-guard support.
        Set set = new HashSet();
        set.add(Integer.valueOf(0x00));
        set.add(Integer.valueOf(0x06));
        set.add(Integer.valueOf(0x42));

        return set;
    }

    /**
     * ＲＬＵステータスの文字列表記を取得する。
     * 
     * @param statusCode
     *        ステータスコード
     * @return ステータスの文字列表記
     * @throws Exception
     *         取得時例外が発生した場合
     */
    protected String getRluStatusString(int statusCode) throws Exception {
        // The caller passes the status code as is; this method does not mask it.
        return Orcaj3StatusUtility.getRLUStatusString(statusCode);
    }

    /**
     * 同時に利用可能なデータ移動セッションの最大数を戻す。
     * 
     * @return 同時に利用可能なデータ移動セッションの最大数。
     */
    protected int getMaxCountMigrationSession() {
        // Read from the device config on every call.
        return Orcaj3DeviceConfig.getMaxCountMigrationSession();
    }

    /**
     * データ移動セッションごと移動可能なデータ量の最大値（MB）を戻す。
     * 
     * @return データ移動セッションごと移動可能なデータ量の最大値（MB）。
     */
    protected long getMaxSizeMigrationSession() {
        // The value is in MB, per the method's own documentation.
        return Orcaj3DeviceConfig.getMaxSizeMigrationSession();
    }

    /**
     * ＳＣＳＩコードのマスク値を戻す。
     * 
     * @return ＳＣＳＩコードのマスク値。
     */
    protected int getScsiCodeMask() {
        // A fixed mask of eight bits.
        return 0xff;
    }

    /**
     * ディスクタイプのマスク値を戻す。
     * 
     * @return ディスクタイプのマスク値。
     */
    protected int getDiskTypeMask() {
        // A fixed mask of the lowest five bits.
        return 0x1f;
    }

    /**
     * データ移動が非サポートなディスク種類の集合を戻す。
     * 
     * @return データ移動が非サポートなディスク種類の集合。
     */
    protected Set getUnsupportDiskTypeOfMigration() {
        // A new set on every call, holding types 0x01 and 0x02.
        Set set = new HashSet();
        set.add(Integer.valueOf(0x01));
        set.add(Integer.valueOf(0x02));
        return set;
    }

    /**
     * データ移動が可能なRGの用途の集合を戻す。
     * 
     * @return データ移動が可能なRGの用途の集合。
     */
    protected Set getValidRaidGroupUsageOfMigration() {
        // A new set on every call, holding the usage codes 0x01, 0x04 and 0x07.
        Set set = new HashSet();
        set.add(Integer.valueOf(0x01));
        set.add(Integer.valueOf(0x04));
        set.add(Integer.valueOf(0x07));
        return set;
    }

    /**
     * 保持しているＣＭＤ ４０２Ｃを解放する
     */
    protected void releaseCmd402CObj() {
        // The next getCmdObj402C call will send a fresh query.
        cmd402C = null;
    }

    /**
     * 保持しているＣＭＤ ４０２Ｄを解放する
     */
    protected void releaseCmd402DObj() {
        // The next getCmdObj402D call will build a new command object.
        cmd402D = null;
    }

    /**
     * 保持しているＣＭＤ ４０２Ｅを解放する
     */
    protected void releaseCmd402EObj() {
        // Clears only the cached field, not the local 402E instances inside the action methods.
        cmd402E = null;
    }

    /**
     * TPPプールの作成
     * 
     * @param demander
     *        CMD_81B7のデマンダー
     * @return CMD_81B7のレスポンス
     * @throws ETLException
     *         ETLException
     */
    protected CMCommand executeCMD81B7(CMD_81B7Demander demander) throws ETLException {
        return null;
    }

    /**
     * TPPプールの削除
     * 
     * @param demander
     *        CMD_81BBのデマンダー
     * @return CMD_81BBのレスポンス
     * @throws ETLException
     *         ETLException
     */
    protected CMCommand executeCMD81BB(CMD_81BBDemander demander) throws ETLException {
        return null;
    }

    /**
     * TPPプール作成のデマンダーオブジェクト
     * 
     * @param poolCapacity
     *        プールの容量
     * @return TPPプール作成のデマンダー
     * @throws ETLException
     *         ETLException
     */
    protected CMD_81B7Demander get81B7Demander(int poolCapacity) throws ETLException {
        return null;
    }

    /**
     * TPPプール削除のデマンダーオブジェクト
     * 
     * @param poolNo
     *        プール番号
     * @return TPPプール削除のデマンダー
     * @throws ETLException
     *         ETLException
     */
    protected CMD_81BBDemander get81BBDemander(int poolNo) throws ETLException {
        return null;
    }

    /**
     * Reports no thin-provisioning support; the pool and alarm hooks around it return null or 0.
     */
    protected boolean isSupportThinProvisioning() throws ETLException {
        return false;

    }

    protected int getDevelopmentPoolVolumeMinimumSize() throws ETLException {
        return 0;
    }

    protected int getDevelopmentPoolVolumeMaximumSize() throws ETLException {
        return 0;
    }

    protected int getPvThresholdMinimumRatio() throws ETLException {
        return 0;
    }

    protected int getPvThresholdMaximumRatio() throws ETLException {
        return 0;
    }

    protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
        return null;
    }

    protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
        return null;
    }

    protected CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException {
        return null;
    }

    protected String getPoolStatusString(int status) throws ETLException {
        return null;
    }

    protected CMD_0010.DeviceStatus getDeviceStatus() throws ETLException {
        return null;
    }

    protected CMD_0060 getCMD_0060(InetAddress inetAddress) throws ETLException {
        return null;
    }

    protected CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException {
        // The license command is built once per instance, and its data is read from the cached
        // object on each call.
        if (cmd0131 == null) {
            cmd0131 = new Orcaj3CMD_0131(address);
        }
        return cmd0131.getEncryptionLicenseData();
    }

    /**
     * 暗号機能の抑止の有無を返す<br>
     * 
     * @return true：暗号機能はOFF、false：暗号機能はON
     * @throws ETLException
     *         ETLException
     */
    protected boolean isDisableEncryption() throws ETLException {
        // The subsystem mode result is cast to the device-specific type, and its mode16 part
        // answers whether encryption is disabled.
        if (cmd0062 == null) {
            cmd0062 = new Orcaj3CMD_0062(address);
        }
        return ((Orcaj3CMD_0062.SubsysModeInfo) cmd0062.getSubsysModeInfo()).getMode16().isDisableEncryption();
    }

    // オプションチェックリスト
    private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o", "-o result" };

    /**
     * Each action checks its own option list. The listing and list-free options hold the same
     * entries, and only creation allows "-o result".
     */
    private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };

    private static final String[] v_options = { "-A", "-v", "-V", "-o", "-f", "-p" };

    private static final String[] v_free_options = { "-A", "-v", "-V", "-o", "-f", "-p" };

    private static final String[] s_format_options = { "-A", "-s", "-p", "-V", "-o" };

    /**
     * Internal parameter keys. Error messages show the user's spelling from getOriginalParameter
     * instead.
     */
    private static final String PRM_RGNO = "rg"; // rg
    private static final String PRM_SIZE = "size"; // size
    private static final String PRM_VOLUME = "volume"; // volume
    private static final String PRM_NAME = "name"; // name

    // キーチェックリスト
    private static final String[] a_keys = { PRM_RGNO, PRM_SIZE, PRM_NAME, "type", "vsize", "encryption" };

    /**
     * Each action's allowed keys. Creation accepts type, vsize and encryption in addition to rg,
     * size and name.
     */
    private static final String[] d_keys = { PRM_VOLUME, "mode" };

    private static final String[] v_keys = { "mode" };

    private static final String[] v_free_keys = { "mode" };

    private static final String[] s_format_keys = { PRM_VOLUME };

    /**
     * Target device for every command and lock, set once in the constructor.
     */
    private InetAddress address;

    private ParameterParser pp;

    private static final String OBJ_FREE = "free";
    private static final String OBJ_FORMAT = "format";

    // ボリュームタイプ
    private static final int TYPE_OLU = 0x0001;
    /**
     * Type codes compared with index 2 of 402C entries and 402E OLU entries, and sent as the type
     * in 8032 requests.
     */
    private static final int TYPE_SDV = 0x0004;
    private static final int TYPE_SDPV = 0x0007;

    /**
     * Lazily built command objects shared by the hook methods. Most are cleared only by the
     * matching release methods.
     */
    private Orcaj3CMD_402C cmd402C = null;
    private Orcaj3CMD_402D cmd402D = null;
    private Orcaj3CMD_402E cmd402E = null;
    private Orcaj3CMD_400A cmd400A = null;
    private Orcaj3CMD_409B cmd409B = null;
    private Orcaj3CMD_413A cmd413A = null;
    private Orcaj3CMD_0131 cmd0131 = null;
    private Orcaj3CMD_0062 cmd0062 = null;

    private static final Set NORMAL_CE_PARTS_STATUS_SET = new HashSet();
    static {
        NORMAL_CE_PARTS_STATUS_SET.add(Integer.valueOf(32));
        NORMAL_CE_PARTS_STATUS_SET.add(Integer.valueOf(48));
    }

    // others
    /** エイリアスの接頭語。 */
    private static final String ALIAS_PREFIX = "V";
}
