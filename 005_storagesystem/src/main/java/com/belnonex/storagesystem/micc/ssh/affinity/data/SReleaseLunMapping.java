package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * data class used for release of LUN mapping.
 * 
 */
public class SReleaseLunMapping {
	private PortID _portId;
	/**
	 * Starts empty, and LUNs are added one by one or in bulk.
	 */
	private List<PositiveInt> _lunList = new ArrayList<PositiveInt>();

	/**
	 * Initialize LUN mapping release.
	 * 
	 * @param portid Port ID
	 */
	public SReleaseLunMapping(PortID portid) {
		_portId = portid;
	}

	/**
	 * Get port ID.
	 * 
	 * @return portId Port ID
	 */
	public PortID getPortID() {
		return _portId;
	}

	/**
	 * Set LUN.
	 * 
	 * @param lun LUN
	 */
	public void addLun(PositiveInt lun) {
		_lunList.add(lun);
	}

	/**
	 * Set all LUN list.
	 * 
	 * @param lunList Set of LUNs
	 */
	public void addAllLun(List<PositiveInt> lunList) {
		// Copies the elements of lunList, so a null list throws NullPointerException. Duplicates
		// are kept.
		_lunList.addAll(lunList);
	}

	/**
	 * Get LUN list.
	 * 
	 * @return lunList Set of LUNs
	 */
	public List<PositiveInt> getLunList() {
		// Returns the field itself, not a copy.
		return _lunList;
	}
}
