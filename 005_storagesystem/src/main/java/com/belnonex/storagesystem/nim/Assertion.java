/*
 * Static precondition checks: a null reference throws NullPointerException and any failed value
 * check throws IllegalArgumentException with the offending value in the message, so callers can
 * reject bad arguments before touching state.
 */
package com.belnonex.storagesystem.nim;

/**
 * 値検証クラス。 NullPointerException,
 * IllegalArgumentException しかスローしません。
 * 
 */
public final class Assertion {

	/**
	 * 隠蔽コンストラクタ
	 */
	private Assertion() {

	}

	public static void nonNull(Object o) {

		if (o == null) {
			throw new NullPointerException();
		}
	}

	public static void nonNull(Object o, String message) {

		if (o == null) {
			throw new NullPointerException(message);
		}
	}

	public static void positive(int size) {

		// Zero fails as well, so positive(0) throws while zeroOrPositive(0) passes.
		if (size <= 0) {

			String message = "value is zeor or nagative:" + size;
			throw new IllegalArgumentException(message);
		}
	}

	public static void zeroOrPositive(int size) {

		if (size < 0) {

			String message = "value is nagative:" + size;
			throw new IllegalArgumentException(message);
		}
	}

	public static void equals(int value, int expected) {

		if (value != expected) {

			String message = "value is not equal to " + expected + ":" + value;
			throw new IllegalArgumentException(message);
		}
	}

	public static void equals(Object value, Object expected) {

		// The comparison calls equals on expected, so expected must be non-null; a null value just
		// fails to match and throws IllegalArgumentException.
		if (!expected.equals(value)) {

			String message = "value is not equal to " + expected + ":" + value;
			throw new IllegalArgumentException(message);
		}
	}

	public static void notEquals(Object value, Object expected) {

		if (expected.equals(value)) {

			String message = "value is equal to " + expected + ":" + value;
			throw new IllegalArgumentException(message);
		}
	}

	public static void enoughArrayLength(byte[] bytes, int len) {

		// A null array throws NullPointerException before len is looked at, and len must be at
		// least 1, so a zero length is rejected even for an empty array.
		nonNull(bytes);
		positive(len);

		if (bytes.length < len) {

			String message = "length of the array is less than " + len + ":" + bytes.length;
			throw new IllegalArgumentException(message);
		}
	}

	public static void enoughArrayLength(int[] array, int len) {

		nonNull(array);
		positive(len);

		if (array.length < len) {

			String message = "length of the array is less than " + len + ":" + array.length;
			throw new IllegalArgumentException(message);
		}
	}
}
