/*
 * Collects shared constants as public static final fields with no methods. It holds string error
 * codes, integer results for unmapping volumes, message templates and size units. It also holds
 * affinity and host-group labels, storage model names, network and volume type names, and other
 * option words. Most volume types appear twice, once as a display label and once as a short
 * lower-case token. Message templates mark their slots with the literal tokens s1 to s4 rather
 * than the $1 style of the command strings.
 */
package com.belnonex.storagesystem.evro.constants;

/**
 * This class is used to store constant
 */
public class CommonConstant {

	// Error code for common init interface
	public static final String ECODE_PARAM_NOT_INPUT = "20001001";

	/**
	 * Codes in this block rise by one from 20001001 to 20001015 and are stored as String, so they
	 * must be compared with equals rather than ==.
	 */
	public static final String ECODE_BELONG_STORAGE_UNREGISTERD = "20001002";

	public static final String ECODE_STORAGE_NOT_SAME = "20001003";

	public static final String ECODE_STORAGE_UNREGISTERD = "20001004";

	public static final String ECODE_READ_CONFIG_FILE_ERROR = "20001005";

	public static final String ECODE_WRITE_CONFIG_FILE_ERROR = "20001006";

	public static final String ECODE_RESOURCE_NOT_EXIST = "20001007";

	public static final String ECODE_CONNECT_FAILED = "20001008";

	public static final String ECODE_CONFIG_FILE_NOT_FOUND = "20001009";

	public static final String ECODE_DELETE_ENTIRE_GROUP_ERROR = "20001010";

	public static final String ECODE_TYPE_ERROR = "20001011";

	public static final String ECODE_IP_IS_NULL_ERROR = "20001012";

	public static final String ECODE_DIFF_TYPE_ERROR = "20001013";

	public static final String ECODE_REDUNDANT_PARAM_ERROR = "20001014";

	public static final String ECODE_MODEL_NOT_SUPPORT = "20001015";

	// Error code for common application interface
	public static final String ECODE_EXIT_REGISTER = "20003001";

	/**
	 * This block restarts at 20003001 and ends at 20003004.
	 */
	public static final String ECODE_STORAGE_NOT_FOUND = "20003002";

	public static final String ECODE_MODE_DISABLED = "20003003";

	public static final String ECODE_FTRP_NOT_SAME = "20003004";

	// Error code for user application interface
	public static final String ECODE_NOT_BELONG_FC = "20004001";

	/**
	 * The user application block runs from 20004001 to 20004003.
	 */
	public static final String ECODE_IS_IN_HOST_AFFINITY = "20004002";

	public static final String ECODE_NOT_BELONG_HOSTGROUP = "20004003";

	/**
	 * Four digits only, unlike the eight-digit codes above, and fits none of their blocks;
	 * ECODE_INCORRECT_COMB below has the same short form.
	 */
	public static final String ECODE_VOL_TYPE_INVAIL = "0007";

	public static final String ECODE_INCORRECT_COMB = "0005";

	/**
	 * The square brackets are part of the value itself.
	 */
	public static final String UNUSABLE = "[Unusable]";

	// Result of unmap volume
	public static final int RESULT_SUCCESS = 0;

	/**
	 * RESULT_SUCCESS, RESULT_FAILED and RESULT_PARTIAL_SUCCESS take 0, 1 and 2, so a single int
	 * can report all three outcomes of an unmap.
	 */
	public static final int RESULT_FAILED = 1;

	// Volume deleted partially successfully
	public static final int RESULT_PARTIAL_SUCCESS = 2;

	// Error message for unmap volume
	/**
	 * Error message format: Failed to unmap [sdvs like SDV001, SDV002] from LUN
	 * group[s2(DX60_1)]. error info
	 */
	public static final String ERROR_MESSAGE = "Failed to unmap [s1/s3] from LUN group[s2]. s4";

	/**
	 * Success message format: LUN[s1] is unmapped from LUN group[s2]
	 * successfully.
	 */
	public static final String SUCCESS_MESSAGE = "LUN[s1] is unmapped from LUN group[s2] successfully.";

	/**
	 * Slots in order are s1 host group, s2 port group, s3 LUN group and s4 error text. The bracket
	 * lists the host group before the port group, the reverse of GROUP_AFFINITY.
	 */
	public static final String ERROR_GROUPAFFINITY_MESSAGE = "Failed to release host affinity[Host Group: s1    Port Group: s2    LUN Group: s3]. s4";

	/**
	 * Single-host form of the message above: s1 host, s2 port, s3 LUN group, s4 error text.
	 */
	public static final String ERROR_AFFINITY_MESSAGE = "Failed to release host affinity[Host: s1    Port: s2    LUN Group: s3]. s4";

	// Volume cmd
	public static final String UNIT_KB = "KB";

	/**
	 * The units step KB, MB, GB, TB; they are upper-case labels only and carry no multiplier.
	 */
	public static final String UNIT_MB = "MB";

	public static final String UNIT_GB = "GB";

	public static final String UNIT_TB = "TB";

	/**
	 * The label lists port group, then host group, then LUN group, the same order as the options
	 * in SET_GROUP_HOST_AFFINITY.
	 */
	public static final String GROUP_AFFINITY = "Port Group - Host Group - LUN Group";

	public static final String SINGLE_AFFINITY = "Port - Host - LUN Group";

	public static final String FC = "FC";

	public static final String ISCSI = "iSCSI";

	public static final String SAS = "SAS";

	public static final String FCOE = "FCoE";

	/**
	 * The three host-group policy labels are whole phrases, so their spacing and capitals belong
	 * to each value.
	 */
	public static final String HOST_GROUP_POLICY_NOT_BELONG = "Not Belong To Any Host Group";

	public static final String HOST_GROUP_POLICY_EXISTING = "Existing Host Group";

	public static final String HOST_GROUP_POLICY_ADD_NEW = "Add To New Host Group";

	public static final String WORKFLOW_EXISTING_LUNGROUP = "Existing LUN Group";

	// Storage information
	public static final String DX8700S3 = "DX8700S3";

	public static final String DX8900S3 = "DX8900S3";

	public static final String DX60S3 = "DX60S3";

	public static final String DX60S4 = "DX60S4";

	public static final String DX100S3 = "DX100S3";

	public static final String DX100S4 = "DX100S4";

	public static final String DX200S3 = "DX200S3";

	public static final String DX200S4 = "DX200S4";

	/**
	 * Holds only the suffix S5, not a full model name like the other entries; DXS6 likewise holds
	 * only S6.
	 */
	public static final String DXS5 = "S5";

	public static final String DXS6 = "S6";

	public static final String DX8900S4 = "DX8900S4";

	public static final String DX8900S6 = "DX8900S6";

	public static final String DX900S5 = "DX900S5";

	public static final String DX900S6 = "DX900S6";

	public static final String DX60S5 = "DX60S5";

	public static final String DX600S6 = "DX600S6";

	public static final String DX600LS6 = "DX600LS6";

	public static final String DX100S5 = "DX100S5";

	public static final String DX200S5 = "DX200S5";

	public static final String DX200F = "DX200F";

	public static final String AF250 = "AF250";

	public static final String AF250S2 = "AF250S2";

	public static final String AF150S3 = "AF150S3";

	public static final String AF250S3 = "AF250S3";

	public static final String AF650S3 = "AF650S3";

	// Network type
	public static final String IPV4 = "ipv4";

	/**
	 * Network types are lower case, unlike the FC, iSCSI, SAS and FCoE labels above.
	 */
	public static final String IPV6 = "ipv6";

	// Volume type
	public static final String VOL_TYPE_TPV = "Thin Provisioning Volume";

	/**
	 * Display label; VOL_STANDARD further down holds the same word in lower case, so the two
	 * differ only by their first letter.
	 */
	public static final String VOL_TYPE_STANDARD = "Standard";

	public static final String VOL_TYPE_WSV = "Wide Striping Volume";

	
	public static final String VOL_TYPE_NASTPV = "NAS Volume";
	
	public static final String VOL_TYPE_SDV = "Snap Data Volume";
	public static final String VOL_TYPE_SDPV = "Snap Data Pool Volume";
	public static final String VOL_TYPE_FTV ="Flexible Tier Volume";
    /**
     * A hyphenated short name used as a display label; VOL_DEDUPTPV below is its lower-case form.
     */
    public static final String VOL_TYPE_DEDUPTPV = "Dedup-TPV";
	public static final String VOL_STANDARD = "standard";
	/**
	 * Each of the four labels names one state: both features disabled, both enabled, deduplication
	 * only, and compression only.
	 */
	public static final String DEDUP_COMPRES_DISABLED="Deduplication/Compression Disabled";
	public static final String DEDUP_COMPRES_ENABLED="Deduplication/Compression Enabled";
	public static final String DEDUP_ENABLED="Deduplication Enabled";
	public static final String COMPRES_ENABLED="Compression Enabled";
	/**
	 * Short lower-case tokens follow, one for each display label above: tpv, wsv, nas-tpv, sdv,
	 * sdpv, ftv and dedup-tpv.
	 */
	public static final String VOL_TPV = "tpv";

	public static final String VOL_WSV = "wsv";

	public static final String VOL_NASTPV = "nas-tpv";
	
	public static final String VOL_SDV = "sdv";
	public static final String VOL_SDPV = "sdpv";
	public static final String VOL_FTV = "ftv";

	public static final String VOL_DEDUPTPV="dedup-tpv";
	
	/**
	 * MANUAL and AUTO are lower case, while ENABLE, DISABLE and RESERVED start with a capital, so
	 * each must be used with its own casing.
	 */
	public static final String MANUAL = "manual";

	public static final String AUTO = "auto";

	public static final String ENABLE = "Enable";

	public static final String DISABLE = "Disable";

	public static final String RESERVED = "Reserved";

	/**
	 * THIN with THICK and NORMAL with SMALL form two lower-case pairs.
	 */
	public static final String THIN = "thin";

	public static final String THICK = "thick";

	public static final String NORMAL = "normal";

	public static final String SMALL = "small";

	/**
	 * The six names that follow mix case and hyphens, such as N-ORCA and ORCA-J3, and are kept
	 * exactly as written.
	 */
	public static final String DOLPHIN = "Dolphin";

	public static final String NORCA = "N-ORCA";

	public static final String ORCAE = "ORCAe";

	public static final String ORCAJ3 = "ORCA-J3";

	public static final String PENGUIN = "Penguin";

	public static final String MARLIN = "Marlin";
}
