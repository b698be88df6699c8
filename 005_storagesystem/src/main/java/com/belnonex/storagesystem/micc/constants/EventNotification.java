/*
 * Holds an on/off event notification setting, printed by toString as "On" or "Off".
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * @description    Event Notification
 * 
 */
public enum EventNotification {
	ON("On"),
	OFF("Off");

	private String _text;

	private EventNotification(String text) {
		_text = text;
	}

	public String toString() {
		return _text;
	}
}
