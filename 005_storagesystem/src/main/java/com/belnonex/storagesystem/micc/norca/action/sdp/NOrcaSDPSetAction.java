/*
 * Writes an SDPE size setting into the NOrca advanced copy parameters over SSH. set first tests a
 * local support flag and throws an unsupported-type error for "SDP" when the flag is false. Past
 * that gate, it validates the value, starts the SSH accessor and wraps the SDPE in
 * SAdvancedCopyParameters. It then hands that object to CopyInfoAccessorImpl and ends the session
 * in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.ISDPSetAction;
import com.belnonex.storagesystem.micc.constants.SDPE;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyParameters;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * The implementation of {@link ISDPSetAction} in NOrca.
 * 
 */
public class NOrcaSDPSetAction extends NOrcaBaseAction implements
		ISDPSetAction {

	/**
	 * Parameter name reported in validation errors about the SDPE value.
	 */
	private static final String PRM_SIZE = "size";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void set(SDPE sdpe) throws ETLException {
		boolean isSupported = false;
		if (!isSupported) {
			throw MsgCode2Exception.unsupportedType("SDP");
		}
		checkParameters(sdpe);
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			CopyInfoAccessor copyInfoAccessor = new CopyInfoAccessorImpl(
					accessor);
			// Only the SDPE field is set on the new parameters object before it is written.
			SAdvancedCopyParameters sAdvancedCopyParameters = new SAdvancedCopyParameters();
			sAdvancedCopyParameters.setSDPE(sdpe);
			copyInfoAccessor
					.setAdvancedCopyParameters(sAdvancedCopyParameters);
		} finally {
			accessor.end();
		}
	}

	private void checkParameters(SDPE sdpe) throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		parameterUtilities.checkRequiredParam(PRM_SIZE, sdpe);
		// Exactly six constants pass: the 1, 2 and 4 GB values and their _LOWER variants. Any
		// other SDPE fails with an invalid-value error naming "size", and this check runs after
		// the required-parameter check.
		if (!(sdpe.equals(SDPE.SDPE_1GB) || sdpe.equals(SDPE.SDPE_1GB_LOWER) ||
				sdpe.equals(SDPE.SDPE_2GB) || sdpe.equals(SDPE.SDPE_2GB_LOWER) ||
				sdpe.equals(SDPE.SDPE_4GB) || sdpe.equals(SDPE.SDPE_4GB_LOWER))) {
			throw ParameterExceptionCreator
					.invalidParameterValue(PRM_SIZE, sdpe);
		}
	}
}
