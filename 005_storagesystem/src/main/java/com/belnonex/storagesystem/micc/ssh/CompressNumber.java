/*
 * Tracks one run of consecutive integers. next extends the run only by exactly end + 1, and
 * toString prints "a" for a single value or "a-b" for a run.
 */
package com.belnonex.storagesystem.micc.ssh;

public class CompressNumber {
	
	private int _start;
	private int _end;

	public CompressNumber(int number) {
		this._start = number;
		this._end = number;
	}
	
	public boolean next(int number) {
		if (number == this._end + 1) {
			this._end = number;
			return true;
		}
		return false;
	}
	
	public String toString() {
		StringBuilder str = new StringBuilder();
		str.append(_start);
		
		if (_start != _end) {
			str.append("-");
			str.append(_end);
		}
		return str.toString();
	}

}
