package com.belnonex.storagesystem.micc.nim.machine.data;

/**
 * CryptMethod
 */
public class CryptMethod {

    private int _method;

    /**
     * @return Returns the method.
     */
    public int getMethod() {
        return _method;
    }
    
    /**
     * True only for method 0x01, and isAES() only for 0x02. Any other value, including the default
     * 0, makes both false.
     */
    public boolean isFujitsu() {
        return _method == 0x01;
    }
    
    public boolean isAES() {
        return _method == 0x02;
    }

    /**
     * @param method The method to set.
     */
    public void setMethod(int method) {
        this._method = method;
    }
}
