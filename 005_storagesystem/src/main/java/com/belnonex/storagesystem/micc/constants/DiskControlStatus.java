/*
 * Lists the on and off control states of a disk, with toString returning "ON" or "OFF".
 */
package com.belnonex.storagesystem.micc.constants;

public enum DiskControlStatus {
	/** ON */
	CONTROL_STS_ON("ON"),
	/** OFF */
	CONTROL_STS_OFF("OFF");

	private String _text;

	private DiskControlStatus(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
