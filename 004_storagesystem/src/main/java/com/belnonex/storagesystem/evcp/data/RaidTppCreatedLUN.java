package com.belnonex.storagesystem.evcp.data;

/**
 * RAID group or thin provisioning pool chosen for new LUNs, and how many LUNs go there.
 */
public class RaidTppCreatedLUN {

    private int no;
    private int count;
    private boolean evcpResource;

    public int getNo() {
        return no;
    }

    public void setNo(int no) {
        this.no = no;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean isEvcpResource() {
        return evcpResource;
    }

    public void setEvcpResource(boolean evcpResource) {
        this.evcpResource = evcpResource;
    }

}
