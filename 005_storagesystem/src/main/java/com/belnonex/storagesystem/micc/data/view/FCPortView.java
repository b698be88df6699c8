/*
 * Builds one row of an FC port list with six fixed columns plus an optional "Connection" column.
 * The header and data lists are built in the same order, and both consult
 * CompatibleVersion.isOperable(1, 3, 0), so for a given result both have either six or seven
 * entries. The row values come from the port passed to the one-argument constructor; with the
 * no-argument constructor getColumnDataList throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class FCPortView implements Viewable {
    private FCPortLegacy _fcPort;

    public FCPortView() {
    }

    public FCPortView(final FCPortLegacy fcPort) {
        this._fcPort = fcPort;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "FC Port List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        List<String> columnNames = new ArrayList<>();

        columnNames.add("ID");
        columnNames.add("Name");
        columnNames.add("Status");
        columnNames.add("Type");
        columnNames.add("Affinity");
        columnNames.add("WWN");
        // This condition must stay identical to the one in getColumnDataList, otherwise the header
        // count and the cell count no longer match.
        if (CompatibleVersion.isOperable(1, 3, 0)) {
            columnNames.add("Connection");
        }

        return columnNames;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();

        columnData.add(this._fcPort.getID());
        columnData.add(this._fcPort.getName());
        columnData.add(this._fcPort.getStatus());
        columnData.add(this._fcPort.getType());
        // The "Affinity" header is filled from getAffinityMode, so header text and getter names
        // differ here; match them by position.
        columnData.add(this._fcPort.getAffinityMode());
        columnData.add(this._fcPort.getWWN());
        if (CompatibleVersion.isOperable(1, 3, 0)) {
            columnData.add(this._fcPort.getConnection());
        }

        return columnData;
    }
}
