/*
 * Presents subsystem parameter settings as a single five-column row, reading each value from a
 * legacy parameter record in the same order as the headers.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SubsysParamLegacy;

import java.util.ArrayList;
import java.util.List;

public class SubsysParamView  implements Viewable {

    private SubsysParamLegacy _subsys;

    /**
     * Leaves _subsys null, so getColumnDataList throws NullPointerException until a record is
     * supplied through the other constructor.
     */
    public SubsysParamView(){
    }

    public SubsysParamView(SubsysParamLegacy subsys) {
        _subsys = subsys;
    }
    @Override
    public String getTitle() {
        return "Subsystem Parameter Settings";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("Disable Load Balance");
        columnNameList.add("SATA Disk Read Compare Mode");
        columnNameList.add("Extent of SATA Volume LBA");
        columnNameList.add("Copy Permission for Resource Domain");
        columnNameList.add("Reject INQUIRY");
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {

        List<String> columnDataList = new ArrayList<String>();
        // Position 0 here pairs with "Disable Load Balance"; this order must track the header
        // list.
        columnDataList.add(_subsys.getDisableLoadBalance());
        columnDataList.add(_subsys.getSATADiskReadCompareMode());
        columnDataList.add(_subsys.getExtentOfSATAVolumeLBA());
        columnDataList.add(_subsys.getCopyPermissionForResourceDomain());
        columnDataList.add(_subsys.getRejectINQUIRY());
        return columnDataList;
    }
}
