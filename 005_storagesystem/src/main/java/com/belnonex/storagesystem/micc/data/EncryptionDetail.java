package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;

/**
 * The class to store EncryptionDetail information.
 */
public class EncryptionDetail
{
    /**
     * Both fields stay null until their setters are called, and no default license or mode is
     * applied.
     */
    private EncryptionLicense _encryptionLicense;
    private EncryptionMode    _encryptionMode;

    /**
     * @param encryptionLicense
     *            the _encryptionLicense to set
     */
    public void setEncryptionLicense(EncryptionLicense encryptionLicense)
    {
        this._encryptionLicense = encryptionLicense;
    }

    /**
     * @return the _encryptionLicense
     */
    public EncryptionLicense getEncryptionLicense()
    {
        return this._encryptionLicense;
    }

    /**
     * @param encryptionMode
     *            the _encryptionMode to set
     */
    public void setEncryptionMode(EncryptionMode encryptionMode)
    {
        this._encryptionMode = encryptionMode;
    }

    /**
     * @return the _encryptionMode
     */
    public EncryptionMode getEncryptionMode()
    {
        return this._encryptionMode;
    }
}
