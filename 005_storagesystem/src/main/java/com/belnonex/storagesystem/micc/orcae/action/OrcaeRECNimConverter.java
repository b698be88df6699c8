/*
 * Translates REC settings between the library's enums and the one-byte codes used by this device
 * family, with one method for each direction. Each enum-to-code method returns 0x00 for an
 * unmatched constant, except getConnectMode, which returns 0xFF, and each code-to-enum method
 * returns null for an unknown code. The remaining methods test raw status, transfer-mode and
 * unit-type values against fixed codes, and getUnitType reports the same ORCA code whatever unit
 * type it is given.
 */
package com.belnonex.storagesystem.micc.orcae.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.RECNimConverter;
import com.belnonex.storagesystem.micc.constants.CopyType;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.constants.RECBufferType;
import com.belnonex.storagesystem.micc.constants.RECHaltWaitTimer;
import com.belnonex.storagesystem.micc.constants.RECIntervalTime;
import com.belnonex.storagesystem.micc.constants.RECMonitoringTime;
import com.belnonex.storagesystem.micc.constants.RECPathType;
import com.belnonex.storagesystem.micc.constants.UnitType;

/**
 * <PRE>
 * 変換コンバータ(ORCAEバージョン)
 * </PRE>
 * 
 */
public class OrcaeRECNimConverter extends RECNimConverter {

    /** REC_BUFFER USAGE : SEND */
    private static final int REC_BUFFER_REC_BUFFER_USAGE_SEND = 0x01;
    /** REC_BUFFER USAGE :RECV */
    private static final int REC_BUFFER_REC_BUFFER_USAGE_RECV = 0x02;

    /** REC_BUFFER SIZE 128MB */
    private static final int REC_BUFFER_SIZE_128MB = 0x01;
    /** REC_BUFFER SIZE 256MB */
    private static final int REC_BUFFER_SIZE_256MB = 0x02;
    /** REC_BUFFER SIZE 512MB */
    private static final int REC_BUFFER_SIZE_512MB = 0x03;
    /** REC_BUFFER SIZE 1024MB */
    private static final int REC_BUFFER_SIZE_1GB = 0x04;
    /** REC_BUFFER SIZE 2048MB */
    private static final int REC_BUFFER_SIZE_2GB = 0x05;

    /** REC_BUFFER INTERVAL 1秒 */
    private static final int REC_BUFFER_INTERVAL_1SEC = 0x01;
    /** REC_BUFFER INTERVAL 2秒 */
    private static final int REC_BUFFER_INTERVAL_2SEC = 0x02;
    /** REC_BUFFER INTERVAL 4秒 */
    private static final int REC_BUFFER_INTERVAL_4SEC = 0x03;
    /** REC_BUFFER INTERVAL 8秒 */
    private static final int REC_BUFFER_INTERVAL_8SEC = 0x04;
    /** REC_BUFFER INTERVAL 15秒 */
    private static final int REC_BUFFER_INTERVAL_15SEC = 0x05;
    /** REC_BUFFER INTERVAL 30秒 */
    private static final int REC_BUFFER_INTERVAL_30SEC = 0x06;
    /** REC_BUFFER INTERVAL 45秒 */
    private static final int REC_BUFFER_INTERVAL_45SEC = 0x07;
    /** REC_BUFFER INTERVAL 60秒 */
    private static final int REC_BUFFER_INTERVAL_60SEC = 0x08;
    /** REC_BUFFER INTERVAL 75秒 */
    private static final int REC_BUFFER_INTERVAL_75SEC = 0x09;
    /** REC_BUFFER INTERVAL 90秒 */
    private static final int REC_BUFFER_INTERVAL_90SEC = 0x0A;
    /** REC_BUFFER INTERVAL 105秒 */
    private static final int REC_BUFFER_INTERVAL_105SEC = 0x0B;
    /** REC_BUFFER INTERVAL 120秒 */
    private static final int REC_BUFFER_INTERVAL_120SEC = 0x0C;

    /** REC_BUFFER HALT WAIT TIME 0秒 */
    private static final int REC_BUFFER_HALT_TIME_0SEC = 0x80;
    /** REC_BUFFER HALT WAIT TIME 5秒 */
    private static final int REC_BUFFER_HALT_TIME_5SEC = 0x85;
    /** REC_BUFFER HALT WAIT TIME 10秒 */
    private static final int REC_BUFFER_HALT_TIME_10SEC = 0x8A;
    /** REC_BUFFER HALT WAIT TIME 15秒 */
    private static final int REC_BUFFER_HALT_TIME_15SEC = 0x8F;

    /** コピーセッションステータス STOP(サスペンド) */
    private static final int REC_SESSION_STATUS_SUSPEND = 0x04;

    /** UNITTYPE ETERNUS3000 */
    private static final int UNIT_TYPE_ETERNUS_3000 = 0x01;
    /** UNITTYPE ETERNUS6000 */
    private static final int UNIT_TYPE_ETERNUS_6000 = 0x02;
    /** UNITTYPE ORCA**/
    private static final int UNIT_TYPE_ORCA = 0x03;

    /** REC CA Type (FC ACCESS) */
    private static final int CA_TYPE_FCRA = 0x01;
    /** REC CA Type (iSCSI ACCESS) */
    private static final int CA_TYPE_ISCSIRA = 0x02;

    /** Connection Mode (近接) */
    private static final int CONNECT_MODE_NEAR = 0;
    /** Connection Mode (遠隔) */
    private static final int CONNECT_MODE_REMOTE = 1;

    /** 一貫性保証セッション種別 OPEN */
    private static final int VOLUME_TYPE_OPEN = 0x01;
    /** 一貫性保証セッション種別 メインフレーム */
    private static final int VOLUME_TYPE_MAINFRAME = 0x02;

    /** REC Session ステータス同期フラグ */
    private static final int REC_SESSION_REMOTE_FLAG_SYNC_BIT = 0x04;

    /** REC Session ステータス同期モード */
    private static final int REC_SESSION_TRANSFER_MODE_CONSISTENCY = 0x03;

    /**
     * コンストラクタ。
     * 
     * @param deviceInfo 対象ETERNUS情報
     */
    public OrcaeRECNimConverter(DeviceInfo deviceInfo) {
        // Passes the target device information to RECNimConverter; this class keeps no state of
        // its own.
        super(deviceInfo);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBufferHaltTime(RECHaltWaitTimer haltTime) {
        // Halt wait codes are 0x80 plus the seconds, so 10 seconds gives 0x80 + 0x0A = 0x8A. A
        // null argument throws NullPointerException at the switch, as it does in the other methods
        // here that switch directly on an enum argument.
        switch (haltTime) {
            case REC_HALT_WAIT_TIME_0:
                return REC_BUFFER_HALT_TIME_0SEC;
            case REC_HALT_WAIT_TIME_5:
                return REC_BUFFER_HALT_TIME_5SEC;
            case REC_HALT_WAIT_TIME_10:
                return REC_BUFFER_HALT_TIME_10SEC;
            case REC_HALT_WAIT_TIME_15:
                return REC_BUFFER_HALT_TIME_15SEC;
            default:
                // Any other constant gives 0x00, a value that none of the four halt codes use.
                return 0x00;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECHaltWaitTimer getRECHaltWaitTimer(int haltTime) {
        // Inverse of getBufferHaltTime; 0x00, the fallback of that method, is not among these
        // codes and so maps back to null.
        switch (haltTime) {
            case REC_BUFFER_HALT_TIME_0SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_0;
            case REC_BUFFER_HALT_TIME_5SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_5;
            case REC_BUFFER_HALT_TIME_10SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_10;
            case REC_BUFFER_HALT_TIME_15SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_15;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBufferInterval(RECIntervalTime interval) {
        // Interval codes run from 0x01 to 0x0C in order of increasing seconds, so the code is the
        // position in that list, not the time: 15 seconds is the fifth step and gives 0x05.
        switch (interval) {
            case REC_INTERVAL_TIME_1:
                return REC_BUFFER_INTERVAL_1SEC;
            case REC_INTERVAL_TIME_2:
                return REC_BUFFER_INTERVAL_2SEC;
            case REC_INTERVAL_TIME_4:
                return REC_BUFFER_INTERVAL_4SEC;
            case REC_INTERVAL_TIME_8:
                return REC_BUFFER_INTERVAL_8SEC;
            case REC_INTERVAL_TIME_15:
                return REC_BUFFER_INTERVAL_15SEC;
            case REC_INTERVAL_TIME_30:
                return REC_BUFFER_INTERVAL_30SEC;
            case REC_INTERVAL_TIME_45:
                return REC_BUFFER_INTERVAL_45SEC;
            case REC_INTERVAL_TIME_60:
                return REC_BUFFER_INTERVAL_60SEC;
            case REC_INTERVAL_TIME_75:
                return REC_BUFFER_INTERVAL_75SEC;
            case REC_INTERVAL_TIME_90:
                return REC_BUFFER_INTERVAL_90SEC;
            case REC_INTERVAL_TIME_105:
                return REC_BUFFER_INTERVAL_105SEC;
            case REC_INTERVAL_TIME_120:
                return REC_BUFFER_INTERVAL_120SEC;
            default:
                // 0x00 lies outside the 0x01 to 0x0C range and marks an unmatched constant.
                return 0x00;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECIntervalTime getRECIntervalTime(int interval) {
        // Inverse of getBufferInterval, so 0x0A gives the 90-second constant; codes outside 0x01
        // to 0x0C give null.
        switch (interval) {
            case REC_BUFFER_INTERVAL_1SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_1;
            case REC_BUFFER_INTERVAL_2SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_2;
            case REC_BUFFER_INTERVAL_4SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_4;
            case REC_BUFFER_INTERVAL_8SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_8;
            case REC_BUFFER_INTERVAL_15SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_15;
            case REC_BUFFER_INTERVAL_30SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_30;
            case REC_BUFFER_INTERVAL_45SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_45;
            case REC_BUFFER_INTERVAL_60SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_60;
            case REC_BUFFER_INTERVAL_75SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_75;
            case REC_BUFFER_INTERVAL_90SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_90;
            case REC_BUFFER_INTERVAL_105SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_105;
            case REC_BUFFER_INTERVAL_120SEC:
                return RECIntervalTime.REC_INTERVAL_TIME_120;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBufferSize(RECBufferSize bufferSize) {
        // Sizes double from 128 MB to 2048 MB while the codes go up by one, from 0x01 to 0x05, so
        // 1024 MB gives 0x04.
        switch (bufferSize) {
            case REC_BUFFER_SIZE_128:
                return REC_BUFFER_SIZE_128MB;
            case REC_BUFFER_SIZE_256:
                return REC_BUFFER_SIZE_256MB;
            case REC_BUFFER_SIZE_512:
                return REC_BUFFER_SIZE_512MB;
            case REC_BUFFER_SIZE_1024:
                return REC_BUFFER_SIZE_1GB;
            case REC_BUFFER_SIZE_2048:
                return REC_BUFFER_SIZE_2GB;
            default:
                // An unmatched constant gives 0x00, which getRECBufferSize turns back into null.
                return 0x00;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECBufferSize getRECBufferSize(int bufferSize) {
        // Inverse of getBufferSize; 0x00 or any code above 0x05 gives null.
        switch (bufferSize) {
            case REC_BUFFER_SIZE_128MB:
                return RECBufferSize.REC_BUFFER_SIZE_128;
            case REC_BUFFER_SIZE_256MB:
                return RECBufferSize.REC_BUFFER_SIZE_256;
            case REC_BUFFER_SIZE_512MB:
                return RECBufferSize.REC_BUFFER_SIZE_512;
            case REC_BUFFER_SIZE_1GB:
                return RECBufferSize.REC_BUFFER_SIZE_1024;
            case REC_BUFFER_SIZE_2GB:
                return RECBufferSize.REC_BUFFER_SIZE_2048;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getBufferUsage(RECBufferType bufferUsage) {
        // SEND maps to 0x01 and RECV maps to 0x02; any other constant gives 0x00.
        switch (bufferUsage) {
            case REC_BUFFER_SEND:
                return REC_BUFFER_REC_BUFFER_USAGE_SEND;
            case REC_BUFFER_RECV:
                return REC_BUFFER_REC_BUFFER_USAGE_RECV;
            default:
                return 0x00;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECBufferType getRECBufferType(int bufferUsage) {
        // Inverse of getBufferUsage; codes other than 0x01 and 0x02 give null.
        switch (bufferUsage) {
            case REC_BUFFER_REC_BUFFER_USAGE_SEND:
                return RECBufferType.REC_BUFFER_SEND;
            case REC_BUFFER_REC_BUFFER_USAGE_RECV:
                return RECBufferType.REC_BUFFER_RECV;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECMonitoringTime getRECMonitoringTime(int monitoringTime) {
        // Unlike the switch-based mappers, this one parses each constant's toString as a decimal
        // integer and returns the first constant equal to the argument; no match gives null.
        for (RECMonitoringTime recMonitoringTime : RECMonitoringTime.values()) {
            // Integer.valueOf throws NumberFormatException if a constant's string is not a number;
            // the int argument is compared with the unboxed value, so equality is by value.
            if (monitoringTime == Integer.valueOf(recMonitoringTime.toString())) {
                return recMonitoringTime;
            }
        }

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public CopyType getCopyType(int copyType) {
        // Only the consistency session kinds 0x01 (open) and 0x02 (mainframe) are known; other
        // codes give null.
        switch (copyType) {
            case VOLUME_TYPE_OPEN:
                return CopyType.OPEN;
            case VOLUME_TYPE_MAINFRAME:
                return CopyType.MAINFRAME;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getCaType(PortType portType) {
        // A switch on a null enum throws NullPointerException, so a PortType with no underlying
        // enum is answered with 0x00 first; a null portType itself still fails at this line.
        if (null == portType.getEnum()) {
            return 0x00;
        }

        switch (portType.getEnum()) {
            case FC_RA:
                return CA_TYPE_FCRA;
            case ISCSI_RA:
                return CA_TYPE_ISCSIRA;
            default:
                // Port kinds other than FC_RA and ISCSI_RA have no code and give 0x00.
                return 0x00;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public PortType getPortType(int portType) {
        // Inverse of getCaType: 0x01 gives FC_RA, 0x02 gives ISCSI_RA, and anything else gives
        // null.
        switch (portType) {
            case CA_TYPE_FCRA:
                return PortType.FC_RA;
            case CA_TYPE_ISCSIRA:
                return PortType.ISCSI_RA;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getUnitType(UnitType unitType) {
        // The argument is ignored, and every unit type is reported as the ORCA code 0x03.
        return UNIT_TYPE_ORCA;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getConnectMode(RECPathType recPathType) {
        // DIRECT maps to 0 and SWITCHED maps to 1. The fallback is 0xFF rather than the 0x00 used
        // by the other mappers, because 0 is already the DIRECT code.
        switch (recPathType) {
            case DIRECT:
                return CONNECT_MODE_NEAR;
            case SWITCHED:
                return CONNECT_MODE_REMOTE;
            default:
                return 0xFF;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public RECPathType getRECPathType(int recPathType) {
        // Inverse of getConnectMode; 0xFF and any code other than 0 or 1 give null.
        switch (recPathType) {
            case CONNECT_MODE_NEAR:
                return RECPathType.DIRECT;
            case CONNECT_MODE_REMOTE:
                return RECPathType.SWITCHED;
            default:
                return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isSessionStatusSuspend(int status) {
        // Only the exact status 0x04 counts as suspended; the value is compared whole, not tested
        // as a bit.
        if (REC_SESSION_STATUS_SUSPEND == status) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isTransferModeConsistency(int status, int transferMode) {
        // True only when bit 0x04 of status is clear and both low bits of transferMode are set.
        // For example, status 0x02 with mode 0x03 gives true. Status 0x06 with mode 0x03 gives
        // false because bit 0x04 is set, and status 0x02 with mode 0x01 gives false because bit
        // 0x02 is missing. Higher bits of the mode are ignored, so mode 0x07 also passes.
        if (((REC_SESSION_REMOTE_FLAG_SYNC_BIT & status) != REC_SESSION_REMOTE_FLAG_SYNC_BIT)
                && ((REC_SESSION_TRANSFER_MODE_CONSISTENCY & transferMode) == REC_SESSION_TRANSFER_MODE_CONSISTENCY)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUnitTypeETERNUS3000(int unitType) {
        // True only for the exact code 0x01.
        if (UNIT_TYPE_ETERNUS_3000 == unitType) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean isUnitTypeETERNUS6000(int unitType) {
        // True only for the exact code 0x02; the ORCA code 0x03 matches neither this check nor the
        // ETERNUS3000 check.
        if (UNIT_TYPE_ETERNUS_6000 == unitType) {
            return true;
        } else {
            return false;
        }
    }
}
