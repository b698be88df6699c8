/*
 * Represents MTU sizes as int-keyed instances: ten predefined sizes from 1000 to 1438, an invalid
 * sentinel, and sizes built on demand. valueOf and exists look sizes up through the ConstMap, and
 * createUnknown makes a new instance for a size outside the predefined set. value() turns a size
 * into text and gives "-" for the invalid sentinel.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = ValueOfType.INT, method = "intValue")
public final class MTUSize {

    @ConstValue
    public static final MTUSize SIZE_1000 = new MTUSize(1000, MTUSizeEnum.SIZE_1000);

    @ConstValue
    public static final MTUSize SIZE_1050 = new MTUSize(1050, MTUSizeEnum.SIZE_1050);

    @ConstValue
    public static final MTUSize SIZE_1100 = new MTUSize(1100, MTUSizeEnum.SIZE_1100);

    @ConstValue
    public static final MTUSize SIZE_1150 = new MTUSize(1150, MTUSizeEnum.SIZE_1150);

    @ConstValue
    public static final MTUSize SIZE_1200 = new MTUSize(1200, MTUSizeEnum.SIZE_1200);

    @ConstValue
    public static final MTUSize SIZE_1250 = new MTUSize(1250, MTUSizeEnum.SIZE_1250);

    @ConstValue
    public static final MTUSize SIZE_1300 = new MTUSize(1300, MTUSizeEnum.SIZE_1300);

    @ConstValue
    public static final MTUSize SIZE_1350 = new MTUSize(1350, MTUSizeEnum.SIZE_1350);

    @ConstValue
    public static final MTUSize SIZE_1400 = new MTUSize(1400, MTUSizeEnum.SIZE_1400);

    @ConstValue
    public static final MTUSize SIZE_1438 = new MTUSize(1438, MTUSizeEnum.SIZE_1438);

    /**
     * Sentinel holding -1 with no enum, which value() recognizes by identity rather than by its
     * number.
     */
    private static final MTUSize SIZE_INVALID = new MTUSize(-1, null);

    private static ConstMap<MTUSize> _map = ConstMap.createMap(MTUSize.class);

    private int _val;
    private MTUSizeEnum _enum;

    private MTUSize(int val, MTUSizeEnum enumType) {
        _val = val;
        _enum = enumType;
    }

    private MTUSize(int val) {
        _val = val;
        _enum = null;
    }

    public static MTUSize valueOf(int value) {
        return _map.valueOf(value);
    }

    /**
     * Throws IllegalArgumentException when exists reports the size as already defined. Otherwise
     * it returns a new instance on every call; 9000, for example, gives value "9000" and a null
     * enum, and two calls with the same number are not == to each other.
     */
    public static MTUSize createUnknown(int value) {
        if(exists(value)){
            throw new IllegalArgumentException("Invalid MTUSize");
        }

        return new MTUSize(value);
    }

    public static MTUSize createInvalid(){
        return SIZE_INVALID;
    }

    public static boolean exists(int value){
        return _map.contains(value);
    }

    public int intValue() {
        return _val;
    }

    public String value() {
        // Compared by reference, so only the SIZE_INVALID instance itself prints "-", while every
        // other instance prints its number; SIZE_1438, for example, gives "1438".
        if(SIZE_INVALID == this) {
            return "-";
        }
        return String.valueOf(_val);
    }

    @Override
    public String toString() {
        return value();
    }

    public MTUSizeEnum getEnum() {
        return _enum;
    }
}
