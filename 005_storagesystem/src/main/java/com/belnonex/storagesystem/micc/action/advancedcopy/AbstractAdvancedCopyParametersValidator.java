/*
 * Rejects omitted or out-of-range advanced copy parameters by throwing ETLExceptions built by
 * ParameterExceptionCreator. The presence checks and the resolution check are shared here, while
 * subclasses supply the priority and size checks. Each method returns normally when its input
 * passes and throws on the first rule that fails.
 */
package com.belnonex.storagesystem.micc.action.advancedcopy;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.EcOpcPriority;
import com.belnonex.storagesystem.micc.constants.Resolution;
import com.belnonex.storagesystem.micc.data.AdvancedCopyParameters;
import com.belnonex.storagesystem.micc.data.CopyTableSize;
import com.belnonex.storagesystem.micc.data.Size;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;

/**
 * Implements: Advanced copy parameters validation
 */
public abstract class AbstractAdvancedCopyParametersValidator 
	implements AdvancedCopyParametersValidator {
	
	@Override
	public void requiredParametersForPriority(EcOpcPriority priority) throws ETLException {
		
		if (priority == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("mode");
		}
	}

	@Override
	public void requiredParametersForTableSize(CopyTableSize copyTableSize) throws ETLException {
		
		if (copyTableSize == null) {
			throw ParameterExceptionCreator.requiredParameterOmitted("size");
		}
		// The table size needs a resolution or an explicit size; either one alone passes, and only
		// both being null throws.
		if (copyTableSize.getResolution() == null && copyTableSize.getTableSize() == null) {
			throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters("resolution", "size");
		}
	}

	@Override
	public void requiredOneOrMoreParameters(AdvancedCopyParameters advancedCopyParameters)
			throws ETLException {
		
		if (null == advancedCopyParameters) {
			throw ParameterExceptionCreator.requiredParameterOmitted("resolution");
		}
		
		// At least one of resolution, table size or priority must be set; the error names
		// resolution whether the whole object or all three fields are missing.
		if (null == advancedCopyParameters.getResolution() 
				&& null == advancedCopyParameters.getTableSize()
				&& null == advancedCopyParameters.getPriority()){
			throw ParameterExceptionCreator.requiredParameterOmitted("resolution");
		}
	}

	@Override
	public abstract void validatePriority(EcOpcPriority priority) throws ETLException;

	@Override
	public abstract void validate(Size size) throws ETLException;

	@Override
	public void validateResolution(Resolution resolution) throws ETLException {
		
		// A null resolution counts as not given and is accepted; presence is enforced separately
		// by the required-parameter checks.
		if (resolution == null) return;

		// Only the five listed resolution constants pass; any other value is reported as an
		// invalid resolution.
		if (!resolution.matches(new Resolution[]
				{Resolution.RESOLUTION_1, Resolution.RESOLUTION_2, Resolution.RESOLUTION_4, Resolution.RESOLUTION_8,
				Resolution.RESOLUTION_16})) {
			throw ParameterExceptionCreator.invalidParameterValue("resolution", resolution);
		}
	}
}
