/*
 * Wraps the two NTP access outcomes, NORMAL with code 0 and ERROR with code 128, plus an Unknown
 * instance with code -1. Each keeps its integer code and the display text of NTPAccessResultEnum.
 * ConstMap lookups use value() for strings and intValue() for integers, as the @Constant
 * annotation names them.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class NTPAccessResult {

    @ConstValue // 0
    public static final NTPAccessResult NORMAL = new NTPAccessResult(0, NTPAccessResultEnum.NORMAL);

    @ConstValue // 128
    public static final NTPAccessResult ERROR = new NTPAccessResult(128, NTPAccessResultEnum.ERROR);

    // Has no @ConstValue and no enum, so getEnum returns null for it.
    private static final NTPAccessResult UNKNOWN = new NTPAccessResult("Unknown", -1);
    
    // Must stay below the constants so they are assigned before createMap runs.
    private static ConstMap<NTPAccessResult> _map = ConstMap.createMap(NTPAccessResult.class);

    private String _value;
    private int _intValue;
    private NTPAccessResultEnum _enum;
    
    private NTPAccessResult(int intValue, NTPAccessResultEnum enumeration) {
        // Here the string key is the display text rather than the number, so ERROR answers to
        // "Error" as value() and to 128 as intValue().
        _value = enumeration.toString();
        _intValue = intValue;
        _enum = enumeration;
    }
    
    private NTPAccessResult(String value, int intValue) {
        _value = value;
        _intValue = intValue;
        _enum = null;
    }

    public static NTPAccessResult valueOf(String value) {
        return _map.valueOf(value);
    }

    public static NTPAccessResult valueOf(int intValue) {
        return _map.valueOf(intValue);
    }

    public static boolean exists(String value) {
        return _map.contains(value);
    }

    public static boolean exists(int intValue) {
        return _map.contains(intValue);
    }

    public String value() {
        return _value;
    }

    public int intValue() {
        return _intValue;
    }

    @Override
    public String toString() {
        return _value;
    }

    public static NTPAccessResult createUnknown() {
        return UNKNOWN;
    }

    public NTPAccessResultEnum getEnum() {
        return _enum;
    }
}
