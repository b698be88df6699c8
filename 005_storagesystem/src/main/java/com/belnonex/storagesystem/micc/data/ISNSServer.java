/*
 * Pairs an InternetAddress with an OnOff iSNS server setting as a mutable bean. Both fields start
 * null, and toString concatenates them directly, so a null field prints as the word null.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.OnOff;

public class ISNSServer {
	private InternetAddress _IPAddress;
	private OnOff _isnsServer;
	
	public InternetAddress getInternetAddress() {
		return _IPAddress;
	}
	
	public void setInternetAddress(InternetAddress ipAddr) {
		this._IPAddress = ipAddr;
	}
	
	public OnOff getISNSServer() {
		return _isnsServer;
	}
	
	public void setISNSServer(OnOff isnsServer) {
		this._isnsServer = isnsServer;
	}
	
	public String toString() {
		return "IPAddress=" + _IPAddress + ", ISNS Server=" + _isnsServer
			+ ", IP Address Setting=" + _IPAddress;
	}
}
