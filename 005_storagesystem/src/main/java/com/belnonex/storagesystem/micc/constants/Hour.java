/*
 * Represents the 24 hours of a day as fixed instances, each built from the matching HourEnum so
 * that its string and int keys agree; HOUR7, for example, holds "7" and 7. The @Constant
 * annotation names value and intValue for its STRING and INT types, and the paired valueOf and
 * exists overloads use these to look instances up by text or by number through the ConstMap. A
 * private unknown instance, reached through createUnknown, holds "Unknown" and -1 and has no enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type={ValueOfType.STRING, ValueOfType.INT}, method={"value","intValue"})
public final class Hour {

    @ConstValue
    public static final Hour HOUR0 = new Hour(HourEnum.HOUR0);
    
    @ConstValue
    public static final Hour HOUR1 = new Hour(HourEnum.HOUR1);
    
    @ConstValue
    public static final Hour HOUR2 = new Hour(HourEnum.HOUR2);
    
    @ConstValue
    public static final Hour HOUR3 = new Hour(HourEnum.HOUR3);
    
    @ConstValue
    public static final Hour HOUR4 = new Hour(HourEnum.HOUR4);
    
    @ConstValue
    public static final Hour HOUR5 = new Hour(HourEnum.HOUR5);
    
    @ConstValue
    public static final Hour HOUR6 = new Hour(HourEnum.HOUR6);
    
    @ConstValue
    public static final Hour HOUR7 = new Hour(HourEnum.HOUR7);
    
    @ConstValue
    public static final Hour HOUR8 = new Hour(HourEnum.HOUR8);
    
    @ConstValue
    public static final Hour HOUR9 = new Hour(HourEnum.HOUR9);
    
    @ConstValue
    public static final Hour HOUR10 = new Hour(HourEnum.HOUR10);
    
    @ConstValue
    public static final Hour HOUR11 = new Hour(HourEnum.HOUR11);
    
    @ConstValue
    public static final Hour HOUR12 = new Hour(HourEnum.HOUR12);
    
    @ConstValue
    public static final Hour HOUR13 = new Hour(HourEnum.HOUR13);
    
    @ConstValue
    public static final Hour HOUR14 = new Hour(HourEnum.HOUR14);
    
    @ConstValue
    public static final Hour HOUR15 = new Hour(HourEnum.HOUR15);
    
    @ConstValue
    public static final Hour HOUR16 = new Hour(HourEnum.HOUR16);
    
    @ConstValue
    public static final Hour HOUR17 = new Hour(HourEnum.HOUR17);
    
    @ConstValue
    public static final Hour HOUR18 = new Hour(HourEnum.HOUR18);
    
    @ConstValue
    public static final Hour HOUR19 = new Hour(HourEnum.HOUR19);
    
    @ConstValue
    public static final Hour HOUR20 = new Hour(HourEnum.HOUR20);
    
    @ConstValue
    public static final Hour HOUR21 = new Hour(HourEnum.HOUR21);
    
    @ConstValue
    public static final Hour HOUR22 = new Hour(HourEnum.HOUR22);
    
    @ConstValue
    public static final Hour HOUR23 = new Hour(HourEnum.HOUR23);

    // Built with the explicit constructor and without @ConstValue, and its -1 lies outside the 0
    // to 23 range of the real hours.
    private static final Hour UNKNOWN = new Hour("Unknown", -1);

    // Follows all 24 constants so that, under textual static initialization, each is assigned
    // before createMap runs.
    private static ConstMap<Hour> _map = ConstMap.createMap(Hour.class);

    private String _value;
    private int _intValue;
    private HourEnum _enum;

    // Takes both keys from the enum, so the text and the number stay in step as long as HourEnum
    // keeps them equal.
    private Hour(HourEnum hour) {
        _value = hour.toString();
        _intValue = hour.getValue();
        _enum = hour;
    }

    private Hour(String value, int intValue) {
        _value = value;
        _intValue = intValue;
        _enum = null;
    }

    public static Hour valueOf(String value) {
        return _map.valueOf(value);
    }

    // Looks up by number; for example, valueOf(13) asks the map for the instance whose intValue()
    // is 13.
    public static Hour valueOf(int number) {
        return _map.valueOf(number);
    }

    public static boolean exists(String value) {
        return _map.contains(value);
    }

    public static boolean exists(int number) {
        return _map.contains(number);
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

    public static Hour createUnknown() {
        return UNKNOWN;
    }

    // Returns null for the unknown instance, and a switch on a null enum throws
    // NullPointerException.
    public HourEnum getEnum() {
        return _enum;
    }
}
