/*
 * Shows the progress of one volume balancing operation as an eleven-column row, reading each value
 * from a legacy progress record in header order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfBalancingLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPBalancingProgressView  implements Viewable {

    private ProgressOfBalancingLegacy _progressOfBalancing;

    /**
     * Leaves _progressOfBalancing null, so getColumnDataList throws NullPointerException.
     */
    public TPPBalancingProgressView(){
    }

    public TPPBalancingProgressView(ProgressOfBalancingLegacy progressOfBalancing) {
        _progressOfBalancing = progressOfBalancing;
    }

    @Override
    public String getTitle() {
        return "Volume Balancing Progress List";
    }

    @Override
    public List<String> getColumnNameList() {
      // This is a fixed-size list from Arrays.asList; its eleven headers must stay in the order of
      // the eleven adds in getColumnDataList.
      return Arrays.asList("ID","Status","Error Code","Elapse Time","Balancing Volume","Balancing           Volume Name","Work Volume","Progress","Balancing Level","Logical Capacity","TPP No");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // For example, index 7 is Progress and index 10, the last, is TPP No.
        columnDataList.add(_progressOfBalancing.getID());
        columnDataList.add(_progressOfBalancing.getStatus());
        columnDataList.add(_progressOfBalancing.getErrorCode());
        columnDataList.add(_progressOfBalancing.getElapseTime());
        columnDataList.add(_progressOfBalancing.getBalancingVolume());
        columnDataList.add(_progressOfBalancing.getBalancingVolumeName());
        columnDataList.add(_progressOfBalancing.getWorkVolume());
        columnDataList.add(_progressOfBalancing.getProgress());
        columnDataList.add(_progressOfBalancing.getBalancingLevel());
        columnDataList.add(_progressOfBalancing.getLogicalCapacity());
        columnDataList.add(_progressOfBalancing.getTPPNo());
        return columnDataList;
    }
}
