/*
 * Translates integer status codes reported for storage components into human-readable labels. Each
 * public static get...StatusString method takes one int and runs a switch over one family of
 * constants: PLU, RLU, OLU, pool, disk motor, device row or migration session codes. A matching
 * code returns its LABEL_ string, and any other value falls to a default that returns an "Unknown"
 * label, so no method returns null. The class keeps no mutable state, so each lookup depends only
 * on its argument and the methods can be called in any order.
 */
package com.belnonex.storagesystem.util.orcae;

/**
 * Codes and labels are grouped by family. Codes within one family must stay distinct because they
 * are used as switch case constants, and two equal case constants in one switch fail to compile.
 */
public class OrcaeStatusUtility {

	/**
	 * ANDing a value with this mask keeps only its low eight bits, e.g. 0x1F20 & 0xFF gives 0x20;
	 * none of the lookup methods below applies it, so they compare the whole int they are given.
	 */
	public static final int SCSI_STATUS_MASK = 0xFF;
	
	/**
	 * No method in this class translates these DEV_STS_ codes; they are public constants for other
	 * code to compare against.
	 */
	public static final int DEV_STS_UNDEFINED = 0x10;
	public static final int DEV_STS_NORMAL = 0x20;
	public static final int DEV_STS_PINNED_DATA = 0x28;
	public static final int DEV_STS_WARNING_UNUSE = 0x30;
	public static final int DEV_STS_MAINTENANCE = 0x40;
	public static final int DEV_STS_WARNING = 0x50;
	public static final int DEV_STS_MAINTENANCE2 = 0x58;
	public static final int DEV_STS_MAINTENANCE2_CM_RECOVERY = 0x5C;
	public static final int DEV_STS_ALARM = 0x60;
	public static final int DEV_STS_FC_LOOP_DOWN = 0x64;
	public static final int DEV_STS_NOT_READY = 0x70;
	public static final int DEV_STS_BACKUP_FAIL = 0x71;
	public static final int DEV_STS_RESTORE_FAIL = 0x72;
	public static final int DEV_STS_SUBSYSTEM_DOWN = 0x73;

	/**
	 * There are fewer of these labels than DEV_STS_ codes, and no method here pairs a code with a
	 * label.
	 */
	public static final String LABEL_DEV_UNDEFINED = "Undefined";
	public static final String LABEL_DEV_NORMAL = "Normal";
	public static final String LABEL_DEV_PINNED_DATA = "Pinned Data";
	public static final String LABEL_DEV_WARNING = "Warning";
	public static final String LABEL_DEV_MAINTENANCE = "Maintenance";
	public static final String LABEL_DEV_ALARM = "Alarm";
	public static final String LABEL_DEV_FC_LOOP_DOWN = "FC Loop Down";
	public static final String LABEL_DEV_NOT_READY = "Not Ready";
	public static final String LABEL_DEV_BACKUP_FAIL = "Backup Fail";
	public static final String LABEL_DEV_RESTORE_FAIL = "Restore Fail";
	public static final String LABEL_DEV_SUBSYSTEM_DOWN = "Subsystem Down";
	public static final String LABEL_DEV_ERROR = "Error";

	/**
	 * PLU codes sit in two ranges, 0x00–0x06 and 0x40–0x45; getPLUStatusString gives any value in
	 * the gap, such as 0x07 or 0x3F, the Unknown label.
	 */
	public static final int PLU_STS_AVAILABLE = 0x00;
	public static final int PLU_STS_BROKEN = 0x01;
	public static final int PLU_STS_NOTAVAILABLE = 0x02;
	public static final int PLU_STS_NOTSUPPORTED = 0x03;
	public static final int PLU_STS_PRESENT = 0x04;
	public static final int PLU_STS_READYING = 0x05;
	public static final int PLU_STS_REBUILD = 0x06;
	public static final int PLU_STS_FAILED_USABLE = 0x40;
	public static final int PLU_STS_SPARE = 0x41;
	public static final int PLU_STS_FORMATTING = 0x42;
	public static final int PLU_STS_NOTFORMAT = 0x43;
	public static final int PLU_STS_NOTEXIST = 0x44;
	public static final int PLU_STS_SPARING = 0x45;

	public static final String LABEL_PLU_AVAILABLE = "Available";
	public static final String LABEL_PLU_BROKEN = "Broken";
	/**
	 * This status is shown as a single dash rather than as words, so a display shows "-" for code
	 * 0x02.
	 */
	public static final String LABEL_PLU_NOTAVAILABLE = "-";
	public static final String LABEL_PLU_NOTSUPPORTED = "Not Supported";
	public static final String LABEL_PLU_PRESENT = "Present";
	public static final String LABEL_PLU_READYING = "Readying";
	public static final String LABEL_PLU_REBUILD = "Rebuild/Copyback";
	public static final String LABEL_PLU_FAILED_USABLE = "Failed Usable";
	public static final String LABEL_PLU_SPARE = "Spare";
	public static final String LABEL_PLU_FORMATTING = "Formatting";
	public static final String LABEL_PLU_NOTFORMAT = "Not Format";
	public static final String LABEL_PLU_NOTEXIST = "Not Exist";
	public static final String LABEL_PLU_SPARING = "Sparing";
	public static final String LABEL_PLU_UNKNOWN = "Unknown";

	/**
	 * RLU codes run 0x00–0x0C and then 0x40–0x49 with gaps; 0x45 and 0x47 have no constant and map
	 * to Unknown.
	 */
	public static final int RLU_STS_AVAILABLE = 0x00;
	public static final int RLU_STS_EXPOSED = 0x01;
	public static final int RLU_STS_BROKEN = 0x02;
	public static final int RLU_STS_NOT_AVAILABLE = 0x03;
	public static final int RLU_STS_NOT_SUPPORTED = 0x04;
	public static final int RLU_STS_PARTIALLY_EXPOSED = 0x05;
	public static final int RLU_STS_PRESENT = 0x06;
	public static final int RLU_STS_COPY_BACK = 0x07;
	public static final int RLU_STS_REBUILD = 0x08;
	public static final int RLU_STS_RECALCULATE = 0x09;
	public static final int RLU_STS_PROTECTION_DISABLED = 0x0A;
	public static final int RLU_STS_VERIFY_IN_PROGRESS = 0x0B;
	public static final int RLU_STS_DYNAMIC_RECONFIG = 0x0C;
	public static final int RLU_STS_PORTABLE = 0x40;
	public static final int RLU_STS_SPARE_IN_USE = 0x41;
	public static final int RLU_STS_AVAILABLE_NON_REDUNDANCY = 0x42;
	public static final int RLU_STS_FAILED_USABLE = 0x43;
	public static final int RLU_STS_FORMATTING = 0x44;
	public static final int RLU_STS_REDUNDANCY_COPY_BACK = 0x46;
	public static final int RLU_STS_PARTIALLY_EXPOSED_REBUILD = 0x48;
	public static final int RLU_STS_EXPOSED_REBUILD = 0x49;

	/**
	 * LABEL_RLU_AVAILABLE and LABEL_RLU_COPY_BACK are each shared by two codes in
	 * getRLUStatusString, so different codes can render the same text.
	 */
	public static final String LABEL_RLU_AVAILABLE = "Available";
	public static final String LABEL_RLU_EXPOSED = "Exposed";
	public static final String LABEL_RLU_BROKEN = "Broken";
	public static final String LABEL_RLU_NOT_AVAILABLE = "Not Available";
	public static final String LABEL_RLU_NOT_SUPPORTED = "Not Supported";
	public static final String LABEL_RLU_PARTIALLY_EXPOSED = "Partially Exposed";
	public static final String LABEL_RLU_PRESENT = "Present";
	public static final String LABEL_RLU_COPY_BACK = "Copyback";
	public static final String LABEL_RLU_REBUILD = "Rebuild";
	public static final String LABEL_RLU_RECALCULATE = "Recalculate";
	public static final String LABEL_RLU_PROTECTED_DISABLED = "Protected Disabled";
	public static final String LABEL_RLU_VERIFY_IN_PROGRESS = "Verify in Progress";
	public static final String LABEL_RLU_DYNAMIC_RECONFIG = "Dynamic Reconfiguration";
	public static final String LABEL_RLU_PORTABLE = "Portable";
	public static final String LABEL_RLU_SPARE_IN_USE = "Spare in Use";
	public static final String LABEL_RLU_FAILED_USABLE = "Failed Usable";
	public static final String LABEL_RLU_FORMATTING = "Formatting";
	public static final String LABEL_RLU_PARTIALLY_EXPOSED_REBUILD = "Partially-Exposed-Rebuild";
	public static final String LABEL_RLU_EXPOSED_REBUILD = "Exposed Rebuild";
	public static final String LABEL_RLU_UNKNOWN = "Unknown";

	/**
	 * Pool codes step by 0x10 from 0x10 to 0x80, with 0xFFFF as a separate value; 0x00 has no
	 * constant and maps to Unknown.
	 */
	public static final int POOL_STS_NOT_AVAILABLE = 0xFFFF;
	public static final int POOL_STS_AVAILABLE = 0x10;
	public static final int POOL_STS_EXPOSED = 0x20;
	public static final int POOL_STS_PART_READYING = 0x30;
	public static final int POOL_STS_ALL_READYING = 0x40;
	public static final int POOL_STS_MAINTENANCE = 0x50;
	public static final int POOL_STS_BROKEN = 0x60;
	public static final int POOL_STS_DATA_LOST = 0x70;
	public static final int POOL_STS_NO_DISK_PATH = 0x80;

	public static final String LABEL_POOL_NOT_AVAILABLE = "Not Available";
	public static final String LABEL_POOL_AVAILABLE = "Available";
	public static final String LABEL_POOL_EXPOSED = "Exposed";
	public static final String LABEL_POOL_PART_READYING = "Partially Readying";
	public static final String LABEL_POOL_ALL_READYING = "Readying";
	public static final String LABEL_POOL_MAINTENANCE = "Maintenance";
	public static final String LABEL_POOL_BROKEN = "Broken";
	public static final String LABEL_POOL_DATA_LOST = "Data Lost";
	public static final String LABEL_POOL_NO_DISK_PATH = "No Disk Path";
	public static final String LABEL_POOL_UNKNOWN = "Unknown";

	/**
	 * OLU codes run 0x00–0x0B, then 0x40 and 0x46–0x49; values 0x41–0x45 have no constant and map
	 * to Unknown.
	 */
	public static final int OLU_STS_AVAILABLE = 0x00;
	public static final int OLU_STS_BROKEN = 0x01;
	public static final int OLU_STS_DATA_LOST = 0x02;
	public static final int OLU_STS_EXPOSED = 0x03;
	public static final int OLU_STS_PARTIALLY_EXPOSED = 0x04;
	public static final int OLU_STS_PROTECTED_REBUILD = 0x05;
	public static final int OLU_STS_NOT_AVAILABLE = 0x06;
	public static final int OLU_STS_NOT_SUPPORTED = 0x07;
	public static final int OLU_STS_READYING = 0x08;
	public static final int OLU_STS_REBUILD = 0x09;
	public static final int OLU_STS_RECALCULATE = 0x0A;
	public static final int OLU_STS_SPARE_IN_USE = 0x0B;
	public static final int OLU_STS_PORTABLE = 0x40;
	public static final int OLU_STS_COPY_BACK = 0x46;
	public static final int OLU_STS_NOT_READY = 0x47;
	public static final int OLU_STS_PARTIALLY_EXPOSED_REBUILD = 0x48;
	public static final int OLU_STS_EXPOSED_REBUILD = 0x49;

	public static final String LABEL_OLU_AVAILABLE = "Available";
	public static final String LABEL_OLU_BROKEN = "Broken";
	public static final String LABEL_OLU_DATA_LOST = "Data Lost";
	public static final String LABEL_OLU_EXPOSED = "Exposed";
	public static final String LABEL_OLU_PARTIALLY_EXPOSED = "Partially Exposed";
	public static final String LABEL_OLU_PROTECTED_REBUILD = "Protected Rebuild";
	public static final String LABEL_OLU_NOT_AVAILABLE = "Not Available";
	public static final String LABEL_OLU_NOT_SUPPORTED = "Not Supported";
	public static final String LABEL_OLU_READYING = "Readying";
	public static final String LABEL_OLU_REBUILD = "Rebuild";
	public static final String LABEL_OLU_RECALCULATE = "Recalculate";
	public static final String LABEL_OLU_SPARE_IN_USE = "Spare in Use";
	public static final String LABEL_OLU_PORTABLE = "Portable";
	public static final String LABEL_OLU_COPY_BACK = "Copyback";
	public static final String LABEL_OLU_NOT_READY = "Not Ready";
	public static final String LABEL_OLU_PARTIALLY_EXPOSED_REBUILD = "Partially-Exposed-Rebuild";
	public static final String LABEL_OLU_EXPOSED_REBUILD = "Exposed Rebuild";
	public static final String LABEL_OLU_UNKNOWN = "Unknown";

	/**
	 * 0x3 is the same int as 0x03, so the four motor codes are simply 0 to 3.
	 */
	public static final int DISK_MOTOR_STS_ACTIVE = 0x00;
	public static final int DISK_MOTOR_STS_BOOT = 0x01;
	public static final int DISK_MOTOR_STS_INACTIVE = 0x02;
	public static final int DISK_MOTOR_STS_STOP = 0x3;
	
	public static final String LABEL_DISK_MOTOR_ACTIVE = "Active";
	public static final String LABEL_DISK_MOTOR_BOOT = "In the boot process";
	public static final String LABEL_DISK_MOTOR_INACTIVE = "Idle";
	public static final String LABEL_DISK_MOTOR_STOP = "In the stop process";
	public static final String LABEL_DISK_MOTOR_UNKNOWN = "Unknown";

	/**
	 * Marker bit 0x8000 ORed into every defined-device row code below; the undefined-device codes
	 * leave it clear, which is what keeps the two groups from colliding in one switch.
	 */
	public static final int DEV_STS_DEFINE = 0x8000;

	/**
	 * Evaluates to 0xC000, i.e. 0x8000 | 0x4000.
	 */
	private static final int DEV_ROW_STS_INVALID = DEV_STS_DEFINE | 0x4000;

	private static final int DEV_ROW_STS_READY = DEV_STS_DEFINE | 0x6000;
	private static final int DEV_ROW_STS_ONLINE = DEV_STS_DEFINE | 0x6001;
	private static final int DEV_ROW_STS_ONLINE_WITHOUT_LU = DEV_STS_DEFINE | 0x6003;
	/**
	 * ORing with 0x0 leaves just the marker, so this code is 0x8000, a defined device with no
	 * other bit set.
	 */
	private static final int DEV_ROW_STS_UNMOUNTED = DEV_STS_DEFINE | 0x0;

	private static final int DEV_ROW_STS_MAINTENANCE = DEV_STS_DEFINE | 0x5000;
	private static final int DEV_ROW_STS_MAINTENANCE_BOOT = DEV_STS_DEFINE | 0x5008;
	/**
	 * Evaluates to 0xF008; its undefined counterpart without the marker is 0x7008.
	 */
	private static final int DEV_ROW_STS_MAINTENANCE_CONNECTED = DEV_STS_DEFINE | 0x7008;

	private static final int DEV_ROW_STS_BOOT = DEV_STS_DEFINE | 0x4008;
	private static final int DEV_ROW_STS_BOOT_CONNECTED = DEV_STS_DEFINE | 0x6008;
	private static final int DEV_ROW_STS_3RD_BOOT = DEV_STS_DEFINE | 0x4088;
	private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED = DEV_STS_DEFINE | 0x6088;
	private static final int DEV_ROW_STS_DEGRADE = DEV_STS_DEFINE | 0x4100;
	private static final int DEV_ROW_STS_CHECK_1 = DEV_STS_DEFINE | 0x4808;
	private static final int DEV_ROW_STS_CHECK_1_CONNECTED = DEV_STS_DEFINE | 0x6808;

	/**
	 * Two different values share one label: 0xC080 here and 0xE080 in the next constant both yield
	 * "Firmware Version Mismatch".
	 */
	private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1 = DEV_STS_DEFINE | 0x4080;
	private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2 = DEV_STS_DEFINE | 0x6080;
	private static final int DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH = DEV_STS_DEFINE | 0x4020;
	private static final int DEV_ROW_STS_HARDWARE_TYPE_MISMATCH = DEV_STS_DEFINE | 0x4040;

	// Undefined devices do not carry the DEV_STS_DEFINE bit
	private static final int DEV_ROW_STS_UNDEFINED = 0x0;
	/**
	 * Each undefined code equals the low 15 bits of a defined code, e.g. this 0x4000 versus
	 * DEV_ROW_STS_INVALID = 0xC000, and 0x4008 versus DEV_ROW_STS_BOOT = 0xC008, so the 0x8000 bit
	 * alone picks between the "Undefined ..." label and the defined one.
	 */
	private static final int DEV_ROW_STS_UNDEFINED_BUT_MOUNTED = 0x4000;
	private static final int DEV_ROW_STS_UNDEFINED_CONNECTED = 0x6000;
	private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED = 0x7000;
	private static final int DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH = 0x4080;
	private static final int DEV_ROW_STS_UNDEFINED_DEGRADE = 0x4100;
	private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT = 0x5008;
	private static final int DEV_ROW_STS_UNDEFINED_BOOT = 0x4008;
	private static final int DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED = 0x6008;
	private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT = 0x4088;
	private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED = 0x6088;
	private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED = 0x7008;
	private static final int DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH = 0x4040;

	/**
	 * All six hot-update codes contain the 0x0200 bit, e.g. 0x7200 here becomes 0xF200 with the
	 * marker, but the lookup still matches each one as a whole value rather than testing that bit.
	 */
	private static final int DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x7200;
	private static final int DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x4208;
	private static final int DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x6208;
	private static final int DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x4288;
	private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x6288;
	private static final int DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE = DEV_STS_DEFINE | 0x6200;

	/**
	 * 0xE401 already has the 0x8000 bit set, so the OR leaves it unchanged at 0xE401; the same
	 * holds for 0xE081 on the next line.
	 */
	private static final int DEV_ROW_STS_WARNING = DEV_STS_DEFINE | 0xE401;
	private static final int DEV_ROW_STS_VERSION_ERROR_AND_NORMAL = DEV_STS_DEFINE | 0xE081;

	/**
	 * These device-row labels are private, so other classes obtain them only as return values of
	 * getDeviceRowStatusString.
	 */
	private static final String LABEL_DEV_ROW_INVALID = "Invalid";
	private static final String LABEL_DEV_ROW_READY = "Ready";
	private static final String LABEL_DEV_ROW_ONLINE = "Online";
	private static final String LABEL_DEV_ROW_ONLINE_WITHOUT_LU = "Online without LU";
	private static final String LABEL_DEV_ROW_UNMOUNTED = "Unmounted";

	private static final String LABEL_DEV_ROW_MAINTENANCE = "Maintenance";
	private static final String LABEL_DEV_ROW_MAINTENANCE_BOOT = "Maintenance Boot";
	private static final String LABEL_DEV_ROW_MAINTENANCE_CONNECTED = "Maintenance Connected";

	private static final String LABEL_DEV_ROW_BOOT = "Boot";
	private static final String LABEL_DEV_ROW_BOOT_CONNECTED = "Boot Connected";
	private static final String LABEL_DEV_ROW_3RD_BOOT = "3rd Boot";
	private static final String LABEL_DEV_ROW_3RD_BOOT_CONNECTED = "3rd Boot Connected";
	private static final String LABEL_DEV_ROW_DEGRADE = "Degrade";
	private static final String LABEL_DEV_CHECK_1 = "Check-1";
	private static final String LABEL_DEV_ROW_CHECK_1_CONNECTED = "Check-1 Connected";

	private static final String LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH = "Firmware Version Mismatch";
	private static final String LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH = "Firmware Type Mismatch";
	private static final String LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH = "Hardware Type Mismatch";

	private static final String LABEL_DEV_ROW_UNDEFINED = "Undefined";
	private static final String LABEL_DEV_ROW_UNDEFINED_BUT_MOUNTED = "Undefined but Mounted";
	private static final String LABEL_DEV_ROW_UNDEFINED_CONNECTED = "Undefined Connected";

	private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_CONNECTED = "Undefined Maintenance Connected";
	private static final String LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH = "Undefined Version Mismatch";
	private static final String LABEL_DEV_ROW_UNDEFINED_DEGRADE = "Undefined Degrade";
	private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT = "Undefined Maintenance Boot";
	private static final String LABEL_DEV_ROW_UNDEFINED_BOOT = "Undefined Boot";
	private static final String LABEL_DEV_ROW_UNDEFINED_BOOT_CONNECTED = "Undefined Boot Connected";
	private static final String LABEL_DEV_ROW_UNDEFINED_3RD_BOOT = "Undefined 3rd Boot";
	private static final String LABEL_DEV_ROW_UNDEFINED_3RD_BOOT_CONNECTED = "Undefined 3rd Boot Connected";
	private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT_CONNECTED = "Undefined Maintenance Boot Connected";
	private static final String LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH = "Undefined Hardware Type Mismatch";

	private static final String LABEL_DEV_ROW_OFFLINE_IN_FIRMWARE_HOT_UPDATE = "Offline in firmware hot update";
	private static final String LABEL_DEV_ROW_BOOT_IN_FIRMWARE_HOT_UPDATE = "Boot in firmware hot update";
	private static final String LABEL_DEV_ROW_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = "Boot Connected in firmware hot update";
	private static final String LABEL_DEV_ROW_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE = "3rd Boot in firmware hot update";
	private static final String LABEL_DEV_ROW_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = "3rd Boot Connected in firmware hot update";
	private static final String LABEL_DEV_ROW_CONNECTED_IN_FIRMWARE_HOT_UPDATE = "Connected in firmware hot update";

	private static final String LABEL_DEV_ROW_WARNING = "Warning";
	private static final String LABEL_DEV_ROW_VERSION_ERROR_AND_NORMAL = "Version Error and Normal";
	private static final String LABEL_DEV_ROW_UNKNOWN = "Unknown";
	
	/**
	 * Migration session codes run 1 to 5; 0 or any other value maps to "Unknown" in
	 * getMigrationSessionStatusString.
	 */
	public static final int STATUS_RESERVED = 0x01;
	public static final int STATUS_OK = 0x02;
	public static final int STATUS_ERROR_SUSPEND = 0x03;
	public static final int STATUS_SUSPEND = 0x04;
	public static final int STATUS_HARD_SUSPEND = 0x05;
	
	/**
	 * Package-private labels, reachable only from this package; STATUS_OK renders as "Active" and
	 * STATUS_HARD_SUSPEND as "Halt", so code names and label words differ.
	 */
	static final String LABEL_RESERVE = "Reserve";
	static final String LABEL_ACTIVE = "Active";
	static final String LABEL_ERROR = "Error";
	static final String LABEL_SUSPEND = "Suspend";
	static final String LABEL_HALT = "Halt";

	/**
	 * Maps a PLU code to its label by exact int equality; for example 4 gives "Present", 0x42
	 * gives "Formatting", and 0x07 reaches the default.
	 */
	public static String getPLUStatusString(int status) {
		String ret = null;
		switch (status) {
		case PLU_STS_AVAILABLE:
			ret = LABEL_PLU_AVAILABLE;
			break;
		case PLU_STS_BROKEN:
			ret = LABEL_PLU_BROKEN;
			break;
		// Code 0x02 returns "-", not "Not Available", so callers matching on text must expect the
		// dash.
		case PLU_STS_NOTAVAILABLE:
			ret = LABEL_PLU_NOTAVAILABLE;
			break;
		case PLU_STS_NOTSUPPORTED:
			ret = LABEL_PLU_NOTSUPPORTED;
			break;

		case PLU_STS_PRESENT:
			ret = LABEL_PLU_PRESENT;
			break;
		case PLU_STS_READYING:
			ret = LABEL_PLU_READYING;
			break;
		case PLU_STS_REBUILD:
			ret = LABEL_PLU_REBUILD;
			break;
		case PLU_STS_FAILED_USABLE:
			ret = LABEL_PLU_FAILED_USABLE;
			break;

		case PLU_STS_SPARE:
			ret = LABEL_PLU_SPARE;
			break;
		case PLU_STS_FORMATTING:
			ret = LABEL_PLU_FORMATTING;
			break;
		case PLU_STS_NOTFORMAT:
			ret = LABEL_PLU_NOTFORMAT;
			break;
		case PLU_STS_NOTEXIST:
			ret = LABEL_PLU_NOTEXIST;
			break;

		case PLU_STS_SPARING:
			ret = LABEL_PLU_SPARING;
			break;
		// Any code outside the thirteen listed, including negative values, returns "Unknown".
		default:
			ret = LABEL_PLU_UNKNOWN;
			break;
		}
		return ret;
	}
	
	/**
	 * Maps disk motor codes 0–3 to labels, e.g. 2 gives "Idle" and 3 gives "In the stop process";
	 * any other int, such as 4 or -1, gives "Unknown".
	 */
	public static String getDiskMotorStatusString(int status){
		String ret = null;
		switch(status){
			case DISK_MOTOR_STS_ACTIVE:
				ret = LABEL_DISK_MOTOR_ACTIVE;
				break;
			case DISK_MOTOR_STS_BOOT:
				ret = LABEL_DISK_MOTOR_BOOT;
				break;
			case DISK_MOTOR_STS_INACTIVE:
				ret = LABEL_DISK_MOTOR_INACTIVE;
				break;
			case DISK_MOTOR_STS_STOP:
				ret = LABEL_DISK_MOTOR_STOP;
				break;
			default:
				ret = LABEL_DISK_MOTOR_UNKNOWN;
				break;
		}
		
		return ret;
	}

	/**
	 * Matches the whole int against every device-row constant, with no masking, so the marker bit
	 * decides the result: 0xC008 gives "Boot", 0x4008 gives "Undefined Boot", and 0xC009 matches
	 * nothing and gives "Unknown".
	 */
	public static String getDeviceRowStatusString(int status) {
		String ret = null;

		switch (status) {
		case DEV_ROW_STS_INVALID:
			ret = LABEL_DEV_ROW_INVALID;
			break;

		case DEV_ROW_STS_READY:
			ret = LABEL_DEV_ROW_READY;
			break;
		case DEV_ROW_STS_ONLINE:
			ret = LABEL_DEV_ROW_ONLINE;
			break;
		case DEV_ROW_STS_ONLINE_WITHOUT_LU:
			ret = LABEL_DEV_ROW_ONLINE_WITHOUT_LU;
			break;
		// Reached for exactly 0x8000, the marker bit with no other bits set.
		case DEV_ROW_STS_UNMOUNTED:
			ret = LABEL_DEV_ROW_UNMOUNTED;
			break;

		case DEV_ROW_STS_MAINTENANCE:
			ret = LABEL_DEV_ROW_MAINTENANCE;
			break;
		case DEV_ROW_STS_MAINTENANCE_BOOT:
			ret = LABEL_DEV_ROW_MAINTENANCE_BOOT;
			break;
		case DEV_ROW_STS_MAINTENANCE_CONNECTED:
			ret = LABEL_DEV_ROW_MAINTENANCE_CONNECTED;
			break;

		case DEV_ROW_STS_BOOT:
			ret = LABEL_DEV_ROW_BOOT;
			break;
		case DEV_ROW_STS_BOOT_CONNECTED:
			ret = LABEL_DEV_ROW_BOOT_CONNECTED;
			break;
		case DEV_ROW_STS_3RD_BOOT:
			ret = LABEL_DEV_ROW_3RD_BOOT;
			break;
		case DEV_ROW_STS_3RD_BOOT_CONNECTED:
			ret = LABEL_DEV_ROW_3RD_BOOT_CONNECTED;
			break;
		case DEV_ROW_STS_DEGRADE:
			ret = LABEL_DEV_ROW_DEGRADE;
			break;
		case DEV_ROW_STS_CHECK_1:
			ret = LABEL_DEV_CHECK_1;
			break;
		case DEV_ROW_STS_CHECK_1_CONNECTED:
			ret = LABEL_DEV_ROW_CHECK_1_CONNECTED;
			break;

		// Both firmware version mismatch values, 0xC080 and 0xE080, return the same label through
		// these two cases.
		case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1:
			ret = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
			break;
		case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2:
			ret = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
			break;

		case DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH:
			ret = LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH;
			break;
		case DEV_ROW_STS_HARDWARE_TYPE_MISMATCH:
			ret = LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH;
			break;

		// A status of 0, with no bits set, is the undefined-device base case and returns
		// "Undefined".
		case DEV_ROW_STS_UNDEFINED:
			ret = LABEL_DEV_ROW_UNDEFINED;
			break;
		case DEV_ROW_STS_UNDEFINED_BUT_MOUNTED:
			ret = LABEL_DEV_ROW_UNDEFINED_BUT_MOUNTED;
			break;
		case DEV_ROW_STS_UNDEFINED_CONNECTED:
			ret = LABEL_DEV_ROW_UNDEFINED_CONNECTED;
			break;
		case DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED:
			ret = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_CONNECTED;
			break;

		// 0x4080 is the undefined form of 0xC080; only the marker bit separates "Undefined Version
		// Mismatch" from "Firmware Version Mismatch".
		case DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH:
			ret = LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH;
			break;
		case DEV_ROW_STS_UNDEFINED_DEGRADE:
			ret = LABEL_DEV_ROW_UNDEFINED_DEGRADE;
			break;
		case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT:
			ret = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT;
			break;
		case DEV_ROW_STS_UNDEFINED_BOOT:
			ret = LABEL_DEV_ROW_UNDEFINED_BOOT;
			break;
		case DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED:
			ret = LABEL_DEV_ROW_UNDEFINED_BOOT_CONNECTED;
			break;
		case DEV_ROW_STS_UNDEFINED_3RD_BOOT:
			ret = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT;
			break;
		case DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED:
			ret = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT_CONNECTED;
			break;
		case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED:
			ret = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT_CONNECTED;
			break;
		case DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH:
			ret = LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH;
			break;

		// Reached for 0xF200; without the marker, 0x7200 has no case and falls to "Unknown".
		case DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_OFFLINE_IN_FIRMWARE_HOT_UPDATE;
			break;
		case DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_BOOT_IN_FIRMWARE_HOT_UPDATE;
			break;
		case DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
			break;
		case DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE;
			break;
		case DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
			break;
		case DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
			ret = LABEL_DEV_ROW_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
			break;

		// Reached for 0xE401, a value with several high bits set together rather than one single
		// flag.
		case DEV_ROW_STS_WARNING:
			ret = LABEL_DEV_ROW_WARNING;
			break;
		case DEV_ROW_STS_VERSION_ERROR_AND_NORMAL:
			ret = LABEL_DEV_ROW_VERSION_ERROR_AND_NORMAL;
			break;

		// Any combination of bits not listed above, e.g. 0xC001, returns "Unknown" rather than
		// being broken down into its parts.
		default:
			ret = LABEL_DEV_ROW_UNKNOWN;
			break;

		}

		return ret;
	}

	/**
	 * Maps an RLU code to its label by exact match; two pairs of codes share labels, so the
	 * returned string cannot always be turned back into a single code.
	 */
	public static String getRLUStatusString(int status) {
		String ret = null;

		switch (status) {
		case RLU_STS_AVAILABLE:
			ret = LABEL_RLU_AVAILABLE;
			break;
		case RLU_STS_EXPOSED:
			ret = LABEL_RLU_EXPOSED;
			break;
		case RLU_STS_BROKEN:
			ret = LABEL_RLU_BROKEN;
			break;
		case RLU_STS_NOT_AVAILABLE:
			ret = LABEL_RLU_NOT_AVAILABLE;
			break;

		case RLU_STS_NOT_SUPPORTED:
			ret = LABEL_RLU_NOT_SUPPORTED;
			break;
		case RLU_STS_PARTIALLY_EXPOSED:
			ret = LABEL_RLU_PARTIALLY_EXPOSED;
			break;
		case RLU_STS_PRESENT:
			ret = LABEL_RLU_PRESENT;
			break;
		// Codes 0x07 and 0x46 fall through to the same branch, so both return "Copyback".
		case RLU_STS_COPY_BACK:
		case RLU_STS_REDUNDANCY_COPY_BACK:
			ret = LABEL_RLU_COPY_BACK;
			break;

		case RLU_STS_REBUILD:
			ret = LABEL_RLU_REBUILD;
			break;
		case RLU_STS_RECALCULATE:
			ret = LABEL_RLU_RECALCULATE;
			break;
		case RLU_STS_PROTECTION_DISABLED:
			ret = LABEL_RLU_PROTECTED_DISABLED;
			break;
		case RLU_STS_VERIFY_IN_PROGRESS:
			ret = LABEL_RLU_VERIFY_IN_PROGRESS;
			break;

		case RLU_STS_DYNAMIC_RECONFIG:
			ret = LABEL_RLU_DYNAMIC_RECONFIG;
			break;
		case RLU_STS_PORTABLE:
			ret = LABEL_RLU_PORTABLE;
			break;
		case RLU_STS_SPARE_IN_USE:
			ret = LABEL_RLU_SPARE_IN_USE;
			break;
		// 0x42 returns the same "Available" text as 0x00, so the display does not separate the two
		// states.
		case RLU_STS_AVAILABLE_NON_REDUNDANCY:
			ret = LABEL_RLU_AVAILABLE;
			break;

		case RLU_STS_FAILED_USABLE:
			ret = LABEL_RLU_FAILED_USABLE;
			break;
		case RLU_STS_FORMATTING:
			ret = LABEL_RLU_FORMATTING;
			break;
		
		case RLU_STS_PARTIALLY_EXPOSED_REBUILD:
			ret = LABEL_RLU_PARTIALLY_EXPOSED_REBUILD;
			break;
		case RLU_STS_EXPOSED_REBUILD:
			ret = LABEL_RLU_EXPOSED_REBUILD;
			break;
		// Unlisted values such as 0x45, 0x47 or 0x0D return "Unknown".
		default:
			ret = LABEL_RLU_UNKNOWN;
			break;
		}

		return ret;
	}

	/**
	 * Maps a pool code to its label; the cases test exact values, so 0x15, which lies between 0x10
	 * and 0x20, returns "Unknown".
	 */
	public static String getPoolStatusString(int status) {
		String ret = null;
		switch (status) {
		// Matches only the positive int 0xFFFF (65535); a 16-bit all-ones value sign-extended to
		// int is -1 and does not match here, so it returns "Unknown".
		case POOL_STS_NOT_AVAILABLE:
			ret = LABEL_POOL_NOT_AVAILABLE;
			break;
		case POOL_STS_AVAILABLE:
			ret = LABEL_POOL_AVAILABLE;
			break;
		case POOL_STS_EXPOSED:
			ret = LABEL_POOL_EXPOSED;
			break;
		case POOL_STS_PART_READYING:
			ret = LABEL_POOL_PART_READYING;
			break;

		case POOL_STS_ALL_READYING:
			ret = LABEL_POOL_ALL_READYING;
			break;
		case POOL_STS_MAINTENANCE:
			ret = LABEL_POOL_MAINTENANCE;
			break;
		case POOL_STS_BROKEN:
			ret = LABEL_POOL_BROKEN;
			break;
		case POOL_STS_DATA_LOST:
			ret = LABEL_POOL_DATA_LOST;
			break;

		case POOL_STS_NO_DISK_PATH:
			ret = LABEL_POOL_NO_DISK_PATH;
			break;
		// This is the last branch of the switch, so no break is needed after the assignment.
		default:
			ret = LABEL_POOL_UNKNOWN;
		}

		return ret;
	}

	/**
	 * Maps an OLU code to its label by exact match; for example 0x0B gives "Spare in Use" and 0x49
	 * gives "Exposed Rebuild".
	 */
	public static String getOLUStatusString(int status) {
		String ret = null;

		switch (status) {
		case OLU_STS_AVAILABLE:
			ret = LABEL_OLU_AVAILABLE;
			break;
		case OLU_STS_BROKEN:
			ret = LABEL_OLU_BROKEN;
			break;
		case OLU_STS_DATA_LOST:
			ret = LABEL_OLU_DATA_LOST;
			break;
		case OLU_STS_EXPOSED:
			ret = LABEL_OLU_EXPOSED;
			break;

		case OLU_STS_PARTIALLY_EXPOSED:
			ret = LABEL_OLU_PARTIALLY_EXPOSED;
			break;
		case OLU_STS_PROTECTED_REBUILD:
			ret = LABEL_OLU_PROTECTED_REBUILD;
			break;
		case OLU_STS_NOT_AVAILABLE:
			ret = LABEL_OLU_NOT_AVAILABLE;
			break;
		case OLU_STS_NOT_SUPPORTED:
			ret = LABEL_OLU_NOT_SUPPORTED;
			break;

		case OLU_STS_READYING:
			ret = LABEL_OLU_READYING;
			break;
		case OLU_STS_REBUILD:
			ret = LABEL_OLU_REBUILD;
			break;
		case OLU_STS_RECALCULATE:
			ret = LABEL_OLU_RECALCULATE;
			break;
		case OLU_STS_SPARE_IN_USE:
			ret = LABEL_OLU_SPARE_IN_USE;
			break;

		case OLU_STS_PORTABLE:
			ret = LABEL_OLU_PORTABLE;
			break;
		// 0x46 returns "Copyback"; 0x41 to 0x45 have no case and reach the default.
		case OLU_STS_COPY_BACK:
			ret = LABEL_OLU_COPY_BACK;
			break;
		case OLU_STS_NOT_READY:
			ret = LABEL_OLU_NOT_READY;
			break;
		case OLU_STS_PARTIALLY_EXPOSED_REBUILD:
			ret = LABEL_OLU_PARTIALLY_EXPOSED_REBUILD;
			break;
		case OLU_STS_EXPOSED_REBUILD:
			ret = LABEL_OLU_EXPOSED_REBUILD;
			break;
		// Any value outside the seventeen listed codes, including negatives, returns "Unknown".
		default:
			ret = LABEL_OLU_UNKNOWN;
			break;
		}

		return ret;
	}

	/**
	 * Maps a migration session code from 1 to 5 to its label, e.g. 3 gives "Error" and 4 gives
	 * "Suspend".
	 */
	public static String getMigrationSessionStatusString(int status) {
		// The empty string is only an initial value; every branch of the switch, including the
		// default, overwrites it, so it is never returned.
		String value = "";
		switch (status) {
		case STATUS_RESERVED:
			value = LABEL_RESERVE;
			break;

		case STATUS_OK:
			value = LABEL_ACTIVE;
			break;

		case STATUS_ERROR_SUSPEND:
			value = LABEL_ERROR;
			break;

		case STATUS_SUSPEND:
			value = LABEL_SUSPEND;
			break;

		case STATUS_HARD_SUSPEND:
			value = LABEL_HALT;
			break;

		// Returns a literal "Unknown" for 0, negatives and anything above 5.
		default:
			value = "Unknown";
			break;
		}
		return value;
	}

}
