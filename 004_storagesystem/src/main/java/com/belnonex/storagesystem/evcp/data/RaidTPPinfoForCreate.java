/*
 * Carries the parameters for creating one RAID group or thin provisioning pool, every one of them
 * as a String, so values such as capacity are passed on as text and nothing here validates or
 * converts them. There are no defaults: any field not set stays null.
 */
package com.belnonex.storagesystem.evcp.data;

/**
 * Parameters of a RAID group or thin provisioning pool to create (request body of registrationResource/createResource).
 */
public class RaidTPPinfoForCreate {

    private String storage;
    /**
     * type is free text; nothing in this class ties the other fields to its value, so fields that
     * do not apply are simply left as the caller set them.
     */
    private String type;
    private String name;
    private String driveType;
    private String raidLevel;
    /**
     * capacity is text, so its unit and number format are whatever the caller puts in.
     */
    private String capacity;
    /**
     * selectDrives is a single String, not a list; how several drives are joined in it is left to
     * the caller.
     */
    private String selectDrives;
    private String warning;
    private String attention;
    private String encryption;
    /**
     * deduplication and dedup are independent fields with their own accessors; setting one does
     * not change the other.
     */
    private String deduplication;
    private String compression;
    private String dedup;

    public String getStorage() {
        return storage;
    }

    public void setStorage(String storage) {
        this.storage = storage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDriveType() {
        return driveType;
    }

    public void setDriveType(String driveType) {
        this.driveType = driveType;
    }

    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getSelectDrives() {
        return selectDrives;
    }

    public void setSelectDrives(String selectDrives) {
        this.selectDrives = selectDrives;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    public String getDeduplication() {
        return deduplication;
    }

    public void setDeduplication(String deduplication) {
        this.deduplication = deduplication;
    }

    public String getCompression() {
        return compression;
    }

    public void setCompression(String compression) {
        this.compression = compression;
    }

    public String getDedup() {
        return dedup;
    }

    public void setDedup(String dedup) {
        this.dedup = dedup;
    }

}
