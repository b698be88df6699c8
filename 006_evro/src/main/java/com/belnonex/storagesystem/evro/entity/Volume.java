/*
 * Bean for one volume exposed to the plug-in SDK: @VsoFinder identifies it by getObjectId() and
 * lists nineteen displayed properties, each backed by a getter whose @VsoProperty description
 * repeats that display name. Values are kept as strings except id (Integer) and size (long). size
 * and allocatedCapacity each have a text twin ending in WithUnit, and only the WithUnit forms are
 * displayed. The no-argument @VsoConstructor leaves everything unset, and setters fill the fields
 * afterwards.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

/**
 * One volume as VolumeParser reads it from "show volumes". Keyed by getObjectId() (storage IP and
 * volume number).
 */
@VsoFinder(name = "Volume", datasource = "main-datasource", image = "images/volume_16x16.png", idAccessor = "getObjectId()", properties = {
    @VsoProperty(name = "id", displayName = "Volume ID"),
    @VsoProperty(name = "name", displayName = "Volume Name"),
    @VsoProperty(name = "status", displayName = "Status"),
    @VsoProperty(name = "volumeType", displayName = "Type"),
    @VsoProperty(name = "encryption", displayName = "Encryption"),
    @VsoProperty(name = "tppId", displayName = "Pool ID"),
    @VsoProperty(name = "tppName", displayName = "Pool Name"),
    @VsoProperty(name = "sizeWithUnit", displayName = "Size"),
    @VsoProperty(name = "copyProtection", displayName = "Copy Protection"),
    @VsoProperty(name = "allocatedCapacityWithUnit", displayName = "Allocated Capacity"),
    @VsoProperty(name = "attention", displayName = "Attention"),
    @VsoProperty(name = "balancingLevel", displayName = "Balancing Level"),
    @VsoProperty(name = "tierSubPoolPriority", displayName = "Tier Sub Pool Priority"),
    @VsoProperty(name = "wideStripeSize", displayName = "Wide Stripe Size"),
    @VsoProperty(name = "uid", displayName = "UID"),
    @VsoProperty(name = "nasVolumeType", displayName = "NAS Volume Type"),
    @VsoProperty(name = "allocation", displayName = "Allocation"),
    @VsoProperty(name = "fsBlockSize", displayName = "FS Block Size"),
    @VsoProperty(name = "fsVersion", displayName = "FS Version")})
@VsoObject(create = true, strict = true, description = "Volume Object")
public class Volume {

    // The class never derives this value; whoever builds the volume must set it before the finder
    // can identify it.
    private String objectId;
    // Boxed: null until set, unlike size, which defaults to 0.
    private Integer id;
    private String name;
    private String status;
    private String volumeType;
    private String encryption;
    // The pool ID is kept as text, not a number, so it is displayed exactly as received.
    private String tppId;
    private String tppName;
    // Numeric size with no display property; 0 until set, and independent of sizeWithUnit.
    private long size;
    // Displayed as Size; set separately from size, so the two disagree if only one setter is
    // called.
    private String sizeWithUnit;
    private String copyProtection;
    // Raw allocated capacity as text with no display property; its displayed form is
    // allocatedCapacityWithUnit, set by its own setter.
    private String allocatedCapacity;
    private String allocatedCapacityWithUnit;
    private String attention;
    private String balancingLevel;
    private String tierSubPoolPriority;
    private String wideStripeSize;
    private String uid;
    private String nasVolumeType;
    private String allocation;
    private String fsBlockSize;
    private String fsVersion;

    // Creates an empty volume; every property stays null, and size stays 0, until the setters run.
    @VsoConstructor
    public Volume() {
    }

    // Named as idAccessor in @VsoFinder, so the finder treats volumes with equal objectId values
    // as the same object.
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    // The getters that carry @VsoProperty here line up one to one with the nineteen properties
    // listed in @VsoFinder; a new displayed field needs an entry in both places.
    @VsoProperty(description = "Volume ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "Volume Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @VsoProperty(description = "Type")
    public String getVolumeType() {
        return volumeType;
    }

    public void setVolumeType(String volumeType) {
        this.volumeType = volumeType;
    }

    @VsoProperty(description = "Encryption")
    public String getEncryption() {
        return encryption;
    }

    public void setEncryption(String encryption) {
        this.encryption = encryption;
    }

    @VsoProperty(description = "Pool ID")
    public String getTppId() {
        return tppId;
    }

    public void setTppId(String tppId) {
        this.tppId = tppId;
    }

    @VsoProperty(description = "Pool Name")
    public String getTppName() {
        return tppName;
    }

    public void setTppName(String tppName) {
        this.tppName = tppName;
    }

    // No @VsoProperty here, so the numeric size can be read from code but is not among the
    // finder's properties.
    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    // Read as the Size property; it returns the stored text as given and does not format size.
    @VsoProperty(description = "Size")
    public String getSizeWithUnit() {
        return sizeWithUnit;
    }

    public void setSizeWithUnit(String sizeWithUnit) {
        this.sizeWithUnit = sizeWithUnit;
    }

    @VsoProperty(description = "Copy Protection")
    public String getCopyProtection() {
        return copyProtection;
    }

    public void setCopyProtection(String copyProtection) {
        this.copyProtection = copyProtection;
    }

    // Also carries no @VsoProperty; only getAllocatedCapacityWithUnit is displayed.
    public String getAllocatedCapacity() {
        return allocatedCapacity;
    }

    public void setAllocatedCapacity(String allocatedCapacity) {
        this.allocatedCapacity = allocatedCapacity;
    }

    // Returns the stored text as given; nothing converts allocatedCapacity into this form.
    @VsoProperty(description = "Allocated Capacity")
    public String getAllocatedCapacityWithUnit() {
        return allocatedCapacityWithUnit;
    }

    public void setAllocatedCapacityWithUnit(String allocatedCapacityWithUnit) {
        this.allocatedCapacityWithUnit = allocatedCapacityWithUnit;
    }

    @VsoProperty(description = "Attention")
    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    @VsoProperty(description = "Balancing Level")
    public String getBalancingLevel() {
        return balancingLevel;
    }

    public void setBalancingLevel(String balancingLevel) {
        this.balancingLevel = balancingLevel;
    }

    @VsoProperty(description = "Tier Sub Pool Priority")
    public String getTierSubPoolPriority() {
        return tierSubPoolPriority;
    }

    public void setTierSubPoolPriority(String tierSubPoolPriority) {
        this.tierSubPoolPriority = tierSubPoolPriority;
    }

    @VsoProperty(description = "Wide Stripe Size")
    public String getWideStripeSize() {
        return wideStripeSize;
    }

    public void setWideStripeSize(String wideStripeSize) {
        this.wideStripeSize = wideStripeSize;
    }

    // The uid is kept as text as given, with no format check.
    @VsoProperty(description = "UID")
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @VsoProperty(description = "NAS Volume Type")
    public String getNasVolumeType() {
        return nasVolumeType;
    }

    public void setNasVolumeType(String nasVolumeType) {
        this.nasVolumeType = nasVolumeType;
    }

    @VsoProperty(description = "Allocation")
    public String getAllocation() {
        return allocation;
    }

    public void setAllocation(String allocation) {
        this.allocation = allocation;
    }

    @VsoProperty(description = "FS Block Size")
    public String getFsBlockSize() {
        return fsBlockSize;
    }

    public void setFsBlockSize(String fsBlockSize) {
        this.fsBlockSize = fsBlockSize;
    }

    // The last of the nineteen displayed properties.
    @VsoProperty(description = "FS Version")
    public String getFsVersion() {
        return fsVersion;
    }

    // Like every setter in this class, it stores the value as given without a check, so null or
    // blank text is kept and displayed.
    public void setFsVersion(String fsVersion) {
        this.fsVersion = fsVersion;
    }
}
