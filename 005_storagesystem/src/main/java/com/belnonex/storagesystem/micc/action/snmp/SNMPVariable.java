/*
 * Holds an SNMP variable name and value and renders them as a command line. A string set through
 * the package-private setCommandString wins; otherwise getCommandName is followed by the variable
 * and the value, each passed through addSpaceToHead.
 */
package com.belnonex.storagesystem.micc.action.snmp;

public class SNMPVariable extends SNMPCommand {

	private String _variable;
	private String _value;
	private String _commandString;

	public String getVariable() {
		return _variable;
	}

	public void setVariable(String variable) {
		_variable = variable;
	}

	public String getValue() {
		return _value;
	}

	public void setValue(String value) {
		_value = value;
	}

	@Override
	public String getCommandString() {
		String str = null;
		if (_commandString != null) {
			str = _commandString;
		} else {
			str = getCommandName() + addSpaceToHead(_variable)
					+ addSpaceToHead(_value);
		}
		return str;
	}

	void setCommandString(String commandString) {
		_commandString = commandString;
	}

}
