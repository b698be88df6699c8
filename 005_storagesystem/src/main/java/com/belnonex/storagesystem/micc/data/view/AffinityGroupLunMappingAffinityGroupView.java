/*
 * Presents the affinity group number and name of an AffinityGroupLunMappingLegacy as a two-column
 * Viewable row. AffinityGroupLunMappingViewCreator builds it for the group-level part of a LUN
 * mapping. The volume view and the combined view cover the per-volume rows under the same title.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupLunMappingAffinityGroupView implements Viewable {

    private AffinityGroupLunMappingLegacy _agLunMapping;

    public AffinityGroupLunMappingAffinityGroupView() {
    }

    public AffinityGroupLunMappingAffinityGroupView(AffinityGroupLunMappingLegacy agLunMapping) {
        _agLunMapping = agLunMapping;
    }

    public String getTitle() {
        return "LUN Mapping(s) in Affinity Group";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("Affinity Group Number");
        list.add("Affinity Group Name");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        // Same order as the names: number first, then name.
        list.add(_agLunMapping.getAffinityGroupNumber());
        list.add(_agLunMapping.getAffinityGroupName());
        return list;
    }
}
