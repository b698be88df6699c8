/*
 * Shows the pool-level summary of a pool-with-volumes object as a single twelve-column row, with
 * values read from the wrapped object in header order. The same twelve columns lead every row of
 * the volume export view, so a change here usually has to be mirrored there.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPVolumeInfomationView implements Viewable {
    /**
     * Left null by the no-arg constructor, in which case getColumnDataList throws on its first
     * getter call.
     */
    private TPPVolumeLegacy _tppVolume;

    public TPPVolumeInfomationView() {
        super();
    }
    public TPPVolumeInfomationView(TPPVolumeLegacy tppVolume) {
        super();
        this._tppVolume = tppVolume;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Pool Information";
    }

    @Override
    public List<String> getColumnNameList() {
        // Header i here names value i of getColumnDataList; Arrays.asList makes the list
        // fixed-size.
        return Arrays.asList(new String[] {
                "Thin Provisioning Pool Number",
                "Thin Provisioning Pool Name",
                "Total Logical Capacity",
                "Available Capacity",
                "Used Total Capacity",
                "Warning Capacity",
                "Caution Capacity",
                "Current Percentage",
                "Warning Percentage",
                "Caution Percentage",
                "Expansion Disk Type",
                "Expansion Disk Count"});
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // Values are passed through as returned, including any null, with no conversion.
        columnDataList.add(_tppVolume.getThinProvisioningPoolNumber());
        columnDataList.add(_tppVolume.getThinProvisioningPoolName());
        columnDataList.add(_tppVolume.getTotalLogicalCapacity());
        columnDataList.add(_tppVolume.getAvailableCapacity());
        columnDataList.add(_tppVolume.getUsedTotalCapacity());
        columnDataList.add(_tppVolume.getWarningCapacity());
        columnDataList.add(_tppVolume.getCautionCapacity());
        columnDataList.add(_tppVolume.getCurrentPercentage());
        columnDataList.add(_tppVolume.getWarningPercentage());
        columnDataList.add(_tppVolume.getCautionPercentage());
        columnDataList.add(_tppVolume.getExpansionDiskType());
        columnDataList.add(_tppVolume.getExpansionDiskCount());
        return columnDataList;
    }
}
