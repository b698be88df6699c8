/*
 * Defines the link speeds as string-keyed constants, each pairing a short code, a display text and
 * the matching ISCSITransferRate member. Lookups by code go through a ConstMap built from the
 * class. An unknown rate is a shared sentinel with a null enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * Names STRING and value, matching the string codes that valueOf and exists pass to the map.
 */
@Constant(type = ValueOfType.STRING, method = "value")
public final class TransferRate {

    private TransferRate(String val, String dispVal, ISCSITransferRate enumValue) {
        _val = val;
        _dispVal = dispVal;
        _enum = enumValue;
    }

    @ConstValue
    public static final TransferRate TR_AUTO = new TransferRate("auto", "Auto", ISCSITransferRate.RATE_AUTO);

    @ConstValue
    public static final TransferRate TR_100_AUTO = new TransferRate("100", "100Mbit/s Auto", ISCSITransferRate.RATE_100_AUTO);

    /**
     * Full-duplex codes append "full" to the speed, e.g. "1000full" for 1 Gbit/s.
     */
    @ConstValue
    public static final TransferRate TR_100_FULL = new TransferRate("100full", "100Mbit/s Full duplex", ISCSITransferRate.RATE_100_FULL);

    @ConstValue
    public static final TransferRate TR_1000_AUTO = new TransferRate("1000", "1Gbit/s Auto", ISCSITransferRate.RATE_1000_AUTO);

    @ConstValue
    public static final TransferRate TR_1000_FULL = new TransferRate("1000full", "1Gbit/s Full duplex", ISCSITransferRate.RATE_1000_FULL);

    /**
     * The 10 Gbit/s rate has only an auto variant, with code "10000".
     */
    @ConstValue
    public static final TransferRate TR_10G_AUTO = new TransferRate("10000", "10Gbit/s Auto", ISCSITransferRate.RATE_10G_AUTO);

    private static final TransferRate TR_UNKNOWN = new TransferRate("unknown", "Unknown", null);

    /**
     * Placed after the constants so all are assigned when createMap runs.
     */
    private static ConstMap<TransferRate> _map = ConstMap.createMap(TransferRate.class);

    public static TransferRate valueOf(String val) {
        return _map.valueOf(val);
    }

    public static TransferRate createUnknown() {
        return TR_UNKNOWN;
    }

    public static boolean exists(String value) {
        return _map.contains(value);
    }

    private String _val;

    private String _dispVal;

    private ISCSITransferRate _enum;

    public String value() {
        return _val;
    }

    public String toString() {
        return _dispVal;
    }

    public ISCSITransferRate getEnum() {
        return _enum;
    }

}
