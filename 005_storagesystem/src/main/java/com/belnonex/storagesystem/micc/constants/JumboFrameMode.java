/*
 * Models jumbo frame support as Enable or Disable; valueOf and toBoolean convert to and from a
 * boolean, and matches checks membership in an array. The static isJumboFrameEnable and
 * isJumboFrameDisable compare by identity, so a null mode makes both return false rather than
 * throw.
 */
package com.belnonex.storagesystem.micc.constants;

public enum JumboFrameMode {

    Enable("Enable"),

    Disable("Disable");

    private String _text;

    private JumboFrameMode(String text) {
        _text = text;
    }

    public static boolean isJumboFrameEnable(JumboFrameMode mode){
        return mode == Enable;
    }

    public static boolean isJumboFrameDisable(JumboFrameMode mode){
        return mode == Disable;
    }

    public static JumboFrameMode valueOf(boolean mode){
        return mode ? Enable : Disable;
    }

    public boolean toBoolean() {
        return this == Enable;
    }

    @Override
    public String toString(){
        return _text;
    }

    public boolean matches(JumboFrameMode[] modes) {
        for(JumboFrameMode mode: modes) {
            if(this == mode) {
                return true;
            }
        }

        return false;
    }
}
