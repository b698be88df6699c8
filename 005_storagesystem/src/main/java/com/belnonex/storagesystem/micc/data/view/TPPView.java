/*
 * Presents one pool as a thirteen-column row, from No through Usage, with each value read by a
 * getter of the wrapped object and placed at the index of its header.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPView implements Viewable{
    /**
     * Null after the no-arg constructor, in which case getColumnDataList fails on its first call
     * to the object.
     */
    private TPPLegacy _tpp;

    public TPPView() {
        super();
    }
    public TPPView(TPPLegacy tpp) {
        super();
        this._tpp = tpp;
    }

    public String getTitle() {
        return "Thin Provisioning Pool List";
    }

    public List<String> getColumnNameList() {
        // Header order must match the add order below; Arrays.asList makes this list fixed-size.
        return Arrays.asList(new String[] { "No", "Name", "Disk Kind", "Reliability", "Status", "Capacity", "Used Capacity", "Alarm Status",
                "Current", "Warning", "Caution", "Encrypt", "Usage" });
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Values are taken exactly as the getters return them, with no formatting or null
        // substitution here.
        columnDataList.add(_tpp.getNo());
        columnDataList.add(_tpp.getName());
        columnDataList.add(_tpp.getDiskKind());
        columnDataList.add(_tpp.getReliability());
        columnDataList.add(_tpp.getStatus());
        columnDataList.add(_tpp.getCapacity());
        columnDataList.add(_tpp.getUsedCapacity());
        columnDataList.add(_tpp.getAlarmStatus());
        columnDataList.add(_tpp.getCurrent());
        columnDataList.add(_tpp.getWarning());
        columnDataList.add(_tpp.getCaution());
        columnDataList.add(_tpp.getEncrypt());
        columnDataList.add(_tpp.getUsage());
        return columnDataList;
    }
}
