/*
 * Represents an on/off setting as ON (text "on", code 1) and OFF (text "off", code 0). It adds two
 * extras without an enum: Unknown (code -1) and a hyphen placeholder (code -2) returned by
 * createInvalid. value() gives the lowercase key used for ConstMap lookups. toString gives the
 * display label, which is "On" or "Off" from OnOffEnum for the two real states.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class OnOff {
    @ConstValue
    public static final OnOff ON     = new OnOff("on" ,   1,  OnOffEnum.ON);
    
    @ConstValue
    public static final OnOff OFF    = new OnOff("off",   0, OnOffEnum.OFF);

    private static final OnOff UNKNOWN = new OnOff("unknown" , -1, "Unknown");
    private static final OnOff HYPHEN  = new OnOff("-" , -2, "-");
    
    // Declared after the constants so they are assigned before createMap runs.
    private static ConstMap<OnOff> _map = ConstMap.createMap(OnOff.class);

    private String _value;
    private int _intValue;
    private String _dispValue;
    private OnOffEnum _enum;

    private OnOff(String value, int intValue, OnOffEnum enumeration) {
        _value = value;
        _intValue = intValue;
        _dispValue = enumeration.toString();
        _enum = enumeration;
    }

    private OnOff(String value, int intValue, String dispValue) {
        _value = value;
        _intValue = intValue;
        _dispValue = dispValue;
        _enum = null;
    }

    public static OnOff valueOf(String value) {
        return _map.valueOf(value);
    }

    public static OnOff valueOf(int intValue) {
        return _map.valueOf(intValue);
    }

    // Only ever returns ON or OFF, never the Unknown or hyphen instances.
    public static OnOff valueOf(boolean value) {
        return (value ? ON : OFF);
    }

    // This is an identity test, so OFF, Unknown and the hyphen all give false.
    public boolean toBoolean() {
        return (this == ON);
    }

    // A null argument gives false here and in isOff.
    public static boolean isOn(OnOff value) {
        return (value == ON);
    }

    public static boolean isOff(OnOff value) {
        return (value == OFF);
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
        return _dispValue;
    }

    public static OnOff createUnknown() {
        return UNKNOWN;
    }

    public static OnOff createInvalid() {
        return HYPHEN;
    }

    public OnOffEnum getEnum() {
        return _enum;
    }
}
