package com.belnonex.storagesystem.micc.constants;

/**
 * Fast Rebuild status enum
 * 
 *
 */
public enum FRStatus {

	/** Fast Rebuild Status On */
	FAST_REBUILD_ON("On"),
	/** Fast Rebuild Status Off */
	FAST_REBUILD_OFF("Off");

	private String _text;

	private FRStatus(String text) {
		_text = text;
	}

	/**
	 * Returns "On" or "Off", not the constant name.
	 */
	@Override
	public String toString() {
		return _text;
	}
}
