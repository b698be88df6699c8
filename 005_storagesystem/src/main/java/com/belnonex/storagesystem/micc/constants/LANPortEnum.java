/*
 * Display text for the LAN ports, "USER Port" and "REMCS Port", returned by toString.
 */
package com.belnonex.storagesystem.micc.constants;

public enum LANPortEnum {
	USER("USER Port"),
	REMCS("REMCS Port");

	private String _text;

	private LANPortEnum(String text) {
		_text = text;
	}

	@Override
	public String toString() {
		return _text;
	}

}
