/*
 * Holds the attributes of one RAID group, created with the implicit no-argument constructor and
 * filled through setters. Sizes are kept twice, as a Long and as a display string with its unit.
 * The finder shows only the string forms, together with id, name, status, raid level and assigned
 * CM. The getRgVolumes relation leads to an RGVolumes node, and the inventory entry is keyed on
 * objectId.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "RaidGroup", 
    image = "images/raidGroup_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getRgVolumes", 
                type = "RGVolumes")
    },
    properties = {
        @VsoProperty(name = "id", displayName = "RAID Group ID"),
        @VsoProperty(name = "name", displayName = "RAID Group Name"),
        @VsoProperty(name = "status", displayName = "RAID Group Status"),
        @VsoProperty(name = "raidLevel", displayName = "RAID Level"),
        @VsoProperty(name = "totalCapacityWithUnit", displayName = "Total Capacity"),
        @VsoProperty(name = "totalFreeSpaceWithUnit", displayName = "Free Capacity"),
        @VsoProperty(name = "assignedCM", displayName = "Assigned CM")})
@VsoObject(create = false, strict = true, 
        description = "Raid Group Object")
      
public class RaidGroup {

    // Inventory key read through idAccessor; it is independent of the numeric id shown as "RAID
    // Group ID".
    private String objectId;
    private Integer id;
    private String name;
    private String raidLevel;
    private String status;
    // Each Long and its WithUnit string are set by separate setters, and nothing here keeps them
    // in agreement: setTotalCapacity(2048L) leaves totalCapacityWithUnit as it was. Both start as
    // null.
    private Long totalCapacity;
    private String totalCapacityWithUnit;
    private Long totalFreeSpace;
    private String totalFreeSpaceWithUnit;
    private String assignedCM;
    // Strip size and depth are not among the finder's properties, so they reach callers only
    // through their getters.
    private Long stripSize;
    private String stripSizeWithUnit;
    // Stored as an Integer but read and written as int by its accessors.
    private Integer stripDepth;
    private String stripDepthWithUnit;
   

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String config) {
        this.objectId = config;
    }

    @VsoProperty(description = "RAID Group ID")
    public Integer getId() {
        return id;
    }
    
    public void setId(Integer id) {
        this.id = id;
    }
    
    @VsoProperty(description = "RAID Group Name")
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @VsoProperty(description = "RAID Level")
    public String getRaidLevel() {
        return raidLevel;
    }
    
    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }
    
    @VsoProperty(description = "RAID Group Status")
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }

    // Raw value only; the inventory column uses getTotalCapacityWithUnit instead.
    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }
    
    @VsoProperty(description = "Total Capacity")
    public String getTotalCapacityWithUnit() {
        return totalCapacityWithUnit;
    }

    public void setTotalCapacityWithUnit(String totalCapacityWithUnit) {
        this.totalCapacityWithUnit = totalCapacityWithUnit;
    }
    
    public Long getTotalFreeSpace() {
        return totalFreeSpace;
    }

    // The argument name differs, but the value lands in totalFreeSpace, the raw counterpart of the
    // "Free Capacity" column.
    public void setTotalFreeSpace(Long totalAvailableCapacity) {
        this.totalFreeSpace = totalAvailableCapacity;
    }


    @VsoProperty(description = "Total Free Space")
    public String getTotalFreeSpaceWithUnit() {
        return totalFreeSpaceWithUnit;
    }

    public void setTotalFreeSpaceWithUnit(String totalFreeSpace) {
        this.totalFreeSpaceWithUnit = totalFreeSpace;
    }

    @VsoProperty(description = "Assign CM")
    public String getAssignedCM() {
        return assignedCM;
    }

    public void setAssignedCM(String assignedCM) {
        this.assignedCM = assignedCM;
    }

    public Long getStripSize() {
        return stripSize;
    }

    public void setStripSize(Long stripSize) {
        this.stripSize = stripSize;
    }
    
    // Unboxes the Integer field, which holds a value only after setStripDepth has been called, so
    // setStripDepth must run first.
    public int getStripDepth() {
        return stripDepth;
    }
    
    public void setStripDepth(int stripDepth) {
        this.stripDepth = stripDepth;
    }

    public String getStripSizeWithUnit() {
        return stripSizeWithUnit;
    }
    
    public void setStripSizeWithUnit(String stripSizeWithUnit) {
        this.stripSizeWithUnit = stripSizeWithUnit;
    }
    
    // Returns the formatted strip depth; setStripDepthWithUnit sets it.
    public String getstripDepthWithUnit() {
        return stripDepthWithUnit;
    }
    
    public void setStripDepthWithUnit(String stripDepthWithUnit) {
        this.stripDepthWithUnit = stripDepthWithUnit;
    }
    
   
}
