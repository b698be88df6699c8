/*
 * Carries a license key string and an integer kind for that key. setCopyLicenseKey sets both in
 * one call, taking the kind from KIND_COPY_LICENSE, while the plain setters change either one
 * alone.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * CheckLicenseKey
 */
public class CheckLicenseKey {

    /**
     * Value 1, the kind that setCopyLicenseKey stores.
     */
    private static int KIND_COPY_LICENSE = 1;

    private int _kind;
    /**
     * Has no initializer, so getLicenseKey returns null until a setter runs.
     */
    private String _licenseKey;

    /**
     * @return Returns the kind.
     */
    public int getKind() {
        return _kind;
    }
    /**
     * @param kind The kind to set.
     */
    public void setKind(int kind) {
        _kind = kind;
    }
    /**
     * @return Returns the licenseKey.
     */
    public String getLicenseKey() {
        return _licenseKey;
    }
    /**
     * @param licenseKey The licenseKey to set.
     */
    public void setLicenseKey(String licenseKey) {
        _licenseKey = licenseKey;
    }

    public void setCopyLicenseKey(String licenseKey) {
        setKind(KIND_COPY_LICENSE);
        setLicenseKey(licenseKey);
    }

    public String toString() {
    	ToStringBuilder builder = new ToStringBuilder();

    	builder.appendStart(this.getClass().getSimpleName());
    	builder.append("King", _kind);
    	builder.append("License Key", _licenseKey);
    	builder.appendEnd();

    	return builder.toString();
    }
}
