/*
 * Builds LUN mapping views of affinity groups, where one group can be a chain of linked group
 * records. Each public method first creates a new AffinityGroupUtilities, which reads the LUN map
 * and alias names from the device, and stores it in _util for createAffinityGroupLunMapping to
 * use. visibleMapping resolves one number to the head of its chain. visibleMappingAll starts from
 * every chain head and sorts the results. Within a chain, LUNs are numbered continuously across
 * its members.
 */
package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.BaseAction;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.nim.disk.data.AffinityGroupInfo;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Get the mapping information of Affinity group.
 */
public class AffinityGroupVisibleMappingAction extends BaseAction implements IAffinityGroupVisibleMappingAction  {
	/** Name of AffinityNo parameter. */
	private static final String PARM_AFFINITY_NO = "affinity_no";
	/** AffinityGroupUtilities Instance. */
	AffinityGroupUtilities _util = null;
	
	@Override
	public AffinityGroupLunMapping visibleMapping(PositiveInt agNo) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        // Each call rereads the device data, so the helper must be set here before
        // createAffinityGroupLunMapping runs.
        _util = new AffinityGroupUtilities(deviceInfo);
        
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();
        // Checks whether a named parameter is set
    	paramUtil.checkRequiredParam(PARM_AFFINITY_NO, agNo);
    	
		// An unknown number throws CD_4046; a number in the middle of a chain resolves to that
		// chain's first record, so the mapping covers the whole chain.
		AffinityGroupInfo agInfo = _util.getFirstAffinityGroupInfo(agNo);
       	return createAffinityGroupLunMapping(agInfo);
	}

	@Override
	public List<AffinityGroupLunMapping> visibleMappingAll() throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        _util = new AffinityGroupUtilities(deviceInfo);
        
        // Get the first AffinityGroupInfo of each chain
		List<AffinityGroupInfo> firstAgInfoList = _util.getFiratAffinityGroupInfo();

		// AffinityGroupLunMapping List
		List<AffinityGroupLunMapping> agLunMappingList = new ArrayList<AffinityGroupLunMapping>();
		for (AffinityGroupInfo firstAgInfo : firstAgInfoList) {
			AffinityGroupLunMapping agLunMapping = createAffinityGroupLunMapping(firstAgInfo);
			agLunMappingList.add(agLunMapping);
		}

		// Sort in AffinityGroupNo order
		Collections.sort(agLunMappingList, new AffinityGroupLunMapping.AffinityGroupLunMappingComparator());
		return agLunMappingList;
	}
	
	private AffinityGroupLunMapping createAffinityGroupLunMapping(AffinityGroupInfo agInfo) {
		// AffinityGroupLunMapping to create
		AffinityGroupLunMapping mapping = new AffinityGroupLunMapping();
		// Set Affinity group name
		mapping.setAffinityGroupName(agInfo.getAffinityGroupName());

		// Get AffinityGroupInfo after chaining
		List<AffinityGroupInfo> agInfoList = _util.getConcatenateAgInfo(agInfo);

		// AffinityGroupLunMappingVolume list of connected
		List<AffinityGroupLunMappingVolume> volList = null;
		// LUN offset for the current member: every earlier member's slots are counted, including
		// empty ones, so with 256 slots in the first member, slot 3 of the second member becomes
		// LUN 259.
		int candidate_lun = 0;
		for (AffinityGroupInfo agInfo2 : agInfoList) {
			volList = new ArrayList<AffinityGroupLunMappingVolume>();
			// Set the connected Affinity Group No
			mapping.addAffinityGroupNo(PositiveInt.valueOf(agInfo2.getAffinityGroupNo()));
			// Get volume numbers by LUN
			int[] luns = agInfo2.getOluNo_Lun();
			for (int i = 0; i < luns.length; i++) {
				// Create the AffinityGroupLunMappingVolume (65535: no volume)
				if (luns[i] != 65535) {
					AffinityGroupLunMappingVolume vol = new AffinityGroupLunMappingVolume();
					vol.setLun(PositiveInt.valueOf(candidate_lun + i));
					vol.setVolumeNo(PositiveInt.valueOf(luns[i]));
					// An empty string is used when the volume number is beyond the alias list.
					vol.setVolumeName(_util.getAliasName(luns[i]));
					volList.add(vol);
				}
			}
			
			// Set the AffinityGroupLunMappingVolume
			mapping.addAllVolume(volList);
			candidate_lun = candidate_lun + luns.length;
		}
		return mapping;
	}
}
