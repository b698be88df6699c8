/*
 * Presents one SAS port as a detail row titled "SAS Detail Info", with eleven headers and eleven
 * values read from the wrapped port in matching order. It adds transfer rate, host response and
 * reset settings to the list view's fields and leaves out status.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASPortLegacyView implements Viewable {
    /**
     * Null after the no-argument constructor, so only instances built with a port can be asked for
     * column data.
     */
    private SASPortLegacy _sasPortLegacy;

    public SASPortLegacyView() {}

    public SASPortLegacyView(SASPortLegacy sasPortLegacy) {
        _sasPortLegacy = sasPortLegacy;
    }

    @Override
    public String getTitle() {
        return "SAS Detail Info";
    }

    @Override
    public List<String> getColumnNameList() {
        // Any header added here needs its getter at the same position in getColumnDataList; for
        // example index 5, "Host Response No", pairs with getHostResponseNo.
        return Arrays.asList("ID", "Name", "Type", "Transfer Rate", "Affinity Mode", "Host Response No", "Host Response", "Specific Mode", "Reset Scope", "Reserve Cancel at Chip Reset", "WWN");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> dataList = new ArrayList<String>();
        dataList.add(_sasPortLegacy.getID());
        dataList.add(_sasPortLegacy.getName());
        dataList.add(_sasPortLegacy.getType());
        dataList.add(_sasPortLegacy.getTransferRate());
        dataList.add(_sasPortLegacy.getAffinityMode());
        dataList.add(_sasPortLegacy.getHostResponseNo());
        dataList.add(_sasPortLegacy.getHostResponse());
        dataList.add(_sasPortLegacy.getSpecificMode());
        dataList.add(_sasPortLegacy.getResetScope());
        dataList.add(_sasPortLegacy.getReserveCancelAtChipReset());
        dataList.add(_sasPortLegacy.getWWN());
        return dataList;
    }
}
