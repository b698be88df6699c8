/*
 * Returns RAID group progress by delegating to the inherited getProgressImple, returning its list
 * without filtering or changes.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupVisibleProgressActionImpl;
import com.belnonex.storagesystem.micc.data.ProgressOfRaidGroup;

import java.util.List;

/**
 * Implementation of RaidGroup_Visible_Progress.
 */
public class Orcaj3RaidGroupVisibleProgressAction
    extends RaidGroupVisibleProgressActionImpl {

    @Override
    public List<ProgressOfRaidGroup> getProgress() throws ETLException {
        return super.getProgressImple();
    }
}
