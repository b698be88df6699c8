/*
 * Returns a new NOrcaSASPortValidator on either branch of the model check.
 */
package com.belnonex.storagesystem.micc.norca.action.sasport;

import com.belnonex.storagesystem.micc.constants.Model;

public class NOrcaSASPortValidatorFactory {
	public NOrcaSASPortValidator getInstance(Model model) {
		if (model.isDXS2()) {
			return new NOrcaSASPortValidator();
		}
		return new NOrcaSASPortValidator();
	}
}
