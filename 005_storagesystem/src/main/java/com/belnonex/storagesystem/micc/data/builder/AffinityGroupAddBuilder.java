/*
 * Gathers an affinity group's number, an optional follow-on number, a name and a list of
 * volume-to-LUN pairs, then turns them into an AffinityGroupLunMapping. Mappings accumulate in
 * insertion order with no duplicate check, so adding the same volume twice yields two entries.
 */
package com.belnonex.storagesystem.micc.data.builder;

import com.belnonex.storagesystem.micc.data.AffinityGroupLunMapping;
import com.belnonex.storagesystem.micc.data.AffinityGroupLunMappingVolume;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.ArrayList;
import java.util.List;

public class AffinityGroupAddBuilder {
    private PositiveInt _affinityGroupNo;

    private PositiveInt _nextAffinityGroupNo;

    private String _name;

    private List<AffinityGroupLunMappingVolume> _listVolume = new ArrayList<AffinityGroupLunMappingVolume>();

    public void setAffinityGroupNo(PositiveInt affinityGroupNo) {
        _affinityGroupNo = affinityGroupNo;
    }

    public void setNextAffinityGroupNo(PositiveInt nextAffinityGroupNo) {
        _nextAffinityGroupNo = nextAffinityGroupNo;
    }

    public void setAffinityGroupName(String name) {
        _name = name;
    }

    public void addMapping(PositiveInt volumeNo, PositiveInt lun) {
        AffinityGroupLunMappingVolume mapping;

        mapping = new AffinityGroupLunMappingVolume();
        mapping.setVolumeNo(volumeNo);
        mapping.setLun(lun);

        _listVolume.add(mapping);
    }

    /**
     * The follow-on group number is added only when the first number is set, so a next number on
     * its own is dropped. When both are set, the mapping receives them in order, first then next.
     */
    public AffinityGroupLunMapping toAffinityGroupLunMapping() {
        AffinityGroupLunMapping result;

        result = new AffinityGroupLunMapping();

        if (_affinityGroupNo != null) {
            result.addAffinityGroupNo(_affinityGroupNo);

            if (_nextAffinityGroupNo != null) {
                result.addAffinityGroupNo(_nextAffinityGroupNo);
            }
        }

        result.setAffinityGroupName(_name);
        result.addAllVolume(_listVolume);

        return result;
    }

    public PositiveInt getAffinityGroupNo() {
        return _affinityGroupNo;
    }

    /**
     * Returns a new list, so callers can change it without altering the mappings held here; the
     * mapping objects themselves are shared.
     */
    public List<AffinityGroupLunMappingVolume> buildAffinityGroupLunMappingVolumeList() {
        return new ArrayList<AffinityGroupLunMappingVolume>(_listVolume);
    }
}
