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
				return (int) Long.parseLong(value, 16);
			} catch (NumberFormatException e) {
				throw new IllegalFormatException(e);
			}
		}
		try {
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
			return new BigInteger("0" + hexValue, 16);
		} catch (NumberFormatException e) {
			throw new IllegalFormatException(e);
		}
	}
}
