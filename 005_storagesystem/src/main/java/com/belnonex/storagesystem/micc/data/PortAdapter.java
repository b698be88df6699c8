/*
 * Pairs a port id and a port name as plain strings, fixed at construction because there are no
 * setters. toString reports both for logging.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class PortAdapter {

	private String _portId	= null ;
	private String _portName	= null ;

	public PortAdapter (String portId, String portName){
		_portId = portId;
		_portName = portName;
	}

	public String getPortID(){
		return _portId;
	}

	public String getPortName(){
		return _portName;
	}

	public String toString(){
		ToStringBuilder builder = new ToStringBuilder();

		builder.appendStart(getClass().getName());
		builder.append("portId", _portId);
		builder.append("portName", _portName);

		return builder.toString();
	}
}
