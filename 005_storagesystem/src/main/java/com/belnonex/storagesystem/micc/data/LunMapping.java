/*
 * Flattens a port and an affinity-group LUN mapping into one object with single-valued accessors.
 * Port id and name are read through the held Port, whose getName builds the label from the id.
 * Group number, name and volumes are passed to the held AffinityGroupLunMapping.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.PortID;

import java.util.List;

public class LunMapping {
	
	private Port _port = new Port();
	
	private AffinityGroupLunMapping _agLunMapping = new AffinityGroupLunMapping();
	
	public void setPortId(PortID pId) {
		_port.setPortID(pId);
	}
	
	public PortID getPortId() {
		return _port.getPortID();
	}
	
	public String getPortName() {
		return _port.getName();
	}
	
	/**
	 * Passes the number to addAffinityGroupNo. The getter below reads only the first entry of the
	 * group's number list.
	 */
	public void setAffinityGroupNo(PositiveInt agNo) {
		_agLunMapping.addAffinityGroupNo(agNo);
	}
	
	/**
	 * Returns null while the number list is empty; otherwise returns its first entry.
	 */
	public PositiveInt getAffinityGroupNo() {
		if (_agLunMapping.getAffinityGroupNo().size() == 0 ) {
			return null;
		}
		
		return _agLunMapping.getAffinityGroupNo().get(0);
	}
	
	public void setAffinityGroupName(String agName) {
		_agLunMapping.setAffinityGroupName(agName);
	}

	public String getAffinityGroupName() {
		return _agLunMapping.getAffinityGroupName();
	}	
	
	/**
	 * Hands the whole list to addAllVolume rather than setting a field.
	 */
	public void setMappingVolume(List<AffinityGroupLunMappingVolume> volume) {
		_agLunMapping.addAllVolume(volume);
	}
	
	public List<AffinityGroupLunMappingVolume> getMappingVolume() {
		return _agLunMapping.getVolume();
	}	
}
