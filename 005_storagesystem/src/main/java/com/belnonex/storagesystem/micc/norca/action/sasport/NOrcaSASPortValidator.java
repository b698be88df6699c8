/*
 * Checks SAS port requests for NOrca devices, adding port ID, transfer rate and at-least-one-field
 * rules to AbstractSASPortValidator.
 */
package com.belnonex.storagesystem.micc.norca.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sasport.AbstractSASPortValidator;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

public class NOrcaSASPortValidator extends AbstractSASPortValidator {

	/**
	 * CAポートとして無効なポートIDの場合、エラーとする。<br>
	 *
	 * @param portId
	 * @throws ETLException
	 */
	public void lengthOfPortId(PortID portId) throws ETLException {

		assert portId != null : "PortID is null.";

		// Rejects port IDs that isInvalidCA flags, with the error naming the "port" parameter.
		if (portId.isInvalidCA()) {
			throw ParameterExceptionCreator.invalidParameterValue(
					"port", portId);
		}
		return;
	}

	public void validateTransferRate(SASTransferRate rate) throws ETLException {
		// A null rate means the rate is not being changed, so there is nothing to check.
		if (rate == null) {
			return;
		}

		// Accepted rates are auto, 1.5G, 3G and 6G; any other value raises an invalid-value error
		// for "rate".
		if (rate.matches(new SASTransferRate[] { SASTransferRate.TR_AUTO,
				SASTransferRate.TR_1_5G, SASTransferRate.TR_3G,
				SASTransferRate.TR_6G })) {
			return;
		}

		throw ParameterExceptionCreator.invalidParameterValue(
				"rate", rate);
	}

	/**
	 * 更新対象項目が１つも指定されていない場合は、例外を投げる。
	 */
	@Override
	public void requiredAnotherParameter(SASPort param) throws ETLException {
		Object[] params = { param.getAffinityMode(),
				param.getHostResponseNo(), param.getResetScope(),
				param.getResetScope(),
				param.getChipReset(), param.getTransferRate(), };

		// The port ID is not in this array, so a request that gives only a port ID fails with
		// "affinity etc...".
		for (Object obj : params) {
			if (obj != null) {
				return;
			}
		}

		throw ParameterExceptionCreator
				.requiredParameterOmitted("affinity etc...");
	}

}
