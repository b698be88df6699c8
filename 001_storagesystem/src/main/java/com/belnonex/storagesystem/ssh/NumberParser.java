/*
 * Parses numeric fields of CLI output as hex or decimal, signed or unsigned. Every
 * NumberFormatException and every range failure is turned into IllegalFormatException, so callers
 * handle a single unchecked type.
 */
package com.belnonex.storagesystem.ssh;

import java.math.BigInteger;

/**
 * NumberParser
 *
 */
public class NumberParser {

	/**
	 * 文字列を符号付き16進
	 *
	 * @param value
	 * @return n
	 */
	public static int parseHexInt(String value) {
		if (value.equals("80000000")) {
			return Integer.MIN_VALUE;
		} else if (value.length() == 8 && "89ABCDEFabcdef".contains(value.substring(0, 1))) {
			// RESTRICTION:parseHexIntの仕様が異なり8桁以上の16進表示を取り扱えないため、暫定回避
			try {
				// Eight hex digits with the top bit set are too large for Integer.parseInt, so
				// they are read as a long and cast, which keeps the bits: FFFFFFFF gives
				// 4294967295 and then -1.
				return (int) Long.parseLong(value, 16);
			} catch (NumberFormatException e) {
				throw new IllegalFormatException(e);
			}
		}
		try {
			// Shorter values and values with a minus sign arrive here; nine or more digits, or an
			// empty string, throw.
			return Integer.parseInt(value, 16);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を符号付き10進
	 *
	 * @param decimalValue
	 * @return n
	 */
	public static int readDecimalInt(String decimalValue) {
		try {
			return Integer.parseInt(decimalValue);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を符号付き10進
	 *
	 * @param value
	 * @return n
	 */
	public static int readInt(String value) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を符号なし16進
	 *
	 * @param hexValue
	 * @return n
	 */
	public static long readHexLong(String hexValue) {
		try {
			// The leading 0 makes an empty string read as 0, and it makes a minus sign invalid, so
			// "-5" is rejected.
			return Long.parseLong("0" + hexValue, 16);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を符号なし16進
	 *
	 * @param hexValue
	 * @return n
	 */
	public static BigInteger readBigInteger(String hexValue) {
		try {
			// Uses the same leading 0, but there is no upper limit on the number of digits.
			return new BigInteger("0" + hexValue, 16);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を符号なし10進（32ビット）
	 *
	 * @param decimalValue
	 * @return n（0xFFFFFFFF までの値をビット列のまま返す）
	 */
	public static int readUnsignedInt(String decimalValue) {
		// Accepts 0 to 4294967295 and returns the low 32 bits, so 4294967295 comes back as -1.
		long n = readUnsignedLong(decimalValue);
		if (n > 0xFFFFFFFFL) {
			throw new IllegalFormatException("out of range: " + decimalValue);
		}
		return (int) n;
	}

	/**
	 * 文字列を符号なし10進
	 *
	 * @param decimalValue
	 * @return n
	 */
	public static long readUnsignedLong(String decimalValue) {
		try {
			long n = Long.parseLong(decimalValue);
			// This exception is not a NumberFormatException, so it passes the catch below
			// unchanged and keeps its message.
			if (n < 0) {
				throw new IllegalFormatException("negative: " + decimalValue);
			}
			return n;
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}

	/**
	 * 文字列を0以上のint範囲の10進として読み、longで返す
	 *
	 * @param decimalValue
	 * @return n
	 */
	public static long readPositiveIntAsLong(String decimalValue) {
		// Accepts 0 to 2147483647; 2147483648 throws even though it would fit the long result.
		long n = readUnsignedLong(decimalValue);
		if (n > Integer.MAX_VALUE) {
			throw new IllegalFormatException("out of range: " + decimalValue);
		}
		return n;
	}
}
