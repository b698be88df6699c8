/*
 * Builds views from one LunMappingLegacy: one affinity group view, or one volume view or combined
 * view per volume mapping returned by getAffinityGroupLunMappingVolumeLegacy.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy.AffinityGroupLunMappingVolumeLegacy;

import java.util.ArrayList;
import java.util.List;

public class LunMappingViewCreator
{

    private LunMappingLegacy _lunMapping;

    public LunMappingViewCreator( LunMappingLegacy lunMapping )
    {
        _lunMapping = lunMapping;
    }

    public LunMappingAffinityGroupView getAffinityGroupView()
    {
        return new LunMappingAffinityGroupView( _lunMapping );
    }

    /**
     * Creates new views on each call, in the iteration order of the mappings, and an empty
     * collection yields an empty list. For three mappings this returns three views of three
     * columns each.
     */
    public List< LunMappingVolumeView > getVolumeView()
    {
        List< LunMappingVolumeView > viewList = new ArrayList<>();
        for ( AffinityGroupLunMappingVolumeLegacy mapping : _lunMapping.getAffinityGroupLunMappingVolumeLegacy() )
        {
            viewList.add( new LunMappingVolumeView( mapping ) );
        }
        return viewList;
    }

    /**
     * Each view shares the same _lunMapping, so three mappings give three six-column rows whose
     * first three values are identical.
     */
    public List< LunMappingAllView > getAllView()
    {
        List< LunMappingAllView > viewList = new ArrayList<>();
        for ( AffinityGroupLunMappingVolumeLegacy mapping : _lunMapping.getAffinityGroupLunMappingVolumeLegacy() )
        {
            viewList.add( new LunMappingAllView( _lunMapping, mapping ) );
        }
        return viewList;
    }
}
