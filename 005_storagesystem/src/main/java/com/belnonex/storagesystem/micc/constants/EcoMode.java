package com.belnonex.storagesystem.micc.constants;

public enum EcoMode {
	/** ECO mode On */
	ECO_MODE_ON("ON"),
	/** ECO mode Off */
	ECO_MODE_OFF("OFF"),
	/** ECO mode On (power off) */
	ECO_MODE_ON_POWER("ON(power off)");

	private String _text;

	private EcoMode(String text) {
		_text = text;
	}

	/**
	 * ECO_MODE_ON_POWER displays "ON(power off)", so parsing the text must match the whole string.
	 */
	@Override
	public String toString() {
		return _text;
	}
}
