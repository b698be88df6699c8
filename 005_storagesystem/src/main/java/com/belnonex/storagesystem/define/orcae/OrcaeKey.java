/*
 * Holds lowercase text keys as public String constants in a final class with a private
 * constructor, reached as OrcaeKey.NAME and the like. Most names and values match OrcajKey. This
 * class adds W_HOSTTBL and LV and lacks the host, volume and WWN name keys. Each value is inlined
 * into the classes that read it, so changing one requires recompiling them.
 */
package com.belnonex.storagesystem.define.orcae;

public final class OrcaeKey {
	/**
	 * The private constructor stops anyone creating an instance; the class holds nothing but
	 * static constants.
	 */
	private OrcaeKey(){}
	
	public static final String HOSTRSP =		"hostrsp";
	public static final String I_HOSTTBL =		"i_hosttbl";
	/**
	 * LAST_ERR and M_LAST_ERR below both hold "last_err", so either name reaches the same key.
	 */
	public static final String LAST_ERR = 		"last_err";
	public static final String LUN =			"lun";
	public static final String LUN_P =			"lun_p";
	public static final String LUN_R =			"lun_r";
	public static final String LUN_V =			"lun_v";
	public static final String M_ADDRESS = 		"address";
	public static final String M_ERR_MSG =		"err_msg";
	public static final String M_FUNCTION =		"function";
	public static final String M_LAST_ERR = 	"last_err";
	public static final String M_OPTION =		"option";
	public static final String M_PARAM =		"param";
	public static final String MODE =			"mode";
	public static final String NAME =			"name";
	public static final String PORT =			"port";
	public static final String S_PORT =			"s_port";
	public static final String D_PORT =			"d_port";
	public static final String AFFINITY_NO =	"affinity_no";
	public static final String AFFINITY_NAME =	"affinity_name";
	public static final String SENSE =			"sense";
	public static final String SIZE =			"size";
	
	/**
	 * W_HOSTTBL ("w_hosttbl") is a separate key from I_HOSTTBL ("i_hosttbl"); the two do not
	 * alias.
	 */
	public static final String W_HOSTTBL =		"w_hosttbl";
	public static final String ZONE =			"zone";
	
	public static final String INAME =			"iname";
	public static final String UNAME =			"uname";
	public static final String USER =			"user";
	public static final String PW =				"pw";
	
	public static final String LEVEL =			"level";
	public static final String CM =				"cm";
	
	public static final String ALIAS =			"alias";
	
	public static final String DATE =			"date";
	public static final String TIME =			"time";
	public static final String YEAR =			"year";
	public static final String MONTH =			"month";
	public static final String DAY =			"day";
	public static final String HOUR =			"hour";
	public static final String MINUTE =			"minute";
	public static final String SECOND =			"second";
	
	public static final String TYPE =			"type";
	public static final String DISK =			"disk";
	public static final String RG =				"rg";
	/**
	 * LV holds "lv", and this class has no VOLUME key beside it.
	 */
	public static final String LV =				"lv";
	
	public static final String KEY =			"key";
	
	public static final String HOLD =			"hold";
	
	public static final String STATUS =			"status";
	public static final String PROGRESS =		"progress";
	public static final String FIRMWARE =		"firmware";
	public static final String CPU =			"cpu";
	public static final String PINNEDDATA =		"pinneddata";
	public static final String BATTERY =		"battery";
	public static final String MAINTENANCE =	"maintenance";
	
	public static final String DE =				"de";
	
	public static final String NET_ADDR_NO =	"net_addr_no";
	public static final String NET_ADDR =		"net_addr";
	public static final String NET_MASK =		"net_mask";

	
	public static final String ENCRYPT =		"encrypt";
	/**
	 * The Java name ENCRYPTION_MODE differs from its value "encrypt_mode"; any text-based matching
	 * must use the value, not the name.
	 */
	public static final String ENCRYPTION_MODE = "encrypt_mode";

	public static final String WATCH_TIME =		"watch_time";
	public static final String LIMIT =			"limit";
	public static final String CONTROL =		"control";
	public static final String SCHEDULE_NO =	"schedule_no";
	public static final String ECO_MODE =		"eco_mode";
	public static final String DEBUG =			"debug";
	public static final String RG_NAME =		"rg_name";
	public static final String SCHEDULE_NAME =	"schedule_name";
	/**
	 * The constant is named USASE but holds "usage", so a search for USAGE will not find it.
	 */
	public static final String USASE =			"usage";
	public static final String CONTROL_STATUS =	"control_status";
	
}
