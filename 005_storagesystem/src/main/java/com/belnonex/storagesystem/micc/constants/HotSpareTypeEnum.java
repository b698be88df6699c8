/*
 * Display text for the hot-spare types, so toString returns "Global" or "Dedicated" instead of the
 * constant name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum HotSpareTypeEnum {
    GLOVAL("Global"),
    DEDICATED("Dedicated");

    private String _text;

    private HotSpareTypeEnum(String text) {
        _text = text;
    }

    @Override
    public String toString() {
        return _text;
    }
}
