/*
 * Validates REC buffer sizes for this device by overriding the list of sizes it allows. The list
 * depends on which family the model belongs to, and the larger sizes are only offered to the later
 * families.
 */
package com.belnonex.storagesystem.micc.dolphin.action.advancedcopy;

import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.RECBufferSize;
import com.belnonex.storagesystem.micc.norca.action.advancedcopy.NOrcaRecBufferSetValidator;

public class DolphinRecBufferSetValidator extends NOrcaRecBufferSetValidator {

    /**
     * Same model that is given to the parent; it is read on every call to pick the size list.
     */
    private Model _model;

    public DolphinRecBufferSetValidator(Model model) {
        super(model);
        this._model = model;
    }

    @Override
    protected RECBufferSize[] getAvailableRecBufferSize() {
        // In the NOrca1 family, DX100_S3_REC gets only 128, while the other models get 128, 256
        // and 512.
        if (_model.isNOrca1()) {
            if (_model == Model.DX100_S3_REC) {
                return toRecBufferSizeArray(RECBufferSize.REC_BUFFER_SIZE_128);
            } else {
                return toRecBufferSizeArray(RECBufferSize.REC_BUFFER_SIZE_128,
                                            RECBufferSize.REC_BUFFER_SIZE_256,
                                            RECBufferSize.REC_BUFFER_SIZE_512);
            }
        } else if (_model.isNOrca2() || _model.isNOrca3()) {
            return toRecBufferSizeArray(RECBufferSize.REC_BUFFER_SIZE_128,
                                        RECBufferSize.REC_BUFFER_SIZE_256,
                                        RECBufferSize.REC_BUFFER_SIZE_512,
                                        RECBufferSize.REC_BUFFER_SIZE_1024,
                                        RECBufferSize.REC_BUFFER_SIZE_2048);
        } else {
            // A model outside the three families is treated as a programming error, not a bad
            // parameter, so it raises AssertionError instead of ETLException.
            throw new AssertionError("Unknown Model");
        }
    }
}
