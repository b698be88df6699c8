package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode0 Information of Machine Information List
 *
 */
public class DevStsView implements Viewable {

    /**
     * Null after the no-argument constructor, which the Mode views use to get headers and title
     * without data. getColumnDataList cannot be called in that state.
     */
    private DevStsLegacy _devSts;

    /**
     * Constructor
     */
    public DevStsView() {
    }

    /**
     * Constructor
     *
     * @param devSts
     *            Information of Machine Information List
     */
    public DevStsView(final DevStsLegacy devSts) {
        this._devSts = devSts;
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        // DevStsAllView uses the same title, and the Mode1 to Mode3 views return it by delegation.
        return "Machine Information List";
    }

    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // Capacity 10 matches the ten headers below. DevStsMode1View to DevStsMode3View append
        // after these, so their extra columns depend on this order staying fixed.
        List<String> columnNameList = new ArrayList<String>(10);

        columnNameList.add("Machine Name");
        columnNameList.add("Product Name");
        columnNameList.add("Series Name");
        columnNameList.add("Model Name");
        columnNameList.add("Serial Number");
        columnNameList.add("WWN");
        columnNameList.add("iSCSI Name");
        columnNameList.add("Box ID");
        columnNameList.add("Status");
        columnNameList.add("Firmware Version");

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

        // Ten values in header order. The Mode views append their extra values after index 9.
        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._devSts.getMachineName());
        columnDataList.add(this._devSts.getProductName());
        columnDataList.add(this._devSts.getSeriesName());
        columnDataList.add(this._devSts.getModelName());
        columnDataList.add(this._devSts.getSerialNumber());
        columnDataList.add(this._devSts.getWWN());
        columnDataList.add(this._devSts.getISCSIName());
        columnDataList.add(this._devSts.getBoxID());
        columnDataList.add(this._devSts.getStatus());
        columnDataList.add(this._devSts.getFirmwareVersion());

        // Return list of data in one row
        return columnDataList;
    }
}
