/*
 * Represents one thin provisioning pool in the plug-in inventory, read by the finder through
 * getObjectId and linked to its volumes through the getVolumes relation. Each capacity is held
 * twice, as a raw Long and as a display string with a unit, and the finder shows only the string
 * forms along with the id, name, drive type, RAID level, status, thresholds, deduplication setting
 * and chunk size. No setter derives one form from the other, so callers fill both.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "ThinProvisioningPool", datasource = "main-datasource", image = "images/Pool_16x16.png", 
        idAccessor = "getObjectId()"
        ,relations = { 
        @VsoRelation(name = "getVolumes", type = "Volumes") 
        }
        , properties = {
        @VsoProperty(name = "id", displayName = "TPP ID"),
        @VsoProperty(name = "name", displayName = "TPP Name"),
        @VsoProperty(name = "diskType", displayName = "Drive Type"),
        @VsoProperty(name = "raidLevel", displayName = "RAID Level"),
        @VsoProperty(name = "status", displayName = "Status"),
        @VsoProperty(name = "totalCapacityWithUnit", displayName = "Total Capacity"),
        @VsoProperty(name = "usedCapacityWithUnit", displayName = "Used Capacity"),
        @VsoProperty(name = "usedStatus", displayName = "Used Status"),
        @VsoProperty(name = "provisionedCapacityWithUnit", displayName = "Provisioned Capacity"),
        @VsoProperty(name = "warning", displayName = "Warning(%)"),
        @VsoProperty(name = "attention", displayName = "Attention(%)"),
        @VsoProperty(name = "dedup", displayName = "Deduplication/Compression"),
        @VsoProperty(name = "chunkSize", displayName = "Chunk Size")
})
@VsoObject(create = false, strict = true, description = "Thin Provisioning Pool Object")
public class ThinProvisioningPool {

    private String objectId;
    // The id and the other boxed fields start null, since the class declares no constructor and
    // only the implicit one exists.
    private Integer id;
    private String name;
    private String diskType;
    private String raidLevel;
    private String status;
    // Raw total capacity; its unit is not fixed here. setTotalCapacity(2048L) changes only this
    // value, so totalCapacityWithUnit keeps whatever text it had and the finder keeps showing the
    // old figure until that setter is called too.
    private Long totalCapacity;
    private String totalCapacityWithUnit;
    // usedCapacity and usedCapacityWithUnit follow the same rule: both must be set for the shown
    // used capacity to match the raw one.
    private Long usedCapacity;
    private String usedCapacityWithUnit;
    // Shown with the description Alarm Status; it is text set by callers and is not computed from
    // usedCapacity, warning or attention.
    private String usedStatus;
    // Warning and attention thresholds are listed under percent display names but are stored as
    // given with no range check, so a value outside 0 to 100 is kept as is.
    private Integer warning;
    private Integer attention;
    private String dedup;
    // Provisioned capacity is also held twice; setProvisionedCapacityWithUnit takes a String
    // parameter named provisionedCapacity but writes only the WithUnit field.
    private Long provisionedCapacity;
    private String provisionedCapacityWithUnit;
    
    // Chunk size is held only as a string, so it has no raw numeric form.
    private String chunkSize;
    
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Pool Id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "Pool Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Disk Type")
    public String getDiskType() {
        return diskType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    @VsoProperty(description = "RAID Level")
    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    @VsoProperty(description = "TPP Status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    
    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long size) {
        this.totalCapacity = size;
    }
    
    @VsoProperty(description = "Total Capacity")
    public String getTotalCapacityWithUnit() {
        return totalCapacityWithUnit;
    }

    public void setTotalCapacityWithUnit(String size) {
        this.totalCapacityWithUnit = size;
    }
    
    public Long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(Long size) {
        this.usedCapacity = size;
    }
    
    @VsoProperty(description = "Used Capacity")
    public String getUsedCapacityWithUnit() {
        return usedCapacityWithUnit;
    }

    public void setUsedCapacityWithUnit(String size) {
        this.usedCapacityWithUnit = size;
    }
    
    @VsoProperty(description = "Alarm Status")
    public String getUsedStatus() {
        return usedStatus;
    }
    
    public void setUsedStatus(String status) {
        this.usedStatus = status;
    }

    @VsoProperty(description = "Warning level range")
    public Integer getWarning() {
        return warning;
    }

    public void setWarning(Integer warning) {
        this.warning = warning;
    }

    @VsoProperty(description = "Attention level range")
    public Integer getAttention() {
        return attention;
    }

    public void setAttention(Integer attention) {
        this.attention = attention;
    }
    
    @VsoProperty(description = "Deduplication/Compression")
    public String getDedup() {
        return dedup;
    }
    
    public void setDedup(String dedup) {
        this.dedup = dedup;
    }
    
    public Long getProvisionedCapacity() {
        return provisionedCapacity;
    }

    public void setProvisionedCapacity(Long provisionedCapacity) {
        this.provisionedCapacity = provisionedCapacity;
    }
    
    @VsoProperty(description = "Provisioned Capacity")
    public String getProvisionedCapacityWithUnit() {
        return provisionedCapacityWithUnit;
    }

    public void setProvisionedCapacityWithUnit(String provisionedCapacity) {
        this.provisionedCapacityWithUnit = provisionedCapacity;
    }
    @VsoProperty(description = "Chunk Size")
    public String getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }
}
