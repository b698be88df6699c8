/*
 * Holds a copy table size and its resolution as two independent values, with plain accessors and
 * no checks.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Resolution;

public class CopyTableSize {
	private Size _size;
	private Resolution _resolution;

	public void setTableSize(Size size) {
		_size = size;
	}

	public Size getTableSize() {
		return _size;
	}

	public void setResolution(Resolution resolution) {
		_resolution = resolution;
	}

	public Resolution getResolution() {
		return _resolution;
	}

}
