/*
 * Holds the on/off FCFFabricNameUsable flag, printed by toString as "On" or "Off".
 */
package com.belnonex.storagesystem.micc.constants;

public enum FCFFabricNameUsable {
	/** On */
	ON("On"),
	/** Off */
	OFF("Off");

	private String _text;

	private FCFFabricNameUsable(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
