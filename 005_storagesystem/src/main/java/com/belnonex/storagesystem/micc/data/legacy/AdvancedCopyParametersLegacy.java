/*
 * Gives AdvancedCopyParameters as strings: the table size in MB, the resolution and the mode. The
 * wrapped object stays reachable through getAdvancedCopyParameters.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.Size;

public class AdvancedCopyParametersLegacy {

	private AdvancedCopyParameters _value;


	public AdvancedCopyParametersLegacy(final AdvancedCopyParameters parameters) {
		_value = parameters;
	}


	public String getTableSize() {
		PositiveInt tableSizeMb = null;
		final Size tableSize = _value.getTableSize();
		// A missing Size leaves tableSizeMb null, so the helper's null default is returned instead
		// of calling getMBValue on null.
		if (tableSize != null) {
			tableSizeMb = tableSize.getMBValue();
		}
		return LegacyUtil.toStringDefaultUnknown(tableSizeMb);
	}


	public String getResolution() {
		return LegacyUtil.toStringDefaultUnknown(_value.getResolution());
	}


	/**
	 * The mode text comes from the parameters' priority value.
	 */
	public String getMode() {
		return LegacyUtil.toStringDefaultUnknown(_value.getPriority());
	}


	public AdvancedCopyParameters getAdvancedCopyParameters() {
		return _value;
	}

}
