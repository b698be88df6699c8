/*
 * Turns a Ping result into display strings. The port id, name and IP address fall back to
 * "Unknown" when null, and the outcome reads "Success" or "Failure".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.Ping;

public class PingLegacy {
	private Ping _value;
	
	public PingLegacy(Ping value) {
		_value = value;
	}
	
	public String getID() {
		if(_value.getPortID() == null) {
			return unknown();
		}
		else {
			return _value.getPortID().value();
		}
	}
	public String getName() {
		if(_value.getName() == null) {
			return unknown();
		}
		else {
			return _value.getName();
		}
	}
	public String getIPAddress() {
		if(_value.getIpAddress() == null) {
			return unknown();
		}
		else {
			// getHostAddress returns the address in its textual form without a name lookup.
			return _value.getIpAddress().getHostAddress();
		}
	}
	public String getResult() {
		if(_value.isPingSuccess()) {
			return "Success";
		}
		else {
			return "Failure";
		}
	}
	public Ping getPing() {
		return _value;
	}
	private String unknown() {
		return "Unknown";
	}
}
