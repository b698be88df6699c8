/*
 * Picks the REC buffer validator for a model: DXS2 models get NOrcaRecBufferSetValidator and all
 * other models get the Dolphin variant, which is returned through the NOrca type and so must be a
 * subtype of it.
 */
package com.belnonex.storagesystem.micc.norca.action.advancedcopy;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.dolphin.action.advancedcopy.DolphinRecBufferSetValidator;

/**
*
* RECバッファの設定のValidatorクラスを生成するクラスです。<br/>
* DXS2の装置はNOrcaのクラスを、それ以外はDolphinのクラスを返却します。<br/>
*
*/
public class NOrcaRecBufferSetValidatorFactory {
    /**
     * Validatorクラスを生成します。<br/>
     *
     * @param model
     */
    public NOrcaRecBufferSetValidator getValidator(Model model) {
        if (model.isDXS2()) {
            return new NOrcaRecBufferSetValidator(model);
        }
        return new DolphinRecBufferSetValidator(model);
    }
}
