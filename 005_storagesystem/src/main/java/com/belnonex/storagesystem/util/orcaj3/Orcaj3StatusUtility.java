/*
 * Turns integer status codes reported for several kinds of storage units into display strings.
 * Most groups pair public or private code constants with label constants, and a static switch
 * method per group looks up the label by exact value. The methods share no mutable state and only
 * read constants, so they can be called in any order and from any thread. Codes of different
 * groups overlap (0x00 means something different to each lookup), so a caller must choose the
 * method that matches where the code came from. Unmatched codes fall back to a default string, and
 * no lookup returns null.
 */
package com.belnonex.storagesystem.util.orcaj3;

/**
 * Converts numeric status codes of the storage system into display labels.
 */
public class Orcaj3StatusUtility {

    /**
     * ANDing a value with this mask keeps its low eight bits, e.g. 0x1234 & SCSI_STATUS_MASK gives
     * 0x34. The lookup methods in this class compare whole, unmasked values, so any masking has to
     * happen before they are called.
     */
    public final static int SCSI_STATUS_MASK = 0xFF;

    // device status
    public static final int DEV_STS_UNDEFINED = 0x0010;
    /**
     * No method in this class maps these device codes to the LABEL_DEV_ strings below, and there
     * are fewer labels than codes, so no pairing between the two groups is defined here.
     */
    public static final int DEV_STS_NORMAL = 0x0020;
    public static final int DEV_STS_PINNED_DATA = 0x0028;
    public static final int DEV_STS_WARNING_UNUSE = 0x0030;
    public static final int DEV_STS_MAINTENANCE = 0x0040;
    public static final int DEV_STS_WARNING = 0x0050;
    public static final int DEV_STS_MAINTENANCE2 = 0x0058;
    public static final int DEV_STS_MAINTENANCE2_CM_RECOVERY = 0x005C;
    public static final int DEV_STS_ALARM = 0x0060;
    public static final int DEV_STS_FC_LOOP_DOWN = 0x0064;
    public static final int DEV_STS_NOT_READY = 0x0070;
    public static final int DEV_STS_BACKUP_FAIL = 0x0071;
    public static final int DEV_STS_RESTORE_FAIL = 0x0072;
    public static final int DEV_STS_SUBSYSTEM_DOWN = 0x0073;
    //label devise status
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
    /**
     * No device status code above shares a name with this label, so no shown code ties it to a
     * particular value.
     */
    public static final String LABEL_DEV_ERROR = "Error";

    //Status of Physical Configuration Unit
    public static final int PLU_STS_AVAILABLE = 0x00;
    public static final int PLU_STS_BROKEN = 0x01;  // "Broken"
    /**
     * Code 0x02 is shown as a bare dash (see LABEL_PLU_NOTAVAILABLE), not as words.
     */
    public static final int PLU_STS_NOTAVAILABLE = 0x02;  //"-"
    public static final int PLU_STS_NOTSUPPORTED = 0x03;
    public static final int PLU_STS_PRESENT = 0x04;
    public static final int PLU_STS_READYING = 0x05;
    /**
     * This is the highest code in the first physical unit band; 0x07 through 0x3F match no case in
     * getPLUStatusString and come out as Unknown.
     */
    public static final int PLU_STS_REBUILD = 0x06;
    // ------------------------------------------------
    public static final int PLU_STS_FAILED_USABLE = 0x40;
    public static final int PLU_STS_SPARE = 0x41;
    public static final int PLU_STS_FORMATTING = 0x42;
    public static final int PLU_STS_NOTFORMAT = 0x43;
    public static final int PLU_STS_NOTEXIST = 0x44;
    /**
     * This constant's name lacks the STS part the other physical unit codes carry, but
     * getPLUStatusString matches it like the others and shows Redundant Copy.
     */
    public static final int PLU_REDUNDANT_COPY = 0x45;

    //label PLU status
    public static final String LABEL_PLU_AVAILABLE = "Available";
    public static final String LABEL_PLU_BROKEN = "Broken";
    /**
     * This dash is the whole label returned for code 0x02, so a display shows a placeholder and
     * not a word for that state.
     */
    public static final String LABEL_PLU_NOTAVAILABLE = "-";
    public static final String LABEL_PLU_NOTSUPPORTED = "Not Supported";
    public static final String LABEL_PLU_PRESENT = "Present";
    public static final String LABEL_PLU_READYING = "Readying";
    /**
     * Physical units use one combined label for rebuild and copyback. The RAID and logical unit
     * groups keep Rebuild and Copyback as separate labels.
     */
    public static final String LABEL_PLU_REBUILD = "Rebuild/Copyback";

    public static final String LABEL_PLU_FAILED_USABLE = "Failed Usable";
    public static final String LABEL_PLU_SPARE = "Spare";
    public static final String LABEL_PLU_FORMATTING = "Formatting";
    public static final String LABEL_PLU_NOTFORMAT = "Not Format";
    public static final String LABEL_PLU_NOTEXIST = "Not Exist";
    public static final String LABEL_PLU_REDUNDANT_COPY = "Redundant Copy";
    /**
     * getPLUStatusString returns this label for every code it does not match, including negative
     * values.
     */
    public static final String LABEL_PLU_UNKNOWN = "Unknown";

    // For status of RAID Control Unit
    public static final int RLU_STS_AVAILABLE = 0x00;
    /**
     * RAID unit codes form a first band from 0x00 to 0x0C. Their values repeat the physical and
     * logical unit codes with different meanings, so getRLUStatusString must only be given RAID
     * unit codes.
     */
    public static final int RLU_STS_EXPOSED = 0x01;
    public static final int RLU_STS_BROKEN = 0x02;
    public static final int RLU_STS_NOT_AVAILABLE = 0x03;
    public static final int RLU_STS_NOT_SUPPORTED = 0x04;
    public static final int RLU_STS_PARTIALLY_EXPOSED = 0x05;
    public static final int RLU_STS_PRESENT = 0x06;
    public static final int RLU_STS_COPY_BACK = 0x07;
    public static final int RLU_STS_REBUILD = 0x08;
    public static final int RLU_STS_RECALCULATE = 0x09;
    /**
     * Its label constant is spelled LABEL_RLU_PROTECTED_DISABLED, and the displayed text is
     * "Protected Disabled".
     */
    public static final int RLU_STS_PROTECTION_DISABLED = 0x0A;
    public static final int RLU_STS_VERIFY_IN_PROGRESS = 0x0B;
    public static final int RLU_STS_DYNAMIC_RECONFIG = 0x0C;
    // ------------------------------------------------
    public static final int RLU_STS_PORTABLE = 0x40;
    public static final int RLU_STS_SPARE_IN_USE = 0x41;
    /**
     * This code has no label of its own. The lookup stacks it with 0x00, so both show as
     * Available.
     */
    public static final int RLU_STS_AVAILABLE_NON_REDUNDANCY = 0x42;
    public static final int RLU_STS_FAILED_USABLE = 0x43;
    public static final int RLU_STS_FORMATTING = 0x44;
    /**
     * It is shown with LABEL_RLU_REDUNDANT_COPY, whose name differs from this constant's, so
     * renaming either means updating the matching case in getRLUStatusString.
     */
    public static final int RLU_STS_REDUNDANCY_COPY_BACK = 0x46;
    public static final int RLU_STS_PARTIALLY_EXPOSED_REBUILD = 0x48;
    public static final int RLU_STS_EXPOSED_REBUILD = 0x49;

    /**
     * getRLUStatusString returns this for two codes, 0x00 and 0x42, so the text alone does not
     * tell them apart.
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
     * Returned for RAID code 0x46. The logical unit lookup gives the same text for its own 0x46
     * code.
     */
    public static final String LABEL_RLU_REDUNDANT_COPY = "Redundant Copy";

    //Status of logical config uniit
    public static final int OLU_STS_AVAILABLE = 0x00;
    /**
     * Logical unit codes form a first band from 0x00 to 0x0B. A second band holds 0x40 and 0x46 to
     * 0x49.
     */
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
    // ------------------------------------------------
    public static final int OLU_STS_PORTABLE = 0x40;
    /**
     * getOLUStatusString shows this code as Redundant Copy, the same text the RAID lookup gives
     * its own 0x46 code.
     */
    public static final int OLU_STS_COPY_BACK = 0x46;
    public static final int OLU_STS_NOT_READY = 0x47;
    public static final int OLU_STS_PARTIALLY_EXPOSED_REBUILD = 0x48;
    public static final int OLU_STS_EXPOSED_REBUILD = 0x49;
    // label for status of logical configuration unit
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
     * Returned by getOLUStatusString for code 0x46.
     */
    public static final String LABEL_OLU_REDUNDANT_COPY = "Redundant Copy";


    /**
     * Disk motor status
     */
    public static final int DISK_MOTOR_STS_ACTIVE = 0x00;
    /**
     * Disk motor codes are consecutive from 0x00 to 0x03. getDiskMotorStatusString treats any
     * other value as unmatched.
     */
    public static final int DISK_MOTOR_STS_BOOT = 0x01;
    public static final int DISK_MOTOR_STS_INACTIVE = 0x02;
    public static final int DISK_MOTOR_STS_STOP = 0x03;

    //label disk motor status
    public static final String LABEL_DISK_MOTOR_ACTIVE = "Active";
    /**
     * The boot and stop labels are short phrases rather than single words, so display fields must
     * allow for their length.
     */
    public static final String LABEL_DISK_MOTOR_BOOT = "In the boot process";
    /**
     * The inactive code is displayed as Idle, so the shown word differs from the constant's name.
     */
    public static final String LABEL_DISK_MOTOR_INACTIVE = "Idle";
    public static final String LABEL_DISK_MOTOR_STOP = "In the stop process";
    public static final String LABEL_DISK_MOTOR_UNKNOWN = "Unknown";

    /* Device status Definition(Type CA) */
    public static final int DEV_STS_DEFINE = 0x8000;                             /* Device status definition */
    /**
     * The row codes are private, so callers pass raw integer values and get labels only through
     * getDeviceRowStatusString. Every code in this block and the blocks below must have a distinct
     * value, since each is a case label in that one switch.
     */
    private static final int DEV_ROW_STS_INVALID = 0xC000;                        /* invalid */
    private static final int DEV_ROW_STS_READY = 0xE000;                         /* ready */

    /* for FJSV+CA */
    private static final int DEV_ROW_STS_ONLINE = 0xE001;                        /* Device online */
    private static final int DEV_ROW_STS_ONLINE_WITHOUT_LU = 0xE003;            /* Device online without LU*/
    private static final int DEV_ROW_STS_UNMOUNTED = 0x8000;                     /* Device offline*/

    /* DE maintenance */
    private static final int DEV_ROW_STS_MAINTENANCE = 0xD000;                 /* DE maintenance */
    private static final int DEV_ROW_STS_MAINTENANCE_BOOT = 0xD008;         /* DE maintenance boot */
    private static final int DEV_ROW_STS_MAINTENANCE_CONNECTED = 0xF008;    /* DE maintenance Connected*/

    /* Boot component part */
    private static final int DEV_ROW_STS_BOOT = 0xC008;                         /* Boot*/
    private static final int DEV_ROW_STS_BOOT_CONNECTED = 0xE008;             /* Boot connected*/
    private static final int DEV_ROW_STS_3RD_BOOT = 0xC088;                /* 3rd Boot */
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED = 0xE088;    /* 3rd connected*/

    /* Degrade component part */
    private static final int DEV_ROW_STS_DEGRADE = 0xC100;                    /* Degrade Component part */

    /* Check-1 */
    private static final int DEV_ROW_STS_CHECK_1 = 0xC808;                          /* Check-1 */
    private static final int DEV_ROW_STS_CHECK_1_CONNECTED = 0xE808;    /* Check-1 connected*/

    /* Firmware version mismatch component part */
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1 = 0xC080;    /* Firmware version mismatch component part (Boot) */
    /**
     * Both firmware version mismatch codes, 0xC080 and 0xE080, return the same label, so the
     * displayed text does not show which one was reported.
     */
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2 = 0xE080;    /* Firmware version mismatch component part (Connected) */

    /* Firmware type mismatch component part */
    private static final int DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH = 0xC020;       /* Firmware type mismatch component part (Boot) */

    /* Hardware type mismatch component part */
    private static final int DEV_ROW_STS_HARDWARE_TYPE_MISMATCH = 0xC040;       /* Hardware type mismatch component part (Boot) */

    /* For FJSV+CA   Undefined component part */
    private static final int DEV_ROW_STS_UNDEFINED = 0x0000;                         /*  undefined */
    /**
     * Like the zero code above, every code in this undefined family is below 0x8000. Every code in
     * the blocks above is 0x8000 or higher.
     */
    private static final int DEV_ROW_STS_UNDEFINED_BUT_MOUNTED = 0x4000;                 /*  undefined but mounted */
    private static final int DEV_ROW_STS_UNDEFINED_CONNECTED = 0x6000;                  /*  connected */
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED = 0x7000;     /*  DE maintenance connected*/
    /* Firmware version mismatch component part */
    private static final int DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH = 0x4080;          /*  Firmware version mismatch component part */
    /* Degrade component part */
    private static final int DEV_ROW_STS_UNDEFINED_DEGRADE = 0x4100;                    /*  Degrade component part */
    /* maintenance boot component part */
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT = 0x5008;          /*  DE maintenance boot */
    /* Boot component part */
    private static final int DEV_ROW_STS_UNDEFINED_BOOT = 0x4008;                       /*  Boot */
    /**
     * The plain, 3rd and maintenance boot codes each have a separate connected variant with its
     * own value and its own label in the lookup.
     */
    private static final int DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED = 0x6008;           /*  Boot Connected */
    private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT = 0x4088;            /* 3rd Boot */
    private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED = 0x6088;    /*3rd Boot Connected */

    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED = 0x7008; /* Maintenance Boot Connected */
    /* Hardware type mismatch component part */
    private static final int DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH = 0x4040;       /*  Hardware type mismatch component part*/

    // for FJSV+CA   offline during update component part
    private static final int DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE = 0xF200;
    /**
     * Each of these hot-update codes has its own case and label in getDeviceRowStatusString. A new
     * code of this kind needs both a constant and a case, or it will show as Unknown.
     */
    private static final int DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE = 0xC208;
    private static final int DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE208;
    private static final int DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE = 0xC288;
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE288;
    private static final int DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE = 0xE200;
    /**
     * Shown through LABEL_DEV_ROW_WARNING. That constant has the same text as the public
     * LABEL_DEV_WARNING, but the two are separate constants.
     */
    private static final int DEV_ROW_STS_WARNING = 0xE401;
    /**
     * Connection status : normal
     * Firmware version  : version error
     */
    private static final int DEV_ROW_STS_VERSION_ERROR_AND_NORMAL = 0xE081;


    //text for device status for FJSV+CA
    private static final String LABEL_DEV_ROW_INVALID = "Invalid";
    /**
     * These labels are private and reach callers only as return values of
     * getDeviceRowStatusString. Only LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH is shared by two
     * codes.
     */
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
    /**
     * This is the label for the Check-1 code; its name lacks the ROW part used by its neighbours.
     */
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
    // for FJSV+CA
    private static final String LABEL_DEV_ROW_UNKNOWN = "Unknown";

    // migration session status
    public static final int STATUS_RESERVED =1;
    /**
     * getMigrationSessionStatusString switches on the literal numbers 1 to 5, not on these names,
     * so changing a value here does not change what the lookup returns.
     */
    public static final int STATUS_OK =2;
    public static final int STATUS_ERROR_SUSPEND =3;
    public static final int STATUS_SUSPEND =4;
    public static final int STATUS_HARD_SUSPEND =5;
    /**
     * These labels have no access modifier, so only code in this package can read them. The lookup
     * maps STATUS_OK (2) to Active, STATUS_ERROR_SUSPEND (3) to Error and STATUS_HARD_SUSPEND (5)
     * to Halt.
     */
    static final String LABEL_RESERVE = "Reserve";
    static final String LABEL_ACTIVE = "Active";
    static final String LABEL_ERROR = "Error";
    static final String LABEL_SUSPEND = "Suspend";
    static final String LABEL_HALT = "Halt";

    /**
     * Looks up a physical unit code by exact value across the two bands 0x00 to 0x06 and 0x40 to
     * 0x45. For example, 0x06 gives Rebuild/Copyback, 0x41 gives Spare, and 0x07 or -1 gives
     * Unknown.
     */
    public static String getPLUStatusString(int status) {
        // The null is only a starting value: each case and the default assign a label before the
        // return.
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
            case PLU_REDUNDANT_COPY:
                statusStr = LABEL_PLU_REDUNDANT_COPY;
                break;
            // The default catches the gap between the bands, everything above 0x45 and all
            // negative values.
            default:
                statusStr = LABEL_PLU_UNKNOWN;
                break;
        }
        return statusStr;
    }

    /**
     * Matches only 0x00 to 0x03. Any other value, including negatives, returns an empty string
     * rather than a word, so a caller that shows the result gets a blank field for an unknown
     * motor state.
     */
    public static String getDiskMotorStatusString(int status) {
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
                // This default returns an empty string, not the Unknown label the other lookups
                // use. It has no break because it is the last clause; a case added below it would
                // need one.
                statusStr = "";
        }
        return statusStr;
    }

    /**
     * Compares the whole int against each row code with no mask. So 0xE001 gives Online while
     * 0xE002 gives Unknown, and a value with higher bits set, such as 0x1E001, also gives Unknown
     * even though its low 16 bits match.
     */
    public static String getDeviceRowStatusString(int status) {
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
            // This case value is also the value of the public DEV_STS_DEFINE, so callers holding
            // that constant get Unmounted here.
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
            // This case and the next assign the same label. They could share one assignment as
            // stacked case labels, as getRLUStatusString does, without changing any result.
            case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1:
                statusStr = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
                break;
            case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2:
                statusStr = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
                break;
            case DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH:
                statusStr = LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH;
                break;
            case DEV_ROW_STS_HARDWARE_TYPE_MISMATCH:
                statusStr = LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH;
                break;
            // Zero is a defined case, so a status of 0 yields Undefined rather than the Unknown
            // default.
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
                statusStr = LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH;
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
            case DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH:
                statusStr = LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH;
                break;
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
            // Any value not listed above, including any negative int, falls here and shows as
            // Unknown.
            default:
                statusStr = LABEL_DEV_ROW_UNKNOWN;
                break;
        }
        return statusStr;
    }

    /**
     * statusStr has no initializer, so the compiler accepts the return only because every case and the
     * default assign it. Removing the default or any assignment stops this from compiling.
     */
    public static String getRLUStatusString(int status) {
        String statusStr;
        switch (status) {
            // Stacked case labels fall through to one assignment, so both 0x00 and 0x42 produce
            // Available.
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
            case RLU_STS_COPY_BACK:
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
            // This case sits out of numeric order. Order has no effect on the result because case
            // values in a switch must be distinct, so at most one case can match.
            case RLU_STS_REDUNDANCY_COPY_BACK:
                statusStr = LABEL_RLU_REDUNDANT_COPY;
                break;
            default:
                // Catches the undefined 0x0D to 0x3F, 0x45 and 0x47, values above 0x49, and
                // negatives.
                statusStr = LABEL_RLU_UNKNOWN;
                break;
        }
        return statusStr;
    }

    /**
     * Matches 0x00 to 0x0B and 0x40, 0x46 to 0x49 by exact value. For example, 0x0B gives Spare in
     * Use, 0x0C gives Unknown and 0x46 gives Redundant Copy.
     */
    public static String getOLUStatusString(int status) {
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
            // The code named for copyback is displayed with the Redundant Copy label here.
            case OLU_STS_COPY_BACK:
                statusStr = LABEL_OLU_REDUNDANT_COPY;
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
        // Every switch path assigns statusStr, so the initial null is never returned.
        return statusStr;

    }

    /**
     * Maps migration session codes 1 to 5 to words by exact value. For example, 3 gives Error, 5
     * gives Halt, and 0 or 6 gives Unknown.
     */
    public static String getMigrationSessionStatusString(int status) {
        // This empty starting value is overwritten on every path, so the method never returns an
        // empty string.
        String statusStr = "";
        switch (status) {
            case 1:
                statusStr = LABEL_RESERVE;
                break;
            case 2:
                statusStr = LABEL_ACTIVE;
                break;
            case 3:
                statusStr = LABEL_ERROR;
                break;
            case 4:
                statusStr = LABEL_SUSPEND;
                break;
            case 5:
                statusStr = LABEL_HALT;
                break;
            default:
                // The fallback is a literal string here. Its text matches the other lookups'
                // Unknown labels, but changing one of those constants will not change this one.
                statusStr = "Unknown";
                break;
        }
        return statusStr;
    }

}
