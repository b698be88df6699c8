/*
 * Presents one DestinationIPAddressLegacy entry as a two-column Viewable row of network address
 * and subnet mask. Names and values are paired by index. getColumnDataList needs an instance built
 * with an address source.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.DestinationIPAddressLegacy;

import java.util.ArrayList;
import java.util.List;

public class DestinationIPAddressView implements Viewable {

    private DestinationIPAddressLegacy _addresses;

    public DestinationIPAddressView() {
    }

    public DestinationIPAddressView(DestinationIPAddressLegacy addresses) {
        _addresses = addresses;
    }

    public String getTitle() {
        return "IP Access Settings";
    }

    public List<String> getColumnNameList() {
        List<String> list = new ArrayList<String>();
        list.add("Network Address");
        list.add("Subnet Mask");
        return list;
    }

    public List<String> getColumnDataList() {
        List<String> list = new ArrayList<String>();
        // Network address first and subnet mask second, matching the name list.
        list.add(_addresses.getNetworkAddress());
        list.add(_addresses.getSubnetMask());
        return list;
    }
}
