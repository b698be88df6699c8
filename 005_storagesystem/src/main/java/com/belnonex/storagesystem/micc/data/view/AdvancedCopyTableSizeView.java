/*
 * Presents the table size and resolution from a CopyTableSizeLegacy as a two-column Viewable row.
 * Names and values line up by index: Table Size with getTableSize, and Resolution with
 * getResolution. The no-argument constructor leaves the source null, so getColumnDataList needs
 * the other constructor.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.CopyTableSizeLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AdvancedCopyTableSizeView implements Viewable {
    
    private CopyTableSizeLegacy _copyTableSize;
    
    public AdvancedCopyTableSizeView() {               
    }
    
    public AdvancedCopyTableSizeView(CopyTableSizeLegacy leagcy) {
        _copyTableSize = leagcy;
    }

    public String getTitle() {
        return "Advanced Copy Table Size";
    }

    public List<String> getColumnNameList() {
        // Fixed-size list from Arrays.asList, in the same order as the data list.
        return Arrays.asList("Table Size", "Resolution");
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_copyTableSize.getTableSize());
        columnDataList.add(_copyTableSize.getResolution());
        return columnDataList;
    }
}
