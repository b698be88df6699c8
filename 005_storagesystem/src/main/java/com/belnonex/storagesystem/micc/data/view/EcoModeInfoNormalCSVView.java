/*
 * Presents one EcoModeInfoLegacy record as a one-column row titled Eco Mode Info that holds only
 * the schedule; it shares the title of EcoModeInfoCeCSVView but has no watch time or limit
 * columns.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeInfoNormalCSVView implements Viewable {

    private EcoModeInfoLegacy _ecoModeInfo;

    public EcoModeInfoNormalCSVView() {
    }

    public EcoModeInfoNormalCSVView(final EcoModeInfoLegacy ecoModeInfo) {
        this._ecoModeInfo = ecoModeInfo;
    }

    @Override
    public String getTitle() {
        return "Eco Mode Info";
    }
    @Override
    public List<String> getColumnNameList() {

        // Fixed-size list from Arrays.asList; its one name lines up with the one value added in
        // getColumnDataList.
        return Arrays.asList("Eco Mode Schedule");
    }
    @Override
    public List<String> getColumnDataList() {

        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._ecoModeInfo.getEcoModeSchedule());

        return columnDataList;
    }
}
