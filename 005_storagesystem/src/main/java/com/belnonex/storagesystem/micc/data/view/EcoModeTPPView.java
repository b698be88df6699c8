/*
 * Presents one EcoModeTPPLegacy record as a ten-column row of a table titled Eco Mode Thin
 * Provisioning Pool List. The column names are a fixed list, and the data list is filled by one
 * getter call per column in the same order, with no columns that depend on the version.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcoModeTPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EcoModeTPPView implements Viewable {

    private EcoModeTPPLegacy _ecoModeTpp;

    public EcoModeTPPView() {
    }

    /**
     * Stores the record that getColumnDataList reads; getTitle and getColumnNameList never touch
     * it.
     */
    public EcoModeTPPView(final EcoModeTPPLegacy ecoModeRaid) {
        this._ecoModeTpp = ecoModeRaid;
    }

    @Override
    public String getTitle() {
        return "Eco Mode Thin Provisioning Pool List";
    }
    @Override
    public List<String> getColumnNameList() {

        // Arrays.asList returns a fixed-size list, so callers must copy it before adding columns;
        // here Motor Status comes before Control Status, the reverse of EcoModeRaidView.
        List<String> columnNameList =  Arrays.asList("No",
                                                     "Name",
                                                     "Disk Kind",
                                                     "Reliability",
                                                     "Status",
                                                     "ECO Mode",
                                                     "ECO No",
                                                     "ECO Schedule",
                                                     "Motor Status",
                                                     "Control Status");

        return columnNameList;
    }
    @Override
    public List<String> getColumnDataList() {

        // Ten values follow, one for each name, in the same order as the name list.
        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._ecoModeTpp.getNo());
        columnDataList.add(this._ecoModeTpp.getName());
        columnDataList.add(this._ecoModeTpp.getDiskKind());
        columnDataList.add(this._ecoModeTpp.getReliability());
        columnDataList.add(this._ecoModeTpp.getStatus());
        columnDataList.add(this._ecoModeTpp.getECOMode());
        columnDataList.add(this._ecoModeTpp.getECONo());
        columnDataList.add(this._ecoModeTpp.getECOSchedule());
        columnDataList.add(this._ecoModeTpp.getMotorStatus());
        columnDataList.add(this._ecoModeTpp.getControlStatus());

        return columnDataList;
    }
}
