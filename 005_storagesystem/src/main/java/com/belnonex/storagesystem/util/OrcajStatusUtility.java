/*
 * Turns raw integer status codes into display labels for several families: PLU, RLU, OLU, disk
 * row, disk motor and migration session. Each get...StatusString method is a switch over one
 * family's code constants and returns the matching label constant. Unlisted codes fall back to an
 * "Unknown" label in every lookup except the disk motor one, which returns an empty string. The
 * families reuse the same small numbers with different meanings, so the caller must choose the
 * method that matches where the value came from. The SCSI mask and the DEV_STS_ disk status codes
 * with their LABEL_DEV_ strings are declared here, but no lookup method reads them.
 */
package com.belnonex.storagesystem.util;

/**
 * Every field is a static final constant, and every method is static and reads only its argument
 * and these constants. The methods therefore need no setup and can be called in any order.
 */
public class OrcajStatusUtility {

    /**
     * ANDing a value with this mask keeps its low eight bits and clears the rest; for example,
     * 0x1234 & 0xFF gives 0x34. No lookup method below applies it, so each method matches the full
     * int it is given.
     */
    public static final int SCSI_STATUS_MASK = 0xFF;

    // Disk status
    public static final int DEV_STS_UNDEFINED = 0x10;
    /**
     * The DEV_STS_ disk codes run from 0x10 to 0x73 with gaps. Some have no label of their own:
     * there is no LABEL_DEV_ string for the WARNING_UNUSE, MAINTENANCE2 or
     * MAINTENANCE2_CM_RECOVERY codes. No method here switches on these values, so pairing a code
     * with a label is left to the caller.
     */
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
     * These disk labels are plain public strings with no code-to-label table behind them.
     * LABEL_DEV_ERROR has no matching DEV_STS_ code at all.
     */
    public final static String LABEL_DEV_UNDEFINED = "Undefined";
    public final static String LABEL_DEV_NORMAL = "Normal";
    public final static String LABEL_DEV_PINNED_DATA = "Pinned Data";
    public final static String LABEL_DEV_WARNING = "Warning";
    public final static String LABEL_DEV_MAINTENANCE = "Maintenance";
    public final static String LABEL_DEV_ALARM = "Alarm";
    public final static String LABEL_DEV_FC_LOOP_DOWN = "FC Loop Down";
    public final static String LABEL_DEV_NOT_READY = "Not Ready";
    public final static String LABEL_DEV_BACKUP_FAIL = "Backup Fail";
    public final static String LABEL_DEV_RESTORE_FAIL = "Restore Fail";
    public final static String LABEL_DEV_SUBSYSTEM_DOWN = "Subsystem Down";
    public final static String LABEL_DEV_ERROR = "Error";
    
    // PLU status
    public static final int PLU_STS_AVAILABLE = 0x00;
    /**
     * PLU codes form two runs, 0x00 to 0x06 and 0x40 to 0x45. A value in between, such as 0x10,
     * has no case in getPLUStatusString and is shown as LABEL_PLU_UNKNOWN. The same numbers mean
     * other things in the RLU table: 0x01 is Broken here but Exposed for an RLU.
     */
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

    public static final String LABEL_PLU_AVAILABLE      = "Available";
    public static final String LABEL_PLU_BROKEN         = "Broken";
    /**
     * Not Available is shown as a single dash here, while the RLU and OLU tables spell it out as
     * "Not Available".
     */
    public static final String LABEL_PLU_NOTAVAILABLE   = "-";
    public static final String LABEL_PLU_NOTSUPPORTED   = "Not Supported";
    public static final String LABEL_PLU_PRESENT        = "Present";
    public static final String LABEL_PLU_READYING       = "Readying";
    public static final String LABEL_PLU_REBUILD        = "Rebuild/Copyback";
    public static final String LABEL_PLU_FAILED_USABLE  = "Failed Usable";
    public static final String LABEL_PLU_SPARE          = "Spare";
    public static final String LABEL_PLU_FORMATTING     = "Formatting";
    public static final String LABEL_PLU_NOTFORMAT      = "Not Format";
    public static final String LABEL_PLU_NOTEXIST       = "Not Exist";
    public static final String LABEL_PLU_SPARING        = "Sparing";
    public static final String LABEL_PLU_UNKNOWN        = "Unknown";
    

    // RLU status
    public static final int RLU_STS_AVAILABLE = 0x00;
    /**
     * RLU codes run from 0x00 to 0x0C, then 0x40 to 0x44, 0x46, 0x48 and 0x49. 0x45 and 0x47 are
     * not defined and fall to LABEL_RLU_UNKNOWN. Every value must stay distinct because
     * getRLUStatusString uses each one as a case label, and two equal case values in one switch do
     * not compile.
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
     * There are fewer labels than codes. AVAILABLE_NON_REDUNDANCY has no label and is shown as
     * "Available", and REDUNDANCY_COPY_BACK is shown as "Copyback". LABEL_RLU_PROTECTED_DISABLED
     * is the label returned for the RLU_STS_PROTECTION_DISABLED code.
     */
    public static final String LABEL_RLU_AVAILABLE              = "Available";
    public static final String LABEL_RLU_EXPOSED                = "Exposed";
    public static final String LABEL_RLU_BROKEN                 = "Broken";
    public static final String LABEL_RLU_NOT_AVAILABLE          = "Not Available";
    public static final String LABEL_RLU_NOT_SUPPORTED          = "Not Supported";
    public static final String LABEL_RLU_PARTIALLY_EXPOSED      = "Partially Exposed";
    public static final String LABEL_RLU_PRESENT                = "Present";
    public static final String LABEL_RLU_COPY_BACK              = "Copyback";
    public static final String LABEL_RLU_REBUILD                = "Rebuild";
    public static final String LABEL_RLU_RECALCULATE            = "Recalculate";
    public static final String LABEL_RLU_PROTECTED_DISABLED     = "Protected Disabled";
    public static final String LABEL_RLU_VERIFY_IN_PROGRESS     = "Verify in Progress";
    public static final String LABEL_RLU_DYNAMIC_RECONFIG       = "Dynamic Reconfiguration";  
    public static final String LABEL_RLU_PORTABLE               = "Portable";                 
    public static final String LABEL_RLU_SPARE_IN_USE           = "Spare in Use";             
    public static final String LABEL_RLU_FAILED_USABLE          = "Failed Usable";            
    public static final String LABEL_RLU_FORMATTING             = "Formatting";            
    public static final String LABEL_RLU_PARTIALLY_EXPOSED_REBUILD = "Partially-Exposed-Rebuild";
    public static final String LABEL_RLU_EXPOSED_REBUILD        ="Exposed Rebuild";
    public static final String LABEL_RLU_UNKNOWN                = "Unknown";
    

    // OLU status
    public static final int OLU_STS_AVAILABLE = 0;
    /**
     * OLU codes are written in decimal: 0 to 11, then 64 and 70 to 73, which are 0x40 and 0x46 to
     * 0x49 in hex. 64, 70, 72 and 73 equal the RLU codes PORTABLE, REDUNDANCY_COPY_BACK,
     * PARTIALLY_EXPOSED_REBUILD and EXPOSED_REBUILD, while 71 equals no RLU code. A raw value must
     * therefore be routed by its source, not by its number.
     */
    public static final int OLU_STS_BROKEN = 1;
    public static final int OLU_STS_DATA_LOST = 2;
    public static final int OLU_STS_EXPOSED = 3;
    public static final int OLU_STS_PARTIALLY_EXPOSED = 4;
    public static final int OLU_STS_PROTECTED_REBUILD = 5;
    public static final int OLU_STS_NOT_AVAILABLE = 6;
    public static final int OLU_STS_NOT_SUPPORTED = 7;
    public static final int OLU_STS_READYING = 8;
    public static final int OLU_STS_REBUILD = 9;
    public static final int OLU_STS_RECALCULATE = 10;
    public static final int OLU_STS_SPARE_IN_USE = 11;
    public static final int OLU_STS_PORTABLE = 64;
    public static final int OLU_STS_COPY_BACK = 70;
    public static final int OLU_STS_NOT_READY = 71;
    public static final int OLU_STS_PARTIALLY_EXPOSED_REBUILD=72;
    public static final int OLU_STS_EXPOSED_REBUILD=73;

    /**
     * Each OLU code has exactly one label of its own, and LABEL_OLU_UNKNOWN covers values with no
     * case, such as 12 or 65.
     */
    public static final String LABEL_OLU_AVAILABLE          = "Available";
    public static final String LABEL_OLU_BROKEN             = "Broken";
    public static final String LABEL_OLU_DATA_LOST          = "Data Lost";
    public static final String LABEL_OLU_EXPOSED            = "Exposed";
    public static final String LABEL_OLU_PARTIALLY_EXPOSED  = "Partially Exposed";
    public static final String LABEL_OLU_PROTECTED_REBUILD  = "Protected Rebuild";
    public static final String LABEL_OLU_NOT_AVAILABLE      = "Not Available";
    public static final String LABEL_OLU_NOT_SUPPORTED      = "Not Supported";
    public static final String LABEL_OLU_READYING           = "Readying";
    public static final String LABEL_OLU_REBUILD            = "Rebuild";
    public static final String LABEL_OLU_RECALCULATE        = "Recalculate";
    public static final String LABEL_OLU_SPARE_IN_USE       = "Spare in Use";
    public static final String LABEL_OLU_PORTABLE           = "Portable";
    public static final String LABEL_OLU_COPY_BACK          = "Copyback";
    public static final String LABEL_OLU_NOT_READY          = "Not Ready";
    public static final String LABEL_OLU_PARTIALLY_EXPOSED_REBUILD = "Partially-Exposed-Rebuild";
    public static final String LABEL_OLU_EXPOSED_REBUILD = "Exposed Rebuild";
    public static final String LABEL_OLU_UNKNOWN = "Unknown";
    

    // Disk motor status
    public static final int DISK_MOTOR_STS_ACTIVE   = 0x00;
    /**
     * Motor codes are the four consecutive values 0 to 3, counting DISK_MOTOR_STS_ACTIVE just
     * above.
     */
    public static final int DISK_MOTOR_STS_BOOT     = 0x01;
    public static final int DISK_MOTOR_STS_INACTIVE = 0x02;
    public static final int DISK_MOTOR_STS_STOP     = 0x03;
    
    /**
     * LABEL_DISK_MOTOR_INACTIVE reads "Idle", not "Inactive". getDiskMotorStatusString returns
     * these four labels for codes 0 to 3 but never returns LABEL_DISK_MOTOR_UNKNOWN.
     */
    public static final String LABEL_DISK_MOTOR_ACTIVE = "Active";
    public static final String LABEL_DISK_MOTOR_BOOT = "In the boot process";
    public static final String LABEL_DISK_MOTOR_INACTIVE = "Idle";
    public static final String LABEL_DISK_MOTOR_STOP = "In the stop process";
    public static final String LABEL_DISK_MOTOR_UNKNOWN = "Unknown";
    

    // Disk Row status
    public static final int DEV_STS_DEFINE          = 0x8000;
    /**
     * DEV_STS_DEFINE, declared just above, is the only public row value and equals
     * DEV_ROW_STS_UNMOUNTED (0x8000), so a row holding exactly that value is labelled "Unmounted".
     * The row codes and their labels are private, so other classes can turn a raw row value into
     * text only through getDeviceRowStatusString.
     */
    private static final int DEV_ROW_STS_INVALID                                = 0xC000;
    private static final int DEV_ROW_STS_READY                                  = 0xE000;
    private static final int DEV_ROW_STS_ONLINE                                 = 0xE001;
    private static final int DEV_ROW_STS_ONLINE_WITHOUT_LU                      = 0xE003;
    private static final int DEV_ROW_STS_UNMOUNTED                              = 0x8000;
    private static final int DEV_ROW_STS_MAINTENANCE                            = 0xD000;
    private static final int DEV_ROW_STS_MAINTENANCE_BOOT                       = 0xD008;
    private static final int DEV_ROW_STS_MAINTENANCE_CONNECTED                  = 0xF008;
    private static final int DEV_ROW_STS_BOOT                                   = 0xC008;
    private static final int DEV_ROW_STS_BOOT_CONNECTED                         = 0xE008;
    private static final int DEV_ROW_STS_3RD_BOOT                               = 0xC088;
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED                     = 0xE088;
    private static final int DEV_ROW_STS_DEGRADE                                = 0xC100;
    private static final int DEV_ROW_STS_CHECK_1                                = 0xC808;
    private static final int DEV_ROW_STS_CHECK_1_CONNECTED                      = 0xE808;
    /**
     * The two codes 0xC080 and 0xE080 share one label; getDeviceRowStatusString merges them with a
     * fall-through case.
     */
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1            = 0xC080;
    private static final int DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2            = 0xE080;
    private static final int DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH                 = 0xC020;
    private static final int DEV_ROW_STS_HARDWARE_TYPE_MISMATCH                 = 0xC040;
    /**
     * Zero is a listed row code, so a row that reports 0 is labelled "Undefined", not "Unknown".
     */
    private static final int DEV_ROW_STS_UNDEFINED                              = 0x0000;
    private static final int DEV_ROW_STS_UNDEFINED_BUT_MOUNTED                  = 0x4000;
    private static final int DEV_ROW_STS_UNDEFINED_CONNECTED                    = 0x6000;
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED        = 0x7000;
    private static final int DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH             = 0x4080;
    private static final int DEV_ROW_STS_UNDEFINED_DEGRADE                      = 0x4100;
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT             = 0x5008;
    private static final int DEV_ROW_STS_UNDEFINED_BOOT                         = 0x4008;
    private static final int DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED               = 0x6008;
    private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT                     = 0x4088;
    private static final int DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED           = 0x6088;
    private static final int DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED   = 0x7008;
    private static final int DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH       = 0x4040;
    private static final int DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE         = 0xF200;
    private static final int DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE            = 0xC208;
    private static final int DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE  = 0xE208;
    private static final int DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE        = 0xC288;
    private static final int DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE  = 0xE288;
    private static final int DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE       = 0xE200;
    private static final int DEV_ROW_STS_WARNING                                = 0xE401;
    private static final int DEV_ROW_STS_VERSION_ERROR_AND_NORMAL               = 0xE081;
    
    /**
     * Each row code has its own label except the firmware version mismatch pair, which shares
     * LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH. LABEL_DEV_ROW_UNKNOWN is the fallback for every
     * other value.
     */
    private static final String LABEL_DEV_ROW_INVALID                               = "Invalid";
    private static final String LABEL_DEV_ROW_READY                                 = "Ready";
    private static final String LABEL_DEV_ROW_ONLINE                                = "Online";
    private static final String LABEL_DEV_ROW_ONLINE_WITHOUT_LU                     = "Online without LU";
    private static final String LABEL_DEV_ROW_UNMOUNTED                             = "Unmounted";
    private static final String LABEL_DEV_ROW_MAINTENANCE                           = "Maintenance";
    private static final String LABEL_DEV_ROW_MAINTENANCE_BOOT                      = "Maintenance Boot";
    private static final String LABEL_DEV_ROW_MAINTENANCE_CONNECTED                 = "Maintenance Connected";
    private static final String LABEL_DEV_ROW_BOOT                                  = "Boot";
    private static final String LABEL_DEV_ROW_BOOT_CONNECTED                        = "Boot Connected";
    private static final String LABEL_DEV_ROW_3RD_BOOT                              = "3rd Boot";
    private static final String LABEL_DEV_ROW_3RD_BOOT_CONNECTED                    = "3rd Boot Connected";
    private static final String LABEL_DEV_ROW_DEGRADE                               = "Degrade";
    private static final String LABEL_DEV_CHECK_1                                   = "Check-1";
    private static final String LABEL_DEV_ROW_CHECK_1_CONNECTED                     = "Check-1 Connected";
    private static final String LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH             = "Firmware Version Mismatch";
    private static final String LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH                = "Firmware Type Mismatch";
    private static final String LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH                = "Hardware Type Mismatch";
    private static final String LABEL_DEV_ROW_UNDEFINED                             = "Undefined";
    private static final String LABEL_DEV_ROW_UNDEFINED_BUT_MOUNTED                 = "Undefined but Mounted";
    private static final String LABEL_DEV_ROW_UNDEFINED_CONNECTED                   = "Undefined Connected";
    private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_CONNECTED       = "Undefined Maintenance Connected";
    private static final String LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH            = "Undefined Version Mismatch";
    private static final String LABEL_DEV_ROW_UNDEFINED_DEGRADE                     = "Undefined Degrade";
    private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT            = "Undefined Maintenance Boot";
    private static final String LABEL_DEV_ROW_UNDEFINED_BOOT                        = "Undefined Boot";
    private static final String LABEL_DEV_ROW_UNDEFINED_BOOT_CONNECTED              = "Undefined Boot Connected";
    private static final String LABEL_DEV_ROW_UNDEFINED_3RD_BOOT                    = "Undefined 3rd Boot";
    private static final String LABEL_DEV_ROW_UNDEFINED_3RD_BOOT_CONNECTED          = "Undefined 3rd Boot Connected";
    private static final String LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT_CONNECTED  = "Undefined Maintenance Boot Connected";
    private static final String LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH      = "Undefined Hardware Type Mismatch";
    private static final String LABEL_DEV_ROW_OFFLINE_IN_FIRMWARE_HOT_UPDATE        = "Offline in firmware hot update";
    private static final String LABEL_DEV_ROW_BOOT_IN_FIRMWARE_HOT_UPDATE           = "Boot in firmware hot update";
    private static final String LABEL_DEV_ROW_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = "Boot Connected in firmware hot update";
    private static final String LABEL_DEV_ROW_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE       = "3rd Boot in firmware hot update";
    private static final String LABEL_DEV_ROW_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE = "3rd Boot Connected in firmware hot update";
    private static final String LABEL_DEV_ROW_CONNECTED_IN_FIRMWARE_HOT_UPDATE      = "Connected in firmware hot update";
    private static final String LABEL_DEV_ROW_WARNING                               = "Warning";
    private static final String LABEL_DEV_ROW_VERSION_ERROR_AND_NORMAL              = "Version Error and Normal";
    private static final String LABEL_DEV_ROW_UNKNOWN                               = "Unknown";

    // Migration Session status
    public static final int STATUS_RESERVED             = 1;
    /**
     * Migration session codes start at 1, counting STATUS_RESERVED just above. Zero therefore has
     * no case in getMigrationSessionStatusString and is reported as "Unknown".
     */
    public static final int STATUS_OK                   = 2;
    public static final int STATUS_ERROR_SUSPEND        = 3;
    public static final int STATUS_SUSPEND              = 4;
    public static final int STATUS_HARD_SUSPEND         = 5;

    // Migration Session status
    static final String LABEL_RESERVE = "Reserve";
    /**
     * These labels have no access modifier, so only classes in the same package can read them.
     * Label names do not follow code names: STATUS_OK is shown as LABEL_ACTIVE,
     * STATUS_ERROR_SUSPEND as LABEL_ERROR and STATUS_HARD_SUSPEND as LABEL_HALT.
     */
    static final String LABEL_ACTIVE = "Active";
    static final String LABEL_ERROR = "Error";
    static final String LABEL_SUSPEND = "Suspend";
    static final String LABEL_HALT = "Halt";

    /**
     * PLU状態値のラベルを取得する
     * @param status PLU状態値
     * @return PLU状態値のラベル
     */
    public static String getPLUStatusString(final int status) {
        // res starts as null, but every branch, including default, assigns a label, so the method
        // never returns null. For example, status 0x43 reaches the PLU_STS_NOTFORMAT case and
        // returns "Not Format", while 0x07 has no case and returns "Unknown".
        String res = null;

        switch (status) {
        case PLU_STS_AVAILABLE:
            res = LABEL_PLU_AVAILABLE;
            break;
        case PLU_STS_BROKEN:
            res = LABEL_PLU_BROKEN;
            break;
        case PLU_STS_NOTAVAILABLE:
            res = LABEL_PLU_NOTAVAILABLE;
            break;
        case PLU_STS_NOTSUPPORTED:
            res = LABEL_PLU_NOTSUPPORTED;
            break;
        case PLU_STS_PRESENT:
            res = LABEL_PLU_PRESENT;
            break;
        case PLU_STS_READYING:
            res = LABEL_PLU_READYING;
            break;
        case PLU_STS_REBUILD:
            res = LABEL_PLU_REBUILD;
            break;
        // The OrcajStatusUtility. prefix names the same constants as the unqualified cases above.
        // Case labels must be compile-time constants, which holds while these fields stay static
        // final and are initialised from literals.
        case OrcajStatusUtility.PLU_STS_FAILED_USABLE:
            res = LABEL_PLU_FAILED_USABLE;
            break;
        case OrcajStatusUtility.PLU_STS_SPARE:
            res = LABEL_PLU_SPARE;
            break;
        case OrcajStatusUtility.PLU_STS_FORMATTING:
            res = LABEL_PLU_FORMATTING;
            break;
        case OrcajStatusUtility.PLU_STS_NOTFORMAT:
            res = LABEL_PLU_NOTFORMAT;
            break;
        case OrcajStatusUtility.PLU_STS_NOTEXIST:
            res = LABEL_PLU_NOTEXIST;
            break;
        case OrcajStatusUtility.PLU_STS_SPARING:
            res = LABEL_PLU_SPARING;
            break;
        default:
            res = LABEL_PLU_UNKNOWN;
            break;
        }

        return res;
    }

    /**
     * ディスクモータ状態値のラベルを取得する
     * @param status ディスクモータ状態値
     * @return ディスクモータのラベル
     */
    public static String getDiskMotorStatusString(final int status) {
        // res starts as the empty string and the switch has no default. Any status outside 0 to 3,
        // such as 4 or -1, therefore returns "" rather than LABEL_DISK_MOTOR_UNKNOWN, and callers
        // must treat an empty result as an unlisted code.
        String res = "";
        switch (status) {
        case DISK_MOTOR_STS_ACTIVE:
            res = LABEL_DISK_MOTOR_ACTIVE;
            break;
        case DISK_MOTOR_STS_BOOT:
            res = LABEL_DISK_MOTOR_BOOT;
            break;
        case DISK_MOTOR_STS_INACTIVE:
            res = LABEL_DISK_MOTOR_INACTIVE;
            break;
        case DISK_MOTOR_STS_STOP:
            res = LABEL_DISK_MOTOR_STOP;
            break;
        }

        return res;
    }

    /**
     * ディスク行状態値のラベルを取得する
     * @param status ディスク行状態値
     * @return ディスク行のラベル
     */
    public static String getDeviceRowStatusString(final int status) {
        // The switch matches the whole int exactly with no masking, so a row value must be passed
        // as an unsigned 16-bit number. Passing 0xE001 returns "Online". The same bits read into a
        // short and widened to int become -8191, match no case and are labelled "Unknown".
        String res = null;
        switch (status) {
        case DEV_ROW_STS_INVALID:
            res = LABEL_DEV_ROW_INVALID;
            break;
        case DEV_ROW_STS_READY:
            res = LABEL_DEV_ROW_READY;
            break;
        case DEV_ROW_STS_ONLINE:
            res = LABEL_DEV_ROW_ONLINE;
            break;
        case DEV_ROW_STS_ONLINE_WITHOUT_LU:
            res = LABEL_DEV_ROW_ONLINE_WITHOUT_LU;
            break;
        case DEV_ROW_STS_UNMOUNTED:
            res = LABEL_DEV_ROW_UNMOUNTED;
            break;
        case DEV_ROW_STS_MAINTENANCE:
            res = LABEL_DEV_ROW_MAINTENANCE;
            break;
        case DEV_ROW_STS_MAINTENANCE_BOOT:
            res = LABEL_DEV_ROW_MAINTENANCE_BOOT;
            break;
        case DEV_ROW_STS_MAINTENANCE_CONNECTED:
            res = LABEL_DEV_ROW_MAINTENANCE_CONNECTED;
            break;
        case DEV_ROW_STS_BOOT:
            res = LABEL_DEV_ROW_BOOT;
            break;
        case DEV_ROW_STS_BOOT_CONNECTED:
            res = LABEL_DEV_ROW_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_3RD_BOOT:
            res = LABEL_DEV_ROW_3RD_BOOT;
            break;
        case DEV_ROW_STS_3RD_BOOT_CONNECTED:
            res = LABEL_DEV_ROW_3RD_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_DEGRADE:
            res = LABEL_DEV_ROW_DEGRADE;
            break;
        case DEV_ROW_STS_CHECK_1:
            res = LABEL_DEV_CHECK_1;
            break;
        case DEV_ROW_STS_CHECK_1_CONNECTED:
            res = LABEL_DEV_ROW_CHECK_1_CONNECTED;
            break;
        // Both mismatch codes fall through to one assignment, so the returned text cannot tell
        // 0xC080 from 0xE080.
        case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_1:
        case DEV_ROW_STS_FIRMWARE_VERSION_MISMATCH_2:
            res = LABEL_DEV_ROW_FIRMWARE_VERSION_MISMATCH;
            break;
        case DEV_ROW_STS_FIRMWARE_TYPE_MISMATCH:
            res = LABEL_DEV_ROW_FIRMWARE_TYPE_MISMATCH;
            break;
        case DEV_ROW_STS_HARDWARE_TYPE_MISMATCH:
            res = LABEL_DEV_ROW_HARDWARE_TYPE_MISMATCH;
            break;
        // Zero has its own case, so a row value of 0 reads as "Undefined" and never reaches the
        // default branch.
        case DEV_ROW_STS_UNDEFINED:
            res = LABEL_DEV_ROW_UNDEFINED;
            break;
        case DEV_ROW_STS_UNDEFINED_BUT_MOUNTED:
            res = LABEL_DEV_ROW_UNDEFINED_BUT_MOUNTED;
            break;
        case DEV_ROW_STS_UNDEFINED_CONNECTED:
            res = LABEL_DEV_ROW_UNDEFINED_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_CONNECTED:
            res = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_VERSION_MISMATCH:
            res = LABEL_DEV_ROW_UNDEFINED_VERSION_MISMATCH;
            break;
        case DEV_ROW_STS_UNDEFINED_DEGRADE:
            res = LABEL_DEV_ROW_UNDEFINED_DEGRADE;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT:
            res = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_BOOT:
            res = LABEL_DEV_ROW_UNDEFINED_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_BOOT_CONNECTED:
            res = LABEL_DEV_ROW_UNDEFINED_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_3RD_BOOT:
            res = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT;
            break;
        case DEV_ROW_STS_UNDEFINED_3RD_BOOT_CONNECTED:
            res = LABEL_DEV_ROW_UNDEFINED_3RD_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_MAINTENANCE_BOOT_CONNECTED:
            res = LABEL_DEV_ROW_UNDEFINED_MAINTENANCE_BOOT_CONNECTED;
            break;
        case DEV_ROW_STS_UNDEFINED_HARDWARE_TYPE_MISMATCH:
            res = LABEL_DEV_ROW_UNDEFINED_HARDWARE_TYPE_MISMATCH;
            break;
        case DEV_ROW_STS_OFFLINE_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_OFFLINE_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_BOOT_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_BOOT_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_3RD_BOOT_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_3RD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_CONNECTED_IN_FIRMWARE_HOT_UPDATE:
            res = LABEL_DEV_ROW_CONNECTED_IN_FIRMWARE_HOT_UPDATE;
            break;
        case DEV_ROW_STS_WARNING:
            res = LABEL_DEV_ROW_WARNING;
            break;
        case DEV_ROW_STS_VERSION_ERROR_AND_NORMAL:
            res = LABEL_DEV_ROW_VERSION_ERROR_AND_NORMAL;
            break;
        // Any unlisted value ends here as "Unknown", including one that differs from a listed code
        // by a single bit, such as 0xE002 next to ONLINE at 0xE001.
        default:
            res = LABEL_DEV_ROW_UNKNOWN;
            break;
        }

        return res;
    }

    /**
     * RLU状態値のラベルを取得する
     * @param status RLU状態値
     * @return RLU状態値のラベル
     */
    public static String getRLUStatusString(final int status) {
        // Every branch assigns res, so the result is never null. Two pairs of codes share a label
        // through fall-through, so the text alone cannot recover the code.
        String res = null;

        switch (status) {
        case RLU_STS_AVAILABLE:
        // 0x42 (AVAILABLE_NON_REDUNDANCY) falls through into the 0x00 branch, so both return
        // "Available".
        case RLU_STS_AVAILABLE_NON_REDUNDANCY:
            res = LABEL_RLU_AVAILABLE;
            break;
        case RLU_STS_EXPOSED:
            res = LABEL_RLU_EXPOSED;
            break;
        case RLU_STS_BROKEN:
            res = LABEL_RLU_BROKEN;
            break;
        case RLU_STS_NOT_AVAILABLE:
            res = LABEL_RLU_NOT_AVAILABLE;
            break;
        case RLU_STS_NOT_SUPPORTED:
            res = LABEL_RLU_NOT_SUPPORTED;
            break;
        case RLU_STS_PARTIALLY_EXPOSED:
            res = LABEL_RLU_PARTIALLY_EXPOSED;
            break;
        case RLU_STS_PRESENT:
            res = LABEL_RLU_PRESENT;
            break;
        case RLU_STS_COPY_BACK:
        // 0x46 (REDUNDANCY_COPY_BACK) joins 0x07 in the same way, and both return "Copyback".
        case RLU_STS_REDUNDANCY_COPY_BACK: 
            res = LABEL_RLU_COPY_BACK;
            break;
        case RLU_STS_REBUILD:
            res = LABEL_RLU_REBUILD;
            break;
        case RLU_STS_RECALCULATE:
            res = LABEL_RLU_RECALCULATE;
            break;
        case RLU_STS_PROTECTION_DISABLED:
            res = LABEL_RLU_PROTECTED_DISABLED;
            break;
        case RLU_STS_VERIFY_IN_PROGRESS:
            res = LABEL_RLU_VERIFY_IN_PROGRESS;
            break;
        case RLU_STS_DYNAMIC_RECONFIG:
            res = LABEL_RLU_DYNAMIC_RECONFIG;
            break;
        case RLU_STS_PORTABLE:
            res = LABEL_RLU_PORTABLE;
            break;
        case RLU_STS_SPARE_IN_USE:
            res = LABEL_RLU_SPARE_IN_USE;
            break;
        case RLU_STS_FAILED_USABLE:
            res = LABEL_RLU_FAILED_USABLE;
            break;
        case RLU_STS_FORMATTING:
            res = LABEL_RLU_FORMATTING;
            break;
        case RLU_STS_PARTIALLY_EXPOSED_REBUILD:
            res = LABEL_RLU_PARTIALLY_EXPOSED_REBUILD;
            break;
        case RLU_STS_EXPOSED_REBUILD:
            res = LABEL_RLU_EXPOSED_REBUILD;
            break;
        // This branch catches 0x0D to 0x3F, 0x45, 0x47 and anything above 0x49, as well as
        // negative values.
        default:
            res = LABEL_RLU_UNKNOWN;
            break;
        }

        return res;
    }

    /**
     * OLU状態値のラベルを取得する
     * @param status OLU状態値
     * @return OLU状態値のラベル
     */
    public static String getOLUStatusString(final int status) {
        // Each case returns its own label and the default returns "Unknown", so the result is
        // never null. Passing an RLU code here gives the wrong text: RLU code 0x09 (RECALCULATE)
        // comes out as "Rebuild", because 9 is OLU_STS_REBUILD.
        String res = null;

        switch (status) {
        case OLU_STS_AVAILABLE:
            res = LABEL_OLU_AVAILABLE;
            break;
        case OLU_STS_BROKEN:
            res = LABEL_OLU_BROKEN;
            break;
        case OLU_STS_DATA_LOST:
            res = LABEL_OLU_DATA_LOST;
            break;
        case OLU_STS_EXPOSED:
            res = LABEL_OLU_EXPOSED;
            break;
        case OLU_STS_PARTIALLY_EXPOSED:
            res = LABEL_OLU_PARTIALLY_EXPOSED;
            break;
        case OLU_STS_PROTECTED_REBUILD:
            res = LABEL_OLU_PROTECTED_REBUILD;
            break;
        case OLU_STS_NOT_AVAILABLE:
            res = LABEL_OLU_NOT_AVAILABLE;
            break;
        case OLU_STS_NOT_SUPPORTED:
            res = LABEL_OLU_NOT_SUPPORTED;
            break;
        case OLU_STS_READYING:
            res = LABEL_OLU_READYING;
            break;
        case OLU_STS_REBUILD:
            res = LABEL_OLU_REBUILD;
            break;
        case OLU_STS_RECALCULATE:
            res = LABEL_OLU_RECALCULATE;
            break;
        case OLU_STS_SPARE_IN_USE:
            res = LABEL_OLU_SPARE_IN_USE;
            break;
        case OLU_STS_PORTABLE:
            res = LABEL_OLU_PORTABLE;
            break;
        case OLU_STS_COPY_BACK:
            res = LABEL_OLU_COPY_BACK;
            break;
        case OLU_STS_NOT_READY:
            res = LABEL_OLU_NOT_READY;
            break;
        case OLU_STS_PARTIALLY_EXPOSED_REBUILD:
            res = LABEL_OLU_PARTIALLY_EXPOSED_REBUILD;
            break;
        case OLU_STS_EXPOSED_REBUILD:
            res = LABEL_OLU_EXPOSED_REBUILD;
            break;
        // The gaps 12 to 63 and 65 to 69 land here, along with anything above 73 and any negative
        // value.
        default:
            res = LABEL_OLU_UNKNOWN;
            break;
        }

        return res;
    }

    /**
     * データマイグレーションセッション状態値のラベルを取得する
     * @param status データマイグレーションセッション状態値
     * @return データマイグレーションセッション状態値のラベル
     */
    public static String getMigrationSessionStatusString(final int status) {
        // res starts empty, but the default branch replaces it with the literal "Unknown", so this
        // method never returns the empty string. For example, 2 returns "Active", 5 returns
        // "Halt", and 0 or 6 returns "Unknown".
        String res = "";
        switch (status) {
        case STATUS_RESERVED:
            res = LABEL_RESERVE;
            break;
        case STATUS_OK:
            res = LABEL_ACTIVE;
            break;
        case STATUS_ERROR_SUSPEND:
            res = LABEL_ERROR;
            break;
        case STATUS_SUSPEND:
            res = LABEL_SUSPEND;
            break;
        case STATUS_HARD_SUSPEND:
            res = LABEL_HALT;
            break;
        // The fallback text is an inline literal rather than a label constant, so it is not shared
        // with the other families' UNKNOWN labels even though it reads the same.
        default:
            res = "Unknown";
            break;
        }

        return res;
    }
}
