package com.belnonex.storagesystem.micc.util;

/**
 *
 * The array is utility class.
 */
public class Arrays {
	
	/**
	 * Copy the specified array, truncating or padding with
	 * bytes (if necessary) so the copy has the specified length.
	 * For all indices that are valid in both the original array
	 * and the copy, the two arrays will contain identical values.
	 * For any indices that are valid in the copy but not the original,
	 * the copy will contain (byte)0. Such indices will exist if
	 * and only if the specified length is greater than that of
	 * the original array. The resulting array is of exactly class
	 * byte[].
	 */
	public static byte[] copyOf(byte[] original, int newLength) {
		byte[] copy = new byte[newLength];
		System.arraycopy(original, 0, copy, 0, Math.min(original.length, newLength));
		return copy;
	}
}
