package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DevStsLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Mode3 Information of Machine Information List
 *
 */
public class DevStsMode3View implements Viewable {

    /**
     * The chain is Mode3, Mode2, Mode1, DevStsView, and the title comes from the end of that
     * chain.
     */
    private DevStsMode2View _view;
    private DevStsLegacy _devSts;

    /**
     * Constructor
     */
    public DevStsMode3View() {
        this._view = new DevStsMode2View();
    }
    /**
     * Constructor
     *
     * @param devSts
     *            Information of Machine Information List
     */
    public DevStsMode3View(final DevStsLegacy devSts) {
        this._devSts = devSts;
        this._view   = new DevStsMode2View(devSts);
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

        // 12 columns from Mode2 plus "Model Upgrade Status" gives 13, the same set and order as
        // DevStsAllView.
        List<String> columnNameList = new ArrayList<String>(this._view.getColumnNameList());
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

        List<String> columnDataList = new ArrayList<String>(this._view.getColumnDataList());
        // Last value, paired with the last header.
        columnDataList.add(this._devSts.getModelUpgradeStatus());
        // Return list of data in one row
        return columnDataList;
    }
}
