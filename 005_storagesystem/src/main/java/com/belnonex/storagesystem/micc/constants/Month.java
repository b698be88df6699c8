/*
 * Defines the twelve months as fixed instances plus one Unknown instance. Each holds a numeric
 * code, its decimal text, a display label and, for real months, the backing MonthEnum. Lookups by
 * text or number go through a ConstMap built from this class. The @Constant annotation ties that
 * map to value() for STRING keys and intValue() for INT keys.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class Month {
    @ConstValue
    public static final Month JANUARY = new Month(MonthEnum.JANUARY);

    @ConstValue
    public static final Month FEBRUARY = new Month(MonthEnum.FEBRUARY);

    @ConstValue
    public static final Month MARCH = new Month(MonthEnum.MARCH);

    @ConstValue
    public static final Month APRIL = new Month(MonthEnum.APRIL);

    @ConstValue
    public static final Month MAY = new Month(MonthEnum.MAY);

    @ConstValue
    public static final Month JUNE = new Month(MonthEnum.JUNE);

    @ConstValue
    public static final Month JULY = new Month(MonthEnum.JULY);

    @ConstValue
    public static final Month AUGUST = new Month(MonthEnum.AUGUST);

    @ConstValue
    public static final Month SEPTEMBER = new Month(MonthEnum.SEPTEMBER);

    @ConstValue
    public static final Month OCTOBER = new Month(MonthEnum.OCTOBER);

    @ConstValue
    public static final Month NOVEMBER = new Month(MonthEnum.NOVEMBER);

    @ConstValue
    public static final Month DECEMBER = new Month(MonthEnum.DECEMBER);

    // Carries no @ConstValue, unlike the twelve months, and has no enum, so getEnum returns null
    // for it. Callers obtain it through createUnknown.
    private static final Month UNKNOWN = new Month("-1", "Unknown", -1);

    // Declared after every constant because static initializers run in textual order, so all the
    // instances above are already assigned when createMap runs.
    private static ConstMap<Month> _map = ConstMap.createMap(Month.class);

    private String _value;
    private String _visible;
    private int _intValue;
    private MonthEnum _enum;

    private Month(MonthEnum monthEnum) {
        // value() and intValue() hold the same number, the first as decimal text, while toString
        // shows the enum's own label.
        _value = String.valueOf(monthEnum.getValue());
        _visible = monthEnum.toString();
        _intValue = monthEnum.getValue();
        _enum = monthEnum;
    }

    private Month(String value, String visible, int intValue) {
        _value = value;
        _visible = visible;
        _intValue = intValue;
        _enum = null;
    }

    public static Month valueOf(String value) {
        return _map.valueOf(value);
    }

    public static Month valueOf(int intValue) {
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
        return _visible;
    }

    public static Month createUnknown() {
        return UNKNOWN;
    }

    public MonthEnum getEnum() {
        return _enum;
    }
}
