/*
 * Validates a SettingSDPPolicy and writes it to the NOrca device as an advanced copy policy over
 * one SSH session. setPolicy runs every check before it connects, so an invalid policy never opens
 * a session. The checks cover a required level and threshold, a duplicate- and null-free ID list,
 * and a level of ERROR, WARNING or INFORMATION. It then copies the IDs, level and threshold into
 * SAdvancedCopyPolicy, sends it through CopyInfoAccessorImpl and ends the session in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.SDPSetPolicyAction;
import com.belnonex.storagesystem.micc.constants.SDPPolicyLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SettingSDPPolicy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.SAdvancedCopyPolicy;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * The implementation of {@link SDPSetPolicyAction} in NOrca.
 * 
 */
public class NOrcaSDPSetPolicyAction extends NOrcaBaseAction implements
		SDPSetPolicyAction {

	/**
	 * Parameter names used in validation errors for the ID list, level and threshold.
	 */
	private static final String PARAM_ID = "id";

	private static final String PARAM_LEVEL = "level";

	private static final String PARAM_THRESHOLD = "threshold";

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void setPolicy(SettingSDPPolicy policy) throws ETLException {
		checkParameters(policy);
		MiccSshAccessor accessor = getMiccSshAccessor();
		try {
			accessor.start();
			CopyInfoAccessor copyInfoAccessor = new CopyInfoAccessorImpl(
					accessor);
			SAdvancedCopyPolicy sdpPolicy = new SAdvancedCopyPolicy();
			// An empty ID list is sent as the single entry PositiveInt.ZERO rather than as no
			// entries. For example, [] becomes [0], while [3, 5] is sent as [3, 5] in the same
			// order.
			if (policy.getIdList().isEmpty()) {
				sdpPolicy.addSdpNo(PositiveInt.ZERO);
			} else {
				for (PositiveInt id : policy.getIdList()) {
					sdpPolicy.addSdpNo(id);
				}
			}
			// Level and threshold are passed through unchanged; the threshold is not range-checked
			// here.
			sdpPolicy.setLevel(policy.getLevel());
			sdpPolicy.setThreshold(policy.getThreshold());
			copyInfoAccessor.setAdvancedCopyPolicy(sdpPolicy);
		} finally {
			accessor.end();
		}
	}

	private void checkParameters(SettingSDPPolicy policy) throws ETLException {
		ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
		SDPPolicyLevel level = policy.getLevel();
		PositiveInt threshold = policy.getThreshold();
		List<PositiveInt> idList = policy.getIdList();
		parameterUtilities.checkRequiredParam(PARAM_LEVEL, level);
		parameterUtilities.checkRequiredParam(PARAM_THRESHOLD, threshold);
		// Duplicates and null elements are rejected before anything is sent, so an ID list of [2,
		// 2] fails with a "id" error.
		parameterUtilities.checkDuplication(PARAM_ID, idList);
		parameterUtilities.checkNoNullElements(PARAM_ID, idList);
		// checkLevel runs last because switching on a null enum throws NullPointerException, so
		// the required check for level must come first.
		checkLevel(level);
	}

	private void checkLevel(SDPPolicyLevel level) throws ETLException {
		// The three accepted levels return early; any other constant falls out of the switch to
		// the invalid-value throw.
		switch (level) {
		case ERROR:
		case WARNING:
		case INFORMATION:
			return;
		}
		throw ParameterExceptionCreator.invalidParameterValue(PARAM_LEVEL,
				level);
	}
}
