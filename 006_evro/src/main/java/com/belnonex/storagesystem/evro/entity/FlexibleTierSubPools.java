/*
 * Tree node that groups a storage's flexible tier sub-pools for the plug-in SDK: the finder
 * identifies it by getObjectId(), shows its name and count, and reaches the FlexibleTierSubPool
 * objects through the getFlexibleTierSubPool relation. It has no no-argument constructor, so
 * instances are built only with all three values.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

/**
 * Folder node; its children come from the getFlexibleTierSubPool relation. Count holds what the constructor was
 * given.
 */
@VsoFinder(
    name = "FlexibleTierSubPools",
    datasource = "main-datasource",
    image = "images/ftsps_16x16.png", idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getFlexibleTierSubPool", type = "FlexibleTierSubPool")},
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Sub Pool Count")
    })
@VsoObject(create = false, strict = true, description = "Flexible Tier Sub Pools Object")
public class FlexibleTierSubPools {
    private String objectId;
    private String name;
    // Shown as Sub Pool Count; stored as given and never recomputed from the related sub-pools, so
    // it matches them only if the caller passed the right number.
    private int count;

    public FlexibleTierSubPools(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }

    // Named as idAccessor in @VsoFinder, so two nodes with the same objectId are the same object
    // to the finder.
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Count")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
