/*
 * Shows the NTP settings of one NTPLegacy record as a four-column row, with labels and values
 * added in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.NTPLegacy;

import java.util.ArrayList;
import java.util.List;

public class NTPView implements Viewable
{

    private NTPLegacy _ntp;

    public NTPView()
    {
    }

    public NTPView( NTPLegacy ntp )
    {
        _ntp = ntp;
    }

    @Override
    public String getTitle()
    {
        return "Network Time Protocol";
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "NTP" );
        columnNameList.add( "NTP Server" );
        columnNameList.add( "LAN Port" );
        columnNameList.add( "NTP Access" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        // The capacity 4 matches the four values added. The label list in getColumnNameList uses
        // the default capacity and holds the same four entries, so changing the column count means
        // changing both methods and this number.
        List< String > columnDataList = new ArrayList<>( 4 );
        columnDataList.add( _ntp.getNTP() );
        columnDataList.add( _ntp.getNTPServer() );
        columnDataList.add( _ntp.getLANPort() );
        columnDataList.add( _ntp.getNTPAccess() );

        return columnDataList;
    }

}
