package com.belnonex.storagesystem.micc.action.networkport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.NetworkPortInfo;
import com.belnonex.storagesystem.micc.constants.SpeedDuplex;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.NetworkService;
import com.belnonex.storagesystem.micc.nim.network.data.UserPortInfo;

/**
 * ネットワーク速度対応のNetworkPortVisibleActionクラス。
 *
 */
public class NetworkPortVisibleActionForSpeed extends NetworkPortVisibleAction {
	/**
	 * コンストラクタ
	 */
	public NetworkPortVisibleActionForSpeed() {
	}

	/**
	 * Service の設定。
	 * 本クラスでは何もしない。
	 * 
	 * @param result NetworkPort
	 * @param networkPortInfo NetworkPortInfo
	 * @throws ETLException
	 */
	@Override
	void setService(NetworkPort result, NetworkPortInfo networkPortInfo) throws ETLException {
		// 設定なし
		return;
	}

	/**
	 * Speed Duplex の設定。
	 * 
	 * @param result NetworkPort
	 * @param iodata NetworkPortiオブジェクトから取得した情報を提供するクラス
	 */
	@Override
	void setSpeed(NetworkPort result, UserPortInfo iodata) {
		// This class does not fill HTTP, ping or samenet, so they stay Invalid as set at
		// initialization.
		NetworkService service = result.getService();
		int ethernetMode = iodata.getEthernetMode();
		// A mode not known for this device model is shown as Unknown instead of failing.
		// checkNetworkSpeed refuses Unknown, so such a value cannot be sent back unchanged.
		if (SpeedDuplex.exists(ethernetMode, getDeviceInfo().getModel())) {
			service.setSpeed(SpeedDuplex.valueOf(ethernetMode));
		} else {
			service.setSpeed(SpeedDuplex.createUnknown());
		}
		result.setService(service);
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
