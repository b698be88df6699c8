/*
 * Handles RaidGroup.SetLDE for this device family by passing the size, RAID level and slot numbers
 * unchanged to the inherited setLdeImple, adding no checks of its own.
 */
package com.belnonex.storagesystem.micc.orcaj3.action.raidgroup;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetLDEActionImpl;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * Implementation of RaidGroup.SetLDE.
 */
public class Orcaj3RaidGroupSetLDEAction extends RaidGroupSetLDEActionImpl {

    /*
     * (non-Javadoc)
     * @see com.belnonex.storagesystem.micc.action.raidgroup.RaidGroupSetLDEActionImpl#setLDE(com.belnonex.storagesystem.micc.data.PositiveInt, com.belnonex.storagesystem.micc.constants.RaidLevel, java.util.List)
     */
    @Override
    public void setLDE(PositiveInt size, RaidLevel raidLevel,
        List<PositiveInt> normalSlotNum) throws ETLException {

        // Any ETLException from the shared implementation reaches the caller unchanged.
        super.setLdeImple(size, raidLevel, normalSlotNum);
    }
}
