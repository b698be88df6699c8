/*
 * Defines the volume types as string-keyed constants, each pairing a lower-case code with the
 * VolumeTypeEnum member of the same spelling. Codes are looked up through a ConstMap built from
 * the class, and matches compares by reference against a list of types. UNKNOWN is public but has
 * no @ConstValue and carries a null enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * Indicates volume type
 */
@Constant(type = ValueOfType.STRING, method = "value")
public final class VolumeType {

    private VolumeType(String value, VolumeTypeEnum en) {
        _value = value;
        _enum = en;
    }

    @ConstValue
    public static final VolumeType OPEN = new VolumeType("open", VolumeTypeEnum.OPEN);

    @ConstValue
    public static final VolumeType SDV = new VolumeType("sdv", VolumeTypeEnum.SDV);

    @ConstValue
    public static final VolumeType SDPV = new VolumeType("sdpv", VolumeTypeEnum.SDPV);

    @ConstValue
    public static final VolumeType RDB = new VolumeType("rdb", VolumeTypeEnum.RDB);

    @ConstValue
    public static final VolumeType TMP = new VolumeType("tmp", VolumeTypeEnum.TMP);

    @ConstValue
    public static final VolumeType TPP = new VolumeType("tpp", VolumeTypeEnum.TPP);

    @ConstValue
    public static final VolumeType SYSTEM = new VolumeType("system", VolumeTypeEnum.SYSTEM);

    @ConstValue
    public static final VolumeType TPV = new VolumeType("tpv", VolumeTypeEnum.TPV);
    
    @ConstValue
    public static final VolumeType MAINFRAME = new VolumeType("mainframe", VolumeTypeEnum.MAINFRAME);
    
    @ConstValue
    public static final VolumeType MVV = new VolumeType("mvv", VolumeTypeEnum.MVV);
    
    @ConstValue
    public static final VolumeType FTRP = new VolumeType("ftrp", VolumeTypeEnum.FTRP);
    
    @ConstValue
    public static final VolumeType FTV = new VolumeType("ftv", VolumeTypeEnum.FTV);
    
    @ConstValue
    public static final VolumeType WSV = new VolumeType("wsv", VolumeTypeEnum.WSV);

    @ConstValue
    public static final VolumeType DSV = new VolumeType("dsv", VolumeTypeEnum.DSV);
    
    /**
     * Its code "Unknown" is capitalised, unlike the others, and its enum is null, so callers of
     * getEnum must allow for null.
     */
    public static final VolumeType UNKNOWN = new VolumeType("Unknown", null);

    /**
     * Declared after every constant so all fields are assigned when createMap runs.
     */
    private static ConstMap<VolumeType> _map = ConstMap.createMap(VolumeType.class);

    public static boolean exists(String value) {
        return _map.contains(value);
    }

    /**
     * Looks the code up in the map; codes are lower-case, e.g. "tpv".
     */
    public static VolumeType valueOf(String value) {
        return _map.valueOf(value);
    }

    private final String _value;

    private VolumeTypeEnum _enum;

    public String value() {
        return _value;
    }

    public String toString() {
        // The display text is the code itself, e.g. "mainframe", not a separate label.
        return _value;
    }

    /**
     * Check if the VolumeType equals to one of the specified volumeTypes
     * @param volumeTypes
     */
    public boolean matches(VolumeType... volumeTypes) {
        // Uses ==, which holds because instances come only from the private constructor in these
        // static fields; called with no arguments it returns false.
        for (VolumeType vt : volumeTypes) {
            if (this == vt) {
                return true;
            }
        }
        return false;
    }

    public VolumeTypeEnum getEnum() {
        return _enum;
    }

}
