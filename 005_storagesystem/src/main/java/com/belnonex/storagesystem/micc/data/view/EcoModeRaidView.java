/*
 * Presents one EcoModeRaidLegacy record as a row of a table titled Eco Mode Raid Group List. Names
 * and values are built in matching order, and both methods add two TPP columns at the end only
 * when CompatibleVersion.isOperable(1, 3, 0) returns true.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeRaidLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class EcoModeRaidView implements Viewable {

    private EcoModeRaidLegacy _ecoModeRaid;

    public EcoModeRaidView() {
    }

    public EcoModeRaidView(final EcoModeRaidLegacy ecoModeRaid) {
        this._ecoModeRaid = ecoModeRaid;
    }

    @Override
    public String getTitle() {
        return "Eco Mode Raid Group List";
    }
    @Override
    public List<String> getColumnNameList() {

        // The order here pairs with getColumnDataList: the Nth name labels the Nth value.
        List<String> columnNameList = new ArrayList<String>();

        columnNameList.add("No");
        columnNameList.add("RAID Name");
        columnNameList.add("Usage");
        columnNameList.add("ECO Mode");
        columnNameList.add("ECO No");
        columnNameList.add("ECO Schedule");
        columnNameList.add("Control Status");
        columnNameList.add("Motor Status");
        // This check runs apart from the one in getColumnDataList, and the two must agree for
        // names and values to line up. That gives 10 columns when the check passes and 8 when it
        // fails.
        if (CompatibleVersion.isOperable(1, 3, 0)) {
            columnNameList.add("TPP No");
            columnNameList.add("TPP Name");
        }

        return columnNameList;
    }
    @Override
    public List<String> getColumnDataList() {

        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._ecoModeRaid.getNo());
        columnDataList.add(this._ecoModeRaid.getRAIDName());
        columnDataList.add(this._ecoModeRaid.getUsage());
        columnDataList.add(this._ecoModeRaid.getECOMode());
        columnDataList.add(this._ecoModeRaid.getECONo());
        columnDataList.add(this._ecoModeRaid.getECOSchedule());
        columnDataList.add(this._ecoModeRaid.getControlStatus());
        columnDataList.add(this._ecoModeRaid.getMotorStatus());

        // Same condition as in getColumnNameList; if the two results ever differed, a row would
        // have 8 values under 10 names, or the reverse.
        if(CompatibleVersion.isOperable(1, 3, 0)) {
            columnDataList.add(this._ecoModeRaid.getTPPNo());
            columnDataList.add(this._ecoModeRaid.getTPPName());
        }

        return columnDataList;
    }
}
