/*
 * Implements the ECO mode subcommands for one storage device: starting and stopping the
 * device-wide mode, setting and clearing per-RAID-group schedules, switching RAID-group disk
 * motors, and printing the common and per-group settings. Each subcommand reads its arguments from
 * the shared ParameterParser and first checks device support and option names. A changing
 * subcommand then takes the device command lock, reads current state through the Orcaj3CMD_* query
 * objects, checks the request against that state, calls the configuration-change check, sends the
 * change command, waits on its progress and unlocks in a finally block. The display subcommands
 * and diskControl run without that lock. The TP pool and generic lock hooks of the base class are
 * inert here.
 */
package com.belnonex.storagesystem.func.orcaj3;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Certification;
import com.belnonex.storagesystem.common.orcaj3.Orcaj3Lock;
import com.belnonex.storagesystem.func.AbstractEcoMode;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_01C1;
import com.belnonex.storagesystem.func.CMD_4119;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.CMD_8118Demander;
import com.belnonex.storagesystem.func.OrcaeCMD_4115_Base;
import com.belnonex.storagesystem.func.Orcaj3CMD_4113_Base;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_000C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_004F;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0110;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_0111;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_400A;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4013Interface;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402C;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402D;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_402E;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4113;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_4115;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8112;
import com.belnonex.storagesystem.func.orcaj3.command.Orcaj3CMD_8116;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3AliasTable;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DISKUtility;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3DeviceConfig;
import com.belnonex.storagesystem.util.orcaj3.Orcaj3StatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Binds the abstract ECO mode command set to this device family. The only instance state is the
 * parser and the target address set in the constructor; every other field is static lookup data
 * that the subcommand methods read.
 */
public class Orcaj3EcoMode extends AbstractEcoMode {

    // --------------------------------------------------
    // パラメータ名定義
    // --------------------------------------------------
    /** 測定時間 */
    private static final String PRM_WATCH_TIME = "watch_time";
    /** 中断回数 */
    private static final String PRM_LIMIT = "limit";
    /** デバッグ */
    private static final String PRM_DEBUG = "debug";
    /** mode */
    private static final String PRM_MODE = "mode";
    /** スケジュール番号 */
    private static final String PRM_SCHEDULE_NO = "schedule_no";
    /** eco mode */
    private static final String PRM_ECO_MODE = "eco_mode";

    // ==================================================
    // [start]
    // ==================================================
    /** [start]のオプション定義 */
    private static final String[] s_start_options = {
        "-A",
        "-s",
        "-p",
        "-V",
        "-o"
    };

    /** [start]のキー定義 */
    private static final String[] s_start_keys = {
        Orcaj3EcoMode.PRM_WATCH_TIME,
        Orcaj3EcoMode.PRM_LIMIT,
        Orcaj3EcoMode.PRM_DEBUG,
        Orcaj3EcoMode.PRM_MODE
    };

    // ==================================================
    // [stop]
    // ==================================================
    /** [stop]のオプション定義 */
    private static final String[] s_stop_options = {
        "-A",
        "-s",
        "-p",
        "-V",
        "-o"
    };

    /** [stop]のキー定義 */
    private static final String[] s_stop_keys = {
        Orcaj3EcoMode.PRM_WATCH_TIME,
        Orcaj3EcoMode.PRM_LIMIT,
        Orcaj3EcoMode.PRM_DEBUG,
        Orcaj3EcoMode.PRM_MODE
    };

    // ==================================================
    // [set-schedule]
    // ==================================================
    /** [set-schedule]のオプション定義 */
    private static final String[] s_mode_options = {
        "-A",
        "-s",
        "-p",
        "-V",
        "-o"
    };

    // ==================================================
    // [reset-schedule]
    // ==================================================
    /** [reset-schedule]のオプション定義 */
    private static final String[] d_options = {
        "-A",
        "-d",
        "-p",
        "-V",
        "-o"
    };

    // ==================================================
    // [disk]
    // ==================================================
    /** [disk]のオプション定義 */
    private static final String[] s_disk_options = {
        "-A",
        "-s",
        "-p",
        "-V",
        "-o"
    };

    // ==================================================
    // [take]
    // ==================================================
    /** [take]のオプション定義 */
    private static final String[] v_options = {
        "-A",
        "-v",
        "-f",
        "-V",
        "-o"
    };

    /** [take raid-group]のオプション定義 */
    private static final String[] v_raid_options = {
        "-A",
        "-v",
        "-f",
        "-p",
        "-V",
        "-o"
    };

    // ==================================================
    // [set-schedule]
    // ==================================================
    /** パラメータ名定義 */
    private static final String[] s_mode_keys = {
        Orcaj3EcoMode.PRM_SCHEDULE_NO,
        Orcaj3EcoMode.PRM_RG,
        Orcaj3EcoMode.PRM_ECO_MODE
    };

    // ==================================================
    // [reset-schedule]
    // ==================================================
    /** RG */
    private static final String PRM_RG = "rg";

    /** パラメータ名定義 */
    private static final String[] d_keys = {
        Orcaj3EcoMode.PRM_RG,
        Orcaj3EcoMode.PRM_ECO_MODE,
        Orcaj3EcoMode.PRM_SCHEDULE_NO
    };

    // ==================================================
    // [take raid-group]
    // ==================================================
    /** パラメータ名定義 */
    private static final String[] v_raid_keys = {
        Orcaj3EcoMode.PRM_RG
    };

    // ==================================================
    // [disk]
    // ==================================================
    /** パラメータ名定義 */
    private static final String[] s_disk_keys = {
        "disk", 
        Orcaj3EcoMode.PRM_RG,
        "mode",
        "time"
    };
    
    // --------------------------------------------------
    // パラメータ値定義
    // --------------------------------------------------
    /** 測定時間 10分 */
    private static final int VALUE_WATCH_TIME_10_MIN = 10;
    /** 測定時間 20分 */
    private static final int VALUE_WATCH_TIME_20_MIN = 20;
    /** 測定時間 30分 */
    private static final int VALUE_WATCH_TIME_30_MIN = 30;
    /** 測定時間 40分 */
    private static final int VALUE_WATCH_TIME_40_MIN = 40;
    /** 測定時間 50分 */
    private static final int VALUE_WATCH_TIME_50_MIN = 50;
    /** 測定時間 60分 */
    private static final int VALUE_WATCH_TIME_60_MIN = 60;
    /** 測定時間 デバッグ時の最小値 */
    private static final int WATCH_TIME_DEBUG_MIN = 0;
    /** 測定時間 デバッグ時の最大値 */
    private static final int WATCH_TIME_DEBUG_MAX = 255;
    /** 中断回数の最小値 */
    private static final int LIMIT_MIN = 1;
    /** 中断回数の最大値 */
    private static final int LIMIT_MAX = 5;
    /** 中断回数 デバッグ時の最小値 */
    private static final int LIMIT_DEBUG_MIN = 1;
    /** 中断回数 デバッグ時の最大値 */
    private static final int LIMIT_DEBUG_MAX = 255;
    /** debug指定時に測定時間または中断回数を指定した場合のFlag値 */
    private static final String DEBUG_FLAG = "on";

    /** 測定項目のkey値 key：測定時間のパラメータ値 value：測定時間の実パラメータ値 */
    private static final HashMap WatchTimeMap = new HashMap();
    static{
        // Registers the watch_time values accepted without debug: exactly 10, 20, 30, 40, 50 and
        // 60, each mapped to itself, so isWatchTimeValidity needs only containsKey. A request of
        // 15, for example, fails here, but passes when debug is on, because the debug path checks
        // the range 0..255 instead of this map.
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_10_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_10_MIN)
        );
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_20_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_20_MIN)
        );
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_30_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_30_MIN)
        );
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_40_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_40_MIN)
        );
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_50_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_50_MIN)
        );
        Orcaj3EcoMode.WatchTimeMap.put(
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_60_MIN),
                Integer.valueOf(Orcaj3EcoMode.VALUE_WATCH_TIME_60_MIN)
        );
    }

    // --------------------------------------------------
    // mode定義
    // --------------------------------------------------
    /** ON */
    private static final String VALUE_MODE_ON = "on";
    /** OFF */
    private static final String VALUE_MODE_OFF = "off";


    // --------------------------------------------------
    // スケジュール定義
    // --------------------------------------------------
    /** スケジュール番号最小値 */
    private static final int MIN_SCHEDULE_NO = 0;
    /** スケジュール番号最大値 */
    private static final int MAX_SCHEDULE_NO = 63;

    /** Soft制御を表すスケジュール番号 */
    private static final int SOFT_CONTROL_SCHEDULE_NO = 128;
    
    // --------------------------------------------------
    // eco mode定義
    // --------------------------------------------------
    /** ON */
    private static final String VALUE_ECO_MODE_ON = "on";
    /** OFF */
    private static final String VALUE_ECO_MODE_OFF = "off";

    /** スケジュールの有効・無効設定値のkey値 key：パラメータ値 value：設定値 */
    private static final HashMap EcoModeParamMap = new HashMap();
    static{
        // Maps the only accepted eco_mode strings to the flag that setEcoSchedule writes for each
        // RAID group: "on" to 1 and "off" to 0. Lookups are case-sensitive, so "ON" or "Off" fail
        // isEcoModeValidity and are rejected with error 1027.
        Orcaj3EcoMode.EcoModeParamMap.put(
                Orcaj3EcoMode.VALUE_ECO_MODE_ON,
                Integer.valueOf(1)
        );
        Orcaj3EcoMode.EcoModeParamMap.put(
                Orcaj3EcoMode.VALUE_ECO_MODE_OFF,
                Integer.valueOf(0)
        );
    }

    /** パラメータのparser */
    private ParameterParser pp;
    /** 対象のアドレス */
    private InetAddress address;

    /** スケジュールのON/OFFのkey値 key：設定値 value：表示値 */
    private static final HashMap ScheduleOnOffMap = new HashMap();
    static{
        // Turns the per-group mode flag read back from the 4113 query (entry index 1) into display
        // text for takeEcoModeRaid. It uses the same 1 and 0 that EcoModeParamMap writes; any
        // other flag value prints as Unknown.
        Orcaj3EcoMode.ScheduleOnOffMap.put(
                Integer.valueOf(1),
                "ON"
        );
        Orcaj3EcoMode.ScheduleOnOffMap.put(
                Integer.valueOf(0),
                "OFF"
        );
    }

    /** ECOモードのON/OFFのkey値 key：設定値 value：表示値 */
    private static final HashMap ModeLabelMap = new HashMap();
    static{
        // Turns the device-wide mode from Orcaj3CMD_0111.getMode into display text for
        // takeEcoModeCommon. 236 (ECOMODE_ON, the value startEcoMode sends) shows ON, and 1 (the
        // value stopEcoMode sends) shows OFF; any other reading prints Unknown.
        Orcaj3EcoMode.ModeLabelMap.put(
                Integer.valueOf(Orcaj3EcoMode.ECOMODE_ON),
                "ON"
        );
        Orcaj3EcoMode.ModeLabelMap.put(
                Integer.valueOf(1),
                "OFF"
        );
    }
    
    /** 制御状態表示 制御中 */
    private static final int CONTROL_STATUS_ON = 1;
    /** 制御状態表示 制御停止中 */
    private static final int CONTROL_STATUS_OFF = 0;
    
    // ==================================================
    // [disk]
    // ==================================================
    /** ディスク制御 ON */
    private static final String DISK_ON = "on";
    /** ディスク制御 OFF */
    private static final String DISK_OFF = "off";
    /** モード sync */
    private static final String MODE_SYNC = "sync";
    /** モード async */
    private static final String MODE_ASYNC = "async";
    /** 実行完了監視時間 デフォルト */
    private static final int DEFAULT_TIMEOUT = 600;
    /** 実行時間 最小値 */
    private static final int TIMEOUT_MIN = 1;
    /** 実行時間 最大値 */
    private static final int TIMEOUT_MAX = 86400;
    /** ECOモード仕様 LU単位 */
    private static final int SPECIFICATION_LU_MODE = 1;
    /** モータ制御 OFF */
    private static final int OPERATION_MOTOR_OFF = 1;
    /** モータ制御 ON */
    private static final int OPERATION_MOTOR_ON = 2;
    /** モータ状態 OFF */
    private static final int MOTOR_STATUS_OFF = 2;
    /** モータ状態 ON */
    private static final int MOTOR_STATUS_ON = 0;
    /** 秒→ミリ秒の変換 */
    private static final int SECONDS_TO_MILLISECONDS = 1000;
    /** ECOモード ON */
    private static final int ECOMODE_ON = 236;
    
    // ==================================================
    // [take]
    // ==================================================
    /**使用用途 USAGE_OPEN*/
    private static final String USAGE_OPEN = "Open";
    /**使用用途 USAGE_MLU*/
    private static final String USAGE_MLU = "Mainframe";
    /**使用用途 USAGE_MVV*/
    private static final String USAGE_MVV = "MVV";
    /**使用用途 USAGE_SDV*/
    private static final String USAGE_SDV = "SDV";
    /**使用用途 USAGE_SDPV*/
    private static final String USAGE_SDPV = "SDPV";
    /**使用用途 USAGE_TMP*/
    private static final String USAGE_TMP = "TMP";
    /**使用用途 USAGE_SYSTEM*/
    private static final String USAGE_SYSTEM = "System";
    /**使用用途 USAGE_OTHER*/
    private static final String USAGE_OTHER = "-";
    
    /** SLU TYPE SLU_TYPE_OLU*/
    private static final int SLU_TYPE_OLU = 1;
    /** SLU TYPE SLU_TYPE_MLU*/
    private static final int SLU_TYPE_MLU = 2;
    /** SLU TYPE SLU_TYPE_MVV*/
    private static final int SLU_TYPE_MVV = 3;
    /** SLU TYPE SLU_TYPE_SDV*/
    private static final int SLU_TYPE_SDV = 4;
    /** SLU TYPE SLU_TYPE_TMP_OLU*/
    private static final int SLU_TYPE_TMP_OLU = 5;
    /** SLU TYPE SLU_TYPE_TMP_SDV*/
    private static final int SLU_TYPE_TMP_SDV = 6;
    /** SLU TYPE SLU_TYPE_SDPV*/
    private static final int SLU_TYPE_SDPV = 7;
    /**
     * コンストラクタ.
     * @param pp {@link ParameterParser ParameterParser}
     * @throws ETLException
     */
    public Orcaj3EcoMode(final ParameterParser pp) throws ETLException {
        // The base class receives the same parser. This class keeps its own reference because
        // every subcommand below reads its options and values through it.
        super(pp);
        this.pp = pp;
        // The address is resolved once and reused for every command object, lock call and error
        // message, so one instance only ever acts on one device.
        this.address = this.pp.getAddress();
    }

    // ==================================================
    // インターフェースの実装
    // ==================================================
    /**
     * ECOモード全体を起動するコマンドを実行する.
     * @throws ETLException
     */
    @Override
    protected void startEcoMode() throws ETLException{
        // Validates start arguments, then under the command lock fills unspecified values from the
        // device and sends mode 236 with the final watch time and limit. It then waits on progress
        // before releasing the lock.
        final String func_name = "startEcoMode";
        TraceTool.addMethodEntranceLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION );
        // -1 marks watch_time and limit as not given. Any value still -1 after parsing is replaced
        // below with the device's current setting, so the start command never receives -1.
        int intWatchTime = -1;
        int intLimit = -1;

        String strDebug = null;
        String strMode = null;

        // code_lu stays -1 until the lock is taken and is set back to -1 after the normal unlock.
        // The finally block therefore unlocks only when an exception left the lock held, and never
        // unlocks twice.
        int code_lu = -1;

        try{

            // The checks run in a fixed order: device support, option names, the required mode
            // key, allowed parameter keys, then each value. The first failure is the one reported,
            // and no lock is taken until all of them pass.
            requiredEcoModeSupport();
            this.pp.checkOption(Orcaj3EcoMode.s_start_options);

            // modeは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_MODE)){
                // mode is required. It is tested before checkParam, so a missing mode is reported
                // as error 1026 even if other keys are also wrong.
                throw new ETLException(
                    1026,
                    new Object[]{
                            pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE)
                    }
                );
            }
            // Allowed keys for start are watch_time, limit, debug and mode, as listed in
            // s_start_keys. The check runs only after mode is known to be present.
            this.pp.checkParam(Orcaj3EcoMode.s_start_keys);

            // Modeの妥当性確認
            strMode = this.pp.getStringValue(Orcaj3EcoMode.PRM_MODE);
            // Only the exact strings "on" or "off" pass. isModeValidity puts the constants on the
            // left of equals, so a null value also fails here with error 1027 instead of throwing.
            if(!this.isModeValidity(strMode)){
                throw new ETLException(
                        1027,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE),
                                strMode
                        }
                );
            }

            // debugは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_DEBUG)){
                // debug needs engineer rights and must be the literal "on". It is parsed before
                // watch_time and limit because strDebug decides which range those two values are
                // checked against.
                this.requiredEngOpe();
                strDebug = this.pp.getStringValue(Orcaj3EcoMode.PRM_DEBUG);
                if(!this.isDebugValidity(strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_DEBUG),
                                strDebug
                            }
                    );
                }
            }

            // watch_timeは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME)){
                // watch_time needs CE-or-higher rights. Without debug, only the six values in
                // WatchTimeMap pass; with debug, any value in 0..255 passes. For example, 25 fails
                // without debug and passes with debug=on.
                this.requiredCeOver();
                intWatchTime = this.pp.getValue(Orcaj3EcoMode.PRM_WATCH_TIME);
                if(!this.isWatchTimeValidity(intWatchTime, strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                    pp.getOriginalParameter(Orcaj3EcoMode.PRM_WATCH_TIME),
                                    Integer.valueOf(intWatchTime)
                            }
                    );
                }
            }

            // limitは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_LIMIT)){
                // This is the same CE-or-higher check as requiredCeOver, written inline, and it
                // gives the same error 2006.
                if(!Orcaj3Certification.getInstance().isCeOver()){
                    throw new ETLException(2006, null);
                }
                intLimit = this.pp.getValue(Orcaj3EcoMode.PRM_LIMIT);
                // limit must be 1..5 without debug, or 1..255 with debug. For example, limit=7
                // raises 1027 unless debug=on was also given.
                if(!this.isLimitValidity(intLimit, strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_LIMIT),
                                Integer.valueOf(intLimit)
                            }
                    );
                }
            }
            
            // コマンドロック取得
            code_lu = Orcaj3Lock.commandLock(this.address);

            // debugは単独指定不可
            if( !this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME)
                    && !this.pp.existName(Orcaj3EcoMode.PRM_LIMIT)
                    && this.pp.existName(Orcaj3EcoMode.PRM_DEBUG) ){
                // debug given alone changes nothing, so it is refused with error 1016. This check
                // runs after the lock is taken, so the finally block releases the lock when it
                // throws.
                throw new ETLException(
                    1016,
                    new Object[]{Orcaj3EcoMode.PRM_DEBUG}
                );
            }
            // 現在のMODE,watchTime,Limit取得
            Orcaj3CMD_0111 cmd01_0111 = new Orcaj3CMD_0111(this.address);

            // Reads the current mode, watch time and limit in one query while the lock is held.
            // Both the already-on check and the fill-in of omitted values use this snapshot.
            int currentMode = cmd01_0111.getMode();
            
            // Starting a device that already reports 236 is refused with 4022 only when neither
            // watch_time nor limit was given. With either one given, the start command is sent
            // again, which updates those values while the mode stays on.
            if( !this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME)
                    && !this.pp.existName(Orcaj3EcoMode.PRM_LIMIT) 
                    && currentMode == ECOMODE_ON ){
                throw new ETLException(
                        4022,
                        new Object[]{this.address.getHostAddress()}
                );  
            }else{
                // Omitted values are taken from the device. For example, watch_time=30 given with
                // the device limit at 3 sends mode 236 with 30 and 3, so an omitted parameter
                // keeps its current setting.
                if( !this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME) ){
                    intWatchTime = cmd01_0111.getWatchTime();
                }
                if( !this.pp.existName(Orcaj3EcoMode.PRM_LIMIT) ){
                    intLimit = cmd01_0111.getLimit();
                }
            }

            // The configuration-change check runs after all reads and validation and just before
            // the change command, inside the same locked section.
            Orcaj3CMD_000C.checkConfigurationChange(this.address);

            //ECOモード開始
            new Orcaj3CMD_0110(this.address, ECOMODE_ON, intWatchTime, intLimit);
            
            //完了監視
            Orcaj3CMD_004F.checkProgress(
                    this.address ,
                    272
            );

            // Unlocks on success and clears code_lu right away, so the finally block does not
            // unlock a second time.
            Orcaj3Lock.commandUnLock(this.address , code_lu);
            code_lu = -1;

        }catch(ETLException ec){
            // ETLExceptions pass through unchanged so their specific codes reach the caller. Every
            // other exception is wrapped as 9002 with the cause and the method name.
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }finally{
            // Releases the lock only when an exception left it held. A failure before commandLock
            // leaves code_lu at -1, so nothing is unlocked.
            if(code_lu != -1){
                Orcaj3Lock.commandUnLock(this.address , code_lu);
            }
        }
        // The exit trace is written only on a normal return. A thrown error skips it because it
        // sits after the try block.
        TraceTool.addMethodExitLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION );
    }

    /**
     * ECOモード全体を停止するコマンドを実行する.
     * @throws ETLException
     */
    @Override
    protected void stopEcoMode() throws ETLException{
        // Mirrors startEcoMode, but sends mode value 1 and resends the device's current watch time
        // and limit instead of the parsed ones.
        final String func_name = "stopEcoMode";
        TraceTool.addMethodEntranceLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION );
        // Same lock-tracking rule as startEcoMode: -1 means the lock is not held, so the finally
        // block can tell whether to unlock.
        int code_lu = -1;
        int iWatchTime = -1;
        int iLimit = -1;
        String strDebug = null;
        String strMode = null;

        try{
            // Support and option checks come first, so an unsupported device or a bad option fails
            // before any permission or value check.
            this.requiredEcoModeSupport();
            this.pp.checkOption(Orcaj3EcoMode.s_stop_options);

            // modeは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_MODE)){
                // mode is required for stop as well, and it must pass the same on/off check even
                // though stop does not branch on its value.
                throw new ETLException(
                        1026,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE)
                        }
                );
            }
            // Stop accepts the same four keys as start: watch_time, limit, debug and mode.
            this.pp.checkParam(Orcaj3EcoMode.s_stop_keys);

            // Modeの妥当性確認
            strMode = this.pp.getStringValue(Orcaj3EcoMode.PRM_MODE);
            // Accepts only "on" or "off", compared exactly as in startEcoMode.
            if(!this.isModeValidity(strMode)){
                throw new ETLException(
                        1027,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE),
                                strMode
                        }
                );
            }

            // debugは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_DEBUG)){
                // debug again needs engineer rights and the literal "on", and it is parsed first
                // so it widens the ranges used just below.
                this.requiredEngOpe();
                strDebug = this.pp.getStringValue(Orcaj3EcoMode.PRM_DEBUG);
                if(!this.isDebugValidity(strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_DEBUG),
                                strDebug
                            }
                    );
                }
            }

            // watch_timeは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME)){
                // watch_time is still validated with CE rights and the same ranges, so bad input
                // is rejected even though stop sends the device's own value.
                this.requiredCeOver();
                iWatchTime = this.pp.getValue(Orcaj3EcoMode.PRM_WATCH_TIME);
                if(!this.isWatchTimeValidity(iWatchTime, strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                    pp.getOriginalParameter(Orcaj3EcoMode.PRM_WATCH_TIME),
                                    Integer.valueOf(iWatchTime)
                            }
                    );
                }
            }

            // limitは省略可能
            if(this.pp.existName(Orcaj3EcoMode.PRM_LIMIT)){
                // Unlike startEcoMode, the CE check for limit goes through requiredCeOver; the
                // error raised is the same 2006.
                this.requiredCeOver();
                iLimit = this.pp.getValue(Orcaj3EcoMode.PRM_LIMIT);
                if(!this.isLimitValidity(iLimit, strDebug)){
                    throw new ETLException(
                            1027,
                            new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_LIMIT),
                                Integer.valueOf(iLimit)
                            }
                    );
                }
            }
            // コマンドロック取得
            code_lu = Orcaj3Lock.commandLock(this.address);
            // debugは単独指定不可
            if(!this.pp.existName(Orcaj3EcoMode.PRM_WATCH_TIME)
                    && !this.pp.existName(Orcaj3EcoMode.PRM_LIMIT)
                    && this.pp.existName(Orcaj3EcoMode.PRM_DEBUG)){
                // debug without watch_time or limit is refused after the lock is taken; the
                // finally block releases the lock.
                throw new ETLException(
                        1016,
                        new Object[]{Orcaj3EcoMode.PRM_DEBUG}
                );
            }

            // 現在のMODE,watchTime,Limit取得
            Orcaj3CMD_0111 cmd01_0111 = new Orcaj3CMD_0111(this.address);
            // Current mode, watch time and limit are read under the lock, and the values sent
            // below come from this snapshot.
            int iCurrentMode = cmd01_0111.getMode();

            // A current mode of 1, the value this method itself sends, means the device is already
            // stopped, and raises 4014. Any other value, including 236, goes on to the stop
            // command.
            if(iCurrentMode == 1){
                throw new ETLException(
                        4014,
                        new Object[]{this.address.getHostAddress()}
                );
            }else{
                // 停止時は現在の測定時間・中断回数をそのまま設定する
                iWatchTime = cmd01_0111.getWatchTime();
                iLimit = cmd01_0111.getLimit();
            }

            // The configuration-change check runs just before the change command, as in
            // startEcoMode.
            Orcaj3CMD_000C.checkConfigurationChange(this.address);

            //ECOモード停止(通常モード)
            new Orcaj3CMD_0110(this.address , 1 , iWatchTime , iLimit);
            //完了監視
            Orcaj3CMD_004F.checkProgress(
                    this.address ,
                    272
            );
            
            // Normal-path unlock; resetting code_lu keeps the finally block from releasing the
            // lock again.
            Orcaj3Lock.commandUnLock(this.address, code_lu);
            code_lu = -1;

        }catch(ETLException ec){
            // Specific ETLExceptions are rethrown as they are; any other failure is wrapped as
            // 9002 with the cause and method name.
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }finally{
            // Releases the lock only when an exception left it held.
            if(code_lu != -1){
                Orcaj3Lock.commandUnLock(this.address, code_lu);
            }
        }
        // Exit trace for the normal path only.
        TraceTool.addMethodExitLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * ECOモード機能のスケジュールをRAID Groupに対して設定する.
     * <br/>
     * (1)ECOモードがサポートされているか判定する。<br/>
     * (2)オプションとパラメータの妥当性を判定する。<br/>
     * (3)RAID Groupの存在チェックを行い、1つでも存在しない場合エラーにする。<br/>
     * (4)TMP、システムディスク、SSD、ボリュームなしのRAID Groupの場合エラーにする。<br/>
     * (5)スケジュールとECOモードを設定し、完了するまで監視する。<br/>
     * @throws ETLException
     */
    @Override
    protected void setEcoSchedule() throws ETLException{

        // Validates the request, then under the lock checks every named RAID group against the
        // device. It updates schedule and mode for each group in the ECO info list from the 4113
        // query and sends the whole list in one change command.
        final String func_name = "setEcoSchedule";
        TraceTool.addMethodEntranceLog(this, func_name, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);
        // Collects the groups that break each rule, but only the first entry of the first
        // non-empty list is reported. The order is TMP (4028), system disk (4019), SSD (4111),
        // then no volumes (4020).
        ArrayList tmpRlus = new ArrayList();
        ArrayList systemRlus = new ArrayList();
        ArrayList noScheduleRlus = new ArrayList();
        ArrayList ssdRlus = new ArrayList();
        // -1 means the lock is not held, so the finally block unlocks only after a failure that
        // left it held.
        int code_lu = -1;

        try{
            // Support, then option names, then the three required keys, then allowed keys, then
            // values: a missing key is reported before a bad value.
            this.requiredEcoModeSupport();
            this.pp.checkOption(Orcaj3EcoMode.s_mode_options);

            // eco_modeは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_ECO_MODE)){
                // eco_mode is required and is checked first among the three required keys.
                throw new ETLException(
                        1026,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_ECO_MODE)
                        }
                );
            }
            // rgは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_RG)){
                // rg is required, and it may name several groups.
                throw new ETLException(
                        1026,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_RG)
                        }
                );
            }
            // scheduleは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_SCHEDULE_NO)){
                // schedule_no is required for set-schedule.
                throw new ETLException(
                        1026,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_SCHEDULE_NO)
                        }
                );
            }
            // Allowed keys are schedule_no, rg and eco_mode, as listed in s_mode_keys.
            this.pp.checkParam(Orcaj3EcoMode.s_mode_keys);

            // eco modeの妥当性確認
            String ecoMode = this.pp.getStringValue(Orcaj3EcoMode.PRM_ECO_MODE);
            // eco_mode must be exactly "on" or "off"; it is turned into a flag only after the
            // device checks pass.
            if(!this.isEcoModeValidity(ecoMode)){
                throw new ETLException(
                        1027,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_ECO_MODE),
                                ecoMode
                        }
                );
            }
            // scheduleの妥当性確認
            // 指定値から1を引いた値を設定する。ただし128(外部制御)はそのまま設定する。
            int scheduleNo = this.pp.getValue(Orcaj3EcoMode.PRM_SCHEDULE_NO);
            // User schedule numbers start at 1 and stored ones at 0. For example, schedule_no=1
            // stores 0 and 64 stores 63, while 128 is kept unchanged as the external-control
            // value.
            int intScheduleNo = scheduleNo - 1;
            if(scheduleNo == Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO){
                intScheduleNo = Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO;
            }

            // Rejects anything that does not map to 0..63 or 128. For example, 0 becomes -1 and 65
            // becomes 64, and both fail the range check. 129 becomes 128, which passes the range
            // check but is caught by the second clause because only a literal 128 may select
            // external control.
            if(!this.isScheduleNoValidity(intScheduleNo)
                    || (intScheduleNo == Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO
                        && scheduleNo != Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO)){
                throw new ETLException(
                    1027,
                    new Object[]{
                            pp.getOriginalParameter(Orcaj3EcoMode.PRM_SCHEDULE_NO),
                            Integer.valueOf(scheduleNo)
                    }
                );
            }

            // All requested group numbers are read before the lock is taken. The existence checks
            // below fail on the first group that is not found.
            int[] intRAIDGroupNumbers = this.pp.getValues(Orcaj3EcoMode.PRM_RG);
            // コマンドロック取得
            code_lu = Orcaj3Lock.commandLock(this.address);
            //DISKユーティリティ
            Orcaj3DISKUtility utility = new Orcaj3DISKUtility();
            //DE情報取得
            Orcaj3CMD_4013Interface cmd4013 = utility.getCMD4013(this.address);
            //RLU単位の情報を取得
            Orcaj3CMD_402D cmd402D = new Orcaj3CMD_402D(this.address);
            //RLU情報リスト
            ArrayList rlu_InfoList = cmd402D.getRLUInfoList();
            // The RLU info rows are keyed by entry 0 (the group number). Only the first
            // getRLUCount rows are indexed, so lookups below see only the groups the device
            // reported.
            HashMap map_RluInfo = new HashMap();
            int rlu_Count = cmd402D.getRLUCount();
            
            //RLU番号をキーにしたMapに編集
            ArrayList rlu_Info;
            for(int i = 0 ; i < rlu_Count ; i++){
                rlu_Info = (ArrayList) rlu_InfoList.get(i);
                map_RluInfo.put(rlu_Info.get(0) , rlu_Info);
            }
            //存在しないRGのチェック
            for(int i = 0 ; i < intRAIDGroupNumbers.length ; i++){
                // Every requested group must exist before any rule check runs. The first missing
                // one raises 4018, and no further groups are examined.
                if(map_RluInfo.get(Integer.valueOf(intRAIDGroupNumbers[i])) == null){
                    throw new ETLException(
                            4018,
                            new Object[]{
                                    Integer.valueOf(intRAIDGroupNumbers[i])
                            }
                    );
                }
            }

            for(int i = 0 ; i < intRAIDGroupNumbers.length ; i++){
                // Entry lookups below rely on this row layout: index 6, 12 and 17 are volume
                // counts, 9 is the disk count, and 16 is the int array of member PLU numbers.
                ArrayList c_rlu = (ArrayList) map_RluInfo.get(Integer.valueOf(intRAIDGroupNumbers[i]));

                //TMPチェック
                if(intRAIDGroupNumbers[i] >= Orcaj3DeviceConfig.getMaxCountRlu()){
                    // Group numbers at or above the device's maximum RLU count are temporary
                    // groups and cannot be scheduled.
                    tmpRlus.add(Integer.valueOf(intRAIDGroupNumbers[i]));
                }
                
                // rlu_Infos holds the group's member PLU numbers, and its first rluDiskCount slots
                // are the ones checked below.
                int rluDiskCount = ((Integer) c_rlu.get(9)).intValue();
                int pluNo = 0;
                int[] rlu_Infos = (int[]) c_rlu.get(16);
                int usage = 0;
                // The full disk list is fetched again for each requested group. Each member PLU is
                // then matched against every disk by PLU number, so the cost grows with members
                // times disks.
                ArrayList disk_infoList = utility.getAllDiskList(cmd4013);
                ArrayList disk_info = (ArrayList) null;

                // RG中の全Diskをループ
                for(int j = 0 ; j < rluDiskCount ; j++){
                    // 該当Diskを検索する
                    for(int k = 0 ; k < disk_infoList.size() ; k++){
                        disk_info = (ArrayList) disk_infoList.get(k);
                        pluNo = ((Integer) disk_info.get(cmd4013.getPluNoIndex())).intValue();
                        usage = ((Integer) disk_info.get(cmd4013.getUsageIndex())).intValue();
                        
                        // Only the disk whose PLU number equals the member slot counts. A group is
                        // added once per matching system or SSD disk, so the lists can hold
                        // duplicates; only index 0 is reported.
                        if(rlu_Infos[j] == pluNo){
                            //システムディスクを含むRG
                            if(utility.isSystemDisk(usage)){
                                systemRlus.add(Integer.valueOf(intRAIDGroupNumbers[i]));
                            }
                            //SSDを含むRG
                            if(utility.isSsdDisk(((Integer) disk_info.get(cmd4013.getDiskKindIndex())).intValue())){
                                ssdRlus.add(Integer.valueOf(intRAIDGroupNumbers[i]));
                            }
                        }
                    }
                }
                
                //ボリュームを含まないRG
                int count_Luseq = ((Integer) c_rlu.get(6)).intValue();
                // A group with zero in all three volume counts (entries 6, 12 and 17) holds no
                // volumes and cannot be scheduled.
                int count_RGA = ((Integer) c_rlu.get(12)).intValue();
                int count_RGB = ((Integer) c_rlu.get(17)).intValue();
                if(count_Luseq == 0 && count_RGA == 0 && count_RGB == 0){
                    noScheduleRlus.add(Integer.valueOf(intRAIDGroupNumbers[i]));
                }
            }
            // Every group was classified before any error is raised, so a group that breaks
            // several rules is reported under the first rule in this order.
            if(tmpRlus.size() > 0){
                throw new ETLException(
                        4028,
                        new Object[]{
                            (Integer) tmpRlus.get(0)
                        }
                );
            }
            if(systemRlus.size() > 0){
                throw new ETLException(
                        4019,
                        new Object[]{
                            (Integer) systemRlus.get(0)
                        }
                );
            }
            // SSD groups are refused only by set-schedule; resetEcoSchedule does not check for
            // them.
            if(ssdRlus.size() > 0){
                throw new ETLException(
                        4111,
                        new Object[]{
                            (Integer) ssdRlus.get(0)
                        }
                );
            }
            if(noScheduleRlus.size() > 0){
                throw new ETLException(
                        4020,
                        new Object[]{
                            (Integer) noScheduleRlus.get(0)
                        }
                );
            }
            
            //RGのECO情報を取得する
            ArrayList rlu_EcologyList = new Orcaj3CMD_4113(this.address).getRluEcologyInfoList();
            // ecoMode already passed isEcoModeValidity, so the flag here is 1 for "on" or 0 for
            // "off", never the 255 fallback.
            int ecoModeFlag = this.getEcoModeFlag(ecoMode);

            // スケジュールとECOモードの設定
            for(int i = 0 ; i < intRAIDGroupNumbers.length ; i++){
                // Schedule and mode are both applied to each requested group through entries of
                // rlu_EcologyList. That same list, holding every group from the 4113 query, is
                // what Orcaj3CMD_8112 receives below.
                Orcaj3CMD_4113_Base.setScheduleOne(
                        intRAIDGroupNumbers[i],
                        intScheduleNo,
                        rlu_EcologyList
                );
                Orcaj3CMD_4113_Base.setModeOne(
                        intRAIDGroupNumbers[i],
                        ecoModeFlag,
                        rlu_EcologyList
                );
            }

            // The configuration-change check runs after every device read and edit, just before
            // the change command is sent.
            Orcaj3CMD_000C.checkConfigurationChange(this.address);

            //ECOモード機能の変更指示
            new Orcaj3CMD_8112(this.address , rlu_EcologyList);
            // Waits on progress for the ECO change command under its own pattern number, which
            // differs from the 272 used by start and stop.
            Orcaj3CMD_004F.checkProgress(
                    this.address ,
                    33042
            );

            // Normal unlock; code_lu is cleared so the finally block does nothing.
            Orcaj3Lock.commandUnLock(this.address, code_lu);
            code_lu = -1;

        }catch(ETLException ec){
            // Specific codes such as 4018 or 4111 pass through; any other failure becomes 9002.
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }finally{
            // Releases a lock left held by any exception thrown after commandLock.
            if(code_lu != -1){
                Orcaj3Lock.commandUnLock(this.address, code_lu);
            }
        }
        // Exit trace for the normal path only.
        TraceTool.addMethodExitLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * ECOモード機能のスケジュールをRAID Groupに対して解除する.
     * <br/>
     * (1)ECOモードがサポートされているか判定する。<br/>
     * (2)オプションとパラメータの妥当性を判定する。<br/>
     * (3)RAID Groupの存在チェックを行い、1つでも存在しない場合エラーにする。<br/>
     * (4)TMP、システムディスク、ボリュームなしのRAID Groupの場合エラーにする。<br/>
     * (5)スケジュール番号が外部制御(128)でない場合エラーにする。<br/>
     * (6)スケジュールを解除し、完了するまで監視する。<br/>
     * @throws ETLException
     */
    @Override
    protected void resetEcoSchedule() throws ETLException{

        // Releases the schedule of each named RAID group, but only for groups currently on the
        // external-control schedule 128, and sends the full ECO list back in one change command.
        final String func_name = "resetEcoSchedule";
        TraceTool.addMethodEntranceLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION );
        // -1 means the lock is not held yet, which the finally block relies on.
        int code_lu = -1;
        ArrayList tmpRlus = new ArrayList();
        ArrayList systemRlus = new ArrayList();
        ArrayList noScheduleRlus = new ArrayList();

        try{

            this.requiredEcoModeSupport();
            // The accepted options list -d where the other subcommands list -s.
            this.pp.checkOption(Orcaj3EcoMode.d_options);

            // eco_modeは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_ECO_MODE)){
                // eco_mode is required and must be "on" or "off", even though release does not
                // turn it into a flag.
                throw new ETLException(
                        1026,
                        new Object[]{
                            pp.getOriginalParameter(Orcaj3EcoMode.PRM_ECO_MODE)
                        }
                );
            }
            // rgは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_RG)){
                // rg is required; reset has no default of all groups.
                throw new ETLException(
                        1026,
                        new Object[]{
                            pp.getOriginalParameter(Orcaj3EcoMode.PRM_RG)
                        }
                );
            }

            // Allowed keys are rg, eco_mode and schedule_no (d_keys); schedule_no is allowed but
            // not required here.
            this.pp.checkParam(Orcaj3EcoMode.d_keys);

            // eco modeの妥当性確認
            String ecoMode = this.pp.getStringValue(Orcaj3EcoMode.PRM_ECO_MODE);
            // Exact "on" or "off", case-sensitive, as in setEcoSchedule.
            if(!this.isEcoModeValidity(ecoMode)){
                throw new ETLException(
                        1027,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_ECO_MODE),
                                ecoMode
                        }
                );
            }

            // Group numbers are read before the lock, as in setEcoSchedule.
            int[] intRgs = this.pp.getValues(Orcaj3EcoMode.PRM_RG);
            // コマンドロック取得
            code_lu = Orcaj3Lock.commandLock(this.address);

            //DISKユーティリティ
            Orcaj3DISKUtility utility = new Orcaj3DISKUtility();
            //DE情報取得
            Orcaj3CMD_4013Interface cmd4013 = utility.getCMD4013(this.address);

            //RLU単位の情報を取得
            Orcaj3CMD_402D cmd402D = new Orcaj3CMD_402D(this.address);
            //RLU情報リスト
            ArrayList rlu_InfoList = cmd402D.getRLUInfoList();
            // Indexes the first getRLUCount RLU rows by group number (entry 0) for the existence
            // and rule checks.
            HashMap map_RluInfo = new HashMap();
            int rlu_Count = cmd402D.getRLUCount();
            
            //RLU番号をキーにしたMapに編集
            ArrayList rlu_Info;
            for(int i = 0 ; i < rlu_Count ; i++){
                rlu_Info = (ArrayList) rlu_InfoList.get(i);
                map_RluInfo.put(rlu_Info.get(0) , rlu_Info);
            }

            //RGのECO情報を取得する
            Orcaj3CMD_4113 cmd4113 = new Orcaj3CMD_4113(this.address);
            // A second index, built from the 4113 ECO list, is keyed by group number (entry 0).
            // The schedule check below reads the current schedule from it.
            ArrayList rlu_EcologyList = cmd4113.getRluEcologyInfoList();
            HashMap map_RlUEcology = new HashMap();

            //取得したリストの件数を取得
            int rluCount_Ecology = cmd4113.getRluCount();

            ArrayList rlu_Ecology;
            for(int i = 0 ; i < rluCount_Ecology ; i++){
                rlu_Ecology = (ArrayList) rlu_EcologyList.get(i);
                //RG番号をキーにしたMapに編集
                map_RlUEcology.put((Integer) rlu_Ecology.get(0) , rlu_Ecology);
            }

            //存在しないRGのチェック
            for(int i = 0 ; i < intRgs.length ; i++){
                // A group must appear in both the RLU info and the ECO info. Either miss raises
                // 4018; the first passes the number as an Integer, the second as a String.
                if(map_RluInfo.get(Integer.valueOf(intRgs[i])) == null){
                    throw new ETLException(
                            4018,
                            new Object[]{Integer.valueOf(intRgs[i])}
                    );
                }

                if(map_RlUEcology.get(Integer.valueOf(intRgs[i])) == null){
                    throw new ETLException(
                            4018,
                            new Object[]{Integer.toString(intRgs[i])}
                    );
                }
            }

            // Same classification as setEcoSchedule except that SSD groups are not checked; only
            // TMP, system disk and no-volume groups are collected.
            for(int i = 0 ; i < intRgs.length ; i++){
                ArrayList c_rlu = (ArrayList) map_RluInfo.get(Integer.valueOf(intRgs[i]));

                //TMPチェック
                if(intRgs[i] >= Orcaj3DeviceConfig.getMaxCountRlu()){
                    tmpRlus.add(Integer.valueOf(intRgs[i]));
                }

                // The row layout is the same as in setEcoSchedule: entry 9 is the disk count and
                // entry 16 is the member PLU array.
                int rluDiskCount = ((Integer) c_rlu.get(9)).intValue();
                int pluNo = 0;
                int[] rlu_Infos = (int[]) c_rlu.get(16);
                int usage = 0;
                ArrayList disk_Infos = utility.getAllDiskList(cmd4013);
                ArrayList disk_info = (ArrayList) null;

                // RG中の全Diskをループ
                for(int j = 0 ; j < rluDiskCount ; j++){
                    // 該当Diskを検索する
                    for(int k = 0 ; k < disk_Infos.size() ; k++){
                        disk_info = (ArrayList) disk_Infos.get(k);
                        pluNo = ((Integer) disk_info.get(cmd4013.getPluNoIndex())).intValue();
                        usage = ((Integer) disk_info.get(cmd4013.getUsageIndex())).intValue();
                        // A system disk is detected by its usage value on any disk whose PLU
                        // number matches a member slot.
                        if(rlu_Infos[j] == pluNo){
                            //システムチェック
                            if(utility.isSystemDisk(usage)){
                                systemRlus.add(Integer.valueOf(intRgs[i]));
                            }
                        }
                    }
                }

                //ボリュームを含まないRG
                int count_Luseq = ((Integer) c_rlu.get(6)).intValue();
                int count_RGA = ((Integer) c_rlu.get(12)).intValue();
                int count_RGB = ((Integer) c_rlu.get(17)).intValue();
                // Entries 6, 12 and 17 all zero means the group holds no volumes.
                if(count_Luseq == 0 && count_RGA == 0 && count_RGB == 0){
                    noScheduleRlus.add(Integer.valueOf(intRgs[i]));
                }
            }
            // Rule errors are raised in the order TMP (4028), system (4019), then no volume
            // (4020), each naming the first offending group.
            if(tmpRlus.size() > 0){
                throw new ETLException(
                    4028,
                    new Object[]{
                            (Integer) tmpRlus.get(0)
                    }
                );
            }
            if(systemRlus.size() > 0){
                throw new ETLException(
                    4019,
                    new Object[]{
                            (Integer) systemRlus.get(0)
                    }
                );
            }
            if(noScheduleRlus.size() > 0){
                throw new ETLException(
                    4020,
                    new Object[]{
                            (Integer) noScheduleRlus.get(0)
                    }
                );
            }
            //スケジュール番号のチェックを行う
            for(int i = 0 ; i < intRgs.length ; i++){
                // Only groups whose stored schedule (ECO entry 2) is 128 can be released. A group
                // on schedule 5, for example, raises 4021. This runs after the structural checks,
                // so those errors take precedence.
                rlu_Ecology = (ArrayList) map_RlUEcology.get(Integer.valueOf(intRgs[i]));
                int c_scheduleNo = ((Integer) rlu_Ecology.get(2)).intValue();
                if(c_scheduleNo != Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO){
                    throw new ETLException(
                            4021,
                            new Object[]{Integer.toString(intRgs[i])}
                    );
                }
            }

            // スケジュールの解除
            for(int i = 0 ; i < intRgs.length ; i++){
                // Each named group is released in rlu_EcologyList, which still holds every group
                // and is the list sent to Orcaj3CMD_8112 next.
                Orcaj3CMD_4113_Base.releaseScheduleOne(
                        intRgs[i],
                        rlu_EcologyList
                );
            }

            // The configuration-change check comes just before the change command.
            Orcaj3CMD_000C.checkConfigurationChange(this.address);

            //ECOモード機能の変更指示
            new Orcaj3CMD_8112(this.address , rlu_EcologyList);
            // Same progress pattern as setEcoSchedule, since the same Orcaj3CMD_8112 change
            // command was sent.
            Orcaj3CMD_004F.checkProgress(
                    this.address ,
                    33042
            );

            // Normal unlock, then clear code_lu so the finally block stays idle.
            Orcaj3Lock.commandUnLock(this.address, code_lu);
            code_lu = -1;

        }catch(ETLException ec){
            // Specific codes pass through; other failures are wrapped as 9002.
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }finally{
            // Releases a lock still held after a failure.
            if(code_lu != -1){
                Orcaj3Lock.commandUnLock(this.address, code_lu);
            }
        }
        // Exit trace on success only.
        TraceTool.addMethodExitLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION );
    }

    /**
     * 指定RAID Groupのディスクモータを制御する.
     * <br/>
     * (1)ECOモードがサポートされているか判定する。<br/>
     * (2)オプションとパラメータの妥当性を判定する。<br/>
     * (3)RAID Groupの存在チェックを行い、1つでも存在しない場合エラーにする。<br/>
     * (4)指定RAID Group外にまたがるボリュームがある場合エラーにする。<br/>
     * (5)スケジュール番号が外部制御(128)でない場合、ECOモードが開始されていない場合エラーにする。<br/>
     * (6)ディスク制御を行い、syncの場合はモータ状態が変わるまで監視する。<br/>
     * @throws ETLException
     */
    @Override
    protected void diskControl() throws ETLException{
        // Validates the disk switch and timing, checks the named groups against device state,
        // sends the motor command, and in sync mode polls until every group shows the expected
        // motor status. This method never takes the command lock.
        final String func_name = "diskControl";
        TraceTool.addMethodEntranceLog(this, func_name, null,
                TraceTool.TRACE_LEVEL_FUNCTION);

        try{
            // Device support is checked before options, as in every other subcommand.
            this.requiredEcoModeSupport();

            // オプションチェック
            this.pp.checkOption(Orcaj3EcoMode.s_disk_options);

            // diskは必須
            if(!this.pp.existName("disk")){
                // disk is required and must be exactly "on" or "off".
                throw new ETLException(
                    1026,
                    new Object[]{pp.getOriginalParameter("disk")}
                );
            }
            // rgは必須
            if(!this.pp.existName(Orcaj3EcoMode.PRM_RG)){
                // rg is required; the command is always limited to named groups.
                throw new ETLException(
                    1026,
                    new Object[]{pp.getOriginalParameter(Orcaj3EcoMode.PRM_RG)}
                );
            }
            // パラメータチェック
            this.pp.checkParam(Orcaj3EcoMode.s_disk_keys);

            // diskパラメータ
            String strDisk = this.pp.getStringValue("disk");
            int controlAction;
            int motorStatus;
            // Each disk value picks both the command action and the motor status that ends the
            // sync wait: "on" sends action 2 and waits for status 0, and "off" sends action 1 and
            // waits for status 2.
            if(strDisk.equals(Orcaj3EcoMode.DISK_ON)){
                controlAction = Orcaj3EcoMode.OPERATION_MOTOR_ON;
                motorStatus = Orcaj3EcoMode.MOTOR_STATUS_ON;
            }else if(strDisk.equals(Orcaj3EcoMode.DISK_OFF)){
                controlAction = Orcaj3EcoMode.OPERATION_MOTOR_OFF;
                motorStatus = Orcaj3EcoMode.MOTOR_STATUS_OFF;
            }else{
                throw new ETLException(
                    1027,
                    new Object[]{
                            pp.getOriginalParameter("disk"), strDisk
                    }
                );
            }

            // rgパラメータ
            int[] rgs = this.pp.getValues(Orcaj3EcoMode.PRM_RG);

            // modeパラメータ(省略可能)
            String strMode = this.pp.getStringValue(Orcaj3EcoMode.PRM_MODE);

            boolean isSetDefaultMode = false;
            // mode is optional and defaults to async. isSetDefaultMode records that the default
            // was used, because time is refused when mode was omitted.
            if (strMode == null){
                strMode = Orcaj3EcoMode.MODE_ASYNC;
                isSetDefaultMode  = true;
            }else{
                // Only exact "sync" or "async" pass; other text, including other casing, raises
                // 1027.
                if( (!strMode.equals(Orcaj3EcoMode.MODE_SYNC))
                    &&(!strMode.equals(Orcaj3EcoMode.MODE_ASYNC)) ){

                    throw new ETLException(
                        1027,
                        new Object[]{
                            pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE), strMode
                        }
                    );
                }
            }
            
            // The wait limit defaults to 600 seconds and is used only when mode is sync.
            int time = Orcaj3EcoMode.DEFAULT_TIMEOUT;
            String strTime = this.pp.getStringValue("time");
            if(strTime == null){
            }else{
                try{
                    // time arrives as text and is parsed here; non-numeric input such as "10m"
                    // raises 1011 before the range check.
                    time = Integer.parseInt(strTime);
                }catch(NumberFormatException ne){
                    throw new ETLException(
                            1011,
                            new Object[]{
                                    pp.getOriginalParameter("time") , strTime
                            }
                    );
                }

                //実行完了監視時間が範囲外
                if(time < Orcaj3EcoMode.TIMEOUT_MIN
                    || time > Orcaj3EcoMode.TIMEOUT_MAX){
                    // The range is 1..86400 seconds. At the upper bound, 86400 times 1000 is
                    // 86,400,000 ms, which still fits in an int for the comparison below.
                    throw new ETLException(
                            1027,
                            new Object[]{pp.getOriginalParameter("time"),
                                    strTime
                            }
                    );
                }
                //timeを指定した場合modeは必須
                if(isSetDefaultMode){
                    // time given without mode raises 1026 for mode, even though mode would default
                    // to async. For example, time=120 alone fails here.
                    throw new ETLException(
                        1026,
                        new Object[]{
                                pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE)
                        }
                    );
                //asyncの場合timeは指定不可
                }else{
                    // time is meaningful only while waiting, so mode=async with time=120 raises
                    // 1043, while mode=sync with time=120 is accepted.
                    if(strMode.equalsIgnoreCase(
                        Orcaj3EcoMode.MODE_ASYNC)){
                        
                        throw new ETLException(
                                1043,
                                new Object[]{
                                    pp.getOriginalParameter(Orcaj3EcoMode.PRM_MODE),
                                    strMode,
                                    pp.getOriginalParameter("time"),
                                    strTime
                                }
                        );
                    }
                }
            }

            // Boxes the group numbers into a list so contains() can be used against the Integer
            // entries of the device rows.
            ArrayList rgList = new ArrayList();
            for(int i = 0 ; i < rgs.length ; i++){
                rgList.add(Integer.valueOf(rgs[i]));
            }

            //RLU単位の情報を取得
            Orcaj3CMD_402D io402D = new Orcaj3CMD_402D(this.address);
            ArrayList list402D = io402D.getRLUInfoList();
            HashMap map402D = new HashMap();
            ArrayList rluInfo;
            int iAmountList = io402D.getRLUCount();
            // Indexes the RLU rows by group number (entry 0), using only the first getRLUCount
            // rows.
            for(int i = 0 ; i < iAmountList ; i++){
                rluInfo = (ArrayList) list402D.get(i);
                map402D.put(rluInfo.get(0) , rluInfo);
            }
            
            //存在しないrgは指定できない
            for(int i = 0 ; i < rgList.size() ; i++){
                // Every named group must exist; the first missing one raises 4018.
                if(map402D.get(rgList.get(i)) == null){
                    throw new ETLException(
                            4018,
                            new Object[]{rgList.get(i)}
                    );
                }
            }

            //指定RGに含まれるボリューム番号を収集
            ArrayList lunList = new ArrayList();
            // Collects, without duplicates, every volume number (area entry 8) from the area lists
            // of the named groups. Entry 9 gives the area count and entry 10 the area list of each
            // RLU area row.
            Orcaj3CMD_402E cmd402E = new Orcaj3CMD_402E(this.address);
            ArrayList rlu_Infos = cmd402E.getRLUAreaInfoList();
            int rlu_Count = cmd402E.getRLUCount();
            for(int i = 0 ; i < rlu_Count ; i ++){
                ArrayList rlu_Area = (ArrayList) rlu_Infos.get(i);
                if(rgList.contains((Integer) rlu_Area.get(0))){
                    ArrayList area_List = (ArrayList) rlu_Area.get(10);
                    int areaCount = ((Integer) rlu_Area.get(9)).intValue();
                    for(int j = 0 ; j < areaCount ; j++){
                        Integer lun = (Integer) ((ArrayList) area_List.get(j)).get(8);
                        if(!lunList.contains(lun)){
                            lunList.add(lun);
                        }
                    }
                }
            }
            
            //ボリュームが指定外のRGにまたがっている場合エラー
            Orcaj3CMD_402C io402C = new Orcaj3CMD_402C(this.address);
            // Checks each collected volume that spans more than one group; every group it spans
            // must also be named. For example, a volume on groups 3 and 4 with rg=3 alone raises
            // 4029 naming 4.
            ArrayList listLU = io402C.getLUinfoList();
            ArrayList list402C;
            for(int i = 0 ; i < io402C.getLUCount() ; i++){
                list402C = (ArrayList) listLU.get(i);
                if(lunList.contains(list402C.get(0))){
                    int count_rg = ((Integer) list402C.get(4)).intValue();
                    if(count_rg > 1){
                        for(int j = 0 ; j < count_rg ; j++){
                            // The group rows of an LU start at entry 5, with one row per spanned
                            // group, and entry 3 of each row is the group number.
                            Integer rlun = (Integer) ((ArrayList) list402C.get(5 + j)).get(3);
                            if(!rgList.contains(rlun)){
                                throw new ETLException(
                                    4029,
                                    new Object[]{rlun}
                                );
                            }
                        }
                    }
                }
            }

            //RGのスケジュール番号を取得する
            Orcaj3CMD_4113 cmd4113 = new Orcaj3CMD_4113(this.address);
            // Maps each group to its current schedule (ECO entry 2) for the external-control
            // check.
            ArrayList rlu_Ecology = cmd4113.getRluEcologyInfoList();
            HashMap map_RLU_Ecology = new HashMap();
            int rluCount_Ecology = cmd4113.getRluCount();
            for(int i = 0 ; i < rluCount_Ecology ; i++){
                ArrayList c_List = (ArrayList) rlu_Ecology.get(i);
                map_RLU_Ecology.put(
                    (Integer) c_List.get(0) ,
                    (Integer) c_List.get(2)
                );
            }
            //外部制御(128)のRGのみ制御可能
            for(int i = 0 ; i < rgs.length ; i++){
                Integer rg = Integer.valueOf(rgs[i]);
                Integer ecoSchedule = (Integer) map_RLU_Ecology.get(rg);
                // A group missing from the ECO list, or on any schedule other than 128, raises
                // 4021; only externally controlled groups can have their motors switched.
                if(ecoSchedule == null
                        || ecoSchedule.intValue() != Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO){
                    throw new ETLException(
                            4021,
                            new Object[]{rg}
                    );
                }
            }
            //ECOモード確認
            if(new Orcaj3CMD_0111(this.address).getMode() != Orcaj3EcoMode.ECOMODE_ON){
                // The device-wide mode must be 236. Any other reading, including 1, raises 4025
                // before the motor command is sent.
                throw new ETLException(4025, null);
            }

            // Builds the group array for the motor command in the same order as the rg argument.
            int[] rlun_List = new int[rgList.size()];
            for(int i = 0 ; i < rgList.size() ; i++){
                rlun_List[i] = ((Integer) rgList.get(i)).intValue();
            }

            // Sends the motor command with specification 1 (SPECIFICATION_LU_MODE), the chosen
            // action and the group list. In async mode the method returns right after this call.
            new Orcaj3CMD_8116(address, Orcaj3EcoMode.SPECIFICATION_LU_MODE , controlAction, rlun_List);

             //非同期の場合は完了待ちしない
             if(strMode.equals(MODE_SYNC)){
                 // In sync mode, polls the ECO list until every named group shows the expected
                 // motor status. The poll interval comes from a property given in seconds and is
                 // turned into milliseconds here.
                 boolean isCompleted = false;
                 //モータ状態監視インターバル
                 int diskStartInterval = ETLProperty.getInstance().getDiskControlWatchInterval()
                         * Orcaj3EcoMode.SECONDS_TO_MILLISECONDS;
                 // The timeout is measured from here, after the motor command was already sent.
                 long startTime = System.currentTimeMillis();

                 while(!isCompleted){
                     // The timeout is checked before each poll, so with the default 600 it fires
                     // on the first poll that starts more than 600,000 ms after startTime. The
                     // last poll and sleep can push the total past the limit by up to one
                     // interval.
                     if(System.currentTimeMillis() - startTime > time * Orcaj3EcoMode.SECONDS_TO_MILLISECONDS){
                         //完了監視タイムアウト
                         throw new ETLException(4024, null);
                     }

                     //RG毎のモータ状態取得
                     Orcaj3CMD_4113 cmd_4113 = new Orcaj3CMD_4113(address);
                     // Each poll issues a fresh 4113 query and maps group number to motor status
                     // (entry 3).
                     ArrayList list_4113 = cmd_4113.getRluEcologyInfoList();
                     HashMap map_Ecology_4113 = new HashMap();
                     int rlu_Count4113 = cmd_4113.getRluCount();

                     for(int i = 0 ; i < rlu_Count4113 ; i++){
                         ArrayList c_List = (ArrayList) list_4113.get(i);
                         map_Ecology_4113.put(
                                 (Integer) c_List.get(0) ,
                                 (Integer) c_List.get(3));
                     }

                     //全てのRGのモータ状態が一致すれば完了
                     boolean isAllMatched = true;
                     // A group that no longer appears in the poll result does not block
                     // completion; only a present group with a different status keeps the loop
                     // running.
                     for(int i = 0 ; i < rgs.length ; i++){
                         Integer v_Status = (Integer) map_Ecology_4113.get(Integer.valueOf(rgs[i]));
                         if(v_Status != null && v_Status.intValue() != motorStatus){
                             isAllMatched = false;
                             break;
                         }
                     }
                     // Stops as soon as every named group matches, without sleeping again.
                     if(isAllMatched){
                         isCompleted = true;
                         break;
                     }
                     try{
                         // An interrupt during the sleep ends the wait with 9002, carrying the
                         // InterruptedException.
                         Thread.sleep(diskStartInterval);
                     }catch(InterruptedException ie){
                         throw new ETLException(
                                 9002,
                                 new Object[]{ie , func_name}
                         );
                     }
                 }
             }
         }catch(ETLException ec){
             // Specific codes such as 4024 (timeout) pass through unchanged.
             throw ec;
         }catch(Exception e){
             // Other failures, including runtime errors from the casts on device rows, are wrapped
             // as 9002.
             throw new ETLException(
                     9002,
                     new Object[]{e , func_name}
             );
         }
         // Exit trace on success; no lock needs releasing here.
         TraceTool.addMethodExitLog(this, func_name, null, 
                 TraceTool.TRACE_LEVEL_FUNCTION);
    }
    
    /**
     * ECOモード機能共通設定を表示する.
     * <br/>
     * (1)ECOモードがサポートされているか判定する。<br/>
     * (2)オプションの妥当性を判定する。<br/>
     * (3)ECOモードの状態を表示する。CE以上の権限の場合は測定時間、中断回数も表示する。<br/>
     * @throws ETLException
     */
    @Override
    protected void takeEcoModeCommon() throws ETLException{
        // Prints the device-wide mode, and for CE-or-higher operators also the watch time and
        // limit. CSV output puts all three in one row, and table output prints a second,
        // two-column table.
        final String func_name = "takeEcoModeCommon";
        TraceTool.addMethodEntranceLog(this, func_name, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);
        try{
            this.requiredEcoModeSupport();
            // Only option names are checked; this display takes no named parameters.
            this.pp.checkOption(Orcaj3EcoMode.v_options);

            //ECOモード、測定時間、中断回数の情報取得
            Orcaj3CMD_0111 cmd0111 = new Orcaj3CMD_0111(address);

            int wtime;
            int limspa;
            ArrayList cmmHeaderForm = new ArrayList();
            ArrayList cmmHeaderLabel = new ArrayList();

            // Header starts with one column; the CSV branch below appends two more to these same
            // lists.
            cmmHeaderForm.add("%-19s|");

            cmmHeaderLabel.add("Eco Mode Schedule");
            ArrayList ecoCommon_List = new ArrayList();
            ArrayList ecoCommon_Format = new ArrayList();
            ArrayList ecoCommon_Label = new ArrayList();
            ecoCommon_Format.add("%-19s|");
            ecoCommon_Label.add("mode");
            // ecoCommon_List is built in the layout passed to Table.showTable throughout this
            // class: the format list, then the label list, then value rows.
            ecoCommon_List.add(ecoCommon_Format);
            ecoCommon_List.add(ecoCommon_Label);

            ArrayList ecoCommon = new ArrayList();
            Integer valueSchedule = Integer.valueOf(cmd0111.getMode());

            // A mode reading other than 236 or 1 has no entry in ModeLabelMap and prints Unknown.
            String mode = (String) Orcaj3EcoMode.ModeLabelMap.get(valueSchedule);

            if(mode != null){
                ecoCommon.add(mode);
            }else{
                ecoCommon.add("Unknown");
            }

            ecoCommon_List.add(ecoCommon);
            
            // CSVかつCE以上の場合は後で測定時間・中断回数と合わせて表示する
            if(!ParameterParser.isFormatCSV()
                    || !Orcaj3Certification.getInstance().isCeOver()){
                // テーブル表示
                Table.setLabelRow();
                // The mode-only table is printed for every non-CSV run and for CSV runs below CE.
                // CSV runs with CE rights skip it here and print a single wider row below.
                Table.showRet();
                Table.showTitle("Eco Mode Common Setting");
                Table.showTableHeader(cmmHeaderForm , cmmHeaderLabel);
                Table.showTable(ecoCommon_List);
                Table.showRet();
            }
            // CE-or-higher operators also see the watch time and the limit.
            if(Orcaj3Certification.getInstance().isCeOver()){
                // In CSV the two values become extra columns of the same row: formats and headers
                // are appended to the shared lists, and "dummy" pads the label list to the same
                // length.
                if(ParameterParser.isFormatCSV()){
                    // ヘッダー単位のフォーマット定義設定
                    cmmHeaderForm.add("%-19s");
                    cmmHeaderForm.add("%-11s");
                    cmmHeaderLabel.add("Watch Time (min)");
                    cmmHeaderLabel.add("Limit");

                    // データ行フォーマット定義設定
                    ecoCommon_Format.add("%-19s");
                    ecoCommon_Format.add("%-11s");
                    ecoCommon_Label.add("dummy");
                    ecoCommon_Label.add("dummy");

                    // A watch time outside 0..255 prints Unknown. The debug range is used, so any
                    // value that start or stop could have set is shown as a number.
                    wtime = cmd0111.getWatchTime();
                    if((wtime < Orcaj3EcoMode.WATCH_TIME_DEBUG_MIN)
                            || (wtime > Orcaj3EcoMode.WATCH_TIME_DEBUG_MAX)){
                        ecoCommon.add("Unknown");
                    }else{
                        ecoCommon.add(Integer.toString(wtime));
                    }
                    // A limit outside 1..255 prints Unknown; a reading of 0, for example, is not
                    // shown as a number.
                    limspa = cmd0111.getLimit();
                    if((limspa < Orcaj3EcoMode.LIMIT_DEBUG_MIN)
                            || (limspa > Orcaj3EcoMode.LIMIT_DEBUG_MAX)){
                        ecoCommon.add("Unknown");
                    }else{
                        ecoCommon.add(Integer.toString(limspa));
                    }
                    // The CSV header now has three columns, matching the one extended value row.
                    Table.showTableHeader(cmmHeaderForm , cmmHeaderLabel);
                }else{
                    // ヘッダーフォーマット定義設定
                    ArrayList headerForm_Label = new ArrayList();
                    // Table output starts a separate two-column table with one row per parameter.
                    // ecoCommon_List is replaced because the mode table was already printed above.
                    headerForm_Label.add("%-19s|");
                    headerForm_Label.add("%+13s|");
                    ecoCommon_List = new ArrayList();
                    // データ行フォーマット定義設定
                    ArrayList param_Format = new ArrayList();
                    param_Format.add("%-19s|");
                    param_Format.add("%+13s|");
                    ArrayList param_Label = new ArrayList();
                    param_Label.add("dummy");
                    param_Label.add("dummy");
                    ecoCommon_List.add(param_Format);
                    ecoCommon_List.add(param_Label);
                    // 測定時間の行
                    ArrayList ecoCommon_value = new ArrayList();
                    // Watch time row: label plus value, or Unknown outside 0..255.
                    wtime = cmd0111.getWatchTime();
                    ecoCommon_value.add("Watch Time (min)");
                    if((wtime < Orcaj3EcoMode.WATCH_TIME_DEBUG_MIN)
                            || (wtime > Orcaj3EcoMode.WATCH_TIME_DEBUG_MAX)){
                        ecoCommon_value.add("Unknown");

                    }else{
                        ecoCommon_value.add(Integer.toString(wtime));
                    }
                    ecoCommon_List.add(ecoCommon_value);
                    // 中断回数の行
                    limspa = cmd0111.getLimit();
                    ecoCommon_value = new ArrayList();
                    ecoCommon_value.add("Limit");
                    if((limspa < Orcaj3EcoMode.LIMIT_DEBUG_MIN)
                            || (limspa > Orcaj3EcoMode.LIMIT_DEBUG_MAX)){
                        ecoCommon_value.add("Unknown");
                    }else{
                        ecoCommon_value.add(Integer.toString(limspa));
                    }
                    ecoCommon_List.add(ecoCommon_value);
                    // Switches the table to label-per-row layout, with no header labels given
                    // below.
                    Table.setLabelCol();
                    Table.showTitle("Eco Mode Parameter");
                    Table.showTableHeader(headerForm_Label , null);
                }
                // テーブル表示
                Table.showTable(ecoCommon_List);
                // Closes whichever table was printed in the CE branch.
                Table.showRet();
            }

        }catch(ETLException ec){
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }
        TraceTool.addMethodExitLog(this, func_name, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    /**
     * RAID Group単位のECOモード設定を表示する.
     * <br/>
     * (1)ECOモードがサポートされているか判定する。<br/>
     * (2)オプションとパラメータの妥当性を判定する。<br/>
     * (3)rg指定時は指定RAID Groupのみ、省略時は全RAID Groupの情報を表示する。<br/>
     * @throws ETLException
     */
    @Override
    protected void takeEcoModeRaid() throws ETLException{
        // Prints one row per RAID group from the 4113 ECO list, showing usage, mode, schedule,
        // control status and motor status. The rows are filtered to the rg values when given,
        // otherwise all groups are listed.
        final String func_name = "takeEcoModeRaid";
        TraceTool.addMethodEntranceLog(this, func_name, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);
        try{
            this.requiredEcoModeSupport();
            // Options are checked first, then rg is the only allowed key.
            this.pp.checkOption(Orcaj3EcoMode.v_raid_options);
            this.pp.checkParam(Orcaj3EcoMode.v_raid_keys);
            ArrayList rgTakeTargets = new ArrayList();

            //rgを指定、指定なければ全RGを対象とする
            int[] intRgs = this.pp.getValues(Orcaj3EcoMode.PRM_RG);
            // An empty rgTakeTargets means no filter; every later loop tests size() > 0 before
            // using contains().
            for(int i = 0 ; i < intRgs.length ; i++){
                rgTakeTargets.add(Integer.valueOf(intRgs[i]));
            }
            //DISKユーティリティ
            Orcaj3DISKUtility utility = new Orcaj3DISKUtility();

            //RGのECO情報を取得する
            Orcaj3CMD_4113 cmd_4113 = new Orcaj3CMD_4113(address);
            // Row order follows this ECO list, and its entries give mode (1), schedule (2), motor
            // status (3) and control status (4).
            ArrayList list_4113 = cmd_4113.getRluEcologyInfoList();

            //スケジュール情報取得
            ArrayList list_4115 = new Orcaj3CMD_4115(address).getScheduleInfoList();

            // 短縮ID->名前変換
            Orcaj3AliasTable aliasTbl = new Orcaj3AliasTable(
                    this.address,
                    Orcaj3AliasTable.MODE_RAID_GROUP
            );

            //ヘッダフォーマットの作成
            ArrayList ecoRaidHeaderForm = new ArrayList();
            ArrayList ecoRaidHeaderLabel = new ArrayList();
            // Ten header columns; both label sets below must stay at ten entries to match.
            ecoRaidHeaderForm.add("%-4s|");
            ecoRaidHeaderForm.add("%-10s|");
            ecoRaidHeaderForm.add("%-11s|");
            ecoRaidHeaderForm.add("%-4s|");
            ecoRaidHeaderForm.add("%-3s|");
            ecoRaidHeaderForm.add("%-10s|");
            ecoRaidHeaderForm.add("%-7s|");
            ecoRaidHeaderForm.add("%-19s|");
            ecoRaidHeaderForm.add("%-4s|");
            ecoRaidHeaderForm.add("%-10s|");
            // CSV/テーブル切替によるヘッダー情報を追加
            if(ParameterParser.isFormatCSV()){
                // CSV and table labels differ only in spacing: "ECO No"/"ECONo" and "Control
                // Status"/"ControlStatus".
                ecoRaidHeaderLabel.add("No");
                ecoRaidHeaderLabel.add("RAID Name");
                ecoRaidHeaderLabel.add("Usage");
                ecoRaidHeaderLabel.add("ECO Mode");
                ecoRaidHeaderLabel.add("ECO No");
                ecoRaidHeaderLabel.add("ECO Schedule");
                ecoRaidHeaderLabel.add("Control Status");
                ecoRaidHeaderLabel.add("Motor Status");
                ecoRaidHeaderLabel.add("TPP No");
                ecoRaidHeaderLabel.add("TPP Name");
            }else{
                ecoRaidHeaderLabel.add("No");
                ecoRaidHeaderLabel.add("RAID Name");
                ecoRaidHeaderLabel.add("Usage");
                ecoRaidHeaderLabel.add("ECO Mode");
                ecoRaidHeaderLabel.add("ECONo");
                ecoRaidHeaderLabel.add("ECO Schedule");
                ecoRaidHeaderLabel.add("ControlStatus");
                ecoRaidHeaderLabel.add("Motor Status");
                ecoRaidHeaderLabel.add("TPP No");
                ecoRaidHeaderLabel.add("TPP Name");

            }
            // items4Line holds the data-row format list, the label list, then one list per
            // displayed group.
            ArrayList items4Line = new ArrayList();
            ArrayList lineFormat = new ArrayList();
            ArrayList lineLabel = new ArrayList();
            // データ行のフォーマット
            lineFormat.add("%+4d");
            // Data format list; the first column uses %d because the group number is added as an
            // Integer.
            lineFormat.add("%-10s");
            lineFormat.add("%-11s");
            lineFormat.add("%-4s");
            lineFormat.add("%+3s");
            lineFormat.add("%-10s");
            lineFormat.add("%-7s");
            lineFormat.add("%-19s");
            lineFormat.add("%+4s");
            lineFormat.add("%-10s");
            // ラベル設定
            lineLabel.add("rg");
            // Row labels name the first seven columns; the last three are padded with "dummy".
            lineLabel.add("rg_name");
            lineLabel.add("usage");
            lineLabel.add("mode");
            lineLabel.add("schedule_no");
            lineLabel.add("schedule_name");
            lineLabel.add("control_status");
            lineLabel.add("dummy");
            lineLabel.add("dummy");
            lineLabel.add("dummy");
            // ヘッダー情報追加
            items4Line.add(lineFormat);
            // Both header lists go in first, ahead of any group row.
            items4Line.add(lineLabel);

            // key=RG番号 value=Disk情報リスト
            HashMap mapPlun2Disk = new HashMap();
            // SSDを含むRG番号
            HashSet hashSsdCanNotEco = new HashSet();

            //DE情報取得
            Orcaj3CMD_4013Interface cmd4013 = utility.getCMD4013(address);
            // Groups every disk by its group number and marks groups that contain an SSD. With a
            // filter, only disks of the named groups are kept.
            ArrayList de_InfoList = cmd4013.getDEInfoList();
            for(int i = 0 ; i < cmd4013.getDECount() ; i++){
                //DE単位のDisk情報リスト
                ArrayList de_PluLists = (ArrayList) ((ArrayList) de_InfoList.get(i)).get(cmd4013.getDePluInfoIndex());

                for(int j = 0 ; j < de_PluLists.size() ; j++){
                    ArrayList diskInfo = (ArrayList) de_PluLists.get(j);

                    Integer rlun = (Integer) diskInfo.get(cmd4013.getRlunIndex());
                    ArrayList c_de_plunList = (ArrayList) mapPlun2Disk.get(rlun);

                    int diskKind =  ((Integer) diskInfo.get(cmd4013.getDiskKindIndex())).intValue();
                    // The filtered and unfiltered branches do the same work; the filter only skips
                    // disks of groups that were not named.
                    if(rgTakeTargets.size() > 0){
                        if(rgTakeTargets.contains(rlun)){
                            if(c_de_plunList == null){
                                c_de_plunList = new ArrayList();
                                mapPlun2Disk.put(rlun , c_de_plunList);
                            }
                            c_de_plunList.add(diskInfo);
                            if(utility.isSsdDisk(diskKind)){
                                hashSsdCanNotEco.add(rlun);
                            }
                        }
                    }else{
                        if(c_de_plunList == null){
                            c_de_plunList = new ArrayList();
                            mapPlun2Disk.put(rlun , c_de_plunList);
                        }
                        c_de_plunList.add(diskInfo);
                        if(utility.isSsdDisk(diskKind)){
                            hashSsdCanNotEco.add(rlun);
                        }
                    }
                }
            }

            // key=RG番号 value=RG内のボリューム情報リスト
            HashMap mapRLU = new HashMap();
            // Collects the volume rows of each group (area entry 10, count in entry 9), applying
            // the same filter rule.
            Orcaj3CMD_402E cmd402E = new Orcaj3CMD_402E(this.address);
            ArrayList list_402E = cmd402E.getRLUAreaInfoList();
            int rluCount_402E = cmd402E.getRLUCount();
            for(int i = 0 ; i < rluCount_402E ; i ++){
                ArrayList item = (ArrayList) list_402E.get(i);
                Integer rg2 = (Integer) item.get(0);
                ArrayList luList = (ArrayList) item.get(10);
                ArrayList rluNumberList = (ArrayList) mapRLU.get(rg2);
                int luCount = ((Integer) item.get(9)).intValue();

                if(rgTakeTargets.size() > 0){
                    if(rgTakeTargets.contains(rg2)){
                        for(int j = 0 ; j < luCount ; j++){
                            if(rluNumberList == null){
                                rluNumberList = new ArrayList();
                                mapRLU.put(rg2 , rluNumberList);
                            }
                            rluNumberList.add(luList.get(j));
                        }
                    }
                }else{
                    for(int j = 0 ; j < luCount ; j++){
                        if(rluNumberList == null){
                            rluNumberList = new ArrayList();
                            mapRLU.put(rg2 , rluNumberList);
                        }
                        rluNumberList.add(luList.get(j));
                    }
                }
            }

            // Iterates the ECO list count, not the RLU count, so a group appears only if the 4113
            // query reports it.
            int rgCount = cmd_4113.getRluCount();

            for(int i = 0 ; i < rgCount ; i++){
                // ECOモード設定を表示しない場合1
                int ucPLUNFlag = 0;
                // 1行の情報
                ArrayList list = new ArrayList();
                ArrayList c_Rlu_InfoList = (ArrayList) list_4113.get(i);
                Integer rg1 = (Integer) c_Rlu_InfoList.get(0);
                //フィルター
                if(rgTakeTargets.size() > 0){
                    if(!rgTakeTargets.contains(rg1)){
                        // Named filter: groups not listed in rg are skipped before any column is
                        // built.
                        continue;
                    }
                }
                list.add(rg1);
                // The name column comes from the alias table built for RAID groups.
                list.add(aliasTbl.getAlias(rg1.intValue()));
                // 使用用途
                StringBuffer usageLabel = new StringBuffer();

                //TMP判定
                if(rg1.intValue() >= Orcaj3DeviceConfig.getMaxCountRlu()){
                    // Temporary groups show only "TMP", and their mode columns stay visible unless
                    // the group holds an SSD.
                    usageLabel.append(USAGE_TMP);
                }else{
                    //System判定
                    ArrayList c_De_Plu_List = (ArrayList) mapPlun2Disk.get(rg1);
                    // One system disk is enough: "System" is appended once, the loop stops, and
                    // the mode columns will be hidden.
                    if(c_De_Plu_List != null){
                        for(int j = 0 ; j < c_De_Plu_List.size() ; j ++){
                            int usage
                                = ((Integer) ((ArrayList) c_De_Plu_List.get(j)).get(cmd4013.getUsageIndex())).intValue();
                            if(utility.isSystemDisk(usage)){
                                usageLabel.append(USAGE_SYSTEM);
                                ucPLUNFlag = 1;
                                break;
                            }
                        }
                    }
                    //ボリュームの使用用途
                    ArrayList c_Lu_List = (ArrayList) mapRLU.get(rg1);
                    // Each distinct volume type appears once, in first-seen order. Types 1 and 5
                    // read "Open", 4 and 6 read "SDV", 7 reads "SDPV", and any other type,
                    // including SLU_TYPE_MLU and SLU_TYPE_MVV, reads "Unknown".
                    ArrayList usageList = new ArrayList();
                    String label = null;
                    if(c_Lu_List != null){
                        int listCount = c_Lu_List.size();
                        for(int j = 0 ; j < listCount ; j ++){
                            switch(((Integer) ((ArrayList) c_Lu_List.get(j)).get(2)).intValue()){
                                case SLU_TYPE_OLU:
                                case SLU_TYPE_TMP_OLU:
                                    label = USAGE_OPEN;
                                    break;
                                case SLU_TYPE_SDV:
                                case SLU_TYPE_TMP_SDV:
                                    label = USAGE_SDV;
                                    break;
                                case SLU_TYPE_SDPV:
                                    label = USAGE_SDPV;
                                    break;
                                default:
                                    label = "Unknown";
                                    break;
                            }
                            if(!usageList.contains(label)){
                                usageList.add(label);
                            }
                        }
                    }
                    // Adds a comma between "System" and the volume labels when both exist. For
                    // example, a system group holding Open and SDV volumes reads
                    // "System,Open,SDV".
                    if(usageLabel.length() != 0 && label != null){
                        usageLabel.append(",");
                    }
                    for(int j = 0 ; j < usageList.size() ; j ++){
                        usageLabel.append(usageList.get(j));
                        if(j != usageList.size() - 1){
                            usageLabel.append(",");
                        }
                    }
                    // No system disk and no volumes yields "-", and the mode columns are hidden
                    // for that group.
                    if(usageLabel.length() == 0){
                        usageLabel.append(USAGE_OTHER);
                        ucPLUNFlag = 1;
                    }
                }
                list.add(usageLabel.toString());

                // スケジュール番号
                int ecoScheduleNo = ((Integer) c_Rlu_InfoList.get(2)).intValue();
                // SSD groups hide their mode columns whatever their usage, matching the SSD
                // refusal in setEcoSchedule.
                if(hashSsdCanNotEco.contains(rg1)){
                    ucPLUNFlag = 1;
                }

                if(ucPLUNFlag == 0){
                    //ECOモード設定状態
                    Integer v_ec_AMODE = (Integer) c_Rlu_InfoList.get(1);
                    // Mode flag 1 or 0 prints ON or OFF; any other value prints Unknown.
                    if(Orcaj3EcoMode.ScheduleOnOffMap.containsKey(v_ec_AMODE)){
                        list.add(Orcaj3EcoMode.ScheduleOnOffMap.get(v_ec_AMODE));
                    }else{
                        list.add("Unknown");
                    }

                    //スケジュール番号
                    if((ecoScheduleNo != SOFT_CONTROL_SCHEDULE_NO)
                        && (ecoScheduleNo != 255)){
                        // Schedules 128 and 255 leave the number column blank. Stored 0..63 is
                        // printed as stored, and anything else prints Unknown.
                        if(!isScheduleNoValidity(ecoScheduleNo)){
                            list.add("Unknown");
                        }else{
                            list.add(Integer.toString(ecoScheduleNo));
                        }
                    }else{
                        list.add("");
                    }

                    //スケジュール名
                    if(ecoScheduleNo == SOFT_CONTROL_SCHEDULE_NO){
                        // 128 is named "External". An out-of-range value, including 255, gets a
                        // blank name. Otherwise the name is entry 0 of the schedule row at index
                        // ecoScheduleNo in the 4115 list, so that list is assumed to hold at least
                        // 64 rows.
                        list.add("External");
                    }else if(!isScheduleNoValidity(ecoScheduleNo)){
                        list.add("");
                    }else{
                        list.add(((ArrayList) list_4115.get(ecoScheduleNo)).get(0));
                    }
                }else{
                    // Hidden mode columns: mode shows "-", and the schedule number and name are
                    // blank.
                    list.add("-");
                    list.add("");
                    list.add("");
                }
                //制御状態
                if(ecoScheduleNo == SOFT_CONTROL_SCHEDULE_NO){
                    // Control status exists only for externally controlled groups: ECO entry 4 of
                    // 0 is OFF, 1 is ON, and anything else prints Unknown.
                    Integer intAMODE = (Integer) c_Rlu_InfoList.get(4);

                    if(intAMODE != null){
                        switch(intAMODE.intValue()){
                            case CONTROL_STATUS_OFF:
                                list.add("OFF");
                                break;
                            case CONTROL_STATUS_ON:
                                list.add("ON");
                                break;
                            default:
                                list.add("Unknown");
                                break;
                        }
                    }
                }else{
                    // Groups on any other schedule show "-" for control status.
                    list.add("-");
                }
                //SSDならMotor Statusは-
                if(hashSsdCanNotEco.contains(rg1)){
                    // SSD groups show "-" for motor status; other groups get text from
                    // Orcaj3StatusUtility for ECO entry 3.
                    list.add("-");
                }else{
                    Integer v_ec_MOTORSTATUS 
                            = (Integer) c_Rlu_InfoList.get(3);
                    list.add(Orcaj3StatusUtility.getDiskMotorStatusString(
                                    v_ec_MOTORSTATUS.intValue()
                    ));
                }

                //TPP No, TPP Name
                list.add("");
                // The TPP number and name columns are always blank here, filled in only to keep
                // each row at ten columns.
                list.add("");
                // The row is added only after every column was built; a filtered-out group never
                // reaches this line.
                items4Line.add(list);
            }

            if(ParameterParser.isFormatCSV()){
                // Both output formats pass the same arguments, naming the "TPP No" column and the
                // value 1003000 to toCompatibleRowTable before printing.
                StxUtility.toCompatibleRowTable(
                        ecoRaidHeaderForm,
                        ecoRaidHeaderLabel,
                        items4Line,
                        1003000,
                        "TPP No");
            }else{
                StxUtility.toCompatibleRowTable(
                        ecoRaidHeaderForm,
                        ecoRaidHeaderLabel,
                        items4Line,
                        1003000,
                        "TPP No");
            }

            // Row-label layout, then the title, header and all rows in one table.
            Table.setLabelRow();
            Table.showRet();
            Table.showTitle("Eco Mode Raid Group List");
            Table.showTableHeader(ecoRaidHeaderForm , ecoRaidHeaderLabel);
            Table.showTable(items4Line);
            Table.showRet();

        }catch(ETLException ec){
            // Specific codes pass through; anything else, such as a cast error on a device row,
            // becomes 9002.
            throw ec;
        }catch(Exception e){
            throw new ETLException(
                    9002,
                    new Object[]{
                            e,
                            func_name
                    }
            );
        }
        TraceTool.addMethodExitLog(this, func_name, null, 
                TraceTool.TRACE_LEVEL_FUNCTION);
    }

    // ==================================================
    // 妥当性確認
    // ==================================================
    /**
     * 測定時間の妥当性確認を行い、妥当な測定時間の場合 true 、不正な場合 false を返す.
     * @param watchTime 測定時間
     * @param debug debugオプション
     * @return 妥当な測定時間の場合 true 、不正な場合 false
     */
    private boolean isWatchTimeValidity(
        final int watchTime ,
        final String debug
    ){
        // A null debug means debug was not given: the value must then be one of the six
        // WatchTimeMap keys. Any non-null debug widens the check to 0..255.
        final String func_name = "isWatchTimeValidity";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{Integer.valueOf(watchTime), debug},
                TraceTool.TRACE_LEVEL_FUNCTION );
        boolean result = false;
        if(debug == null){
            if(Orcaj3EcoMode.WatchTimeMap.containsKey(
                    Integer.valueOf(watchTime)
            )){
                result = true;
            }
        }else{
            // In debug mode, 0 and 255 are both accepted, and 256 or -1 are rejected.
            if((watchTime < Orcaj3EcoMode.WATCH_TIME_DEBUG_MIN)
                    || (watchTime > Orcaj3EcoMode.WATCH_TIME_DEBUG_MAX)){
            }else{
                result = true;
            }
        }
        TraceTool.addMethodExitLog(this, func_name,
                new Object[]{Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return result;
    }

    /**
     * 中断回数の妥当性確認を行い、妥当な中断回数の場合 true 、不正な場合 false を返す.
     * @param limit 中断回数
     * @param debug debugオプション
     * @return 妥当な中断回数の場合 true 、不正な場合 false
     */
    private boolean isLimitValidity(
        final int limit ,
        final String debug
    ){
        // Non-debug limits are 1..5 and debug limits are 1..255, so 0 fails in both cases.
        final String func_name = "isLimitValidity(int, String)";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{Integer.valueOf(limit), debug},
                TraceTool.TRACE_LEVEL_FUNCTION );
        boolean result = false;
        if(debug == null){
            if((limit < Orcaj3EcoMode.LIMIT_MIN)
                    || limit > Orcaj3EcoMode.LIMIT_MAX){

            }else{
                result = true;
            }
        }else{
            if((limit < Orcaj3EcoMode.LIMIT_DEBUG_MIN)
                    || (limit > Orcaj3EcoMode.LIMIT_DEBUG_MAX)){
            }else{
                result = true;
            }
        }
        TraceTool.addMethodExitLog(this, func_name,
                new Object[]{Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return result;
    }

    /**
     * debugオプションの妥当性確認を行い、妥当なdebugの場合 true 、不正な場合 false を返す.
     * @param debug debugオプション
     * @return 妥当なdebugの場合 true 、不正な場合 false
     */
    private boolean isDebugValidity(
        final String debug
    ){
        // debug must not be null, because equals is called on it. Callers reach this only after
        // existName confirmed the key, and only the exact lower-case "on" passes.
        final String func_name = "isDebugValidity(String)";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{debug},
                TraceTool.TRACE_LEVEL_FUNCTION );
        boolean result = false;
        if(debug.equals(Orcaj3EcoMode.DEBUG_FLAG)){
            result = true;
        }
        TraceTool.addMethodExitLog(this, func_name, 
                new Object[]{Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return result;
    }

    /**
     * modeオプションの妥当性確認を行い、妥当ならtrueを不正ならfalseを返す.
     * @param mode modeオプション
     * @return 妥当ならtrue、不正ならfalse
     */
    private boolean isModeValidity(
        final String mode
    ){
        // The constants sit on the left of equals, so a null mode returns false instead of
        // throwing.
        boolean result = false;
        if(Orcaj3EcoMode.VALUE_MODE_ON.equals(mode)
                || Orcaj3EcoMode.VALUE_MODE_OFF.equals(mode)){
            result = true;
        }
        return result;
    }

    /**
     * スケジュール番号の妥当性確認を行い、妥当なスケジュール番号の場合 true 、不正な場合 false を返す.
     * @param scheduleNo スケジュール番号
     * @return 妥当なスケジュール番号の場合 true 、不正な場合 false
     */
    private boolean isScheduleNoValidity(
        final int scheduleNo
    ){
        // Accepts stored schedule numbers 0..63 and the external-control value 128. For example,
        // 64, 127 and 255 all return false.
        final String func_name = "isScheduleNoValidity";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{Integer.valueOf(scheduleNo)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        boolean result = false;
        if((scheduleNo >= Orcaj3EcoMode.MIN_SCHEDULE_NO)
                && (scheduleNo <= Orcaj3EcoMode.MAX_SCHEDULE_NO)){
            result = true;
        }else if(scheduleNo == Orcaj3EcoMode.SOFT_CONTROL_SCHEDULE_NO){
            result = true;
        }
        TraceTool.addMethodExitLog(this, func_name, 
                new Object[]{Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return result;
    }

    /**
     * eco modeの妥当性確認を行う.
     * <br/>
     * 妥当なeco modeの場合 true 、不正な場合 false を返す.
     * @param ecoMode eco mode
     * @return 妥当なeco modeの場合 true 、不正な場合 false
     */
    private boolean isEcoModeValidity(
        final String ecoMode
    ){
        // The key check is case-sensitive and fails for null, so only "on" and "off" are accepted.
        final String func_name = "isEcoModeValidity";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{ecoMode},
                TraceTool.TRACE_LEVEL_FUNCTION );
        boolean result = false;
        if (Orcaj3EcoMode.EcoModeParamMap.containsKey(ecoMode)){
            result = true;
        }
        TraceTool.addMethodExitLog(this, func_name, 
                new Object[]{Boolean.valueOf(result)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return result;
    }

    /**
     * eco mode指定値からFlag値を返す.
     * @param ecoMode eco mode
     * @throws Exception 
     * @return Flag値
     */
    private int getEcoModeFlag(
        final String ecoMode
    ) throws Exception{
        final String func_name = "getEcoModeFlag";
        TraceTool.addMethodEntranceLog(this, func_name,
                new Object[]{ecoMode},
                TraceTool.TRACE_LEVEL_FUNCTION );
        // eco modeが不正な場合の値
        int modeFlag = 255;
        // Falls back to 255 when the value is not accepted. Callers validate first, so in practice
        // the result is 1 or 0, and the lower-casing leaves those already lower-case keys
        // unchanged.
        if(this.isEcoModeValidity(ecoMode)){
            String lowerEcoMode = ecoMode.toLowerCase();
            modeFlag = ((Integer) Orcaj3EcoMode.EcoModeParamMap.get(
                        lowerEcoMode
            )).intValue();
        }
        TraceTool.addMethodExitLog(this, func_name, 
                new Object[]{Integer.valueOf(modeFlag)},
                TraceTool.TRACE_LEVEL_FUNCTION );
        return modeFlag;
    }

    // ==================================================
    // 権限・サポートチェック
    // ==================================================

    /**
     * Ecoモードをサポートしているかチェックする.
     * @throws ETLException
     */
    private void requiredEcoModeSupport() throws ETLException{
        // Queries the device on every call. Each subcommand calls this first, so a device without
        // ECO support fails with 4017 before any option is checked.
        final Orcaj3CMD_400A cmd400A = new Orcaj3CMD_400A(this.address);
        if(!cmd400A.isSoftEcoMode()){
            // Ecoモード未サポート
            throw new ETLException(
                    4017,
                    new Object[]{this.address.getHostAddress()}
            );
        }
    }

    /**
     * CE以上の権限を持っているかチェックする.
     * @throws ETLException
     */
    private void requiredCeOver() throws ETLException{
        // CE-or-higher rights are required for watch_time and limit, and their absence raises
        // 2006.
        if(!Orcaj3Certification.getInstance().isCeOver()){
            throw new ETLException(2006, null);
        }
    }

    /**
     * エンジニア操作の権限を持っているかチェックする.
     * @throws ETLException
     */
    private void requiredEngOpe() throws ETLException{
        // Engineer rights are required for debug, and their absence raises 2007.
        if(!Orcaj3Certification.getInstance().isEngOpe()){
            throw new ETLException(2007, null);
        }
    }

    /**
     * Empty here: the subcommands call Orcaj3CMD_000C.checkConfigurationChange with the address
     * directly.
     */
    @Override
    protected void checkConfigurationChange() throws ETLException{
    }

    /**
     * Always returns 0; progress is awaited through Orcaj3CMD_004F.checkProgress in the
     * subcommands instead.
     */
    @Override
    protected int checkProgress(
        final int pattern_no
    ) throws ETLException{
        return 0;
    }

    /**
     * Always returns 0; locking goes through Orcaj3Lock.commandLock in the subcommands.
     */
    @Override
    protected int commandLock() throws ETLException{
        return 0;
    }

    /**
     * Does nothing; each subcommand releases its own lock through Orcaj3Lock.commandUnLock.
     */
    @Override
    protected void commandUnLock(
        final int allocated_code
    ) throws ETLException{
    }

    /**
     * Always returns null; this class never builds or sends the 8118 command.
     */
    @Override
    protected CMCommand executeCMD8118(
        final CMD_8118Demander cmd_8118_demander
    ) throws ETLException{
        return null;
    }

    /**
     * {@link CMD_8118Demander CMD_8118Demander}オブジェクトを返す.
     * @param list 4119情報リスト
     * @return 常にnull
     */
    @Override 
    protected CMD_8118Demander get8118Demander(
        final CMD_4119.TpPoolEcoList list
    ){
        return null;
    }

    /**
     * スケジューリングされたECO情報の一覧を返す.
     * @return 常にnull
     * @throws ETLException
     */
    @Override
    protected OrcaeCMD_4115_Base.EcoModeScheduleList getEcoModeScheduleList() throws ETLException{
        return null;
    }

    /**
     * Always returns null; TP pool ECO rows are not produced by this class.
     */
    @Override
    protected AbstractEcoMode.TpPoolEcoDispInfo getTpPoolEcoDispInfo(
        final CMD_41B1.TpPoolList.PoolInfo info4b5b_infoList,
        final CMD_4119.TpPoolEcoList.TpPoolEcoInfo info4119_infoList,
        final OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo eco_info
    ){
        return null;
    }

    /**
     * TP poolのECO情報を返す.
     * @return 常にnull
     * @throws ETLException
     */
    @Override
    protected CMD_4119.TpPoolEcoList getTpPoolEcoList() throws ETLException{
        return null;
    }

    /**
     * SSDディスクからなるRAID Groupを所属要素として登録しているTP PoolのNoリストを返す.
     * @return 常にnull
     * @throws ETLException
     */
    @Override
    protected HashSet getRAIDGroupConsistingSSDRegisteredTpPoolSet() throws ETLException{
        return null;
    }

    /**
     * シンプロビジョニングモードを取得する.
     * @return 常にnull
     * @throws ETLException
     */
    @Override
    protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException{
        return null;
    }

    /**
     * TP poolのPoolリストを返す.
     * @return 常にnull
     * @throws ETLException
     */
    @Override
    protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException{
        return null;
    }
    
    /**
     * TP poolのECO Modeをサポートしているかチェックする。
     * @return 常にfalse
     * @throws ETLException
     */
    @Override
    protected boolean isSupportThinProvisioningEcoMode() throws ETLException{
        return false;
    }

    /**
     * スケジューリング用の8118コマンドオブジェクトを破棄する.
     */
    @Override
    protected void releaseSetEcoModeTpPoolCmdObj(){
    }
}
