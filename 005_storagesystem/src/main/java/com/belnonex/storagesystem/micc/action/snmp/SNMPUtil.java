/*
 * Eagerly created singleton that strips one pair of enclosing double quotes from a string.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import java.util.regex.Pattern;

public class SNMPUtil {

	private static SNMPUtil util = new SNMPUtil();

	private static final Pattern PATTERN_STRING_SURROUNDED_BY_DOUBLE_QUOT = Pattern
			.compile("[\"].*[\"]");

	private SNMPUtil() {

	}

	public static SNMPUtil getInstance() {
		return util;
	}

	//
	// Strips the enclosing double quotes from the value, if it has them.
	//
	public String removeDoubleQuotOfEdges(String value) {

		// The pattern must match the whole value, so it needs a quote at each end and at least two
		// characters: "abc" (quoted) becomes abc, while a lone quote, abc" or null comes back
		// unchanged.
		if (value != null
				&& PATTERN_STRING_SURROUNDED_BY_DOUBLE_QUOT.matcher(value)
						.matches()) {

			value = value.substring(1, value.length() - 1);
		}

		return value;
	}

}
