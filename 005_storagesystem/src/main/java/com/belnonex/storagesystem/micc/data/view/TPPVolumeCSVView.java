/*
 * Builds one export row per volume of a pool by joining twelve pool-level values with nine
 * volume-level values, giving twenty-one columns matched to headers by position. The pool columns
 * are the same twelve as the pool information view, and the volume columns are the same nine as
 * the volume table row. Each volume line therefore repeats the pool data.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy.VolumeOfTPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPVolumeCSVView implements Viewable {
    /**
     * Shared pool-level source; when the creator builds the rows, all rows for the same pool hold
     * this same instance.
     */
    private TPPVolumeLegacy _tppVolume;
    private VolumeOfTPPLegacy _volumeOfTPP;

    public TPPVolumeCSVView() {
        super();
    }

    /**
     * Both arguments are kept as given and neither is checked for null, so a null one surfaces
     * only when getColumnDataList reads it.
     */
    public TPPVolumeCSVView(TPPVolumeLegacy tppVolume, VolumeOfTPPLegacy volumeOfTPP) {
        super();
        this._tppVolume = tppVolume;
        this._volumeOfTPP = volumeOfTPP;
    }

    public String getTitle() {
        return "Thin Provisioning Pool Volume List";
    }

    public List<String> getColumnNameList() {
        // Twenty-one entries; the trailing comma after the last one is allowed by the array
        // initializer and adds no element.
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
                "Expansion Disk Count",
                "Volume No",
                "Volume Name",
                "Status",
                "Type",
                "Encrypt",
                "Logical Capacity",
                "Used Capacity",
                "Alarm Status",
                "Caution",});
    }

    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        // The first twelve values come from the pool object and fill the headers Thin Provisioning
        // Pool Number through Expansion Disk Count.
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

        // The last nine values come from the volume and fill the headers Volume No through
        // Caution. Changing either block means changing the header list to keep the 12 plus 9
        // alignment.
        columnDataList.add(_volumeOfTPP.getNo());
        columnDataList.add(_volumeOfTPP.getName());
        columnDataList.add(_volumeOfTPP.getStatus());
        columnDataList.add(_volumeOfTPP.getType());
        columnDataList.add(_volumeOfTPP.getEncrypt());
        columnDataList.add(_volumeOfTPP.getLogicalCapacity());
        columnDataList.add(_volumeOfTPP.getUsedCapacity());
        columnDataList.add(_volumeOfTPP.getAlarmStatus());
        columnDataList.add(_volumeOfTPP.getCaution());
        return columnDataList;
    }

}
