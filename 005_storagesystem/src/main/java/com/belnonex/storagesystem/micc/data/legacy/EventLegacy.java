/*
 * Formats an Event for display: the event type shows "Unknown" when null, the email, SNMP and
 * syslog notification settings each show a hyphen when null, and getEvent returns the unformatted
 * object.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.EventNotification;
import com.belnonex.storagesystem.micc.data.Event;

public class EventLegacy {

	/**
	 * Set once by the constructor and not checked, so each getter except getEvent needs a non-null
	 * Event.
	 */
	private Event _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EventLegacy(Event v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.Event#getEventType()
	 */
	public String getEventType() {
		return toStringValue(_value.getEventType());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.Event#getEmail()
	 */
	public String getEmail() {
		EventNotification ret = _value.getEmail();

		// A missing notification setting shows as a hyphen, while a missing event type shows as
		// "Unknown" through toStringValue.
		return (ret == null) ? "-" : ret.toString();
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.Event#getSnmp()
	 */
	public String getSNMP() {
		EventNotification ret = _value.getSnmp();

		return (ret == null) ? "-" : ret.toString();
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.Event#getSyslog()
	 */
	public String getSyslog() {
		EventNotification ret = _value.getSyslog();

		return (ret == null) ? "-" : ret.toString();
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return Event
	 */
	public Event getEvent() {
		return _value;
	}

	private String toStringValue(Object obj) {
		return (obj == null) ? "Unknown" : obj.toString();
	}
}
