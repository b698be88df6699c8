/*
 * Lays out the detail of one FC port as a fourteen-cell row whose order mirrors the fourteen
 * headers from getColumnNameList. Compared with FCPortDetailView, it reads a different legacy type
 * and adds a trailing "Service Class" column. The headers are constant, and the row comes from the
 * port given to the one-argument constructor. The no-argument constructor leaves that field null,
 * so getColumnDataList would then throw NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.FCPortMode1Legacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * FC port detail view
 */
public class FCPortDetailMode1View implements Viewable {

    private FCPortMode1Legacy _fcPort;

    public FCPortDetailMode1View() {
        // nothing to do
    }

    public FCPortDetailMode1View(final FCPortMode1Legacy fcPort) {
        this._fcPort = fcPort;
    }

    /**
     *
     * @return a title of table
     */
    @Override
    public String getTitle() {
        return "FC Detail Info";
    }

    /**
     *
     * @return a list of title of columns
     */
    @Override
    public List<String> getColumnNameList() {

        // The returned list is fixed-size, so a caller wanting extra columns must copy it first,
        // as HostAffinityAllView does with its base view.
        return Arrays.asList("ID",
                             "Name",
                             "Type",
                             "Connection",
                             "Loop ID",
                             "Transfer Rate",
                             "Frame Size",
                             "Affinity Mode",
                             "Host Response No",
                             "Host Response",
                             "Specific Mode",
                             "Reset Scope",
                             "Reserve Cancel at Chip Reset",
                             "Service Class");
    }

    /**
     *
     * @return a list of data of columns
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();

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
        // The fourteenth cell lines up with "Service Class". Removing or reordering any add shifts
        // every later cell under the wrong header.
        columnData.add(this._fcPort.getServiceClass());
        return columnData;
    }
}
