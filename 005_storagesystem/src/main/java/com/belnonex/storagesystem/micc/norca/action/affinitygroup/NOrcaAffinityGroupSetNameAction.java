/*
 * Validates a list of affinity groups and then renames each one over a single SSH session. setName
 * stores the list in a field so that checkParameters can read it. Validation therefore runs before
 * the session opens, and any ETLException it throws stops the call before a connection is made.
 * The session is ended in a finally block whether or not a rename fails.
 */
package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupSetNameAction;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SAffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

public class NOrcaAffinityGroupSetNameAction extends NOrcaBaseAction implements AffinityGroupSetNameAction {

	private static final String PARAM_AFFINITY_NO =  "affinity_no";
	private static final String PARAM_NAME =  "name";
	
	/**
	 * Set by setName and read by checkParameters, and each call replaces it.
	 */
	List<AffinityGroup> _affinityGroupList;
	@Override
	public void setName(List<AffinityGroup> affinityGroupList) throws ETLException {
		
		_affinityGroupList = affinityGroupList;
		// Runs before any SSH work, so invalid input never reaches the device.
		checkParameters();
		
		MiccSshAccessor sshAcessor = getMiccSshAccessor();
		try {
			sshAcessor.start();
			AffinityInfoAccessor accessor = new AffinityInfoAccessorImpl(sshAcessor);
			for (AffinityGroup affinityGroup : _affinityGroupList) {
				// Groups are sent as name and number pairs in list order. If one call throws, the
				// earlier calls have already been issued and the later ones are not sent.
				accessor.setAffinityGroup(new SAffinityGroupLunMapping(affinityGroup.getAffinityGroupName(), affinityGroup.getAffinityGroupNo()));
			}

		} finally {
			// Runs even when validation inside the loop or a device call throws.
			sshAcessor.end();
		}
	}

	private void checkParameters() throws ETLException {
		ParameterUtilities checkUtil = ParameterUtilities.getInstance();
		// The list itself is required and may hold no null elements, and both failures are
		// reported under the affinity_no parameter name.
		checkUtil.checkRequiredParam(PARAM_AFFINITY_NO, _affinityGroupList);
		checkUtil.checkNoNullElements(PARAM_AFFINITY_NO, _affinityGroupList);
		
		List<PositiveInt> affinityNoList = new ArrayList<>();
		List<String> nameList = new ArrayList<>();
		for (AffinityGroup affinityGroup : _affinityGroupList) {
			PositiveInt affinityNo = affinityGroup.getAffinityGroupNo();
			// Each element needs a number and a name, and the name must also pass
			// checkAliasStringForNOrca.
			checkUtil.checkRequiredParam(PARAM_AFFINITY_NO, affinityNo);
			affinityNoList.add(affinityNo);
			String name = affinityGroup.getAffinityGroupName();
			checkUtil.checkRequiredParam(PARAM_NAME, name);
			checkUtil.checkAliasStringForNOrca(PARAM_NAME, name);
			nameList.add(name);
		}
		// Duplicates are checked across the whole list after the loop. Two entries numbered 3, or
		// two named "a", are rejected even when their other field differs.
		checkUtil.checkDuplication(PARAM_AFFINITY_NO, affinityNoList);
		checkUtil.checkDuplication(PARAM_NAME, nameList);
	}
}
