/*
 * Collects management network settings (addresses, service switches and DNS servers) and writes
 * them into an existing NetworkPort, not a new one. Address text is resolved when it is set, and
 * the on/off and speed text goes through a StringEnumConverter. setupPortInfo groups the fields
 * into new IPAddress, NetworkService and DNS objects on every call and attaches them to the port
 * it is given.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Package-private, so only code in this builder package can create it.
 */
class NetworkPortAddBuilder {
	private StringEnumConverter _converter = new StringEnumConverter();

	// networkPort
	private InetAddress _ipAddress;
	private InternetAddress _slaveAddress;
	private InetAddress _subnetMask;
	private InternetAddress _gateway;

	// NetworkService
	private OnOff _samenet;
	/**
	 * -1 marks "no port given", so setupPortInfo leaves the HTTP port untouched on the service.
	 */
	private int _httpPort = -1;
	private OnOff _http;
	private OnOff _ping = null;
	private SpeedDuplex _speed = null;

	// DNS
	private InternetAddress _primary;
	private InternetAddress _secondary;

	/**
	 * The string form resolves the host right away; null stays null and an unknown host throws
	 * IllegalArgumentException.
	 */
	public void setMasterIPAddress(String host) {
		_ipAddress = toInetAddress(host);
	}

	public void setMasterIPAddress(InetAddress address) {
		_ipAddress = address;
	}

	/**
	 * The slave, gateway and DNS addresses are kept as InternetAddress and each can be reset to
	 * null with its clear method.
	 */
	public void setSlaveIPAddress(String host) {
		_slaveAddress = toInternetAddress(host);
	}

	public void setSlaveIPAddress(InetAddress address){
		_slaveAddress = InternetAddress.newInstance(address);
	}

	public void clearSlaveIPAddress() {
		_slaveAddress = null;
	}

	public void setSubnetMask(String mask) {
		_subnetMask = toInetAddress(mask);
	}

	public void setSubnetMask(InetAddress address) {
		_subnetMask = address;
	}

	public void setGateway(String gateway) {
		_gateway = toInternetAddress(gateway);
	}

	public void setGateway(InetAddress address) {
		_gateway = InternetAddress.newInstance(address);
	}

	public void clearGateway() {
		_gateway = null;
	}

	/**
	 * The same-net, HTTP and ping switches all map on/off text through the converter.
	 */
	public void setSameNet(String sameNet) {
		_samenet = _converter.toOnOff(sameNet);
	}

	public void setHTTPPort(int port) {
		_httpPort = port;
	}

	public void setHTTP(String http) {
		_http = _converter.toOnOff(http);
	}

	public void setPing(String ping) {
		_ping = _converter.toOnOff(ping);
	}

	public void setSpeed(String speed) {
		_speed = _converter.toSpeedDuplex(speed);
	}

	public void setPrimaryDSN(String host) {
		_primary = toInternetAddress(host);
	}

	public void setPrimaryDSN(InetAddress address){
		_primary = InternetAddress.newInstance(address);
	}

	public void clearPrimaryDSN() {
		_primary = null;
	}

	public void setSecondaryDSN(String host) {
		_secondary = toInternetAddress(host);
	}

	public void setSecondaryDSN(InetAddress address) {
		_secondary = InternetAddress.newInstance(address);
	}

	public void clearSecondaryDSN() {
		_secondary = null;
	}

	/**
	 * Overwrites the port's IP block, slave address, service and DNS with values built from the
	 * current fields. Fields never set go in as null.
	 */
	public void setupPortInfo(NetworkPort port) {
		IPAddress address = new IPAddress();
		address.setIpAddress(_ipAddress);
		address.setSubnetMask(_subnetMask);
		address.setGateway(_gateway);
		port.setIpAddress(address);

		port.setSlaveAddress(_slaveAddress);

		NetworkService service = new NetworkService();
		service.setSamenet(_samenet);
		// Only a port other than the -1 default reaches the service; for example, 8080 is set,
		// while an unset port leaves the service's own default.
		if (_httpPort != -1) {
			service.setHTTPPort(_httpPort);
		}
		service.setHTTP(_http);
		service.setPing(_ping);
		service.setSpeed(_speed);
		port.setService(service);

		DNS dns = new DNS();
		dns.setPrimary(_primary);
		dns.setSecondary(_secondary);
		port.setDns(dns);
	}

	/**
	 * Checks for null first because InetAddress.getByName(null) yields the loopback address
	 * instead of failing.
	 */
	private InetAddress toInetAddress(String host) {
		if (host == null) {
			return null;
		}
		try {
			return InetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(host);
		}
	}

	/**
	 * Resolution failure becomes IllegalArgumentException naming the host text; null handling is
	 * left to InternetAddress.getByName.
	 */
	private InternetAddress toInternetAddress(String host) {
		try {
			return InternetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(host);
		}
	}

}
