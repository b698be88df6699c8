/*
 * Builds the detail row of one iSCSI port: twenty-three base columns, then optional groups that
 * depend on CompatibleVersion.isOperable. Headers and cells are assembled in parallel, with the
 * same two checks in the same order, so for a given outcome both lists have the same length. That
 * length is 23 when neither check passes, 24 when only the (1, 7, 0) check passes, 26 when only
 * (2, 4, 0) passes, and 27 when both pass. The port comes from the one-argument constructor; with
 * the no-argument one, getColumnDataList throws NullPointerException.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortDetailLegacyView implements Viewable {
    private ISCSIPortLegacy _port;
    
    public ISCSIPortDetailLegacyView() {
    }
    
    public ISCSIPortDetailLegacyView(final ISCSIPortLegacy port) {
        _port = port;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getTitle()
     */
    @Override
    public String getTitle() {
        return "iSCSI Detail Info";
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnNameList()
     */
    @Override
    public List<String> getColumnNameList() {
        List<String> columnNames = new ArrayList<>();
        columnNames.add("ID");
        columnNames.add("Name");
        columnNames.add("Type");
        columnNames.add("IP Address");
        columnNames.add("Subnet Mask");
        columnNames.add("Gateway");
        columnNames.add("iSNS Server");
        columnNames.add("iSNS Server IP Address");
        columnNames.add("iSCSI Name");
        columnNames.add("Alias Name");
        columnNames.add("Transfer Rate");
        columnNames.add("Bandwidth Limit");
        columnNames.add("MTU Size");
        columnNames.add("Affinity Mode");
        columnNames.add("Host Response No");
        columnNames.add("Host Response");
        columnNames.add("Specific Mode");
        columnNames.add("Reset Scope");
        columnNames.add("Reserve Cancel at Chip Reset");
        columnNames.add("CHAP");
        columnNames.add("CHAP User Name");
        columnNames.add("Header Digest");
        columnNames.add("Data Digest");
        // Keep this check and the one below identical to those in getColumnDataList, since the
        // optional headers are appended in the same order as their cells.
        if (CompatibleVersion.isOperable(1, 7, 0)) {
            columnNames.add("Jumbo Frame");
        }
        // The three address headers are added together, so this group adds either zero or three
        // columns.
        if (CompatibleVersion.isOperable(2, 4, 0)) {
            columnNames.add("Link Local IP Address");
            columnNames.add("Connect IP Address");
            columnNames.add("IPv6 Gateway Address");
        }

        return columnNames;
    }

    /**
     * @see com.belnonex.storagesystem.micc.data.Viewable#getColumnDataList()
     */
    @Override
    public List<String> getColumnDataList() {
        List<String> columnData = new ArrayList<>();
        columnData.add(this._port.getID());
        columnData.add(this._port.getName());
        columnData.add(this._port.getType());
        columnData.add(this._port.getIPAddress());
        columnData.add(this._port.getSubnetMask());
        columnData.add(this._port.getGateway());
        columnData.add(this._port.getISNSServer());
        columnData.add(this._port.getISNSServerIPAddress());
        columnData.add(this._port.getISCSIName());
        columnData.add(this._port.getAliasName());
        columnData.add(this._port.getTransferRate());
        columnData.add(this._port.getBandwidthLimit());
        columnData.add(this._port.getMTUSize());
        columnData.add(this._port.getAffinityMode());
        columnData.add(this._port.getHostResponseNo());
        columnData.add(this._port.getHostResponse());
        columnData.add(this._port.getSpecificMode());
        columnData.add(this._port.getResetScope());
        columnData.add(this._port.getReserveCancelAtChipReset());
        columnData.add(this._port.getCHAP());
        columnData.add(this._port.getCHAPUserName());
        columnData.add(this._port.getHeaderDigest());
        columnData.add(this._port.getDataDigest());

        // When this check passes, the jumbo frame cell becomes the twenty-fourth entry, directly
        // after "Data Digest".
        if (CompatibleVersion.isOperable(1, 7, 0)) {
            columnData.add(this._port.getJumboFrame());
        }
        // When both checks pass, these three cells take positions 25 to 27. When only this one
        // passes, they take 24 to 26, because the jumbo frame cell is absent.
        if (CompatibleVersion.isOperable(2, 4, 0)) {
            columnData.add(this._port.getLinkLocalAddress());
            columnData.add(this._port.getConnectIpAddress());
            columnData.add(this._port.getV6GatewayAddress());
        }

        return columnData;
    }
}
