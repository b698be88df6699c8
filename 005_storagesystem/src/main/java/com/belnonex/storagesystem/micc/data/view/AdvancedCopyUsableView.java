/*
 * Presents the advanced copy usable mode from a UsableLegacy as a one-column Viewable row. The
 * no-argument constructor leaves the source null, so getColumnDataList needs an instance built
 * with a UsableLegacy.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.UsableLegacy;

import java.util.ArrayList;
import java.util.List;

public class AdvancedCopyUsableView implements Viewable {
        
    /**
     * The only field that getColumnDataList reads; only the second constructor sets it.
     */
    private UsableLegacy _usable;
    
    public AdvancedCopyUsableView() {               
    }
    
    public AdvancedCopyUsableView(UsableLegacy usable) {
        _usable = usable;
    }

    public String getTitle() {
        return "Copy Usable Info";
    }

    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("Advanced Copy Usable Mode");
        return columnNameList;
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_usable.getAdvancedCopyUsableMode());        
        return columnDataList;
    }
}
