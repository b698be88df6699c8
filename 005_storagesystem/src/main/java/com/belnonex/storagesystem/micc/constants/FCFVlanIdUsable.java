/*
 * Holds the on/off FCFVlanIdUsable flag, printed by toString as "On" or "Off".
 */
package com.belnonex.storagesystem.micc.constants;

public enum FCFVlanIdUsable {
	/** On */
	ON("On"),
	/** Off */
	OFF("Off");

	private String _text;

	private FCFVlanIdUsable(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
