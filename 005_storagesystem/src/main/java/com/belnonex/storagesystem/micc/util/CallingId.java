package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.util.Base64Code;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 *  Calling ID.
 *
 */
public class CallingId {

	private final static String KEY = "CALLING_ID_KEY_PLACEHOLDER";
	private final static String ALGORITHM = "Blowfish";

	/**
	 * Check the specified callingId, and throw an ETLException if callingId is invalid.
	 *
	 * @param callingId the specified calling ID.
	 * @param mask the mask of permission.
	 */
	public void checkCallingId(String callingId, int mask) throws ETLException {

		String plain = this.decodeString(callingId);
		
		if (plain.matches("ETL[0-9]{4}ALL")) {
			return;
		}
		
		if (!plain.matches("ETL[0-9]{4}[A-Fa-f0-9]{4}")) {
			throw ParameterExceptionCreator.invalidCallingID();
		}
		
		int role = Integer.parseInt(plain.substring(7), 16);
		if ((role & mask) == 0) {
			throw ParameterExceptionCreator.invalidCallingID();
		}
	}

	/**
	 * Encode String.
	 *
	 * @param original the original string.
	 * @return the encoded string.
	 * @throws ETLException
	 */
	public String encodeString(String original) throws ETLException {

		String s = this.encodeByBase64(this.getCipher(Cipher.ENCRYPT_MODE), original).replaceAll("=", "");
		return s;
	}

	/**
	 * Encode By Base64.
	 *
	 * @param cipher the cipher
	 * @param original the original string
	 * @return the special String by using the specified cipher.
	 * @throws ETLException
	 */
	private String encodeByBase64(Cipher cipher, String original) throws ETLException {

		char[] chars = null;
		try {
			byte[] bytes = cipher.doFinal(original.getBytes());
			chars = Base64Code.encode(bytes);
			return new String(chars);

		} catch (IllegalBlockSizeException e) {
			throw ParameterExceptionCreator.invalidCallingID();
		} catch (BadPaddingException e) {
			throw ParameterExceptionCreator.invalidCallingID();
		}
	}

	/**
	 * Decode String.
	 *
	 * @param encryptedString the encrypted string
	 * @return the decoded string.
	 * @throws ETLException
	 */
	public String decodeString(String encryptedString) throws ETLException {

		return this.decodeByBase64(this.getCipher(Cipher.DECRYPT_MODE), encryptedString);
	}

	/**
	 * Decode By Base64.
	 *
	 * @param cipher the cipher
	 * @param encryptedString the encrypted String.
	 * @return the special String by using the specified cipher.
	 * @throws ETLException
	 */
	private String decodeByBase64(Cipher cipher, String encryptedString) throws ETLException {

		int length = encryptedString.length();
		switch (length % 4) {
		case 1: {
			length += 3;
			break;
		}
		case 2: {
			length += 2;
			break;
		}
		case 3: {
			length += 1;
			break;
		}
		default: {
			break;
		}
		}
		char[] chars = new char[length];
		System.arraycopy(encryptedString.toCharArray(), 0, chars, 0, encryptedString.length());
		for (int i = encryptedString.length(); i < length; i++) {
			chars[i] = '=';
		}

		byte[] bytes = null;
		try {
			bytes = cipher.doFinal(Base64Code.decode(chars));
			return new String(bytes);
		} catch (IllegalBlockSizeException e) {
			throw ParameterExceptionCreator.invalidCallingID();
		} catch (BadPaddingException e) {
			throw ParameterExceptionCreator.invalidCallingID();
		}
	}

	/**
	 * Get Cipher.
	 *
	 * @param mode the mode.
	 * @return the cipher.
	 * @throws ETLException
	 */
	private Cipher getCipher(int mode) throws ETLException {

		MethodName method = new MethodName(this.getClass(), "getCipher");

		Cipher cipher = null;
		try {
			SecretKeySpec key = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
			cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(mode, key);

		} catch (NoSuchAlgorithmException e) {
			throw MsgCode2Exception.systemError(e, method);
		} catch (NoSuchPaddingException e) {
			throw MsgCode2Exception.systemError(e, method);
		} catch (InvalidKeyException e) {
			throw MsgCode2Exception.systemError(e, method);
		}

		return cipher;
	}
}
