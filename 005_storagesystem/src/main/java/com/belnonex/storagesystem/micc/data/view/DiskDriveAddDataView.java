package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode1 Information of Disk Information List
 *
 */
public class DiskDriveAddDataView implements Viewable {

    /**
     * Null after the no-argument constructor, so only the title and headers are usable then.
     */
    private DiskDriveLegacy _diskDrive;

    /**
     * Constructor
     */
    public DiskDriveAddDataView() {
    }

    /**
     * Constructor
     *
     * @param diskDrive
     *             Information of Disk Information List
     */
    public DiskDriveAddDataView(final DiskDriveLegacy diskDrive) {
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

        // The columns are DiskDriveView's plus Revision, WWN, Product ID and Serial Number. That
        // gives 13 columns, or 14 when Disk Speed is included.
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
        // The same isOperable(1, 3, 0) check guards the Disk Speed value in getColumnDataList.
        // Both must change together, or every later value shifts one header.
        if(CompatibleVersion.isOperable(1, 3, 0)) {
            columnNameList.add("Disk Speed");
        }
        columnNameList.add("Revision");
        columnNameList.add("WWN");
        columnNameList.add("Product ID");
        columnNameList.add("Serial Number");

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
        // Mirrors the header check so the row keeps the header's length.
        if(CompatibleVersion.isOperable(1, 3, 0)) {
            columnDataList.add(this._diskDrive.getDiskSpeed());
        }
        columnDataList.add(this._diskDrive.getRevision());
        columnDataList.add(this._diskDrive.getWWN());
        columnDataList.add(this._diskDrive.getProductID());
        columnDataList.add(this._diskDrive.getSerialNumber());

        // Return list of data in one row
        return columnDataList;
    }
}
