/*
 * Sends a NIM-PCC request to the device described by the DeviceInfo given through setDeviceInfo,
 * which must be called before executeNimPcc. It opens a NimPccAccess on the device address and
 * chooses SSL from the device settings. It then tags the access with the module id and returns
 * what that access returns.
 */
package com.belnonex.storagesystem.micc.action.developer;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.NimPccAccess;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.NIMData;

import java.net.InetAddress;

/**
 * NIM層アクセスするactionクラス
 */
public class NimAccessAction implements Action {

	/**
	 * Stays null until setDeviceInfo is called; executeNimPcc dereferences it.
	 */
	private DeviceInfo _devInfo;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setDeviceInfo(DeviceInfo devInfo) {
		_devInfo = devInfo;
	}

	/**
	 * NIM-PCCを実行する。
	 *
	 * @param data NimPccData
	 * @return NimPccData
	 * @throws ETLException すべての例外
	 */
	public NIMData executeNimPcc(NIMData data) throws ETLException {
		// Starts from the device's own SSL setting. isNOrca is only consulted when a model is
		// present.
		boolean ssl = _devInfo.isSSLMode();

		// NOrcaの場合は強制的にSSLモードとする。
		if (_devInfo.getModel() != null && _devInfo.isNOrca()) {
			ssl = true;
		}

		InetAddress addr = _devInfo.getAddress();
		// A new connection object is created for every request; no access is reused between calls.
		NimPccAccess access = new NimPccAccess(addr, ssl);
		access.setModuleId(_devInfo.getModuleId());

		return access.executeNimPcc(data);
	}
}
