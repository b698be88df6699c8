/*
 * Indexes affinity groups by number and follows the previous and next links each group carries, so
 * that a chain of concatenated groups can be handled as one. The constructor builds the map.
 * Lookups then follow previous links back to a chain's head, or next links forward from a head to
 * its tail. Every result depends only on the list given at construction.
 */
package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NOrcaAffinityGroupUtilities {
	
	/**
	 * Keyed by group number, so a later entry with the same number replaces an earlier one.
	 */
	private HashMap<PositiveInt, TAffinityGroup> _mapAgInfo = new HashMap<>();

	NOrcaAffinityGroupUtilities(List<TAffinityGroup> affinityGroupList) throws ETLException {
		for (TAffinityGroup affinityGroup : affinityGroupList) {
			_mapAgInfo.put(affinityGroup.getNo(), affinityGroup);
		}
	}
	
	/**
	 * Throws CD_4046 with the number when it is unknown, and otherwise returns the head of the
	 * chain holding agNo. For the chain 5 -> 7 -> 9, asking for 9 returns 5.
	 */
	TAffinityGroup getFirstAffinityGroupInfo(PositiveInt agNo) throws ETLException {
		MethodName methodName = new MethodName(getClass(), "checkAgNo");
		if(!_mapAgInfo.containsKey(agNo)) {
			throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4046, new Object[]{agNo});
		}
		return getPreviousAffinityGroupInfo(_mapAgInfo.get(agNo));
		
	}

	/**
	 * Recurses through previous links until it reaches a group that has none.
	 */
	private TAffinityGroup getPreviousAffinityGroupInfo(TAffinityGroup affinityGroup) {
		TAffinityGroup firstAffinityInfo = null;
		if (!affinityGroup.hasPreviousAffinityNo()) {
			firstAffinityInfo = affinityGroup;
		} else {
			firstAffinityInfo = getPreviousAffinityGroupInfo(_mapAgInfo.get(affinityGroup.getPreviousAffinityGroupNo()));
		}
		return firstAffinityInfo;
	}
	
	/**
	 * Collects only chain heads, in HashMap iteration order, so the result is unordered.
	 */
	List<TAffinityGroup> getFiratAffinityGroupInfo() {
		List<TAffinityGroup> firstAffinityGroupInfoList = new ArrayList<>();
		for (TAffinityGroup affinityGroup : _mapAgInfo.values()) {
			if (!affinityGroup.hasPreviousAffinityNo()) {
				firstAffinityGroupInfoList.add(affinityGroup);
			}
		}
		return firstAffinityGroupInfoList;
	}
	
	/**
	 * Returns the chain starting at the given group in link order, for example [5, 7, 9] for head
	 * 5.
	 */
	List<TAffinityGroup> getConcatenateAgInfo(TAffinityGroup affinityGroup) {
		List<TAffinityGroup> affinityGroupList = new ArrayList<>();
		affinityGroupList.add(affinityGroup);
		makeChain(affinityGroupList);
		return affinityGroupList;
	}
	
	/**
	 * Appends the group named by the last element's next link and recurses until the last element
	 * has no next link.
	 */
	private void makeChain(List<TAffinityGroup> affinityGroupList) {
		TAffinityGroup lastAffinity = affinityGroupList.get(affinityGroupList.size() - 1);
		if (lastAffinity.hasNextAffinityNo()) {
			affinityGroupList.add(_mapAgInfo.get(lastAffinity.getNextAffinityGroupNo()));
			makeChain(affinityGroupList);
		} 

	}
	
	/**
	 * アフィニティグループ№リストを取得します。
	 * 
	 * @return アフィニティグループ№リスト
	 */
	public List<PositiveInt> getAffinityGroupNoList() throws ETLException {
		
		// The keys are copied into a new list, so changing the result leaves the map untouched,
		// and the order is unspecified.
		return new ArrayList<>(_mapAgInfo.keySet());
		
	}
}
