package com.belnonex.storagesystem.evcp.fileio;

import com.belnonex.storagesystem.encryption.Encryption;

/**
 * Encryption of the passwords kept in the configuration files (evcp_server.xml,
 * evcp_storage.xml, evcp_esf.xml): the suite's Blowfish Encryption.
 */
public class Crypt extends Encryption {
}
