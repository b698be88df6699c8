/*
 * Checks that Encryption turns a password into lowercase hex and back, and that undecodable input
 * gives null.
 */
package com.belnonex.storagesystem.encryption;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class EncryptionTest {

	@Test
	void decryptGivesBackWhatEncryptMade() {
		String hex = Encryption.encrypt("p@ssw0rd");
		// Thirty-two hex digits, that is 16 bytes, for this 8-character password.
		assertTrue(hex.matches("[0-9a-f]{32}"), hex);
		assertEquals("p@ssw0rd", Encryption.decrypt(hex));
	}

	@Test
	void badHexDecryptsToNull() {
		assertNull(Encryption.decrypt("zz"));
		// Well-formed hex of only two bytes is refused just as non-hex text is.
		assertNull(Encryption.decrypt("0123"));
	}
}
