package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * Base for turning raw enclosure temperature and part status codes into names; the device info is
 * kept as given for subclasses.
 */
public abstract class EnclosureInformationCnverter {
	private DeviceInfo deviceInfo;

	/**
	 * コンストラクタ
	 * @param deviceInfo 装置情報
	 */
	protected EnclosureInformationCnverter(final DeviceInfo deviceInfo) {
		this.deviceInfo = deviceInfo;
	}

	/**
	 * 装置情報
	 * @return 装置情報
	 */
	protected DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}
	
	/**
	 * 温度状態を取得します
	 * @param temperatureStatus  温度状態
	 * @return 温度状態名
	 */
	public abstract String getTemperatureStatus(int temperatureStatus);
	
	/**
	 * 各種状態を取得します
	 * @param partStatus 各種状態
	 * @return 各種状態名
	 */
	public abstract String getPartStatus(int partStatus);
}
