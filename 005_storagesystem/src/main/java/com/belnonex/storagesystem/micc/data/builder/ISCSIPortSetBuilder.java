/*
 * Collects iSCSI port settings one setter at a time and turns them into an ISCSIPort through one
 * of two build methods. Text inputs for port, rate, mode, digest, MTU and on/off values go through
 * a shared StringEnumConverter. Address text is resolved at the moment it is set. buildCAISCSIPort
 * and buildRAISCSIPort read the same stored fields, but each copies a different subset, so only
 * the fields a variant reads affect its result. Each build call creates new ISCSIPort, ISNSServer
 * and Chap objects from the current field values, so the builder can be adjusted and built again.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.data.Chap;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISNSServer;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class ISCSIPortSetBuilder {
	/**
	 * One converter per builder, used by every setter that maps text to a constant type.
	 */
	private StringEnumConverter _converter = new StringEnumConverter();
	private PortID _portId;

	private String _iscsiName;
	private InetAddress _ipAddress;
	private InetAddress _subnetMask;
	/**
	 * Gateway, iSNS server and connect addresses are kept as InternetAddress, not InetAddress, and
	 * each has a clear method that resets it to null.
	 */
	private InternetAddress _gateway;
	private InternetAddress _isnsServer;
	private String _alias;
	private TransferRate _rate;
	/**
	 * Besides choosing affinity on or off, this value decides how _hostRspNo is passed on in
	 * buildCAISCSIPort.
	 */
	private OnOff _affinity;// RA-iSCSI uses none
	private PositiveInt _hostRspNo;
	private ResetScope _scope;// RA-iSCSI uses none
	private OnOff _chip;// RA-iSCSI uses none
	private String _chapUser;
	private String _chapPassword;
	private String _chapNewPassword;
	private Digest _headerdig;
	private Digest _datadig;
	private OnOff _jumboFrame;

	private PositiveInt _widthLimit;// CA-iSCSI uses none
	private MTUSize _mtu;// CA-iSCSI uses none

	//iSCSIport v6
	private InetAddress _linkLocalIp;
	private InternetAddress _connectIp;
	private InternetAddress _v6Gateway;
	private OnOff _v4Disable;
	private OnOff _v6Disable;

	public void setPort(String port) {
		_portId = _converter.toPortID(port);
	}

	public void setISCSIName(String name) {
		_iscsiName = name;
	}

	/**
	 * The text form resolves through toInetAddress, so null stays null and an unresolvable host
	 * fails right here with IllegalArgumentException, not at build time.
	 */
	public void setIscsiIPAddress(String ip) {
		_ipAddress = toInetAddress(ip);
	}

	public void setIscsiIPAddress(InetAddress address) {
		_ipAddress = address;
	}

	public void setSubnetMask(String mask) {
		_subnetMask = toInetAddress(mask);
	}

	public void setSubnetMask(InetAddress address) {
		_subnetMask = address;
	}

	/**
	 * Unlike the IP and mask setters, the string gateway goes through toInternetAddress, which has
	 * no null check of its own.
	 */
	public void setGateway(String gateway) {
		_gateway = toInternetAddress(gateway);
	}

	public void setGateway(InetAddress address) {
		_gateway = InternetAddress.newInstance(address);
	}

	public void clearGateway() {
		_gateway = null;
	}

	public void setISNSServer(String server) {
		_isnsServer = toInternetAddress(server);
	}

	public void setISNSServer(InetAddress address) {
		_isnsServer = InternetAddress.newInstance(address);
	}

	public void clearISNSServer() {
		_isnsServer = null;
	}

	public void setISCSIAlias(String alias) {
		_alias = alias;
	}

	public void setTransferRate(String rate) {
		_rate = _converter.toTransferRate(rate);
	}

	public void setMode(String mode) {
		_affinity = _converter.toOnOff(mode);
	}

	/**
	 * Read only by buildCAISCSIPort, where the affinity setting decides which ISCSIPort method
	 * receives it.
	 */
	public void setHostResponseNo(PositiveInt hostResponseNo) {
		_hostRspNo = hostResponseNo;
	}

	public void setResetScope(String scope) {
		_scope = _converter.toResetScope(scope);
	}

	public void setChipReset(String chip) {
		_chip = _converter.toOnOff(chip);
	}

	public void setChapUser(String user) {
		_chapUser = user;
	}

	public void setChapPassword(String password) {
		_chapPassword = password;
	}

	public void setChapNewPassword(String newPassword) {
		_chapNewPassword = newPassword;
	}

	public void setHeaderDigest(String digest) {
		_headerdig = _converter.toDigest(digest);
	}

	public void setDataDigest(String digest) {
		_datadig = _converter.toDigest(digest);
	}

	public void setJumboFrame(String jumboFrame) {
		_jumboFrame = _converter.toOnOff(jumboFrame);
	}

	public void setBandWidth(PositiveInt widthLimit) {
		_widthLimit = widthLimit;
	}

	public void setMTUSize(String mtu) {
		_mtu = _converter.toMTUSize(mtu);
	}

	public void setIscsiLinkLocalIp(String ip) {
		_linkLocalIp = toInetAddress(ip);
	}

	public void setIscsiLinkLocalIp(InetAddress address) {
		_linkLocalIp = address;
	}

	public void setIscsiConnectIp(String ip) {
		_connectIp = toInternetAddress(ip);
	}

	public void setIscsiConnectIp(InetAddress address) {
		_connectIp = InternetAddress.newInstance(address);
	}

	public void clearConnectIp() {
		_connectIp = null;
	}

	public void setIscsiV6Gateway(String gateway) {
		_v6Gateway = toInternetAddress(gateway);
	}

	public void setIscsiV6Gateway(InetAddress address) {
		_v6Gateway = InternetAddress.newInstance(address);
	}

	public void clearV6Gateway() {
		_v6Gateway = null;
	}

	public void setV4Disable(String v4Disable){
		_v4Disable = _converter.toOnOff(v4Disable);
	}

	public void setV6Disable(String v6Disable) {
		_v6Disable = _converter.toOnOff(v6Disable);
	}

	/**
	 * Copies the iSCSI name, affinity, host response number, reset scope, chip reset and jumbo
	 * frame, but not the bandwidth limit or MTU size.
	 */
	public ISCSIPort buildCAISCSIPort() {
		ISCSIPort port = new ISCSIPort();
		port.setPortID(_portId);
		port.setIscsiName(_iscsiName);
		port.setIscsiIpAddress(_ipAddress);
		port.setIscsiSubnetMask(_subnetMask);
		port.setIscsiGateway(_gateway);

		// An ISNSServer is attached even when no server was set; it then just carries a null
		// address.
		ISNSServer server = new ISNSServer();
		server.setInternetAddress(_isnsServer);
		port.setISNSServer(server);

		port.setAliasName(_alias);

		port.setTransferRate(_rate);
		// Three cases: mode on calls setAffinityOn and drops the host response number, mode off
		// passes it to setAffinityOff, and no mode set passes it through setHostResponseNo.
		if (_affinity != null) {
			if (OnOff.isOn(_affinity))
				port.setAffinityOn();
			else
				port.setAffinityOff(_hostRspNo);
		} else {
			port.setHostResponseNo(_hostRspNo);
		}
		port.setResetScope(_scope);
		port.setReserveCancelAtChipReset(_chip);

		// The CHAP user, password and new password are copied as they are, null included.
		Chap chap = new Chap();
		chap.setUsername(_chapUser);
		chap.setPassword(_chapPassword);
		chap.setNewPassword(_chapNewPassword);
		port.setChap(chap);

		port.setHeaderDigest(_headerdig);
		port.setDataDigest(_datadig);
		port.setJumboFrame(_jumboFrame);

		port.setLinkLocalAddress(_linkLocalIp);
		port.setConnectIpAddress(_connectIp);
		port.setV6GatewayAddress(_v6Gateway);

		port.setV4Disable(_v4Disable);
		port.setV6Disable(_v6Disable);

		return port;
	}

	/**
	 * Copies the bandwidth limit and MTU size, and leaves out the iSCSI name, affinity, host
	 * response number, reset scope, chip reset and jumbo frame.
	 */
	public ISCSIPort buildRAISCSIPort() {
		ISCSIPort port = new ISCSIPort();
		port.setPortID(_portId);
		port.setIscsiIpAddress(_ipAddress);
		port.setIscsiSubnetMask(_subnetMask);
		port.setIscsiGateway(_gateway);

		ISNSServer server = new ISNSServer();
		server.setInternetAddress(_isnsServer);
		port.setISNSServer(server);

		port.setAliasName(_alias);

		port.setTransferRate(_rate);
		port.setBandWidthLimit(_widthLimit);
		port.setMtuSize(_mtu);

		Chap chap = new Chap();
		chap.setUsername(_chapUser);
		chap.setPassword(_chapPassword);
		chap.setNewPassword(_chapNewPassword);
		port.setChap(chap);

		port.setHeaderDigest(_headerdig);
		port.setDataDigest(_datadig);

		port.setLinkLocalAddress(_linkLocalIp);
		port.setConnectIpAddress(_connectIp);
		port.setV6GatewayAddress(_v6Gateway);

		port.setV4Disable(_v4Disable);
		port.setV6Disable(_v6Disable);

		return port;
	}

	public PortID getPortID() {
		return _portId;
	}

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
	 * Resolution failure is reported as IllegalArgumentException carrying the offending text.
	 */
	private InternetAddress toInternetAddress(String host) {
		try {
			return InternetAddress.getByName(host);
		} catch (UnknownHostException e) {
			throw new IllegalArgumentException(host);
		}
	}
}
