/*
 * Maps one host affinity setting to a nine-cell row of port, host, host response and affinity
 * group values, in the order of the nine fixed headers. HostAffinityAllView reuses this class and
 * relies on headers and cells staying in step, since it appends its "Path State" column after both
 * lists. The legacy object is set only by the one-argument constructor; otherwise
 * getColumnDataList throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.HostAffinityLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostAffinityView implements Viewable {
    private HostAffinityLegacy _legacy;

    public HostAffinityView() {
    }

    public HostAffinityView(final HostAffinityLegacy legacy) {
        _legacy = legacy;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "Host Affinity Group Setting(s)";
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        return Arrays.asList(
            "Port ID",
            "Port Name",
            "Port Type",
            "Host No",
            "Host Name",
            "Host Address",
            "Host Response No",
            "Affinity Group No",
            "Affinity Group Name"
        );
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        columnData.add(this._legacy.getPortID());
        columnData.add(this._legacy.getPortName());
        columnData.add(this._legacy.getPortType());
        columnData.add(this._legacy.getHostNo());
        columnData.add(this._legacy.getHostName());
        columnData.add(this._legacy.getHostAddress());
        columnData.add(this._legacy.getHostResponseNo());
        // The "Affinity Group No" cell is read from getAffinityGroupNumber and must stay eighth to
        // match its header.
        columnData.add(this._legacy.getAffinityGroupNumber());
        columnData.add(this._legacy.getAffinityGroupName());

        return columnData;
    }
}
