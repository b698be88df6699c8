/*
 * Parses and validates the argument vector of the stxscontrol and stxsconfiguration commands, then
 * rewrites it as an argument array for a target-prefixed function such as OrcaRaidGroup. The
 * constructor only stores the command name and arguments. analysisParameter must run next: it
 * splits the arguments into etlOptionMap and etlFunction and, unless -V is present, validates them
 * and picks a row of FUNCTION_TABLE as the function number. etlParameterProgress records how far
 * parsing got, and each public accessor and conversion throws error 9032 when called before its
 * required stage. Conversion builds new arguments for each function number and renames -p keys
 * through small per-function tables, recording every rename so getOriginalParameter can map a
 * converted key back to the typed one.
 */
package com.belnonex.storagesystem.io;

import com.belnonex.storagesystem.common.ETLException;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one parse of one argument vector. The tables are per-instance constants, and
 * every parse result lives in instance fields that analysisParameter and the conversion methods
 * fill in.
 */
public class ETLParameter {

	/**
	 * The two command names are the keys of etlCommandFunction. The name passed to the constructor
	 * must equal one of them exactly for checkFunctionForCommand to find a function list.
	 */
	private final String COMMAND_CONTROL = "stxscontrol";
	private final String COMMAND_CONFIGURATION = "stxsconfiguration";
	private final String FUNCTION_REGST = "Registration";
	private final String FUNCTION_ECOMODE = "EcoMode";
	private final String FUNCTION_DISK = "Disk";
	private final String FUNCTION_RAIDGROUP = "RaidGroup";
	private final String FUNCTION_VOLUMESET = "VolumeSet";
	private final String FUNCTION_FCPORT = "FcPort";
	private final String FUNCTION_HOSTWWN = "HostWWN";
	private final String FUNCTION_HOSTRES = "HostRes";
	private final String FUNCTION_AFFINITYGROUP = "AffinityGroup";
	private final String FUNCTION_HOSTAFFINITY = "HostAffinity";
	private final String FUNCTION_RESETGROUP = "ResetGroup";
	private final String FUNCTION_SENSOR_INFO = "SensorInfo";
	private final String FUNCTION_POOL = "Pool";
	private final String FUNCTION_PROGRESS = "Progress";
	private final String FUNCTION_LUNMAPPING = "LunMapping";
	private final String FUNCTION_ADVANCEDCOPY = "AdvancedCopy";
	private final String FUNCTION_UNLOCK = "Unlock";


	/**
	 * Words accepted as a function during tokenising. isETLFunction compares them ignoring case,
	 * so 'raidgroup' is taken as RaidGroup, while later output uses the spelling in
	 * FUNCTION_TABLE.
	 */
	private final String[] FUNCTIONS = { FUNCTION_REGST, FUNCTION_ECOMODE, FUNCTION_DISK, FUNCTION_RAIDGROUP, FUNCTION_VOLUMESET, FUNCTION_FCPORT, FUNCTION_HOSTWWN, FUNCTION_HOSTRES, FUNCTION_AFFINITYGROUP, FUNCTION_HOSTAFFINITY,
			FUNCTION_RESETGROUP, FUNCTION_SENSOR_INFO, FUNCTION_POOL, FUNCTION_PROGRESS, FUNCTION_LUNMAPPING, FUNCTION_ADVANCEDCOPY, FUNCTION_UNLOCK, };

	/**
	 * Action flags. The token after one of them becomes its action object when it does not start
	 * with '-', as in '-v detail'. Without such a token the flag is stored bare, which selects the
	 * FUNCTION_TABLE row whose object column is null.
	 */
	private final String OPTION_ACTION_ADD = "-a";
	private final String OPTION_ACTION_SET = "-s";
	private final String OPTION_ACTION_DEL = "-d";
	private final String OPTION_ACTION_VERB = "-v";

	/**
	 * Device flags. Exactly one must be given, and its value is resolved to an InetAddress during
	 * checking. Whichever flag was used, the converted arguments carry the value after -A.
	 */
	private final String OPTION_DEV_ADDRESS = "-A";
	private final String OPTION_DEV_IP_ADDRESS = "-i";

	private final String OPTION_SPC_CALLID = "-C";
	private final String OPTION_MODULE_ID = "-M";

	private final String OPTION_OUT_VERSION = "-V";
	private final String OPTION_SECURED_NIM = "-S";
	private final String OPTION_OUT_FORMAT = "-f";
	private final String OPTION_OUT_MESSAGE = "-o";
	private final String OPTION_PARAMETER = "-p";

	/**
	 * Every flag the tokeniser accepts. Matching is exact and case-sensitive, so '-a' and '-A' are
	 * different options, and any other token starting with '-' is reported as unknown with error
	 * 1005.
	 */
	private final String[] OPTIONS = { OPTION_ACTION_ADD, OPTION_ACTION_SET, OPTION_ACTION_DEL, OPTION_ACTION_VERB, OPTION_DEV_ADDRESS, OPTION_DEV_IP_ADDRESS, OPTION_SPC_CALLID, OPTION_OUT_VERSION, OPTION_SECURED_NIM,
			OPTION_OUT_FORMAT, OPTION_OUT_MESSAGE, OPTION_PARAMETER, OPTION_MODULE_ID };

	/**
	 * Exactly one action flag must be present (checkAndGetAction), and exactly one device flag
	 * (checkAndGetDeviceOption).
	 */
	private final String[] ACTION_OPTIONS = { OPTION_ACTION_ADD, OPTION_ACTION_SET, OPTION_ACTION_DEL, OPTION_ACTION_VERB, };
	private final String[] DEV_OPTIONS = { OPTION_DEV_ADDRESS, OPTION_DEV_IP_ADDRESS };
	/**
	 * Options that must carry a value, checked by checkRequiresValueOption. NOT_VALUE_OPTIONS must
	 * appear bare. The action flags and -o are in neither list, so they may appear with or without
	 * a value.
	 */
	private final String[] REQUIRED_VALUE_OPTIONS = { OPTION_DEV_ADDRESS, OPTION_DEV_IP_ADDRESS, OPTION_SPC_CALLID, OPTION_OUT_FORMAT, OPTION_PARAMETER, };
	private final String[] NOT_VALUE_OPTIONS = { OPTION_OUT_VERSION, OPTION_SECURED_NIM };

	/**
	 * Action objects. A null object in a FUNCTION_TABLE row means the action flag must be given
	 * without an object for that row to match.
	 */
	private final String ACTION_OBJ_NULL = null;
	private final String ACTION_OBJ_RAID = "raid";
	private final String ACTION_OBJ_DISK = "disk";
	private final String ACTION_OBJ_DETAIL = "detail";
	private final String ACTION_OBJ_FREE = "free";
	private final String ACTION_OBJ_FORMAT = "format";
	private final String ACTION_OBJ_AFFINITY = "affinity";
	private final String ACTION_OBJ_MAPPING = "mapping";
	private final String ACTION_OBJ_EXPANSION = "expansion";
	private final String ACTION_OBJ_ALARM = "alarm";
	private final String ACTION_OBJ_VOLUME = "volume";
	private final String ACTION_OBJ_MIGRATION = "migration";
	private final String ACTION_OBJ_TABLESIZE = "tablesize";
	private final String ACTION_OBJ_POOL = "pool";

	/**
	 * Only csv is accepted for -f, and only result for a value of -o. Both comparisons are
	 * case-sensitive, so 'CSV' is rejected with error 1008.
	 */
	private final String OUT_FORMAT_CSV = "csv";
	private final String[] OUT_FORMATS = { OUT_FORMAT_CSV };
	private final String OUT_VALUE_RESULT = "result";
	private final String[] OUT_VALUES = { OUT_VALUE_RESULT };

	// The row index of this table is the function number (FNO_*)
	private final String[][] FUNCTION_TABLE = { { FUNCTION_REGST, OPTION_ACTION_ADD, ACTION_OBJ_NULL }, { FUNCTION_REGST, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_ECOMODE, OPTION_ACTION_SET, ACTION_OBJ_NULL }, { FUNCTION_ECOMODE, OPTION_ACTION_SET, ACTION_OBJ_RAID }, { FUNCTION_ECOMODE, OPTION_ACTION_SET, ACTION_OBJ_DISK },
			{ FUNCTION_ECOMODE, OPTION_ACTION_VERB, ACTION_OBJ_NULL }, { FUNCTION_ECOMODE, OPTION_ACTION_VERB, ACTION_OBJ_RAID }, { FUNCTION_DISK, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_RAIDGROUP, OPTION_ACTION_ADD, ACTION_OBJ_NULL }, { FUNCTION_RAIDGROUP, OPTION_ACTION_DEL, ACTION_OBJ_NULL }, { FUNCTION_RAIDGROUP, OPTION_ACTION_VERB, ACTION_OBJ_NULL },
			{ FUNCTION_RAIDGROUP, OPTION_ACTION_VERB, ACTION_OBJ_DETAIL },

			{ FUNCTION_VOLUMESET, OPTION_ACTION_ADD, ACTION_OBJ_NULL }, { FUNCTION_VOLUMESET, OPTION_ACTION_DEL, ACTION_OBJ_NULL }, { FUNCTION_VOLUMESET, OPTION_ACTION_VERB, ACTION_OBJ_NULL },
			{ FUNCTION_VOLUMESET, OPTION_ACTION_VERB, ACTION_OBJ_FREE }, { FUNCTION_VOLUMESET, OPTION_ACTION_SET, ACTION_OBJ_FORMAT },

			{ FUNCTION_FCPORT, OPTION_ACTION_SET, ACTION_OBJ_AFFINITY }, { FUNCTION_FCPORT, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_HOSTWWN, OPTION_ACTION_ADD, ACTION_OBJ_NULL }, { FUNCTION_HOSTWWN, OPTION_ACTION_DEL, ACTION_OBJ_NULL }, { FUNCTION_HOSTWWN, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_HOSTRES, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_AFFINITYGROUP, OPTION_ACTION_ADD, ACTION_OBJ_NULL },
			{ FUNCTION_AFFINITYGROUP, OPTION_ACTION_ADD, ACTION_OBJ_MAPPING }, { FUNCTION_AFFINITYGROUP, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_AFFINITYGROUP, OPTION_ACTION_DEL, ACTION_OBJ_MAPPING }, { FUNCTION_AFFINITYGROUP, OPTION_ACTION_VERB, ACTION_OBJ_NULL }, { FUNCTION_AFFINITYGROUP, OPTION_ACTION_VERB, ACTION_OBJ_MAPPING },

			{ FUNCTION_HOSTAFFINITY, OPTION_ACTION_ADD, ACTION_OBJ_NULL },
			{ FUNCTION_HOSTAFFINITY, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_HOSTAFFINITY, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_HOSTRES, OPTION_ACTION_ADD, ACTION_OBJ_NULL }, { FUNCTION_HOSTRES, OPTION_ACTION_SET, ACTION_OBJ_NULL }, { FUNCTION_HOSTRES, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_HOSTRES, OPTION_ACTION_VERB, ACTION_OBJ_DETAIL },

			{ FUNCTION_RESETGROUP, OPTION_ACTION_SET, ACTION_OBJ_NULL },
			{ FUNCTION_RESETGROUP, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_SENSOR_INFO, OPTION_ACTION_VERB, ACTION_OBJ_NULL },

			{ FUNCTION_VOLUMESET, OPTION_ACTION_SET, ACTION_OBJ_EXPANSION },
			{ FUNCTION_VOLUMESET, OPTION_ACTION_SET, ACTION_OBJ_ALARM },

			{ FUNCTION_POOL, OPTION_ACTION_ADD, ACTION_OBJ_NULL },
			{ FUNCTION_POOL, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_POOL, OPTION_ACTION_SET, ACTION_OBJ_EXPANSION },
			{ FUNCTION_POOL, OPTION_ACTION_SET, ACTION_OBJ_FORMAT },
			{ FUNCTION_POOL, OPTION_ACTION_SET, ACTION_OBJ_ALARM },
			{ FUNCTION_POOL, OPTION_ACTION_VERB, ACTION_OBJ_NULL },
			{ FUNCTION_POOL, OPTION_ACTION_VERB, ACTION_OBJ_RAID },
			{ FUNCTION_POOL, OPTION_ACTION_VERB, ACTION_OBJ_VOLUME },

			{ FUNCTION_VOLUMESET, OPTION_ACTION_SET, ACTION_OBJ_MIGRATION },
			{ FUNCTION_VOLUMESET, OPTION_ACTION_DEL, ACTION_OBJ_MIGRATION },
			{ FUNCTION_PROGRESS, OPTION_ACTION_VERB, ACTION_OBJ_MIGRATION },

			{ FUNCTION_LUNMAPPING, OPTION_ACTION_ADD, ACTION_OBJ_NULL },
			{ FUNCTION_LUNMAPPING, OPTION_ACTION_DEL, ACTION_OBJ_NULL },
			{ FUNCTION_LUNMAPPING, OPTION_ACTION_DEL, ACTION_OBJ_MAPPING },
			{ FUNCTION_LUNMAPPING, OPTION_ACTION_VERB, ACTION_OBJ_MAPPING },

			{ FUNCTION_ADVANCEDCOPY, OPTION_ACTION_SET, ACTION_OBJ_TABLESIZE },
			{ FUNCTION_ADVANCEDCOPY, OPTION_ACTION_VERB, ACTION_OBJ_TABLESIZE },

			{ FUNCTION_UNLOCK, OPTION_ACTION_DEL, ACTION_OBJ_NULL },

			{ FUNCTION_FCPORT, OPTION_ACTION_SET, ACTION_OBJ_NULL },
			{ FUNCTION_FCPORT, OPTION_ACTION_VERB, ACTION_OBJ_DETAIL },

			{ FUNCTION_ECOMODE, OPTION_ACTION_SET, ACTION_OBJ_POOL },
			{ FUNCTION_ECOMODE, OPTION_ACTION_VERB, ACTION_OBJ_POOL },
	};
	/**
	 * Function numbers. Each is the row index of its entry in FUNCTION_TABLE ({function word,
	 * action flag, object or null}) and in SPECIAL_FUNCTION_TABLE, so inserting a row in either
	 * table shifts every later number and must be mirrored in the other table. Numbers 0 to 31
	 * have their own builder in toCLIESArgument, and higher numbers go through toCLIESDefault.
	 */
	public static final int FNO_REGISTRATION_ENTRY = 0;
	public static final int FNO_REGISTRATION_DELETE = 1;
	public static final int FNO_ECO_COM_SET = 2;
	public static final int FNO_ECO_RAID_SET = 3;
	public static final int FNO_ECO_DISK_CONTROL = 4;
	public static final int FNO_ECO_COM_DSP = 5;
	public static final int FNO_ECO_RAID_DSP = 6;
	public static final int FNO_DISK_LIST = 7;

	public static final int FNO_RAID_ENTRY = 8;
	public static final int FNO_RAID_DELETE = 9;
	public static final int FNO_RAID_LIST = 10;
	public static final int FNO_RAID_DETAIL_DSP = 11;

	public static final int FNO_VOLUME_ENTRY = 12;
	public static final int FNO_VOLUME_DELETE = 13;
	public static final int FNO_VOLUME_LIST = 14;
	public static final int FNO_VOLUME_UNUSED_LIST = 15;
	public static final int FNO_VOLUME_FORMAT = 16;

	public static final int FNO_FCPORT_AFFINITY = 17;
	public static final int FNO_FCPORT_LIST = 18;

	public static final int FNO_WWN_ENTRY = 19;
	public static final int FNO_WWN_DELETE = 20;
	public static final int FNO_WWN_LIST = 21;
	public static final int FNO_HOSTRES_LIST = 22;

	public static final int FNO_AFFINITY_ENTRY = 23;
	public static final int FNO_AFFINITY_MAP_ADD = 24;
	public static final int FNO_AFFINITY_DELETE = 25;
	public static final int FNO_AFFINITY_MAP_DELETE = 26;
	public static final int FNO_AFFINITY_LIST = 27;
	public static final int FNO_AFFINITY_MAP_DSP = 28;
	public static final int FNO_HOSTAFFINITY_ENTRY = 29;
	public static final int FNO_HOSTAFFINITY_DELETE = 30;
	public static final int FNO_HOSTAFFINITY_LIST = 31;
	public static final int FNO_HOSTRES_ENTRY = 32;
	public static final int FNO_HOSTRES_SET = 33;
	public static final int FNO_HOSTRES_DELETE = 34;
	public static final int FNO_HOSTRES_DETAIL_LIST = 35;

	public static final int FNO_RESETGROUP_ENTRY = 36;
	public static final int FNO_RESETGROUP_LIST = 37;

	public static final int FNO_SENSOR_INFO = 38;
	public static final int FNO_POOL_VOLUME_EXPANSION = 39;
	public static final int FNO_POOL_VOLUME_ALARM_SET = 40;

	public static final int FNO_POOL_ENTRY = 41;
	public static final int FNO_POOL_DELETE = 42;
	public static final int FNO_POOL_EXPANSION = 43;
	public static final int FNO_POOL_FORMAT = 44;
	public static final int FNO_POOL_ALARM_SET = 45;
	public static final int FNO_POOL_DSP = 46;
	public static final int FNO_POOL_RAID_DSP = 47;
	public static final int FNO_POOL_VOLUME_DSP = 48;
	public static final int FNO_MIGRATION_SET = 49;
	public static final int FNO_MIGRATION_DELETE = 50;
	public static final int FNO_MIGRATION_DSP = 51;
	public static final int FNO_LUNMAP_ADD = 52;
	public static final int FNO_LUNMAP_DELETE = 53;
	public static final int FNO_LUNMAP_MAP_DELETE = 54;
	public static final int FNO_LUNMAP_MAP_DSP = 55;
	public static final int FNO_ADVCPY_TBLSIZE_SET = 56;
	public static final int FNO_ADVCPY_TBLSIZE_DSP = 57;
	public static final int FNO_UNLOCK = 58;
	public static final int FNO_FCPORT_SET = 59;
	public static final int FNO_FCPORT_DETAIL_DSP = 60;
	public static final int FNO_ECO_TP_POOL_SET = 61;
	public static final int FNO_ECO_TP_POOL_DSP = 62;

	/**
	 * Functions each command may run. EcoMode appears in the control list only, and the
	 * configuration list holds the others, with Registration and Unlock in both lists.
	 */
	private final String[] CONTROL_FUNCTIONS = { FUNCTION_REGST, FUNCTION_ECOMODE, FUNCTION_UNLOCK };

	private final String[] CONFIGURATION_FUNCTIONS = { FUNCTION_REGST, FUNCTION_DISK, FUNCTION_RAIDGROUP, FUNCTION_VOLUMESET, FUNCTION_FCPORT, FUNCTION_HOSTWWN, FUNCTION_HOSTRES, FUNCTION_AFFINITYGROUP,
			FUNCTION_HOSTAFFINITY, FUNCTION_RESETGROUP, FUNCTION_SENSOR_INFO, FUNCTION_POOL, FUNCTION_PROGRESS, FUNCTION_LUNMAPPING, FUNCTION_ADVANCEDCOPY, FUNCTION_UNLOCK, };

	/**
	 * Any argument that begins with this prefix is treated as an option. As a result, an option
	 * value cannot itself begin with '-'; a value such as '-1' is reported as an unknown option.
	 */
	private final String OPTION_PREFIX = "-";

	/**
	 * Tokeniser states. NORMAL expects a function word or an option. OPTION means the previous
	 * token was an option that may take the next token as its value.
	 */
	private final int ARGV_MODE_NORMAL = 0;
	private final int ARGV_MODE_OPTION = 1;

	/**
	 * A -p entry must be one or more word characters, then '=', then any text, matched against the
	 * whole entry. For example 'rgno=1' and 'rgno=' pass, while '=1' and 'rg-no=1' fail.
	 */
	private final String REG_EXP_FORMAT = "(\\w{1,})=.{0,}";

	/**
	 * Function names written into converted arguments after the target prefix. For example 'Orca'
	 * followed by 'RaidGroup' gives 'OrcaRaidGroup'.
	 */
	private final String CLIES_FUNCTION_REGST = "Registration";
	private final String CLIES_FUNCTION_ECOMODE = "EcoMode";
	private final String CLIES_FUNCTION_DISK = "Disk";
	private final String CLIES_FUNCTION_RAIDGROUP = "RaidGroup";
	private final String CLIES_FUNCTION_VOLUMESET = "VolumeSet";
	private final String CLIES_FUNCTION_FCPORT = "FcPort";
	private final String CLIES_FUNCTION_HOSTWWN = "HostWWN";
	private final String CLIES_FUNCTION_HOSTRES = "HostRes";
	private final String CLIES_FUNCTION_AFFINITYGROUP = "AffinityGroup";
	private final String CLIES_FUNCTION_HOSTAFFINITY = "HostAffinity";

	/**
	 * Target prefixes that the public conversion methods pass to toCLIESArgument. They also select
	 * target-specific rows in the conversion tables, where only Orca and Orcae rows appear.
	 */
	private final String ORCA = "Orca";
	private final String ORCAE = "Orcae";
	private final String ORCAJ = "Orcaj";
	private final String ORCAJ3 = "Orcaj3";

	/**
	 * Flags written into converted arguments. Each builder writes -F and the prefixed function
	 * name first, then the action flag and object, then -A and the device.
	 */
	private final String CLIES_OPTION_FUNCTION = "-F";
	private final String CLIES_OPTION_ACTION_ADD = "-a";
	private final String CLIES_OPTION_ACTION_SET = "-s";
	private final String CLIES_OPTION_ACTION_DEL = "-d";
	private final String CLIES_OPTION_ACTION_VERB = "-v";
	private final String CLIES_OPTION_DEV_ADDRESS = "-A";
	private final String CLIES_OPTION_OUT_FORMAT = "-f";
	private final String CLIES_OPTION_PARAMETER = "-p";

	/**
	 * Action objects written into converted arguments. start, stop and mode are derived from
	 * EcoMode -p parameters rather than copied from the typed action object.
	 */
	private final String CLIES_ACTION_OBJ_START = "start";
	private final String CLIES_ACTION_OBJ_STOP = "stop";
	private final String CLIES_ACTION_OBJ_RAID = "raid";
	private final String CLIES_ACTION_OBJ_DISK = "disk";
	private final String CLIES_ACTION_OBJ_MODE = "mode";
	private final String CLIES_ACTION_OBJ_DETAIL = "detail";
	private final String CLIES_ACTION_OBJ_FREE = "free";
	private final String CLIES_ACTION_OBJ_FORMAT = "format";
	private final String CLIES_ACTION_OBJ_AFFINITY = "affinity";
	private final String CLIES_ACTION_OBJ_MAPPING = "mapping";

	/**
	 * Three distinct single bits. Each SPECIAL_FUNCTION_TABLE entry is one of them or 0, and
	 * getFunctionalBit returns the entry unchanged.
	 */
	private final int BIT_ECO_MODE = 0x8000;
	private final int BIT_CONFIGURATION = 0x4000;
	private final int BIT_DISPLAY = 0x2000;

	// Functional bit of each function, indexed by function number
	private final int[] SPECIAL_FUNCTION_TABLE = { 0, // FNO_REGISTRATION_ENTRY
			0, // FNO_REGISTRATION_DELETE
			BIT_ECO_MODE, // FNO_ECO_COM_SET
			BIT_ECO_MODE, // FNO_ECO_RAID_SET
			BIT_ECO_MODE, // FNO_ECO_DISK_CONTROL
			BIT_ECO_MODE, // FNO_ECO_COM_DSP
			BIT_ECO_MODE, // FNO_ECO_RAID_DSP
			BIT_DISPLAY, // FNO_DISK_LIST
			BIT_CONFIGURATION, // FNO_RAID_ENTRY
			BIT_CONFIGURATION, // FNO_RAID_DELETE
			BIT_DISPLAY, // FNO_RAID_LIST
			BIT_DISPLAY, // FNO_RAID_DETAIL_DSP
			BIT_CONFIGURATION, // FNO_VOLUME_ENTRY
			BIT_CONFIGURATION, // FNO_VOLUME_DELETE
			BIT_DISPLAY, // FNO_VOLUME_LIST
			BIT_DISPLAY, // FNO_VOLUME_UNUSED_LIST
			BIT_CONFIGURATION, // FNO_VOLUME_FORMAT
			BIT_CONFIGURATION, // FNO_FCPORT_AFFINITY
			BIT_DISPLAY, // FNO_FCPORT_LIST
			BIT_CONFIGURATION, // FNO_WWN_ENTRY
			BIT_CONFIGURATION, // FNO_WWN_DELETE
			BIT_DISPLAY, // FNO_WWN_LIST
			BIT_DISPLAY, // FNO_HOSTRES_LIST
			BIT_CONFIGURATION, // FNO_AFFINITY_ENTRY
			BIT_CONFIGURATION, // FNO_AFFINITY_MAP_ADD
			BIT_CONFIGURATION, // FNO_AFFINITY_DELETE
			BIT_CONFIGURATION, // FNO_AFFINITY_MAP_DELETE
			BIT_DISPLAY, // FNO_AFFINITY_LIST
			BIT_DISPLAY, // FNO_AFFINITY_MAP_DSP
			BIT_CONFIGURATION, // FNO_HOSTAFFINITY_ENTRY
			BIT_CONFIGURATION, // FNO_HOSTAFFINITY_DELETE
			BIT_DISPLAY, // FNO_HOSTAFFINITY_LIST
			BIT_CONFIGURATION, // FNO_HOSTRES_ENTRY
			BIT_CONFIGURATION, // FNO_HOSTRES_SET
			BIT_CONFIGURATION, // FNO_HOSTRES_DELETE
			BIT_DISPLAY, // FNO_HOSTRES_DETAIL_LIST
			BIT_CONFIGURATION, // FNO_RESETGROUP_ENTRY
			BIT_DISPLAY, // FNO_RESETGROUP_LIST
			BIT_DISPLAY, // FNO_SENSOR_INFO
			BIT_CONFIGURATION, // FNO_POOL_VOLUME_EXPANSION
			BIT_CONFIGURATION, // FNO_POOL_VOLUME_ALARM_SET
			BIT_CONFIGURATION, // FNO_POOL_ENTRY
			BIT_CONFIGURATION, // FNO_POOL_DELETE
			BIT_CONFIGURATION, // FNO_POOL_EXPANSION
			BIT_CONFIGURATION, // FNO_POOL_FORMAT
			BIT_CONFIGURATION, // FNO_POOL_ALARM_SET
			BIT_DISPLAY, // FNO_POOL_DSP
			BIT_DISPLAY, // FNO_POOL_RAID_DSP
			BIT_DISPLAY, // FNO_POOL_VOLUME_DSP
			BIT_CONFIGURATION, // FNO_MIGRATION_SET
			BIT_CONFIGURATION, // FNO_MIGRATION_DELETE
			BIT_DISPLAY, // FNO_MIGRATION_DSP
			BIT_CONFIGURATION, // FNO_LUNMAP_ADD
			BIT_CONFIGURATION, // FNO_LUNMAP_DELETE
			BIT_CONFIGURATION, // FNO_LUNMAP_MAP_DELETE
			BIT_DISPLAY, // FNO_LUNMAP_MAP_DSP
			BIT_CONFIGURATION, // FNO_ADVCPY_TBLSIZE_SET
			BIT_DISPLAY, // FNO_ADVCPY_TBLSIZE_DSP
			0, // FNO_UNLOCK
			BIT_CONFIGURATION, // FNO_FCPORT_SET
			BIT_DISPLAY, // FNO_FCPORT_DETAIL_DSP
			BIT_ECO_MODE, // FNO_ECO_TP_POOL_SET
			BIT_ECO_MODE, // FNO_ECO_TP_POOL_DSP
	};

	/**
	 * Separator between a -p key and its value. The key is always the text before the first
	 * separator.
	 */
	private final String PARTITION_EQUAL = "=";

	/**
	 * Stages stored in etlParameterProgress. analysis sets ANALYSIS once tokenising finds no
	 * problem, and checkParameter sets CHECK once every check passes. A thrown error leaves the
	 * earlier stage in place.
	 */
	private final int PROGRESS_INIT = 0;
	private final int PROGRESS_ANALYSIS = 10;
	private final int PROGRESS_CHECK = 20;

	/**
	 * The function word as typed, with its case preserved. Every comparison against it ignores
	 * case.
	 */
	private String etlFunction;
	private int etlFunctionIndex = -1; // ETL機能名の引数番号(Default:-1)
	/**
	 * Maps option flag to value. The value is null for a bare option, a String for a single value,
	 * or, for -p only, a List<String> of every following non-option token.
	 */
	private Map<String, Object> etlOptionMap;
	/**
	 * The fields from here to etlOutputValue are filled by checkParameter: the chosen action flag,
	 * the device flag, its raw value and resolved address, and the validated -f and -o values,
	 * which are null when not given.
	 */
	private String etlActionOption;
	private String etlTargetOption;
	private String etlTargetDevice;
	private InetAddress etlTargetInetAddress;
	private String etlOutputFormat;
	private String etlOutputValue;
	private String etlCommandName;
	private String[] etlArgv;
	private int etlArgc = 0;
	/**
	 * Maps command name to the function words it allows. Filled once by the constructor.
	 */
	private Map<String, String[]> etlCommandFunction;
	/**
	 * The FUNCTION_TABLE row chosen by specifiedFunction. It stays -1 until checking succeeds, and
	 * also when -V skips checking.
	 */
	private int etlFunctionNo = -1;

	private int etlParameterProgress = PROGRESS_INIT;

	/**
	 * Maps converted -p key to the key the user typed. convertParameterName fills it across every
	 * conversion made on this instance, and a later rename to the same converted key overwrites
	 * the earlier entry.
	 */
	private Map<String, String> etlOriginalParameter;
	/**
	 * Table and target of the most recent conversion. getOriginalParameter uses them when a key is
	 * not found in etlOriginalParameter.
	 */
	private String[][] etlCurrentConvertTable;
	private String etlCurrentTarget;

	/**
	 * Column indexes into a FUNCTION_TABLE row.
	 */
	private static final int TABLE_INDEX_FUNCTION_NAME = 0;

	private static final int TABLE_INDEX_ACTION = 1;
	private static final int TABLE_INDEX_ACTION_OBJECT = 2;

	/**
	 * Stores the inputs and resets state without examining any argument; that waits for
	 * analysisParameter. argv is kept as the same array. A null argv gives etlArgc 0, so analysis
	 * then reports error 1036.
	 */
	public ETLParameter(String commandName, String[] argv) {
		String methodName = "ETLParameter";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { commandName, argv }, TraceTool.TRACE_LEVEL_COMMON);

		etlCommandName = commandName;

		etlArgv = argv;
		etlArgc = 0;
		if (etlArgv != null) {
			etlArgc = etlArgv.length;
		}

		// Both command keys point to their allowed function lists, which checkFunctionForCommand
		// looks up by the command name.
		etlCommandFunction = new HashMap<String, String[]>();
		etlCommandFunction.put(COMMAND_CONTROL, CONTROL_FUNCTIONS);
		etlCommandFunction.put(COMMAND_CONFIGURATION, CONFIGURATION_FUNCTIONS);
		etlFunction = null;
		etlFunctionIndex = -1;
		etlOptionMap = new HashMap<String, Object>();
		etlActionOption = null;
		etlFunctionNo = -1;
		etlTargetOption = null;
		etlTargetDevice = null;
		etlTargetInetAddress = null;
		etlOutputFormat = null;
		etlOutputValue = null;
		etlOriginalParameter = new HashMap<String, String>();
		etlParameterProgress = PROGRESS_INIT;

		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Entry point for parsing: tokenises, then validates unless -V is present. With -V the
	 * validation and function lookup are skipped, so progress stays at ANALYSIS and methods that
	 * need CHECK keep throwing 9032.
	 */
	public void analysisParameter() throws ETLException {
		String methodName = "analysisParameter";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			analysis();
			// existOption already works here because analysis set ANALYSIS progress before
			// returning.
			if (existOption(OPTION_OUT_VERSION)) {
				TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
				return;
			} else {
				checkParameter();
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Tokenises etlArgv with a two-state loop. It collects every problem in lists and throws only
	 * after the whole vector has been read. Example: 'RaidGroup -v detail -A dev -p rgno=1 rgno=2'
	 * gives function RaidGroup at index 0, -v=detail, -A=dev and -p=[rgno=1, rgno=2].
	 */
	private void analysis() throws ETLException {
		String methodName = "analysis";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		List<String> argvUnknown = new ArrayList<String>();
		List<String> optionExistSame = new ArrayList<String>();
		List<String> functionExistSame = new ArrayList<String>();
		List<String> unknownValue = new ArrayList<String>();
		try {
			// A null vector and an empty vector both give error 1036.
			if (etlArgv == null) {
				throw new ETLException(1036, null);
			}
			if(etlArgc <= 0) {
				throw new ETLException(1036, null);
			}
			int mode = ARGV_MODE_NORMAL;
			String key = "";
			for (int i = 0; i < etlArgc; i++) {
				String arg = etlArgv[i];
				switch (mode) {
				case ARGV_MODE_NORMAL:
					// Empty tokens are skipped in NORMAL state.
					if (arg.length() <= 0) {
						break;
					} else if (isOptionArg(arg)) {
						if (isETLOption(arg) == false) {
							argvUnknown.add(arg);
						}
						if (etlOptionMap.containsKey(arg) == true) {
							optionExistSame.add(arg);
						}
						etlOptionMap.put(arg, null);
						mode = ARGV_MODE_OPTION;
						key = arg;
						break;
					} else if (isETLFunction(arg)) {
						if (etlFunction != null) {
							functionExistSame.add(arg);

						}
						etlFunction = arg;
						etlFunctionIndex = i;
						break;

					} else {
						// Any other token in NORMAL state is an unknown value (error 1031). This
						// covers a second value after an option that already took one, as in '-f
						// csv extra'.
						unknownValue.add(arg);
						break;
					}
				case ARGV_MODE_OPTION:
					// In OPTION state, an empty token ends the option with no value and returns to
					// NORMAL.
					if (arg.length() <= 0) {
						mode = ARGV_MODE_NORMAL;
						key = "";
						break;
					} else if (isOptionArg(arg)) {
						if (isETLOption(arg) == false) {
							argvUnknown.add(arg);
						}
						if (etlOptionMap.containsKey(arg) == true) {
							optionExistSame.add(arg);
						}
						etlOptionMap.put(arg, null);
						key = arg;
					} else {
						// -p stays in OPTION state, so every following non-option token is
						// appended to its list until the next option. For example '-p a=1 b=2'
						// stores [a=1, b=2].
						if (key.equals(OPTION_PARAMETER)) {
							List<String> tmp = (List<String>) etlOptionMap.get(key);
							if (tmp == null) {
								tmp = new ArrayList<String>();
								etlOptionMap.put(key, tmp);
							}
							tmp.add(arg);
						} else if (key.equals("")) {
							//処理なし
						} else {
							// Every other option takes exactly one value and returns to NORMAL. A
							// bare-only option such as -S also takes the next non-option token
							// here, and checkNotValueOption later rejects that value with 1013.
							etlOptionMap.put(key, arg);
							mode = ARGV_MODE_NORMAL;
							key = "";
						}
					}
					break;
				default:
					break;
				}
			}
			// Errors are raised in a fixed order: unknown option 1005, duplicate option 1006,
			// unknown value 1031, then duplicate function 1010. Each error names the first
			// offending token of its kind.
			if (argvUnknown.size() > 0) {
				throw new ETLException(1005, new Object[] { argvUnknown.get(0) });
			}
			if (optionExistSame.size() > 0) {
				throw new ETLException(1006, new Object[] { optionExistSame.get(0) });
			}
			if (unknownValue.size() > 0) {
				throw new ETLException(1031, new Object[] { unknownValue.get(0) });
			}
			if (functionExistSame.size() > 0) {
				throw new ETLException(1010, new Object[] { functionExistSame.get(0) });
			}
			// Reached only when no problem was found, which enables the accessors that need
			// ANALYSIS progress.
			etlParameterProgress = PROGRESS_ANALYSIS;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Validates the tokenised options in a fixed order and fills the derived fields. The first
	 * failing check throws, leaving later fields unset. Value checks come first, so '-A' with no
	 * value fails with 1018 before the device count is examined.
	 */
	private void checkParameter() throws ETLException {
		String methodName = "checkParameter";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			this.checkRequiresValueOption();
			this.checkNotValueOption();
			// The function word is required and must be the very first argument. '-A dev RaidGroup
			// -v' fails with 1036 even though RaidGroup was recognised.
			if (etlFunction == null) {
				throw new ETLException(1036, null);
			} else if (etlFunctionIndex != 0) {
				throw new ETLException(1036, null);
			}
			// Relies on etlFunction being non-null, which the checks just above ensure.
			this.checkFunctionForCommand();
			// After this call, etlActionOption holds exactly one flag from ACTION_OPTIONS.
			etlActionOption = checkAndGetAction();
			// Needs etlActionOption from the previous step. No matching row gives error 1022.
			etlFunctionNo = specifiedFunction();
			if (etlFunctionNo < 0) {
				throw new ETLException(1022, null);
			}
			etlTargetOption = checkAndGetDeviceOption();
			etlTargetDevice = (String) etlOptionMap.get(etlTargetOption);
			// The device flag's value is resolved here. A name that InetAddress.getByName cannot
			// resolve becomes error 1009 carrying the typed value.
			if (etlTargetOption.equals(OPTION_DEV_ADDRESS) || etlTargetOption.equals(OPTION_DEV_IP_ADDRESS)) {
				try {
					etlTargetInetAddress = InetAddress.getByName(etlTargetDevice);
				} catch (Exception e) {
					throw new ETLException(1009, new Object[] { etlTargetDevice });
				}
			}
			// -f and -o are validated after the device, so a bad -f value is reported only once
			// the device has resolved.
			etlOutputFormat = checkAndGetFormatOption();
			etlOutputValue = checkAndGetOutputOption();
			// Runs last. Only after it passes does progress reach CHECK and allow conversion.
			this.checkParameterValue();
			etlParameterProgress = PROGRESS_CHECK;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Returns true when arg starts with '-'. The length test keeps substring from reading past a
	 * shorter string.
	 */
	private boolean isOptionArg(String arg) throws ETLException {
		String methodName = "isOptionArg";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { arg }, TraceTool.TRACE_LEVEL_COMMON);
		boolean flg = false;
		try {
			if (arg.length() >= OPTION_PREFIX.length()) {
				if (arg.substring(0, OPTION_PREFIX.length()).equals(OPTION_PREFIX)) {
					flg = true;
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { flg }, TraceTool.TRACE_LEVEL_COMMON);
		return flg;
	}

	/**
	 * Case-insensitive membership test against FUNCTIONS. The first match ends the loop.
	 */
	private boolean isETLFunction(String arg) throws ETLException {
		String methodName = "isETLFunction";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { arg }, TraceTool.TRACE_LEVEL_COMMON);
		boolean flg = false;
		try {
			String argLower = arg.toLowerCase();
			for (int i = 0; i < FUNCTIONS.length; i++) {
				if (argLower.equals(FUNCTIONS[i].toLowerCase())) {
					flg = true;
					break;
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { flg }, TraceTool.TRACE_LEVEL_COMMON);
		return flg;
	}

	/**
	 * Exact, case-sensitive membership test against OPTIONS.
	 */
	private boolean isETLOption(String arg) throws ETLException {
		String methodName = "isETLOption";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { arg }, TraceTool.TRACE_LEVEL_COMMON);
		boolean flg = false;
		try {
			for (int i = 0; i < OPTIONS.length; i++) {
				if (arg.equals(OPTIONS[i])) {
					flg = true;
					break;
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { flg }, TraceTool.TRACE_LEVEL_COMMON);
		return flg;
	}

	/**
	 * Each value-requiring option, if present, must have a non-null value. The first bare one, in
	 * REQUIRED_VALUE_OPTIONS order, gives error 1018. -p counts as having a value once its list
	 * exists, which happens with its first entry.
	 */
	private void checkRequiresValueOption() throws ETLException {
		String methodName = "isRequiresValueOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			for (int i = 0; i < REQUIRED_VALUE_OPTIONS.length; i++) {
				if (etlOptionMap.containsKey(REQUIRED_VALUE_OPTIONS[i]) == true) {
					// containsKey followed by a null value is how a bare option is told apart from
					// an absent one.
					if (etlOptionMap.get(REQUIRED_VALUE_OPTIONS[i]) == null) {
						throw new ETLException(1018, new Object[] { REQUIRED_VALUE_OPTIONS[i] });
					}
				}
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * -V and -S must be bare. A value, which the tokeniser stores when a non-option token follows
	 * them, gives error 1013.
	 */
	private void checkNotValueOption() throws ETLException {
		String methodName = "checkNotValueOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			for (int i = 0; i < NOT_VALUE_OPTIONS.length; i++) {
				if (etlOptionMap.containsKey(NOT_VALUE_OPTIONS[i]) == true) {
					if (etlOptionMap.get(NOT_VALUE_OPTIONS[i]) != null) {
						throw new ETLException(1013, new Object[] { NOT_VALUE_OPTIONS[i] });
					}
				}
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Looks up the function list for the command name and requires etlFunction to be in it,
	 * ignoring case; otherwise it throws 1000 with the typed word. A command name that is not a
	 * key yields a null list, and the resulting exception is wrapped as 9002.
	 */
	private void checkFunctionForCommand() throws ETLException {
		String methodName = "checkFunctionForCommand";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			String[] targetFunctions = etlCommandFunction.get(etlCommandName);
			int loop_limit = 0;
			for (loop_limit = 0; loop_limit < targetFunctions.length; loop_limit++) {
				if (etlFunction.toLowerCase().equals(targetFunctions[loop_limit].toLowerCase())) {
					break;
				}
			}
			// The loop index reaching the length means no break happened, so no entry matched.
			if (loop_limit >= targetFunctions.length) {
				throw new ETLException(1000, new Object[] { etlFunction });
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Counts the action flags present. None gives 1021, more than one gives 1020, and exactly one
	 * is returned. With several, action would hold the last one, but that case throws before
	 * returning.
	 */
	private String checkAndGetAction() throws ETLException {
		String methodName = "checkAndGetAction";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String action = null;
		int existCount = 0;
		try {
			for (int i = 0; i < ACTION_OPTIONS.length; i++) {
				if (etlOptionMap.containsKey(ACTION_OPTIONS[i]) == true) {
					existCount++;
					action = ACTION_OPTIONS[i];
				}
			}
			if (existCount == 0) {
				throw new ETLException(1021, null);
			} else if (existCount > 1) {
				throw new ETLException(1020, null);
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { action }, TraceTool.TRACE_LEVEL_COMMON);
		return action;
	}

	/**
	 * Scans FUNCTION_TABLE for the first row that matches on three points: the name, ignoring
	 * case; the action flag, exactly; and the object. A bare action needs a null object column,
	 * and a given object must equal the column ignoring case. Example: 'EcoMode -v raid' matches
	 * row 6, FNO_ECO_RAID_DSP, while 'EcoMode -v disk' matches no row and returns -1.
	 */
	private int specifiedFunction() throws ETLException {
		String methodName = "checkAndGetFunction";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		int functionIndex = -1;
		try {
			String functionName = etlFunction.toLowerCase();
			// The action flag's value is its object; it is null when the flag was bare.
			String objName = (String) etlOptionMap.get(etlActionOption);
			for (int i = 0; i < FUNCTION_TABLE.length; i++) {
				String tmp_table_functionName = FUNCTION_TABLE[i][TABLE_INDEX_FUNCTION_NAME].toLowerCase();
				String tmp_table_action = FUNCTION_TABLE[i][TABLE_INDEX_ACTION];
				if ((functionName.equals(tmp_table_functionName) && (etlActionOption.equals(tmp_table_action)))) {
					String tmp_table_objName = FUNCTION_TABLE[i][TABLE_INDEX_ACTION_OBJECT];
					boolean objFlag = false;
					// A null object matches only rows with a null object column, so '-v' alone
					// never selects a 'detail' or 'raid' row.
					if (objName == null) {
						if (tmp_table_objName == null) {
							objFlag = true;
						}
					} else if (objName.equalsIgnoreCase(tmp_table_objName)) {
						objFlag = true;
					}
					if (objFlag == true) {
						functionIndex = i;
						break;
					}
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { functionIndex }, TraceTool.TRACE_LEVEL_COMMON);
		return functionIndex;
	}

	/**
	 * Same pattern as checkAndGetAction, applied to -A and -i. Neither gives 1030, both give 1023,
	 * and the one present is returned.
	 */
	private String checkAndGetDeviceOption() throws ETLException {
		String methodName = "checkAndGetDeviceOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String device = null;
		int existCount = 0;
		try {
			for (int i = 0; i < DEV_OPTIONS.length; i++) {
				if (etlOptionMap.containsKey(DEV_OPTIONS[i]) == true) {
					existCount++;
					device = DEV_OPTIONS[i];
				}
			}

			if (existCount == 0) {
				throw new ETLException(1030, null);
			} else if (existCount > 1) {
				throw new ETLException(1023, null);
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { device }, TraceTool.TRACE_LEVEL_COMMON);
		return device;
	}

	/**
	 * -f is optional, and its absence returns null. When given, its value, non-null after
	 * checkRequiresValueOption, must equal csv exactly; otherwise error 1008 is thrown with the
	 * flag and the value.
	 */
	private String checkAndGetFormatOption() throws ETLException {
		String methodName = "checkFormatOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String formats = null;
		try {
			if (etlOptionMap.containsKey(OPTION_OUT_FORMAT) == true) {
				String str = (String) etlOptionMap.get(OPTION_OUT_FORMAT);
				int checkFormat = 0;
				for (checkFormat = 0; checkFormat < OUT_FORMATS.length; checkFormat++) {
					if (str.equals(OUT_FORMATS[checkFormat])) {
						formats = str;
						break;
					}

				}
				// No break means no allowed format matched.
				if (checkFormat >= OUT_FORMATS.length) {
					throw new ETLException(1008, new Object[] { OPTION_OUT_FORMAT, str });
				}
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { formats }, TraceTool.TRACE_LEVEL_COMMON);
		return formats;
	}

	/**
	 * -o is optional and may be bare. A bare -o returns null, while a value must equal result
	 * exactly or error 1008 is thrown with the flag and value.
	 */
	private String checkAndGetOutputOption() throws ETLException {
		String methodName = "checkAndGetOutputOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String outputs = null;
		try {
			if (etlOptionMap.containsKey(OPTION_OUT_MESSAGE) == true) {
				String str = (String) etlOptionMap.get(OPTION_OUT_MESSAGE);
				if (str == null) {
					//値なしの場合
				} else {
					int checkFormat = 0;
					for (checkFormat = 0; checkFormat < OUT_VALUES.length; checkFormat++) {
						if (OUT_VALUES[checkFormat].equals(str)) {
							outputs = str;
							break;
						}
					}
					if (checkFormat >= OUT_VALUES.length) {
						throw new ETLException(1008, new Object[] { OPTION_OUT_MESSAGE, str });
					}
				}
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { outputs }, TraceTool.TRACE_LEVEL_COMMON);
		return outputs;
	}

	/**
	 * Every -p entry must match REG_EXP_FORMAT, and the first that fails gives 1032 with that
	 * entry. The list is non-null here because checkRequiresValueOption has already rejected a
	 * bare -p.
	 */
	private void checkParameterValue() throws ETLException {
		String methodName = "checkFormatOption";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		try {
			if (etlOptionMap.containsKey(OPTION_PARAMETER) == true) {
				List<String> lst = (List<String>) etlOptionMap.get(OPTION_PARAMETER);
				int size = lst.size();
				for (int i = 0; i < size; i++) {
					String parameter = lst.get(i);
					if (parameter.matches(REG_EXP_FORMAT) == false) {
						throw new ETLException(1032, new Object[] { OPTION_PARAMETER, parameter });
					}
				}
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * The four public conversions differ only in the target prefix they hand to toCLIESArgument.
	 * Each call builds a new argument array and updates the recorded renames.
	 */
	public String[] toORCACLIESArgument() throws ETLException {
		String methodName = "toORCACLIESArgument";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = toCLIESArgument(ORCA);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Uses the Orcae prefix, which also selects the Orcae rows in the conversion tables.
	 */
	public String[] toORCAeCLIESArgument() throws ETLException {
		String methodName = "toORCAeCLIESArgument";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = toCLIESArgument(ORCAE);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Uses the Orcaj3 prefix. No conversion table has Orcaj3 rows, so only rows with a null target
	 * rename keys.
	 */
	public String[] toORCAJ3CLIESArgument() throws ETLException {
		String methodName = "toORCAJ3CLIESArgument";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = toCLIESArgument(ORCAJ3);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Uses the Orcaj prefix. As with Orcaj3, only rows with a null target apply, so keys like
	 * volume or host_no pass through lowercased.
	 */
	public String[] toORCAJCLIESArgument() throws ETLException {
		String methodName = "toORCAJCLIESArgument";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = toCLIESArgument(ORCAJ);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Requires CHECK progress. Dispatches on etlFunctionNo to a per-function builder, and numbers
	 * above FNO_HOSTAFFINITY_LIST fall to toCLIESDefault. Each builder overwrites
	 * etlCurrentConvertTable and etlCurrentTarget and adds to etlOriginalParameter, so
	 * getOriginalParameter reflects the latest conversion.
	 */
	private String[] toCLIESArgument(String target) throws ETLException {
		String methodName = "toCLIESArgument";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		// Progress is checked outside the try, so this 9032 error is thrown directly.
		if(etlParameterProgress < PROGRESS_CHECK) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		try {
			switch (etlFunctionNo) {
			case FNO_REGISTRATION_ENTRY:
				args = toCLIESRegistrationEntry(target);
				break;
			case FNO_REGISTRATION_DELETE:
				args = toCLIESRegistrationDelete(target);
				break;
			case FNO_ECO_COM_SET:
				args = toCLIESEcoComSet(target);
				break;
			case FNO_ECO_RAID_SET:
				args = toCLIESEcoRaidSet(target);
				break;
			case FNO_ECO_DISK_CONTROL:
				args = toCLIESEcoDiskControl(target);
				break;
			case FNO_ECO_COM_DSP:
				args = toCLIESEcoComDsp(target);
				break;
			case FNO_ECO_RAID_DSP:
				args = toCLIESEcoRaidDsp(target);
				break;
			case FNO_DISK_LIST:
				args = toCLIESDiskList(target);
				break;
			case FNO_RAID_ENTRY:
				args = toCLIESRaidEntry(target);
				break;
			case FNO_RAID_DELETE:
				args = toCLIESRaidDelete(target);
				break;
			case FNO_RAID_LIST:
				args = toCLIESRaidList(target);
				break;
			case FNO_RAID_DETAIL_DSP:
				args = toCLIESRaidDetailDsp(target);
				break;
			case FNO_VOLUME_ENTRY:
				args = toCLIESVolumeEntry(target);
				break;
			case FNO_VOLUME_DELETE:
				args = toCLIESVolumeDelete(target);
				break;
			case FNO_VOLUME_LIST:
				args = toCLIESVolumeList(target);
				break;
			case FNO_VOLUME_UNUSED_LIST:
				args = toCLIESVolumeUnusedList(target);
				break;
			case FNO_VOLUME_FORMAT:
				args = toCLIESVolumeFormat(target);
				break;
			case FNO_FCPORT_AFFINITY:
				args = toCLIESFCPortAffinity(target);
				break;
			case FNO_FCPORT_LIST:
				args = toCLIESFCPortList(target);
				break;
			case FNO_WWN_ENTRY:
				args = toCLIESWWNEntry(target);
				break;
			case FNO_WWN_DELETE:
				args = toCLIESWWNDelete(target);
				break;
			case FNO_WWN_LIST:
				args = toCLIESWWNList(target);
				break;
			case FNO_HOSTRES_LIST:
				args = toCLIESHostResList(target);
				break;
			case FNO_AFFINITY_ENTRY:
				args = toCLIESAffinityEntry(target);
				break;
			case FNO_AFFINITY_MAP_ADD:
				args = toCLIESAffinityMapAdd(target);
				break;
			case FNO_AFFINITY_DELETE:
				args = toCLIESAffinityDelete(target);
				break;
			case FNO_AFFINITY_MAP_DELETE:
				args = toCLIESAffinityMapDelete(target);
				break;
			case FNO_AFFINITY_LIST:
				args = toCLIESAffinityList(target);
				break;
			case FNO_AFFINITY_MAP_DSP:
				args = toCLIESAffinityMapDsp(target);
				break;
			case FNO_HOSTAFFINITY_ENTRY:
				args = toCLIESHostAffinityEntry(target);
				break;
			case FNO_HOSTAFFINITY_DELETE:
				args = toCLIESHostAffinityDelete(target);
				break;
			case FNO_HOSTAFFINITY_LIST:
				args = toCLIESHostAffinityList(target);
				break;
			// Function numbers 32 to 62, such as Pool, LunMapping or HostRes detail, go through
			// the generic builder.
			default:
				TraceTool.addTraceLog(this, methodName, "The function of the outside for parameter conversion was specified.", TraceTool.TRACE_LEVEL_FUNCTION);
				args = toCLIESDefault(target);
				break;
			}
			// -o is appended after the builder's arguments, followed by its value only when one
			// was typed. Arrays.asList gives a fixed-size list, hence the copy into an ArrayList
			// before adding.
			if (existOption(OPTION_OUT_MESSAGE)) {
				List<String> arg_Vec = Arrays.asList(args);
				List<String> arg_List = new ArrayList<String>(arg_Vec);
				arg_List.add(OPTION_OUT_MESSAGE);
				// When the map holds a value, etlOutputValue equals it, because
				// checkAndGetOutputOption returned that value after validating it.
				if (etlOptionMap.get(OPTION_OUT_MESSAGE) != null) {
					arg_List.add(etlOutputValue);
				}
				args = arg_List.toArray(new String[arg_List.size()]);
			}
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Builds '-F <target>Registration -a -A <device>' plus an optional '-f csv' and the -p
	 * entries. There is no rename table, so keys are only lowercased.
	 */
	private String[] toCLIESRegistrationEntry(String target) throws ETLException {
		String methodName = "toCLIESRegistrationEntry";
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_REGST);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}

			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			// The table and target are recorded only after the array is built, so an exception
			// earlier leaves the previous conversion's values in place.
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		return args;
	}

	/**
	 * Registration delete. The layout matches the entry builder except for '-d'.
	 */
	private String[] toCLIESRegistrationDelete(String target) throws ETLException {
		String methodName = "toCLIESRegistrationDelete";
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_REGST);
			argList.add(CLIES_OPTION_ACTION_DEL);
			// -A is written only when -A or -i was given; after checkParameter, one of them is
			// present.
			if (existOption(OPTION_DEV_ADDRESS)||existOption(OPTION_DEV_IP_ADDRESS)) {
				argList.add(CLIES_OPTION_DEV_ADDRESS);
			}
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}

			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		return args;
	}

	/**
	 * Maps the mode parameter to the action object. off, in any case, gives stop, while on, a
	 * missing mode or any other value gives start. Example: '-p mode=OFF time=30' gives '... -s
	 * stop -A dev -p mode=OFF watch_time=30', and records watch_time as coming from time.
	 */
	private String[] toCLIESEcoComSet(String target) throws ETLException {
		String methodName = "toCLIESEcoComSet";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		// Row layout shared by every conversion table: {target prefix, or null for any target;
		// typed key, compared ignoring case; key written out}.
		String[][] convertTable = {{null, "time", "watch_time"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_ECOMODE);
			argList.add(CLIES_OPTION_ACTION_SET);
			// getStringValue returns the last mode entry, or null when there is none.
			String mode = getStringValue("mode");
			if (mode == null) {
				argList.add(CLIES_ACTION_OBJ_START);
			} else if (mode.equalsIgnoreCase("on")) {
				argList.add(CLIES_ACTION_OBJ_START);
			} else if (mode.equalsIgnoreCase("off")) {
				argList.add(CLIES_ACTION_OBJ_STOP);
			} else {
				//モードが不正の場合
				argList.add(CLIES_ACTION_OBJ_START);
			}
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * control=off turns the set into '-d' with no object, while on, a missing control or any other
	 * value gives '-s mode'. Keys control and rgno become eco_mode and rg. Example: '-p control=on
	 * rgno=3' yields '-p eco_mode=on rg=3' followed by the fixed schedule_no entry.
	 */
	private String[] toCLIESEcoRaidSet(String target) throws ETLException {
		String methodName = "toCLIESEcoRaidSet";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "control", "eco_mode"},{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_ECOMODE);
			String control = getStringValue("control");
			if (control == null) {
				argList.add(CLIES_OPTION_ACTION_SET);
				argList.add(CLIES_ACTION_OBJ_MODE);
			} else if (control.equalsIgnoreCase("on")) {
				argList.add(CLIES_OPTION_ACTION_SET);
				argList.add(CLIES_ACTION_OBJ_MODE);
			} else if (control.equalsIgnoreCase("off")) {
				// '-d' is written with no object, which differs from the two-token '-s mode' form.
				argList.add(CLIES_OPTION_ACTION_DEL);
			} else {
				//ONまたはOFFの指定以外はONとする
				argList.add(CLIES_OPTION_ACTION_SET);
				argList.add(CLIES_ACTION_OBJ_MODE);
			}
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			// Unlike the other builders, -p is written even when the user gave none, because the
			// fixed entry below always follows it.
			argList.add(CLIES_OPTION_PARAMETER);
			if (existOption(OPTION_PARAMETER)) {
				convertFunctionParameter(argList, target, convertTable);
			}
			// Added after any converted parameters, so it is the final argument before a possible
			// -o.
			argList.add("schedule_no=0x80");
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Writes '-s disk' whatever the parameters are; rgno is renamed rg for every target.
	 */
	private String[] toCLIESEcoDiskControl(String target) throws ETLException {
		String methodName = "toCLIESEcoDiskControl";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_ECOMODE);
			argList.add(CLIES_OPTION_ACTION_SET);
			argList.add(CLIES_ACTION_OBJ_DISK);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * EcoMode display with no object and no rename table, so -p keys are only lowercased.
	 */
	private String[] toCLIESEcoComDsp(String target) throws ETLException {
		String methodName = "toCLIESEcoComDsp";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_ECOMODE);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * EcoMode '-v raid' display; rgno is renamed rg for every target.
	 */
	private String[] toCLIESEcoRaidDsp(String target) throws ETLException {
		String methodName = "toCLIESEcoRaidDsp";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_ECOMODE);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_ACTION_OBJ_RAID);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Disk listing with no object and no renaming.
	 */
	private String[] toCLIESDiskList(String target) throws ETLException {
		String methodName = "toCLIESDiskList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_DISK);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * RaidGroup add. The table here is null, so rgno stays rgno, unlike in the delete and detail
	 * builders.
	 */
	private String[] toCLIESRaidEntry(String target) throws ETLException {
		String methodName = "toCLIESRaidEntry";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_RAIDGROUP);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * RaidGroup delete; rgno is renamed rg for every target.
	 */
	private String[] toCLIESRaidDelete(String target) throws ETLException {
		String methodName = "toCLIESRaidDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_RAIDGROUP);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * RaidGroup list with no object and no renaming.
	 */
	private String[] toCLIESRaidList(String target) throws ETLException {
		String methodName = "toCLIESRaidList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_RAIDGROUP);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}

			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * RaidGroup '-v detail'; rgno is renamed rg for every target.
	 */
	private String[] toCLIESRaidDetailDsp(String target) throws ETLException {
		String methodName = "toCLIESRaidDetailDsp";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_RAIDGROUP);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_ACTION_OBJ_DETAIL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * VolumeSet add; rgno is renamed rg for every target.
	 */
	private String[] toCLIESVolumeEntry(String target) throws ETLException {
		String methodName = "toCLIESVolumeEntry";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "rgno", "rg"}};
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_VOLUMESET);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * VolumeSet delete. volume becomes lv only for the Orca and Orcae targets, so Orcaj and Orcaj3
	 * receive 'volume=...' with the key lowercased.
	 */
	private String[] toCLIESVolumeDelete(String target) throws ETLException {
		String methodName = "toCLIESVolumeDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		// Two rows with the same keys cover the two targets, because a row with a target matches
		// only that exact prefix.
		String[][] convertTable = {{ORCA, "volume", "lv"},{ORCAE, "volume", "lv"} };

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_VOLUMESET);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * VolumeSet list with no renaming.
	 */
	private String[] toCLIESVolumeList(String target) throws ETLException {
		String methodName = "toCLIESVolumeList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_VOLUMESET);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * VolumeSet '-v free' with no renaming.
	 */
	private String[] toCLIESVolumeUnusedList(String target) throws ETLException {
		String methodName = "toCLIESVolumeUnusedList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_VOLUMESET);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_ACTION_OBJ_FREE);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * VolumeSet '-s format'; volume becomes lv for Orca and Orcae only.
	 */
	private String[] toCLIESVolumeFormat(String target) throws ETLException {
		String methodName = "toCLIESVolumeFormat";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "volume", "lv"},{ORCAE, "volume", "lv"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_VOLUMESET);
			argList.add(CLIES_OPTION_ACTION_SET);
			argList.add(CLIES_ACTION_OBJ_FORMAT);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * FcPort '-s affinity'; the mode parameter is renamed affinity for every target.
	 */
	private String[] toCLIESFCPortAffinity(String target) throws ETLException {
		String methodName = "toCLIESFCPortAffinity";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{null, "mode", "affinity"}};


		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_FCPORT);
			argList.add(CLIES_OPTION_ACTION_SET);
			argList.add(CLIES_ACTION_OBJ_AFFINITY);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * FcPort list with no object and no renaming.
	 */
	private String[] toCLIESFCPortList(String target) throws ETLException {
		String methodName = "toCLIESFCPortList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_FCPORT);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostWWN add. For Orca and Orcae, wwn becomes name and name becomes dummy_name. Each row is
	 * matched against the typed key only, so the renames do not chain. Example with Orca: '-p
	 * wwn=W name=N' gives 'name=W dummy_name=N', and getOriginalParameter("name") then answers
	 * wwn.
	 */
	private String[] toCLIESWWNEntry(String target) throws ETLException {
		String methodName = "toCLIESWWNEntry";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "wwn", "name"}, {ORCA, "name", "dummy_name"}, {ORCAE, "wwn", "name"}, {ORCAE, "name", "dummy_name"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTWWN);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostWWN delete; host_no becomes w_hosttbl for Orca and Orcae.
	 */
	private String[] toCLIESWWNDelete(String target) throws ETLException {
		String methodName = "toCLIESWWNDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "host_no", "w_hosttbl"}, {ORCAE, "host_no", "w_hosttbl"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTWWN);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostWWN list with no renaming.
	 */
	private String[] toCLIESWWNList(String target) throws ETLException {
		String methodName = "toCLIESWWNList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTWWN);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostRes '-v' with no object, FNO_HOSTRES_LIST; the detail form and other HostRes actions go
	 * through toCLIESDefault.
	 */
	private String[] toCLIESHostResList(String target) throws ETLException {
		String methodName = "toCLIESHostResList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTRES);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup add; volume becomes lv for Orca and Orcae.
	 */
	private String[] toCLIESAffinityEntry(String target) throws ETLException {
		String methodName = "toCLIESAffinityEntry";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "volume", "lv"},{ORCAE, "volume", "lv"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup '-a mapping'; the same volume rename as the add builder.
	 */
	private String[] toCLIESAffinityMapAdd(String target) throws ETLException {
		String methodName = "toCLIESAffinityMapAdd";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "volume", "lv"},{ORCAE, "volume", "lv"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_ACTION_OBJ_MAPPING);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup delete without an object and with no renaming.
	 */
	private String[] toCLIESAffinityDelete(String target) throws ETLException {
		String methodName = "toCLIESAffinityDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup '-d mapping'; volume becomes lv for Orca and Orcae.
	 */
	private String[] toCLIESAffinityMapDelete(String target) throws ETLException {
		String methodName = "toCLIESAffinityMapDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "volume", "lv"},{ORCAE, "volume", "lv"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_ACTION_OBJ_MAPPING);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup list with no renaming.
	 */
	private String[] toCLIESAffinityList(String target) throws ETLException {
		String methodName = "toCLIESAffinityList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * AffinityGroup '-v mapping' with no renaming.
	 */
	private String[] toCLIESAffinityMapDsp(String target) throws ETLException {
		String methodName = "toCLIESAffinityMapDsp";
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_AFFINITYGROUP);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_ACTION_OBJ_MAPPING);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		return args;
	}

	/**
	 * HostAffinity add; host_no becomes w_hosttbl for Orca and Orcae.
	 */
	private String[] toCLIESHostAffinityEntry(String target) throws ETLException {
		String methodName = "toCLIESHostAffinityEntry";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "host_no", "w_hosttbl"},{ORCAE, "host_no", "w_hosttbl"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTAFFINITY);
			argList.add(CLIES_OPTION_ACTION_ADD);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostAffinity delete, with the same host_no rename as the add builder.
	 */
	private String[] toCLIESHostAffinityDelete(String target) throws ETLException {
		String methodName = "toCLIESHostAffinityDelete";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		String[][] convertTable = {{ORCA, "host_no", "w_hosttbl"},{ORCAE, "host_no", "w_hosttbl"}};

		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTAFFINITY);
			argList.add(CLIES_OPTION_ACTION_DEL);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, convertTable);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = convertTable;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * HostAffinity list with no renaming.
	 */
	private String[] toCLIESHostAffinityList(String target) throws ETLException {
		String methodName = "toCLIESHostAffinityList";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			argList.add(target + CLIES_FUNCTION_HOSTAFFINITY);
			argList.add(CLIES_OPTION_ACTION_VERB);
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				convertFunctionParameter(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Generic builder for function numbers without their own builder. The prefixed function name
	 * comes from FUNCTION_TABLE, and the action flag and object are copied as typed. Example:
	 * 'Pool -v raid -A dev' with target Orcae gives '-F OrcaePool -v raid -A dev'.
	 */
	private String[] toCLIESDefault(String target) throws ETLException {
		String methodName = "toCLIESDefault";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target }, TraceTool.TRACE_LEVEL_COMMON);
		String[] args = null;
		try {
			List<String> argList = new ArrayList<String>();
			argList.add(CLIES_OPTION_FUNCTION);
			// Column 0 holds the canonical name, so the case of the typed function word does not
			// reach the output.
			argList.add(target + FUNCTION_TABLE[etlFunctionNo][0]);
			argList.add(etlActionOption);
			// The object is copied as typed. For example 'RAID' stays upper case even though row
			// matching ignored case.
			String obj = (String) etlOptionMap.get(etlActionOption);
			if (obj != null) {
				argList.add(obj);
			}
			argList.add(CLIES_OPTION_DEV_ADDRESS);
			argList.add(etlTargetDevice);
			if (existOption(OPTION_OUT_FORMAT)) {
				argList.add(CLIES_OPTION_OUT_FORMAT);
				argList.add(etlOutputFormat);
			}
			if (existOption(OPTION_PARAMETER)) {
				argList.add(CLIES_OPTION_PARAMETER);
				// Uses the default parameter converter, which keeps each entry's own value.
				convertFunctionParameterDefault(argList, target, (String[][]) null);
			}
			args = argList.toArray(new String[0]);
			etlCurrentConvertTable = (String[][])null;
			etlCurrentTarget = target;
		} catch (ETLException et) {
			throw et;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { args }, TraceTool.TRACE_LEVEL_COMMON);
		return args;
	}

	/**
	 * Appends 'key=value' for every -p entry, in input order, after renaming the key. The value is
	 * fetched by key through getStringValue, which returns the last entry with that key ignoring
	 * case. So '-p rgno=1 RGNO=2' with an rgno-to-rg table yields 'rg=2' twice.
	 */
	private void convertFunctionParameter(List<String> argList, String target, String[][] convertTable) throws ETLException {
		String methodName = "convertFunctionParameter";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { argList, target, convertTable }, TraceTool.TRACE_LEVEL_COMMON);
		List<String> lst = (List<String>) etlOptionMap.get(OPTION_PARAMETER);
		int size = lst.size();
		for (int i = 0; i < size; i++) {
			String parameterStr = lst.get(i);
			// Text before the first '='. REG_EXP_FORMAT guarantees it is at least one word
			// character.
			String parameterKey = parameterStr.split(PARTITION_EQUAL)[0];
			String value = getStringValue(parameterKey);
			// Renaming also records the converted key against the typed key in
			// etlOriginalParameter.
			String tmpKey = convertParameterName(target, parameterKey, convertTable);
			StringBuilder sb = new StringBuilder();
			sb.append(tmpKey).append("=").append(value);
			argList.add(sb.toString());
			sb = null;
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Like convertFunctionParameter, but the value is split from the same entry with a limit of 2.
	 * Each entry therefore keeps its own value, and a value may contain '=': 'a=b=c' gives key a
	 * and value 'b=c'. Every entry holds an '=', which checkParameterValue ensured, so
	 * parameters[1] exists.
	 */
	private void convertFunctionParameterDefault(List<String> argList, String target, String[][] convertTable) throws ETLException {
		String methodName = "convertFunctionParameter";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { argList, target, convertTable }, TraceTool.TRACE_LEVEL_COMMON);
		List<String> lst = (List<String>) etlOptionMap.get(OPTION_PARAMETER);
		int size = lst.size();
		for (int i = 0; i < size; i++) {
			String parameterStr = lst.get(i);
			String[] parameters = parameterStr.split(PARTITION_EQUAL, 2);
			String tmpKey = convertParameterName(target, parameters[0], convertTable);
			StringBuilder sb = new StringBuilder();
			sb.append(tmpKey).append("=").append(parameters[1]);
			argList.add(sb.toString());
			sb = null;
		}
		TraceTool.addMethodExitLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
	}

	/**
	 * Returns the key to write: the destination of the first matching table row, or else the typed
	 * key lowercased. Example: 'RgNo' against a null-target rgno row gives rg and records rg as
	 * coming from RgNo; 'Volume' with target Orcaj and only Orca and Orcae rows gives volume and
	 * records volume as coming from Volume.
	 */
	private String convertParameterName(String target, String srcKey, String[][] convertTable) throws ETLException {
		String methodName = "convertFunctionParameter";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { target, srcKey, convertTable }, TraceTool.TRACE_LEVEL_COMMON);
		String retKey = srcKey.toLowerCase();
		if (convertTable != null) {
			for (int i = 0; i < convertTable.length; i++) {
				// Each row holds target, typed key and destination key; see the row layout in
				// toCLIESEcoComSet.
				String tmpTarget = convertTable[i][0];
				String tmpCLIESParameterKey = convertTable[i][1];
				String tmpDstKey = convertTable[i][2];
				// Rows that name a target compare the prefix case-sensitively and apply only to
				// that target; rows with a null target apply to every target.
				if(tmpTarget != null) {
					if (target.equals(tmpTarget) && srcKey.equalsIgnoreCase(tmpCLIESParameterKey)) {
						retKey = tmpDstKey;
						break;
					}
				}else {
					if (srcKey.equalsIgnoreCase(tmpCLIESParameterKey)) {
						retKey = tmpDstKey;
						break;
					}
				}

			}
		}
		// Any change is recorded, including a change of case alone, so getOriginalParameter can
		// restore the exact spelling that was typed.
		if (srcKey.equals(retKey) == false) {
			etlOriginalParameter.put(retKey, srcKey);
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { retKey }, TraceTool.TRACE_LEVEL_COMMON);
		return retKey;
	}

	/**
	 * Looks up a -p value by key, ignoring case. Returns null for a null or empty key, when -p is
	 * absent, or when no entry has the key. Returns '' for 'key=', and otherwise the text after
	 * the first '='.
	 */
	private String getStringValue(String key) throws ETLException {
		String methodName = "getStringValue";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { key }, TraceTool.TRACE_LEVEL_COMMON);
		String value = null;
		try {
			if (key == null || key.length() <= 0) {
				TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
				return value;
			} else {
				// Also called by the EcoMode builders for mode and control, which may be absent,
				// so an absent -p gives null rather than an error.
				if (etlOptionMap.containsKey(OPTION_PARAMETER) == true) {
					List<String> lst = (List<String>) etlOptionMap.get(OPTION_PARAMETER);
					int size = lst.size();
					for (int i = 0; i < size; i++) {
						String parameterStr = lst.get(i);
						// The limit of 2 keeps any later '=' inside the value.
						String[] parameters = parameterStr.split(PARTITION_EQUAL, 2);
						if (parameters != null) {
							if (parameters.length >= 1) {
								if (parameters[0] != null) {
									if (parameters[0].length() > 0) {
										// There is no break, so a later entry with the same key
										// overwrites value and the last one wins.
										if (key.equalsIgnoreCase(parameters[0])) {
											if (parameters.length >= 2) {
												if (parameters[1] != null) {
													if (parameters[1].length() > 0) {
														value = parameters[1];
													} else {
														value = "";
													}
												} else {
													value = "";
												}
											} else {
												value = "";
											}
										}
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { value }, TraceTool.TRACE_LEVEL_COMMON);
		return value;
	}

	/**
	 * Requires CHECK progress; returns the address that checkParameter resolved from the -A or -i
	 * value.
	 */
	public InetAddress getIPAddress() throws ETLException {
		String methodName = "getIPAddress";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		if(etlParameterProgress < PROGRESS_CHECK) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		InetAddress ret = etlTargetInetAddress;
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Needs only ANALYSIS progress, so it also works on the -V path; returns true when -S was
	 * given.
	 */
	public boolean isExistSecuredNIM() throws ETLException {
		String methodName = "isExistSecuredNIM";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		boolean ret = false;
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		ret = existOption(OPTION_SECURED_NIM);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Returns true when -C was given; needs ANALYSIS progress.
	 */
	public boolean isExistCallingID() throws ETLException {
		String methodName = "isExistCallingID";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		boolean ret = false;
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		ret = existOption(OPTION_SPC_CALLID);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Requires CHECK progress; returns the -C value, or null when -C is absent. A -C that is
	 * present has a value, because checkRequiresValueOption rejects a bare one.
	 */
	public String getCallId() throws ETLException {
		String methodName = "getCallId";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		String ret = null;
		try {
			if(etlParameterProgress < PROGRESS_CHECK) {
				throw new ETLException(9032, new Object[] { "Timing Error", methodName });
			}
			if (etlOptionMap.containsKey(OPTION_SPC_CALLID)==true) {
				ret = (String) etlOptionMap.get(OPTION_SPC_CALLID);
			}
		} catch(ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Requires CHECK progress, which guarantees etlFunctionNo is a valid row. Returns its
	 * SPECIAL_FUNCTION_TABLE entry, for example BIT_DISPLAY for FNO_RAID_LIST and 0 for
	 * FNO_UNLOCK.
	 */
	public int getFunctionalBit() throws ETLException {
		String methodName = "getFunctionalBit";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		int ret = 0;
		if(etlParameterProgress < PROGRESS_CHECK) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		ret = SPECIAL_FUNCTION_TABLE[etlFunctionNo];
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Returns true when -o was given, bare or with a value; needs ANALYSIS progress.
	 */
	public boolean isExistOutput() throws ETLException {
		String methodName = "isExistOutput";
		TraceTool.addMethodEntranceLog(this, methodName, null, TraceTool.TRACE_LEVEL_COMMON);
		boolean ret = false;
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		ret = existOption(OPTION_OUT_MESSAGE);
		TraceTool.addMethodExitLog(this, methodName, new Object[] { ret }, TraceTool.TRACE_LEVEL_COMMON);
		return ret;
	}

	/**
	 * Maps a converted -p key back to the key the user typed. It first checks the recorded
	 * renames, which span every conversion on this instance. Failing that, it reverse-searches the
	 * last conversion table for an exact, case-sensitive destination match under the last target.
	 * Otherwise it returns the key unchanged. Example: after an EcoMode raid set, 'eco_mode'
	 * returns the typed control key.
	 */
	public String getOriginalParameter(String parameter) throws ETLException {
		String methodName = "getOriginalParameter";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { parameter }, TraceTool.TRACE_LEVEL_COMMON);
		String retParameter = null;
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", methodName });
		}
		retParameter = parameter;
		if (etlOriginalParameter.containsKey(parameter)) {
			retParameter = etlOriginalParameter.get(parameter);
		} else {
			// The reverse search covers destination keys that were never typed in this conversion,
			// returning the table's source spelling. It is skipped when the last builder used no
			// table.
			if(etlCurrentConvertTable != null) {
				for (int i=0; i < etlCurrentConvertTable.length; i++) {
					String tmpTarget = etlCurrentConvertTable[i][0];
					String tmpCLIESParameterKey = etlCurrentConvertTable[i][1];
					String tmpDstKey = etlCurrentConvertTable[i][2];
					if(tmpTarget != null) {
						if (etlCurrentTarget.equals(tmpTarget) && parameter.equals(tmpDstKey)) {
							retParameter = tmpCLIESParameterKey;
							break;
						}
					}else {
						if (parameter.equals(tmpDstKey)) {
							retParameter = tmpCLIESParameterKey;
							break;
						}
					}

				}
			}
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { retParameter }, TraceTool.TRACE_LEVEL_COMMON);
		return retParameter;
	}

	/**
	 * Membership test on etlOptionMap used by the builders and accessors. Needs ANALYSIS progress
	 * and returns false for a null or empty option.
	 */
	private boolean existOption(String option) throws ETLException {
		String methodName = "existOption";
		TraceTool.addMethodEntranceLog(this, methodName, new Object[] { option }, TraceTool.TRACE_LEVEL_COMMON);
		boolean flg = false;
		try {
			if(etlParameterProgress < PROGRESS_ANALYSIS) {
				throw new ETLException(9032, new Object[] { "Timing Error", methodName });
			}
			if (option == null || option.length() <= 0) {
				TraceTool.addTraceLog(this, methodName, "end", TraceTool.TRACE_LEVEL_COMMON);
				return flg;
			}
			flg = etlOptionMap.containsKey(option);
		} catch(ETLException e) {
			throw e;
		} catch (Exception e) {
			throw new ETLException(9002, new Object[] { e, methodName });
		}
		TraceTool.addMethodExitLog(this, methodName, new Object[] { flg }, TraceTool.TRACE_LEVEL_COMMON);
		return flg;
	}

	/**
	 * Returns the row index chosen by checkParameter. It is still -1 when -V caused checking to be
	 * skipped.
	 */
	public int getFunctionNo() throws ETLException {
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", "getFunctionNo" });
		}
		return etlFunctionNo;
	}

	/**
	 * Returns the canonical spelling from FUNCTION_TABLE rather than the typed word. It indexes by
	 * etlFunctionNo, so that number must have been set by checkParameter.
	 */
	public String getFunction() throws ETLException {
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", "getFunction" });
		}
		return FUNCTION_TABLE[etlFunctionNo][TABLE_INDEX_FUNCTION_NAME];
	}

	/**
	 * Builds 'name action [object]' from the chosen row. For example it gives 'RaidGroup -v
	 * detail' for FNO_RAID_DETAIL_DSP and 'RaidGroup -v' for FNO_RAID_LIST.
	 */
	public String getFunctionAndAction() throws ETLException {
		if(etlParameterProgress < PROGRESS_ANALYSIS) {
			throw new ETLException(9032, new Object[] { "Timing Error", "getFunctionAndAction" });
		}
		StringBuilder sb = new StringBuilder();
		sb.append(FUNCTION_TABLE[etlFunctionNo][TABLE_INDEX_FUNCTION_NAME]).append(" ");
		sb.append(FUNCTION_TABLE[etlFunctionNo][TABLE_INDEX_ACTION]);
		if (FUNCTION_TABLE[etlFunctionNo][TABLE_INDEX_ACTION_OBJECT] != null) {
			sb.append(" ").append(FUNCTION_TABLE[etlFunctionNo][TABLE_INDEX_ACTION_OBJECT]);
		}
		return sb.toString();
	}

	/**
	 * Lets a caller raise error 1000 with the typed function word, the same code that
	 * checkFunctionForCommand uses for a function the command does not allow.
	 */
	public void throwETLExceptionWhereFunctionDoesNotExist() throws ETLException {
		throw new ETLException(1000, new Object[] { etlFunction });
	}

}
