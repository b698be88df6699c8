package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.UnitType;

/**
 * Validator.
 */
public interface RECPathSetValidator {

    UnitType[] getDenyUnitType();

    void requiredUnitType(UnitType value) throws ETLException;

    void validateUnitType(UnitType value) throws ETLException;
}
