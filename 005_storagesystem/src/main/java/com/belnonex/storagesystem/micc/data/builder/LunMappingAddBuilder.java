/*
 * Gathers a port, an affinity group number and name, and a list of volume-to-LUN pairs, then puts
 * them into one LunMapping.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.LunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class LunMappingAddBuilder {
	private PortID _portId;
	private PositiveInt _affinityGroupNo;
	private String _name;
	/**
	 * Pairs are kept in the order addMapping is called; duplicates are not checked.
	 */
	private List<AffinityGroupLunMappingVolume> _listVolume = new ArrayList<AffinityGroupLunMappingVolume>();

	public void setPortID(PortID id) {
		_portId = id;
	}

	public void setAffinityGroupNo(PositiveInt affinityGroupNo) {
		_affinityGroupNo = affinityGroupNo;
	}

	public void setAffinityGroupName(String name) {
		_name = name;
	}

	/**
	 * Each call adds one new entry pairing the volume number with the LUN it is presented as.
	 */
	public void addMapping(PositiveInt volumeNo, PositiveInt lun) {
		AffinityGroupLunMappingVolume aglmv = new AffinityGroupLunMappingVolume();
		aglmv.setVolumeNo(volumeNo);
		aglmv.setLun(lun);
		_listVolume.add(aglmv);
	}

	public LunMapping buildLunMapping() {
		LunMapping mapping = new LunMapping();
		mapping.setPortId(_portId);
		// The group number is set only when present, so a null number never reaches
		// setAffinityGroupNo; the name is passed even when null.
		if (_affinityGroupNo != null) {
			mapping.setAffinityGroupNo(_affinityGroupNo);
		}
		mapping.setAffinityGroupName(_name);
		// Hands over the list object this builder holds.
		mapping.setMappingVolume(_listVolume);
		return mapping;
	}
}
