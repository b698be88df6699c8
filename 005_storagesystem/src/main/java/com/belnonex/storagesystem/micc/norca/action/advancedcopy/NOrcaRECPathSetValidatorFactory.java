/*
 * Picks the REC path validator for a model: DXS2 models get NOrcaRECPathSetValidator and all other
 * models get the Dolphin variant, which is returned through the NOrca type and so must be a
 * subtype of it.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.dolphin.action.advancedcopy.DolphinRECPathSetValidator;

public class NOrcaRECPathSetValidatorFactory {

    public NOrcaRECPathSetValidator getValidator(final Model model, final RECPathInfo recPathInfo) throws ETLException {
        if (model.isDXS2()) {
            return new NOrcaRECPathSetValidator(recPathInfo);
        }
        return new DolphinRECPathSetValidator(recPathInfo);
    }
}
