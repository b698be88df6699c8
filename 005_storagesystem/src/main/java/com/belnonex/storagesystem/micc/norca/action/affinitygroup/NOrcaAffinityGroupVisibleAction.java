/*
 * Lists affinity groups as callers see them, reporting only the head of each concatenated chain
 * with its number and name. visible reads every group over SSH, converts the result, and ends the
 * session in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.AffinityGroupVisibleAction;
import com.belnonex.storagesystem.micc.data.AffinityGroup;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;

import java.util.ArrayList;
import java.util.List;

public class NOrcaAffinityGroupVisibleAction extends NOrcaBaseAction implements AffinityGroupVisibleAction {

	@Override
	public List<AffinityGroup> visible() throws ETLException {
		MiccSshAccessor sshAcessor = getMiccSshAccessor();

		sshAcessor.start();
		List<AffinityGroup> affinityGroupList = null;
		try {
			// get all affinity group information
			sshAcessor.start();
			AffinityInfoAccessor affinityInfoAccessor = new AffinityInfoAccessorImpl(sshAcessor);
			List<TAffinityGroup> tAffinityGroupList = affinityInfoAccessor.getAllAffinityGroups();
			// Conversion keeps only chain heads, so members linked behind a head are not listed
			// separately.
			affinityGroupList = setAffinityGroupList(tAffinityGroupList);

		} finally {
			sshAcessor.end();

			if (affinityGroupList == null) {
				affinityGroupList = new ArrayList<>();
			}
		}
		
		return affinityGroupList;
	}
	
	/**
	 * Groups that have a previous link are skipped. The chain 5 -> 7 -> 9 therefore appears once,
	 * as number 5 with group 5's name. Output order follows the input list.
	 */
	private List<AffinityGroup> setAffinityGroupList(List<TAffinityGroup> tAffinityGroupList) {
		List<AffinityGroup> affinityGroupList = new ArrayList<>();
		for (TAffinityGroup tAffinityGroup : tAffinityGroupList) {
			if (tAffinityGroup.hasPreviousAffinityNo()) {
				// Affinity group is not head.
				continue;
			}
			
			AffinityGroup affinityGroup = new AffinityGroup();
			affinityGroup.setAffinityGroupNo(tAffinityGroup.getNo());
			affinityGroup.setAffinityGroupName(tAffinityGroup.getName());
			affinityGroupList.add(affinityGroup);
		}
		
		return affinityGroupList;
	}

}
