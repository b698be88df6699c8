/*
 * Describes one storage system by product ID, serial number, address, SSH port, login, display
 * name, model and box ID, plus two flags. Two entries refer to the same storage when isSameStorage
 * matches product ID and serial, whatever the other fields hold. toString leaves out the account,
 * password and checkbox flag.
 */
package com.belnonex.storagesystem.evcp.data.file;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class StorageInformation {
    private String productId = null;
    private String serial = null;
    private String ipAddress = null;
    /**
     * The SSH port is kept as a string, so no numeric range is enforced here.
     */
    private String sshPort = null;
    private String account = null;
    private String password = null;
    private String name = null;
    private boolean isUnified = false;
    /**
     * The ten-argument constructor does not take this flag, so it stays false until setCheckbox is
     * called.
     */
    private boolean checkbox = false;
    private String boxId = null;
    private String modelName = null;

    /**
     * Leaves all string fields null and both flags false; isSameStorage then returns false for any
     * input until product ID and serial are set.
     */
    public StorageInformation() {

    }


    /**
     * Nine string parameters and one boolean are assigned in declaration order; since most are
     * strings, swapped arguments compile without warning.
     */
    public StorageInformation(String productId, String serial, String ipaddr,
        String sshPort, String account,
        String password, String name, boolean isUnified, String boxId, String modelName) {
        this.productId = productId;
        this.serial = serial;
        this.ipAddress = ipaddr;
        this.sshPort = sshPort;
        this.account = account;
        this.password = password;
        this.name = name;
        this.isUnified = isUnified;
        this.boxId = boxId;
        this.modelName = modelName;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @return the boxId
     */
    public String getBoxId() {
        return boxId;
    }

    /**
     * @param boxId
     *            the boxId to set
     */
    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * @return the serial
     */
    public String getSerial() {
        return serial;
    }

    public void setIpAddress(String ipaddr) {
        ipAddress = ipaddr;
    }

    /**
     * @return the ipAddress
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @param sshPort
     *            the sshPort to set
     */
    public void setSshPort(String sshPort) {
        this.sshPort = sshPort;
    }

    /**
     * @return the sshPort
     */
    public String getSshPort() {
        return sshPort;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * @return the account
     */
    public String getAccount() {
        return account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setModelName(String model) {
        this.modelName = model;
    }

    /**
     * @return the model
     */
    public String getModelName() {
        return modelName;
    }

    /**
     * @return String value.
     */
    @Override
    public String toString() {
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("productId", productId);
        sb.append("serial", serial);
        sb.append("ipAddress", ipAddress);
        sb.append("sshPort", sshPort);
        sb.append("name", name);
        sb.append("isUnified", isUnified);
        sb.append("boxId", boxId);
        sb.append("modelName", modelName);
        sb.appendEnd();
        return sb.toString();
    }

    /**
     * This flag plays no part in isSameStorage or toString.
     */
    public void setCheckbox(boolean checkbox) {
        this.checkbox = checkbox;
    }

    /**
     * @return the checkbox
     */
    public boolean isCheckbox() {
        return checkbox;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param productId
     *            Product ID.
     * @param serial
     *            Serial Number.
     * @return
     *         TRUE: Two informations showing the same storage.
     *         FALSE: Two informations showing the different storages.
     */
    public boolean isSameStorage(String productId, String serial) {
        // A missing stored product ID or serial yields false rather than a NullPointerException.
        if (this.productId == null || this.serial == null) {
            return false;
        }

        // Comparison is exact and case-sensitive, and because equals is called on the stored
        // values, null arguments simply fail to match: stored ("A", "1") matches ("A", "1") but
        // not ("A", "2") or ("a", "1").
        if (this.productId.equals(productId) && this.serial.equals(serial)) {
            return true;
        }
        return false;
    }


    /**
     * @return the isUnified
     */
    public boolean getIsUnified() {
        // Paired with setIsUnified; the field is also set by the ten-argument constructor and
        // printed by toString.
        return isUnified;
    }


    public void setIsUnified(boolean isUnified) {
        this.isUnified = isUnified;
    }

}
