/*
 * Runs the RAID Group command against one storage address. startFunction takes the address from
 * the ParameterParser and routes to one of four paths: create (-a), delete (-d), a list of all
 * groups (-v), or one group in detail (-v detail). Create and delete check their parameters first.
 * They then hold OrcaLock's command lock for the address while they send OrcaCMD requests in a
 * fixed order: configuration-change check, define or delete, progress wait, configuration save.
 * The lock is released on success and on failure. The display paths read group, area and drive
 * data through OrcaCMD_402D, OrcaCMD_402E and OrcaCMD_4013, derive usage, status, assigned CM and
 * capacities, and print through Table. The address field is set only in startFunction, so every
 * other method depends on being reached through it.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.MyString;
import com.belnonex.storagesystem.util.OrcaCMDUtility;
import com.belnonex.storagesystem.util.OrcaDISKUtility;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Holds only the parser given at construction and the address read on each startFunction call; all
 * work is done by the private methods that startFunction selects.
 */
public class OrcaRaidGroup implements FunctionCommon
{
    /*
     * 文字列定数定義領域
     */
    private static final String CHAR_RAID_0 = "raid0";
    /**
     * Accepted values of the level parameter. isLevelValidity, makeDLUList and getRAIDLevelValue
     * all compare them with equals, so matching is exact and case-sensitive.
     */
    private static final String CHAR_RAID_1 = "raid1";
    private static final String CHAR_RAID_10 = "raid1_0";
    private static final String CHAR_RAID_5 = "raid5";
    private static final String CHAR_RAID_6 = "raid6";
    /*
     * Value定義領域
     */
    private static final int VALUE_RAID0 = 0x0008;
    /**
     * Level codes sent as the second element of the create request. RAID0, RAID1 and RAID1+0 have
     * one code each, while RAID5 and RAID6 each have one code for the ORCA1 device types and
     * another for all other devices; getRAIDLevelValue chooses between them.
     */
    private static final int VALUE_RAID1 = 0x0004;
    private static final int VALUE_RAID1_0 = 0x001C;
    private static final int VALUE_RAID5_ORCA1 = 0x0001;
    private static final int VALUE_RAID5_ORCA2 = 0x0011;
    private static final int VALUE_RAID6_ORCA1 = 0x0003;
    private static final int VALUE_RAID6_ORCA2 = 0x0013;
    
    /*
     * 入力パラメータ定義領域
     */
    private static final String PRM_DISK = "disk";
    /**
     * Parameter names looked up in the ParameterParser; disk and rg are read as integer lists,
     * level and cm as strings, and name is only checked for presence so that it can be rejected.
     */
    private static final String PRM_RAID_LEVEL = "level";
    private static final String PRM_ASSIGNED_CM = "cm";
    private static final String PRM_NAME = "name";
    private static final String PRM_RG = "rg";
    
    /*
     * 詳細表示用定義領域
     */
    private static final String OBJ_DETAIL = "detail";
    
    /*
     * 整合チェック用変数定義領域
     */
    public static final String[] a_keys = { PRM_DISK, PRM_RAID_LEVEL, PRM_ASSIGNED_CM };
    /**
     * Key sets handed to checkParam, one per operation; the plain list accepts no keys, and the
     * detail view accepts only rg.
     */
    public static final String[] d_keys = { PRM_RG };
    public static final String[] v_keys = {};
    public static final String[] v_detail_keys = { PRM_RG };
    
    /*
     * Assigned CMの自動割り振り対応
     */
    private static final String CHAR_CM_AUTO = "auto";
    
    /*
     * CLI最低限チェック用変数定義領域
     */
    private static final String[] a_options = {"-A", "-a", "-p", "-V", "-o", "-o result"};
    /**
     * Option sets handed to checkOption at the start of each operation; only the add set includes
     * "-o result", which enables the number output after creation.
     */
    private static final String[] d_options = {"-A", "-d", "-p", "-V", "-o"};
    private static final String[] v_options = {"-A", "-v", "-f", "-V", "-o"};
    private static final String[] v_detail_options = {"-A", "-v", "-f", "-p", "-V", "-o"};
    
    /*
     * RAID Level ステータス文字列定数定義領域
     */
    private static final String CHAR_DISP_RAID_0        = "RAID0";
    /**
     * Display strings passed as message arguments when makeDLUList rejects a disk count: the level
     * name plus the allowed count, such as RAID1+0 with "4to32".
     */
    private static final String CHAR_DISP_RAID_1        = "RAID1";
    private static final String CHAR_DISP_RAID_10       = "RAID1+0";
    private static final String CHAR_DISP_RAID_5        = "RAID5";
    private static final String CHAR_DISP_RAID_6        = "RAID6";
    private static final String CHAR_DISP_RAID_0_2TO16  = "2to16";
    private static final String CHAR_DISP_RAID_1_2      = "2";
    private static final String CHAR_DISP_RAID_10_4TO32 = "4to32";
    private static final String CHAR_DISP_RAID_5_3TO16  = "3to16";
    private static final String CHAR_DISP_RAID_5_4OR8   = "4or8";
    private static final String CHAR_DISP_RAID_6_5TO16  = "5to16";
    private static final String CHAR_DISP_RAID_6_8OR16  = "8or16";
    
    /*
     * 仮想ボリュームUsage定数定義領域
     */
    private static final int TYPE_OLU = 1;
    /**
     * LU type codes read from element 2 of each 402E area entry. The display paths give each TEMP
     * code the same label as its base type, so TYPE_TEMP_OLU shows as Open and TYPE_TEMP_SDV as
     * SDV.
     */
    private static final int TYPE_MLU = 2;
    private static final int TYPE_MVV = 3;
    private static final int TYPE_SDV = 4;
    private static final int TYPE_TEMP_OLU = 5;
    private static final int TYPE_TEMP_SDV = 6;
    private static final int TYPE_SDPV = 7;
    
    /*
     * TMP定数定義
     */
    private static final int TMP_RLU_NUMBER = 16;
    
    /**
     * Target storage address, filled by startFunction and passed to every OrcaCMD request and to
     * the lock.
     */
    private InetAddress address;
    private ParameterParser pp;

    /**
     * OrcaRaidGroupコンストラクタ
     * 
     * @param pp パラメータ解析部
     */
    public OrcaRaidGroup(ParameterParser pp)
    {
        this.pp = pp;
    }

    /**
     * 機能開始処理
     * 
     * @throws ETLException 異常発生
     */
    @Override
    public void startFunction() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "startFunction";
        // The matching exit log is written only when the method returns normally; an exception
        // skips it. Every method in this class follows the same pattern.
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        /*
         * 開始処理
         */
        try
        {
            /*
             * IPアドレス取得
             */
            address = pp.getAddress();

            /*
             * 追加/削除/表示の処理振分
             */
            if (pp.existOptionAdd())
            {
                // Options are tested in the order add, delete, verbose, so add takes precedence if
                // the parser reports more than one. -a must carry no object; any non-empty text
                // after it fails with 1008 before the device is contacted.
                String addObj = pp.getAddObj();
                
                // -aにオブジェクトが指定されている場合は異常
                if (addObj != null
                 && addObj.length() != 0)
                {
                    throw new ETLException(1008, new Object[] { "-a", addObj });
                }
                
                addRaidGroup();
            }
            else if (pp.existOptionDelete())
            {
                // Same rule for -d: any object text is rejected with 1008 before deleteRaidGroup
                // runs.
                String delObj = pp.getDelObj();
                
                // -dにオブジェクトが指定されている場合は異常
                if (delObj != null
                 && delObj.length() != 0)
                {
                    throw new ETLException(1008, new Object[] { "-d", delObj });
                }
                
                deleteRaidGroup();
            }
            else if (pp.existOptionVerbose())
            {
                // -v with no object lists every group, -v detail shows the single group named by
                // rg, and any other object fails with 1008.
                String verbObj = pp.getVerbObj();
                
                // verbObjがnullの場合は概要リスト
                if (verbObj == null
                 || verbObj.length() == 0)
                {
                    dispRaidGroup();
                }
                else if (OBJ_DETAIL.equals(verbObj))
                {
                    dispRaidGroupDetail();
                }
                else
                {
                    // verbObjが上記以外は異常
                    throw new ETLException(1008, new Object[] { "-v", verbObj });
                }
            }
            else
            {
                // Reached when none of add, delete or verbose was given.
                throw new ETLException(1021, null);
            }
        }
        catch (ETLException e)
        {
            // ETLException is rethrown unchanged so its own message code reaches the caller; any
            // other exception is wrapped as 9002 together with the method name.
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAID Group作成処理
     * 
     * @throws ETLException 異常発生
     */
    private void addRaidGroup() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "addRaidGroup";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        /*
         * 開始処理
         */
        int loopkey = -1;
        // loopkey stays -1 until the lock is taken. The finally block unlocks only when loopkey is
        // not -1, so a failure during the parameter checks never releases a lock that was not
        // acquired.
        try
        {
            /*
             * 最低限オプションチェック
             */
            pp.checkOption(a_options);

            /*
             * 必須パラメータチェック
             */
            if (!pp.existName(PRM_DISK))
            {
                // disk and level are required. cm is optional and defaults to auto. A name
                // parameter is refused with 4031, so a group is always created without a name.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_DISK) });
            }
            
            if (!pp.existName(PRM_RAID_LEVEL))
            {
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RAID_LEVEL) });
            }

            /*
             * RAID Groupの名前が指定されている場合はエラー
             */
            if (pp.existName(PRM_NAME))
            {
                // 対応していないオプション
                throw new ETLException(4031, new Object[] { pp.getOriginalParameter(PRM_NAME) });
            }

            /*
             * パラメータ整合性チェック
             */
            pp.checkParam(a_keys);
            
            /*
             * パラメータ取得
             */
            int diskValue[] = pp.getValues(PRM_DISK);
            // getValues returns every disk number given. makeDLUList later sorts them, counts them
            // against the level's rules and splits them into DLUs.
            String level = pp.getStringValue(PRM_RAID_LEVEL);
            
            /*
             * RAIDレベルの正当性をチェック
             */
            if (!isLevelValidity(level))
            {
                // The level is checked before the device is queried or the lock is taken, so an
                // invalid level fails with 1027 without any device traffic.
                throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_RAID_LEVEL), level });
            }

            /*
             * RAID6指定で、RAID6をサポートしていないStorage Systemの場合はエラーとする
             */
            if (CHAR_RAID_6.equals(level))
            {
                // The RAID6 capability is asked of the device through OrcaCMD_400A. Only the raid6
                // level triggers this query, and it runs before the lock is taken.
                OrcaCMD_400A _400A = new OrcaCMD_400A(address);

                if (!_400A.isSupportRaid6())
                {
                    // サポートしていないエラー
                    throw new ETLException(4075, new Object[] {address.getHostAddress()});
                }
            }

            // Stays null when cm is absent; checkCMStatus treats null the same as the string auto.
            String _assignedcm = null;
            
            /*
             * 指定されていない場合はautoとする
             */
            if (pp.existName(PRM_ASSIGNED_CM))
            {
                _assignedcm = pp.getStringValue(PRM_ASSIGNED_CM);
            }

            /*
             * 多重実行制御
             */
            loopkey = OrcaLock.commandLock(address);

            /*
             * PLUの状態チェック
             */
            int[] plu = OrcaDISKUtility.checkPLUStatus(address, diskValue, 3);
            
            /*
             * DLUリスト作成
             */
            ArrayList dlu = makeDLUList(plu, level);
            
            /*
             * CMのオンライン状態をチェック
             */
            TreeSet onlineCM = checkCMOnline();

            /*
             * RAID Group No取得
             */
            OrcaCMD_402D _402D = new OrcaCMD_402D(address);
            // From the lock onward, the disk states have been checked with checkPLUStatus, the DLU
            // list built and the online CPUs gathered. The group number then comes from
            // getFreeFirstRAIDGroupNumber over the 402D data, and a result of -1 is refused with
            // 4032.
            int rgNo = OrcaCMDUtility.getFreeFirstRAIDGroupNumber(_402D);
            
            /*
             * RAID Groupが作成できない場合はエラー
             */
            if (rgNo == -1)
            {
                throw new ETLException(4032, new Object[] { address.getHostAddress() });
            }

            int maxrlu = OrcaDeviceConfig.getMaxCountRlu();

            // Numbers at or above getMaxCountRlu fall in the range that both display paths label
            // TMP, so such a free number is refused with the same 4032.
            if (rgNo >= maxrlu)
            {
                throw new ETLException(4032, new Object[] { address.getHostAddress() });
            }

            /*
             * Assigned CM整合性チェック
             */
            Integer assignedCM = checkCMStatus(onlineCM, _assignedcm, rgNo);
            
            /*
             * RAIDレベル値取得
             */
            Integer raidlevel = getRAIDLevelValue(level);

            /*
             * vlu引数生成
             */
            ArrayList vlu = new ArrayList();
            // The create entry has five elements in fixed order: group number, level code,
            // assigned CM code, DLU list, and a VLU count of 0. OrcaCMD_8030 receives a list of
            // such entries, and only one is ever added here.
            vlu.add(rgNo);           // RAID Group No
            vlu.add(raidlevel);      // RAID Level
            vlu.add(assignedCM);     // Assigned CM
            vlu.add(dlu);            // DLUリスト
            vlu.add(0);              // VLU数
            
            // RAID Group作成 (1件のみ登録する)
            ArrayList vluArray = new ArrayList();
            // After this list is built, the configuration-change check must come before the define
            // request, and the progress wait must finish before the configuration is saved.
            vluArray.add(vlu);       // VDE Information

            /*
             * コンフィグレーション変更中チェック
             */
            OrcaCMD_000F.checkConfigurationChange(address);
            
            /*
             * (VDEの定義(RAID Groupの作成)を実施する。)
             */
            new OrcaCMD_8030(address, vluArray);

            /*
             * (VDEの定義(RAID Groupの作成)の完了を待ち合わせる。)
             */
            OrcaCMD_004F.checkProgress(address, 32816);
        
            /*
             * (コンフィグレーションの保存を実行する。)
             */
            new OrcaCMD_00AE(address);

            /*
             * 多重実行制御
             */
            OrcaLock.commandUnLock(address, loopkey);
            // The lock is released before the optional result output, and loopkey is reset so the
            // finally block does not unlock a second time.
            loopkey = -1;

			// ParameterParser
			ParameterParser pp = this.pp;
			
			/* -o result の指定が有る場合だけ
			 *  Num/rgNo_int 
			 */
			if (ParameterParser.isOutputResult())
			{
				// Runs only with -o result. It prints a one-column table headed Num whose single
				// row holds the new group number.
				ArrayList Label_formatArray = new ArrayList();
				ArrayList Name_formatArray = new ArrayList();
				ArrayList all_formatArray  = new ArrayList();

				String format;
				String name;
				ArrayList line_formatArray;
				ArrayList subline_formatArray;
				ArrayList vals;
				
				// The header format and the name go to showTableHeader. all_formatArray holds the
				// row format list, then a second list, then the value rows, which is the layout
				// Table.showTable receives from the display paths as well.
				format = "%-4s|" ;	name = "Num";
				
	            Label_formatArray.add(format);
	            Name_formatArray.add(name);
		
				line_formatArray = new ArrayList();
				subline_formatArray =  new ArrayList();
				vals =  new ArrayList();

				format  = "%+4s|" ;				//%+4s
				line_formatArray.add( format );
				format  = "dummy" ;
				subline_formatArray.add( format );
				all_formatArray.add( line_formatArray );
				all_formatArray.add( subline_formatArray );
				
		        // The number is added as text because the row format for this column is a string
		        // pattern.
		        vals.add( "" + rgNo );
		        all_formatArray.add( vals );

	    		Table.showRet();
	            Table.showTableHeader(Label_formatArray, Name_formatArray);
	    		Table.showTable(all_formatArray);
	    		Table.showRet();
		    }


        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }
        finally
        {
            /*
            * 多重実行制御
            */
           if (loopkey != -1)
           {
               // Reached only when an exception left the lock held; a normal run has already
               // unlocked and reset loopkey.
               OrcaLock.commandUnLock(address, loopkey);
           }
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAID Group削除処理
     * 
     * @throws ETLException 異常発生
     */
    private void deleteRaidGroup() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "deleteRaidGroup";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        /*
         * 開始処理
         */
        // 項目5が0以外のRAIDグループ
        ArrayList invlus = new ArrayList();
        // 処理中のRAIDグループ
        ArrayList invvs  = new ArrayList();
        // ステータスに0x0200が立っているRAIDグループ
        ArrayList insys  = new ArrayList();

        int loopkey = -1;
        try
        {
            /*
             * 最低限オプションチェック
             */
            pp.checkOption(d_options);
            
            /*
             * 必須パラメータチェック
             */
            if (!pp.existName(PRM_RG))
            {
                // rg is required and may list several groups; all of them are checked and then
                // deleted by one OrcaCMD_8031 request.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RG) });
            }

            /*
             * パラメータ整合性チェック
             */
            pp.checkParam(d_keys);
            
            /*
             * パラメータ取得
             */
            int rgNo[] = pp.getValues(PRM_RG);

            /*
             * 多重実行制御
             */
            loopkey = OrcaLock.commandLock(address);
            
            /*
             * RAIDグループ使用状態チェック
             */
            OrcaCMD_402D _402D = new OrcaCMD_402D(address);
            // The whole 402D group list is read under the lock and indexed by group number
            // (element 0), so each requested number can be looked up directly.
            ArrayList rlus = _402D.getRLUInfoList();
            
            // RAIDグループ番号からINFOを引けるようにする
            HashMap all = new HashMap();
            for (int rNum = 0; rNum < _402D.getRLUCount(); rNum++)
            {
                ArrayList rls = (ArrayList)rlus.get(rNum);
                // Keys are the Integer values from element 0; lookups use the autoboxed requested
                // number, and Integer equality makes the two match.
                all.put(rls.get(0), rls);
            }
            
            /*
             * 削除対象RAIDグループが存在するかチェックする
             */
            for (int rNum = 0; rNum < rgNo.length; rNum++)
            {
                // Every requested number is checked for existence before any usability check, so
                // an unknown number fails with 4018 even if another requested group would also be
                // refused.
                Integer rlu = rgNo[rNum];
                
                ArrayList vlu = (ArrayList)all.get(rlu);
                if (vlu == null)
                {
                    throw new ETLException(4018, new Object[] { rlu });
                }
            }
            /*
             * 削除対象RAIDグループが削除可能かチェックする
             */
            for (int rNum = 0; rNum < rgNo.length; rNum++)
            {
                Integer rlu = rgNo[rNum];
                
                ArrayList vlu = (ArrayList)all.get(rlu);

                // Reads the fields that gate deletion. Element 1 is the status word. Element 5
                // must be 0. Elements 6, 7, 8 and 12 must all be 0. Element 17 must be 0 or 255.
                int stat = ((Integer)vlu.get(1)).intValue();
                int bgf = ((Integer)vlu.get(6)).intValue();
                int rco = ((Integer)vlu.get(12)).intValue();
                int rec = ((Integer)vlu.get(7)).intValue();
                int cpn = ((Integer)vlu.get(8)).intValue();
                int sts = ((Integer)vlu.get(17)).intValue();

                // A non-zero element 5 places the group in the first reject category, reported as
                // 4126.
                if (((Integer)vlu.get(5)).intValue() != 0)
                    invlus.add(rlu);

                // Any non-zero flag among elements 6, 7, 8 and 12, or element 17 outside {0, 255},
                // places the group in the second category, reported as 4072.
                if (bgf != 0 || rec != 0 || cpn != 0
                 || rco != 0 || (sts != 0 && sts != 255))
                    invvs.add(rlu);

                // Status bit 0x0200 places the group in the third category, reported as 4071.
                if ((stat & 0x0200) == 0x0200)
                    insys.add(rlu);
            }
            // All groups are classified before any error is raised. The categories are then
            // reported in fixed order, each naming its first group. Example: if rg lists 3 and
            // then 4, where 3 fails only the element 7 test and 4 has a non-zero element 5, the
            // result is 4126 for group 4.
            if (invlus.size() > 0)
            {
                throw new ETLException(4126, new Object[] { (Integer) invlus.get(0) });
            }
            if (invvs.size() > 0)
            {
                throw new ETLException(4072, new Object[] { (Integer) invvs.get(0) });
            }
            if (insys.size() > 0)
            {
                throw new ETLException(4071, new Object[] { (Integer) insys.get(0) });
            }

            /*
             * コンフィグレーション変更中チェック
             */
            OrcaCMD_000F.checkConfigurationChange(address);

            /*
             * VDEの定義(RAID Group)の削除を実施する。
             */
            new OrcaCMD_8031(address, rgNo);

            /*
             * VDEの定義(RAID Group)削除の完了を待ち合わせる。
             */
            OrcaCMD_004F.checkProgress(address, 32817);

            /*
             * (コンフィグレーションの保存を実行する。)
             */
            new OrcaCMD_00AE(address);
            
            /*
             * 多重実行制御
             */
            OrcaLock.commandUnLock(address, loopkey);
            // Reset after the normal unlock so the finally block does not unlock a second time.
            loopkey = -1;
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }
        finally
        {
            /*
             * 多重実行制御
             */
            if (loopkey != -1)
            {
                OrcaLock.commandUnLock(address, loopkey);
            }
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAID Group概要情報表示処理
     * 
     * @throws ETLException 異常発生
     */
    private void dispRaidGroup() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "dispRaidGroup";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        /*
         * 開始処理
         */
        try
        {
            /*
             * 最低限オプションチェック
             */
            pp.checkOption(v_options);

            /*
             * パラメータ整合性チェック
             */
            pp.checkParam(v_keys);

            // 初期化
            ArrayList format = new ArrayList();
            ArrayList name = new ArrayList();

            ArrayList valueArray = new ArrayList();

            /*
             * RAID Group一覧表示用データ取得・表示
             */
            {
	            // Column header formats, one per column. The ten columns end with TPP No and TPP
	            // Name, which this method always fills with empty strings.
	            format.add("%-4s|");     // No
	            format.add("%-10s|");    // Name
	            format.add("%-11s|");    // Usage
	            format.add("%-7s|");     // Group Level
	            format.add("%-10s|");    // RAID Stat
	            format.add("%-8s|");     // Assigned CM
	            format.add("%-10s|");    // Total Capacity
	            format.add("%-10s|");    // Free Capacity
	            format.add("%-4s|");     // TPP NO
	            format.add("%-10s|");    // TPP_Name
            	// The two header lists differ only in the Assigned CM label: "AssignedCM" in
            	// standard output and "Assigned CM" in CSV.
            	if (!ParameterParser.isFormatCSV())
            	{
            		// 標準
		            name.add("No");
		            name.add("Name");
					name.add("Usage");
		            name.add("RAID Level");
		            name.add("Status");
		            name.add("AssignedCM");
		            name.add("Total Capacity");
		            name.add("Free Capacity");
		            name.add("TPP No");
		            name.add("TPP Name");
				 }
				else
				{
					// CSV
		            name.add("No");
		            name.add("Name");
					name.add("Usage");
		            name.add("RAID Level");
		            name.add("Status");
		            name.add("Assigned CM");
		            name.add("Total Capacity");
		            name.add("Free Capacity");
		            name.add("TPP No");
		            name.add("TPP Name");
				}

				ArrayList line_formatArray = new ArrayList();
				ArrayList line_valueArray =  new ArrayList();
				
	            // Row formats mirror the value types added per row. No, Total and Free use %d
	            // because Integer and long values are stored there; the other columns hold
	            // strings.
	            line_formatArray.add("%+4d|");
	            line_formatArray.add("%-10s|");
	            line_formatArray.add("%-11s|");
	            line_formatArray.add("%-7s|");
	            line_formatArray.add("%-10s|");
	            line_formatArray.add("%-8s|");
	            line_formatArray.add("%+10d|");
	            line_formatArray.add("%+10d|");
				// TPP付きの時のみ
				line_formatArray.add("%+4s");
				line_formatArray.add("%-10s");
	            
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
	            line_valueArray.add("dummy");
				line_valueArray.add("dummy");
				line_valueArray.add("dummy");
	
	            // valueArray begins with the row format list and the second list, so data rows
	            // start at index 2.
	            valueArray.add(line_formatArray);
	            valueArray.add(line_valueArray);
	            
	            // Group data (402D) and area data (402E) are each read once and shared by every
	            // row built below.
	            OrcaCMD_402D _402D = new OrcaCMD_402D(address);
	            ArrayList rlus = _402D.getRLUInfoList();
	            
	            OrcaCMD_402E _402E = new OrcaCMD_402E(address);
	            ArrayList distrs = _402E.getRLUAreaInfoList();
	
	            // RAID Group番号毎のディスク一覧と、ディスク毎のステータス
	            HashMap hdiskmap = new HashMap();
                HashMap hdiskstatus = new HashMap();
	            // Each DE entry holds its drive paths at index 4. Each path gives the drive number
	            // at 1, its status at 6 and its group number at 7. hdiskmap gathers drive numbers
	            // per group, and hdiskstatus keeps the status of each drive.
	            OrcaCMD_4013 _4013 = new OrcaCMD_4013(address);
	            ArrayList deis = _4013.getDEInfoList();
	
	            for (int dNum = 0; dNum < _4013.getDECount(); dNum++)
	            {
					ArrayList dei = (ArrayList)deis.get(dNum);
	    			ArrayList devices = (ArrayList)dei.get(4);
	    			for (int pNum = 0; pNum < devices.size(); pNum++)
	    			{
						ArrayList		path_info = (ArrayList)devices.get(pNum);
						Integer 		phydvlu = (Integer)path_info.get(1);
						Integer 		rluNo = (Integer)path_info.get(7);
						Integer 		dstatus = (Integer)path_info.get(6);
						ArrayList	lists = (ArrayList)hdiskmap.get(rluNo);

						// The per-group list is created on the first drive seen for that group, so
						// groups without drives have no entry, and the usage step skips them.
						if (lists == null)
						{
							lists = new ArrayList();
							hdiskmap.put(rluNo ,lists);
						}
						lists.add(phydvlu);
						hdiskstatus.put(phydvlu, dstatus);
	    			}
    			}

				// RAID Group番号毎の領域情報一覧
				HashMap hdivus = new HashMap();
				ArrayList vlu_info; 
	            // hdivus gathers, per group number, the first count entries (count at element 9)
	            // of the area list at element 10. A group with a count of 0 gets no entry, which
	            // the usage step treats as having no volume types.
	            for (int vNum = 0; vNum < _402E.getRLUCount(); vNum++)
	            {
	                vlu_info = (ArrayList)distrs.get(vNum);
		            Integer rluNo = (Integer)vlu_info.get(0);
					ArrayList list = (ArrayList)hdivus.get(rluNo);
	                ArrayList solus = (ArrayList)vlu_info.get(10);
					int sNum = ((Integer) vlu_info.get(9)).intValue();
					for (int n = 0; n < sNum;n++)
					{
						if (list == null)
						{
							list = new ArrayList();
							hdivus.put(rluNo, list);
						}

						list.add(solus.get(n));
					}
	            }

	    		//////////////////////////////////////////
	    		// 表データ生成
				Integer rluNo;
				ArrayList rlu_info;
				// These are declared outside the loop, but startRlba is reset to 0 for each group
				// before the gap scan, so no value carries over between groups.
				long startRlba = 0;
				long allocated_start_rlba = 0;
				long allocated_rlba_length = 0;
	            // One row per 402D entry, in the order the device returns them.
	            for (int rNum = 0; rNum < _402D.getRLUCount(); rNum++)
	            {
	                ArrayList vals = new ArrayList();
	                
					rlu_info = (ArrayList)rlus.get(rNum);
		            rluNo = (Integer)rlu_info.get(0);
		            vals.add(rluNo);
	                vals.add("");     // Name
	
		            StringBuilder Usage = new StringBuilder();
		            // Group numbers from getMaxCountRlu through getMaxCountRlu + TMP_RLU_NUMBER -
		            // 1 are labelled TMP and skip the usage scan. Example: if getMaxCountRlu
		            // returned 128, groups 128 to 143 would show TMP.
		            if (rluNo.intValue() >= OrcaDeviceConfig.getMaxCountRlu()
		             && rluNo.intValue() <= OrcaDeviceConfig.getMaxCountRlu() + TMP_RLU_NUMBER - 1)
		            {
		                Usage.append("TMP");
		            }
		            else
		            {
		                // System LUが存在する場合は先頭にSystem、続けてボリューム種別を列挙する
		                ArrayList infos = (ArrayList)hdiskmap.get(rluNo);
		                if (infos != null)
		                {
		                    for (int vNum = 0; vNum < infos.size(); vNum++)
		                    {
	                            Integer vluNum  = (Integer)infos.get(vNum);
                                Integer status =  (Integer)hdiskstatus.get(vluNum);
			            		// A drive counts as a system disk when bit 0x4 of its status is
			            		// set or isSystemDisk accepts its number. One such drive is
			            		// enough, so the scan stops at the first.
			            		if ((status.intValue() & 0x00000004) == 0x00000004
			            		 || OrcaDISKUtility.isSystemDisk(vluNum))
			            		{
		                            Usage.append("System");
		                            break;
		                        }
		                    }
		                }
						ArrayList areas = (ArrayList)hdivus.get(rluNo);
						ArrayList types = new ArrayList();
	                    String strLuType = null;
	                    if (areas != null)
	                    {
	                        for (int vNum = 0; vNum < areas.size(); vNum++)
	                        {
	                            ArrayList info = (ArrayList)areas.get(vNum);
				                int luType = ((Integer)info.get(2)).intValue();
				                // Labels come from the area's LU type. Codes outside the seven
				                // constants show as Unknown rather than failing.
				                switch (luType)
				                {
				                    case TYPE_OLU:
				                    case TYPE_TEMP_OLU:
				                        strLuType = "Open";
				                        break;
				                    case TYPE_MLU:
				                        strLuType = "Mainframe";
				                        break;
				                    case TYPE_MVV:
				                        strLuType = "MVV";
				                        break;
				                    case TYPE_SDV:
				                    case TYPE_TEMP_SDV:
				                        strLuType = "SDV";
				                        break;
				                    case TYPE_SDPV:
				                        strLuType = "SDPV";
				                        break;
				                    default:
				                        strLuType = "Unknown";
				                        break;
				                }
				                
				                // 同じ種別は一度だけ出す
				                if (!types.contains(strLuType))
				                {
				                    types.add(strLuType);
				                }
				            }
	                    }

	                    // A comma separates System from the type labels only when at least one
	                    // area exists. Example: a system drive with Open and SDV areas gives
	                    // "System,Open,SDV". No system drive and no areas gives "-".
	                    if (Usage.length() != 0 && strLuType != null)
	                    {
	                        Usage.append(",");
	                    }
	                    for (int n = 0; n < types.size(); n++)
	                    {
	                        Usage.append(types.get(n));
	                        if (n != types.size() - 1)
	                        {
	                            Usage.append(",");
	                        }
	                    }
	                    if (Usage.length() == 0)
	                    {
	                        Usage.append("-");
	                    }
					}

                    vals.add(Usage.toString());

		            // raid level
		            int rlev = ((Integer)rlu_info.get(2)).intValue();
		            // The level text comes from element 2 of the 402D entry through
		            // OrcaDISKUtility.getRAIDLevelString.
		            vals.add(OrcaDISKUtility.getRAIDLevelString(rlev));

		            // status
		            int rgstatus = ((Integer)rlu_info.get(1)).intValue();
		            // When element 10 equals 1 the status column shows "No Disk Path". Otherwise
		            // only the low byte of the status word is mapped to text.
		            if (((Integer)rlu_info.get(10)).intValue() == 1)
		                vals.add("No Disk Path");
                    else
		                vals.add(OrcaStatusUtility.getRLUStatusString(rgstatus & 0x000000ff));

		            // ASSIGNED CM
		            int adp = ((Integer)rlu_info.get(4)).intValue();
		            // Codes 16 to 31 decode as CM = code % 8 and CPU = code / 24. Example: 25
		            // gives CM1CPU1 and 17 gives CM1CPU0, the inverse of the code checkCMStatus
		            // builds. Any other code shows Unknown.
		            if (adp >= 16 && adp <= 31)
		            {
		                int cm = (adp % 8);
		                int cadp = adp / 24;
		                vals.add("CM" + cm + "CPU" + cadp);
		            }
		            else
		            {
		                vals.add("Unknown");
		            }

		            // Total
		            long total = ((Long)rlu_info.get(15)).longValue();
		            // MB値
		            vals.add(total / 2048L);
		            
		            // Free
	                ArrayList rlurets = (ArrayList)distrs.get(rNum);
		            // Total capacity was element 15 divided by 2048, which the code treats as MB.
		            // The area data is paired by position: the rNum-th 402E entry is read for the
		            // rNum-th 402D group. Its element 8 is the end RLBA, element 9 the area count,
		            // and element 10 the areas.
		            long  max_rlba = ((Long)rlurets.get(8)).longValue();
		            TreeMap rtree = new TreeMap();
		            int cnt = ((Integer)rlurets.get(9)).intValue();
		            ArrayList areaData = (ArrayList)rlurets.get(10);

					for (int vNum = 0; vNum < cnt; vNum++)
			        {
		                ArrayList outlu_info = (ArrayList)areaData.get(vNum);

						Long rlba = (Long)outlu_info.get(9);
		                // Areas are keyed by start RLBA (element 9) so the TreeMap orders them.
		                // When a second area has the same start, it replaces the first and the
		                // duplicate is only traced.
		                if (rtree.put(rlba, outlu_info) != null)
		                {
		                    String printlba = MyString.Format("%#X", rlba.longValue());

		                    TraceTool.addTraceLog(this, methodName
		                      , "OrcaCMD_402E:Start RLBA invalid data ?? = " + printlba
		                      , TraceTool.TRACE_LEVEL_FUNCTION);
		                }
				    }

		            // 開始RLBA順に並べ、割り当てのない範囲をFREEとする
					startRlba = 0;

		            TreeMap out = new TreeMap();
	                // Walks the areas in start order. A hole between the previous end and the next
	                // start becomes a free entry {-2, size, size}. Each area becomes {volume
	                // number, usable length, allocated length}. The end then moves to start plus
	                // allocated length.
	                for (Object key : rtree.values())
	                {
						ArrayList area = (ArrayList)key;
		                int volNo = ((Integer)area.get(8)).intValue();
						allocated_start_rlba = ((Long)area.get(9)).longValue();
						allocated_rlba_length = ((Long)area.get(10)).longValue();
						long usable_rlba_length = ((Long)area.get(11)).longValue();

						long[] addArray;
						if ((startRlba < allocated_start_rlba))
						{
							long size = allocated_start_rlba - startRlba;
							addArray =  new long[3];
							addArray[0] = -2;
							addArray[1] = size;
							addArray[2] = size;
                            out.put(startRlba, addArray);
						}

						addArray =  new long[3];
						addArray[0] = volNo;
						addArray[1] = usable_rlba_length;
						addArray[2] = allocated_rlba_length;
                        out.put(allocated_start_rlba, addArray);
     
						startRlba = allocated_start_rlba + allocated_rlba_length;
	                }
				    
					// Space after the last area up to the end RLBA is free. Example: areas at 0
					// (4096 long) and 8192 (2048 long) with end 12288 give free entries of 4096 at
					// 4096 and of 2048 at 10240.
					if (startRlba < max_rlba)
					{
						long size = max_rlba - startRlba;
						long[] addArray = new long[3];
						addArray[0] = -2;
						addArray[1] = size;
						addArray[2] = size;
                        out.put(startRlba, addArray);
					}
				    
					// long[] uses identity equality, so every entry survives the set, still in
					// RLBA order.
					LinkedHashSet lhs = new LinkedHashSet();
	                for (Object key : out.values())
	                {
						long[] arrays = (long[])key;
						lhs.add(arrays);
	                }
				    
					Iterator appearIt = lhs.iterator();
		            long free_lba = 0;
		            while(appearIt.hasNext())
					{
						long[] arrays = (long[])appearIt.next();
						// Only free entries count here; volume entries add nothing to the free
						// total.
						if (arrays[0] == -2)
						{
							// 1MB未満の空き領域は計上しない
							if (arrays[1] / 2048L == 0)
							{
			                    String str = "The following free capacity was not displayed. ["
			                                 + arrays[2] + "LBA]";
			                    TraceTool.addTraceLog(this, methodName, str, TraceTool.TRACE_LEVEL_FUNCTION_EX);
							}
							else
	     	           			free_lba += arrays[2];
  						}
				    }
	                
					// Counted holes are summed in LBA before a single division. Example: two
					// 3000-LBA holes give 6000/2048 = 2 MB, not 1 + 1.
					vals.add(free_lba / 2048L);
					
					// TPP No / TPP Name
					vals.add("");
					vals.add("");
					
					valueArray.add(vals);
	            }
				
				// Columns and rows pass through StxUtility.toCompatibleRowTable before printing,
				// with the same arguments in CSV and standard mode.
				if (ParameterParser.isFormatCSV())
				{
			        StxUtility.toCompatibleRowTable(format, name, valueArray, 1003000, "TPP No");
				}
				else
				{
			        StxUtility.toCompatibleRowTable(format, name, valueArray, 1003000, "TPP No");
				}

	    		// The list is printed only after every row is built, so a failure while reading
	    		// any group prints nothing.
	    		Table.showRet();
	            Table.setLabelRow();
	            Table.showTitle("RAID Group List");
	            Table.showTableHeader(format, name);
	    		Table.showTable(valueArray);
	    		Table.showRet();
			 }
            
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAID Group詳細情報表示処理
     * 
     * @throws ETLException 異常発生
     */
    private void dispRaidGroupDetail() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "dispRaidGroupDetail";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
        
        /*
         * 開始処理
         */
        try
        {
            /*
             * 最低限オプションチェック
             */
            pp.checkOption(v_detail_options);

            /*
             * 必須パラメータチェック
             */
            if (!pp.existName(PRM_RG))
            {
                // The detail view shows exactly one group; getValue reads a single rg number.
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RG) });
            }

            /*
             * パラメータ整合性チェック
             */
            pp.checkParam(v_detail_keys);
            
            /*
             * パラメータ取得
             */
            int rluNo = pp.getValue(PRM_RG);

            //////////////////////////////////////////
    		// 表データ生成
            ArrayList rlus = new OrcaCMD_402D(address).getRLUInfoList();
			ArrayList rlu_info = null;

            ArrayList rluAreas = new OrcaCMD_402E(address).getRLUAreaInfoList();
		    ArrayList log_info = null;

            // Both lists are searched by group number, and both loops are bounded by the size of
            // the 402E list. The variable keeps the matching entry on break and is reset to null
            // on every miss, so no match leaves it null.
            for (int rNum = 0; rNum < rluAreas.size(); rNum++)
            {
				rlu_info = (ArrayList)rlus.get(rNum);
	            if (((Integer)rlu_info.get(0)).intValue() == rluNo)
	            {
					break;
				}
				rlu_info = null;
			}

            for (int rNum = 0; rNum < rluAreas.size(); rNum++)
            {
				log_info = (ArrayList)rluAreas.get(rNum);
	            if (((Integer)log_info.get(0)).intValue() == rluNo)
	            {
	            	break;
				}
				log_info = null;
			}

            // The group must be present in both lists; otherwise the view fails with 4018.
            if (rlu_info == null || log_info == null)
            {
                // ユーザから指定された RAID Group No は存在しない
                throw new ETLException(4018, new Object[] { rluNo });
            }

            // RGの使用可能領域関係
            TreeMap rtree = new TreeMap();
            // Areas are keyed by start RLBA in the same way as in the list view, and a duplicate
            // start replaces the earlier area after a trace.
            int cnt = ((Integer)log_info.get(9)).intValue();
            ArrayList infos = (ArrayList)log_info.get(10);

			for (int vNum = 0; vNum < cnt; vNum++)
	        {
                ArrayList outlu_info = (ArrayList)infos.get(vNum);

				Long rlba = (Long)outlu_info.get(9);
                if (rtree.put(rlba, outlu_info) != null)
                {
                    String printlba = MyString.Format("%#X", rlba.longValue());

                    TraceTool.addTraceLog(this, methodName
                      , "CMD_402E:Start RLBA invalid data ?? = " + printlba
                      , TraceTool.TRACE_LEVEL_FUNCTION);
                }
		    }

            long  max_rlba = ((Long)log_info.get(8)).longValue();

            // 開始RLBA順に並べ、割り当てのない範囲をFREEとする
            long startRlba = 0;
            TreeMap out = new TreeMap();
            // Entries here are 8 longs: [0] volume number (-2 for free, -1 for unlisted types),
            // [1] usable length, [2] allocated length, [3] LU type, [4] sub type (area element 3),
            // [5] concatenation total (element 4), [6] concatenation index (element 5), [7] state
            // (element 1). Free entries hold -1 in slots 3 to 7.
            for (Object key : rtree.values())
            {
				ArrayList area = (ArrayList)key;
				int volNo = ((Integer)area.get(8)).intValue();
				int lutype = ((Integer)area.get(2)).intValue();
				long allocated_start_rlba = ((Long)area.get(9)).longValue();
				long allocated_rlba_length = ((Long)area.get(10)).longValue();
				long usable_rlba_length = ((Long)area.get(11)).longValue();
				int subType = ((Integer)area.get(3)).intValue();
				int conNumAll = ((Integer)area.get(4)).intValue();
				int conNum = ((Integer)area.get(5)).intValue();
				int state = ((Integer)area.get(1)).intValue();

				long[] addArray;
				if (startRlba < allocated_start_rlba)
				{
					long size = allocated_start_rlba - startRlba;
					addArray =  new long[8];
					addArray[0] = -2;
					addArray[1] = size;
					addArray[2] = size;
					addArray[3] = -1;
					addArray[4] = -1;
					addArray[5] = -1;
					addArray[6] = -1;
					addArray[7] = -1;
					out.put(startRlba, addArray);
				}

				// Only the Open, SDV and SDPV families keep their volume number. MLU, MVV and
				// unknown types get -1, which the volume table shows as Unknown.
				if (lutype == TYPE_OLU
				 || lutype == TYPE_TEMP_OLU
				 || lutype == TYPE_SDV
				 || lutype == TYPE_TEMP_SDV
				 || lutype == TYPE_SDPV)
				{
					addArray =  new long[8];
					addArray[0] = (long)volNo;
					addArray[1] = usable_rlba_length;
					addArray[2] = allocated_rlba_length;
					addArray[3] = (long)lutype;
					addArray[4] = (long)subType;
					addArray[5] = (long)conNumAll;
					addArray[6] = (long)conNum;
					addArray[7] = (long)state;
					out.put(allocated_start_rlba, addArray);
				}
				else
				{
					addArray =  new long[8];
					addArray[0] = (long)-1;
					addArray[1] = usable_rlba_length;
					addArray[2] = allocated_rlba_length;
					addArray[3] = (long)lutype;
					addArray[4] = (long)subType;
					addArray[5] = (long)conNumAll;
					addArray[6] = (long)conNum;
					addArray[7] = (long)state;
					out.put(allocated_start_rlba, addArray);
				}
 
				startRlba = allocated_start_rlba + allocated_rlba_length;
            }
		    
			// A trailing free entry covers the end of the last area up to the end RLBA.
			if (startRlba < max_rlba)
			{
				long size = max_rlba - startRlba;
				long[] addArray = new long[8];
				addArray[0] = (long)-2;
				addArray[1] = size;
				addArray[2] = size;
				addArray[3] = (long)-1;
				addArray[4] = (long)-1;
				addArray[5] = (long)-1;
				addArray[6] = (long)-1;
				addArray[7] = (long)-1;
                out.put(startRlba, addArray);
			}
		    
			LinkedHashSet lhs = new LinkedHashSet();
            for (Object key : out.values())
            {
				long[] arrays = (long[])key;
				lhs.add(arrays);
            }
		    
			Iterator appearIt = lhs.iterator();

            long free_lba = 0;
            long[] arrays;
            StringBuilder return_usage = new StringBuilder();
			// Usage
			boolean tmpf = false;
            // A group in the TMP range gets Usage "TMP" and skips both the drive scan and the
            // volume-type labels.
            if (rluNo >= OrcaDeviceConfig.getMaxCountRlu()
             && rluNo <= OrcaDeviceConfig.getMaxCountRlu() + TMP_RLU_NUMBER - 1)
            {
                return_usage.append("TMP");
	            tmpf = true;
			}
			if (!tmpf)
			{
		        // Scans drive paths for this group only. It stops at the first one flagged as a
		        // system disk by status bit 0x4 or by isSystemDisk. The inner break ends the path
		        // loop, and the indexOf test ends the DE loop.
		        OrcaCMD_4013 _4013 = new OrcaCMD_4013(address);
	            ArrayList deis = _4013.getDEInfoList();
	
				Integer phydvlu;
				Integer dstatus;
				Integer rluNo2;

				ArrayList dei;
				ArrayList devices;
				ArrayList info;
                for (int dNum = 0; dNum < _4013.getDECount(); dNum++)
                {
					dei = (ArrayList)deis.get(dNum);
    				devices = (ArrayList)dei.get(4);

    				for (int pNum = 0; pNum < devices.size(); pNum++)
    				{
						info = (ArrayList)devices.get(pNum);
						phydvlu = (Integer)info.get(1);
						rluNo2 = (Integer)info.get(7);
						dstatus = (Integer)info.get(6);
					
						if (rluNo2.intValue() == rluNo
						 && (((dstatus.intValue() & 4) == 4)
						  || OrcaDISKUtility.isSystemDisk(phydvlu)))
						{
                            return_usage.append("System");
							break;
						}
					}
                    if (return_usage.indexOf("System") != -1)
                        break;
    			}
			}

			ArrayList infos2 = new ArrayList();
	        while(appearIt.hasNext())
			{
				arrays = (long[])appearIt.next();
				// Free entries of at least 2048 LBA add to free_lba. In a non-TMP group every
				// other entry adds its type label once.
				if (arrays[0] == -2)
				{
					// 1MB未満の空き領域は計上しない
					if (arrays[1] / 2048L != 0)
     	           		free_lba += arrays[2];
				}
				else if (!tmpf)
				{
					String Usage;
                    switch ((int)arrays[3])
                    {
                        case TYPE_OLU:
                        case TYPE_TEMP_OLU:
                            Usage = "Open";
                            break;
                        case TYPE_MLU:
                            Usage = "Mainframe";
                            break;
                        case TYPE_MVV:
                            Usage = "MVV";
                            break;
                        case TYPE_SDV:
                        case TYPE_TEMP_SDV:
                            Usage = "SDV";
                            break;
                        case TYPE_SDPV:
                            Usage = "SDPV";
                            break;
                        default:
                            Usage = "Unknown";
                            break;
                    }
					// Usageが同じものは幾つも出さない
                    if (!infos2.contains(Usage))
                        infos2.add(Usage);
                }
			}
			
			// A label gets a leading comma only when text is already present. Example: System
			// followed by Open gives "System,Open". A TMP group adds no labels and stays "TMP".
			for (int vNum = 0; vNum < infos2.size(); vNum++)
			{
                if (return_usage.length() != 0)
                    return_usage.append(",");
                return_usage.append(infos2.get(vNum));
			}
			
            if (return_usage.length() == 0)
                return_usage.append("-");

            // 表データ生成
	    	ArrayList format = new ArrayList();
	    	ArrayList name = new ArrayList();
	    	ArrayList value = new ArrayList();
            
            ArrayList valueArray = new ArrayList();
            
            format.add("%-4s|");     // No
            format.add("%-10s|");    // Name
            format.add("%-11s|");    // Usage
            format.add("%-7s|");     // Group Level
            format.add("%-10s|");    // RAID Stat
            format.add("%-8s|");     // Assigned CM
            format.add("%-10s|");    // Total Capacity
            format.add("%-10s|");    // Free Capacity
            
        	// CSV names carry a "RAID Group" prefix because in CSV mode they become the leading
        	// columns of each volume row.
        	if (!ParameterParser.isFormatCSV())
        	{
        		// 標準
	            name.add("No");
	            name.add("Name");
				name.add("Usage");
	            name.add("RAID Level");
	            name.add("Status");
	            name.add("AssignedCM");
	            name.add("Total     Capacity");
	            name.add("Free      Capacity");
			 }
			else
			{
				// CSV
	            name.add("RAID Group No");
	            name.add("RAID Group Name");
				name.add("RAID Group Usage");
	            name.add("RAID Level");
	            name.add("RAID Group Status");
	            name.add("RAID Group Assigned CM");
	            name.add("RAID Group Total Capacity");
	            name.add("RAID Group Free Capacity");
			}

			ArrayList line_formatArray = new ArrayList();
			
            line_formatArray.add("%+4d|");     // No
            line_formatArray.add("%-10s|");    // Name
            line_formatArray.add("%-11s|");    // Usage
            line_formatArray.add("%-7s|");     // Group Level
            line_formatArray.add("%-10s|");    // RAID Stat
            line_formatArray.add("%-8s|");     // Assigned CM
            line_formatArray.add("%+10d|");    // Total Capacity
            line_formatArray.add("%+10d|");    // Free Capacity

            valueArray.add(line_formatArray);
            // This table has a null second slot, unlike the list view.
            valueArray.add(null);
            
            value.add(rluNo);
            // Name
            value.add("");
            // Usage
            value.add(return_usage.toString());
            
            // raid level
            int rlev = ((Integer)log_info.get(2)).intValue();
            // In this view the level code is read from element 2 of the 402E entry.
            value.add(OrcaDISKUtility.getRAIDLevelString(rlev));

            // status
            int rgstatus = ((Integer)rlu_info.get(1)).intValue();
            if (((Integer)rlu_info.get(10)).intValue() == 1)
                value.add("No Disk Path");
            else
                value.add(OrcaStatusUtility.getRLUStatusString(rgstatus & 0x000000ff));

            // ASSIGNED CM
            int adp = ((Integer)rlu_info.get(4)).intValue();
            // Uses the same decoding as the list view. Example: 24 gives CM0CPU1.
            if (adp >= 16 && adp <= 31)
            {
                int cm = (adp % 8);
                int cadp = adp / 24;
                value.add("CM" + cm + "CPU" + cadp);
            }
            else
            {
                value.add("Unknown");
            }

            // Total
            value.add(max_rlba / 2048L);

            // Free
            value.add(free_lba / 2048L);
            
            // Total is the end RLBA in MB and free is the summed counted free LBA in MB, both
            // truncated by the division by 2048.
            valueArray.add(value);

	    	ArrayList rformat = new ArrayList();
	    	ArrayList rname = new ArrayList();
            ArrayList rvalueArray = new ArrayList();
            ArrayList rline_formatArray = new ArrayList();
   			
   			// In CSV mode the group table is not printed on its own. Its headers and formats go in
   			// front of the volume columns, and each volume row later gets the group values added
   			// first. In standard mode the group table prints now.
   			if (ParameterParser.isFormatCSV())
   			{
   				// CSVはRAID Group情報を各行の先頭に付ける
   				rformat.addAll(format);
   				rname.addAll(name);
   				rline_formatArray.addAll(line_formatArray);
   			}
   			else
   			{
   				Table.showRet();
   	            Table.setLabelRow();
   	            Table.showTitle("RAID Group List");
   	            Table.showTableHeader(format, name);
   	    		Table.showTable(valueArray);
   			}
            
            rformat.add("%-6s|");     // No
            rformat.add("%-8s|");     // Concate-nation
            rformat.add("%-16s|");    // Name
            rformat.add("%-10s|");    // Total Capacity
            rformat.add("%-10s|");    // Allocated Capacity
            rformat.add("%-10s|");    // Status
            rformat.add("%-6s|");     // Type
        	if (!ParameterParser.isFormatCSV())
        	{
        		// 標準
	            rname.add("No");
	            rname.add("Concate-nation");
	            rname.add("Name");
	            rname.add("Total     Capacity");
	            rname.add("Allocated Capacity");
	            rname.add("Status");
	            rname.add("Type");
			 }
			else
			{
				// CSV
	            rname.add("Volume No");
	            rname.add("Volume Concatenation");
	            rname.add("Volume Name");
	            rname.add("Volume Total Capacity");
	            rname.add("Volume Allocated Capacity");
	            rname.add("Volume Status");
	            rname.add("Volume Type");
			}

            rline_formatArray.add("%-6s|");     // No
            rline_formatArray.add("%-8s|");     // Concate-nation
            rline_formatArray.add("%-16s|");    // Name
            rline_formatArray.add("%+10d|");    // Total Capacity
            rline_formatArray.add("%+10d|");    // Allocated Capacity
            rline_formatArray.add("%-10s|");    // Status
            rline_formatArray.add("%-6s|");     // Type

            rvalueArray.add(rline_formatArray);
            rvalueArray.add(null);
            
	        // The concatenation column shows index/total only when OrcaCMD_400A reports
	        // concatenation support; otherwise every row shows "-".
	        boolean support = (new OrcaCMD_400A(address)).isSupportSluConcate();

			int conNum;
			int conNumAll;
			// A fresh iterator walks the same entries in RLBA order, because appearIt was consumed
			// by the free-capacity pass.
			for (Iterator It = lhs.iterator(); It.hasNext();)
			{
                ArrayList rvalue2 = new ArrayList();

   				if (ParameterParser.isFormatCSV())
   				{
	                // CSV rows repeat the eight group values before the volume columns.
	                rvalue2.addAll(value);
   				}

				arrays = (long[])It.next();
				long volNo = arrays[0];
				if (volNo == -1)
				{
	                rvalue2.add("Unknown");
				}
				else if (volNo == -2)
				{
					// A free entry under 2048 LBA is traced and produces no row; continue drops
					// the partly built row.
					if (arrays[1] / 2048L == 0)
					{
	                    String strb = "The following free capacity was not displayed. ["
	                                 + arrays[2] + "LBA]";
	                    TraceTool.addTraceLog(this, methodName, strb, TraceTool.TRACE_LEVEL_FUNCTION_EX);

						continue;
					}
					else
						rvalue2.add("Free");
				}
				else
				{
	   				if (ParameterParser.isFormatCSV())
					{
	                    // CSV writes the plain number, and standard output uses the %+6d pattern
	                    // to match the column width.
	                    rvalue2.add(MyString.Format("%d", volNo));
					}
					else
					{
	                    rvalue2.add(MyString.Format("%+6d", volNo));
					}
				}
				
				// Concate-nation
				if (support && (int)arrays[5] != 1 && !(volNo == -2))
				{
	                conNumAll = (int)arrays[5];
	                conNum = (int)arrays[6];
	                rvalue2.add(conNum + "/" + conNumAll);
				}
				else
				{
	                rvalue2.add("-");
				}
				
				// name
				rvalue2.add("");
				
				// total
				rvalue2.add(arrays[1] / 2048L);
				
				// allocated
				rvalue2.add(arrays[2] / 2048L);
				
				// VLUSTATUS
				if (volNo == -2)
				{
	                rvalue2.add("");
				}
				else
				{
	                // Only the low byte of the stored state is mapped to text, and free entries
	                // leave the cell empty.
	                rvalue2.add(OrcaStatusUtility.getOLUStatusString((int)arrays[7] & 0x000000ff));
				}

				// LUTYPE
				if (volNo == -2)
				{
	                rvalue2.add("");
				}
				else
				{
	                // The type text combines the LU type with its sub type; free entries leave the
	                // cell empty.
	                rvalue2.add(OrcaDISKUtility.getLuTypeString((int)arrays[3], (int)arrays[4]));
				}

				rvalueArray.add(rvalue2);
		    }
			
	   		// Printed after all rows are built. In CSV mode this is the only table output.
	   		Table.showRet();
	        Table.setLabelRow();
	        Table.showTitle("Volume Set List");
	        Table.showTableHeader(rformat, rname);
	    	Table.showTable(rvalueArray);
	    	Table.showRet();

        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAIDレベル正当性チェック
     * 
     * @param level 確認対象のRAIDレベル
     * @return true:正当/false:異常
     */
    private boolean isLevelValidity(String level)
    {
        /*
         * メソッド名退避
         */
        String methodName = "isLevelValidity";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {level}, TraceTool.TRACE_LEVEL_FUNCTION);

        /*
         * 引数(RAIDレベル)のチェック
         */
        if (!(CHAR_RAID_0.equals(level)
           || CHAR_RAID_1.equals(level)
           || CHAR_RAID_10.equals(level)
           || CHAR_RAID_5.equals(level)
           || CHAR_RAID_6.equals(level)))
        {
            // null or any text other than the five exact names returns false. equals is called on
            // the constants, so a null level does not throw.
            TraceTool.addMethodExitLog(this, methodName, new Object[] {false}, TraceTool.TRACE_LEVEL_FUNCTION);
            
            return false;
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, new Object[] {true}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        return true;
    }

    /**
     * DLUリスト作成
     * 
     * @param disk ディスク情報の配列
     * @param level RAIDレベル
     * @return DLUリスト
     * @throws ETLException 異常発生
     */
    private ArrayList makeDLUList(int[] disk, String level) throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "makeDLUList";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {disk, level}, TraceTool.TRACE_LEVEL_FUNCTION);

        // cp has one slot per given disk and ends up as the sorted disk list. is_orca1_0 decides
        // both the sort key and the count rules.
        int count = disk.length;
        int cp[] = new int[count];
        boolean is_orca1_0 = false;
        // 戻り値
        ArrayList DLUs = new ArrayList();
        
        try
        {
            /*
             * ORCA1系の場合は、ディスク番号をそのまま使用する
             */
            if (OrcaDeviceConfig.isTypeORCA1_Type1()
             || OrcaDeviceConfig.isTypeORCA1_Type2())
            {
                is_orca1_0 = true;
            }
            if (is_orca1_0)
            {
                // On ORCA1 types the disk number itself is the sort key.
                for (int i = 0; i < count; i++)
                {
                    cp[i] = disk[i];
                }
            }
            else
            {
                // Otherwise bit 12 moves to bit 10 and bits 10 and 11 move up to 11 and 12 before
                // sorting, while the 0xE3FF mask keeps bits 0 to 9 and 13 to 15. Example: 0x1000
                // becomes 0x0400 and 0x0400 becomes 0x0800, so 0x1000 now sorts before 0x0400.
                for (int i = 0; i < count; i++)
                {
                /*
                 * bit12をbit10へ、bit10-11をbit11-12へ移してから
                 * 大小の評価を行う
                 */
                    int shift12 = disk[i] & 0x00001000;
                    int shift1011 = disk[i] & 0x00000C00;
                    int other = disk[i] & 0x0000E3FF;
                    cp[i] = other | (shift12 >>> 2) | (shift1011 << 1);
                }
            }
            
            /*
             * 昇順にソートする
             */
            for (int i = 0; i < count - 1; i++)
            {
                // An exchange sort puts the keys in ascending order. Equal keys stay adjacent, and
                // duplicates are not removed.
                for (int j = i + 1; j < count; j++)
                {
                    if (cp[j] < cp[i])
                    {
                        int tmp = cp[i];
                        cp[i] = cp[j];
                        cp[j] = tmp;
                    }
                }
            }
            
            if (!is_orca1_0)
            {
                // ビット配置を元に戻す
                for (int i = 0; i < count; i++)
                {
                    // This reverses the shift so cp again holds real disk numbers. Example: key
                    // 0x0400 returns to 0x1000 and key 0x0800 returns to 0x0400.
                    int shift10 = cp[i] & 0x0000400;
                    int shift1112 = cp[i] & 0x00001800;
                    int other = cp[i] & 0x0000E3FF;
                    cp[i] = other | (shift10 << 2) | (shift1112 >>> 1);
                }
            }
        
            /*
             * CLI仕様のDISK指定数チェック
             */
            if (CHAR_RAID_0.equals(level))
            {
                /*
                 * RAID0の場合、2-16DISK指定チェック
                 */
                if (count < 2
                 || count > 16)
                {
                    // RAID0 accepts 2 to 16 disks.
                    throw new ETLException(4035, new Object[] { CHAR_DISP_RAID_0, CHAR_DISP_RAID_0_2TO16 });
                }
            }
            else if (CHAR_RAID_1.equals(level))
            {
                /*
                 * RAID1の場合、2DISK指定チェック
                 */
                if (count != 2)
                {
                    throw new ETLException(4079, new Object[] {CHAR_DISP_RAID_1, CHAR_DISP_RAID_1_2});
                }

                /*
                 * RAID1の場合、同一グループ(bit8-12)のディスクが指定されている場合はエラーとする
                 */
                if ((cp[0] & 0x00001F00) == (cp[1] & 0x00001F00))
                {
                    // RAID1 needs exactly two disks, and their bits 8 to 12 must differ; disks
                    // that share these bits are refused with 4036.
                    throw new ETLException(4036, new Object[] { CHAR_DISP_RAID_1 });
                }
            }
            else if (CHAR_RAID_10.equals(level))
            {
                /*
                 * RAID1+0の場合、4-32DISK指定チェック
                 */
                if (count < 4
                 || count > 32)
                {
                    // RAID1+0 accepts 4 to 32 disks, and the count must also be even.
                    throw new ETLException(4080, new Object[] { CHAR_DISP_RAID_10, CHAR_DISP_RAID_10_4TO32 });
                }

                if (count % 2 != 0)
                {
                    // 2の倍数でなければならない
                    throw new ETLException(4038, new Object[] { null });
                }

                /*
                 * RAID1+0の場合、ペアに同一グループ(bit8-12)のディスクが指定されている場合はエラーとする
                 */
                int half = count / 2;
                for (int i = 0; i < half; i++)
                {
                    // Disk i of the sorted first half pairs with disk half + i. Example: sorted a
                    // < b < c < d gives pairs (a,c) and (b,d), and each pair must differ in bits 8
                    // to 12.
                    if ((cp[i] & 0x00001F00) == (cp[half + i] & 0x00001F00))
                    {
                        throw new ETLException(4036, new Object[] { CHAR_DISP_RAID_10 });
                    }
                }
            }
            else if (CHAR_RAID_5.equals(level))
            {
                /*
                 * ORCA1系は装置種別でDISK数を判定する
                 */
                if (is_orca1_0)
                {
                    int type = OrcaDeviceConfig.getDeviceType();
                    
                    // On ORCA1 types, device types 145 and 162 accept 3 to 16 disks for RAID5, and
                    // other ORCA1 types accept 4 or 8. No group-bit checks apply.
                    if (type == 145 || type == 162)
                    {
                        if (count < 3
                         || count > 16)
                        {
                            throw new ETLException(4081, new Object[] { CHAR_DISP_RAID_5, CHAR_DISP_RAID_5_3TO16 });
                        }
                    }
                    else
                    {
                        if (count != 4
                         && count != 8)
                        {
                            throw new ETLException(4082, new Object[] { CHAR_DISP_RAID_5, CHAR_DISP_RAID_5_4OR8 });
                        }
                    }
                }
                else
                {
                    /*
                     * RAID5の場合、4,8DISK指定チェック
                     */
                    if (count != 4
                     && count != 8)
                    {
                        throw new ETLException(4082, new Object[] { CHAR_DISP_RAID_5, CHAR_DISP_RAID_5_4OR8 });
                    }

                    /*
                     * 同一グループ(bit8-12)のディスクが指定されている場合はエラーとする
                     */
                    for (int i = 0; i < count - 1; i++)
                    {
                        for (int j = i + 1; j < count; j++)
                        {
                            // On other devices RAID5 takes 4 or 8 disks, and every disk must have
                            // different bits 8 to 12.
                            if ((cp[i] & 0x00001F00) == (cp[j] & 0x00001F00))
                            {
                                throw new ETLException(4085, new Object[] { CHAR_DISP_RAID_5 });
                            }
                        }
                    }

                    /*
                     * 4DISK指定時、bit10-11が異なるディスクが含まれる場合はエラーとする。
                     */
                    if (count == 4)
                    {
                        // With 4 disks, every disk must also share the same bits 10 and 11; any
                        // mismatch fails with 4037.
                        for (int i = 0; i < count - 1; i++)
                        {
                            for (int j = i + 1; j < count; j++)
                            {
                                if ((cp[i] & 0x00000C00) != (cp[j] & 0x00000C00))
                                {
                                    throw new ETLException(4037, new Object[] { null });
                                }
                            }
                        }
                    }
                }
            }
            else if (CHAR_RAID_6.equals(level))
            {
                /*
                 * ORCA1系は装置種別でDISK数を判定する
                 */
                if (is_orca1_0)
                {
                    int type = OrcaDeviceConfig.getDeviceType();
                    
                    // On ORCA1 types, device types 145 and 162 accept 5 to 16 disks for RAID6, and
                    // other ORCA1 types accept 8 or 16.
                    if (type == 145 || type == 162)
                    {
                        if (count < 5
                         || count > 16)
                        {
                            throw new ETLException(4083, new Object[] { CHAR_DISP_RAID_6, CHAR_DISP_RAID_6_5TO16 });
                        }
                    }
                    else
                    {
                        if (count != 8
                         && count != 16)
                        {
                            throw new ETLException(4084, new Object[] { CHAR_DISP_RAID_6, CHAR_DISP_RAID_6_8OR16 });
                        }
                    }
                }
                else
                {
                    /*
                     * RAID6の場合、8,16DISK指定チェック
                     */
                    if (count != 8
                     && count != 16)
                    {
                        throw new ETLException(4084, new Object[] { CHAR_DISP_RAID_6, CHAR_DISP_RAID_6_8OR16 });
                    }

                    /*
                     * 同一グループ(bit8-12)のディスクが3本以上指定されている場合はエラーとする
                     */
                    for (int i = 0; i < count - 1; i++)
                    {
                        // burst counts later disks that share bits 8 to 12 with disk i. At 2,
                        // three disks share a group. Example: disks 0x0100, 0x0101, 0x0102 give
                        // burst 2 at i = 0 and fail with 4086, while two disks per group pass.
                        int burst = 0;
                        for (int j = i + 1; j < count; j++)
                        {
                            if ((cp[i] & 0x00001F00) == (cp[j] & 0x00001F00))
                            {
                                burst++;
                            }
                        }

                        if (burst >= 2)
                        {
                            throw new ETLException(4086, new Object[] { CHAR_DISP_RAID_6 });
                        }
                    }
                }
            }
            else
            {
                /*
                 * 正当性をチェック済みなので処理に入ることはない
                 */
                throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_RAID_LEVEL), level });
            }
            
            /*
             * RAIDレベル別にDLUリストを作成する
             */
            if (CHAR_RAID_0.equals(level))
            {
                /*
                 * DISK1本ずつを1つのDLUとする
                 */
                for (int i = 0; i < count; i++)
                {
                    // RAID0 makes one single-disk array per disk. RAID1 and RAID1+0 make two-disk
                    // arrays from the pairs above. RAID5 and RAID6 add the whole sorted cp array
                    // as one DLU.
                    int dlu[] = new int[1];
                    dlu[0] = cp[i];
                    DLUs.add(dlu);
                }
            }
            else if (CHAR_RAID_1.equals(level)
                  || CHAR_RAID_10.equals(level))
            {
                /*
                 * 前半i番目と後半i番目のDISKを組にしてDLUとする
                 */
                int half = count / 2;
                for (int i = 0; i < half; i++)
                {
                    int dlu[] = new int[2];
                    dlu[0] = cp[i];
                    dlu[1] = cp[half + i];
                    DLUs.add(dlu);
                }
            }
            else if (CHAR_RAID_5.equals(level)
                  || CHAR_RAID_6.equals(level))
            {
                /*
                 * すべてのDISKを1つのDLUとする
                 */
                DLUs.add(cp);
            }
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, new Object[] {DLUs}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        return DLUs;
    }

    /**
     * CMのオンライン確認
     * 
     * @return オンラインのCM/CPU("CM番号"+"CPU番号")の集合
     * @throws ETLException 異常発生
     */
    private TreeSet checkCMOnline() throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "checkCMOnline";
        TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);

        // Entries are strings of CM number followed by CPU digit, for example "00" and "01"; as a
        // TreeSet they stay sorted, which checkCMStatus relies on.
        TreeSet online = new TreeSet();

        try
        {
            OrcaCMD_401C _401C = new OrcaCMD_401C(address);
            
            ArrayList cms = _401C.getCMInfoList();
            
            // CMの数分
            boolean ret_not_online = false;
            for (int pNum = 0; pNum < cms.size(); pNum++)
            {
                // Each CM entry is an int array. The high byte of element 0 minus 16 gives the CM
                // number; for example 0x1100 gives 1. Elements 1 and 3 are the status words of
                // CPU0 and CPU1.
                int[] cm = (int[])cms.get(pNum);
                // CMNUM
                int cm_no = ((cm[0] & 0xff00) >>> 8) - 16; 

                // CPU0のstatus
                int status0 = cm[1];
                // CPU1のstatus
                int status1 = cm[3];
                
                // 0xE001 marks a CPU as online. 0 is ignored. Any other value sets ret_not_online.
                if (status0 == 0xE001)
                {
                    online.add(cm_no + "0");
                }
                else if (status0 != 0x00)
                {
                    ret_not_online = true;
                }
                
                if (status1 == 0xE001)
                {
                    online.add(cm_no + "1");
                }
                else if (status1 != 0x00)
                {
                    ret_not_online = true;
                }
            }
            
            // No online CPU fails with 4039. Otherwise any CPU with an unexpected status fails
            // with 4040, even when others are online, so creation proceeds only when every
            // reported CPU is online or zero.
            if (online.isEmpty())
            {
                // オンラインのCMが1つも存在しない
                throw new ETLException(4039, new Object[] { address.getHostAddress() });
            }
            else
            {
            	if (ret_not_online)
            	{
            	    // オンライン以外のCPUが存在している
            	throw new ETLException(4040, new Object[] { address.getHostAddress() });
            	}
            }
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, new Object[] {online}, TraceTool.TRACE_LEVEL_FUNCTION);

        return online;
    }

    /**
     * Assigned CM値取得
     * 
     * @param online オンラインのCM/CPUの集合
     * @param _assignedcm 指定されたAssigned CM
     * @param rgNo RAID Group No
     * @return Assigned CM値
     * @throws ETLException 異常発生
     */
    private Integer checkCMStatus(TreeSet online, String _assignedcm, int rgNo) throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "checkCMStatus";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {online, _assignedcm, rgNo}, TraceTool.TRACE_LEVEL_FUNCTION);

        int assignedCM;

        try
        {
            String cm = null;

			/*
			 * Assigned CMが未指定またはautoの場合
			 *     RAID Group Noをオンラインの数で割った余りで選択する。
			 *     余りが偶数なら先頭から、奇数なら末尾から数える。
			 */
            if (_assignedcm == null || CHAR_CM_AUTO.equals(_assignedcm))
            {
                // The set is copied in sorted order, and the index is rgNo modulo its size, which
                // checkCMOnline guarantees is at least 1. An even remainder counts from the front
                // and an odd one from the back. Example with {"00","01","10","11"}: rgNo 6 gives
                // remainder 2 and "10"; rgNo 5 gives remainder 1 and index 3, "11".
                ArrayList clmlist = new ArrayList(online);
				int lsiz = clmlist.size();
				int moull = rgNo % lsiz;
                if (moull % 2 == 0)
					cm = (String)clmlist.get(moull);
				else
					cm = (String)clmlist.get(lsiz - moull);
            }
            else
            {
            	// An explicit cm must match one of the online entries exactly, such as "10";
            	// otherwise it fails with 4041.
            	if (!online.contains(_assignedcm))
				{
					throw new ETLException(4041, new Object[] { _assignedcm });
				}
            	cm = _assignedcm;
            }

            // The first character is read as the CM number and the second as the CPU. The code is
            // 0x10, plus 8 for CPU 1, plus the CM number. Example: "11" gives 0x19 (25) and "10"
            // gives 0x11 (17).
            String CM = cm.substring(0, 1);

            assignedCM = 0x10;
            String CPU = cm.substring(1, 2);
            if (CPU.equals("1"))
				assignedCM += 8;

            assignedCM += Integer.parseInt(CM);
        }
        catch (ETLException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new ETLException(9002, new Object[] { e, methodName });
        }

        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, new Object[] {assignedCM}, TraceTool.TRACE_LEVEL_FUNCTION);
        return assignedCM;
    }

    /**
     * RAIDレベル値取得
     * 
     * @param level RAIDレベル文字列
     * @return RAIDレベル値
     * @throws ETLException 異常発生
     */
    private Integer getRAIDLevelValue(String level) throws ETLException
    {
        /*
         * メソッド名退避
         */
        String methodName = "getRAIDLevelValue";
        TraceTool.addMethodEntranceLog(this, methodName, new Object[] {level}, TraceTool.TRACE_LEVEL_FUNCTION);

        /*
         * 戻り値
         */
        int level_value;

        /*
         * ORCA1系かどうか
         */
        boolean is_orca1_0 = false;
        // Uses the same ORCA1 test as makeDLUList, so the disk-count rules and the level code
        // always come from the same device family.
        if (OrcaDeviceConfig.isTypeORCA1_Type1()
         || OrcaDeviceConfig.isTypeORCA1_Type2())
        {
            is_orca1_0 = true;
        }
        
        /*
         * 引数(RAIDレベル)のチェック
         */
        if (CHAR_RAID_0.equals(level))
        {
            // RAID0, RAID1 and RAID1+0 use one code on every device; only RAID5 and RAID6 depend
            // on is_orca1_0.
            level_value = VALUE_RAID0;
        }
        else if (CHAR_RAID_1.equals(level))
        {
            level_value = VALUE_RAID1;
        }
        else if (CHAR_RAID_10.equals(level))
        {
            level_value = VALUE_RAID1_0;
        }
        else if (CHAR_RAID_5.equals(level))
        {
            if (is_orca1_0)
            {
                level_value = VALUE_RAID5_ORCA1;
            }
            else
            {
                level_value = VALUE_RAID5_ORCA2;
            }
        }
        else if (CHAR_RAID_6.equals(level))
        {
            if (is_orca1_0)
            {
                level_value = VALUE_RAID6_ORCA1;
            }
            else
            {
                level_value = VALUE_RAID6_ORCA2;
            }
        }
        else
        {
            /*
             * 正当性をチェック済みなので処理に入ることはない
             */
            throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_RAID_LEVEL), level });
        }
        
        /*
         * メソッド終了ログ
         */
        TraceTool.addMethodExitLog(this, methodName, new Object[] {level_value}, TraceTool.TRACE_LEVEL_FUNCTION);
        
        return level_value;
    }
}
