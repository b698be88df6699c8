/*
 * Builds three view shapes for one AffinityGroupLunMappingLegacy: a single group view, one volume
 * view per mapped volume, and one combined view per mapped volume. Each call creates new lists and
 * view objects from the mapping's current volume list, in the order that list gives them. An empty
 * volume list gives empty results.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.AffinityGroupLunMappingLegacy;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupLunMappingViewCreator {

    private AffinityGroupLunMappingLegacy _agLunMapping;

    public AffinityGroupLunMappingViewCreator(AffinityGroupLunMappingLegacy agLunMapping) {
        _agLunMapping = agLunMapping;
    }

    public AffinityGroupLunMappingAffinityGroupView getAffinityGroupView() {
        return new AffinityGroupLunMappingAffinityGroupView(_agLunMapping);
    }

    public List<AffinityGroupLunMappingVolumeView> getVolumeView() {
        List<AffinityGroupLunMappingVolumeView> list = new ArrayList<AffinityGroupLunMappingVolumeView>();
        // One view per entry; for example, three mapped volumes give three views.
        for (AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy agLunMappingVolume : _agLunMapping.getAffinityGroupLunMappingVolume()) {
            list.add(new AffinityGroupLunMappingVolumeView(agLunMappingVolume));
        }
        return list;
    }

    public List<AffinityGroupLunMappingAllView> getAllView() {
        List<AffinityGroupLunMappingAllView> list = new ArrayList<AffinityGroupLunMappingAllView>();
        for (AffinityGroupLunMappingLegacy.LunMappingVolumeLegacy agLunMappingVolume : _agLunMapping.getAffinityGroupLunMappingVolume()) {
            // Every combined view shares the same mapping object, so the group columns repeat on
            // each row.
            list.add(new AffinityGroupLunMappingAllView(_agLunMapping, agLunMappingVolume));
        }
        return list;
    }
}
