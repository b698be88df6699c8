package com.belnonex.storagesystem.define;

/**
 * ラベル名に関する定数管理クラス。
 */
public interface Label {
	/** ゾーンリスト ラベル */
	public static final String LABEL_ZONE_LIST = "Zone List";
	/** CM dynamic change setup for RAID group */
	public static final String LABEL_RAID_ASSIGNED_CM = "CM dynamic change setup for RAID group";
	/** CM Assignment for RAID Group */
	public static final String LABEL_ASSIGNED_CM_RAID = "Assigned CM for RAID group";

	/** RAIDグループリスト ラベル */
	public static final String LABEL_RAID_GRP_LIST = "RAID Group List";
	/** ディスク情報リスト ラベル */
	public static final String LABEL_DISK_INFO_LIST = "Disk Information List";
	/** 未使用ディスクリスト ラベル */
	public static final String LABEL_EMPTY_DISK_LIST = "Empty Disk List";
	/** FCポートリスト ラベル */
	public static final String LABEL_FC_PORT_LIST = "FC Port List";
	/** FC-CAポート詳細設定情報取得 ラベル */
	public static final String LABEL_FC_CA_DETAIL = "FC Detail Setting";
	/** ホストテーブル設定情報取得 ラベル */
	public static final String LABEL_HOST_TBL_SET = "Host Table Setting";
	/** アドレシングモード設定情報取得 ラベル */
	public static final String LABEL_ZONE_SET_MODE = "Zone Setting Mode";
	/** アドレシングモード設定情報取得 アドレシングモード未設定時 ラベル */
	public static final String LABEL_NOT_SET_ADDRESSING_MODE = "Not Setting Addressing Mode";
	/** HostWWN一覧取得 ラベル */
	public static final String LABEL_HOST_WWN_LIST = "Host WWN List";
	/** ホストレスポンス情報一覧取得 ラベル */
	public static final String LABEL_HOST_RSP_LIST = "Host Response List";
	/** ホストレスポンス情報詳細取得 ラベル */
	public static final String LABEL_HOST_RSP_SET = "Host Response Settings";
	/** 運用中のセンスコード変換情報取得 ラベル */
	public static final String LABEL_DETAILED_SENSE_CONV = "Detailed Sense Conversion";
	/** ホットスペアディスクリスト ラベル */
	public static final String LABEL_HOT_SPARE_LIST = "Hot Spare Disk List";
	/** iSCSIホスト情報リスト ラベル */
	public static final String LABEL_ISCSI_HOST_LIST = "iSCSI Host List";
	/** 日時情報リスト ラベル */
	public static final String LABEL_DATE_TIME_LIST = "Date and Time List";
	/** ホストレスポンス共通情報取得 ラベル */
	public static final String LABEL_HOST_COMMON_LIST = "Enable/Disable Response Status";
	/** リセットグループリスト ラベル */
	public static final String LABEL_RESET_GROUP_LIST = "Reset Group";
	/** センサ日時情報取得 ラベル */
	public static final String LABEL_SENSOR_COMMON_INFO = "Sensor Common Information";
	/** センサ情報リスト ラベル */
	public static final String LABEL_SENSOR_INFO_LIST = "Sensor Information List";
	/** ディスク情報 ラベル */
	public static final String LABEL_DISK_LIST = "Disk List";

	/** 無し ラベル */
	public static final String LABEL_VOID = "";
	/** DUMMY ラベル */
	public static final String LABEL_DUMMY = "dummy";
	/** ハイフン ラベル */
	public static final String LABEL_HYPHEN = "-";
	/** ディスイネーブル ラベル */
	public static final String LABEL_DISABLE = "Disable";
	/** イネーブル ラベル */
	public static final String LABEL_ENABLE = "Enable";
	/** ディスイネーブル 小文字 ラベル */
	public static final String LABEL_DISABLE_LOWER = "disable";
	/** イネーブル 小文字 ラベル */
	public static final String LABEL_ENABLE_LOWER = "enable";
	/** 無効 ラベル */
	public static final String LABEL_INVALID = "Invalid";
	/** Unknownラベル */
	public static final String LABEL_UNKNOWN = "Unknown";
	/** ラベル原文に置換する際に使用するラベルステータスが存在しない場合のラベル */
	public static final String LABEL_DEFAULT = "Default";
	/** フリー ラベル */
	public static final String LABEL_FREE = "Free";
	/** ビジー ラベル */
	public static final String LABEL_BUSY = "Busy";
	/** パスワード表示用文字列 ラベル */
	public static final String LABEL_PASS_CHAR = "********";
	/** Normalラベル */
	public static final String LABEL_NORMAL = "Normal";
	/** Reducedラベル */
	public static final String LABEL_REDUCED = "Reduced";
	/** Brokenラベル */
	public static final String LABEL_BROKEN = "Broken";
	/** Undefined Logical unit (LUN/LUN_V)ラベル */
	public static final String LABEL_UNDEFINED_UNIT = "Undefined Logical unit (LUN/LUN_V)";
	/** 再構築中 ラベル */
	public static final String LABEL_REBUILDING = "Rebuilding";
	/** 交代中 ラベル */
	public static final String LABEL_USING_HOT_SP = "Using hot spare disk";
	/** 非冗長で使用可能ラベル */
	public static final String LABEL_REDUNDANCY_AVAILIBLE = "Available for non-redundancy (RAID 0)";
	/** フォーマット中 ラベル */
	public static final String LABEL_FORMATTING = "Formatting";
	/** フォーマット失敗 ラベル */
	public static final String LABEL_FORMATTING_FAILED = "Formatting failed";
	/** 再構築中 ラベル */
	public static final String LABEL_REMODELING = "Remodeling";
	/** 再構築失敗 ラベル */
	public static final String LABEL_REMODELING_FAILED = "Remodeling failed";
	/** コピー完了 ラベル */
	public static final String LABEL_COMPLETED = "Completed";
	/** コピー失敗 ラベル */
	public static final String LABEL_FAILED = "Failed";
	/** NO DATAラベル */
	public static final String LABEL_NO_DATA = "No data";
	/** CM0 ラベル */
	public static final String LABEL_CM0 = "CM 0";
	/** CM1 ラベル */
	public static final String LABEL_CM1 = "CM 1";
	/** LUN_P# (Hex) ラベル */
	public static final String LABEL_LUN_P = "LUN_P# (Hex)";
	/** LUN_R# (Hex) ラベル */
	public static final String LABEL_LUN_R = "LUN_R# (Hex)";
	/** LV# (Hex) ラベル */
	public static final String LABEL_LUN_V = "LV# (Hex)";
	/** LUNラベル */
	public static final String LABEL_LUN = "LUN";
	/** LUNラベル */
	public static final String LABEL_LUN2 = "LUN Hex";
	/** LUN_Vラベル */
	public static final String LABEL_LUN_V2 = "LUNVHex";
	/** RAIDレベル ラベル */
	public static final String LABEL_RAID_LEVEL = "RAID Level";
	/** アサインCM ラベル */
	public static final String LABEL_ASSIGNED_CM = "Assigned CM";
	/** ステータス ラベル */
	public static final String LABEL_STATUS = "Status";
	/** 状態 ラベル */
	public static final String LABEL_STATE = "State";
	/** 合計容量(MB) ラベル */
	public static final String LABEL_CAPACITY = "Capacity (MB)";
	/** 合計容量 ラベル */
	public static final String LABEL_CAPACITY2 = "Capacity";
	/** Total Capacity (MB) ラベル */
	public static final String LABEL_LUN_R_TOTAL_CAPACITY = "LUN_R Total Capacity (MB)";
	/** 進捗 ラベル */
	public static final String LABEL_PROGRESS = "Progress";
	/** 空容量(MB) ラベル */
	public static final String LABEL_FREE_SPACE = "Free Space (MB)";
	/** Zone No. (Hex) ラベル */
	public static final String LABEL_ZONE_NO = "Zone No. (Hex)";
	/** ゾーン ラベル */
	public static final String LABEL_ZONE = "Zone";
	/** ゾーン名 ラベル */
	public static final String LABEL_ZONE_NAME = "Zone Name";
	/** Host Table No. (Hex) ラベル */
	public static final String LABEL_HOST_TBL_NO = "Host Table No. (Hex)";
	/** Host Response No. (Hex) ラベル */
	public static final String LABEL_HOST_RSP_NO = "Host Response No. (Hex)";
	/** Host WorldWide Name ラベル */
	public static final String LABEL_HOST_WWN_NAME = "Host WorldWide Name";
	/** iSCSI CA Port detail information ラベル */
	public static final String LABEL_ISCSI_CA_DETAIL_INFO = "iSCSI CA Port detail information";
	/** iSCSI Name ラベル */
	public static final String LABEL_ISCSI_NAME = "iSCSI Name";
	/** Alias Name ラベル */
	public static final String LABEL_ISCSI_ALIAS_NAME = "Alias Name";
	/** HP-UX Connection ラベル */
	public static final String LABEL_HPUX_CONN = "HP-UX Connection";
	/** Addressing Mode ラベル */
	public static final String LABEL_ADDRESSING_MODE_SET = "Addressing Mode";
	/** Not Setting Addressing Mode ラベル */
	public static final String LABEL_ADDRESSING_MODE_NONE = "Not Setting Addressing Mode";
	/** Zone Settings Mode ラベル */
	public static final String LABEL_ADDRESSING_MODE_ZONE = "Zone Settings Mode";
	/** Host Table Settings Mode ラベル */
	public static final String LABEL_ADDRESSING_MODE_HOST = "Host Table Settings Mode";
	/** iSCSI-CA TCP/IP information ラベル */
	public static final String LABEL_ISCSI_TCPIP_INFO = "iSCSI-CA TCP/IP information";
	/** IP Address ラベル */
	public static final String LABEL_IP_ADDR = "IP Address";
	/** Subnet Mask ラベル */
	public static final String LABEL_SUBNET = "Subnet Mask";
	/** Gateway ラベル */
	public static final String LABEL_GATEWAY = "Gateway";
	/** Primary DNS ラベル */
	public static final String LABEL_PRIMARY_DNS = "Primary DNS";
	/** Secondary DNS ラベル */
	public static final String LABEL_SECONDARY_DNS = "Secondary DNS";
	/** iSCSI-CA Chap Record Setting ラベル */
	public static final String LABEL_ISCSI_CHAP_REC_SET = "iSCSI-CA Chap Record Setting";
	/** CHAP Authorization ラベル */
	public static final String LABEL_CHAP_AUTH = "CHAP Authorization";
	/** User Name ラベル */
	public static final String LABEL_USER_NAME = "User Name";
	/** Password ラベル */
	public static final String LABEL_PASS = "Password";
	/** iSCSI-CA Host Response No. ラベル */
	public static final String LABEL_ISCSI_HOST_RSP_NO = "iSCSI-CA Host Response No.";
	/** iSCSI-CA Zone Settings Mode ラベル */
	public static final String LABEL_ISCSI_ZONE_SET = "iSCSI-CA Zone Settings Mode";
	/** LUN Mapping(s) in ラベル */
	public static final String LABEL_LUN_MAPPING = "LUN Mapping(s) in ";
	/** Affinity Group Number ラベル */
	public static final String LABEL_AFFINITY_NO = "Affinity Group Number";
	/** Affinity Group Name ラベル */
	public static final String LABEL_AFFINITY_NAME = "Affinity Group Name";
	/** Host Affinity Group Setting(s) in ラベル */
	public static final String LABEL_HOSTAFFINITY = "Host Affinity Group Setting(s) in ";
	/** Host Response Patterns List ラベル */
	public static final String LABEL_HOST_RSP_PATTERN_LIST = "Host Response Patterns List";
	/** RSP_STS_TO_HOST ラベル */
	public static final String LABEL_RSP_STS_TO_HOST = "The response status to a host in overload";
	/** RSP_TO_INQ_CMD ラベル */
	public static final String LABEL_RSP_TO_INQ_CMD = "The response to inquiry command(Peripheral Qualifier / Peripheral Device Type)";
	/** NACA_FUNC_OF_INQ_STD_D ラベル */
	public static final String LABEL_NACA_FUNC_OF_INQ_STD_D = "NACA(Normal Auto Contingent Allegiance) function of Inquiry Standard Data";
	/** INQ_CMD_PATE_83 ラベル */
	public static final String LABEL_INQ_CMD_PATE_83 = "Inquiry Command Page 83";
	/** RSV_CONF_RSP_FOR_TEST_U ラベル */
	public static final String LABEL_RSV_CONF_RSP_FOR_TEST_U = "Reservation Conflict Response for Test Unit Ready Command";
	/** RSP_SENSE_AT_TIME_OF_F ラベル */
	public static final String LABEL_RSP_SENSE_AT_TIME_OF_F = "Response Sense at the time of Firmware Hot Switching";
	/** Exchanged Sense List ラベル */
	public static final String LABEL_EXCHG_SENSE_LIST = "Exchanged Sense List";
	/** Own Sense Key ラベル */
	public static final String LABEL_OWN_SENSE_KEY = "Own Sense Key";
	/** Response Sense Key ラベル */
	public static final String LABEL_RSP_SENSE_KEY = "Response Sense Key";
	/** SK# ラベル */
	public static final String LABEL_SENSE_KEY_NO = "SK#";
	/** Unit attention ラベル */
	public static final String LABEL_UNIT_ATTENTION = "Unit attention";
	/** Queue full ラベル */
	public static final String LABEL_QUEUE_FULL = "Queue full";
	/** Except 0x20 ラベル */
	public static final String LABEL_EXCEPT_20 = "Except 0x20";
	/** Type 01 & 03ラベル */
	public static final String LABEL_TYPE_01_03 = "Type 01 & 03";
	/** Type 01ラベル */
	public static final String LABEL_TYPE_01 = "Type 01";
	/** Response Status on Overloadラベル */
	public static final String LABEL_RESPONSE_STATUS_ON_OVERLOAD = "Response Status on Overload";
	/** Inquiry Response Byte0ラベル */
	public static final String LABEL_INQUIRY_RESPONSE_BYTE0 = "Inquiry Response Byte0";
	/** NACAラベル */
	public static final String LABEL_NACA = "NACA";
	/** Versionラベル */
	public static final String LABEL_VERSION = "Version";
	/** Inquiry VPD ID Typeラベル */
	public static final String LABEL_INQUIRY_VPD_ID_TYPE = "Inquiry VPD ID Type";
	/** Reservation Conflict Response for Test Unit Ready ラベル */
	public static final String LABEL_CONFLICT = "Reservation Conflict Response for Test Unit Ready";
	/** CFLS ラベル */
	public static final String LABEL_CFLS = "CFLS";

	/** Current Sense Conversion Mode ラベル */
	public static final String LABEL_SENSE_MODE = "Current Sense Conversion Mode";
	/** Own Sense Key (Hex) ラベル */
	public static final String LABEL_OWN_SENSE_KEY_HEX = "Own Sense Key (Hex)";
	/** Rsp Sense Key (Hex) ラベル */
	public static final String LABEL_RSP_SENSE_KEY_HEX = "Rsp Sense Key (Hex)";
	/** No.ラベル */
	public static final String LABEL_SENSE_NO = "No.";
	/** Own Sense SK (Hex)ラベル */
	public static final String LABEL_OWN_SENSE_SK = "Own Sense SK (Hex)";
	/** Own Sense SC (Hex)ラベル */
	public static final String LABEL_OWN_SENSE_SC = "Own Sense SC (Hex)";
	/** Own Sense SS (Hex)ラベル */
	public static final String LABEL_OWN_SENSE_SS = "Own Sense SS (Hex)";
	/** Rsp Sense SK (Hex)ラベル */
	public static final String LABEL_RSP_SENSE_SK = "Rsp Sense SK (Hex)";
	/** Rsp Sense SC (Hex)ラベル */
	public static final String LABEL_RSP_SENSE_SC = "Rsp Sense SC (Hex)";
	/** Rsp Sense SS (Hex)ラベル */
	public static final String LABEL_RSP_SENSE_SS = "Rsp Sense SS (Hex)";
	/** センスキー変換設定情報取得 ラベル */
	public static final String LABEL_SENSE_KEY_CONV = "Sense Key Conversion";
	/** CM Dynamic Change Setting ラベル */
	public static final String LABEL_CM_DYN_CHG_SET = "A dynamic change of CM for RAID group is performed.";
	/** CM Dynamic Change Not Setting ラベル */
	public static final String LABEL_CM_DYN_CHG_NOT_SET = "A dynamic change of CM for RAID group is not performed.";
	/** Default assigned CM# ラベル */
	public static final String LABEL_DEF_ASSIGNED_CM = "Default assigned CM#";
	/** ディスクタイプ ラベル */
	public static final String LABEL_DISK_TYPE = "Disk Type";
	/** FC-CA ラベル */
	public static final String LABEL_FC_CA = "FC-CA";
	/** FC-RA ラベル */
	public static final String LABEL_FC_RA = "FC-RA";
	/** RFCF-RA ラベル */
	public static final String LABEL_RFCF_RA = "RFCF-RA";
	/** iSCSI-CA ラベル */
	public static final String LABEL_ISCSI_CA = "iSCSI-CA";
	/** iSCSI-RA ラベル */
	public static final String LABEL_ISCSI_RA = "iSCSI-RA";
	/** Connection ラベル */
	public static final String LABEL_FC_CONN = "Connection";
	/** FC-AL ラベル */
	public static final String LABEL_FC_AL_CONN = "FC-AL";
	/** Loop ID ラベル */
	public static final String LABEL_LOOP_ID = "Loop ID";
	/** Service Class ラベル */
	public static final String LABEL_SERVICE_CLASS = "Service Class";
	/** Transfer Rate ラベル */
	public static final String LABEL_FC_TRANS_RATE = "Transfer Rate";
	/** Frame Size ラベル */
	public static final String LABEL_FRAME_SIZE = "Frame Size";
	/** Fabric ラベル */
	public static final String LABEL_FABRIC_CONN = "Fabric";
	/** Time Zone ラベル */
	public static final String LABEL_TIME_ZONE = "Time Zone";
	/** 日付 ラベル */
	public static final String LABEL_DATE = "Date";
	/** 時刻 ラベル */
	public static final String LABEL_TIME = "Time";
	/** 1G ラベル */
	public static final String LABEL_RATE_1G = "1G";
	/** 2G ラベル */
	public static final String LABEL_RATE_2G = "2G";
	/** 4G ラベル */
	public static final String LABEL_RATE_4G = "4G";
	/** Auto ラベル */
	public static final String LABEL_RATE_AUTO = "Auto";
	/** Port ラベル */
	public static final String LABEL_FC_PORT = "Port";
	/** Type ラベル */
	public static final String LABEL_FC_CA_TYPE = "Type";
	/** Affinity Mode ラベル */
	public static final String LABEL_FC_AFFINITY_MODE = "Affinity Mode";
	/** On ラベル */
	public static final String LABEL_FC_AFFINITY_ON = "On";
	/** Off ラベル */
	public static final String LABEL_FC_AFFINITY_OFF = "Off";
	/** Host Response No. (Hex) ラベル */
	public static final String LABEL_FC_HOSTRSP_NO = "Host Response No.(Hex)";
	/** Reset Scope ラベル */
	public static final String LABEL_FC_RESET_SCOPE = "Reset Scope";
	/** I_T_L ラベル */
	public static final String LABEL_FC_RESET_SCOPE_I_T_L = "I_T_L";
	/** T_L ラベル */
	public static final String LABEL_FC_RESET_SCOPE_T_L = "T_L";
	/** Chip Reset ラベル */
	public static final String LABEL_FC_CHIP_RESET = "Reserve Cancel at Chip Reset";
	/** ChipReset On ラベル */
	public static final String LABEL_FC_CHIP_RESET_ON = "On";
	/** ChipReset Off ラベル */
	public static final String LABEL_FC_CHIP_RESET_OFF = "Off";
	/** Loop ID Auto (Asc) ラベル */
	public static final String LABEL_FC_LOOPID_AUTO_ASC = "Auto (Asc)";
	/** Loop ID Auto (Desc) ラベル */
	public static final String LABEL_FC_LOOPID_AUTO_DESC = "Auto (Desc)";
	/** Not Available ラベル */
	public static final String LABEL_NOT_AVAILABLE = "Not Available";
	/** Not Support ラベル */
	public static final String LABEL_NOT_SUPPORT = "Not Supported";
	/** Copybackラベル */
	public static final String LABEL_COPY_BACK = "Copyback";
	/** RAID 0ラベル */
	public static final String LABEL_RAID_0 = "RAID0";
	/** RAID 1ラベル */
	public static final String LABEL_RAID_1 = "RAID1";
	/** RAID 1+0ラベル */
	public static final String LABEL_RAID_1_0 = "RAID1+0";
	/** RAID 5ラベル */
	public static final String LABEL_RAID_5 = "RAID5";
	/** RAID 6ラベル */
	public static final String LABEL_RAID_6 = "RAID6";
	/** RAID 50ラベル */
	public static final String LABEL_RAID_50 = "RAID5+0";
	/**予約情報リスト ラベル */
	public static final String LABEL_RSV_INFO_LIST = "Reservation Information List";
	/**予約詳細情報取得 ラベル */
	public static final String LABEL_RSV_DETAIL_INFO = "Reservation Detail Information";
	/** Host Response Name ラベル */
	public static final String LABEL_HOST_RESPONSE_NAME = "Host Response Name";
	/** Command Time interval ラベル */
	public static final String LABEL_COMMAND_TIME_INTERVAL = "Command Time interval";
	/** Inquiry Standard Data Version ラベル */
	public static final String LABEL_INQUIRY_STANDARD_DATA_VERSION = "Inquiry Standard Data Version";
	/** Type ラベル */
	public static final String LABEL_TYPE = "Type";
	/** Type1 ラベル */
	public static final String LABEL_TYPE1 = "Type1";
	/** Type1 + Type3 ラベル */
	public static final String LABEL_TYPE1_3 = "Type1 + Type3";
	/** Type3 ラベル */
	public static final String LABEL_TYPE3 = "Type3";
	/** Version5 ラベル */
	public static final String LABEL_VERSION05 = "Version5";
	/** Version4 ラベル */
	public static final String LABEL_VERSION04 = "Version4";
	/** Version3 ラベル */
	public static final String LABEL_VERSION03 = "Version3";
	/** AIX Mode ラベル */
	public static final String LABEL_AIX_MODE = "AIX Mode";
	/** HP-UX Mode ラベル */
	public static final String LABEL_HPUX_MODE = "HP-UX Mode";
	/** Asymmetric / Symmetric Logical Unit Access ラベル */
	public static final String LABEL_ASYMMETRIC_SYMMETRIC_LOGICAL_UNIT_ACCESS = "Asymmetric / Symmetric Logical Unit Access";
	/** Active/Active ラベル */
	public static final String LABEL_ACTIVE_ACTIVE = "Active/Active";
	/** Active/Passive ラベル */
	public static final String LABEL_ACTIVE_PASSIVE = "Active/Passive";
	/** Change LUN Mapping ラベル */
	public static final String LABEL_CHANGE_LUN_MAPPING = "Change LUN Mapping";
	/** LUN Capacity Expansion ラベル */
	public static final String LABEL_LUN_CAPACITY_EXPANSION = "LUN Capacity Expansion";
	/** No Report ラベル */
	public static final String LABEL_NO_REPORT = "No Report";
	/** Report ラベル */
	public static final String LABEL_REPORT = "Report";
	/**Entry Sense SK (Hex) ラベル */
	public static final String LABEL_ENT_SENSE_SK = "Entry Sense SK (Hex)";
	/**Entry Sense SC (Hex) ラベル */
	public static final String LABEL_ENT_SENSE_SC = "Entry Sense SC (Hex)";
	/**Entry Sense SS (Hex) ラベル */
	public static final String LABEL_ENT_SENSE_SS = "Entry Sense SS (Hex)";
	/**Report Sense SK (Hex) ラベル */
	public static final String LABEL_REP_SENSE_SK = "Report Sense SK (Hex)";
	/**Report Sense SC (Hex) ラベル */
	public static final String LABEL_REP_SENSE_SC = "Report Sense SC (Hex)";
	/**Report Sense SS (Hex) ラベル */
	public static final String LABEL_REP_SENSE_SS = "Report Sense SS (Hex)";
	/**
	 * Every field here is a String constant set from a literal, so Java copies its value into each
	 * class that uses it at compile time. After changing any text in this interface, recompile
	 * every class that uses it, or those classes keep showing the old text. The "(Hex)" suffix
	 * marks a heading whose column holds hexadecimal numbers.
	 */
	public static final String LABEL_DISK = "Disk No. (Hex)";
	/**
	 * Short form of the RAID group heading, following the same "(Hex)" rule as LABEL_DISK above.
	 */
	public static final String LABEL_RG = "RG No. (Hex)";
	/**
	 * Unlike LABEL_DISK_TYPE, this heading carries the "(GB)" unit. The unit sits only in the
	 * heading, so the LABEL_DISK_TYPE_* values keep their own "GB" or "TB" text.
	 */
	public static final String LABEL_DISK_TYPE2 = "Disk Type (GB)";
	public static final String LABEL_USAGE = "Usage";
	/**
	 * Not the same text as LABEL_EMPTY_DISK_LIST ("Empty Disk List"). The two headings are
	 * separate strings and do not match each other.
	 */
	public static final String LABEL_FREE_DISK_LIST = "Free Disk List";
	/**
	 * Same text as LABEL_LUN_R_TOTAL_CAPACITY minus its "LUN_R " prefix. Code that searches for
	 * "Total Capacity (MB)" also finds it as a substring of that longer label.
	 */
	public static final String LABEL_TOTAL_CAPACITY = "Total Capacity (MB)";
	/** CM Port / AG ラベル */
	public static final String LABEL_CM_AG = "CM Port / AG";
	/** Registrants ラベル */
	public static final String LABEL_REGISTRANTS = "Registrants";
	/** Rsv Type ラベル */
	public static final String LABEL_RSV_TYPE = "Rsv Type";
	/**
	 * Reservation headings and reservation type names follow. The type labels keep the short forms
	 * exactly as written and must not be expanded.
	 */
	public static final String LABEL_PERSISTENT = "Persistent";
	public static final String LABEL_APTPL = "APTPL";
	/**
	 * The _RO and _AR variants below append "-RO" or "-AR" to the base text. For example, LABEL_WE
	 * plus "-RO" gives LABEL_WE_RO.
	 */
	public static final String LABEL_WE = "WE";
	public static final String LABEL_EA = "EA";
	public static final String LABEL_WE_RO = "WE-RO";
	public static final String LABEL_EA_RO = "EA-RO";
	public static final String LABEL_WE_AR = "WE-AR";
	public static final String LABEL_EA_AR = "EA-AR";
	/** WWN/iSCSI ラベル */
	public static final String LABEL_WWN_ISCSI = "Host WWN / iSCSI Name";
	/** CM Port ラベル */
	public static final String LABEL_CM_PORT = "CM Port";
	/**
	 * Has no hexadecimal marker, unlike the "(Hex)" number headings above.
	 */
	public static final String LABEL_RSV_KEY = "Reservation Key";
	/** Hold Reservation ラベル */
	public static final String LABEL_HOLD_RSV = "Hold Reservation";
	/** YES ラベル */
	public static final String LABEL_YES = "Yes";
	/** NO ラベル */
	public static final String LABEL_NO = "No";
    /**
     * Disk and RAID status labels start here. Several of them share text with labels defined
     * elsewhere.
     */
    public static final String LABEL_NO_DISK_PATH = "No Disk Path";
	public static final String LABEL_AVAILABLE = "Available";
	/**
	 * Same text as LABEL_EXPOSED. Both literals are interned, so equals() and == cannot tell the
	 * two constants apart once they become a value.
	 */
	public static final String LABEL_EXPOSED_REDUCED = "Exposed";
	/**
	 * Not the same as LABEL_PARTIALLY_EXPOSED_REBUILD_HYPHEN: this one has spaces, that one has
	 * hyphens.
	 */
	public static final String LABEL_PARTIALLY_EXPOSED = "Partially Exposed";
    public static final String LABEL_PRESENT = "Present";
    /**
     * Not the same text as LABEL_REBUILDING ("Rebuilding"). A comparison that matches one does not
     * match the other.
     */
    public static final String LABEL_REBUILD = "Rebuild";
    public static final String LABEL_RECALCULATE = "Recalculate";
	public static final String LABEL_PROTECTED_DISABLED = "Protected Disabled";
	public static final String LABEL_VERIFY_IN_PROGRESS = "Verify in Progress";
	public static final String LABEL_DYNAMIC_RECONFIGURATION = "Dynamic Reconfiguration";
	public static final String LABEL_PORTABLE = "Portable";
    /**
     * Not the same text as LABEL_USING_HOT_SP ("Using hot spare disk"). The two are separate
     * strings.
     */
    public static final String LABEL_SPARE_IN_USE = "Spare in Use";
	/**
	 * Not the same as LABEL_BROKEN. Code that checks for "Broken" with equals() does not match
	 * this label. A substring check would match it.
	 */
	public static final String LABEL_PART_BROKEN = "Part Broken";
	public static final String LABEL_FAILED_USABLE = "Failed Usable";
	public static final String LABEL_REDUNDANCY_COPY_BACK = "Redundancy CopyBack";
	/**
	 * Uses spaces between the words. LABEL_PARTIALLY_EXPOSED_REBUILD_HYPHEN holds the same words
	 * joined by hyphens.
	 */
	public static final String LABEL_PARTIALLY_EXPOSED_REBUILD = "Partially Exposed Rebuild";
	public static final String LABEL_EXPOSED_REBUILD = "Exposed Rebuild";
	/**
	 * Same text as LABEL_EXPOSED_REDUCED, so the two constants cannot be told apart by value.
	 */
	public static final String LABEL_EXPOSED = "Exposed";
	public static final String LABEL_DATA_LOST = "Data Lost";
	/**
	 * Last status label in this group. The readying, sparing and not-ready labels follow further
	 * down with their own comments.
	 */
	public static final String LABEL_PROTECTED_REBUILD = "Protected Rebuild";


	/** ステータス readyingラベル */
	public static final String LABEL_READYING = "Readying";
	/** ステータス sparingラベル */
	public static final String LABEL_SPARING = "Sparing";
	/** ステータス not ready ラベル */
	public static final String LABEL_NOT_READY = "Not Ready";


	/** ボリュームラベル */
	public static final String LABEL_VOLUME = "Volume";

	/** 確定容量ラベル */
	public static final String LABEL_ALLOCATED_CAPACITY = "Allocated Capacity (MB)";


	/** ボリュームセットリストラベル */
	public static final String LABEL_VOLUME_SET_LIST = "Volume Set List";
	/** フリーボリュームセットリストラベル */
	public static final String LABEL_FREE_VOLUME_SET_LIST = "Free Volume Set List";

	/** CE Detailラベル：Open */
	public static final String LABEL_OPEN = "Open";
	/**
	 * Shown as the bare letters with no unit or suffix.
	 */
	public static final String LABEL_SDV = "SDV";
	/**
	 * The text is "TPV", which is not spelled out by the constant's name. When searching where
	 * this text is produced, search by the value as well as by the name.
	 */
	public static final String LABEL_TPPC = "TPV";

	/** ディスク用途：データディスク */
	public static final String LABEL_DATA_DISK = "Data Disk";
	/** ディスク用途：Hot Spare Disk */
	public static final String LABEL_HOT_SPARE_DISK = "Hot Spare Disk";
	/** ディスク用途：SystemDisk */
	public static final String LABEL_SYSTEM_DISK = "System Disk";
	/** ディスク用途：ＨＳ交代disk */
	public static final String LABEL_DEDICATED_HOT_SPARE_DISK = "Dedicated Hot Spare Disk";
	/** ディスク用途：未使用ディスク */
	public static final String LABEL_UNUSED_DISK = "No use";

	/** Address Information ラベル */
	public static final String LABEL_ADDRESS_INFO = "Address Information";

	/** Access from the same subnet ラベル */
	public static final String LABEL_ACCESS_FROM_SAME_SUBNET = "Access from the same subnet";

	/** DNS Information ラベル */
	public static final String LABEL_DNS_INFORMATION = "DNS Information";

	/** Acceptable Information ラベル */
	public static final String LABEL_ACCEPTABLE_INFO = "Acceptable Information";

	/** No. ラベル */
	public static final String LABEL_ACCEPTABLE_INFO_NO = "No.";

	/** Destination IP Address ラベル */
	public static final String LABEL_DEST_NETWORK_ADDR = "Destination IP Address";

	/** Destination Subnet Mask ラベル */
	public static final String LABEL_DEST_SUBNET_MASK = "Destination Subnet Mask";


	/** Advanced Copy Table Size ラベル */
	public static final String LABEL_ADVANCED_COPY_TABLE_SIZE = "Advanced Copy Table Size";

	/** Table Size ラベル */
	public static final String LABEL_TABLE_SIZE_MB = "Table Size";

	/** Resolution ラベル */
	public static final String LABEL_RESOLUTION = "Resolution";

	/** Machine Information List ラベル */
	public static final String LABEL_MACHINE_INFORMATION_LIST = "Machine Information List";

	/** Cache Control Details ラベル */
	public static final String LABEL_CACHE_CONTROL_DETAILS = "Cache Control Details";

	/** Controller Enclosure Status List ラベル */
	public static final String LABEL_CE_STATUS_LIST = "Controller Enclosure Status List";
	/** Controller Module Status List ラベル */
	public static final String LABEL_CM_STATUS_LIST = "Controller Module Status List";
	/** SVC Status List ラベル */
	public static final String LABEL_SVC_STATUS_LIST = "SVC Status List";
	/** FRT Status List ラベル */
	public static final String LABEL_FRT_STATUS_LIST = "FRT Status List";
	/** BRT Status List ラベル */
	public static final String LABEL_BRT_STATUS_LIST = "BRT Status List";
	/** CPSU Status List ラベル */
	public static final String LABEL_CPSU_STATUS_LIST = "CPSU Status List";
	/** FAN Status List ラベル */
	public static final String LABEL_FAN_STATUS_LIST = "FAN Status List";
	/** Temp Status List ラベル */
	public static final String LABEL_TEMP_STATUS_LIST = "Temp Status List";
	/** Rack Status List ラベル */
	public static final String LABEL_RACK_STATUS_LIST = "Rack Status List";
	/** Status List ラベル */
	public static final String LABEL_STATUS_LIST = "Status List";
	/** Disk Status List ラベル */
	public static final String LABEL_DISK_STATUS_LIST = "Disk Status List";
	/**
	 * Has the same " Status List" ending as the other status list headings around it.
	 */
	public static final String LABEL_PBC_STATUS_LIST = "PBC Status List";
	/**
	 * Keeps the same " Status List" ending. The numbered item label for the same unit is
	 * LABEL_DPSU_NO.
	 */
	public static final String LABEL_DPSU_STATUS_LIST = "DPSU Status List";
	/** Power Source Status List ラベル */
	public static final String LABEL_POWER_SOURCE_STATUS_LIST = "Power Source Status List";
	/** Disk Details Status List ラベル */
	public static final String LABEL_DISK_DETAILS_STATUS_LIST = "Disk Details Status List";


	/** Rebuild/Copyback Progress List ラベル */
	public static final String LABEL_REBUILD_COPYBACK_PROGRESS_LIST = "Rebuild/Copyback Progress List";
	/** Volume Format Progress List ラベル */
	public static final String LABEL_VOLUME_FORMAT_PROGRESS_LIST = "Volume Format Progress List";
	/** Device general status ラベル */
	public static final String LABEL_DEVICE_GENERAL_STATUS = "Device general status";
	/** Machine Name ラベル */
	public static final String LABEL_MACHINE_NAME = "Machine Name";
	/** Series Name ラベル */
	public static final String LABEL_SERIES_NAME = "Series Name";
	/** Model Name ラベル */
	public static final String LABEL_MODEL_NAME = "Model Name";
	/** Serial Number ラベル */
	public static final String LABEL_SERIAL_NUMBER = "Serial Number";
	/** WWN/SAS ラベル */
	public static final String LABEL_WWNSAS = "WWN/SAS";
	/**
	 * Holds only the first half of LABEL_WWNSAS ("WWN/SAS"), so a substring check for "WWN"
	 * matches both.
	 */
	public static final String LABEL_WWN = "WWN";
	/** VendorID ラベル */
	public static final String LABEL_VENDOR_ID = "Vendor ID";
	/** ProductID ラベル */
	public static final String LABEL_PRODUCT_ID = "Product ID";
	/** Model Type ラベル */
	public static final String LABEL_MODEL_TYPE = "Model Type";
	/** CPU ラベル */
	public static final String LABEL_CPU = "CPU";
	/** PinnedData ラベル */
	public static final String LABEL_PINNED_DATA = "Pinned Data";
	/** Battery ラベル */
	public static final String LABEL_BATTERY = "Battery";
	/** Maintenance ラベル */
	public static final String LABEL_MAINTENANCE = "Maintenance";

	/** General version ラベル */
	public static final String LABEL_GENERAL_VERSION = "General version";
	/** CM# ラベル */
	public static final String LABEL_CM_NO = "CM";
	/** CPUNo ラベル */
	public static final String LABEL_CPU_NO = "CPU#";
	/** Memory ラベル */
	public static final String LABEL_MEMORY = "Memory";
	/** CompactFlash ラベル */
	public static final String LABEL_COMPACT_FLASH = "Compact Flash";

	/** CA# ラベル */
	public static final String LABEL_CA_NO = "CA#";
	/** Port ラベル */
	public static final String LABEL_PORT = "Port";

	/** FAN ラベル */
	public static final String LABEL_FAN = "FAN";
	/** FAN# ラベル */
	public static final String LABEL_FAN_NO = "FAN#";

	/** SVC# ラベル */
	public static final String LABEL_SVC_NO = "SVC#";

	/** FRT# ラベル */
	public static final String LABEL_FRT_NO = "FRT#";
	/** BRT# ラベル */
	public static final String LABEL_BRT_NO = "BRT#";
	/** CPSU# ラベル */
	public static final String LABEL_CPSU_NO = "CPSU#";
	/** EXHAUST Temp ラベル */
	public static final String LABEL_EXHAUST_TEMP = "EXHAUST Temp";
	/** INTAKE Temp ラベル */
	public static final String LABEL_INTAKE_TEMP = "INTAKE Temp";
	/** CacheControl ラベル */
	public static final String LABEL_CACHE_CONTROL = "Cache Control";
	/** OPPanel ラベル */
	public static final String LABEL_OP_PANEL = "OP Panel";
	/** FCCable ラベル */
	public static final String LABEL_FC_CABLE = "FC Cable";
	/** DEICable ラベル */
	public static final String LABEL_DEI_CABLE = "DEI Cable";
	/** BBUCable ラベル */
	public static final String LABEL_BBU_CABLE = "BBU Cable";
	/** PowerSource ラベル */
	public static final String LABEL_POWER_SOURCE = "Power Source";
	/** PSEラベル */
	public static final String LABEL_PSE = "PSE";
	/** CEラベル */
	public static final String LABEL_CE = "CE";
	/** DE# ラベル */
	public static final String LABEL_DE_NO = "DE#";
	/** PBC# ラベル */
	public static final String LABEL_PBC_NO = "PBC#";
	/** DPSU# ラベル */
	public static final String LABEL_DPSU_NO = "DPSU#";
	/** BCU# ラベル */
	public static final String LABEL_BCU_NO = "BCU#";
	/** BTU# ラベル */
	public static final String LABEL_BTU_NO = "BTU#";
	/** SCCB# ラベル */
	public static final String LABEL_SCCB_NO = "SCCB#";
	/** PCIB# ラベル */
	public static final String LABEL_PCIB_NO = "PCIB#";
	/** Disk# ラベル */
	public static final String LABEL_DISK_NO = "Disk#";
	/** Location ラベル */
	public static final String LABEL_LOCATION = "Location";
	/** Factor Code ラベル */
	public static final String LABEL_FACTOR_CODE = "Factor Code";

	/** Rebuild/Copyback Progress ラベル */
	public static final String LABEL_REBUILD_COPYBACK_PROGRESS = "Rebuild/Copyback Progress";
	/** RAID Group No. ラベル */
	public static final String LABEL_RAID_GROUP_NO = "RAID Group No.";
	/** Revision ラベル */
	public static final String LABEL_REVISION = "Revision";
	/** Disk Speed ラベル */
	public static final String LABEL_DISK_SPEED = "Disk Speed";
	/** Motor Status ラベル */
	public static final String LABEL_DISK_MOTOR_STATUS = "Motor Status";
	/** Progress ラベル */
	public static final String LABEL_PROGRESS_RATE = "Progress (%)";
	/** WT_FACTOR ラベル */
	public static final String LABEL_WT_FACTOR = "*";
	/** WT_NOT_FACTOR ラベル */
	public static final String LABEL_WT_NOT_FACTOR = "-";

	/** ETERNUS4000 Model300 ラベル */
	public static final String LABEL_E4K_M300 = "ETERNUS4000 Model300";
	/** ETERNUS4000 Model500 ラベル */
	public static final String LABEL_E4K_M500 = "ETERNUS4000 Model500";
	/** ETERNUS8000 Model700 ラベル */
	public static final String LABEL_E8K_M700 = "ETERNUS8000 Model700";
	/** ETERNUS8000 Model900 ラベル */
	public static final String LABEL_E8K_M900 = "ETERNUS8000 Model900";
	/** ETERNUS8000 Model1100 ラベル */
	public static final String LABEL_E8K_M1100 = "ETERNUS8000 Model1100";
	/** ETERNUS8000 Model2100 ラベル */
	public static final String LABEL_E8K_M2100 = "ETERNUS8000 Model2100";
	/** ETERNUS2000 Model50 FC ラベル */
	public static final String LABEL_E2K_M50_FC = "ETERNUS2000 Model50 FC";
	/** ETERNUS2000 Model100 FC ラベル */
	public static final String LABEL_E2K_M100_FC = "ETERNUS2000 Model100 FC";
	/** ETERNUS2000 Model200 FC ラベル */
	public static final String LABEL_E2K_M200_FC = "ETERNUS2000 Model200 FC";
	/** ETERNUS2000 Model50 iSCSI ラベル */
	public static final String LABEL_E2K_M50_ISCSI = "ETERNUS2000 Model50 iSCSI";
	/** ETERNUS2000 Model100 iSCSI ラベル */
	public static final String LABEL_E2K_M100_ISCSI = "ETERNUS2000 Model100 iSCSI";
	/** ETERNUS2000 Model200 iSCSI ラベル */
	public static final String LABEL_E2K_M200_ISCSI = "ETERNUS2000 Model200 iSCSI";
	/** ETERNUS2000 Model50 SAS ラベル */
	public static final String LABEL_E2K_M50_SAS = "ETERNUS2000 Model50 SAS";
	/** ETERNUS2000 Model100 SAS ラベル */
	public static final String LABEL_E2K_M100_SAS = "ETERNUS2000 Model100 SAS";
	/** ETERNUS2000 Model200 SAS ラベル */
	public static final String LABEL_E2K_M200_SAS = "ETERNUS2000 Model200 SAS";

	/** FC(1port) ラベル */
	public static final String LABEL_FC_1PORT = "FC(1)";
	/** FC(2port) ラベル */
	public static final String LABEL_FC_2PORT = "FC(2)";
	/** FC(4port) ラベル */
	public static final String LABEL_FC_4PORT = "FC(4)";
	/** iSCSI(1port) ラベル */
	public static final String LABEL_ISCSI_1PORT = "iSCSI(1)";
	/** iSCSI(2port) ラベル */
	public static final String LABEL_ISCSI_2PORT = "iSCSI(2)";
	/** FCLINK(2port) ラベル */
	public static final String LABEL_FCLINK_2PORT = "FCLINK(2)";
	/** OCLINK(2port) ラベル */
	public static final String LABEL_OCLINK_2PORT = "OCLINK(2)";
	/** iSCSI-RA(1port) ラベル */
	public static final String LABEL_ISCSI_RA_1PORT = "iSCSI-RA(1)";
	/** iSCSI-RA(2port) ラベル */
	public static final String LABEL_ISCSI_RA_2PORT = "iSCSI-RA(2)";
	/** CA(?) ラベル */
	public static final String LABEL_CA_UNKNOWN = "CA(?)";
	/** FC ラベル */
	public static final String LABEL_PORT_FC = "FC";
	/** iSCSI ラベル */
	public static final String LABEL_PORT_ISCSI = "iSCSI";
	/** SAS ラベル */
	public static final String LABEL_PORT_SAS = "SAS";
	/** Port(?) ラベル */
	public static final String LABEL_PORT_UNKNOWN = "Port(?)";

	/** Full ラベル */
	public static final String LABEL_FULL = "Full";
	/** WriteThrough ラベル */
	public static final String LABEL_WRITE_THROUGH = "Write Through";
	/** WriteBack ラベル */
	public static final String LABEL_WRITE_BACK = "Write Back";
	/** 9GB ラベル */
	public static final String LABEL_DISK_TYPE_9GB = "9GB";
	/** 18GB ラベル */
	public static final String LABEL_DISK_TYPE_18GB = "18GB";
	/** 36GB ラベル */
	public static final String LABEL_DISK_TYPE_36GB = "36GB";
	/** 73GB ラベル */
	public static final String LABEL_DISK_TYPE_73GB = "73GB";
	/** 146GB ラベル */
	public static final String LABEL_DISK_TYPE_146GB = "146GB";
	/** 200GB ラベル */
	public static final String LABEL_DISK_TYPE_200GB = "200GB";
	/** 300GB ラベル */
	public static final String LABEL_DISK_TYPE_300GB = "300GB";
	/** 400GB ラベル */
	public static final String LABEL_DISK_TYPE_400GB = "400GB";
	/** 500GB ラベル */
	public static final String LABEL_DISK_TYPE_500GB = "500GB";
	/** 250GB ラベル */
	public static final String LABEL_DISK_TYPE_250GB = "250GB";
	/** 750GB ラベル */
	public static final String LABEL_DISK_TYPE_750GB = "750GB";
	/** 450GB ラベル */
	public static final String LABEL_DISK_TYPE_450GB = "450GB";
	/** 1TB ラベル */
	public static final String LABEL_DISK_TYPE_1TB = "1TB";
	/** 2TB ラベル */
	public static final String LABEL_DISK_TYPE_2TB = "2TB";
	/** 749GB ラベル */
	public static final String LABEL_DISK_TYPE_749GB = "750GB";
	/**
	 * Disk capacity labels are not declared in size order: 600GB follows 2TB here. Do not rely on
	 * declaration order to rank sizes.
	 */
	public static final String LABEL_DISK_TYPE_600GB = "600GB";

	/** - ラベル */
	public static final String LABEL_NOT_SHAERD_DISK = "-";
	/** 未使用 ラベル */
	public static final String LABEL_RLU_UNUSED = "-";
	/**
	 * Not the same text as LABEL_HOST_RSP ("Host Response") or LABEL_REFERENCE. This is a separate
	 * combined string.
	 */
	public static final String LABEL_HOST_RSP_REFERENCE = "Host Response Reference";

	/** iSCSI-CA Name ラベル */
	public static final String LABEL_NAME = "Name";

	/** Free Capacity ラベル */
	public static final String LABEL_FREE_CAPACITY = "Free Capacity (MB)";

	/** Disk Kind SAS ラベル */
	public static final String LABEL_DISK_KIND_SAS = "SAS";
	/** Disk Kind SATA ラベル */
	public static final String LABEL_DISK_KIND_SATA = "SATA";
	/** Disk Kind SSD ラベル */
	public static final String LABEL_DISK_KIND_SSD = "SSD";
	/** Disk Kind SED ラベル */
	public static final String LABEL_DISK_KIND_SED = "SED-FC";

	/** Host Specific Mode ラベル */
	public static final String LABEL_HOST_SPECIFIC_MODE = "Host Specific Mode";

	/** Normal Mode ラベル */
	public static final String LABEL_NORMAL_MODE = "Normal Mode";

	/** Kind ラベル */
	public static final String LABEL_KIND = "Kind";

	/** Reference ラベル */
	public static final String LABEL_REFERENCE = "Reference";

	/** Vol No.(Hex) ラベル */
	public static final String LABEL_VOLUME_SHORT = "Vol No. (Hex)";

	/** Power Supply Status List ラベル */
	public static final String LABEL_PSU_STATUS_LIST = "Power Supply Status List";

	/** Power Supply No. ラベル */
	public static final String LABEL_PSU_NO = "Power Supply No.";

	/** Battery Unit Status List ラベル */
	public static final String LABEL_BBU_STATUS_LIST = "Battery Unit Status List";

	/** Battery Unit ラベル */
	public static final String LABEL_BBU = "Battery Unit";

	/** Battery Unit No. ラベル */
	public static final String LABEL_BBU_NO = "Battery Unit No.";

	/** CE Cooling Fan Status List ラベル */
	public static final String LABEL_CE_FAN_STATUS_LIST = "CE Cooling Fan Status List";

	/** CE Cooling Fan No. ラベル */
	public static final String LABEL_CE_FAN_NO = "CE Cooling Fan No.";

	/** ControllerModule ラベル */
	public static final String LABEL_CONTROLLER_MODULE = "Controller Module";
	/** Cache ラベル */
	public static final String LABEL_CACHE = "Cache";
	/** CM Cooling Fan ラベル */
	public static final String LABEL_CM_FAN = "CM Cooling Fan";
	/** Controller Enclosure ラベル */
	public static final String LABEL_CONTROLLER_ENCLOSURE = "Controller Enclosure";
	/** Drive Enclosure ラベル */
	public static final String LABEL_DRIVE_ENCLOSURE = "Drive Enclosure";
	/** Disk No. ラベル */
	public static final String LABEL_DISK_NUM = "Disk No.";

	/** Expander No. ラベル */
	public static final String LABEL_EXP_NO = "Expander No.";

	/** Expander Status List ラベル */
	public static final String LABEL_EXP_STATUS_LIST = "Expander Status List";

	/** EXP Cooling Fan No. ラベル */
	public static final String LABEL_EXP_FAN_NO = "EXP Cooling Fan No.";

	/** EXP Cooling Fan Status List ラベル */
	public static final String LABEL_EXP_FAN_STATUS_LIST = "EXP Cooling Fan Status List";

	/** DE Cooling Fan ラベル */
	public static final String LABEL_DE_FAN = "DE Cooling Fan";

	/** DE Cooling Fan Status List ラベル */
	public static final String LABEL_DE_FAN_STATUS_LIST = "DE Cooling Fan Status List";

	/** DE Cooling Fan No. ラベル */
	public static final String LABEL_DE_FAN_NO = "DE Cooling Fan No.";

	/** Disk ラベル */
	public static final String LABEL_DISK_2 = "Disk";

	/** SAS Addressラベル */
	public static final String LABEL_SAS_ADDRESS = "SAS Address";

	/** Parts Numberラベル */
	public static final String LABEL_PARTS_NUMBER = "Parts Number";


	/** HP-UX ラベル */
	public static final String LABEL_HP_UX = "HP-UX";


	/** AIX ラベル */
	public static final String LABEL_AIX = "AIX";

	/** Host Response ラベル */
	public static final String LABEL_HOST_RSP = "Host Response";

	/** Host Mode ラベル */
	public static final String LABEL_HOST_MODE = "Host Mode";

	/** Volume Name ラベル */
	public static final String LABEL_VOLUME_NAME = "Volume Name";

	/** Affinity Group Number (Hex) ラベル */
	public static final String LABEL_AFFINITY_GROUP_NUM = "Affinity Group Number (Hex)";
	/** Free LUN List */
	public static final String LABEL_FREE_LUN_LIST = "Free LUN List";
	/** Free Volume List ラベル */
	public static final String LABEL_FREE_VOLUME_LIST = "Free Volume List";
	/** Number (Hex) ラベル */
	public static final String LABEL_NUMBER = "Number (Hex)";
	/** Host ラベル */
	public static final String LABEL_HOST = "Host";
	/** Host Name ラベル */
	public static final String LABEL_HOST_NAME = "Host Name";
	/** Affinity ラベル */
	public static final String LABEL_AFFINITY = "Affinity";
	/** Group ラベル */
	public static final String LABEL_GROUP = "Group";

	/** Speed Type ラベル */
	public static final String LABEL_SPEED_TYPE = "Speed Type";
	/** Link Speed/Duplex Mode ラベル */
	public static final String LABEL_LINK_SPEED_DUPLEX_MODE = "Link Speed/Duplex Mode";
	/** 自動ネゴシエーション ラベル */
	public static final String LABEL_SPEED_MODE_AUTO = "AUTO";
	/** 10M Half duplex ラベル */
	public static final String LABEL_SPEED_MODE_HALF_10M = "HALF DUPLEX-10Mbit/s";
	/** 10M Full duplex ラベル */
	public static final String LABEL_SPEED_MODE_FULL_10M = "FULL DUPLEX-10Mbit/s";
	/** 100M Half duplex ラベル */
	public static final String LABEL_SPEED_MODE_HALF_100M = "HALF DUPLEX-100Mbit/s";
	/** 100M Full duplex ラベル */
	public static final String LABEL_SPEED_MODE_FULL_100M = "FULL DUPLEX-100Mbit/s";

	/** Encrypt ラベル */
	public static final String LABEL_ENCRYPT = "Encrypt";
	/** Encryption On ラベル */
	public static final String LABEL_ENCRYPTION_ON = "Yes";
	/** Encryption method SED ラベル */
	public static final String LABEL_ENCRYPTION_METHOD_SED ="SED";
	/** Encryption method CM ラベル */
	public static final String LABEL_ENCRYPTION_METHOD_CM ="CM";

	/** Change Encryption Volume Progress List ラベル */
	public static final String LABEL_CHANGE_ENCRYPTION_VOLUME_PROGRESS_LIST = "Change Encryption Volume Progress List";
	/** Encryption Mode ラベル */
	public static final String LABEL_ENCRYPTION_MODE = "Encryption Mode";
	/** 富士通AES ラベル */
	public static final String LABEL_FUJITSU = "Fujitsu";
	/** AES ラベル */
	public static final String LABEL_AES ="AES";

	/** FC-CA PortOnline ラベル */
	public static final String LABEL_FC_CA_ONLINE = "FC-CA Port Online List";

	/** FC-RA Detail Info ラベル */
	public static final String LABEL_FC_RA_DETAIL = "FC-RA Detail Info";

	/** Response Status ラベル */
	public static final String LABEL_RESPONSE_STATUS = "Response Status";

	/** InquiryCommand ラベル */
	public static final String LABEL_INQUIRY_CMD = "Inquiry Command";

	/** P83 ラベル */
	public static final String LABEL_P83 = "Inquiry Command Page 83";

	/** RATE21G ラベル */
	public static final String LABEL_RATE_21G = "2G/1G Bit Auto Setting";

	/** RATE421G ラベル */
	public static final String LABEL_RATE_421G = "4G/2G/1G Bit Auto Setting";

	/** Commandラベル */
	public static final String LABEL_TIMEOUT_INTERVAL_FOR_COMMANDS = "Time-out interval for commands";

	/** CA Port / AG ラベル */
	public static final String LABEL_CA_AG = "CA Port / AG";

	/**CM CA Portラベル */
	public static final String LABEL_CM_CA_PORT = "CM CA Port";

	/** LV#(Hex) ラベル */
	public static final String LABEL_LV = "LV# (Hex)";

	/** Service Information ラベル */
	public static final String LABEL_SERVICE_INFO = "Service Information";

	/** HTTP Port No ラベル */
	public static final String LABEL_HTTP_PORT_NO = "HTTP Port No.";

	/** HTTP ラベル */
	public static final String LABEL_HTTP = "HTTP";

	/** ping ラベル */
	public static final String LABEL_PING = "ping";

	/** Permission ラベル */
	public static final String LABEL_PERMISSION = "Permission";

	/** No Permission ラベル */
	public static final String LABEL_NO_PERMISSION = "No permission";

	/**FCのディスク種類ラベル */
	public static final String LABEL_DISK_KIND_FC = "FC";
	/** Eco Mode Schedule ラベル */
	public static final String LABEL_ECO_MODE_SCHEDULE = "Eco Mode Schedule";
	/** ECOモード共通設定 ラベル */
	public static final String LABEL_ECO_MODE_COMMON_SETTING = "Eco Mode Common Setting";
	/** Watch Time (min)ラベル */
	public static final String LABEL_WATCH_TIME = "Watch Time (min)";
	/** Limitラベル */
	public static final String LABEL_LIMIT = "Limit";
	/** ECOモードパラメータ ラベル*/
	public static final String LABEL_ECO_MODE_PARAMETER = "Eco Mode Parameter";

	/** ON ラベル*/
	public static final String LABEL_ON = "ON";
	/** OFF ラベル*/
	public static final String LABEL_OFF = "OFF";
	/** RAID Nameラベル*/
	public static final String LABEL_RAID_NAME = "RAID Name";
	/** ECO Modeラベル*/
	public static final String LABEL_SCHEDULE_ON_OFF = "ECO Mode";
	/** Disk statusラベル*/
	public static final String LABEL_DISK_STATUS = "Disk Status";
	/** ECO Mode Schedule No. ラベル*/
	public static final String LABEL_ECO_MODE_SCHEDULE_NO = "ECO Mode Schedule No.";
	/** Eco Mode Raid Group List ラベル*/
	public static final String LABEL_ECO_MODE_SCHEDULE_LIST = "Eco Mode Raid Group List";
	/** ECO Mode Schedule Event No. ラベル*/
	public static final String LABEL_ECO_MODE_EVENT_NO = "ECO Mode Schedule Event No.";
	/** ECO No ラベル*/
	public static final String LABEL_SCHEDULE_NO = "ECO No";
	/** ECONo ラベル*/
	public static final String LABEL_SCHEDULE_NO_2 = "ECONo";
	/** ECO Schedule ラベル*/
	public static final String LABEL_SCHEDULE_NAME = "ECO Schedule";
	/** Event(s) in Schedule ラベル*/
	public static final String LABEL_ECO_MODE_EVENT = "Event(s) in Schedule";
	/** Event No.ラベル*/
	public static final String LABEL_EVENT_NO = "Event No.";
	/** 開始日付ラベル*/
	public static final String LABEL_START_DATE = "Start Date";
	/** 開始時刻ラベル*/
	public static final String LABEL_START_TIME = "Start Time";
	/** 終了日付ラベル*/
	public static final String LABEL_END_DATE = "End Date";
	/** 終了時刻ラベル*/
	public static final String LABEL_END_TIME = "End Time";
	/** Noラベル*/
	public static final String LABEL_NUMBER_SHORT = "No";
	/** Control Status ラベル*/
	public static final String LABEL_CONTROL_STATUS = "Control Status";
	/** ControlStatus ラベル*/
	public static final String LABEL_CONTROL_STATUS_2 = "ControlStatus";
	/** （ソフト） ラベル*/
	public static final String LABEL_SOFTWARE = "(Software)";
	/** 外部 ラベル*/
	public static final String LABEL_EXTERNAL = "External";

	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_DEC_NO = "No";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_DEC_DE = "DE";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_DEC_SLOT = "Slot";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_DEC_RGNO = "RGNo";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_SIZE_TYPE = "Size Type";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_DISK_TYPE = "Disk Type";
	/** 簡易ログ DISKラベル  */
	public static final String LABEL_DISK_NO_USE = "No use";

	/** 簡易ログ HOST RES  */
	public static final String LABEL_HOST_RSP_DEC_NO = "Host Response No";
	/** 簡易ログ HOST RES  */
	public static final String LABEL_HOST_RSP_DEC_NO_RET = "Host Res- ponse No";
	/**
	 * Differs from LABEL_HOST_RSP_DEC_NO_RET only by the missing space before "No". The texts are
	 * "Host Res- ponseNo" and "Host Res- ponse No", so they never compare equal.
	 */
	public static final String LABEL_HOST_RSP_DEC_NO_TABLE = "Host Res- ponseNo";
	/** 簡易ログ HOST RES  */
	public static final String LABEL_SPECIFIC_MODE = "Specific Mode";
	/** 簡易ログ HOST RES  */
	public static final String LABEL_VMWARE_MODE = "VMware Mode";
	/** 簡易ログ HOST RES  */
	public static final String LABEL_AIX_MODE_EX = "AIX Mode (Extended Address)";
	/** 簡易ログ HOST RES  */
	public static final String LABEL_LINUX_NR1000V_MODE_EX = "Linux/NR1000V Mode (Extended Address)";

	/** ID ラベル */
	public static final String LABEL_ID = "ID";

	/**
	 * Longer variant of LABEL_FC_RA ("FC-RA"). Code using startsWith("FC-RA") matches both this
	 * and LABEL_FC_RA_INITIATOR.
	 */
	public static final String LABEL_FC_RA_RFCF = "FC-RA (RFCF)";
	/**
	 * Has the same "FC-RA (" prefix as LABEL_FC_RA_RFCF and differs only in the bracketed word.
	 */
	public static final String LABEL_FC_RA_INITIATOR = "FC-RA (Initiator)";
	/**CSVのName ラベル*/
	public static final String CSV_LABEL_NAME = "Name";
	/**CSVのAffinityGroupName ラベル*/
	public static final String CSV_LABEL_AFFINITY_NAME = "Affinity Group Name";
	/**CSVのNo ラベル*/
	public static final String CSV_LABEL_NO = "No";
	/**CSVのLUN ラベル*/
	public static final String CSV_LABEL_LUN = "LUN";
	/**CSVのVolume ラベル*/
	public static final String CSV_LABEL_VOLUME = "Volume";
	/**CSVのVolume Name ラベル*/
	public static final String CSV_LABEL_VOLUME_NAME = "Volume Name";
	/**CSVのAffinity Group Number ラベル*/
	public static final String CSV_LABEL_AFFINITY_NO = "Affinity Group Number";
	/**
	 * Spaced form of LABEL_PORT_ID_TABLE. Only the space differs: "Port ID" versus "PortID".
	 */
	public static final String LABEL_PORT_ID = "Port ID";
	/**
	 * The same words as LABEL_PORT_ID with the space removed.
	 */
	public static final String LABEL_PORT_ID_TABLE = "PortID";
	public static final String LABEL_PORT_NAME = "Port Name";
	/**
	 * Spaced form of LABEL_HOST_NO_TABLE ("HostNo").
	 */
	public static final String LABEL_HOST_NO = "Host No";
	/**
	 * The same words as LABEL_HOST_NO with the space removed.
	 */
	public static final String LABEL_HOST_NO_TABLE = "HostNo";
	public static final String LABEL_HOST_ADDRESS = "Host Address";
	/**
	 * Uses "No" without a dot. LABEL_AFFINITY_NO spells the word out as "Number", so the two
	 * headings differ.
	 */
	public static final String LABEL_AFFINITY_GROUP_NO = "Affinity Group No";
	/**
	 * Holds "Affi- nity Group No", with a hyphen and a space inside the first word. It does not
	 * equal LABEL_AFFINITY_GROUP_NO.
	 */
	public static final String LABEL_AFFINITY_GROUP_NO_RET = "Affi- nity Group No";
	/**
	 * Has no space between "Affinity" and "Group", so it differs from LABEL_AFFINITY_NAME and
	 * CSV_LABEL_AFFINITY_NAME ("Affinity Group Name").
	 */
	public static final String LABEL_AFFINITY_NAME_RET = "AffinityGroup Name";
	public static final String LABEL_PORT_TYPE = "Port Type";
	/**
	 * Same text as LABEL_HOSTAFFINITY without the trailing " in ". That label expects text to be
	 * appended after it; this one stands alone.
	 */
	public static final String LABEL_HOSTAFFINITY_GROUP_SETTING = "Host Affinity Group Setting(s)";

	/**
	 * "Total", five spaces, then "Capacity": 5 + 5 + 8 = 18 characters. LABEL_FREE_CAPACITY_2 is
	 * also 18 characters. Trimming or collapsing the spaces changes the text and its width.
	 */
	public static final String LABEL_VOLUME_TOTAL_CAPACITY = "Total     Capacity";
	/**
	 * Holds "Concate-nation" with a hyphen inside the word. CSV_LABEL_CONCATENATION holds the
	 * unbroken word.
	 */
	public static final String LABEL_CONCATENATION = "Concate-nation";
	/**
	 * Same text as CSV_LABEL_RG_NO. Both are interned to one String.
	 */
	public static final String LABEL_RG_NO = "RG No";
	public static final String LABEL_ATTENTION = "Attention";
	/**
	 * Has no space between the words. CSV_LABEL_ENCRYPTION_METHOD has one ("Encryption Method").
	 */
	public static final String LABEL_ENCRYPTION_METHOD = "EncryptionMethod";
	/**
	 * The CSV_LABEL_* group below uses single spaces and unbroken words. The matching LABEL_*
	 * headings above may contain padding or a hyphen inside a word, so the CSV constants and the
	 * headings are not interchangeable.
	 */
	public static final String CSV_LABEL_VOLUME_TOTAL_CAPACITY = "Total Capacity";
	public static final String CSV_LABEL_STATUS = "Status";
	public static final String CSV_LABEL_TYPE = "Type";
	/**
	 * The unbroken form of LABEL_CONCATENATION ("Concate-nation").
	 */
	public static final String CSV_LABEL_CONCATENATION = "Concatenation";
	public static final String CSV_LABEL_RG_NO = "RG No";
	/**
	 * Same text as LABEL_ENCRYPT.
	 */
	public static final String CSV_LABEL_ENCRYPT = "Encrypt";
	/**
	 * Spaced form of LABEL_ENCRYPTION_METHOD ("EncryptionMethod").
	 */
	public static final String CSV_LABEL_ENCRYPTION_METHOD = "Encryption Method";

	/**
	 * Same text as LABEL_FREE_CAPACITY_3. It has no "(MB)" suffix, so it does not equal
	 * LABEL_FREE_CAPACITY ("Free Capacity (MB)").
	 */
	public static final String LABEL_RAID_FREE_CAPACITY = "Free Capacity";
	/**
	 * Hyphen-joined form of LABEL_PARTIALLY_EXPOSED_REBUILD. Only the separators differ.
	 */
	public static final String LABEL_PARTIALLY_EXPOSED_REBUILD_HYPHEN = "Partially-Exposed-Rebuild";
	/**
	 * The values from here through LABEL_MVV_K are shown exactly as written. The G, H and K
	 * suffixes on LABEL_F6427* and LABEL_MVV_* match the ends of the constant names.
	 */
	public static final String LABEL_SDPV = "SDPV";
	public static final String LABEL_F6427G = "F6427G";
	public static final String LABEL_F6427H = "F6427H";
	public static final String LABEL_F6427K = "F6427K";
	/**
	 * Builds on LABEL_MVV ("MVV") with a bracketed suffix, so startsWith("MVV") matches all four.
	 */
	public static final String LABEL_MVV_G = "MVV(G)";
	public static final String LABEL_MVV_H = "MVV(H)";
	public static final String LABEL_MVV_K = "MVV(K)";

	/**
	 * Same text as LABEL_RAID_LEVEL. Both constants are interned to one String.
	 */
	public static final String LABEL_RAID_LEVEL_2 = "RAID Level";
	/**
	 * Has no space, unlike LABEL_ASSIGNED_CM ("Assigned CM").
	 */
	public static final String LABEL_ASSIGNED_CM_2 = "AssignedCM";

	/**
	 * Same text as LABEL_VOLUME_TOTAL_CAPACITY: 18 characters with five spaces inside.
	 */
	public static final String LABEL_TOTAL_CAPACITY_2 = "Total     Capacity";
	/**
	 * "Free", six spaces, then "Capacity": 4 + 6 + 8 = 18 characters. This matches the
	 * 18-character width of LABEL_TOTAL_CAPACITY_2.
	 */
	public static final String LABEL_FREE_CAPACITY_2 = "Free      Capacity";
	/**
	 * Unpadded form, with the same text as CSV_LABEL_VOLUME_TOTAL_CAPACITY.
	 */
	public static final String LABEL_TOTAL_CAPACITY_3 = "Total Capacity";
	/**
	 * Unpadded form, with the same text as LABEL_RAID_FREE_CAPACITY.
	 */
	public static final String LABEL_FREE_CAPACITY_3 = "Free Capacity";
	/**
	 * No "(MB)" suffix, so it does not equal LABEL_ALLOCATED_CAPACITY ("Allocated Capacity (MB)").
	 */
	public static final String LABEL_ALLOCATED_CAPACITY_2 = "Allocated Capacity";
	/**
	 * A single character. With a space on each side it matches the " / " separator written inside
	 * LABEL_CM_AG and LABEL_CA_AG.
	 */
	public static final String LABEL_SLASH ="/";
	/**
	 * Same text as LABEL_CONCATENATION, hyphen included.
	 */
	public static final String LABEL_CONCATENATION_2 = "Concate-nation";
	/**
	 * Uses "No" without a dot. LABEL_RAID_GROUP_NO has the dot ("RAID Group No."), so the two
	 * differ by that one character.
	 */
	public static final String LABEL_RAID_GROUP_NO_2 = "RAID Group No";
	public static final String LABEL_RAID_GROUP_NAME = "RAID Group Name";
	public static final String LABEL_RAID_GROUP_USAGE = "RAID Group Usage";
	public static final String LABEL_RAID_GROUP_STATUS = "RAID Group Status";
	/**
	 * The RAID_GROUP_* headings from here on each start with "RAID Group ". The VOLUME_* headings
	 * below each start with "Volume ".
	 */
	public static final String LABEL_RAID_GROUP_ASSIGNED_CM = "RAID Group Assigned CM";
	public static final String LABEL_RAID_GROUP_TOTAL_CAPACITY = "RAID Group Total Capacity";
	public static final String LABEL_RAID_GROUP_FREE_CAPACITY = "RAID Group Free Capacity";
	/**
	 * No dot after "No". The short volume heading is LABEL_VOLUME_SHORT ("Vol No. (Hex)").
	 */
	public static final String LABEL_VOLUME_NO = "Volume No";
	public static final String LABEL_VOLUME_CONCATENATION = "Volume Concatenation";
	/**
	 * Unpadded "Volume " form, separate from the 18-character padded LABEL_VOLUME_TOTAL_CAPACITY.
	 */
	public static final String LABEL_VOLUME_TOTAL_CAPACITY_2 = "Volume Total Capacity";
	public static final String LABEL_VOLUME_ALLOCATED_CAPACITY = "Volume Allocated Capacity";
	public static final String LABEL_VOLUME_STATUS = "Volume Status";
	public static final String LABEL_VOLUME_TYPE = "Volume Type";

	/**
	 * The text is "Mainframe", which is not spelled out by the constant's name. When searching
	 * where it is produced, search by the value as well as by the name.
	 */
	public static final String LABEL_MLU = "Mainframe";
	/**
	 * The prefix shared by LABEL_MVV_G, LABEL_MVV_H and LABEL_MVV_K.
	 */
	public static final String LABEL_MVV = "MVV";

	public static final String LABEL_RDB = "RDB";
	public static final String LABEL_TMP = "TMP";
	public static final String LABEL_SYSTEM = "System";
	/**
	 * The same single "-" as LABEL_HYPHEN, LABEL_WT_NOT_FACTOR, LABEL_NOT_SHAERD_DISK and
	 * LABEL_RLU_UNUSED. All of them are one interned String.
	 */
	public static final String LABEL_OTHER = "-";
	/**
	 * Same text as LABEL_FREE_VOLUME_SET_LIST, despite the mixed case in this constant's name.
	 */
	public static final String LABEL_FREE_VOLUME_SEt_LIST = "Free Volume Set List";
	/**
	 * Same text as LABEL_FC_CA.
	 */
	public static final String LABEL_FC_CA_PORT = "FC-CA";
	/**
	 * A prefix of LABEL_HOST_WWN_LIST ("Host WWN List"). A startsWith check matches both.
	 */
	public static final String LABEL_HOST_WWN = "Host WWN";
	public static final String LABEL_ISCSI_HOST = "iSCSI Host";
	public static final String LABEL_BOXID = "Box ID";
	/**
	 * Not the same as LABEL_NUMBER ("Number (Hex)") or LABEL_NUMBER_SHORT ("No").
	 */
	public static final String LABEL_NUM = "Num";
	public static final String LABEL_HOST_RES_NUMBER = "Host Response Number";
	/**
	 * Same text as LABEL_RESPONSE_STATUS_ON_OVERLOAD. Both constants are interned to one String.
	 */
	public static final String LABEL_HOST_RES_STATUS = "Response Status on Overload";
	/**
	 * Same wording pattern as LABEL_CHANGE_LUN_MAPPING with "Volume" in place of "LUN". The two
	 * strings are separate.
	 */
	public static final String LABEL_CHANGE_VOLUME_MAPPING = "Change Volume Mapping";
	/**
	 * Same pattern as LABEL_LUN_CAPACITY_EXPANSION with "Volume" in place of "LUN".
	 */
	public static final String LABEL_VOLUME_CAPACITY_EXPANSION = "Volume Capacity Expansion";
	public static final String LABEL_VOLUME_UNIQUE_SENSE_CODE = "Vendor Unique Sense Code";
	public static final String LABEL_SENSE_CODE_CONVERSION = "Sense Code Conversion";
	/**
	 * Ends with a space, so text appended straight after it stays separated. For example,
	 * LABEL_RESPONSE_STATUS_INVALID + LABEL_BUSY gives "[Invalid] Busy". It does not equal
	 * LABEL_INVALID ("Invalid").
	 */
	public static final String LABEL_RESPONSE_STATUS_INVALID = "[Invalid] ";
	/**
	 * The choice labels from here through LABEL_SENSE_WINDOWS are whole phrases and are compared
	 * as full strings.
	 */
	public static final String LABEL_NO_CONVERSION = "No conversion";
	public static final String LABEL_CUSTOM = "Custom";
	public static final String LABEL_CONFLICT_RESPONSE = "Conflict response";
	public static final String LABEL_NORMAL_RESPONSE = "Normal response";
	/**
	 * Not the same as LABEL_NO_REPORT ("No Report"). The wording and the case both differ.
	 */
	public static final String LABEL_DO_NOT_REPORT = "Do not report";
	public static final String LABEL_SENSE_LINUX = "Linux recommended";
	/**
	 * Includes text in parentheses. Any match against it must use the full string with the
	 * parentheses.
	 */
	public static final String LABEL_SENSE_WINDOWS = "Windows (ETERNUS MPD not used) recommended";

    /**
     * Sensor information headings start here. LABEL_ID_FOR_SENSOR_INFO below has the same text as
     * LABEL_ID.
     */
    public static final String LABEL_POWER_TIME = "Power Time";
    public static final String LABEL_TEMPERATURE_TIME = "Temperature Time";
    public static final String LABEL_ITEM = "Item";
    /**
     * Same text as LABEL_ID, kept under a separate name.
     */
    public static final String LABEL_ID_FOR_SENSOR_INFO = "ID";
    /**
     * Not the same as LABEL_ELAPSE_TIME ("Elapse Time"). The two strings differ by one letter.
     */
    public static final String LABEL_ELAPSED_TIME = "Elapsed Time";
    public static final String LABEL_POWER = "Power";
    public static final String LABEL_TEMPERATURE = "Temperature";

    /**
     * The Thin Provisioning headings from here on use "TPP" in their short forms and spell the
     * words out in the long forms.
     */
    public static final String LABEL_POOL_LIST = "Thin Provisioning Pool List";
    public static final String LABEL_POOL_INFORMATION = "Thin Provisioning Pool Information";
    public static final String LABEL_THIN_PROVISIONING_VOLUME_LIST = "Thin Provisioning Volume List";
    /**
     * Same text as LABEL_POOL_NO_2.
     */
    public static final String LABEL_POOL_NO = "TPP No";
    /**
     * Same text as LABEL_POOL_NO, kept under a separate name.
     */
    public static final String LABEL_POOL_NO_2="TPP No";
    public static final String LABEL_POOL_NAME = "TPP Name";
    public static final String LABEL_DISK_KIND="Disk Kind";
    public static final String LABEL_RELIABILITY = "Reliability";
    /**
     * The hyphenated form of LABEL_RELIABILITY ("Relia-bility"). It does not equal
     * LABEL_RELIABILITY.
     */
    public static final String LABEL_RELIABILITY_2="Relia-bility";
    public static final String LABEL_USED_CAPACITY = "Used Capacity";
    public static final String LABEL_ALARM_STATUS = "Alarm Status";
    public static final String LABEL_CURRENT = "Current";
    /**
     * The hyphenated form of LABEL_CURRENT. The hyphen sits inside the word.
     */
    public static final String LABEL_CURRENT_2 = "Cur-rent";
    public static final String LABEL_WARNING = "Warning";
    /**
     * The hyphenated form of LABEL_WARNING. It does not equal LABEL_WARNING or
     * LABEL_VALUE_WARNING.
     */
    public static final String LABEL_WARNING_2 = "War-ning";
    public static final String LABEL_CAUTION = "Caution";
    /**
     * The hyphenated form of LABEL_CAUTION. It does not equal LABEL_CAUTION or
     * LABEL_VALUE_CAUTION.
     */
    public static final String LABEL_CAUTION_2 = "Cau-tion";
    /**
     * The hyphenated form of LABEL_ENCRYPT and CSV_LABEL_ENCRYPT ("Encrypt").
     */
    public static final String LABEL_ENCRYPT_2 = "Enc-rypt";
    public static final String LABEL_POOL_NUMBER = "Thin Provisioning Pool Number";
    public static final String LABEL_THIN_PROVISIONING_POOL_NAME = "Thin Provisioning Pool Name";
    public static final String LABEL_TOTAL_LOGICAL_CAPACITY = "Total Logical Capacity";
    /**
     * Unlike LABEL_AVAILABLE ("Available"), this includes the word "Capacity". A substring check
     * for "Available" still matches it.
     */
    public static final String LABEL_AVAILABLE_CAPACITY ="Available Capacity";
    /**
     * Leaves out the "TPP" or "Pool" prefix, so its text does not show which object it belongs to.
     */
    public static final String LABEL_POOL_USED_TOTAL_CAPACITY ="Used Total Capacity";
    public static final String LABEL_WARNING_CAPACITY ="Warning Capacity";
    public static final String LABEL_CAUTION_CAPACITY ="Caution Capacity";
    public static final String LABEL_CURRENT_PERCENTAGE = "Current Percentage";
    public static final String LABEL_WARNING_PERCENTAGE = "Warning Percentage";
    public static final String LABEL_CAUTION_PERCENTAGE = "Caution Percentage";
    public static final String LABEL_EXPANSION_DISK_TYPE = "Expansion Disk Type";
    public static final String LABEL_EXPANSION_DISK_COUNT = "Expansion Disk Count";
    public static final String LABEL_LOGICAL_CAPACITY = "Logical Capacity";
    /**
     * Same text as the "TPP" prefix at the start of LABEL_POOL_NO and LABEL_POOL_NAME.
     */
    public static final String LABEL_POOL = "TPP";
    public static final String LABEL_ONLINE = "Online";
    public static final String LABEL_NEARLINE = "Nearline";
    /**
     * Same text as LABEL_DISK_KIND_SED. Both constants are interned to one String.
     */
    public static final String LABEL_SED_FC = "SED-FC";
    public static final String LABEL_HIGH = "High";
    public static final String LABEL_MEDIUM = "Medium";
    /**
     * Has no space before the parenthesis. LABEL_MEDIUM_HIGH_CAPACITY_FOR_CSV has one.
     */
    public static final String LABEL_MEDIUM_HIGH_CAPACITY = "Medium(High Capacity)";
    /**
     * Spaced form of LABEL_MEDIUM_HIGH_CAPACITY. The two differ only by the space before "(".
     */
    public static final String LABEL_MEDIUM_HIGH_CAPACITY_FOR_CSV = "Medium (High Capacity)";
    /**
     * Not the same as LABEL_NO_DATA ("No data") or LABEL_HYPHEN.
     */
    public static final String LABEL_NONE = "None";
    /**
     * Same text as LABEL_WARNING, kept under a separate name.
     */
    public static final String LABEL_VALUE_WARNING = "Warning";
    /**
     * Same text as LABEL_CAUTION, kept under a separate name.
     */
    public static final String LABEL_VALUE_CAUTION = "Caution";
    /**
     * Not the same as LABEL_NOT_AVAILABLE ("Not Available") or LABEL_HYPHEN.
     */
    public static final String LABEL_N_A = "N/A";

    public static final String LABEL_RAID_MIGRATION_PROGRESS_LIST = "RAID Migration Progress List";
    public static final String LABEL_ERROR_CODE = "Error Code";
    /**
     * Holds "Elapse Time", which is one letter short of LABEL_ELAPSED_TIME. The two never compare
     * equal.
     */
    public static final String LABEL_ELAPSE_TIME = "Elapse Time";
    public static final String LABEL_MIGRATION_VOLUME = "Migration Volume";
    public static final String LABEL_WORK_VOLUME = "Work Volume";

    /**
     * Not the same as LABEL_FC_CA_DETAIL ("FC Detail Setting") or LABEL_FC_RA_DETAIL ("FC-RA
     * Detail Info").
     */
    public static final String LABEL_FC_DETAIL_INFORMATION = "FC Detail Info";

    /**
     * Combines the "Eco Mode" wording of LABEL_ECO_MODE_SCHEDULE with the pool wording of
     * LABEL_POOL_LIST into one separate string.
     */
    public static final String LABEL_TP_POOL_ECO_LIST = "Eco Mode Thin Provisioning Pool List";
    /**
     * Does not include "(MB)", unlike LABEL_CAPACITY and LABEL_FREE_SPACE.
     */
    public static final String LABEL_VIRTUAL_CAPACITY = "Virtual Capacity";
    public static final String LABEL_COPY_PROTECTION = "Copy Protection";

}
