/*
 * Models one named count node in the plugin inventory. The finder annotation registers the type
 * "LunGroups" on the "main-datasource" data source, reads its identity through getObjectId(),
 * lists "name" and "count" as columns, and names a getLunGroup relation to LunGroup children. All
 * three fields come from the constructor, and setters can replace them afterwards.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "LunGroups", 
    image = "images/lungroups_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getLunGroup", 
                type = "LunGroup")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "LUN Group Count")})
@VsoObject(
    description  = "LunGroups Object", 
    create = true,
    strict = true)
public class LunGroups {
   
    // Shown as "LUN Group Count"; it holds whatever value was passed in, because this class never
    // derives it from the related children.
    private int count;
    private String objectId;
    private String name;
    
    public LunGroups(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }
    
    @VsoProperty(description = "LUN Group Count")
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
