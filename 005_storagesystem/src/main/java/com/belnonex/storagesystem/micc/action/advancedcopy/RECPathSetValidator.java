/*
 * Declares the unit-type checks on a REC path definition: the denied unit types and two checks
 * that throw ETLException on failure.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.UnitType;

/**
 * Validator of a REC path definition.
 */
public interface RECPathSetValidator {

    UnitType[] getDenyUnitType();

    void requiredUnitType(UnitType unitType) throws ETLException;

    void validateUnitType(UnitType unitType) throws ETLException;
}
