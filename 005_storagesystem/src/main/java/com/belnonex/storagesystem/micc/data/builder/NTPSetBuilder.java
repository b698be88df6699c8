/*
 * Holds an NTP server address and a LAN port and writes them into a new NTP object.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.LANPort;
import com.belnonex.storagesystem.micc.data.NTP;

import java.net.InetAddress;

public class NTPSetBuilder {
	private StringEnumConverter _converter = new StringEnumConverter();
	// NTP
	private InetAddress _server;
	private LANPort _port;

	public void setNtpServer(InetAddress address){
		_server = address;
	}

	public void setLANPort(String port) {
		_port = _converter.toLANPort(port);
	}

	public NTP buildNTP() {
		NTP ntp = new NTP();
		if(_server!=null){
			ntp.setNtpServer(_server.getHostAddress());
		}
		ntp.setLanPort(_port);
		return ntp;
	}
}
