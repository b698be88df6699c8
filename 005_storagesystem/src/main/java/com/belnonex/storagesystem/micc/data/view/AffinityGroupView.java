/*
 * Presents an AffinityGroupLegacy's number and name as a two-column Viewable row titled Affinity
 * Group List. Names and values match by index. The no-argument constructor leaves the group null,
 * so getColumnDataList needs the other constructor.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupView implements Viewable {

    private AffinityGroupLegacy _affinityGroup;

    public AffinityGroupView() {
    }

    public AffinityGroupView(AffinityGroupLegacy affinityGroup) {
        _affinityGroup = affinityGroup;
    }

    public String getTitle() {
        return "Affinity Group List";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("No");
        list.add("Name");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        list.add(_affinityGroup.getNo());
        list.add(_affinityGroup.getName());
        return list;
    }
}
