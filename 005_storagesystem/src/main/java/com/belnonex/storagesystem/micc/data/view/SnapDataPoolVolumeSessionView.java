/*
 * Builds one twelve-column "Session Information List" row for a single session nested in a snap
 * data pool volume detail record. Headers come from getColumnNameList and values from
 * getColumnDataList, paired by index. These columns equal the trailing twelve of the combined
 * volume-and-session view, so keeping both layouts alike needs the same change in each.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class SnapDataPoolVolumeSessionView implements Viewable {

    /**
     * Nested session type of the volume detail record; its getters supply every value in the row.
     */
    private SnapDataPoolVolumeDetailLegacy.SnapDataPoolVolumeSessionLegacy _session;

    /**
     * Leaves _session null, so getColumnDataList throws NullPointerException.
     */
    public SnapDataPoolVolumeSessionView(){
    }

    public SnapDataPoolVolumeSessionView(SnapDataPoolVolumeDetailLegacy.SnapDataPoolVolumeSessionLegacy session){
        _session = session;
    }

    @Override
    public String getTitle() {
        return "Session Information List";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("SID");
        columnNameList.add("Session Type");
        columnNameList.add("Generation");
        columnNameList.add("Session Status");
        columnNameList.add("Error Code");
        columnNameList.add("From Volume");
        columnNameList.add("To Volume");
        columnNameList.add("Total Block");
        columnNameList.add("Completed Block");
        columnNameList.add("Used Host Block");
        columnNameList.add("Used Copy Block");
        columnNameList.add("Resolution");
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // The twelve adds match the twelve headers one for one; for example, index 5 is From
        // Volume and index 6 is To Volume.
        columnDataList.add(_session.getSID());
        columnDataList.add(_session.getSessionType());
        columnDataList.add(_session.getGeneration());
        columnDataList.add(_session.getSessionStatus());
        columnDataList.add(_session.getErrorCode());
        columnDataList.add(_session.getFromVolume());
        columnDataList.add(_session.getToVolume());
        columnDataList.add(_session.getTotalBlock());
        columnDataList.add(_session.getCompletedBlock());
        columnDataList.add(_session.getUsedHostBlock());
        columnDataList.add(_session.getUsedCopyBlock());
        columnDataList.add(_session.getResolution());
        return columnDataList;
    }
}
