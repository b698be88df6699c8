/*
 * Holds one sub-pool of a flexible tier pool as a mutable bean exposed through the plug-in SDK
 * finder and identified by getObjectId(). It records its parent pool both by number (ftrpId) and
 * by name (ftrpName), along with disk type, RAID level, status, capacities and shrinking state. As
 * in FlexibleTierPool, each capacity is kept both as a raw Long and as a display string with a
 * unit. Every getter returns the last value set.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

/**
 * Finder names are matched to getters, so ftrpId, shrinking and shrinkingStatus depend on
 * getFtrpId, getShrinking and getShrinkingStatus keeping those names. The finder declares no
 * relations, so a sub-pool has no children in the inventory.
 */
@VsoFinder(
		name = "FlexibleTierSubPool",
		datasource = "main-datasource",
		image = "images/ftsp_16x16.png", idAccessor = "getObjectId()",
		properties = {
		@VsoProperty(name = "id", displayName = "FTSP ID"),
		@VsoProperty(name = "name", displayName = "FTSP Name"),
		@VsoProperty(name = "diskType", displayName = "Disk Type"),
        @VsoProperty(name = "ftrpId", displayName = "FTRP ID"),
        @VsoProperty(name = "ftrpName", displayName = "FTRP Name"),
		@VsoProperty(name = "raidLevel", displayName = "RAID Level"),
		@VsoProperty(name = "status", displayName = "FTSP Status"),
		@VsoProperty(name = "totalCapacityWithUnit", displayName = "Total Capacity"),
		@VsoProperty(name = "usedCapacityWithUnit", displayName = "Used Capacity"),
		@VsoProperty(name = "shrinking", displayName = "Shrinking"),
		@VsoProperty(name = "shrinkingStatus", displayName = "Shrinking Status")})
@VsoObject(create = false, strict = true, description = "Flexible Tier Sub Pool Object")
public class FlexibleTierSubPool {
	// This value is returned by the idAccessor and identifies the sub-pool to the SDK. It is set
	// separately from the numeric id.
	private String objectId;
    private Integer id;
    private String name;
    // The parent pool's id and name are plain values set by the caller. Nothing links them to a
    // FlexibleTierPool instance, so they can disagree with the parent if only one side is updated.
    private Integer ftrpId;
    private String ftrpName;
	private String diskType;
	private String raidLevel;
	private String status;
	// Raw total. It pairs with totalCapacityWithUnit, which is what the finder shows, and the two
	// are not kept in step here.
	private Long totalCapacity;
    private String totalCapacityWithUnit;
    private Long usedCapacity;
    private String usedCapacityWithUnit;
	// The shrinking flag and its status are free-form strings; no values are checked here.
	private String shrinking;
	private String shrinkingStatus;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Returns null until setFtrpId is called, because the field is a boxed Integer.
    public Integer getFtrpId() {
        return ftrpId;
    }

    public void setFtrpId(Integer ftrpId) {
        this.ftrpId = ftrpId;
    }

    public String getFtrpName() {
        return ftrpName;
    }

    public void setFtrpName(String ftrpName) {
        this.ftrpName = ftrpName;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Disk Type")
    public String getDiskType() {
        return diskType;
    }

    public void setDiskType(String diskType) {
        this.diskType = diskType;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Raid Level")
    public String getRaidLevel() {
        return raidLevel;
    }

    public void setRaidLevel(String raidLevel) {
        this.raidLevel = raidLevel;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Raw number kept beside the display string; the finder shows only getTotalCapacityWithUnit.
    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Total Capacity")
    public String getTotalCapacityWithUnit() {
        return totalCapacityWithUnit;
    }

    public void setTotalCapacityWithUnit(String totalCapacityWithUnit) {
        this.totalCapacityWithUnit = totalCapacityWithUnit;
    }

    // Raw used capacity. Only getUsedCapacityWithUnit is listed in the finder, and the two are set
    // independently.
    public Long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(Long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    @VsoProperty(description = "FlexibleTierSubPool's Used Capacity")
    public String getUsedCapacityWithUnit() {
        return usedCapacityWithUnit;
    }

    public void setUsedCapacityWithUnit(String usedCapacityWithUnit) {
        this.usedCapacityWithUnit = usedCapacityWithUnit;
    }

    public String getShrinking() {
        return shrinking;
    }

    public void setShrinking(String shrinking) {
        this.shrinking = shrinking;
    }

    public String getShrinkingStatus() {
        return shrinkingStatus;
    }

    public void setShrinkingStatus(String shrinkingStatus) {
        this.shrinkingStatus = shrinkingStatus;
    }
}
