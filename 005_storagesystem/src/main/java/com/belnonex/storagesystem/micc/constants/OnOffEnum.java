/*
 * Two-state on/off enum with display labels "On" and "Off" and helpers that convert to and from
 * boolean.
 */
package com.belnonex.storagesystem.micc.constants;

public enum OnOffEnum {
    ON("On"),
    OFF("Off");
    
    private String _text;
    
    OnOffEnum(String text) {
        _text = text;
    }

    public static OnOffEnum valueOf(boolean value) {
        return (value ? ON : OFF);
    }

    public boolean toBoolean() {
        return (this == ON);
    }
    
    public static boolean isOn(OnOffEnum value) {
        return (value == ON);
    }
    
    public static boolean isOff(OnOffEnum value) {
        return (value == OFF);
    }
    
    @Override
    public String toString() {
        return _text;
    }

    /**
     * Scans the arguments by identity. An empty list gives false, and a null array throws
     * NullPointerException in the for-each.
     */
    public boolean matches(OnOffEnum... enums) {
        for (OnOffEnum e : enums) {
            if (this == e) {
                return true;
            }
        }
        return false;
    }

}
