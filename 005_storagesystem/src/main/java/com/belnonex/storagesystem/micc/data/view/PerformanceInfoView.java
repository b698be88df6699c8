/*
 * Shows the monitor status and interval time of one PerformanceInfoLegacy record as a two-column
 * row.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.PerformanceInfoLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PerformanceInfoView implements Viewable
{

    private PerformanceInfoLegacy _performanceInfo;

    public PerformanceInfoView()
    {
    }

    public PerformanceInfoView( PerformanceInfoLegacy performanceInfo )
    {
        _performanceInfo = performanceInfo;
    }

    @Override
    public String getTitle()
    {
        return "Performance Monitor Information";
    }

    @Override
    public List< String > getColumnNameList()
    {
        String[] nameArray = new String[]
        {
                "Monitor Status",
                "Interval Time",
        };

        // The returned list is fixed-size and backed by nameArray. The trailing comma in the
        // initializer adds no element, so the list holds exactly two labels, matching the two
        // values in getColumnDataList.
        return Arrays.asList( nameArray );
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > dataList = new ArrayList<>();
        // _performanceInfo must come from the one-argument constructor; the two values follow the
        // label order.
        dataList.add( _performanceInfo.getMonitorStatus() );
        dataList.add( _performanceInfo.getIntervalTime() );

        return dataList;
    }

}
