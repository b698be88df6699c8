/*
 * Carries the inputs for a vVol creation request: resource type and value, target IP address, a
 * StorageContainer, the datastore name, an account name and a refresh flag. All references start
 * null and the flag starts false. The class performs no checks and has no toString. It is a plain
 * holder whose fields a caller must fill before handing it on.
 */
package com.belnonex.storagesystem.evcp.data;

public class CreateVvolParameter {
    private String resourceType;
    private String resourceValue;
    private String ipAddress;
    private StorageContainer sc;
    private String datastoreName;
    private String accountName;
    private boolean isRefresh;

    public CreateVvolParameter() {
        resourceType = null;
        resourceValue = null;
        ipAddress = null;
        sc = null;
        datastoreName = null;
        accountName = null;
        isRefresh = false;
    }
    public String getResourceType() {
        return resourceType;
    }
    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
    public String getResourceValue() {
        return resourceValue;
    }
    public void setResourceValue(String resourceValue) {
        this.resourceValue = resourceValue;
    }
    public String getIpAddress() {
        return ipAddress;
    }
    public void setIpAddress(String ipAddr) {
        this.ipAddress = ipAddr;
    }
    public StorageContainer getSc() {
        return sc;
    }
    public void setSc(StorageContainer sc) {
        this.sc = sc;
    }
    public String getDatastoreName() {
        return datastoreName;
    }
    public void setDatastoreName(String datastoreName) {
        this.datastoreName = datastoreName;
    }
    public String getAccountName() {
        return accountName;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }
    public boolean isRefresh() {
        return isRefresh;
    }
    /**
     * The value is stored in the isRefresh field and read back through isRefresh(); it stays false
     * unless set.
     */
    public void setRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
