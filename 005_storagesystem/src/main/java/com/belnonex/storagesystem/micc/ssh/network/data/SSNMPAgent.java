/*
 * Holds whether the SNMP agent is on and the port type traps are sent from. Both values start as
 * null.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;

/**
 * SNMPエージェントクラス
 */
public class SSNMPAgent {
	/**
	 * SNMPエージェント Enable/Disable 
	 */
	private OnOffEnum _snmp;
	/**
	 * Trap送信元ポート
	 */
	private PortType _port;
	
	// ========================================== Setter/Getter

	public OnOffEnum getSNMP() {
		return _snmp;
	}
	
	public void setSnmp(OnOff snmp) {
		// A null wrapper clears the value; otherwise its getEnum result is stored, the same field
		// setSnmp(OnOffEnum) writes.
		if(snmp == null) {
			_snmp = null;
		} else {
			this._snmp = snmp.getEnum();
		}
	}
	
	public void setSnmp(OnOffEnum snmp) {
		this._snmp = snmp;
	}
	
	public PortType getPort() {
		return _port;
	}
	
	public void setPort(PortType port) {
		_port = port;
	}
}
