package com.belnonex.storagesystem.micc.constants;

public enum DiskUsage {
	/** No use */
	NO_USE("No use"),
	/** System Disk */
	SYSTEM_DISK("System Disk"),
	/** Data Disk */
	DATA_DISK("Data Disk"),
	/** Hot Spare Disk */
	HS_DISK("Hot Spare Disk"),
	/** Dedicated Hot Spare Disk */
	DEDICATED_HS_DISK("Dedicated Hot Spare Disk");

	private String _text;

	private DiskUsage(String text) {
		_text = text;
	}

	/**
	 * Returns the display text, e.g. "Hot Spare Disk" for HS_DISK, not the constant name.
	 */
	@Override
	public String toString() {
		return _text;
	}
}
