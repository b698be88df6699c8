package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode1 Information of Machine Information List
 *
 */
public class DevStsMode1View implements Viewable {

    /**
     * Supplies the title and the ten Mode0 columns. This class appends one more.
     */
    private DevStsView _view;
    private DevStsLegacy _devSts;
    /**
     * Constructor
     */
    public DevStsMode1View() {
        this._view = new DevStsView();
    }
    /**
     * Constructor
     *
     * @param devSts
     *            Information of Machine Information List
     */
    public DevStsMode1View(final DevStsLegacy devSts) {
        this._devSts = devSts;
        this._view   = new DevStsView(devSts);
    }

    /**
     * Get View Data
     *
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

        // Copied into a new list so appending does not touch the delegate's list. 10 Mode0 columns
        // plus "Vender ID" gives 11.
        List<String> columnNameList = new ArrayList<String>(this._view.getColumnNameList());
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

        List<String> columnDataList = new ArrayList<String>(this._view.getColumnDataList());
        // Added last to match the position of the "Vender ID" header.
        columnDataList.add(this._devSts.getVenderId());
        // Return list of data in one row
        return columnDataList;
    }
}
