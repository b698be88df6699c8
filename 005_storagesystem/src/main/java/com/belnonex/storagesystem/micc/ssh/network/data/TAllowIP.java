/*
 * Holds one allowed IP address and its subnet mask. Each can be read as an InetAddress or as text.
 */
package com.belnonex.storagesystem.micc.ssh.network.data;

import java.net.InetAddress;

public class TAllowIP {
	private InetAddress _allowIP;
	private InetAddress _subnetMask;
	
	public InetAddress getAllowIP() {
		return _allowIP;
	}
	
	/**
	 * Returns null if no address was set, rather than failing on a null field.
	 */
	public String getAllowIPAsHostAddess() {
		if(this._allowIP == null){
			return null;
		}
		
		return this._allowIP.getHostAddress();
	}
	
	public void setAllowIP(InetAddress ip) {
		this._allowIP = ip;
	}
	
	public InetAddress getSubnetMask() {
		return _subnetMask;
	}
	
	public String getSubnetMaskAsHostAddess() {
		if(this._subnetMask == null){
			return null;
		}
		
		return this._subnetMask.getHostAddress();
	}
	
	public void setSubnetMask(InetAddress mask) {
		this._subnetMask = mask;
	}
}
