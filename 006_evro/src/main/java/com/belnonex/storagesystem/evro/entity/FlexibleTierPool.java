/*
 * Holds one flexible tier pool as a mutable bean that the Orchestrator plug-in SDK exposes through
 * its finder annotations. Callers fill it through the setters. The inventory reads it back through
 * the getters named in the @VsoFinder properties list, and it identifies each instance by
 * getObjectId(). Each capacity is kept twice, as a raw number and as a display string with a unit,
 * and only the string forms appear in the finder. Nothing here computes or checks values: each
 * getter returns exactly what was last set, or null if it was never set.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.List;

/**
 * Finder property names are matched to bean getters, so totalCapacityWithUnit resolves to
 * getTotalCapacityWithUnit, and renaming a getter drops that column. No method in this class
 * answers the two relations declared here.
 */
@VsoFinder(
		name = "FlexibleTierPool",
		datasource = "main-datasource",
		image = "images/FTRP_16x16.png", idAccessor = "getObjectId()",
		relations = {
		@VsoRelation(name = "getFTVs", type = "FTVs"),
		@VsoRelation(name = "getFlexibleTierSubPools", type = "FlexibleTierSubPools")},
		properties = {
		@VsoProperty(name = "id", displayName = "FTRP ID"),
		@VsoProperty(name = "name", displayName = "FTRP Name"),
		@VsoProperty(name = "status", displayName = "FTRP Status"),
		@VsoProperty(name = "totalCapacityWithUnit", displayName = "Total Capacity"),
		@VsoProperty(name = "usedCapacityWithUnit", displayName = "Used Capacity"),
		@VsoProperty(name = "usedStatus", displayName = "Used Status"),
		@VsoProperty(name = "warning", displayName = "Warning(%)"),
		@VsoProperty(name = "attention", displayName = "Attention(%)"),
		@VsoProperty(name = "provisionedCapacityWithUnit", displayName = "Provisioned Capacity"),
		@VsoProperty(name = "provisionedRate", displayName = "Provisioned Rate(%)"),
		@VsoProperty(name = "chunkSize", displayName = "Chunk Size")})
@VsoObject(create = false, strict = true, description = "Flexible Tier Pool Object")
public class FlexibleTierPool {
	// This is the key handed out through the idAccessor getObjectId(), so the finder cannot tell
	// apart two pools that are given the same value.
	private String objectId;
	private Integer id;
	private String name;
	private String status;
	// Raw total capacity, kept next to totalCapacityWithUnit. The two are set separately and
	// nothing here keeps them in step, so a caller that updates one must update the other.
	private Long totalCapacity;
    private String totalCapacityWithUnit;
	private Long usedCapacity;
    private String usedCapacityWithUnit;
	private String usedStatus;
	// Warning and attention are percentages, judging by their finder display names. They are
	// stored as given, with no range check.
	private Integer warning;
	private Integer attention;
	// Raw provisioned capacity is held as an Integer, unlike the Long total and used capacities,
	// so any value assigned must already fit in int range.
	private Integer provisionedCapacity;
    private String provisionedCapacityWithUnit;
    // Shown as a percentage by its finder display name, but stored as a Long with no range check.
    private Long provisionedRate;
    private String chunkSize;
    // The count and the list are independent: setting ftsps does not update ftspCount, so callers
    // must keep them consistent. Neither one appears in the finder properties.
    private Integer ftspCount;
	private List<FlexibleTierSubPool> ftsps;

    // This is the method named as the finder's idAccessor, so renaming it breaks object lookup.
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "FlexibleTierPool's Id")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "FlexibleTierPool's Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "FlexibleTierPool's Status")
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    // Raw value with no @VsoProperty and no finder entry; display goes through
    // getTotalCapacityWithUnit instead.
    public Long getTotalCapacity() {
        return totalCapacity;
    }

    public void setTotalCapacity(Long totalCapacity) {
        this.totalCapacity = totalCapacity;
    }

    @VsoProperty(description = "FlexibleTierPool's Total Capacity")
    public String getTotalCapacityWithUnit() {
        return totalCapacityWithUnit;
    }

    public void setTotalCapacityWithUnit(String totalCapacityWithUnit) {
        this.totalCapacityWithUnit = totalCapacityWithUnit;
    }

    // Raw used capacity, not shown by the finder; it pairs with getUsedCapacityWithUnit and is set
    // independently of it.
    public Long getUsedCapacity() {
        return usedCapacity;
    }

    public void setUsedCapacity(Long usedCapacity) {
        this.usedCapacity = usedCapacity;
    }

    @VsoProperty(description = "FlexibleTierPool's Used Capacity")
    public String getUsedCapacityWithUnit() {
        return usedCapacityWithUnit;
    }

    public void setUsedCapacityWithUnit(String usedCapacityWithUnit) {
        this.usedCapacityWithUnit = usedCapacityWithUnit;
    }

    @VsoProperty(description = "FlexibleTierPool's Used Status")
    public String getUsedStatus() {
        return usedStatus;
    }

    public void setUsedStatus(String usedStatus) {
        this.usedStatus = usedStatus;
    }

    @VsoProperty(description = "FlexibleTierPool's Warning")
    public Integer getWarning() {
        return warning;
    }

    public void setWarning(Integer warning) {
        this.warning = warning;
    }

    @VsoProperty(description = "FlexibleTierPool's Attention(%)")
    public Integer getAttention() {
        return attention;
    }

    public void setAttention(Integer attention) {
        this.attention = attention;
    }

    public Integer getProvisionedCapacity() {
        return provisionedCapacity;
    }

    public void setProvisionedCapacity(Integer provisionedCapacity) {
        this.provisionedCapacity = provisionedCapacity;
    }

    @VsoProperty(description = "FlexibleTierPool's Provisioned Capacity")
    public String getProvisionedCapacityWithUnit() {
        return provisionedCapacityWithUnit;
    }

    public void setProvisionedCapacityWithUnit(String provisionedCapacityWithUnit) {
        this.provisionedCapacityWithUnit = provisionedCapacityWithUnit;
    }

    @VsoProperty(description = "FlexibleTierPool's Provisioned Rate(%)")
    public Long getProvisionedRate() {
        return provisionedRate;
    }

    public void setProvisionedRate(Long provisionedRate) {
        this.provisionedRate = provisionedRate;
    }

    @VsoProperty(description = "FlexibleTierPool's Chunk Size")
    public String getChunkSize() {
        return chunkSize;
    }

    public void setChunkSize(String chunkSize) {
        this.chunkSize = chunkSize;
    }

    public Integer getFtspCount() {
        return ftspCount;
    }

    public void setFtspCount(Integer ftspCount) {
        this.ftspCount = ftspCount;
    }

    // Returns the stored list itself rather than a copy, and returns null if setFtsps was never
    // called.
    public List<FlexibleTierSubPool> getFtsps() {
        return ftsps;
    }

    // Keeps the caller's list reference, so later changes to that list show through getFtsps.
    public void setFtsps(List<FlexibleTierSubPool> ftsps) {
        this.ftsps = ftsps;
    }
}
