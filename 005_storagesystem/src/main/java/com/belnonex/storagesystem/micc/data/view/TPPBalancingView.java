/*
 * Renders one thin provisioning volume from a legacy balancing record as a six-column row, with
 * headers and values matched by index.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.BalancingLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPBalancingView implements Viewable {

    private BalancingLegacy _tppBalancing;

    /**
     * Leaves _tppBalancing null, so getColumnDataList throws NullPointerException until a record
     * is given.
     */
    public TPPBalancingView(){
    }

    public TPPBalancingView(BalancingLegacy tppBalancing) {
        _tppBalancing = tppBalancing;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Volume List";
    }

    @Override
    public List<String> getColumnNameList() {
      return Arrays.asList("No","Name","Status","Balancing Level","Logical Capacity","TPP No");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Follows the order of the six headers; for example, index 3 is Balancing Level and index
        // 5 is TPP No.
        columnDataList.add(_tppBalancing.getNo());
        columnDataList.add(_tppBalancing.getName());
        columnDataList.add(_tppBalancing.getStatus());
        columnDataList.add(_tppBalancing.getBalancingLevel());
        columnDataList.add(_tppBalancing.getLogicalCapacity());
        columnDataList.add(_tppBalancing.getTPPNo());
        return columnDataList;
    }
}
