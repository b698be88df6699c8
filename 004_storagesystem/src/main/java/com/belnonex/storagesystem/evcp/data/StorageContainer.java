/*
 * Carries one storage container's identity, size limit and related storage details as plain
 * mutable state with no validation.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.data.file.StorageInformation;

import java.util.ArrayList;
import java.util.List;

/** ストレージコンテナ情報 */
public class StorageContainer {

    private StorageInformation storageInformation = null;

    /**
     * scId, scName and storageIpAddress default to null, and no setter checks their format or
     * emptiness.
     */
    private String scId = null;

    private String scName = null;

    /**
     * Has no initializer, so it is null until set; it is kept as text, so callers must parse it
     * before doing arithmetic.
     */
    private String maxVvolSizeMb ;

    /**
     * Both list fields start empty; their setters store the given reference as is, so later
     * changes to the caller's list show here and null can be stored.
     */
    private List<Integer> ftrpNumber = new ArrayList<Integer>();

    private String storageIpAddress = null;

    private List<LUNInformationOfFtp> ftrp = new ArrayList<LUNInformationOfFtp>();

    public List<LUNInformationOfFtp> getFtrp() {
        return ftrp;
    }

    public void setFtrp(List<LUNInformationOfFtp> ftrp) {
        this.ftrp = ftrp;
    }

    public String getStorageIpAddress() {
        return storageIpAddress;
    }

    public void setStorageIpAddress(String storageIPAddress) {
        this.storageIpAddress = storageIPAddress;
    }

    public StorageInformation getStorageInformation() {
        return storageInformation;
    }

    public void setStorageInformation(StorageInformation storageInformation) {
        this.storageInformation = storageInformation;
    }

    public String getScId() {
        return scId;
    }

    public void setScId(String SC_ID) {
        this.scId = SC_ID;
    }

    /**
     * @return scName
     */
    public String getScName() {
        return scName;
    }

    /**
     * @param SC_NAME セットする scName
     */
    public void setScName(String SC_NAME) {
        this.scName = SC_NAME;
    }

    /**
     * @return MaxVvolSizeMb
     */
    public String getMaxVvolSizeMb() {
        return maxVvolSizeMb;
    }

    /**
     * @param MAX_VVOL_SIZE_MB セットする MaxVvolSizeMb
     */
    public void setMaxVvolSizeMb(String MAX_VVOL_SIZE_MB) {
        this.maxVvolSizeMb = MAX_VVOL_SIZE_MB;
    }

    /**
     * @return ftrpNumber
     */
    public List<Integer> getFtrpNumber() {
        // Returns the live list, so adding to it changes this container.
        return ftrpNumber;
    }

    /**
     * @param FTRP_NUMBER セットする ftrpNumber
     */
    public void setFtrpNumber(List<Integer> FTRP_NUMBER) {
        this.ftrpNumber = FTRP_NUMBER;
    }

}
