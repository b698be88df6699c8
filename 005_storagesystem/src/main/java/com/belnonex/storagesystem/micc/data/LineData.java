/*
 * Walks a fixed array of tokens with a cursor. The next methods consume tokens in order, while the
 * get methods read by index and leave the cursor alone. Numeric conversion is delegated to
 * NumberParser, and the long and BigInteger readers first reject blank or whitespace-only tokens
 * with IllegalFormatException.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.ssh.IllegalFormatException;
import com.belnonex.storagesystem.ssh.NumberParser;

import java.math.BigInteger;
import java.util.NoSuchElementException;

/**
 * 
 * <p>ASCII Output Modeで取得した１行ずつのデータからデータを取り出す。
 * 
 * <p>先頭からhasNext(), next()を呼ぶと１つずつ取り出される。
 * next()を呼ぶとNoSuchElementExceptionが出るので、
 * それが出ない様にhasNext()で事前にチェックしてから
 * next()を呼ぶ。
 * 
 *
 */
public class LineData {
	private int _counter = 0;
	private int _size = 0;
	private String[] _data;
	
	/**
	 * Keeps the caller's array rather than a copy, and fixes size at that array's length.
	 */
	public LineData(String[] tokens) {
		_data = tokens;
		_size = _data.length;
	}
	
	private String readNext() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		// The cursor advances before any parsing, so a next method that then throws on a bad token
		// has still consumed that token.
		return _data[_counter++];
	}
	
	private boolean isEmptyValue(String v) {
		if (v.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}
	
	public int size() {
		return _size;
	}
	
	public boolean hasNext() {
		if (_size > _counter) {
			return true;
		} else {
			return false;
		}
	}
	
	public String nextString() {
		return readNext();
	}
	public int nextInt() {
		return NumberParser.readUnsignedInt(readNext());
	}
	
	public int nextHexInt() {
		return NumberParser.parseHexInt(readNext());
	}
	
	public long nextLong() {
		String value = readNext();
		if (isEmptyValue(value)) {
			throw new IllegalFormatException();
		}
		return NumberParser.readUnsignedLong(value);
	}
	
	public BigInteger nextBigInteger() {
		String value = readNext();
		if (isEmptyValue(value)) {
			throw new IllegalFormatException();
		}
		return NumberParser.readBigInteger(value);
	}

	
	
	/**
	 * Reads by absolute index regardless of the cursor; an index outside 0..size()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getValue(int i) {
		return _data[i];
	}
	public int getIntValue(int i) {
		return NumberParser.readInt(getValue(i));
	}
	
	public int getHexIntValue(int i) {
		return NumberParser.parseHexInt(getValue(i));
	}
	
	public long getLongValue(int i) {
		String v = getValue(i);
		if (isEmptyValue(v)) {
			throw new IllegalFormatException();
		}
		return NumberParser.readPositiveIntAsLong(v);
	}
	
	public BigInteger getBigIntegerValue(int i) {
		if (isEmptyValue(getValue(i))) {
			throw new IllegalFormatException();
		}
		return NumberParser.readBigInteger(getValue(i));
	}
	
	
	/**
	 * A zero or negative n is ignored, and the cursor is clamped to size. For example, with 5
	 * tokens and the cursor at 2, skip(10) leaves the cursor at 5 and hasNext() returns false.
	 */
	public void skip(int n) {
		if (n <= 0) {
			return;
		}
		_counter = _counter + n;
		if (_counter > _size) {
			_counter = _size;
		}
	}
	
	/**
	 * Rewinds to the first token so the same line can be read again.
	 */
	public void reset() {
		_counter = 0;
	}
}
