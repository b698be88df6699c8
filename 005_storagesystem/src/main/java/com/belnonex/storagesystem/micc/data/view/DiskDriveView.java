package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode0 Information of Disk Information List
 *
 */
public class DiskDriveView implements Viewable {

    /**
     * Protected, so subclasses can read it. Null after the no-argument constructor.
     */
    protected DiskDriveLegacy _diskDrive;

    /**
     * Constructor
     */
    public DiskDriveView() {
    }

    /**
     * Constructor
     *
     * @param diskDrive
     *            Information of Disk Information List
     */
    public DiskDriveView(final DiskDriveLegacy diskDrive) {
        this._diskDrive = diskDrive;
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        return "Disk List";
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // Nine columns, or ten when isOperable(1, 3, 0) is true and Disk Speed is added.
        List<String> columnNameList = new ArrayList<String>();

        columnNameList.add("No");
        columnNameList.add("DE");
        columnNameList.add("Slot");
        columnNameList.add("Usage");
        columnNameList.add("Status");
        columnNameList.add("RGNo");
        columnNameList.add("Size Type");
        columnNameList.add("Disk Type");
        columnNameList.add("Motor Status");
        // Header and data both test the same condition. Changing one without the other misaligns
        // the Disk Speed column.
        if(CompatibleVersion.isOperable(1, 3, 0)) {
            columnNameList.add("Disk Speed");
        }
        // Return List of column name
        return columnNameList;
    }
    /**
     * Get list of data in one row
     *
     * @return List of data in one row
     */
    @Override
    public List<String> getColumnDataList() {

        // Values follow header order, and Disk Speed is last when present.
        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._diskDrive.getNo());
        columnDataList.add(this._diskDrive.getDE());
        columnDataList.add(this._diskDrive.getSlot());
        columnDataList.add(this._diskDrive.getUsage());
        columnDataList.add(this._diskDrive.getStatus());
        columnDataList.add(this._diskDrive.getRGNo());
        columnDataList.add(this._diskDrive.getSizeType());
        columnDataList.add(this._diskDrive.getDiskType());
        columnDataList.add(this._diskDrive.getMotorStatus());
        if(CompatibleVersion.isOperable(1, 3, 0)) {
            columnDataList.add(this._diskDrive.getDiskSpeed());
        }

        // Return list of data in one row
        return columnDataList;
    }
}
