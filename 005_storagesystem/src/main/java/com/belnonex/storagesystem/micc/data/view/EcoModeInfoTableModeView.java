/*
 * Presents the watch time and limit of one EcoModeInfoLegacy record as a two-column row titled Eco
 * Mode Parameter, leaving the schedule to EcoModeInfoTableView.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeInfoTableModeView implements Viewable {

    private EcoModeInfoLegacy _ecoModeInfo;

    public EcoModeInfoTableModeView() {
    }

    public EcoModeInfoTableModeView(final EcoModeInfoLegacy ecoModeInfo) {
        this._ecoModeInfo = ecoModeInfo;
    }

    @Override
    public String getTitle() {
        return "Eco Mode Parameter";
    }
    @Override
    public List<String> getColumnNameList() {

        // Fixed-size list; entry 0 labels getWatchTime and entry 1 labels getLimit in
        // getColumnDataList, so reordering one side means changing the other as well.
        List<String> columnNameList = Arrays.asList("Watch Time (min)",
                                                    "Limit");

        return columnNameList;
    }
    @Override
    public List<String> getColumnDataList() {

        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._ecoModeInfo.getWatchTime());
        columnDataList.add(this._ecoModeInfo.getLimit());

        return columnDataList;
    }
}
