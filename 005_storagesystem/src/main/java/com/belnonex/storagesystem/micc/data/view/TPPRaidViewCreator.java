/*
 * Builds views from one pool-with-RAID-groups object: an information view for the pool and, per
 * RAID group, either a table row or an export row. Both list methods walk getRaidList in its
 * order, so output order follows it. An empty group list gives an empty result.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy.RaidGroupOfTPPLegacy;

import java.util.ArrayList;
import java.util.List;

public class TPPRaidViewCreator {
    /**
     * Not checked for null here; both list methods call getRaidList on it directly.
     */
    private TPPRaidLegacy _thinProvisioningPoolRaid;

    public TPPRaidViewCreator(TPPRaidLegacy thinProvisioningPoolRaid) {
        this._thinProvisioningPoolRaid = thinProvisioningPoolRaid;
    }

    public TPPInfomationView getTPPInfomationView() {
        return new TPPInfomationView(_thinProvisioningPoolRaid);
    }

    public List<TPPRaidTableView> getTPPRaidTableView() {
        List<TPPRaidTableView> tpPRaidTableViewList = new ArrayList<TPPRaidTableView>();
        List<RaidGroupOfTPPLegacy> raidGroupOfTPPList = _thinProvisioningPoolRaid.getRaidList();
        for (RaidGroupOfTPPLegacy raidGroupOfTPP : raidGroupOfTPPList) {
            tpPRaidTableViewList.add(new TPPRaidTableView(raidGroupOfTPP));
        }
        return tpPRaidTableViewList;
    }

    public List<TPPRaidCSVView> getTPPRaidCSVView() {
        List<TPPRaidCSVView> tpPRaidCSVViewList = new ArrayList<TPPRaidCSVView>();
        List<RaidGroupOfTPPLegacy> raidGroupOfTPPList = _thinProvisioningPoolRaid.getRaidList();
        for (RaidGroupOfTPPLegacy raidGroupOfTPP : raidGroupOfTPPList) {
            // Passes the same pool object to every row, so each export line repeats the pool
            // number and name.
            tpPRaidCSVViewList.add(new TPPRaidCSVView(_thinProvisioningPoolRaid, raidGroupOfTPP));
        }
        return tpPRaidCSVViewList;
    }
}
