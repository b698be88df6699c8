package com.belnonex.storagesystem.evro.file;

import com.belnonex.storagesystem.encryption.Encryption;

/**
 * Password encryption of the storage file: the suite's Blowfish Encryption.
 */
public class Crypt extends Encryption {
}
