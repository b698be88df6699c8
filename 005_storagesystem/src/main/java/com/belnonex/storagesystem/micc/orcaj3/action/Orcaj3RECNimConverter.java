/*
 * Translates between this device family's one-byte NIM codes and the shared enum types, overriding
 * the generic converter with its own code tables. Methods that take an enum return a code, falling
 * back to 0x00 (0xFF for the connect mode) when no case matches. Methods that take a code return
 * the enum, or null for any value outside their table. The class keeps no state beyond what the
 * base constructor stores, so calls can be made in any order. Each forward and reverse pair uses
 * the same constants, so a mapped value round-trips unchanged.
 */
package com.belnonex.storagesystem.micc.orcaj3.action;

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
 * REC処理のNIMコネバーター(ORCA J3ETERNUS3000/ORCA J3ETERNUS6000用)
 *
 */
public class Orcaj3RECNimConverter extends RECNimConverter {

    /**
     * バッファー使用区分(送信)
     */
    private static final int REC_BUFFER_REC_BUFFER_USAGE_SEND = 0x01;
    /**
     * バッファー使用区分(受信)
     */
    private static final int REC_BUFFER_REC_BUFFER_USAGE_RECV = 0x02;

    /**
     * バッファー容量(128MB)
     */
    private static final int REC_BUFFER_SIZE_128MB = 0x01;
    /**
     * バッファー容量(256MB)
     */
    private static final int REC_BUFFER_SIZE_256MB = 0x02;
    /**
     * バッファー容量(512MB)
     */
    private static final int REC_BUFFER_SIZE_512MB = 0x03;

    /**
     * 転送間隔(1秒)
     */
    private static final int REC_BUFFER_INTERVAL_1SEC = 0x01;
    /**
     * 転送間隔(2秒)
     */
    private static final int REC_BUFFER_INTERVAL_2SEC = 0x02;
    /**
     * 転送間隔(4秒)
     */
    private static final int REC_BUFFER_INTERVAL_4SEC = 0x03;
    /**
     * 転送間隔(8秒)
     */
    private static final int REC_BUFFER_INTERVAL_8SEC = 0x04;
    /**
     * 転送間隔(15秒)
     */
    private static final int REC_BUFFER_INTERVAL_15SEC = 0x05;
    /**
     * 転送間隔(30秒)
     */
    private static final int REC_BUFFER_INTERVAL_30SEC = 0x06;
    /**
     * 転送間隔(45秒)
     */
    private static final int REC_BUFFER_INTERVAL_45SEC = 0x07;
    /**
     * 転送間隔(60秒)
     */
    private static final int REC_BUFFER_INTERVAL_60SEC = 0x08;
    /**
     * 転送間隔(75秒)
     */
    private static final int REC_BUFFER_INTERVAL_75SEC = 0x09;
    /**
     * 転送間隔(90秒)
     */
    private static final int REC_BUFFER_INTERVAL_90SEC = 0x0A;
    /**
     * 転送間隔(105秒)
     */
    private static final int REC_BUFFER_INTERVAL_105SEC = 0x0B;
    /**
     * 転送間隔(120秒)
     */
    private static final int REC_BUFFER_INTERVAL_120SEC = 0x0C;

    /**
     * 再接続待ち時間(0s)
     */
    private static final int REC_BUFFER_HALT_TIME_0SEC = 0x00 | 0x80;
    /**
     * 再接続待ち時間(5s)
     */
    private static final int REC_BUFFER_HALT_TIME_5SEC = 0x05 | 0x80;
    /**
     * 再接続待ち時間(10s)
     */
    private static final int REC_BUFFER_HALT_TIME_10SEC = 0x0A | 0x80;
    /**
     * 再接続待ち時間(15s)
     */
    private static final int REC_BUFFER_HALT_TIME_15SEC = 0x0F | 0x80;

    /**
     * サスペンド状態
     */
    private static final int REC_SESSION_STATUS_SUSPEND = 0x04;
    /**
     * ORCA J3装置(ETERNUS3000)
     */
    private static final int UNIT_TYPE_ETERNUS_3000 = 0x01;
    /**
     * ORCA J3装置(ETERNUS6000)
     */
    private static final int UNIT_TYPE_ETERNUS_6000 = 0x02;
    /**
     * 装置種別
     */
    private static final int UNIT_TYPE_ORCA = 0x03;
    /**
     * PathType=FCRA
     */
    private static final int CA_TYPE_FCRA = 0x01;
    /**
     * PathType=ISCSIRA
     */
    private static final int CA_TYPE_ISCSIRA = 0x02;

    /**
     * REC接続タイプ(Near)
     */
    private static final int CONNECT_MODE_NEAR = 0x00;
    /**
     * REC接続タイプ(Remote)
     */
    private static final int CONNECT_MODE_REMOTE = 0x01;

    /**
     * コピーモード(Open)
     */
    private static final int VOLUME_TYPE_OPEN = 0x01;

    /**
     * REC接続タイプ(Remote) Synchronize Flag
     */
    private static final int REC_SESSION_REMOTE_FLAG_SYNC_BIT = 0x04;
    /**
     * REC接続タイプ(Remote) Transfer Mode
     */
    private static final int REC_SESSION_TRANSFER_MODE_CONSISTENCY = 0x03;

    /**
     * コンストラクタ。
     */
    public Orcaj3RECNimConverter(DeviceInfo deviceInfo) {
        // Only hands deviceInfo to the base class; none of the methods here read it.
        super(deviceInfo);
    }

    /**
     * バッファー再接続待ち時間をNIM割り当て値に変換します
     *
     * @param timer
     *            タイマー
     * @return NIM割り当て値
     */
    @Override
    public int getBufferHaltTime(RECHaltWaitTimer timer) {
        // Codes are the wait in seconds with bit 0x80 set, e.g. 10 seconds gives 0x0A | 0x80 =
        // 0x8A and 0 seconds gives 0x80; a null timer makes the switch throw NullPointerException.
        switch (timer) {
            case REC_HALT_WAIT_TIME_0:
                return REC_BUFFER_HALT_TIME_0SEC;
            case REC_HALT_WAIT_TIME_5:
                return REC_BUFFER_HALT_TIME_5SEC;
            case REC_HALT_WAIT_TIME_10:
                return REC_BUFFER_HALT_TIME_10SEC;
            case REC_HALT_WAIT_TIME_15:
                return REC_BUFFER_HALT_TIME_15SEC;
            default:
                break;
        }
        // Reached for enum values not listed; 0x00 cannot collide with a real code because every
        // listed code has 0x80 set.
        return 0x00;
    }

    /**
     * REC再接続待ち時間をETL割り当て値に変換します。
     * 
     * @param timer
     *            タイマー
     * @return ETL割り当て値
     */
    @Override
    public RECHaltWaitTimer getRECHaltWaitTimer(int timer) {
        // Expects the 0x80 bit: 0x85 maps to five seconds, while a bare 0x05 matches no case and
        // falls through.
        switch (timer) {
            case REC_BUFFER_HALT_TIME_0SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_0;
            case REC_BUFFER_HALT_TIME_5SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_5;
            case REC_BUFFER_HALT_TIME_10SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_10;
            case REC_BUFFER_HALT_TIME_15SEC:
                return RECHaltWaitTimer.REC_HALT_WAIT_TIME_15;
            default:
                break;
        }
        // Null tells the caller the code is not one of the four wait times.
        return null;
    }

    /**
     * バッファー転送間隔をNIM割り当て値に変換します
     *
     * @param time
     *            転送間隔
     * @return NIM割り当て値
     */
    @Override
    public int getBufferInterval(RECIntervalTime time) {
        // Codes run from 0x01 to 0x0C in ascending order of interval and do not equal the seconds,
        // e.g. 15 seconds is 0x05 and 120 seconds is 0x0C; a null time throws
        // NullPointerException.
        switch (time) {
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
                break;
        }
        // Fallback for unlisted values; 0x00 lies outside the 0x01 to 0x0C range, so it never
        // names a real interval.
        return 0x00;
    }

    /**
     * REC転送間隔をETL割り当て値に変換します。
     * 
     * @param time
     *            転送間隔
     * @return ETL割り当て値
     */
    @Override
    public RECIntervalTime getRECIntervalTime(int time) {
        // Inverse of the table above; 0x00 or anything above 0x0C returns null, so callers must
        // check the result before use.
        switch (time) {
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
     * バッファーサイズをNIM割り当て値に変換します
     *
     * @param size
     *            バッファーサイズ
     * @return NIM割り当て値
     */
    @Override
    public int getBufferSize(RECBufferSize size) {
        // 128, 256 and 512 MB map to 0x01, 0x02 and 0x03; any other size falls through to 0x00.
        switch (size) {
            case REC_BUFFER_SIZE_128:
                return REC_BUFFER_SIZE_128MB;
            case REC_BUFFER_SIZE_256:
                return REC_BUFFER_SIZE_256MB;
            case REC_BUFFER_SIZE_512:
                return REC_BUFFER_SIZE_512MB;
            default:
                break;
        }
        return 0x00;
    }

    /**
     * REC割り当て値をETL割り当て値に変換します。
     * 
     * @param size
     *            REC割り当て値
     * @return ETL割り当て値
     */
    @Override
    public RECBufferSize getRECBufferSize(int size) {
        // Accepts only 0x01 to 0x03; e.g. 0x02 gives the 256 MB constant and 0x04 gives null.
        switch (size) {
            case REC_BUFFER_SIZE_128MB:
                return RECBufferSize.REC_BUFFER_SIZE_128;
            case REC_BUFFER_SIZE_256MB:
                return RECBufferSize.REC_BUFFER_SIZE_256;
            case REC_BUFFER_SIZE_512MB:
                return RECBufferSize.REC_BUFFER_SIZE_512;
            default:
                return null;
        }
    }

    /**
     * バッファータイプをNIM割り当て値に変換します
     *
     * @param size
     *            バッファータイプ
     * @return NIM割り当て値
     */
    @Override
    public int getBufferUsage(RECBufferType size) {
        // Receive maps to 0x02 and send to 0x01; getRECBufferType must use the same pairs for
        // values to round-trip.
        switch (size) {
            case REC_BUFFER_RECV:
                return REC_BUFFER_REC_BUFFER_USAGE_RECV;
            case REC_BUFFER_SEND:
                return REC_BUFFER_REC_BUFFER_USAGE_SEND;
            default:
                break;
        }
        // 0x00 matches neither usage code.
        return 0x00;
    }

    /**
     * REC割り当て値をETL割り当て値に変換します。
     * 
     * @param size
     *            REC割り当て値
     * @return ETL割り当て値
     */
    @Override
    public RECBufferType getRECBufferType(int size) {
        // Null for any code other than 0x01 or 0x02.
        switch (size) {
            case REC_BUFFER_REC_BUFFER_USAGE_RECV:
                return RECBufferType.REC_BUFFER_RECV;
            case REC_BUFFER_REC_BUFFER_USAGE_SEND:
                return RECBufferType.REC_BUFFER_SEND;
            default:
                return null;
        }
    }

    /**
     * REC割り当て値をETL割り当て値に変換します。
     * 
     * @param second
     *            REC割り当て値
     * @return ETL割り当て値
     */
    @Override
    public RECMonitoringTime getRECMonitoringTime(int second) {
        // Matches by parsing each constant's toString as a decimal integer, so a constant printing
        // "30" matches second 30; if a constant whose text is not numeric is reached first,
        // Integer.valueOf throws NumberFormatException.
        for (RECMonitoringTime type : RECMonitoringTime.values()) {
            if (second == Integer.valueOf(type.toString())) {
                return type;
            }
        }

        // Reached when no constant's number equals second.
        return null;
    }

    /**
     * REC割り当て値をETL割り当て値に変換します。
     * 
     * @param type
     *            REC割り当て値
     * @return ETL割り当て値
     */
    @Override
    public CopyType getCopyType(int type) {
        // Only 0x01 is recognised, as the open copy type; every other value, including 0x00,
        // returns null.
        switch (type) {
            case VOLUME_TYPE_OPEN:
                return CopyType.OPEN;
            default:
                return null;
        }
    }

    /**
     * PathType を NIM割り当て値に変換します。
     * 
     * @param type
     *            PathType
     * @return NIM割り当て値
     */
    @Override
    public int getCaType(PortType type) {
        // Checked first because switching on a null enum throws NullPointerException; a null type
        // argument itself would still throw when getEnum is called.
        if (type.getEnum() == null) {
            return 0x00;
        }

        // FC_RA gives 0x01 and ISCSI_RA gives 0x02.
        switch (type.getEnum()) {
            case FC_RA:
                return CA_TYPE_FCRA;
            case ISCSI_RA:
                return CA_TYPE_ISCSIRA;
            default:
                // Any other port enum also yields 0x00, the same value as the null case, so the
                // caller cannot tell the two apart.
                return 0x00;
        }
    }

    /**
     * NIM割り当て値をPathTypeに変換します。
     * 
     * @param type
     *            PathType(NIM割り当て値)
     * @return PathType
     */
    @Override
    public PortType getPortType(int type) {
        // Inverse of getCaType for 0x01 and 0x02; every other code gives null.
        switch (type) {
            case CA_TYPE_FCRA:
                return PortType.FC_RA;
            case CA_TYPE_ISCSIRA:
                return PortType.ISCSI_RA;
            default:
                return null;
        }
    }

    /**
     * ETERNUS装置種別をNIM割り当て値に変換します。
     * 
     * @param unitType
     *            ETERNUS装置種別
     * @return NIM割り当て値
     */
    @Override
    public int getUnitType(UnitType unitType) {
        // Ignores unitType and always returns 0x03, which differs from the 0x01 and 0x02 values
        // tested by the two unit-type checks below.
        return UNIT_TYPE_ORCA;
    }

    /**
     * REC接続タイプをNIM割り当て値に変換します。
     *
     * @param constant
     *            REC接続タイプ
     * @return NIM割り当て値
     */
    @Override
    public int getConnectMode(RECPathType constant) {
        // DIRECT maps to 0x00 and SWITCHED to 0x01; a null constant throws NullPointerException.
        switch (constant) {
            case DIRECT:
                return CONNECT_MODE_NEAR;
            case SWITCHED:
                return CONNECT_MODE_REMOTE;
            default:
                break;
        }
        // 0xFF rather than 0x00 marks no match, because 0x00 is already the code for DIRECT.
        return 0xFF;
    }

    /**
     * REC登録タイプをETLの定数に変換します。
     * 
     * @param mode
     *            REC登録タイプ
     * @return REC登録タイプ
     */
    @Override
    public RECPathType getRECPathType(int mode) {
        // Only 0x00 and 0x01 are recognised; the 0xFF fallback from getConnectMode comes back as
        // null.
        switch (mode) {
            case CONNECT_MODE_NEAR:
                return RECPathType.DIRECT;
            case CONNECT_MODE_REMOTE:
                return RECPathType.SWITCHED;
            default:
                return null;
        }
    }

    /**
     * セッション状態がサスペンドであるかを調べます
     *
     * @param session
     *            セッションステータス
     * @return true:サスペンド状態、false:サスペンド状態ではない
     */
    @Override
    public boolean isSessionStatusSuspend(int session) {
        // Exact equality, not a bit test: 0x04 counts as suspended, while 0x05 or 0x0C does not.
        if (REC_SESSION_STATUS_SUSPEND == session) {
            return true;
        }
        return false;
    }

    /**
     * 装置種別がETERNUS3000であるかを調べます
     *
     * @param unitType
     *            装置種別
     * @return true:ETERNUS3000
     */
    @Override
    public boolean isUnitTypeETERNUS3000(int unitType) {
        // True only for exactly 0x01; getUnitType returns 0x03, so its output never passes this
        // check.
        if (UNIT_TYPE_ETERNUS_3000 == unitType) {
            return true;
        }
        return false;
    }

    /**
     * 転送モードがConsistencyであるかを調べます
     *
     * @param syncFlag
     *            Synchronize Flag
     * @param transMode
     *            転送モード
     * @return true Consistency
     */
    @Override
    public boolean isTransferModeConsistency(int syncFlag, int transMode) {
        // Synchronize Flagが１ではなく、Transfer ModeがConsistencyであるかを調べる
        if (((REC_SESSION_REMOTE_FLAG_SYNC_BIT & syncFlag) != REC_SESSION_REMOTE_FLAG_SYNC_BIT)
            && ((REC_SESSION_TRANSFER_MODE_CONSISTENCY & transMode) == REC_SESSION_TRANSFER_MODE_CONSISTENCY)) {
            // Example: syncFlag 0x00 with transMode 0x03 or 0x07 returns true, since only the two
            // low bits of transMode are tested; syncFlag 0x04 returns false whatever transMode is,
            // and transMode 0x01 fails because 0x01 & 0x03 is not 0x03.
            return true;
        }
        return false;
    }

    /**
     * 装置種別がETERNUS6000であるかを調べます
     *
     * @param unitType
     *            装置種別
     * @return true:ETERNUS6000
     */
    @Override
    public boolean isUnitTypeETERNUS6000(int unitType) {
        // True only for exactly 0x02.
        if (UNIT_TYPE_ETERNUS_6000 == unitType) {
            return true;
        }
        return false;
    }

}
