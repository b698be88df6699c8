/*
 * Describes one resource as five strings: the storage address, product ID and serial number that
 * place it, plus its type and name. It can be built empty and filled by setters, or filled at once
 * by the five-argument constructor, and toString renders all five fields.
 */
package com.belnonex.storagesystem.evcp.data.file;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

public class ResourceInformation {
    private String storageIpAddr;
    private String productId;
    private String serialNo;
    private String resourceType;
    private String resourceName;

    /**
     * Leaves every field null until the matching setter runs.
     */
    public ResourceInformation() {

    }

    /**
     * All five parameters are strings, so passing them in the wrong order compiles silently; the
     * order is address, product ID, serial number, type, name.
     */
    public ResourceInformation(String storageIpAddr, String productId, String serialNo, String resourceType,
            String resourceName) {
        this.storageIpAddr = storageIpAddr;
        this.productId = productId;
        this.serialNo = serialNo;
        this.resourceType = resourceType;
        this.resourceName = resourceName;
    }

    public void setStorageIpAddr(String storageIpAddr) {
        this.storageIpAddr = storageIpAddr;
    }

    public String getStorageIpAddr() {
        return storageIpAddr;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getResourceName() {
        return resourceName;
    }

    /**
     * toString.
     *
     * @return String value.
     */
    @Override
    public String toString() {
        // Uses each field's own name as its label, in declaration order.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(this.getClass().getSimpleName());
        sb.append("storageIpAddr", storageIpAddr);
        sb.append("productId", productId);
        sb.append("serialNo", serialNo);
        sb.append("resourceType", resourceType);
        sb.append("resourceName", resourceName);
        sb.appendEnd();
        return sb.toString();
    }

}
