/*
 * Shows one AffinityGroupLunMappingVolumeLegacy entry as a LUN, Volume and Volume Name row. Unlike
 * the other LUN mapping views, its title names no record.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy.AffinityGroupLunMappingVolumeLegacy;

import java.util.ArrayList;
import java.util.List;

public class LunMappingVolumeView implements Viewable
{

    /**
     * Set only by the one-argument constructor. getColumnDataList reads it, so a view made with
     * the no-argument constructor can give labels and a title but no data.
     */
    private AffinityGroupLunMappingVolumeLegacy _mapping;

    public LunMappingVolumeView()
    {
    }

    public LunMappingVolumeView( AffinityGroupLunMappingVolumeLegacy mapping )
    {
        _mapping = mapping;
    }

    @Override
    public String getTitle()
    {
        return "LUN Mapping(s)";
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "LUN" );
        columnNameList.add( "Volume" );
        columnNameList.add( "Volume Name" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > columnDataList = new ArrayList<>();
        // Values line up with the three labels from getColumnNameList.
        columnDataList.add( _mapping.getLUN() );
        columnDataList.add( _mapping.getVolume() );
        columnDataList.add( _mapping.getVolumeName() );

        return columnDataList;
    }

}
