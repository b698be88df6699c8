/*
 * Gathers network settings for a REMCS port and turns them into a REMCSPort object. Each setter
 * and clear method passes its argument straight to the one NetworkPortAddBuilder held in _builder,
 * so all state lives there and this class adds none of its own. Calls may come in any order.
 * buildREMCSPort then has that delegate copy its collected values into a fresh port.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.REMCSPort;

import java.net.InetAddress;

public class REMCSPortAddBuilder {

	/**
	 * Sole holder of the settings. It is created once per builder, so values set before one build
	 * are still held for the next.
	 */
	private NetworkPortAddBuilder _builder = new NetworkPortAddBuilder();

	public void setMasterIPAddress(String ipAddress) {
		_builder.setMasterIPAddress(ipAddress);
	}

	public void setMasterIPAddress(InetAddress address) {
		_builder.setMasterIPAddress(address);
	}

	public void setSlaveIPAddress(String ipAddress) {
		_builder.setSlaveIPAddress(ipAddress);
	}

	public void setSlaveIPAddress(InetAddress address) {
		_builder.setSlaveIPAddress(address);
	}

	public void clearSlaveIPAddress() {
		_builder.clearSlaveIPAddress();
	}

	public void setSubnetMask(String subnetMask) {
		_builder.setSubnetMask(subnetMask);
	}

	public void setSubnetMask(InetAddress address) {
		_builder.setSubnetMask(address);
	}

	public void setGateway(String gateway) {
		_builder.setGateway(gateway);
	}

	public void setGateway(InetAddress address) {
		_builder.setGateway(address);
	}

	public void clearGateway() {
		_builder.clearGateway();
	}

	public void setSameNet(String sameNet) {
		_builder.setSameNet(sameNet);
	}

	public void setHTTPPort(int port) {
		_builder.setHTTPPort(port);
	}

	public void setHTTP(String http) {
		_builder.setHTTP(http);
	}

	public void setPing(String ping) {
		_builder.setPing(ping);
	}

	public void setSpeed(String speed) {
		_builder.setSpeed(speed);
	}

	public void setPrimaryDSN(String dns) {
		_builder.setPrimaryDSN(dns);
	}

	public void setPrimaryDSN(InetAddress address) {
		_builder.setPrimaryDSN(address);
	}

	public void clearPrimaryDSN() {
		_builder.clearPrimaryDSN();
	}

	public void setSecondaryDSN(String dns) {
		_builder.setSecondaryDSN(dns);
	}

	public void setSecondaryDSN(InetAddress address) {
		_builder.setSecondaryDSN(address);
	}

	public void clearSecondaryDSN() {
		_builder.clearSecondaryDSN();
	}

	/**
	 * Creates a new REMCSPort on every call and lets setupPortInfo fill it. Nothing here resets
	 * _builder afterwards.
	 */
	public REMCSPort buildREMCSPort() {
		final REMCSPort port = new REMCSPort();
		_builder.setupPortInfo(port);

		return port;
	}
}
