/*
 * Presents one mapped volume together with its affinity group as a five-column Viewable row. The
 * group number and name come from the mapping, and the LUN, volume and volume name come from the
 * volume entry, so each row repeats the group fields. AffinityGroupLunMappingViewCreator makes one
 * such view per volume entry. Both fields are null after the no-argument constructor.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupLunMappingAllView implements Viewable {

    private AffinityGroupLunMappingLegacy _agLunMapping;
    /**
     * One entry of the mapping's volume list; its three values fill the last three columns.
     */
    private AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy _agLunMappingVolume;

    public AffinityGroupLunMappingAllView() {
    }

    public AffinityGroupLunMappingAllView(AffinityGroupLunMappingLegacy agLunMapping, AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy agLunMappingVolume) {
        _agLunMapping = agLunMapping;
        _agLunMappingVolume = agLunMappingVolume;
    }

    public String getTitle() {
        return "LUN Mapping(s) in Affinity Group";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("Affinity Group Number");
        list.add("Affinity Group Name");
        list.add("LUN");
        list.add("Volume");
        list.add("Volume Name");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        list.add(_agLunMapping.getAffinityGroupNumber());
        list.add(_agLunMapping.getAffinityGroupName());
        // Indices two to four come from the volume entry and match LUN, Volume and Volume Name.
        list.add(_agLunMappingVolume.getLUN());
        list.add(_agLunMappingVolume.getVolume());
        list.add(_agLunMappingVolume.getVolumeName());
        return list;
    }
}
