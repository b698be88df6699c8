package com.belnonex.storagesystem.micc.func;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EncryptionMode;

/**
 * Set Device function.
 */
public interface DevSetFunction extends Function {

    /**
     * Set Encryption option.
     * @param mode Encryption
     * @throws ETLException Internal error occurred.
     */
    void setEncryption(EncryptionMode mode) throws ETLException;

    /**
     * Disable Encryption.
     * @throws ETLException Internal error occurred.
     */
    void setDisableEncryption() throws ETLException;

    /**
     * Set the name of the storage system.
     * @param storageName name of the storage system
     * @throws ETLException Internal error occurred.
     */
    void setStorageName(String storageName) throws ETLException;
}
