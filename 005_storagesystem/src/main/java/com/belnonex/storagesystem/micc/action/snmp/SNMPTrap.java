/*
 * Holds one SNMP trap entry as a name, an address string and an extra value, and turns it back
 * into a command line. getCommandString returns a string set through the package-private
 * setCommandString when there is one. Otherwise it joins getCommandName with the three fields,
 * each passed through addSpaceToHead.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;

import java.net.InetAddress;

public class SNMPTrap extends SNMPCommand {

	private String _name;
	private String _ipAddressString;
	private String _otherValue;
	private String _commandString;

	public void setName(String name) {
		_name = name;
	}

	public String getName() {
		return _name;
	}

	public void setIPAddressString(String ipAddressString) {
		_ipAddressString = ipAddressString;
	}

	public String getIPAddressString() {
		return _ipAddressString;
	}

	public InetAddress getInetAddress() throws ETLException {
		return toInetAddress(_ipAddressString);
	}

	public void setOtherValue(String otherValue) {
		_otherValue = otherValue;
	}

	public String getOtherValue() {
		return _otherValue;
	}

	@Override
	public boolean isSameNameAndIPAddress(String name, String ipAddress) {
		boolean yes = isSameName(name);
		if (yes) {
			// A null address matches only a null stored address. Otherwise the strings must be
			// identical, so the same host written another way does not match.
			yes = (ipAddress == null) ? (_ipAddressString == null) : ipAddress
					.equals(_ipAddressString);
		}
		return yes;
	}

	@Override
	public boolean isSameName(String name) {
		// Quotes are stripped only from the stored name: a stored "abc" (with quotes) matches a
		// lookup of abc, but a quoted lookup string does not.
		return (name == null) ? (_name == null) : name
				.equals(SNMPInformation.removeDoubleQuotOfEdges(_name));
	}

	@Override
	public String getCommandString() {
		String str = null;
		if (_commandString != null) {
			str = _commandString;
		} else {
			str = getCommandName() + addSpaceToHead(_name)
					+ addSpaceToHead(_ipAddressString)
					+ addSpaceToHead(_otherValue);
		}
		return str;
	}

	void setCommandString(String commandString) {
		_commandString = commandString;
	}

}
