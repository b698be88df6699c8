/*
 * Picks the ISCSIPortValidator for a device: NOrca devices that are also DXS2 get
 * NOrcaISCSIPortValidator, other NOrca devices get DolphinISCSIPortValidator, and any non-NOrca
 * device ends in AssertionError.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.dolphin.action.iscsiport.DolphinISCSIPortValidator;
import com.belnonex.storagesystem.micc.norca.action.iscsiport.NOrcaISCSIPortValidator;

/**
 * ISCSIPortValidatorFactory。
 *
 */
public class ISCSIPortValidatorFactory {

	/**
	 * デバイス情報。
	 */
	private DeviceInfo _devInfo;

	/**
	 *
	 * コンストラクタ。
	 *
	 * @param devInfo デバイス情報
	 *
	 */
	public ISCSIPortValidatorFactory(DeviceInfo devInfo) {
		_devInfo = devInfo;
	}

	/**
	 * 生成処理。
	 *
	 * @return ISCSIPortValidator
	 */
	public ISCSIPortValidator create() {
		if (_devInfo.isNOrca() && _devInfo.isDXS2()) {
			return new NOrcaISCSIPortValidator();
		} else if (_devInfo.isNOrca()) {
			return new DolphinISCSIPortValidator();
		}
		throw new AssertionError();
	}
}
