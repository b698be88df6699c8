/*
 * Runs the Thin Provisioning pool commands of the CLI: it creates, deletes, expands and formats
 * pools, sets pool alarms, and lists pools, their RAID groups and their volumes. startFunction
 * picks one handler from the function number. Each handler first confirms that Thin Provisioning
 * is supported and enabled, then validates options and parameters through the shared parser pp
 * before taking any lock. The changing handlers lock the device, run the checks that depend on
 * device state, fill a demander object and pass it to an execute method; that method checks for a
 * configuration change, sends the command, waits on progress and, for most commands, refreshes the
 * configuration, and the lock is released in finally only if it was taken. The display handlers
 * read device lists, wrap each entry in the nested PoolDispInfo, RaidGroupDispInfo or
 * VolumeDispInfo, and print the result through ExtendedTable, while device access, limits and
 * per-model rules come from abstract methods.
 */
package com.belnonex.storagesystem.func;

import com.belnonex.storagesystem.common.ETLException;
import com.belnonex.storagesystem.io.ExtendedTable;
import com.belnonex.storagesystem.io.ParameterParser;
import com.belnonex.storagesystem.io.TraceTool;
import com.belnonex.storagesystem.util.AbstractAliasTable;
import com.belnonex.storagesystem.util.StxUtility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * [CLIからのコマンドに対応するメソッド一覧]
 * ・プール作成     ：addPool
 * ・プール削除     ：delPool
 * ・プール拡張     ：expandPool
 * ・プールフォーマット：formatPool
 * ・プールアラーム設定：setPoolAlarm
 * ・プールリスト表示 ：dispPool
 * ・プールRaid情報表示：dispPoolRaid
 * ・プールVolume情報表示：dispPoolVolume
 */
public abstract class AbstractPool extends FunctionCommonImple {

	//パラメータ名定義
	protected static final String PRM_POOL = "pool";
	/**
	 * The 'mode' key serves two commands with different value types: the format command takes the
	 * strings all or unformatted, and the pool list display takes the integer 1.
	 */
	protected static final String PRM_MODE = "mode";
	protected static final String PRM_WARNING = "warning";
	protected static final String PRM_CAUTION = "caution";
	protected static final String PRM_NAME = "name";
	protected static final String PRM_KIND = "kind";
	protected static final String PRM_RELIABILITY = "reliability";
	protected static final String PRM_ENCRYPTION = "encryption";
	protected static final String PRM_RAIDNAME = "raidname";
	protected static final String PRM_CM = "cm";
	protected static final String PRM_RAIDCOUNT = "raidcount";
	protected static final String PRM_DISK = "disk";
	protected static final String PRM_SIZETYPE = "sizetype";

	//要求仕様定義
	private static final String[] a_options = new String[] { "-A", "-a", "-p", "-V", "-o", "-o result" };
	private static final String[] d_options = new String[] { "-A", "-d", "-p", "-V", "-o" };
	private static final String[] s_options = new String[] { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] s_format_options = new String[] { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] s_alarm_options = new String[] { "-A", "-s", "-p", "-V", "-o" };
	private static final String[] v_options = new String[] { "-A", "-v", "-f", "-V", "-o", "-p" };
	private static final String[] v_raid_options = new String[] { "-A", "-v", "-p", "-f", "-V", "-o" };
	private static final String[] v_volume_options = new String[] { "-A", "-v", "-p", "-f", "-V", "-o" };
	/**
	 * Each key list names every parameter one command accepts and is passed to pp.checkParam. For
	 * create and expand, the duplicatable list lets 'disk' repeat, one occurrence per RAID group,
	 * which is why diskList later holds one int[] per group.
	 */
	private static final String[] a_keys = new String[] { PRM_NAME, PRM_KIND, PRM_RELIABILITY, PRM_ENCRYPTION, PRM_RAIDCOUNT, PRM_DISK, PRM_SIZETYPE, PRM_RAIDNAME, PRM_CM };
	private static final String[] d_keys = new String[] { PRM_POOL };
	private static final String[] s_keys = new String[] { PRM_POOL, PRM_RAIDCOUNT, PRM_DISK, PRM_SIZETYPE, PRM_RAIDNAME, PRM_CM };
	private static final String[] s_format_keys = new String[] { PRM_POOL, PRM_MODE };
	private static final String[] s_alarm_keys = new String[] { PRM_POOL, PRM_WARNING, PRM_CAUTION };
	private static final String[] v_keys = new String[] { PRM_MODE };
	private static final String[] v_raid_keys = new String[] { PRM_POOL };
	private static final String[] v_volume_keys = new String[] { PRM_POOL };
	/**
	 * Create requires kind and reliability. Expand takes both from the existing pool's purpose, so
	 * it requires only 'pool'.
	 */
	private static final String[] a_required_params = new String[] { PRM_KIND, PRM_RELIABILITY };
	private static final String[] d_required_params = new String[] { PRM_POOL };
	private static final String[] s_required_params = new String[] { PRM_POOL };
	private static final String[] s_format_required_params = new String[] { PRM_POOL };
	private static final String[] s_alarm_required_params = new String[] { PRM_POOL };
	/**
	 * The pool list display needs no parameters; 'mode' is optional there.
	 */
	private static final String[] v_required_params = new String[] {};
	private static final String[] v_raid_required_params = new String[] { PRM_POOL };
	private static final String[] v_volume_required_params = new String[] { PRM_POOL };
	private static final String[] a_duplicatable_params = new String[] { PRM_DISK };
	private static final String[] s_duplicatable_params = new String[] { PRM_DISK };
	/**
	 * These pairs are checked for create and expand together with the rule that raidcount needs
	 * sizetype. Between them they decide whether the RAID groups are built from the disks the user
	 * names or from the device's recommended configuration.
	 */
	private static final String[] a_either_is_specified_params1 = new String[] { PRM_RAIDCOUNT, PRM_DISK };
	private static final String[] a_either_is_specified_params2 = new String[] { PRM_DISK, PRM_SIZETYPE };
	private static final String[] s_either_is_specified_params1 = new String[] { PRM_RAIDCOUNT, PRM_DISK };
	private static final String[] s_either_is_specified_params2 = new String[] { PRM_DISK, PRM_SIZETYPE };
	/**
	 * The alarm command needs at least one of warning or caution. A threshold that is left out is
	 * taken from the device's current value in setPoolInfoForTpPoolParameter.
	 */
	private static final String[] s_alarm_either_params = new String[] { PRM_WARNING, PRM_CAUTION };

	//パラメータ値定義
	protected static final String KIND_ONLINE = "online";
	/**
	 * sed_fc is written to the device as the online kind (see setPurpose). On read-back it is told
	 * apart only by disk kind 0x04.
	 */
	protected static final String KIND_NEARLINE = "nearline";
	protected static final String KIND_SED_FC = "sed_fc";
	protected static final String HIGH_RELIABILITY = "high";
	protected static final String MEDIUM_RELIABILITY = "medium";
	/**
	 * medium-high-capacity is allowed only with the online or sed_fc kinds. It is stored as medium
	 * reliability plus purpose expansion bit 3, and it needs 8 disks per RAID group instead of 4.
	 */
	protected static final String MEDIUM_HIGH_CAPACITY_RELIABILITY = "medium-high-capacity";
	protected static final String NO_RELIABILITY = "none";
	protected static final String ENCRYPTION_ON = "on";
	protected static final String ENCRYPTION_OFF = "off";
	/**
	 * checkRaidCountValidity rejects a raidcount below this value.
	 */
	protected static final int MIN_RAIDCOUNT = 1;
	/**
	 * getDefaultCms fills in one 'auto' per RAID group when 'cm' is not given.
	 */
	protected static final String CM_AUTO = "auto";
	/**
	 * Format modes: all accepts more pool statuses than unformatted does in
	 * checkPoolStatusValidity, and unformatted is the default.
	 */
	protected static final String MODE_ALL = "all";
	protected static final String MODE_UNFORMATTED = "unformatted";
	/**
	 * Alarm code that PoolDispInfo and VolumeDispInfo both show as N/A.
	 */
	protected static final int INVALID_ALARM_STATUS = 0xFF;
	/**
	 * The value 1 is compared against several unrelated fields: the Thin Provisioning mode, the
	 * encryption licence, the display mode parameter and the operation mode that addPool sends.
	 */
	protected static final int MODE_ONE = 1;

	//RAIDレベル定義
	public static final String CHAR_RAID_0 = "raid0";
	/**
	 * Internal RAID level names returned by getRaidLevelString and handed to getRaidLevelValue and
	 * getDluList. The CHAR_DISP_ forms below appear only in error messages.
	 */
	public static final String CHAR_RAID_10 = "raid1_0";
	public static final String CHAR_RAID_5 = "raid5";
	public static final String CHAR_RAID_6 = "raid6";
	private static final String CHAR_DISP_RAID_0 = "RAID0";
	private static final String CHAR_DISP_RAID_10 = "RAID1+0";
	private static final String CHAR_DISP_RAID_5 = "RAID5";
	private static final String CHAR_DISP_RAID_6 = "RAID6";

	/**
	 * The exact number of disks each 'disk' group must contain, as chosen by getNumberOfDisk.
	 */
	protected static final int DISK_4 = 4;
	protected static final int DISK_8 = 8;
	/**
	 * Marks "not set": raidCount before it is read, the free pool number search before a match,
	 * and an omitted display mode.
	 */
	protected static final int INVALID_VALUE = -1;
	protected static final int OK_LIST_FOR_41B3[] = new int[] { 0, 0x71 };

	/**
	 * コンストラクタ
	 */
	public AbstractPool(ParameterParser pp) throws ETLException {
		// The parser passed in here is the pp from which every handler reads its options and
		// parameters.
		super(pp);
	}

	/**
	 * エントリーメソッド
	 */
	public void startFunction() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);

		// Function numbers 0x29 through 0x30 map in order to the eight pool commands. Any other
		// number raises ETLException 9032 with the number in the message.
		int funcNo = pp.getETLParameter().getFunctionNo();
		switch (funcNo) {
		case 0x29:
			//プール作成
			addPool();
			break;
		case 0x2A:
			//プール削除
			delPool();
			break;
		case 0x2B:
			//プール拡張
			expandPool();
			break;
		case 0x2C:
			//プールフォーマット
			formatPool();
			break;
		case 0x2D:
			//プールアラーム設定
			setPoolAlarm();
			break;
		case 0x2E:
			//プールリスト表示
			dispPool();
			break;
		case 0x2F:
			//プールRaid情報表示
			dispPoolRaid();
			break;
		case 0x30:
			//プールVolume情報表示
			dispPoolVolume();
			break;
		default:
			//存在しない機能
			throw new ETLException(9032, new Object[] { "The specified function does not exist. [FunctionNumber=" + funcNo + "]", "startFunction" });
		}

		TraceTool.addMethodExitLog(this, "startFunction", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プール作成
	 */
	private void addPool() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "addPool", null, TraceTool.TRACE_LEVEL_FUNCTION);

		// lockNo and isLocked are set only after commandLock returns. The finally block therefore
		// unlocks only a lock that was actually taken, and a check that fails before locking
		// leaves nothing to release.
		int lockNo = -1;
		boolean isLocked = false;
		try {

			// ファームウェアがThin Provisioningをサポートしているかチェック
			TraceTool.addTraceLog(this, "addPool", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Both Thin Provisioning checks run before any option check, so on a device without
			// the feature that error is reported even when the options are also wrong.
			checkSupportThinProvisioning();

			// Thin Provisioningが有効になっているかチェック
			TraceTool.addTraceLog(this, "addPool", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			// 残存オプションチェック
			TraceTool.addTraceLog(this, "addPool", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(a_options);

			// 必須パラメータ有無のチェック
			TraceTool.addTraceLog(this, "addPool", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(a_required_params);
			pp.checkEitherSpecified(a_either_is_specified_params1);
			pp.checkNeitherSpecified(a_either_is_specified_params1);
			pp.checkNeitherSpecified(a_either_is_specified_params2);
			// raidcount alone cannot select disks, because the recommended configuration is
			// requested through the 41B3 demander, which is created only from sizetype. raidcount
			// without sizetype therefore fails with 1026.
			if (pp.existName(PRM_RAIDCOUNT) && !pp.existName(PRM_SIZETYPE))
				throw new ETLException(1026, new Object[] { PRM_SIZETYPE });

			// 指定済パラメータ有無のチェック
			TraceTool.addTraceLog(this, "addPool", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			// 'disk' is the only key given to checkParam as allowed to repeat.
			pp.checkParam(a_keys, a_duplicatable_params);

			// パラメータ値の妥当性チェック
			String poolName = null;
			if (pp.existName(PRM_NAME)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'name' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				poolName = pp.getStringValue(PRM_NAME);
				// Only the form of the pool name is checked here. Whether the name is already
				// registered is checked after the lock, against the pool alias table.
				checkPoolNameValidity(poolName);
			}

			String kind = null;
			if (pp.existName(PRM_KIND)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'kind' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				kind = pp.getStringValue(PRM_KIND);
				checkKindValidity(kind);
			}

			String reliability = null;
			if (pp.existName(PRM_RELIABILITY)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'reliability' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				reliability = pp.getStringValue(PRM_RELIABILITY);
				checkReliabilityValidity(reliability);
			}

			// Example: kind=nearline with reliability=medium-high-capacity fails with 1043, which
			// reports both parameters as the user typed them; online or sed_fc with that
			// reliability pass.
			if (MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability) //reliability whether specify -> medium-high-capacity
					&& !(KIND_ONLINE.equals(kind) || KIND_SED_FC.equals(kind))) //kindがOnlineまたはSED_FCか
			{
				throw new ETLException(1043, new Object[] { pp.getOriginalParameter(PRM_RELIABILITY), reliability, pp.getOriginalParameter(PRM_KIND), kind });
			}

			// Encryption defaults to off. Only an explicit 'encryption' triggers the disable-bit
			// check, the value check and, for on, the licence check, so a create without it never
			// depends on the encryption feature.
			String encryption = getDefaultEncryption();
			if (pp.existName(PRM_ENCRYPTION)) {
				//暗号化が無効化されていないかチェック
				TraceTool.addTraceLog(this, "addPool", "Check: Disable Encryption bit", TraceTool.TRACE_LEVEL_FUNCTION);
				checkDisableEncryption();

				TraceTool.addTraceLog(this, "addPool", "Check: 'encryption' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				encryption = pp.getStringValue(PRM_ENCRYPTION);
				checkEncryptionValidity(encryption);

				//SED_FCの場合、encryptionが指定されたらエラー出力
				if (KIND_SED_FC.equals(kind)) {
					// For sed_fc any explicit encryption value is rejected, off included.
					throw new ETLException(1043, new Object[] { pp.getOriginalParameter(PRM_ENCRYPTION), encryption, pp.getOriginalParameter(PRM_KIND), kind });
				}
			}

			// raidCount stays -1 until raidcount or disk sets it. Because the disk count is
			// assigned after raidcount, it would win if both were present.
			int raidCount = INVALID_VALUE; //NOT: INVALID_VALUEによって、セット前後判断
			if (pp.existName(PRM_RAIDCOUNT)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'raidcount' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				int temp = pp.getValue(PRM_RAIDCOUNT);
				checkRaidCountValidity(temp);
				raidCount = temp;
			}

			List diskList = null;
			if (pp.existName(PRM_DISK)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'disk' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				// Each 'disk' occurrence becomes one int[] of disk numbers, so the number of
				// occurrences is the number of RAID groups; for example, two 'disk' values give
				// raidCount 2.
				diskList = pp.getMultipleParameterValues(PRM_DISK, true);
				raidCount = diskList.size();
			}

			String diskType = null;
			CMD_41B3Demander tpDemander = null;
			if (pp.existName(PRM_SIZETYPE)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'sizetype' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				diskType = pp.getStringValue(PRM_SIZETYPE);
				// The 41B3 demander exists only when sizetype is given. If setDiskType returns
				// false for the typed value, the command stops with 1027.
				tpDemander = get41B3Demander();
				if (!tpDemander.setDiskType(diskType))
					throw new ETLException(1027, new Object[] { PRM_SIZETYPE, diskType });
			}

			TraceTool.addTraceLog(this, "addPool", "The Number of RAID creation is " + raidCount + ".", TraceTool.TRACE_LEVEL_FUNCTION);

			String[] raidNameArray = null;
			if (pp.existName(PRM_RAIDNAME)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'raidname' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				// RAID names are read without duplicates or blanks, and each must pass
				// isValidAliasName. Their count must equal raidCount, because after creation name
				// i is attached to the RAID group in demander slot i; for example, three names
				// with raidCount 2 fail with 1041.
				raidNameArray = pp.getNonDuplicateStringValuesWithoutBlank(PRM_RAIDNAME);
				for (int i = 0; i < raidNameArray.length; i++) {
					if (!isValidAliasName(raidNameArray[i]))
						throw new ETLException(1011, new Object[] { PRM_RAIDNAME, raidNameArray[i] });
				}
				if (raidNameArray.length != raidCount)
					throw new ETLException(1041, new Object[] { PRM_RAIDNAME, new Integer(raidNameArray.length) });
			}

			// The default CM list holds one 'auto' per RAID group. An explicit 'cm' list must have
			// exactly raidCount entries, so raidCount 3 with two cm values fails with 1041.
			String[] cmArray = getDefaultCms(raidCount);
			if (pp.existName(PRM_CM)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'cm' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				cmArray = pp.getStringValues(PRM_CM);
				if (cmArray.length != raidCount)
					throw new ETLException(1041, new Object[] { PRM_CM, new Integer(cmArray.length) });
			}

			// デバイスのロック処理
			TraceTool.addTraceLog(this, "addPool", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Every step after this point reads or changes device state and runs while the command
			// lock is held.
			lockNo = commandLock();
			isLocked = true;

			AbstractAliasTable poolAliasTable = null;

			if (pp.existName(PRM_NAME)) {
				//プール名の重複チェック
				TraceTool.addTraceLog(this, "addPool", "Check: The same name has not been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
				// The pool alias table is fetched only when a name was given; the duplicate check
				// against it runs after locking, together with the other device-state checks.
				poolAliasTable = getAliasTableForThinProvisioningPool();
				poolAliasTable.checkDuplication(poolName);
			}

			//暗号化モードチェック
			if (pp.existName(PRM_ENCRYPTION) && ENCRYPTION_ON.equals(encryption)) {
				TraceTool.addTraceLog(this, "addPool", "Check: The Encryption Function is availabe.", TraceTool.TRACE_LEVEL_FUNCTION);
				// Only an explicit 'on' needs the device to support encryption and the licence
				// value to be 1. Otherwise checkEncryptionMode raises 4017 or 4121.
				checkEncryptionMode();
			}

			//Demanderの取得
			TraceTool.addTraceLog(this, "addPool", "Creating demander.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The demander is sized for raidCount RAID groups. The steps below fill each group's
			// slot with disks or a recommended layout, then a RAID number, then CMs.
			CMD_81B4Demander demander = get81B4Demander(raidCount);

			if (pp.existName(PRM_DISK)) {
				//'disk'パラメータの妥当性チェック
				TraceTool.addTraceLog(this, "addPool", "Check: Validity of Specified disk's", TraceTool.TRACE_LEVEL_FUNCTION);
				// With explicit disks, kind and reliability fix the RAID level and the disk count
				// every group must have; see setDiskInfoToRluInfo.
				setDiskInfoToRluInfo(demander, diskList, kind, reliability);
			}

			// Raid Group数チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The number of RAID Group does not exceed maximum.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Gives the demander slots the lowest free RAID group numbers, and fails with 4032
			// when fewer than raidCount numbers are free.
			setRluNumbers(demander, raidCount);

			// Slu数チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The number of SLU does not exceed maximum.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Each new RAID group needs a free SLU number, and the command stops with 4070 when
			// fewer than raidCount remain.
			checkSluMaximumOver(raidCount);

			// LU情報の再設定
			releaseCmd402CObj();

			// オフラインCMの存在チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The offline CM does not exist.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The online CM set is handed to setCms together with the per-group cm list, 'auto'
			// entries included.
			Set onlineCmSet = getOnlineCms();

			// CM指定有無、指定の場合、指定したCM存在チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The specified CM has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			setCms(demander, onlineCmSet, cmArray); //set assigned cm

			// Without 'disk', the device picks the layout from unused disks. tpDemander is
			// non-null on this path only if 'sizetype' was given, which the
			// raidcount-needs-sizetype rule above enforces whenever raidcount is used.
			if (!pp.existName(PRM_DISK)) {
				//モード設定
				TraceTool.addTraceLog(this, "addPool", "Getting recommended configuration for TPPool.", TraceTool.TRACE_LEVEL_FUNCTION);
				tpDemander.setModeAsChoosesFromUnusedDisks();
				tpDemander.setRluCount(raidCount); //set choose number

				//RAIDレベル、デバイス数、DLU数のチェック&取得
				CMD_41B3.RecommendedConfigurationForTpPool tpInterface = getRecommendedConfiguration(tpDemander, kind, reliability);
				// A failed recommendation is reported as 4116 before anything is registered. On
				// success, each recommended group's RAID level, DLU counts and PLUNs are copied
				// into the matching 81B4 slot.
				if (!tpInterface.isTakingSuccess())
					throw new ETLException(4116, null);
				copyRLUInfo41B3To81B4(tpInterface, demander);
			}

			AbstractAliasTable raidAliasTable = null;

			if (pp.existName(PRM_RAIDNAME)) {
				//RAIDのAlias名の重複チェック
				TraceTool.addTraceLog(this, "addPool", "Check: The specified raidname has not been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
				// RAID names are checked for duplicates after the RAID numbers are chosen. The
				// same table object is kept so the names can be set and committed after the entry
				// succeeds.
				raidAliasTable = getAliasTableForRaidGroup();
				raidAliasTable.checkDuplication(raidNameArray);
			}

			//空きプール番号の取得
			TraceTool.addTraceLog(this, "addPool", "Check: The number of Pool does not exceed maximum.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Takes the lowest unused pool number below the device maximum, or stops with 4105
			// when every number is in use.
			int poolNo = getFreePoolNumber();

			//PARM設定
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Operation Mode=" + MODE_ONE + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			// addPool sends operation mode 1 on the 81B4 command; expandPool sends the same
			// command with mode 2.
			demander.setOperationMode(MODE_ONE);
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Pool Number=" + poolNo + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setPoolNumber(poolNo);
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(kind=" + kind + ", reliability=" + reliability + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			// kind and reliability become purpose bits and encryption becomes the encrypt flag.
			// The eco flag is always 0, and the pool name is null when 'name' was not given.
			setPurpose(demander, kind, reliability);
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Crypt Flag=" + encryption + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			setEncryptFlag(demander, encryption);
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(ECO Flag=0)", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setEcoFlag(0); //ECOなし
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Pool Name=" + poolName + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setPoolName(poolName); //pool name

			//プール情報の登録
			TraceTool.addTraceLog(this, "addPool", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			// RAID aliases are written only after the entry succeeds, so a failed entry leaves the
			// RAID alias table unchanged.
			executePoolEntry(demander);

			if (pp.existName(PRM_RAIDNAME)) {
				//RAIDのAlias設定
				TraceTool.addTraceLog(this, "addPool", "Setting alias name of RAID Group.", TraceTool.TRACE_LEVEL_FUNCTION);
				// Alias i goes to the RAID number in slot i, and setRluNumbers filled those slots
				// in ascending order. For example, free numbers 2 and 5 with names a and b give
				// 2→a and 5→b; the changes take effect at commitChange.
				for (int i = 0; i < demander.getRluInfoSize(); i++) {
					int raidNo = demander.getRaidNumberInRluInfo(i);
					raidAliasTable.setAlias(raidNo, raidNameArray[i]);
				}
				raidAliasTable.commitChange();
			}

			//結果表示
			if (ParameterParser.isOutputResult()) {
				List colData = new ArrayList();
				colData.add(new Integer(poolNo));
				showResult("Num", colData);
			}

		} finally {
			//アンロック
			if (isLocked)
				commandUnLock(lockNo);
		}

		TraceTool.addMethodExitLog(this, "addPool", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プール削除
	 */
	private void delPool() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "delPool", null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockNo = -1;
		boolean isLocked = false;
		try {

			// ファームウェアがThin Provisioningをサポートしているかチェック
			TraceTool.addTraceLog(this, "delPool", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkSupportThinProvisioning();

			// Thin Provisioningが有効になっているかチェック
			TraceTool.addTraceLog(this, "delPool", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			//残存オプションチェック
			TraceTool.addTraceLog(this, "delPool", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(d_options);

			//必須パラメータ有無のチェック
			TraceTool.addTraceLog(this, "delPool", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(d_required_params);

			//指定済パラメータ有無のチェック
			TraceTool.addTraceLog(this, "delPool", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(d_keys);

			//プール番号の妥当性チェック
			TraceTool.addTraceLog(this, "delPool", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			// 'pool' may list several pools; all of them are checked and then deleted in one 81B5
			// request.
			int[] poolNums = pp.getValues(PRM_POOL);

			//デバイスのロック処理
			TraceTool.addTraceLog(this, "delPool", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			lockNo = commandLock();
			isLocked = true;

			//指定プールの存在チェック
			TraceTool.addTraceLog(this, "delPool", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Existence is checked before the volume check, because checkNoVolumeIsDefined uses
			// each pool's list entry without a null check.
			checkRegisteredPool(poolNums);

			//指定プールにボリュームが含まれているかチェック
			TraceTool.addTraceLog(this, "delPool", "Check: There is no volume in pool.", TraceTool.TRACE_LEVEL_FUNCTION);
			// A pool that still holds volumes stops the whole request with 4117 before the delete
			// command is built, so no pool in the list is deleted.
			checkNoVolumeIsDefined(poolNums);

			//リクエストパラメータの作成
			TraceTool.addTraceLog(this, "delPool", "Creating request parameters.", TraceTool.TRACE_LEVEL_FUNCTION);
			CMD_81B5Demander demander = get81B5Demander();

			//PARM設定
			TraceTool.addTraceLog(this, "delPool", "Setting parameters value(Pool Number)", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setPoolNumbers(poolNums);

			//プール情報の削除
			TraceTool.addTraceLog(this, "delPool", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			executePoolDelete(demander);
		} finally {
			//アンロック
			if (isLocked)
				commandUnLock(lockNo);
		}

		TraceTool.addMethodExitLog(this, "delPool", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プール拡張
	 */
	private void expandPool() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "addPool", null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockNo = -1;
		boolean isLocked = false;
		try {

			// ファームウェアがThin Provisioningをサポートしているかチェック
			TraceTool.addTraceLog(this, "addPool", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkSupportThinProvisioning();

			// Thin Provisioningが有効になっているかチェック
			TraceTool.addTraceLog(this, "addPool", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			// 残存オプションチェック
			TraceTool.addTraceLog(this, "addPool", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_options);

			// 必須パラメータ有無のチェック
			TraceTool.addTraceLog(this, "addPool", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(s_required_params);
			pp.checkEitherSpecified(s_either_is_specified_params1);
			pp.checkNeitherSpecified(s_either_is_specified_params1);
			pp.checkNeitherSpecified(s_either_is_specified_params2);
			if (pp.existName(PRM_RAIDCOUNT) && !pp.existName(PRM_SIZETYPE))
				throw new ETLException(1026, new Object[] { PRM_SIZETYPE });

			// 指定済パラメータ有無のチェック
			TraceTool.addTraceLog(this, "addPool", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_keys, s_duplicatable_params);

			// パラメータ値の妥当性チェック
			TraceTool.addTraceLog(this, "addPool", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Expand works on a single pool number, unlike delete and format.
			int poolNo = pp.getValue(PRM_POOL);

			// raidcount, disk, sizetype, raidname and cm are handled as in addPool; the count here
			// is the number of RAID groups added to the pool.
			int raidCount = INVALID_VALUE; //NOT: INVALID_VALUEによって、セット前後判断
			if (pp.existName(PRM_RAIDCOUNT)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'raidcount' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				int temp = pp.getValue(PRM_RAIDCOUNT);
				checkRaidCountValidity(temp);
				raidCount = temp;
			}

			List diskList = null;
			if (pp.existName(PRM_DISK)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'disk' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				diskList = pp.getMultipleParameterValues(PRM_DISK, true);
				raidCount = diskList.size();
			}

			String diskType = null;
			CMD_41B3Demander tpDemander = null;
			if (pp.existName(PRM_SIZETYPE)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'sizetype' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				diskType = pp.getStringValue(PRM_SIZETYPE);
				tpDemander = get41B3Demander();
				if (!tpDemander.setDiskType(diskType))
					throw new ETLException(1027, new Object[] { PRM_SIZETYPE, diskType });
			}

			TraceTool.addTraceLog(this, "addPool", "The Number of RAID creation is " + raidCount + ".", TraceTool.TRACE_LEVEL_FUNCTION);

			String[] raidNameArray = null;
			if (pp.existName(PRM_RAIDNAME)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'raidname' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				raidNameArray = pp.getNonDuplicateStringValuesWithoutBlank(PRM_RAIDNAME);
				for (int i = 0; i < raidNameArray.length; i++) {
					if (!isValidAliasName(raidNameArray[i]))
						throw new ETLException(1011, new Object[] { PRM_RAIDNAME, raidNameArray[i] });
				}
				if (raidNameArray.length != raidCount)
					throw new ETLException(1041, new Object[] { PRM_RAIDNAME, new Integer(raidNameArray.length) });
			}

			String[] cmArray = getDefaultCms(raidCount);
			if (pp.existName(PRM_CM)) {
				TraceTool.addTraceLog(this, "addPool", "Check: 'cm' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				cmArray = pp.getStringValues(PRM_CM);
				if (cmArray.length != raidCount)
					throw new ETLException(1041, new Object[] { PRM_CM, new Integer(cmArray.length) });
			}

			// デバイスのロック処理
			TraceTool.addTraceLog(this, "addPool", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			lockNo = commandLock();
			isLocked = true;

			//指定プールの存在チェック
			TraceTool.addTraceLog(this, "addPool", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The pool must be confirmed first, because getPoolInfoInTPPoolList returns null for
			// an unregistered number and poolInfo is used directly below.
			checkRegisteredPool(poolNo);

			//プールリスト取得
			TraceTool.addTraceLog(this, "addPool", "Getting TP Pool List from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
			CMD_41B1.TpPoolList.PoolInfo poolInfo = getPoolInfoInTPPoolList(poolNo);

			//PoolのKind取得
			String kind = getKindAsString(poolInfo);
			// Kind and reliability are derived from the existing pool's purpose bits, so the added
			// RAID groups follow the pool's layout rules. A purpose outside the known bits raises
			// 9032.
			TraceTool.addTraceLog(this, "addPool", "The specified pool's disk kind is" + kind + ".", TraceTool.TRACE_LEVEL_FUNCTION);

			//PoolのReliabilityを取得
			String reliability = getReliabilityAsString(poolInfo);
			TraceTool.addTraceLog(this, "addPool", "The specified pool's reliability is" + reliability + ".", TraceTool.TRACE_LEVEL_FUNCTION);

			//81B4Demanderを取得
			TraceTool.addTraceLog(this, "addPool", "Creating demander.", TraceTool.TRACE_LEVEL_FUNCTION);
			// The steps from here to the recommended configuration mirror addPool, with kind and
			// reliability taken from the pool.
			CMD_81B4Demander demander = get81B4Demander(raidCount);

			if (pp.existName(PRM_DISK)) {
				//'disk'パラメータの妥当性チェック
				TraceTool.addTraceLog(this, "addPool", "Check: 'disk' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				setDiskInfoToRluInfo(demander, diskList, kind, reliability);
			}

			// Raid Group数チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The number of RAID Group does not exceed maximum.", TraceTool.TRACE_LEVEL_FUNCTION);
			setRluNumbers(demander, raidCount);

			// Slu数チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The number of SLU does not exceed maximum.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkSluMaximumOver(raidCount);

			// LU情報の再設定
			releaseCmd402CObj();

			// オフラインCMの存在チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The offline CM does not exist.", TraceTool.TRACE_LEVEL_FUNCTION);
			Set onlineCmSet = getOnlineCms();

			// CM指定有無、指定の場合、指定したCM存在チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The specified CM has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			setCms(demander, onlineCmSet, cmArray); //set assigned cm

			if (!pp.existName(PRM_DISK)) {
				//モード設定
				TraceTool.addTraceLog(this, "addPool", "Getting recommended configuration for TPPool.", TraceTool.TRACE_LEVEL_FUNCTION);
				tpDemander.setModeAsChoosesFromUnusedDisks();
				tpDemander.setRluCount(raidCount); //set choose number

				//RAIDレベル、デバイス数、DLU数のチェック&取得
				CMD_41B3.RecommendedConfigurationForTpPool tpInterface = getRecommendedConfiguration(tpDemander, kind, reliability);
				if (!tpInterface.isTakingSuccess())
					throw new ETLException(4116, null);
				copyRLUInfo41B3To81B4(tpInterface, demander);
			}

			//RAIDのAlias名の重複チェック
			TraceTool.addTraceLog(this, "addPool", "Check: The specified raidname has not been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			AbstractAliasTable raidAliasTable = null;
			if (pp.existName(PRM_RAIDNAME)) {
				raidAliasTable = getAliasTableForRaidGroup();
				raidAliasTable.checkDuplication(raidNameArray);
			}

			//PARM設定
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Operation Mode=" + MODE_ONE + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			// Expansion uses operation mode 2. Purpose, encryption, eco flag and name are copied
			// from the pool's list entry, so the pool's attributes are sent unchanged.
			demander.setOperationMode(2);
			TraceTool.addTraceLog(this, "addPool", "Setting parameters value(Pool Number=" + poolNo + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setPoolNumber(poolNo);
			demander.setPurpose(poolInfo.getPurpose());
			demander.setEncryptFlag(poolInfo.getEncryptFlag());
			demander.setEcoFlag(poolInfo.getEcoFlag());
			demander.setPoolName(poolInfo.getPoolName());

			//プール情報の登録
			TraceTool.addTraceLog(this, "addPool", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			executePoolEntry(demander);

			if (pp.existName(PRM_RAIDNAME)) {
				//RAIDのAlias設定
				TraceTool.addTraceLog(this, "addPool", "Setting alias name of RAID Group.", TraceTool.TRACE_LEVEL_FUNCTION);
				for (int i = 0; i < demander.getRluInfoSize(); i++) {
					int raidNo = demander.getRaidNumberInRluInfo(i);
					raidAliasTable.setAlias(raidNo, raidNameArray[i]);
				}
				raidAliasTable.commitChange();
			}
		} finally {
			//アンロック
			if (isLocked)
				commandUnLock(lockNo);
		}

		TraceTool.addMethodExitLog(this, "addPool", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プールフォーマット
	 */
	private void formatPool() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "formatPool", null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockNo = -1;
		boolean isLocked = false;
		try {

			//ファームウェアがThin Provisioningをサポートしているかチェック
			TraceTool.addTraceLog(this, "formatPool", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkSupportThinProvisioning();

			//Thin Provisioningが有効になっているかチェック
			TraceTool.addTraceLog(this, "formatPool", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			//残存オプションチェック
			TraceTool.addTraceLog(this, "formatPool", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_format_options);

			//必須パラメータ有無のチェック
			TraceTool.addTraceLog(this, "formatPool", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(s_format_required_params);

			//指定済パラメータ有無のチェック
			TraceTool.addTraceLog(this, "formatPool", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_format_keys);

			//パラメータ値の妥当性チェック
			TraceTool.addTraceLog(this, "formatPool", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Several pools may be formatted together in one 81B6 request.
			int[] poolNums = pp.getValues(PRM_POOL);

			// The mode defaults to unformatted through getDefaultFormatMode. A mode the user gives
			// must be exactly all or unformatted.
			String mode = getDefaultFormatMode();
			if (pp.existName(PRM_MODE)) {
				TraceTool.addTraceLog(this, "formatPool", "Check: 'mode' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
				mode = pp.getStringValue(PRM_MODE);
				checkFormatModeValidity(mode);
			}

			//デバイスのロック処理
			TraceTool.addTraceLog(this, "formatPool", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			lockNo = commandLock();
			isLocked = true;

			//指定プールの存在チェック
			TraceTool.addTraceLog(this, "formatPool", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkRegisteredPool(poolNums);

			//指定プールのステータスが有効なのを確認する
			TraceTool.addTraceLog(this, "formatPool", "Check: Specified pool's status is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Each pool's status must be allowed for the chosen mode. all also admits status 0x10
			// on top of the two statuses that unformatted admits.
			checkPoolStatusValidity(poolNums, mode);

			//リクエストパラメータの作成
			TraceTool.addTraceLog(this, "formatPool", "Creating request parameters.", TraceTool.TRACE_LEVEL_FUNCTION);
			CMD_81B6Demander demander = get81B6Demander();

			//パラMODEの設定
			TraceTool.addTraceLog(this, "formatPool", "Setting parameters value(Operation Mode=" + mode + ")", TraceTool.TRACE_LEVEL_FUNCTION);
			setOperationMode(demander, mode);

			TraceTool.addTraceLog(this, "formatPool", "Setting parameters value(Pool Number)", TraceTool.TRACE_LEVEL_FUNCTION);
			demander.setPoolNumbers(poolNums);

			//プールのフォーマット
			TraceTool.addTraceLog(this, "formatPool", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			executePoolFormat(demander);
		} finally {
			//アンロック
			if (isLocked)
				commandUnLock(lockNo);
		}

		TraceTool.addMethodExitLog(this, "formatPool", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プールアラーム設定
	 */
	private void setPoolAlarm() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);

		int lockNo = -1;
		boolean isLocked = false;

		try {

			//ファームウェアがThin Provisioningをサポートしているかチェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkSupportThinProvisioning();

			//Thin Provisioningが有効になっているかチェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkTpAvailability();

			//残存オプションチェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkOption(s_alarm_options);

			//必須パラメータ有無のチェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkRequiredParam(s_alarm_required_params);
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The 'warning' or 'caution' parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkEitherSpecified(s_alarm_either_params);

			//指定済パラメータ有無のチェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
			pp.checkParam(s_alarm_keys);

			//パラメータ値の妥当性チェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			int[] poolNums = pp.getValues(PRM_POOL); //必須

			// paramStr pairs 'pool' with whichever threshold is being checked. Slot 1 is
			// overwritten, so warning and caution are each compared with the pool count on their
			// own; for example, two pools with one warning value fail at the warning check.
			String[] paramStr = new String[] { PRM_POOL, null };
			int[] warnings = null;
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: 'warning' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			// warnings is read whether or not 'warning' was given, and the values are used only
			// when it was.
			warnings = pp.getValues(PRM_WARNING, false);
			if (pp.existName(PRM_WARNING)) {
				checkWarningsValidity(warnings);
				paramStr[1] = PRM_WARNING;
				TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The number of 'pool' and 'warning' is the same.", TraceTool.TRACE_LEVEL_FUNCTION);
				pp.checkParameterNumbers(paramStr);
			}

			int[] cautions = null;
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: 'caution' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
			// cautions follows the same rule; setPoolInfoForTpPoolParameter checks presence again
			// before indexing either array.
			cautions = pp.getValues(PRM_CAUTION, false);
			if (pp.existName(PRM_CAUTION)) {
				checkCautionsValidity(cautions);
				paramStr[1] = PRM_CAUTION;
				TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The number of 'pool' and 'caution' is the same.", TraceTool.TRACE_LEVEL_FUNCTION);
				pp.checkParameterNumbers(paramStr);
			}

			//デバイスのロック処理
			TraceTool.addTraceLog(this, "setPoolAlarm", "device lock.", TraceTool.TRACE_LEVEL_FUNCTION);
			lockNo = commandLock();
			isLocked = true;

			//指定プールの存在チェック
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
			checkRegisteredPool(poolNums);

			//Demanderの取得
			TraceTool.addTraceLog(this, "setPoolAlarm", "Creating demander.", TraceTool.TRACE_LEVEL_FUNCTION);
			// One pool-info slot per pool number, filled by setPoolInfoForTpPoolParameter in the
			// order of poolNums.
			CMD_81BADemander demander = get81BADemander(poolNums.length);

			//warningがcautionよりも大きいかチェック ・TPから設定情報の入力
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: The value of 'warning' is larger than value of 'caution'.", TraceTool.TRACE_LEVEL_FUNCTION);
			// Fills each slot and enforces warning ≥ caution, taking any threshold that was not
			// given from the device.
			setPoolInfoForTpPoolParameter(demander, poolNums, warnings, cautions); //POOL, Warnings, Caution

			//アラーム設定可能な装置統合ステータスか確認
			TraceTool.addTraceLog(this, "setPoolAlarm", "Check: Device status is available.", TraceTool.TRACE_LEVEL_FUNCTION);
			// An integrated device status of 0x70 blocks the alarm change with 4123. It is checked
			// after the thresholds pass and before the command is sent.
			checkDeviceStatus();

			//リクエストパラメータの作成
			TraceTool.addTraceLog(this, "setPoolAlarm", "Creating request parameters.", TraceTool.TRACE_LEVEL_FUNCTION);

			//プール情報の登録
			TraceTool.addTraceLog(this, "setPoolAlarm", "Information is registered into device.", TraceTool.TRACE_LEVEL_FUNCTION);
			executePoolAlarmSet(demander);
		} finally {
			//アンロック
			if (isLocked)
				commandUnLock(lockNo);
		}

		TraceTool.addMethodExitLog(this, "setPoolAlarm", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プールリスト表示
	 */
	private void dispPool() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "dispPool", null, TraceTool.TRACE_LEVEL_FUNCTION);

		// ファームウェアがThin Provisioningをサポートしているかチェック
		TraceTool.addTraceLog(this, "dispPool", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkSupportThinProvisioning();

		// Thin Provisioningが有効になっているかチェック
		TraceTool.addTraceLog(this, "dispPool", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkTpAvailability();

		//残存オプションチェック
		TraceTool.addTraceLog(this, "dispPool", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
		// Display commands take no lock; they only read device data.
		pp.checkOption(v_options);

		//必須パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPool", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkRequiredParam(v_required_params);

		//指定済パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPool", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkParam(v_keys);

		//パラメータ値の妥当性チェック
		int modeForDispPool = getModeForDispPool();

		//表フォーマットの作成
		ExtendedTable.TableFormat headerTableFormat = new ExtendedTable.TableFormat();
		// Thirteen column widths matched one to one by the thirteen labels and the thirteen values
		// added per record. Mode 1 appends an encryption method column to all three lists, which
		// must stay aligned.
		headerTableFormat.addColumnSize(3);
		headerTableFormat.addColumnSize(8);
		headerTableFormat.addColumnSize(8);
		headerTableFormat.addColumnSize(6);
		headerTableFormat.addColumnSize(10);
		headerTableFormat.addColumnSize(10);
		headerTableFormat.addColumnSize(10);
		headerTableFormat.addColumnSize(7);
		headerTableFormat.addColumnSize(4);
		headerTableFormat.addColumnSize(4);
		headerTableFormat.addColumnSize(4);
		headerTableFormat.addColumnSize(4);
		headerTableFormat.addColumnSize(5);
		if (modeForDispPool == MODE_ONE)
			headerTableFormat.addColumnSize(10); //for EncMeth column

		//表ラベルデータの作成
		ExtendedTable.LabelData headerTableTitleData = new ExtendedTable.LabelData();
		headerTableTitleData.add("No");
		headerTableTitleData.add("Name");
		headerTableTitleData.add("Disk Kind");
		headerTableTitleData.add("Relia-bility", "Reliability");
		headerTableTitleData.add("Status");
		headerTableTitleData.add("Capacity");
		headerTableTitleData.add("Used Capacity");
		headerTableTitleData.add("Alarm Status");
		headerTableTitleData.add("Cur-rent", "Current");
		headerTableTitleData.add("War-ning", "Warning");
		headerTableTitleData.add("Cau-tion", "Caution");
		headerTableTitleData.add("Enc-rypt", "Encrypt");
		headerTableTitleData.add("Usage");
		if (modeForDispPool == MODE_ONE)
			headerTableTitleData.add("EncryptionMethod", "Encryption Method");

		//表セットの作成
		ExtendedTable.RowDataSet tableSet = new ExtendedTable.RowDataSet(headerTableFormat, headerTableTitleData);
		tableSet.setTitle("Thin Provisioning Pool List");

		//プールリスト取得
		TraceTool.addTraceLog(this, "dispPool", "Getting TP Pool List from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The pool list is read once, and rows are emitted in the map's iteration order.
		CMD_41B1.TpPoolList tpInterface41B1 = getTpPoolList();

		//プール各行の作成
		Map poolInfoMap = tpInterface41B1.getPoolInfoMap();
		Iterator it = poolInfoMap.entrySet().iterator();
		while (it.hasNext()) {
			ExtendedTable.RecordData recordData = new ExtendedTable.RecordData();
			Map.Entry entry = (Map.Entry) it.next();
			Integer poolNum = (Integer) entry.getKey();
			CMD_41B1.TpPoolList.PoolInfo poolInfo41B1 = (CMD_41B1.TpPoolList.PoolInfo) entry.getValue();

			// Alarm info is looked up per pool by number, so getTpPoolAlarmInfo is called once for
			// each row.
			CMD_41BD.TpPoolAlarmInfo.PoolInfo poolInfo41BD = getPoolInfoInTPPoolAlarmInfo(poolNum.intValue());
			PoolDispInfo poolDispInfo = getPoolDispInfo(poolInfo41B1, poolInfo41BD);

			recordData.add(poolDispInfo.getNo());
			recordData.add(poolDispInfo.getName());
			recordData.add(poolDispInfo.getDiskKind());
			recordData.add(poolDispInfo.getReliability());
			recordData.add(poolDispInfo.getStatus());
			recordData.add(poolDispInfo.getCapacity());
			recordData.add(poolDispInfo.getUsedCapacity());
			recordData.add(poolDispInfo.getAlarmStatus());
			recordData.add(poolDispInfo.getCurrentPercentage());
			recordData.add(poolDispInfo.getWarning());
			recordData.add(poolDispInfo.getCaution());
			recordData.add(poolDispInfo.getEncrypt());
			recordData.add(poolDispInfo.getUsage());
			if (modeForDispPool == MODE_ONE)
				recordData.add(poolDispInfo.getEncryptionMethod());

			tableSet.addRecord(recordData);
		}

		//表の表示
		ExtendedTable table = new ExtendedTable(ParameterParser.isFormatCSV());
		table.addDataSet(tableSet);
		table.showTable();

		TraceTool.addMethodExitLog(this, "dispPool", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プールRaid情報表示
	 */
	private void dispPoolRaid() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "dispPoolRaid", null, TraceTool.TRACE_LEVEL_FUNCTION);

		// ファームウェアがThin Provisioningをサポートしているかチェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkSupportThinProvisioning();

		// Thin Provisioningが有効になっているかチェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkTpAvailability();

		//残存オプションチェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkOption(v_raid_options);

		//必須パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkRequiredParam(v_raid_required_params);

		//指定済パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkParam(v_raid_keys);

		//パラメータ値の妥当性チェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
		int poolNo = pp.getValue(PRM_POOL);

		//指定プール存在チェック
		TraceTool.addTraceLog(this, "dispPoolRaid", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The pool must be registered before getPoolInfoInTPPoolList, which returns null for an
		// unknown number.
		checkRegisteredPool(poolNo);

		//1: Pool HeaderTable(Hash)
		//プールリスト取得
		TraceTool.addTraceLog(this, "dispPoolRaid", "Getting TP Pool List from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMD_41B1.TpPoolList.PoolInfo poolInfo = getPoolInfoInTPPoolList(poolNo);

		//プール表示情報の作成
		PoolDispInfo poolDispInfo = getPoolDispInfo(poolInfo);

		//2: Raid Table(Array) of pool
		//RAIDリスト取得
		TraceTool.addTraceLog(this, "dispPoolRaid", "Getting RLU Summary List from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The RAID summary is grouped per pool; only this pool's entry is used below.
		CMD_41B0.RluSummaryList rluInterface41B0 = getRluSummaryList();

		//指定プールの各RAID No
		Map rluInfoMap = (TreeMap) rluInterface41B0.getPoolRluInfoMap().get(new Integer(poolNo));
		// A pool with no entry in the per-pool RAID map gets an empty TreeMap, so the header still
		// prints above an empty RAID list. The TreeMap keeps RAID numbers in ascending order.
		if (rluInfoMap == null)
			rluInfoMap = new TreeMap();

		//RAID Group のエイリアステーブル取得
		TraceTool.addTraceLog(this, "dispPoolRaid", "Getting Alias Table of RaidGroup from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		AbstractAliasTable raidAliasTable = getAliasTableForRaidGroup();

		//表フォーマットの作成
		ExtendedTable.TableFormat headerTableFormat = new ExtendedTable.TableFormat();
		// A column data set with two widths and two labels that holds the single pool record.
		headerTableFormat.addColumnSize(29);
		headerTableFormat.addColumnSize(16);

		//表ラベルデータの作成
		ExtendedTable.LabelData headerTableTitleData = new ExtendedTable.LabelData();
		headerTableTitleData.add("Thin Provisioning Pool Number");
		headerTableTitleData.add("Thin Provisioning Pool Name");

		//プール各行の作成
		ExtendedTable.RecordData headerTableRecordData = new ExtendedTable.RecordData();
		// This PoolDispInfo was built without alarm info, so only getNo and getName are used; both
		// read the pool list entry alone.
		headerTableRecordData.add(poolDispInfo.getNo());
		headerTableRecordData.add(poolDispInfo.getName());

		//表セットの作成
		ExtendedTable.ColDataSet headerTableDataSet = new ExtendedTable.ColDataSet(headerTableFormat, headerTableTitleData);
		headerTableDataSet.setTitle("Thin Provisioning Pool Information");
		headerTableDataSet.addRecord(headerTableRecordData);

		//表フォーマットの作成
		ExtendedTable.TableFormat raidTableFormat = new ExtendedTable.TableFormat();
		// Seven widths, seven labels and seven values per RAID row, which must stay aligned.
		raidTableFormat.addColumnSize(4);
		raidTableFormat.addColumnSize(10);
		raidTableFormat.addColumnSize(7);
		raidTableFormat.addColumnSize(10);
		raidTableFormat.addColumnSize(8);
		raidTableFormat.addColumnSize(10);
		raidTableFormat.addColumnSize(7);

		//表ラベルデータの作成
		ExtendedTable.LabelData raidTableTitleData = new ExtendedTable.LabelData();
		raidTableTitleData.add("No", "RAID Group No");
		raidTableTitleData.add("Name", "RAID Group Name");
		raidTableTitleData.add("RAID Level");
		raidTableTitleData.add("Status");
		raidTableTitleData.add("AssignedCM", "Assigned CM");
		raidTableTitleData.add("Total Capacity");
		raidTableTitleData.add("Usage");

		//表セットの作成
		ExtendedTable.RowDataSet raidTableDataSet = new ExtendedTable.RowDataSet(raidTableFormat, raidTableTitleData);
		raidTableDataSet.setTitle("RAID Group List");

		Iterator it = rluInfoMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Integer rluNo = (Integer) entry.getKey();
			CMD_41B0.RluSummaryList.RluInfo rluInfo = (CMD_41B0.RluSummaryList.RluInfo) entry.getValue();

			RaidGroupDispInfo raidGroupDispInfo = getRaidGroupDispInfo(rluInfo);

			ExtendedTable.RecordData raidTableRecordData = new ExtendedTable.RecordData();
			raidTableRecordData.add(raidGroupDispInfo.getNo());
			// The Name column comes from the RAID alias table, looked up by RAID number, not from
			// RaidGroupDispInfo.
			raidTableRecordData.add(raidAliasTable.getAlias(rluNo));
			raidTableRecordData.add(raidGroupDispInfo.getRAIDLevel());
			raidTableRecordData.add(raidGroupDispInfo.getStatus());
			raidTableRecordData.add(raidGroupDispInfo.getAssignedCM());
			raidTableRecordData.add(raidGroupDispInfo.getTotalCapacity());
			raidTableRecordData.add(raidGroupDispInfo.getUsage());
			raidTableDataSet.addRecord(raidTableRecordData);
		}

		//表の表示
		ExtendedTable table = new ExtendedTable(ParameterParser.isFormatCSV());
		table.addDataSet(headerTableDataSet);
		table.addDataSet(raidTableDataSet);
		table.showTable();

		TraceTool.addMethodExitLog(this, "dispPoolRaid", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * プールVolume情報表示
	 */
	private void dispPoolVolume() throws ETLException {

		TraceTool.addMethodEntranceLog(this, "dispPoolVolume", null, TraceTool.TRACE_LEVEL_FUNCTION);

		// ファームウェアがThin Provisioningをサポートしているかチェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: The firmware is supporting Thin Provisioning.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkSupportThinProvisioning();

		// Thin Provisioningが有効になっているかチェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: The Thin Provisioning function is available.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkTpAvailability();

		//残存オプションチェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: There is no invalid option.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkOption(v_volume_options);

		//必須パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: All the Required parameter is specified.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkRequiredParam(v_volume_required_params);

		//指定済パラメータ有無のチェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: There is no Invalid parameter.", TraceTool.TRACE_LEVEL_FUNCTION);
		pp.checkParam(v_volume_keys);

		//パラメータ値の妥当性チェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: 'pool' parameter's validity.", TraceTool.TRACE_LEVEL_FUNCTION);
		int poolNo = pp.getValue(PRM_POOL);

		//指定プールの存在チェック
		TraceTool.addTraceLog(this, "dispPoolVolume", "Check: Specified pool has been registered.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkRegisteredPool(poolNo);

		//1: Pool HeaderTable(Hash)
		//プールリスト取得
		TraceTool.addTraceLog(this, "dispPoolVolume", "Getting TP Pool List from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMD_41B1.TpPoolList.PoolInfo poolInfo41B1 = getPoolInfoInTPPoolList(poolNo);

		//プールアラーム情報取得
		TraceTool.addTraceLog(this, "dispPoolVolume", "Getting TP Pool Alarm Info from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMD_41BD.TpPoolAlarmInfo.PoolInfo poolInfo41BD = getPoolInfoInTPPoolAlarmInfo(poolNo);

		//プール表示情報の作成
		PoolDispInfo poolDispInfo = getPoolDispInfo(poolInfo41B1, poolInfo41BD);

		//プールマップ取得
		TraceTool.addTraceLog(this, "dispPoolVolume", "Getting TP Pool Map from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		// The pool map lists this pool's volumes keyed by volume number. Its values feed both the
		// total logical capacity and the volume rows.
		CMD_41B2.TpPoolMap tpInterface41B2 = getTpPoolMap(poolNo);
		Map tpPoolLuInfoMap = tpInterface41B2.getLuInfoMap();

		//2: Attached Volumes Table(Array) of assigned pool
		//ボリュームアラーム情報取得
		TraceTool.addTraceLog(this, "dispPoolVolume", "Getting TP Lu Alarm Info from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMD_41BE.TpLuAlarmInfo tpInterface41BE = getTpLuAlarmInfo();
		// Alarm info covers the TP volumes and is looked up per volume by the same number used as
		// the pool map key.
		Map oluInfoMap = tpInterface41BE.getOluInfoMap();

		//ボリュームエイリアステーブル取得
		TraceTool.addTraceLog(this, "dispPoolVolume", "Getting Alias Table of Volume from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		AbstractAliasTable lunAliasTable = getAliasTableForVolume();

		//表フォーマットの作成
		ExtendedTable.TableFormat headerTableFormat = new ExtendedTable.TableFormat();
		// Two widths, twelve labels and twelve values: the header holds one pool record, and its
		// values must stay in label order.
		headerTableFormat.addColumnSize(29);
		headerTableFormat.addColumnSize(16);

		//表ラベルデータの作成
		ExtendedTable.LabelData headerTableTitleData = new ExtendedTable.LabelData();
		headerTableTitleData.add("Thin Provisioning Pool Number");
		headerTableTitleData.add("Thin Provisioning Pool Name");
		headerTableTitleData.add("Total Logical Capacity");
		headerTableTitleData.add("Available Capacity");
		headerTableTitleData.add("Used Total Capacity");
		headerTableTitleData.add("Warning Capacity");
		headerTableTitleData.add("Caution Capacity");
		headerTableTitleData.add("Current Percentage");
		headerTableTitleData.add("Warning Percentage");
		headerTableTitleData.add("Caution Percentage");
		headerTableTitleData.add("Expansion Disk Type");
		headerTableTitleData.add("Expansion Disk Count");

		//プール各行の作成
		ExtendedTable.RecordData headerTableRecordData = new ExtendedTable.RecordData();
		headerTableRecordData.add(poolDispInfo.getNo());
		headerTableRecordData.add(poolDispInfo.getName());
		headerTableRecordData.add(getTotalLogicalCapacity(tpPoolLuInfoMap.values()));
		// Available capacity is computed from the device's maximum pool size and the TP volumes
		// counted by getThinProvisioningVolumeSummarySize, not from this pool's used space.
		headerTableRecordData.add(getAvailableCapacity());
		headerTableRecordData.add(poolDispInfo.getUsedCapacity());
		headerTableRecordData.add(poolDispInfo.getWarningCapacity());
		headerTableRecordData.add(poolDispInfo.getCautionCapacity());
		headerTableRecordData.add(poolDispInfo.getCurrentPercentage());
		headerTableRecordData.add(poolDispInfo.getWarning());
		headerTableRecordData.add(poolDispInfo.getCaution());
		headerTableRecordData.add(poolDispInfo.getDiskType());
		headerTableRecordData.add(poolDispInfo.getMemDiskCount());

		//表セットの作成
		ExtendedTable.ColDataSet headerTableDataSet = new ExtendedTable.ColDataSet(headerTableFormat, headerTableTitleData);
		headerTableDataSet.setTitle("Thin Provisioning Pool Information");
		headerTableDataSet.addRecord(headerTableRecordData);

		//LU情報の再設定
		releaseCmd402CObj();

		//表フォーマットの作成
		ExtendedTable.TableFormat lunTableFormat = new ExtendedTable.TableFormat();
		lunTableFormat.addColumnSize(7);
		lunTableFormat.addColumnSize(10);
		lunTableFormat.addColumnSize(10);
		lunTableFormat.addColumnSize(7);
		lunTableFormat.addColumnSize(7);
		lunTableFormat.addColumnSize(10);
		lunTableFormat.addColumnSize(10);
		lunTableFormat.addColumnSize(7);
		lunTableFormat.addColumnSize(7);

		//表ラベルデータの作成
		ExtendedTable.LabelData lunTableTitleData = new ExtendedTable.LabelData();
		lunTableTitleData.add("No", "Volume No");
		lunTableTitleData.add("Name", "Volume Name");
		lunTableTitleData.add("Status");
		lunTableTitleData.add("Type");
		lunTableTitleData.add("Encrypt");
		lunTableTitleData.add("Logical Capacity");
		lunTableTitleData.add("Used Capacity");
		lunTableTitleData.add("Alarm Status");
		lunTableTitleData.add("Caution");

		//表セットの作成
		ExtendedTable.RowDataSet lunTableDataSet = new ExtendedTable.RowDataSet(lunTableFormat, lunTableTitleData);
		lunTableDataSet.setTitle("Thin Provisioning Volume List");

		//LU情報の取得
		CMD_402CResponseInterface cmd402CInterface = getCmdObj402C();
		// Each element of the LU list is itself a List, read by the index getters of the 402C
		// interface.
		List luiList = cmd402CInterface.getLUinfoListExtended();
		//LU番号からLU Typeを引くテーブル
		Map luNumberTypeTable = new HashMap();
		// Builds a table from LU number to LU type and leaves out entries whose type is 0x2. A
		// volume not found in this table is shown with type Unknown below.
		for (int i = 0; i < luiList.size(); i++) {
			List luInfoCollection = (List) luiList.get(i);
			//LU Typeが0x2以外の場合、格納
			if (((Integer) luInfoCollection.get(cmd402CInterface.getINDEX_LU_TYPE())).intValue() != 0x2) {
				luNumberTypeTable.put(luInfoCollection.get(cmd402CInterface.getINDEX_LUN()), luInfoCollection.get(cmd402CInterface.getINDEX_LU_TYPE()));
			}
		}

		Iterator it = tpPoolLuInfoMap.entrySet().iterator();
		while (it.hasNext()) {
			ExtendedTable.RecordData lunTableRecordData = new ExtendedTable.RecordData();
			Map.Entry entry = (Map.Entry) it.next();
			Integer olunNo = (Integer) entry.getKey();
			CMD_41B2.TpPoolMap.LuInfo tpPoolLuInfo41B2 = (CMD_41B2.TpPoolMap.LuInfo) entry.getValue();
			CMD_41BE.TpLuAlarmInfo.OluInfo oluInfo41BE = (CMD_41BE.TpLuAlarmInfo.OluInfo) oluInfoMap.get(olunNo);

			VolumeDispInfo volumeDispInfo = getVolumeDispInfo(poolInfo41B1, tpPoolLuInfo41B2, oluInfo41BE);

			lunTableRecordData.add(volumeDispInfo.getNo());
			lunTableRecordData.add(lunAliasTable.getAlias(olunNo));
			lunTableRecordData.add(volumeDispInfo.getStatus());
			//LU Typeが見つからない、またはbit7が立っている場合はUnknown
			Integer luType = (Integer) luNumberTypeTable.get(olunNo);
			// The type is Unknown when the LU is not in the table or bit 7 (0x80) of its type is
			// set. For example, type 0x81 gives Unknown and 0x01 gives the text from getLuType.
			boolean isUnknownType = true;
			if (luType != null && (luType.intValue() & 0x80) != 0x80)
				isUnknownType = false;
			if (isUnknownType)
				lunTableRecordData.add("Unknown");
			else
				lunTableRecordData.add(volumeDispInfo.getLuType());
			lunTableRecordData.add(volumeDispInfo.getEncrypt());
			lunTableRecordData.add(volumeDispInfo.getLogicalCapacity());
			lunTableRecordData.add(volumeDispInfo.getUsedCapacity());
			lunTableRecordData.add(volumeDispInfo.getAlarmStatus());
			lunTableRecordData.add(volumeDispInfo.getCaution());
			lunTableDataSet.addRecord(lunTableRecordData);
		}

		//表の表示
		ExtendedTable table = new ExtendedTable(ParameterParser.isFormatCSV());
		table.addDataSet(headerTableDataSet);
		table.addDataSet(lunTableDataSet);
		table.showTable();

		TraceTool.addMethodExitLog(this, "dispPoolVolume", null, TraceTool.TRACE_LEVEL_FUNCTION);
	}

	/**
	 * 装置がThin Provisioningをサポートしているかチェックします。
	 * サポートしていない場合、ETLExceptionを投げます。
	 */
	protected void checkSupportThinProvisioning() throws ETLException {
		// Error 4017 carries the device's host address. checkEncryptionMode raises the same code
		// when encryption is unsupported.
		if (!isSupportThinProvisioning()) {
			throw new ETLException(4017, new Object[] { address.getHostAddress() });
		}
	}

	/**
	 * Thin Provisioning Pool搭載が可否を判定します。
	 * @return Thin Provisioning Pool搭載が可能な場合、trueを戻します
	 *         Thin Provisioning Pool搭載が不可能な場合、falseを戻します
	 */
	protected abstract boolean isSupportThinProvisioning() throws ETLException;

	/**
	 * 暗号化の指定が無効化されているか否かを判定します。
	 * @return 無効化されている場合、trueを戻します
	 */
	protected abstract boolean isDisableEncryption() throws ETLException;

	/**
	 * 暗号化機能をサポートするか否かを判定します。
	 * @return 装置が暗号化機能をサポートしている場合、trueを戻します
	 *         装置が暗号化機能をサポートしていない場合、falseを戻します
	 */
	protected abstract boolean isSupportEncryption() throws ETLException;

	/**
	 * SED Diskをサポートするか否かを判定します。
	 * @return true: サポートする場合、trueを戻します
	 *         false: サポートしない場合、falseを戻します
	 */
	protected abstract boolean isSupportSED() throws ETLException;

	/**
	 * TPP: Medium-High-Capacity をサポートするか否かを判定します。
	 * @return true: サポートする場合、trueを戻します
	 *         false: サポートしない場合、falseを戻します
	 */
	protected abstract boolean isSupportTPPMediumHighCapacity() throws ETLException;

	/**
	 * Thin Provisioning機能が有効かチェックします。
	 * 有効でない場合、ETLExceptionを投げます。
	 */
	protected void checkTpAvailability() throws ETLException {
		// The mode must equal 1; any other value gives 4121 naming Thin Provisioning.
		CMD_01C1.ThinProvisioningMode tpInterface = getThinProvisioningModeData();
		if (tpInterface.getMode() != MODE_ONE)
			throw new ETLException(4121, new Object[] { "Thin Provisioning" });
	}

	/**
	 * CMD_01C1コマンドを送信します。
	 * @return ThinProvisioningモードデータ
	 */
	protected abstract CMD_01C1.ThinProvisioningMode getThinProvisioningModeData() throws ETLException;

	/**
	 * Rlu情報収集
	 */
	protected Map getRluInfoMap() throws ETLException {
		// All RAID groups on the device, keyed by number. setRluNumbers treats these keys as the
		// RAID numbers already taken.
		CMD_41B0.RluSummaryList rluInterface41B0 = getRluSummaryList();
		return rluInterface41B0.getRluInfoMap();
	}

	/**
	 * 指定したプール番号に対応するプール情報を取得します
	 */
	protected CMD_41B1.TpPoolList.PoolInfo getPoolInfoInTPPoolList(int poolNo) throws ETLException {
		// Calls getTpPoolList on every use and returns null when the number is not in the map,
		// which is why callers first run checkRegisteredPool.
		CMD_41B1.TpPoolList tpInterface41B1 = getTpPoolList();
		return (CMD_41B1.TpPoolList.PoolInfo) tpInterface41B1.getPoolInfoMap().get(new Integer(poolNo));
	}

	/**
	 * 指定したプール番号に対応するプールのアラーム情報を取得します
	 */
	protected CMD_41BD.TpPoolAlarmInfo.PoolInfo getPoolInfoInTPPoolAlarmInfo(int poolNo) throws ETLException {
		// Calls getTpPoolAlarmInfo on every use and returns null when the pool has no alarm entry.
		CMD_41BD.TpPoolAlarmInfo tpInterface41BD = getTpPoolAlarmInfo();
		return (CMD_41BD.TpPoolAlarmInfo.PoolInfo) tpInterface41BD.getPoolInfoMap().get(new Integer(poolNo));
	}

	/**
	 * ディスク種別の文字列を取得します。
	 * @param poolInfo 対象のプール情報
	 * @return ディスク種別の文字列
	 */
	protected String getKindAsString(CMD_41B1.TpPoolList.PoolInfo poolInfo) throws ETLException {
		String kind = null;
		// An online purpose with disk kind 0x04 reads back as sed_fc, since setPurpose stores
		// sed_fc as online. A purpose that is neither online nor nearline raises 9032.
		if (poolInfo.isOnlinePurpose()) {
			if (poolInfo.getDiskKind() == 0x04) {
				kind = KIND_SED_FC;
			} else {
				kind = KIND_ONLINE;
			}
		} else if (poolInfo.isNearlinePurpose()) {
			kind = KIND_NEARLINE;
		} else {
			throw new ETLException(9032, new Object[] { "The disk kind which is not supported was returned from the device.", "getKindAsString" });
		}
		return kind;
	}

	/**
	 * Reliability の文字列を取得します。
	 * @param poolInfo 対象のプール情報
	 * @return Reliabilityの文字列
	 */
	protected String getReliabilityAsString(CMD_41B1.TpPoolList.PoolInfo poolInfo) throws ETLException {
		String reliability = null;

		// Reverse of setPurpose: medium with expansion bit 3 on an online pool reads back as
		// medium-high-capacity. High is tested first, and a purpose with none of the three
		// reliability bits raises 9032.
		if (poolInfo.isHighReliabilityPurpose()) {
			reliability = HIGH_RELIABILITY;
		} else if (poolInfo.isMediumReliabilityPurpose()) {
			if (poolInfo.isExpansionBit3Purpose() && poolInfo.isOnlinePurpose()) {
				reliability = MEDIUM_HIGH_CAPACITY_RELIABILITY;
			} else {
				reliability = MEDIUM_RELIABILITY;
			}
		} else {
			if (poolInfo.isNoneReliabilityPurpose()) {
				reliability = NO_RELIABILITY;
			} else {
				throw new ETLException(9032, new Object[] { "The reliability which is not supported was returned from the device.", "getReliabilityAsString" });
			}
		}
		return reliability;
	}

	/**
	 * 指定プールの存在チェック
	 */
	protected void checkRegisteredPool(int[] poolNums) throws ETLException {
		// Stops with 4108 at the first unregistered pool. For example, pools 0 and 7 where only 0
		// exists fail on 7 after 0 passes, and each element triggers its own getTpPoolList call.
		for (int i = 0; i < poolNums.length; i++) {
			if (getPoolInfoInTPPoolList(poolNums[i]) == null)
				throw new ETLException(4108, new Object[] { PRM_POOL, new Integer(poolNums[i]) });
		}
	}

	/**
	 * 指定プールの存在チェック
	 */
	protected void checkRegisteredPool(int poolNum) throws ETLException {
		// The single-number form wraps the number in a one-element array.
		checkRegisteredPool(new int[] { poolNum });
	}

	/**
	 * 指定のPoolにVolが含まれないかのチェック
	 */
	protected void checkNoVolumeIsDefined(int[] poolNums) throws ETLException {
		CMD_41B1.TpPoolList tpInterface41B1 = getTpPoolList();
		// The pool list is read once. Every number must already be registered, because an
		// unregistered number yields a null entry here.
		Map poolInfoMap = tpInterface41B1.getPoolInfoMap();
		for (int i = 0; i < poolNums.length; i++) {
			Integer poolKey = new Integer(poolNums[i]);
			CMD_41B1.TpPoolList.PoolInfo poolInfo = (CMD_41B1.TpPoolList.PoolInfo) poolInfoMap.get(poolKey);
			if (poolInfo.getLuCount() > 0)
				throw new ETLException(4117, new Object[] { poolKey });
		}
	}

	/**
	 * フォーマットモードのデフォルト値の取得
	 */
	protected String getDefaultFormatMode() throws ETLException {
		// Overridable defaults: format mode unformatted, encryption off, and one 'auto' CM per
		// RAID group.
		return MODE_UNFORMATTED;
	}

	/**
	 * 暗号化フラグのデフォルト値の取得
	 */
	protected String getDefaultEncryption() throws ETLException {
		return ENCRYPTION_OFF;
	}

	/**
	 * 構成CMのデフォルト値の取得
	 */
	protected String[] getDefaultCms(int raidCount) throws ETLException {
		// The array length is raidCount; for example, 3 gives {auto, auto, auto}.
		String[] result = new String[raidCount];
		for (int i = 0; i < result.length; i++) {
			result[i] = CM_AUTO;
		}
		return result;
	}

	/**
	 * RaidLevelをString形式で取得
	 */
	protected String getRaidLevelString(String kind, String reliability) throws ETLException {
		String raidLevelStr = null;
		// Online and sed_fc map high to raid1_0, medium or medium-high-capacity to raid5, and none
		// to raid0. Nearline maps high to raid6, medium to raid5 and none to raid0, and rejects
		// medium-high-capacity with 9032. Any other kind leaves the result null.
		if (KIND_ONLINE.equals(kind) || KIND_SED_FC.equals(kind)) {
			if (HIGH_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_10;
			} else if (MEDIUM_RELIABILITY.equals(reliability) || MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_5;
			} else if (NO_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_0;
			} else {
				throw new ETLException(9032, new Object[] { "The invalid kind was specified.(kind=" + kind + ")", "getRaidLevelString" });
			}
		} else if (KIND_NEARLINE.equals(kind)) {
			if (HIGH_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_6;
			} else if (MEDIUM_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_5;
			} else if (NO_RELIABILITY.equals(reliability)) {
				raidLevelStr = CHAR_RAID_0;
			} else {
				throw new ETLException(9032, new Object[] { "The invalid reliability was specified.(reliability=" + reliability + ")", "getRaidLevelString" });
			}
		}

		return raidLevelStr;
	}

	/**
	 * 推奨構成からコマンド引数へRLU情報を引き渡す
	 */
	protected void copyRLUInfo41B3To81B4(CMD_41B3.RecommendedConfigurationForTpPool iface41B3, CMD_81B4Demander demander41B4) throws ETLException {
		// Slot i of the 81B4 demander receives recommended group i's RAID level, DLU count, DLU
		// PLU count and PLUN list, in the recommendation's order.
		for (int i = 0; i < iface41B3.getRluInfos().length; i++) {
			CMD_41B3.RecommendedConfigurationForTpPool.RluInfo rluInfo41B3 = iface41B3.getRluInfos()[i];
			demander41B4.setRaidLevelInRluInfo(i, rluInfo41B3.getRaidLevel());
			demander41B4.setDluCountInRluInfo(i, rluInfo41B3.getDluCount());
			demander41B4.setDluPluCountInRluInfo(i, rluInfo41B3.getDluPluCount());
			demander41B4.setPlunInRluInfo(i, rluInfo41B3.getPluns());
		}
	}

	/**
	 * RAID Group 1つあたりのディスク数を取得
	 */
	protected int getNumberOfDisk(String kind, String reliability) throws ETLException {
		// Disks per RAID group: online and sed_fc need 4, except medium-high-capacity, which needs
		// 8. Nearline needs 8 for high or medium and 4 for none, and an unknown kind or
		// reliability raises 9032.
		int numberOfDisk = -1;
		if (KIND_ONLINE.equals(kind) || KIND_SED_FC.equals(kind)) {
			if (HIGH_RELIABILITY.equals(reliability) || MEDIUM_RELIABILITY.equals(reliability) || NO_RELIABILITY.equals(reliability)) {
				numberOfDisk = DISK_4;
			} else if (MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability)) {
				numberOfDisk = DISK_8;
			} else {
				throw new ETLException(9032, new Object[] { "The invalid reliability was specified.(reliability=" + reliability + ")", "getNumberOfDisk" });
			}
		} else if (KIND_NEARLINE.equals(kind)) {
			if (HIGH_RELIABILITY.equals(reliability) || MEDIUM_RELIABILITY.equals(reliability)) {
				numberOfDisk = DISK_8;
			} else if (NO_RELIABILITY.equals(reliability)) {
				numberOfDisk = DISK_4;
			} else {
				throw new ETLException(9032, new Object[] { "The invalid reliability was specified.(reliability=" + reliability + ")", "getNumberOfDisk" });
			}
		} else {
			throw new ETLException(9032, new Object[] { "The invalid kind was specified.(kind=" + kind + ")", "getNumberOfDisk" });
		}

		return numberOfDisk;
	}

	/**
	 * プール名の妥当性チェック
	 */
	protected void checkPoolNameValidity(String poolName) throws ETLException {
		// Applies the same alias-name rule as RAID names; error 1011 names the parameter 'name'.
		if (!isValidAliasName(poolName)) {
			throw new ETLException(1011, new Object[] { "name", poolName });
		}
	}

	/**
	 * エイリアス名の妥当性チェック
	 */
	protected abstract boolean isValidAliasName(String name) throws ETLException;

	/**
	 * KINDの妥当性チェック
	 */
	protected void checkKindValidity(String kind) throws ETLException {
		// sed_fc is refused with 1027 when isSupportSED returns false, as is any value other than
		// online, nearline and sed_fc.
		if (KIND_ONLINE.equals(kind) || KIND_NEARLINE.equals(kind) || KIND_SED_FC.equals(kind)) {
			if (KIND_SED_FC.equals(kind) && !isSupportSED())
				throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_KIND), kind });
		} else {
			throw new ETLException(1027, new Object[] { PRM_KIND, kind });
		}
	}

	/**
	 * RELIABILITYの妥当性チェック
	 */
	protected void checkReliabilityValidity(String reliability) throws ETLException {
		// medium-high-capacity also needs isSupportTPPMediumHighCapacity; when that returns false
		// the result is 1027.
		if (HIGH_RELIABILITY.equals(reliability) || MEDIUM_RELIABILITY.equals(reliability) || NO_RELIABILITY.equals(reliability) || MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability)) {
			if (MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability) && !isSupportTPPMediumHighCapacity())
				throw new ETLException(1027, new Object[] { PRM_RELIABILITY, reliability });
		} else {
			throw new ETLException(1027, new Object[] { PRM_RELIABILITY, reliability });
		}
	}

	/**
	 * ENCRYPTIONの妥当性チェック
	 */
	protected void checkEncryptionValidity(String encryption) throws ETLException {
		// Only the exact strings on and off are accepted.
		if (!(ENCRYPTION_ON.equals(encryption) || ENCRYPTION_OFF.equals(encryption)))
			throw new ETLException(1027, new Object[] { PRM_ENCRYPTION, encryption });
	}

	/**
	 * RAIDCOUNTの妥当性チェック
	 */
	protected void checkRaidCountValidity(int raidCount) throws ETLException {
		// Only the lower bound is checked here. The upper limit comes later, from the number of
		// free RAID and SLU numbers.
		if (raidCount < MIN_RAIDCOUNT) {
			throw new ETLException(1027, new Object[] { PRM_RAIDCOUNT, new Integer(raidCount) });
		}
	}

	/**
	 * Check Disable Encryption要求
	 */
	protected void checkDisableEncryption() throws ETLException {
		// Called only when 'encryption' is given. If the device reports encryption as disabled,
		// even off is refused with 4031.
		if (this.isDisableEncryption()) {
			throw new ETLException(4031, new Object[] { PRM_ENCRYPTION });
		}
	}

	/**
	 * 暗号化モードチェック
	 */
	protected void checkEncryptionMode() throws ETLException {
		// Support is checked before the licence value, which must equal 1.
		if (!isSupportEncryption())
			throw new ETLException(4017, new Object[] { address.getHostAddress() });
		CMD_0131.EncryptionLicense cmdEncryptionOb = getEncryptionLicense();
		if (cmdEncryptionOb.getLicense() != MODE_ONE)
			throw new ETLException(4121, new Object[] { "Encryption" });
	}

	/**
	 * 'disk'パラメータからPLUNの設定
	 */
	protected void setDiskInfoToRluInfo(CMD_81B4Demander demander, List diskList, String kind, String reliability) throws ETLException {
		// The RAID level and disk count are derived once from kind and reliability and then
		// applied to every 'disk' group.
		int numberOfDisk = getNumberOfDisk(kind, reliability);
		String plannedLevelStr = getRaidLevelString(kind, reliability);
		// Loops over the demander's slots and reads diskList at the same index; both were sized
		// from raidCount.
		for (int i = 0; i < demander.getRluInfoSize(); i++) {
			int[] array = (int[]) diskList.get(i);
			// Each group must have exactly the required number of disks. For example, online/high
			// needs 4, so a 5-disk group raises 4035 with 'RAID1+0' and 5.
			if (array.length != numberOfDisk) {
				//RAIDレベルコンビネーションチェック
				throw new ETLException(4035, new Object[] { getRAIDLevelStringForMessage(plannedLevelStr), new Integer(array.length) });
			}
			checkDiskStatus(array);
			// Only the first disk of the group is checked against kind.
			checkDiskType(array[0], kind);
			List dluList = getDluList(array, plannedLevelStr);
			demander.setRaidLevelInRluInfo(i, getRaidLevelValue(plannedLevelStr));
			demander.setDluCountInRluInfo(i, dluList.size());
			// The DLU PLU count is taken from the length of the first DLU array.
			demander.setDluPluCountInRluInfo(i, ((int[]) dluList.get(0)).length);
			int plunCount = getPlunCountInRlu();
			// PLUN slots are pre-filled with 0xffff and then the DLU arrays are copied in order,
			// so trailing slots keep 0xffff. For example, DLUs {1,2} and {3,4} with 8 slots give
			// 1,2,3,4 followed by four 0xffff; the group's total disks must fit in
			// getPlunCountInRlu() slots.
			int[] plunArray = new int[plunCount];
			for (int j = 0; j < plunCount; j++)
				plunArray[j] = 0xffff;

			int index = 0;
			for (int j = 0; j < dluList.size(); j++) {
				int[] dluArray = (int[]) dluList.get(j);
				for (int k = 0; k < dluArray.length; k++) {
					plunArray[index] = dluArray[k];
					index++;
				}
			}
			demander.setPlunInRluInfo(i, plunArray);
		}
	}

	/**
	 *  RAID Levelの文字列をMessageに出力するときFormatの取得
	 */
	protected String getRAIDLevelStringForMessage(String raidLevel) throws ETLException {
		String result = null;
		// Maps internal level names to message forms, for example raid1_0 to RAID1+0; an unknown
		// name raises 9032.
		if (CHAR_RAID_0.equals(raidLevel)) {
			result = CHAR_DISP_RAID_0;
		} else if (CHAR_RAID_5.equals(raidLevel)) {
			result = CHAR_DISP_RAID_5;
		} else if (CHAR_RAID_6.equals(raidLevel)) {
			result = CHAR_DISP_RAID_6;
		} else if (CHAR_RAID_10.equals(raidLevel)) {
			result = CHAR_DISP_RAID_10;
		} else {
			throw new ETLException(9032, new Object[] { "The invalid RAID level was specified.(RAID Level=" + raidLevel + ")", "getRAIDLevelStringForMessage" });
		}
		return result;
	}

	/**
	 * DLUリストの取得
	 */
	protected abstract List getDluList(int[] array, String plannedLevelStr) throws ETLException;

	/**
	 * Diskステータスチェック
	 */
	protected abstract void checkDiskStatus(int[] array) throws ETLException;

	/**
	 * Diskタイプチェック
	 */
	protected abstract void checkDiskType(int n, String kind) throws ETLException;

	/**
	 * 属性がOnlineのCMを取得する
	 */
	protected abstract Set getOnlineCms() throws ETLException;

	/**
	 * フリーなプール番号を取得する
	 */
	protected int getFreePoolNumber() throws ETLException {
		// Scans from 0 to poolMax-1 and takes the first number not in the pool list. For example,
		// pools {0,1,3} with a maximum of 4 give 2, while {0,1,2,3} fail with 4105.
		int poolMax = getPoolMaxCount();
		int foundNum = INVALID_VALUE;
		CMD_41B1.TpPoolList tpInterface41B1 = getTpPoolList();
		Map poolInfoMap = tpInterface41B1.getPoolInfoMap();
		for (int i = 0; i < poolMax; i++) {
			Integer poolNum = new Integer(i);
			if (!poolInfoMap.containsKey(poolNum)) {
				foundNum = i;
				break;
			}
		}
		if (foundNum == INVALID_VALUE)
			throw new ETLException(4105, null);
		return foundNum;
	}

	/**
	 * フォーマットモードの妥当性チェック
	 */
	protected void checkFormatModeValidity(String mode) throws ETLException {
		// Exact match against all and unformatted; error 1027 names 'mode'.
		if (!(MODE_ALL.equals(mode) || MODE_UNFORMATTED.equals(mode))) {
			throw new ETLException(1027, new Object[] { "mode", mode });
		}
	}

	// Raid Group Numberを決定する
	protected void setRluNumbers(CMD_81B4Demander demander, int rluNum) throws ETLException {
		// Walks RAID numbers upward from 0 and puts each free number into the next demander slot
		// until rluNum are found. For example, with a maximum of 8, existing groups 0, 1 and 3,
		// and rluNum 2, slot 0 gets 2 and slot 1 gets 4. If the scan reaches the maximum first,
		// the result is 4032.
		int maxRlu = getRluMaxCount();

		Map rluInfoMap = getRluInfoMap();
		int rluCnt = 0;
		for (int i = 0; i < maxRlu; i++) {
			Integer key = new Integer(i);
			if (!rluInfoMap.containsKey(key)) {
				demander.setRaidNumberInRluInfo(rluCnt, key);
				rluCnt++;
			}
			if (rluCnt >= rluNum)
				break;
		}
		// 今回作るRaid Group数が足りない
		if (rluCnt < rluNum)
			throw new ETLException(4032, new Object[] { address.getHostAddress() });
	}

	/**
	 * SLU数チェック
	 */
	protected void checkSluMaximumOver(int raidCount) throws ETLException {
		int sluCnt = 0;
		// Counts unused SLU numbers from 0 upward and stops once raidCount are found; only the
		// count matters, and no number is reserved. For example, with SLUs 0 and 1 in use and a
		// maximum of 4, raidCount 2 passes, while raidCount 3 fails with 4070.
		int maxSlu = getSluMaxCount();
		CMD_402CResponseInterface intf = getCmdObj402C();
		Set sluSet = intf.getSluNumberSet();
		for (int i = 0; i < maxSlu; i++) {
			Integer sluKey = new Integer(i);
			if (!sluSet.contains(sluKey))
				sluCnt++;

			if (sluCnt >= raidCount)
				break;
		}
		// 今回作る設定より残りのSluがない
		if (sluCnt < raidCount)
			throw new ETLException(4070, new Object[] { address.getHostAddress() });
	}

	/**
	 * 構成CMの設定
	 */
	protected abstract void setCms(CMD_81B4Demander demander, Set onlineCmSet, String[] cmArray) throws ETLException;

	/**
	 * PoolStatus有効チェック
	 */
	protected void checkPoolStatusValidity(int[] poolNums, String mode) throws ETLException {
		// Each pool must already be registered. Statuses 0x30 and 0x40 pass in both modes and 0x10
		// only with all; the first other status stops the check with 4118, using the subclass's
		// status text.
		CMD_41B1.TpPoolList tpInterface41B1 = getTpPoolList();
		Map poolInfoMap = tpInterface41B1.getPoolInfoMap();
		for (int i = 0; i < poolNums.length; i++) {
			Integer poolKey = new Integer(poolNums[i]);
			CMD_41B1.TpPoolList.PoolInfo poolInfo = (CMD_41B1.TpPoolList.PoolInfo) poolInfoMap.get(poolKey);
			int status = poolInfo.getPoolStatus();

			if (MODE_ALL.equals(mode)) {
				switch (status) {
				case 0x30:
				case 0x40:
				case 0x10:
					break;
				default:
					throw new ETLException(4118, new Object[] { "Pool", poolKey, getPoolStatusString(status) });
				}
			} else if (MODE_UNFORMATTED.equals(mode)) {
				switch (status) {
				case 0x30:
				case 0x40:
					break;
				default:
					throw new ETLException(4118, new Object[] { "Pool", poolKey, getPoolStatusString(status) });
				}
			} else {
				throw new ETLException(9032, new Object[] { "The invalid format mode was specified.(format mode=" + mode + ")", "checkPoolStatusValidity" });
			}
		}
	}

	/**
	 * WarningsがRmin以上、Rmax以下かを確認し、範囲外の場合はエラー出力
	 */
	protected void checkWarningsValidity(int[] arrays) throws ETLException {
		// The warning bounds come from the subclass and are inclusive. For example, with bounds 5
		// and 99, the values 5 and 99 pass, while 4 and 100 fail with 1027.
		int RminInt = getPoolThresholdRMinimumRatio();
		int RmaxInt = getPoolThresholdRMaximumRatio();
		TraceTool.addTraceLog(this, "checkWarningsValidity", "Pool ThresholdR Minimum Ratio has been set " + RminInt + " %.", TraceTool.TRACE_LEVEL_FUNCTION);
		TraceTool.addTraceLog(this, "checkWarningsValidity", "Pool ThresholdR Maximum Ratio has been set " + RmaxInt + " %.", TraceTool.TRACE_LEVEL_FUNCTION);
		for (int i = 0; i < arrays.length; i++) {
			if (arrays[i] < RminInt || arrays[i] > RmaxInt)
				throw new ETLException(1027, new Object[] { "warning", new Integer(arrays[i]) });
		}
	}

	/**
	 * CautionsがYmin以上、Ymax以下かを確認し、範囲外の場合はエラー出力
	 */
	protected void checkCautionsValidity(int[] arrays) throws ETLException {
		// Caution is checked the same way against its own bounds, except that 0 skips the lower
		// bound. With bounds 5 and 80, 0 passes, while 3 and 81 fail.
		int RminInt = getPoolThresholdYMinimumRatio();
		int RmaxInt = getPoolThresholdYMaximumRatio();
		TraceTool.addTraceLog(this, "checkCautionsValidity", "Pool ThresholdY Minimum Ratio has been set " + RminInt + " %.", TraceTool.TRACE_LEVEL_FUNCTION);
		TraceTool.addTraceLog(this, "checkCautionsValidity", "Pool ThresholdY Maximum Ratio has been set " + RmaxInt + " %.", TraceTool.TRACE_LEVEL_FUNCTION);
		for (int i = 0; i < arrays.length; i++) {
			//0は下限チェックの対象外
			if ((arrays[i] != 0 && arrays[i] < RminInt) || arrays[i] > RmaxInt)
				throw new ETLException(1027, new Object[] { "caution", new Integer(arrays[i]) });
		}
	}

	/**
	 * 表示モードの取得(未指定の場合は-1)
	 */
	protected int getModeForDispPool() throws ETLException {
		// Returns -1 when 'mode' is not given. The only accepted value is 1, which adds the
		// encryption method column.
		int modeInt = INVALID_VALUE;
		if (pp.existName(PRM_MODE)) {
			modeInt = pp.getValue(PRM_MODE);

			switch (modeInt) {
			case MODE_ONE:
				break;
			default:
				throw new ETLException(1027, new Object[] { pp.getOriginalParameter(PRM_MODE), new Integer(modeInt) });
			}
		}

		return modeInt;
	}

	/**
	 * Fills one 81BA slot per pool, where index i matches poolNums[i], warnings[i] and
	 * cautions[i]. A threshold the user left out takes the device's current value, and warning
	 * must be at least caution. For example, warning 70 given with caution left out and a device
	 * value of 80 gives 4125 for that pool, while equal values pass.
	 */
	protected void setPoolInfoForTpPoolParameter(CMD_81BADemander demander, int[] poolNums, int[] warnings, int[] cautions) throws ETLException {
		for (int i = 0; i < poolNums.length; i++) {
			// Alarm info is read once per pool, even when both thresholds were given.
			CMD_41BD.TpPoolAlarmInfo.PoolInfo poolInfo41BD = getPoolInfoInTPPoolAlarmInfo(poolNums[i]);

			//未指定の場合は装置の現在値を使用する
			int warning = 0;
			int caution = 0;

			if (pp.existName(PRM_WARNING)) {
				warning = warnings[i];
			} else {
				warning = poolInfo41BD.getThresholdR();
			}

			if (pp.existName(PRM_CAUTION)) {
				caution = cautions[i];
			} else {
				caution = poolInfo41BD.getThresholdY();
			}

			//warningがcautionよりも大きいかチェック
			if (warning < caution)
				throw new ETLException(4125, new Object[] { new Integer(poolNums[i]) });

			demander.setPoolNumberInPoolInfo(i, poolNums[i]);
			demander.setThresholdRInPoolInfo(i, warning);
			demander.setThresholdYInPoolInfo(i, caution);
		}
	}

	/**
	 * sed_fc is set as online, and medium-high-capacity as medium plus expansion bit 3;
	 * getKindAsString and getReliabilityAsString decode these back. Unknown values raise 9032.
	 */
	protected void setPurpose(CMD_81B4Demander demander, String kind, String reliability) throws ETLException {
		if (KIND_ONLINE.equals(kind)) {
			demander.setKindOnline();
		} else if (KIND_SED_FC.equals(kind)) {
			demander.setKindOnline();
		} else if (KIND_NEARLINE.equals(kind)) {
			demander.setKindNearline();
		} else {
			throw new ETLException(9032, new Object[] { "The invalid kind was specified. [kind=" + kind + "]", "setPurpose" });
		}

		if (HIGH_RELIABILITY.equals(reliability)) {
			demander.setReliabilityHigh();
		} else if (MEDIUM_RELIABILITY.equals(reliability)) {
			demander.setReliabilityMedium();
		} else if (MEDIUM_HIGH_CAPACITY_RELIABILITY.equals(reliability)) {
			//Mediumを設定後、Expansion bit3を設定
			demander.setReliabilityMedium();
			demander.setExpansionBit3OnPurpose();
		} else if (NO_RELIABILITY.equals(reliability)) {
			demander.setReliabilityNone();
		} else {
			throw new ETLException(9032, new Object[] { "The invalid reliability was specified. [reliability=" + reliability + "]", "setPurpose" });
		}
	}

	/**
	 * all selects setOperationModeAll and unformatted selects setOperationModeReadying; any other
	 * value raises 9032.
	 */
	protected void setOperationMode(CMD_81B6Demander demander, String mode) throws ETLException {
		if (MODE_ALL.equals(mode)) {
			demander.setOperationModeAll();
		} else if (MODE_UNFORMATTED.equals(mode)) {
			demander.setOperationModeReadying();
		} else {
			throw new ETLException(9032, new Object[] { "The invalid operation mode was specified. [Operation Mode=" + mode + "]", "setOperationMode" });
		}
	}

	/**
	 * In addPool the value is always on or off, because it is either the off default or a value
	 * checkEncryptionValidity accepted.
	 */
	protected void setEncryptFlag(CMD_81B4Demander demander, String encryption) throws ETLException {
		if (ENCRYPTION_ON.equals(encryption)) {
			demander.setEncryptFlagOn();
		} else if (ENCRYPTION_OFF.equals(encryption)) {
			demander.setEncryptFlagOff();
		} else {
			throw new ETLException(9032, new Object[] { "The invalid encrypt flag was specified. [Encrypt Flag=" + encryption + "]", "setEncryptFlag" });
		}
	}

	/**
	 * Only integrated status 0x70 is refused, with 4123; every other value passes.
	 */
	protected void checkDeviceStatus() throws ETLException {
		CMD_0010.DeviceStatus intf = getDeviceStatus();
		if (intf.getIntegStatus() == 0x70)
			throw new ETLException(4123, null);
	}

	/**
	 * CMD_0010コマンドの取得を行います
	 */
	protected abstract CMD_0010.DeviceStatus getDeviceStatus() throws ETLException;

	/**
	 * CMD_0131コマンドの取得を行います
	 */
	protected abstract CMD_0131.EncryptionLicense getEncryptionLicense() throws ETLException;

	/**
	 * CMD_41B0コマンドを送信します。
	 * @return RaidGroup構成情報
	 */
	protected abstract CMD_41B0.RluSummaryList getRluSummaryList() throws ETLException;

	/**
	 * CMD_41B1コマンドを送信します。 @return プール構成情報
	 */
	protected abstract CMD_41B1.TpPoolList getTpPoolList() throws ETLException;

	/**
	 * CMD_41B2コマンドを送信します。 @return 論理プールボリューム情報
	 */
	protected abstract CMD_41B2.TpPoolMap getTpPoolMap(int poolNo) throws ETLException;

	/**
	 * CMD_41BDコマンドを送信します。 @return プールアラーム情報
	 */
	protected abstract CMD_41BD.TpPoolAlarmInfo getTpPoolAlarmInfo() throws ETLException;

	/**
	 * CMD_41BEコマンドを送信します。 @return ThinProvisioningボリュームのアラーム設定情報
	 */
	protected abstract CMD_41BE.TpLuAlarmInfo getTpLuAlarmInfo() throws ETLException;

	/**
	 * Rluの最大サポート数を取得する
	 */
	protected abstract int getRluMaxCount() throws ETLException;

	/**
	 * Rlu内のPlun数を取得する
	 */
	protected abstract int getPlunCountInRlu() throws ETLException;

	/**
	 * Cmd402Cを取得する
	 */
	protected abstract CMD_402CResponseInterface getCmdObj402C() throws ETLException;

	/**
	 * Slu数の最大値を取得する
	 */
	protected abstract int getSluMaxCount() throws ETLException;

	/**
	 * 推奨設定を取得する
	 */
	protected abstract CMD_41B3.RecommendedConfigurationForTpPool getRecommendedConfiguration(CMD_41B3Demander demander, String kind, String reliability) throws ETLException;

	/**
	 * 装置がサポートしているプールの最大容量を取得します。
	 * @return Pool最大容量（単位：TB）
	 */
	protected abstract int getPoolMaximumSize() throws ETLException;

	/**
	 * 装置がサポートしているプールの最大数を取得します。
	 * @return プール最大数
	 */
	protected abstract int getPoolMaxCount() throws ETLException;

	/**
	 * RAID Levelから数値を取得します。
	 */
	protected abstract int getRaidLevelValue(String plannedLevelStr) throws ETLException;

	/**
	 * PoolStatusの表示文字列を取得します。
	 */
	protected abstract String getPoolStatusString(int status) throws ETLException;

	/**
	 * CMD_41B3Demanderを取得する
	 */
	protected abstract CMD_41B3Demander get41B3Demander() throws ETLException;

	/**
	 * CMD_81B4Demanderを取得する
	 */
	protected abstract CMD_81B4Demander get81B4Demander(int raidCount) throws ETLException;

	/**
	 * CMD_81B5Demanderを取得する
	 */
	protected abstract CMD_81B5Demander get81B5Demander() throws ETLException;

	/**
	 * CMD_81B6Demanderを取得する
	 */
	protected abstract CMD_81B6Demander get81B6Demander() throws ETLException;

	/**
	 * CMD_81BADemanderを取得する
	 */
	protected abstract CMD_81BADemander get81BADemander(int arrayLength) throws ETLException;

	/**
	 * プールのエイリアステーブルを取得する
	 */
	protected abstract AbstractAliasTable getAliasTableForThinProvisioningPool() throws ETLException;

	/**
	 * RAIDのエイリアステーブルを取得する
	 */
	protected abstract AbstractAliasTable getAliasTableForRaidGroup() throws ETLException;

	/**
	 * ボリュームのエイリアステーブルを取得する
	 */
	protected abstract AbstractAliasTable getAliasTableForVolume() throws ETLException;

	/**
	 * Order for each changing command: configuration-change check, send, progress check,
	 * configuration update. Pool entry differs from the other commands by passing a list of
	 * accepted progress values.
	 */
	protected void executePoolEntry(CMD_81B4Demander demander) throws ETLException {
		//構成変更チェック
		TraceTool.addTraceLog(this, "executePoolEntry", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkConfigurationChange();

		//id:81B4=EntryPool
		TraceTool.addTraceLog(this, "executePoolEntry", "executing 81B4 command.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMCommand command = executeCMD81B4(demander);

		//進捗チェック
		TraceTool.addTraceLog(this, "executePoolEntry", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		// 0x70 is listed in okList next to 0. If checkProgress returns it, the entry stops with
		// 4119 before updateConfiguration.
		int okList[] = new int[] { 0x0000, 0x0070 };
		int statusNum = checkProgress(command.getCmdInt(), okList);
		if (statusNum == 0x00000070)
			throw new ETLException(4119, null);

		//id:Pool config Data update
		TraceTool.addTraceLog(this, "executePoolEntry", "updating configuration.", TraceTool.TRACE_LEVEL_FUNCTION);
		updateConfiguration();
	}

	/**
	 * Uses the single-argument checkProgress and ignores its return value before updating the
	 * configuration.
	 */
	protected void executePoolDelete(CMD_81B5Demander demander) throws ETLException {
		//構成変更チェック
		TraceTool.addTraceLog(this, "executePoolDelete", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkConfigurationChange();

		//id:81B5=DeletePool
		TraceTool.addTraceLog(this, "executePoolDelete", "executing 81B5 command.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMCommand command = executeCMD81B5(demander);

		//進捗チェック
		TraceTool.addTraceLog(this, "executePoolDelete", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkProgress(command.getCmdInt());

		//id:Pool config Data update
		TraceTool.addTraceLog(this, "executePoolDelete", "updating configuration.", TraceTool.TRACE_LEVEL_FUNCTION);
		updateConfiguration();
	}

	/**
	 * Formatting ends after the progress check, with no configuration update step.
	 */
	protected void executePoolFormat(CMD_81B6Demander demander) throws ETLException {
		//構成変更チェック
		TraceTool.addTraceLog(this, "executePoolFormat", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkConfigurationChange();

		//id:81B6=FormatPool
		TraceTool.addTraceLog(this, "executePoolFormat", "executing 81B6 command.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMCommand command = executeCMD81B6(demander);

		//進捗チェック
		TraceTool.addTraceLog(this, "executePoolFormat", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkProgress(command.getCmdInt());
	}

	/**
	 * Same sequence as delete: check, send, single-argument progress check, update.
	 */
	protected void executePoolAlarmSet(CMD_81BADemander demander) throws ETLException {
		//構成変更チェック
		TraceTool.addTraceLog(this, "executePoolAlarmSet", "check configuration change.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkConfigurationChange();

		//id:81BA=SetPoolAlarm
		TraceTool.addTraceLog(this, "executePoolAlarmSet", "executing 81BA command.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMCommand command = executeCMD81BA(demander);

		//進捗チェック
		TraceTool.addTraceLog(this, "executePoolAlarmSet", "checking progress.", TraceTool.TRACE_LEVEL_FUNCTION);
		checkProgress(command.getCmdInt());

		//id:Pool config Data update
		TraceTool.addTraceLog(this, "executePoolAlarmSet", "updating configuration.", TraceTool.TRACE_LEVEL_FUNCTION);
		updateConfiguration();
	}

	/**
	 * Abstract steps implemented by subclasses and used by the four execute methods above.
	 */
	protected abstract void checkConfigurationChange() throws ETLException;

	/**
	 * checkProgress has a plain form and a form that takes the accepted status values; only
	 * executePoolEntry uses the list form and its returned status.
	 */
	protected abstract int checkProgress(int cmdInt) throws ETLException;

	protected abstract int checkProgress(int cmdInt, int[] okList) throws ETLException;

	protected abstract void updateConfiguration() throws ETLException;

	protected abstract CMCommand executeCMD81B4(CMD_81B4Demander demander) throws ETLException;

	protected abstract CMCommand executeCMD81B5(CMD_81B5Demander demander) throws ETLException;

	protected abstract CMCommand executeCMD81B6(CMD_81B6Demander demander) throws ETLException;

	protected abstract CMCommand executeCMD81BA(CMD_81BADemander demander) throws ETLException;

	/**
	 * コマンドのロック処理を行います。
	 * @return ロック成功時に使用するロック番号
	 */
	protected abstract int commandLock() throws ETLException;

	/**
	 * コマンドのアンロック処理を行います。
	 * @param lockNo ロック成功時に使用されたロック番号
	 */
	protected abstract void commandUnLock(int lockNo) throws ETLException;

	/**
	 * 全論理ボリュームの容量合計を取得します。
	 * @param tpPoolLuInfos 論理プールボリューム情報
	 * @return 全論理ボリュームの容量合計
	 */
	protected Long getTotalLogicalCapacity(Collection tpPoolLuInfos) {
		// Sums the LBA counts of all volumes first and converts to MB once, so the conversion
		// applies to the total rather than to each volume.
		TraceTool.addMethodEntranceLog(this, "getTotalLogicalCapacity", new Object[] { tpPoolLuInfos }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		long result = 0;
		for (Iterator i = tpPoolLuInfos.iterator(); i.hasNext();) {
			CMD_41B2.TpPoolMap.LuInfo luInfo = (CMD_41B2.TpPoolMap.LuInfo) i.next();
			result += luInfo.getLuLbaCount();
		}
		Long total = new Long(StxUtility.lbaToMB(result));
		TraceTool.addMethodExitLog(this, "getTotalLogicalCapacity", new Object[] { total }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return total;
	}

	/**
	 * プールの最大容量からThinProvisioningボリュームの容量合計を引いた容量を取得します。
	 * @return 残り容量(MB)
	 */
	protected Long getAvailableCapacity() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getTotalLogicalCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		// Converts TB to MB to LBA, subtracts the summed TP volume LBAs, and converts the
		// difference back to MB.
		long totalMb = StxUtility.tbToMB(getPoolMaximumSize());
		long diff = StxUtility.mbToLBA(totalMb) - getThinProvisioningVolumeSummarySize();
		Long result = new Long(StxUtility.lbaToMB(diff));
		TraceTool.addMethodExitLog(this, "getTotalLogicalCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return result;
	}

	/**
	 * ThinProvisioningボリューム各容量の合計を取得します。
	 * @return ThinProvisioningボリューム各容量の合計(LBA)
	 */
	protected long getThinProvisioningVolumeSummarySize() throws ETLException {
		TraceTool.addMethodEntranceLog(this, "getThinProvisioningVolumeSummarySize", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		TraceTool.addTraceLog(this, "getThinProvisioningVolumeSummarySize", "Getting Lu Information from the device.", TraceTool.TRACE_LEVEL_FUNCTION);
		CMD_402CResponseInterface cmd402CInterface = getCmdObj402C();
		List luiList = cmd402CInterface.getLUinfoListExtended();
		long result = 0;
		for (int i = 0; i < luiList.size(); i++) {
			List luInfoCollection = (List) luiList.get(i);
			// Bit 7 of the LU type is masked off before comparing with 0x09. For each matching LU,
			// the LBA counts of all its SLU entries are added; those entries sit at consecutive
			// indexes starting at getINDEX_SLU_INFO().
			int lutypeInt = ((Integer) luInfoCollection.get(cmd402CInterface.getINDEX_LU_TYPE())).intValue() & 0x7F;
			int sluTotal = ((Integer) luInfoCollection.get(cmd402CInterface.getINDEX_SLU_INFO_COUNT())).intValue();
			if (lutypeInt == 0x09) {
				for (int j = 0; j < sluTotal; j++) {
					List sliList = (List) luInfoCollection.get(cmd402CInterface.getINDEX_SLU_INFO() + j);
					result += ((Long) sliList.get(cmd402CInterface.getINDEX_SLU_LBA_COUNT())).longValue();
				}
			}
		}
		TraceTool.addMethodExitLog(this, "getThinProvisioningVolumeSummarySize", new Object[] { new Long(result) }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
		return result;
	}

	/**
	 * POOL Warningの下限値取得
	 */
	protected abstract int getPoolThresholdRMinimumRatio() throws ETLException;

	/**
	 * POOL Warningの上限値取得
	 */
	protected abstract int getPoolThresholdRMaximumRatio() throws ETLException;

	/**
	 * POOL Cautionの下限値取得
	 */
	protected abstract int getPoolThresholdYMinimumRatio() throws ETLException;

	/**
	 * POOL Cautionの上限値取得
	 */
	protected abstract int getPoolThresholdYMaximumRatio() throws ETLException;

	/**
	 * プール表示情報を取得する
	 * @param poolInfo41B1 プールリスト情報
	 * @return プール表示情報
	 */
	protected abstract PoolDispInfo getPoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo41B1);

	/**
	 * プール表示情報を取得する
	 * @param poolInfo41B1 プールリスト情報
	 * @param poolInfo41BD プールアラーム情報
	 * @return プール表示情報
	 */
	protected abstract PoolDispInfo getPoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo41B1, CMD_41BD.TpPoolAlarmInfo.PoolInfo poolInfo41BD);

	/**
	 * RaidGroup表示情報を取得する
	 * @return RaidGroup表示情報
	 */
	protected abstract RaidGroupDispInfo getRaidGroupDispInfo(CMD_41B0.RluSummaryList.RluInfo rluInfo);

	/**
	 * ボリューム表示情報を取得する
	 * @return ボリューム表示情報
	 */
	protected abstract VolumeDispInfo getVolumeDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo41B1, CMD_41B2.TpPoolMap.LuInfo luInfo, CMD_41BE.TpLuAlarmInfo.OluInfo oluInfo);

	/**
	 * 保持しているCMD_402Cオブジェクトを解放します
	 */
	protected abstract void releaseCmd402CObj() throws ETLException;

	/**
	 * Display wrapper around one pool list entry and, optionally, its alarm entry. Its getters
	 * turn device codes into the texts the three display commands print, subclasses supply
	 * getStatus, and each getter logs entrance and exit at the extended trace level.
	 */
	protected static abstract class PoolDispInfo {

		protected CMD_41B1.TpPoolList.PoolInfo poolInfo;
		/**
		 * poolAlarmInfo is null when the single-argument constructor was used, so getAlarmStatus
		 * must not be called on such an object.
		 */
		protected CMD_41BD.TpPoolAlarmInfo.PoolInfo poolAlarmInfo;

		public PoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo) {
			this(poolInfo, null);
		}

		public PoolDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41BD.TpPoolAlarmInfo.PoolInfo poolAlarmInfo) {
			this.poolInfo = poolInfo;
			this.poolAlarmInfo = poolAlarmInfo;
		}

		public Integer getNo() {
			TraceTool.addMethodEntranceLog(this, "getNo", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer result = new Integer(poolInfo.getPoolNumber());
			TraceTool.addMethodExitLog(this, "getNo", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getName() {
			TraceTool.addMethodEntranceLog(this, "getName", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = poolInfo.getPoolName();
			TraceTool.addMethodExitLog(this, "getName", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getDiskKind() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getDiskKind", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Makes the same decision as getKindAsString, but an unknown purpose prints Unknown
			// with a warning log instead of throwing.
			if (poolInfo.isOnlinePurpose()) {
				if (poolInfo.getDiskKind() == 0x04) {
					result = "SED-FC";
				} else {
					result = "Online";
				}
			} else if (poolInfo.isNearlinePurpose()) {
				result = "Nearline";
			} else {
				TraceTool.addWarningLog(this, "getDiskKind", "Unknown DiskKind:" + poolInfo.getPurpose());
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getDiskKind", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getReliability() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getReliability", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// CSV output puts a space before the parenthesis in 'Medium (High Capacity)'; table
			// output does not.
			if (poolInfo.isHighReliabilityPurpose()) {
				result = "High";
			} else if (poolInfo.isMediumReliabilityPurpose()) {
				if (poolInfo.isExpansionBit3Purpose() && poolInfo.isOnlinePurpose()) {
					if (ParameterParser.isFormatCSV())
						result = "Medium (High Capacity)";
					else
						result = "Medium(High Capacity)";
				} else {
					result = "Medium";
				}
			} else if (poolInfo.isNoneReliabilityPurpose()) {
				result = "None";
			} else {
				TraceTool.addWarningLog(this, "getReliability", "Unknown Reliability:" + poolInfo.getPurpose());
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getReliability", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public abstract String getStatus() throws ETLException;

		public Long getCapacity() {
			TraceTool.addMethodEntranceLog(this, "getCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Capacity is the pool's maximum LBA count converted to MB.
			Long result = new Long(StxUtility.lbaToMB(poolInfo.getMaxPoolLbaCount()));
			TraceTool.addMethodExitLog(this, "getCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Long getUsedCapacity() {
			TraceTool.addMethodEntranceLog(this, "getUsedCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Long result = new Long(StxUtility.lbaToMB(poolInfo.getUsedPoolLbaCount()));
			TraceTool.addMethodExitLog(this, "getUsedCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getAlarmStatus() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getAlarmStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// 0, 1 and 2 become Normal, Caution and Warning, 0xFF becomes N/A, and anything else
			// becomes Unknown with a warning log.
			switch (poolAlarmInfo.getAlarmInfo()) {
			case 0x00:
				result = "Normal";
				break;
			case 0x01:
				result = "Caution";
				break;
			case 0x02:
				result = "Warning";
				break;
			case INVALID_ALARM_STATUS:
				result = "N/A";
				break;
			default:
				TraceTool.addWarningLog(this, "getAlarmStatus", "Unknown AlarmStatus:" + poolAlarmInfo.getAlarmInfo());
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getAlarmStatus", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Integer getCurrentPercentage() {
			TraceTool.addMethodEntranceLog(this, "getCurrentPercentage", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Used LBAs as a percentage of the maximum LBAs, rounded down and then narrowed to
			// int.
			Integer result = new Integer((int) StxUtility.toPercentageWithRoundDown(poolInfo.getUsedPoolLbaCount(), poolInfo.getMaxPoolLbaCount()));
			TraceTool.addMethodExitLog(this, "getCurrentPercentage", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Integer getWarning() {
			TraceTool.addMethodEntranceLog(this, "getWarning", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer result = new Integer(poolInfo.getThresholdR());
			TraceTool.addMethodExitLog(this, "getWarning", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Object getCaution() {
			TraceTool.addMethodEntranceLog(this, "getCaution", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Object result = null;
			// An unset caution threshold shows '-', otherwise the stored value; getCautionCapacity
			// follows the same rule.
			if (poolInfo.isUnsetThresholdY()) {
				result = "-";
			} else {
				result = new Integer(poolInfo.getThresholdY());
			}
			TraceTool.addMethodExitLog(this, "getCaution", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getEncrypt() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getEncrypt", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Disk kind 0x04 counts as encrypted whatever the flag says. Otherwise flag 0 gives
			// '-', 1 gives Yes, and any other value gives Unknown.
			if (poolInfo.getDiskKind() == 0x04) {
				result = "Yes";
			} else {
				switch (poolInfo.getEncryptFlag()) {
				case 0:
					result = "-";
					break;
				case 1:
					result = "Yes";
					break;
				default:
					TraceTool.addWarningLog(this, "getEncrypt", "Unknown Encrypt:" + poolInfo.getEncryptFlag());
					result = "Unknown";
				}
			}
			TraceTool.addMethodExitLog(this, "getEncrypt", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getEncryptionMethod() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getEncryptionMethod", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Uses the same branching but names the method: SED for disk kind 0x04 and CM for flag
			// 1.
			if (poolInfo.getDiskKind() == 0x04) {
				result = "SED";
			} else {
				switch (poolInfo.getEncryptFlag()) {
				case 0:
					result = "-";
					break;
				case 1:
					result = "CM";
					break;
				default:
					TraceTool.addWarningLog(this, "getEncryptionMethod", "Unknown Encrypt:" + poolInfo.getEncryptFlag());
					result = "Unknown";
				}
			}
			TraceTool.addMethodExitLog(this, "getEncryptionMethod", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getUsage() {
			TraceTool.addMethodEntranceLog(this, "getUsage", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Usage becomes TPV once the pool holds at least one volume.
			if (poolInfo.getLuCount() == 0) {
				result = "-";
			} else {
				result = "TPV";
			}
			TraceTool.addMethodExitLog(this, "getUsage", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Long getWarningCapacity() {
			TraceTool.addMethodEntranceLog(this, "getWarningCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Applies the warning percentage to the maximum LBA count with rounding down, then
			// converts the result to MB.
			long result = StxUtility.toPercentValueWithRoundDown(poolInfo.getMaxPoolLbaCount(), poolInfo.getThresholdR());
			Long ret = new Long(StxUtility.lbaToMB(result));
			TraceTool.addMethodExitLog(this, "getWarningCapacity", new Object[] { ret }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return ret;
		}

		public Object getCautionCapacity() {
			TraceTool.addMethodEntranceLog(this, "getCautionCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Object result = null;
			if (poolInfo.isUnsetThresholdY()) {
				result = "-";
			} else {
				long tmp = StxUtility.toPercentValueWithRoundDown(poolInfo.getMaxPoolLbaCount(), poolInfo.getThresholdY());
				result = new Long(StxUtility.lbaToMB(tmp));
			}
			TraceTool.addMethodExitLog(this, "getCautionCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getDiskType() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getDiskType", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Disk kind codes 0x00, 0x02 and 0x04 have display names; any other code prints
			// Unknown with a warning.
			switch (poolInfo.getDiskKind()) {
			case 0x00:
				result = "FC";
				break;
			case 0x02:
				result = "SATA";
				break;
			case 0x04:
				result = "SED-FC";
				break;
			default:
				TraceTool.addWarningLog(this, "getDiskType", "Unknown DiskType:" + poolInfo.getDiskKind());
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getDiskType", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Integer getMemDiskCount() {
			TraceTool.addMethodEntranceLog(this, "getMemDiskCount", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer result = new Integer(poolInfo.getMemDiskCount());
			TraceTool.addMethodExitLog(this, "getMemDiskCount", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

	}

	/**
	 * Display wrapper for one RAID group summary entry; subclasses supply the RAID level and
	 * status texts.
	 */
	protected static abstract class RaidGroupDispInfo {

		protected CMD_41B0.RluSummaryList.RluInfo rluInfo;

		public RaidGroupDispInfo(CMD_41B0.RluSummaryList.RluInfo rluInfo) {
			this.rluInfo = rluInfo;
		}

		public Integer getNo() {
			TraceTool.addMethodEntranceLog(this, "getNo", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer result = new Integer(rluInfo.getRluNumber());
			TraceTool.addMethodExitLog(this, "getNo", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public abstract String getRAIDLevel();

		public abstract String getStatus() throws ETLException;

		public String getAssignedCM() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getAssignedCM", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			int ctrlCM = rluInfo.getCtrlCm();
			// Only codes 0x10 to 0x1F are shown; cm is the code modulo 8 and cpu is the code
			// divided by 24. For example, 0x13 (19) gives CM3CPU0 and 0x1A (26) gives CM2CPU1,
			// while codes outside the range give Unknown.
			if (ctrlCM >= 0x10 && 0x1f >= ctrlCM) {
				int cm = ctrlCM % 8;
				int cpu = ctrlCM / 24;
				result = "CM" + cm + "CPU" + cpu;
			} else {
				TraceTool.addWarningLog(this, "getAssignedCM", "Unknown AssignedCM:" + ctrlCM);
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getAssignedCM", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Long getTotalCapacity() {
			TraceTool.addMethodEntranceLog(this, "getTotalCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Total capacity is the RAID group's LBA count converted to MB.
			Long result = new Long(StxUtility.lbaToMB(rluInfo.getRlbaCount()));
			TraceTool.addMethodExitLog(this, "getTotalCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getUsage() {
			TraceTool.addMethodEntranceLog(this, "getUsage", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// Usage is always '-' for RAID groups.
			String result = "-";
			TraceTool.addMethodExitLog(this, "getUsage", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

	}

	/**
	 * Display wrapper for one TP volume. The pool entry supplies the SED disk kind, the pool map
	 * entry gives the number, capacity and encryption, and the alarm entry gives usage, alarm and
	 * threshold.
	 */
	protected static abstract class VolumeDispInfo {

		protected CMD_41B1.TpPoolList.PoolInfo poolInfo;
		protected CMD_41B2.TpPoolMap.LuInfo luInfo;
		protected CMD_41BE.TpLuAlarmInfo.OluInfo luAlarmInfo;

		public VolumeDispInfo(CMD_41B1.TpPoolList.PoolInfo poolInfo, CMD_41B2.TpPoolMap.LuInfo luInfo, CMD_41BE.TpLuAlarmInfo.OluInfo luAlarmInfo) {
			this.poolInfo = poolInfo;
			this.luInfo = luInfo;
			this.luAlarmInfo = luAlarmInfo;
		}

		public Integer getNo() {
			TraceTool.addMethodEntranceLog(this, "getNo", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Integer result = new Integer(luInfo.getOlun());
			TraceTool.addMethodExitLog(this, "getNo", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public abstract String getStatus() throws ETLException;

		public String getLuType() {
			TraceTool.addMethodEntranceLog(this, "getLuType", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);

			// Fixed TPV text; dispPoolVolume shows Unknown instead when the LU type lookup fails
			// or has bit 7 set.
			String result = "TPV";

			TraceTool.addMethodExitLog(this, "getLuType", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getEncrypt() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getEncrypt", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Volumes in SED pools always show Yes. Otherwise flag 1 shows Yes only when the
			// encryption status is 0 and '-' for any other status.
			if (poolInfo.getDiskKind() == 0x04) {
				result = "Yes";
			} else {
				switch (luInfo.getEncryptFlag()) {
				case 0:
					result = "-";
					break;
				case 1:
					if (luInfo.getEncryptStatus() == 0x00)
						result = "Yes";
					else
						result = "-";
					break;
				default:
					TraceTool.addWarningLog(this, "getEncrypt", "Unknown Encrypt:" + luInfo.getEncryptFlag());
					result = "Unknown";
				}
			}

			TraceTool.addMethodExitLog(this, "getEncrypt", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Long getLogicalCapacity() {
			TraceTool.addMethodEntranceLog(this, "getLogicalCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Long result = new Long(StxUtility.lbaToMB(luInfo.getLuLbaCount()));
			TraceTool.addMethodExitLog(this, "getLogicalCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Object getUsedCapacity() {
			TraceTool.addMethodEntranceLog(this, "getUsedCapacity", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			Object result = null;
			// Used capacity is '-' when the alarm status is unknown. Otherwise the assigned
			// capacity is shown as the alarm info returns it, with no LBA conversion.
			if (luAlarmInfo.isUnknownAlarmStatus()) {
				result = "-";
			} else {
				result = new Long(luAlarmInfo.getOluAssignedCapacity());
			}
			TraceTool.addMethodExitLog(this, "getUsedCapacity", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public String getAlarmStatus() throws ETLException {
			TraceTool.addMethodEntranceLog(this, "getAlarmStatus", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			String result = null;
			// Only 0, 1 and 0xFF have texts here; any other value, 2 included, shows Unknown with
			// a warning log.
			switch (luAlarmInfo.getAlarmInfo()) {
			case 0x00:
				result = "Normal";
				break;
			case 0x01:
				result = "Caution";
				break;
			case INVALID_ALARM_STATUS:
				result = "N/A";
				break;
			default:
				TraceTool.addWarningLog(this, "getAlarmStatus", "Unknown AlarmStatus:" + luAlarmInfo.getAlarmInfo());
				result = "Unknown";
			}
			TraceTool.addMethodExitLog(this, "getAlarmStatus", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}

		public Integer getCaution() {
			TraceTool.addMethodEntranceLog(this, "getCaution", null, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			// The volume's caution column shows the alarm entry's single threshold value as it is.
			Integer result = new Integer(luAlarmInfo.getThreshold());
			TraceTool.addMethodExitLog(this, "getCaution", new Object[] { result }, TraceTool.TRACE_LEVEL_FUNCTION_EX);
			return result;
		}
	}
}
