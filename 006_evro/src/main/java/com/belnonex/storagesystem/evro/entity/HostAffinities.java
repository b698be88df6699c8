/*
 * Grouping node in the plug-in inventory for host affinities, and its finder relation points to
 * HostAffinity entries. It holds an id, a display name and a count. Unlike FlexibleTierPools, it
 * is declared with create = true.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "HostAffinities",
    datasource = "main-datasource",
    image = "images/hostAffinities_16x16.png", idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getHostAffinity", type = "HostAffinity")},
    properties = {
        @VsoProperty(name = "name", displayName = "Connectivity Name"),
        @VsoProperty(name = "count", displayName = "Connectivity Count")
    })
@VsoObject(create = true, strict = true, description = "HostAffinity Object")
public class HostAffinities {
    private int count;
    private String objectId;
    private String name;

    // Sets all three fields at once. The count is stored as given and is not computed from any
    // HostAffinity entries, so a zero or stale value is shown unchanged.
    public HostAffinities(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }

    @VsoProperty(description = "Connectivity Count")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description="Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
