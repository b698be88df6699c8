/*
 * Display read action that fills only the service part of the port: HTTP port number, the HTTP and
 * ping on/off states taken from service flag bits, and samenet. setSpeed and setSlaveAddress do
 * nothing, so speed stays at the invalid marker and the slave address stays empty from
 * initialization.
 */
package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

import java.net.InetAddress;

/**
 * ネットワーク情報オブジェクトの内容を画面に渡すデータにセットするクラス。<br />
 * Service の部分のみ設定する。
 * 
 */
public class NetworkPortVisibleActionForService extends NetworkPortVisibleAction {
	/**
	 * コンストラクタ
	 */
	public NetworkPortVisibleActionForService() {
	}

	/**
	 * Service の設定
	 * port(http), ping, samenet の情報を格納する。
	 * 
	 * @param result NetworkPort
	 * @param networkPortInfo NetworkPortInfo
	 * @throws ETLException
	 */
	@Override
	void setService(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException {
		// Fetches the settings for the port type that visible stored before calling this hook.
		UserPortInfo iodata = networkPortInfo.getPortInfo(getDeviceInfo(), getPortTypeValue());
		NetworkService service = result.getService();

		// port(http) の設定
		service.setHTTPPort(iodata.getHttpPortNo());

		// http 有効／無効の設定
		int serviceFlag = iodata.getServiceFlag();
		// True only when every bit of the HTTP mask is set; e.g. flag 0b0110 with mask 0b0010
		// gives 0b0010 == 0b0010, so ON.
		boolean httpEnable = (serviceFlag & networkPortInfo.getServiceHttpEnable()) == networkPortInfo.getServiceHttpEnable();
		service.setHTTP(OnOff.valueOf(httpEnable));

		// ping 有効／無効の設定
		boolean pingEnable = (serviceFlag & networkPortInfo.getServicePingEnable()) == networkPortInfo.getServicePingEnable();
		service.setPing(OnOff.valueOf(pingEnable));

		// samenet 有効／無効の設定	
		service.setSamenet(OnOff.OFF);
		// Reads the acceptable entry at index getDstAddressMaxCount(), one past the last index (0
		// to max-1) that NetworkPortVisibleDstAction lists.
		InetAddress ipAddress = iodata.getAcceptableIpAddress(networkPortInfo.getDstAddressMaxCount());
		IPAddressUtil util = IPAddressUtil.getInstance();
		// samenet becomes ON only when that entry is non-empty and matches the port's own IP and
		// mask; otherwise it stays OFF.
		if (! util.isEmpty(ipAddress) && util.isSameAddress(ipAddress,
				iodata.getAcceptableSubnetMask(networkPortInfo.getDstAddressMaxCount()), iodata.getIpAddress(),
				iodata.getSubnetMask())) {
			service.setSamenet(OnOff.ON);
		}
		result.setService(service);
	}

	/**
	 * Speed(Ethernet Mode) の設定。
	 * 本クラスでは何もしない。
	 * @param iodata NetworkPortiオブジェクトから取得した情報を提供するクラス
	 */
	@Override
	void setSpeed(NetworkPort result, UserPortInfo iodata) {
		// 設定なし
		return;
	}

	/**
	 * Slave IP Address の設定。
	 * 本クラスでは何もしない。
	 * @param networkPortInfo NetworkPortInfo 
	 */
	@Override
	void setSlaveAddress(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException {
		// 設定なし
		return;
	}

}
