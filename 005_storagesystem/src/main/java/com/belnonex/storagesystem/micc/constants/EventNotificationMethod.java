package com.belnonex.storagesystem.micc.constants;

/**
 * @description    Event Notification Method
 * 
 */
public enum EventNotificationMethod {
	/** Email */
	EMAIL("E-Mail"),
	/** SNMP */
	SNMP("SNMP"),
	/** SysLog */
	SYSLOG("Syslog");

	private String _text;

	private EventNotificationMethod(String text) {
		_text = text;
	}

	/**
	 * EMAIL displays "E-Mail" with a hyphen; the other texts differ from their names only by case.
	 */
	public String toString() {
		return _text;
	}
}
