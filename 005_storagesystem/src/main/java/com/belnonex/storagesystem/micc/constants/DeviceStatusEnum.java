/*
 * Lists device status values, each paired with the display label that toString returns.
 */
package com.belnonex.storagesystem.micc.constants;

public enum DeviceStatusEnum {
	/** Offline */
	OFFLINE("Offline"),
	/** Normal */
	NORMAL("Normal"),
	/** Warning */
	WARNING("Warning"),
	/** Maintenance */
	MAINTENANCE("Maintenance"),
	/** Error */
	ERROR("Error"),
	/** Loop Down */
	LOOP_DOWN("Loop Down"),
	/** Not Ready */
	NOT_READY("Not Ready");

	/**
	 * Printing LOOP_DOWN therefore shows "Loop Down" rather than the constant name, while name()
	 * still gives the constant name.
	 */
	private String _text;

	private DeviceStatusEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}
}
