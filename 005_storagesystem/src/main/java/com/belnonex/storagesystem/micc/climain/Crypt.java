package com.belnonex.storagesystem.micc.climain;

import com.belnonex.storagesystem.encryption.Encryption;

/**
 * Encrypts the user and password kept in the registration database ("StxEncryption"), with the
 * suite's Blowfish {@link Encryption}.
 */
public class Crypt {

    public String encrypt(String text) {
        return Encryption.encrypt(text);
    }

    public String decrypt(String text) {
        return Encryption.decrypt(text);
    }
}
