package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode2 Information of Machine Information List
 *
 */
public class DevStsMode2View implements Viewable {

    /**
     * Builds on Mode1 rather than Mode0, so columns accumulate: Mode0, then Vender ID, then this
     * class's column.
     */
    private DevStsMode1View _view;
    private DevStsLegacy _devSts;

    /**
     * Constructor
     */
    public DevStsMode2View() {
        this._view = new DevStsMode1View();
    }
    /**
     * Constructor
     *
     * @param devSts
     *            Information of Machine Information List
     */
    public DevStsMode2View(final DevStsLegacy devSts) {
        this._devSts = devSts;
        this._view   = new DevStsMode1View(devSts);
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        return this._view.getTitle();
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // 11 columns from Mode1 plus "Device Identification Number" gives 12.
        List<String> columnNameList = new ArrayList<String>(this._view.getColumnNameList());
        columnNameList.add("Device Identification Number");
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

        List<String> columnDataList = new ArrayList<String>(this._view.getColumnDataList());
        // Must stay the last value to line up with its header.
        columnDataList.add(this._devSts.getDeviceIDNo());
        // Return list of data in one row
        return columnDataList;
    }
}
