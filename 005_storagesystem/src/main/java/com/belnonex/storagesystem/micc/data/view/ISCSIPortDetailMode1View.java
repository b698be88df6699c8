/*
 * Presents one iSCSI port record from ISCSIPortMode1Legacy as a single table row for a Viewable
 * consumer. getColumnNameList supplies the header labels, and getColumnDataList reads the matching
 * getters of the held record in the same order. Two CompatibleVersion.isOperable checks, at 1.7.0
 * and 2.4.0, add optional columns. Both methods repeat these checks at the same positions so that
 * each label stays paired with its value.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ISCSIPortMode1Legacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class ISCSIPortDetailMode1View implements Viewable
{

    /**
     * Record read by getColumnDataList. It stays null when the no-argument constructor is used, so
     * data can only come from a view built with the one-argument constructor.
     */
    private ISCSIPortMode1Legacy _port;

    public ISCSIPortDetailMode1View()
    {
    }

    public ISCSIPortDetailMode1View( ISCSIPortMode1Legacy port )
    {
        _port = port;
    }

    @Override
    public String getTitle()
    {
        return "iSCSI Detail Info";
    }

    @Override
    public List< String > getColumnNameList()
    {
        // There are 27 base labels. The 1.7.0 check adds 1 and the 2.4.0 check adds 3, giving 27,
        // 28, 30 or 31 columns; with both checks true the list ends with 31 entries.
        List< String > columnNameList = new ArrayList<>();
        columnNameList.add( "ID" );
        columnNameList.add( "Name" );
        columnNameList.add( "Type" );
        columnNameList.add( "IP Address" );
        columnNameList.add( "Subnet Mask" );
        columnNameList.add( "Gateway" );
        columnNameList.add( "iSNS Server" );
        columnNameList.add( "iSNS Server IP Address" );
        columnNameList.add( "iSCSI Name" );
        columnNameList.add( "Alias Name" );
        columnNameList.add( "Transfer Rate" );
        columnNameList.add( "Bandwidth Limit" );
        columnNameList.add( "MTU Size" );
        columnNameList.add( "Affinity Mode" );
        columnNameList.add( "Host Response No" );
        columnNameList.add( "Host Response" );
        columnNameList.add( "Specific Mode" );
        columnNameList.add( "Reset Scope" );
        columnNameList.add( "Reserve Cancel at Chip Reset" );
        columnNameList.add( "CHAP" );
        columnNameList.add( "CHAP User Name" );
        columnNameList.add( "Header Digest" );
        columnNameList.add( "Data Digest" );
        // Inserted between Data Digest and DHCP, so when the check fails every later label shifts
        // left by one. For example, DHCP sits at index 24 with Jumbo Frame present and at index 23
        // without it.
        if ( CompatibleVersion.isOperable( 1, 7, 0 ) )
        {
            columnNameList.add( "Jumbo Frame" );
        }
        columnNameList.add( "DHCP" );
        columnNameList.add( "DHCP to ISNS" );
        columnNameList.add( "VLAN" );
        columnNameList.add( "VLAN ID" );
        // Appended last. getColumnDataList fills them from getLinkLocalAddress, getGlobalAddress
        // and getDefaultRouterAddress in that order, so Connect IP Address carries the global
        // address and IPv6 Gateway Address the default router address.
        if ( CompatibleVersion.isOperable( 2, 4, 0 ) )
        {
            columnNameList.add( "Link Local IP Address" );
            columnNameList.add( "Connect IP Address" );
            columnNameList.add( "IPv6 Gateway Address" );
        }
        return columnNameList;
    }

    @Override
    public List< String > getColumnDataList()
    {
        // Order and version checks here must mirror getColumnNameList entry for entry. Adding,
        // removing or moving a value without the same change to the labels misaligns every later
        // column.
        List< String > columnDataList = new ArrayList<>();

        columnDataList.add( _port.getID() );
        columnDataList.add( _port.getName() );
        columnDataList.add( _port.getType() );
        columnDataList.add( _port.getIPAddress() );
        columnDataList.add( _port.getSubnetMask() );
        columnDataList.add( _port.getGateway() );
        columnDataList.add( _port.getISNSServer() );
        columnDataList.add( _port.getISNSServerIPAddress() );
        columnDataList.add( _port.getISCSIName() );
        columnDataList.add( _port.getAliasName() );
        columnDataList.add( _port.getTransferRate() );
        columnDataList.add( _port.getBandwidthLimit() );
        columnDataList.add( _port.getMTUSize() );
        columnDataList.add( _port.getAffinityMode() );
        columnDataList.add( _port.getHostResponseNo() );
        columnDataList.add( _port.getHostResponse() );
        columnDataList.add( _port.getSpecificMode() );
        columnDataList.add( _port.getResetScope() );
        columnDataList.add( _port.getReserveCancelAtChipReset() );
        columnDataList.add( _port.getCHAP() );
        columnDataList.add( _port.getCHAPUserName() );
        columnDataList.add( _port.getHeaderDigest() );
        columnDataList.add( _port.getDataDigest() );
        // Same 1.7.0 check as for the Jumbo Frame label, which keeps the value at the same index
        // as its label.
        if ( CompatibleVersion.isOperable( 1, 7, 0 ) )
        {
            columnDataList.add( _port.getJumboFrame() );
        }
        columnDataList.add( _port.getDHCP() );
        columnDataList.add( _port.getDHCPToISNS() );
        columnDataList.add( _port.getVLAN() );
        columnDataList.add( _port.getVLANID() );
        if ( CompatibleVersion.isOperable( 2, 4, 0 ) )
        {
            columnDataList.add( _port.getLinkLocalAddress() );
            columnDataList.add( _port.getGlobalAddress() );
            columnDataList.add( _port.getDefaultRouterAddress() );
        }
        return columnDataList;
    }

}
