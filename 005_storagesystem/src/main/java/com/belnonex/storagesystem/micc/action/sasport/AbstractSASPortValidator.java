/*
 * Shared checks for the parameters of a SAS port set request. Each concrete method tests one input
 * with the ParameterUtilities singleton. If the test fails, it throws an ETLException from
 * ParameterExceptionCreator that names the rejected parameter and carries its value. The port ID
 * length check, the transfer rate check and the check that at least one setting is given are left
 * to subclasses.
 */
package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/** Common SAS port parameter validation */
public abstract class AbstractSASPortValidator implements SASPortValidator {
	/**
	 * Taken from the shared singleton when the validator is constructed, and used by every value
	 * check below.
	 */
	private ParameterUtilities paramUtil = ParameterUtilities.getInstance();

	/** {@inheritDoc} */
	@Override
	public void requiredParameters(SASPort port) throws ETLException {
		// A port whose ID is null counts as omitted, just like a null port. The null test on port
		// runs first, so getPortId is never called on null.
		if (port == null || port.getPortId() == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_PORT);
		}
	}

	/** {@inheritDoc} */
	@Override
	abstract public void lengthOfPortId(PortID portId) throws ETLException;

	/** {@inheritDoc} */
	@Override
	public void validateAffinityMode(OnOff affinityMode) throws ETLException {
		if (!paramUtil.validateOnOff(affinityMode)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_AFFINITY, affinityMode);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void validateResetScope(ResetScope resetScope) throws ETLException {
		if (!paramUtil.validateResetScope(resetScope)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_SCOPE, resetScope);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void validateChipReset(OnOff chipReset) throws ETLException {
		if (!paramUtil.validateOnOff(chipReset)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_CHIPRST, chipReset);
		}
	}

	/** {@inheritDoc} */
	@Override
	abstract public void validateTransferRate(SASTransferRate transferRate) throws ETLException;

	/** {@inheritDoc} */
	@Override
	public void validatePairOfAffinityAndHostResponse(OnOff affinity, PositiveInt hostrsp)
	throws ETLException {
		// A bad affinity and host response combination is reported under the affinity parameter
		// name, with the affinity value, not the host response.
		if (!paramUtil.validatePairOfAffinityAndHostResponse(affinity, hostrsp)) {
			throw ParameterExceptionCreator.invalidParameterValue(PARAM_AFFINITY, affinity);
		}
	}

	/** {@inheritDoc} */
	@Override
	abstract public void requiredAnotherParameter(SASPort inputData) throws ETLException;
}
