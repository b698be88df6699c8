/*
 * Shows the result of a ping from one iSCSI port, held in a PingLegacy, as a four-column row whose
 * labels and values are built in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.PingLegacy;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortPingView implements Viewable
{
    /**
     * Initial capacity for both lists, equal to the four entries each adds. It only sizes the
     * backing array, so a list with more entries would still grow past it.
     */
    private static final int CNT_COLUMN = 4;

    private PingLegacy _ping;

    public ISCSIPortPingView()
    {
    }

    public ISCSIPortPingView( PingLegacy ping )
    {
        _ping = ping;
    }

    @Override
    public String getTitle()
    {
        return "iSCSI Ping Info";
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>( CNT_COLUMN );
        columnNameList.add( "ID" );
        columnNameList.add( "Name" );
        columnNameList.add( "IP Address" );
        columnNameList.add( "Result" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > columnDataList = new ArrayList<>( CNT_COLUMN );
        // Values follow the labels ID, Name, IP Address and Result; _ping must come from the
        // one-argument constructor.
        columnDataList.add( _ping.getID() );
        columnDataList.add( _ping.getName() );
        columnDataList.add( _ping.getIPAddress() );
        columnDataList.add( _ping.getResult() );

        return columnDataList;
    }

}
