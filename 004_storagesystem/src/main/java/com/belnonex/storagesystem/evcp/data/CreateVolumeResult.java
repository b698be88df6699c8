/*
 * Collects the outcome of creating volumes: details of the volumes that succeeded, their numbers,
 * and one FailedCreateLun per failure. The constructor creates empty lists so the add methods can
 * be called at once. The set methods replace a list reference and the getters return the live
 * lists, so changes made through either side are shared.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.VolumeDetail;

import java.util.ArrayList;
import java.util.List;

public class CreateVolumeResult {
    private List<VolumeDetail> sccessLunList;
    private List<PositiveInt> sccessLunNoList;
    private List<FailedCreateLun> failedLunList;

    public CreateVolumeResult() {
        sccessLunList = new ArrayList<VolumeDetail>();
        sccessLunNoList = new ArrayList<PositiveInt>();
        failedLunList = new ArrayList<FailedCreateLun>();
    }

    public List<VolumeDetail> getSccessLunList() {
        return sccessLunList;
    }

    public void setSccessLunList(List<VolumeDetail> sccessLunList) {
        this.sccessLunList = sccessLunList;
    }

    public List<PositiveInt> getSccessLunNoList() {
        return sccessLunNoList;
    }

    public void setSccessLunNoList(List<PositiveInt> sccessLunNoList) {
        this.sccessLunNoList = sccessLunNoList;
    }

    /**
     * The argument must not be null, because addAll reads it directly. Its elements are appended
     * after any numbers already present.
     */
    public void addAllSccessLunNoList(List<PositiveInt> sccessLunNoList) {
        this.sccessLunNoList.addAll(sccessLunNoList);
    }

    public List<FailedCreateLun> getFailedLunList() {
        return failedLunList;
    }

    public void setFailedLunList(List<FailedCreateLun> failedLunList) {
        this.failedLunList = failedLunList;
    }
    public void addFailedLunList(FailedCreateLun failedLun) {
         this.failedLunList.add(failedLun);
    }
}
