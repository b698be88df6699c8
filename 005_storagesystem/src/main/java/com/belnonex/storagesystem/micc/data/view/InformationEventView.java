/*
 * Shows the notification settings of one EventLegacy as a row: the event type followed by its
 * E-mail, SNMP and Syslog values, in the order of the four labels.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EventLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InformationEventView implements Viewable
{

    private EventLegacy _event;

    public InformationEventView()
    {
    }

    public InformationEventView( EventLegacy event )
    {
        _event = event;
    }

    @Override
    public String getTitle()
    {
        return "Information Event Notification Settings";
    }

    @Override
    public List< String > getColumnNameList()
    {
        String[] nameArray = new String[]
        {
                "Event Type",
                "E-mail",
                "SNMP",
                "Syslog"
        };
        // Arrays.asList returns a fixed-size list backed by the array, so a caller that adds or
        // removes a label gets an UnsupportedOperationException. The ArrayList from
        // getColumnDataList has no such limit.
        return Arrays.asList( nameArray );
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > dataList = new ArrayList<>();
        dataList.add( _event.getEventType() );
        dataList.add( _event.getEmail() );
        dataList.add( _event.getSNMP() );
        dataList.add( _event.getSyslog() );

        return dataList;
    }

}
