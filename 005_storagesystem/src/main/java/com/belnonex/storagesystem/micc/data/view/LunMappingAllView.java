/*
 * Combines one LunMappingLegacy with one of its AffinityGroupLunMappingVolumeLegacy entries into a
 * six-column row. The first three values come from the group record and the last three from the
 * volume entry. LunMappingViewCreator.getAllView builds one such view per entry, so rows for the
 * same group repeat its first three values.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy.AffinityGroupLunMappingVolumeLegacy;

import java.util.ArrayList;
import java.util.List;

public class LunMappingAllView implements Viewable
{

    private LunMappingLegacy _lunMapping;

    /**
     * One volume mapping of _lunMapping; it supplies the LUN, Volume and Volume Name columns.
     */
    private AffinityGroupLunMappingVolumeLegacy _mapping;

    private String _portName;

    public LunMappingAllView()
    {
        _portName = "Unknown";
    }

    public LunMappingAllView( LunMappingLegacy lunMapping, AffinityGroupLunMappingVolumeLegacy mapping )
    {
        _lunMapping = lunMapping;
        _mapping = mapping;
        // Same title rule as LunMappingAffinityGroupView: the name is read once here, and
        // lunMapping must be non-null.
        _portName = _lunMapping.getName();
    }

    @Override
    public String getTitle()
    {
        return "LUN Mapping(s) in " + _portName;
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "Name" );
        columnNameList.add( "Affinity Group Number" );
        columnNameList.add( "Affinity Group Name" );
        columnNameList.add( "LUN" );
        columnNameList.add( "Volume" );
        columnNameList.add( "Volume Name" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        // Values follow the six labels in order. Both _lunMapping and _mapping must be set, so
        // only views from the two-argument constructor can return data.
        List< String > columnDataList = new ArrayList<>();
        columnDataList.add( _lunMapping.getName() );
        columnDataList.add( _lunMapping.getAffinityGroupNumber() );
        columnDataList.add( _lunMapping.getAffinityGroupName() );
        columnDataList.add( _mapping.getLUN() );
        columnDataList.add( _mapping.getVolume() );
        columnDataList.add( _mapping.getVolumeName() );

        return columnDataList;
    }

}
