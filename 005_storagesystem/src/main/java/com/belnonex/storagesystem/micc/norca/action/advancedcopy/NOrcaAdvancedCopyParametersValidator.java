/*
 * Checks advanced copy parameters for the models that the factory maps to the NOrca validator. It
 * overrides the priority check and leaves the size check empty, while the other checks come from
 * the abstract base class.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyParametersValidator;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

public class NOrcaAdvancedCopyParametersValidator extends AbstractAdvancedCopyParametersValidator {
	public NOrcaAdvancedCopyParametersValidator() {
	}

        @Override
	public void validatePriority(EcOpcPriority priority) throws ETLException{
		// A null priority means no mode was given, so it passes here.
		if(priority==null){
			return;
		}
		if(!priority.matches(new EcOpcPriority[]{EcOpcPriority.AUTO, EcOpcPriority.LOW, EcOpcPriority.HIGH,
				EcOpcPriority.MIDDLE, EcOpcPriority.VERY_LOW})){
			throw ParameterExceptionCreator.invalidParameterValue("mode", priority.value());
		}
	}

        /**
         * Accepts every size, including null, without any check.
         */
        @Override
	public void validate(Size size) throws ETLException{
	}

}
