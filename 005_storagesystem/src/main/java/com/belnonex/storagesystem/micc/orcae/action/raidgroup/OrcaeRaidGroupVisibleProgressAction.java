/*
 * Returns RAID group progress for this model by delegating directly to the inherited
 * getProgressImple, with no filtering or conversion.
 */
package com.belnonex.storagesystem.micc.orcae.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleProgressActionImpl;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;

import java.util.List;

public class OrcaeRaidGroupVisibleProgressAction
		extends RaidGroupVisibleProgressActionImpl
{
	@Override
	public List<ProgressOfRaidGroup> getProgress() throws ETLException
	{
		return super.getProgressImple();
	}
}
