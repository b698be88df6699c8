/*
 * Converts numeric text, in decimal or "0x"-prefixed hex, to int or PositiveInt, and wraps int
 * arrays or Integer lists as PositiveInt lists.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * For integer input data.
 */
public class IntegerUtil {
	private IntegerUtil() {
		// utility
	}

	/**
	 * Only a lowercase "0x" prefix selects hex: "0x1F" gives 31, "31" gives 31, while "0X1F"
	 * reaches the decimal parse and throws NumberFormatException; null text throws
	 * NullPointerException.
	 */
	public static int toInt(String text) {
		if (text.startsWith("0x"))
			return Integer.parseInt(text.substring(2), 16);
		else
			return Integer.parseInt(text);
	}

	public static PositiveInt toPositiveInt(String text) {
		if (text.startsWith("0x"))
			return PositiveInt.valueOf(text.substring(2), 16);
		else
			return PositiveInt.valueOf(text);
	}

	public static List<PositiveInt> toPositiveIntList(int[] values) {
		List<PositiveInt> result = new ArrayList<PositiveInt>();
		for (int value : values) {
			result.add(PositiveInt.valueOf(value));
		}
		return result;
	}
	/**
	 * Null entries stay as null at the same position, so the result has the same size and order as
	 * the input.
	 */
	public static List<PositiveInt> toPositiveIntList(List<Integer> valueList) {
		List<PositiveInt> result = new ArrayList<PositiveInt>();
		for (Integer value : valueList) {
			PositiveInt pint = null;
			if (value != null) {
				pint = PositiveInt.valueOf(value.intValue());
			}
			result.add(pint);
		}
		return result;
	}
}
