/*
 * Translates numeric motor and disk status codes from the device into MotorStatus values and fixed
 * English status names.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.MotorStatus;

public class NOrcaDiskConverter {

    public MotorStatus getMotorStatus(int value) {

        // Codes 0 through 4 map to MOTOR_ACTIVE, MOTOR_BOOT, MOTOR_IDLE, MOTOR_STOP and
        // MOTOR_POWEROFF in that order; any other code yields null, so callers must check the
        // result.
        switch (value) {
        case MOTOR_STATUS_ON:
            return MotorStatus.MOTOR_ACTIVE;

        case MOTOR_STATUS_ON_PROGRESS:
            return MotorStatus.MOTOR_BOOT;

        case MOTOR_STATUS_OFF:
            return MotorStatus.MOTOR_IDLE;

        case MOTOR_STATUS_OFF_PROGRESS:
            return MotorStatus.MOTOR_STOP;

        case MOTOR_STATUS_POWER_OFF:
            return MotorStatus.MOTOR_POWEROFF;

        }
        return null;
    }

    /**
     * The result is one of thirteen fixed strings; supporting a new code needs a value constant, a
     * name constant and a case here.
     */
    public String getDiskStatus(int status) {

        // Only the low byte is compared, so 0x141 reads as 0x41 and gives Spare, and a negative
        // int such as -191, which is 0xFFFFFF41, also gives Spare.
        switch ((status & 0xFF)) {

        case DISK_STATUS_VALUE_00:
            return DISK_STATUS_NAME_00;

        case DISK_STATUS_VALUE_01:
            return DISK_STATUS_NAME_01;

        case DISK_STATUS_VALUE_03:
            return DISK_STATUS_NAME_03;

        case DISK_STATUS_VALUE_04:
            return DISK_STATUS_NAME_04;

        case DISK_STATUS_VALUE_05:
            return DISK_STATUS_NAME_05;

        case DISK_STATUS_VALUE_06:
            return DISK_STATUS_NAME_06;

        case DISK_STATUS_VALUE_40:
            return DISK_STATUS_NAME_40;

        case DISK_STATUS_VALUE_41:
            return DISK_STATUS_NAME_41;

        case DISK_STATUS_VALUE_42:
            return DISK_STATUS_NAME_42;

        case DISK_STATUS_VALUE_43:
            return DISK_STATUS_NAME_43;

        case DISK_STATUS_VALUE_44:
            return DISK_STATUS_NAME_44;

        case DISK_STATUS_VALUE_45:
            return DISK_STATUS_NAME_45;

        // Codes with no constant here, such as 0x02, 0x07 through 0x3F, or 0x46 and above, all
        // fall to Unknown.
        default:
            return DISK_STATUS_NAME_UNKNOWN;
        }
    }

    /** ディスク状態名：稼動中 */
    private static final String DISK_STATUS_NAME_00 = "Available";

    /** ディスク状態名：故障 */
    private static final String DISK_STATUS_NAME_01 = "Broken";

    /** ディスク状態名：未サポート */
    private static final String DISK_STATUS_NAME_03 = "Not Supported";

    /** ディスク状態名：存在 */
    private static final String DISK_STATUS_NAME_04 = "Present";

    /** ディスク状態名：未コンフィグ */
    private static final String DISK_STATUS_NAME_05 = "Readying";

    /** ディスク状態名：リビルド/コピーバック中 */
    private static final String DISK_STATUS_NAME_06 = "Rebuild/Copyback";

    /** ディスク状態名：縮退使用可能 */
    private static final String DISK_STATUS_NAME_40 = "Failed Usable";

    /** ディスク状態名：スペア */
    private static final String DISK_STATUS_NAME_41 = "Spare";

    /** ディスク状態名：フォーマット中 */
    private static final String DISK_STATUS_NAME_42 = "Formatting";

    /** ディスク状態名：未フォーマット */
    private static final String DISK_STATUS_NAME_43 = "Not Format";

    /** ディスク状態名：未実装 */
    private static final String DISK_STATUS_NAME_44 = "Not Exist";

    /** ディスク状態名：冗長性確保用コピー中 */
    private static final String DISK_STATUS_NAME_45 = "Redundant Copy";

    /** ディスク状態名：不明 */
    private static final String DISK_STATUS_NAME_UNKNOWN = "Unknown";

    /** ディスク状態値：00 */
    private static final int DISK_STATUS_VALUE_00 = 0x00;

    /** ディスク状態値：01 */
    private static final int DISK_STATUS_VALUE_01 = 0x01;

    /** ディスク状態値：03 */
    private static final int DISK_STATUS_VALUE_03 = 0x03;

    /** ディスク状態値：04 */
    private static final int DISK_STATUS_VALUE_04 = 0x04;

    /** ディスク状態値：05 */
    private static final int DISK_STATUS_VALUE_05 = 0x05;

    /** ディスク状態値：06 */
    private static final int DISK_STATUS_VALUE_06 = 0x06;

    /** ディスク状態値：40 */
    private static final int DISK_STATUS_VALUE_40 = 0x040;

    /** ディスク状態値：41 */
    private static final int DISK_STATUS_VALUE_41 = 0x41;

    /** ディスク状態値：42 */
    private static final int DISK_STATUS_VALUE_42 = 0x42;

    /** ディスク状態値：43 */
    private static final int DISK_STATUS_VALUE_43 = 0x43;

    /** ディスク状態値：44 */
    private static final int DISK_STATUS_VALUE_44 = 0x44;

    /** ディスク状態値：45 */
    private static final int DISK_STATUS_VALUE_45 = 0x45;

    /** モータ状態値：ON */
    private static final int MOTOR_STATUS_ON = 0x00;

    /** モータ状態値：ON進行中 */
    private static final int MOTOR_STATUS_ON_PROGRESS = 0x01;

    /** モータ状態値：OFF */
    private static final int MOTOR_STATUS_OFF = 0x02;

    /** モータ状態値：OFF進行中 */
    private static final int MOTOR_STATUS_OFF_PROGRESS = 0x03;

    /** モータ状態値：電源OFF */
    private static final int MOTOR_STATUS_POWER_OFF = 0x04;

}
