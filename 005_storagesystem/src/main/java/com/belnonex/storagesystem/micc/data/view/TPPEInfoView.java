/*
 * Combines a TPPE summary and one TPPE detail record into a single eleven-column row: four summary
 * columns, then seven detail columns. Any caller that pairs one summary with several detail
 * records gets the summary values repeated at the front of each row. Headers and values are
 * matched by index, so both lists must change together.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPEInformationSummaryLegacy;

import java.util.ArrayList;
import java.util.List;

public class TPPEInfoView implements Viewable {

    private TPPEInformationSummaryLegacy _summary;
    private TPPEInformationLegacy _tppeInfo;

    /**
     * Leaves both fields null, so getColumnDataList throws NullPointerException on the first
     * summary getter.
     */
    public TPPEInfoView(){
    }

    /**
     * @param summary TPPE summary shown in the leading columns
     * @param tppeInfo TPPE detail shown in the remaining columns
     */
    public TPPEInfoView(TPPEInformationSummaryLegacy summary,
            TPPEInformationLegacy tppeInfo){
        _summary = summary;
        _tppeInfo = tppeInfo;
    }

    @Override
    public String getTitle() {
        return "TPPE Info List";
    }

    @Override
    public List<String> getColumnNameList() {
        List<String> columnNameList = new ArrayList<String>();
        columnNameList.add("Total TPPE Count");
        columnNameList.add("Total TPPE Segment Offset");
        columnNameList.add("Current TPPE Segment Offset");
        columnNameList.add("Valid TPPE Count");
        columnNameList.add("ID");
        columnNameList.add("Type");
        columnNameList.add("State Allocation");
        columnNameList.add("RAID Group No");
        // Filled from getRluLba in getColumnDataList, just as "Volume LBA" is filled from
        // getOluLba.
        columnNameList.add("RAID Group LBA");
        columnNameList.add("Volume No");
        columnNameList.add("Volume LBA");
        return columnNameList;
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Indexes 0 to 3 come from the summary and must keep the order of the first four headers.
        columnDataList.add(_summary.getTotalTppeCount());
        columnDataList.add(_summary.getTotalTppeSegmentOffset());
        columnDataList.add(_summary.getCurrentTppeSegementOffset());
        columnDataList.add(_summary.getValidTppeCount());
        //column of the detailed List.
        columnDataList.add(_tppeInfo.getId());
        columnDataList.add(_tppeInfo.getType());
        columnDataList.add(_tppeInfo.getStateAllocation());
        columnDataList.add(_tppeInfo.getRaidGroupNo());
        columnDataList.add(_tppeInfo.getRluLba());
        columnDataList.add(_tppeInfo.getVolumeNo());
        columnDataList.add(_tppeInfo.getOluLba());
        return columnDataList;
    }
}
