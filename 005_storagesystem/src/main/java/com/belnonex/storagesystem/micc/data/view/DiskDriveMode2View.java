package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DiskDriveLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode2 Information of Disk Information List
 *
 */
public class DiskDriveMode2View implements Viewable {

    private DiskDriveLegacy _diskDrive;
    /**
     * Supplies the title and the mode-1 columns. This class appends two more.
     */
    private DiskDriveAddDataView _diskDriveView;

    /**
     * Constructor
     */
    public DiskDriveMode2View() {
        this._diskDriveView = new DiskDriveAddDataView();
    }
    /**
     * Constructor
     *
     * @param diskDrive
     *            Information of Disk Information List
     */
    public DiskDriveMode2View(final DiskDriveLegacy diskDrive) {
        this._diskDrive     = diskDrive;
        // Both fields refer to the same disk object, so the delegated and appended values describe
        // one drive.
        this._diskDriveView = new DiskDriveAddDataView(this._diskDrive);
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        return this._diskDriveView.getTitle();
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // 13 or 14 delegated columns plus two gives 15 or 16.
        List<String> columnNameList = new ArrayList<String>(this._diskDriveView.getColumnNameList());
        columnNameList.add("LBA Count");
        columnNameList.add("Vender ID");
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

        List<String> columnDataList = new ArrayList<String>(this._diskDriveView.getColumnDataList());
        // Order must match the headers: LBA count first, then vendor ID.
        columnDataList.add(this._diskDrive.getLBACount());
        columnDataList.add(this._diskDrive.getVendorID());
        // Return list of data in one row
        return columnDataList;
    }
}
