/*
 * Validates and applies a slave IP address on a network port, on top of the speed-only set action
 * it extends. checkParam still rejects the HTTP, HTTP port, ping and samenet service fields, but
 * lets slaveaddr through, which the parent rejects. checkNetworkService does nothing.
 * checkSlaveIPAddress first writes any requested address and its enable bit into the port's
 * UserPortInfo and calls setParam. It then checks the slave address now held there against this
 * port's own addresses and the other port's addresses.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * ネットワークを設定する Action のスレーブIPアドレス対応版。
 * 
 */
public class NetworkPortSetActionForSlaveAddress extends NetworkPortSetActionForSpeed {
	/** スレーブIPアドレスのパラメータ */
	private static final String PARM_SLAVEADDR = "slaveaddr";
	/** SamePortNet のパラメータ */
	private static final String PARM_SAMENET = "samenet";
	/** Ping のパラメータ */
	private static final String PARM_PING = "ping";
	/** HTTP ポート番号 のパラメータ */
	private static final String PARM_HTTPPORT = "httpport";
	/** HTTP のパラメータ */
	private static final String PARM_HTTP = "http";

	/**
	 * {@link NetworkPortSetActionForSpeed#checkParam(NetworkPort)} の実装。
	 */
	@Override
	void checkParam(NetworkPort param) throws ETLException {
		// Unlike NetworkPortSetActionForSpeed.checkParam, a slave address is not rejected here,
		// because checkSlaveIPAddress handles it.
		NetworkService service = param.getService();
		if (service != null) {
			// An HTTP port of -1 counts as not supplied; any other value is refused.
			if (service.getHTTPPort() != -1) {
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_HTTPPORT);
			}
			if (service.getHTTP() != null) {
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_HTTP);
			}
			if (service.getPing() != null) {
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_PING);
			}
			if (service.getSamenet() != null) {
				throw MsgCode2Exception.unusableParameterForThisDevice(PARM_SAMENET);
			}
		}
	}

	/**
	 * {@link NetworkPortSetActionForSpeed#checkNetworkService(NetworkPortInfo, NetworkPort)} の実装。
	 */
	@Override
	void checkNetworkService(NetworkPortInfo portInfo, NetworkPort param) throws ETLException {
		// 当該メソッドは処理なし
	}

	/**
	 * スレーブIPアドレスのチェック。
	 * 
	 * {@inheritDoc}
	 */
	@Override
	void checkSlaveIPAddress(NetworkPortInfo portInfo, NetworkPort param) throws ETLException {
		// Used to tag the log lines and the exception thrown below.
		MethodName methodName = new MethodName(getClass(), "checkSlaveIPAddress");
		// The port's stored settings object; the slave address and service flag are changed on it
		// in place.
		UserPortInfo portParam = portInfo.getPortInfo(getDeviceInfo(), getPortTypeValue());
		IPAddressUtil util = IPAddressUtil.getInstance();

		InternetAddress slave = param.getSlaveAddress();
		// A null slave address means no change was requested, but the stored value is still
		// checked below.
		if (slave != null) {
			int serviceFlag = portParam.getServiceFlag();
			InetAddress addr;
			// A valid address must be class A, B or C and turns the slave enable bit on; e.g. flag
			// 0b0101 with enable bit 0b1000 becomes 0b1101.
			if (slave.isValid()) {
				addr = slave.getAddress();
				if (! util.isClassABC(addr)) {
					throw ParameterExceptionCreator.invalidParameterValue(PARM_SLAVEADDR, addr.getHostAddress());
				}
				serviceFlag |= portInfo.getSlaveIPEnable();
			} else { // Slave IP アドレスのクリア
				// An invalid address clears the setting: the empty address is stored and the
				// enable bit is masked off, e.g. 0b1101 back to 0b0101.
				addr = util.getEmptyAddress();
				serviceFlag &= ~portInfo.getSlaveIPEnable();
			}
			portParam.setSlaveIpAddress(addr);
			portParam.setServiceFlag(serviceFlag);
			// Runs only when a change was made; a request without slaveaddr stores nothing.
			setParam();
		}

		// Read back from portParam so the check covers both a newly set address and one already
		// stored; an empty (cleared) address skips every check.
		InetAddress address = portParam.getSlaveIpAddress();
		if (! util.isEmpty(address)) {
			InetAddress ip = portParam.getIpAddress();
			InetAddress mask = portParam.getSubnetMask();
			InetAddress gateway = portParam.getGatewayIpAddress();
			InetAddress dns = portParam.getPrimaryDnsIpAddress();
			InetAddress sndDns = portParam.getSecondaryDnsIpAddress();
			// Settings of the port type returned by getOtherPortTypeValue, so the slave address
			// may not equal that port's IP or slave address either.
			UserPortInfo otherInfo = portInfo.getPortInfo(getDeviceInfo(), getOtherPortTypeValue());
			InetAddress otherAddr = otherInfo.getIpAddress();
			InetAddress otherSlave = otherInfo.getSlaveIpAddress();
			// The four-argument isSameAddress call is negated and logged as the subnet check, so a
			// slave address outside the port's own IP/mask is rejected along with the equality and
			// network or broadcast matches.
			if (util.isNetworkAddress(address, mask) ||
					util.isBroadcastAddress(address, mask) ||
					util.isSameAddress(address, ip) ||
					! util.isSameAddress(address, mask, ip, mask) ||
					util.isSameAddress(address, gateway) ||
					util.isSameAddress(address, dns) ||
					util.isSameAddress(address, sndDns) ||
					util.isSameAddress(address, otherAddr) ||
					util.isSameAddress(address, otherSlave)) {
				// Each condition is evaluated again on its own, so that every failing one is
				// logged before the single exception; more than one may log.
				StxsLogManager logger = StxsLogManager.getInstance();
				boolean b;
				b = util.isNetworkAddress(address, mask);
				if (b) {
					logger.severe(methodName, "isNetworkAddress=" + b);
					logger.severe(methodName, "slave=" + address + ", mask=" + mask);
				}
				b = util.isBroadcastAddress(address, mask);
				if (b) {
					logger.severe(methodName, "isBroadcastAddress=" + b);
					logger.severe(methodName, "slave=" + address + ", mask=" + mask);
				}
				b = util.isSameAddress(address, ip);
				if (b) {
					logger.severe(methodName, "isSameAddress=" + b);
					logger.severe(methodName, "slave=" + address + ", address=" + ip);
				}
				b = ! util.isSameAddress(address, mask, ip, mask);
				if (b) {
					logger.severe(methodName, "isSameAddress(subnet)=" + b);
					logger.severe(methodName, "slave=" + address + ", mask=" + mask
							+ ", address=" + ip + ", mask=" + mask);
				}
				b = util.isSameAddress(address, gateway);
				if (b) {
					logger.severe(methodName, "isSameAddress(gateway)=" + b);
					logger.severe(methodName, "slave=" + address + ", gateway=" + gateway);
				}
				b = util.isSameAddress(address, dns);
				if (b) {
					logger.severe(methodName, "isSameAddress(dns)=" + b);
					logger.severe(methodName, "slave=" + address + ", dns=" + dns);
				}
				b = util.isSameAddress(address, sndDns);
				if (b) {
					logger.severe(methodName, "isSameAddress(snddsn)=" + b);
					logger.severe(methodName, "slave=" + address + ", snddns=" + sndDns);
				}
				b = util.isSameAddress(address, otherAddr);
				if (b) {
					logger.severe(methodName, "isSameAddress(other)=" + b);
					logger.severe(methodName, "slave=" + address + ", otherAddress=" + otherAddr);
				}
				b = util.isSameAddress(address, otherSlave);
				if (b) {
					logger.severe(methodName, "isSameAddress(otherSlave)=" + b);
					logger.severe(methodName, "slave=" + address + ", otherSlave=" + otherSlave);
				}
				// One message code covers every failure, carrying a fixed label, the slave address
				// and the port's subnet mask.
				throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4136, new Object[] {
					"Slave IP Address", address.getHostAddress(), mask.getHostAddress() 
				});
			}
		}
		
	}

}
