/*
 * Presents one LunMappingVolumeLegacy as a three-column Viewable row of LUN, volume and volume
 * name, without the group fields. It shares its title with the group and combined views.
 * AffinityGroupLunMappingViewCreator builds one per volume entry of a mapping.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupLunMappingVolumeView implements Viewable {

    /**
     * Only the one-argument constructor sets it; getColumnDataList reads it three times.
     */
    private AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy _agLunMappingVolume;

    public AffinityGroupLunMappingVolumeView() {
    }

    public AffinityGroupLunMappingVolumeView(AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy agLunMappingVolume) {
        _agLunMappingVolume = agLunMappingVolume;
    }

    public String getTitle() {
        return "LUN Mapping(s) in Affinity Group";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("LUN");
        list.add("Volume");
        list.add("Volume Name");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        list.add(_agLunMappingVolume.getLUN());
        list.add(_agLunMappingVolume.getVolume());
        list.add(_agLunMappingVolume.getVolumeName());
        return list;
    }
}
