/*
 * Picks the firmware-check object for a device by model: the Orca subclass for Orca, and the
 * shared default for Orcae, Orcaj and Orcaj3.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.constants.Model;

public final class DateTimeUtilitiesFactory {

	private static final DateTimeUtilitiesFactory INSTANCE = new DateTimeUtilitiesFactory();

	private DateTimeUtilitiesFactory() {

	}

	public static DateTimeUtilitiesFactory getInstance() {
		return INSTANCE;
	}

	public DateTimeUtilities createDateTimeUtilities(DeviceInfo deviceInfo) {
		// Stays null for any other model, so callers receive null in that case.
		DateTimeUtilities result = null;
		Model model = deviceInfo.getModel();
		if (model.isOrca()) {
			result = DateTimeUtilitiesForOrca.getInstance();
		} else if (model.isOrcae() || model.isOrcaj() || model.isOrcaj3()) {
			result = DateTimeUtilities.getInstance();
		}
		return result;
	}
}
