/*
 * Builds one ten-column "Volume Information" row for a snap data pool volume from the getters of
 * its legacy detail record. Column names and values are parallel lists matched by index, and they
 * are the same first ten columns as in the combined volume-and-session view.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SnapDataPoolVolumeDetailLegacy;

import java.util.ArrayList;
import java.util.List;

public class SnapDataPoolVolumeDetailView implements Viewable {

    private SnapDataPoolVolumeDetailLegacy _sdpv;

    /**
     * With this constructor _sdpv stays null, and getColumnDataList throws NullPointerException on
     * its first getter.
     */
    public SnapDataPoolVolumeDetailView(){
    }

    public SnapDataPoolVolumeDetailView(SnapDataPoolVolumeDetailLegacy sdpv){
        _sdpv = sdpv;
    }

    @Override
    public String getTitle() {
        return "Volume Information";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("No");
        columnNameList.add("Volume Status");
        columnNameList.add("Reserved Deletion");
        columnNameList.add("Volume Type");
        columnNameList.add("Encrypt");
        columnNameList.add("Total Capacity");
        columnNameList.add("Host Capacity");
        columnNameList.add("Copy Capacity");
        columnNameList.add("SDPE");
        columnNameList.add("RG No");
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Each add must match the header at the same position in getColumnNameList; reordering one
        // list without the other shifts every later value under the wrong heading.
        columnDataList.add(_sdpv.getNo());
        columnDataList.add(_sdpv.getVolumeStatus());
        columnDataList.add(_sdpv.getReservedDeletion());
        columnDataList.add(_sdpv.getVolumeType());
        columnDataList.add(_sdpv.getEncrypt());
        columnDataList.add(_sdpv.getTotalCapacity());
        columnDataList.add(_sdpv.getHostCapacity());
        columnDataList.add(_sdpv.getCopyCapacity());
        columnDataList.add(_sdpv.getSDPE());
        columnDataList.add(_sdpv.getRGNo());
        return columnDataList;
    }
}
