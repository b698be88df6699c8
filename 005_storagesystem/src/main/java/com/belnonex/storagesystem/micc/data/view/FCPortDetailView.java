/*
 * Produces the detail of one FC port as a thirteen-cell row, with headers and data built by
 * parallel sequences of add calls. Each method allocates a fresh ArrayList sized to 13, which
 * matches exactly the number of entries it adds, so the backing array is not regrown. The row is
 * read from the port passed to the one-argument constructor. Using the no-argument constructor
 * leaves it null, and getColumnDataList then throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.FCPortLegacy;

import java.util.ArrayList;
import java.util.List;

public class FCPortDetailView implements Viewable {

    private FCPortLegacy _fcPort;

    public FCPortDetailView(){
    }

    public FCPortDetailView(final FCPortLegacy fcPort){
        this._fcPort = fcPort;
    }

    /*
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "FC Detail Info";
    }

    /*
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {

        // The capacity of 13 is only a hint: adding a fourteenth column still works but makes the
        // list regrow, so update this number together with the headers.
        final List<String> columnNames = new ArrayList<>(13);

        columnNames.add("ID");
        columnNames.add("Name");
        columnNames.add("Type");
        columnNames.add("Connection");
        columnNames.add("Loop ID");
        columnNames.add("Transfer Rate");
        columnNames.add("Frame Size");
        columnNames.add("Affinity Mode");
        columnNames.add("Host Response No");
        columnNames.add("Host Response");
        columnNames.add("Specific Mode");
        columnNames.add("Reset Scope");
        columnNames.add("Reserve Cancel at Chip Reset");

        return columnNames;
    }

    /*
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        // Same capacity of 13 as the headers; both lists must keep the same length and order for
        // cells to sit under the right names.
        final List<String> columnData = new ArrayList<>(13);

        columnData.add(this._fcPort.getID());
        columnData.add(this._fcPort.getName());
        columnData.add(this._fcPort.getType());
        columnData.add(this._fcPort.getConnection());
        columnData.add(this._fcPort.getLoopID());
        columnData.add(this._fcPort.getTransferRate());
        columnData.add(this._fcPort.getFrameSize());
        columnData.add(this._fcPort.getAffinityMode());
        columnData.add(this._fcPort.getHostResponseNo());
        columnData.add(this._fcPort.getHostResponse());
        columnData.add(this._fcPort.getSpecificMode());
        columnData.add(this._fcPort.getResetScope());
        columnData.add(this._fcPort.getReserveCancelAtChipReset());

        return columnData;
    }
}
