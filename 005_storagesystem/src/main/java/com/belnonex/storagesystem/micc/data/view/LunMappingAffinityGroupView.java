/*
 * Shows the affinity group of one LunMappingLegacy as a three-column row and names the record in
 * the title.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.LunMappingLegacy;

import java.util.ArrayList;
import java.util.List;

public class LunMappingAffinityGroupView implements Viewable
{

    private LunMappingLegacy _lunMapping;

    /**
     * Captured once in the constructor, so the title keeps that name even if the record's name
     * changes later. The no-argument constructor sets Unknown, giving the title LUN Mapping(s) in
     * Unknown.
     */
    private String _portName;

    public LunMappingAffinityGroupView()
    {
        _portName = "Unknown";
    }

    public LunMappingAffinityGroupView( LunMappingLegacy lunMapping )
    {
        _lunMapping = lunMapping;
        // lunMapping must be non-null here, since getName is called on it during construction.
        _portName = _lunMapping.getName();
    }

    @Override
    public String getTitle()
    {
        // For a record named P1 this returns LUN Mapping(s) in P1.
        return "LUN Mapping(s) in " + _portName;
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "Name" );
        columnNameList.add( "Affinity Group Number" );
        columnNameList.add( "Affinity Group Name" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > columnDataList = new ArrayList<>();
        columnDataList.add( _lunMapping.getName() );
        columnDataList.add( _lunMapping.getAffinityGroupNumber() );
        columnDataList.add( _lunMapping.getAffinityGroupName() );

        return columnDataList;
    }

}
