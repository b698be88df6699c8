/*
 * Turns one RAID group of a pool into a seven-value table row under the headers No through Usage,
 * matched by position. Unlike the export row, it carries no pool number or name.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy.RaidGroupOfTPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPRaidTableView implements Viewable {
    private RaidGroupOfTPPLegacy _raidGroupOfTPP;

    /**
     * With no group set, getColumnDataList throws on its first getter call.
     */
    public TPPRaidTableView() {
        super();
    }
    public TPPRaidTableView(RaidGroupOfTPPLegacy raidGroupOfTPP) {
        super();
        this._raidGroupOfTPP = raidGroupOfTPP;
    }

    @Override
    public String getTitle() {
        return "RAID Group List";
    }

    @Override
    public List<String> getColumnNameList() {
        // Same order as the values added in getColumnDataList, so reorder both together; the list
        // is fixed-size.
        return Arrays.asList(new String[] { "No", "Name", "RAID Level", "Status", "Assigned CM", "Total Capacity", "Usage" });
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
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
