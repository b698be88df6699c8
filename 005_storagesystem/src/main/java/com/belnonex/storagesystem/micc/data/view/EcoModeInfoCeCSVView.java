/*
 * Presents one EcoModeInfoLegacy record as a single three-column row titled Eco Mode Info, putting
 * the schedule next to the watch time and limit that EcoModeInfoTableModeView shows on their own.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeInfoCeCSVView implements Viewable {

    private EcoModeInfoLegacy _ecoModeInfo;

    public EcoModeInfoCeCSVView() {
    }

    public EcoModeInfoCeCSVView(final EcoModeInfoLegacy ecoModeInfo) {
        this._ecoModeInfo = ecoModeInfo;
    }

    /**
     * getTitle and getColumnNameList never read the record, so they also work after the
     * no-argument constructor.
     */
    @Override
    public String getTitle() {
        return "Eco Mode Info";
    }
    @Override
    public List<String> getColumnNameList() {

        // Arrays.asList gives a fixed-size list, so callers cannot add or remove names; the order
        // must match getColumnDataList.
        List<String> columnNameList =  Arrays.asList("Eco Mode Schedule",
                                      "Watch Time (min)",
                                      "Limit");

        return columnNameList;
    }
    @Override
    public List<String> getColumnDataList() {

        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._ecoModeInfo.getEcoModeSchedule());
        columnDataList.add(this._ecoModeInfo.getWatchTime());
        columnDataList.add(this._ecoModeInfo.getLimit());

        return columnDataList;
    }
}
