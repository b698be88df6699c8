/*
 * Wraps an int that must be zero or greater, checked once in the constructor. No method changes
 * the value afterward, so instances are immutable. Equality, hash and ordering all use the wrapped
 * int, and the int and Integer comparison helpers all route through compareToInt.
 */
package com.belnonex.storagesystem.micc.data;

public final class PositiveInt implements Comparable<PositiveInt> {

	public static final int MIN_VALUE = 0;
	public static final int MAX_VALUE = Integer.MAX_VALUE;
	
	public static final PositiveInt ZERO = new PositiveInt(0);

	private int _value = 0;

	/**
	 * Negative input throws IllegalArgumentException; zero is allowed.
	 */
	public PositiveInt(int value) {
		setValue(value);
	}

	private void setValue(int value) {
		if (value < MIN_VALUE) {
			throw new IllegalArgumentException("negative value:" + String.valueOf(value));
		}
		_value = value;
	}

	public int intValue() {
		return _value;
	}

	public Integer toInteger() {
		return Integer.valueOf(_value);
	}

	/**
	 * The hash is the value itself, which is consistent with equals.
	 */
	@Override
	public int hashCode() {
		return _value;
	}

	@Override
	public boolean equals(Object obj) {
		if ( ! (obj instanceof PositiveInt)) {
			return false;
		}
		
		PositiveInt pi = (PositiveInt) obj;
		return _value == pi._value;
	}

	/**
	 * Null throws. Otherwise the method returns 1, 0 or -1 rather than a difference, so it cannot
	 * overflow.
	 */
	@Override
	public int compareTo(PositiveInt o) {
		if (o == null) {
			throw new NullPointerException();
		}
		
		if (_value == o._value) {
			return 0;
		} else if (_value > o._value) {
			return 1;
		} else {
			return -1;
		}
	}
	
	@Override
	public String toString() {
		return String.valueOf(_value);
	}

	public String toHexString() {
		return Integer.toHexString(_value);
	}
	
	public static PositiveInt valueOf(int value) {
		return new PositiveInt(value);
	}
	
	/**
	 * Text that does not parse throws NumberFormatException before the range check; "-5" parses
	 * and then throws IllegalArgumentException.
	 */
	public static PositiveInt valueOf(String value) {
		int i = Integer.parseInt(value);
		return new PositiveInt(i);
	}
	
	/**
	 * For example, ("ff", 16) gives 255.
	 */
	public static PositiveInt valueOf(String value, int radix) {
		int i = Integer.parseInt(value, radix);
		return new PositiveInt(i);
	}

	public boolean isZero() {
		return (_value == ZERO._value);
	}

	/**
	 * A plain int comparison that accepts negative arguments, so any negative another compares as
	 * smaller than this value.
	 */
	public int compareToInt(int another) {
		int value = another;
		if (_value > value) {
			return 1;
		} else if (_value < value) {
			return -1;
		} else {
			return 0;
		}
	}
	
	/**
	 * Null throws NullPointerException, so the Integer forms of isGreaterThan and the other
	 * comparison helpers throw on null as well.
	 */
	public int compareToInt(Integer another) {
		if (another == null) {
			throw new NullPointerException();
		}
		
		return compareToInt(another.intValue());
	}
	
	public boolean equalsTo(int another) {
		return _value == another;
	}
	
	/**
	 * Unlike compareToInt, a null argument returns false instead of throwing.
	 */
	public boolean equalsTo(Integer another) {
		if (another == null) {
			return false;
		}
		
		return equalsTo(another.intValue());
	}
	
	public boolean isGreaterThan(int another) {
		return compareToInt(another) > 0;
	}
	
	public boolean isGreaterThan(Integer another) {
		return compareToInt(another) > 0;
	}
	
	public boolean isGreaterEqual(int another) {
		return compareToInt(another) >= 0;
	}
	
	public boolean isGreaterEqual(Integer another) {
		return compareToInt(another) >= 0;
	}

	public boolean isLessThan(int another) {
		return compareToInt(another) < 0;
	}
	
	public boolean isLessThan(Integer another) {
		return compareToInt(another) < 0;
	}
	
	public boolean isLessEqual(int another) {
		return compareToInt(another) <= 0;
	}
	
	public boolean isLessEqual(Integer another) {
		return compareToInt(another) <= 0;
	}
}
