/*
 * Duplicate-check rule for names: null and empty strings are skipped, and every other name is
 * compared as itself.
 */
package com.belnonex.storagesystem.micc.action.volumeset;

import com.belnonex.storagesystem.micc.util.ParameterUtilities;

class OLUNameDuplicationCheck implements ParameterUtilities.DuplicationCheck<String, String> {

	@Override
	public boolean isTarget(String item) {
		return item != null && !item.equals("");
	}

	@Override
	public String getTarget(String item) {
		return item;
	}

}
