/*
 * Ties a vim25 HostTargetTransport to the product and serial of its storage and collects the LUN
 * numbers found behind that target. The LUN list starts empty and grows through addScsiLunNoList,
 * and getScsiLunNoList returns that same list.
 */
package com.belnonex.storagesystem.evcp.data.relation;

import com.vmware.vim25.HostTargetTransport;
import java.util.ArrayList;
import java.util.List;

/**
 * SCSI target of a host bus adapter, with the storage it belongs to and the LUN numbers behind it.
 */
public class TopologyTarget {

    private HostTargetTransport target;
    private String product;
    private String serial;
    /**
     * LUN numbers are kept as Strings in insertion order; duplicates are not filtered out.
     */
    private List<String> scsiLunNoList = new ArrayList<String>();

    public HostTargetTransport getTarget() {
        return target;
    }

    public void setTarget(HostTargetTransport target) {
        this.target = target;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public List<String> getScsiLunNoList() {
        return scsiLunNoList;
    }

    public void setScsiLunNoList(List<String> scsiLunNoList) {
        this.scsiLunNoList = scsiLunNoList;
    }

    /**
     * Appends to whatever list is current, so after setScsiLunNoList the new entry goes into the
     * list that was passed in.
     */
    public void addScsiLunNoList(String scsiLunNo) {
        scsiLunNoList.add(scsiLunNo);
    }

}
