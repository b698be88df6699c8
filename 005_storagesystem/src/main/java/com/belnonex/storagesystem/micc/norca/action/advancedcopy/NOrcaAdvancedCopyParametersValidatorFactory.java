/*
 * Picks the advanced copy parameter validator for a device model.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.micc.action.advancedcopy.AdvancedCopyParametersValidator;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.dolphin.action.advancedcopy.DolphinAdvancedCopyParametersValidator;

public class NOrcaAdvancedCopyParametersValidatorFactory {

	public AdvancedCopyParametersValidator getValidator(Model model){
		// Only DXS2 models get the NOrca validator, and every other model gets the Dolphin one.
		if(model.isDXS2()){
			return new NOrcaAdvancedCopyParametersValidator();
		}
		return new DolphinAdvancedCopyParametersValidator();
	}

}
