/*
 * Turns one ISCSIPortLegacy record into a row of the iSCSI port list. getColumnNameList gives
 * seven labels, or nine when CompatibleVersion.isOperable(2, 4, 0) is true, and getColumnDataList
 * reads the matching getters in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortLegacyView implements Viewable
{
    private ISCSIPortLegacy _port;

    public ISCSIPortLegacyView()
    {
    }

    public ISCSIPortLegacyView( ISCSIPortLegacy port )
    {
        _port = port;
    }

    @Override
    public String getTitle()
    {
        return "iSCSI Port List";
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "ID" );
        columnNameList.add( "Name" );
        columnNameList.add( "Status" );
        columnNameList.add( "Type" );
        // Labelled Affinity but filled from getAffinityMode.
        columnNameList.add( "Affinity" );
        columnNameList.add( "iSCSI Name" );
        columnNameList.add( "IP Address" );
        // Mirrored in getColumnDataList. Both checks must agree or the two appended labels sit
        // over the wrong values.
        if ( CompatibleVersion.isOperable( 2, 4, 0 ))
        {
            columnNameList.add( "Link Local IP Address" );
            columnNameList.add( "Connect IP Address" );
        }
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > columnDataList = new ArrayList<>();

        // _port must be set through the one-argument constructor before this is called.
        columnDataList.add( _port.getID() );
        columnDataList.add( _port.getName() );
        columnDataList.add( _port.getStatus() );
        columnDataList.add( _port.getType() );
        columnDataList.add( _port.getAffinityMode() );
        columnDataList.add( _port.getISCSIName() );
        columnDataList.add( _port.getIPAddress() );
        if ( CompatibleVersion.isOperable( 2, 4, 0 ))
        {
            columnDataList.add( _port.getLinkLocalAddress() );
            columnDataList.add( _port.getConnectIpAddress() );
        }

        return columnDataList;
    }

}
