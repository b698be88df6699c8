/*
 * Carries out eco-mode commands against one storage device: starting and stopping eco mode,
 * setting and resetting per-RAID-group schedules, spinning RAID-group or pool disks up or down,
 * and printing the current settings. Each of the seven command handlers first asks command 400A
 * whether the device supports soft eco mode. It then validates options and parameters through the
 * shared ParameterParser and checks certification for privileged parameters. Write handlers other
 * than diskControl hold a device command lock, run the configuration-change check, issue the
 * setting command, wait on command 004F, and release the lock in finally. The remaining overrides
 * give AbstractEcoMode device-specific command objects, several of them cached in fields between
 * calls.
 */
package com.belnonex.storagesystem.func.orcae;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.orcae.OrcaeCertification;
import com.belnonex.storagesystem.common.orcae.OrcaeLock;
import com.belnonex.storagesystem.func.AbstractEcoMode;
import com.belnonex.storagesystem.func.CMCommand;
import com.belnonex.storagesystem.func.CMD_01C1;
import com.belnonex.storagesystem.func.CMD_4119;
import com.belnonex.storagesystem.func.CMD_41B0;
import com.belnonex.storagesystem.func.CMD_41B1;
import com.belnonex.storagesystem.func.CMD_8118Demander;
import com.belnonex.storagesystem.func.OrcaeCMD_4115_Base;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_000F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_004F;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0110;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_0111;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_01C1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_400A;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4013;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402C;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402D;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_402E;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4113;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4115;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_4119;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B0;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_41B1;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8112;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8116;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8118;
import com.belnonex.storagesystem.func.orcae.command.OrcaeCMD_8118Demander;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.StxUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeAliasTable;
import com.belnonex.storagesystem.util.orcae.OrcaeDISKUtility;
import com.belnonex.storagesystem.util.orcae.OrcaeDeviceConfig;
import com.belnonex.storagesystem.util.orcae.OrcaeStatusUtility;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds two pieces of per-instance state: the parser and the device address, both fixed by the
 * constructor. It also keeps lazily created command objects that the overrides near the end of the
 * class fill and reuse.
 */
public class OrcaeEcoMode extends AbstractEcoMode {
	/**
	 * Parser holding the command line; every handler reads its options and named parameters from
	 * here.
	 */
	private ParameterParser pp;

	/**
	 * Device address resolved once in the constructor; every command object, lock and unlock call
	 * in this class is keyed by it.
	 */
	private InetAddress address;

	/**
	 * Name of the watch_time parameter; startEcoMode and stopEcoMode gate it behind CE-or-higher
	 * certification.
	 */
	private static final String PRM_WATCH_TIME = "watch_time";

	private static final String PRM_LIMIT = "limit";

	private static final String PRM_DEBUG = "debug";

	private static final String PRM_MODE = "mode";

	// -startのオプション指定
	private static final String[] s_start_options = { 
		"-A",
		"-s",
		"-p",
		"-V",
		"-o"
		};

	// -stopのオプション指定
	private static final String[] s_stop_options = { 
		"-A",
		"-s",
		"-p",
		"-V",
		"-o"
		};

	// -modeのオプション指定
	private static final String[] s_mode_options = { 
		"-A",
		"-s",
		"-p",
		"-V",
		"-o"
		};
	
	//	-reset_mode 指定
	private static final String[] d_options = { 
		"-A",
		"-d",
		"-p",
		"-V",
		"-o"
		};

	// -disk のオプション指定
	private static final String[] s_disk_options = {
		"-A",
		"-s",
		"-p",
		"-V",
		"-o"
		};

	// -getのオプション指定
	private static final String[] v_options = { 
		"-A",
		"-v",
		"-f",
		"-V",
		"-o"
		};
	
	// -raid_detailのオプション指定
	private static final String[] v_raid_options = { 
		"-A",
		"-v",
		"-f",
		"-p",
		"-V",
		"-o"
		};

	// -startのパラメータ指定
	private static final String[] s_start_keys = { 
		PRM_WATCH_TIME,// watch_time
		PRM_LIMIT,// limit
		PRM_DEBUG,// debug
		PRM_MODE, // mode
		};

	// -stopのパラメータ指定
	private static final String[] s_stop_keys = { 
		PRM_WATCH_TIME,// watch_time
		PRM_LIMIT,// limit
		PRM_DEBUG,// debug 
		PRM_MODE // mode
		};
	
	/**
	 * Name of the RAID-group parameter, which accepts a list of group numbers read with getValues.
	 */
	private static final String PRM_RG = "rg";

	/**
	 * Name of the pool parameter, accepted only by diskControl as the alternative to rg.
	 */
	private static final String PRM_POOL = "pool";
	
	// -raid_detailのパラメータ指定
	private static final String[] v_raid_keys = { 
		PRM_RG // rg
		};

	// -diskのパラメータ指定
	private static final String[] s_disk_keys = { 
		"disk", // disk
		PRM_RG, // rg
		"mode", // mode
		"time", // time
		PRM_POOL // pool
		};
	
	/**
	 * diskControl hands this pair to checkEitherSpecified, so the caller must name rg or pool.
	 */
	private static final String[] s_disk_either_params = { PRM_RG, PRM_POOL };
	
	/**
	 * diskControl hands this pair to checkNeitherSpecified, right after the either-check.
	 */
	private static final String[] s_disk_neither_params = { PRM_RG, PRM_POOL };
	
	// limitの値（最小～最大）
	private static final int LIMIT_MIN = 1;

	/**
	 * Without debug, isLimitValidity accepts limit only from 1 to 5 inclusive.
	 */
	private static final int LIMIT_MAX = 5;

	// watch_timeの値
	private static final int VALUE_WATCH_TIME_10_MIN = 10;

	/**
	 * The six VALUE_WATCH_TIME constants are the only watch_time values accepted without debug: 10
	 * through 60 in steps of 10, held in WatchTimeMap.
	 */
	private static final int VALUE_WATCH_TIME_20_MIN = 20;

	private static final int VALUE_WATCH_TIME_30_MIN = 30;

	private static final int VALUE_WATCH_TIME_40_MIN = 40;

	private static final int VALUE_WATCH_TIME_50_MIN = 50;

	private static final int VALUE_WATCH_TIME_60_MIN = 60;

	// ファームウェアでのwatch_time, limitのデバック用値
	private static final int WATCH_TIME_DEBUG_MIN = 0;

	/**
	 * With debug on, any watch_time from 0 to 255 passes; takeEcoModeCommon also prints "Unknown"
	 * for a device value outside this range.
	 */
	private static final int WATCH_TIME_DEBUG_MAX = 255;

	private static final int LIMIT_DEBUG_MIN = 1;

	/**
	 * With debug on, any limit from 1 to 255 passes; takeEcoModeCommon prints "Unknown" for a
	 * device value outside this range.
	 */
	private static final int LIMIT_DEBUG_MAX = 255;

	// debugフラグの値
	private static final String DEBUG_FLAG = "on";

	// 上記watch_timeの値とMap
	private static final HashMap WatchTimeMap = new HashMap();
	
	/**
	 * isModeValidity accepts only the exact strings "on" and "off" for the mode parameter of start
	 * and stop.
	 */
	private static final String VALUE_MODE_ON = "on";
	
	/**
	 * Lower-case only; "OFF" fails isModeValidity with error 1027.
	 */
	private static final String VALUE_MODE_OFF = "off";
	
	/**
	 * User-facing schedule number, entered 1-based and stored 0-based by setEcoSchedule.
	 */
	private static final String PRM_SCHEDULE_NO = "schedule_no";
	
	/**
	 * Required by both setEcoSchedule and resetEcoSchedule; its value must be a key of
	 * EcoModeParamMap.
	 */
	private static final String PRM_ECO_MODE = "eco_mode";
	
	/**
	 * Parameter names accepted by setEcoSchedule's checkParam call.
	 */
	private static final String[] s_mode_keys = { 
		PRM_SCHEDULE_NO,
		PRM_RG, 
		PRM_ECO_MODE
		};
	
	//-reset_modeと-modeのパラメータは一緒
	private static final String[] d_keys = { 
		PRM_SCHEDULE_NO,
		PRM_RG, 
		PRM_ECO_MODE
		};
	
	// スケジュール設定の時の値の範囲
	private static final int MIN_SCHEDULE_NO = 0;
	
	/**
	 * Stored schedule numbers 0 to 63 are normal schedules, which users enter as 1 to 64.
	 */
	private static final int MAX_SCHEDULE_NO = 63;
	
	/**
	 * Stored schedule value for external (software) control. Users set it by entering 128 as-is.
	 * resetEcoSchedule and diskControl require it, and takeEcoModeRaid shows it as "External" with
	 * a control status column.
	 */
	private static final int SOFT_CONTROL_SCHEDULE_NO = 128;
	
	// 設定するエコ運用モードの値
	private static final String VALUE_ECO_MODE_ON = "on";
	
	/**
	 * With VALUE_ECO_MODE_ON, forms the only two keys of EcoModeParamMap.
	 */
	private static final String VALUE_ECO_MODE_OFF = "off";
	
	/**
	 * Maps eco_mode text to the flag written into each 8112 entry: "on" to 1 and "off" to 0;
	 * lookups are case-sensitive.
	 */
	private static final HashMap EcoModeParamMap = new HashMap();
	
	/**
	 * Control status 1 prints "ON" in the RAID list; only read for groups on schedule 128.
	 */
	private static final int CONTROL_STATUS_ON = 0x01;

	/**
	 * Control status 0 prints "OFF" in the RAID list.
	 */
	private static final int CONTROL_STATUS_OFF = 0x00;

	/** 動作の値（on） */
	private static final String DISK_ON = "on";

	/** 動作の値（off） */
	private static final String DISK_OFF = "off";

	/** 実行モードパラメーターの値（同期） */
	private static final String MODE_SYNC = "sync";

	/** 実行モードパラメーターの値（非同期） */
	private static final String MODE_ASYNC = "async";

	/** タイムアウトのデフォルト値（秒） */
	private static final int DEFAULT_TIMEOUT = 600;

	/** 最小のタイムアウト値（秒） */
	private static final int TIMEOUT_MIN = 1;

	/** 最大のタイムアウト値（秒） */
	private static final int TIMEOUT_MAX = 24 * 60 * 60;

	/** LUモードの値（RLU） */
	private static final int LU_MODE_RLU = 0x0001;
	
	/** LUモードの値（プール） */
	private static final int LU_MODE_POOL	= 0x0004;

	/** 操作値（ディスクストップ） */
	private static final int OPERATION_MOTOR_OFF = 0x0001;

	/** 操作値（ディスクスタート） */
	private static final int OPERATION_MOTOR_ON = 0x0002;

	/** ディスクの回転状態（OFF） */
	private static final int MOTOR_STATUS_OFF = 0x0002;

	/** ディスクの回転状態（ON） */
	private static final int MOTOR_STATUS_ON = 0x0000;

	/** 秒からミリ秒に変換するための倍率 */
	private static final int SECONDS_TO_MILLISECONDS = 1000;
	
	/**
	 * Mode value sent by startEcoMode and reported by command 0111 while eco mode runs.
	 * stopEcoMode sends LU_MODE_RLU instead, and diskControl refuses to act unless 0111 reports
	 * this value.
	 */
	private static final int ECOMODE_ON = 0x00EC;
	
	// RLUのUsage
	private static final String USAGE_OPEN = "Open";

	/**
	 * Usage label for LU types SLU_TYPE_MLU; such groups hide their eco-mode columns in the RAID
	 * list.
	 */
	private static final String USAGE_MLU = "Mainframe";

	/**
	 * Usage label for SLU_TYPE_MVV; also hides the eco-mode columns.
	 */
	private static final String USAGE_MVV = "MVV";

	/**
	 * Usage label shared by SLU_TYPE_SDV and SLU_TYPE_TMP_SDV.
	 */
	private static final String USAGE_SDV = "SDV";
	
	/**
	 * Declared label; takeEcoModeRaid appends the literal "TMP" for groups numbered at or above
	 * the device RLU maximum.
	 */
	private static final String USAGE_TMP = "TMP";
	
	/**
	 * Appended when any disk of the group has flag bit 0x0004 or is reported as a system disk.
	 */
	private static final String USAGE_SYSTEM = "System";
	
	/**
	 * Declared label; takeEcoModeRaid appends the literal "-" when no usage applies.
	 */
	private static final String USAGE_OTHER = "-";
	
	/**
	 * Usage label for LU type SLU_TYPE_SDPV.
	 */
	private static final String USAGE_SDPV = "SDPV";
	
	/**
	 * Usage label for a group whose 41B0 summary gives a pool number other than 65535.
	 */
	private static final String USAGE_POOL = "TPP";
	
	/**
	 * Added after TPP when the group's pool reports a nonzero LU count.
	 */
	private static final String USAGE_TPPC = "TPV";
	
	/**
	 * Usage label for groups whose area record has flag bit 0x0008; checked before pool, system
	 * and LU usage.
	 */
	private static final String USAGE_RDB = "RDB";
	
	// SLUのtype
	private static final int SLU_TYPE_OLU = 0x0001;

	/**
	 * LU type codes read from index 2 of each LU entry in a 402E area record and turned into usage
	 * labels by takeEcoModeRaid.
	 */
	private static final int SLU_TYPE_MLU = 0x0002;

	/**
	 * Type 3 maps to MVV.
	 */
	private static final int SLU_TYPE_MVV = 0x0003;

	/**
	 * Type 4 maps to SDV, as does SLU_TYPE_TMP_SDV.
	 */
	private static final int SLU_TYPE_SDV = 0x0004;
	
	/**
	 * Type 5 maps to Open, the same label as SLU_TYPE_OLU.
	 */
	private static final int SLU_TYPE_TMP_OLU = 0x0005;

	/**
	 * Type 6 maps to SDV.
	 */
	private static final int SLU_TYPE_TMP_SDV = 0x0006;
	
	/**
	 * Type 7 maps to SDPV; any other type prints "Unknown".
	 */
	private static final int SLU_TYPE_SDPV = 0x0007;
	
	/**
	 * Maps the per-group ecology mode from 4113 index 1 to its label: 1 to "ON" and 0 to "OFF";
	 * other values print "Unknown".
	 */
	private static final HashMap ScheduleOnOffMap = new HashMap();
	
	static {
		// WatchTimeのMapを作成
		WatchTimeMap.put(VALUE_WATCH_TIME_10_MIN, VALUE_WATCH_TIME_10_MIN);

		// Keys and values are equal; isWatchTimeValidity only asks containsKey, with the int
		// autoboxed to Integer.
		WatchTimeMap.put(VALUE_WATCH_TIME_20_MIN, VALUE_WATCH_TIME_20_MIN);

		WatchTimeMap.put(VALUE_WATCH_TIME_30_MIN, VALUE_WATCH_TIME_30_MIN);

		WatchTimeMap.put(VALUE_WATCH_TIME_40_MIN, VALUE_WATCH_TIME_40_MIN);

		WatchTimeMap.put(VALUE_WATCH_TIME_50_MIN, VALUE_WATCH_TIME_50_MIN);

		WatchTimeMap.put(VALUE_WATCH_TIME_60_MIN, VALUE_WATCH_TIME_60_MIN);
		
		// Boxed values are unboxed by getEcoModeFlag into the mode flag of each schedule entry.
		EcoModeParamMap.put(VALUE_ECO_MODE_ON, new Integer(0x01));
		
		EcoModeParamMap.put(VALUE_ECO_MODE_OFF, new Integer(0x00));
		
		// Keys are Integers so the boxed 4113 value can be looked up directly.
		ScheduleOnOffMap.put(new Integer(1), "ON");
		
		ScheduleOnOffMap.put(new Integer(0), "OFF");
	}
	
	/**
	 * Labels for the device-wide mode from command 0111; protected so other code in the package
	 * and subclasses can read it.
	 */
	protected static final HashMap ModeLabelMap = new HashMap();
	
	static {
		// Eco mode running shows as ON.
		ModeLabelMap.put(new Integer(ECOMODE_ON), "ON");

		// The value stopEcoMode sends shows as OFF; any other mode prints "Unknown".
		ModeLabelMap.put(new Integer(LU_MODE_RLU), "OFF");
	}

	/**
	 * Cached 400A answer used by isSupportThinProvisioningEcoMode; never cleared in this class.
	 */
	private OrcaeCMD_400A cmd400A = null;
	/**
	 * Cached by getThinProvisioningModeData and reused on later calls.
	 */
	private OrcaeCMD_01C1 cmd01C1 = null;
	/**
	 * Cached by getTpPoolList; releaseSetEcoModeTpPoolCmdObj sets it back to null.
	 */
	private OrcaeCMD_41B1 cmd41B1 = null;
	/**
	 * Cached by getRAIDGroupConsistingSSDRegisteredTpPoolSet; cleared by
	 * releaseSetEcoModeTpPoolCmdObj.
	 */
	private OrcaeCMD_41B0 cmd41B0 = null;
	/**
	 * Cached by getRAIDGroupConsistingSSDRegisteredTpPoolSet. resetEcoSchedule and takeEcoModeRaid
	 * declare locals of the same name and do not touch this field.
	 */
	private OrcaeCMD_4013 cmd4013 = null;
	/**
	 * Reused by getTpPoolEcoList() and replaced whenever getTpPoolEcoList(false) runs, so the next
	 * cached read sees the newest status.
	 */
	private OrcaeCMD_4119 cmd4119 = null;
	/**
	 * Cached by getEcoModeScheduleList; takeEcoModeRaid uses its own local 4115 instead.
	 */
	private OrcaeCMD_4115 cmd4115 = null;

	/**
	 * Passes the parser to the base class, keeps it, and resolves the device address once, so
	 * every later command targets the same device.
	 */
	public OrcaeEcoMode(ParameterParser pp) throws ETLException {
		super(pp);

		// methodName
		String methodName = "OrcaeEcoMode";

		// パラメータ保存、チェック
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);

		// Stored before the address lookup because getAddress is called through this field.
		this.pp = pp;

		// Any failure while resolving the address, checked or not, becomes ETLException 9002 with
		// the exception and method name.
		try {
			address = this.pp.getAddress();
		} catch (Exception e1) {
			// Construction stops here, so no instance exists without an address.
			throw new ETLException(9002,
					new Object[] { e1, methodName });
		}

		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

	}

	/**
	 * Turns eco mode on, or updates watch_time and limit while it runs. It validates mode, debug,
	 * watch_time and limit, then takes the device lock. It sends 0110 with ECOMODE_ON and any
	 * value not given read back from 0110's companion read command 0111, then waits on 004F.
	 */
	@Override
	protected void startEcoMode() throws ETLException {
		// methodName
		final String methodName = "startEcoMode";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		// ロックID
		int commandLock_Id = -1;

		// The soft eco mode check runs before option checks, so an unsupported device reports 4017
		// even when the command line is also wrong.
		try {
			// A new 400A is issued here on every call rather than using the cached field.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			// 4017 carries the device's host address as text.
			if (!isStubModel) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			
			// オプションチェック
			pp.checkOption(s_start_options);
			
			// パラメータチェック
			if (!pp.existName(PRM_MODE)) {
				// mode is mandatory; the error names the parameter as the user typed it.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}
			// checkParam runs after the presence check, so a missing mode is reported as 1026
			// rather than through checkParam.
			pp.checkParam(s_start_keys);
			
			// mode
			String mode = pp.getStringValue(PRM_MODE);
			// Only "on" or "off" pass; the value itself is not used further in this method.
			if (!isModeValidity(mode)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_MODE),
								mode });
			}
			// debug is read first because isWatchTimeValidity and isLimitValidity widen their
			// ranges when it is non-null.
			String debug = null;
			// Using debug needs maintenance/operation certification (isEngOpe); without it the
			// call fails with 2007 before the value is inspected.
			if (pp.existName(PRM_DEBUG)) {
				// 必要な認証を取得しているか保守/ 運用の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isEngOpe();
	            if ( certified == false ) {
	                // Certification fails before any value check, so an uncertified user gets 2007
	                // even for an invalid debug value.
	                throw new ETLException(2007, null);
	            }
				// 値の取得、確認
				debug = pp.getStringValue(PRM_DEBUG);
				// Only the exact string "on" is accepted.
				if (!isDebugValidity(debug)) {
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_DEBUG), debug });
				}
			}

			// watch_time
			int watch_time = -1;

			// Giving watch_time needs CE-or-higher certification, else 2006. Example:
			// watch_time=15 fails with 1027 without debug, but passes with debug=on because 15
			// lies in 0 to 255.
			if (pp.existName(PRM_WATCH_TIME)) {
				// 必要な認証を取得しているかCE以上の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isCeOver();
	            // Certification is checked before the value is read, so an uncertified caller
	            // never reaches the range check.
	            if ( certified == false ) {
	                throw new ETLException(2006, null);
	            }
				// 設定値取得
				watch_time = pp.getValue(PRM_WATCH_TIME);

				// チェック
				if (!isWatchTimeValidity(watch_time, debug)) {
					// The error shows the user's parameter spelling and the parsed number.
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_WATCH_TIME),
									new Integer(watch_time) });
				}
			}

			// limit
			int limit = -1;

			// Same certification rule as watch_time. Example: limit=8 fails without debug, since
			// the range is 1 to 5, and passes with debug=on.
			if (pp.existName(PRM_LIMIT)) {
				// 必要な認証を取得しているかCE以上の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isCeOver();
	            // A second isCeOver call is made even when watch_time already passed it.
	            if ( certified == false ) {
	                throw new ETLException(2006, null);
	            }
				// 値取得
				limit = pp.getValue(PRM_LIMIT);

				// チェック
				if (!isLimitValidity(limit, debug)) {
					// Reports the original parameter spelling and the rejected number.
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_LIMIT),
									new Integer(limit) });
				}
			}
			
			// ロックを取得
			commandLock_Id = OrcaeLock.commandLock(this.address);

			// debug alone, with neither watch_time nor limit, is rejected with 1016. This check
			// runs after the lock is taken, so the finally block releases it.
			if (!pp.existName(PRM_WATCH_TIME) && 
					!pp.existName(PRM_LIMIT) && 
					pp.existName(PRM_DEBUG)) {
				throw new ETLException(1016,
						new Object[] { pp.getOriginalParameter(PRM_DEBUG) });
			}

			// Issuing 0111 reads the device's current mode, watch time and limit in one command.
			OrcaeCMD_0111 cmd0111 = new OrcaeCMD_0111(address);
			// Compared with ECOMODE_ON below to detect a start with nothing to change.
			int currentMode = cmd0111.getMode();

			// チェック
			if (!pp.existName(PRM_WATCH_TIME) && !pp.existName(PRM_LIMIT)
					&& currentMode == ECOMODE_ON) {
				// Starting with no watch_time and no limit while eco mode already runs fails with
				// 4022. When either value is given, 0110 is re-sent even if eco mode is on, which
				// applies the new values.
				throw new ETLException(4022,
						new Object[] { address.getHostAddress() });
			}

			// 指定なしの値を取得
			if (!pp.existName(PRM_WATCH_TIME)) {
				// 設定されていない場合は、現在の値にする
				watch_time = cmd0111.getWatchTime();
			}
			// Unspecified values stay -1 until replaced here, so the 0110 command never receives
			// -1.
			if (!pp.existName(PRM_LIMIT)) {
				// 設定されていない場合は、現在の値にする
				limit = cmd0111.getLimit();
			}

			// コンフィグレーションチェック
			OrcaeCMD_000F.checkConfigurationChange(address);

			// モード設定CMD
			new OrcaeCMD_0110(address, ECOMODE_ON, watch_time, limit);

			// 進捗チェック
			OrcaeCMD_004F.checkProgress(address,
					272);
			
			// ロックを解除
			OrcaeLock.commandUnLock(address, commandLock_Id);
			// -1 is the marker that no lock is held.
			commandLock_Id = -1;

		} catch (ETLException ee) {
			// Rethrown as is; the finally block below still releases any held lock.
			throw ee;
		} catch (Exception e) {
			// Any other exception, including unchecked ones from the command classes, becomes
			// 9002.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} finally {
			// ロック解除
			if (commandLock_Id != -1) {
				// Runs only on failure paths after the lock was taken, because success sets the id
				// back to -1.
				OrcaeLock.commandUnLock(address, commandLock_Id);
			}
		}
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Turns eco mode off by sending 0110 with LU_MODE_RLU. It applies the same option,
	 * certification and range checks as startEcoMode for mode, debug, watch_time and limit. The
	 * values actually sent are the device's current watch time and limit read from 0111.
	 */
	@Override
	protected void stopEcoMode() throws ETLException {
		// methodName
		final String methodName = "stopEcoMode";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		// ロックID
		int commandLock_Id = -1;
		
		// Structured like startEcoMode: validation, lock, device read, 000F, 0110, 004F, unlock.
		try {
			// 4017 is raised before any parameter is examined.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			if (!isStubModel) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			
			// オプションチェック
			pp.checkOption(s_stop_options);
			
			// パラメータチェック
			if (!pp.existName(PRM_MODE)) {
				// mode must be present, as in startEcoMode.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}
			// Accepts the same keys as start.
			pp.checkParam(s_stop_keys);
			
			// mode
			String mode = pp.getStringValue(PRM_MODE);
			// Only "on" or "off".
			if (!isModeValidity(mode)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_MODE),
								mode });
			}
			
			String debug = null;
			// debug needs isEngOpe certification, else 2007.
			if (pp.existName(PRM_DEBUG)) {
				// 必要な認証を取得しているか保守/運用の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isEngOpe();
	            if ( certified == false ) {
	                throw new ETLException(2007, null);
	            }

				// 値の取得、確認
				debug = pp.getStringValue(PRM_DEBUG);
				// Only the exact string "on".
				if (!isDebugValidity(debug)) {
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_DEBUG), debug });
				}
			}

			// watch_time
			int watch_time = -1;

			// watch_time needs CE-or-higher certification and must pass the debug-aware range.
			if (pp.existName(PRM_WATCH_TIME)) {
				// 必要な認証を取得しているかCE以上の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isCeOver();
	            // 2006 when the caller lacks CE certification.
	            if ( certified == false ) {
	                throw new ETLException(2006, null);
	            }
				// 設定値取得
				watch_time = pp.getValue(PRM_WATCH_TIME);

				// チェック
				if (!isWatchTimeValidity(watch_time, debug)) {
					// Reports the original spelling and parsed value.
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_WATCH_TIME),
									new Integer(watch_time) });
				}
			}

			// limit
			int limit = -1;

			// limit needs CE-or-higher certification and must pass the debug-aware range.
			if (pp.existName(PRM_LIMIT)) {
				// 必要な認証を取得しているかCE以上の権限をチェックする。
	            boolean certified = OrcaeCertification.getInstance().isCeOver();
	            // 2006 when the caller lacks CE certification.
	            if ( certified == false ) {
	                throw new ETLException(2006, null);
	            }
				// 値取得
				limit = pp.getValue(PRM_LIMIT);

				// チェック
				if (!isLimitValidity(limit, debug)) {
					// Reports the original spelling and parsed value.
					throw new ETLException(1027,
							new Object[] {
									pp.getOriginalParameter(PRM_LIMIT),
									new Integer(limit) });
				}
			}
			
			// ロックを取得
			commandLock_Id = OrcaeLock.commandLock(this.address);

			// debug without watch_time or limit fails with 1016 while the lock is held; the
			// finally block releases it.
			if (!pp.existName(PRM_WATCH_TIME) && !pp.existName(PRM_LIMIT)
					&& pp.existName(PRM_DEBUG)) {
				throw new ETLException(1016,
						new Object[] { pp.getOriginalParameter(PRM_DEBUG) });
			}

			// Reads the current mode, watch time and limit.
			OrcaeCMD_0111 cmd0111 = new OrcaeCMD_0111(address);
			// Checked against LU_MODE_RLU, the value this method writes.
			int currentMode = cmd0111.getMode();

			// チェック
			if (currentMode == LU_MODE_RLU) {
				// If the device already reports LU_MODE_RLU, stop fails with 4014.
				throw new ETLException(4014,
						new Object[] { address.getHostAddress() });
			}
			
			// 現在の値を取得
			watch_time = cmd0111.getWatchTime();

			// Both values are overwritten from the device regardless of what the parameters held.
			limit = cmd0111.getLimit();

			// コンフィグレーションチェック
			OrcaeCMD_000F.checkConfigurationChange(address);

			// モード設定CMD
			new OrcaeCMD_0110(address, LU_MODE_RLU, watch_time, limit);

			// 進捗チェック
			OrcaeCMD_004F.checkProgress(address,
					272);
			
			// ロックを解除
			OrcaeLock.commandUnLock(address, commandLock_Id);
			// Marks the lock as released so the finally block skips its unlock.
			commandLock_Id = -1;

		} catch (ETLException ee) {
			// ETLException codes are preserved for the caller.
			throw ee;
		} catch (Exception e) {
			// Other exceptions are wrapped as 9002 with the method name.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} finally {
			// ロック解除
			if (commandLock_Id != -1) {
				// Releases the lock only when an exception left it held.
				OrcaeLock.commandUnLock(address, commandLock_Id);
			}
		}
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Assigns one schedule and an on/off eco flag to each listed RAID group with command 8112.
	 * Under the lock it reads RLU info (402D) and all disks (4013) and sorts each group into
	 * problem lists. If any list is non-empty it throws for the first group of the first list in a
	 * fixed order; otherwise it sends the entries and waits on 004F.
	 */
	@Override
	protected void setEcoSchedule() throws ETLException {
		// methodName
		final String methodName = "setEcoSchedule";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		// TMPリスト
		ArrayList tmpList = new ArrayList();

		// システムディスクリスト
		ArrayList systemDiskList = new ArrayList();
		
		// SSDディスクリスト
		ArrayList ssdDiskList = new ArrayList();

		// 運用状態：irregularリスト
		ArrayList irregularList = new ArrayList();

		// 6, 12, 17番目の値がすべて0のRAIDグループのリスト
		ArrayList copysecList = new ArrayList();
		
		// flag 4リスト
		ArrayList flag4List = new ArrayList();
		
		// flag 8リスト
		ArrayList flag8List = new ArrayList();
		
		// other flagリスト
		ArrayList otherList = new ArrayList();

		// ロックID
		int commandLock_Id = -1;
		
		// The problem lists declared above are filled only inside this try and read before the
		// 8112 command is built.
		try {
			// 4017 if the device lacks soft eco mode.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			if (!isStubModel) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			
			// オプションチェック
			pp.checkOption(s_mode_options);
			
			// パラメータチェック
			// 必須パラメータチェック
			if (!pp.existName(PRM_ECO_MODE)) {
				// Required parameters are checked in the order eco_mode, rg, schedule_no, and only
				// the first missing one is reported.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
			} else if (!pp.existName(PRM_RG)) {
				// rg is checked only once eco_mode is known to be present.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_RG) });
			} else if (!pp.existName(PRM_SCHEDULE_NO)) {
				// schedule_no is the last required parameter checked.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO) });
			}
			// Unknown parameter names are rejected after the required ones are confirmed.
			pp.checkParam(s_mode_keys);
			
			// eco_mode
			String ecoMode = pp.getStringValue(PRM_ECO_MODE);
			// Case-sensitive: "ON" fails with 1027.
			if (!isEcoModeValidity(ecoMode)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE),
						ecoMode});
			}
			
			// schedule_no
			int scheduleNo = pp.getValue(PRM_SCHEDULE_NO);
			// Converts the 1-based input to the stored 0-based number. Example: 1 becomes 0 and 64
			// becomes 63. 128 becomes 127 and is then restored to 128 below; 129 becomes 128 and
			// is rejected.
			scheduleNo = scheduleNo -1;
			// Entering 128 selects external control rather than schedule 128.
			if(scheduleNo + 1 == SOFT_CONTROL_SCHEDULE_NO) {
				scheduleNo = SOFT_CONTROL_SCHEDULE_NO;
			} else if (scheduleNo == SOFT_CONTROL_SCHEDULE_NO) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO),
						new Integer(scheduleNo + 1)});
			}
			// After the mapping, stored values 0 to 63 and 128 pass. Inputs 0 (stored -1) and 65
			// to 127 (stored 64 to 126) fail with 1027 showing the input.
			if (!isScheduleNoValidity(scheduleNo)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO),
						new Integer(scheduleNo + 1)});
			}
			
			// rg
			int[] rg = pp.getValues(PRM_RG);
			
			// ロックを取得
			commandLock_Id = OrcaeLock.commandLock(this.address);
			
			// RLU情報を取得する。
			int rgId = -1;
			
			// Lock is held from here; all device reads below reflect the state under the lock.
			OrcaeCMD_402D cmd402D = new OrcaeCMD_402D(address);
			// Each entry is a list whose index 0 is the RAID group id, read by position.
			ArrayList rluInfoList = cmd402D.getRLUInfoList();
			HashMap rluInfoMap = new HashMap();
			// Iterates the count reported by 402D, not the list size.
			int rluCount = cmd402D.getRLUCount();
			for (int i = 0; i < rluCount; i++) {
				ArrayList rluInfo = (ArrayList) rluInfoList.get(i);
				// Index 0 of each RLU record is the RAID group id used as the map key.
				rgId = ((Integer) rluInfo.get(0)).intValue();
				// A repeated id keeps only the later record.
				rluInfoMap.put(new Integer(rgId), rluInfo);
			}
			
			// チェックロジック
			// RAIDグループの存在有無を確認
			for (int i = 0; i < rg.length; i++) {
				// Every requested group must exist before any other check runs; the first missing
				// one fails with 4018.
				ArrayList rluInfo = (ArrayList) rluInfoMap
						.get(new Integer(rg[i]));
				if (rluInfo == null) {
					// The group number is passed boxed for the message.
					throw new ETLException(4018,
							new Object[] { new Integer(rg[i]) });
				}
			}
			
			// アタッチDE情報、DE情報を取得
			// アタッチDEから全ディスクリストを作成
			ArrayList diskList = OrcaeDISKUtility.getAllDiskList(new OrcaeCMD_4013(address));
			
			// RAIDグループのチェック
			for (int i = 0; i < rg.length; i++) {
				// Existence was proven above, so this lookup returns a record.
				ArrayList rluInfo = (ArrayList) rluInfoMap.get(new Integer(
						rg[i]));
				// TMPチェック
				if (rg[i] >= OrcaeDeviceConfig.getMaxCountRlu()) {
					tmpList.add(new Integer(rg[i]));
				}
				// flag 4,8チェック
				int flag = ((Integer) rluInfo.get(5)).intValue();
				// Flag word at index 5: bit 0x0004 and bit 0x0008 feed separate lists, though both
				// raise 4126.
				if ((flag & 0x0004) == 0x0004) {
					flag4List.add(new Integer(rg[i]));
				}
				// Bit 0x0008 is collected separately; checked after flag 4 in the error order.
				if ((flag & 0x0008) == 0x0008) {
					flag8List.add(new Integer(rg[i]));
				}
				// Any bit other than 0x0002 marks the group. Example: 0x0002 passes; 0x0006 lands
				// in both flag4List and otherList, and flag4 is thrown first; 0x0001 lands only
				// here and raises 4126 last.
				if ((flag & (~0x0002)) != 0) {
					otherList.add(new Integer(rg[i]));
				}
				// ディスク単位の情報取得のループ
				int diskQty = ((Integer) rluInfo.get(9)).intValue();
				// Member disk ids at index 16; only the first diskQty entries (count from index 9)
				// are examined.
				int[] diskId = (int[]) rluInfo.get(16);
				// diskList holds every disk in the device, read once before this loop.
				int diskAllQty = diskList.size();
				// Each member id is matched against the full disk list by the id at index 1; the
				// first match ends the search, and an id with no match adds nothing.
				for (int j = 0; j < diskQty; j++) {
					for (int k = 0; k < diskAllQty; k++) {
						ArrayList diskInfo = (ArrayList) diskList.get(k);
						int di = ((Integer) diskInfo.get(1)).intValue();
						if (diskId[j] == di) {
							// Disk flag at index 6; bit 0x0004 or an isSystemDisk result marks the
							// group as holding a system disk.
							int flag1 = ((Integer) diskInfo.get(6)).intValue();
							// システムディスク含むをチェック
							if(((flag1 & 0x0004) == 0x0004) 
									|| OrcaeDISKUtility.isSystemDisk(diskId[j])) {
								// A group can be added once per matching disk; only the first
								// entry reaches the error.
								systemDiskList.add(new Integer(rg[i]));
							}
							// SSDディスクのチェック
							int diskType = ((Integer) diskInfo.get(3)).intValue();
							// Disk type at index 3 decides SSD membership; groups with SSD disks
							// cannot take an eco schedule.
							if (OrcaeDISKUtility.isSsdDisk(diskType)) {
								ssdDiskList.add(new Integer(rg[i]));
							}
							// Stops scanning once the disk id is found, since ids identify one
							// disk.
							break;
						}
					}
				}
				// 運用状態チェック
				int irregularQty = ((Integer) rluInfo.get(7)).intValue();
				int inconsistencyQty = ((Integer) rluInfo.get(8)).intValue();
				// A nonzero count at index 7 or index 8 puts the group on the irregular list.
				if (irregularQty > 0 || inconsistencyQty > 0) {
					irregularList.add(new Integer(rg[i]));
				}
				// 6, 12, 17番目の値がすべて0かチェック
				int luQty = ((Integer) rluInfo.get(6)).intValue();
				// Indexes 6, 12 and 17 are read as counts; a group where all three are zero raises
				// 4020.
				int copysecQty = ((Integer) rluInfo.get(12)).intValue();
				// Third count in the all-zero test.
				int extendQty = ((Integer) rluInfo.get(17)).intValue();
				// Example: counts 0, 0, 0 add the group; 0, 1, 0 do not.
				if (luQty == 0 && copysecQty == 0 && extendQty == 0) {
					copysecList.add(new Integer(rg[i]));
				}
			}
			
			// TMP対象
			if (tmpList.size() > 0) {
				// Errors are raised in this fixed order: TMP 4028, flag 4 4126, flag 8 4126,
				// system disk 4019, SSD 4111, irregular 4030, all-zero counts 4020, other flags
				// 4126. Each reports only the first group of its list.
				throw new ETLException(4028,
						new Object[] { tmpList.get(0) });
			}
			
			// flag 4対象
			if (flag4List.size() > 0) {
				// Reached only when no group was TMP.
				throw new ETLException(4126,
				new Object[] { flag4List.get(0)});
			}
			
			// flag 8対象
			if (flag8List.size() > 0) {
				// Same code 4126 as flag 4, reported for the first flagged group.
				throw new ETLException(4126,
				new Object[] { flag8List.get(0)});
			}
			// システムディスク
			if (systemDiskList.size() > 0) {
				// Raised only when all earlier lists are empty.
				throw new ETLException(4019,
						new Object[] { systemDiskList.get(0) });
			}

			// SSDディスクを含むRAIDグループ
			if (ssdDiskList.size() > 0) {
				// SSD is checked here but not in resetEcoSchedule.
				throw new ETLException(4111,
						new Object[] { (Integer) ssdDiskList.get(0) });
			}
			
			// 運用状態irregular対象
			if (irregularList.size() > 0) {
				// Groups with irregular or inconsistent counts block the whole request.
				throw new ETLException(4030,
						new Object[] { irregularList.get(0) });
			}
			
			// Groups whose three counts at indexes 6, 12 and 17 are all zero raise 4020.
			if (copysecList.size() > 0) {
				// Only the first such group is named.
				throw new ETLException(4020,
						new Object[] { copysecList.get(0) });
			}
			
			// 他のフラグの場合
			if (otherList.size() > 0) {
				// Catches any flag bit besides 0x0002 that did not already trigger flag 4 or 8.
				throw new ETLException(4126,
						new Object[] { otherList.get(0) });
			}
			
			// 固有パラメータの処理を行う。
			// コマンドパラメーター（configuration array）を設定する。
			// 構成体数
			ArrayList entryList = new ArrayList();
			
			// RAIDグループ数分loop
			// 値設定する。
			int modeOnOff = getEcoModeFlag(ecoMode);
			// Builds one entry per requested group as [group, flag, stored schedule]. Example:
			// rg=3, eco_mode=on, schedule_no=5 gives [3, 1, 4].
			for (int i = 0; i < rg.length; i++) {
				ArrayList aEntry = new ArrayList();
				// RAIDグループ番号
				aEntry.add(new Integer(rg[i]));
				// モード
				aEntry.add(new Integer(modeOnOff));
				// スケジュール
				aEntry.add(new Integer(scheduleNo));
				// Entry order follows the order of the rg values given.
				entryList.add(aEntry);
			}

			// コンフィグレーションチェック
			OrcaeCMD_000F.checkConfigurationChange(address);

			// モード設定CMD
			new OrcaeCMD_8112(address, entryList);
			
			// 進捗チェック
			OrcaeCMD_004F.checkProgress(address,
					33042);		
			
			// ロックを解除
			OrcaeLock.commandUnLock(address, commandLock_Id);
			// Marks the lock released so the finally block does not unlock again.
			commandLock_Id = -1;
		} catch (ETLException ee) {
			// Validation codes reach the caller unchanged.
			throw ee;
		} catch (Exception e) {
			// Other failures become 9002.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} finally {
			// ロック解除
			if (commandLock_Id != -1) {
				// Unlocks only on an exception path after the lock was taken.
				OrcaeLock.commandUnLock(address, commandLock_Id);
			}
		}
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Clears the schedule of each listed RAID group by sending 8112 entries of [group, 0, 255]. It
	 * runs the same group checks as setEcoSchedule except the SSD check, and also requires an
	 * ecology record from 4113. Each group's current schedule must be the external-control value
	 * 128, else 4021.
	 */
	@Override
	protected void resetEcoSchedule() throws ETLException {
		// methodName
		final String methodName = "resetEcoSchedule";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		// TMPリスト
		ArrayList tmpList = new ArrayList();

		// システムディスクリスト
		ArrayList systemDiskList = new ArrayList();

		// 運用状態：irregularリスト
		ArrayList irregularList = new ArrayList();

		// 6, 12, 17番目の値がすべて0のRAIDグループのリスト
		ArrayList copysecList = new ArrayList();
		
		// flag 4リスト
		ArrayList flag4List = new ArrayList();
		
		// flag 8リスト
		ArrayList flag8List = new ArrayList();
		
		// other flagリスト
		ArrayList otherList = new ArrayList();

		// ロックID
		int commandLock_Id = -1;
		
		// Lock handling matches setEcoSchedule: taken after parameter checks, released explicitly
		// on success, and in finally otherwise.
		try {
			// 4017 if the device lacks soft eco mode.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			if (!isStubModel) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			
			// オプションチェック
			pp.checkOption(d_options);
			
			// パラメータチェック
			// 必須パラメータチェック
			if (!pp.existName(PRM_ECO_MODE)) {
				// Only eco_mode and rg are required; schedule_no is accepted by d_keys but not
				// read.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
			} else if (!pp.existName(PRM_RG)) {
				// rg is checked after eco_mode.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_RG) });
			}
			// Unknown parameter names are rejected here.
			pp.checkParam(d_keys);
			
			// eco_mode
			String ecoMode = pp.getStringValue(PRM_ECO_MODE);
			// eco_mode must be valid even though the entries always send flag 0.
			if (!isEcoModeValidity(ecoMode)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE),
						ecoMode });
			}
			
			// rg
			int[] rg = pp.getValues(PRM_RG);

			// ロックを取得
			commandLock_Id = OrcaeLock.commandLock(this.address);

			// RLU情報を取得する。
			int rgId = -1;

			// RLU records keyed by group id at index 0, as in setEcoSchedule.
			OrcaeCMD_402D cmd402D = new OrcaeCMD_402D(address);
			ArrayList rluInfoList = cmd402D.getRLUInfoList();

			HashMap rluInfoMap = new HashMap();

			// The loop uses the reported count rather than the list size.
			int rluCount = cmd402D.getRLUCount();
			for (int i = 0; i < rluCount; i++) {
				ArrayList rluInfo = (ArrayList) rluInfoList.get(i);
				rgId = ((Integer) rluInfo.get(0)).intValue();
				// A repeated id keeps the later record.
				rluInfoMap.put(new Integer(rgId), rluInfo);
			}

			// RLUEcology情報を取得
			OrcaeCMD_4113 cmd4113 = new OrcaeCMD_4113(address);
			// Ecology records also carry the group id at index 0 and the schedule at index 2.
			ArrayList rluEcologyInfoList = cmd4113.getRluEcologyInfoList();

			HashMap rluEcologyInfoMap = new HashMap();

			// Loop bound comes from 4113's reported count.
			int rluEcologyCount = cmd4113.getRluCount();
			for (int i = 0; i < rluEcologyCount; i++) {
				ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
				rgId = ((Integer) rluEcologyInfo.get(0)).intValue();
				// Keyed by boxed group id for lookups below.
				rluEcologyInfoMap.put(new Integer(rgId), rluEcologyInfo);
			}

			// チェックロジック
			// RAIDグループの存在有無を確認
			for (int i = 0; i < rg.length; i++) {
				// A group must appear in both the RLU and the ecology maps; either miss fails with
				// 4018.
				ArrayList rluInfo = (ArrayList) rluInfoMap
						.get(new Integer(rg[i]));
				if (rluInfo == null) {
					// Missing RLU record: the message argument is the boxed number.
					throw new ETLException(4018,
							new Object[] { new Integer(rg[i]) });
				}
				ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoMap
						.get(new Integer(rg[i]));
				if (rluEcologyInfo == null) {
					// Missing ecology record: the message argument is the number as a string.
					throw new ETLException(4018,
							new Object[] { Integer.toString(rg[i]) });
				}
			}

			// アタッチDE情報、DE情報を取得
			OrcaeCMD_4013 cmd4013 = new OrcaeCMD_4013(address);

			// 範囲チェック
			for (int i = 0; i < rg.length; i++) {
				// Present in the map because the existence loop above passed.
				ArrayList rluInfo = (ArrayList) rluInfoMap.get(new Integer(
						rg[i]));
				// TMPチェック
				if (rg[i] >= OrcaeDeviceConfig.getMaxCountRlu()) {
					// Group numbers at or above the RLU count limit are treated as TMP.
					tmpList.add(new Integer(rg[i]));
				}
				// flag 4,8チェック
				int flag = ((Integer) rluInfo.get(5)).intValue();
				// Same flag bit handling as setEcoSchedule, on the flag at index 5.
				if ((flag & 0x0004) == 0x0004) {
					flag4List.add(new Integer(rg[i]));
				}
				// Bit 0x0008 feeds the flag 8 list.
				if ((flag & 0x0008) == 0x0008) {
					flag8List.add(new Integer(rg[i]));
				}
				// Any bit except 0x0002 also marks the group for the final 4126.
				if ((flag & (~0x0002)) != 0) {
					otherList.add(new Integer(rg[i]));
				}
				// ディスク単位の情報取得のループ
				int diskQty = ((Integer) rluInfo.get(9)).intValue();
				int[] diskId = (int[]) rluInfo.get(16);
				// The disk list is rebuilt from the same 4013 result for each group.
				ArrayList diskList = OrcaeDISKUtility.getAllDiskList(cmd4013);
				// Full device disk count used for the inner search.
				int diskAllQty = diskList.size();
				// Each member disk id at index 16 is matched by id against index 1 of the disk
				// records.
				for (int j = 0; j < diskQty; j++) {
					for (int k = 0; k < diskAllQty; k++) {
						ArrayList diskInfo = (ArrayList) diskList.get(k);
						int di = ((Integer) diskInfo.get(1)).intValue();
						if (diskId[j] == di) {
							// Disk flag bit 0x0004 or isSystemDisk marks a system disk.
							int flag1 = ((Integer) diskInfo.get(6)).intValue();
							// システムディスク含むをチェック
							if(((flag1 & 0x0004) == 0x0004) 
									|| OrcaeDISKUtility.isSystemDisk(diskId[j])) {
								// Only system disks are collected here; SSD is not checked in this
								// method.
								systemDiskList.add(new Integer(rg[i]));
							}
							// The first matching disk ends the inner search.
							break;
						}
					}
				}
				// 運用状態チェック
				int irregularQty = ((Integer) rluInfo.get(7)).intValue();
				int inconsistencyQty = ((Integer) rluInfo.get(8)).intValue();
				// Nonzero irregular or inconsistency count blocks the reset.
				if (irregularQty > 0 || inconsistencyQty > 0) {
					irregularList.add(new Integer(rg[i]));
				}
				// 6, 12, 17番目の値がすべて0かチェック
				int luQty = ((Integer) rluInfo.get(6)).intValue();
				// Counts at indexes 6, 12 and 17, read as in setEcoSchedule.
				int copysecQty = ((Integer) rluInfo.get(12)).intValue();
				int extendQty = ((Integer) rluInfo.get(17)).intValue();
				// All three zero puts the group on the copysec list.
				if (luQty == 0 && copysecQty == 0 && extendQty == 0) {
					copysecList.add(new Integer(rg[i]));
				}
			}

			// TMP対象
			if (tmpList.size() > 0) {
				// Error order: TMP 4028, flag 4 4126, flag 8 4126, system disk 4019, irregular
				// 4030, all-zero counts 4020, other flags 4126, then the schedule check.
				throw new ETLException(4028,
						new Object[] { tmpList.get(0) });
			}
			// flag 4対象
			if (flag4List.size() > 0) {
				// Reached only when no TMP group exists.
				throw new ETLException(4126,
				new Object[] { flag4List.get(0)});
			}
			
			// flag 8対象
			if (flag8List.size() > 0) {
				// Same code as flag 4.
				throw new ETLException(4126,
				new Object[] { flag8List.get(0)});
			}
			// システムディスク
			if (systemDiskList.size() > 0) {
				// First group holding a system disk.
				throw new ETLException(4019,
						new Object[] { systemDiskList.get(0) });
			}

			// 運用状態irregular対象
			if (irregularList.size() > 0) {
				// First irregular or inconsistent group.
				throw new ETLException(4030,
						new Object[] { irregularList.get(0) });
			}

			if (copysecList.size() > 0) {
				// First group with all three counts zero.
				throw new ETLException(4020,
						new Object[] { copysecList.get(0) });
			}
			
			// 他のフラグの場合
			if (otherList.size() > 0) {
				// Last of the flag checks.
				throw new ETLException(4126,
						new Object[] { otherList.get(0) });
			}

			// 指定されたＲＡＩＤグループにスケジュール設定が行われていることを確認する。
			for (int i = 0; i < rg.length; i++) {
				// The ecology record exists, as shown by the existence loop.
				ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoMap.get(new Integer(rg[i]));
				Integer schedule = (Integer) rluEcologyInfo.get(2);
				// Only groups under external control (stored schedule 128) may be reset; others
				// fail with 4021.
				if (schedule.intValue() != SOFT_CONTROL_SCHEDULE_NO) {
					throw new ETLException(4021,
							new Object[] { Integer.toString(rg[i]) });
				}
			}

			// コマンドパラメーター（configuration array）を設定する。
			ArrayList entryList = new ArrayList();
			
			// Each entry clears the group: mode 0 and schedule 255. takeEcoModeRaid later prints a
			// blank schedule number for 255.
			for (int i = 0; i < rg.length; i++) {
				ArrayList aEntry = new ArrayList();
				// RAIDグループ番号
				aEntry.add(new Integer(rg[i]));
				// モード
				aEntry.add(new Integer(0));
				// スケジュール
				aEntry.add(new Integer(255));
				// Entry order follows the rg values given.
				entryList.add(aEntry);
			}
			
			// コンフィグレーションチェック
			OrcaeCMD_000F.checkConfigurationChange(address);

			// モード設定CMD
			new OrcaeCMD_8112(address, entryList);
			
			// 進捗チェック
			OrcaeCMD_004F.checkProgress(address,
					33042);		
			
			// ロックを解除
			OrcaeLock.commandUnLock(address, commandLock_Id);
			// Prevents a second unlock in finally.
			commandLock_Id = -1;
		} catch (ETLException ee) {
			// Validation codes pass through.
			throw ee;
		} catch (Exception e) {
			// Other failures become 9002.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		} finally {
			// ロック解除
			if (commandLock_Id != -1) {
				// Unlocks when an exception left the lock held.
				OrcaeLock.commandUnLock(address, commandLock_Id);
			}
		}
		
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Spins the disks of RAID groups (rg) or thin-provisioning pools (pool) on or off with command
	 * 8116, without taking the command lock. In sync mode it then polls motor status until every
	 * target matches or the timeout passes. Groups must exist, be under external control (schedule
	 * 128) and cover every group of any spanned LU. Pools must pass
	 * checkTpPoolDiskControlValidity, and eco mode must be running.
	 */
	@Override
	protected void diskControl() throws ETLException {
		// Used in trace logs and in the 9002 wrapper.
		final String methodName = "diskControl";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
		
		// このメソッドはロック制御なし
		try {
			// 4017 if the device lacks soft eco mode.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			if (!isStubModel) {
				// The message carries the host address.
				throw new ETLException(
						4017,
						new Object[] { address.getHostAddress() });
			}
			
			// オプションのチェック
			pp.checkOption(s_disk_options);
			
			// パラメータチェック
			// 必須チェック
			if (!pp.existName("disk")) {
				// disk is the only parameter always required.
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter("disk") });
			}
			
			// disk以外の指定有無チェック
			pp.checkEitherSpecified(s_disk_either_params);
			
			// 未指定チェック
			pp.checkNeitherSpecified(s_disk_neither_params);
			
			// オプション指定チェック
			pp.checkParam(s_disk_keys);
			
			// 実行動作
			String disk = pp.getStringValue("disk");
			// operation goes into 8116; status is the motor state the sync wait expects
			// afterwards.
			int operation;
			// MOTOR_STATUS_ON is 0x0000 and MOTOR_STATUS_OFF is 0x0002.
			int status;
			// Exact, case-sensitive match; "ON" fails with 1027.
			if (disk.equals(DISK_ON)) {
				operation = OPERATION_MOTOR_ON;
				status = MOTOR_STATUS_ON;
			} else if (disk.equals(DISK_OFF)) {
				operation = OPERATION_MOTOR_OFF;
				status = MOTOR_STATUS_OFF;
			} else {
				// Names the disk parameter and the rejected text.
				throw new ETLException(
						1027,
						new Object[] { pp.getOriginalParameter("disk"), disk });
			}
			
			// rgパラメータ値
			int[] rgs = pp.getValues(PRM_RG);
			
			// poolパラメータ値
			int[] pools = pp.getValues(PRM_POOL);
			
			// With pool given, the TP eco-mode firmware check and TP availability check run before
			// any group or pool data is read.
			if (pp.existName(PRM_POOL)) {
				//エコ運用の機能としてTPが利用可能なファームになっているか確認
				TraceTool.addTraceLog(this, methodName,
								"Check: The firmware is supporting Thin Provisioning EcoMode.",
								TraceTool.TRACE_LEVEL_FUNCTION);
				// First check: firmware support for TP eco mode.
				this.checkSupportTpEcoMode();
				
				//TPの機能が有効な状態になっているか確認
				TraceTool.addTraceLog(this, methodName,
						"Check: The Thin Provisioning function is available.",
						TraceTool.TRACE_LEVEL_FUNCTION);
				// Second check: TP is currently available.
				this.checkTpAvailability();
			}


			// 同期
			String mode = pp.getStringValue("mode");
			// Records whether mode was omitted, so a later time parameter can be rejected.
			boolean isDefaultMode = false;
			// Without mode the command runs asynchronously.
			if (mode == null) {
				// Default is async.
				mode = MODE_ASYNC;
				// Flag consulted only when time is also given.
				isDefaultMode = true;
			} else if (!mode.equals(MODE_SYNC) && !mode.equals(MODE_ASYNC)) {
				// Only the exact strings "sync" and "async" pass.
				throw new ETLException(
						1027,
						new Object[] { pp.getOriginalParameter("mode"), mode });
			}

			// タイムアウト値
			int timeout;

			// time is parsed here as text so a non-numeric value can be reported with code 1011.
			String timeoutString = pp.getStringValue("time");
			// Default timeout of 600 seconds applies when time is absent.
			if (timeoutString == null) {
				timeout = DEFAULT_TIMEOUT;
			} else {
				// Parse failure alone is caught here.
				try {
					timeout = Integer.parseInt(timeoutString);
				} catch (NumberFormatException e) {
					// Non-numeric time fails with 1011.
					throw new ETLException(1011,
							new Object[] { pp.getOriginalParameter("time"),
									timeoutString });
				}
				// Range is 1 to 86400 seconds; this check runs before the mode checks. Example:
				// time=0 fails with 1027 even without mode.
				if ((timeout < TIMEOUT_MIN) || (timeout > TIMEOUT_MAX)) {
					throw new ETLException(
							1027,
							new Object[] { pp.getOriginalParameter("time"),
									timeoutString });
				}
				// time needs an explicit mode. Example: time=30 alone fails with 1026 naming mode;
				// time=30 with mode=async fails with 1043; time=30 with mode=sync is accepted.
				if (isDefaultMode) {
					throw new ETLException(
							1026,
							new Object[] { pp.getOriginalParameter("mode") });
				}
				// time together with async is contradictory and fails with 1043.
				if (mode.equalsIgnoreCase(MODE_ASYNC)) {
					throw new ETLException(
							1043,
							new Object[] { pp.getOriginalParameter("mode"), mode,
									pp.getOriginalParameter("time"), timeoutString });
				}
			}
			
			// 実行対象に情報を設定
			// RAIDグループ情報設定
			// リソースロックはなし
			ArrayList targetRgList = new ArrayList();

			// Group path: targets are kept in the order given and later rebuilt into the int array
			// sent to 8116.
			if (pp.existName(PRM_RG)) {
				// One boxed entry per rg value.
				int rgQty = rgs.length;
				for (int i = 0; i < rgQty; i++) {
					targetRgList.add(new Integer(rgs[i]));
				}
				
				// RG
				// RLU情報を取得する。
				OrcaeCMD_402D cmd402D = new OrcaeCMD_402D(address);
				// RLU records keyed by the group id at index 0.
				ArrayList rluInfoList = cmd402D.getRLUInfoList();
				HashMap rluInfoMap = new HashMap();
				// Loop bound from 402D's count.
				int rluCount = cmd402D.getRLUCount();
				for (int i = 0; i < rluCount; i++) {
					ArrayList rluInfo = (ArrayList) rluInfoList.get(i);
					int rluId = ((Integer) rluInfo.get(0))
							.intValue();
					// A repeated id keeps the later record.
					rluInfoMap.put(new Integer(rluId), rluInfo);
				}

				// チェックロジック
				// RAIDグループの存在有無を確認
				for (int i = 0; i < targetRgList.size(); i++) {
					// Each target must exist, else 4018 for the first missing one.
					int rluId = ((Integer) targetRgList.get(i)).intValue();
					ArrayList rluInfo = (ArrayList) rluInfoMap
							.get(new Integer(rluId));
					// No record means the group does not exist.
					if (rluInfo == null) {
						throw new ETLException(
								4018,
								new Object[] { new Integer(rluId) });
					}
				}

				// 対象RAIDグループのエリアに設定されているLU番号のリストを作成する。
				// 取得順に列挙する。
				ArrayList rgDiskList = new ArrayList();
				// RLUエリア情報
				OrcaeCMD_402E cmd402E = new OrcaeCMD_402E(address);
				// For targeted groups only, collects distinct ids from index 8 of each entry in
				// the area list at index 10; the count is at index 9. These ids are matched below
				// against LU ids from 402C.
				ArrayList rluAreaList = cmd402E.getRLUAreaInfoList();
				// Loop bound from 402E's count.
				int rluAreaCount = cmd402E.getRLUCount();
				for (int i = 0; i < rluAreaCount; i++) {
					ArrayList rluAreaInfo = (ArrayList) rluAreaList.get(i);
					int rluId = ((Integer) rluAreaInfo.get(0)).intValue();
					// Areas of groups not targeted are skipped.
					if (!targetRgList.contains(new Integer(rluId))) {
						continue;
					} else {
						// Area entries at index 10; each is itself a list.
						ArrayList diskList = (ArrayList) rluAreaInfo.get(10);
						// Entry count at index 9 bounds the inner loop.
						int diskListCount = ((Integer) rluAreaInfo.get(9)).intValue();
						for (int d = 0; d < diskListCount; d++) {
							ArrayList diskEntry = (ArrayList) diskList.get(d);
							Integer diskId = (Integer) diskEntry.get(8);
							// Duplicates are dropped, keeping first-seen order.
							if (!rgDiskList.contains(diskId)) {
								rgDiskList.add(diskId);
							}
						}
					}
				}

				// LU情報取得
				OrcaeCMD_402C cmd402C = new OrcaeCMD_402C(address);
				// LU records: id at index 0, member count at index 4, member records from index 5
				// on.
				ArrayList luList = cmd402C.getLUinfoList();
				// Loop bound from 402C's count.
				int luCount = cmd402C.getLUCount();
				for (int i = 0; i < luCount; i++) {
					ArrayList logicalUnit = (ArrayList) luList.get(i);
					Integer luId = (Integer) logicalUnit.get(0);
					// Only LUs collected from the targeted areas are examined.
					if (!rgDiskList.contains(luId)) {
						continue;
					} else {
						int diskQty = ((Integer) logicalUnit.get(4)).intValue();
						// An LU with one member or none spans no other group and is skipped.
						if (diskQty <= 1) {
							// SLU以外skip
							continue;
						} else {
							// SLU
							for (int j = 0; j < diskQty; j++) {
								// Member j is at index j + 5.
								ArrayList luDisk = (ArrayList) logicalUnit
										.get(j + 5);
								// ＬＵ構成ＲＬＵリストの各情報のうち、構成ＲＡＩＤグループＩＤが
								// 全てＲＬＵ情報に指定されていることをチェックする。(SLUの場合)
								Integer diskRg = (Integer) luDisk.get(3);
								// Each member's group at index 3 must also be targeted. Example:
								// an LU over groups 2 and 3 with only rg=2 given fails with 4029
								// naming 3.
								if (!targetRgList.contains(diskRg)) {
									throw new ETLException(
											4029,
											new Object[] { diskRg });
								}
							}
						}
					}
				}
				
				// エコ運用、ドライブ状態の取得
				OrcaeCMD_4113 cmd4113 = new OrcaeCMD_4113(address);
				// Control value per group, taken from index 2 of each 4113 record.
				ArrayList rluEcologyInfoList = cmd4113.getRluEcologyInfoList();
				HashMap rluEcologyInfoMap = new HashMap();
				// Loop bound from 4113's count.
				int rluEcologyCount = cmd4113.getRluCount();
				for (int i = 0; i < rluEcologyCount; i++) {
					ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
					int	rgId	   = ((Integer) rluEcologyInfo.get(0)).intValue();
					int	control    = ((Integer) rluEcologyInfo.get(2)).intValue();
					// The map holds only the control value, not the whole record.
					rluEcologyInfoMap.put(new Integer(rgId), new Integer(control));
				}
					
				// Uses the raw rg values; autoboxing gives Integer keys that match the map.
				for (int i = 0; i < rgs.length; i++) {
					// Boxed for the lookup and the error message.
					Integer rg = rgs[i];
					// A missing entry returns null and is treated as not under control.
					Integer control = (Integer) rluEcologyInfoMap.get(rg);
					// Every group must be under external control (128). A missing entry or any
					// other value fails with 4021.
					if ((control == null) || (control.intValue() != SOFT_CONTROL_SCHEDULE_NO)){
							throw new ETLException(
									4021,
									new Object[] { rg });
					}					
				}
			}
			
			// プール情報設定
			if (pp.existName(PRM_POOL)) {
				//プールの指定値が正しいことを確認
				checkTpPoolDiskControlValidity(pools);
			}
			
			// エコ運用モード動作中かどうかをチェック
			OrcaeCMD_0111 cmd0111 = new OrcaeCMD_0111(address);
			// Checked after the group and pool checks but before any 8116 is sent.
			int mode0111 = cmd0111.getMode();
			// Anything other than ECOMODE_ON raises 4025.
			if (mode0111 != ECOMODE_ON) {
				// エコ運用モードがOFF
				throw new ETLException(4025,
						null);
			}
		
			// 実行対象に対し、ディスク制御のコマンドを発行
			if (pp.existName(PRM_RG)) {
				// Rebuilt from targetRgList, which holds the same values in the same order as the
				// rg parameter.
				rgs = new int[targetRgList.size()];
				for (int i = 0; i < targetRgList.size(); i++) {
					rgs[i] = ((Integer) targetRgList.get(i)).intValue();
				}
				// One 8116 covers all groups, with LU mode RLU.
				new OrcaeCMD_8116(address, LU_MODE_RLU, operation, rgs);
			}
			if (pp.existName(PRM_POOL)) {
				// A separate 8116 with LU mode pool covers the pools.
				new OrcaeCMD_8116(address, LU_MODE_POOL, operation, pools);
			}

			// Async mode returns right after sending; sync mode polls below.
			if (mode.equals(MODE_SYNC)) {
				// 同期

				boolean isFinished = false;
				// Example: time=30 gives a 30000 ms limit; the default gives 600000 ms.
				int timeoutMilli
						= timeout * SECONDS_TO_MILLISECONDS;
				// Poll interval comes from the property, in seconds, multiplied to milliseconds.
				int waitMillisEachCheck
						= ETLProperty.getInstance()
								.getDiskControlWatchInterval()
								* SECONDS_TO_MILLISECONDS;
				// Elapsed time is measured from just after the 8116 commands.
				long startTime = System.currentTimeMillis();

				// 終了チェック
				while (!isFinished) {
					// タイムアウトチェック
					if (System.currentTimeMillis() - startTime > timeoutMilli) {
						// The timeout is tested at the start of each pass, so the last sleep can
						// run past the limit by up to one interval before 4024.
						throw new ETLException(
								4024,
								null);
					}
					
					// 終了チェック
					isFinished = true;
					
					// Group completion uses a fresh 4113 on every pass, so status changes are
					// seen.
					if (pp.existName(PRM_RG)) {
						//エコ運用関連のRAIDグループ情報の取得
						OrcaeCMD_4113 cmd4113 = new OrcaeCMD_4113(address);
						ArrayList rluEcologyInfoList = cmd4113.getRluEcologyInfoList();
						HashMap rluEcologyInfoMap = new HashMap();
						// Loop bound from 4113's count.
						int rluEcologyCount = cmd4113.getRluCount();
						for (int i = 0; i < rluEcologyCount; i++) {
							ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
							int	rgId	        = ((Integer) rluEcologyInfo.get(0)).intValue();
							int	motorStatus	= ((Integer) rluEcologyInfo.get(3)).intValue();
							// Maps group id to motor status at index 3.
							rluEcologyInfoMap.put(new Integer(rgId), new Integer(motorStatus));
						}
						
						// Done only when each target's motor status equals the expected one; a
						// target missing from the list counts as done.
						for (int i = 0; i < rgs.length; i++) {
							Integer motorStatus = (Integer) rluEcologyInfoMap.get(rgs[i]);
							// The first mismatch ends the scan for this pass.
							if ((motorStatus != null) && (motorStatus.intValue() != status)) {
								isFinished = false;
								break;
							}
						}
					}
					
					if (pp.existName(PRM_POOL)) {
						// Pool status is read with getTpPoolEcoList(false), which always issues a
						// new 4119.
						isFinished = isTpPoolDiskControlOparationEnd(pools, status);
					}
					
					if (isFinished) {
						// Leaves the loop before sleeping once all targets match.
						break;
					}
					
					// スリープ
					try {
						// Sleeps one interval between polls.
						Thread.sleep(waitMillisEachCheck);
					} catch (InterruptedException e) {
						// An interrupt ends the wait with 9002.
						throw new ETLException(9002,
								new Object[] { e, methodName });
					}
				}
			}
		} catch (ETLException ee) {
			// Validation and timeout codes pass through.
			throw ee;
		} catch (Exception e) {
			// Other failures become 9002; no lock exists to release here.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}
		
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Prints the device-wide eco-mode setting from 0111. Every caller sees the mode; CE-or-higher
	 * callers also see watch time and limit. In CSV with CE these go into one three-column table;
	 * otherwise the mode table prints first and a separate label-column parameter table follows.
	 */
	@Override
	protected void takeEcoModeCommon() throws ETLException {
		// methodName
		final String methodName = "takeEcoModeCommon";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		// No lock is taken for this read-only display.
		try {
			// 4017 if the device lacks soft eco mode.
			boolean isStubModel = new OrcaeCMD_400A(address).isSoftEcoMode();
			if (!isStubModel) {
				throw new ETLException(
						4017,
						new Object[] { address.getHostAddress() });
			}
			// オプションのチェック
			pp.checkOption(v_options);

			// エコ運用の設定取得コマンドの発行
			OrcaeCMD_0111 cmd0111 = new OrcaeCMD_0111(address);

			// ヘッダ情報をスタート
			// 列
			ArrayList columnList = new ArrayList();

			// ヘッダのフォーマット
			ArrayList formatList = new ArrayList();

			// ヘッダの値
			ArrayList valueList = new ArrayList();

			// フォーマットをセット
			formatList.add("%-19s|");

			// ヘッダにつける値をセット
			valueList.add("Eco Mode Schedule");

			// 行
			ArrayList rowList = new ArrayList();

			// 行の列ヘッダ
			ArrayList columnHeader = new ArrayList();

			// 行の列の値
			ArrayList columnValue = new ArrayList();

			// 行の列フォーマット
			columnHeader.add("%-19s|");

			// 行の列ヘッダ用の値
			columnValue.add("mode");

			// rowList holds the row format list, then the row label list, then data rows; every
			// table in this class uses this shape.
			rowList.add(columnHeader);
			// Second row supplies the labels.
			rowList.add(columnValue);

			// 各行の列の値
			columnList = new ArrayList();

			// Mode from 0111: 0x00EC prints ON, 0x0001 prints OFF, and anything else prints
			// Unknown.
			int mode = cmd0111.getMode();
			String modeStr = (String) ModeLabelMap.get(new Integer(
					mode));
			// A null label means the mode is not in ModeLabelMap.
			if (modeStr != null) {
				columnList.add(modeStr);
			} else {
				columnList.add("Unknown");
			}

			// clear()しないでnewするのは、rowListと同じmemory領域を参照するのを防ぐため
			rowList.add(columnList);

			// CSV形式かつCE以上の場合は下記でまとめて表示する
			if (ParameterParser.isFormatCSV() && OrcaeCertification.getInstance().isCeOver()) {
			} else {
				// Printed unless the output is CSV and the caller is CE or higher; that case
				// prints one combined table further down.
				Table.setLabelRow();
				Table.showRet();
				// Title of the mode-only table.
				Table.showTitle("Eco Mode Common Setting");

				Table.showTableHeader(formatList, valueList);
				Table.showTable(rowList);
				Table.showRet();
			}

			// CE 以上だった場合のみ下記の表示を行う。
            boolean certified = OrcaeCertification.getInstance().isCeOver();
            // Callers below CE stop after the mode table.
            if ( certified == false ) {
                //CE権限以下だった場合では処理を抜ける
            } else {
				// CSV: the header, format and label lists are extended in place, so the single
				// table gets mode, watch time and limit columns.
				if (ParameterParser.isFormatCSV()) {

					// Format for the Watch Time column.
					formatList.add("%-19s");

					// Format for the Limit column.
					formatList.add("%-11s");

					valueList.add("Watch Time (min)");

					valueList.add("Limit");

					columnHeader.add("%-19s");

					columnHeader.add("%-11s");

					// Placeholder labels for the added columns.
					columnValue.add("dummy");

					columnValue.add("dummy");

					// Watch time outside 0 to 255 prints "Unknown".
					int watchTime = cmd0111.getWatchTime();
					if (watchTime < WATCH_TIME_DEBUG_MIN
							|| watchTime > WATCH_TIME_DEBUG_MAX) {
						columnList.add("Unknown");
					} else {
						columnList.add(Integer.toString(watchTime));
					}

					// Limit outside 1 to 255 prints "Unknown". Example: a device value of 0 prints
					// "Unknown".
					int limit = cmd0111.getLimit();
					if (limit < LIMIT_DEBUG_MIN || limit > LIMIT_DEBUG_MAX) {
						columnList.add("Unknown");
					} else {
						columnList.add(Integer.toString(limit));
					}

					// The header printed here covers all three columns; the rows print at the
					// shared showTable call below.
					Table.showTableHeader(formatList, valueList);

				} else {
					// 通常表示

					// フォーマットをセット
					ArrayList columnFormat = new ArrayList();
					// Text output: a new two-column table where each row is a label and its value.
					columnFormat.add("%-19s|");
					columnFormat.add("%+13s|");

					// 列をセット 行の列の値
					rowList = new ArrayList();

					// 行の列ヘッダ
					columnHeader = new ArrayList();
					columnValue = new ArrayList();

					// 行の列フォーマット
					columnHeader.add("%-19s|");
					columnHeader.add("%+13s|");

					// 行の列の値
					columnValue.add("dummy");
					columnValue.add("dummy");

					rowList.add(columnHeader);
					rowList.add(columnValue);

					int watchTime = cmd0111.getWatchTime();

					// A fresh list per row, so earlier rows are not changed.
					columnValue = new ArrayList();
					columnValue.add("Watch Time (min)");

					// Same 0 to 255 bound as the CSV branch.
					if (watchTime < WATCH_TIME_DEBUG_MIN
							|| watchTime > WATCH_TIME_DEBUG_MAX) {
						columnValue.add("Unknown");
					} else {
						columnValue.add(Integer.toString(watchTime));
					}

					rowList.add(columnValue);

					int limit = cmd0111.getLimit();

					columnValue = new ArrayList();
					columnValue.add("Limit");

					// Same 1 to 255 bound as the CSV branch.
					if (limit < LIMIT_DEBUG_MIN || limit > LIMIT_DEBUG_MAX) {
						columnValue.add("Unknown");
					} else {
						columnValue.add(Integer.toString(limit));
					}

					rowList.add(columnValue);

					// Labels sit in the first column here, not in a header row.
					Table.setLabelCol();
					Table.showTitle("Eco Mode Parameter");

					// No header values are passed; the labels come from the rows.
					Table.showTableHeader(columnFormat, null);
				}

				// Shared by both branches and reached only by CE-or-higher callers.
				Table.showTable(rowList);
				Table.showRet();
			}

		} catch (ETLException ee) {
			throw ee;
		} catch (Exception e) {
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}
		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Prints one row per RAID group in the 4113 ecology list, limited to the rg values given. Each
	 * row shows the group's alias, usage, eco mode, schedule number and name, control status,
	 * motor status, and pool number and name. Disk, area, LU and pool data from 4013, 402E, 41B0
	 * and 41B1 are first gathered into maps keyed by group id.
	 */
	@Override
	protected void takeEcoModeRaid() throws ETLException {
		// method名
		final String methodName = "takeEcoModeRaid";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);

		try {
			// This local shares the cmd400A field's name; it serves the support check, the alias
			// table and the TP check below.
			OrcaeCMD_400A cmd400A = new OrcaeCMD_400A(address);
			boolean isStubModel = cmd400A.isSoftEcoMode();
			if (!isStubModel) {
				throw new ETLException(
						4017,
						new Object[] { address.getHostAddress() });
			}
			// オプションのチェック
			pp.checkOption(v_raid_options);

			// パラメータchecck
			pp.checkParam(v_raid_keys);
			// An empty list means no rg filter, so every group is listed.
			int[] rgIds = pp.getValues(PRM_RG);
			ArrayList rg = new ArrayList();
			for (int i = 0; i < rgIds.length; i++) {
				rg.add(new Integer(rgIds[i]));
			}

			// RLUエコ運用制御情報
			OrcaeCMD_4113 cmd4113 = new OrcaeCMD_4113(address);
			// Rows are produced in this list's order.
			ArrayList rluEcologyInfoList = cmd4113.getRluEcologyInfoList();

			// スケジュール情報取得コマンドの発行
			OrcaeCMD_4115 cmd4115 = new OrcaeCMD_4115(address);
			// Indexed directly by stored schedule number to find a schedule's name at index 0.
			ArrayList scheduleInfoList = cmd4115.getScheduleInfoList();

			// エイリアステーブル情報
			OrcaeAliasTable aliasTable = new OrcaeAliasTable(address, 1, cmd400A);

			// ヘッダ情報をスタート
			// 列
			ArrayList columnList = new ArrayList();

			// ヘッダのフォーマット
			ArrayList formatList = new ArrayList();

			// ヘッダの値
			ArrayList valueList = new ArrayList();

			// フォーマットをセット
			formatList.add("%-4s|");
			// Ten header columns, matching the ten values each data row adds.
			formatList.add("%-10s|");
			formatList.add("%-11s|");
			formatList.add("%-4s|");
			formatList.add("%-3s|");
			formatList.add("%-10s|");
			formatList.add("%-7s|");
			formatList.add("%-19s|");
			formatList.add("%-4s|");
			formatList.add("%-10s|");

			// ヘッダにつける値をセット
			if (ParameterParser.isFormatCSV()) {
				// CSV labels differ from text labels only in "ECO No" and "Control Status"
				// spacing.
				valueList.add("No");
				valueList.add("RAID Name");
				valueList.add("Usage");
				valueList.add("ECO Mode");
				valueList.add("ECO No");
				valueList.add("ECO Schedule");
				valueList.add("Control Status");
				valueList.add("Motor Status");
				valueList.add("TPP No");
				valueList.add("TPP Name");
			} else {
				valueList.add("No");
				valueList.add("RAID Name");
				valueList.add("Usage");
				valueList.add("ECO Mode");
				valueList.add("ECONo");
				valueList.add("ECO Schedule");
				valueList.add("ControlStatus");
				valueList.add("Motor Status");
				valueList.add("TPP No");
				valueList.add("TPP Name");
			}

			// 行
			ArrayList rowList = new ArrayList();

			// 行の列ヘッダ
			ArrayList columnHeader = new ArrayList();

			// 行の列の値
			ArrayList columnValue = new ArrayList();

			// 行の列フォーマット
			columnHeader.add("%+4d");
			// Row formats; the first uses %d for the Integer group id.
			columnHeader.add("%-10s");
			columnHeader.add("%-11s");
			columnHeader.add("%-4s");
			columnHeader.add("%+3s");
			columnHeader.add("%-10s");
			columnHeader.add("%-7s");
			columnHeader.add("%-19s");
			columnHeader.add("%+4s");
			columnHeader.add("%-10s");

			// 行の列ヘッダ用の値
			columnValue.add("rg");
			// Labels for the row columns; the last three are placeholders.
			columnValue.add("rg_name");
			columnValue.add("usage");
			columnValue.add("mode");
			columnValue.add("schedule_no");
			columnValue.add("schedule_name");
			columnValue.add("control_status");
			columnValue.add("dummy");
			columnValue.add("dummy");
			columnValue.add("dummy");

			rowList.add(columnHeader);
			rowList.add(columnValue);

			// RGに属するディスクのmap
			HashMap diskListMap = new HashMap();
			// ディスクのフラグのMap
			HashMap diskFlagMap = new HashMap();
			// SSDのRAIDがあるかのチェックリスト
			HashSet ssdRgSet = new HashSet();
			
			// DE情報取得
			OrcaeCMD_4013 cmd4013 = new OrcaeCMD_4013(address);
			// Each DE record holds its disk list at index 4. Per disk: id at index 1, group at
			// index 7, flag at index 6, type at index 3.
			ArrayList deList = cmd4013.getDEInfoList();
			int deQty = cmd4013.getDECount();
			for (int i = 0; i < deQty; i++) {
				ArrayList deInfo = (ArrayList) deList.get(i);
				ArrayList diskList = (ArrayList) deInfo.get(4);
				int diskQty = diskList.size();
				for (int j = 0; j < diskQty; j++) {
					ArrayList diskInfo = (ArrayList) diskList.get(j);
					Integer diskId = (Integer) diskInfo.get(1);
					Integer rgid = (Integer) diskInfo.get(7);
					Integer diskFlagTmp = (Integer) diskInfo.get(6);
					int diskType = ((Integer) diskInfo
							.get(3))
							.intValue();
					// A group's id list is created on its first disk.
					ArrayList diskArrry = (ArrayList) diskListMap.get(rgid);
					// With an rg filter, disks of other groups are ignored.
					if (rg.size() > 0) {
						//RAIDGroupOfNumber選択した場合
						if (rg.contains(rgid)) {
							if (diskArrry == null) {
								diskArrry = new ArrayList();
								diskListMap.put(rgid, diskArrry);
							}
							diskArrry.add(diskId);
							diskFlagMap.put(diskId, diskFlagTmp);
							if (OrcaeDISKUtility.isSsdDisk(diskType)) {
								// Any SSD disk marks the whole group as SSD.
								ssdRgSet.add(rgid);
							}
						}
					} else {
						if (diskArrry == null) {
							diskArrry = new ArrayList();
							diskListMap.put(rgid, diskArrry);
						}
						diskArrry.add(diskId);
						diskFlagMap.put(diskId, diskFlagTmp);
						if (OrcaeDISKUtility.isSsdDisk(diskType)) {
							ssdRgSet.add(rgid);
						}
					}
				}
			}

			// LU情報、Pool情報を取得
			// RGに設定されているLUのMap
			HashMap rgIdMap = new HashMap();
			// RGIDとRAIDの全てのMap
			HashMap rluAreaTotalMap = new HashMap();

			// Area records keyed by group id at index 0; the LU entries at index 10 (count at
			// index 9) are copied per group.
			OrcaeCMD_402E cmd402E = new OrcaeCMD_402E(address);
			ArrayList rluAreaList = cmd402E.getRLUAreaInfoList();
			int rluAreaCount = cmd402E.getRLUCount();
			for (int i = 0; i < rluAreaCount; i++) {
				ArrayList rluAreaTotal = (ArrayList) rluAreaList.get(i);
				Integer rgId = (Integer) rluAreaTotal.get(0);
				// Every area record is stored, filtered or not, since the RDB check reads it.
				rluAreaTotalMap.put(rgId, rluAreaTotal);
				ArrayList rgLuList = (ArrayList) rgIdMap.get(rgId);
				ArrayList luList = (ArrayList) rluAreaTotal.get(10);
				int luQty = ((Integer) rluAreaTotal.get(9)).intValue();
				// With an rg filter, only targeted groups get LU lists.
				if (rg.size() > 0) {
					if (rg.contains(rgId)) {
						for (int j = 0; j < luQty; j++) {
							if (rgLuList == null) {
								rgLuList = new ArrayList();
								rgIdMap.put(rgId, rgLuList);
							}
							// Each LU entry added here is read later for its type at index 2.
							rgLuList.add(luList.get(j));
						}
					}
				} else {
					for (int j = 0; j < luQty; j++) {
						if (rgLuList == null) {
							rgLuList = new ArrayList();
							rgIdMap.put(rgId, rgLuList);
						}
						rgLuList.add(luList.get(j));
					}
				}
			}
			//tp関連情報の取得
			Map rluInfoMap = null;
			Map poolInfoMap = null;
			// The TP maps stay null on devices without thin provisioning, so pool usage is skipped
			// and the pool number stays 65535.
			if (cmd400A.isSupportThinProvisioning()) {
				CMD_41B0 cmd41B0 = new OrcaeCMD_41B0(address);
				// Group summaries keyed by group id, giving each group's pool number.
				CMD_41B0.RluSummaryList rluSummaryList = cmd41B0.getRluSummaryListData();
				rluInfoMap = rluSummaryList.getRluInfoMap();
				
				CMD_41B1 cmd41B1 = new OrcaeCMD_41B1(address);
				CMD_41B1.TpPoolList tpPoolList = cmd41B1.getTpPoolListData();
				// Pool records keyed by pool number, giving name and LU count.
				poolInfoMap = tpPoolList.getPoolInfoMap();
				
			}

			// 行の列の値
			columnList = new ArrayList();

			// Loops over the count reported by 4113.
			int rluEcologyCount = cmd4113.getRluCount();
			for (int i = 0; i < rluEcologyCount; i++) {
				// 表示しないフラグ
				boolean tmpFlag = false;
				// 行の列の値
				columnList = new ArrayList();

				// RAIDグループ数分loop
				ArrayList rluEcologyInfo = (ArrayList) rluEcologyInfoList.get(i);
				Integer rgId = (Integer) rluEcologyInfo.get(0);

				// 指定されたRAIDグループのみ表示
				if (rg.size() > 0) {
					// Groups outside the filter are skipped.
					if (!rg.contains(rgId)) {
						continue;
					}
				}
				columnList.add(rgId);
				// RAIDグループ＃とエイリアス名の整合性チェックあり
				columnList.add(aliasTable.getAliasWithFirmwareCheck(rgId.intValue()));

				//usage
				// 65535はプール未所属
				int poolNo = 65535;
				// Stays empty unless the group belongs to a pool.
				String poolName = "";
				StringBuffer usage = new StringBuffer();
				// Groups numbered at or above the RLU count limit show "TMP", and tmpFlag is not
				// set on this path.
				if (rgId.intValue() >= OrcaeDeviceConfig.getMaxCountRlu()) {
					usage.append("TMP");
				} else {
					// RDBフラグ(0x0008)のチェック
					if( (((Integer)((ArrayList) rluAreaTotalMap.get(rgId))
							.get(5)).intValue() & 0x0008)
							== 0x0008)
					{
						usage.append(USAGE_RDB);
						tmpFlag = true;
					} else {
					
						//使用の優先順位1：pool
						if (rluInfoMap != null) {
							CMD_41B0.RluSummaryList.RluInfo rluInfo = (CMD_41B0.RluSummaryList.RluInfo)rluInfoMap.get(rgId);
							poolNo = rluInfo.getPoolNumber();
							// Pool members show TPP and hide their eco-mode columns.
							if (poolNo != 65535) {
								usage.append(USAGE_POOL);
								tmpFlag = true;
							}
						}
						//使用の優先順位２：system disk
						ArrayList diskList = (ArrayList) diskListMap.get(rgId);
						// Any disk with flag bit 0x0004, or a system disk, appends System and
						// hides the eco columns; the scan stops at the first such disk.
						if (diskList != null) {
							for (int k = 0; k < diskList.size(); k++) {
								Integer diskFlag = (Integer)diskFlagMap.get(diskList.get(k));
								if ((diskFlag.intValue() & 0x0004) == 0x0004 
										|| OrcaeDISKUtility.isSystemDisk((Integer)diskList.get(k))) {
									// A comma separates System from an earlier TPP.
									if (usage.length() != 0) {
										usage.append(",");
									}
									usage.append(USAGE_SYSTEM);
									tmpFlag = true;
									break;
								}
							}
						}
                        
						//使用の優先順位３：LU					
						ArrayList luList = (ArrayList) rgIdMap.get(rgId);
						
						// LU-based labels, without duplicates, in first-seen order.
						ArrayList usageList = new ArrayList();
						String usageOne = null;
						// For pool members the LU list is ignored: TPV is added only when the pool
						// reports at least one LU, and the pool name is filled in.
						if(poolNo != 65535){
							CMD_41B1.TpPoolList.PoolInfo poolInfo = 
								(CMD_41B1.TpPoolList.PoolInfo) poolInfoMap.get(poolNo);
							poolName = poolInfo.getPoolName();
							// A pool with no LUs adds no TPV.
							if (poolInfo.getLuCount() != 0) {
								usageOne = USAGE_TPPC;
								usageList.add(usageOne);
							}

						}else if (luList != null) {
							int luListQty = luList.size();
							// Each LU type maps to one label; Mainframe and MVV also hide the eco
							// columns.
							for (int j = 0; j < luListQty; j++) {
								ArrayList logicalUnitInfo = (ArrayList) luList.get(j);
								usageOne = null;
								// タイプ
								int luType = ((Integer) logicalUnitInfo.get(2)).intValue();                    	
								switch (luType) {
									case SLU_TYPE_OLU:
									case SLU_TYPE_TMP_OLU:
										usageOne = USAGE_OPEN;
										break;
									case SLU_TYPE_MLU:
										usageOne = USAGE_MLU;
										tmpFlag = true;
										break;
									case SLU_TYPE_MVV:
										usageOne = USAGE_MVV;
										tmpFlag = true;
										break;
									case SLU_TYPE_SDV:
									case SLU_TYPE_TMP_SDV:
										usageOne = USAGE_SDV;
										break;
									case SLU_TYPE_SDPV:
										usageOne = USAGE_SDPV;
										break;
									default:
										// unknown(通常ありえない）
										usageOne = "Unknown";
										break;
								}
								// Duplicates are dropped. Example: types 1, 4, 5 give "Open,SDV".
								if (!usageList.contains(usageOne)) {
									usageList.add(usageOne);
								}
							}
						}

						// usageOne holds the last label assigned, so a comma is added only when
						// some LU label was produced. Example: System plus Open gives
						// "System,Open".
						if (usage.length() != 0 && usageOne != null) {
							usage.append(",");
						}
						// Labels are joined with commas, with none after the last.
						for (int k = 0; k < usageList.size(); k++) {
							usage.append(usageList.get(k));
							if (k != usageList.size() - 1) {
								usage.append(",");
							}
						}

						// No usage at all shows "-" and hides the eco columns.
						if (usage.length() == 0) {
							// 全部ないの場合("-"）として表示するのに細工
							usage.append("-");
							tmpFlag = true;
						}
					}
				}
				
				// The usage column is always filled, hidden or not.
				columnList.add(usage.toString());

				// スケジュール情報取得
				int scheduleNo = ((Integer) rluEcologyInfo.get(2))
						.intValue();

				// SSD groups hide their eco columns, as set by the 4013 scan.
				if (ssdRgSet.contains(rgId)) {
					tmpFlag = true;
				}

				// エコ動作モード
				if (tmpFlag) {
					// Hidden groups show "-" for mode and leave schedule number and name blank.
					columnList.add("-");
					columnList.add("");
					columnList.add("");
				} else {
					Integer ecologyMode = (Integer) rluEcologyInfo.get(1);
					// Ecology mode at index 1: 1 prints ON, 0 prints OFF, and others print
					// Unknown.
					if (ScheduleOnOffMap.containsKey(ecologyMode)) {
						columnList.add(ScheduleOnOffMap.get(ecologyMode));
					} else {
						columnList.add("Unknown");
					}

					// スケジュールNo
					if (scheduleNo == SOFT_CONTROL_SCHEDULE_NO
							|| scheduleNo == 255) {
						// Stored 128 and 255 leave the number blank; 0 to 63 print the stored
						// value unchanged.
						columnList.add("");
					} else if (!isScheduleNoValidity(scheduleNo)) {
						// エラーの場合unknown
						columnList.add("Unknown");
					} else {
						// 正常の場合その番号
						columnList.add(Integer.toString(scheduleNo));
					}

					// スケジュール名
					if (scheduleNo == 128) {
						// 128 prints "External"; other values outside 0 to 63, such as 255, leave
						// the name blank.
						columnList.add("External");
					} else if (!isScheduleNoValidity(scheduleNo)) {
						columnList.add("");
					} else {
						// Schedule entries are indexed by stored schedule number.
						ArrayList scheduleInfo = (ArrayList) scheduleInfoList
								.get(scheduleNo);
						// The schedule name is at index 0 of the entry.
						columnList.add(scheduleInfo.get(0));
					}
				}

				// 制御状態
				if (scheduleNo == SOFT_CONTROL_SCHEDULE_NO) {
					// Control status at index 4 is shown only for groups on schedule 128.
					Integer controlstatus = (Integer) rluEcologyInfo
							.get(4);
					if (controlstatus != null) {
						switch (controlstatus.intValue()) {
							// 0 prints OFF, 1 prints ON, and other values print Unknown.
							case CONTROL_STATUS_OFF:
								columnList.add("OFF");
								break;
							case CONTROL_STATUS_ON:
								columnList.add("ON");
								break;
							default:
								columnList.add("Unknown");
								break;
						}
					}
				} else {
					// Groups not under external control show "-".
					columnList.add("-");
				}

				if (ssdRgSet.contains(rgId)) {
					// SSD groups show "-" for motor status.
					columnList.add("-");
				} else {
					// Motor status at index 3 is formatted by OrcaeStatusUtility.
					columnList.add(OrcaeStatusUtility.getDiskMotorStatusString(
							((Integer) rluEcologyInfo.get(3)).intValue()));
				}

				// The pool number is printed only for pool members.
				if (poolNo != 65535) {
					columnList.add(Integer.toString(poolNo));
				} else {
					columnList.add("");
				}

				//poolName
				columnList.add(poolName);

				// 各行の列のListをrowListに
				// clear()しないでnewするのは、rowListと同じmemory領域を参照するのを防ぐ
				rowList.add(columnList);
			}

			if (ParameterParser.isFormatCSV()) {
				// CSV and text output pass through StxUtility.toCompatibleRowTable with the same
				// fixed arguments before display.
				StxUtility.toCompatibleRowTable(formatList, valueList,
						rowList, 1003000, "TPP No");
			} else {
				StxUtility.toCompatibleRowTable(formatList, valueList,
						rowList, 1003000, "TPP No");
			}

			// Labels are shown as a header row.
			Table.setLabelRow();
			Table.showRet();
			Table.showTitle("Eco Mode Raid Group List");

			Table.showTableHeader(formatList, valueList);
			// Prints the header and label rows followed by every data row.
			Table.showTable(rowList);
			Table.showRet();

		} catch (ETLException ee) {
			// Codes pass through unchanged.
			throw ee;
		} catch (Exception e) {
			// Other failures become 9002.
			throw new ETLException(9002,
					new Object[] { e, methodName });
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, null,
				TraceTool.TRACE_LEVEL_FUNCTION);
	}

	// watch_timeの値チェック(引数：値、Debugの有無)
	// Trueの場合、正常値、False の場合、異常値
	private boolean isWatchTimeValidity(int watch_time,
			String debug) {
		// methodName
		String methodName = "isWatchTimeValidity";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
				new Integer(watch_time), debug },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Without debug, only keys of WatchTimeMap pass; with debug, any value from 0 to 255
		// passes. Example: 25 fails without debug and passes with it; 300 fails either way.
		boolean isValidity = false;

		// debug is null when the debug parameter was not given.
		if (debug == null) {
			// debugなし
			if (WatchTimeMap.containsKey(watch_time)) {
				// 存在の場合
				isValidity = true;
			}
		} else {
			// debugあり
			if (watch_time >= WATCH_TIME_DEBUG_MIN
					&& watch_time <= WATCH_TIME_DEBUG_MAX) {
				// Debug range is inclusive at both ends.
				isValidity = true;
			}
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { Boolean.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// The result is also logged on exit.
		return isValidity;
	}

	// limitの値チェック(引数：値、Debugの有無)
	// Trueの場合、正常値、False の場合、異常値
	private boolean isLimitValidity(int limit, String debug) {
		// methodName
		String methodName = "isLimitValidity(int, String)";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] {
				new Integer(limit), debug },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Without debug the range is 1 to 5; with debug it is 1 to 255. Example: 8 fails without
		// debug and passes with it; 0 fails either way.
		boolean isValidity = false;

		if (debug == null) {
			// debugなし
			if (limit < LIMIT_MIN || limit > LIMIT_MAX) {
				// 範囲外の場合
				isValidity = false;
			} else {
				// Inside 1 to 5.
				isValidity = true;
			}
		} else {
			// debugあり
			if (limit < LIMIT_DEBUG_MIN || limit > LIMIT_DEBUG_MAX) {
				// 範囲外の場合
				isValidity = false;
			} else {
				// Inside 1 to 255.
				isValidity = true;
			}
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { Boolean.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Returned after exit logging.
		return isValidity;
	}

	// Debugの有無のチェック(引数：値)
	// Trueの場合、正常値、False の場合、異常値
	private boolean isDebugValidity(String debug) {
		// methodName
		String methodName = "isDebugValidity(String)";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { debug },
				TraceTool.TRACE_LEVEL_FUNCTION);
		
		// Only the exact, case-sensitive string "on" is valid.
		boolean isValidity = false;
		// Called only after debug was found among the parameters.
		if (debug.equals(DEBUG_FLAG)) {
			isValidity = true;
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName,
				new Object[] { Boolean.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Returned after exit logging.
		return isValidity;
	}
	
	/**
	 * @param mode
	 *            モード
	 * @return 正常値の場合true、異常値の場合false
	 */
	private boolean isModeValidity(String mode) {
		// methodName
		String methodName = "isModeValidity";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { mode },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// チェック
		boolean isValidity = false;
		// Calls equals on the constants, so a null mode returns false.
		if (VALUE_MODE_ON.equals(mode) || VALUE_MODE_OFF.equals(mode)) {
			// "on" or "off".
			isValidity = true;
		} else {
			isValidity = false;
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean
				.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Returned after exit logging.
		return isValidity;
	}
	
	/**
	 * @param scheduleNo
	 * @return 正常値の場合true、異常値の場合false
	 */
	private boolean isScheduleNoValidity(int scheduleNo) {
		// methodName
		String methodName = "isScheduleNoValidity";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { 
				new Integer(scheduleNo)},
				TraceTool.TRACE_LEVEL_FUNCTION);

		// チェック
		boolean isValidity = false;
		// Takes stored (0-based) numbers: 0 to 63 and 128 are valid. Example: 64 and -1 are
		// invalid, 128 is valid.
		if (scheduleNo >= MIN_SCHEDULE_NO
					&& scheduleNo <= MAX_SCHEDULE_NO) {
			isValidity = true;
		} else {
			// 128 is the only value outside 0 to 63 accepted.
			if (scheduleNo == SOFT_CONTROL_SCHEDULE_NO) {
				isValidity = true;
			} else {
				isValidity = false;
			}
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean
				.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Also used by takeEcoModeRaid to decide what to print.
		return isValidity;
	}

	/**
	 * Valid only when the value is a key of EcoModeParamMap; lookups are case-sensitive.
	 */
	private boolean isEcoModeValidity(String value) {
		String methodName = "isEcoModeValidity";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { value },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// チェック
		boolean isValidity = false;
		// containsKey matches exact strings only.
		if (EcoModeParamMap.containsKey(value)) {
			isValidity = true;
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean
				.valueOf(isValidity) },
				TraceTool.TRACE_LEVEL_FUNCTION);

		// Returned after exit logging.
		return isValidity;
	}

	/**
	 * @param strFlag
	 *            onの場合、1を返す。offの場合、0を返す。 以外の値場合において、 ０ｘＦＦを戻す
	 * @return int モードフラグ
	 * @throws Exception
	 */
	private int getEcoModeFlag(String strFlag) throws Exception {
		String methodName = "getEcoModeFlag";

		// ログ出力
		TraceTool.addMethodEntranceLog(this, methodName,
				new Object[] { strFlag }, TraceTool.TRACE_LEVEL_FUNCTION);

		// 0xFF is returned for an invalid string; setEcoSchedule validates first, so it receives 1
		// for "on" and 0 for "off".
		int flag = 0x00FF;
		if (isEcoModeValidity(strFlag)) {
			strFlag = strFlag.toLowerCase();
			// Map values are boxed Integers, unboxed here.
			flag = ((Integer) EcoModeParamMap.get(strFlag)).intValue();
		}

		// ログ出力
		TraceTool.addMethodExitLog(this, methodName, new Object[] { new Integer(
				flag) }, TraceTool.TRACE_LEVEL_FUNCTION);

		// This value goes into each 8112 entry's mode field.
		return flag;
	}

	@Override
	protected boolean isSupportThinProvisioningEcoMode() throws ETLException {
		// Created on first use and kept for the life of this object.
		if (cmd400A == null) {
			cmd400A = new OrcaeCMD_400A(address);
		}
		// Answers from the cached 400A result.
		return cmd400A.isSupportThinProvisioningEcoMode();
	}

	@Override
	protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData()
			throws ETLException {
		// Created on first use and reused on later calls.
		if (cmd01C1 == null) {
			cmd01C1 = new OrcaeCMD_01C1(address);
		}
		// Returns the mode data held by the cached 01C1.
		return cmd01C1.getThinProvisioningModeData();
	}

	@Override
	protected int commandLock() throws ETLException {
		// The returned id must later go to commandUnLock for the same device.
		return OrcaeLock.commandLock(address);
	}
	
	@Override
	protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
		// Cached until releaseSetEcoModeTpPoolCmdObj clears it.
		if (cmd41B1 == null) {
			cmd41B1 = new OrcaeCMD_41B1(address);
		}
		// Pool list read from the cached 41B1.
		return cmd41B1.getTpPoolListData();
	}
	
	@Override
	protected HashSet getRAIDGroupConsistingSSDRegisteredTpPoolSet() throws ETLException {
		// Returns the pool numbers whose member disks include at least one SSD. Example: if pool
		// 2's disks include an SSD, the set is {2}; groups outside any pool (65535) never
		// contribute.
		HashSet poolSet = new HashSet();
		
		// The 4013 and 41B0 caches are shared with other calls until releaseSetEcoModeTpPoolCmdObj
		// clears them.
		if (cmd4013 == null) {
			cmd4013 = new OrcaeCMD_4013(address);
		}
		// Every device disk, keyed below by the id at index 1.
		ArrayList allDiskList = OrcaeDISKUtility.getAllDiskList(cmd4013); 
		HashMap diskMap = new HashMap();
		for (int i = 0;i < allDiskList.size();i++) {
				ArrayList diskInfo = (ArrayList) allDiskList.get(i);
				// The key is the boxed id, matched against getPluns values.
				diskMap.put(diskInfo.get(1), diskInfo);
		}
		
		if (cmd41B0 == null) {
			cmd41B0 = new OrcaeCMD_41B0(address);
		}
		// Summary rows hold each group's pool number and its member disk ids.
		CMD_41B0.RluSummaryList rluSummaryList = cmd41B0.getRluSummaryListData();
		
		// Iterates the reported count over getRluInfos.
		for (int i = 0; i < rluSummaryList.getRluCount(); i++) {
			CMD_41B0.RluSummaryList.RluInfo rluInfo = rluSummaryList.getRluInfos()[i];
			int poolNo = rluInfo.getPoolNumber();
			// A pool already known to hold SSD is skipped.
			if (poolSet.contains(poolNo)) {
				//すでにSSDを含むプールとして発見済みの場合はスキップする
				continue;
			}
			// Groups outside any pool are skipped.
			if (poolNo == 65535) {
				//そもそもプール構成されていない場合はスキップする
				continue;
			}
			//プールに関連するRLUのディスクについて
			for (int j = 0; j < rluInfo.getPluCount(); j++) {
				// Disks are looked up by the ids from getPluns; the type at index 3 decides SSD.
				ArrayList diskInfo = (ArrayList) diskMap.get(rluInfo.getPluns()[j]);
				int diskType = ((Integer)diskInfo.get(3)).intValue();
				if (OrcaeDISKUtility.isSsdDisk(diskType)) {
					// One SSD disk is enough; the remaining disks are not checked.
					poolSet.add(poolNo);
					break;
				}
			}
		}
		
		// Empty when no pool holds SSD.
		return poolSet;
	}	

	@Override
	protected void releaseSetEcoModeTpPoolCmdObj() {
		// Clears three caches so the next call re-reads the device; cmd400A, cmd01C1, cmd4119 and
		// cmd4115 are kept.
		cmd4013 = null;
		cmd41B0 = null;
		cmd41B1 = null;	
	}
	
	@Override
	protected CMD_4119.TpPoolEcoList getTpPoolEcoList() throws ETLException {
		// Created on first use; replaced by getTpPoolEcoList(false).
		if (cmd4119 == null) {
			cmd4119 = new OrcaeCMD_4119(address);
		}
		// Data from whichever 4119 is currently cached.
		return cmd4119.getTpPoolEcoListData();
	}	
	
	/**
	 * With fromCache false, a new 4119 is always issued and replaces the cache. The sync disk wait
	 * depends on this to see motor status change between polls.
	 */
	protected CMD_4119.TpPoolEcoList getTpPoolEcoList(boolean fromCache)  throws ETLException {
		// true reuses the cached 4119 when one exists.
		if (fromCache == true) {
			return getTpPoolEcoList();
		} else {
			// The new command also becomes the cached one for later cached reads.
			cmd4119 = new OrcaeCMD_4119(address);
			return cmd4119.getTpPoolEcoListData();
		}
	}
	
	@Override
	protected CMD_8118Demander get8118Demander(CMD_4119.TpPoolEcoList tpPoolEcoList){
		// Wraps the pool eco list in the device-specific demander consumed by executeCMD8118.
		return new OrcaeCMD_8118Demander(tpPoolEcoList);
	}
	
	@Override
	protected void checkConfigurationChange()  throws ETLException {
		// Device-level configuration-change check used by the base class before setting commands.
		OrcaeCMD_000F.checkConfigurationChange(address);
	}

	@Override
	protected CMCommand executeCMD8118(CMD_8118Demander requireData) 
			throws ETLException {
		// Issues 8118 with the data prepared by the demander.
		return new OrcaeCMD_8118(address, requireData);
	}

	@Override
	protected int checkProgress(int timeoutErrorCode) throws ETLException {
		// Returns the result of the progress wait; the given code is forwarded for the timeout
		// case.
		return OrcaeCMD_004F.checkProgress(address, timeoutErrorCode);
	}
	
	@Override
	protected void commandUnLock(int lockId)  throws ETLException {
		// Releases a lock id obtained from commandLock.
		OrcaeLock.commandUnLock(address, lockId);
	}
	
	@Override
	protected OrcaeCMD_4115_Base.EcoModeScheduleList getEcoModeScheduleList() throws ETLException {
		// Created on first use and reused; not cleared by releaseSetEcoModeTpPoolCmdObj.
		if (cmd4115 == null) {
			cmd4115 = new OrcaeCMD_4115(address);
		}
		// Schedule list from the cached 4115.
		return cmd4115.getEcoModeScheduleListData();
	}
	
	@Override
	protected AbstractEcoMode.TpPoolEcoDispInfo getTpPoolEcoDispInfo(
			CMD_41B1.TpPoolList.PoolInfo poolInfo, 
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo poolEcoInfo,
			OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo scheduleInfo) {
		// Returns the device-specific subclass so status and motor text use OrcaeStatusUtility.
		return new OrcaeTpPoolEcoDispInfo(poolInfo, poolEcoInfo, scheduleInfo);
	}
	
	protected void checkTpPoolDiskControlValidity(int[] reqPools) throws ETLException {

		// Each requested pool must exist in the TP pool list; the first unknown one fails with
		// 4108, naming "pool" and the value.
		for (int loop1 = 0; loop1 < reqPools.length; loop1++) {
			CMD_41B1.TpPoolList.PoolInfo poolInfo = null;
			
			// Looked up one pool at a time.
			poolInfo = getPoolInfoInTpPoolList(reqPools[loop1]);

			if (poolInfo == null) {
				//指定値が不正だったのでエラーリターン
				throw new ETLException(
						4108,
						new Object[] { "pool", reqPools[loop1] });
			}
		}
		
		// Runs only after every pool was found; the whole array goes to checkTpPoolSetExternal.
		this.checkTpPoolSetExternal(reqPools);
	}
	
	protected boolean isTpPoolDiskControlOparationEnd(int[] pools, int status) 
		throws ETLException {
		// true only when each pool's motor status equals status; an empty array returns true.
		boolean isFinished = true;
		
		// false forces a new 4119 on every poll, so each pass sees the latest status.
		CMD_4119.TpPoolEcoList poolEcoList = this.getTpPoolEcoList(false);
		// Pool eco records keyed by boxed pool number.
		TreeMap poolEcoMap = poolEcoList.getTpPoolEcoMap();
		
		for (int i = 0; i < pools.length; i++) {
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo poolEcoInfo = (CMD_4119.TpPoolEcoList.TpPoolEcoInfo)poolEcoMap.get(new Integer(pools[i]));
			// The first mismatch ends the scan.
			if (poolEcoInfo.getMotorStatus() != status) {
				isFinished = false;
				break;
			}
		}
		
		// diskControl's sync loop uses this result to decide whether pools are done.
		return isFinished;
	}
	
	
	/**
	 * Display record for one pool whose status and motor texts come from OrcaeStatusUtility codes.
	 */
	protected static class OrcaeTpPoolEcoDispInfo extends AbstractEcoMode.TpPoolEcoDispInfo{
		public OrcaeTpPoolEcoDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, 
				CMD_4119.TpPoolEcoList.TpPoolEcoInfo poolEcoInfo,
				OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo scheduleInfo){
			// All three inputs go to the base class, which holds the fields read below.
			super(poolInfo, poolEcoInfo, scheduleInfo);
		}

		@Override
		public String getStatus() throws ETLException {
			// ログ出力
			TraceTool.addMethodEntranceLog(this, "getStatus", null,
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			
			// A missing pool record gives an empty status; otherwise the status code is turned
			// into text.
			String status = (poolInfo == null) ? "" : OrcaeStatusUtility.getPoolStatusString(poolInfo.getPoolStatus());
			
			// ログ出力
			TraceTool.addMethodExitLog(this, "getStatus", new Object[] {status},
					TraceTool.TRACE_LEVEL_FUNCTION_EX);
			
			// Also logged on exit.
			return status;
		}
		

		@Override
		public String getMotorStatus(boolean isSsdPool) 
				throws ETLException {
			// ログ出力
			TraceTool.addMethodEntranceLog(this, "getMotorStatus", new Object[] {
					new Boolean(isSsdPool)}, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			String motor = "";
			// SSD pools show "-" instead of a motor status.
			if (isSsdPool) {
				motor = "-";
			} else {
				// Motor status from the pool eco record, formatted like the RAID list's motor
				// column.
				motor = OrcaeStatusUtility.getDiskMotorStatusString(
						tpPoolEcoInfo.getMotorStatus());
			}
			
			// ログ出力
			TraceTool.addMethodExitLog(this, "getMotorStatus", new Object[] {motor},
					TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// Also logged on exit.
			return motor;
		}
	}
}
