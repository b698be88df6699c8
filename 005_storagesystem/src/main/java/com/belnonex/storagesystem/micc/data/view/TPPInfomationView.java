/*
 * Shows the number and name of one thin provisioning pool as a two-column row read from a legacy
 * pool record.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TPPRaidLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TPPInfomationView  implements Viewable {

    private TPPRaidLegacy _thinProvisioningPoolRaid;

    /**
     * Leaves the record null, so getColumnDataList throws NullPointerException.
     */
    public TPPInfomationView(){
    }

    public TPPInfomationView(TPPRaidLegacy thinProvisioningPoolRaid) {
        _thinProvisioningPoolRaid = thinProvisioningPoolRaid;
    }

    @Override
    public String getTitle() {
        return "Thin Provisioning Pool Information";
    }

    @Override
    public List<String> getColumnNameList() {
      // This is a fixed-size list; index 0 is the pool number and index 1 the name, the order in
      // which getColumnDataList adds them.
      return Arrays.asList("Thin Provisioning Pool Number","Thin Provisioning Pool Name");
    }

    @Override
    public List<String> getColumnDataList() {
        List<String> columnDataList = new ArrayList<String>();
        columnDataList.add(_thinProvisioningPoolRaid.getThinProvisioningPoolNumber());
        columnDataList.add(_thinProvisioningPoolRaid.getThinProvisioningPoolName());
        return columnDataList;
    }
}
