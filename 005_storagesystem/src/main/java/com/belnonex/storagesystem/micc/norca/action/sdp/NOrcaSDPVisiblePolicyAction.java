/*
 * Lists the SDP threshold policies of an NOrca device over one SSH session. getList reads every
 * advanced copy policy through CopyInfoAccessorImpl and maps each one to an SDPPolicy, carrying
 * over the SDP ID and the error, warning and information percentage thresholds. The accessor is
 * ended in finally, and an empty result from the device gives an empty list.
 */
package com.belnonex.storagesystem.micc.norca.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.sdp.SDPVisiblePolicyAction;
import com.belnonex.storagesystem.micc.data.SDPPolicy;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.copy.CopyInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.copy.data.TAdvancedCopyPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * The implementation of {@link SDPVisiblePolicyAction} in NOrca.
 * 
 */
public class NOrcaSDPVisiblePolicyAction extends NOrcaBaseAction implements SDPVisiblePolicyAction {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<SDPPolicy> getList() throws ETLException {
		MiccSshAccessor accessor = getMiccSshAccessor();
		List<SDPPolicy> sdpPolicies = new ArrayList<SDPPolicy>();
		try {
			accessor.start();
			CopyInfoAccessorImpl copyInfoAccessor = new CopyInfoAccessorImpl(accessor);
			List<TAdvancedCopyPolicy> advancedCopyPolicies = copyInfoAccessor.getAdvancedCopyPolicy();
			// Mapping is one-to-one and keeps the device's order; no sorting or filtering is
			// applied.
			for (TAdvancedCopyPolicy advancedCopyPolicy : advancedCopyPolicies) {
				SDPPolicy sdpPolicy = new SDPPolicy();
				sdpPolicies.add(sdpPolicy);
				sdpPolicy.setSdpId(advancedCopyPolicy.getSdpId());
				// The three percentage values are copied as returned, with no conversion or range
				// check.
				sdpPolicy.setErrorThreshold(advancedCopyPolicy.getErrLevelPrecent());
				sdpPolicy.setWarningThreshold(advancedCopyPolicy.getWarnLevelPrecent());
				sdpPolicy.setInformationThreshold(advancedCopyPolicy.getInfoLevelPrecent());
			}
		} finally {
			accessor.end();
		}
		return sdpPolicies;
	}

}
