/*
 * Reads one port's settings from the device and builds a NetworkPort for display, which
 * getUSERPort and getREMCSPort copy into their port-specific types. visible stores the port type
 * in a field, fills every field with empty or invalid defaults, and stops there if the port's
 * usage is not 0. Otherwise it fills speed, IP, slave address, DNS and service in that order.
 * Speed, slave address and service are abstract hooks, so each subclass decides which of them it
 * fills. Subclasses read the port type through getPortTypeValue, which works only after visible
 * has set the field.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.BaseUpdateAction;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.action.NetworkPortInfoFactory;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.data.REMCSPort;
import com.belnonex.storagesystem.micc.data.USERPort;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * ネットワーク情報を読み込むアクション。
 * 
 */
public abstract class NetworkPortVisibleAction extends BaseUpdateAction implements IUSERPortVisibleAction,
	IREMCSPortVisibleAction {
	/** Port Type(PortTypeのenum定数) */
	private PortType portType;

	/**
	 * コンストラクタ。
	 */
	public NetworkPortVisibleAction() {
	}

	//**************************************************************************
	// インターフェースの実装の実装(IUSERPortVisibleAction/IREMCSPortVisibleAction interface)
	//**************************************************************************
	/**
	 * 
	 * {@inheritDoc}
	 */
	public USERPort getUSERPort() throws ETLException {
		// Speed, when a subclass fills it, reaches the caller inside the service object.
		NetworkPort port = visible(PortType.USER);
		return convertToUSERPort(port);
	}

	/**
	 * {@inheritDoc}
	 */
	public REMCSPort getREMCSPort() throws ETLException {
		NetworkPort port = visible(PortType.REMCS);
		return convertToREMCSPort(port);
	}
	
	/**
	 * Copies only IP, DNS, service and slave address references; the objects are shared with the
	 * NetworkPort, not duplicated.
	 */
	private USERPort convertToUSERPort(NetworkPort port) {
		USERPort usrPort = new USERPort();
		usrPort.setIpAddress(port.getIpAddress());
		usrPort.setDns(port.getDns());
		usrPort.setService(port.getService());
		usrPort.setSlaveAddress(port.getSlaveAddress());
		return usrPort;
	}

	private REMCSPort convertToREMCSPort(NetworkPort port) {
		REMCSPort remcsPort = new REMCSPort();
		remcsPort.setIpAddress(port.getIpAddress());
		remcsPort.setDns(port.getDns());
		remcsPort.setService(port.getService());
		remcsPort.setSlaveAddress(port.getSlaveAddress());
		return remcsPort;
	}

	/**
	 * 情報を取得する。
	 *
	 * @param portType Port Type(PortType)
	 * @return NetworkPort
	 * @throws ETLException 情報の取得に失敗した場合
	 */
	public NetworkPort visible(PortType portType) throws ETLException {
		// Must be set before the hooks run, because subclasses call getPortTypeValue to fetch
		// their own port info.
		this.portType = portType;
		NetworkPort result = new NetworkPort();
		// Defaults are set first, so the early return below still yields a fully populated object.
		initializeNetworkPort(result);

		// 用途に依存しない共通な項目設定
		NetworkPortInfo networkPortInfo = NetworkPortInfoFactory.getInstance().createNetworkPortInfo(getDeviceInfo());
		// A new NetworkPortInfo is created on every call; it is passed to the slave address and
		// service hooks so they can reach flag masks and the other data.
		UserPortInfo iodata = networkPortInfo.getPortInfo(getDeviceInfo(), portType.getPortType());
		// 用途が 0 以外の場合は何もせずに終了
		if (iodata.getUsage() != 0) {
			// A port whose usage is not 0 is reported with the empty addresses and invalid service
			// values only.
			return result;
		}

		// speed の設定
		setSpeed(result, iodata);

		// IP Address の設定
		setIPAddress(result, iodata);

		// Slave IP Address の設定
		setSlaveAddress(result, networkPortInfo);

		// DNS の設定
		setDns(result, iodata);

		// Service の設定
		setService(result, networkPortInfo);

		return result;
	}

	/**
	 * 読み込んだ情報を提供するクラス NetworkPort を初期化する。
	 *
	 * @param param NetworkPort
	 */
	private void initializeNetworkPort(NetworkPort param) {
		// Every address field starts as the empty address; the gateway, slave and DNS fields are
		// InternetAddress objects built from its text form.
		InetAddress init = IPAddressUtil.getInstance().getEmptyAddress();
		try {
			IPAddress ipAddress = new IPAddress();
			ipAddress.setIpAddress(init);
			ipAddress.setSubnetMask(init);
			ipAddress.setGateway(InternetAddress.getByName(init.getHostAddress()));
			param.setIpAddress(ipAddress);

			param.setSlaveAddress(InternetAddress.getByName(init.getHostAddress()));

			DNS dns = new DNS();
			dns.setPrimary(InternetAddress.getByName(init.getHostAddress()));
			dns.setSecondary(InternetAddress.getByName(init.getHostAddress()));
			param.setDns(dns);

			NetworkService service = new NetworkService();
			// Invalid markers show that a value was not read; the hooks overwrite only the values
			// their subclass supports.
			service.setHTTP(OnOff.createInvalid());
			service.setPing(OnOff.createInvalid());
			service.setSpeed(SpeedDuplex.createInvalid());
			service.setSamenet(OnOff.createInvalid());
			param.setService(service);
		} catch (UnknownHostException e) {
			// The checked exception becomes unchecked, since callers declare only ETLException.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * IP Address の設定。
	 *
	 * @param result NetworkPort
	 * @param iodata NetworkPortiオブジェクトから取得した情報を提供するクラス UserPortInfo
	 */
	private void setIPAddress(NetworkPort result, UserPortInfo iodata) {
		// Updates the IPAddress object created by initializeNetworkPort in place; the gateway is
		// converted to an InternetAddress through its text form.
		IPAddress ipAddress = result.getIpAddress();
		ipAddress.setIpAddress(iodata.getIpAddress());
		ipAddress.setSubnetMask(iodata.getSubnetMask());
		try {
			ipAddress.setGateway(InternetAddress.getByName(iodata.getGatewayIpAddress().getHostAddress()));
		} catch (UnknownHostException e) {
			throw new IllegalStateException(e);
		}
		result.setIpAddress(ipAddress);
	}

	/**
	 * DNS の設定
	 *
	 * @param result NetworkPort
	 * @param iodata NetworkPortiオブジェクトから取得した情報を提供するクラス UserPortInfo
	 */
	private void setDns(NetworkPort result, UserPortInfo iodata) {
		// Updates the DNS object from initialization in place, converting both servers through
		// their text form.
		DNS dns = result.getDns();
		try {
			dns.setPrimary(InternetAddress.getByName(iodata.getPrimaryDnsIpAddress().getHostAddress()));
			dns.setSecondary(InternetAddress.getByName(iodata.getSecondaryDnsIpAddress().getHostAddress()));
		} catch (UnknownHostException e) {
			throw new IllegalStateException(e);
		}
		result.setDns(dns);
	}

	/**
	 * Service の設定
	 * 下記の各項目の情報格納はサブクラスで行う。
	 * <ul>
	 * <li>port(http)</li>
	 * <li>ping</li>
	 * <li>speed</li>
	 * <li>samenet</li>
	 * </ul>
	 * 
	 * @param result NetworkPort
	 * @param networkPortInfo NetworkPortInfo
	 * @throws ETLException
	 */
	abstract void setService(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException;

	/**
	 * Speed Duplex の設定
	 * 
	 * @param result NetworkPort
	 * @param iodata NetworkPortiオブジェクトから取得した情報を提供するクラス UserPortInfo
	 */
	abstract void setSpeed(NetworkPort result, UserPortInfo iodata);

	/**
	 * Slave IP Address の設定
	 * 
	 * @param networkPortInfo NetworkPortInfo 
	 */
	abstract void setSlaveAddress(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException;

	/**
	 * Port Typeを取得する。
	 *
	 * @return Port Type
	 */
	protected int getPortTypeValue() { return portType.getPortType(); }
}
