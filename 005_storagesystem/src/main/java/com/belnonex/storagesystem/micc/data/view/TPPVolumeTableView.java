/*
 * Turns one volume of a pool into a nine-value table row, No through Caution, with no pool-level
 * columns; values line up with headers by index.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPVolumeLegacy.VolumeOfTPPLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPVolumeTableView implements Viewable {
    /**
     * The volume whose fields fill the row; it is null after the no-arg constructor, which leaves
     * getColumnDataList unusable.
     */
    private VolumeOfTPPLegacy _volumeOfTPP;

    public TPPVolumeTableView() {
        super();
    }
    public TPPVolumeTableView(VolumeOfTPPLegacy volumeOfTPP) {
        super();
        this._volumeOfTPP = volumeOfTPP;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Volume List";
    }

    @Override
    public List<String> getColumnNameList() {
        // Keep in step with the add order in getColumnDataList; adding to this fixed-size list
        // throws.
        return Arrays.asList(new String[] { "No", "Name", "Status", "Type", "Encrypt", "Logical Capacity", "Used Capacity", "Alarm Status", "Caution" });
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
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
