/*
 * Checks advanced copy parameters for this device family. Priority and resolution must each be one
 * of a fixed set of constants, and the extent check accepts anything. A null priority or
 * resolution is treated as not supplied and passes.
 */
package com.belnonex.storagesystem.micc.dolphin.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractAdvancedCopyParametersValidator;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

public class DolphinAdvancedCopyParametersValidator extends AbstractAdvancedCopyParametersValidator {

    @Override
    public void validatePriority(EcOpcPriority priority) throws ETLException {
        if (priority == null) {
            return;
        }
        if (!priority.matches(EcOpcPriority.AUTO, EcOpcPriority.LOW,
                EcOpcPriority.HIGH, EcOpcPriority.MIDDLE, EcOpcPriority.VERY_LOW)) {
            // The error reports the parameter as "mode" and passes the priority's value() rather
            // than the constant itself.
            throw ParameterExceptionCreator.invalidParameterValue("mode", priority.value());
        }
    }
    
    /**
     * The empty body accepts every extent, null included.
     */
    @Override
    public void validate(Size extent) throws ETLException {
    }

    @Override
    public void validateResolution(Resolution resolution) throws ETLException {
        if (resolution == null) {
            return;
        }
        // Seven resolution constants are accepted; any other constant throws.
        if (!resolution.matches(Resolution.RESOLUTION_1,
                Resolution.RESOLUTION_2, Resolution.RESOLUTION_4,
                Resolution.RESOLUTION_8, Resolution.RESOLUTION_16, Resolution.RESOLUTION_32,  Resolution.RESOLUTION_64)) {
            throw ParameterExceptionCreator.invalidParameterValue("resolution", resolution);
        }
    }
}
