/*
 * Holds a port's id, status and type, and builds a display name from the id alone.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;

public class Port {
	
	private PortID _portID;
	private PortStatus _portStatus;
	private PortType _portType;
	
	public Port() {
	}
	
	/**
	 * Copies the three references from another port, which must not be null.
	 */
	public Port(Port another) {
		_portID = another.getPortID();
		_portStatus = another.getPortStatus();
		_portType = another.getPortType();
	}
	
	/**
	 * Builds "CE" plus the CE number in upper-case hex when the id's CE is valid, then "CM" plus
	 * its number, "CA" plus its number unless it is -1, and finally "Port" plus the port number.
	 * For example, CE 10, CM 1, CA -1 and port 3 give "CEACM1Port3". A null id gives null.
	 */
	public String getName() {
		if (_portID == null) {
			return null;
		}
		
		StringBuilder builder = new StringBuilder();
		if (!_portID.isInvalidCE()) {
			builder.append("CE");
			builder.append(Integer.toHexString(_portID.getCeNo()).toUpperCase());
		}
		
		builder.append("CM");
		builder.append(_portID.getCmNo());
		if (_portID.getCaNo() != -1) {
			builder.append("CA");
			builder.append(_portID.getCaNo());
		}
		
		builder.append("Port");
		builder.append(_portID.getPortNo());
		
		return builder.toString();
	}
	
	public PortID getPortID() {
		return _portID;
	}
	
	public void setPortID(PortID portID) {
		this._portID = portID;
	}
	
	public PortStatus getPortStatus() {
		return _portStatus;
	}
	
	public void setPortStatus(PortStatus portStatus) {
		this._portStatus = portStatus;
	}
	
	public PortType getPortType() {
		return _portType;
	}
	
	public void setPortType(PortType portType) {
		this._portType = portType;
	}
	
	/**
	 * The name is rebuilt from the current id on every call.
	 */
	@Override
	public String toString() {
		return
			"PortID" + _portID +
			", Port Name="+getName() +
			", Port Status="+_portStatus +
			", Port Type="+_portType;
	}
}
