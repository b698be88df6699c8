/*
 * Holds one community entry parsed from the device's SNMP settings: a name, an address string and
 * whatever words follow them. When the entry was read from the device, getCommandString returns
 * that original text; otherwise it rebuilds the line from the command name and the fields. Name
 * matching strips double quotes that surround the stored name before comparing.
 */
package com.belnonex.storagesystem.micc.action.snmp;

import com.belnonex.storagesystem.ETLException;

import java.net.InetAddress;

public class SNMPCommunity extends SNMPCommand{

	private String _ipAddressString;
	private String _name;
	private String _otherValue;

	/** original command string as read from the device */
	private String _commandString;
	
	public void setName(String name){
		this._name = name;
	}
	public String getName(){
		return this._name;
	}
	
	public void setIPAddressString(String ipAddressString){
		this._ipAddressString = ipAddressString;
	}
	public String getIPAddressString(){
		return this._ipAddressString;
	}
	public InetAddress getInetAddress() throws ETLException{
		return toInetAddress(this._ipAddressString);
	}
	
	public void setOtherValue(String otherValue){
		this._otherValue = otherValue;
	}
	public String getOtherValue(){
		return this._otherValue;
	}

	@Override
	public boolean isSameNameAndIPAddress(String name, String ipAddressString) {
		boolean matchedNameAndIPAddress= isSameName(name);
		
		if(matchedNameAndIPAddress) {
			if(ipAddressString==null) matchedNameAndIPAddress = this._ipAddressString==null;
			else matchedNameAndIPAddress = ipAddressString.equals(this._ipAddressString);
		}
		
		return matchedNameAndIPAddress;
	}

	@Override
	public boolean isSameName(String name) {
		if(name==null)
			return this._name==null;
		// Only the stored name is unquoted, not the argument, so a stored "a b" in quotes matches
		// the argument a b but not a quoted argument.
		return name.equals(SNMPInformation.removeDoubleQuotOfEdges(this._name));
	}
	
	@Override
	public String getCommandString() {
		// Lines read from the device are written back exactly as read, including any extra spaces
		// between words.
		if(_commandString!=null)
			return this._commandString;
		
		return getCommandName()
				+addSpaceToHead(_name)
				+addSpaceToHead(_ipAddressString)
				+addSpaceToHead(_otherValue)
				;
	}
	
	/**
	 * Package-private, so only code in this package, such as the parser, records the original
	 * text.
	 */
	void setCommandString(String value){
		this._commandString = value;
	}
}
