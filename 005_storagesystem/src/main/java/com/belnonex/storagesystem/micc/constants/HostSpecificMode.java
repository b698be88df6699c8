/*
 * Wraps each host-specific mode as a fixed instance that pairs a numeric code string with display
 * text taken from HostSpecificModeEnum. Lookups by code go through a ConstMap built from this
 * class. value() returns the code named in the @Constant annotation, while toString() returns the
 * display text. Two private sentinels, one for unknown and one for a hyphen, are reached only
 * through createUnknown and createInvalid, and neither has an enum.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type = ValueOfType.STRING, method = "value")
public final class HostSpecificMode {

    @ConstValue
    public static final HostSpecificMode NORMAL_MODE = new HostSpecificMode("0", HostSpecificModeEnum.NORMAL_MODE);

    @ConstValue
    public static final HostSpecificMode AIX_MODE = new HostSpecificMode("1", HostSpecificModeEnum.AIX_MODE);

    @ConstValue
    public static final HostSpecificMode AIX_MODE_EXTENDED_ADDRESS = new HostSpecificMode("2", HostSpecificModeEnum.AIX_MODE_EX);

    @ConstValue
    public static final HostSpecificMode HP_UX_MODE = new HostSpecificMode("3", HostSpecificModeEnum.HP_UX_MODE);

    @ConstValue
    public static final HostSpecificMode VMWARE_MODE = new HostSpecificMode("4", HostSpecificModeEnum.VM_WARE_MODE);

    @ConstValue
    public static final HostSpecificMode LINUX_NR1000V_MODE = new HostSpecificMode("5", HostSpecificModeEnum.LINUX_NR1000V_MODE);

    private static final HostSpecificMode UNKNOWN = new HostSpecificMode("-1", "Unknown");

    private static final HostSpecificMode HYPHEN = new HostSpecificMode("-2", "-");

    /**
     * Declared after the constants, so Java's textual static initialization has assigned every
     * constant before createMap runs.
     */
    private static ConstMap<HostSpecificMode> _map = ConstMap.createMap(HostSpecificMode.class);

    private String _no;
    private String _mode;
    private HostSpecificModeEnum _enum;

    private HostSpecificMode(String no, HostSpecificModeEnum hostSpecificModeEnum) {
        _no = no;
        // The display text is copied from the enum once; for example, VMWARE_MODE gets code "4"
        // and text "VMware Mode".
        _mode = hostSpecificModeEnum.toString();
        _enum = hostSpecificModeEnum;
    }

    private HostSpecificMode(String no, String mode) {
        _no = no;
        _mode = mode;
        _enum = null;
    }

    public static HostSpecificMode valueOf(String value) {
        return _map.valueOf(value);
    }

    public static HostSpecificMode createUnknown() {
        return UNKNOWN;
    }

    public static HostSpecificMode createInvalid() {
        return HYPHEN;
    }

    public static boolean exists(String value) {
        return _map.contains(value);
    }

    public String value() {
        return _no;
    }

    @Override
    public String toString() {
        return _mode;
    }

    public HostSpecificModeEnum getEnum() {
        return _enum;
    }

    /**
     * Compares by identity, which works because instances come only from the private constructors;
     * an empty array gives false and a null array throws NullPointerException.
     */
    public boolean matches(HostSpecificMode[] modes) {
        for(HostSpecificMode mode: modes) {
            if(this == mode) {
                return true;
            }
        }

        return false;
    }
}
