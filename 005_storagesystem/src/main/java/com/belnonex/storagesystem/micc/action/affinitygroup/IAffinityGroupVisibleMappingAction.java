package com.belnonex.storagesystem.micc.action.affinitygroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * This class defines the interfaces for processing we get a list of existing mapping information on disk array devices.
 */
public interface IAffinityGroupVisibleMappingAction extends Action {
	/**
	 * Obtain Affinity group mapping information existing on Disk array device.
	 * @param agNo Affinity group No
	 * @return Mapping information of Affinity group
	 * @throws ETLException Exception if it can not be achieved
	 */
	AffinityGroupLunMapping visibleMapping(PositiveInt agNo) throws ETLException;

	/**
	 * Obtain a list of Affinity group mapping information existing on Disk array device.
	 * @return List of Affinity group mapping information
	 * @throws ETLException Exception if it can not be achieved
	 */
	List<AffinityGroupLunMapping> visibleMappingAll() throws ETLException;
}
