/*
 * Turns raw numeric status codes into display labels, for device rows, physical, RAID and logical
 * units, disk motors and migration sessions. Most groups pair a block of int code constants with a
 * block of String labels. A static get...StatusString method then compares the int exactly against
 * those codes in a switch and returns the matching label. The class keeps no state besides these
 * constants, so the lookup methods can be called in any order and do not depend on each other.
 * Each lookup method ends in a default branch that returns an "Unknown" label for unlisted values,
 * so none of them returns null.
 */
package com.belnonex.storagesystem.util;

/**
 * LU Status Utility class <br/>
 * This class is specific to getting the labels for status code for LU, RLU and
 * OLU.
 */
public class OrcaStatusUtility {
    // Device Status
    public static final int SCSI_STATUS_MASK = 255;

    /**
     * Device status codes, each paired with a LABEL_DEV_* string below. No lookup method in this
     * class switches on them, so the code-to-label pairing for this group is not done here. All of
     * them lie between 16 and 115, below SCSI_STATUS_MASK (255), so masking a status with it
     * leaves each of these codes unchanged; for example, 113 & 255 is still 113.
     */
    public static final int DEV_STS_UNDEFINED = 16;
    public static final int DEV_STS_NORMAL = 32;
    public static final int DEV_STS_PINNED_DATA = 40;
    public static final int DEV_STS_WARNING_UNUSE = 48;
    /**
     * Several codes share a theme here, and the label block has only one string per theme. For
     * example, 64, 88 and 92 all carry MAINTENANCE in their names, but only one
     * LABEL_DEV_MAINTENANCE exists.
     */
    public static final int DEV_STS_MAINTENANCE = 64;
    public static final int DEV_STS_WARNING = 80;
    public static final int DEV_STS_MAINTENANCE2 = 88;
    public static final int DEV_STS_MAINTENANCE2_CM_RECOVERY = 92;
    public static final int DEV_STS_ALARM = 96;
    public static final int DEV_STS_FC_LOOP_DOWN = 100;
    public static final int DEV_STS_NOT_READY = 112;
    public static final int DEV_STS_BACKUP_FAIL = 113;
    public static final int DEV_STS_RESTORE_FAIL = 114;
    public static final int DEV_STS_SUBSYSTEM_DOWN = 115;

    /**
     * There are fewer labels than codes. The warning variants (48 and 80) share one warning label,
     * and the three maintenance variants share one maintenance label. LABEL_DEV_ERROR has no code
     * of its own.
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

    // Physical LU status
    public static final int PLU_STS_AVAILABLE = (byte) 0;
    /**
     * Physical LU codes are written as byte casts widened back to int. Every value here lies
     * between 0 and 69, inside the byte range, so the cast leaves it unchanged; for example,
     * (byte) 64 is still 64. A cast literal is still a compile-time constant, so these fields can
     * be case labels in getPLUStatusString. A new code of 128 or more would come out negative, for
     * example (byte) 200 is -56, and an unsigned 200 passed in would then not match it.
     */
    public static final int PLU_STS_BROKEN = (byte) 1;
    public static final int PLU_STS_NOTAVAILABLE = (byte) 2;
    public static final int PLU_STS_NOTSUPPORTED = (byte) 3;
    public static final int PLU_STS_PRESENT = (byte) 4;
    public static final int PLU_STS_READYING = (byte) 5;
    public static final int PLU_STS_REBUILD = (byte) 6;
    /**
     * Codes jump from 6 to 64, so any status from 7 to 63 falls to the Unknown label in
     * getPLUStatusString.
     */
    public static final int PLU_STS_FAILED_USABLE = (byte) 64; //0x40
    public static final int PLU_STS_SPARE = (byte) 65; //0x41
    public static final int PLU_STS_FORMATTING = (byte) 66;  //0x42
    public static final int PLU_STS_NOTFORMAT = (byte) 67;  //0x43
    public static final int PLU_STS_NOTEXIST = (byte) 68;  //0x44
    public static final int PLU_STS_SPARING = (byte) 69;  //0x45

    /**
     * LABEL_PLU_NOTAVAILABLE is a dash rather than words. Physical-LU status 2 therefore shows as
     * "-", while the RAID and logical "not available" codes show "Not Available".
     */
    public static final String LABEL_PLU_AVAILABLE = "Available";
    public static final String LABEL_PLU_BROKEN = "Broken";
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

    // RAID LU status
    public static final int RLU_STS_AVAILABLE = (byte) 0;
    /**
     * RAID LU codes use the same byte-cast form and run 0 to 12 and then 64 to 73. Values 69 and
     * 71 have no RAID constant, so getRLUStatusString reports them as Unknown even though 71 is a
     * valid logical-LU code.
     */
    public static final int RLU_STS_EXPOSED = (byte) 1;
    public static final int RLU_STS_BROKEN = (byte) 2;
    public static final int RLU_STS_NOT_AVAILABLE = (byte) 3;
    public static final int RLU_STS_NOT_SUPPORTED = (byte) 4;
    public static final int RLU_STS_PARTIALLY_EXPOSED = (byte) 5;
    public static final int RLU_STS_PRESENT = (byte) 6;
    public static final int RLU_STS_COPY_BACK = (byte) 7;
    public static final int RLU_STS_REBUILD = (byte) 8;
    public static final int RLU_STS_RECALCULATE = (byte) 9;
    public static final int RLU_STS_PROTECTION_DISABLED = (byte) 10;
    public static final int RLU_STS_VERIFY_IN_PROGRESS = (byte) 11;
    public static final int RLU_STS_DYNAMIC_RECONFIG = (byte) 12;
    public static final int RLU_STS_PORTABLE = (byte) 64;
    public static final int RLU_STS_SPARE_IN_USE = (byte) 65;
    public static final int RLU_STS_AVAILABLE_NON_REDUNDANCY = (byte) 66;
    public static final int RLU_STS_FAILED_USABLE = (byte) 67;
    public static final int RLU_STS_FORMATTING = (byte) 68;
    public static final int RLU_STS_REDUNDANCY_COPY_BACK = (byte) 70;
    public static final int RLU_STS_PARTIALLY_EXPOSED_REBUILD = (byte) 72;
    public static final int RLU_STS_EXPOSED_REBUILD = (byte) 73;

    /**
     * There is no separate label for AVAILABLE_NON_REDUNDANCY (66) or REDUNDANCY_COPY_BACK (70).
     * getRLUStatusString maps them onto LABEL_RLU_AVAILABLE and LABEL_RLU_COPY_BACK, so those
     * pairs cannot be told apart from the label alone.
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

    // Logical LU status
    public static final int OLU_STS_AVAILABLE = (byte) 0;
    /**
     * Logical LU codes use the same byte-cast form, but the numbering differs from the RAID set
     * below 64. For example, 1 is Broken here but Exposed for a RAID LU, and 3 is Exposed here but
     * Not Available for RAID. A code must therefore go to the lookup for its own unit type. From
     * 64 up the sets agree in part: 64 is Portable and 72 and 73 are the rebuild labels in both.
     */
    public static final int OLU_STS_BROKEN = (byte) 1;
    public static final int OLU_STS_DATA_LOST = (byte) 2;
    public static final int OLU_STS_EXPOSED = (byte) 3;
    public static final int OLU_STS_PARTIALLY_EXPOSED = (byte) 4;
    public static final int OLU_STS_PROTECTED_REBUILD = (byte) 5;
    public static final int OLU_STS_NOT_AVAILABLE = (byte) 6;
    public static final int OLU_STS_NOT_SUPPORTED = (byte) 7;
    public static final int OLU_STS_READYING = (byte) 8;
    public static final int OLU_STS_REBUILD = (byte) 9;
    public static final int OLU_STS_RECALCULATE = (byte) 10;
    public static final int OLU_STS_SPARE_IN_USE = (byte) 11;
    public static final int OLU_STS_PORTABLE = (byte) 64;
    public static final int OLU_STS_COPY_BACK = (byte) 70;
    public static final int OLU_STS_NOT_READY = (byte) 71;
    public static final int OLU_STS_PARTIALLY_EXPOSED_REBUILD = (byte) 72;
    public static final int OLU_STS_EXPOSED_REBUILD = (byte) 73;

    /**
     * Each logical code has exactly one label here; unlike the RAID group, no two logical codes
     * share a label in getOLUStatusString.
     */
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

    // Disk Motor Status
    public static final int DISK_MOTOR_STS_ACTIVE = 0;
    /**
     * Disk motor codes are plain ints from 0 to 3, without the byte cast the LU groups use.
     */
    public static final int DISK_MOTOR_STS_BOOT = 1;
    public static final int DISK_MOTOR_STS_INACTIVE = 2;
    public static final int DISK_MOTOR_STS_STOP = 3;

    /**
     * The inactive state is shown as "Idle", and the boot and stop states are worded as processes
     * still under way rather than as settled states.
     */
    public static final String LABEL_DISK_MOTOR_ACTIVE = "Active";
    public static final String LABEL_DISK_MOTOR_BOOT = "In the boot process";
    public static final String LABEL_DISK_MOTOR_INACTIVE = "Idle";
    public static final String LABEL_DISK_MOTOR_STOP = "In the stop process";
    public static final String LABEL_DISK_MOTOR_UNKNOWN = "Unknown";

    // Device Row Status
    public static final int DEV_STS_DEFINE = 0x8000;

    /**
     * Device row codes are private. Callers pass the raw int to getDeviceRowStatusString and
     * cannot refer to these names. All values fit in 16 bits, and the lookup compares them whole,
     * with no mask.
     */
    private static final int DEV_ROW_STS_INVALID = 0xC000;
    private static final int DEV_ROW_STS_READY = 0xE000;
    private static final int DEV_ROW_STS_ONLINE = 0xE001;
    private static final int DEV_ROW_STS_ONLINE_WITHOUT_LU = 0xE003;
    /**
     * Same value as the public DEV_STS_DEFINE (0x8000). Both cannot appear as case labels in one
     * switch, because Java rejects duplicate case constants, so adding DEV_STS_DEFINE to
     * getDeviceRowStatusString would not compile.
     */
    private static final int DEV_ROW_STS_UNMOUNTED = 0x8000;
    private static final int DEV_ROW_STS_MAINTENANCE = 0xD000;
    private static final int DEV_ROW_STS_MAINTENANCE_BOOT =	0xD008;
    private static final int DEV_ROW_STS_MAINTENANCE_CONNECTED = 0xF008;
    private static final int DEV_ROW_STS_BOOT = 0xC008;
    private static final int DEV_ROW_STS_BOOT_CONNECTED = 0xE008;
    private static final int DEV_ROW_STS_3RD_BOOT = 0xC088;
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED = 0xE088;
    private static final int DEV_ROW_STS_DEGRADE = 0xC100;
    private static final int DEV_ROW_STS_CHECK_1 = 0xC808;
    private static final int DEV_ROW_STS_CHECK_1_CONNECTED = 0xE808;
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1 = 0xC080;
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2 = 0xE080;
    private static final int DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH = 0xC020;
    private static final int DEV_ROW_STS_HARDWARE_TYPE_MISMATCH = 0xC040;

    /**
     * Each of these codes equals a code in the block above with the 0x8000 bit cleared. For
     * example, 0x4008 pairs with DEV_ROW_STS_BOOT 0xC008, 0x6008 with 0xE008, 0x4100 with 0xC100,
     * and 0x6000 with READY 0xE000. A zero status is listed here, so 0 gets the label "Undefined"
     * rather than "Unknown".
     */
    private static final int DEV_ROW_STS_UNDEFINED = 0x0000;
    private static final int DEV_ROW_STS_UNDEFINED_BUT_MOUNTED = 0x4000;
    private static final int DEV_ROW_STS_UNDEFINED_CONNECTED = 0x6000;
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED = 0x7000;

    /**
     * Mirrored codes follow the same 0x8000 rule: 0x4080 pairs with 0xC080, 0x4040 with 0xC040,
     * 0x5008 with 0xD008 and 0x7008 with 0xF008.
     */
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
     * Most of these differ from another code only by 0x0200. 0xC208, 0xE208, 0xC288 and 0xE288 are
     * the boot codes 0xC008, 0xE008, 0xC088 and 0xE088 plus 0x0200, and 0xE200 is READY 0xE000
     * plus 0x0200. Because the switch compares whole values, each combination needs its own
     * constant and case.
     */
    private static final int DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE = 0xF200;
    private static final int DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE = 0xC208;
    private static final int DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE208;
    private static final int DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE = 0xC288;
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE288;
    private static final int DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE200;
    /**
     * WARNING 0xE401 is ONLINE 0xE001 with 0x0400 added. VERSION_ERROR_AND_NORMAL 0xE081 is ONLINE
     * with 0x0080 added, the same bit that separates 0xE080 from READY 0xE000.
     */
    private static final int DEV_ROW_STS_WARNING = 0xE401;
    private static final int DEV_ROW_STS_VERSION_ERROR_AND_NORMAL = 0xE081;

    /**
     * These labels are private and reachable only through getDeviceRowStatusString. One label,
     * LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH, serves two separate codes.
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

    /**
     * Returned for any value not listed, including combinations of listed bits that have no
     * constant of their own, such as 0xE009.
     */
    private static final String LABEL_DEV_ROW_UNKNOWN = "Unknown";

    /**
     * Migration session codes run from 1 to 5, and getMigrationSessionStatusString switches on
     * them. Zero is not among them, so a zero status shows as "Unknown".
     */
    public static final int STATUS_RESERVED = 1;
    public static final int STATUS_OK = 2;
    public static final int STATUS_ERROR_SUSPEND = 3;
    public static final int STATUS_SUSPEND = 4;
    public static final int STATUS_HARD_SUSPEND = 5;

    // LU Status
    public static String getPLUStatusString(int status) {
        // Each case, default included, assigns statusStr, so the null start value is never
        // returned. For example, 65 returns "Spare" and 7 returns "Unknown". Negative values also
        // land in default, since every PLU code is 0 or more.
        String statusStr = null;
        switch (status) {
        case PLU_STS_AVAILABLE:
            statusStr = LABEL_PLU_AVAILABLE;
            break;
        case PLU_STS_BROKEN:
            statusStr = LABEL_PLU_BROKEN;
            break;
        case PLU_STS_NOTAVAILABLE:
            statusStr = LABEL_PLU_NOTAVAILABLE;
            break;
        case PLU_STS_NOTSUPPORTED:
            statusStr = LABEL_PLU_NOTSUPPORTED;
            break;
        case PLU_STS_PRESENT:
            statusStr = LABEL_PLU_PRESENT;
            break;
        case PLU_STS_READYING:
            statusStr = LABEL_PLU_READYING;
            break;
        case PLU_STS_REBUILD:
            statusStr = LABEL_PLU_REBUILD;
            break;
        case PLU_STS_FAILED_USABLE:
            statusStr = LABEL_PLU_FAILED_USABLE;
            break;
        case PLU_STS_SPARE:
            statusStr = LABEL_PLU_SPARE;
            break;
        case PLU_STS_FORMATTING:
            statusStr = LABEL_PLU_FORMATTING;
            break;
        case PLU_STS_NOTFORMAT:
            statusStr = LABEL_PLU_NOTFORMAT;
            break;
        case PLU_STS_NOTEXIST:
            statusStr = LABEL_PLU_NOTEXIST;
            break;
        case PLU_STS_SPARING:
            statusStr = LABEL_PLU_SPARING;
            break;
        // Covers the gap from 7 to 63, anything above 69, and all negative inputs.
        default:
            statusStr = LABEL_PLU_UNKNOWN;
            break;
        }
        return statusStr;
    }

    // Disk Motor Status
    public static String getDiskMotorStatusString(int status) {
        // Only 0 to 3 are known; for example, 2 returns "Idle", while 4 or -1 returns "Unknown".
        // statusStr is assigned on every path, so null never reaches the caller.
        String statusStr = null;
        switch (status) {
        case DISK_MOTOR_STS_ACTIVE:
            statusStr = LABEL_DISK_MOTOR_ACTIVE;
            break;
        case DISK_MOTOR_STS_BOOT:
            statusStr = LABEL_DISK_MOTOR_BOOT;
            break;
        case DISK_MOTOR_STS_INACTIVE:
            statusStr = LABEL_DISK_MOTOR_INACTIVE;
            break;
        case DISK_MOTOR_STS_STOP:
            statusStr = LABEL_DISK_MOTOR_STOP;
            break;
        default:
            statusStr = LABEL_DISK_MOTOR_UNKNOWN;
            break;
        }
        return statusStr;
    }

    // Device Row Status
    public static String getDeviceRowStatusString(int status) {
        // The whole int is compared, so a caller must pass the 16-bit row status as an unsigned
        // value. For example, 0xE001 returns "Online" and 0xE003 returns "Online without LU",
        // while 0xE002 returns "Unknown". A short 0xE001 widened with sign extension becomes
        // 0xFFFFE001, which matches no case and also returns "Unknown".
        String statusStr = null;
        switch (status) {
        case DEV_ROW_STS_INVALID:
            statusStr = LABEL_DEV_ROW_INVALID;
            break;
        case DEV_ROW_STS_READY:
            statusStr = LABEL_DEV_ROW_READY;
            break;
        case DEV_ROW_STS_ONLINE:
            statusStr = LABEL_DEV_ROW_ONLINE;
            break;
        case DEV_ROW_STS_ONLINE_WITHOUT_LU:
            statusStr = LABEL_DEV_ROW_ONLINE_WITHOUT_LU;
            break;
        case DEV_ROW_STS_UNMOUNTED:
            statusStr = LABEL_DEV_ROW_UNMOUNTED;
            break;
        case DEV_ROW_STS_MAINTENANCE:
            statusStr = LABEL_DEV_ROW_MAINTENANCE;
            break;
        case DEV_ROW_STS_MAINTENANCE_BOOT:
            statusStr = LABEL_DEV_ROW_MAINTENANCE_BOOT;
            break;
        case DEV_ROW_STS_MAINTENANCE_CONNECTED:
            statusStr = LABEL_DEV_ROW_MAINTENANCE_CONNECTED;
            break;
        case DEV_ROW_STS_BOOT:
            statusStr = LABEL_DEV_ROW_BOOT;
            break;
        case DEV_ROW_STS_BOOT_CONNECTED:
            statusStr = LABEL_DEV_ROW_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_3RD_BOOT:
            statusStr = LABEL_DEV_ROW_3RD_BOOT;
            break;
        case DEV_ROW_STS_3RD_BOOT_CONNECTED:
            statusStr = LABEL_DEV_ROW_3RD_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_DEGRADE:
            statusStr = LABEL_DEV_ROW_DEGRADE;
            break;
        case DEV_ROW_STS_CHECK_1:
            statusStr = LABEL_DEV_CHECK_1;
            break;
        case DEV_ROW_STS_CHECK_1_CONNECTED:
            statusStr = LABEL_DEV_ROW_CHECK_1_CONNECTED;
            break;
        // Fall-through: both 0xC080 and 0xE080 produce "Firmware Version Mismatch", so the label
        // does not show which of the two was reported.
        case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1:
        case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2:
            statusStr = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
            break;
        case DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH:
            statusStr = LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH;
            break;
        case DEV_ROW_STS_HARDWARE_TYPE_MISMATCH:
            statusStr = LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH;
            break;
        // Zero has its own case, so an all-clear status reads "Undefined" rather than falling to
        // the Unknown default.
        case DEV_ROW_STS_UNDEFINED:
            statusStr = LABEL_DEV_ROW_UNDEFINED;
            break;
        case DEV_ROW_STS_UNDEFINED_BUT_MOUNTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_BUT_MOUNTED;
            break;
        case DEV_ROW_STS_UNDEFINED_CONNECTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH:
            statusStr = LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH ;
            break;
        case DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH:
        	 statusStr = LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH;
             break;
        case DEV_ROW_STS_UNDEFINED_DEGRADE:
            statusStr = LABEL_DEV_ROW_UNDEFINED_DEGRADE;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT:
            statusStr = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_BOOT:
            statusStr = LABEL_DEV_ROW_UNDEFINED_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_3RD_BOOT:
            statusStr = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED:
            statusStr = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT_CONNECTED;
            break;
        // Each hot-update case pairs one exact value with one label. A hot-update value that
        // combines 0x0200 with a state not listed here, for example ONLINE 0xE001 plus 0x0200
        // giving 0xE201, reaches default.
        case DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_OFFLINE_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_BOOT_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            statusStr = LABEL_DEV_ROW_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_WARNING:
            statusStr = LABEL_DEV_ROW_WARNING;
            break;
        case DEV_ROW_STS_VERSION_ERROR_AND_NORMAL:
            statusStr = LABEL_DEV_ROW_VERSION_ERROR_AND_NORMAL;
            break;
        // Any value without a case here, whether out of range or an unlisted bit combination,
        // returns "Unknown".
        default:
            statusStr = LABEL_DEV_ROW_UNKNOWN;
            break;
        }
        return statusStr;
    }

    // RAID Unit Status
    public static String getRLUStatusString(int status) {
        // Some RAID codes share a label. For example, 66 returns "Available" like 0, and 70
        // returns "Copyback" like 7. Values 13 to 63, 69, 71 and anything above 73 return
        // "Unknown". No path leaves statusStr null.
        String statusStr = null;
        switch (status) {
        // Fall-through groups the non-redundant available code (66) with plain available (0) under
        // one label.
        case RLU_STS_AVAILABLE:
        case RLU_STS_AVAILABLE_NON_REDUNDANCY:
            statusStr = LABEL_RLU_AVAILABLE;
            break;
        case RLU_STS_EXPOSED:
            statusStr = LABEL_RLU_EXPOSED;
            break;
        case RLU_STS_BROKEN:
            statusStr = LABEL_RLU_BROKEN;
            break;
        case RLU_STS_NOT_AVAILABLE:
            statusStr = LABEL_RLU_NOT_AVAILABLE;
            break;
        case RLU_STS_NOT_SUPPORTED:
            statusStr = LABEL_RLU_NOT_SUPPORTED;
            break;
        case RLU_STS_PARTIALLY_EXPOSED:
            statusStr = LABEL_RLU_PARTIALLY_EXPOSED;
            break;
        case RLU_STS_PRESENT:
            statusStr = LABEL_RLU_PRESENT;
            break;
        // Codes 7 and 70 share the Copyback label in the same way.
        case RLU_STS_COPY_BACK:
        case RLU_STS_REDUNDANCY_COPY_BACK:
            statusStr = LABEL_RLU_COPY_BACK;
            break;
        case RLU_STS_REBUILD:
            statusStr = LABEL_RLU_REBUILD;
            break;
        case RLU_STS_RECALCULATE:
            statusStr = LABEL_RLU_RECALCULATE;
            break;
        case RLU_STS_PROTECTION_DISABLED:
            statusStr = LABEL_RLU_PROTECTED_DISABLED;
            break;
        case RLU_STS_VERIFY_IN_PROGRESS:
            statusStr = LABEL_RLU_VERIFY_IN_PROGRESS;
            break;
        case RLU_STS_DYNAMIC_RECONFIG:
            statusStr = LABEL_RLU_DYNAMIC_RECONFIG;
            break;
        case RLU_STS_PORTABLE:
            statusStr = LABEL_RLU_PORTABLE;
            break;
        case RLU_STS_SPARE_IN_USE:
            statusStr = LABEL_RLU_SPARE_IN_USE;
            break;
        case RLU_STS_FAILED_USABLE:
            statusStr = LABEL_RLU_FAILED_USABLE;
            break;
        case RLU_STS_FORMATTING:
            statusStr = LABEL_RLU_FORMATTING;
            break;
        case RLU_STS_PARTIALLY_EXPOSED_REBUILD:
            statusStr = LABEL_RLU_PARTIALLY_EXPOSED_REBUILD;
            break;
        case RLU_STS_EXPOSED_REBUILD:
            statusStr = LABEL_RLU_EXPOSED_REBUILD;
            break;
        // Also catches 69 and 71, which exist as logical-LU codes but have no RAID constant.
        default:
            statusStr = LABEL_RLU_UNKNOWN;
            break;
        }
        return statusStr;
    }

    // Logical Unit Status
    public static String getOLUStatusString(int status) {

        // Known values are 0 to 11, 64 and 70 to 73. For example, 71 returns "Not Ready", while
        // 65, which is "Spare in Use" for a RAID LU, returns "Unknown" here. Each branch assigns
        // statusStr, so null is never returned.
        String statusStr = null;
        switch (status) {
        case OLU_STS_AVAILABLE:
            statusStr = LABEL_OLU_AVAILABLE;
            break;
        case OLU_STS_BROKEN:
            statusStr = LABEL_OLU_BROKEN;
            break;
        case OLU_STS_DATA_LOST:
            statusStr = LABEL_OLU_DATA_LOST;
            break;
        case OLU_STS_EXPOSED:
            statusStr = LABEL_OLU_EXPOSED;
            break;
        case OLU_STS_PARTIALLY_EXPOSED:
            statusStr = LABEL_OLU_PARTIALLY_EXPOSED;
            break;
        case OLU_STS_PROTECTED_REBUILD:
            statusStr = LABEL_OLU_PROTECTED_REBUILD;
            break;
        case OLU_STS_NOT_AVAILABLE:
            statusStr = LABEL_OLU_NOT_AVAILABLE;
            break;
        case OLU_STS_NOT_SUPPORTED:
            statusStr = LABEL_OLU_NOT_SUPPORTED;
            break;
        case OLU_STS_READYING:
            statusStr = LABEL_OLU_READYING;
            break;
        case OLU_STS_REBUILD:
            statusStr = LABEL_OLU_REBUILD;
            break;
        case OLU_STS_RECALCULATE:
            statusStr = LABEL_OLU_RECALCULATE;
            break;
        case OLU_STS_SPARE_IN_USE:
            statusStr = LABEL_OLU_SPARE_IN_USE;
            break;
        case OLU_STS_PORTABLE:
            statusStr = LABEL_OLU_PORTABLE;
            break;
        case OLU_STS_COPY_BACK:
            statusStr = LABEL_OLU_COPY_BACK;
            break;
        case OLU_STS_NOT_READY:
            statusStr = LABEL_OLU_NOT_READY;
            break;
        case OLU_STS_PARTIALLY_EXPOSED_REBUILD:
            statusStr = LABEL_OLU_PARTIALLY_EXPOSED_REBUILD;
            break;
        case OLU_STS_EXPOSED_REBUILD:
            statusStr = LABEL_OLU_EXPOSED_REBUILD;
            break;
        default:
            statusStr = LABEL_OLU_UNKNOWN;
            break;
        }
        return statusStr;
    }

    // Migration Session Status
    static final String LABEL_RESERVE = "Reserve";
    /**
     * These labels are package-private, unlike the public LU labels. STATUS_OK is shown as
     * "Active", STATUS_ERROR_SUSPEND as "Error" and STATUS_HARD_SUSPEND as "Halt", so the label
     * wording differs from the code names.
     */
    static final String LABEL_ACTIVE = "Active";
    static final String LABEL_ERROR = "Error";
    static final String LABEL_SUSPEND = "Suspend";
    static final String LABEL_HALT = "Halt";

    /**
     * Maps the STATUS_* codes 1 to 5 to the session labels above; for example, 5 returns "Halt"
     * and 0 returns "Unknown".
     */
    public static String getMigrationSessionStatusString(int status) {
        // The empty start value is overwritten on every path, default included, so a caller never
        // receives an empty string.
        String statusStr = "";
        switch (status) {
        case STATUS_RESERVED:
            statusStr = LABEL_RESERVE;
            break;

        case STATUS_OK:
            statusStr = LABEL_ACTIVE;
            break;

        case STATUS_ERROR_SUSPEND:
            statusStr = LABEL_ERROR;
            break;

        case STATUS_SUSPEND:
            statusStr = LABEL_SUSPEND;
            break;

        case STATUS_HARD_SUSPEND:
            statusStr = LABEL_HALT;
            break;
        // Uses the literal "Unknown" rather than one of the label constants. As the last branch,
        // it needs no break.
        default:
            statusStr = "Unknown";

        }
        return statusStr;
    }

}
