/*
 * Supplies the display text for each host-specific mode, and toString returns that text rather
 * than the constant name, so AIX_MODE_EX prints "AIX Mode (Extended Address)".
 */
package com.belnonex.storagesystem.micc.constants;

public enum HostSpecificModeEnum {
    NORMAL_MODE("Normal Mode"),
    AIX_MODE("AIX Mode"),
    AIX_MODE_EX("AIX Mode (Extended Address)"),
    HP_UX_MODE("HP-UX Mode"),
    VM_WARE_MODE("VMware Mode"),
    LINUX_NR1000V_MODE("Linux/NR1000V Mode (Extended Address)");

    private String _text;

    private HostSpecificModeEnum(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
}
