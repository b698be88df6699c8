/*
 * Presents one SAS port as a summary row for a port list table. The six headers from
 * getColumnNameList line up by position with the six values getColumnDataList reads from the
 * wrapped port. SASPortLegacyView wraps the same port type but selects a longer set of fields.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASPortLegacyListView implements Viewable {
    private SASPortLegacy _sasPortLegacy;

    public SASPortLegacyListView() {}

    public SASPortLegacyListView(SASPortLegacy sasPortLegacy) {
        _sasPortLegacy = sasPortLegacy;
    }

    @Override
    public String getTitle() {
        return "SAS Port List";
    }

    @Override
    public List<String> getColumnNameList() {
        // The "Affinity" header labels the value from getAffinityMode, which is the fifth entry in
        // both lists.
        return Arrays.asList("ID", "Name", "Status", "Type", "Affinity", "WWN");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(_sasPortLegacy.getID());
        dataList.add(_sasPortLegacy.getName());
        dataList.add(_sasPortLegacy.getStatus());
        dataList.add(_sasPortLegacy.getType());
        dataList.add(_sasPortLegacy.getAffinityMode());
        dataList.add(_sasPortLegacy.getWWN());
        return dataList;
    }
}
