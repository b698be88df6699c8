package com.belnonex.storagesystem.micc.ssh.affinity.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

/**
 * data class used for release of host affinity.
 * 
 */
public class SReleaseHostAffinity {
	private PortID _portId;
	private List<PositiveInt> _hostNoList = new ArrayList<PositiveInt>();

	/**
	 * Initialize host affinity.
	 * 
	 * @param portid Port ID
	 * @param hostno Host number to release
	 */
	public SReleaseHostAffinity(PortID portid, PositiveInt hostno) {
		_portId = portid;

		// After construction the list always holds at least one entry, even when hostno is null.
		_hostNoList.add(hostno);
	}

	/**
	 * Add host number.
	 * 
	 * @param hostno Host number to release
	 */
	public void add(PositiveInt hostno) {
		// Appends without a duplicate or null check.
		_hostNoList.add(hostno);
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
	 * getter to list of host numbers.
	 * 
	 * @return List of host numbers
	 */
	public List<PositiveInt> getHostNoList() {
		// Returns the field itself, not a copy.
		return _hostNoList;
	}
}
