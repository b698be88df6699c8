/*
 * Models a named node for SAS port groups in the plugin inventory, keyed by getObjectId() on
 * "main-datasource". A getSASPortGroup relation leads to PortGroup children, and name and count
 * are shown as columns. The constructor sets all three fields, and setters may replace them.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "SASPortGroups", 
    image = "images/portGroups_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getSASPortGroup", 
                type = "PortGroup")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "SAS Port Group Count")})
@VsoObject(
    description  = "SASPortGroups Object", 
    create = true,
    strict = true)
public class SASPortGroups {
   
    // Shown as "SAS Port Group Count"; it is held as given, not counted from the relation.
    private int count;
    private String objectId;
    private String name;
    
    // Stores its arguments without checks, so null names or ids pass through.
    public SASPortGroups(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }
    
    @VsoProperty(description = "SAS Port Group count")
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

    @VsoProperty(description = "Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
