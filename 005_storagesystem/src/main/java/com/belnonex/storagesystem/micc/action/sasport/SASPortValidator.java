package com.belnonex.storagesystem.micc.action.sasport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.SASTransferRate;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SASPort;

/**
 * Contain the function of SASPort parameters validation 
 */
public interface SASPortValidator {
	/**
	 * These are parameter names used in error messages; an affinity and host response mismatch is
	 * reported under PARAM_AFFINITY.
	 */
	public static final String PARAM_PORT = "port";
	public static final String PARAM_AFFINITY = "affinity";
	public static final String PARAM_SCOPE = "scope";
	public static final String PARAM_CHIPRST = "chiprst";
	/**
	 * PARAM_RATE names a transfer rate that is refused as unusable on this device.
	 */
	public static final String PARAM_RATE = "rate";
	
	/**
	 * port parameter validation
	 * @param inputData Input parameter
	 * @throws ETLException all process error
	 */
	public void requiredParameters(SASPort inputData)
	throws ETLException;

	/**
	 * length of port number validation
	 * @param portId the SAS port unique identifier
	 * @throws ETLException all process error
	 */
	public void lengthOfPortId(PortID portId)
	throws ETLException;

	/**
	 * Affinity mode validation
	 * @param affinity the SAS port affinity mode
	 * @throws ETLException all process error
	 */
	public void validateAffinityMode(OnOff affinity)
	throws ETLException;

	/**
	 * LU reset scope validation
	 * @param resetScope Set the type of LU
	 * @throws ETLException all process error
	 */
	public void validateResetScope(ResetScope resetScope)
	throws ETLException;

	/**
	 * Chip reset validation
	 * @param chipReset chip reset value
	 * @throws ETLException
	 */
	public void validateChipReset(OnOff chipReset)
	throws ETLException;

	/**
	 * Transfer rate mode validation
	 * @param transferRate transfer rate value
	 * @throws ETLException
	 */
	public void validateTransferRate(SASTransferRate transferRate)
	throws ETLException;

	/**
	 * Pair of affinity and hostResponse validation
	 * @param affinity the SAS port affinity mode
	 * @param hostrsp Host response mode
	 * @throws ETLException
	 */
	public void validatePairOfAffinityAndHostResponse(
			OnOff affinity, PositiveInt hostrsp)
	throws ETLException;

	/**
	 * Required another parameter validation
	 * @param inputData Input parameter
	 * @throws ETLException
	 */
	public void requiredAnotherParameter(SASPort inputData)
	throws ETLException;
}
