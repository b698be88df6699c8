/*
 * Walks a response's lines once, in order. Each read consumes one line and splits it on tabs into
 * a TsvData; readStatus and readCount parse that line as hex.
 */
package com.belnonex.storagesystem.ssh;

import java.util.Iterator;
import java.util.List;

public class ResponseDataReader {
	private Iterator<String> _it;

	public ResponseDataReader(List<String> list) {
		_it = list.iterator();
	}

	public int readStatus() {
		return readInt();
	}

	public int readCount() {
		return readInt();
	}

	public boolean isEOF() {
		return !_it.hasNext();
	}

	private int readInt() {
		return readTsvData().readHexInt();
	}

	public TsvData readTsvData() {
		String line = _it.next();
		// A limit of -1 keeps trailing empty fields. Reading past the end throws
		// NoSuchElementException, so check isEOF first.
		return new TsvData(line.split("\t", -1));
	}

}
