/*
 * Builds LUN-to-volume mappings for one affinity group or for all of them, treating a chain of
 * concatenated groups as one group with a continuous LUN range. Both methods first read summary
 * data for all groups and use NOrcaAffinityGroupUtilities to decide which group numbers to
 * request. They then fetch detail for those numbers and rebuild the utilities from the detailed
 * list before following chains. The SSH session is ended in finally blocks.
 */
package com.belnonex.storagesystem.micc.norca.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.affinitygroup.IAffinityGroupVisibleMappingAction;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.affinity.AffinityInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityGroup;
import com.belnonex.storagesystem.micc.ssh.affinity.data.TAffinityMapping;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NOrcaAffinityGroupVisibleMappingAction extends NOrcaBaseAction implements IAffinityGroupVisibleMappingAction {

	private static final String PARAM_AFFINITY_GROUP_NO =  "agNo";
	/** 1アフィニティグループ当たりのLUN数 */
	private static final int AFFINITY_GROUP_LUN_NUM = 512;

	@Override
	public AffinityGroupLunMapping visibleMapping(PositiveInt agNo) throws ETLException {
		// A missing agNo fails here, before any SSH session starts.
		checkParameters(agNo);

		MiccSshAccessor sshAcessor = getMiccSshAccessor();
		sshAcessor.start();
		AffinityGroupLunMapping affinityGroupLunMapping = null;
		try {
			// get all affinity group information
			sshAcessor.start();
			AffinityInfoAccessor affinityInfoAccessor = new AffinityInfoAccessorImpl(sshAcessor);
			List<TAffinityGroup> tAffinityGroupList = affinityInfoAccessor.getAllAffinityGroups();

			// Convert agNo to list of agNo that can be specified in getAffinityGroups().
			NOrcaAffinityGroupUtilities nAgUtilities = new NOrcaAffinityGroupUtilities(tAffinityGroupList);
			// agNo 7 in the chain 5 -> 7 -> 9 yields [5, 7, 9], so the detail request covers the
			// whole chain.
			List<PositiveInt> agNoList = getAffinityGroupNoList(nAgUtilities, agNo);
			
			// get detail infomation of affinity group
			tAffinityGroupList = affinityInfoAccessor.getAffinityGroups(agNoList);
			// Rebuilt so that the chain walk uses the detailed objects that carry mappings. The
			// head is resolved again, so asking for 7 returns the mapping headed by 5.
			nAgUtilities = new NOrcaAffinityGroupUtilities(tAffinityGroupList);
			TAffinityGroup head = nAgUtilities.getFirstAffinityGroupInfo(agNo);
			affinityGroupLunMapping = createAffinityGroupLunMapping(nAgUtilities, head);
			
		} finally {
			sshAcessor.end();
			if (affinityGroupLunMapping == null) {
				affinityGroupLunMapping = new AffinityGroupLunMapping();
			}

		}

		return affinityGroupLunMapping;
	}

	@Override
	public List<AffinityGroupLunMapping> visibleMappingAll() throws ETLException {
		MiccSshAccessor sshAcessor = getMiccSshAccessor();
		sshAcessor.start();
		List<AffinityGroupLunMapping> affinityGroupLunMappingList = new ArrayList<>();
		try {
			// get all affinity group information
			sshAcessor.start();
			AffinityInfoAccessor affinityInfoAccessor = new AffinityInfoAccessorImpl(sshAcessor);
			List<TAffinityGroup> tAffinityGroupList = affinityInfoAccessor.getAllAffinityGroups();
			NOrcaAffinityGroupUtilities nAgUtilities = new NOrcaAffinityGroupUtilities(tAffinityGroupList);
			List<PositiveInt> agNoList = nAgUtilities.getAffinityGroupNoList();
			// With no groups, the method returns the empty list without a detail request, and the
			// finally block still ends the session.
			if(agNoList.isEmpty()) {
				return affinityGroupLunMappingList;
			}
			// get detail infomation of affinity group
			tAffinityGroupList = affinityInfoAccessor.getAffinityGroups(agNoList);
			nAgUtilities = new NOrcaAffinityGroupUtilities(tAffinityGroupList);
			
			List<TAffinityGroup> firstAgList = nAgUtilities.getFiratAffinityGroupInfo();
			for (TAffinityGroup head : firstAgList) {
				// Each chain head yields one mapping that covers its whole chain.
				affinityGroupLunMappingList.add(createAffinityGroupLunMapping(nAgUtilities, head));
			}
			if(!affinityGroupLunMappingList.isEmpty()) {
				// Heads arrive in hash order, so the list is sorted with the mapping's own
				// comparator.
				Collections.sort(affinityGroupLunMappingList, new AffinityGroupLunMapping.AffinityGroupLunMappingComparator());
			}
			
		} finally {
			sshAcessor.end();
			

		}

		return affinityGroupLunMappingList;
	}
	
	private void checkParameters(PositiveInt agNo) throws ETLException {
		ParameterUtilities paramUtil = ParameterUtilities.getInstance();
		paramUtil.checkRequiredParam(PARAM_AFFINITY_GROUP_NO, agNo);
		
	}
	
	private List<PositiveInt> getAffinityGroupNoList(NOrcaAffinityGroupUtilities nAgUtilities, PositiveInt agNo) throws ETLException {
		// An unknown agNo throws CD_4046 from getFirstAffinityGroupInfo. Otherwise the numbers of
		// the whole chain are returned, starting at its head.
		List<TAffinityGroup> affinityGroupInfoList = nAgUtilities.getConcatenateAgInfo(nAgUtilities.getFirstAffinityGroupInfo(agNo));
		List<PositiveInt> agNoList = new ArrayList<>();
		for (TAffinityGroup tAffinityGroup : affinityGroupInfoList) {
			agNoList.add(tAffinityGroup.getNo());
		}
		return agNoList;
	}
	
	/**
	 * The mapping takes the head's name and each chain member's number in chain order. Each
	 * member's LUNs are shifted by lunBase, which grows by 512 per member. In the chain 5 -> 7 ->
	 * 9, LUN 3 of group 9 becomes 1027 (3 + 2 * 512).
	 */
	private AffinityGroupLunMapping createAffinityGroupLunMapping(NOrcaAffinityGroupUtilities nAgUtilities, TAffinityGroup head) throws ETLException {
		AffinityGroupLunMapping affinityGroupLunMapping = new AffinityGroupLunMapping();
		affinityGroupLunMapping.setAffinityGroupName(head.getName());
		List<TAffinityGroup> concatAffinityGroupInfoList = nAgUtilities.getConcatenateAgInfo(head);
		int lunBase = 0;
		for (TAffinityGroup concatAffinityGroupInfo : concatAffinityGroupInfoList) {
			affinityGroupLunMapping.addAffinityGroupNo(concatAffinityGroupInfo.getNo());
			List<AffinityGroupLunMappingVolume> lunMappingList = new ArrayList<>();
			List<TAffinityMapping> tAffinityMappingList = concatAffinityGroupInfo.getMapping();
			// A member with a null or empty mapping adds no volumes, but it still advances
			// lunBase, so later members keep their offsets.
			if (tAffinityMappingList != null && !tAffinityMappingList.isEmpty()) {
				for (TAffinityMapping tAffinityMapping : tAffinityMappingList) {
					AffinityGroupLunMappingVolume lunMappingVolume = new AffinityGroupLunMappingVolume();
					lunMappingVolume.setLun(PositiveInt.valueOf(tAffinityMapping.getLun().intValue() + lunBase));
					lunMappingVolume.setVolumeNo(tAffinityMapping.getVolumeNo());
					lunMappingVolume.setVolumeName(tAffinityMapping.getVolumeName());
					lunMappingList.add(lunMappingVolume);
				}
				// Add a volume to Affinity group.
				affinityGroupLunMapping.addAllVolume(lunMappingList);
			}
			// Advances once per member, so each member occupies its own block of 512 LUNs.
			lunBase += AFFINITY_GROUP_LUN_NUM;
		}
		return affinityGroupLunMapping;
	}
}
