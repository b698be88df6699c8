/*
 * Shows the progress of one RAID migration, held in a ProgressOfMigrationLegacy, as a seven-column
 * row. The labels come from a fixed array, and the values are read in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfMigrationLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProgressOfMigrationView implements Viewable
{

    private ProgressOfMigrationLegacy _progressOfMigration;

    public ProgressOfMigrationView()
    {
    }

    public ProgressOfMigrationView( ProgressOfMigrationLegacy progressOfMigration )
    {
        _progressOfMigration = progressOfMigration;
    }

    @Override
    public String getTitle()
    {
        return "RAID Migration Progress List";
    }

    @Override
    public List< String > getColumnNameList()
    {
        String[] nameArray = new String[]
        {
                "ID",
                "Status",
                "Error Code",
                "Elapse Time",
                "Migration Volume",
                "Work Volume",
                "Progress",
        };

        // Seven labels; the trailing comma adds no element. The list is fixed-size and backed by
        // nameArray, so callers cannot add to it.
        return Arrays.asList( nameArray );
    }

    @Override
    public List< String > getColumnDataList()
    {
        // Must stay in step with the seven labels. For example, Elapse Time is the fourth label
        // and getElapseTime the fourth value; _progressOfMigration must come from the one-argument
        // constructor.
        List< String > dataList = new ArrayList<>();
        dataList.add( _progressOfMigration.getID() );
        dataList.add( _progressOfMigration.getStatus() );
        dataList.add( _progressOfMigration.getErrorCode() );
        dataList.add( _progressOfMigration.getElapseTime() );
        dataList.add( _progressOfMigration.getMigrationVolume() );
        dataList.add( _progressOfMigration.getWorkVolume() );
        dataList.add( _progressOfMigration.getProgress() );

        return dataList;
    }

}
