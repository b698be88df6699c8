/*
 * Renders one RAID group of a thin provisioning volume as a three-column row; it shares its title
 * with the CSV view, which adds the volume columns in front.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPBalancingVolumeTableView  implements Viewable {

    private BalancingDetailLegacy.RaidGroupOfTPVLegacy _tppRaidGroupOfTPV;

    /**
     * Leaves the group null, so getColumnDataList throws NullPointerException.
     */
    public TPPBalancingVolumeTableView(){
    }

    public TPPBalancingVolumeTableView(BalancingDetailLegacy.RaidGroupOfTPVLegacy tppRaidGroupOfTPV) {
        _tppRaidGroupOfTPV = tppRaidGroupOfTPV;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Volume Detail List";
    }

    @Override
    public List<String> getColumnNameList() {
      return Arrays.asList("RG No","RG Name","Allocated Capacity");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Indexes 0 to 2 pair with RG No, RG Name and Allocated Capacity.
        columnDataList.add(_tppRaidGroupOfTPV.getRGNo());
        columnDataList.add(_tppRaidGroupOfTPV.getRGName());
        columnDataList.add(_tppRaidGroupOfTPV.getAllocatedCapacity());
        return columnDataList;
    }
}
