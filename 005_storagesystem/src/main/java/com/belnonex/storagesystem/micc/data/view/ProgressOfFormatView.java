/*
 * Shows the format progress of one volume, held in a ProgressOfFormatLegacy, as a five-column row
 * whose values are read in the same order as the labels.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfFormatLegacy;

import java.util.ArrayList;
import java.util.List;

public class ProgressOfFormatView implements Viewable
{

    /**
     * Set only by the one-argument constructor. getColumnDataList calls five getters on it, so a
     * view built without a record yields a title and labels but no data.
     */
    private ProgressOfFormatLegacy _progress;

    public ProgressOfFormatView()
    {
    }

    public ProgressOfFormatView( ProgressOfFormatLegacy progress )
    {
        _progress = progress;
    }

    @Override
    public String getTitle()
    {
        return "Volume Format Progress List";
    }

    @Override
    public List< String > getColumnNameList()
    {
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "No" );
        columnNameList.add( "Name" );
        columnNameList.add( "Type" );
        columnNameList.add( "Status" );
        columnNameList.add( "Progress" );
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        List< String > columnDataList = new ArrayList<>();
        // Each value fills the label at the same index: No, Name, Type, Status, then Progress.
        columnDataList.add( _progress.getNo() );
        columnDataList.add( _progress.getName() );
        columnDataList.add( _progress.getType() );
        columnDataList.add( _progress.getStatus() );
        columnDataList.add( _progress.getProgress() );

        return columnDataList;
    }

}
