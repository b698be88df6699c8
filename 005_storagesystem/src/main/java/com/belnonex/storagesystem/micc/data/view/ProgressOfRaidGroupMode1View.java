/*
 * Extends the row of ProgressOfRaidGroupView by composition. The title and base columns come from
 * a ProgressOfRaidGroupView built over the same record, and two integer progress columns are
 * appended after them.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfRaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class ProgressOfRaidGroupMode1View implements Viewable
{

    private ProgressOfRaidGroupLegacy _pg;

    private ProgressOfRaidGroupView _pgView;

    public ProgressOfRaidGroupMode1View()
    {
        _pgView = new ProgressOfRaidGroupView();
    }

    public ProgressOfRaidGroupMode1View( ProgressOfRaidGroupLegacy pg )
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
        // Copying into a new ArrayList lets the extra labels be appended without touching the list
        // the base view returned. If the base view has N labels, this returns N + 2.
        List< String > colList = new ArrayList<>( _pgView.getColumnNameList() );
        colList.add( "Rebuild Copyback Progress(int)" );
        colList.add( "LDE Progress(int)" );
        return colList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        // Reads _pg directly, so only a view made with the one-argument constructor can supply
        // data. The two values land at the same positions as the two appended labels.
        List< String > colList = new ArrayList<>( _pgView.getColumnDataList() );
        colList.add( _pg.getRebuilCopybackProgress() );
        colList.add( _pg.getLDEProgress() );
        return colList;
    }

}
