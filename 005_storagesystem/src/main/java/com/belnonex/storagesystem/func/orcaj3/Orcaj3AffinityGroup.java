/*
 * Runs the affinity-group subcommand: the add, delete or verbose option, with or without the
 * object "mapping", selects creating or deleting groups, adding or removing LUN-to-volume
 * mappings, or listing groups or one group's mappings. Each path loads the whole group table
 * through getAllAffinityGroupInfos, which also fills shared counters and the first free slot. Each
 * row holds a table number, a status (128 for registered), a name, two fields that must be 65535,
 * and a LUN-indexed volume array using 65535 for an empty slot. Changing paths lock the device,
 * edit rows, send back the whole table, save it and unlock. User group numbers are table indices
 * minus startNumAffinityGroup.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.define.InnerCodeDefines;
import com.belnonex.storagesystem.define.Label;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_00AE;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4036;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_404E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_409B;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8037;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3CMDUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Set;

/**
 * Entry points and helpers share state through fields: each entry point reads parameters into
 * affinity_no, lunV and lun, then calls helpers that read those fields instead of taking
 * arguments, so one instance serves one command. The counters filled by getAllAffinityGroupInfos
 * are only incremented and never reset, and each path calls that method once.
 */
public class Orcaj3AffinityGroup implements FunctionCommon, InnerCodeDefines, Label {

    /**
     * Device address taken from the parser; it is used for locking, for every device command and
     * for the alias table.
     */
    private InetAddress address;

    private ParameterParser pp;

    // options
    private static final String PRM_NAME = "name";
    private static final String PRM_AFFINITY_NO = "affinity_no";

    private static final String PRM_VOLUME = "volume";
    private static final String PRM_LUN = "lun";

    // permitted options and keys per operation
    private static final String[] a_options = { "-A", "-a", "-p", "-V", "-o", "-o result" };
    private static final String[] a_mapping_options = { "-A", "-a", "-p", "-V", "-o" };
    private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };
    private static final String[] d_mapping_options = { "-A", "-d", "-p", "-V", "-o" };
    private static final String[] v_options = { "-A", "-v", "-V", "-o", "-f" };
    private static final String[] v_mapping_options = { "-A", "-v", "-p", "-V", "-o", "-f" };

    /**
     * Keys accepted per path. The group listing has an empty key set, and the group delete accepts
     * only affinity_no, which may carry several values there.
     */
    private static final String[] a_keys = { PRM_NAME, PRM_VOLUME, PRM_LUN, PRM_AFFINITY_NO };
    private static final String[] a_mapping_keys = { PRM_AFFINITY_NO, PRM_VOLUME, PRM_LUN };
    private static final String[] d_keys = { PRM_AFFINITY_NO };
    private static final String[] d_mapping_keys = { PRM_AFFINITY_NO, PRM_VOLUME, PRM_LUN };
    private static final String[] v_keys = {};
    private static final String[] v_mapping_keys = { PRM_AFFINITY_NO };

    /**
     * Last group table read from the device; rows are edited through lists obtained from it, and
     * the whole list is what is sent back.
     */
    private Orcaj3CMD_4036 cmd4036;
    /**
     * Row of the group being created; only addAfGroup fills it.
     */
    private ArrayList LunMapList;

    /**
     * Host-affinity records loaded in delAfGroup; checkHostAffinity reads this list, so it must be
     * loaded before that check runs.
     */
    private ArrayList allHostAffinityList;

    /**
     * Target group number. It is parsed as the user's number; addAfGroup then replaces it with the
     * table index (user number plus startNumAffinityGroup), while the other paths keep the user
     * number and add the offset where they need an index.
     */
    private int affinity_no = -1;
    private String affinity_name = null;

    /**
     * LUNs and volume numbers from the lun and volume keys, paired by position so that lun[i]
     * receives lunV[i]. checkLvValidity reads lunV directly.
     */
    private int[] lun = null;
    private int[] lunV = null;

    /**
     * Filled by getAllAffinityGroupInfos: table size, rows with status 128, those of them whose
     * field 3 is 65535, and the first and second table indices whose status is not 128, where -1
     * means none was found.
     */
    private int all_affinity_count = 0;
    private int avail_affinity_count = 0;
    private int positive_affinity_count = 0;
    private int unavail_affinity_no = -1;
    private int next_unavail_affinity_no = -1;

    private static final String OBJ_MAPPING = "mapping";

    /**
     * Number of LUN slots handled; checkLunRange accepts 0 to 511, one less than this value, and
     * the mapping listing copies this many slots.
     */
    private static final int MAX_LUN_COUNT = 512;

    // 本クラス内で使用する定数
    private final int startNumAffinityGroup; // アフィニティグループ番号の開始番号
    /**
     * Table size limit; max minus start is the number of user groups and the bound for user
     * numbers. For example, with start 4 and max 20, user numbers 0 to 15 are accepted.
     */
    private final int maxAffinityGroupCount; // 最大アフィニティグループ数

    // LU種類：OLU
    private static final int TYPE_OLU = 1;
    // LU種類：SDV
    private static final int TYPE_SDV = 4;

    /**
     * コンストラクタ.
     * 
     * @param pp
     *            パラメータパーサ
     * @throws ETLException
     *             処理に失敗した場合
     */
    public Orcaj3AffinityGroup(ParameterParser pp) throws ETLException {
        // Reads the address and both table limits once from the parser and device configuration;
        // they stay fixed for the life of the instance.
        final String methodName = "Orcaj3AffinityGroup";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { pp },
                TraceTool.TRACE_LEVEL_FUNCTION);

        this.pp = pp;

        address = this.pp.getAddress();

        startNumAffinityGroup = Orcaj3DeviceConfig.getMaxCountLunMappingTableNo();

        maxAffinityGroupCount = Orcaj3DeviceConfig.getMaxCountAffinityGroupTableNo();

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belnonex.storagesystem.func.FunctionCommon#startFunction()
     */
    @Override
    public void startFunction() throws ETLException {
        // Checks add, then delete, then verbose, so if several are given the first one found wins.
        // A missing or empty object name means the group itself, "mapping" means its LUN mappings,
        // any other object raises 1008 with the option and object, and no option at all raises
        // 1021.
        final String methodName = "startFunction";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            if (pp.existOptionAdd()) {
                final String addObj = pp.getAddObj();

                if ((addObj == null) || (addObj.length() == 0)) {
                    // アフィニティグループ作成
                    addAfGroup();
                } else if (OBJ_MAPPING.equals(addObj)) {
                    // LUNマッピング追加
                    addAfMapping();
                } else {
                    throw new ETLException(1008, new Object[] { "-a",
                            addObj });
                }
            } else if (pp.existOptionDelete()) {
                final String delObj = pp.getDelObj();

                if ((delObj == null) || (delObj.length() == 0)) {
                    // アフィニティグループ削除
                    delAfGroup();
                } else if (OBJ_MAPPING.equals(delObj)) {
                    // LUNマッピング削除
                    delAfMapping();
                } else {
                    throw new ETLException(1008, new Object[] { "-d",
                            delObj });
                }
            } else if (pp.existOptionVerbose()) {
                final String verbObj = pp.getVerbObj();

                if ((verbObj == null) || (verbObj.length() == 0)) {
                    // アフィニティグループ一覧表示
                    showAfGroup();
                } else if (OBJ_MAPPING.equals(verbObj)) {
                    // LUNマッピング一覧表示
                    showAfMapping();
                } else {
                    throw new ETLException(1008, new Object[] { "-v",
                            verbObj });
                }
            } else {
                // 必須オプションエラー
                throw new ETLException(1021, null);
            }
        } catch (final ETLException e) {
            // ETLException passes through unchanged; any other exception is wrapped as 9002
            // together with the method name, the same pattern every entry point below uses.
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定したアフィニティグループ番号とアフィニティグループ名が一致するものが他にないか確認する.
     * 
     * @param BG_AffinityNo
     *            アフィニティグループ番号（重複禁止とするとき）
     * @param exclude_AffinityNo
     *            除外対象アフィニティグループ番号
     * @param AffinityName
     *            アフィニティグループ名
     * @return true-重複あり、false-重複なし
     * @throws ETLException
     *             処理に失敗した場合
     */
    private boolean isNameDuplicated(Integer BG_AffinityNo,
            Integer exclude_AffinityNo, String AffinityName) throws ETLException {
        TraceTool.addMethodEntranceLog(this, "isNameDuplicated", null, TraceTool.TRACE_LEVEL_FUNCTION);
        boolean ret_isNameDuplicated = false;

        // アフィニティグループ情報をすべて取得する
        final ArrayList<ArrayList> af_group_list = cmd4036.getAffinityGroupList();
        for (ArrayList lun_map_list : af_group_list) {
            // Skips the row numbered BG_AffinityNo, the row numbered exclude_AffinityNo (null
            // excludes nothing), rows below startNumAffinityGroup and rows with status 0; unlike
            // the other scans, any nonzero status counts here, not only 128. Names are compared
            // exactly with equals and the scan stops at the first clash.
            final Integer AF_AffinityNo = (Integer) lun_map_list.get(0);
            // アフィニティグループ名の重複を確認する
            if (!(AF_AffinityNo.equals(BG_AffinityNo))
                    && (AF_AffinityNo >= startNumAffinityGroup)
                    && !(AF_AffinityNo.equals(exclude_AffinityNo))
                    && !(((Integer) lun_map_list.get(1)) == 0)) {
                if (lun_map_list.get(2).equals(AffinityName)) {
                    TraceTool
                            .addTraceLog(
                                    this,
                                    "isNameDuplicated",
                                    "This AffinityGroup name[" + AffinityName
                                            + "] is duplicated.", TraceTool.TRACE_LEVEL_ALL);
                    ret_isNameDuplicated = true;
                    break;
                }
            }
        }

        TraceTool.addMethodExitLog(this, "isNameDuplicated", null, TraceTool.TRACE_LEVEL_FUNCTION);
        return ret_isNameDuplicated;
    }

    /**
     * アフィニティグループを作成する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void addAfGroup() throws ETLException {
        final String methodName = "addAfGroup";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // -1 means no lock is held. The finally block unlocks only when this is not -1, so the
        // success path resets it after its own unlock and the lock is released once on either
        // outcome.
        int AF_LockID = -1;

        try {
            // checking options
            pp.checkOption(a_options);

            // check "name" option
            if (!pp.existName(PRM_NAME)) {
                // Name and volume are mandatory for creation while lun and affinity_no are
                // optional; error 1026 carries pp.getOriginalParameter for the missing key.
                throw new ETLException(1026, new Object[] { pp
                .getOriginalParameter(PRM_NAME) });
            }

            // check "volume" object
            if (!pp.existName(PRM_VOLUME)) {
                throw new ETLException(1026, new Object[] { pp
                        .getOriginalParameter(PRM_VOLUME) });
            }

            // checking keys
            pp.checkParam(a_keys);

            // get affinity group number if it's specified
            affinity_no = pp.getValue(PRM_AFFINITY_NO);

            // get specified LV NOs
            lunV = pp.getValues(PRM_VOLUME);

            // get specified LUNs
            lun = pp.getValues(PRM_LUN);

            // check the number of specified LUNs and volumes
            if ((pp.existName(PRM_LUN)) && (lunV.length != lun.length)) {
                // When LUNs are given they must pair one-to-one with volumes; three volumes with
                // two LUNs raise 1037 with both counts. Without lun the volumes are later placed
                // from LUN 0 upward.
                throw new ETLException(1037, new Object[] {
                        pp.getOriginalParameter(PRM_VOLUME),
                        new Integer(lunV.length),
                        pp.getOriginalParameter(PRM_LUN),
                        new Integer(lun.length) });
            }

            // get specified affinity group name
            affinity_name = pp.getStringValue(PRM_NAME);

            // check the name validity
            checkNameValidity();

            // LOCK Address
            AF_LockID = Orcaj3Lock.commandLock(address);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // check if it is possible to make more affinity group
            checkAfGrpMaximumOver();

            // check the validity of affinity group number
            if (pp.existName(PRM_AFFINITY_NO)) {
                // aborting if the value is out of range.
                if ((affinity_no < 0)
                        || (affinity_no >= (maxAffinityGroupCount - startNumAffinityGroup))) {
                    // The range check runs on the user number before offsetting: values from 0 up
                    // to maxAffinityGroupCount minus startNumAffinityGroup minus one pass, others
                    // raise 4104. With start 4 and max 20, 15 is the highest allowed and 16 is
                    // rejected.
                    throw new ETLException(
                            4104,
                            new Object[] { PRM_AFFINITY_NO,
                                    new Integer(affinity_no) });
                }

                // Rejects a number already in use by looking for a row with status 128 whose field
                // 0 equals the offset number, raising 4103. With start 4, user number 3 clashes
                // with a registered row numbered 7.
                Integer af_no_value = null;
                // affinity_no check
                for (int i = startNumAffinityGroup; i < all_affinity_count; i++) {
                    final ArrayList lun_map_list = cmd4036.getAffinityGroup(i);
    
                    af_no_value = (Integer) lun_map_list.get(1); // value
    
                    // if the conditions are matched, abort.
                    if ((af_no_value == 128)
                            && ((Integer) lun_map_list.get(0) == affinity_no + startNumAffinityGroup)){
                        throw new ETLException(4103, new Object[] { PRM_AFFINITY_NO,
                                new Integer(affinity_no) });
                    }
                }

                // From here affinity_no is a table index, which the row lookup, the table write
                // and the printed result below rely on.
                affinity_no += startNumAffinityGroup;
            }
            else {
                // Without an explicit number the first free table index found by
                // getAllAffinityGroupInfos is used; it is already a table index, so no offset is
                // added.
                affinity_no = unavail_affinity_no;
            }

            // The row is fetched by table index, and its own field 0 is passed to isNameDuplicated
            // so the reused row is not compared with itself. Name, volume and LUN checks all run
            // after the lock and table read.
            LunMapList = cmd4036.getAffinityGroup(affinity_no);

            // アフィニティグループ名の重複を確認する
            if (isNameDuplicated((Integer) LunMapList.get(0), null, affinity_name)) {
                throw new ETLException(4045, new Object[] { affinity_name });
            }

            // check the validity of logical volumes
            checkLvValidity();

            // lun範囲チェック
            if (pp.existName("lun") == true) {
                checkLunRange(lun);
            }

            // set the each value
            final ArrayList af_group_list = cmd4036.getAffinityGroupList();
            // Marks the row registered and named and sets fields 3 and 4 to 65535, the values
            // getAffinityGroupInfo later requires before the group can be edited, deleted or
            // listed by mapping.
            LunMapList.set(1, new Integer(128));
            LunMapList.set(2, affinity_name);
            LunMapList.set(3, new Integer(65535));
            LunMapList.set(4, new Integer(65535));

            // Builds a fresh LUN map of the row's length with every slot at 65535, so any mapping
            // the reused row still held is discarded.
            final int new_lun_map_array[] = new int[((int[]) LunMapList.get(5)).length];
            // set mapping info
            // initialize
            for (int lunmapcnt = 0; lunmapcnt < new_lun_map_array.length; lunmapcnt++) {
                new_lun_map_array[lunmapcnt] = 65535;
            }
            // set mapping info
            if (pp.existName("lun") == true) {
                for (int i = 0; i < lun.length; i++) {
                    // Explicit mode places each volume at its LUN, already checked to be 0 to 511;
                    // a LUN given twice keeps the later volume.
                    new_lun_map_array[lun[i]] = lunV[i];
                }
            }
            else {
                for (int i = 0; i < lunV.length; i++) {
                    // Sequential mode fills slots from LUN 0, so volumes 10, 11 and 12 land on
                    // LUNs 0, 1 and 2. A 513th volume raises 4100 before anything is sent to the
                    // device.
                    if (i >= MAX_LUN_COUNT) {
                        throw new ETLException(
                               4100, null);
                    }
                    new_lun_map_array[i] = lunV[i];
                }
            }

            // replace LUN mapping info
            System.arraycopy(new_lun_map_array, 0, LunMapList.get(5), 0, new_lun_map_array.length);

            // アフィニティグループテーブルに反映する
            final int num = affinity_no;
            // The new map was copied into the row's existing array in place; the row is now stored
            // at its table index in the list that is sent to the device.
            af_group_list.set(num, LunMapList);

            // check the CSP progress and node status
            Orcaj3CMD_000C.checkConfigurationChange(address);

            // reflect the affinity-group info
            new Orcaj3CMD_8037(address, af_group_list);

            // check the CSP progress
            Orcaj3CMD_004F.checkProgress(address, 32823);

            // write to non-volatile memory
            new Orcaj3CMD_00AE(address);

            // unlock Address
            Orcaj3Lock.commandUnLock(address, AF_LockID);
            // The whole table, not only this row, was sent with Orcaj3CMD_8037 between a
            // configuration-change check and a progress check and then saved with Orcaj3CMD_00AE;
            // the lock is released only after all of these succeed, and resetting the ID stops the
            // finally block from unlocking again.
            AF_LockID = -1;

            // With result output requested, prints a one-column table holding the new group's user
            // number; a_list starts with the data format list and a placeholder row, the same
            // shape the listing methods pass to Table.showTable.
            if (ParameterParser.isOutputResult()) {
                // format list
                final ArrayList a_header_format_list = new ArrayList();
                final ArrayList a_header_list = new ArrayList();

                a_header_format_list.add("%-6s|");
                a_header_list.add("Num");

                // data list
                final ArrayList a_data_format_list = new ArrayList();
                final ArrayList a_data_list = new ArrayList();

                a_data_format_list.add("%+6s|");
                a_data_list.add("dummy");

                // list
                final ArrayList a_list = new ArrayList();
                a_list.add(a_data_format_list);
                a_list.add(a_data_list);

                // affinity group number
                final ArrayList a_lity_group_number = new ArrayList();
                // Converts the table index back to the user number: with start 4 and table index
                // 7, the printed number is 3.
                a_lity_group_number.add(String
                        .valueOf(affinity_no - startNumAffinityGroup));

                a_list.add(a_lity_group_number);

                // show result
                Table.showRet();
                Table.showTableHeader(a_header_format_list, a_header_list);
                Table.showTable(a_list);
                Table.showRet();
            }
        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        } finally {
            if (AF_LockID != -1) {
                // unlock Address
                Orcaj3Lock.commandUnLock(address, AF_LockID);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループにボリュームを追加する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void addAfMapping() throws ETLException {
        final String methodName = "addAfMapping";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int AF_LockID = -1;

        try {
            // checking options
            pp.checkOption(a_mapping_options);

            // check "affinity_no" option
            if (!pp.existName(PRM_AFFINITY_NO)) {
                // Mapping addition needs an existing group number and at least one volume; LUNs
                // are optional and, if given, must pair one-to-one with volumes.
                throw new ETLException(1026, new Object[] { pp
                .getOriginalParameter(PRM_AFFINITY_NO) });
            }

            // check "volume" object
            if (!pp.existName(PRM_VOLUME)) {
                throw new ETLException(1026, new Object[] { pp
                        .getOriginalParameter(PRM_VOLUME) });
            }

            // checking keys
            pp.checkParam(a_mapping_keys);

            // get specified affinity group number
            affinity_no = pp.getValue(PRM_AFFINITY_NO);

            // get specified LV NO
            lunV = pp.getValues(PRM_VOLUME);

            // get LUN if it's specified
            lun = pp.getValues(PRM_LUN);

            // check the number of specified LUNs and volumes
            if ((pp.existName(PRM_LUN) == true) && (lunV.length != lun.length)) {
                throw new ETLException(1037, new Object[] {
                        pp.getOriginalParameter(PRM_VOLUME),
                        new Integer(lunV.length),
                        pp.getOriginalParameter(PRM_LUN),
                        new Integer(lun.length) });
            }

            // LOCK Address
            AF_LockID = Orcaj3Lock.commandLock(address);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // get affinity group list
            final ArrayList affinity_group = getAffinityGroupInfo(affinity_no);

            // check the validity of logical volumes
            checkLvValidity();

            // 既にアフィニティグループに存在するボリューム番号か確認する
            int lun_map[] = null;
            // getAffinityGroupInfo has already raised 4046 or 4047 if the group is missing or not
            // editable. Each requested volume already mapped anywhere in the first 512 slots is
            // rejected with 4048 before any slot is assigned.
            for (int i = 0; i < lunV.length; i++) {
                lun_map = (int[]) affinity_group.get(5);
                for (int c = 0; c < MAX_LUN_COUNT; c++) {
                    if (lunV[i] == lun_map[c]) {
                        throw new ETLException(4048, new Object[] { new Integer(
                        lunV[i]) });
                    }
                }
            }

            // ボリューム追加するアフィニティグループ情報を再登録する
            final ArrayList af_group_list = cmd4036.getAffinityGroupList();

            // Works on a copy of the map, so a failure partway through leaves the row's array
            // unchanged until the final copy back.
            final int new_lun_map_array[] = new int[((int[]) affinity_group.get(5)).length];
            System.arraycopy(affinity_group.get(5), 0, new_lun_map_array, 0, new_lun_map_array.length);
            // set mapping info
            if (pp.existName("lun") == true) {
                // Explicit LUNs are range-checked, then each must point at an empty slot or 4096
                // is raised; since slots are filled as the loop runs, the same LUN twice in one
                // request also fails.
                checkLunRange(lun);
                for (int i = 0; i < lun.length; i++) {
                    if (new_lun_map_array[lun[i]] != 65535) {
                        throw new ETLException(4096, new Object[] { new Integer(
                        lun[i]) });
                    }
                    new_lun_map_array[lun[i]] = lunV[i];
                }
            }
            else {
                // Without LUNs each volume takes the lowest empty slot: with slots 0, 1 and 3 in
                // use, volumes 7 and 9 go to LUNs 2 and 4. If no empty slot remains, 4100 is
                // raised.
                int search_flag;
                for (int i = 0; i < lunV.length; i++) {
                    search_flag = 0;
                    for (int j = 0; j < new_lun_map_array.length; j++) {
                        if (new_lun_map_array[j] == 65535) {
                            search_flag = 1;
                            new_lun_map_array[j] = lunV[i];
                            break;
                        }
                    }
                    if (search_flag == 0) {
                        throw new ETLException(
                               4100, null);
                    }
                }
            }

            // replace LUN mapping info
            System.arraycopy(new_lun_map_array, 0, affinity_group.get(5), 0, new_lun_map_array.length);

            // アフィニティグループテーブルに反映する
            af_group_list.set(affinity_no + startNumAffinityGroup,
                    affinity_group);

            // check the CSP progress and node status
            Orcaj3CMD_000C.checkConfigurationChange(address);

            // reflect the affinity-group info
            new Orcaj3CMD_8037(address, af_group_list);

            // check the CSP progress
            Orcaj3CMD_004F.checkProgress(address, 32823);

            // write to non-volatile memory
            new Orcaj3CMD_00AE(address);

            // unlock Address
            Orcaj3Lock.commandUnLock(address, AF_LockID);
            // affinity_no is still the user number on this path, so the table write above adds the
            // offset; unlocking and the reset follow the same pattern as creation.
            AF_LockID = -1;
        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        } finally {
            if (AF_LockID != -1) {
                // unlock Address
                Orcaj3Lock.commandUnLock(address, AF_LockID);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループを削除する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void delAfGroup() throws ETLException {
        final String methodName = "delAfGroup";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int AF_LockID = -1;

        try {
            // checking options
            pp.checkOption(d_options);

            // checking for affinity_no
            if (!pp.existName(PRM_AFFINITY_NO)) {
                // Only affinity_no is accepted and it may list several groups; every group is
                // validated and checked for hosts before any row is changed, so one bad number
                // aborts the whole request.
                throw new ETLException(1026, new Object[] { pp
                .getOriginalParameter(PRM_AFFINITY_NO) });
            }

            // checking keys
            pp.checkParam(d_keys);

            // アフィニティグループ番号取得
            int[] af_no = pp.getValues(PRM_AFFINITY_NO);

            // LOCK Address
            AF_LockID = Orcaj3Lock.commandLock(address);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // get all host-affinity info
            Orcaj3CMD_404E cmd404E = new Orcaj3CMD_404E(address);
            // Host mappings are read after locking and after the table load, and checkHostAffinity
            // depends on this list.
            allHostAffinityList = cmd404E.getAllHostAffinityInfo();

            // 指定したアフィニティグループが登録済みで、
            // マッピング情報、リザーブ領域情報が設定されていないことを確認する。
            final ArrayList[] select_af_group = getAffinityGroupInfo(af_no);

            // 指定したアフィニティグループにホストが割り当てられていないことを確認する。
            checkHostAffinity(af_no);

            // 指定したアフィニティグループを登録抹消アフィニティグループ情報にセットする
            final ArrayList affinity_group_list = cmd4036.getAffinityGroupList();

            // Each selected row goes back to the unregistered state: every LUN slot 65535, status
            // 0, empty name, fields 3 and 4 at 65535, then stored at user number plus offset.
            // Status 0 makes later scans treat the slot as free and makes isNameDuplicated ignore
            // it.
            for (int index_af = 0; index_af < select_af_group.length; index_af++) {
                final int[] lun_map_array = (int[]) (select_af_group[index_af].get(5));
                final int new_lun_map_array[] = new int[lun_map_array.length];
                System.arraycopy(select_af_group[index_af].get(5), 0, new_lun_map_array, 0, new_lun_map_array.length);
                for (int i = 0; i < new_lun_map_array.length; i++) {
                    new_lun_map_array[i] = 65535;
                }
                // replace LUN mapping info
                System.arraycopy(new_lun_map_array, 0, select_af_group[index_af].get(5), 0, new_lun_map_array.length);
                select_af_group[index_af].set(1, new Integer(0));
                select_af_group[index_af].set(2, new String(""));
                select_af_group[index_af].set(3, new Integer(65535));
                select_af_group[index_af].set(4, new Integer(65535));

                affinity_group_list.set(af_no[index_af] + startNumAffinityGroup, select_af_group[index_af]);
            }

            // check the CSP progress and node status
            Orcaj3CMD_000C.checkConfigurationChange(address);

            // reflect the affinity-group info
            new Orcaj3CMD_8037(address, affinity_group_list);

            // check the CSP progress
            Orcaj3CMD_004F.checkProgress(address, 32823);

            // write to non-volatile memory
            new Orcaj3CMD_00AE(address);

            // unlock Address
            Orcaj3Lock.commandUnLock(address, AF_LockID);
            AF_LockID = -1;
        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        } finally {
            if (AF_LockID != -1) {
                // unlock Address
                Orcaj3Lock.commandUnLock(address, AF_LockID);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * LUNマッピング情報のみ削除する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void delAfMapping() throws ETLException {
        final String methodName = "delAfMapping";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        int AF_LockID = -1;

        try {
            // checking options
            pp.checkOption(d_mapping_options);

            // check "affinity_no" option
            if (!pp.existName(PRM_AFFINITY_NO)) {
                // Requires the group number and exactly one of volume or lun: neither gives 1038
                // and both give 1039, so removal is either by volume number or by LUN in one
                // request.
                throw new ETLException(1026, new Object[] { pp
                .getOriginalParameter(PRM_AFFINITY_NO) });
            }

            // check "volume" and "lun" options
            if ((!pp.existName(PRM_VOLUME) && !pp.existName(PRM_LUN))) {
                // does not exist
                throw new ETLException(1038, new Object[] {
                        pp.getOriginalParameter(PRM_VOLUME),
                        pp.getOriginalParameter(PRM_LUN) });
            }
            if ((pp.existName(PRM_VOLUME) && pp.existName(PRM_LUN))) {
                // exist both
                throw new ETLException(1039, new Object[] {
                        pp.getOriginalParameter(PRM_VOLUME),
                        pp.getOriginalParameter(PRM_LUN) });
            }

            // checking keys
            pp.checkParam(d_mapping_keys);

            // アフィニティグループ番号取得
            affinity_no = pp.getValue(PRM_AFFINITY_NO);

            // LV番号取得
            lunV = pp.getValues(PRM_VOLUME);

            // LUN取得
            lun = pp.getValues(PRM_LUN);

            // LOCK Address
            AF_LockID = Orcaj3Lock.commandLock(address);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // get LUN mapping info
            final ArrayList affinity_group = getAffinityGroupInfo(affinity_no);

            // アフィニティグループテーブルに反映する
            final ArrayList af_group_list = cmd4036.getAffinityGroupList();

            // set the LUN mapping info
            final int new_lun_map_array[] = new int[((int[]) affinity_group.get(5)).length];
            // Changes go to a copy of the map; the stored array is overwritten only after every
            // check, including the empty-group check, has passed.
            System.arraycopy(affinity_group.get(5), 0, new_lun_map_array, 0, new_lun_map_array.length);

            // By volume, the first slot holding each volume is cleared and a volume not found
            // raises 4055; a volume mapped at two LUNs loses only the lower one per mention.
            if (pp.existName(PRM_VOLUME) == true) {
                int search_flag;
                for (int i = 0; i < lunV.length; i++) {
                    search_flag = 0;
                    for (int j = 0; j < new_lun_map_array.length; j++) {
                        if (lunV[i] == new_lun_map_array[j]) {
                            search_flag = 1;
                            new_lun_map_array[j] = 65535;
                            break;
                        }
                    }
                    if (search_flag == 0) {
                        throw new ETLException(4055,
                                new Object[] { new Integer(lunV[i]) });
                    }
                }
            }
            else {
                // By LUN, each value is range-checked and must be occupied in the stored map, else
                // 4056. The test reads the stored map, not the working copy, so naming the same
                // LUN twice does not fail.
                checkLunRange(lun);
                for (int i = 0; i < lun.length; i++) {
                    if (((int[]) affinity_group.get(5))[lun[i]] == 65535) {
                        throw new ETLException(4056,
                                new Object[] { new Integer(lun[i]) });
                    }
                    new_lun_map_array[lun[i]] = 65535;
                }
            }
            // マッピングがすべて無くなる場合はエラーとする
            boolean search_flag = true;
            // Refuses to leave the group with no mappings: if every slot would be 65535, 4058 is
            // raised and nothing is written, so this path always leaves at least one mapping.
            for (int i = 0; i < new_lun_map_array.length; i++) {
                if (new_lun_map_array[i] != 65535) {
                    search_flag = false;
                    break;
                }
            }
            if (search_flag) {
                throw new ETLException(4058, new Object[] { new Integer(affinity_no) });
            }

            // replace LUN mapping info
            System.arraycopy(new_lun_map_array, 0, affinity_group.get(5), 0, new_lun_map_array.length);
            // affinity_no is the user number here, so the row is stored at user number plus
            // offset.
            af_group_list.set(affinity_no + startNumAffinityGroup, affinity_group);

            // check the CSP progress and node status
            Orcaj3CMD_000C.checkConfigurationChange(address);

            // reflect the affinity-group info
            new Orcaj3CMD_8037(address, af_group_list);

            // check the CSP progress
            Orcaj3CMD_004F.checkProgress(address, 32823);

            // write to non-volatile memory
            new Orcaj3CMD_00AE(address);

            // unlock Address
            Orcaj3Lock.commandUnLock(address, AF_LockID);
            AF_LockID = -1;
        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        } finally {
            if (AF_LockID != -1) {
                // unlock Address
                Orcaj3Lock.commandUnLock(address, AF_LockID);
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループ情報を一覧表示する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void showAfGroup() throws ETLException {
        final String methodName = "showAfGroup";
        // cursor is 1, so the header and placeholder loops below each add one set of columns.
        final int cursor = 1;

        final ArrayList a_header_format_list = new ArrayList();

        final ArrayList a_header_list_1 = new ArrayList();

        final ArrayList a_data_format_list = new ArrayList();

        final ArrayList a_data_list = new ArrayList();

        final ArrayList a_list = new ArrayList();

        String table_title = "Affinity Group List";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // checking options
            pp.checkOption(v_options);

            // checking keys
            pp.checkParam(v_keys);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // title
            String column_name_1 = null;
            String column_name_2 = null;

            // Both branches set the same column names, so the CSV format option does not change
            // the headers built here.
            if (ParameterParser.isFormatCSV()) {
                // 詳細表示のヘッダ
                column_name_1 = "No";
                column_name_2 = "Name";
            } else {
                // 一覧表示のヘッダ
                column_name_1 = "No";
                column_name_2 = "Name";
            }

            for (int i = 0; i < cursor; i++) {
                a_header_format_list.add("%-6s|");
                a_header_list_1.add(column_name_1);
                a_header_format_list.add("%-16s|");
                a_header_list_1.add(column_name_2);
            }

            // dummies
            for (int i = 0; i < cursor; i++) {
                a_data_format_list.add("%+6d");
                a_data_list.add("dummy");
                a_data_format_list.add("%-16s");
                a_data_list.add("dummy");
            }

            // a_list begins with the data format list and a placeholder row, followed by one row
            // per listed group.
            a_list.add(a_data_format_list);
            a_list.add(a_data_list);

            // The arrays are sized by positive_affinity_count, which getAllAffinityGroupInfos
            // counted with the same test used below (status 128 and field 3 at 65535), so index
            // never runs past the end.
            final int[] af_No = new int[positive_affinity_count];
            final String[] af_name = new String[positive_affinity_count];
            int index = 0;
            ArrayList lun_map_list;

            // set elements
            for (int i = startNumAffinityGroup; i < all_affinity_count; i++) {
                lun_map_list = cmd4036.getAffinityGroup(i);

                if (((Integer) lun_map_list.get(1) == 128)
                        && ((Integer) lun_map_list.get(3) == 65535)) {
                    af_No[index] = (Integer) lun_map_list.get(0);
                    af_name[index] = (String) lun_map_list.get(2);
                    index++;
                }
            }

            for (int i = 0; i < positive_affinity_count; i++) {
                final ArrayList a_lity_group = new ArrayList();

                // Shows user numbers in table order: a row numbered 7 with start 4 is listed as 3.
                a_lity_group.add(new Integer(af_No[i] - startNumAffinityGroup));
                a_lity_group.add(af_name[i]);

                a_list.add(a_lity_group);
            }

            // show result
            Table.showRet();
            // title : affinity group list
            if (table_title != null) {
                Table.showTitle(table_title);
            }
            // label direction
            Table.setLabelRow();
            // table header
            Table.showTableHeader(a_header_format_list, a_header_list_1);
            // table string
            Table.showTable(a_list);
            Table.showRet();

        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループに属するLUNマッピング情報を表示する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void showAfMapping() throws ETLException {
        final String methodName = "showAfMapping";
        final int cursor = 1;

        final ArrayList a_list = new ArrayList();

        final ArrayList a_header_format_list = new ArrayList();

        final ArrayList a_data_format_list = new ArrayList();

        final ArrayList a_data_list = new ArrayList();

        final ArrayList a_header_list_1 = new ArrayList();

        final ArrayList a_message_format_list = new ArrayList();

        String table_title = "LUN Mapping(s) in Affinity Group";

        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {
            // does the option available?
            // checking options
            pp.checkOption(v_mapping_options);

            // check "affinity_no" option
            if (!pp.existName(PRM_AFFINITY_NO)) {
                // Lists one group; the number must name a registered row with fields 3 and 4 at
                // 65535, or getAffinityGroupInfo raises 4046 or 4047 before anything is printed.
                throw new ETLException(1026, new Object[] { pp
                .getOriginalParameter(PRM_AFFINITY_NO) });
            }

            // checking keys
            pp.checkParam(v_mapping_keys);

            // アフィニティグループ番号取得
            affinity_no = pp.getValue(PRM_AFFINITY_NO);

            // get the all affinity group information
            getAllAffinityGroupInfos();

            // LUNマッピング情報取得
            final ArrayList affinity_group = getAffinityGroupInfo(affinity_no);

            // title
            String column_name_1 = null;
            String column_name_2 = null;
            String column_name_3 = null;
            String column_name_4 = null;
            String column_name_5 = null;

            if (ParameterParser.isFormatCSV()) {
                // 詳細表示のヘッダ
                column_name_1 = "Affinity Group Number";
                column_name_2 = "Affinity Group Name";
                column_name_3 = "LUN";
                column_name_4 = "Volume";
                column_name_5 = "Volume Name";
            } else {
                // 一覧表示のヘッダ
                column_name_1 = "Affinity Group Number";
                column_name_2 = "Affinity Group Name";
                column_name_3 = "LUN";
                column_name_4 = "Volume";
                column_name_5 = "Volume Name";
            }

            // 詳細表示の場合
            a_message_format_list.add("%-23s|");
            a_message_format_list.add("%-12s|");

            final ArrayList a_message_format1 = new ArrayList();
            a_message_format1.add(a_message_format_list);
            final ArrayList a_message_dummy = new ArrayList();
            a_message_dummy.add("dummy");
            a_message_dummy.add("dummy");
            a_message_format1.add(a_message_dummy);

            final ArrayList a_message1 = new ArrayList();
            a_message1.add(column_name_1);
            String tmp_value1 = String
            .valueOf(((Integer) affinity_group.get(0)).intValue() - startNumAffinityGroup);
            a_message1.add(MyString.Format("%+12s", tmp_value1));
            a_message_format1.add(a_message1);

            final ArrayList a_message2 = new ArrayList();
            a_message2.add(column_name_2);
            String tmp_value2 = (String) affinity_group.get(2);
            a_message2.add(tmp_value2);
            a_message_format1.add(a_message2);

            // In CSV mode the group number and name are not printed separately but become the
            // first two columns of the header and of every mapping row; otherwise they are printed
            // first as a column-labelled block and the mapping table follows.
            if (ParameterParser.isFormatCSV()) {
                a_header_format_list.addAll(a_message_format_list);
                a_data_format_list.addAll(a_message_format_list);

                a_header_list_1.add(column_name_1);
                a_header_list_1.add(column_name_2);
            } else {
                // show result
                Table.showRet();

                // title : LUN mappings in affinity group
                if (table_title != null) {
                    Table.showTitle(table_title);
                }
                // label direction
                Table.setLabelCol();
                // table header
                Table.showTableHeader(a_message_format_list, null);
                // table string
                Table.showTable(a_message_format1);
                Table.showRet();
            }

            // get alias table of LV
            final Orcaj3AliasTable alias_table = new Orcaj3AliasTable(address,
                    Orcaj3AliasTable.MODE_LOGICAL_VOLUME);

            // Volume names come from the logical-volume alias table, looked up for each mapped
            // slot below.
            for (int i = 0; i < cursor; i++) {
                a_header_format_list.add("%-6s|");
                a_header_list_1.add(column_name_3);
                a_header_format_list.add("%-8s|");
                a_header_list_1.add(column_name_4);
                a_header_format_list.add("%-20s|");
                a_header_list_1.add(column_name_5);
            }

            // dummies
            for (int i = 0; i < cursor; i++) {
                a_data_format_list.add("%+6s|");
                a_data_list.add("dummy");
                a_data_format_list.add("%+8s|");
                a_data_list.add("dummy");
                a_data_format_list.add("%-20s|");
                a_data_list.add("dummy");
            }

            a_list.add(a_data_format_list);
            a_list.add(a_data_list);

            // set lun
            final int new_lun_map_array[] = new int[MAX_LUN_COUNT];
            // Only the first 512 slots are listed; each non-empty slot yields one row of LUN,
            // volume number and alias, in LUN order, and a group with no mappings prints only
            // headers.
            System.arraycopy(affinity_group.get(5), 0, new_lun_map_array, 0, MAX_LUN_COUNT);

            for (int i = 0; i < new_lun_map_array.length; i++) {
                String lun_No = String.valueOf(i);

                // set element
                if (new_lun_map_array[i] != 65535) {
                    final ArrayList a_lun_mapping = new ArrayList();

                    String volume_No = String.valueOf(new_lun_map_array[i]);
                    String volume_name = null;
                    volume_name = alias_table
                            .getAlias(new_lun_map_array[i]);
                    if (ParameterParser.isFormatCSV()) {
                        a_lun_mapping.add(tmp_value1);
                        a_lun_mapping.add(tmp_value2.toString());
                    }
                    // add volume group
                    a_lun_mapping.add(lun_No);
                    a_lun_mapping.add(volume_No);
                    a_lun_mapping.add(volume_name);

                    a_list.add(a_lun_mapping);
                }
            }

            // label direction
            Table.setLabelRow();
            // table header
            Table.showTableHeader(a_header_format_list, a_header_list_1);
            // table string
            Table.showTable(a_list);
            Table.showRet();
        } catch (final ETLException e) {
            throw e;
        } catch (final Exception e) {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定したボリューム番号が正しいかチェックする.
     * <ul>
     * <li>ボリュームが存在すること</li>
     * <li>ボリューム有効属性があること</li>
     * <li>ボリューム種別が正しいこと</li>
     * <li>データマイグレーション中のボリュームでないこと</li>
     * </ul>
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkLvValidity() throws ETLException {
        // Reads the volume list once and checks every requested volume before throwing, but
        // reports only the first failure of the highest-priority kind: unknown volume, then bit
        // 0x8000 clear in field 1 (both 4042), then a wrong type (4043), then data migration
        // (4089).
        final String methodName = "checkLvValidity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        final Orcaj3CMD_402C cmd402C = new Orcaj3CMD_402C(address, TYPE_OLU);
        final Orcaj3CMD_409B cmd409B = new Orcaj3CMD_409B(address);

        final ArrayList volume_list = cmd402C.getLUinfoList();
        final ArrayList err_volume_list = new ArrayList();
        final ArrayList err_volume_list_1 = new ArrayList();
        final ArrayList invalid_volume_type = new ArrayList();
        final ArrayList in_migration_volume = new ArrayList();

        int i, j, match_flag;
        ArrayList volume_info;

        for (i = 0; i < lunV.length; i++) {

            // ボリューム指定が正しいかどうかを確認する。
            match_flag = 0;
            volume_info = null;
            // Linear search by volume number in field 0 of each record; the loop bound comes from
            // cmd402C.getLUCount.
            for (j = 0; j < cmd402C.getLUCount(); j++) {

                volume_info = (ArrayList) volume_list.get(j);

                if (lunV[i] == (Integer) volume_info.get(0)) {
                    match_flag = 1;
                    break;

                }
            }
            // A volume not found is recorded and its remaining checks are skipped, since there is
            // no record to test.
            if (match_flag == 0) {
                err_volume_list_1.add(new Integer(lunV[i]));
                continue;
            }

            // ボリューム有効属性があるかどうかを確認する。
            if (((Integer) volume_info.get(1) & 0x8000) == 0) {
                err_volume_list.add(new Integer(lunV[i]));
            }

            if (!this.isValidVolumeType(volume_info)) {
                invalid_volume_type.add(new Integer(lunV[i]));
            }

            // Migration state is looked up through the 409B command data for each found volume,
            // even when it already failed another check.
            if (Orcaj3CMDUtility.isDataMigrationSessionOLU(cmd409B,
                    (Integer) volume_info.get(0))) {
                in_migration_volume.add(new Integer(lunV[i]));
            }
        }
        if (err_volume_list_1.size() > 0) {
            throw new ETLException(4042,
                    new Object[] { (Integer) err_volume_list_1.get(0) });
        }
        if (err_volume_list.size() > 0) {
            throw new ETLException(4042,
                    new Object[] { (Integer) err_volume_list.get(0) });
        }
        if (invalid_volume_type.size() > 0) {
            throw new ETLException(4043,
                    new Object[] { (Integer) invalid_volume_type.get(0) });
        }
        if (in_migration_volume.size() > 0) {
            throw new ETLException(4089,
                    new Object[] { (Integer) in_migration_volume.get(0) });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定したボリューム種別が正しいかチェックする.
     * <ul>
     * <li>OLUの場合</li>
     * <li>SDVの場合</li>
     * </ul>
     * 
     * @param volume_info
     *            ボリューム情報
     * @return false-エラー(不当な値)、true-正常(正しい値)
     */
    private boolean isValidVolumeType(ArrayList volume_info) {
        final String methodName = "isValidVolumeType";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[] { volume_info }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Field 2 of the volume record holds the type; only TYPE_OLU (1) and TYPE_SDV (4) pass, so
        // any other value, such as 2, returns false.
        final int volume_type = (Integer) volume_info.get(2);
        if (!((volume_type == TYPE_OLU) || (volume_type == TYPE_SDV))) {
            TraceTool.addMethodExitLog(this, methodName,
                    new Object[] { Boolean.FALSE }, TraceTool.TRACE_LEVEL_FUNCTION);
            return false;
        }

        TraceTool.addMethodExitLog(this, methodName,
                new Object[] { Boolean.TRUE }, TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

    /**
     * アフィニティグループ名のバイト数が適切かチェックする.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkNameValidity() throws ETLException {
        final String methodName = "checkNameValidity";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Length is measured in bytes of the platform default charset, not in characters, so a
        // non-ASCII name can reach the limit with fewer characters. An empty name fails with 1011,
        // as does one longer than the device maximum.
        final byte[] a_bytes = affinity_name.getBytes();

        if ((a_bytes.length < 1)
                || (a_bytes.length > Orcaj3DeviceConfig.getMaxSizeAffinityGroupName())) {
            throw new ETLException(1011, new Object[] { pp
                    .getOriginalParameter(PRM_NAME), affinity_name });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループの最大数を超えていないかチェックする.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkAfGrpMaximumOver() throws ETLException {
        final String methodName = "checkAfGrpMaximumOver";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Compares registered groups with the user-number capacity: with start 4 and max 20 the
        // capacity is 16, so a 17th group is refused with 4044 naming the device address.
        final int maxAFCount = (maxAffinityGroupCount - startNumAffinityGroup);

        if (avail_affinity_count >= maxAFCount) {
            throw new ETLException(4044, new Object[] { address.getHostAddress() });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定されたLUN値の範囲が正しいかチェックする.
     * 
     * @param luns
     *            指定されたLUN値
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkLunRange(int[] luns) throws ETLException {
        final String methodName = "checkLunRange";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] { luns },
                TraceTool.TRACE_LEVEL_FUNCTION);

        for (int i = 0; i < luns.length; i++) {
            // Valid LUNs are 0 to 511, matching the 512 slots; the first bad value raises 4098 and
            // later ones are not reported, while an empty array passes.
            if ((luns[i] < 0) || (luns[i] > 511)) {
                throw new ETLException(4098,
                        new Object[] { new Integer(luns[i]) });
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * アフィニティグループ情報をすべて取得し、 結果を自クラスの属性値として保持する.
     * 
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void getAllAffinityGroupInfos() throws ETLException {
        final String methodName = "getAllAffinityGroupInfos";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Replaces cmd4036 with a fresh read from the device; later checks and edits use this
        // snapshot, so the changing paths call this only after taking the lock.
        cmd4036 = new Orcaj3CMD_4036(address);

        // アフィニティグループの数を取得する
        all_affinity_count = cmd4036.getAffinityGroupList().size();

        // 開始番号から最大番号まで１つづつチェックする
        for (int i = startNumAffinityGroup; i < all_affinity_count; i++) {
            final ArrayList lun_map_list = cmd4036.getAffinityGroup(i);
            // 使用済みアフィニティグループ数と未使用アフィニティグループ数をカウントする
            if ((Integer) lun_map_list.get(1) == 128) {
                avail_affinity_count++; // 割当済みアフィニティグループ数

                if ((Integer) lun_map_list.get(3) == 65535) {
                    positive_affinity_count++; // グループボリューム
                }
            } else { // 未割当アフィニティグループ番号
                // Only the first two non-128 indices are kept, and any status other than 128, not
                // only 0, counts as free here.
                if (unavail_affinity_no < 0) {
                    unavail_affinity_no = i;
                } else if (next_unavail_affinity_no < 0) {
                    next_unavail_affinity_no = i;
                }
            }
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定したアフィニティグループが存在するかチェックする.
     * 
     * @param affinity_no
     *            アフィニティグループ番号
     * @return アフィニティグループ情報
     * @throws ETLException
     *             処理に失敗した場合
     */
    private ArrayList getAffinityGroupInfo(int affinity_no) throws ETLException {
        final String methodName = "getAffinityGroupInfo(int)";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[] { new Integer(affinity_no) }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Takes a user number and finds the row with status 128 whose field 0 equals it plus the
        // offset; no such row raises 4046. A found row with field 3 or 4 other than 65535 raises
        // 4047, so only such rows can be edited, deleted or listed by mapping.
        ArrayList affinity_group = null;
        int match_flag = 0;

        for (int i = startNumAffinityGroup; i < all_affinity_count; i++) {

            // アフィニティグループ情報取得
            affinity_group = cmd4036.getAffinityGroup(i);

            // 指定したアフィニティグループ番号が一致するかどうかを確認する。
            if (((Integer) affinity_group.get(1) == 128)
                    && (((Integer) affinity_group.get(0)).intValue() == affinity_no
                            + startNumAffinityGroup)) {
                match_flag = 1;
                break;
            }
        }

        if (match_flag == 0) {
            throw new ETLException(4046, new Object[] { new Integer(affinity_no) });
        }

        // マッピング情報、リザーブ領域情報が設定されていないかどうかを確認する。
        final int lun_volume = ((Integer) affinity_group.get(3));
        final int lun_volume_sub = ((Integer) affinity_group.get(4));
        if (!((lun_volume == 65535) && (lun_volume_sub == 65535))) {
            throw new ETLException(4047, new Object[] { new Integer(affinity_no) });
        }

        TraceTool.addMethodExitLog(this, methodName,
                new Object[] { affinity_group }, TraceTool.TRACE_LEVEL_FUNCTION);

        return affinity_group;
    }

    /**
     * 指定した複数のアフィニティグループが登録済みで、かつリザーブ領域もないことを確認し、その情報を返す.
     * 
     * @param a_affinity_no
     *            アフィニティグループ番号
     * @return アフィニティグループ情報
     * @throws ETLException
     *             処理に失敗した場合
     */
    private ArrayList[] getAffinityGroupInfo(int[] a_affinity_no)
            throws ETLException {
        final String methodName = "getAffinityGroupInfo(int[])";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[] { a_affinity_no }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Checks every number before throwing and reports the first missing group (4046) ahead of
        // the first non-editable one (4047). The returned array lines up with the input, one row
        // per number.
        ArrayList af_info = null;
        ArrayList af_info_err_1 = new ArrayList();
        ArrayList af_info_err_2 = new ArrayList();
        ArrayList[] a_af_info = new ArrayList[a_affinity_no.length];
 
        /* アフィニティグループ一覧から指定したアフィニティ番号の情報を抽出 */
        for (int af_num = 0; af_num < a_affinity_no.length; af_num++) {
            int match_flag = 0;

            for (int i = startNumAffinityGroup; i < all_affinity_count; i++) {

                // アフィニティグループ情報取得
                af_info = cmd4036.getAffinityGroup(i);

                // 指定したアフィニティグループ番号が一致するかどうかを確認する
                if ((((Integer) af_info.get(1)) == 128)
                        && (((Integer) af_info.get(0)).intValue() == a_affinity_no[af_num]
                                + startNumAffinityGroup)) {
                    match_flag = 1;
                    break;
                }
            }

            if (match_flag == 0) {
                af_info_err_1.add(new Integer(a_affinity_no[af_num]));
            }

            // マッピング情報、リザーブ領域情報が設定されていないかどうかを確認する。
            final int lun_volume = ((Integer) af_info.get(3));
            final int lun_volume_sub = ((Integer) af_info.get(4));
            if (!((lun_volume == 65535) && (lun_volume_sub == 65535))) {
                af_info_err_2.add(new Integer(a_affinity_no[af_num]));
            }
            
            a_af_info[af_num] = af_info;
        }

        if (af_info_err_1.size() > 0) {
            throw new ETLException(4046, new Object[] { (Integer) af_info_err_1.get(0) });
        }
        if (af_info_err_2.size() > 0) {
            throw new ETLException(4047, new Object[] { (Integer) af_info_err_2.get(0) });
        }

        TraceTool.addMethodExitLog(this, methodName, new Object[] { a_af_info }, TraceTool.TRACE_LEVEL_FUNCTION);

        return a_af_info;
    }

    /**
     * 指定したアフィニティグループ番号配下にホストが割り当てられていないかチェックする.
     * 
     * @param affinity_no
     *            アフィニティグループ番号
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkHostAffinity(int affinity_no) throws ETLException {
        final String methodName = "checkHostAffinity(int)";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[] { new Integer(affinity_no) }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Looks up hosts mapped to the group's table index (user number plus offset) for FC, iSCSI
        // and SAS in the list loaded by delAfGroup; a hit on any type raises 4049 naming the user
        // number.
        Set portSet = null;

        // CASTYPE=FC
        portSet = Orcaj3CMD_404E.getHostMappedToAffinityGroup(allHostAffinityList, affinity_no + startNumAffinityGroup, Orcaj3CMD_404E.CA_TYPE_FC);
        boolean fc_flag = (portSet.size() > 0 ? true : false);

        // CASTYPE=ISCSI
        portSet = Orcaj3CMD_404E.getHostMappedToAffinityGroup(allHostAffinityList, affinity_no + startNumAffinityGroup, Orcaj3CMD_404E.CA_TYPE_ISCSI);
        boolean iscsi_flag = (portSet.size() > 0 ? true : false);

        // CASTYPE=SAS
        portSet = Orcaj3CMD_404E.getHostMappedToAffinityGroup(allHostAffinityList, affinity_no + startNumAffinityGroup, Orcaj3CMD_404E.CA_TYPE_SAS);
        boolean sas_flag = (portSet.size() > 0 ? true : false);

        if (fc_flag || iscsi_flag || sas_flag) {
            throw new ETLException(4049, new Object[] { new Integer(affinity_no) });
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * 指定した複数のアフィニティグループ番号配下にホストが割り当てられていないかチェックする.
     * 
     * @param a_affinity_no
     *            アフィニティグループ番号
     * @throws ETLException
     *             処理に失敗した場合
     */
    private void checkHostAffinity(int[] a_affinity_no) throws ETLException {
        final String methodName = "checkHostAffinity(int[])";
        TraceTool.addMethodEntranceLog(this, methodName,
                new Object[] { a_affinity_no }, TraceTool.TRACE_LEVEL_FUNCTION);

        // Stops at the first group that still has hosts, so later numbers in the list are not
        // checked.
        for (int af_num = 0; af_num < a_affinity_no.length; af_num++) {
            checkHostAffinity(a_affinity_no[af_num]);
        }

        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }
}
