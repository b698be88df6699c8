package com.belnonex.storagesystem.micc.orcaj3.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractRECPathSetValidator;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.RECPathInfo;

/**
 * Orcaj3 implementation of the REC path set validator.
 */
public class Orcaj3RECPathSetValidator extends AbstractRECPathSetValidator {
    /**
     * Constructor.
     * @param info REC path info
     * @throws ETLException ETL exception
     */
    public Orcaj3RECPathSetValidator(RECPathInfo info) throws ETLException {
        super(info);
    }

    @Override
    public UnitType[] getDenyUnitType() {
        // Paths are refused for these unit types. A new array is built on each call, so a caller
        // that changes it does not affect later calls.
        return new UnitType[]{UnitType.ETERNUS4000_8000,
                              UnitType.ETERNUSDX400_DX8000};
    }
}
