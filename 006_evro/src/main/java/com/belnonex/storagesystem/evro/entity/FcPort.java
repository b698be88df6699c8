/*
 * Represents a named FC port node with a count in the Orchestrator plug-in inventory; getObjectId
 * supplies the finder id, and the getFcPort relation leads to Port children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
name = "FcPort", 
datasource = "main-datasource", 
image = "images/portGroups_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "name", displayName = "Name"),
 @VsoProperty(name = "count", displayName = "FC Port Count")}, 
 relations =
 @VsoRelation(name = "getFcPort", type = "Port")
)
@VsoObject(create = true, strict = true, description = "FcPort Object")
public class FcPort {
    // Returned by getObjectId, which the finder annotation names as its id accessor.
    private String objectId;
    private String name;
    // Held as given and changeable through setCount; it is not derived from the related Port
    // objects.
    private int count;

    // Marked as the scripting constructor, so workflow scripts can build the node from id, name
    // and count.
    @VsoConstructor
    public FcPort(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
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

    @VsoProperty(description = "FC Port Count")
    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
