/*
 * Network port set action for devices that allow only the speed to change. checkParam refuses
 * slaveaddr and the HTTP, HTTP port, ping and samenet service fields. isSameSubnetValid always
 * answers false, and checkNetworkService and checkSlaveIPAddress do nothing. checkNetworkSpeed
 * validates the requested speed against the device model, writes it as the port's ethernet mode,
 * then calls setParam. NetworkPortSetActionForSlaveAddress inherits checkNetworkSpeed and replaces
 * checkParam and checkSlaveIPAddress.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * ネットワークを設定する Action のネットワーク速度対応版。
 * speed のみ変更可能。
 * 
 */
public class NetworkPortSetActionForSpeed extends NetworkPortSetAction {
	/** ネットワーク速度のパラメータ */
	private static final String PARM_SPEED = "speed";
	/** スレーブIPアドレスのパラメータ */
	private static final String PARM_SLAVEADDR = "slaveaddr";
	/** SamePortNet のパラメータ */
	private static final String PARM_SAMENET = "samenet";
	/** HTTP のパラメータ */
	private static final String PARM_HTTP = "http";
	/** HTTP ポート番号 のパラメータ */
	private static final String PARM_HTTPPORT = "httpport";
	/** Ping のパラメータ */
	private static final String PARM_PING = "ping";

	/**
	 * {@link NetworkPortSetAction#checkParam(NetworkPort)} の実装。
	 */
	@Override
	void checkParam(NetworkPort param) throws ETLException {
		// Any slave address is refused, including one that would only clear the setting.
		InternetAddress slaveAddress = param.getSlaveAddress();
		if (slaveAddress != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice(PARM_SLAVEADDR);
		}
		NetworkService service = param.getService();
		if (service != null) {
			// -1 is taken as "no HTTP port given".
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
	 * {@inheritDoc}
	 */
	@Override
	boolean isSameSubnetValid(NetworkPortInfo portInfo) throws ETLException {
		// 引数にかかわらず無条件で false を返す。
		return false;
	}

	/**
	 * {@link NetworkPortSetAction#checkNetworkService(NetworkPortInfo, NetworkPort)} の実装。
	 */
	@Override
	void checkNetworkService(NetworkPortInfo portInfo, NetworkPort param) throws ETLException {
		// 当該メソッドは処理なし
	}

	/**
	 * ネットワーク速度の設定。
	 * {@inheritDoc}
	 */
	@Override
	void checkNetworkSpeed(NetworkPortInfo portInfo, NetworkPort param) throws ETLException {
		// When the service block or its speed is null, nothing is written and setParam is not
		// called.
		NetworkService service = param.getService();
		// Fetched before the null checks, so the port settings are read even when no speed was
		// requested.
		UserPortInfo portParam = portInfo.getPortInfo(getDeviceInfo(), getPortTypeValue());
		if (service != null) {
			SpeedDuplex speed = service.getSpeed();
			if (speed != null) {
				// Rejected if the numeric mode is not listed for this device model, or if the
				// value equals the unknown or invalid marker.
				if (! SpeedDuplex.exists(speed.intValue(), getDeviceInfo().getModel()) || 
						SpeedDuplex.createUnknown().equals(speed) || SpeedDuplex.createInvalid().equals(speed)) {
					throw ParameterExceptionCreator.invalidParameterValue(PARM_SPEED, speed.value());
				}
				// The port's ethernet mode stores the speed's integer value directly.
				portParam.setEthernetMode(speed.intValue());
				setParam();
			}
		}
	}

	/**
	 * {@link NetworkPortSetAction#checkSlaveIPAddress(NetworkPortInfo, NetworkPort)} の実装。
	 */
	@Override
	void checkSlaveIPAddress(NetworkPortInfo portInfo, NetworkPort param) throws ETLException {
		// 当該メソッドは処理なし
	}

}
