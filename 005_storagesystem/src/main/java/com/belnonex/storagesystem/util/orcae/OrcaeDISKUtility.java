/*
 * Static helpers that check and prepare disk drives (PLUs) on a storage unit before RAID setup,
 * using parsed command responses as nested ArrayList records read by fixed index. getAllDiskList
 * flattens the drive records from an OrcaeCMD_4013 response, and checkPLUStatus checks the
 * requested addresses against them. The session and LUN checks each send their own command to the
 * RN address and reject addresses still in use, while makeDLUList groups addresses per RAID level.
 * checkCMOnline builds the sorted name set that checkCMStatus turns into a CM address. Failures
 * are ETLException with numeric codes, and OrcaeDeviceConfig's device type changes several rules.
 */
package com.belnonex.storagesystem.util.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4013;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_401C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4036;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4090;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4091;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4092;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_409B;
import com.belnonex.storagesystem.io.TraceTool;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * ORCA2e-DISK系ユーティリティクラス
 *
 */
public class OrcaeDISKUtility implements InnerCodeDefines, Label {

    /**
     * HotSpare設定モード
     */
    public static final int MODE_SET_HS = 0;

    /**
     * HotSpare削除モード
     */
    public static final int MODE_DEL_HS = 1;

    /**
     *RAID構成設定モード
     */
    public static final int MODE_SET_RAID = 3;

    /**
     * LU応答情報：LU定義状態・・・定義済
     */
    public static final int LUS_DEFINE = 0x8000;

    /**
     * LU応答情報：フォーマット状態・・・フォーマット済
     */
    public static final int LUS_FORMAT = 0x4000;

    /**
     * LU応答情報：I/O状態・・・可能
     */
    public static final int LUS_ENABLE_IO = 0x2000;

    /**
     * LU応答情報：アンマウント状態・・・・バインド済
     */
    public static final int LUS_UNMOUNT = 0x1000;

    /**
     * LU応答情報：代替動作状態・・・・なし(OFF)
     */
    public static final int LUS_WRITE_FAIL = 0x0800;

    /**
     * LU応答情報：S.M.A.R.T.状態・・・なし(OFF)
     */
    public static final int LUS_SMART = 0x0400;

    /**
     * LU応答情報：LDE状態・・・・・・使用中
     */
    public static final int LUS_LDE = 0x0200;

    /**
     * LU応答情報：QF状態・・・・・・・対象外
     */
    public static final int LUS_QF = 0x0100;

    /**
     * RLU応答情報：初期化状態・・・正常
     */
    public static final int RLU_AVAILABLE = 0x00;

    /**
     * RLU応答情報：ホットスペア使用中
     */
    public static final int RLU_SPARE_IN_USE = 0x41;

    /**
     * RLU応答情報：ノンリダンダンシ正常
     */
    public static final int RLU_AVAILABLE_NON_REDUNDANCY = 0x42;

    /**
     * PLU応答情報：初期化状態・・正常
     */
    public static final int PLU_AVAILABLE = 0x00;

    /**
     * PLU応答情報：装着状態・・・・装着
     */
    public static final int PLU_PRESENT = 0x04;

    /**
     * PLU応答情報：予備状態.・・使用中
     */
    public static final int PLU_SPARE = 0x41;

    /**
     * PLU応答情報：装着状態・・・・未装着
     */
    public static final int PLU_NOT_EXIST = 0x44;

    /**
     * 中継ユニット応答情報：ノードwwn状態・・・未読み出し
     */
    public static final int CMM_RND_STS_EMPTY = 0x10;

    /**
     * PLU情報：用途・・・データドライブ
     */
    public static final int USAGE_DATA = 0x01;

    /**
     * PLU情報：用途・・・HOTSPARE
     */
    public static final int USAGE_HOT_SPARE = 0x02;

    /**
     * PLU情報：用途・・・システム用
     */
    public static final int USAGE_SYSTEM = 0x04;

    /**
     * PLU情報：ドライブ容量 9Gb
     */
    public static final int DISK_TYPE_9GB = 1;

    /**
     * PLU情報：ドライブ容量 18Gb
     */
    public static final int DISK_TYPE_18GB = 2;

    /**
     * PLU情報：ドライブ容量 36Gb
     */
    public static final int DISK_TYPE_36GB = 3;

    /**
     * PLU情報：ドライブ容量 73Gb
     */
    public static final int DISK_TYPE_73GB = 4;

    /**
     * PLU情報：ドライブ容量 146Gb
     */
    public static final int DISK_TYPE_146GB = 5;

    /**
     * PLU情報：ドライブ容量 300Gb
     */
    public static final int DISK_TYPE_300GB = 6;

    /**
     * PLU情報：ドライブ容量 400Gb
     */
    public static final int DISK_TYPE_400GB = 7;

    /**
     * PLU情報：ドライブ容量 500Gb
     */
    public static final int DISK_TYPE_500GB = 8;

    /**
     * PLU情報：ドライブ容量 750Gb
     */
    public static final int DISK_TYPE_750GB = 10;

    /**
     * PLU情報：ドライブ容量 600Gb
     */
    public static final int DISK_TYPE_600GB = 14;

    /**
     * PLU情報：ドライブ種別・・・HDD-FC
     */
    public static final int DISK_KIND_FC = 0x00;

    /**
     * PLU情報：ドライブ種別・・・HDD-SATA
     */
    public static final int DISK_KIND_SATA = 0x80;

    /**
     * PLU情報：ドライブ種別・・・SSD
     */
    public static final int DISK_KIND_SSD = 0x40;

    /**
     * PLU情報：ドライブ（容量）種別 マスク用
     */
    public static final int DISK_TYPE_MASK = 0x1F;
    /**
     * PLU情報：ドライブ種別 マスク用
     */
    public static final int DISK_KIND_MASK = 0xE0;

    /**
     * DE種別 DE15使用
     */
    public static final int DE_TYPE15 = 1;

    /**
     * DE種別 DE20使用
     */
    public static final int DE_TYPE20 = 2;

    /**
     * DE種別 DE30使用
     */
    public static final int DE_TYPE30 = 3;

    /**
     * RAID種別 "raid0"
     */
    public static final String CHAR_RAID_0 = "raid0";

    /**
     * RAID種別 "raid1"
     */
    public static final String CHAR_RAID_1 = "raid1";

    /**
     * RAID種別 "raid1_0"
     */
    public static final String CHAR_RAID_10 = "raid1_0";

    /**
     * RAID種別 "raid5"
     */
    public static final String CHAR_RAID_5 = "raid5";

    /**
     * RAID種別 "raid6"
     */
    public static final String CHAR_RAID_6 = "raid6";

    /**
     * RAID種別 "RAID0"
     */
    private static final String CHAR_DISP_RAID_0 = "RAID0";

    /**
     * RAID種別 "RAID1"
     */
    private static final String CHAR_DISP_RAID_1 = "RAID1";

    /**
     * RAID種別 "RAID1+0"
     */
    private static final String CHAR_DISP_RAID_10 = "RAID1+0";

    /**
     * RAID種別 "RAID5"
     */
    private static final String CHAR_DISP_RAID_5 = "RAID5";

    /**
     * RAID種別 "RAID6"
     */
    private static final String CHAR_DISP_RAID_6 = "RAID6";

    /**
     * RAID種別 "2to16"
     */
    private static final String CHAR_DISP_RAID_0_2TO16 = "2to16";

    /**
     * RAID種別 "2"
     */
    private static final String CHAR_DISP_RAID_1_2 = "2";

    /**
     * RAID種別 "4to32"
     */
    private static final String CHAR_DISP_RAID_10_4TO32 = "4to32";

    /**
     * RAID種別 "3to16"
     */
    private static final String CHAR_DISP_RAID_5_3TO16 = "3to16";

    /**
     * RAID種別 "4or8"
     */
    private static final String CHAR_DISP_RAID_5_4OR8 = "4or8";

    /**
     * RAID種別 "5to16"
     */
    private static final String CHAR_DISP_RAID_6_5TO16 = "5to16";

    /**
     * RAID種別 "8or16"
     */
    private static final String CHAR_DISP_RAID_6_8OR16 = "8or16";

    /**
     * CM自動設定値 文字列型表現
     */
    private static final String CHAR_CM_AUTO = "auto";

    /**
     * RAID種別 値 "raid0"
     */
    public static final int VALUE_RAID0 = 0x0008;

    /**
     * RAID種別 値 "raid1"
     */
    public static final int VALUE_RAID1 = 0x0004;

    /**
     * RAID種別 値 "raid1_0"
     */
    public static final int VALUE_RAID1_0 = 0x001C;

    /**
     * ORCA1e RAID種別 値 "raid5"
     */
    public static final int VALUE_RAID5_ORCA1E = 0x0001;

    /**
     * ORCA1e RAID種別 値 "raid6"
     */
    public static final int VALUE_RAID6_ORCA1E = 0x0003;

    /**
     * ORCA2e RAID種別 値 "raid5"
     */
    public static final int VALUE_RAID5_ORCA2E = 0x0011;

    /**
     * ORCA2e RAID種別 値 "raid6"
     */
    public static final int VALUE_RAID6_ORCA2E = 0x0013;

    /**
     * LU種別：OLU
     */
    public static final int LU_TYPE_OLU = 1;

    /**
     * LU種別：MLU
     */
    public static final int LU_TYPE_MLU = 2;

    /**
     * LU種別：MVV
     */
    public static final int LU_TYPE_MVV = 3;

    /**
     * LU種別：SDV
     */
    public static final int LU_TYPE_SDV = 4;

    /**
     * LU種別：テンポラリOLU
     */
    public static final int LU_TYPE_TEMP_OLU = 5;

    /**
     * LU種別：テンポラリSDV
     */
    public static final int LU_TYPE_TEMP_SDV = 6;

    /**
     * LU種別：SDPV
     */
    public static final int LU_TYPE_SDPV = 7;

    /**
     * LU種別：TPPV
     */
    public static final int LU_TYPE_TPPV = 8;

    /**
     * LU種別：TPPC
     */
    public static final int LU_TYPE_TPPC = 9;

    /**
     * LU種別：RDBV
     */
    public static final int LU_TYPE_RDBV = 10;

    /**
     * MLU/MVV種別：F6427G
     */
    public static final int MLU_MVV_TYPE_F6427G = 0;

    /**
     * MLU/MVV種別：F6427H
     */
    public static final int MLU_MVV_TYPE_F6427H = 1;

    /**
     * MLU/MVV種別：F6427K
     */
    public static final int MLU_MVV_TYPE_F6427K = 2;

    /** 閉塞 **/
    public static final int BLOCKADE = 1;

    /** 閉塞ではない **/
    public static final int NOT_BLOCKADE = 0;

    /**
     * 内蔵DEに属する全てのPLUの情報リスト（応答電文のデータパートのPLU情報リスト）を返します。
     * @param orcaeCMD_4013 OrcaeCMD_4013オブジェクト
     * @return DEに属する全てのPLUの情報リストを格納したリスト
     * @throws ETLException 全てのPLUの情報リストが取得できなかった場合
     */
    public static ArrayList getAllDiskList(OrcaeCMD_4013 orcaeCMD_4013) throws ETLException {

        // ENTRANCE LOG
        String methodName = "getAllDiskList";
        // The result is built from the 4013 response alone, in three passes: flatten the drive
        // lists of every DE entry, drop entries whose status field is CMM_RND_STS_EMPTY, then
        // order by drive address. The response is only read, never changed, so callers may reuse
        // the same command object. A null response or a record whose element is not of the cast
        // type throws a runtime exception that this method does not catch.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { orcaeCMD_4013 },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Allの配列を取得
        ArrayList deInfoAllList = orcaeCMD_4013.getDEInfoList();
        // Allを展開
        ArrayList rawTmpDiskList = new ArrayList();
        // Element 4 of each DE record is itself a list of drive records, so addAll merges the
        // drives of all DEs into one list in DE order; an empty DE list yields an empty result.
        for (int i = 0; i < deInfoAllList.size(); i++) {
            rawTmpDiskList.addAll((ArrayList) ((ArrayList) deInfoAllList.get(i)).get(4));
        }

        // 置き場から抜き出し
        ArrayList rawDiskList = new ArrayList();
        for (int i = 0; i < rawTmpDiskList.size(); i++) {
            ArrayList rawPLUList = (ArrayList) rawTmpDiskList.get(i);

            // Element 5 of a drive record is an Integer status; only records whose value differs
            // from CMM_RND_STS_EMPTY (0x10) are kept, so a record with 0x10 never reaches the
            // address sort or the callers.
            if (CMM_RND_STS_EMPTY != ((Integer) rawPLUList.get(5)).intValue()) {
                rawDiskList.add(rawPLUList);
            }
        }

        // PLUアドレスでソートし、二重定義を除去する
        TreeMap diskMap = new TreeMap();
        // Records whose address repeats one already in the map are kept here in arrival order
        // rather than dropped, so the returned list can be longer than the number of distinct
        // addresses.
        ArrayList dupDiskList = new ArrayList();
        for (int i = 0; i < rawDiskList.size(); i++) {
            ArrayList rawPLUList = (ArrayList) rawDiskList.get(i);
            Integer diskAddr = (Integer) rawPLUList.get(1);
            // Element 1 is the Integer drive address used as the TreeMap key. Example: addresses
            // 0x0101, 0x0001, 0x0101 arrive; the map holds 0x0001 and the first 0x0101, and the
            // second 0x0101 record goes to the repeat list.
            if (diskMap.containsKey(diskAddr)) {
                dupDiskList.add(rawPLUList);
            } else {
                diskMap.put(diskAddr, rawPLUList);
            }
        }

        // 二重定義を除去したデータをリストに変換
        ArrayList diskList = new ArrayList(diskMap.values());
        // Final order is the first record for each address in ascending address order, followed by
        // the repeat records. For the example above that gives 0x0001, 0x0101, 0x0101, where the
        // last one is the later record.
        diskList.addAll(dupDiskList);

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { diskList },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // 戻り値
        return diskList;
    }

    /**
     * 内蔵DEに属する全てのPLUの情報リスト（応答電文のデータパートのPLU情報リスト）を返します。
     * @param rnAddr RNのIPアドレス
     * @param orcaeCMD_4013 OrcaeCMD_4013オブジェクト
     * @return DEに属する全てのPLUの情報リストを格納したリスト
     * @throws Exception 全てのPLUの情報リストが取得できなかった場合
     */
    public static ArrayList getAllDiskList(InetAddress rnAddr, OrcaeCMD_4013 orcaeCMD_4013)
        throws Exception {

        // ENTRANCE LOG
        String methodName = "getAllDiskList";
        // rnAddr is only written to the entrance log; the list is built from the 4013 response
        // exactly as in the one-argument overload, so both return the same content for the same
        // response.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, orcaeCMD_4013 },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Allの配列を取得
        ArrayList deInfoAllList = orcaeCMD_4013.getDEInfoList();
        // Allを展開
        ArrayList rawTmpDiskList = new ArrayList();
        // Same flattening as the other overload: element 4 of each DE record holds that DE's drive
        // records.
        for (int i = 0; i < deInfoAllList.size(); i++) {
            rawTmpDiskList.addAll((ArrayList) ((ArrayList) deInfoAllList.get(i)).get(4));
        }

        // 置き場から抜き出し
        ArrayList rawDiskList = new ArrayList();
        for (int i = 0; i < rawTmpDiskList.size(); i++) {
            ArrayList rawPLUList = (ArrayList) rawTmpDiskList.get(i);

            // Drops records whose element 5 equals CMM_RND_STS_EMPTY, as in the other overload.
            if (CMM_RND_STS_EMPTY != ((Integer) rawPLUList.get(5)).intValue()) {
                rawDiskList.add(rawPLUList);
            }
        }

        // PLUアドレスでソートし、二重定義を除去する
        TreeMap diskMap = new TreeMap();
        ArrayList dupDiskList = new ArrayList();
        for (int i = 0; i < rawDiskList.size(); i++) {
            ArrayList rawPLUList = (ArrayList) rawDiskList.get(i);
            Integer diskAddr = (Integer) rawPLUList.get(1);
            // Earlier records win the map slot for an address; later ones with the same address
            // are collected separately and appended after the sorted ones.
            if (diskMap.containsKey(diskAddr)) {
                dupDiskList.add(rawPLUList);
            } else {
                diskMap.put(diskAddr, rawPLUList);
            }
        }

        // 二重定義を除去したデータをリストに変換
        ArrayList diskList = new ArrayList(diskMap.values());
        diskList.addAll(dupDiskList);

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { diskList },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // 戻り値
        return diskList;
    }

    /**
     * 指定されたディスクアドレスがシステムディスクのアドレスかを調べます。
     * 対象となるアドレスは装置種別により異なります。
     * @param uid ディスクアドレス
     * @return システムディスクのアドレスであればtrue、それ以外はfalse
     */
    public static boolean isSystemDisk(int uid) {

        // ENTRANCE LOG
        String methodName = "isSystemDisk";
        // Answers by linear search of a fixed address table chosen by the current device type. The
        // entrance log runs before the table is chosen, and exactly one exit log is written on
        // either return path.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { new Integer(uid) },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // The device type is read on each call and not cached here, so the table follows whatever
        // OrcaeDeviceConfig reports at that moment.
        int storageType = OrcaeDeviceConfig.getDeviceType();
        int[] systemAddr;
        // Device types 0x92 and 0xA5 share a four-entry table: low byte 0x00 or 0x01 under high
        // byte 0x00 or 0x01.
        if ((storageType == 0x92) || (storageType == 0xA5)) {
            systemAddr =
                new int[] { 0x0000, 0x0100, 0x0001, 0x0101 };
        } else if (storageType == 0xA4) {
            systemAddr =
                new int[] {
                    0x0000,
                    0x0100 };

        } else if (storageType == 0xB5) {
            // For 0xB5 the table is a 4x4 grid, high byte 0x00 to 0x03 and low byte 0x00 to 0x03.
            // Example: 0x0203 is listed, while 0x0104 is not and returns false.
            systemAddr = new int[] { 0x0000,0x0001,0x0002,0x0003,
                                     0x0100,0x0101,0x0102,0x0103,
                                     0x0200,0x0201,0x0202,0x0203,
                                     0x0300,0x0301,0x0302,0x0303};
        } else {
            // Any other device type, including ones not listed above, gets 32 entries: low byte
            // 0x00 to 0x07 under high bytes 0x00 to 0x03, so 0x0104 is a system disk here.
            systemAddr =
                new int[] {
                    0x0000,
                    0x0001,
                    0x0002,
                    0x0003,
                    0x0004,
                    0x0005,
                    0x0006,
                    0x0007,
                    0x0100,
                    0x0101,
                    0x0102,
                    0x0103,
                    0x0104,
                    0x0105,
                    0x0106,
                    0x0107,
                    0x0200,
                    0x0201,
                    0x0202,
                    0x0203,
                    0x0204,
                    0x0205,
                    0x0206,
                    0x0207,
                    0x0300,
                    0x0301,
                    0x0302,
                    0x0303,
                    0x0304,
                    0x0305,
                    0x0306,
                    0x0307 };
        }

        // Compares uid with each table entry in order and returns on the first match; an address
        // outside the table falls through to false.
        for (int i = 0; i < systemAddr.length; i++) {
            if (systemAddr[i] == uid) {
                // EXIT LOG
                TraceTool.addMethodExitLog(
                    OrcaeDISKUtility.class,
                    methodName,
                    new Object[] { Boolean.TRUE },
                    TraceTool.TRACE_LEVEL_FUNCTION_EX);
                return true;
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { Boolean.FALSE },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return false;

    }

    /**
     * 指定されたディスクアドレス情報が適切なものかチェックし、適していればチェックに使用したパラメータを返します。
     * @param orcaeCMD_4013 OrcaeCMD_4013オブジェクト
     * @param diskID チェック対象PLUアドレス
     * @param mode 設定モード（RAID構成設定モード("MODE_SET_RAID")の場合のみ各チェックを行い、
     * それ以外のモードでは指定ドライブは存在しないものとして扱う）
     * @return diskID
     * @throws ETLException データドライブ以外のドライブが指定された場合<br>
     * システムディスクが指定された場合<br>
     * 該当ドライブのRLU領域が使用されている場合<br>
     * ドライブのステータスが異常の場合<br>
     * 複数種類のドライブが指定された場合<br>
     * 容量種別が9GBまたは18GBのドライブが指定された場合<br>
     * 指定アドレスのドライブが存在しない場合
     */
    public static int[] checkPLUStatus(
        OrcaeCMD_4013 orcaeCMD_4013,
        int[] diskID,
        int mode)
        throws ETLException {
        // Each requested address is matched against getAllDiskList, and problems are gathered into
        // per-kind lists across all addresses; only after the scan is one ETLException thrown.
        // Precedence is 4033 usage, 4101 system disk, 4077 RLU area, 4076 status, 4034 mixed
        // kinds, 4078 9GB/18GB capacity, 4073 not found. Each carries the first address collected
        // for its kind, except 4034 which carries null. With no problem the same diskID array is
        // returned; an empty array returns at once with no error.
        String methodName = "checkPLUStatus";

        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] {
                orcaeCMD_4013,
                diskID,
                new Integer(mode)},
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // データドライブではないPLUが指定された場合
        ArrayList systemHsdNo = new ArrayList();
        // RLU領域が使用されている場合
        ArrayList rlu_Error = new ArrayList();
        // PLU状態がNGの場合
        ArrayList plu_Error = new ArrayList();
        // システムディスクが指定された場合
        ArrayList plu_Error2 = new ArrayList();
        // 種類が異なる場合
        ArrayList diskKind_Error = new ArrayList();
        // 容量種別が9GBまたは18GBのドライブが指定された場合
        ArrayList assingedHs = new ArrayList();
        // 指定したアドレスのDISKが存在しない場合
        ArrayList listError = new ArrayList();

        // Any non-ETLException raised inside, such as a null diskID or a field of the wrong type,
        // is rethrown as ETLException 9002 with the cause and method name; ETLExceptions,
        // including those from getAllDiskList, pass through unchanged.
        try {

            // PLU一覧を取得
            ArrayList allDiskList = getAllDiskList(orcaeCMD_4013);

            // -1 marks that no drive kind has been seen yet; it is set by the first matched drive,
            // and every later match is compared with that first kind.
            int disk_type = -1;
            for (int i = 0; i < diskID.length; i++) {

                int j = 0;
                // The search also requires mode == MODE_SET_RAID, so in any other mode no record
                // matches, j reaches the list size, and every requested address ends up in
                // listError, giving 4073 for the first one.
                for (j = 0; j < allDiskList.size(); j++) {
                    ArrayList diskLists = (ArrayList) allDiskList.get(j);
                    // RAID構成設定モード以外では一致とみなさない
                    if (((Integer) diskLists.get(1)).intValue() == diskID[i]
                        && mode == MODE_SET_RAID) {

                        // Record fields used: 1 address, 3 type byte (kind in the upper bits,
                        // capacity code in the low 5 bits), 4 status with only its low byte kept,
                        // 6 usage bits, 7 RSV value.
                        Integer sdadrWK = (Integer) diskLists.get(1);
                        int bitsSYS = ((Integer) diskLists.get(6)).intValue();
                        int bitsRSV = ((Integer) diskLists.get(7)).intValue();
                        int pluStatus = (((Integer) diskLists.get(4)).intValue()) & 0x000000FF;

                        // データドライブではないPLUを指定した場合
                        if ((bitsSYS & USAGE_DATA) != USAGE_DATA) {
                            // A drive whose usage bits lack USAGE_DATA (0x01) is reported; a
                            // record with usage 0x04 alone, for example, fails here.
                            systemHsdNo.add(new Integer(diskID[i]));
                        }

                        // RLU領域のチェック
                        // RSVFFFFの場合
                        if (bitsRSV != 0xFFFF) {
                            // The RLU area is treated as free only when element 7 is exactly
                            // 0xFFFF; any other value, including 0, puts the address into
                            // rlu_Error.
                            rlu_Error.add(new Integer(diskID[i]));
                        }
                        // ORCA2e 4CM/8CMの場合、システムディスクは指定不可
                        if ((OrcaeDeviceConfig.isTypeORCA2e_4CM())
                                || (OrcaeDeviceConfig.isTypeORCA2e_8CM())) {
                            // The system-disk test applies only on the ORCA2e 4CM/8CM types and
                            // uses the same device-type table as isSystemDisk, so on other types a
                            // system address passes this check.
                            if (isSystemDisk(sdadrWK.intValue())) {
                                plu_Error2.add(new Integer(diskID[i]));
                            }
                        }

                        // PLUのチェック
                        if ((bitsSYS & USAGE_SYSTEM) == USAGE_SYSTEM) {
                            // ｼｽﾃﾑﾃﾞｨｽｸは装着・正常のいずれも可
                            if (pluStatus != PLU_PRESENT
                                && pluStatus != PLU_AVAILABLE) {
                                // Drives with the system usage bit may be in either PLU_PRESENT
                                // (0x04) or PLU_AVAILABLE (0x00) state; any other state records
                                // the address with a readable status string for the 4076 message.
                                plu_Error.add(
                                    new Object[] {
                                        new Integer(diskID[i]),
                                        OrcaeStatusUtility.getPLUStatusString(pluStatus)});
                            }
                        } else {
                            // データドライブに対する処理
                            if (pluStatus != PLU_PRESENT) {
                                // Drives without the system usage bit must be exactly PLU_PRESENT
                                // (0x04); even PLU_AVAILABLE (0x00) is reported as an error here.
                                plu_Error.add(
                                    new Object[] {
                                        new Integer(diskID[i]),
                                        OrcaeStatusUtility.getPLUStatusString(pluStatus)});
                            }
                        }

                        // DE種別のチェック
                        int diskKind = ((Integer) diskLists.get(3)).intValue() & DISK_KIND_MASK;
                        // Kind is the type byte masked with 0xE0. Example: type 0x45 gives kind
                        // 0x40 (SSD) and type 0x05 gives 0x00 (FC); requesting both makes the
                        // second address a 4034 error.
                        if (disk_type == -1) {
                            // 最初の場合は比較のため、disk_typeに情報をセットする
                            disk_type = diskKind;
                        } else {
                            // disk_type取得後は毎回チェックを行う
                            if (disk_type != diskKind) {
                                // 種類が異なる場合
                                diskKind_Error.add(new Integer(diskID[i]));
                            }
                        }

                        // 容量種別のチェック
                        int diskType = ((Integer) diskLists.get(3)).intValue() & DISK_TYPE_MASK;
                        // Capacity code is the type byte masked with 0x1F; codes 1 and 2 are
                        // refused. Example: 0x82 masks to 2 and is reported, 0x83 masks to 3 and
                        // passes.
                        if (diskType == DISK_TYPE_9GB
                            || diskType == DISK_TYPE_18GB) {
                            assingedHs.add(new Integer(diskID[i]));
                        }

                        // Stops at the first record with this address, so a repeated address from
                        // getAllDiskList is never checked; breaking leaves j below the list size,
                        // which the not-found test relies on.
                        break;
                    }
                }

                // 指定したアドレスのDISKが存在しない場合
                if (allDiskList.size() <= j) {
                    // Only a search that ran to the end without a match leaves j equal to the
                    // size; an empty drive list also lands here for every address.
                    listError.add(new Integer(diskID[i]));
                }
            }

            // エラー発生時
            if (systemHsdNo.size() > 0) {
                // データドライブではないドライブが指定された
                throw new ETLException(
                    4033,
                    new Object[] { (Integer) systemHsdNo.get(0)});
            } else if (plu_Error2.size() > 0) {
                // システムディスクが指定された
                throw new ETLException(
                    4101,
                    new Object[] { (Integer) plu_Error2.get(0)});
            } else if (rlu_Error.size() > 0) {
                // RLU領域が使用されている
                throw new ETLException(
                    4077,
                    new Object[] { (Integer) rlu_Error.get(0)});
            } else if (plu_Error.size() > 0) {
                // ドライブのステータスが異常
                throw new ETLException(
                    4076,
                    (Object[]) plu_Error.get(0));
            } else if (diskKind_Error.size() > 0) {
                // 異なる種類のドライブを指定しています
                throw new ETLException(
                    4034,
                    new Object[] { null });
            } else if (assingedHs.size() > 0) {
                // 容量種別が9GBまたは18GBのドライブが指定された
                throw new ETLException(
                    4078,
                    new Object[] { (Integer) assingedHs.get(0)});
            } else if (listError.size() > 0) {
                // RNのコンフィグ情報中に存在しないドライブが指定されました
                throw new ETLException(
                    4073,
                    new Object[] { (Integer) listError.get(0)});
            }

        } catch (ETLException e) {
            // 規定例外は呼び出し側でキャッチ&スローする
            throw e;
        } catch (Exception e) {
            // 発生例外をキャッチ&スローする
            throw new ETLException(
                9002,
                new Object[] { e, methodName });
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // Reached only when no error list has entries; the caller's array is handed back as is.
        return diskID;
    }

    /**
     * RNのOPCセッションをチェックします。
     *
     * @param rnAddr RNのIPアドレス
     * @param diskID チェック対象PLUアドレス
     * @throws Exception PLUに対するOPCセッションが存在した場合<br>
     * OPCセッションが取得できなかった場合
     *
     */
    public static void checkOPCSession(InetAddress rnAddr, int[] diskID)
        throws Exception {
        // Sends OrcaeCMD_4091 to rnAddr and collects the addresses named by active OPC sessions.
        // Failures while building or reading the command propagate unwrapped, since this method
        // has no try block, and the first requested address found in the set causes ETLException
        // 4074.
        String methodName = "checkOPCSession";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // RNのOPCセッションを取得
        ArrayList opcSessionInfoList =
            new OrcaeCMD_4091(rnAddr).getOPCSessionInfoList();

        // 使用されているPLUアドレスのリストを生成
        HashSet lockedPlus = new HashSet();
        // Byte.equals is true only for another Byte with value 1, so element 5 must be stored as a
        // Byte for a session to count as active.
        Byte status = new Byte((byte) 1);
        for (int i = 0; i < opcSessionInfoList.size(); i++) {
            ArrayList opcSes = (ArrayList) opcSessionInfoList.get(i);
            // Active sessions contribute both elements 12 and 13; the later contains() call uses
            // Integer keys, so these elements match only if they are Integers.
            if (status.equals(opcSes.get(5))) {
                lockedPlus.add(opcSes.get(12));
                lockedPlus.add(opcSes.get(13));
            }
        }

        // 引数で指定されたPLUアドレスについてOPCセッションの使用状況をチェック
        for (int i = 0; i < diskID.length; i++) {
            // Addresses are checked in the caller's order, so the exception names the first listed
            // address in use, not the lowest.
            if (lockedPlus.contains(new Integer(diskID[i]))) {
                // 対象のドライブでOPCセッションが実行中
                throw new ETLException(
                    4074,
                    new Object[] { new Integer(diskID[i])});
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * RNのECセッションをチェックします。
     *
     * @param rnAddr RNのIPアドレス
     * @param diskID チェック対象PLUアドレス
     * @throws Exception PLUに対するECセッションが存在した場合<br>
     * ECセッションが取得できなかった場合
     *
     */
    public static void checkECSession(InetAddress rnAddr, int[] diskID)
        throws Exception {
        // Same flow as checkOPCSession, using OrcaeCMD_4090's EC session list and the same error
        // code 4074 for an address in use.
        String methodName = "checkECSession";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // RNのECセッションを取得
        ArrayList ecSessionInfoList =
            new OrcaeCMD_4090(rnAddr).getECSessionInfoList();

        // 使用されているPLUアドレスのリストを生成
        HashSet lockedPlus = new HashSet();
        // A session counts as active only when element 5 is a Byte equal to 1.
        Byte status = new Byte((byte) 1);
        for (int i = 0; i < ecSessionInfoList.size(); i++) {
            ArrayList ecSes = (ArrayList) ecSessionInfoList.get(i);
            // For EC records the two addresses sit at elements 11 and 12, one position earlier
            // than in the OPC records.
            if (status.equals(ecSes.get(5))) {
                lockedPlus.add(ecSes.get(11));
                lockedPlus.add(ecSes.get(12));
            }
        }

        // 引数で指定されたPLUアドレスについてECセッションの使用状況をチェック
        for (int i = 0; i < diskID.length; i++) {
            // The first address in diskID that is in the set ends the check with 4074.
            if (lockedPlus.contains(new Integer(diskID[i]))) {
                // 対象のドライブでECセッションが実行中
                throw new ETLException(
                    4074,
                    new Object[] { new Integer(diskID[i])});
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * RNのRECセッションをチェックします。
     *
     * @param rnAddr RNのIPアドレス
     * @param diskID チェック対象PLUアドレス
     * @throws Exception PLUに対するRECセッションが存在した場合<br>
     * RECセッションが取得できなかった場合
     *
     */
    public static void checkRECSession(InetAddress rnAddr, int[] diskID)
        throws Exception {
        // Same flow with OrcaeCMD_4092's REC session list, but each active session adds only one
        // address, chosen by a flag bit.
        String methodName = "checkRECSession";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // RNのRECセッションを取得
        ArrayList recSessionInfoList =
            new OrcaeCMD_4092(rnAddr).getRECSessionInfoList();

        // 使用されているPLUアドレスのリストを生成
        HashSet lockedPlus = new HashSet();
        // Here the active flag is element 8, not element 5 as in the OPC and EC records.
        Byte status = new Byte((byte) 1);
        // Mask for the bit of element 6 that selects which address field to read.
        byte mask10 = 0x10;
        for (int i = 0; i < recSessionInfoList.size(); i++) {
            ArrayList recSes = (ArrayList) recSessionInfoList.get(i);
            // Element 8 must be a Byte equal to 1; other sessions add nothing.
            if (status.equals(recSes.get(8))) {
                // 0x10ビットの有無で参照するアドレスを切り替える
                if ((((Byte) recSes.get(6)).intValue() & mask10) == 0x10) {
                    // Element 6 is cast to Byte. Example: 0x12 & 0x10 = 0x10, so element 17 is
                    // used; 0x02 & 0x10 = 0, so element 16 is used.
                    lockedPlus.add(recSes.get(17));
                } else {
                    lockedPlus.add(recSes.get(16));
                }
            }
        }

        // 引数で指定されたPLUアドレスについてRECセッションの使用状況をチェック
        for (int i = 0; i < diskID.length; i++) {
            // Error 4074 here is the same code the OPC and EC checks use.
            if (lockedPlus.contains(new Integer(diskID[i]))) {
                // 対象のドライブでRECセッションが実行中
                throw new ETLException(
                    4074,
                    new Object[] { new Integer(diskID[i])});
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * RNのデータ移動セッションをチェックします。
     *
     * @param rnAddr RNのIPアドレス
     * @param diskID チェック対象PLUアドレス
     * @throws Exception PLUに対するデータ移動セッションが存在した場合<br>
     * データ移動セッションが取得できなかった場合
     *
     */
    public static void checkDataMigrationSession(InetAddress rnAddr, int[] diskID)
        throws Exception {
        // Same flow with OrcaeCMD_409B's data migration session list; an address in use raises
        // 4089, a code distinct from the copy-session checks.
        String methodName = "checkDataMigrationSession";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // RNのデータ移動セッションを取得
        ArrayList sessionInfoList =
            new OrcaeCMD_409B(rnAddr).getSessionInfoList();

        // 使用されているPLUアドレスのリストを生成
        HashSet lockedPlus = new HashSet();
        // Active flag is element 3 here and must be a Byte equal to 1.
        Byte status = new Byte((byte) 1);
        for (int i = 0; i < sessionInfoList.size(); i++) {
            ArrayList recSes = (ArrayList) sessionInfoList.get(i);
            // Active migration records add both elements 7 and 8 to the set.
            if (status.equals(recSes.get(3))) {
                lockedPlus.add(recSes.get(7));
                lockedPlus.add(recSes.get(8));
            }
        }

        // 引数で指定されたPLUアドレスについてデータ移動セッションの使用状況をチェック
        for (int i = 0; i < diskID.length; i++) {
            // The first requested address found in the set raises 4089.
            if (lockedPlus.contains(new Integer(diskID[i]))) {
                // 対象のドライブでデータ移動セッションが実行中
                throw new ETLException(
                    4089,
                    new Object[] { new Integer(diskID[i])});
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * RNのLUN定義をチェックします。
     *
     * @param rnAddr RNのIPアドレス
     * @param diskID チェック対象PLUアドレス
     * @throws Exception PLUがLUNに登録されている場合<br>
     *                   LUN定義が取得できなかった場合
     *
     */
    public static void checkLUNMapping(InetAddress rnAddr, int[] diskID)
        throws Exception {
        // Sends OrcaeCMD_4036 to rnAddr and rejects any requested address listed as a member of an
        // affinity group whose type field is 0x80.
        String methodName = "checkLUNMapping";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { rnAddr, diskID },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);

        // RNのAffinity Group一覧を取得
        ArrayList aglist = new OrcaeCMD_4036(rnAddr).getAffinityGroupList();

        // 種別0x80のAffinity Groupに属するPLUアドレスのリストを生成
        HashSet rnPLU = new HashSet();
        // Element 1 of a group record is its Integer type; only groups with 0x80 are read, others
        // are ignored whatever they contain.
        for (int i = 0; i < aglist.size(); i++) {
            ArrayList ag = (ArrayList) aglist.get(i);
            if (((Integer) ag.get(1)).intValue() == 0x80) {
                // Element 5 holds the member addresses as an int[]; each is boxed so it can be
                // compared with the boxed diskID values below.
                int[] members = (int[]) ag.get(5);
                for (int j = 0; j < members.length; j++) {
                    rnPLU.add(new Integer(members[j]));
                }

            }
        }

        // 指定したPLUがRNに含まれていないことをチェック
        for (int i = 0; i < diskID.length; i++) {
            // The first requested address found among the members raises 4048; an empty diskID
            // array passes without error.
            if (rnPLU.contains(new Integer(diskID[i]))) {
                throw new ETLException(
                    4048,
                    new Object[] { new Integer(diskID[i])});
            }
        }

        // EXIT LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
    }

    /**
     * 渡された値に対するRAIDレベル文字列を返します。
     * @param value 変換対象値
     * @return RAIDレベル文字列
     */
    public static String getRAIDLevelString(int value) {
        // Maps a numeric RAID code to its display name and never throws; the ORCA1e and ORCA2e
        // codes for RAID5 and RAID6 share one display name each.
        String methodName = "getRAIDLevelString";
        // ENTRANCE LOG
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { new Integer(value) },
            TraceTool.TRACE_LEVEL_COMMON);

        // Every case assigns a value, so the empty start value is never returned.
        String raidLevel = "";
        switch (value) {
            case VALUE_RAID0 :
                raidLevel = CHAR_DISP_RAID_0;
                break;
            case VALUE_RAID1 :
                raidLevel = CHAR_DISP_RAID_1;
                break;
            case VALUE_RAID1_0 :
                raidLevel = CHAR_DISP_RAID_10;
                break;
            case VALUE_RAID5_ORCA1E :
                raidLevel = CHAR_DISP_RAID_5;
                break;
            // Example: 0x0011 and 0x0001 both give "RAID5", so the display name cannot tell which
            // device family produced the code.
            case VALUE_RAID5_ORCA2E :
                raidLevel = CHAR_DISP_RAID_5;
                break;
            case VALUE_RAID6_ORCA1E :
                raidLevel = CHAR_DISP_RAID_6;
                break;
            case VALUE_RAID6_ORCA2E :
                raidLevel = CHAR_DISP_RAID_6;
                break;
            default :
                raidLevel = "Unknown";
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { raidLevel },
            TraceTool.TRACE_LEVEL_FUNCTION_EX);
        return raidLevel;
    }

    /**
     * 渡された値に対するLU種別文字列を返します。
     * @param luType　LU種別
     * @param mmType　MLU/MVV種別
     * @return LU種別文字列
     */
    public static String getLuTypeString(int luType, int mmType) {

        // ENTRANCE LOG
        String methodName = "getLuTypeString";
        // Picks a display name from luType, using mmType only for MLU and MVV, where it selects
        // the G, H or K variant.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { new Integer(luType), new Integer(mmType)},
            TraceTool.TRACE_LEVEL_COMMON);

        String luTypeStr = null;
        switch (luType) {
            case LU_TYPE_OLU :
                luTypeStr = "Open";
                break;
            case LU_TYPE_MLU :
                switch (mmType) {
                    case MLU_MVV_TYPE_F6427G :
                        luTypeStr = "F6427G";
                        break;
                    case MLU_MVV_TYPE_F6427H :
                        luTypeStr = "F6427H";
                        break;
                    case MLU_MVV_TYPE_F6427K :
                        luTypeStr = "F6427K";
                        break;
                    default :
                        luTypeStr = "Unknown";
                        break;
                }
                break;
            case LU_TYPE_MVV :
                switch (mmType) {
                    case MLU_MVV_TYPE_F6427G :
                        luTypeStr = "MVV(G)";
                        break;
                    case MLU_MVV_TYPE_F6427H :
                        luTypeStr = "MVV(H)";
                        break;
                    case MLU_MVV_TYPE_F6427K :
                        luTypeStr = "MVV(K)";
                        break;
                    default :
                        luTypeStr = "Unknown";
                        break;
                }
                break;
            case LU_TYPE_SDV :
                luTypeStr = "SDV";
                break;
            case LU_TYPE_TEMP_OLU :
                luTypeStr = "Open";
                break;
            case LU_TYPE_TEMP_SDV :
                luTypeStr = "SDV";
                break;
            case LU_TYPE_SDPV :
                luTypeStr = "SDPV";
                break;
            // TPPC is shown as "TPV"; TPPV and RDBV have no case of their own and so fall to the
            // default.
            case LU_TYPE_TPPC :
                luTypeStr = "TPV";
                break;
            // Any unlisted luType, and for MLU/MVV any unlisted mmType, yields "Unknown" rather
            // than null.
            default :
                luTypeStr = "Unknown";
                break;
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { luTypeStr },
            TraceTool.TRACE_LEVEL_COMMON);
        return luTypeStr;
    }

    /**
     * 渡されたディスク種別から、SSDドライブかどうかを判定して返します。
     * @param type ディスク種別
     * @return 引数で指定されたパラメータがSSDの場合はtrue、SSD以外の場合はfalse
     */
    public static boolean isSsdDisk(int type) {

        // No logging here; the answer depends only on the kind bits of the argument.
        boolean result = false;

        // Only the 0xE0 bits matter. Example: 0x45 masks to 0x40 and is SSD, while 0xC5 masks to
        // 0xC0 and is not.
        switch (type & DISK_KIND_MASK) {
            case DISK_KIND_SSD :
                result = true;
                break;
        }

        return result;
    }

    /**
     * 渡されたドライブアドレスリストとRAIDレベル文字列から、DLUリストを生成して返します。
     * @param driveAddresses ドライブアドレスリスト
     * @param raidLevel RAIDレベル文字列
     * @return DLUリスト（ドライブアドレスのint配列を格納したリスト）
     * @throws ETLException ドライブ数または配置がRAIDレベルの条件を満たさない場合<br>
     * 不正なRAIDレベルが指定された場合
     */
    public static ArrayList makeDLUList(int[] driveAddresses, String raidLevel)
        throws ETLException {

        // ENTRANCE LOG
        String methodName = "makeDLUList";
        // Sorts the drive addresses, checks count and enclosure placement for the RAID level, then
        // groups them: one address per entry for RAID0, mirror pairs for RAID1 and RAID1+0, and
        // one entry with all addresses for RAID5 and RAID6. The first failing rule raises its
        // ETLException.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { driveAddresses, raidLevel },
            TraceTool.TRACE_LEVEL_COMMON);

        // A null driveAddresses array fails here, before the try block, so it surfaces as a plain
        // runtime exception rather than 9002.
        int size = driveAddresses.length;
        int[] daArray = new int[size];
        // ORCA1eの場合True
        boolean isORCA1e = false;
        ArrayList nodeWwnList = new ArrayList();

        // Unexpected runtime errors below are wrapped as ETLException 9002; ETLExceptions thrown
        // by the checks pass through unchanged.
        try {
            // ORCA1e判定
            if (OrcaeDeviceConfig.isTypeORCA1e_Type1()
                || OrcaeDeviceConfig.isTypeORCA1e_Type2()) {
                // ORCA1e addresses are sorted as given; every other type goes through the bit
                // rearrangement below before sorting.
                isORCA1e = true;
            }

            // 束定義の概念がない2eは、以降の束定義に利用するdaArrayを用意する
            if (isORCA1e) {
                // 束定義の概念があるので入力値のまま。
                for (int i = 0; i < size; i++) {
                    daArray[i] = driveAddresses[i];
                }
            } else {
                // 束定義の概念がないので束定義できるようにbit入れ替え
                for (int i = 0; i < size; i++) {

                    // 12bit目を10bit目へ移動
                    int ar1 = driveAddresses[i] & 0x1000;
                    // Moves bit 12 (0x1000) down to bit 10 (0x0400), so it ranks below the two
                    // bits moved up next.
                    ar1 = ar1 >>> (12 - 10);
                    // 10、11bit目を11、12bit目へ移動
                    int ar2 = driveAddresses[i] & 0x0C00;
                    ar2 = ar2 << (11 - 10);
                    // 0xE3FF clears bits 10 to 12 before the moved bits are put back. Example:
                    // 0x1500 gives ar1 0x0400, ar2 0x0800 and base 0x0100, so the sort key is
                    // 0x0D00.
                    daArray[i] =
                        (driveAddresses[i] & 0xE3FF) | ar1 | ar2;
                }
            }

            // ソート
            for (int i = 0; i < daArray.length - 1; i++) {
                // Simple exchange sort into ascending order, so lower keys come first and pairing
                // below depends on this order.
                for (int j = i + 1; j < daArray.length; j++) {
                    if (daArray[j] < daArray[i]) {
                        int tmp = daArray[i];
                        daArray[i] = daArray[j];
                        daArray[j] = tmp;
                    }
                }
            }

            // 入れ替えたビットを元の配置に戻す
            if (!isORCA1e) {
                for (int i = 0; i < daArray.length; i++) {
                    // 10bit目を12bit目へ戻す
                    int ar1 = daArray[i] & 0x0400;
                    // Reverses the earlier move. Example: key 0x0D00 gives ar1 0x1000, ar2 0x0400
                    // and base 0x0100, restoring 0x1500, so the returned addresses keep their
                    // original bit layout and only the order changes.
                    ar1 = ar1 << (12 - 10);
                    // 11、12bit目を10、11bit目へ戻す
                    int ar2 = daArray[i] & 0x1800;
                    ar2 = ar2 >>> (11 - 10);
                    // After this step daArray holds the caller's addresses in the new order; the
                    // placement checks below mask these restored values.
                    daArray[i] =
                        (daArray[i] & 0xE3FF) | ar1 | ar2;
                }
            }

            // Raid指定に対するチェックを行う
            if (CHAR_RAID_0.equals(raidLevel)) {
                // RAID0の場合は2to16
                if (size < 2 || 16 < size) {
                    // RAID0 accepts 2 to 16 drives; for example 1 or 17 drives raise 4035.
                    throw new ETLException(
                        4035,
                        new Object[] {
                            CHAR_DISP_RAID_0,
                            CHAR_DISP_RAID_0_2TO16 });
                }
            } else if (CHAR_RAID_1.equals(raidLevel)) {
                // RAID1の場合は2
                if (size != 2) {
                    // RAID1 needs exactly two drives, checked before the placement test so that
                    // daArray[1] always exists there.
                    throw new ETLException(
                        4079,
                        new Object[] {
                            CHAR_DISP_RAID_1,
                            CHAR_DISP_RAID_1_2 });
                }
                // 同筐体
                if ((daArray[0] & 0x1f00) == (daArray[1] & 0x1f00)) {
                    // The 0x1F00 mask takes bits 8 to 12 as the enclosure; the two mirrored drives
                    // must differ there. Example: 0x0100 and 0x0105 both give 0x0100 and are
                    // refused.
                    throw new ETLException(
                        4036,
                        new Object[] { CHAR_DISP_RAID_1 });
                }
            } else if (CHAR_RAID_10.equals(raidLevel)) {
                // RAID1+0の場合は4to32
                if (size < 4 || 32 < size) {
                    // RAID1+0 accepts 4 to 32 drives; the range is tested before evenness, so 5
                    // drives pass here and are refused with 4038 below.
                    throw new ETLException(
                        4080,
                        new Object[] {
                            CHAR_DISP_RAID_10,
                            CHAR_DISP_RAID_10_4TO32 });
                }
                // An even count is needed because each drive in the first half is paired with one
                // in the second half.
                if (size % 2 == 0) {
                    // daSize is the pair count. Example: sorted a, b, c, d gives daSize 2 and
                    // pairs (a, c) and (b, d).
                    int daSize = size / 2;
                    for (int i = 0; i < daSize; i++) {
                        // 同筐体
                        if ((daArray[i] & 0x1f00)
                            == (daArray[daSize + i] & 0x1f00)) {
                            // Each pair must sit in different 0x1F00 groups; the first pair that
                            // shares one raises 4036.
                            throw new ETLException(
                                4036,
                                new Object[] { CHAR_DISP_RAID_10 });
                        }
                    }
                } else {
                    // Reached only for odd counts between 4 and 32.
                    throw new ETLException(
                        4038,
                        new Object[] { null });
                }
            } else if (CHAR_RAID_5.equals(raidLevel)) {
                // On ORCA1e only the drive count is checked for RAID5, with no placement test;
                // other types also check enclosures and bit groups.
                if (isORCA1e) {
                    int storageType = OrcaeDeviceConfig.getDeviceType();
                    // Device types 0x92 and 0xA5 allow a range of 3 to 16 drives; other ORCA1e
                    // types allow only 4 or 8.
                    if (storageType == 0x92 || storageType == 0xA5) {
                        // 3to16
                        if (size < 3 || 16 < size) {
                            throw new ETLException(
                                4081,
                                new Object[] {
                                    CHAR_DISP_RAID_5,
                                    CHAR_DISP_RAID_5_3TO16 });
                        }
                    } else {
                        // 4or8
                        if (size != 4 && size != 8) {
                            // Example: 6 drives on an ORCA1e type other than 0x92 or 0xA5 raise
                            // 4082.
                            throw new ETLException(
                                4082,
                                new Object[] {
                                    CHAR_DISP_RAID_5,
                                    CHAR_DISP_RAID_5_4OR8 });
                        }
                    }

                } else {
                    // 4or8
                    if (size != 4 && size != 8) {
                        // On non-ORCA1e types RAID5 also needs exactly 4 or 8 drives, using the
                        // same error 4082.
                        throw new ETLException(
                            4082,
                            new Object[] {
                                CHAR_DISP_RAID_5,
                                CHAR_DISP_RAID_5_4OR8 });
                    }

                    // 同筐体
                    for (int i = 0; i < size - 1; i++) {
                        for (int j = i + 1; j < size; j++) {
                            // Every pair is compared, so any two drives in the same 0x1F00 group
                            // raise 4085; all drives must be in distinct groups.
                            if ((daArray[i] & 0x1f00)
                                == (daArray[j] & 0x1f00)) {
                                throw new ETLException(
                                    4085,
                                    new Object[] { CHAR_DISP_RAID_5 });
                            }
                        }
                    }

                    // 4のときだけ、0x0C00のビットが全ドライブで一致している必要がある
                    if (size == 4) {
                        // Only for 4 drives, all must share the same 0x0C00 bits. Example: 0x0100
                        // and 0x0400 differ there (0x0000 versus 0x0400) and raise 4037.
                        for (int i = 0; i < size - 1; i++) {
                            for (int j = i + 1; j < size; j++) {
                                if ((daArray[i] & 0x0C00)
                                    != (daArray[j] & 0x0C00)) {
                                    throw new ETLException(
                                        4037,
                                        new Object[] { null });
                                }
                            }
                        }
                    }
                }
            } else if (CHAR_RAID_6.equals(raidLevel)) {
                // RAID6 follows the same split as RAID5: ORCA1e checks only counts, other types
                // also check placement.
                if (isORCA1e) {
                    int storageType = OrcaeDeviceConfig.getDeviceType();
                    if (storageType == 0x92 || storageType == 0xA5) {
                        // 5to16
                        if (size < 5 || 16 < size) {
                            // Device types 0x92 and 0xA5 on ORCA1e allow 5 to 16 drives.
                            throw new ETLException(
                                4083,
                                new Object[] {
                                    CHAR_DISP_RAID_6,
                                    CHAR_DISP_RAID_6_5TO16 });
                        }
                    } else {
                        // 8or16
                        if (size != 8 && size != 16) {
                            throw new ETLException(
                                4084,
                                new Object[] {
                                    CHAR_DISP_RAID_6,
                                    CHAR_DISP_RAID_6_8OR16 });
                        }
                    }
                } else {
                    // 8or16
                    if (size != 8 && size != 16) {
                        // Non-ORCA1e types need exactly 8 or 16 drives.
                        throw new ETLException(
                            4084,
                            new Object[] {
                                CHAR_DISP_RAID_6,
                                CHAR_DISP_RAID_6_8OR16 });
                    }

                    // 同筐体
                    for (int i = 0; i < size - 1; i++) {
                        // 配下に同じ筐体が複数存在するとNG
                        int count = 0;
                        // Counts only later drives in the same 0x1F00 group as drive i, so the
                        // first drive of a group sees the full number of others.
                        for (int j = i + 1; j < size; j++) {
                            if ((daArray[i] & 0x1f00)
                                == (daArray[j] & 0x1f00)) {
                                count++;
                            }
                        }
                        // Two or more later matches means three or more drives in one group, which
                        // raises 4086; exactly two drives per group is allowed. Example: groups
                        // 0x01, 0x01, 0x01 give count 2 for the first and are refused.
                        if (count >= 2) {
                            throw new ETLException(
                                4086,
                                new Object[] { CHAR_DISP_RAID_6 });
                        }
                    }
                }
            } else {
                // 不正な値に対するエラー
                throw new ETLException(
                    9032,
                    new Object[] {
                        "Invalid RAID Level was specified.(value="
                            + raidLevel
                            + ")",
                        methodName });
            }

            // 合格していればリターンリストに追加していく
            if (CHAR_RAID_0.equals(raidLevel)) {
                // RAID0 returns one single-element int[] per drive, in sorted order.
                for (int i = 0; i < size; i++) {
                    nodeWwnList.add(new int[] { daArray[i] });
                }
            } else if (
                CHAR_RAID_1.equals(raidLevel)
                    || CHAR_RAID_10.equals(raidLevel)) {
                // RAID1 and RAID1+0 return daSize two-element arrays pairing index i with daSize +
                // i, the same pairs checked above; RAID1 yields one pair.
                int daSize = size / 2;
                for (int i = 0; i < daSize; i++) {
                    nodeWwnList.add(
                        new int[] { daArray[i], daArray[daSize + i] });
                }
            } else if (
                CHAR_RAID_5.equals(raidLevel)
                    || CHAR_RAID_6.equals(raidLevel)) {
                // RAID5 and RAID6 return a list holding one entry, the whole sorted daArray itself
                // rather than a copy.
                nodeWwnList.add(daArray);
            }

        } catch (ETLException ee) {
            // 規定例外は呼び出し側でキャッチ&スローする
            throw ee;
        } catch (Exception e) {
            // 発生例外をキャッチ&スローする
            throw new ETLException(
                9002,
                new Object[] { e, methodName });
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { nodeWwnList },
            TraceTool.TRACE_LEVEL_COMMON);

        return nodeWwnList;
    }

    /**
     * CMステータスマップとCMインデックスから、CMの正常・閉塞状態を確認し、CMアドレスを返します。
     * ステータスが異常の場合は例外処理を発行します。
     * @param map CMステータスマップ
     * @param cmName CMインデックス
     * @param srnWwn SRNwwn
     * @return cmアドレス 0x0010 + (ポート1の場合0x08) + CM番号
     * @throws ETLException 該当CMが正常ではない場合<br>
     *                      引数cmNameのインデックスに対応するCMが存在しない場合
     */
    public static Integer checkCMStatus(Set map, String cmName, int srnWwn)
        throws ETLException {

        // A local copy is used because the automatic choice below replaces the name; the log still
        // records the caller's value.
        String _cmName = cmName;

        // ENTRANCE LOG
        String methodName = "checkCMStatus";
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { map, _cmName, new Integer(srnWwn)},
            TraceTool.TRACE_LEVEL_COMMON);

        // Base address 0x0010; the port and CM number are added to it after the name is settled.
        int cmwwn = 0x0010;
        try {

            // 「自動」からCMを選択する場合、SRNwwnをもとにCMを選ぶ
            if (_cmName == null || CHAR_CM_AUTO.equals(_cmName)) {
                // The candidate order is the set's iteration order; with the TreeSet from
                // checkCMOnline that is ascending string order.
                ArrayList cmNameList = new ArrayList(map);
                int cmNameListSize = cmNameList.size();

                // An empty set makes this a division by zero, which the catch turns into 9002.
                // Example: srnWwn 5 with 3 names gives idx 2.
                int idx = srnWwn % cmNameListSize; //ex) 5%3(CM数:3)=2
                // Even idx is used directly; odd idx is mirrored to size - idx. Example: 4 names,
                // srnWwn 5 gives idx 1 and picks index 3, while srnWwn 7 gives idx 3 and picks
                // index 1.
                if ((idx % 2) == 0) {
                    // 偶数はインデックスそのまま
                    _cmName = (String) cmNameList.get(idx);
                } else {
                    // 奇数はインデックスを反転
                    _cmName = (String) cmNameList.get(cmNameListSize - idx);
                }

            } else {
                // An explicit name must be one of the names in the set; otherwise 4041 is raised
                // with that name.
                if (!map.contains(_cmName)) {
                    /** CMは閉塞中です。 **/
                    throw new ETLException(
                        4041,
                        new Object[] {_cmName});
                }
            }

            // CMアドレス計算
            // ex) CM:1-0
            String cmNo = _cmName.substring(0, 1);
            // The name is read as two characters, CM number then port, so a name shorter than two
            // characters raises a runtime error that becomes 9002.
            String cmCommunicationPort = _cmName.substring(1, 2);
            if (cmCommunicationPort.equals("1")) {
                cmwwn = cmwwn + 0x08; // ポート1の場合は0x08を加算
            }
            // Example: "11" gives 0x0010 + 0x08 + 1 = 0x0019, while "10" gives 0x0011; a non-digit
            // first character makes parseInt fail, reported as 9002.
            cmwwn = cmwwn + Integer.parseInt(cmNo);
            // cmwwn : 0x0010 + (ポート1の場合0x08) + CMNo
            // ex) 0x0010(CM0-0),0x0018(CM0-1),0x0011(CM1-0),0x0019(CM1-1)

        } catch (ETLException e) {
            // 規定例外は呼び出し側でキャッチ&スローする
            throw e;
        } catch (Exception e) {
            // 発生例外をキャッチ&スローする
            throw new ETLException(
                9002,
                new Object[] { e, methodName });
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { new Integer(cmwwn)},
            TraceTool.TRACE_LEVEL_COMMON);

        return new Integer(cmwwn);

    }
    /**
     * RNについて正常なCMのポート名（CM番号+ポート番号）をソートしたものを返します。
     * @param orcaeCMD_401C OrcaeCMD_401Cオブジェクト
     * @return cmのステータスマップ
     * @throws ETLException RNにおいて正常使用可能状態のCMが無い場合<br>
     *                      RNにCM閉塞が存在する場合<br>
     *                      401Cコマンド実行に失敗した場合
     */
    public static TreeSet checkCMOnline(OrcaeCMD_401C orcaeCMD_401C)
        throws ETLException {

        // ENTRANCE LOG
        String methodName = "checkCMOnline";
        // Builds the set of CM port names reported as ready by the 401C response. The call fails
        // if no port is ready, or if any port reports a value other than ready or zero, even when
        // other ports are ready.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            null,
            TraceTool.TRACE_LEVEL_FUNCTION);

        // A TreeSet keeps the names unique and in ascending string order, which checkCMStatus
        // relies on for its automatic choice.
        TreeSet resMap = new TreeSet();
        try {

            ArrayList cmStatusInfo = orcaeCMD_401C.getCMInfoList();
            boolean isBlockaded = false;

            for (int i = 0; i < cmStatusInfo.size(); i++) {
                int[] tmp = (int[]) cmStatusInfo.get(i);
                // The CM number is the high byte of element 0 minus 0x10. Example: 0x1100 gives
                // 0x11 - 0x10 = 1.
                int cmNo = ((tmp[0] & 0xFF00) >>> 8) - 0x10;
                int wwn0 = tmp[1];
                int wwn1 = tmp[3];

                // CMx-0
                if (wwn0 == 0xE001) {
                    // Port 0 counts as ready only when element 1 equals 0xE001; the int plus "0"
                    // concatenation gives names such as "10" for CM 1.
                    resMap.add(cmNo + "0");
                } else if (wwn0 != 0) {
                    // A zero value is skipped and does not count as blocked; any other value that
                    // is not 0xE001 marks the unit as blocked.
                    isBlockaded = true;
                }

                // CMx-1
                if (wwn1 == 0xE001) {
                    resMap.add(cmNo + "1");
                } else if (wwn1 != 0) {
                    isBlockaded = true;
                }
            }

            // CMがいずれも正常なモジュールが取得できなかった
            if (resMap.isEmpty()) {
                /** CMいずれも使用可能状態ではありません。 **/
                throw new ETLException(4039, new Object[] { orcaeCMD_401C.getAddress().getHostAddress()});
            }
            // Tested after the empty check, so with no ready port 4039 wins over 4040; both
            // messages carry the command's host address.
            if (isBlockaded) {
                /** RNに閉塞しているCMが存在します。 **/
                throw new ETLException(4040, new Object[] { orcaeCMD_401C.getAddress().getHostAddress()});
            }

        } catch (ETLException ee) {
            // 規定例外は呼び出し側でキャッチ&スローする
            throw ee;
        } catch (Exception e) {
            // 発生例外をキャッチ&スローする
            throw new ETLException(
                9002,
                new Object[] { e, methodName });
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
                OrcaeDISKUtility.class,
            methodName,
            new Object[] { resMap },
            TraceTool.TRACE_LEVEL_FUNCTION);

        return resMap;
    }

    /**
     * RAIDレベル文字列を指定し、それに対する値を返します。
     * @param raidLevel RAIDレベル文字列
     * @return raidLevelValue RAIDレベルの値
     * @throws ETLException 不正なRAIDレベルが指定された場合
     */
    public static Integer getRAIDLevelValue(String raidLevel)
        throws ETLException {

        String methodName = "getRAIDLevelValue";
        // Turns a RAID level name into its numeric code; RAID5 and RAID6 get different codes on
        // ORCA1e and on other types, while RAID0, RAID1 and RAID1+0 share one code each.
        TraceTool.addMethodEntranceLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] { raidLevel },
            TraceTool.TRACE_LEVEL_COMMON);

        // ORCA1eかどうかを判定
        boolean isORCA1E =
            ((OrcaeDeviceConfig.isTypeORCA1e_Type1()
                || OrcaeDeviceConfig.isTypeORCA1e_Type2()));

        // Every branch either assigns a code or throws 9032, so the value is always set before it
        // is logged; a null name also reaches 9032, and nothing here is wrapped as 9002.
        int raidLevelValue;
        if (CHAR_RAID_0.equals(raidLevel)) {
            raidLevelValue = VALUE_RAID0;
        } else if (CHAR_RAID_1.equals(raidLevel)) {
            raidLevelValue = VALUE_RAID1;
        } else if (CHAR_RAID_10.equals(raidLevel)) {
            raidLevelValue = VALUE_RAID1_0;
        } else if (CHAR_RAID_5.equals(raidLevel)) {
            if (isORCA1E) {
                raidLevelValue = VALUE_RAID5_ORCA1E;
            } else {
                raidLevelValue = VALUE_RAID5_ORCA2E;
            }
        } else if (CHAR_RAID_6.equals(raidLevel)) {
            if (isORCA1E) {
                raidLevelValue = VALUE_RAID6_ORCA1E;
            } else {
                raidLevelValue = VALUE_RAID6_ORCA2E;
            }
        } else {
            // 不正な値に対するエラー
            throw new ETLException(
                9032,
                new Object[] {
                    "Invalid RAID Level was specified.(value="
                        + raidLevel
                        + ")",
                    methodName });
        }

        // RETURN LOG
        TraceTool.addMethodExitLog(
            OrcaeDISKUtility.class,
            methodName,
            new Object[] {new Integer(raidLevelValue)},
            TraceTool.TRACE_LEVEL_COMMON);

        return new Integer(raidLevelValue);

    }

}
