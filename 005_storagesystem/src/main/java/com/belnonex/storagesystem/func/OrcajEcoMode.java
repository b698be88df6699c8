/*
 * Runs the soft eco commands against one storage array address: turning the array-wide eco mode on
 * or off, assigning or releasing a schedule on chosen RAID groups, spinning the disks of RAID
 * groups up or down, and printing the common and per-group eco status. Every command method first
 * asks OrcajCMD_400A whether soft eco is supported. It then checks the options and keys of the
 * shared ParameterParser pp and reads device state through the OrcajCMD_ query objects. The
 * methods that change settings take the OrcajLock command lock on address, run the
 * configuration-change check, the write command and a progress check in that order, then unlock; a
 * finally block releases the lock if any step throws. The other AbstractEcoMode hooks are
 * overridden with fixed empty results.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcajCertification;
import com.belnonex.storagesystem.common.OrcajLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.OrcajAliasTable;
import com.belnonex.storagesystem.util.OrcajDISKUtility;
import com.belnonex.storagesystem.util.OrcajDeviceConfig;
import com.belnonex.storagesystem.util.OrcajStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Soft eco command set for one array, chosen through the AbstractEcoMode entry points; every
 * public-facing step reads its inputs from pp and targets address, both set once in the
 * constructor.
 */
public class OrcajEcoMode extends AbstractEcoMode {
	/**
	 * Key names looked up in the ParameterParser; the same key is passed to getOriginalParameter
	 * so that error messages show the parameter as the user typed it.
	 */
	private static final String PRM_WATCH_TIME = "watch_time";
	private static final String PRM_LIMIT = "limit";
	private static final String PRM_DEBUG = "debug";
	private static final String PRM_MODE = "mode";
	private static final String PRM_SCHEDULE_NO = "schedule_no";
	private static final String PRM_ECO_MODE = "eco_mode";

	// soft eco mode起動の引数オプション
	private static final String[] s_start_options = { "-A", "-s", "-p", "-V", "-o" };

	// soft eco mode停止の引数オプション
	private static final String[] s_stop_options = { "-A", "-s", "-p", "-V", "-o" };

	// soft eco 設定の引数オプション
	private static final String[] s_mode_options = { "-A", "-s", "-p", "-V", "-o" };

	// soft eco 解除の引数オプション
	private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };
	
	// soft eco mode 個別制御の引数オプション
	private static final String[] s_disk_options = { "-A", "-s", "-p", "-V", "-o" };

	// soft eco soft eco mode status (共通)の引数オプション
	private static final String[] v_options = { "-A", "-v", "-f", "-V", "-o" };

	// soft eco soft eco mode status (raid)の引数オプション
	private static final String[] v_raid_options = { "-A", "-v", "-f", "-p", "-V", "-o" };

	// soft ecoの引数パラメータ(環境未ロード)
	private static final String[] s_start_keys = { PRM_WATCH_TIME, PRM_LIMIT, PRM_DEBUG, PRM_MODE };
	/**
	 * Stop accepts the same keys as start, so watch_time, limit and debug pass checkParam and are
	 * range-checked in stopEcoMode as well.
	 */
	private static final String[] s_stop_keys = { PRM_WATCH_TIME, PRM_LIMIT, PRM_DEBUG, PRM_MODE };
	// soft ecoの引数パラメータ(環境ロード済み)
	private static final String PRM_RG = "rg";
	/**
	 * Keys allowed by setEcoSchedule; that method also demands all three through existName before
	 * checkParam runs, so a missing one reports 1026 rather than a key error.
	 */
	private static final String[] s_mode_keys = { PRM_SCHEDULE_NO, PRM_RG, PRM_ECO_MODE };
	private static final String[] d_keys = { PRM_RG, PRM_ECO_MODE, PRM_SCHEDULE_NO };
	/**
	 * rg is the only key takeEcoModeRaid accepts; when the parsed rg list is empty that method
	 * lists every RAID group instead of filtering.
	 */
	private static final String[] v_raid_keys = { PRM_RG };

	// soft ecoの引数パラメータ(個別スピンダウン)
	private static final String[] s_disk_keys = { "disk", "rg", "mode", "time" };
	/**
	 * The only watch_time values allowed without debug=on; WatchTimeMap holds them as keys, so 10,
	 * 20, 30, 40, 50 and 60 pass and a value such as 15 is rejected with 1027.
	 */
	private static final int VALUE_WATCH_TIME_10_MIN = 10;
	private static final int VALUE_WATCH_TIME_20_MIN = 20;
	private static final int VALUE_WATCH_TIME_30_MIN = 30;
	private static final int VALUE_WATCH_TIME_40_MIN = 40;
	private static final int VALUE_WATCH_TIME_50_MIN = 50;
	private static final int VALUE_WATCH_TIME_60_MIN = 60;
	/**
	 * With debug=on any watch_time from 0 to 255 inclusive is allowed; takeEcoModeCommon also uses
	 * this range to decide whether a watch time read back from the device prints as a number or as
	 * Unknown.
	 */
	private static final int WATCH_TIME_DEBUG_MIN = 0;
	private static final int WATCH_TIME_DEBUG_MAX = 255;
	/**
	 * Limit must be 1 to 5 normally and 1 to 255 with debug=on; takeEcoModeCommon prints a
	 * read-back limit outside 1..255 as Unknown.
	 */
	private static final int LIMIT_MIN = 1;
	private static final int LIMIT_MAX = 5;
	private static final int LIMIT_DEBUG_MIN = 1;
	private static final int LIMIT_DEBUG_MAX = 255;
	/**
	 * isDebugValidity accepts exactly this string, compared case-sensitively, so debug=ON fails
	 * with 1027.
	 */
	private static final String DEBUG_FLAG = "on";

	private static final String VALUE_MODE_ON = "on";
	private static final String VALUE_MODE_OFF = "off";

	/**
	 * Internal schedule numbers run 0 to 63; users give them as 1 to 64 and setEcoSchedule
	 * subtracts one before checking.
	 */
	private static final int MIN_SCHEDULE_NO = 0;
	private static final int MAX_SCHEDULE_NO = 63;
	/**
	 * Schedule number 128 is kept as is rather than shifted by one; isScheduleNoValidity accepts
	 * it, takeEcoModeRaid shows it as External, and resetEcoSchedule and diskControl require it on
	 * every named group.
	 */
	private static final int SOFT_CONTROL_SCHEDULE_NO = 128;
	private static final String VALUE_ECO_MODE_ON = "on";
	private static final String VALUE_ECO_MODE_OFF = "off";
	/**
	 * disk=on and disk=off are the only values diskControl accepts; each selects a motor operation
	 * code and the motor status that sync mode waits for.
	 */
	private static final String DISK_ON = "on";
	private static final String DISK_OFF = "off";
	private static final String MODE_SYNC = "sync";
	private static final String MODE_ASYNC = "async";
	/**
	 * Sync wait limit in seconds used by diskControl when time is omitted; a given time must lie
	 * in 1..86400, that is up to one day.
	 */
	private static final int DEFAULT_TIMEOUT = 600;
	private static final int TIMEOUT_MIN = 1;
	private static final int TIMEOUT_MAX = 86400;
	private static final int SPECIFICATION_LU_MODE = 1;
	/**
	 * Operation codes sent to OrcajCMD_8116 differ from the status codes read back: operation 1
	 * (off) is done when status reads 2, operation 2 (on) when status reads 0.
	 */
	private static final int OPERATION_MOTOR_OFF = 1;
	private static final int OPERATION_MOTOR_ON = 2;
	private static final int MOTOR_STATUS_OFF = 2;
	private static final int MOTOR_STATUS_ON = 0;
	/**
	 * Multiplier for both the watch interval, given in seconds by ETLProperty, and the timeout;
	 * 86400 s becomes 86,400,000 ms, which still fits in an int.
	 */
	private static final int SECONDS_TO_MILLISECONDS = 1000;
	/**
	 * Mode value compared against OrcajCMD_0111.getMode and written by startEcoMode; ModeLabelMap
	 * shows it as ON, while mode 1, written by stopEcoMode, shows as OFF.
	 */
	private static final int ECOMODE_ON = 236;

	// watch_timeのMapKey値とMapValue値(環境未ロード)は同じ
	private static final HashMap WatchTimeMap = new HashMap();
	static {
		// Keys are autoboxed Integers, and isWatchTimeValidity boxes its int argument in
		// containsKey, so lookups match by value.
		WatchTimeMap.put(VALUE_WATCH_TIME_10_MIN, VALUE_WATCH_TIME_10_MIN);
		WatchTimeMap.put(VALUE_WATCH_TIME_20_MIN, VALUE_WATCH_TIME_20_MIN);
		WatchTimeMap.put(VALUE_WATCH_TIME_30_MIN, VALUE_WATCH_TIME_30_MIN);
		WatchTimeMap.put(VALUE_WATCH_TIME_40_MIN, VALUE_WATCH_TIME_40_MIN);
		WatchTimeMap.put(VALUE_WATCH_TIME_50_MIN, VALUE_WATCH_TIME_50_MIN);
		WatchTimeMap.put(VALUE_WATCH_TIME_60_MIN, VALUE_WATCH_TIME_60_MIN);
	}

	// eco_modeのMapKey値とMapValue値
	private static final HashMap EcoModeParamMap;
	static {
		// Keys are lower-case and HashMap lookups are case-sensitive, so eco_mode=On fails
		// isEcoModeValidity; getEcoModeFlag turns "on" into 1 and "off" into 0.
		EcoModeParamMap = new HashMap();
		EcoModeParamMap.put(VALUE_ECO_MODE_ON, 1);
		EcoModeParamMap.put(VALUE_ECO_MODE_OFF, 0);
	};

	// schedule_noのMapKey値とMapValue値
	private static final HashMap ScheduleOnOffMap;
	static {
		// Labels for the mode field at index 1 of an OrcajCMD_4113 row; any value other than 1 or
		// 0 is shown as Unknown in takeEcoModeRaid.
		ScheduleOnOffMap = new HashMap();
		ScheduleOnOffMap.put(1, "ON");
		ScheduleOnOffMap.put(0, "OFF");
	};

	// Control Statusの値
	private static final int CONTROL_STATUS_ON = 1;
	/**
	 * Values of the field at index 4 of an OrcajCMD_4113 row; takeEcoModeRaid reads it only for
	 * groups whose schedule is 128, and shows other groups as "-".
	 */
	private static final int CONTROL_STATUS_OFF = 0;

	private static final HashMap ModeLabelMap;
	static {
		// Labels for the array-wide mode in takeEcoModeCommon: 236 shows ON, 1 shows OFF, and
		// anything else shows Unknown.
		ModeLabelMap = new HashMap();
		ModeLabelMap.put(ECOMODE_ON, "ON");
		ModeLabelMap.put(1, "OFF");
	}

	// RAID領域情報のLU種別
	private static final int SLU_TYPE_OLU = 1;
	/**
	 * In takeEcoModeRaid's usage switch, types 1 and 5 show Open, 4 and 6 show SDV and 7 shows
	 * SDPV; any other type code shows Unknown.
	 */
	private static final int SLU_TYPE_MLU = 2;
	private static final int SLU_TYPE_MVV = 3;
	private static final int SLU_TYPE_SDV = 4;
	private static final int SLU_TYPE_TMP_OLU = 5;
	private static final int SLU_TYPE_TMP_SDV = 6;
	private static final int SLU_TYPE_SDPV = 7;

	// TMP RAIDグループ番号の範囲
	private static final int TMP_RLU_NUMBER = 16;

	// Usage表示文字列
	private static final String USAGE_OPEN = "Open";
	/**
	 * Usage column strings; USAGE_OTHER is used when a non-TMP group has neither a system disk nor
	 * any LU area, and that case also blanks the schedule columns.
	 */
	private static final String USAGE_MLU = "Mainframe";
	private static final String USAGE_MVV = "MVV";
	private static final String USAGE_SDV = "SDV";
	private static final String USAGE_SDPV = "SDPV";
	private static final String USAGE_TMP = "TMP";
	private static final String USAGE_SYSTEM = "System";
	private static final String USAGE_OTHER = "-";

	/**
	 * コンストラクタ
	 *
	 * @throws ETLException
	 */
	public OrcajEcoMode(ParameterParser pp) throws ETLException {
		// Resolves the target address once from pp; any exception from getAddress is wrapped as
		// ETLException 9002 with the method name, so the command methods can use address directly.
		super(pp);
		String methodName = "OrcajEcoMode";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);
		this.pp = pp;
		try {
			address = this.pp.getAddress();
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco起動処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void startEcoMode() throws ETLException {
		// Turns array-wide soft eco on with the device's current or newly given watch time and
		// limit. Checks run in a fixed order (support, options, required mode, allowed keys, mode
		// value, then debug, watch_time and limit, each gated by a certification level), and the
		// lock is taken only after all pure parameter checks pass.
		String methodName = "startEcoMode";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		int lockId = -1;
		try {
			// Support is checked before any parameter, so on an array without soft eco every
			// request fails with 4017 naming the host address, even if its parameters are also
			// wrong.
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(s_start_options);
			// Presence of mode is tested before checkParam, so a missing mode reports 1026 rather
			// than a key error.
			if (!pp.existName(PRM_MODE)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}
			pp.checkParam(s_start_keys);
			// mode (必須)
			String value_mode_param = pp.getStringValue(PRM_MODE);
			if (!isModeValidity(value_mode_param)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_MODE), value_mode_param });
			}
			String original_debug_param = null;
			String value_debug_param = null;
			// debug is parsed first because its value decides which ranges the watch_time and
			// limit checks use; it needs the isEngOpe level, otherwise 2007.
			if (pp.existName(PRM_DEBUG)) {
				// debug (オプション) 保守・開発用
				if (!OrcajCertification.getInstance().isEngOpe()) {
					throw new ETLException(2007, null);
				}
				original_debug_param = pp.getOriginalParameter(PRM_DEBUG);
				value_debug_param = pp.getStringValue(PRM_DEBUG);
				if (!isDebugValidity(value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_debug_param, value_debug_param });
				}
			}
			String original_watchTime_param = null;
			int value_watchTime_param = -1;
			// watch_time needs the isCeOver level (2006 otherwise); -1 marks it as absent until
			// the device value fills it in after locking.
			if (pp.existName(PRM_WATCH_TIME)) {
				// watch_time (オプション)
				if (!OrcajCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}
				original_watchTime_param = pp.getOriginalParameter(PRM_WATCH_TIME);
				value_watchTime_param = pp.getValue(PRM_WATCH_TIME);
				if (!isWatchTimeValidity(value_watchTime_param, value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_watchTime_param, Integer.valueOf(value_watchTime_param) });
				}
			}
			String original_limit_param = null;
			int value_limit_param = -1;
			if (pp.existName(PRM_LIMIT)) {
				// limit (オプション)
				if (!OrcajCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}
				original_limit_param = pp.getOriginalParameter(PRM_LIMIT);
				value_limit_param = pp.getValue(PRM_LIMIT);
				if (!isLimitValidity(value_limit_param, value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_limit_param, Integer.valueOf(value_limit_param) });
				}
			}
			// The lock is taken only after every check that needs no device data, so bad input
			// never holds the lock; from here on the finally block unlocks on any exception.
			lockId = OrcajLock.commandLock(address);
			// watch_time, limit が両方指定されていない場合、debug のみ指定されている場合はエラー
			if ((!pp.existName(PRM_WATCH_TIME)) && (!pp.existName(PRM_LIMIT)) && pp.existName(PRM_DEBUG)) {
				throw new ETLException(1016, new Object[] { PRM_DEBUG });
			}
			OrcajCMD_0111 cmd_0111 = new OrcajCMD_0111(address);

			int masterMode = cmd_0111.getMode();
			// With neither watch_time nor limit given the request only sets the mode, so if the
			// array already reports ECOMODE_ON it fails with 4022.
			if ((!pp.existName(PRM_WATCH_TIME)) && (!pp.existName(PRM_LIMIT)) && masterMode == ECOMODE_ON) {
				throw new ETLException(4022, new Object[] { address.getHostAddress() });
			}
			// Missing values are filled in from the device so the write keeps them; for example
			// limit=3 alone with a current watch time of 30 writes mode 236, watch time 30, limit
			// 3.
			if (!pp.existName(PRM_WATCH_TIME)) {
				value_watchTime_param = cmd_0111.getWatchTime();
			}
			if (!pp.existName(PRM_LIMIT)) {
				value_limit_param = cmd_0111.getLimit();
			}
			// Write sequence under the lock: configuration-change check, the OrcajCMD_0110 object
			// built with mode, watch time and limit (kept only for its effect), then the progress
			// check.
			OrcajCMD_000C.checkConfigurationChange(address);
			new OrcajCMD_0110(address, ECOMODE_ON, value_watchTime_param, value_limit_param);
			OrcajCMD_004F.checkProgress(address, 272);

			// Explicit unlock followed by resetting lockId to -1 keeps the finally block from
			// unlocking a second time on the normal path.
			OrcajLock.commandUnLock(address, lockId);
			lockId = -1;
		} catch (ETLException e) {
			// ETLExceptions pass through unchanged; any other exception becomes 9002 carrying the
			// original exception and the method name.
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		} finally {
			if (lockId != -1) {
				OrcajLock.commandUnLock(address, lockId);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco停止処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void stopEcoMode() throws ETLException {
		// Turns array-wide soft eco off. Validation and certification gates match startEcoMode,
		// but the write always reuses the watch time and limit read from OrcajCMD_0111 and sets
		// mode 1.
		String methodName = "stopEcoMode";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		int lockId = -1;
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(s_stop_options);
			if (!pp.existName(PRM_MODE)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}
			pp.checkParam(s_stop_keys);
			// mode (必須)
			String value_mode_param = pp.getStringValue(PRM_MODE);
			if (!isModeValidity(value_mode_param)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_MODE), value_mode_param });
			}
			String original_debug_param = null;
			String value_debug_param = null;
			if (pp.existName(PRM_DEBUG)) {
				// debug (オプション) 保守・開発用
				if (!OrcajCertification.getInstance().isEngOpe()) {
					throw new ETLException(2007, null);
				}
				original_debug_param = pp.getOriginalParameter(PRM_DEBUG);
				value_debug_param = pp.getStringValue(PRM_DEBUG);
				if (!isDebugValidity(value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_debug_param, value_debug_param });
				}
			}
			String original_watchTime_param = null;
			int value_watchTime_param = -1;
			if (pp.existName(PRM_WATCH_TIME)) {
				if (!OrcajCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}
				original_watchTime_param = pp.getOriginalParameter(PRM_WATCH_TIME);
				value_watchTime_param = pp.getValue(PRM_WATCH_TIME);
				if (!isWatchTimeValidity(value_watchTime_param, value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_watchTime_param, Integer.valueOf(value_watchTime_param) });
				}
			}
			String original_limit_param = null;
			int value_limit_param = -1;
			if (pp.existName(PRM_LIMIT)) {
				if (!OrcajCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}
				original_limit_param = pp.getOriginalParameter(PRM_LIMIT);
				value_limit_param = pp.getValue(PRM_LIMIT);
				if (!isLimitValidity(value_limit_param, value_debug_param)) {
					throw new ETLException(1027,
							new Object[] { original_limit_param, Integer.valueOf(value_limit_param) });
				}
			}
			lockId = OrcajLock.commandLock(address);
			// watch_time, limit が両方指定されていない場合、debug のみ指定されている場合はエラー
			if ((!pp.existName(PRM_WATCH_TIME)) && (!pp.existName(PRM_LIMIT)) && pp.existName(PRM_DEBUG)) {
				throw new ETLException(1016, new Object[] { PRM_DEBUG });
			}

			OrcajCMD_0111 cmd_0111 = new OrcajCMD_0111(address);

			int masterMode = cmd_0111.getMode();
			// Mode 1 is the value ModeLabelMap shows as OFF, so an array that is already off is
			// rejected with 4014 while still holding the lock; finally releases it.
			if (masterMode == 1) {
				throw new ETLException(4014, new Object[] { address.getHostAddress() });
			}
			int watch_time = cmd_0111.getWatchTime();
			int limit = cmd_0111.getLimit();
			OrcajCMD_000C.checkConfigurationChange(address);
			// Writes mode 1 with the device's own watch time and limit, then waits on the same
			// progress check as start.
			new OrcajCMD_0110(address, 1, watch_time, limit);
			OrcajCMD_004F.checkProgress(address, 272);

			OrcajLock.commandUnLock(address, lockId);
			lockId = -1;
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		} finally {
			if (lockId != -1) {
				OrcajLock.commandUnLock(address, lockId);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco設定処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void setEcoSchedule() throws ETLException {
		// Assigns a schedule number and an eco on/off flag to each listed RAID group. After the
		// parameter checks it locks, confirms every group exists in the OrcajCMD_402D list,
		// classifies each one as TMP, system-disk or LU-less, edits the OrcajCMD_4113 eco list in
		// memory and writes the whole list with OrcajCMD_8112.
		String methodName = "setEcoSchedule";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		// Offending group numbers are gathered across all requested groups; only the first of each
		// list is reported, and TMP errors take priority over system-disk errors, which take
		// priority over LU-less errors.
		ArrayList rgNumTMPList = new ArrayList();
		ArrayList rgNumSYSDISKList = new ArrayList();
		ArrayList rgNumNONEList = new ArrayList();

		int lockId = -1;
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(s_mode_options);

			// Required keys are checked in the order eco_mode, rg, schedule_no, so with several
			// missing the first missing one in that order is reported.
			if (!pp.existName(PRM_ECO_MODE)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
			}

			if (!pp.existName(PRM_RG)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_RG) });
			}

			if (!pp.existName(PRM_SCHEDULE_NO)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO) });
			}
			pp.checkParam(s_mode_keys);

			// eco_mode (必須)
			String value_ecoMode_param = pp.getStringValue(PRM_ECO_MODE);
			if (!isEcoModeValidity(value_ecoMode_param)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE), value_ecoMode_param });
			}
			// schedule_no (必須)
			// 指定値は1始まり、内部のスケジュール番号は0～63のため1を引く
			int value_scheduleNo_param = pp.getValue(PRM_SCHEDULE_NO);
			// The user numbers schedules from 1, so input 1 becomes internal 0 and input 64
			// becomes 63; input 128 is kept unshifted by the next step.
			int value_scheduleNo = value_scheduleNo_param - 1;
			// もし、スケジュールNoが128の場合、外部
			if (value_scheduleNo_param == SOFT_CONTROL_SCHEDULE_NO) {
				value_scheduleNo = SOFT_CONTROL_SCHEDULE_NO;
			}
			// After conversion 0..63 and 128 pass. Input 0 gives -1 and input 65 gives 64, both
			// rejected; input 129 gives 128, which the second clause rejects because the raw input
			// was not 128.
			if (!isScheduleNoValidity(value_scheduleNo)
					|| ((value_scheduleNo == SOFT_CONTROL_SCHEDULE_NO) && (value_scheduleNo_param != SOFT_CONTROL_SCHEDULE_NO))) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO), Integer.valueOf(value_scheduleNo_param) });
			}
			// rg (必須)
			int[] value_rg_param = pp.getValues(PRM_RG);
			lockId = OrcajLock.commandLock(address);

			// RAIDグループ存在チェック(VDS)
			OrcajCMD_402D cmd_402D = new OrcajCMD_402D(address);
			// Maps each group number (index 0 of a 402D row) to its row; every requested rg must
			// appear, otherwise 4018 before any classification is done.
			ArrayList rlu_info_list = cmd_402D.getRLUInfoList();
			HashMap rluMap = new HashMap();
			int rlu_count = cmd_402D.getRLUCount();
			for (int rlu_loop = 0; rlu_loop < rlu_count; rlu_loop++) {
				ArrayList rluInfoList = (ArrayList) rlu_info_list.get(rlu_loop);
				rluMap.put(rluInfoList.get(0), rluInfoList);
			}
			for (int loop = 0; loop < value_rg_param.length; loop++) {
				ArrayList rluInfoList = (ArrayList) rluMap.get(Integer.valueOf(value_rg_param[loop]));
				if (rluInfoList == null) {
					throw new ETLException(4018,
							new Object[] { Integer.valueOf(value_rg_param[loop]) });
				}
			}
			for (int torg_loop = 0; torg_loop < value_rg_param.length; torg_loop++) {
				ArrayList result_rluinfoList = (ArrayList) rluMap.get(Integer.valueOf(value_rg_param[torg_loop]));

				// Tmp RAIDグループの場合、Tmp Raidグループが含まれたか判断用情報取得
				// → 仮RAIDグループである。
				if (value_rg_param[torg_loop] >= OrcajDeviceConfig.getMaxCountRlu()) {
					rgNumTMPList.add(Integer.valueOf(value_rg_param[torg_loop]));
				}
				// RAIDグループにSystemDiskが含まれるか判断用情報取得
				// → システムディスクである。
				int rireki_count = ((Integer) result_rluinfoList.get(9)).intValue();
				// The first rireki_count entries of the disk id array at index 16 are matched
				// against every disk row's id at index 1; a group with any matching system disk is
				// listed, once per matching disk.
				int[] diskId = (int[]) result_rluinfoList.get(16);
				ArrayList all_disk_list = OrcajDISKUtility.getAllDiskList(address);
				for (int i = 0; i < rireki_count; i++) {
					for (int jLoop = 0; jLoop < all_disk_list.size(); jLoop++) {
						ArrayList diskInfo = (ArrayList) all_disk_list.get(jLoop);
						int id = ((Integer) diskInfo.get(1)).intValue();
						if ((diskId[i] == id) && (OrcajDISKUtility.isSystemDisk(diskInfo))) {
							rgNumSYSDISKList.add(Integer.valueOf(value_rg_param[torg_loop]));
						}
					}
				}
				// LUが含まれないRAIDグループか判断用情報取得
				int rlu_status = ((Integer) result_rluinfoList.get(6)).intValue();
				int change_diagnostic = ((Integer) result_rluinfoList.get(12)).intValue();
				int luType = ((Integer) result_rluinfoList.get(17)).intValue();

				// A group whose status (index 6) and change-diagnostic value (index 12) are both 0
				// and whose LU type (index 17) is 0 or 255 is treated as holding no LU and is
				// refused with 4020.
				if ((rlu_status == 0) && (change_diagnostic == 0) && ((luType == 0) || (luType == 255))) {
					rgNumNONEList.add(Integer.valueOf(value_rg_param[torg_loop]));
				}
			}
			if (rgNumTMPList.size() > 0) {
				throw new ETLException(4028,
						new Object[] { rgNumTMPList.get(0) });
			}
			if (rgNumSYSDISKList.size() > 0) {
				throw new ETLException(4019,
						new Object[] { rgNumSYSDISKList.get(0) });
			}
			if (rgNumNONEList.size() > 0) {
				throw new ETLException(4020,
						new Object[] { rgNumNONEList.get(0) });
			}
			// The current eco list is read and then edited in memory by setScheduleOne and
			// setModeOne for each group; the whole list, including rows for groups not named, is
			// passed to OrcajCMD_8112.
			OrcajCMD_4113 cmd_4113 = new OrcajCMD_4113(address);
			ArrayList getECOMODEList = cmd_4113.getRluEcologyInfoList();
			// Already validated, so this is 1 for on and 0 for off.
			int ecoModeParam = getEcoModeFlag(value_ecoMode_param);

			for (int rg_loop = 0; rg_loop < value_rg_param.length; rg_loop++) {
				OrcajCMD_4113.setScheduleOne(value_rg_param[rg_loop], value_scheduleNo, getECOMODEList);
				OrcajCMD_4113.setModeOne(value_rg_param[rg_loop], ecoModeParam, getECOMODEList);
			}
			// Same write order as the mode commands: configuration-change check, write, then
			// progress check, all under the lock.
			OrcajCMD_000C.checkConfigurationChange(address);
			new OrcajCMD_8112(address, getECOMODEList);
			OrcajCMD_004F.checkProgress(address, 33042);

			OrcajLock.commandUnLock(address, lockId);
			lockId = -1;
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		} finally {
			if (lockId != -1) {
				OrcajLock.commandUnLock(address, lockId);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco解除処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void resetEcoSchedule() throws ETLException {
		// Releases the external schedule (128) from each listed RAID group. The groups must exist
		// in both the 402D list and the 4113 eco list, must pass the same TMP, system-disk and
		// LU-less checks as setEcoSchedule, and must currently have schedule 128.
		String methodName = "resetEcoSchedule";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		ArrayList rgNumTMPList = new ArrayList();
		ArrayList rgNumSYSDISKList = new ArrayList();
		ArrayList rgNumNONEList = new ArrayList();

		int lockId = -1;
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(d_options);

			if (!pp.existName(PRM_ECO_MODE)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
			}

			if (!pp.existName(PRM_RG)) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter(PRM_RG) });
			}
			pp.checkParam(d_keys);

			// eco_mode (必須)
			String value_ecoMode_param = pp.getStringValue(PRM_ECO_MODE);
			if (!isEcoModeValidity(value_ecoMode_param)) {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter(PRM_ECO_MODE), value_ecoMode_param });
			}
			// rg (必須)
			int[] value_rg_param = pp.getValues(PRM_RG);
			lockId = OrcajLock.commandLock(address);

			// RAIDグループ存在チェック(VDS)
			OrcajCMD_402D cmd_402D = new OrcajCMD_402D(address);
			ArrayList rlu_info_list = cmd_402D.getRLUInfoList();
			HashMap rluMap = new HashMap();
			int rlu_count = cmd_402D.getRLUCount();
			for (int rlu_loop = 0; rlu_loop < rlu_count; rlu_loop++) {
				ArrayList rluInfoList = (ArrayList) rlu_info_list.get(rlu_loop);
				rluMap.put(rluInfoList.get(0), rluInfoList);
			}
			// RAIDグループ存在チェック(VDS+TMP [ソフトエコー情報]
			OrcajCMD_4113 cmd_4113 = new OrcajCMD_4113(address);
			ArrayList getECOMODEList = cmd_4113.getRluEcologyInfoList();
			int rlu_count_eco = cmd_4113.getRluCount();
			HashMap rluMap_eco = new HashMap();
			for (int eco_loop = 0; eco_loop < rlu_count_eco; eco_loop++) {
				ArrayList ecoModeinfo = (ArrayList) getECOMODEList.get(eco_loop);
				rluMap_eco.put((Integer) ecoModeinfo.get(0), ecoModeinfo);
			}

			for (int loop = 0; loop < value_rg_param.length; loop++) {
				ArrayList rluInfoList = (ArrayList) rluMap.get(Integer.valueOf(value_rg_param[loop]));
				if (rluInfoList == null) {
					throw new ETLException(4018,
							new Object[] { Integer.valueOf(value_rg_param[loop]) });
				}
				ArrayList ecoRluInfoList = (ArrayList) rluMap_eco.get(Integer.valueOf(value_rg_param[loop]));
				if (ecoRluInfoList == null) {
					throw new ETLException(4018,
							new Object[] { Integer.toString(value_rg_param[loop]) });
				}
			}

			// RAIDグループ状態チェック
			// 上記RAIDグループ存在チェックは通っている
			for (int torg_loop = 0; torg_loop < value_rg_param.length; torg_loop++) {
				ArrayList result_rluinfoList = (ArrayList) rluMap.get(Integer.valueOf(value_rg_param[torg_loop]));

				// Tmp RAIDグループの場合、Tmp Raidグループが含まれたか判断用情報取得
				// → 仮RAIDグループである。
				if (value_rg_param[torg_loop] >= OrcajDeviceConfig.getMaxCountRlu()) {
					rgNumTMPList.add(Integer.valueOf(value_rg_param[torg_loop]));
				}
				// RAIDグループにSystemDiskが含まれるか判断用情報取得
				// → システムディスクである。
				int rireki_count = ((Integer) result_rluinfoList.get(9)).intValue();
				int[] diskId = (int[]) result_rluinfoList.get(16);
				ArrayList all_disk_list = OrcajDISKUtility.getAllDiskList(address);
				for (int i = 0; i < rireki_count; i++) {
					for (int jLoop = 0; jLoop < all_disk_list.size(); jLoop++) {
						ArrayList diskInfo = (ArrayList) all_disk_list.get(jLoop);
						int id = ((Integer) diskInfo.get(1)).intValue();
						if ((diskId[i] == id) && (OrcajDISKUtility.isSystemDisk(diskInfo))) {
							rgNumSYSDISKList.add(Integer.valueOf(value_rg_param[torg_loop]));
						}
					}
				}
				// LUが含まれないRAIDグループか判断用情報取得
				int rlu_status = ((Integer) result_rluinfoList.get(6)).intValue();
				int change_diagnostic = ((Integer) result_rluinfoList.get(12)).intValue();
				int luType = ((Integer) result_rluinfoList.get(17)).intValue();

				if ((rlu_status == 0) && (change_diagnostic == 0) && ((luType == 0) || (luType == 255))) {
					rgNumNONEList.add(Integer.valueOf(value_rg_param[torg_loop]));
				}
			}
			if (rgNumTMPList.size() > 0) {
				throw new ETLException(4028,
						new Object[] { rgNumTMPList.get(0) });
			}
			if (rgNumSYSDISKList.size() > 0) {
				throw new ETLException(4019,
						new Object[] { rgNumSYSDISKList.get(0) });
			}
			if (rgNumNONEList.size() > 0) {
				throw new ETLException(4020,
						new Object[] { rgNumNONEList.get(0) });
			}
			// RAIDG Ecoモードスケジュール値が128か判断する。
			for (int loop = 0; loop < value_rg_param.length; loop++) {
				ArrayList ecoModeinfo = (ArrayList) rluMap_eco
						.get(Integer.valueOf(value_rg_param[loop]));
				int eco_monitor_mode1 = ((Integer) ecoModeinfo.get(2))
						.intValue();
				if (eco_monitor_mode1 != SOFT_CONTROL_SCHEDULE_NO) {
					throw new ETLException(4021,
							new Object[] { Integer.toString(value_rg_param[loop]) });
				}
			}

			for (int rg_loop = 0; rg_loop < value_rg_param.length; rg_loop++) {
				// Each group's schedule is released in the in-memory list, and the full list is
				// then written in one OrcajCMD_8112 call.
				OrcajCMD_4113.releaseScheduleOne(value_rg_param[rg_loop], getECOMODEList);
			}

			OrcajCMD_000C.checkConfigurationChange(address);
			new OrcajCMD_8112(address, getECOMODEList);
			OrcajCMD_004F.checkProgress(address, 33042);

			OrcajLock.commandUnLock(address, lockId);
			lockId = -1;
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		} finally {
			if (lockId != -1) {
				OrcajLock.commandUnLock(address, lockId);
			}
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco制御処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void diskControl() throws ETLException {
		// Spins the disks of the listed RAID groups on or off and, in sync mode, polls until every
		// group reports the expected motor status or the timeout passes. It takes no command lock;
		// checks cover parameters, group existence, LUs that span unlisted groups, schedule 128
		// and array mode ON before OrcajCMD_8116 is issued.
		String methodName = "diskControl";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(s_disk_options);

			if (!pp.existName("disk")) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter("disk") });
			}
			if (!pp.existName("rg")) {
				throw new ETLException(1026,
						new Object[] { pp.getOriginalParameter("rg") });
			}
			pp.checkParam(s_disk_keys);

			// disk (必須)
			int motor_operation = OPERATION_MOTOR_OFF;
			int motor_status = MOTOR_STATUS_OFF;
			String value_disk_param = pp.getStringValue("disk");
			if (value_disk_param.equals(DISK_ON)) {
				motor_operation = OPERATION_MOTOR_ON;
				motor_status = MOTOR_STATUS_ON;
			} else if (value_disk_param.equals(DISK_OFF)) {
				motor_operation = OPERATION_MOTOR_OFF;
				motor_status = MOTOR_STATUS_OFF;
			} else {
				throw new ETLException(1027,
						new Object[] { pp.getOriginalParameter("disk"), value_disk_param });
			}

			// rg(必須)
			int[] value_rg_param = pp.getValues("rg");

			// mode(オプション)
			String value_mode_param = pp.getStringValue("mode");
			// Omitted mode means async; isModeOmitted is kept so that a time given without an
			// explicit mode can be reported as a missing mode.
			boolean isSync = false;
			boolean isModeOmitted = false;
			if (value_mode_param == null) {
				isSync = false;
				isModeOmitted = true;
				value_mode_param = MODE_ASYNC;
			} else {
				if (value_mode_param.equals(MODE_SYNC)) {
					isSync = true;
				} else if (value_mode_param.equals(MODE_ASYNC)) {
					isSync = false;
				} else {
					throw new ETLException(1027,
							new Object[] { pp.getOriginalParameter("mode"), value_mode_param });
				}
			}

			// time(オプション)
			String value_time_param = null;
			value_time_param = pp.getStringValue("time");
			// time defaults to 600. A non-number gives 1011 and a value outside 1..86400 gives
			// 1027; time=60 with no mode gives 1026, and time=60 with mode=async gives 1043.
			int time = DEFAULT_TIMEOUT;
			if (value_time_param != null) {
				try {
					time = Integer.parseInt(value_time_param);
				} catch (NumberFormatException e) {
					throw new ETLException(1011, new Object[] {
							pp.getOriginalParameter("time"), value_time_param });
				}
				if ((time < TIMEOUT_MIN) || (time > TIMEOUT_MAX)) {
					throw new ETLException(1027, new Object[] {
							pp.getOriginalParameter("time"), value_time_param });
				}

				// timeを指定する場合はmode=syncの指定が必要
				if (isModeOmitted) {
					throw new ETLException(1026,
							new Object[] { pp.getOriginalParameter("mode") });
				}
				if (!isSync) {
					throw new ETLException(
							1043,
							new Object[] { pp.getOriginalParameter("mode"), value_mode_param,
									pp.getOriginalParameter("time"), value_time_param });
				}
			}
			// rgの存在・重複チェック(VDS)
			ArrayList rgNumList = new ArrayList();
			// Boxed copy of the rg values for contains checks; duplicate numbers stay in the list
			// and in the array later sent to OrcajCMD_8116.
			for (int i = 0; i < value_rg_param.length; i++) {
				rgNumList.add(Integer.valueOf(value_rg_param[i]));
			}
			OrcajCMD_402D cmd_402d = new OrcajCMD_402D(address);
			ArrayList rgVDS_rluInfoList = cmd_402d.getRLUInfoList();
			HashMap rgVDS_rluInfomap = new HashMap();
			int rgVDS_rlu_count = cmd_402d.getRLUCount();
			for (int rgVDS_rlu_loop = 0; rgVDS_rlu_loop < rgVDS_rlu_count; rgVDS_rlu_loop++) {
				ArrayList rluInfoList = (ArrayList) rgVDS_rluInfoList.get(rgVDS_rlu_loop);
				// Every requested group must appear in the 402D list keyed by index 0, otherwise
				// 4018 naming the first missing one.
				rgVDS_rluInfomap.put(rluInfoList.get(0), rluInfoList);
			}
			for (int loop = 0; loop < rgNumList.size(); loop++) {
				ArrayList rgVDS_rluInfoList1 = (ArrayList) rgVDS_rluInfomap.get(rgNumList.get(loop));
				if (rgVDS_rluInfoList1 == null) {
					throw new ETLException(4018, new Object[] { rgNumList.get(loop) });
				}
			}
			// luの取得(VDS)
			ArrayList luList = new ArrayList();
			// Collects the distinct LU ids (index 8 of each area item) over the first
			// index-9-count items at index 10 of each 402E row whose group is requested.
			OrcajCMD_402E cmd_402e = new OrcajCMD_402E(address);
			ArrayList getRAIDAreaList = cmd_402e.getRLUAreaInfoList();
			int geRAIDArea_rluCount = cmd_402e.getRLUCount();
			for (int rlu_loop = 0; rlu_loop < geRAIDArea_rluCount; rlu_loop++) {
				ArrayList geRAIDAreaInfo = (ArrayList) getRAIDAreaList.get(rlu_loop);
				if (rgNumList.contains((Integer) geRAIDAreaInfo.get(0))) {
					ArrayList rayyList = (ArrayList) geRAIDAreaInfo.get(10);
					int disk_rlu_count = ((Integer) geRAIDAreaInfo.get(9)).intValue();
					for (int rlu_disk_lp = 0; rlu_disk_lp < disk_rlu_count; rlu_disk_lp++) {
						int disk_rlu_id = ((Integer) ((ArrayList) rayyList.get(rlu_disk_lp)).get(8)).intValue();
						if (!luList.contains(Integer.valueOf(disk_rlu_id))) {
							luList.add(Integer.valueOf(disk_rlu_id));
						}
					}
				}
			}
			// mrluのチェック(VDS)
			OrcajCMD_402C cmd_402c = new OrcajCMD_402C(address);
			// For each collected LU that spans more than one group (count at index 4, group
			// entries from index 5 with the group id at index 3), every spanned group must be
			// requested; an LU over groups 2 and 3 with rg=2 alone fails with 4029 naming 3.
			ArrayList getALLLUList = cmd_402c.getLUinfoList();
			int luCount = cmd_402c.getLUCount();
			for (int lulp = 0; lulp < luCount; lulp++) {
				ArrayList rluInfoList = (ArrayList) getALLLUList.get(lulp);
				if (luList.contains((Integer) rluInfoList.get(0))) {
					int tmpRlulpCnt = ((Integer) rluInfoList.get(4)).intValue();
					if (tmpRlulpCnt > 1) {
						for (int tmpRluId = 0; tmpRluId < tmpRlulpCnt; tmpRluId++) {
							int checkRluid = ((Integer) ((ArrayList) rluInfoList.get(5 + tmpRluId)).get(3)).intValue();
							if (!rgNumList.contains(Integer.valueOf(checkRluid))) {
								throw new ETLException(4029,
										new Object[] { Integer.valueOf(checkRluid) });
							}
						}
					}
				}
			}

			// rgのscheduleチェック(=128)(ecology)
			// rg存在チェックも兼用
			OrcajCMD_4113 cmd_4113 = new OrcajCMD_4113(address);
			// Maps group number to schedule (index 2); a group missing from the eco list gives
			// null and fails the same 4021 check as a group with a schedule other than 128.
			ArrayList ecoModeInfoList = cmd_4113.getRluEcologyInfoList();
			HashMap rgEcoInfomap = new HashMap();
			int rlu_count = cmd_4113.getRluCount();
			for (int eco_loop = 0; eco_loop < rlu_count; eco_loop++) {
				ArrayList ecoModeinfo = (ArrayList) ecoModeInfoList.get(eco_loop);
				rgEcoInfomap.put((Integer) ecoModeinfo.get(0),
						(Integer) ecoModeinfo.get(2));
			}
			for (int i = 0; i < value_rg_param.length; i++) {
				Integer rgIdField = Integer.valueOf(value_rg_param[i]);
				Integer ecoNoField = (Integer) rgEcoInfomap.get(rgIdField);
				if (ecoNoField == null || ecoNoField.intValue() != SOFT_CONTROL_SCHEDULE_NO) {
					throw new ETLException(4021,
							new Object[] { rgIdField });
				}
			}

			// eco modeがONかチェック
			int ecomode = new OrcajCMD_0111(address).getMode();
			// Disk control is allowed only while the array-wide mode reads ECOMODE_ON; otherwise
			// 4025.
			if (ecomode != ECOMODE_ON) {
				throw new ETLException(4025, null);
			}

			// OrcajCMD_8116呼び出し
			int[] rgArray = new int[rgNumList.size()];
			for (int i = 0; i < rgNumList.size(); i++) {
				rgArray[i] = ((Integer) rgNumList.get(i)).intValue();
			}
			// The control object is built for its effect with the LU mode flag, the chosen
			// operation and the groups in the order given.
			new OrcajCMD_8116(address, SPECIFICATION_LU_MODE, motor_operation, rgArray);

			// Sync wait: each pass first fails with 4024 once elapsed time exceeds time seconds,
			// then rereads the eco list and compares each group's motor status at index 3; with
			// time 600 and a 10 s interval this allows roughly 60 sleeps.
			if (isSync) {
				int timeout_flag = 0;
				int interval = ETLProperty.getInstance().getDiskControlWatchInterval() * SECONDS_TO_MILLISECONDS;
				long start_time = System.currentTimeMillis();
				while (true) {
					if (timeout_flag == 1) {
						break;
					}

					long current_time = System.currentTimeMillis();
					if(current_time - start_time > time * SECONDS_TO_MILLISECONDS) {
						throw new ETLException(4024, null);
					}

					OrcajCMD_4113 cmd_Ii_4113 = new OrcajCMD_4113(address);
					ArrayList rgEcoModeinfoList = cmd_Ii_4113.getRluEcologyInfoList();
					HashMap rgEcoModeMap = new HashMap();
					int rlu_Ii_count = cmd_Ii_4113.getRluCount();
					for (int eco_Ii_loop = 0; eco_Ii_loop < rlu_Ii_count; eco_Ii_loop++) {
						ArrayList rgEcoModeinfo = (ArrayList) rgEcoModeinfoList.get(eco_Ii_loop);
						rgEcoModeMap.put((Integer) rgEcoModeinfo.get(0),
								(Integer) rgEcoModeinfo.get(3));
					}
					int rg_Ii_cnt = 0;
					for (int rg_Ii_loop = 0; rg_Ii_loop < value_rg_param.length; rg_Ii_loop++) {
						Integer rgEcoTmpMode = (Integer) rgEcoModeMap
								.get(Integer.valueOf(value_rg_param[rg_Ii_loop]));
						// Counting stops at the first group whose status differs; a group absent
						// from the reread list is counted as done.
						if (rgEcoTmpMode != null && rgEcoTmpMode.intValue() != motor_status) {
							break;
						}
						rg_Ii_cnt++;
					}
					if (rg_Ii_cnt == value_rg_param.length) {
						timeout_flag = 1;
					} else {
						try {
							// The sleep uses the configured interval; an interrupt ends the wait
							// with 9002.
							Thread.sleep(interval);
						} catch (InterruptedException e) {
							throw new ETLException(9002, new Object[] { e, methodName });
						}
					}

				}

			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}


	/**
	 * soft eco status(共通)取得処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void takeEcoModeCommon() throws ETLException {
		// Prints the array-wide eco mode and, for isCeOver users, the watch time and limit. In CSV
		// with CE level one row with all three columns is printed at the end; otherwise the mode
		// table is printed first and CE users get a second, column-labelled table.
		String methodName = "takeEcoModeCommon";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}
			pp.checkOption(v_options);
			OrcajCMD_0111 cmd_0111 = new OrcajCMD_0111(address);
			ArrayList labelFormat = new ArrayList();
			ArrayList labelStr = new ArrayList();
			labelFormat.add("%-19s|");
			labelStr.add("Eco Mode Schedule");

			ArrayList dispFormat = new ArrayList();
			ArrayList dispHeader_mode = new ArrayList();
			dispFormat.add("%-19s|");
			dispHeader_mode.add("mode");
			ArrayList bodyList = new ArrayList();
			bodyList.add(dispFormat);
			bodyList.add(dispHeader_mode);
			ArrayList modeList = new ArrayList();
			// The mode code becomes ON for 236, OFF for 1 and Unknown for anything else.
			int mode = cmd_0111.getMode();
			String label = (String) ModeLabelMap.get(Integer.valueOf(mode));
			if (label != null) {
				modeList.add(label);
			} else {
				modeList.add("Unknown");
			}
			bodyList.add(modeList);

			// CSV output with CE level skips this table so that the header printed later can list
			// all three columns at once.
			if ((ParameterParser.isFormatCSV() && (OrcajCertification.getInstance().isCeOver()))) {
				// ##### 出力フォーマットがCSVかつCE以上の場合は下でまとめて出力 #####
			} else {

				Table.setLabelRow();
				Table.showRet();
				Table.showTitle("Eco Mode Common Setting");
				Table.showTableHeader(labelFormat, labelStr);
				Table.showTable(bodyList);
				Table.showRet();
			}

			if (OrcajCertification.getInstance().isCeOver()) {
				// ##### 出力フォーマットがCSVの場合 #####

				if (ParameterParser.isFormatCSV()) {
					// Extends the same header, format and data rows built above, so the single CSV
					// row reads mode, watch time, limit; the two dummy entries keep the second row
					// as long as the others.
					labelFormat.add("%-19s");
					labelFormat.add("%-11s");
					labelStr.add("Watch Time (min)");
					labelStr.add("Limit");
					dispFormat.add("%-19s");
					dispFormat.add("%-11s");
					dispHeader_mode.add("dummy");
					dispHeader_mode.add("dummy");
					int watch_time = cmd_0111.getWatchTime();
					// Values outside the debug ranges print as Unknown; for example a read-back
					// watch time of 300 or a limit of 0 shows Unknown.
					if ((watch_time < WATCH_TIME_DEBUG_MIN) || (watch_time > WATCH_TIME_DEBUG_MAX)) {
						modeList.add("Unknown");
					} else {
						modeList.add(Integer.toString(watch_time));
					}
					int limit = cmd_0111.getLimit();
					if ((limit < LIMIT_DEBUG_MIN) || (limit > LIMIT_DEBUG_MAX)) {
						modeList.add("Unknown");
					} else {
						modeList.add(Integer.toString(limit));
					}
					Table.showTableHeader(labelFormat, labelStr);
				} else {
					// ##### 出力フォーマットがCSV以外の場合 #####
					ArrayList dispFormat2 = new ArrayList();
					// Non-CSV output builds a fresh body whose data rows are label/value pairs,
					// such as "Watch Time (min)" and 30, shown with setLabelCol under its own
					// title.
					dispFormat2.add("%-19s|");
					dispFormat2.add("%+13s|");
					bodyList = new ArrayList();
					ArrayList dispFormat3 = new ArrayList();
					ArrayList dispHeader_mode2 = new ArrayList();
					ArrayList dispHeader_watch_time2 = new ArrayList();
					dispFormat3.add("%-19s|");
					dispFormat3.add("%+13s|");
					dispHeader_mode2.add("dummy");
					dispHeader_mode2.add("dummy");
					bodyList.add(dispFormat3);
					bodyList.add(dispHeader_mode2);
					int watch_time = cmd_0111.getWatchTime();
					dispHeader_watch_time2.add("Watch Time (min)");
					if ((watch_time < WATCH_TIME_DEBUG_MIN) || (watch_time > WATCH_TIME_DEBUG_MAX)) {
						dispHeader_watch_time2.add("Unknown");
					} else {
						dispHeader_watch_time2.add(Integer.toString(watch_time));
					}
					bodyList.add(dispHeader_watch_time2);

					int limit = cmd_0111.getLimit();
					ArrayList dispHeader_limit2 = new ArrayList();
					dispHeader_limit2.add("Limit");
					if ((limit < LIMIT_DEBUG_MIN) || (limit > LIMIT_DEBUG_MAX)) {
						dispHeader_limit2.add("Unknown");
					} else {
						dispHeader_limit2.add(Integer.toString(limit));
					}
					bodyList.add(dispHeader_limit2);
					Table.setLabelCol();
					Table.showTitle("Eco Mode Parameter");
					Table.showTableHeader(dispFormat2, null);
				}
				// Prints whichever body the branch above built, the one-row CSV body or the
				// label/value body.
				Table.showTable(bodyList);
				Table.showRet();
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * soft eco status(raid)取得処理
	 *
	 * @throws ETLException
	 */
	@Override
	protected void takeEcoModeRaid() throws ETLException {
		// Lists each RAID group's eco settings, or only the rg-listed ones, as a ten-column table:
		// number, alias, usage, eco mode, schedule number and name, control status, motor status
		// and two empty columns. Rows come from the OrcajCMD_4113 list; usage is derived from disk
		// rows (OrcajCMD_4013) and LU area rows (OrcajCMD_402E) grouped by group number
		// beforehand.
		String methodName = "takeEcoModeRaid";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
		try {
			if (!new OrcajCMD_400A(address).isSoftEcoMode()) {
				throw new ETLException(4017,
						new Object[] { address.getHostAddress() });
			}

			pp.checkOption(v_raid_options);

			pp.checkParam(v_raid_keys);

			// rg指定
			int[] value_rg_param = pp.getValues("rg");
			// An empty list means no filter; a non-empty one limits every map built below and the
			// output rows to these groups.
			ArrayList o_rgNumList = new ArrayList();
			for (int i = 0; i < value_rg_param.length; i++) {
				o_rgNumList.add(Integer.valueOf(value_rg_param[i]));
			}
			// VDSのソフトエコー情報を取得
			OrcajCMD_4113 cmd_4113 = new OrcajCMD_4113(address);
			ArrayList rluInfoList = cmd_4113.getRluEcologyInfoList();
			// VDSのソフトエコースケジュール情報を取得
			OrcajCMD_4115 cmd_4115 = new OrcajCMD_4115(address);
			ArrayList scheduleList = cmd_4115.getScheduleInfoList();
			OrcajAliasTable orcajAliasTable = new OrcajAliasTable(address, OrcajAliasTable.MODE_RAID_GROUP);
			// 表の構築
			ArrayList header_mode = new ArrayList();
			ArrayList disp_head_mode = new ArrayList();
			// Header formats for the ten columns; dispFormat below lists the same columns in the
			// same order, and the first uses %+4d because the No cell is the Integer group number.
			header_mode.add("%-4s|");
			header_mode.add("%-10s|");
			header_mode.add("%-11s|");
			header_mode.add("%-4s|");
			header_mode.add("%-3s|");
			header_mode.add("%-10s|");
			header_mode.add("%-7s|");
			header_mode.add("%-19s|");
			header_mode.add("%-4s|");
			header_mode.add("%-10s|");

			if (ParameterParser.isFormatCSV()) {
				// ##### 出力フォーマットがCSVの場合 #####
				disp_head_mode.add("No");
				disp_head_mode.add("RAID Name");
				disp_head_mode.add("Usage");
				disp_head_mode.add("ECO Mode");
				disp_head_mode.add("ECO No");
				disp_head_mode.add("ECO Schedule");
				disp_head_mode.add("Control Status");
				disp_head_mode.add("Motor Status");
				disp_head_mode.add("TPP No");
				disp_head_mode.add("TPP Name");
			} else {
				// ##### 出力フォーマットがCSV以外の場合 #####
				disp_head_mode.add("No");
				disp_head_mode.add("RAID Name");
				disp_head_mode.add("Usage");
				disp_head_mode.add("ECO Mode");
				disp_head_mode.add("ECONo");
				disp_head_mode.add("ECO Schedule");
				disp_head_mode.add("ControlStatus");
				disp_head_mode.add("Motor Status");
				disp_head_mode.add("TPP No");
				disp_head_mode.add("TPP Name");
			}
			ArrayList currentList = new ArrayList();
			ArrayList dispFormat = new ArrayList();
			ArrayList dispHeader_mode = new ArrayList();
			dispFormat.add("%+4d");
			dispFormat.add("%-10s");
			dispFormat.add("%-11s");
			dispFormat.add("%-4s");
			dispFormat.add("%+3s");
			dispFormat.add("%-10s");
			dispFormat.add("%-7s");
			dispFormat.add("%-19s");
			dispFormat.add("%+4s");
			dispFormat.add("%-10s");

			// Second row of currentList; the last three columns carry dummy keys.
			dispHeader_mode.add("rg");
			dispHeader_mode.add("rg_name");
			dispHeader_mode.add("usage");
			dispHeader_mode.add("mode");
			dispHeader_mode.add("schedule_no");
			dispHeader_mode.add("schedule_name");
			dispHeader_mode.add("control_status");
			dispHeader_mode.add("dummy");
			dispHeader_mode.add("dummy");
			dispHeader_mode.add("dummy");
			currentList.add(dispFormat);
			currentList.add(dispHeader_mode);
			// RAIDグループ毎のディスク情報
			HashMap rg_usageMap = new HashMap();
			// Disk rows (index 4 of each DE row) are grouped by their group number at index 9, so
			// the usage step can test each group's disks for a system disk.
			OrcajCMD_4013 cmd_4013 = new OrcajCMD_4013(address);
			ArrayList deInfoList = cmd_4013.getDEInfoList();
			int de_count = cmd_4013.getDECount();
			for (int de_loop = 0; de_loop < de_count; de_loop++) {
				ArrayList diskList = (ArrayList) ((ArrayList) deInfoList.get(de_loop)).get(4);
				for (int deg_loop = 0; deg_loop < diskList.size(); deg_loop++) {
					ArrayList diskinfoList = (ArrayList) diskList.get(deg_loop);
					Integer diskinfoRG = (Integer) diskinfoList.get(9);
					ArrayList valueList = (ArrayList) rg_usageMap.get(diskinfoRG);
					if (o_rgNumList.size() > 0) {
						if (o_rgNumList.contains(diskinfoRG)) {
							if (valueList == null) {
								valueList = new ArrayList();
								rg_usageMap.put(diskinfoRG, valueList);
							}
							valueList.add(diskinfoList);
						}
					} else {
						if (valueList == null) {
							valueList = new ArrayList();
							rg_usageMap.put(diskinfoRG, valueList);
						}
						valueList.add(diskinfoList);
					}
				}
			}
			// RAIDグループ毎のLU領域情報
			HashMap rg_areaUsageMap = new HashMap();
			// Area items are grouped by group number, taking the first index-9-count items of the
			// list at index 10 of each 402E row.
			OrcajCMD_402E cmd_402e = new OrcajCMD_402E(address);
			ArrayList getRAIDAreaList = cmd_402e.getRLUAreaInfoList();
			int geRAIDArea_rluCount = cmd_402e.getRLUCount();
			for (int rlu_loop = 0; rlu_loop < geRAIDArea_rluCount; rlu_loop++) {
				ArrayList getRAIDArea = (ArrayList) getRAIDAreaList.get(rlu_loop);
				Integer rluId = (Integer) getRAIDArea.get(0);
				ArrayList luAreaItemRowList = (ArrayList) getRAIDArea.get(10);
				ArrayList areaValueList = (ArrayList) rg_areaUsageMap.get(rluId);
				int luAreaItemCount = ((Integer) getRAIDArea.get(9)).intValue();
				if (o_rgNumList.size() > 0) {
					if (o_rgNumList.contains(rluId)) {
						for (int lu_loop = 0; lu_loop < luAreaItemCount; lu_loop++) {
							if (areaValueList == null) {
								areaValueList = new ArrayList();
								rg_areaUsageMap.put(rluId, areaValueList);
							}
							areaValueList.add(luAreaItemRowList.get(lu_loop));
						}
					}
				} else {
					for (int lu_loop = 0; lu_loop < luAreaItemCount; lu_loop++) {
						if (areaValueList == null) {
							areaValueList = new ArrayList();
							rg_areaUsageMap.put(rluId, areaValueList);
						}
						areaValueList.add(luAreaItemRowList.get(lu_loop));
					}
				}
			}
			int raid_num = cmd_4113.getRluCount();
			// Output order follows the 4113 list; rows for unrequested groups are skipped when a
			// filter is given.
			for (int rlu_loop = 0; rlu_loop < raid_num; rlu_loop++) {
				boolean isSystemDisk = false;
				ArrayList dispElem = new ArrayList();
				ArrayList rluInfoElem = (ArrayList) rluInfoList.get(rlu_loop);
				Integer rgId = (Integer) rluInfoElem.get(0);
				if ((o_rgNumList.size() > 0) && (!o_rgNumList.contains(rgId))) {
					continue;
				}
				// No
				dispElem.add(rgId);
				// RAID Group Name
				dispElem.add(orcajAliasTable.getAlias(rgId.intValue()));
				// Usage
				StringBuffer xsb = new StringBuffer();
				// RGIDがTMPの場合は、USAGEにTMPを表示する
				if ((rgId.intValue() >= OrcajDeviceConfig.getMaxCountRlu())
						&& (rgId.intValue() <= OrcajDeviceConfig.getMaxCountRlu() + TMP_RLU_NUMBER - 1)) {
					// Group numbers from getMaxCountRlu() through getMaxCountRlu()+15 show only
					// TMP, skip the disk and area lookups and keep their schedule columns.
					xsb.append(USAGE_TMP);
				} else {
					// SystemDiskがこのRLU上にあれば、Systemを先頭に表示する。
					// (RG上にあるdisk情報を取得)
					ArrayList diskList = (ArrayList) rg_usageMap.get(rgId);
					if (diskList != null) {
						for (int disk_loop = 0; disk_loop < diskList.size(); disk_loop++) {
							ArrayList diskinfoList = (ArrayList) diskList.get(disk_loop);
							// The first system disk found puts System at the front of the usage
							// and marks the row so the schedule columns are blanked.
							if (OrcajDISKUtility.isSystemDisk(diskinfoList)) {
								xsb.append(USAGE_SYSTEM);
								isSystemDisk = true;
								break;
							}
						}
					}
					// (RG上にあるArea情報を取得)
					ArrayList areaValueList = (ArrayList) rg_areaUsageMap.get(rgId);
					ArrayList tmp_usage = new ArrayList();
					String tmp_str = null;
					if (areaValueList != null) {
						int count = areaValueList.size();
						for (int i = 0; i < count; i++) {
							ArrayList value = (ArrayList) areaValueList.get(i);
							// The area type at index 2 is mapped to a usage string, and each
							// string is kept once in first-seen order.
							switch (((Integer) value.get(2)).intValue()) {
							case SLU_TYPE_OLU:
							case SLU_TYPE_TMP_OLU:
								tmp_str = USAGE_OPEN;
								break;
							case SLU_TYPE_SDV:
							case SLU_TYPE_TMP_SDV:
								tmp_str = USAGE_SDV;
								break;
							case SLU_TYPE_SDPV:
								tmp_str = USAGE_SDPV;
								break;
							default:
								tmp_str = "Unknown";
							}
							if (!tmp_usage.contains(tmp_str)) {
								tmp_usage.add(tmp_str);
							}
						}
					}
					// A comma joins System to the area usages only when at least one area item was
					// seen; for example a system disk plus Open and SDV areas gives
					// System,Open,SDV.
					if ((xsb.length() != 0) && (tmp_str != null)) {
						xsb.append(",");
					}
					for (int j = 0; j < tmp_usage.size(); j++) {
						xsb.append(tmp_usage.get(j));
						if (j != (tmp_usage.size() - 1)) {
							xsb.append(",");
						}
					}
					// With neither a system disk nor an area the usage shows "-" and the row is
					// treated like a system-disk row.
					if (xsb.length() == 0) {
						xsb.append(USAGE_OTHER);
						isSystemDisk = true;
					}
				}
				dispElem.add(xsb.toString());

				int eco_sch_number = ((Integer) rluInfoElem.get(2))
						.intValue();
				// SystemDiskがある、またはUsageが無い場合、ECO Mode、ECO No、ECO Scheduleはそれぞれ”-”、””、””を表示する。
				if (isSystemDisk) {
					dispElem.add("-");
					dispElem.add("");
					dispElem.add("");
				} else {

					// ECO Mode
					Integer mode1 = (Integer) rluInfoElem.get(1);
					if (ScheduleOnOffMap.containsKey(mode1)) {
						dispElem.add(ScheduleOnOffMap.get(mode1));
					} else {
						dispElem.add("Unknown");
					}

					// ECO No
					int tmp_schedule_no = eco_sch_number + 1;

					// スケジュール番号が128または255の場合は空欄
					if ((eco_sch_number != SOFT_CONTROL_SCHEDULE_NO)
							&& (eco_sch_number != 255)) {
						if (!isScheduleNoValidity(eco_sch_number)) {
							dispElem.add("Unknown");
						} else {
							dispElem.add(Integer.toString(tmp_schedule_no));
						}
					} else {
						dispElem.add("");
					}

					// ECO Schedule
					if (eco_sch_number == SOFT_CONTROL_SCHEDULE_NO) {
						dispElem.add("External");
					} else if (!isScheduleNoValidity(eco_sch_number)) {
						dispElem.add("");
					} else {
						dispElem.add(((ArrayList) scheduleList.get(eco_sch_number))
								.get(0));
					}
				}

				// Control Status
				if (eco_sch_number == SOFT_CONTROL_SCHEDULE_NO) {
					// Control status is read only for groups on schedule 128: 0 shows OFF, 1 shows
					// ON and other values show Unknown.
					Integer control_status = (Integer) rluInfoElem.get(4);
					if (control_status != null) {
						switch (control_status.intValue()) {
						case CONTROL_STATUS_OFF:
							dispElem.add("OFF");
							break;
						case CONTROL_STATUS_ON:
							dispElem.add("ON");
							break;
						default:
							dispElem.add("Unknown");
						}
					}
				} else {
					dispElem.add("-");
				}

				// Motor Status
				dispElem.add(OrcajStatusUtility.getDiskMotorStatusString(
						((Integer) rluInfoElem.get(3)).intValue()));

				// TPP No
				dispElem.add("");

				// TPP Name
				dispElem.add("");

				currentList.add(dispElem);
			}

			if (ParameterParser.isFormatCSV()) {
				// ##### 出力フォーマットがCSVの場合 #####
				StxUtility.toCompatibleRowTable(header_mode, disp_head_mode, currentList,
						1003000, "TPP No");
			} else {
				// ##### 出力フォーマットがCSV以外の場合 #####
				StxUtility.toCompatibleRowTable(header_mode, disp_head_mode, currentList,
						1003000, "TPP No");
			}
			// Prints the row-labelled table under its title, with a blank line before and after.
			Table.setLabelRow();
			Table.showRet();
			Table.showTitle("Eco Mode Raid Group List");
			Table.showTableHeader(header_mode, disp_head_mode);
			Table.showTable(currentList);
			Table.showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * watch_time妥当性判定処理(環境未ロード)
	 *
	 * @return boolean
	 */

	private boolean isWatchTimeValidity(int param, String debug_param) {
		// Without debug the value must be one of the WatchTimeMap keys; with debug any value from
		// 0 to 255 passes, so 25 fails normally and passes with debug=on.
		String methodName = "isWatchTimeValidity";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param, debug_param }, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean result = false;
		//通常パラメータでのチェック
		if (debug_param == null) {
			if (WatchTimeMap.containsKey(param)) {
				result = true;
			}
		} else {
			if ((param >= WATCH_TIME_DEBUG_MIN) && (param <= WATCH_TIME_DEBUG_MAX)) {
				result = true;
			}
		}

		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * limit 妥当性判定処理(環境未ロード)
	 *
	 * @return boolean
	 */

	private boolean isLimitValidity(int param, String debug_param) {
		String methodName = "isLimitValidity(int, String)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param, debug_param }, TraceTool.TRACE_LEVEL_FUNCTION);
		// Without debug the limit must be 1..5; with debug 1..255, so 8 passes only with debug=on
		// and 0 never passes.
		boolean result = false;
		if (debug_param == null) {
			if ((param >= LIMIT_MIN) && (param <= LIMIT_MAX)) {
				result = true;
			}
		} else {
			if ((param >= LIMIT_DEBUG_MIN) && (param <= LIMIT_DEBUG_MAX)) {
				result = true;
			}
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * debug妥当性判定処理
	 *
	 * @return boolean
	 */

	private boolean isDebugValidity(String param) {
		String methodName = "isDebugValidity(String)";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param }, TraceTool.TRACE_LEVEL_FUNCTION);
		// Exact, case-sensitive match with "on"; the callers reach it only after existName
		// confirms debug was given.
		boolean result = false;
		if (param.equals(DEBUG_FLAG)) {
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * mode妥当性判定処理(環境未ロード)
	 *
	 * @return boolean
	 */

	private boolean isModeValidity(String param) {
		String methodName = "isModeValidity";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param }, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean result = false;
		// Constant-first equals, so a null param gives false rather than an exception; only the
		// exact strings on and off pass.
		if ((VALUE_MODE_ON.equals(param)) || (VALUE_MODE_OFF.equals(param))) {
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * forced eco mode spin downスケジュール番号妥当性判定処理(環境済みロード)
	 *
	 * @return boolean
	 */

	private boolean isScheduleNoValidity(int param) {
		String methodName = "isScheduleNoValidity";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { Integer.valueOf(param) }, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean result = false;
		// Checks internal numbers: 0..63 or exactly 128; 64 through 127, negatives and 255 give
		// false.
		if ((param >= MIN_SCHEDULE_NO) && (param <= MAX_SCHEDULE_NO)) {
			result = true;
		} else if (param == SOFT_CONTROL_SCHEDULE_NO) {
			result = true;
		} else {
			result = false;
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * eco_mode妥当性判定処理(環境値ロード済)
	 *
	 * @return boolean
	 */

	private boolean isEcoModeValidity(String param) {
		String methodName = "isEcoModeValidity";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param }, TraceTool.TRACE_LEVEL_FUNCTION);
		boolean result = false;
		// Membership in EcoModeParamMap, so only the exact lower-case on and off pass.
		if (EcoModeParamMap.containsKey(param)) {
			result = true;
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	private int getEcoModeFlag(String param) throws Exception {
		String methodName = "getEcoModeFlag";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { param }, TraceTool.TRACE_LEVEL_FUNCTION);

		// Returns 255 when param is not a valid key, otherwise the mapped flag; since only exact
		// lower-case keys pass, toLowerCase leaves them unchanged and "off" gives 0.
		int result = 255;
		if (isEcoModeValidity(param)) {
			String name = param.toLowerCase();
			result = ((Integer) EcoModeParamMap.get(name)).intValue();
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { Integer.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);

		return result;
	}

	/**
	 * This class calls OrcajCMD_000C, OrcajCMD_004F and OrcajLock directly with the address; these
	 * four hooks do nothing and return 0.
	 */
	@Override
	protected void checkConfigurationChange() throws ETLException {
	}

	@Override
	protected int checkProgress(int commandNumber) throws ETLException {
		return 0;
	}

	@Override
	protected int commandLock() throws ETLException {
		return 0;
	}

	@Override
	protected void commandUnLock(int lockId) throws ETLException {
	}

	/**
	 * The thin-provisioning pool hooks return null or false or do nothing; no method in this class
	 * calls any of them.
	 */
	@Override
	protected CMCommand executeCMD8118(CMD_8118Demander cmd_8118Demander) throws ETLException {
		return null;
	}

	@Override
	protected CMD_8118Demander get8118Demander(CMD_4119.TpPoolEcoList setTpPoolInfo) {
		return null;
	}

	@Override
	protected OrcaeCMD_4115_Base.EcoModeScheduleList getEcoModeScheduleList() throws ETLException {
		return null;
	}

	@Override
	protected AbstractEcoMode.TpPoolEcoDispInfo getTpPoolEcoDispInfo(CMD_41B1.TpPoolList.PoolInfo data,
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo,
			OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo) {
		return null;
	}

	@Override
	protected CMD_4119.TpPoolEcoList getTpPoolEcoList() throws ETLException {
		return null;
	}

	@Override
	protected HashSet getRAIDGroupConsistingSSDRegisteredTpPoolSet() throws ETLException {
		return null;
	}

	@Override
	protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
		return null;
	}

	@Override
	protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
		return null;
	}

	@Override
	protected boolean isSupportThinProvisioningEcoMode() throws ETLException {
		return false;
	}

	@Override
	protected void releaseSetEcoModeTpPoolCmdObj() {
	}


}
