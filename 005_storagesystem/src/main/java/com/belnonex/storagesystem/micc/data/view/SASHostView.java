/*
 * Adapts one SAS host record to the Viewable contract as a single table row. getTitle names the
 * table, getColumnNameList gives six fixed headers, and getColumnDataList reads the wrapped
 * record's six values in the same order, so header i labels value i.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASHostLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASHostView implements Viewable {
    /**
     * Stays null when the no-argument constructor is used, and getColumnDataList reads it without
     * a check.
     */
    private SASHostLegacy _sasHost;

    public SASHostView() {}

    public SASHostView(SASHostLegacy sasHost) {
        _sasHost = sasHost;
    }

    @Override
    public String getTitle() {
        return "SAS Host List";
    }

    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("No", "Name", "SAS Address", "Host Response No", "Host Response", "Specific Mode");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(_sasHost.getNo());
        dataList.add(_sasHost.getName());
        dataList.add(_sasHost.getSASAddress());
        dataList.add(_sasHost.getHostResponseNo());
        dataList.add(_sasHost.getHostResponse());
        dataList.add(_sasHost.getSpecificMode());

        return dataList;
    }
}
