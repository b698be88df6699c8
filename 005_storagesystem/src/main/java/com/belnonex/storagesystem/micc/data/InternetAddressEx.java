/*
 * Like InternetAddress, but it also keeps the host text, and invalid instances hold the address
 * from zeroAddress instead of null. valid is true only when a host was resolved or a non-null
 * InetAddress was wrapped.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InternetAddressEx {
	private InetAddress _inet;
	private String _host;
	private boolean _valid = false;
	
	private InternetAddressEx() {
		
	}
	
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart("InternetAddressEx");
		sb.append("InetAddress", _inet);
		sb.append("host", _host);
		sb.append("valid", _valid);
		sb.appendEnd();
		return sb.toString();
	}
	
	
	public static InternetAddressEx getByName(String host) throws UnknownHostException {
		InternetAddressEx ia = new InternetAddressEx();
		ia._host = host;
		// Both null and empty hosts count as invalid. The host string is stored before this check,
		// so getHost on an invalid object can return an empty string as well as null.
		if (host != null  &&  !host.equals("")) {
			ia._inet = InetAddress.getByName(host);
			ia._valid = true;
		} else {
			ia._inet = zeroAddress();
			ia._valid = false;
		}
		return ia;
	}
	
	
	public static InternetAddressEx newInstance(InetAddress ia) {
		InternetAddressEx ia2 = new InternetAddressEx();
		if (ia == null) {
			ia2._host = null;
			ia2._inet = zeroAddress();
			ia2._valid = false;
		} else {
			ia2._host = ia.getHostAddress();
			ia2._inet = ia;
			ia2._valid = true;
		}
		return ia2;
	}
	
	/**
	 * Builds the address from four zero bytes. The null return happens only if getByAddress
	 * throws, and then invalid objects hold a null address.
	 */
	private static InetAddress zeroAddress() {
		try {
			return InetAddress.getByAddress(new byte[4]);
		} catch (UnknownHostException e) {
			return null;
		}
	}
	
	public InetAddress getAddress() {
		return _inet;
	}
	
	public String getHost() {
		return _host;
	}
	
	public boolean isValid() {
		return _valid;
	}
}
