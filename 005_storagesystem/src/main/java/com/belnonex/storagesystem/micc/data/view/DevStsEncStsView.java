package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.EnclosureInformationLegacy;

import java.util.ArrayList;
import java.util.List;

/**
 * Enclosures Information of Machine Information List
 *
 */
public class DevStsEncStsView implements Viewable {

    /**
     * Null after the no-argument constructor, so getColumnDataList needs this set first.
     */
    private EnclosureInformationLegacy _encInfo;

    /**
     * Constructor
     */
    public DevStsEncStsView() {
    }

    /**
     * Constructor
     *
     * @param encInfo
     *            information of Enclosure of Machine Information List
     */
    public DevStsEncStsView(final EnclosureInformationLegacy encInfo) {
        this._encInfo = encInfo;
    }

    /**
     * Get View Data
     */
    @Override
    public String getTitle() {
        return "Enclosure Status";
    }
    /**
     * Get List of column name
     *
     * @return List of column name
     */
    @Override
    public List<String> getColumnNameList() {

        // Four headers. getColumnDataList must add its values in this order.
        List<String> columnNameList = new ArrayList<String>();

        columnNameList.add("Type");
        columnNameList.add("ID");
        columnNameList.add("Parts Name");
        columnNameList.add("Parts Status");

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

        // One value per header, in the same order: type, ID, parts name, parts status.
        List<String> columnDataList = new ArrayList<String>();

        columnDataList.add(this._encInfo.getType());
        columnDataList.add(this._encInfo.getID());
        columnDataList.add(this._encInfo.getPartsName());
        columnDataList.add(this._encInfo.getPartsStatus());

        // Return list of data in one row
        return columnDataList;
    }
}
