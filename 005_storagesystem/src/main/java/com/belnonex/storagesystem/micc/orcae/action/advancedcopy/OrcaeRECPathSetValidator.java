/*
 * Validates REC path settings for this model by passing the path info to the abstract base
 * constructor and naming a single unit type as denied.
 */
package com.belnonex.storagesystem.micc.orcae.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.advancedcopy.AbstractRECPathSetValidator;
import com.belnonex.storagesystem.micc.constants.UnitType;
import com.belnonex.storagesystem.micc.data.RECPathInfo;

public class OrcaeRECPathSetValidator
	extends AbstractRECPathSetValidator
{
	public OrcaeRECPathSetValidator(RECPathInfo info) throws ETLException
	{
		super(info);
	}

	@Override
	public UnitType[] getDenyUnitType()
	{
		// A new array is built on every call, so a caller that changes it does not affect later
		// calls.
		return new UnitType[] { UnitType.ETERNUSDX90 };
	}
}
