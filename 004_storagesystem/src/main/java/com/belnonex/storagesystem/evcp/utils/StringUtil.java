package com.belnonex.storagesystem.evcp.utils;

import com.belnonex.storagesystem.evcp.fileio.ServerFile;

import java.net.Inet6Address;
import java.net.InetAddress;

public class StringUtil {

	/**
	 * Extract ip port from request URL
	 *
	 * @param url request URL
	 * @param port port used when the URL has none
	 * @return ip and port,EX:127.0.0.1:8082
	 */
	public static String convertGatewayUrl2IpPort(String url, Integer port) throws Exception {
		String originIP = url.split("/")[2];
		String ipPort = originIP;
		if (originIP.indexOf(":") == originIP.lastIndexOf(":") || originIP.contains("]:")) {
			if (!originIP.contains(":")) {
				ipPort = ipPort + ":" + port;
			}
		} else {
			if (!originIP.contains("]")) {
				ipPort = "[" + ipPort + "]";
			}
			ipPort = ipPort + ":" + port;
		}
		int i = ipPort.lastIndexOf(":");
		String ip = ipPort.substring(0, i);
		String tmp;
		String p = ipPort.substring(i);
		for (InetAddress address : InetAddress.getAllByName(ip)) {
			if (address instanceof Inet6Address) {
				ip = "[" + address.getHostAddress() + "]";
			} else {
				ip = address.getHostAddress();
			}
			tmp = ip + p;
			if(ServerFile.readServerInfo(tmp) != null){
				return tmp;
			}
		}
		return ip + p;
	}
}
