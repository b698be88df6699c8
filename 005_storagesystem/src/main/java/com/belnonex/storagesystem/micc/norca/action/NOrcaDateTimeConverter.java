/*
 * Maps raw integer codes from the device to time zone, sign, DST type, NTP on/off and NTP result
 * values.
 */
package com.belnonex.storagesystem.micc.norca.action;

import com.belnonex.storagesystem.micc.constants.NTPAccessResult;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.Sign;
import com.belnonex.storagesystem.micc.constants.TimeZone;
import com.belnonex.storagesystem.micc.data.DST;

public class NOrcaDateTimeConverter {

    public TimeZone getTimeZone(int timezoneId) {

        if (TimeZone.exists(timezoneId)) {
            return TimeZone.valueOf(timezoneId);
        }
        // Unknown IDs give an unknown TimeZone; the number is not passed, so it is not carried
        // over.
        return TimeZone.createUnknown();
    }

    public Sign getSign(int diffSign) {
        // Only 0 means plus; any other value, for example 1 or 255, is read as minus.
        switch (diffSign) {

        case DIFF_SIGN_POSITIVE:
            return Sign.PLUS;

        default:
            return Sign.MINUS;

        }
    }

    public DST.DstType getDstType(int dstType) {
        switch (dstType) {
        case DST_TYPE_MWW:
            return DST.DstType.WEEK;

        case DST_TYPE_MM:
            return DST.DstType.DATE;
        }
        // Codes other than 1 and 2 yield null, so callers must check the result before use.
        return null;

    }

    public OnOff getNtp(int ntpValid) {
        if (OnOff.exists(ntpValid)) {
            return OnOff.valueOf(ntpValid);
        }
        return OnOff.createUnknown();
    }

    public NTPAccessResult getNtpAccessResult(int value) {
        // Only the exact integer of NORMAL yields NORMAL; every other value, unknown codes
        // included, maps to ERROR.
        if (NTPAccessResult.NORMAL.intValue() == value) {
            return NTPAccessResult.NORMAL;
        }
        return NTPAccessResult.ERROR;
    }

    /** 差分符号:正*/
    private static final int DIFF_SIGN_POSITIVE = 0;

    /** DSTのタイプ:月週指定 */
    private static final int DST_TYPE_MWW = 1;

    /** DSTのタイプ:月日指定 */
    private static final int DST_TYPE_MM = 2;
}
