/*
 * Describes one ping request and its outcome: the target address, the send count and the port it
 * goes through. Port id and name come from an internal Port created in the constructor, so that
 * Port is never null. The result is a flag that starts false; setPingSuccess raises it and
 * clearPingResult lowers it.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

public class Ping
{
	private InetAddress _ipaddr	= null;
	private PositiveInt _cnt = null;
	private boolean _result = false;
	private Port	_port		= null;

	public Ping(){
		_port = new Port();
	}

	public PortID getPortID(){
		return _port.getPortID();
	}
	public void setPortID(PortID pId){
		_port.setPortID(pId);
	}

	public String getName(){
		return _port.getName();
	}

	public InetAddress getIpAddress(){
		return _ipaddr;
	}

	public void setIpAddress(InetAddress Address){
		_ipaddr	= Address;
	}

	public PositiveInt getSendCnt(){
		return _cnt;
	}
	public void setSendCnt(PositiveInt cnt){
		_cnt = cnt;
	}

	public boolean isPingSuccess(){
		return _result;
	}

	public void setPingSuccess(){
		_result = true;
	}

	public void clearPingResult(){
		_result = false;
	}

	/**
	 * Lists the port id and its derived name alongside the request fields and the result.
	 */
	public String toString(){
		ToStringBuilder	builder	= new ToStringBuilder();

		builder.appendStart(getClass().getName());
		builder.append("port", _port.getPortID());
		builder.append("name", _port.getName());
		builder.append("ipaddr", _ipaddr);
		builder.append("cnt", _cnt);
		builder.append("result", _result);

		return	builder.toString();
	}
}
