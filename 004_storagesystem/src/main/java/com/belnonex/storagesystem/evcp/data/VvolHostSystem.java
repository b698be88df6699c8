/*
 * Groups a host name with the VVOL datastores on it; the list starts empty, so getDsList returns a
 * usable list until setDsList replaces it.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Host system and the VVOL datastores mounted on it.
 */
public class VvolHostSystem {

    private String name;
    /**
     * getDsList hands out this same list object, so callers can add datastores to it directly.
     */
    private List<VvolDatastore> dsList = new ArrayList<VvolDatastore>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VvolDatastore> getDsList() {
        return dsList;
    }

    public void setDsList(List<VvolDatastore> dsList) {
        this.dsList = dsList;
    }

}
