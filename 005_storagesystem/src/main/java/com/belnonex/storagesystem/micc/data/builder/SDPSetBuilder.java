/*
 * Parses a size string into an SDPE and returns it from getSize, which gives null until setSize
 * runs.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.SDPE;

public class SDPSetBuilder {

	private StringEnumConverter _converter = new StringEnumConverter();

	private SDPE _size;

	public void setSize(String size) {
		_size = _converter.toSDPE(size);
	}

	public SDPE getSize() {
		return _size;
	}
}
