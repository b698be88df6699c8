package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AffinityGroup;

import java.util.List;

/**
 * This class defines the interfaces for processing we get a list of existing Affinity groups on disk array devices.
 */
public interface AffinityGroupVisibleAction extends Action {
	/**
	 * Returns a list of existing affinity group on the disk array device.
	 * @return List of affinity groups
	 * @throws ETLException An exception occurred while processing the method
	 */
	List<AffinityGroup> visible() throws ETLException;
}
