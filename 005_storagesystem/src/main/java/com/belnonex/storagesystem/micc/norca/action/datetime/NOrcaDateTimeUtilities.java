/*
 * Holds the month and hour checks shared by both DST actions, which create a fresh instance for
 * each validation, since it keeps no state. Each method throws an invalid-value error naming the
 * caller's parameter when the constant's raw value is not recognised by its type's exists method.
 */
package com.belnonex.storagesystem.micc.norca.action.datetime;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.Hour;
import com.belnonex.storagesystem.micc.constants.Month;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * <p>
 * Utility class for Date/Time.
 * </p>
 * 
 */
public class NOrcaDateTimeUtilities {
	
	public void validateMonth(Month month, String paramName) throws ETLException {
		if (!Month.exists(month.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(paramName, month);
		}
	}
	
	public void validateHour(Hour hour, String paramName) throws ETLException {
		if (!Hour.exists(hour.value())) {
			throw ParameterExceptionCreator.invalidParameterValue(paramName, hour);
		}
	}
}
