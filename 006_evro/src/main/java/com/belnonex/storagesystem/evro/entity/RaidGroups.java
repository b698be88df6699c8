/*
 * Models a named node for the RAID group list in the plugin inventory, keyed by getObjectId() on
 * "main-datasource". The getRaidGroup relation names its RaidGroup children, and the finder shows
 * name and count. All fields come from the constructor and can be replaced through setters.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "RaidGroups", 
    image = "images/raidGroups_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getRaidGroup", 
                type = "RaidGroup")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "RAID Group Count")})
@VsoObject(create = true, strict = true, 
        description = "RAID Group Object")
public class RaidGroups {
    
    private String name;
    private String objectId;
    // Shown as "RAID Group Count"; it is stored as passed in and not derived from the related
    // children.
    private int count;
    
    public RaidGroups(String objectId, String name, int count) {
        // Explicit Object constructor call; Java would make the same call implicitly.
        super();
        
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }
    
    @VsoProperty(description = "RAID Group's name")
    public String getName() {
        return name;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    
    @VsoProperty(description = "RAID Group's counts")
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
    
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }
    
    public String getObjectId() {
        return objectId;
    }
}
