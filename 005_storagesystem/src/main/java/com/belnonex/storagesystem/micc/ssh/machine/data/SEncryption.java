package com.belnonex.storagesystem.micc.ssh.machine.data;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;

/**
 * Holds the encryption license and mode together. Both fields start null and each getter returns
 * whatever was last set, null included.
 */
public class SEncryption {

    /**
     * encryption license
     */
    private EncryptionLicense _license;

    /**
     * encryption mode
     */
    private EncryptionMode _mode;

    /**
     * @return the _license
     */
    public EncryptionLicense getLicense() {
        return _license;
    }

    /**
     * @param license
     *            the _license to set
     */
    public void setLicense(EncryptionLicense license) {
        this._license = license;
    }

    /**
     * @return the _mode
     */
    public EncryptionMode getEncryptionMode() {
        return _mode;
    }

    /**
     * @param mode
     *            the _mode to set
     */
    public void setEncryptionMode(EncryptionMode mode) {
        this._mode = mode;
    }

}
