/*
 * Builds one row of the "Snap Data Pool Volume Set List" from a legacy volume set record. The row
 * has nine fixed columns plus a tenth, SDP ID, which both list methods append only when
 * CompatibleVersion.isOperable(2, 0, 0) returns true. Names and values therefore stay the same
 * length as long as the check gives the same answer for both calls.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class SnapDataPoolVolumeView implements Viewable {

    private SnapDataPoolVolumeLegacy _volumeSet;

    public SnapDataPoolVolumeView(){
    }

    public SnapDataPoolVolumeView(SnapDataPoolVolumeLegacy volumeSet){
        _volumeSet = volumeSet;
    }

    @Override
    public String getTitle() {
        return "Snap Data Pool Volume Set List";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("No");
        columnNameList.add("Name");
        columnNameList.add("Capacity");
        columnNameList.add("Status");
        columnNameList.add("Reserved Deletion");
        columnNameList.add("Type");
        columnNameList.add("RG No");
        columnNameList.add("Encrypt");
        columnNameList.add("SDPE");
        // This is the same check as in getColumnDataList; for example, true gives ten headers
        // ending in "SDP ID" and false gives nine.
        if (CompatibleVersion.isOperable(2, 0, 0)){
            columnNameList.add("SDP ID");
        }
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_volumeSet.getNo());
        columnDataList.add(_volumeSet.getName());
        columnDataList.add(_volumeSet.getCapacity());
        columnDataList.add(_volumeSet.getStatus());
        columnDataList.add(_volumeSet.getReservedDeletion());
        columnDataList.add(_volumeSet.getType());
        columnDataList.add(_volumeSet.getRGNo());
        columnDataList.add(_volumeSet.getEncrypt());
        columnDataList.add(_volumeSet.getSDPE());
        // Must mirror the header condition; if the two calls disagree, the data row and the header
        // row differ in length by one.
        if (CompatibleVersion.isOperable(2, 0, 0)){
            columnDataList.add(_volumeSet.getSdpId());
        }
        return columnDataList;
    }
}
