package com.belnonex.storagesystem.evcp.data.relation;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * DevInfo for Device.
 *
 */
public class DevInfo {
    /**
     * The identity strings start non-null so that isSameDevice can call equals on them. Only
     * seriesName starts null.
     */
    private String productName = "";
    private String serialNumber = "";
    private List<String> volUidList = new ArrayList<String>();
    private String seriesName = null;
    private String boxId = "";
    private List<String> pairBoxIdlist = new ArrayList<String>();

    /**
     * @param boxId
     *            the boxId to set
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    /**
     * @return the boxId
     */
    public String getBoxId() {
        return boxId;
    }

    /**
     * @param productName
     *            product name.
     */
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * @return product name.
     */
    public String getProductName() {
        return productName;
    }

    /**
     * @param serialNumber
     *            serial number.
     */
    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * @return serial number.
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param serialNum
     *            serial number.
     * @param productName
     *            product name.
     * @return true if the device is the same as this one.
     */
    public boolean isSameDevice(String serialNum, String productName) {
        // The argument order is serial number first, then product name, the reverse of the field
        // order.
        boolean isSame = false;
        // Exact, case-sensitive match on both values. The fields must be non-null; a null argument
        // simply gives false.
        if (this.serialNumber.equals(serialNum) && this.productName.equals(productName)) {
            isSame = true;
        }
        return isSame;
    }

    /**
     * Setter.
     *
     * @param seriesName
     *            device name (key of configuration file).
     */
    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    /**
     * Getter.
     *
     * @return seriesName device name (key of configuration file).
     */
    public String getSeriesName() {
        return seriesName;
    }

    /**
     * @param volUidList
     *            the volUidList to set.
     */
    public void setVolUidList(List<String> volUidList) {
        this.volUidList = volUidList;
    }

    /**
     * @return the volUidList.
     */
    public List<String> getVolUidList() {
        return volUidList;
    }

    /**
     * @param uid
     *            the one uid to set.
     */
    public void addVolUidList(String uid) {
        // Appends without checking for duplicates, into whatever list setVolUidList last stored.
        this.volUidList.add(uid);
    }
    /**
     * toString.
     *
     * @return String value.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("productName", productName);
        sb.append("serialNumber", serialNumber);
        // seriesName, boxId and pairBoxIdlist are not included in the output.
        sb.append("volUidList", volUidList);
        return sb.toString();
    }

    public List<String> getPairBoxIdlist() {
        return pairBoxIdlist;
    }

    public void setPairBoxIdlist(List<String> pairBoxIdlist) {
        this.pairBoxIdlist = pairBoxIdlist;
    }

    /**
     * As with addVolUidList, duplicates are kept and the current list is changed in place.
     */
    public void addPairBoxIdlist(String pairBoxId) {
        this.pairBoxIdlist.add(pairBoxId);
    }

}
