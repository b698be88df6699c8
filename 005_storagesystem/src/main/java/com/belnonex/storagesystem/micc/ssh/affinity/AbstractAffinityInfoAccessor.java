/*
 * Supplies the affinity-accessor operations that can be built from other interface methods, and
 * leaves the CLI-backed ones to subclasses. Listing group details first fetches the summary list
 * of groups, collects their numbers, and then requests details for exactly those numbers. The
 * single-number host response and host sense lookups wrap the number in a one-element list, call
 * the list overload, and unwrap the first result.
 */
package com.belnonex.storagesystem.micc.ssh.affinity;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowHostAffinity;
import com.belnonex.storagesystem.micc.ssh.affinity.data.SShowLunMapping;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseDetail;
import com.belnonex.storagesystem.micc.ssh.affinity.data.THostResponseHostSense;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TLunMapping;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractAffinityInfoAccessor implements AffinityInfoAccessor {
	/**
	 * Two calls happen in order, because the summary list supplies the group numbers that the
	 * detail request needs. When there are no groups, the detail request is skipped and a new
	 * empty list is returned.
	 */
	public List<TAffinityGroup> getAllDetailAffinityGroups() throws ETLException {
		List<TAffinityGroup> affinityList = getAllAffinityGroups();
		if (affinityList.isEmpty()) {
			return new ArrayList<TAffinityGroup>();
		} else {
			List<PositiveInt> gnList = extractAllAffinityGroupNo(affinityList);
			return getAffinityGroups(gnList);
		}
	}

	/**
	 * Keeps the input order and any duplicates, adding one number per group.
	 */
	private List<PositiveInt> extractAllAffinityGroupNo(List<TAffinityGroup> allList) {
		List<PositiveInt> result = new ArrayList<PositiveInt>();
		for (TAffinityGroup tAffinityGroup : allList) {
			result.add(tAffinityGroup.getNo());
		}
		return result;
	}
	public List<THostAffinityGroup> getAllHostAffinity() throws ETLException {
		return getHostAffinity(new SShowHostAffinity());
	}

	public List<TLunMapping> getAllMapping() throws ETLException {
		return getMapping(new SShowLunMapping());
	}

	/**
	 * Returns null rather than throwing when the list lookup yields nothing. If the lookup yields
	 * several entries, only the first is returned; getHostSense below follows the same pattern.
	 */
	public THostResponseDetail getHostResponse(PositiveInt hrn) throws ETLException {
		List<PositiveInt> hrnList = new ArrayList<PositiveInt>();
		hrnList.add(hrn);
		List<THostResponseDetail> result = getHostResponse(hrnList);
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}

	public THostResponseHostSense getHostSense(PositiveInt hrn) throws ETLException {
		List<PositiveInt> hrnList = new ArrayList<PositiveInt>();
		hrnList.add(hrn);
		List<THostResponseHostSense> result = getHostSense(hrnList);
		if (result.isEmpty()) {
			return null;
		} else {
			return result.get(0);
		}
	}
}
