package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Encryption license information.
 * 
 * 
 */
public class EncryptionLicense {

    /** Has Licence */
    public static final int HAS_LICENCE = 0x01;

    /** No license */
    public static final int NO_LICENSE = 0x00;

    /** Method, Fujitsu */
    public static final int METHOD_FUJITSU = 0x01;

    /** Method, AES */
    public static final int METHOD_AES = 0x02;

    /** license */
    private int _license;

    /** method */
    private int _method;

    /**
     * constructor
     */
    public EncryptionLicense() {

        // license
        _license = NO_LICENSE;

        // method
        _method = 0;

    }

    /**
     * @return the license
     */
    public int getLicense() {
        // Raw value; it may be something other than HAS_LICENCE or NO_LICENSE, since setLicense
        // stores any int.
        return _license;
    }

    /**
     * @return license given flag
     */
    public boolean hasLicense() {
        // True only for exactly HAS_LICENCE; any other value gives false, including the NO_LICENSE
        // default.
        if (_license == HAS_LICENCE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param license Set license
     */
    public void setLicense(int license) {
        this._license = license;
    }

    /**
     * @return the method
     */
    public int getMethod() {
        // Defaults to 0, which matches neither METHOD_FUJITSU nor METHOD_AES.
        return _method;
    }

    /**
     * @param method Set method
     */
    public void setMethod(int method) {
        this._method = method;
    }

    @Override
    public String toString() {

        // Encryption license
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("License", this._license);
        sb.append("Method", this._method);
        sb.appendEnd();
        return sb.toString();
    }

}
