/*
 * Maps the hot-spare type strings "global" and "dedicated" to fixed instances, each linked to a
 * HotSpareTypeEnum whose text becomes toString(). valueOf looks a string up through the ConstMap
 * built from the class. value() returns the lookup string, so value() and toString() differ, for
 * example "global" against "Global".
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;

@Constant
public final class HotSpareType {

    @ConstValue
    public static final HotSpareType GLOBAL = new HotSpareType("global", HotSpareTypeEnum.GLOVAL);

    @ConstValue
    public static final HotSpareType DEDICATED = new HotSpareType("dedicated", HotSpareTypeEnum.DEDICATED);

    /**
     * Placed after both constants so that they are assigned when createMap reads the class.
     */
    private static ConstMap<HotSpareType> _map = ConstMap.createMap(HotSpareType.class);

    private String _value;
    private String _printValue;
    private HotSpareTypeEnum _enum;

    private HotSpareType(String value, HotSpareTypeEnum type) {
        _value = value;
        _printValue = type.toString();
        _enum = type;
    }

    public static HotSpareType valueOf(String value) {
        return _map.valueOf(value);
    }

    public String value() {
        return _value;
    }

    @Override
    public String toString(){
        return _printValue;
    }

    public HotSpareTypeEnum getEnum() {
        return _enum;
    }
}
