/*
 * Wraps a single retrieved host WWN as a one-column row under the header "HostWWN". The value
 * comes from the WWN object passed to the one-argument constructor. With the no-argument
 * constructor that field stays null and getColumnDataList throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FcHostSearchView implements Viewable {
    private RetrieveWWNLegacy.WwnLegacy _wwn;
    
    public FcHostSearchView() {
    }
    
    public FcHostSearchView(final RetrieveWWNLegacy.WwnLegacy hostwwn) {
        _wwn = hostwwn;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Retrieved HostWWN List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList("HostWWN");
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        // A mutable ArrayList is returned even for this single cell, unlike the fixed-size header
        // list.
        List<String> columnData = new ArrayList<>();
        columnData.add(this._wwn.getWWN());
        return columnData;
    }
}
