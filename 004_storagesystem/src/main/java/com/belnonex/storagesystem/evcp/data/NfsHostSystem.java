/*
 * Groups a host name with the NFS datastores on it; the list starts empty, so getDsList returns a
 * usable list until setDsList replaces it.
 */
package com.belnonex.storagesystem.evcp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Host system and the NFS datastores mounted on it.
 */
public class NfsHostSystem {

    private String name;
    /**
     * getDsList hands out this same list object, so callers can add datastores to it directly.
     */
    private List<NfsDatastore> dsList = new ArrayList<NfsDatastore>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<NfsDatastore> getDsList() {
        return dsList;
    }

    public void setDsList(List<NfsDatastore> dsList) {
        this.dsList = dsList;
    }

}
