/*
 * Presents one FCoE port as an eighteen-cell row: eleven cells shared with the FC interface
 * layout, followed by seven FCoE-specific cells. getColumnNameList returns a constant fixed-size
 * list, and getColumnDataList reads the legacy port from the one-argument constructor in the same
 * order. With the no-argument constructor the port stays null, so getColumnDataList throws
 * NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.FCoEPortLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FCoEPortView implements Viewable {
    private FCoEPortLegacy _fcoePort;

    public FCoEPortView() {
    }

    public FCoEPortView(final FCoEPortLegacy fcoePort) {
        this._fcoePort = fcoePort;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "FCoE Port List"; //$NON-NLS-1$
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // FC interface
        return Arrays.asList(
                "ID",
                "Name",
                "Status",
                "Type",
                "Rate",
                "Frame Size",
                "Affinity",
                "Host Response No",
                "Host Response",
                "Reset Scope",
                "Chip Reset",
                // FCoE
                "VLAN",
                "VLAN ID",
                "Port WWN",
                "Node WWN",
                "Fablic",
                "Fablic Name",
                "MAC Address"
            );
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();

        columnData.add(this._fcoePort.getID());
        columnData.add(this._fcoePort.getName());
        columnData.add(this._fcoePort.getStatus());
        columnData.add(this._fcoePort.getType());
        // The "Rate" header is filled from getTransferRate, and "Affinity" below from getAffinity.
        // Header text and getter names differ, so pair them by position, not by name.
        columnData.add(this._fcoePort.getTransferRate());
        columnData.add(this._fcoePort.getFrameSize());
        columnData.add(this._fcoePort.getAffinity());
        columnData.add(this._fcoePort.getHostResponseNo());
        columnData.add(this._fcoePort.getHostResponse());
        columnData.add(this._fcoePort.getResetScope());
        columnData.add(this._fcoePort.getChipReset());
        // From this cell on, the row holds the FCoE-specific values, starting at the twelfth
        // position under "VLAN".
        columnData.add(this._fcoePort.getVLAN());
        columnData.add(this._fcoePort.getVLANID());
        columnData.add(this._fcoePort.getPortWWN());
        columnData.add(this._fcoePort.getNodeWWN());
        columnData.add(this._fcoePort.getFabric());
        columnData.add(this._fcoePort.getFabricName());
        // This is the eighteenth and last cell, under "MAC Address"; a new column added after it
        // needs a matching header at the end of the list.
        columnData.add(this._fcoePort.getMACAddress());

        return columnData;
    }
}
