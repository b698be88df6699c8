/*
 * Shows the volume-level part of a balancing detail record as a six-column row. Its headers and
 * values equal the first six columns of the CSV view, while RAID group rows come from the table
 * view.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPBalancingVolumeInfomationView  implements Viewable {

    private BalancingDetailLegacy _tppBalancingDetail;

    /**
     * Leaves the detail null, so getColumnDataList throws NullPointerException on its first call.
     */
    public TPPBalancingVolumeInfomationView(){
    }

    public TPPBalancingVolumeInfomationView(BalancingDetailLegacy tppBalancingDetail) {
        _tppBalancingDetail = tppBalancingDetail;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Volume Information";
    }

    @Override
    public List<String> getColumnNameList() {
      return Arrays.asList("Volume Number","Volume Name","Volume Status","Balancing Level","Logical Capacity","Thin Provisioning Pool Number");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Order matches the headers one for one; for example, index 5 is Thin Provisioning Pool
        // Number.
        columnDataList.add(_tppBalancingDetail.getVolumeNumber());
        columnDataList.add(_tppBalancingDetail.getVolumeName());
        columnDataList.add(_tppBalancingDetail.getVolumeStatus());
        columnDataList.add(_tppBalancingDetail.getBalancingLevel());
        columnDataList.add(_tppBalancingDetail.getLogicalCapacity());
        columnDataList.add(_tppBalancingDetail.getThinProvisioningPoolNumber());
        return columnDataList;
    }
}
