package com.belnonex.storagesystem.define;

public final class ContextConstants {
	
	private ContextConstants(){}
	
	/**
	 * The escaped forms put '@' in front of the XML entity, so "@&amp;" is distinct from a plain
	 * "&amp;".
	 */
	public static final String AMPERSAND_ESC = "@&amp;";
	public static final String LEFT_ANGLE_BRA_ESC = "@&lt;";
	public static final String AMPERSAND = "&";
	public static final String LEFT_ANGLE_BRA = "<";
	public static final String COLON = ":";
	public static final String SEMI_COLON = ";";
	public static final String EQUAL = "=";
	public static final String O_CASE_ARC = "[";
	public static final String C_CASE_ARC = "]";
	public static final String SPACE = " ";
	/**
	 * This is a charset name string, suitable for APIs that take the charset by name.
	 */
	public static final String ENCODING_UTF_8 = "UTF-8";
	
}
