/*
 * Chooses the RECNimConverter subclass that matches the device's model. It checks the model
 * predicates in a fixed order and returns null when no converter applies.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.orcae.action.OrcaeRECNimConverter;
import com.belnonex.storagesystem.micc.orcaj3.action.Orcaj3RECNimConverter;

public class RECNimConverterFactory {

	private DeviceInfo _deviceInfo;
	
	public RECNimConverterFactory(DeviceInfo deviceInfo) {
		_deviceInfo = deviceInfo;
	}
	
	/**
	 * The first matching predicate wins. Orca and Orcae both get OrcaeRECNimConverter and Orcaj3
	 * gets Orcaj3RECNimConverter. Orcaj, NOrca and any model matching no branch return null, so
	 * callers must handle null.
	 */
	public RECNimConverter createInstance() {
		Model deviceModel = _deviceInfo.getModel();
		RECNimConverter recNimConverter = null;
		if (deviceModel.isOrca()) {
			recNimConverter = new OrcaeRECNimConverter(_deviceInfo);
		} else if (deviceModel.isOrcae()) {
			recNimConverter = new OrcaeRECNimConverter(_deviceInfo);
		} else if (deviceModel.isOrcaj()) {
			// no converter for this model
		} else if (deviceModel.isOrcaj3()) {
			recNimConverter = new Orcaj3RECNimConverter(_deviceInfo);
		} else if (deviceModel.isNOrca()) {
			// no converter for this model
		}
		
		return recNimConverter;
	}
}
