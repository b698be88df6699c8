/*
 * Represents the grouping node for flexible tier pools in the plug-in inventory, and its finder
 * relation points to FlexibleTierPool children. It carries only an id, a display name and a pool
 * count, which the constructor sets and only the setters change.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "FlexibleTierPools",
    datasource = "main-datasource",
    image = "images/FTRPs_16x16.png", idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getFlexibleTierPool", type = "FlexibleTierPool")},
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Pool Count")
    })
@VsoObject(create = false, strict = true, description = "Flexible Tier Pools Object")
public class FlexibleTierPools {
    private String objectId;
    private String name;
    // Stored exactly as passed in. Nothing here derives it from the children, so it shows whatever
    // the constructor or setCount last received, including zero or a negative value.
    private int count;

    public FlexibleTierPools(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "FTRP's count")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    @VsoProperty(description="FTRP's name")
    public void setName(String name) {
        this.name = name;
    }
}
