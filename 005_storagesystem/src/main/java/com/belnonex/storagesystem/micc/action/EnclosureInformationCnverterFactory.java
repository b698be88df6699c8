/*
 * Builds the enclosure status converter for the device given at construction. Only an NOrca model
 * that is also DXS2 gets one, an NOrcaEnclosureInformationCnverter, and every other model yields
 * null.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.norca.action.NOrcaEnclosureInformationCnverter;

public class EnclosureInformationCnverterFactory {
	private DeviceInfo _deviceInfo;
	
	public EnclosureInformationCnverterFactory(final DeviceInfo deviceInfo) {
		this._deviceInfo = deviceInfo;
	}

	public EnclosureInformationCnverter createInstance() {
		EnclosureInformationCnverter requestCnverter = null;
		Model model = _deviceInfo.getModel();
		if (model.isOrca()) {
			// 仕様なし
		} else if (model.isOrcae()) {
			// 仕様なし
		} else if (model.isOrcaj() || model.isOrcaj3()) {
			// 仕様なし
		} else if (model.isNOrca()) {
			// Within NOrca, models other than DXS2 also leave the result null, so callers have to
			// handle a null converter.
			if (model.isDXS2()) {
				// DXシリーズ：ディスクシェルフ
				requestCnverter = new NOrcaEnclosureInformationCnverter(_deviceInfo);
			} else {
				// 仕様なし
			}
		} else {
			// 仕様なし
		}
		return requestCnverter;
	}

}
