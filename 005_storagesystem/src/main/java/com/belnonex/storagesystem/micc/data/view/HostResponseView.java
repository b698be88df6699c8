/*
 * Shows one host response entry as a three-cell row of number, name and specific mode, matching
 * the three fixed headers. The values come from the legacy object given to the one-argument
 * constructor. With the no-argument constructor the field stays null and getColumnDataList throws
 * NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.HostResponseLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostResponseView implements Viewable {
    private HostResponseLegacy _hostResponse;

    public HostResponseView() {
    }

    public HostResponseView(final HostResponseLegacy hostResponse) {
        _hostResponse = hostResponse;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Host Response List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // The list is fixed-size, so copy it before appending further columns.
        return Arrays.asList("No", "Name", "Specific Mode");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        columnData.add(this._hostResponse.getNo());
        columnData.add(this._hostResponse.getName());
        columnData.add(this._hostResponse.getSpecificMode());

        return columnData;
    }
}
