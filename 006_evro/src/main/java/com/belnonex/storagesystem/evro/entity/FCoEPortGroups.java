/*
 * Represents an FCoE port group node in the Orchestrator plug-in inventory, holding a name, a
 * count and an id read through getObjectId; the getFCoEPortGroup relation leads to PortGroup
 * children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FCoEPortGroups", 
datasource = "main-datasource", 
image = "images/portGroups_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "FCoE Port Group Count")}, 
 relations =
 @VsoRelation(name = "getFCoEPortGroup", type = "PortGroup")
)
@VsoObject(create = true, strict = true, description = "FCoEPortGroups Object")
public class FCoEPortGroups {
    // Held as given; nothing here counts the related PortGroup objects.
    private int count;
    private String objectId;
    private String name;

    // Unlike FCoEPort's constructor, this one is not marked for scripting; id, name and count are
    // set together here, and each setter may change them later.
    public FCoEPortGroups(String id, String name, int count) {
        this.objectId = id;
        this.name = name;
        this.count = count;
    }

    @VsoProperty(description = "FCoE Port Group count")
    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Name")
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
