/*
 * Carries out the eco-mode commands for one storage device: turning device-wide ECO control on or
 * off, assigning or removing RAID-group schedules, switching group disk motors, and printing the
 * current settings. Each protected command method reads its options from the ParameterParser given
 * to the constructor, validates them, queries the device at the stored address through OrcaCMD_*
 * command objects, and then either sends a change or prints a table. startEcoMode, stopEcoMode,
 * setEcoSchedule and resetEcoSchedule hold an OrcaLock device lock around their read-check-write
 * sequence, run OrcaCMD_000F.checkConfigurationChange before sending, and wait with
 * OrcaCMD_004F.checkProgress. The private validators near the end are shared by these methods, and
 * the overrides after them contain no device logic.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.common.OrcaCertification;
import com.belnonex.storagesystem.common.OrcaLock;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.Table;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.micc.util.ETLProperty;
import com.belnonex.storagesystem.util.OrcaDISKUtility;
import com.belnonex.storagesystem.util.OrcaDeviceConfig;
import com.belnonex.storagesystem.util.OrcaStatusUtility;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Each command method below begins by asking OrcaCMD_400A whether the device supports software eco
 * mode, and fails with 4017 and the host address if it does not; the parser and address fields it
 * uses come from the constructor.
 */
public class OrcaEcoMode extends AbstractEcoMode {

	/**
	 * option name<br>
	 * [start_options] <br>
	 * watch_time : Watch Time<br>
	 * limit : Limit<br>
	 * [mode_options] <br>
	 * mode : Eco Mode<br>
	 * [d_options] <br>
	 * mode : Eco Mode (Group)<br>
	 * rg : RAID Group for Eco Mode<br>
	 */
	private static final String PRM_WATCH_TIME								= "watch_time";
	private static final String PRM_LIMIT									= "limit";
	private static final String PRM_DEBUG									= "debug";
	private static final String PRM_MODE									= "mode";
	/**
	 * Option letters handed to ParameterParser.checkOption; each command passes its own array, so
	 * an option can be allowed for one command without touching the others. The four s_ arrays
	 * hold identical letters, and d_options differs only by -d in place of -s.
	 */
	private static final String[] s_start_options = { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] s_stop_options = { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] s_mode_options = { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] d_options = { "-A", "-d", "-p", "-V", "-o" };
	private static final String[] s_disk_options = { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] v_options = { "-A", "-v", "-f", "-V", "-o" };
	private static final String[] v_raid_options = { "-A", "-v", "-f", "-p", "-V", "-o" };
	/**
	 * Parameter names accepted by checkParam for start and stop; mode is also tested for presence
	 * before checkParam runs, while debug, watch_time and limit stay optional.
	 */
	private static final String[] s_start_keys = { PRM_WATCH_TIME, PRM_LIMIT, PRM_DEBUG, PRM_MODE };
	private static final String[] s_stop_keys = { PRM_WATCH_TIME, PRM_LIMIT, PRM_DEBUG, PRM_MODE }; 	
	private static final String PRM_RG											= "rg";
	/**
	 * takeEcoModeRaid accepts only rg, so its output can be filtered only by RAID group.
	 */
	private static final String[] v_raid_keys = { PRM_RG };

	/**
	 * 　* OPTION_s disk keys
	 */
	private static final String[] s_disk_keys = { "disk", PRM_RG, PRM_MODE, "time" };

	/**
	 * Range of value of Limit Parameter
	 */
	private static final int LIMIT_MIN = 1;
	/**
	 * Normal limit range used by isLimitValidity when no debug parameter is given: limit=6 fails
	 * on its own but passes with debug=on, whose range is 1 to 255.
	 */
	private static final int LIMIT_MAX = 5;

	/**
	 * Watch Time Value
	 */
	private static final int VALUE_WATCH_TIME_10_MIN = 10;
	private static final int VALUE_WATCH_TIME_20_MIN = 20;
	private static final int VALUE_WATCH_TIME_30_MIN = 30;
	private static final int VALUE_WATCH_TIME_40_MIN = 40;
	private static final int VALUE_WATCH_TIME_50_MIN = 50;
	private static final int VALUE_WATCH_TIME_60_MIN = 60;

	/**
	 * Range of value of Watch Time Parameter for debug used
	 */
	private static final int WATCH_TIME_DEBUG_MIN = 0x00;
	/**
	 * These debug bounds also govern display: takeEcoModeCommon prints a device watch time outside
	 * 0..255 as Unknown.
	 */
	private static final int WATCH_TIME_DEBUG_MAX = 0xFF;

	/**
	 * Range of value of Limit Parameter for debug used
	 */
	private static final int LIMIT_DEBUG_MIN = 0x01;
	private static final int LIMIT_DEBUG_MAX = 0xFF;

	/**
	 * Watch Time Controller
	 */
	private static final String DEBUG_FLAG = "on";
	/**
	 * Used as a set of allowed watch_time values: key and value are the same Integer and
	 * isWatchTimeValidity only calls containsKey, so without debug only 10, 20, 30, 40, 50 or 60
	 * pass and 15 is rejected.
	 */
	private static final HashMap WatchTimeMap = new HashMap();
	static {
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_10_MIN), new Integer(VALUE_WATCH_TIME_10_MIN));
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_20_MIN), new Integer(VALUE_WATCH_TIME_20_MIN));
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_30_MIN), new Integer(VALUE_WATCH_TIME_30_MIN));
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_40_MIN), new Integer(VALUE_WATCH_TIME_40_MIN));
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_50_MIN), new Integer(VALUE_WATCH_TIME_50_MIN));
		WatchTimeMap.put(new Integer(VALUE_WATCH_TIME_60_MIN), new Integer(VALUE_WATCH_TIME_60_MIN));
	}

	/**
	 * Value of Mode Parameter
	 */
	private static final String VALUE_MODE_ON = "on";
	private static final String VALUE_MODE_OFF = "off";

	/**
	  * Mode_eco_mode keys
	  */
	private static final String PRM_SCHEDULE_NO  = "schedule_no";
	private static final String PRM_ECO_MODE = "eco_mode";
	/**
	 * Keys for setEcoSchedule's checkParam; each of the three is also tested for presence one by
	 * one beforehand, so a missing one is reported by its own name.
	 */
	private static final String[] s_mode_keys = { PRM_SCHEDULE_NO, PRM_RG, PRM_ECO_MODE };

	/**
	  * Mode_eco_mode keys
	  */
	private static final String[] d_keys = { PRM_SCHEDULE_NO, PRM_RG, PRM_ECO_MODE };

	/**
	 * Schedule numbers are 0-based inside the code, 0 to 63; 0x80 (128) marks a group under
	 * external software control and is accepted by isScheduleNoValidity alongside the normal
	 * range.
	 */
	private static final int MIN_SCHEDULE_NO = 0x00;
	private static final int MAX_SCHEDULE_NO = 0x3F;
	private static final int SOFT_CONTROL_SCHEDULE_NO = 0x80;

	/**
	 * Value of Mode Parameter
	 */
	private static final String VALUE_ECO_MODE_ON = "on";
	private static final String VALUE_ECO_MODE_OFF = "off";
	
	/**
	 * Per-group flags written by setEcoSchedule through getEcoModeFlag and read back in
	 * takeEcoModeRaid, where they appear as the ECO mode column and, for externally controlled
	 * groups, as the control status.
	 */
	private static final int CONTROL_STATUS_ON	= 0x01;
	private static final int CONTROL_STATUS_OFF	= 0x00;	

	/**
	 * Eco mode
	 */
	private static final HashMap EcoModeParamMap = new HashMap();
		static{
			// Maps the user values on and off to device flags 1 and 0; isEcoModeValidity checks
			// the key and getEcoModeFlag reads the value, so an entry added here extends both at
			// once.
			EcoModeParamMap.put(VALUE_ECO_MODE_ON, new Integer(CONTROL_STATUS_ON));
			EcoModeParamMap.put(VALUE_ECO_MODE_OFF, new Integer(CONTROL_STATUS_OFF));
		}

	/**
	 * Disk
	 */
	private static final String DISK_ON						= "on";
	private static final String DISK_OFF					= "off";

	/**
	 * MODE
	 */
	private static final String MODE_SYNC					= "sync";
	private static final String MODE_ASYNC					= "async";

	/**
	 * TIMEOUT
	 */
	private static final int DEFAULT_TIMEOUT				= 600;	
	/**
	 * Bounds in seconds for the time parameter of diskControl, which uses 600 when time is
	 * omitted; the maximum 86400 keeps timeout * 1000 at 86,400,000, well inside int range.
	 */
	private static final int TIMEOUT_MIN					= 1;
	private static final int TIMEOUT_MAX					= 86400;

	/**
	 * 標準仕様
	 */
	private static final int SPECIFICATION_LU_MODE			= 1;

	/**
	 *　ディスクモータOFF操作のOPECODE
	 */
	private static final int OPERATION_MOTOR_OFF			= 0x0001;

	/**
	 * ディスクモータＯＮ操作のOPECODE
	 */
	private static final int OPERATION_MOTOR_ON				= 0x0002;

	/**
	 *　ディスクモータOFF
	 */
	private static final int MOTOR_STATUS_OFF   			= 0x02;
	
	/**
	 * ディスクモータON
	 */
	private static final int MOTOR_STATUS_ON   				= 0x00;

	/**
	 * 開始・停止のタイムアウトは1000(1秒)をかける
	 */
	private static final int SECONDS_TO_MILLISECONDS 		= 1000;

	/**
	 * ETERNUS JX ECO制御有効化
	 */
	private static final int ECOMODE_ON				= 0xEC;
	/**
	 * TMP用RLU数
	 */
	private static final int TMP_RLU_NUMBER				= 16;
	
	/**
	 * ECO common usage M: Mainframe
	 */
	private static final String USAGE_OPEN				= "Open";
	/**
	 * Labels joined into the Usage column of takeEcoModeRaid: TMP comes from the group number,
	 * System from disk kind, and the others from the area usage type codes below.
	 */
	private static final String USAGE_MLU				= "Mainframe";
	private static final String USAGE_MVV				= "MVV";
	private static final String USAGE_SDV				= "SDV";
	private static final String USAGE_TMP				= "TMP";
	private static final String USAGE_SYSTEM			= "System";
	private static final String USAGE_OTHER				= "-";
	private static final String USAGE_SDPV				= "SDPV";

	/**
	 * SLU用途種別
	 */
	/* OLU */
	private static final int SLU_TYPE_OLU               = 0x01;
	/* MLU */
	private static final int SLU_TYPE_MLU				= 0x02;
	/* MVV */
	private static final int SLU_TYPE_MVV				= 0x03;
	/* SDVol */
	private static final int SLU_TYPE_SDV				= 0x04;
	/* TMPLU(OPEN) */
	private static final int SLU_TYPE_TMP_OLU			= 0x05;
	/* TMPLU(SDVol) */
	private static final int SLU_TYPE_TMP_SDV			= 0x06;
	/* SDPV */
	private static final int SLU_TYPE_SDPV				= 0x07;

	/**
	 * Schedule hash map
	 */
	private static final HashMap ScheduleOnOffMap = new HashMap();
	static{
		// Per-group ECO mode labels for takeEcoModeRaid; a flag missing from this map is printed
		// as Unknown.
		ScheduleOnOffMap.put(new Integer(CONTROL_STATUS_ON), "ON");
		ScheduleOnOffMap.put(new Integer(CONTROL_STATUS_OFF), "OFF");
	}

	/**
	 * Convert the mode value to label
	 */
	protected static final HashMap ModeLabelMap = new HashMap();
	
	static{
		// Device-wide mode labels for takeEcoModeCommon: 0xEC, the value startEcoMode writes,
		// reads as ON and 1, the value stopEcoMode writes, reads as OFF; any other value prints
		// Unknown.
		ModeLabelMap.put(new Integer(ECOMODE_ON), "ON");
		ModeLabelMap.put(new Integer(1), "OFF");
	}

	/**
	 * constructor<br>
	 * @param pp　the parameter parser.
	 * @throws ETLException throw exception 
	 */
	public OrcaEcoMode(ParameterParser pp) throws ETLException {
		// The parser is stored and its address read once here; every command method sends to that
		// address, and a failure reading it is wrapped as ETLException 9002 carrying the cause and
		// method name.
		super(pp);
		String method = "OrcaEcoMode";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { pp }, TraceTool.TRACE_LEVEL_FUNCTION);

		this.pp = pp;
		
		try {
			this.address = this.pp.getAddress();
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, method });
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Sets device mode 0xEC with the watch time and limit given, keeping the device's current
	 * value for either one that is omitted. All parameter checks run before the lock; from
	 * OrcaLock.commandLock to the progress check the device stays locked, and the finally block
	 * releases the lock if any later step throws.
	 */
	protected void startEcoMode() throws ETLException {
		String method = "startEcoMode";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		// -1 means no lock is held; after the explicit unlock on success it is set back to -1 so
		// the finally block does not unlock a second time.
		int orgeno = -1;
		
		try {
			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			// Runs before option parsing, so an unsupported device fails with 4017 whatever
			// options were typed.
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}
			
			pp.checkOption(s_start_options);
			
			// チェック：parameter指定有無
			// mode parameterは必須。
			if (pp.existName(PRM_MODE) == false) {
				throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}
			// The presence test precedes checkParam so that a missing mode is reported as 1026
			// under its own name.
			pp.checkParam(s_start_keys);
			
			String mode_value = pp.getStringValue(PRM_MODE);
			// mode must be exactly on or off; it only gates the command and is not sent to the
			// device.
			if (!isModeValidity(mode_value)) {
				throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_MODE), mode_value });
			}
			
			// debug_val stays null unless debug is given; the watch_time and limit validators
			// widen to their debug ranges when it is non-null.
			String debug_val = null;
			// option名「debug」のチェック
			if (pp.existName(PRM_DEBUG)) {
			    //認定チェック
			    if (!OrcaCertification.getInstance().isEngOpe()) {
				    throw new ETLException(2007, null);
			    }
			    // parameterの値を取得
			    debug_val = pp.getStringValue(PRM_DEBUG);
			    // Only the exact value on is accepted; debug=off or debug=ON ends with 1027.
			    if (!isDebugValidity(debug_val)) {
				    throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_DEBUG), debug_val });
			    }
			}
			
			// -watch_time Check
			int watch_time = -1| 0x100;

			// パラメータ「watch_time」が指定された場合、以下のチェックを行う。
			if (pp.existName(PRM_WATCH_TIME)) {
				// Changing watch_time needs the isCeOver certification, separate from the isEngOpe
				// level that debug needs. The initializer -1 | 0x100 evaluates to -1, since -1
				// already has every bit set, and it is replaced from the device whenever
				// watch_time is omitted.
				if (!OrcaCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}

				// Example: watch_time=20 passes on its own; watch_time=25 fails with 1027 unless
				// debug=on is also given, which accepts any value from 0 to 255.
				watch_time = pp.getValue(PRM_WATCH_TIME);
				if (!isWatchTimeValidity(watch_time, debug_val)) { //parameterの正当性
					throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_WATCH_TIME), watch_time});
				}
			}

			// -limit Check
			int limit = -1| 0x100;

			// パラメータ「limit」が指定された場合、以下のチェックを行う。
			if(pp.existName(PRM_LIMIT)) {
				if (!OrcaCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}
				// limit follows the same pattern, 1..5 normally and 1..255 with debug: limit=8
				// alone fails, limit=8 with debug=on passes.
				limit = pp.getValue(PRM_LIMIT);
				if (!isLimitValidity(limit, debug_val)) { //parameterの正当性
					throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_LIMIT), limit});
				}
			}

			//装置の排他ロック
			orgeno = OrcaLock.commandLock(address);
			
			// parameter DEBUG を適用するのは認定証の有効/無効にかかわらず「Watch Time or Limit」も設定されている場合のみとする。
			if (pp.existName(PRM_WATCH_TIME) == false
				&& pp.existName(PRM_LIMIT) == false
				&& pp.existName(PRM_DEBUG)
			) {
				// This check runs after the lock is taken, so when debug is given without
				// watch_time or limit the finally block releases the lock.
				throw new ETLException(1016, new Object[] { pp.getOriginalParameter(PRM_DEBUG) });
			}

			//0111の取得
			  final OrcaCMD_0111 orca_cmd_0111 = new OrcaCMD_0111(address);
			
			// OrcaCMD_0111_Dataの値取得
			int old_mode = orca_cmd_0111.getMode();
			
			// parameter watch_time と parameter limit が指定されず、既にECOモードがONの場合、
			// エラーとする。
			if (pp.existName(PRM_WATCH_TIME) == false
				&& pp.existName(PRM_LIMIT) == false
				&&  (old_mode == ECOMODE_ON)
			) {
				// Starting an already-on device is allowed only to change watch_time or limit;
				// with neither given and mode already 0xEC the command fails with 4022.
				throw new ETLException(4022, new Object[] { address.getHostAddress() });
			}
			
			if (pp.existName(PRM_WATCH_TIME) == false) {
				// Omitted values are filled from the current device settings so OrcaCMD_0110 gets
				// a full set; limit=3 alone on a device with watch time 30 sends watch time 30 and
				// limit 3.
				watch_time = orca_cmd_0111.getWatchTime();
			}
			
			if (pp.existName(PRM_LIMIT) == false) {
				limit = orca_cmd_0111.getLimit();
			}
			
			// 装置設定変更チェック 
			//装置設定変更の正当性をチェックする。
			OrcaCMD_000F.checkConfigurationChange(address);

			// 自動運用起動停止(ECO制御有効化)
			OrcaCMD_0110 orca_cmd_0110 = new OrcaCMD_0110(address, ECOMODE_ON, watch_time, limit);
			
			// OrcaCMD_0110 is built with mode 0xEC and the resolved values after the
			// configuration-change check; the progress check follows while the lock is still held.
			OrcaCMD_004F.checkProgress(address, 272);
			
            // Explicit unlock on the success path, followed by -1 so finally skips it.
            OrcaLock.commandUnLock(address, orgeno);
            orgeno = -1;

		} catch (ETLException e) {
			// ETLException passes through unchanged; any other exception becomes 9002 with the
			// cause and method name, and the finally block still unlocks.
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, method });
        } finally {
            if (orgeno != -1) {
                OrcaLock.commandUnLock(address, orgeno);
            }
        }
		
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Sets device mode 1 while resending the device's current watch time and limit. watch_time,
	 * limit and debug go through the same validation and certification checks as in startEcoMode,
	 * but the validated values are then replaced by the device's own before sending.
	 */
	protected void stopEcoMode() throws ETLException {
		String method = "stopEcoMode";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

		int orgeno = -1;

		try {
		      OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
		      if (!orca_cmd_400A.isSoftEcoMode()) {
		    	  throw new ETLException(4017, new Object[]{address.getHostAddress() });
		      }
		      
		  	 pp.checkOption(s_stop_options);

	    	// mode パラメータは必須。
			if (pp.existName(PRM_MODE) == false){
				throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_MODE) });
			}

	       pp.checkParam(s_stop_keys);
	       
		  	String mode_value = pp.getStringValue(PRM_MODE);
		  	if (!isModeValidity(mode_value)) {
		  		throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_MODE), mode_value });
		  	}
		  	
			String debug_val = null;
			// DEBUG 値をチェックする
			if (pp.existName(PRM_DEBUG)) {
			    //認定チェック
			    if (!OrcaCertification.getInstance().isEngOpe()) {
				    throw new ETLException(2007, null);
			    }
			    // parameterの値を取得
			    debug_val = pp.getStringValue(PRM_DEBUG);
			    if (!isDebugValidity(debug_val)) {
				    throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_DEBUG), debug_val });
			    }
			}

			// Watch time
			int watch_time = -1| 0x100;

			// パラメータ　watch timeが指定された場合、以下のチェックを行う。
			if (pp.existName(PRM_WATCH_TIME)) {
				if (!OrcaCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}

				watch_time = pp.getValue(PRM_WATCH_TIME);
				if (!isWatchTimeValidity(watch_time, debug_val)) { //parameterの正当性
					throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_WATCH_TIME), watch_time});
				}
			}

			// limit
			int limit = -1| 0x100;

			// パラメータ　limitが指定された場合、以下のチェックを行う。
			if (pp.existName(PRM_LIMIT)) {
				if (!OrcaCertification.getInstance().isCeOver()) {
					throw new ETLException(2006, null);
				}

				limit = pp.getValue(PRM_LIMIT);
				if (!isLimitValidity(limit, debug_val)) { //parameterの正当性
					throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_LIMIT), limit});
				}
			}

			//装置の排他ロック
			orgeno = OrcaLock.commandLock(address);
		
			// Parameter DEBUG を適用するのは認定証の有効/無効にかかわらず　watch limit も設定されている場合のみとする。
			if (pp.existName(PRM_WATCH_TIME) == false &&
			    pp.existName(PRM_LIMIT) == false &&
			    pp.existName(PRM_DEBUG)){
				throw new ETLException(1016, new Object[] { pp.getOriginalParameter(PRM_DEBUG) });
			}

			//0111の取得
			final OrcaCMD_0111 orca_cmd_0111 = new OrcaCMD_0111(this.address);
			
			int old_mode = orca_cmd_0111.getMode();
			//「OFF」状態の場合は、ECOモード停止処理はエラーとなる。
			if (old_mode == 1) {
				// Stopping a device whose mode is already 1 (OFF in ModeLabelMap) fails with 4014;
				// every other mode value, including ones not in ModeLabelMap, continues.
				throw new ETLException(4014, new Object[] { address.getHostAddress() });
			}
			else {
				// The device values overwrite any parsed watch_time and limit, so limit=4 on a
				// device holding limit 2 still sends 2.
				watch_time = orca_cmd_0111.getWatchTime();
				limit = orca_cmd_0111.getLimit();

				// 装置設定変更チェック 
				// 装置設定変更の正当性をチェックする。
				OrcaCMD_000F.checkConfigurationChange(this.address);
			}
			
			// 自動運用起動停止(ECO制御停止)
			final OrcaCMD_0110 orca_cmd_0110 = new OrcaCMD_0110(this.address, 1, watch_time, limit);
			
			// Same progress wait as startEcoMode, still inside the lock.
			OrcaCMD_004F.checkProgress(this.address, 272);
			
            OrcaLock.commandUnLock(address, orgeno);
            orgeno = -1;

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] {e, method });
        } finally {
            if (orgeno != -1) {
                OrcaLock.commandUnLock(address, orgeno);
            }
        }
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Assigns a schedule number and an on/off flag to one or more RAID groups. It reads the group
	 * table from OrcaCMD_402D and rejects the request if any named group is missing or unsuitable;
	 * otherwise it edits the ECO table read from OrcaCMD_4113 in memory and hands the whole table
	 * to OrcaCMD_8112, all under the device lock.
	 */
	protected void setEcoSchedule() throws ETLException {
		String method = "setEcoSchedule";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);

		String eco_mode = null;
		// The five lists below gather failing groups across all requested groups first; errors are
		// raised afterwards in a fixed order, naming only the first group of the first non-empty
		// list.
		int[] rg = null;

		// TMP用RAID Groupのリスト
		ArrayList tmp_rg_list = new ArrayList();
		// システムディスクエラーRAIDリスト
		ArrayList system_disk_list = new ArrayList();
		// 他でEco制御中のRAIDリスト
		ArrayList eco_control_list = new ArrayList();
		// ECO可能条件不正のRAIDリスト
		ArrayList not_eco_control_list = new ArrayList();
		// Raid状態不正(閉塞中）エラーのRAIDリスト
		ArrayList rg_busy_list = new ArrayList();

		int orgeno = -1;

		// 128 is the number users type for external control; it is kept as is, while any other
		// input is shifted down by one to the 0-based form.
		final int EXT_SCHEDULE_NO = 128;

		try {
			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}

			pp.checkOption(s_mode_options);

			// parameter eco_modeは必須。
			if (pp.existName(PRM_ECO_MODE) == false) {
				throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
			}

			// parameter rgは必須。
			if (pp.existName(PRM_RG) == false) {
				throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RG) });
			}

			// parameter schedule_noは必須。
			if (pp.existName(PRM_SCHEDULE_NO) == false) {
				throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO) });
			}

			pp.checkParam(s_mode_keys);

			// ECO Mode取得
			eco_mode = pp.getStringValue(PRM_ECO_MODE);
			if (!isEcoModeValidity(eco_mode)) {
				throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_ECO_MODE), eco_mode });
			}

			// Schedule No.取得
			int orig_schedule_no = pp.getValue(PRM_SCHEDULE_NO);
			// Example: schedule_no=1 becomes 0 and 64 becomes 63, both valid; 0 becomes -1 and 65
			// becomes 64, both rejected with 1027 showing the value as typed; 128 stays 128 and is
			// accepted.
			int schedule_no = orig_schedule_no -1;
			if (orig_schedule_no == EXT_SCHEDULE_NO){
				schedule_no = EXT_SCHEDULE_NO;
			}
			if (!isScheduleNoValidity(schedule_no)) {
				throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_SCHEDULE_NO), orig_schedule_no });
			}

			// Raid No.取得
			rg = pp.getValues(PRM_RG);

            //装置の排他ロック
			orgeno = OrcaLock.commandLock(address);

			OrcaCMD_402D orca_cmd_402D = new OrcaCMD_402D(this.address);
			ArrayList rlu_info_list = orca_cmd_402D.getRLUInfoList();

			// Indexes the 402D entries by element 0, the group number, so each requested group is
			// found directly; getRLUCount bounds the loop.
			HashMap information_402d = new HashMap();
			int count = orca_cmd_402D.getRLUCount();

			ArrayList tempArrayList = null;
			for(int i = 0; i < count; i ++){
				tempArrayList = (ArrayList) rlu_info_list.get(i);
	  			// mapは [RLU*:ArrayList] *is RLU-No
				information_402d.put(tempArrayList.get(0), tempArrayList);
			}
			
			// RAID Groupの存在有無
			for (int i = 0; i < rg.length; i++) {
				// Every group is checked for existence before any other test, so an unknown group
				// always gives 4018 even when another group would fail a later check.
				if ((ArrayList) information_402d.get(Integer.valueOf(rg[i])) == null) {
					throw new ETLException(4018, new Object[] { rg[i] });
				}
			}

			for (int j=0; j < rg.length; j ++) {
				tempArrayList = (ArrayList) information_402d.get(Integer.valueOf(rg[j]));

				// RAIDGroupがTMPLUの場合、eco制御対象外
				if (rg[j]  >= OrcaDeviceConfig.getMaxCountRlu()) {
					// Groups numbered at or above OrcaDeviceConfig.getMaxCountRlu() are collected
					// as TMP groups; takeEcoModeRaid labels the 16 numbers from that bound onward
					// as TMP.
					tmp_rg_list.add(Integer.valueOf(rg[j]));
				}

				// RAIDGroupがRAIDGroup状態から見て、閉塞中の場合、eco制御対象外
				if (((Integer)tempArrayList.get(5)).intValue() != 0) {
					// A non-zero element 5 of the group entry places the group in the busy list.
					rg_busy_list.add(Integer.valueOf(rg[j]));
				}

				// RAIDGroupがシステムディスクの場合、eco制御対象外
				int count_disk = ((Integer)tempArrayList.get(9)).intValue();
				// Element 9 is the disk count and element 16 the disk number array; each disk is
				// matched by number against element 1 of the full disk list, and that entry's
				// element 6 is tested for bit 4 or the number passed to isSystemDisk. A kind of
				// 0x05 has bit 4 set, so the group counts as a system-disk group.
				int[] disk = (int[])tempArrayList.get(16);
				ArrayList temp_disklist = OrcaDISKUtility.getAllDiskList(this.address);
				int count_allDisk = temp_disklist.size();

				for (int x=0; x < count_disk; x ++) {
					for (int y=0; y < count_allDisk; y ++) {
						ArrayList temp_oneDisk = (ArrayList) temp_disklist.get(y);
						int diskId = ((Integer)temp_oneDisk.get(1)).intValue();
						if (disk[x] != diskId){
							continue;
						}
						int disk_kind = ((Integer)temp_oneDisk.get(6)).intValue();
						if((disk_kind & 4) == 4 ||
							OrcaDISKUtility.isSystemDisk(disk[x])) {
							system_disk_list.add(Integer.valueOf(rg[j]));
						}
						// break stops after the first match for one disk number; a group can still
						// be added once per matching disk, and only the first element of the list
						// is ever reported.
						break;
					}
				}

				// Elements 7 and 8 hold the group's current schedule number and on/off state;
				// either being above zero counts as already set.
				int eco_schedule_no = ((Integer)tempArrayList.get(7)).intValue();
				int eco_schedule_onOff = ((Integer)tempArrayList.get(8)).intValue();

				// RAIDGroupがECO設定済の場合、eco制御対象外
				if ((eco_schedule_no > 0) || (eco_schedule_onOff > 0)) {
					eco_control_list.add(Integer.valueOf(rg[j]));
				}

				// A group whose usage elements 6, 12 and 17 are all zero has nothing placed on it
				// and goes to not_eco_control_list.
				int usage1 =((Integer)tempArrayList.get(6)).intValue();
				int usage2 =((Integer)tempArrayList.get(12)).intValue();
				int usage3 =((Integer)tempArrayList.get(17)).intValue();

				// RAIDGroup用途が"無"の場合、eco制御対象外
				if((usage1 == 0) &&
					(usage2 == 0) &&
					(usage3 == 0)) {
					not_eco_control_list.add(Integer.valueOf(rg[j]));
				}
			}

			// Reporting order is TMP 4028, system disk 4019, already set 4030, no usage 4020, busy
			// 4126. With rg=3,5, group 3 busy and group 5 on a system disk, the error is 4019 for
			// group 5, because the system-disk list is checked first.
			if (0 < tmp_rg_list.size()) {
					throw new ETLException(4028, new Object[]{ tmp_rg_list.get(0) });
			}

			if (0 < system_disk_list.size()) {
				throw new ETLException(4019, new Object[]{ system_disk_list.get(0) });
			}

			if (0 < eco_control_list.size()) {
				throw new ETLException(4030, new Object[] { eco_control_list.get(0) });
			}

			if (0 < not_eco_control_list.size()) {
				throw new ETLException(4020, new Object[] { not_eco_control_list.get(0) });
			}

			if (0 < rg_busy_list.size()) {
				throw new ETLException(4126, new Object[] { rg_busy_list.get(0) });
			}
						
			// The ECO table is read only after every check passes; the entries for the requested
			// groups are edited in this list before the whole list is passed to OrcaCMD_8112.
			OrcaCMD_4113 orcaCMD_4113 = new OrcaCMD_4113(this.address);
			ArrayList information_4113 = orcaCMD_4113.getRluEcologyInfoList();

			// on becomes 1 and off 0; eco_mode was validated above, so the 0xFF fallback in
			// getEcoModeFlag is not reached from here.
			int mode_flag = getEcoModeFlag(eco_mode);

			for (int k=0; k<rg.length; k++) {
				// 設定するECOスケジュールNoを設定
				OrcaCMD_4113.setScheduleOne(rg[k], schedule_no, information_4113);
				
				// スケジュールの有効状態を設定
				OrcaCMD_4113.setModeOne(rg[k], mode_flag ,information_4113);
			}
			
            // 装置設定変更チェック
            OrcaCMD_000F.checkConfigurationChange(address);

			// ETERNUS JX EcoスケジュールNo設定要求
			OrcaCMD_8112 orcaCMD_8112 = new OrcaCMD_8112(this.address, information_4113);

            // 装置状態監視
            OrcaCMD_004F.checkProgress(address, 33042);

            // Progress code 33042 passed above differs from the 272 used by start and stop; each
            // is handed to OrcaCMD_004F as is before the lock is released.
            OrcaLock.commandUnLock(address, orgeno);
            orgeno = -1;

		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
        } finally {
            if (orgeno != -1) {
                OrcaLock.commandUnLock(address, orgeno);
            }
        }
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Removes the schedule from groups under external control. It runs the same existence and
	 * suitability checks as setEcoSchedule, also requires every group to appear in the
	 * OrcaCMD_4113 ECO table with schedule 128, and then calls releaseScheduleOne per group and
	 * passes the table to OrcaCMD_8112 under the lock.
	 */
	protected void resetEcoSchedule() throws ETLException {
		String method = "resetEcoSchedule";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		String eco_mode = null;
		int[] rg = null;
		
		// TMP用RAID Groupのリスト
		ArrayList tmp_rg_list = new ArrayList();
		// システムディスクエラーRAIDリスト
		ArrayList system_disk_list = new ArrayList();
		// 他でEco制御中のRAIDリスト
		ArrayList eco_control_list = new ArrayList();
		// ECO可能条件不正のRAIDリスト
		ArrayList not_eco_control_list = new ArrayList();
		// Raid状態不正(閉塞中）エラーのRAIDリスト
		ArrayList rg_busy_list = new ArrayList();


		int orgeno = -1;
		
		final int EXT_SCHEDULE_NO = 128;
		
		try {
			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}
			
			// eco_mode is required and must be on or off, but beyond that check its value is not
			// used; schedule_no is allowed by d_keys and never read.
			pp.checkOption(d_options);
			
			// parameter eco_mode 必須
            if (pp.existName(PRM_ECO_MODE) == false) {
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_ECO_MODE) });
            }
            
            // parameter rg 必須
            if (pp.existName(PRM_RG) == false) {
                throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RG) });
            }
            
            pp.checkParam(d_keys);
            
            //ECO Mode取得
          eco_mode = pp.getStringValue(PRM_ECO_MODE);
          if (!isEcoModeValidity(eco_mode)) {
              throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_ECO_MODE), eco_mode });
          }

            //Raid No. 取得
          rg = pp.getValues(PRM_RG);

           //装置の排他ロック
        	orgeno = OrcaLock.commandLock(address);
        	
			OrcaCMD_402D orca_cmd_402D = new OrcaCMD_402D(this.address);
			ArrayList rlu_info_list = orca_cmd_402D.getRLUInfoList();
			
			HashMap information_402d = new HashMap();
			int count = orca_cmd_402D.getRLUCount();
			ArrayList tempArrayList = null;
			for(int i = 0; i < count; i ++){
				tempArrayList = (ArrayList) rlu_info_list.get(i);
	  			// mapは [RLU*:ArrayList] *is RLU-No
				information_402d.put(tempArrayList.get(0), tempArrayList);
			}
			
			// RAID Groupの存在有無・ECO情報の登録チェック
			OrcaCMD_4113 orcaCMD_4113 = new OrcaCMD_4113(this.address);
			ArrayList information_4113 = orcaCMD_4113.getRluEcologyInfoList();
			HashMap map_4113 = new HashMap();
			// The 4113 table is indexed by group number like the 402D table, so a group missing
			// from either gives 4018; the 402D check passes the number as an Integer, the 4113
			// check as a String.
			count = orcaCMD_4113.getRluCount();
			ArrayList tmpList = null;
			for (int i = 0; i < count; i++) {
				tmpList = (ArrayList)information_4113.get(i);
				map_4113.put(tmpList.get(0), tmpList);
			}		
			for (int i = 0; i < rg.length; i++) {
				if ((ArrayList) information_402d.get(Integer.valueOf(rg[i])) == null) {
					throw new ETLException(4018, new Object[] { rg[i] });
				}
				if ((ArrayList) map_4113.get(Integer.valueOf(rg[i])) == null) {
					throw new ETLException(4018, new Object[] { Integer.toString(rg[i]) });
				}
			}
			
			for (int j=0; j < rg.length; j ++) {
				tempArrayList = (ArrayList) information_402d.get(Integer.valueOf(rg[j]));
				
				// RAIDGroupがTMPLUの場合、eco制御対象外
				if (rg[j]  >= OrcaDeviceConfig.getMaxCountRlu()) {
					tmp_rg_list.add(Integer.valueOf(rg[j]));
				}

				// RAIDGroupがRAIDGroup状態から見て、閉塞中の場合、eco制御対象外
				if (((Integer)tempArrayList.get(5)).intValue() != 0) {
					rg_busy_list.add(Integer.valueOf(rg[j]));
				}

				// RAIDGroupがシステムディスクの場合、eco制御対象外
				int count_disk = ((Integer)tempArrayList.get(9)).intValue();
				int[] disk = (int[])tempArrayList.get(16);
				ArrayList temp_disklist = OrcaDISKUtility.getAllDiskList(this.address);
				int count_allDisk = temp_disklist.size();

				for (int x=0; x < count_disk; x ++) {
					for (int y=0; y < count_allDisk; y ++) {
						ArrayList temp_oneDisk = (ArrayList) temp_disklist.get(y);
						int diskId = ((Integer)temp_oneDisk.get(1)).intValue();
						if (disk[x] != diskId){
							continue;
						}
						int disk_kind = ((Integer)temp_oneDisk.get(6)).intValue();
						if((disk_kind & 4) == 4 ||
							OrcaDISKUtility.isSystemDisk(disk[x])) {
							system_disk_list.add(Integer.valueOf(rg[j]));
						}
						break;
					}
				}

       			int eco_schedule_no = ((Integer)tempArrayList.get(7)).intValue();
       			int eco_schedule_onOff = ((Integer)tempArrayList.get(8)).intValue();
       			
       			// RAIDGroupがECO設定済の場合、eco制御対象外
       			if ((eco_schedule_no > 0) || (eco_schedule_onOff > 0)){
       				eco_control_list.add(Integer.valueOf(rg[j]));
       			}
       			
       			int usage1 =((Integer)tempArrayList.get(6)).intValue();
				int usage2 =((Integer)tempArrayList.get(12)).intValue();
				int usage3 =((Integer)tempArrayList.get(17)).intValue();

				// RAIDGroup用途が"無"の場合、eco制御対象外
				if ((usage1 == 0)&&
   					(usage2 == 0)&&
   					(usage3 == 0)) {
					not_eco_control_list.add(Integer.valueOf(rg[j]));
				}				
       		}
			
       		// 前のチェック条件が通ったら、
       		// 別の条件でエラーの場合、チェック順にエラーを出す。
       		if (0 < tmp_rg_list.size()){
       			throw new ETLException(4028, new Object[]{ tmp_rg_list.get(0) });
       		}

       		if (0 < system_disk_list.size()){
       			throw new ETLException(4019, new Object[]{ system_disk_list.get(0) });
       		}
       		if (0 < eco_control_list.size()){
       			throw new ETLException(4030, new Object[]{ eco_control_list.get(0) });
       		}
       		if (0 < not_eco_control_list.size()) {
       			throw new ETLException(4020, new Object[]{ not_eco_control_list.get(0) });       			
       		}
       		if (0 < rg_busy_list.size()) {
       			throw new ETLException(4126, new Object[]{ rg_busy_list.get(0) });
       		}
       		
       		// Element 2 of the 4113 entry is the group's schedule number; any value other than 128
       		// gives 4021, so groups on a numbered schedule cannot be reset here.
       		for (int i=0; i < rg.length; i ++) {
       			if (((Integer)((ArrayList)map_4113.get(Integer.valueOf(rg[i]))).get(2)).intValue() != EXT_SCHEDULE_NO) {
					throw new ETLException(4021, new Object[]{ Integer.toString(rg[i]) });
				}
       		}
       		for (int k=0; k < rg.length; k ++) {
       			// スケジュールNo.の設定解除
       			OrcaCMD_4113.releaseScheduleOne(rg[k], information_4113);
       		}
       		
       		// 装置設定変更チェック
			OrcaCMD_000F.checkConfigurationChange(this.address);

       		// ETERNUS JX EcoスケジュールNo設定要求
       		OrcaCMD_8112 orcaCMD_8112 = new OrcaCMD_8112(this.address, information_4113);
       		
    		// 装置状態監視
    		OrcaCMD_004F.checkProgress(this.address, 33042);
    		
    		OrcaLock.commandUnLock(address, orgeno);
            orgeno = -1;
            
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
        } finally {
            if (orgeno != -1) {
                OrcaLock.commandUnLock(address, orgeno);
            }
        }
		
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Switches the disk motors of the named RAID groups on or off through OrcaCMD_8116 after
	 * checking that every group exists, that any multi-group LU is fully covered by the request,
	 * that each group is on schedule 0x80, and that device mode is 0xEC. With mode=sync it then
	 * polls the ECO table until every group reports the expected motor status or the time limit
	 * passes. No device lock is taken here.
	 */
	protected void diskControl() throws ETLException {
		String method = "diskControl";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {
			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}
			
			pp.checkOption(s_disk_options);
			
	     // parameter disk 必須
	        if (pp.existName("disk") == false) {
	            throw new ETLException(1026, new Object[] { pp.getOriginalParameter("disk") });
	        }
	        
	        // parameter rg 必須
	        if (pp.existName(PRM_RG) == false) {
	            throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_RG) });
	        }
           
	        pp.checkParam(s_disk_keys);
	     
	        //ディスク取得、UI入力値に応じて、後続操作相違
	     String disk = pp.getStringValue("disk");
	     int opeCode = 0;
	     int expectMotorStatus = 0;
	     
	        // disk=on maps to operation 0x0002 and expected motor status 0x00, disk=off to
	        // operation 0x0001 and status 0x02; anything else, including ON in upper case, ends
	        // with 1027.
	        if ( disk.equals(DISK_ON)){
	        	expectMotorStatus = MOTOR_STATUS_ON;
	        	opeCode = OPERATION_MOTOR_ON;
	        } else if (disk.equals(DISK_OFF)) {
	        	expectMotorStatus = MOTOR_STATUS_OFF;
	        	opeCode = OPERATION_MOTOR_OFF;
	        } else {
	        	throw new ETLException(1027, new Object[]{pp.getOriginalParameter("disk"), disk});
	        }

            //Raid No. 取得
          int[] rg = pp.getValues(PRM_RG);
          
          // parameter modeはオプション。省略される場合、デフォルト値＝asyncとして使用する
          String mode = pp.getStringValue(PRM_MODE);
          // mode_nullable records that mode was omitted, so the time checks below can tell a
          // defaulted async from a typed one.
          boolean mode_nullable = false;
          if (mode == null) {
        	  mode = MODE_ASYNC;
        	  mode_nullable = true;
          } else if (!(mode.equals(MODE_SYNC) || mode.equals(MODE_ASYNC))){
          	  throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_MODE), mode });
          }
          
          // time only makes sense with mode=sync. Omitted it means 600 s; time=abc gives 1011;
          // time=0 or 86401 gives 1027; time=30 without mode gives 1026; time=30 with mode=async
          // gives 1043.
          String timeout_str = pp.getStringValue("time");
          int timeout = -1;
          if (timeout_str == null) {
        	  timeout = DEFAULT_TIMEOUT;
          } else {
          	try {
          		timeout = Integer.parseInt(timeout_str);
          	} catch (NumberFormatException e) {
          	  //数値以外
        	  throw new ETLException(1011, new Object[] { pp.getOriginalParameter("time"), timeout_str});
          	}

          	// TIMEOUT 値をチェック。正の整数のみ受付
        	if (!(timeout >= TIMEOUT_MIN &&  timeout <= TIMEOUT_MAX)) {
        		throw new ETLException(1027, new Object[] { pp.getOriginalParameter("time"), timeout_str });
        	}

        	// time指定時はmodeの指定が必須
        	if (mode_nullable) {
        		 throw new ETLException(1026, new Object[] { pp.getOriginalParameter(PRM_MODE)});
        	}
        	
        	// time指定時にmode=asyncの場合、エラー
        	if (mode.equalsIgnoreCase(MODE_ASYNC)) {
        		throw new ETLException(1043 , new Object[] { pp.getOriginalParameter(PRM_MODE), mode, pp.getOriginalParameter("time"), timeout_str});
        	}
          }
          
            //Raid Noリスト初期化
          ArrayList raidgroup_list = new ArrayList();
            
          // Integer copies let contains() match the Integer values read from the device tables.
          for (int i=0; i<rg.length; i++) {
        	  raidgroup_list.add(Integer.valueOf(rg[i]));
          }

            // RAIDGRoup の存在有無
          OrcaCMD_402D orca_cmd_402D = new OrcaCMD_402D(this.address);
          ArrayList rlu_info_list = orca_cmd_402D.getRLUInfoList();          
          HashMap information_402d = new HashMap();        
          int count = orca_cmd_402D.getRLUCount();
          ArrayList tempArrayList = null;
          for(int i = 0; i < count; i ++){
        	  tempArrayList = (ArrayList) rlu_info_list.get(i);
        	  // mapは [RLU*:ArrayList] *is RLU-No
        	  information_402d.put(tempArrayList.get(0), tempArrayList);
          }

          // Existence is checked against the 402D group table before any LU coverage test, so an
          // unknown group gives 4018 first.
          for (int i=0; i < raidgroup_list.size(); i ++) {
        	  if ((ArrayList) information_402d.get(raidgroup_list.get(i)) == null) {
        		  throw new ETLException(4018, new Object[] { raidgroup_list.get(i) });
        	  }
          }
          
          // 対象RAID Groupの領域に含まれるLU番号を収集する
          ArrayList raidgroup_list_byTpool = new ArrayList();
          
          // For each 402E area entry whose element 0 is a requested group, element 9 gives the
          // number of usage entries held in element 10; element 8 of each usage entry is gathered
          // once into raidgroup_list_byTpool.
          OrcaCMD_402E orca_cmd_402E = new OrcaCMD_402E(this.address);
          
          ArrayList area_info_list = orca_cmd_402E.getRLUAreaInfoList();
          int area_count = orca_cmd_402E.getRLUCount();
          
          for (int i=0; i < area_count; i++) {
              ArrayList temp_area = (ArrayList) area_info_list.get(i);
              if (raidgroup_list.contains((Integer)temp_area.get(0))) {
                  ArrayList temp_usage = (ArrayList) temp_area.get(10);
                  int usage_count = ((Integer) temp_area.get(9)).intValue();
                  for (int x=0; x < usage_count; x++) {
                      ArrayList temp_oneUsage = (ArrayList) temp_usage.get(x);
                      Integer poolNo = (Integer) temp_oneUsage.get(8);
                      if (!raidgroup_list_byTpool.contains(poolNo)){
                          raidgroup_list_byTpool.add(poolNo);
                      }
                  }
              }
          }
          
          // LU情報取得
          OrcaCMD_402C orca_cmd_402c = new OrcaCMD_402C(this.address);
		  ArrayList lu_info_list = orca_cmd_402c.getLUinfoList();
		  int lu_count = orca_cmd_402c.getLUCount();

		  // 複数のRAID Groupにまたがる LU は、構成する全RAID Groupが指定されている必要がある
		  for (int x=0; x < lu_count; x++) {
			// An LU whose element 0 is in that gathered set and whose element 4 exceeds 1 lists
			// related entries from element 5 on; element 3 of each must be a requested group, else
			// 4029 names it. With element 4 equal to 2, elements 5 and 6 are checked.
			ArrayList temp_lu = (ArrayList)lu_info_list.get(x);
			if (raidgroup_list_byTpool.contains((Integer)temp_lu.get(0))) {
				int path_count = ((Integer) temp_lu.get(4)).intValue();
			  	if (path_count > SPECIFICATION_LU_MODE){
        		    int accessoryLU_count = (Integer)temp_lu.get(4);
        				for (int y=0; y < accessoryLU_count; y++) {
        					int temp_accessory = ((Integer) ((ArrayList)temp_lu.get(5+y)).get(3)).intValue();
        					if (!raidgroup_list.contains(Integer.valueOf(temp_accessory))){
        						throw new ETLException(4029, new Object[] { Integer.valueOf(temp_accessory)});
        					}
        				}
				  	}
				}
			}
			
			// RAID Groupが外部ソフト制御スケジュールに登録されていない場合、エラーとする。
			OrcaCMD_4113 orca_cmd_4113 = new OrcaCMD_4113(this.address);
			ArrayList rlu_ecology_info_list = orca_cmd_4113.getRluEcologyInfoList();
			HashMap information_4113 = new HashMap();

			int rlu_count_4113 = orca_cmd_4113.getRluCount();
			for (int i = 0; i < rlu_count_4113; i++) {
				ArrayList eco_rlu = (ArrayList) rlu_ecology_info_list.get(i);
				information_4113.put((Integer) eco_rlu.get(0), (Integer) eco_rlu.get(2));
			}

			// The 4113 table is reduced to group number to schedule number; a group absent from it
			// or on any schedule other than 0x80 gives 4021.
			for (int x = 0; x < rg.length; x++) {
				Integer each_rg = Integer.valueOf(rg[x]);
				Integer rg_sche = (Integer) information_4113.get(each_rg);
				if ((rg_sche == null) || (rg_sche.intValue() != SOFT_CONTROL_SCHEDULE_NO)) {
					throw new ETLException(4021, new Object[] { each_rg });
				}
			}
			
			//Eco Mode取得
			OrcaCMD_0111 orca_cmd_0111 = new OrcaCMD_0111(this.address);
			// Motor control requires the device-wide mode that startEcoMode writes, 0xEC;
			// otherwise 4025.
			if (orca_cmd_0111.getMode() != ECOMODE_ON){
				throw new ETLException(4025, null);
			}
			
			// Holds the requested group numbers in input order for OrcaCMD_8116.
			int[] alldisklist = new int[raidgroup_list.size()];
			for (int j=0; j < raidgroup_list.size(); j ++) {
				alldisklist[j] = ((Integer)raidgroup_list.get(j)).intValue();
			}
			
			OrcaCMD_8116 orca_cmd_8116 = new OrcaCMD_8116(this.address, SPECIFICATION_LU_MODE, opeCode, alldisklist);
			
			// async finishes as soon as OrcaCMD_8116 is built; only sync waits.
			if (mode.equals(MODE_SYNC)) {
				boolean status = false;
				// The poll interval is read from ETLProperty in seconds and both it and the
				// timeout are converted to milliseconds; with the default time of 600 the loop
				// gives up with 4024 once more than 600,000 ms have passed since it began.
				int wait = ETLProperty.getInstance().getDiskControlWatchInterval() * SECONDS_TO_MILLISECONDS;
				long total = System.currentTimeMillis();
				while (status == false) {
					long current = System.currentTimeMillis();
					if (current - total >  (timeout * SECONDS_TO_MILLISECONDS)) {
						throw new ETLException(4024, null);
					}
						
					// Parameterのdiskの起動停止 状態と異なる場合、ループorbreak
					OrcaCMD_4113 orca_cmd_4113_2 = new OrcaCMD_4113(this.address);
					ArrayList rlu_ecology_info_list_2 = orca_cmd_4113_2.getRluEcologyInfoList();
					HashMap information_4113_2 = new HashMap();
					
					int rlu_count_4113_2 = orca_cmd_4113_2.getRluCount();
					for (int i = 0; i < rlu_count_4113_2; i++) {
						ArrayList eco_rlu_2 = (ArrayList) rlu_ecology_info_list_2.get(i);
						information_4113_2.put((Integer) eco_rlu_2.get(0), (Integer) eco_rlu_2.get(3));
					}
					
					// status starts true and turns false at the first requested group whose motor
					// status differs from the expected one; a group absent from the table does not
					// hold the loop back.
					status = true;
					for (int i=0; i < rg.length; i ++) {
						Integer temp_motor = (Integer)information_4113_2.get(Integer.valueOf(rg[i]));
						if (temp_motor != null && temp_motor.intValue() != expectMotorStatus) {
							status = false;
							break;
						}
					}
					if (status) {
						break;
					}
					// Sleeping comes after the check, so groups already in the expected state
					// return without any wait; an interrupt while sleeping becomes 9002.
					try {
						Thread.sleep(wait);
					} catch (InterruptedException e) {
						throw new ETLException(9002, new Object[] { e, method });
					}
				}
			}
			
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		} 
		
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}
	
	/**
	 * Prints the device-wide ECO mode from OrcaCMD_0111 and, for isCeOver users, the watch time
	 * and limit too. CSV output from a CE user gets one table with three columns; otherwise the
	 * mode table is printed, followed in non-CSV output for CE users by a separate two-row
	 * parameter table.
	 */
	protected void takeEcoModeCommon() throws ETLException {
		String method = "takeEcoModeCommon";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {
			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}
			
			pp.checkOption(v_options);
			
			OrcaCMD_0111 orca_cmd_0111 = new OrcaCMD_0111(address);

			//「Eco Mode Schedule」テーブル
			ArrayList column_format_list = new ArrayList();
			ArrayList column_name_list = new ArrayList();

			column_format_list.add("%-19s|");
			column_name_list.add("Eco Mode Schedule");

			// content holds the row format list, then the row key list, then one list per data
			// row; every table in this class uses this layout.
			ArrayList content = new ArrayList();
			
			ArrayList row_format_list = new ArrayList();
			ArrayList row_value_list = new ArrayList();
			row_format_list.add("%-19s|");
			row_value_list.add("mode");
			
			content.add(row_format_list);			
			content.add(row_value_list);			

			ArrayList row_value_list_item = new ArrayList();
			int mode = orca_cmd_0111.getMode();
			String label = (String) ModeLabelMap.get(Integer.valueOf(mode));
			if (label != null){
				row_value_list_item.add(label);			
			} else {
				row_value_list_item.add("Unknown");			
			}
			content.add(row_value_list_item);			
			
			// Skipped only for CSV output from a CE user, whose single row is widened below and
			// printed once with the extra columns.
			if (!ParameterParser.isFormatCSV() || !OrcaCertification.getInstance().isCeOver()) {
				// set the label row
				Table.setLabelRow();

				// display Return and Tab
				Table.showRet();
				Table.showTitle("Eco Mode Common Setting");
				Table.showTableHeader(column_format_list,
						column_name_list
						);
				Table.showTable(content);
				// 表示：リターン
				Table.showRet();

			}
			
			if (OrcaCertification.getInstance().isCeOver()){
				// Adding to the lists already inside content widens the one mode row, so the CSV
				// line carries mode, watch time and limit together; limit outside 1..255 prints
				// Unknown.
				if (ParameterParser.isFormatCSV()){
				 // カラム書式
					column_format_list.add("%-19s");
					column_format_list.add("%-11s");
					// カラム名称
					column_name_list.add("Watch Time (min)");
					column_name_list.add("Limit");
					// ROW書式・キー
					row_format_list.add("%-19s");
					row_format_list.add("%-11s");
					row_value_list.add("dummy");
					row_value_list.add("dummy");

					int watch_time = orca_cmd_0111.getWatchTime();
					if (watch_time >= WATCH_TIME_DEBUG_MIN &&  watch_time <= WATCH_TIME_DEBUG_MAX) {
						row_value_list_item.add(Integer.toString(watch_time));
					} else{
						row_value_list_item.add("Unknown");
					}
					
					int limit = orca_cmd_0111.getLimit();
					if (limit >= LIMIT_DEBUG_MIN &&  limit <= LIMIT_DEBUG_MAX) {
						row_value_list_item.add(Integer.toString(limit));
					} else{
						row_value_list_item.add("Unknown");
					}
					Table.showTableHeader(column_format_list, column_name_list);
				}
				else {
					// The non-CSV parameter table uses labels in the first column: each row pairs
					// a name with its value, and setLabelCol switches the layout before the header
					// is shown without column names.
					ArrayList parameter_format_list = new ArrayList();
							
					// Eco Mode Parameterテーブル書式
					parameter_format_list.add("%-19s|");
					parameter_format_list.add("%+13s|");

					// 内容ArrayList
					content = new ArrayList();
					// ROW書式ArrayList
					row_format_list = new ArrayList();
					// ROWキーValueArrayList
					row_value_list = new ArrayList();
							
					row_format_list.add("%-19s|");
					row_format_list.add("%+13s|");
					row_value_list.add("dummy");
					row_value_list.add("dummy");
					
					content.add(row_format_list);			
					content.add(row_value_list);			
							
					// Eco Mode Parameter表示
					// watch time
					int watch_time = orca_cmd_0111.getWatchTime();
					row_value_list_item = new ArrayList();
					row_value_list_item.add("Watch Time (min)");
					if (watch_time >= WATCH_TIME_DEBUG_MIN &&  watch_time <= WATCH_TIME_DEBUG_MAX) {
					    row_value_list_item.add(Integer.toString(watch_time));
					} else{
						row_value_list_item.add("Unknown");
					}
					content.add(row_value_list_item);

					//limit
					int limit = orca_cmd_0111.getLimit();
					row_value_list_item = new ArrayList();
					row_value_list_item.add("Limit");
					if (limit >= LIMIT_DEBUG_MIN &&  limit <= LIMIT_DEBUG_MAX) {
						row_value_list_item.add(Integer.toString(limit));
					} else{
						row_value_list_item.add("Unknown");
					}
					
					content.add(row_value_list_item);
					
					Table.setLabelCol();
					Table.showTitle("Eco Mode Parameter");
					Table.showTableHeader(parameter_format_list, null);
				}
				// Prints whichever content the branch above built: the widened CSV row or the new
				// parameter table.
				Table.showTable(content);
				Table.showRet();
			}
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * Lists ECO settings per RAID group, one row per entry of the OrcaCMD_4113 ECO table,
	 * optionally filtered by rg. Three more device reads keyed by group number feed the row: disk
	 * layout from OrcaCMD_4013 for System usage, area usage from OrcaCMD_402E for the usage
	 * labels, and schedule names from OrcaCMD_4115.
	 */
	protected void takeEcoModeRaid() throws ETLException {
		String method = "takeEcoModeRaid";
		TraceTool.addMethodEntranceLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
		
		try {

			OrcaCMD_400A orca_cmd_400A = new OrcaCMD_400A(this.address);
			if (!orca_cmd_400A.isSoftEcoMode()) {
				throw new ETLException(4017, new Object[] { this.address.getHostAddress() });
			}
			
			pp.checkOption(v_raid_options);
			
			pp.checkParam(v_raid_keys);
			
			// An empty rg list means no filter, and each map below is then filled for every group.
			int[] rg = pp.getValues(PRM_RG);
			ArrayList raid_group_list = new ArrayList();
			
			for (int i=0; i<rg.length; i++) {
				raid_group_list.add(Integer.valueOf(rg[i]));
			}
		
			OrcaCMD_4113	cmd4113 = new OrcaCMD_4113(this.address);
			ArrayList data = cmd4113.getRluEcologyInfoList();
			
			// Schedule info is indexed by the 0-based schedule number, which is how the name
			// column is looked up further down.
			ArrayList CMD_4115_data = new OrcaCMD_4115(this.address).getScheduleInfoList();
           
			// カラム書式
			ArrayList column_format_list = new ArrayList();
			// カラム名称
			ArrayList column_name_list = new ArrayList();
			
			column_format_list.add("%-4s|"); // No.
			column_format_list.add("%-10s|"); // RAIDname
			column_format_list.add("%-11s|"); // Usage
			column_format_list.add("%-4s|"); // mode
			column_format_list.add("%-3s|"); // secheduleno
			column_format_list.add("%-10s|"); // schedulename
			column_format_list.add("%-7s|"); // controle status
			column_format_list.add("%-19s|"); // motor
			column_format_list.add("%-4s|"); // TPPno
			column_format_list.add("%-10s|"); // TPPname
			
			if (ParameterParser.isFormatCSV()) {
				column_name_list.add("No");
				column_name_list.add("RAID Name");
				column_name_list.add("Usage");
				column_name_list.add("ECO Mode");
				column_name_list.add("ECO No");
				column_name_list.add("ECO Schedule");
				column_name_list.add("Control Status");
				column_name_list.add("Motor Status");
				column_name_list.add("TPP No");
				column_name_list.add("TPP Name");
			} else {
				column_name_list.add("No");
				column_name_list.add("RAID Name");
				column_name_list.add("Usage");
				column_name_list.add("ECO Mode");
				column_name_list.add("ECONo"); 
				column_name_list.add("ECO Schedule");
				column_name_list.add("ControlStatus");
				column_name_list.add("Motor Status");
				column_name_list.add("TPP No");
				column_name_list.add("TPP Name");
			}
			
			// 内容ArrayList
			ArrayList content = new ArrayList();
			// ROW書式ArrayList
			ArrayList row_format_list = new ArrayList();
			// ROWキーValueArrayList
			ArrayList row_value_list = new ArrayList();
			
			row_format_list.add("%+4d");
			row_format_list.add("%-10s");
			row_format_list.add("%-11s");
			row_format_list.add("%-4s");
			row_format_list.add("%+3s");
			row_format_list.add("%-10s");
			row_format_list.add("%-7s");
			row_format_list.add("%-19s");
			row_format_list.add("%+4s");
			row_format_list.add("%-10s");
			
			row_value_list.add("rg");
			row_value_list.add("rg_name");
			row_value_list.add("usage");
			row_value_list.add("mode");
			row_value_list.add("schedule_no");
			row_value_list.add("schedule_name");
			row_value_list.add("control_status");
			row_value_list.add("dummy");
			row_value_list.add("dummy");
			row_value_list.add("dummy");
			
			
			content.add(row_format_list);
			content.add(row_value_list);
			
			// Disk物理構成情報取得
			HashMap global_map = new HashMap();
			// global_map maps a group number (disk element 7) to its disk numbers (element 1);
			// disk_usage_map maps each disk number to its kind (element 6), later tested for bit
			// 4.
			HashMap disk_usage_map = new HashMap();
			OrcaCMD_4013 orcaCMD_4013 = new OrcaCMD_4013(this.address);
			
			ArrayList global_data = orcaCMD_4013.getDEInfoList();
			int global_count = orcaCMD_4013.getDECount();
			
			ArrayList tempArrayList;
			for(int i = 0; i < global_count; i ++){
				//[DE_INFO][disk]
				tempArrayList = (ArrayList) global_data.get(i);
				ArrayList temp_disklist = (ArrayList)tempArrayList.get(4);
				for (int j=0; j< temp_disklist.size(); j ++) {
					ArrayList temp_oneDisk = (ArrayList) temp_disklist.get(j);
					Integer diskId = (Integer)temp_oneDisk.get(1);
					Integer rg_raidNo = (Integer)temp_oneDisk.get(7);
					Integer disk_usage = (Integer)temp_oneDisk.get(6);
					
					ArrayList temp_disk = (ArrayList)global_map.get(rg_raidNo);
					
					if (raid_group_list.size() > 0) {
						if(raid_group_list.contains(rg_raidNo)) {
							if (temp_disk == null) {
								temp_disk = new ArrayList();
								global_map.put(rg_raidNo,temp_disk);
								
							}
							temp_disk.add(diskId);
							disk_usage_map.put(diskId,disk_usage);
						}
					} else {
						if (temp_disk == null) {
							temp_disk = new ArrayList();
							global_map.put(rg_raidNo,temp_disk);
						}
						temp_disk.add(diskId);
						disk_usage_map.put(diskId,disk_usage);
					}
				}
			}
				
			// 用途情報取得
			// (OrcaCMD_402E.getRLUAreaInfoList())
			// key: RLU*：value:ArrayList
			HashMap area_map = new HashMap();
			// area_map collects, per group, the usage entries of its 402E area record, with their
			// count in element 9 and the entries in element 10; a group with no usage entries gets
			// no key.
			OrcaCMD_402E orcaCMD_402E = new OrcaCMD_402E(this.address);
			ArrayList data_402E = orcaCMD_402E.getRLUAreaInfoList();
			int count_402E = orcaCMD_402E.getRLUCount();
			for (int j=0; j<count_402E; j++) {
				ArrayList temp_rlu = (ArrayList)data_402E.get(j);
				Integer rlu_no = (Integer)temp_rlu.get(0);
				ArrayList temp_area = (ArrayList) area_map.get(rlu_no);
				int count_usage = ((Integer) temp_rlu.get(9)).intValue();
				ArrayList temp_usage = (ArrayList)temp_rlu.get(10);
				if (raid_group_list.size() > 0) {
					if(raid_group_list.contains(rlu_no)) {
						for (int i=0; i < count_usage; i ++) {
							if (temp_area == null) {
								temp_area = new ArrayList();
								area_map.put(rlu_no,temp_area);
							}
							temp_area.add(temp_usage.get(i));
						}
					}
				} else {
					for (int i=0; i < count_usage; i ++) {
						if (temp_area == null) {
							temp_area = new ArrayList();
							area_map.put(rlu_no,temp_area);
						}
						temp_area.add(temp_usage.get(i));
					}
				}
			}
						
			// Rows come from the ECO table, so a group named in rg but absent from it produces no
			// row.
			int count = cmd4113.getRluCount();
			for (int count_data =0; count_data <count; count_data ++) {
				ArrayList one_data = (ArrayList)data.get(count_data);
				ArrayList disk_usage_flag = new ArrayList();
				
				// data :<RLU-No:0, ECO Mode:1, Schedule No:2, Motor状態:3, 制御状態:4>
				Integer eco_raid_no = (Integer)one_data.get(0);
				
				ArrayList row_value_list_item = new ArrayList();
				if (raid_group_list.size() > 0) {
					if(raid_group_list.contains((Integer)one_data.get(0))) {
						row_value_list_item.add(eco_raid_no);
						// The RAID name column is left empty for every row.
						row_value_list_item.add(new String(""));
					} else {
						continue;
					}
				} else  {
					row_value_list_item.add(eco_raid_no);
					row_value_list_item.add(new String(""));
				}
				
				StringBuffer temp_usage = new StringBuffer();
				
				// TMP groups are the 16 numbers starting at getMaxCountRlu(); if it returned 120,
				// groups 120 to 135 would show TMP and skip the usage lookup.
				if (eco_raid_no.intValue() >= OrcaDeviceConfig.getMaxCountRlu() && eco_raid_no.intValue() <= (OrcaDeviceConfig.getMaxCountRlu() + 16 -1)) {
					// TMP用RAID Groupの用途は固定表示
					temp_usage.append(USAGE_TMP);
				} else {
					// Disk情報から取得したGlobal_Diskが使用中の場合，System設定
					// 用途は重複しないよう収集する
					
					ArrayList disk_list = (ArrayList)global_map.get(eco_raid_no);
					if (disk_list != null) {
						for (int i=0;i < disk_list.size(); i ++) {
							int disk_usage = ((Integer)disk_usage_map.get(disk_list.get(i))).intValue();
							// Same system-disk test as setEcoSchedule; the first matching disk
							// adds System, flags the row and ends the scan.
							if ((disk_usage & 4) == 4 ||
							OrcaDISKUtility.isSystemDisk(((Integer)disk_list.get(i)).intValue())) {
								temp_usage.append(USAGE_SYSTEM);
								disk_usage_flag.add(Boolean.valueOf(true));
								break;
							}
						}
					} 
					
					ArrayList user_common_usage = new ArrayList();
					ArrayList usage_list = (ArrayList)area_map.get(eco_raid_no);
					String usage = null;
					
					// Usageがない場合、処理なし
					if (usage_list != null) {
						int usage_count = usage_list.size();
						
						for (int i =0; i < usage_count; i++) {
							// Element 2 of each usage entry is the type code; Open and SDV each
							// cover two codes, and Mainframe and MVV also flag the row. Each label
							// is kept once, in first-seen order.
							switch (((Integer)((ArrayList)usage_list.get(i)).get(2)).intValue()) {
								case SLU_TYPE_OLU:
								case SLU_TYPE_TMP_OLU:
									usage = USAGE_OPEN;
									break;
								case SLU_TYPE_MLU:
									usage = USAGE_MLU;
									disk_usage_flag.add(Boolean.valueOf(true));
									break;
								case SLU_TYPE_MVV:
									usage = USAGE_MVV;
									disk_usage_flag.add(Boolean.valueOf(true));
									break;
								case SLU_TYPE_SDV:
								case SLU_TYPE_TMP_SDV:
									usage = USAGE_SDV;
									break;
								case SLU_TYPE_SDPV:
									usage = USAGE_SDPV;
									break;
								default:
									usage = "Unknown";
									break;
							}
							if (!user_common_usage.contains(usage)) {
								user_common_usage.add(usage);
							}
						}
					} 
					
					// usage is non-null whenever any area entry was seen, so System gets a comma
					// only when area labels follow: a system disk plus types 0x01, 0x04, 0x01
					// yields System,Open,SDV.
					if (temp_usage.length() != 0 && usage != null) {
						temp_usage.append(",");
					}
					
					for (int i=0; i < user_common_usage.size(); i ++) {
						temp_usage.append(user_common_usage.get(i));
						if (i != user_common_usage.size() -1 ) {
						temp_usage.append(",");
						}
					}
					
					// A group with neither a system disk nor area entries shows - and is also
					// flagged.
					if (temp_usage.length() == 0) {
						temp_usage.append("-");
						disk_usage_flag.add(Boolean.valueOf(true));
					} 
				}
							
				row_value_list_item.add(temp_usage.toString());
				
				// mode
				// schedule no
				// schedule name
				int schedule = ((Integer)one_data.get(2)).intValue();
				// Any flag (System, Mainframe, MVV or -) replaces the mode, schedule number and
				// schedule name with -, empty and empty.
				if (!disk_usage_flag.contains(Boolean.valueOf(true))) {
					Integer eco_mode = ((Integer)one_data.get(1));
					
					if (ScheduleOnOffMap.containsKey(eco_mode)) {
						row_value_list_item.add(ScheduleOnOffMap.get(eco_mode));
					} else {
						row_value_list_item.add("Unknown");
					}
					
					// Schedule numbers print raw and 0-based; 0x80 and 0xFF print empty, and other
					// numbers outside 0..63 print Unknown.
					if((schedule == SOFT_CONTROL_SCHEDULE_NO) || (schedule == 0xFF)) {
				        row_value_list_item.add(new String(""));
					} else {
						if (!isScheduleNoValidity(schedule)){
							row_value_list_item.add("Unknown");
						} else  {
							row_value_list_item.add(Integer.toString(schedule));
						}
					}
					
					// The name column shows External for 0x80, empty for any invalid number
					// including 0xFF, and otherwise element 0 of the 4115 entry at that index.
					if (schedule == SOFT_CONTROL_SCHEDULE_NO) {
						row_value_list_item.add("External");
					} else if (!isScheduleNoValidity(schedule)) {
						row_value_list_item.add(new String(""));
					} else {
						ArrayList list = (ArrayList)CMD_4115_data.get(schedule);
			            row_value_list_item.add(list.get(0));
					}
				} else {
					row_value_list_item.add("-");
					row_value_list_item.add(new String(""));
					row_value_list_item.add(new String(""));
				}
		            

				// control status
				if(schedule == SOFT_CONTROL_SCHEDULE_NO) {
					// Control status, element 4, is shown only for groups on schedule 0x80; every
					// other row shows -.
					Integer control_status = ((Integer)one_data.get(4));
					if (control_status != null) {
						switch (control_status.intValue()) {
				            case CONTROL_STATUS_ON:
				                row_value_list_item.add("ON");
				                break;
				            case CONTROL_STATUS_OFF:
				                row_value_list_item.add("OFF");
				                break;
				            default:
				                row_value_list_item.add("Unknown");
				                break;
						}
					} 
				} else {
		            row_value_list_item.add("-");
				}

				// moter status
				int motor_status = (((Integer)one_data.get(3))).intValue();
		        // Motor status text comes from OrcaStatusUtility; the two TPP columns are always
		        // empty for this device.
		        row_value_list_item.add(OrcaStatusUtility.getDiskMotorStatusString(motor_status));
				
				// TPP No / TPP Name
		        row_value_list_item.add(new String(""));
		        row_value_list_item.add(new String(""));
				
				content.add(row_value_list_item);
			}
			
			// Both formats make the identical toCompatibleRowTable call on the column and row
			// lists before the table is printed.
			if (ParameterParser.isFormatCSV()) {
				// カラム名称変更(一部)、CSVのみ
				StxUtility.toCompatibleRowTable(column_format_list, column_name_list, content, 1003000, "TPP No");
			} else {
				// カラム名称変更(一部)、非CSVのみ
				StxUtility.toCompatibleRowTable(column_format_list, column_name_list, content, 1003000, "TPP No");
			}
			
			// タイトルを表示
			Table.setLabelRow();
			Table.showRet();
			Table.showTitle("Eco Mode Raid Group List");
			//カラム名を表示
			Table.showTableHeader(column_format_list,column_name_list);
			
			Table.showTable(content);
			// 表示：リターン
			Table.showRet();
		} catch (ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[]{e, method});
		}
		TraceTool.addMethodExitLog(this, method, null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	
	/**
	 * check the change of watch time parameter<br>
	 * DEBUG flagの設定に基づいて、値を範囲をチェックする。<br>
	 * DEBUG flagが未指定の場合、watch timeの値を既定値と照合する<br>
	 * 
	 * @param watchTime the value of watch time parameter.
	 * @param debugFlag the value of debug flag.
	 * @return 該当しない場合：false、該当する場合：true
	 */
	private boolean isWatchTimeValidity(int watchTime, String debugFlag) {
		String method = "isWatchTimeValidity";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { watchTime, debugFlag }, TraceTool.TRACE_LEVEL_FUNCTION);

		boolean result = false;

		// null means no debug parameter; callers pass a non-null value only after isDebugValidity
		// has accepted on.
		if (debugFlag == null) {
			if (WatchTimeMap.containsKey(Integer.valueOf(watchTime))) {
				result = true;
			}
		} else {
			if (watchTime >= WATCH_TIME_DEBUG_MIN &&  watchTime <= WATCH_TIME_DEBUG_MAX) {
				result = true;
			}
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);

		return result;
	}


	/**
	 * check the change of limit parameter<br>
	 * DEBUG flagの設定に基づいて、値を範囲をチェックする。<br>
	 * DEBUG flagが未指定の場合、通常の範囲でlimitの値をチェックする<br>
	 * 
	 * @param limit the value of limit parameter.
	 * @param debugFlag the value of debug flag.
	 * @return 該当しない場合：false、該当する場合：true
	 */
	private boolean isLimitValidity(int limit, String debugFlag) {
		String method = "isLimitValidity(int, String)";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { limit, debugFlag }, TraceTool.TRACE_LEVEL_FUNCTION);
		
		boolean result = false;

		if (debugFlag == null) {
			// Example: 5 passes, while 0 and 6 fail without debug.
			if (limit >= LIMIT_MIN &&  limit <= LIMIT_MAX) {
				result = true;
			}
		} else {
			if (limit >= LIMIT_DEBUG_MIN &&  limit <= LIMIT_DEBUG_MAX) {
				result = true;
			}
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		
		return result;
	}

	/**
	 * check the parameter value of debug flag.<br>
	 * DEBUG flagが“on”の場合、trueに戻る。<br>
	 * 
	 * @param debugFlag the value of debug flag.
	 * @return 該当しない場合：false、該当する場合：true
	 */
	private boolean isDebugValidity(String debugFlag) {
		String method = "isDebugValidity(String)";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { debugFlag }, TraceTool.TRACE_LEVEL_FUNCTION);
		
		boolean result = false;

		// Case-sensitive comparison, so only on returns true; ON and off both give false.
		if (debugFlag.equals(DEBUG_FLAG)) {
			result = true;
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { Boolean.valueOf(result) }, TraceTool.TRACE_LEVEL_FUNCTION);
		
		return result;
	}

	/**
	 * check the parameter value of mode flag.<br>
	 * mode flagが“on”や“off”の場合、trueに戻る。<br>
	 * 
	 * @param mode_flag the value of mode flag.
	 * @return valid true、invalid false
	 */		
	private boolean isModeValidity(String mode_flag) {
		String method = "isModeValidity";
		TraceTool.addMethodEntranceLog(this, method, new Object[] {mode_flag}, TraceTool.TRACE_LEVEL_FUNCTION);

		boolean result = false;
		// Calling equals on the constant keeps a null mode_flag at false rather than throwing.
		if (VALUE_MODE_ON.equals(mode_flag) || VALUE_MODE_OFF.equals(mode_flag)) {
			result = true;
		}

		TraceTool.addMethodExitLog(this, method, new Object[] {Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * check the parameter value of schedule no.<br>
	 * 有効のスケジュールNo.範囲内、あるいは「外部ソフト制御」：128のか否かを判断する。<br>
	 * @param schedule_no
	 * @return valid true、invalid false
	 */		
	private boolean isScheduleNoValidity(int schedule_no) {

		String method = "isScheduleNoValidity";
		TraceTool.addMethodEntranceLog(this, method, new Object[] {schedule_no}, TraceTool.TRACE_LEVEL_FUNCTION);

		boolean result = false;
		// Example: 63 and 128 are valid, 64 and -1 are not; the later branches cover the in-range
		// and 128 cases, and every other value stays false.
		if ((schedule_no < MIN_SCHEDULE_NO || MAX_SCHEDULE_NO < schedule_no)
				&& (schedule_no != SOFT_CONTROL_SCHEDULE_NO)) {
			result = false;
		} else if (MIN_SCHEDULE_NO <= schedule_no && schedule_no <= MAX_SCHEDULE_NO) {
			result =  true;
		} else if (schedule_no == SOFT_CONTROL_SCHEDULE_NO) {
			result = true;
		}

		TraceTool.addMethodExitLog(this, method, new Object[] {Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}

	/**
	 * check the parameter value of eco mode
	 * ECOモードのｐａｒａｍｔｅｒ値をチェックする
	 * <br>
	 * @param eco_mode
	 * @return valid true、invalid false
	 */		
	private boolean isEcoModeValidity(String eco_mode) {

		String method = "isEcoModeValidity";
		TraceTool.addMethodEntranceLog(this, method, new Object[] {eco_mode}, TraceTool.TRACE_LEVEL_FUNCTION);

		boolean result = false;

		// Case-sensitive lookup, so only on and off pass; a null key is allowed by HashMap and
		// simply returns false.
		if (EcoModeParamMap.containsKey(eco_mode)) {
			result = true;
		}

		TraceTool.addMethodExitLog(this, method, new Object[] {Boolean.valueOf(result)}, TraceTool.TRACE_LEVEL_FUNCTION);
		return result;
	}
	
	/**
	 * get the eco mode flag.
	 * <br><br>
	 *
	 * @return ecoMode the eco mode
	 * @throws Exception
	 */
	private int getEcoModeFlag(String eco_mode) throws Exception {
		String method = "getEcoModeFlag";
		TraceTool.addMethodEntranceLog(this, method, new Object[] { eco_mode }, TraceTool.TRACE_LEVEL_FUNCTION);

		int mode_flag = 0xFF;
		
		// Only on or off reach the lookup, so toLowerCase leaves the key unchanged; any other
		// value returns 0xFF.
		if (isEcoModeValidity(eco_mode)) {
			String temp = eco_mode.toLowerCase();
			mode_flag = ((Integer)EcoModeParamMap.get(temp)).intValue();
		}

		TraceTool.addMethodExitLog(this, method, new Object[] { Integer.valueOf(mode_flag) }, TraceTool.TRACE_LEVEL_FUNCTION);

		return mode_flag;
	}

	/**
	 * Empty; the command methods call OrcaCMD_000F.checkConfigurationChange with the address
	 * directly.
	 */
	@Override
	protected void checkConfigurationChange() throws ETLException {
	}

	/**
	 * Returns 0 without querying the device; progress is awaited through
	 * OrcaCMD_004F.checkProgress in the command methods.
	 */
	@Override
	protected int checkProgress(int limit) throws ETLException {
		return 0;
	}

	/**
	 * Returns 0 without locking; the command methods lock through OrcaLock.commandLock and keep
	 * its number for OrcaLock.commandUnLock.
	 */
	@Override
	protected int commandLock() throws ETLException {
		return 0;
	}

	/**
	 * Empty; unlocking happens with OrcaLock.commandUnLock on each method's success path or in its
	 * finally block.
	 */
	@Override
	protected void commandUnLock(int orgeno) throws ETLException {
	}

	/**
	 * Returns null without sending any command.
	 */
	@Override
	protected CMCommand executeCMD8118(CMD_8118Demander demander) throws ETLException {
		return null;
	}

	/**
	 * Returns null; no 8118 request is built here.
	 */
	@Override
	protected CMD_8118Demander get8118Demander(CMD_4119.TpPoolEcoList tpPoolEcoList) {
		return null;
	}

	/**
	 * Returns null; takeEcoModeRaid reads schedules through OrcaCMD_4115 instead.
	 */
	@Override
	protected OrcaeCMD_4115_Base.EcoModeScheduleList getEcoModeScheduleList() throws ETLException {
		return null;
	}

	/**
	 * Returns null without building any pool display data.
	 */
	@Override
	protected AbstractEcoMode.TpPoolEcoDispInfo getTpPoolEcoDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo,
			CMD_4119.TpPoolEcoList.TpPoolEcoInfo tpPoolEcoInfo,
			OrcaeCMD_4115_Base.EcoModeScheduleList.EcoModeScheduleInfo ecoModeScheduleInfo) {
		return null;
	}

	/**
	 * Returns null without reading any pool ECO list.
	 */
	@Override
	protected CMD_4119.TpPoolEcoList getTpPoolEcoList() throws ETLException {
		return null;
	}

	/**
	 * Returns null without collecting any group set.
	 */
	@Override
	protected HashSet getRAIDGroupConsistingSSDRegisteredTpPoolSet() throws ETLException {
		return null;
	}

	/**
	 * Returns null without reading any thin provisioning mode data.
	 */
	@Override
	protected CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException {
		return null;
	}

	/**
	 * Returns null without reading any pool list.
	 */
	@Override
	protected CMD_41B1.TpPoolList getTpPoolList() throws ETLException {
		return null;
	}

	/**
	 * Always reports false.
	 */
	@Override
	protected boolean isSupportThinProvisioningEcoMode() throws ETLException {
		return false;
	}

	/**
	 * Empty; no command object is held between calls.
	 */
	@Override
	protected void releaseSetEcoModeTpPoolCmdObj() {
	}
}
