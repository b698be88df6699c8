/*
 * Presents only the eco mode schedule of one EcoModeInfoLegacy record as a one-column row titled
 * Eco Mode Common Setting.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeInfoTableView implements Viewable {

    private EcoModeInfoLegacy _ecoModeInfo;

    public EcoModeInfoTableView() {
    }

    public EcoModeInfoTableView(final EcoModeInfoLegacy ecoModeTPP) {
        this._ecoModeInfo = ecoModeTPP;
    }

    @Override
    public String getTitle() {
        return "Eco Mode Common Setting";
    }
    @Override
    public List<String> getColumnNameList() {

        return Arrays.asList("Eco Mode Schedule");
    }
    @Override
    public List<String> getColumnDataList() {

        // Sized for the one value added below; this list can still grow, unlike the fixed-size
        // name list from Arrays.asList.
        List<String> columnDataList = new ArrayList<String>(1);

        columnDataList.add(this._ecoModeInfo.getEcoModeSchedule());

        return columnDataList;
    }

}
