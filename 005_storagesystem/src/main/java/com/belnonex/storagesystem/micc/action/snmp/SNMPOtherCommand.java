/*
 * Keeps any setting line whose first word is not community, trap or variable, holding the rest of
 * the line as one value. When the line was read from the device, its original text is written back
 * instead of being rebuilt.
 */
package com.belnonex.storagesystem.micc.action.snmp;

public class SNMPOtherCommand extends SNMPCommand{

	private String _value;
	/** original command string as read from the device */
	private String _commandString;
	
	public void setValue(String value) {
		this._value = value;
	}

	public String getValue() {
		return this._value;
	}

	@Override
	public String getCommandString() {
		// An original line from the device takes precedence over rebuilding from the command name
		// and value.
		if(_commandString!=null)
			return this._commandString;

		return getCommandName()
				+addSpaceToHead(_value)
				;
	}
	
	void setCommandString(String value){
		this._commandString = value;
	}	
}
