/*
 * Converts passwords to and from lowercase hex text with Blowfish and the fixed key KEY. encrypt
 * encrypts the password's bytes and renders them through toHexString; decrypt reverses this
 * through toBytes. Failures are logged at SEVERE rather than thrown, after which encrypt returns
 * an empty string and decrypt returns null. A null input returns null from both.
 */
package com.belnonex.storagesystem.encryption;

import com.belnonex.storagesystem.ssh.SshLogManager;

import java.util.logging.Level;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypt or Decrypt user's passwords.
 *
 */
public class Encryption {
	private static final String KEY = "PLACEHOLDER_KEY0";
	private static final String ALGORITHM = "Blowfish";

	public static String encrypt(String password) {
		if (password == null) {
			return null;
		}

		// getBytes uses the platform default charset here and for the password, so encrypt and
		// decrypt must run under the same charset.
		SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
		String retval = "";

		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			byte[] enc = cipher.doFinal(password.getBytes());
			retval = toHexString(enc);
		} catch (Exception e) {
			SshLogManager.getInstance().getLogger().log(Level.SEVERE, "encrypt", e);
		}

		return retval;
	}

	public static String decrypt(String encryptString) {
		if (encryptString == null) {
			return null;
		}

		SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
		String retval = null;

		try {
			Cipher cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, key);
			byte[] enc = cipher.doFinal(toBytes(encryptString));
			retval = new String(enc);
		} catch (Exception e) {
			SshLogManager.getInstance().getLogger().log(Level.SEVERE, "decrypt", e);
		}

		return retval;
	}

	/**
	 * Every byte becomes two digits: 10 gives "0a" through the padding branch, and -1 is masked to
	 * 255, giving "ff".
	 */
	private static String toHexString(byte bytes[]) {
		StringBuffer retString = new StringBuffer(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			if (bytes[i] >= 0 && bytes[i] < 16) {
				retString.append('0');
			}
			retString.append(Integer.toHexString(0xFF & bytes[i]));
		}
		return retString.toString();
	}

	/**
	 * An odd-length input gets a leading 0, so "abc" becomes "0abc" and yields the bytes 0x0a and
	 * 0xbc.
	 */
	private static byte[] toBytes(String hexString) {
		if (hexString.length() % 2 == 1) {// hex string always contains even char.
			hexString = '0' + hexString;// when it is odd length.
		}
		byte[] bytes = new byte[hexString.length() / 2];
		for (int i = bytes.length - 1; i >= 0; i--) {
			bytes[i] = (byte) Integer.parseInt(hexString.substring(i * 2, i * 2 + 2), 16);
		}
		return bytes;
	}
}
