/*
 * Reads the current settings of the USER or REMCS network port over an SSH session and returns
 * them as a USERPort or REMCSPort. getNetworkPort fills a NetworkPort with placeholders, starts
 * the session, and fetches the network and firewall records for the port type. It overwrites the
 * placeholders only when the port is enabled. The public getters then copy four fields of that
 * result into the port-specific object.
 */
package com.belnonex.storagesystem.micc.norca.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.networkport.IREMCSPortVisibleAction;
import com.belnonex.storagesystem.micc.action.networkport.IUSERPortVisibleAction;
import com.belnonex.storagesystem.micc.action.networkport.PortType;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaNetworkConverter;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.network.NetworkInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.network.data.TFirewall;
import com.belnonex.storagesystem.micc.ssh.network.data.TNetwork;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class NOrcaNetworkPortVisibleAction extends NOrcaBaseAction implements IUSERPortVisibleAction,
		IREMCSPortVisibleAction {
	/** Port Status (0:Disabled 1:Enabled) */
	private static final int PORT_ENABLE = 1;

	public NOrcaNetworkPortVisibleAction() {
		super();
	}

	@Override
	public USERPort getUSERPort() throws ETLException {
		return convertToUSERPort(getNetworkPort(PortType.USER));
	}

	@Override
	public REMCSPort getREMCSPort() throws ETLException {
		return convertToREMCSPort(getNetworkPort(PortType.REMCS));
	}

	/**
	 * Copies the IP address, DNS, service and slave address. convertToREMCSPort repeats the same
	 * steps, so a new NetworkPort field must be added to both.
	 */
	private USERPort convertToUSERPort(NetworkPort networkPort) {
		USERPort user = new USERPort();
		user.setIpAddress(networkPort.getIpAddress());
		user.setDns(networkPort.getDns());
		user.setService(networkPort.getService());
		user.setSlaveAddress(networkPort.getSlaveAddress());
		return user;
	}

	private REMCSPort convertToREMCSPort(NetworkPort networkPort) {
		REMCSPort remcs = new REMCSPort();
		remcs.setIpAddress(networkPort.getIpAddress());
		remcs.setDns(networkPort.getDns());
		remcs.setService(networkPort.getService());
		remcs.setSlaveAddress(networkPort.getSlaveAddress());
		return remcs;
	}

	/**
	 * A disabled port, or one with no network record, still yields a non-null NetworkPort holding
	 * the placeholders from initializeNetworkPort. The finally block ends the session on every
	 * path, including that early return and any exception.
	 */
	public NetworkPort getNetworkPort(PortType portType) throws ETLException {
		MiccSshAccessor sshAccessor = getMiccSshAccessor();

		NOrcaNetworkConverter converter = new NOrcaNetworkConverter();

		NetworkPort networkPort = new NetworkPort();
		// Placeholders are set before the session starts, so the early return below never hands
		// out null address, DNS or service objects.
		initializeNetworkPort(networkPort);
		try {
			sshAccessor.start();

			NetworkInfoAccessorImpl infoAccessor = new NetworkInfoAccessorImpl(sshAccessor);
			TNetwork tNetwork = infoAccessor.getNetwork(portType);
			TFirewall tFirewall = infoAccessor.getFirewall(portType);

			if (tNetwork == null || tNetwork.getPortEnabled() != PORT_ENABLE) {
				return networkPort;
			}

			IPAddress ipAddress = networkPort.getIpAddress();
			networkPort.setIpAddress(ipAddress);
			DNS dns = networkPort.getDns();
			networkPort.setDns(dns);
			NetworkService service = networkPort.getService();
			networkPort.setService(service);

			// The steps below write into the objects created by initializeNetworkPort. Addresses
			// read as host strings are turned into InternetAddress values by toInternetAddress.
			service.setSpeed(converter.getSpeedDuplex(tNetwork.getSpeedDeplex()));

			ipAddress.setIpAddress(tNetwork.getMasterIP());
			networkPort.setSlaveAddress(toInternetAddress(tNetwork.getSlaveIPAsHostAddess()));
			ipAddress.setSubnetMask(tNetwork.getSubnetMask());
			ipAddress.setGateway(toInternetAddress(tNetwork.getGatewayAsHostAddess()));
			dns.setPrimary(toInternetAddress(tNetwork.getPrimaryDNSAsHostAddess()));
			dns.setSecondary(toInternetAddress(tNetwork.getSecondaryDNSAsHostAddess()));

			// On　：　Allowed
			// Off ：　Restricted
			if (tFirewall != null) {
				service.setHTTP(OnOff.valueOf(tFirewall.isHttp()));
			}
			if (tFirewall != null) {
				service.setPing(OnOff.valueOf(tFirewall.isIcmp()));
			}
		} finally {
			sshAccessor.end();
		}
		return networkPort;
	}

	/**
	 * UnknownHostException is rethrown as an unchecked IllegalStateException, so a bad host string
	 * escapes getNetworkPort outside the declared ETLException.
	 */
	private InternetAddress toInternetAddress(String host) {
		try {
			return InternetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Builds the default state returned for a disabled port. Every address field starts from the
	 * utility's empty address, and the HTTP, ping, speed and samenet settings get invalid markers
	 * rather than null.
	 */
	private void initializeNetworkPort(NetworkPort networkPort) {
		InetAddress EMPTY_ADDRESS = IPAddressUtil.getInstance().getEmptyAddress();
		IPAddress ipAddress = new IPAddress();
		ipAddress.setIpAddress(EMPTY_ADDRESS);
		ipAddress.setSubnetMask(EMPTY_ADDRESS);
		ipAddress.setGateway(toInternetAddress(EMPTY_ADDRESS.getHostAddress()));
		networkPort.setIpAddress(ipAddress);
		networkPort.setSlaveAddress(toInternetAddress(EMPTY_ADDRESS.getHostAddress()));
		DNS dns = new DNS();
		dns.setPrimary(toInternetAddress(EMPTY_ADDRESS.getHostAddress()));
		dns.setSecondary(toInternetAddress(EMPTY_ADDRESS.getHostAddress()));
		networkPort.setDns(dns);
		NetworkService service = new NetworkService();
		service.setHTTP(OnOff.createInvalid());
		service.setPing(OnOff.createInvalid());
		service.setSpeed(SpeedDuplex.createInvalid());
		service.setSamenet(OnOff.createInvalid());
		networkPort.setService(service);
	}
}
