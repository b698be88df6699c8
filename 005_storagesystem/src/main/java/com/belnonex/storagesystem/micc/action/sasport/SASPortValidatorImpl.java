/*
 * Concrete SAS port validator. It accepts any port ID, rejects any transfer rate that is given,
 * and requires at least one settable field to be present.
 */
package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/** SAS Port validator */
public class SASPortValidatorImpl extends AbstractSASPortValidator {

	/** {@inheritDoc} */
	@Override
	public void lengthOfPortId(PortID portId)
	throws ETLException {
	}

	/** {@inheritDoc} */
	@Override
	public void validateTransferRate(SASTransferRate transferRate)
	throws ETLException {
		// Only a null rate passes. Any supplied rate, whatever its value, is reported as unusable
		// for this device.
		if (transferRate != null) {
			throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RATE);
		}
	}

	/** {@inheritDoc} */
	@Override
	public void requiredAnotherParameter(SASPort inputData) throws ETLException {
		Object[] paramList = new Object[] {
				inputData.getAffinityMode(),
				inputData.getHostResponseNo(),
				inputData.getResetScope(),
				inputData.getResetScope(),
				inputData.getChipReset(),
		};
		// Returns at the first non-null field. The exception below is thrown only when every
		// listed field is null.
		for (Object param : paramList) {
			if (param != null) {
				return;
			}
		}

		throw ParameterExceptionCreator.requiredParameterOmitted("affinity etc...");
	}
}
