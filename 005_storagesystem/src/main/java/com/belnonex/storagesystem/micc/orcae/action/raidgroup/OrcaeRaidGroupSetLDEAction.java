/*
 * Sets LDE on a RAID group for this model by passing the group ID, RAID level and hot-spare device
 * numbers unchanged to the inherited setLdeImple.
 */
package com.belnonex.storagesystem.micc.orcae.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetLDEActionImpl;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

public class OrcaeRaidGroupSetLDEAction
		extends RaidGroupSetLDEActionImpl
{
	@Override
	public void setLDE(PositiveInt rgId, RaidLevel raidLevel, List<PositiveInt> hsDeviceNumbers)
			throws ETLException
	{
		super.setLdeImple(rgId, raidLevel, hsDeviceNumbers);
	}
}
