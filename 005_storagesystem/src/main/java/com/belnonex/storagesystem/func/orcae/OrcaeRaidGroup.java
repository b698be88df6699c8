/*
 * Handles the RAID group command for one storage device: startFunction picks create, delete, list
 * or detail display from the parsed options and runs one private method. Each operation reads
 * device state through the OrcaeCMD_* command objects. Create and delete hold OrcaeLock's command
 * lock around a fixed sequence: a configuration-change check, the change command, a progress
 * check, then a cache clear. The list and detail views only read. They join group records, area
 * records and disk records by RAID group number, derive usage and free capacity, and print them
 * through Table. The device address is set in startFunction and read by every other method.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.CMD_41B0;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.FunctionCommon;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_00AE;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4013;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_401C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B0;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8030;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8031;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeCMDUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDISKUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * RAIDグループに関するコマンドクラス
 */
public class OrcaeRaidGroup implements FunctionCommon {

    // RAID種類属性
    private static final String CHAR_RAID_0 = "raid0";
    /**
     * Together with raid0 above, these strings are the only level values isLevelValidity accepts.
     * The match is exact and case-sensitive, so "RAID5" or "raid10" is rejected with error 1027.
     */
    private static final String CHAR_RAID_1 = "raid1";
    private static final String CHAR_RAID_10 = "raid1_0";
    private static final String CHAR_RAID_5 = "raid5";
    private static final String CHAR_RAID_6 = "raid6";

    // パラメータ
    private static final String PRM_DISK = "disk";
    /**
     * Along with disk above, level, cm and name are read only by addRaidGroup. rg is read by
     * deleteRaidGroup and dispRaidGroupDetail.
     */
    private static final String PRM_RAID_LEVEL = "level";
    private static final String PRM_ASSIGNED_CM = "cm";
    private static final String PRM_NAME = "name";
    private static final String PRM_RG = "rg";

    // オプション
    private static final String OBJ_DETAIL = "detail";

    // キー情報
    public static final String [] a_keys = {
        PRM_DISK,
        PRM_RAID_LEVEL,
        PRM_ASSIGNED_CM,
        PRM_NAME
    };
    /**
     * Delete takes only the rg key. It may carry several group numbers, read with getValues.
     */
    public static final String [] d_keys = {
        PRM_RG,
    };
    /**
     * The plain list view accepts no named parameters, so checkParam is given an empty key list.
     */
    public static final String [] v_keys = {
    };
    /**
     * The detail view takes the single rg key, read with getValue, so it shows exactly one group.
     */
    public static final String [] v_detail_keys = {
        PRM_RG
    };

    // オプション情報
    private static final String [] a_options = {
        "-A",
        "-a",
        "-p",
        "-V",
        "-o",
        "-o result"
    };
    /**
     * Delete accepts neither -f nor the "-o result" form that create allows, so no result table is
     * printed after a delete.
     */
    private static final String [] d_options = {
        "-A",
        "-d",
        "-p",
        "-V",
        "-o"
    };
    /**
     * The list view allows -f but not -p. The detail view below adds -p.
     */
    private static final String [] v_options = {
        "-A",
        "-v",
        "-f",
        "-V",
        "-o"
    };
    /**
     * Same as v_options plus -p. The detail view takes the rg parameter, while the plain list
     * takes none.
     */
    private static final String [] v_detail_options = {
        "-A",
        "-v",
        "-f",
        "-p",
        "-V",
        "-o"
    };

    /**
     * LU type codes compared with index 2 of each area entry. The two display methods map them to
     * usage words, and any value outside 1 to 7 becomes "Unknown". dispRaidGroupDetail also keeps
     * the LU number only for OLU, SDV, TEMP_OLU, TEMP_SDV and SDPV.
     */
    private static final int TYPE_OLU      = 1;
    private static final int TYPE_MLU      = 2;
    private static final int TYPE_MVV      = 3;
    private static final int TYPE_SDV      = 4;
    private static final int TYPE_TEMP_OLU = 5;
    private static final int TYPE_TEMP_SDV = 6;
    private static final int TYPE_SDPV     = 7;

    /**
     * Device address taken from the parser in startFunction. It is passed to every command object
     * and to the lock calls, so the private methods rely on startFunction having set it first.
     */
    private InetAddress al_address;
    /**
     * Parser holding the command line. It is used to validate options and keys and to read
     * parameter values in each operation.
     */
    private ParameterParser pp;

    /**
     * コンストラクタ
     *
     * @param pp パラメータ
     */
    public OrcaeRaidGroup(ParameterParser pp) {
        super();
        this.pp = pp;
    }

    /**
     * 開始機能
     *
     * @throws ETLException
     */
    @Override
    public void startFunction() throws ETLException {
        String strMethodName = "startFunction";
        TraceTool.addMethodEntranceLog(this, strMethodName, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);

        try {

            // The address must be read before dispatch, because every operation below builds its
            // device commands from it.
            this.al_address = this.pp.getAddress();

            // Only the first option found is acted on, checked in the order -a, -d, -v, so a line
            // carrying both -a and -d runs only the create.
            if (this.pp.existOptionAdd()) {
                // -a
                String str_obj = this.pp.getAddObj();

                // -a and -d take no object word: any non-empty object fails with 1008 before any
                // device access. A null or empty object passes.
                if (str_obj != null && str_obj.length() != 0) {
                    throw new ETLException(1008, new Object[] { "-a", str_obj });
                }
                addRaidGroup();
            } else if (this.pp.existOptionDelete()) {
                // -d
                String str_obj = this.pp.getDelObj();

                if (str_obj != null && str_obj.length() != 0) {
                    throw new ETLException(1008, new Object[] { "-d", str_obj });
                }
                deleteRaidGroup();
            } else if (this.pp.existOptionVerbose()) {
                // -v
                String str_obj = this.pp.getVerbObj();

                if (str_obj != null && str_obj.length() != 0) {
                    // "detail" is the only object accepted after -v. Any other word fails with
                    // 1008, and an absent or empty one shows the list.
                    if (OBJ_DETAIL.equals(str_obj)) {
                        // -v detail
                        dispRaidGroupDetail();
                    } else {
                        throw new ETLException(1008, new Object[] { "-v", str_obj });
                    }
                } else {
                    // -v
                    dispRaidGroup();
                }
            } else {
                // Reached when none of -a, -d or -v was given.
                throw new ETLException(1021, null);
            }

        } catch (ETLException e) {
            // rethrows thrown ETLException.
            throw e;
        } catch (Exception e) {
            // Any non-ETL exception is wrapped as 9002 with the cause and method name.
            // ETLExceptions pass through unchanged, so their codes reach the caller intact.
            throw new ETLException(9002, new Object[] { e, strMethodName });
        }

        // The exit trace is written only on success, since every failure leaves by a throw above.
        TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAIDグループ作成
     *
     * @throws ETLException
     */
    private void addRaidGroup() throws ETLException {
        String strMethodName = "addRaidGroup";
        TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // -1 marks "no lock held". The finally block unlocks only when this is not -1, so each
        // path releases the lock at most once.
        int fd_lock = -1;

        try {

            // パラメータチェック
            this.pp.checkOption(OrcaeRaidGroup.a_options);

            // 必須パラメータのチェック
            if (!this.pp.existName(OrcaeRaidGroup.PRM_DISK)) {
                // disk and level are mandatory. cm and name are optional and stay null when
                // absent.
                throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_DISK) });
            }
            if (!this.pp.existName(OrcaeRaidGroup.PRM_RAID_LEVEL)) {
                throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_RAID_LEVEL) });
            }

            // The 400A object answers the feature questions used below (thin provisioning, RAID6).
            // It is also handed to the alias table, so it is built once and shared.
            OrcaeCMD_400A ibcmd400A = new OrcaeCMD_400A(this.al_address);
            // シンプロサポートチェック
            if (this.pp.existName(OrcaeRaidGroup.PRM_NAME)
                    && ibcmd400A.isSupportThinProvisioning() == false) {
                // A name may be given only when the device reports thin provisioning support. This
                // check runs before the duplicate-key check and before the level is validated.
                throw new ETLException(4031, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_NAME) });
            }

            // パラメータ重複チェック
            this.pp.checkParam(OrcaeRaidGroup.a_keys);

            // PLU番号
            int [] ia_disks = this.pp.getValues(OrcaeRaidGroup.PRM_DISK);

            // RAIDレベル
            String str_level = this.pp.getStringValue(OrcaeRaidGroup.PRM_RAID_LEVEL);

            // The level string is validated here, after the disk list has already been parsed, so
            // a bad level is reported even if the disks are fine.
            if (!isLevelValidity(str_level)) {
                throw new ETLException(1027, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_RAID_LEVEL), str_level });
            }
            // raid6 passes the string check above but still needs device support. The error
            // carries the device address rather than the level.
            if (OrcaeRaidGroup.CHAR_RAID_6.equals(str_level) && ibcmd400A.isSupportRaid6() == false) {
                throw new ETLException(4075, new Object[] { this.al_address.getHostAddress() });
            }

            // 指定されたCM
            String str_assigned_cm = null;

            // str_assigned_cm stays null when cm is absent. That null is passed on to
            // checkCMStatus, which then chooses the CM for the new group.
            if (this.pp.existName(OrcaeRaidGroup.PRM_ASSIGNED_CM)) {
                str_assigned_cm = this.pp.getStringValue(OrcaeRaidGroup.PRM_ASSIGNED_CM);
            }

            // RAIDグループ名
            String str_rg_name = null;

            if (this.pp.existName(OrcaeRaidGroup.PRM_NAME)) {
                str_rg_name = this.pp.getStringValue(OrcaeRaidGroup.PRM_NAME);

                // The name is checked against the alias rules before the lock is taken. Only its
                // uniqueness on the device is checked later, under the lock.
                if (!OrcaeAliasTable.isValidAlias(str_rg_name)) {
                    throw new ETLException(1011, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_NAME), str_rg_name });
                }
            }

            // ------------------------
            //  具体的な追加処理を開始
            // ------------------------

            fd_lock = OrcaeLock.commandLock(this.al_address);

            // 実態PLU情報取得
            OrcaeCMD_4013 ibcmd4013 = new OrcaeCMD_4013(this.al_address);
            // The PLU check and everything after it run while holding the command lock acquired
            // just above. Its result feeds makeDLUList together with the level string to build the
            // member list for the new group.
            int[] allParentalList = 
                    OrcaeDISKUtility.checkPLUStatus(ibcmd4013, ia_disks,
                        3);

            // DLU一覧を作成
            ArrayList dluList = OrcaeDISKUtility.makeDLUList(allParentalList,
                    str_level);

            // RG名の重複チェック
            OrcaeAliasTable alias_table = null;
            // The alias table is built only when a name was given. alias_table is therefore
            // non-null exactly when str_rg_name is non-null, which setAlias below relies on.
            if (str_rg_name != null) {
                alias_table = new OrcaeAliasTable(this.al_address,
                        1, ibcmd400A);
                alias_table.checkDuplication(str_rg_name);
            }

            // ON-LINE CM情報
            OrcaeCMD_401C ibcmd401C = new OrcaeCMD_401C(this.al_address);
            // The set of online CMs is read before the group number is chosen. It is combined with
            // the chosen number in checkCMStatus.
            TreeSet al_onlineCM = OrcaeDISKUtility.checkCMOnline(ibcmd401C);

            // 空きRG情報1個を取得
            OrcaeCMD_402D ibcmd402D = new OrcaeCMD_402D(this.al_address);
            // The group number is the first free one reported by 402D. Both "none free" (-1) and a
            // number at or above the device's maximum RLU count end with the same 4032 error.
            int i_rg = OrcaeCMDUtility.getFreeFirstRAIDGroupNumber(ibcmd402D);
            if (i_rg == -1) {
                throw new ETLException(4032,
                        new Object[] {
                            this.al_address.getHostAddress()
                        });
            }
            // Numbers from getMaxCountRlu upward are the range the display methods label "TMP", so
            // they are never handed out for a new group.
            if (i_rg >= OrcaeDeviceConfig.getMaxCountRlu()) {
                throw new ETLException(4032,
                        new Object[] {
                            this.al_address.getHostAddress()
                        });
            }

            // アサインされているCM
            Integer al_assigned_cm = 
                    OrcaeDISKUtility.checkCMStatus(al_onlineCM, str_assigned_cm,
                        i_rg);

            // RAIDレベル
            Integer level = OrcaeDISKUtility.getRAIDLevelValue(str_level);

            // RG生成情報リスト作成
            ArrayList rgInfo = new ArrayList();
            // The creation record is positional: group number, level code, assigned CM, member
            // list, then a trailing 0. It is wrapped in a one-element list because 8030 takes a
            // list of such records.
            rgInfo.add(i_rg);
            rgInfo.add(level);
            rgInfo.add(al_assigned_cm);
            rgInfo.add(dluList);
            rgInfo.add(0);
            ArrayList rgInfoList = new ArrayList();
            rgInfoList.add(rgInfo);

            // 構成変更可能を確認
            OrcaeCMD_000F.checkConfigurationChange(this.al_address);

            // RGを生成
            new OrcaeCMD_8030(this.al_address,
                    rgInfoList);

            // 進捗状況を確認
            OrcaeCMD_004F.checkProgress(this.al_address,
                    0x8030);

            // キャッシュデータをクリア
            new OrcaeCMD_00AE(this.al_address);

            // RAIDグループ名を設定
            if (str_rg_name != null) {
                // The name is attached to i_rg only after creation, its progress check and the
                // cache clear have all completed. commitChange writes the staged alias.
                alias_table.setAlias(i_rg, str_rg_name);
                alias_table.commitChange();
            }

            // Unlocking before printing the result keeps the lock no longer than the device work.
            // Resetting fd_lock to -1 stops the finally block from unlocking a second time.
            OrcaeLock.commandUnLock(this.al_address, fd_lock);
            fd_lock = -1;

            // With "-o result", a one-column table is printed with the new group number, for
            // example a single row "0" when group 0 was created.
            if (ParameterParser.isOutputResult()) {
                ArrayList format = new ArrayList();
                ArrayList caption = new ArrayList();
                format.add("%-4s|");
                caption.add("Num");

                ArrayList format_row = new ArrayList();
                ArrayList caption_row = new ArrayList();
                ArrayList value_row = new ArrayList();
                // The value table starts with a per-cell format list and a placeholder caption
                // list ahead of the data row. dispRaidGroup builds its table in the same layout.
                format_row.add("%+4s|");
                caption_row.add("dummy");
                ArrayList value_table = new ArrayList();
                value_table.add(format_row);
                value_table.add(caption_row);

                value_row.add(String.valueOf(i_rg));
                value_table.add(value_row);

                Table.showRet();
                Table.showTableHeader(format, caption);
                Table.showTable(value_table);
                Table.showRet();
            }

        } catch (ETLException e) {
            // rethrows thrown ETLException.
            throw e;
        } catch (Exception e) {
            // rethrows unknown exception as ETLException.
            // unknown exception.
            throw new ETLException(9002, new Object[] { e, strMethodName });
        } finally {
            // Reached on any failure after the lock was taken, including a failed creation or a
            // failed alias commit, so the lock is released on every path.
            if (fd_lock != -1) {
                OrcaeLock.commandUnLock(this.al_address, fd_lock);
            }
        }

        TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

    }

    /**
     * RAIDグループ削除
     *
     * @throws ETLException
     */
    private void deleteRaidGroup() throws ETLException {
        String strMethodName = "deleteRaidGroup";
        TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Three reject lists are filled in one pass over the requested groups. After the pass,
        // only the first entry of the highest-priority non-empty list is reported.
        ArrayList fatal_list = new ArrayList();
        ArrayList sys_rg_list = new ArrayList();
        ArrayList al_use_list = new ArrayList();
        // Same -1 "no lock held" convention as in addRaidGroup, released in finally if still set.
        int fd_lock = -1;

        try {

            // パラメータチェック
            this.pp.checkOption(OrcaeRaidGroup.d_options);

            // 必須パラメータのチェック
            if (!this.pp.existName(OrcaeRaidGroup.PRM_RG)) {
                throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_RG) });
            }

            // パラメータ重複チェック
            this.pp.checkParam(OrcaeRaidGroup.d_keys);

            // RAIDグループID
            int [] ia_rgIds = this.pp.getValues(OrcaeRaidGroup.PRM_RG);

            // ------------------------
            //  具体的な削除処理を開始
            // ------------------------

            fd_lock = OrcaeLock.commandLock(this.al_address);

            // RG情報を取得
            OrcaeCMD_402D ibcmd402D = new OrcaeCMD_402D(this.al_address);
            // One 402D read supplies every group's record. The checks below use this snapshot,
            // taken while holding the lock.
            ArrayList allRgList = ibcmd402D.getRLUInfoList();

            // 実態RG一覧の準備
            HashMap rgMap = new HashMap();

            // Records are indexed by their group number at index 0, so the requested numbers,
            // autoboxed to Integer, can be looked up directly.
            for (int i_RgCnt = 0; i_RgCnt < ibcmd402D.getRLUCount(); i_RgCnt++) {
                // RG情報を取得
                ArrayList rgInfo = (ArrayList) allRgList.get(i_RgCnt);
                // RG番号
                rgMap.put(rgInfo.get(0), rgInfo);
            }

            // All requested numbers are checked for existence before any status is examined. One
            // unknown number therefore fails the whole request with 4018 before anything else is
            // tested.
            for (int i_loop = 0; i_loop < ia_rgIds.length; i_loop++) {
                // RAIDグループID
                Integer al_rgId = ia_rgIds[i_loop];

                // RG存在チェック
                if ((ArrayList) rgMap.get(al_rgId) == null) {
                    // RGが存在しません。
                    throw new ETLException(4018,
                            new Object[] {
                                al_rgId
                            });
                }
            }

            // Every requested group is classified, and the same number may be added to al_use_list
            // more than once. That is harmless because only element 0 is reported.
            for (int i = 0; i < ia_rgIds.length; i++) {
                // RAIDグループID
                Integer al_rgId = ia_rgIds[i];

                // 該当RGのステータスを取得
                ArrayList rgData = (ArrayList) rgMap.get(al_rgId);
                // Fields read by index: 1 status bits, 5 type bits, 6 use count, 12 operation
                // code, 7 and 8 CPU fields, 17 redundancy type. A type value with any bit set
                // other than 2 counts as fatal: 2 passes, while 3 (2 & ~2 leaves 1) or 6 (leaves
                // 4) fail.
                int i_Rg_Status = (Integer) rgData.get(1);
                int i_Rg_btype = (Integer) rgData.get(5);
                int i_use_count = (Integer) rgData.get(6);
                int opeCode = (Integer) rgData.get(12);
                int i_CM_CPU = (Integer) rgData.get(7);
                int i_NCM_CPU = (Integer) rgData.get(8);
                int i_redundancy_alleviate_type = (Integer) rgData.get(17);
                // 致命的状態
                if ((i_Rg_btype & ~2) != 0) {
                    fatal_list.add(al_rgId);
                }

                // 使用中の RAIDグループ
                if (i_use_count != 0) {
                    al_use_list.add(al_rgId);
                }
                // Either CPU field being non-zero marks the group as in use, just like a non-zero
                // use count.
                if (i_CM_CPU != 0 || i_NCM_CPU != 0) {
                    al_use_list.add(al_rgId);
                }
                // A non-zero operation code also marks the group as in use.
                if (opeCode != 0) {
                    al_use_list.add(al_rgId);
                }
                // A redundancy type of 0 or 255 is accepted. Any other value marks the group as in
                // use.
                if (i_redundancy_alleviate_type != 0 && i_redundancy_alleviate_type != 255) {
                    al_use_list.add(al_rgId);
                }

                // RAIDグループがSystemDiskで使用されています。
                if ((i_Rg_Status & 0x200) == 0x200) {
                    // Status bit 0x200 marks a group used by the system disk. For example, a
                    // status of 0x201 matches and 0x0FF does not.
                    sys_rg_list.add(al_rgId);
                }
            }

            // Fatal groups are reported first (4126), then in-use groups (4072), then system-disk
            // groups (4071). A group that is both fatal and in use is reported as fatal.
            if (fatal_list.size() > 0) {
                // 致命的障害となった RAIDグループは削除できなく、エラー終了
                throw new ETLException(4126,
                        new Object[] {
                            (Integer) fatal_list.get(0)
                        });
            }
            // Reported only when no requested group is fatal.
            if (al_use_list.size() > 0) {
                // 使用中の RAIDグループは削除できなく、エラー終了
                throw new ETLException(4072,
                        new Object[] {
                            (Integer) al_use_list.get(0)
                        });
            }
            // Reported only when no group is fatal or in use.
            if (sys_rg_list.size() > 0) {
                // SystemDiskで使用中の RAIDグループは削除できなく、エラー終了
                throw new ETLException(4071,
                        new Object[] {
                            (Integer) sys_rg_list.get(0)
                        });
            }

            // ---------------------------
            // RGを削除
            // ---------------------------

            // 構成変更可能を確認
            OrcaeCMD_000F.checkConfigurationChange(this.al_address);

            // RGを削除する
            new OrcaeCMD_8031(this.al_address,
                    ia_rgIds);

            // 進捗状況を確認する
            OrcaeCMD_004F.checkProgress(this.al_address,
                    0x8031);

            // キャッシュデータをクリア
            new OrcaeCMD_00AE(this.al_address);

            // All requested groups go to one 8031 command, followed by one progress check for
            // 0x8031 and one cache clear. They are all deleted together or the command fails.
            OrcaeLock.commandUnLock(this.al_address, fd_lock);
            fd_lock = -1;

        } catch (ETLException e) {
            // rethrows thrown ETLException.
            throw e;
        } catch (Exception e) {
            // rethrows unknown exception as ETLException.
            // unknown exception.
            throw new ETLException(9002, new Object[] { e, strMethodName });
        } finally {
            if (fd_lock != -1) {
                OrcaeLock.commandUnLock(this.al_address, fd_lock);
            }
        }

        TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAIDグループ情報一覧を表示する
     *
     * @throws ETLException 処理中に例外が発生した場合
     */
    private void dispRaidGroup() throws ETLException {
        String strMethodName = "dispRaidGroup";
        TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {

            // パラメータチェック
            this.pp.checkOption(OrcaeRaidGroup.v_options);

            // パラメータ重複チェック
            this.pp.checkParam(OrcaeRaidGroup.v_keys);

            // 作成するテーブル情報
            ArrayList format = new ArrayList();
            ArrayList caption = new ArrayList();
            // Ten columns: number, name, usage, level, status, CM, total, free, pool number, pool
            // name. The format and value lists must stay the same length and in the same order.
            format.add("%-4s|");
            format.add("%-10s|");
            format.add("%-11s|");
            format.add("%-7s|");
            format.add("%-10s|");
            format.add("%-8s|");
            format.add("%-10s|");
            format.add("%-10s|");
            format.add("%-4s|");
            format.add("%-10s|");
            // The two caption sets differ only in the CM heading, which is "AssignedCM" in the
            // table layout and "Assigned CM" in CSV.
            if (!ParameterParser.isFormatCSV()) {
                caption.add("No");
                caption.add("Name");
                caption.add("Usage");
                caption.add("RAID Level");
                caption.add("Status");
                caption.add("AssignedCM");
                caption.add("Total Capacity");
                caption.add("Free Capacity");
                caption.add("TPP No");
                caption.add("TPP Name");
            } else {
                caption.add("No");
                caption.add("Name");
                caption.add("Usage");
                caption.add("RAID Level");
                caption.add("Status");
                caption.add("Assigned CM");
                caption.add("Total Capacity");
                caption.add("Free Capacity");
                caption.add("TPP No");
                caption.add("TPP Name");
            }

            // value_rows begins with the per-cell format list and a placeholder caption row. Data
            // rows are appended after these two entries.
            ArrayList value_rows = new ArrayList();
            ArrayList format_rows = new ArrayList();
            ArrayList caption_row = new ArrayList();
            // Number and the two capacity cells use %d formats, so those cells must be numeric
            // values. The other cells are strings, and the pool number is added as a String.
            format_rows.add("%+4d|");
            format_rows.add("%-10s|");
            format_rows.add("%-11s|");
            format_rows.add("%-7s|");
            format_rows.add("%-10s|");
            format_rows.add("%-8s|");
            format_rows.add("%+10d|");
            format_rows.add("%+10d|");
            format_rows.add("%+4s");
            format_rows.add("%-10s");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            caption_row.add("dummy");
            value_rows.add(format_rows);
            value_rows.add(caption_row);

            // RG Status情報
            OrcaeCMD_402D ibcmd402D = new OrcaeCMD_402D(this.al_address);
            // Group records come from 402D and area records from 402E. Rows are built by walking
            // the 402D list, so the row order follows 402D.
            ArrayList rgInfoList = ibcmd402D.getRLUInfoList();

            // ---------------
            // DSP_ALIASを取得
            // ---------------
            OrcaeCMD_400A ibcmd400A = new OrcaeCMD_400A(this.al_address);
            // The alias table is built with the same 400A object that later decides whether thin
            // provisioning data is read.
            OrcaeAliasTable alias_table = new OrcaeAliasTable(this.al_address,
                    1, ibcmd400A);

            // RAIDグループエリア情報
            OrcaeCMD_402E ibcmd402E = new OrcaeCMD_402E(this.al_address);
            ArrayList al_rgAreaList = ibcmd402E.getRLUAreaInfoList();

            // 実体PLU情報(RG番号 → ディスク番号一覧)
            HashMap al_PluListHash = new HashMap();
            // ディスク番号 → ディスク種別
            HashMap al_DiskTypeHash = new HashMap();

            // 実体PLU情報取得(CMD_4013のアクセス結果をキャッシュ)
            OrcaeCMD_4013 ibcmd4013 = new OrcaeCMD_4013(this.al_address);
            // The disk walk builds two lookups: group number to its disk numbers (index 7 to index
            // 1) and disk number to disk type (index 6). Usage uses these to spot system disks
            // without a second 4013 read.
            ArrayList al_DeInfoList = ibcmd4013.getDEInfoList();

            // Disk entries sit in the list at index 4 of each DE record. A disk whose group field
            // has no group still gets an entry under whatever number that field holds.
            for (int i = 0; i < ibcmd4013.getDECount(); i++) {
                // DE情報の取得
                ArrayList al_DeInfo = (ArrayList) al_DeInfoList.get(i);
                ArrayList al_pluList = (ArrayList) al_DeInfo.get(4);

                for (int j = 0; j < al_pluList.size(); j++) {
                    ArrayList al_plulist = (ArrayList) al_pluList.get(j);
                    Integer disknum = (Integer) al_plulist.get(1);
                    Integer rgnum = (Integer) al_plulist.get(7);
                    Integer diskType = (Integer) al_plulist.get(6);
                    ArrayList diskList = (ArrayList) al_PluListHash.get(rgnum);
                    // A disk list is created the first time a group number is seen. Later disks of
                    // the same group are appended to it.
                    if (diskList == null) {
                        diskList = new ArrayList();
                        al_PluListHash.put(rgnum, diskList);
                    }
                    diskList.add(disknum);
                    al_DiskTypeHash.put(disknum, diskType);
                }
            }

            // RGAREAをキャッシュ
            HashMap rgAreaMap = new HashMap();
            // Each group's areas (list at index 10, count at index 9) are gathered under its
            // number. A group whose count is 0 gets no map entry, so its lookup returns null.
            for (int k = 0; k < ibcmd402E.getRLUCount(); k++) {
                // RGAREA情報の数分ループ
                ArrayList rgArea = (ArrayList) al_rgAreaList.get(k);
                Integer num = (Integer) rgArea.get(0);  // RAIDGroup
                // areaKey is read before the loop and created lazily inside it. If the same group
                // number appeared twice in 402E, the second record's areas would append to the
                // same list.
                ArrayList areaKey = (ArrayList) rgAreaMap.get(num);
                ArrayList allAreaList = (ArrayList) rgArea.get(10);
                int i_AreaCount = (Integer) rgArea.get(9);
                for (int cnt = 0; cnt < i_AreaCount; cnt++) {
                    if (areaKey == null) {
                        areaKey = new ArrayList();
                        rgAreaMap.put(num, areaKey);
                    }
                    ArrayList areaInfo = (ArrayList) allAreaList.get(cnt);
                    areaKey.add(areaInfo);
                }
            }

            // Both maps stay null unless the device supports thin provisioning. iTPPNo then keeps
            // 0xFFFF, so the pool map is never looked up while null.
            Map rluSummaryDataMap = null;
            Map tpPoolMap = null;
            if (ibcmd400A.isSupportThinProvisioning()) {
                OrcaeCMD_41B0 ibcmd41B0 = new OrcaeCMD_41B0(this.al_address);
                rluSummaryDataMap =
                        ibcmd41B0.getRluSummaryListData().getRluInfoMap();

                OrcaeCMD_41B1 ibcmd41B1 = new OrcaeCMD_41B1(this.al_address);
                tpPoolMap = ibcmd41B1.getTpPoolListData().getPoolInfoMap();
            }

            // The row loop walks 402D by position. Further down it also takes the 402E record at
            // the same position i for free capacity, pairing the two lists by order rather than by
            // group number.
            for (int i = 0; i < ibcmd402D.getRLUCount(); i++) {
                // RG数分ループ
                ArrayList value_row = new ArrayList();

                ArrayList alRgInfo = (ArrayList) rgInfoList.get(i);
                Integer rgkey = (Integer) alRgInfo.get(0);  // RLU_Number

                // Number
                value_row.add(rgkey);

                // Alias
                value_row.add(alias_table.getAliasWithFirmwareCheck(rgkey));

                // Usage
                StringBuilder usage = new StringBuilder();
                // Pool number 0xFFFF means "not in a pool". It leaves the pool name empty and the
                // pool number cell blank.
                String strTPPName = "";
                int iTPPNo = 0xFFFF;

                // Group numbers at or above the device's maximum RLU count are labelled "TMP"
                // only. No other usage words or pool data are gathered for them.
                if (rgkey >= OrcaeDeviceConfig.getMaxCountRlu()) {
                    usage.append("TMP");
                } else {
                    // Type bit 8 marks an RDB group. Such a group shows only "RDB" and skips the
                    // pool, system and area checks.
                    if ((8 & (Integer) alRgInfo.get(5)) == 8) {
                        // RDB
                        usage.append("RDB");
                    } else {
                        // The pool summary is looked up by group number. A pool number other than
                        // 0xFFFF adds "TPP" as the first usage word.
                        if (rluSummaryDataMap != null) {
                            CMD_41B0.RluSummaryList.RluInfo rluInfo =
                                    (CMD_41B0.RluSummaryList.RluInfo) rluSummaryDataMap.
                                    get(rgkey);
                            // The summary entry is used without a null check, so the 41B0 map is
                            // expected to hold every group number below the maximum.
                            iTPPNo = rluInfo.getPoolNumber();
                            if (iTPPNo != 0xFFFF) {
                                // TPPに所属している
                                usage.append("TPP");
                            }
                        }

                        // "System" is added once if any member disk has type bit 4 or is a system
                        // disk by number. The break stops at the first such disk.
                        ArrayList diskList = (ArrayList) al_PluListHash.get(rgkey);
                        if (diskList != null) {
                            for (int i_cnt = 0; i_cnt < diskList.size(); i_cnt++) {
                                int diskType = (Integer) al_DiskTypeHash.get(diskList.get(i_cnt));
                                // The disk-type lookup is unboxed directly, which works because
                                // every disk in diskList was put into al_DiskTypeHash in the same
                                // loop above.
                                if ((diskType & 4) == 4
                                        || OrcaeDISKUtility.isSystemDisk((Integer) diskList.get(i_cnt))) {
                                    // SYSTEM
                                    if (usage.length() != 0) {
                                        usage.append(",");
                                    }
                                    usage.append("System");
                                    break;
                                }
                            }
                        }

                        // areaType collects usage words without repeats. u remembers the last word
                        // chosen, and below it only decides whether a comma is needed.
                        ArrayList areaKey = (ArrayList) rgAreaMap.get(rgkey);
                        ArrayList areaType = new ArrayList();
                        // Usage(使用用途)
                        String u = null;
                        // A pool member shows "TPV" only when its pool has at least one LU. A pool
                        // with no LUs adds no area word, so usage stays "TPP".
                        if (iTPPNo != 0xFFFF) {
                            // TPPに所属しているLUがあるかを確認
                            CMD_41B1.TpPoolList.PoolInfo poolInfo =
                                    (CMD_41B1.TpPoolList.PoolInfo) tpPoolMap.get(iTPPNo);
                            strTPPName = poolInfo.getPoolName();
                            if (poolInfo.getLuCount() != 0) {
                                u = "TPV";
                                areaType.add(u);
                            }
                        } else {
                            // For groups outside a pool, each area's LU type adds one word, first
                            // occurrence first. For example, areas typed 1, 4, 5 give "Open,SDV".
                            if (areaKey != null) {
                                ArrayList areaKeyList = null;
                                int i_rgAreaCnt = areaKey.size();
                                for (int i_areaCnt = 0; i_areaCnt < i_rgAreaCnt; i_areaCnt++) {
                                    // AreaTable
                                    areaKeyList = (ArrayList) areaKey.get(i_areaCnt);
                                    int lutype = (Integer) areaKeyList.get(2);
                                    // Temporary OLU (5) and SDV (6) are shown under the same words
                                    // as their base types 1 and 4.
                                    switch (lutype) {
                                        case TYPE_OLU:      // 0x1
                                        case TYPE_TEMP_OLU:  // 0x5
                                            u = "Open";
                                            break;
                                        case TYPE_MLU:      // 0x2
                                            u = "Mainframe";
                                            break;
                                        case TYPE_MVV:      // 0x3
                                            u = "MVV";
                                            break;
                                        case TYPE_SDV:      // 0x4
                                        case TYPE_TEMP_SDV:  // 0x6
                                            u = "SDV";
                                            break;
                                        case TYPE_SDPV:     // 0x7
                                            u = "SDPV";
                                            break;
                                        default:
                                            u = "Unknown";
                                            break;
                                    }
                                    // The contains check stops repeats. For example, two Open
                                    // areas still produce a single "Open".
                                    if (!areaType.contains(u)) {
                                        areaType.add(u);
                                    }
                                }
                            }
                        }
                        // The separator is added only when earlier words exist and an area word
                        // follows. For a pool member with LUs and a system disk, usage builds as
                        // "TPP", then "TPP,System", then "TPP,System,TPV".
                        if (usage.length() != 0 && u != null) {
                            usage.append(",");
                        }
                        for (int i_cnt = 0; i_cnt < areaType.size(); i_cnt++) {
                            usage.append(areaType.get(i_cnt));
                            if (i_cnt != areaType.size() - 1) {
                                usage.append(",");
                            }
                        }

                        // A group with no pool, system disk or areas shows "-" rather than an
                        // empty cell.
                        if (usage.length() == 0) {
                            usage.append("-");
                        }
                    }
                }
                value_row.add(usage.toString());
                // Level
                String str_raCramodel = OrcaeDISKUtility.getRAIDLevelString((Integer) alRgInfo.get(2));
                value_row.add(str_raCramodel);

                // Status
                Integer rluStatus = (Integer) alRgInfo.get(1);
                // Index 10 equal to 1 shows "No Disk Path" in place of the status code. Otherwise
                // only the low byte of the status at index 1 is converted to text.
                if (((Integer) alRgInfo.get(10)) == 1) {
                    value_row.add("No Disk Path");
                } else {
                    String strStatus = OrcaeStatusUtility.getRLUStatusString((rluStatus & 0xff));
                    value_row.add(strStatus);
                }

                // CM番号+CPU番号
                int mcmCpu = (Integer) alRgInfo.get(4);
                // Only values 16 to 31 are decoded. Anything else, including an unassigned group,
                // prints "Unknown".
                if (16 <= mcmCpu && mcmCpu <= 31) {
                    // CM is the value mod 8 and CPU is the value divided by 24. For example, 17
                    // gives CM1CPU0 and 25 gives CM1CPU1.
                    int cmNo = mcmCpu % 8;
                    int cpuNo = mcmCpu / 24;
                    value_row.add("CM" + cmNo + "CPU" + cpuNo);
                } else {
                    // 割り当てられているCMがない場合
                    value_row.add("Unknown");
                }

                // Total Capacity
                value_row.add((Long) alRgInfo.get(15) / 2048L);

                // Free Capacity
                ArrayList areaKey = (ArrayList) al_rgAreaList.get(i);
                // 全容量
                long totalcapacity = (Long) areaKey.get(8);
                // Total capacity here comes from the group record at index 15. The free-space walk
                // below uses the area record's own total at index 8.
                ArrayList areaKeyList = null;
                // TreeMap(キー = Logical block Address)
                TreeMap treeMap = new TreeMap();

                // Free容量の書き込みの為にRG内のAreaをリスト化
                int i_rgCount = (Integer) areaKey.get(9);
                ArrayList i_rgList = (ArrayList) areaKey.get(10);

                // Areas are keyed by start LBA (index 9), so the TreeMap hands them back in
                // ascending address order for the gap search.
                for (int j = 0; j < i_rgCount; j++) {
                    areaKeyList = (ArrayList) i_rgList.get(j);
                    Long address = (Long) areaKeyList.get(9);
                    // Two areas with the same start LBA are traced, and the later one replaces the
                    // earlier in the map.
                    if (treeMap.put(address, areaKeyList) != null) {
                        // バグの可能性発見
                        TraceTool.addTraceLog(this, strMethodName,
                                "OrcaeCMD_402E:Start RLBA invalid data ?? = "
                                + MyString.Format("%#X", address.longValue()),
                                TraceTool.TRACE_LEVEL_FUNCTION);
                    }
                }

                // freeCapacity_Size accumulates block counts and is divided by 2048 only once,
                // when the cell is added.
                long freeCapacity_Size = 0;
                long address_s = 0;
                // EndLBAを保持しておく
                long endlba = 0;

                // 空き容量(Free)を算出する
                TreeMap key = new TreeMap();
                // アドレスは昇順の為
                for (Iterator it = treeMap.values().iterator(); it.hasNext();) {
                    // Index 8 holds the LU number, 10 the space the area occupies and 11 its
                    // capacity. endlba moves forward by the occupied size, not the capacity.
                    areaKeyList = (ArrayList) it.next();
                    int lu_no = (Integer) areaKeyList.get(8);
                    address_s = (Long) areaKeyList.get(9);
                    long unit = (Long) areaKeyList.get(10);
                    long capacity = (Long) areaKeyList.get(11);

                    // Freeの場所が存在するかを判別
                    if (endlba < address_s) {
                        // Space between the previous area's end and this start becomes a free
                        // entry {-2, size, size}. -2 is the marker the counting loop tests for.
                        long free_size = address_s - endlba;
                        key.put(endlba, new long[] { -2, free_size, free_size });    // 作成した際にFreeを入れる
                    }
                    // Entries are keyed by start address, so gaps and areas end up interleaved in
                    // address order in key.
                    key.put(address_s, new long[] { lu_no, capacity, unit });
                    // If areas overlap, endlba can pass the next start. In that case no gap is
                    // produced for it, because the test above needs endlba below the start.
                    endlba = address_s + unit;
                }

                // Space from the last area's end to the area total is free. For example, total
                // 10000 with areas at 0 (3000 blocks) and 5000 (2000 blocks) gives gaps of 2000 at
                // 3000 and 3000 at 7000.
                if (endlba < totalcapacity) {
                    // 最後のLU以降からRGの末尾までを空き容量とする
                    long free_size = totalcapacity - endlba;
                    key.put(endlba, new long[] { -2, free_size, free_size });
                }

                // 重複を除く
                LinkedHashSet result = new LinkedHashSet();
                // result receives the entries in ascending start-address order, the order in which
                // TreeMap.values iterates.
                for (Iterator lastit = key.values().iterator(); lastit.hasNext();) {
                    long[] ll = (long[]) lastit.next();
                    result.add(ll);
                }

                // 空きをカウント
                for (Iterator it = result.iterator(); it.hasNext();) {
                    long[] liar = (long[]) it.next();
                    // Only entries marked -2 count toward free space. Area entries are skipped.
                    if (liar[0] == -2) {
                        // Gaps under 2048 blocks are traced and not counted. In the example above,
                        // the 2000-block gap is dropped and the 3000-block gap is counted, so the
                        // cell shows 3000 / 2048 = 1.
                        if (liar[1] / 2048L == 0) {
                            TraceTool.addTraceLog(this, strMethodName,
                                    "The following free capacity was not displayed. ["
                                    + liar[2]
                                    + "LBA]",
                                    TraceTool.TRACE_LEVEL_FUNCTION_EX);
                        } else {
                            freeCapacity_Size += liar[2];
                        }
                    }
                }
                value_row.add(freeCapacity_Size / 2048L);

                // TPP番号
                if (iTPPNo != 0xFFFF) {
                    // The pool number is added as a String, and an empty string when the group is
                    // not in a pool, so the cell is blank rather than 65535.
                    value_row.add(String.valueOf(iTPPNo));
                } else {
                    value_row.add("");
                }

                // TPP名
                value_row.add(strTPPName);

                value_rows.add(value_row);
            }

            // CSVヘッダ変換
            if (ParameterParser.isFormatCSV()) {
                // Both output formats go through the same toCompatibleRowTable call, with 1003000
                // and the "TPP No" column name, before printing.
                StxUtility.toCompatibleRowTable(format, caption, value_rows,
                        1003000, "TPP No");
            } else {
                StxUtility.toCompatibleRowTable(format, caption, value_rows,
                        1003000, "TPP No");
            }

            // Table出力
            Table.showRet();
            Table.setLabelRow();
            Table.showTitle("RAID Group List");
            // ヘッダ
            Table.showTableHeader(format, caption);
            // データ
            Table.showTable(value_rows);
            Table.showRet();

        } catch (ETLException e) {
            // rethrows thrown ETLException.
            throw e;
        } catch (Exception e) {
            // rethrows unknown exception as ETLException.
            // unknown exception.
            throw new ETLException(9002, new Object[] { e, strMethodName });
        }

        TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAIDグループ情報を表示する
     *
     * @throws ETLException 処理中に例外が発生した場合
     */
    private void dispRaidGroupDetail() throws ETLException {

        String strMethodName = "dispRaidGroupDetail";

        // [TRACE] method entrance
        TraceTool.addMethodEntranceLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        try {

            // パラメータチェック
            this.pp.checkOption(OrcaeRaidGroup.v_detail_options);

            // 必須パラメータのチェック
            if (!this.pp.existName(OrcaeRaidGroup.PRM_RG)) {
                throw new ETLException(1026, new Object[] { this.pp.getOriginalParameter(OrcaeRaidGroup.PRM_RG) });
            }

            // パラメータ重複チェック
            this.pp.checkParam(OrcaeRaidGroup.v_detail_keys);

            // RG番号
            int targetRg = this.pp.getValue(OrcaeRaidGroup.PRM_RG);

            // ---------------
            // RAID_GROUPを取得
            // ---------------
            OrcaeCMD_402D ibcmd402D = new OrcaeCMD_402D(this.al_address);
            // Only one group is wanted, but the full 402D and 402E lists are read and then
            // searched for it.
            ArrayList rgInfoList = ibcmd402D.getRLUInfoList();
            ArrayList alRgInfo = null;

            // RAIDグループエリア情報
            OrcaeCMD_402E ibcmd402E = new OrcaeCMD_402E(this.al_address);
            ArrayList al_rgAreaList = ibcmd402E.getRLUAreaInfoList();
            ArrayList areaKey = null;

            // 指定されたRAIDグループIDと一致するものを取得
            for (int i = 0; i < al_rgAreaList.size(); i++) {
                // The search over rgInfoList is bounded by the size of the 402E list, so it relies
                // on the two lists having the same number of entries.
                alRgInfo = (ArrayList) rgInfoList.get(i);
                // RG番号
                Integer iRlu_no = (Integer) alRgInfo.get(0);
                if (iRlu_no == targetRg) {
                    break;
                }
                // The variable is cleared on each miss, so after the loop a non-null alRgInfo
                // means the group was found. A null means the group was not found.
                alRgInfo = null;
            }
            for (int i = 0; i < al_rgAreaList.size(); i++) {
                areaKey = (ArrayList) al_rgAreaList.get(i);
                Integer num = (Integer) areaKey.get(0);  // RAIDGroup
                if (num == targetRg) {
                    break;
                }
                // Same clearing rule for the area record. A group needs both a 402D and a 402E
                // record to be shown.
                areaKey = null;
            }
            // A missing record in either list gives 4018 with the requested number.
            if (alRgInfo == null || areaKey == null) {
                // RAIDグループが存在しない
                throw new ETLException(4018,
                        new Object[] {
                            targetRg
                        });
            }

            // Type bit 4 (system disk) or bit 8 (RDB) stops the detail view with 4126. A type of
            // 12 fails on the first test, and 2 passes both.
            int i_Rg_btype = (Integer) alRgInfo.get(5);
            int i_rg_type = 4;
            if ((i_Rg_btype & i_rg_type) == i_rg_type) {
                // システムディスクが使用されている。
                throw new ETLException(4126,
                        new Object[] {
                            targetRg
                        });
            }
            // RDB の場合もエラーとする
            i_rg_type = 8;
            // The RDB test reuses i_rg_type set to 8. It raises the same 4126 code as the
            // system-disk case.
            if ((i_Rg_btype & i_rg_type) == i_rg_type) {
                throw new ETLException(4126,
                        new Object[] {
                            targetRg
                        });
            }

            ArrayList areaKeyList = null;

            // TreeMap(キー = Logical block Address)
            TreeMap treeMap = new TreeMap();

            // Free容量の書き込みの為にRG内のAreaをリスト化
            int i_rgCount = (Integer) areaKey.get(9);
            ArrayList i_rgList = (ArrayList) areaKey.get(10);

            // Same start-LBA ordering and duplicate trace as in dispRaidGroup. The entries built
            // below carry eight fields so the volume table can be drawn from them.
            for (int j = 0; j < i_rgCount; j++) {
                areaKeyList = (ArrayList) i_rgList.get(j);
                Long address = (Long) areaKeyList.get(9);
                if (treeMap.put(address, areaKeyList) != null) {
                    // バグの可能性発見
                    TraceTool.addTraceLog(this, strMethodName,
                            "CMD_402E:Start RLBA invalid data ?? = "
                            + MyString.Format("%#X", address.longValue()),
                            TraceTool.TRACE_LEVEL_FUNCTION);
                }
            }
            // 全容量
            long totalcapacity = (Long) areaKey.get(8);
            // EndLBAを保持しておく
            long endlba = 0;
            long address_s = 0;

            // 空き容量(Free)を算出する
            TreeMap key = new TreeMap();
            // アドレスは昇順の為
            for (Iterator it = treeMap.values().iterator(); it.hasNext();) {
                // Beyond the list view's fields, each area also supplies its type (2), subtype
                // (3), concatenation count (4) and position (5), and its LU status (1).
                areaKeyList = (ArrayList) it.next();
                int lu_no = (Integer) areaKeyList.get(8);
                int lutype = (Integer) areaKeyList.get(2);
                address_s = (Long) areaKeyList.get(9);
                long unit = (Long) areaKeyList.get(10);
                long capacity = (Long) areaKeyList.get(11);
                int sub_type = (Integer) areaKeyList.get(3);
                int concatenationNum = (Integer) areaKeyList.get(4);
                int concatenationIndex = (Integer) areaKeyList.get(5);
                int lu_status = (Integer) areaKeyList.get(1);

                // Freeの場所が存在するかを判別
                if (endlba < address_s) {
                    long free_size = address_s - endlba;
                    // Free entries carry -1 in the type, subtype, concatenation and status slots,
                    // so the later volume-row tests must check id == -2 before reading those
                    // slots.
                    key.put(endlba, new long[] { -2, free_size, free_size, -1, -1, -1, -1, -1 });    // 作成した際にFreeを入れる
                }
                // Only these five types keep their LU number. MLU (2), MVV (3) and unknown types
                // get -1, which the volume table shows as "Unknown" and gives an empty name.
                if (lutype == TYPE_OLU
                        || lutype == TYPE_SDV
                        || lutype == TYPE_TEMP_OLU
                        || lutype == TYPE_TEMP_SDV
                        || lutype == TYPE_SDPV) {
                    // 内部IDが含まれているLUのアドレスを取得
                    key.put(address_s, new long[] { lu_no, capacity, unit, lutype, sub_type, concatenationNum, concatenationIndex, lu_status });
                } else {
                    // 内部IDが含まれていないのでLU番号を-1に
                    key.put(address_s, new long[] { -1, capacity, unit, lutype, sub_type, concatenationNum, concatenationIndex, lu_status });
                }
                // As in dispRaidGroup, endlba moves forward by the occupied size at index 10, not
                // by the capacity.
                endlba = address_s + unit;
            }

            // The tail gap follows the same rule as in the list view: from the last area's end to
            // the area total at index 8.
            if (endlba < totalcapacity) {
                // 最後のLU以降からRGの末尾までを空き容量とする
                long free_size = totalcapacity - endlba;
                key.put(endlba, new long[] { -2, free_size, free_size, -1, -1, -1, -1, -1 });
            }

            // 重複を除く
            LinkedHashSet result = new LinkedHashSet();
            // result holds the entries in ascending start-address order and is read twice: first
            // for usage and free space, then for the volume rows.
            for (Iterator lastit = key.values().iterator(); lastit.hasNext();) {
                long[] ll = (long[]) lastit.next();
                result.add(ll);
            }

            // 空きをカウント
            long freeCapacity_Size = 0;

            // Usageの対応状況を確認
            StringBuilder usage = new StringBuilder();

            int isTmp = 0;
            // isTmp is 1 for group numbers at or above the maximum RLU count. It suppresses both
            // the system-disk scan and the LU-type usage words, leaving usage "TMP".
            if (targetRg >= OrcaeDeviceConfig.getMaxCountRlu()) {
                usage.append("TMP");
                isTmp = 1;
            }

            // Unlike dispRaidGroup, this view does not check pool membership, so "TPP" and "TPV"
            // never appear in its usage.
            if (isTmp == 0) {

                // 実体PLU情報取得
                OrcaeCMD_4013 ibcmd4013 = new OrcaeCMD_4013(this.al_address);
                ArrayList al_DeInfoList = ibcmd4013.getDEInfoList();

                for (int i = 0; i < ibcmd4013.getDECount(); i++) {
                    // DE情報の取得
                    ArrayList al_DeInfo = (ArrayList) al_DeInfoList.get(i);
                    ArrayList al_pluList = (ArrayList) al_DeInfo.get(4);

                    for (int j = 0; j < al_pluList.size(); j++) {
                        ArrayList al_plulist = (ArrayList) al_pluList.get(j);
                        Integer disknum = (Integer) al_plulist.get(1);
                        Integer rgnum = (Integer) al_plulist.get(7);
                        Integer diskType = (Integer) al_plulist.get(6);
                        // A disk counts only if it belongs to this group and has type bit 4 or is
                        // a system disk by number. The inner break ends this DE's scan.
                        if (rgnum == targetRg
                                && ((diskType & 4)
                                == 4 || OrcaeDISKUtility.isSystemDisk(disknum))) {
                            usage.append("System");
                            break;
                        }
                    }
                    // The outer break stops the DE walk once "System" has been added, so it is
                    // appended at most once.
                    if (usage.indexOf("System") != -1) {
                        break;
                    }
                }
            }

            ArrayList usageArray = new ArrayList();

            // This pass adds up free space and collects usage words. Gaps under 2048 blocks are
            // left out of the free total, just as they are left out of the volume rows below.
            for (Iterator it = result.iterator(); it.hasNext();) {
                long[] liar = (long[]) it.next();
                // Entries with -2 are gaps. Every other entry, including LUs marked -1,
                // contributes a usage word.
                if (liar[0] == -2) {
                    if (liar[1] / 2048L == 0) {
                        // 1MB未満の空き容量は集計しない
                    } else {
                        // 空き容量
                        freeCapacity_Size += liar[2];
                    }
                } else {
                    // TMP groups skip the LU-type words, so their usage stays "TMP" alone.
                    if (isTmp == 0) {
                        String u = null;
                        switch ((int) liar[3]) {
                            case TYPE_OLU:
                            case TYPE_TEMP_OLU:
                                u = "Open";
                                break;
                            case TYPE_MLU:
                                u = "Mainframe";
                                break;
                            case TYPE_MVV:
                                u = "MVV";
                                break;
                            case TYPE_SDV:
                            case TYPE_TEMP_SDV:
                                u = "SDV";
                                break;
                            case TYPE_SDPV:
                                u = "SDPV";
                                break;
                            default:
                                u = "Unknown"; // 未知のLUTypeValue
                                break;
                        }
                        // Each word appears once, in address order of first occurrence. For
                        // example, areas of type 1, 4, 1 give "Open,SDV".
                        if (!usageArray.contains(u)) {
                            usageArray.add(u);
                        }
                    }
                }
            }

            // usageを追記
            for (int i = 0; i < usageArray.size(); i++) {
                // A comma is needed only after existing text, so "System" followed by Open gives
                // "System,Open".
                if (usage.length() != 0) {
                    usage.append(",");
                }
                usage.append((String) usageArray.get(i));
            }

            // A group with no system disk and no areas shows "-".
            if (usage.length() == 0) {
                usage.append("-");
            }

            // 作成するテーブル情報
            ArrayList format = new ArrayList();
            ArrayList caption = new ArrayList();
            format.add("%-4s|");
            format.add("%-10s|");
            format.add("%-11s|");
            format.add("%-7s|");
            format.add("%-10s|");
            format.add("%-8s|");
            format.add("%-10s|");
            format.add("%-10s|");
            // The table layout uses short headings. CSV uses headings prefixed with "RAID Group",
            // because in CSV these columns are repeated on every volume row.
            if (!ParameterParser.isFormatCSV()) {
                caption.add("No");
                caption.add("Name");
                caption.add("Usage");
                caption.add("RAID Level");
                caption.add("Status");
                caption.add("AssignedCM");
                caption.add("Total     Capacity");
                caption.add("Free      Capacity");
            } else {
                caption.add("RAID Group No");
                caption.add("RAID Group Name");
                caption.add("RAID Group Usage");
                caption.add("RAID Level");
                caption.add("RAID Group Status");
                caption.add("RAID Group Assigned CM");
                caption.add("RAID Group Total Capacity");
                caption.add("RAID Group Free Capacity");
            }

            ArrayList value_rows = new ArrayList();
            ArrayList format_rows = new ArrayList();
            // Unlike dispRaidGroup, the placeholder caption row here is null. It still takes the
            // second slot of value_rows ahead of the data row.
            ArrayList caption_row = null;
            format_rows.add("%+4d|");
            format_rows.add("%-10s|");
            format_rows.add("%-11s|");
            format_rows.add("%-7s|");
            format_rows.add("%-10s|");
            format_rows.add("%-8s|");
            format_rows.add("%+10d|");
            format_rows.add("%+10d|");

            value_rows.add(format_rows);
            value_rows.add(caption_row);

            ArrayList value_row = new ArrayList();
            // No
            value_row.add(targetRg);
            // Name
            OrcaeCMD_400A ibcmd400A = new OrcaeCMD_400A(this.al_address);
            OrcaeAliasTable alias_table = new OrcaeAliasTable(this.al_address, 1, ibcmd400A);
            value_row.add(alias_table.getAliasWithFirmwareCheck(targetRg));
            // Usage
            value_row.add(usage.toString());
            // Raidレベル
            String str_raCramodel = OrcaeDISKUtility.getRAIDLevelString((Integer) areaKey.get(2));
            // The level shown here comes from the area record's index 2, while dispRaidGroup reads
            // it from the 402D record.
            value_row.add(str_raCramodel);

            // Status
            Integer i_rg_status = (Integer) alRgInfo.get(1);
            // Status and CM cells follow the same rules as the list view: "No Disk Path" when
            // index 10 is 1, and CM and CPU decoded only for 16 to 31.
            if (((Integer) alRgInfo.get(10)) == 1) {
                value_row.add("No Disk Path");
            } else {
                value_row.add(OrcaeStatusUtility.getRLUStatusString((i_rg_status & 0xff)));
            }

            // CM番号+CPU番号
            int mcmCpu = (Integer) alRgInfo.get(4);
            // Same decoding as the list view: for example, 24 gives CM0CPU1 and 23 gives CM7CPU0.
            if (16 <= mcmCpu && mcmCpu <= 31) {
                int cmNo = mcmCpu % 8;
                int cpuNo = mcmCpu / 24;
                value_row.add("CM" + cmNo + "CPU" + cpuNo);
            } else {
                // 割り当てられているCMがない場合
                value_row.add("Unknown");
            }

            // Total Capacity
            value_row.add(totalcapacity / 2048L);
            // Free Capacity
            value_row.add(freeCapacity_Size / 2048L);

            value_rows.add(value_row);

            // RG volume情報のフォーマットリスト作成
            ArrayList format2 = new ArrayList();
            ArrayList caption2 = new ArrayList();
            ArrayList value_rows2 = new ArrayList();
            ArrayList format_rows2 = new ArrayList();
            ArrayList caption_row2 = null;

            // CSVの時にはRAID情報を付随する必要あり
            if (ParameterParser.isFormatCSV()) {
                // In CSV, the group columns are copied to the front of the volume table, and each
                // volume row below starts with the group's values, so one flat table is printed.
                // In the table layout, the group table is printed on its own first.
                format2.addAll(format);
                caption2.addAll(caption);
                format_rows2.addAll(format_rows);
            } else {
                // テーブルを出力
                // 表示
                Table.showRet();
                Table.setLabelRow();
                Table.showTitle("RAID Group List");
                // ヘッダ
                Table.showTableHeader(format, caption);
                // データ
                Table.showTable(value_rows);
            }

            // Seven volume columns: number, concatenation, name, total, allocated, status, type.
            // The two capacity cells use %d and must stay numeric.
            format2.add("%-6s|");
            format2.add("%-8s|");
            format2.add("%-16s|");
            format2.add("%-10s|");
            format2.add("%-10s|");
            format2.add("%-10s|");
            format2.add("%-6s|");

            // CSV headings carry a "Volume" prefix, to tell them apart from the group columns
            // copied in front of them.
            if (!ParameterParser.isFormatCSV()) {
                caption2.add("No");
                caption2.add("Concate-nation");
                caption2.add("Name");
                caption2.add("Total     Capacity");
                caption2.add("Allocated Capacity");
                caption2.add("Status");
                caption2.add("Type");
            } else {
                caption2.add("Volume No");
                caption2.add("Volume Concatenation");
                caption2.add("Volume Name");
                caption2.add("Volume Total Capacity");
                caption2.add("Volume Allocated Capacity");
                caption2.add("Volume Status");
                caption2.add("Volume Type");
            }

            format_rows2.add("%-6s|");
            format_rows2.add("%-8s|");
            format_rows2.add("%-16s|");
            format_rows2.add("%+10d|");
            format_rows2.add("%+10d|");
            format_rows2.add("%-10s|");
            format_rows2.add("%-6s|");

            value_rows2.add(format_rows2);
            value_rows2.add(caption_row2);

            // ボリューム名のエイリアステーブル
            boolean supportSluConcate = ibcmd400A.isSupportSluConcate();
            // Volume names come from a second alias table built with type 2, while group names use
            // type 1. It is read only for entries with a real LU number.
            OrcaeAliasTable tmp404CTable = new OrcaeAliasTable(this.al_address,
                    2, ibcmd400A);

            // 後の処理は全てキャッシュデータを使用する。
            for (Iterator it = result.iterator(); it.hasNext();) {
                ArrayList value_row2 = new ArrayList();
                // CSVの時はRAIDグループ情報を各行に付加する
                if (ParameterParser.isFormatCSV()) {
                    // The group row is copied in so each CSV line is complete on its own.
                    value_row2.addAll(value_row);
                }

                long[] liar = (long[]) it.next();
                long id = liar[0];
                // -1 marks an area whose type carries no LU number, shown as "Unknown". Its size,
                // status and type are still listed.
                if (id == -1) {
                    // Unknown
                    value_row2.add("Unknown");
                } else if (id == -2) {
                    // Gaps under 2048 blocks are traced and skipped with continue, so no row
                    // appears for them. They also stayed out of the free total above.
                    if (liar[1] / 2048L == 0) {
                        // The following free capacity was not displayed. [XLBA]
                        TraceTool.addTraceLog(this, strMethodName,
                                "The following free capacity was not displayed. ["
                                + liar[2]
                                + "LBA]",
                                TraceTool.TRACE_LEVEL_FUNCTION_EX);
                        // continue skips building the rest of the row, so the half-built
                        // value_row2 is simply discarded.
                        continue;
                    } else {
                        // Free
                        value_row2.add("Free");
                    }
                } else {
                    // In CSV the number is plain. In the table it is signed and padded to six
                    // characters, for example 5 becomes "    +5".
                    if (ParameterParser.isFormatCSV()) {
                        value_row2.add(MyString.Format("%d", id));
                    } else {
                        // +000
                        value_row2.add(MyString.Format("%+6d", id));
                    }
                }

                // "-" is shown when the device has no concatenation support, when the count is 1,
                // or for gaps, whose count slot holds -1. Otherwise the cell reads position/count,
                // for example "2/3".
                if (!supportSluConcate
                        || (int) liar[5] == 1 || id == -2) {
                    // 連結情報なし
                    value_row2.add("-");
                } else {
                    int i_concatenationNum = (int) liar[5];
                    int i_concatenationIndex = (int) liar[6];
                    value_row2.add(i_concatenationIndex + "/" + i_concatenationNum);
                }
                // Gaps and unnumbered areas get an empty name. Only real LU numbers are looked up
                // in the volume alias table.
                if (id == -1 || id == -2) {
                    // ALIASなし
                    value_row2.add("");
                } else {
                    int i_lu = 0;
                    i_lu = (int) id;
                    value_row2.add(tmp404CTable.getAliasWithFirmwareCheck(i_lu));
                }

                // Total Capacity
                value_row2.add(liar[1] / 2048L);

                // Allocated Capacity
                value_row2.add(liar[2] / 2048L);

                // Capacity at index 1 is shown as total and occupied size at index 2 as allocated,
                // both divided by 2048. For a gap, both are the gap size.
                if (id == -2) {
                    // LUなし
                    value_row2.add("");
                } else {
                    // LUステータス
                    String strStatus = OrcaeStatusUtility.getOLUStatusString((int) liar[7] & 0xff);
                    value_row2.add(strStatus);
                }

                // Only the low byte of the stored status is converted. Gaps get empty status and
                // type cells, and -1 entries still have real type and status slots.
                int lutypeno = (int) liar[3];
                int sub_type = (int) liar[4];

                // Type割り当て
                if (id == -2) {
                    // LUなし
                    value_row2.add("");
                } else {
                    // LUタイプ
                    String tmpStr = OrcaeDISKUtility.getLuTypeString(lutypeno,
                            sub_type);
                    value_row2.add(tmpStr);
                }

                value_rows2.add(value_row2);

            }

            // テーブルを出力
            // 表示
            Table.showRet();
            // The volume table is printed in both formats. In the table layout it comes after the
            // group table; in CSV it is the only table printed.
            Table.setLabelRow();
            Table.showTitle("Volume Set List");
            // ヘッダ
            Table.showTableHeader(format2, caption2);
            // データ
            Table.showTable(value_rows2);
            Table.showRet();

        } catch (ETLException e) {
            // rethrows thrown ETLException.
            throw e;
        } catch (Exception e) {
            // rethrows unknown exception as ETLException.
            // unknown exception.
            throw new ETLException(9002, new Object[] { e, strMethodName });
        }

        TraceTool.addMethodExitLog(this, strMethodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAIDレベル文字列チェック
     *
     * @param str_level RAID レベル文字列
     * @return true:正しい、 false:正しくない
     */
    private boolean isLevelValidity(String str_level) {
        String strMethodName = "isLevelValidity";
        TraceTool.addMethodEntranceLog(this, strMethodName, new Object[] { str_level },
                TraceTool.TRACE_LEVEL_FUNCTION);

        // Any string other than the five level constants returns false, including null, since
        // equals with a null argument returns false.
        if (!OrcaeRaidGroup.CHAR_RAID_0.equals(str_level)
                && !OrcaeRaidGroup.CHAR_RAID_1.equals(str_level)
                && !OrcaeRaidGroup.CHAR_RAID_10.equals(str_level)
                && !OrcaeRaidGroup.CHAR_RAID_5.equals(str_level)
                && !OrcaeRaidGroup.CHAR_RAID_6.equals(str_level)) {
            TraceTool.addMethodExitLog(this, strMethodName, new Object[] { Boolean.FALSE },
                    TraceTool.TRACE_LEVEL_FUNCTION);
            // The exit trace records the result before each return, so both outcomes appear in the
            // trace log.
            return false;
        }

        TraceTool.addMethodExitLog(this, strMethodName, new Object[] { Boolean.TRUE },
                TraceTool.TRACE_LEVEL_FUNCTION);
        return true;
    }

}
