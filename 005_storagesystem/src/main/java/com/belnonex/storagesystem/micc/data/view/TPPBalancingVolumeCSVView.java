/*
 * Builds one flat row for export: the six volume columns of a balancing detail record followed by
 * the three columns of one of its RAID groups. TPPBalancingDetailViewCreator makes one of these
 * per RAID group, so every row repeats the volume values and only the last three vary.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.BalancingDetailLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPBalancingVolumeCSVView  implements Viewable {
    private BalancingDetailLegacy _tppBalancingDetail;
    private BalancingDetailLegacy.RaidGroupOfTPVLegacy _tppRaidGroupOfTPV;

    /**
     * Leaves both fields null, so getColumnDataList throws NullPointerException.
     */
    public TPPBalancingVolumeCSVView(){
    }

    public TPPBalancingVolumeCSVView(BalancingDetailLegacy tppBalancingDetail, BalancingDetailLegacy.RaidGroupOfTPVLegacy tppRaidGroupOfTPV) {
        _tppBalancingDetail = tppBalancingDetail;
        _tppRaidGroupOfTPV = tppRaidGroupOfTPV;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Volume Detail List";
    }

    @Override
    public List<String> getColumnNameList() {
      return Arrays.asList("Volume Number","Volume Name","Volume Status","Balancing Level","Logical Capacity","Thin Provisioning Pool Number","RG No","RG Name","Allocated Capacity");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_tppBalancingDetail.getVolumeNumber());
        columnDataList.add(_tppBalancingDetail.getVolumeName());
        columnDataList.add(_tppBalancingDetail.getVolumeStatus());
        columnDataList.add(_tppBalancingDetail.getBalancingLevel());
        columnDataList.add(_tppBalancingDetail.getLogicalCapacity());
        columnDataList.add(_tppBalancingDetail.getThinProvisioningPoolNumber());
        // From here on the values come from the RAID group, at indexes 6 to 8, matching RG No, RG
        // Name and Allocated Capacity.
        columnDataList.add(_tppRaidGroupOfTPV.getRGNo());
        columnDataList.add(_tppRaidGroupOfTPV.getRGName());
        columnDataList.add(_tppRaidGroupOfTPV.getAllocatedCapacity());
        return columnDataList;
    }
}
