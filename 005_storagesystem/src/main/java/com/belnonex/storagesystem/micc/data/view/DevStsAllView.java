package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * All Information of Machine Information List
 *
 */
public class DevStsAllView implements Viewable {

    /**
     * Left null by the no-argument constructor. Only getTitle and getColumnNameList work then,
     * since getColumnDataList dereferences it.
     */
    private DevStsLegacy _devSts;

    /**
     * Constructor
     */
    public DevStsAllView() {
    }

    /**
     * Constructor
     *
     * @param devSts
     *            Information of Machine Information List
     */
    public DevStsAllView(final DevStsLegacy devSts) {
        this._devSts = devSts;
    }

    /**
     * Get View Data
     *
     */
    @Override
    public String getTitle() {
        return "Machine Information List";
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // These are the same thirteen columns, in the same order, that DevStsMode3View builds by
        // extending DevStsView. Keep both in step.
        List<String> columnNameList = new ArrayList<String>();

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
        columnNameList.add("Vender ID");
        columnNameList.add("Device Identification Number");
        columnNameList.add("Model Upgrade Status");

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

        // Each value must sit at the index of its header. Reordering one list without the other
        // shifts every later column.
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
        columnDataList.add(this._devSts.getVenderId());
        columnDataList.add(this._devSts.getDeviceIDNo());
        columnDataList.add(this._devSts.getModelUpgradeStatus());

        // Return list of data in one row
        return columnDataList;
    }
}
