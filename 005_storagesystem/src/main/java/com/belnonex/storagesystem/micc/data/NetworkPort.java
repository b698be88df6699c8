/*
 * Groups one network port's address, slave address, DNS and service settings, and renders them as
 * an eleven-column row. getColumnDataList calls one private formatter per column, in the same
 * order as getColumnNameList. Each formatter returns "-" when the object it reads from, or the
 * value it needs, is null. Addresses become text through IPAddressUtil. Any of the four parts may
 * be left unset.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

public class NetworkPort implements Viewable {
	
	/**
	 * Supplies the IP address, subnet mask and gateway columns.
	 */
	private IPAddress _ipAddress;
	
	/**
	 * Supplies the slave IP address column.
	 */
	private InternetAddress _slaveAddress;
	
	/**
	 * Supplies the primary and secondary DNS columns.
	 */
	private DNS _dns;
	
	/**
	 * Supplies the link speed, same-subnet access, HTTP port, HTTP and ping columns.
	 */
	private NetworkService _service;
	
	public DNS getDns() {
		return _dns;
	}

	public void setDns(DNS dns) {
		this._dns = dns;
	}

	public IPAddress getIpAddress() {
		return _ipAddress;
	}
	
	public void setIpAddress(IPAddress ipAddress) {
		this._ipAddress = ipAddress;
	}

	public void setService(NetworkService service) {
		this._service = service;
	}

	public NetworkService getService() {
		return _service;
	}

	public void setSlaveAddress(InternetAddress slaveAddress) {
		this._slaveAddress = slaveAddress;
	}

	public InternetAddress getSlaveAddress() {
		return _slaveAddress;
	}

	@Deprecated
	public String getTitle() {
		return "";
	}
	
	@Deprecated
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<String>();

		list.add("Link Speed/Duplex Mode");
		list.add("IP Address");
		list.add("Slave IP Address");
		list.add("Subnet Mask");
		list.add("Gateway");
		list.add("Access from the same subnet");
		list.add("Primary DNS");
		list.add("Secondary DNS");
		list.add("HTTP Port No");
		list.add("HTTP");
		list.add("ping");
		
		return list;
	}
	
	/**
	 * Cells are matched to column names only by position, so this order must stay aligned with
	 * getColumnNameList.
	 */
	@Deprecated
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<String>();

		list.add(getLinkSpeedAsString());
		list.add(getIPAddressAsString());
		list.add(getSlaveIPAddressAsString());
		list.add(getSubnetMaskAsString());
		list.add(getGatewayAsString());
		list.add(getAccessFromSameSubnetAsString());
		list.add(getPrimaryDNSAsString());
		list.add(getSecondaryDNSAsString());
		list.add(getHTTPPortNoAsString());
		list.add(getHTTPAsString());
		list.add(getPingAsString());
		
		return list;
	}

	private String getLinkSpeedAsString() {
		NetworkService service = getService();
		if ((service == null) || (service.getSpeed() == null)) {
			return "-";
		}
		
		return String.valueOf(service.getSpeed());
	}

	private String getIPAddressAsString() {
		IPAddress ipAddress = getIpAddress();
		if (ipAddress == null) {
			return "-";
		}
		
		return getHostAddress(ipAddress.getIpAddress());
	}
	
	private String getSlaveIPAddressAsString() {
		InternetAddress slaveAddress = getSlaveAddress();
		if (slaveAddress == null) {
			return "-";
		}
		
		return getHostAddress(slaveAddress.getAddress());
	}
	
	private String getSubnetMaskAsString() {
		IPAddress ipAddress = getIpAddress();
		if (ipAddress == null) {
			return "-";
		}
		
		return getHostAddress(ipAddress.getSubnetMask());
	}
	
	/**
	 * The gateway is a nested address object, so both the IPAddress and its gateway are checked
	 * before unwrapping.
	 */
	private String getGatewayAsString() {
		IPAddress ipAddress = getIpAddress();
		if (ipAddress == null || ipAddress.getGateway() == null) {
			return "-";
		}
		
		return getHostAddress(ipAddress.getGateway().getAddress());
	}
	
	private String getAccessFromSameSubnetAsString() {
		NetworkService service = getService();
		if ((service == null) || (service.getSamenet() == null)) {
			return "-";
		}
		
		return String.valueOf(service.getSamenet());
	}
	
	/**
	 * Each DNS entry is checked separately, so a missing secondary still lets the primary print.
	 */
	private String getPrimaryDNSAsString() {
		DNS dns = getDns();
		if ((dns == null) || (dns.getPrimary() == null)) {
			return "-";
		}
		
		return getHostAddress(dns.getPrimary().getAddress());
	}
	
	private String getSecondaryDNSAsString() {
		DNS dns = getDns();
		if ((dns == null) || (dns.getSecondary() == null)) {
			return "-";
		}
		
		return getHostAddress(dns.getSecondary().getAddress());
	}
	
	/**
	 * NetworkService starts its port at -1 to mean unset, so any negative port prints "-", the
	 * same as a missing service.
	 */
	private String getHTTPPortNoAsString() {
		NetworkService service = getService();
		if (service == null) {
			return "-";
		}
		
		if (service.getHTTPPort() < 0) {
			return "-";
		}
		
		return String.valueOf(service.getHTTPPort());
	}
	
	private String getHTTPAsString() {
		NetworkService service = getService();
		if ((service == null) || (service.getHTTP() == null)) {
			return "-";
		}
		
		return String.valueOf(service.getHTTP());
	}
	
	private String getPingAsString() {
		NetworkService service = getService();
		if ((service == null) || (service.getPing() == null)) {
			return "-";
		}
		
		return String.valueOf(service.getPing());
	}
	
	/**
	 * Every address column is formatted through the shared IPAddressUtil instance, so all of them
	 * render alike.
	 */
	private String getHostAddress(InetAddress addr) {
		return IPAddressUtil.getInstance().getHostAddress(addr);
	}
	
	/**
	 * Dumps the four parts through their own toString output, for logging.
	 */
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();

		builder.appendStart("NetworkPort");
		builder.append("IPAddress", _ipAddress);
		builder.append("SlaveAddress", _slaveAddress);
		builder.append("Dns", _dns);
		builder.append("Service", _service);
		builder.appendEnd();

		return builder.toString();
	}
}
