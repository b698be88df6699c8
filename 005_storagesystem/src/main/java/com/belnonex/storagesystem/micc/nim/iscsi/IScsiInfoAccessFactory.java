/*
 * Builds an IScsiInfoAccess for a device: it refuses devices whose isNOrca() is true with an
 * AssertionError, and sets up any other with the device's module id value, address and SSL mode
 * before returning it.
 */
package com.belnonex.storagesystem.micc.nim.iscsi;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * {@link IScsiInfoAccess}を作成するFactoryクラスです。
 * 
 * 
 */
public class IScsiInfoAccessFactory {

	/**
	 * インスタンスを生成します。<br>
	 * 
	 * @param deviceInfo デバイス情報
	 * @return {@link IScsiInfoAccess}
	 */
	public IScsiInfoAccess create(DeviceInfo deviceInfo) {
		if (deviceInfo.isNOrca()) {
			throw new AssertionError("Unsupported Device");
		}
		IScsiInfoAccess infoAccess = new AllIScsiInfoAccess();
		infoAccess.setNIMAccessInfo(deviceInfo.getModuleId().value(),
				deviceInfo.getAddress(),
				deviceInfo.isSSLMode());
		return infoAccess;
	}
}
