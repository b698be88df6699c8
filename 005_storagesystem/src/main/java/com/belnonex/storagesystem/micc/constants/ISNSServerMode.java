/*
 * Models the iSNS server setting as Enable or Disable and converts it to and from a boolean, so
 * valueOf(true) gives Enable and toBoolean() is true only for Enable. The static checks compare by
 * identity, so passing null makes both of them return false.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ISNSServerMode {
    
    Enable("Enable"),

    Disable("Disable");
    
    private String _text;
    
    private ISNSServerMode(String text) {
        _text = text;
    }
    
    public static boolean isISNSServerEnable(ISNSServerMode mode){
        return mode == Enable;
    }
    
    public static boolean isISNSServerDisable(ISNSServerMode mode){
        return mode == Disable;
    }
    
    public static ISNSServerMode valueOf(boolean mode){
        return mode ? Enable : Disable;
    }

    public boolean toBoolean() {
        return this == Enable;
    }
    
    public String toString(){
        return _text;
    }
}
