/*
 * Flattens one pool and one of its RAID groups into a single export row. The first two values come
 * from the pool-level object and the other seven from the RAID group, so every row repeats the
 * pool number and name. Headers and values are matched only by position, nine of each.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy.RaidGroupOfTPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPRaidCSVView implements Viewable{
    /**
     * Pool-level source shared by every row built for that pool; only its number and name are read
     * here.
     */
    private TPPRaidLegacy _thinProvisioningPoolRaid;
    private RaidGroupOfTPPLegacy _raidGroupOfTPP;

    /**
     * Leaves both sources null, so only getTitle and getColumnNameList can be used;
     * getColumnDataList dereferences both.
     */
    public TPPRaidCSVView() {
        super();
    }
    public TPPRaidCSVView(TPPRaidLegacy thinProvisioningPoolRaid, RaidGroupOfTPPLegacy raidGroupOfTPP) {
        super();
        this._thinProvisioningPoolRaid = thinProvisioningPoolRaid;
        this._raidGroupOfTPP = raidGroupOfTPP;
    }

    public String getTitle() {
        return "Thin Provisioning Pool RAID Group List";
    }

    public List<String> getColumnNameList() {
        // Arrays.asList gives a fixed-size list, so callers that add or remove entries get
        // UnsupportedOperationException.
        return Arrays.asList(new String[] {
                "Thin Provisioning Pool Number",
                "Thin Provisioning Pool Name",
                "RAID Group No",
                "RAID Group Name",
                "RAID Level",
                "Status",
                "Assigned CM",
                "Total Capacity",
                "Usage"});
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_thinProvisioningPoolRaid.getThinProvisioningPoolNumber());
        columnDataList.add(_thinProvisioningPoolRaid.getThinProvisioningPoolName());

        // From here on the values come from the group, in the same order as the last seven
        // headers.
        columnDataList.add(_raidGroupOfTPP.getNo());
        columnDataList.add(_raidGroupOfTPP.getName());
        columnDataList.add(_raidGroupOfTPP.getRAIDLevel());
        columnDataList.add(_raidGroupOfTPP.getStatus());
        columnDataList.add(_raidGroupOfTPP.getAssignedCM());
        columnDataList.add(_raidGroupOfTPP.getTotalCapacity());
        columnDataList.add(_raidGroupOfTPP.getUsage());
        return columnDataList;
    }
}
