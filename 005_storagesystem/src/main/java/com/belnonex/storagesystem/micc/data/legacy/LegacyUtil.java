/*
 * Converts values to display strings, substituting a fixed placeholder ("Unknown", an empty string
 * or "-") when the value is null. The predicate variants check a condition first and, when it is
 * false, return a placeholder without reading the object. Every conversion of a non-null object
 * goes through toString(Object, String).
 */
package com.belnonex.storagesystem.micc.data.legacy;

public class LegacyUtil {
	static final private String HYPHEN = "-";
	static final private String UNKNOWN = "Unknown";
	static final private String EMPTY = "";

	private LegacyUtil() {
	}
	/**
	 * Applies defaultValue only when object is null; a non-null object whose own text is empty
	 * still comes back empty.
	 */
	public static String toString(Object object, String defaultValue) {
		if(object == null) {
			return defaultValue;
		}
		return object.toString();
	}

	public static String toStringDefaultUnknown(Object object) {
		return toString(object, UNKNOWN);
	}
	public static String toStringDefaultEmpty(Object object) {
		return toString(object, EMPTY);
	}
	public static String toStringDefaultHyphen(Object object) {
		return toString(object, HYPHEN);
	}
	public static String toOnOffString(boolean onOff) {
		return onOff ? "On" : "Off";
	}
	
	/**
	 * A false predicate gives "-", not "Unknown"; a true predicate with a null object gives
	 * "Unknown".
	 */
	public static String toStringDefaultUnknownIf(boolean predicate, Object object) {
		return predicate ?
				toStringDefaultUnknown(object)
			:
				HYPHEN;
	}
	public static String toStringDefaultUnknownIfDefaultUnknown(boolean predicate, Object object) {
		return predicate ?
				toStringDefaultUnknown(object)
			:
				unknown();
	}
	
	public static String toStringDefaultHyphenIf(boolean predicate, Object object) {
		return predicate ?
				toStringDefaultHyphen(object)
			:
				HYPHEN;
	}
	/**
	 * Both the false branch and a null object give the empty string, so the caller cannot tell
	 * them apart.
	 */
	public static String toStringDefaultEmptyIfDefaultEmpty(boolean predicate, Object object) {
		return predicate ?
				toString(object, EMPTY)
			:
				EMPTY;
	}
	public static String toOnOffStringIf(boolean predicate, boolean on_off) {
		return predicate ?
				toOnOffString(on_off)
			:
				HYPHEN;
	}
	public static String hyphen() {
		return HYPHEN;
	}
	public static String unknown() {
		return UNKNOWN;
	}
	public static String empty() {
		return EMPTY;
	}
}
