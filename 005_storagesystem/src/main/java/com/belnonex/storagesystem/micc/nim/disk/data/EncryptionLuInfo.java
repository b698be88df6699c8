package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

/**
 * Encryption LU information.
 * 
 * 
 */
public class EncryptionLuInfo {

    /** Encrypt flag, non Encrypted */
    public static final int ENCRYPT_FLAG_NON_ENCRYPTED = 0x00;

    /** Encrypt flag, Encrypted */
    public static final int ENCRYPT_FLAG_ENCRYPTED = 0x01;

    /** Encrypt status, not executing */
    public static final int ENCRYPT_STATUS_NOT_EXECUTING = 0x00;

    /** Encrypt status, executing encryption */
    public static final int ENCRYPT_STATUS_EXECUTING_ENCRYPTION = 0x01;

    /** Encrypt status, executing decryption */
    public static final int ENCRYPT_STATUS_EXECUTING_DECRYPTION = 0x02;

    /** Encrypt status, executing change encryption key */
    public static final int ENCRYPT_STATUS_EXECUTING_CHANGE_ENCRYPTION_KEY = 0x03;

    /** SLU number */
    private int _slun;

    /** Encrypt flag */
    private int _encryptFlag;

    /** Encrypt status */
    private int _encryptStatus;

    /** SED encrypt flag */
    private int _sedEncryptFlag;

    /**
     * constructor
     */
    public EncryptionLuInfo() {

        // SLU number
        _slun = 0;

        // Encrypt flag
        _encryptFlag = ENCRYPT_FLAG_NON_ENCRYPTED;

        // Encrypt status
        _encryptStatus = 0;

        // SED encrypt flag
        _sedEncryptFlag = 0;

    }

    /**
     * @return the slun
     */
    public int getSlun() {
        // The SLU number defaults to 0; EncryptionSluInformation uses it as the map key.
        return _slun;
    }

    /**
     * @param slun Set slun
     */
    public void setSlun(int slun) {
        this._slun = slun;
    }

    /**
     * @return the encryptFlag
     */
    public int getEncryptFlag() {
        // Compare with the ENCRYPT_FLAG constants; the default is ENCRYPT_FLAG_NON_ENCRYPTED.
        return _encryptFlag;
    }

    /**
     * @param encryptFlag Set encryptFlag
     */
    public void setEncryptFlag(int encryptFlag) {
        this._encryptFlag = encryptFlag;
    }

    /**
     * @return the encryptStatus
     */
    public int getEncryptStatus() {
        // The default 0 equals ENCRYPT_STATUS_NOT_EXECUTING, and 0x01 to 0x03 match the executing
        // constants; setEncryptStatus also accepts any other int.
        return _encryptStatus;
    }

    /**
     * @param encryptStatus Set encryptStatus
     */
    public void setEncryptStatus(int encryptStatus) {
        this._encryptStatus = encryptStatus;
    }

    /**
     * @return the sedEncryptFlag
     */
    public int getSEDEncryptFlag() {
        // No constants exist for this flag; it defaults to 0 and is stored unchecked.
        return _sedEncryptFlag;
    }

    /**
     * @param sedEncryptFlag Set sedEncryptFlag
     */
    public void setSEDEncryptFlag(int sedEncryptFlag) {
        this._sedEncryptFlag = sedEncryptFlag;
    }

    @Override
    public String toString() {

        // LU information
        ToStringBuilder sb = new ToStringBuilder();
        // The header is the fixed text LuInfo rather than the class name, and
        // EncryptionSluInformation prints each entry under it.
        sb.appendStart("LuInfo");
        sb.append("SLUN", this._slun);
        sb.append("EncryptFlag", this._encryptFlag);
        sb.append("EncryptStatus", this._encryptStatus);
        sb.append("SED Encrypt Flag", this._sedEncryptFlag);
        sb.appendEnd();
        return sb.toString();
    }

}
