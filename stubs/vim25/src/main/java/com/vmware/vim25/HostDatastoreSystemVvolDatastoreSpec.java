/*
 * Stand-in for the vSphere web services client type com.vmware.vim25.HostDatastoreSystemVvolDatastoreSpec (no registry serves it):
 * a plain data class with the members that this project's code and the stand-in vCenter use.
 */
package com.vmware.vim25;

public class HostDatastoreSystemVvolDatastoreSpec extends DynamicData {
    protected String name;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    protected String scId;

    public String getScId() {
        return scId;
    }

    public void setScId(String value) {
        this.scId = value;
    }
}
