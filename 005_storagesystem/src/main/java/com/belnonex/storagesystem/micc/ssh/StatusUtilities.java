/*
 * Reformats comma-separated disk numbers, and returns the input unchanged when any part fails to
 * parse.
 */
package com.belnonex.storagesystem.micc.ssh;

public class StatusUtilities {
	/**
	 * Beluga用diskNoのフォーマット(08xx yyzz中binの08, zz を10進数数に変換する)
	 */
	public static String toDiskNo(String original) {
		try {
			String comma = "";
			StringBuilder builder = new StringBuilder();
			for (String hex : original.split(",")) {
				// For example, "0815" gives 0x08*256 + 15 = 2063: the last two characters are read
				// as decimal and the rest as hex.
				int value = Integer.parseInt(hex.substring(0, hex.length() - 2), 16) * 0x100
						+ Integer.parseInt(hex.substring(hex.length() - 2));
				builder.append(comma).append(value);
				comma = ",";
			}
			return builder.toString();
		} catch (Exception e) {}
		return original;
	}
}
