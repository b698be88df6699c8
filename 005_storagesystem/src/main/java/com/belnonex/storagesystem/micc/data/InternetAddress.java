/*
 * Wraps an InetAddress with a validity flag, so an absent address can be passed around as an
 * object instead of null. The private constructor forces creation through the static factories,
 * and each of them sets valid to true exactly when the wrapped address is non-null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class InternetAddress {
	private InetAddress _inet;
	private boolean _valid = false;
	
	private InternetAddress() {
		
	}
	
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart("InternetAddress");
		sb.append("InetAddress", _inet);
		sb.append("valid", _valid);
		sb.appendEnd();
		return sb.toString();
	}
	
	
	/**
	 * A null host gives an invalid object. Any other host goes to InetAddress.getByName, whose
	 * UnknownHostException propagates to the caller.
	 */
	public static InternetAddress getByName(String host) throws UnknownHostException {
		InternetAddress ia = new InternetAddress();
		if (host != null) {
			ia._inet = InetAddress.getByName(host);
			ia._valid = true;
		} else {
			ia._inet = null;
			ia._valid = false;
		}
		return ia;
	}
	
	
	public static InternetAddress newInstance(InetAddress ia) {
		InternetAddress ia2 = new InternetAddress();
		if (ia == null) {
			ia2._inet = null;
			ia2._valid = false;
		} else {
			ia2._inet = ia;
			ia2._valid = true;
		}
		return ia2;
	}
	
	public static InternetAddress createInvalidObject() {
		InternetAddress ia = new InternetAddress();
		ia._inet = null;
		ia._valid = false;
		return ia;
	}
	
	public InetAddress getAddress() {
		return _inet;
	}
	
	public boolean isValid() {
		return _valid;
	}
}
