/*
 * Models a named node for the LUN list in the plugin inventory, keyed by getObjectId() on
 * "main-datasource". The getLun relation names its Lun children, and the finder shows name and
 * count. The constructor sets the fields once, and only the setters change them afterwards.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "Luns", 
    image = "images/luns_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getLun", 
            type = "Lun")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "LUN Count")
    })
@VsoObject(
    description  = "Luns Object", 
    create = true,
    strict = true)
public class Luns {
    // Identity the finder reads through idAccessor; the constructor stores it without checking, so
    // null or duplicate values pass through as given.
    private String objectId;
    private String name;
    // Displayed as "LUN Count"; it is not computed here, so a zero or negative value is kept as
    // given.
    private int count;
    
    public Luns(String objectId, String name, int count) {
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

    @VsoProperty(description = "LUN's name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "LUN's count")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
