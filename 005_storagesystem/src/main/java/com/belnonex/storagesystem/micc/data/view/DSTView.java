/*
 * Presents daylight saving time data from a DSTLegacy as a three-column Viewable row of the DST
 * setting, start date and end date. The values follow the order of the names. A view built without
 * a DSTLegacy has no source for getColumnDataList.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DSTLegacy;

import java.util.ArrayList;
import java.util.List;

public class DSTView implements Viewable {

    private DSTLegacy _dst;

    public DSTView() {
    }

    public DSTView(DSTLegacy dst) {
        _dst = dst;
    }

    public String getTitle() {
        return "Daylight saving time";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("DST");
        list.add("Start Date");
        list.add("End Date");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        list.add(_dst.getDST());
        list.add(_dst.getStartDate());
        list.add(_dst.getEndDate());
        return list;
    }
}
