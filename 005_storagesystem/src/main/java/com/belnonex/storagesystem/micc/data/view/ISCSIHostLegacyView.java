/*
 * Lists one iSCSI host as a nine-cell row: six identity cells (number, iSCSI name, address, alias,
 * name and CHAP user name), then the host response number, host response and specific mode. The
 * headers are a constant fixed-size list, and the row is a fresh ArrayList filled from the legacy
 * host in the same order. The host is set only through the one-argument constructor, so
 * getColumnDataList throws NullPointerException on an instance built with the no-argument
 * constructor.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIHostLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ISCSIHostLegacyView implements Viewable {
    private ISCSIHostLegacy _iscsiHostLegacy;
    
    public ISCSIHostLegacyView() {
    }
    
    public ISCSIHostLegacyView(final ISCSIHostLegacy iscsiHost) {
        _iscsiHostLegacy = iscsiHost;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "iSCSI Host List";
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        // Arrays.asList returns a fixed-size list, so a caller adding columns has to copy it into
        // a resizable list first.
        List<String> columnNames = Arrays.asList(
            "No",
            "iSCSI Name",
            "IP Address",
            "Alias Name",
            "Name",
            "CHAP User Name",
            "Host Response No",
            "Host Response",
            "Specific Mode"
        );
        return columnNames;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        columnData.add(this._iscsiHostLegacy.getNo());
        columnData.add(this._iscsiHostLegacy.getiSCSIName());
        columnData.add(this._iscsiHostLegacy.getIPAddress());
        columnData.add(this._iscsiHostLegacy.getAliasName());
        columnData.add(this._iscsiHostLegacy.getName());
        columnData.add(this._iscsiHostLegacy.getCHAPUserName());
        columnData.add(this._iscsiHostLegacy.getHostResponseNo());
        columnData.add(this._iscsiHostLegacy.getHostResponse());
        columnData.add(this._iscsiHostLegacy.getSpecificMode());
        return columnData;
    }
}
