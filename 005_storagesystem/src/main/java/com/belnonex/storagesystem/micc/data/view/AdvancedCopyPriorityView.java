/*
 * Presents the Mode of an EcOpcPriorityLegacy as a one-column Viewable row, with the single name
 * and the single value both at index zero. When built with the no-argument constructor, the
 * priority stays null and getColumnDataList cannot run.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EcOpcPriorityLegacy;

import java.util.ArrayList;
import java.util.List;

public class AdvancedCopyPriorityView implements Viewable {
    
    /**
     * Source of the one data value; only the second constructor sets it.
     */
    private EcOpcPriorityLegacy _priority;
    
    public AdvancedCopyPriorityView() {               
    }
    
    public AdvancedCopyPriorityView(EcOpcPriorityLegacy leagcy) {
        _priority = leagcy;
    }

    public String getTitle() {
        return "EC/OPC Priority Info";
    }

    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("Mode");
        return columnNameList;
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_priority.getMode());        
        return columnDataList;
    }
}
