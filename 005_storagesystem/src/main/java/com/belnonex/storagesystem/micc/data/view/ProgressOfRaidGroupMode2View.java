/*
 * Wraps ProgressOfRaidGroupView for the same record and appends one FR Status column, filled from
 * getFastRebuildStatus, after the base view's columns and values.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class ProgressOfRaidGroupMode2View implements Viewable
{

    private ProgressOfRaidGroupLegacy _pg;

    private ProgressOfRaidGroupView _pgView;

    public ProgressOfRaidGroupMode2View()
    {
        _pgView = new ProgressOfRaidGroupView();
    }

    public ProgressOfRaidGroupMode2View( ProgressOfRaidGroupLegacy pg )
    {
        this._pg = pg;
        _pgView = new ProgressOfRaidGroupView( _pg );
    }

    @Override
    public String getTitle()
    {
        return _pgView.getTitle();
    }

    @Override
    public List< String > getColumnNameList()
    {
        // A copy of the base labels, so appending does not change the base view's list; N base
        // labels give N + 1.
        List< String > colList = new ArrayList<>( _pgView.getColumnNameList() );
        colList.add( "FR Status" );
        return colList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        // The appended value sits at the same last index as the FR Status label. _pg is set only
        // by the one-argument constructor.
        List< String > colList = new ArrayList<>( _pgView.getColumnDataList() );
        colList.add( _pg.getFastRebuildStatus() );
        return colList;
    }

}
