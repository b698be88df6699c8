/*
 * Models a named node that groups ports by protocol in the plugin inventory. It is keyed by
 * getObjectId() on "main-datasource" and shows name and count. It names four relations, one each
 * to the FC, iSCSI, SAS and FCoE port group types. The three fields are given to the constructor
 * and can be replaced through setters.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "PortGroups", 
    image = "images/portGroups_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getFCPortGroups", 
                type = "FCPortGroups"),
        @VsoRelation(name = "getiSCSIPortGroups", 
                type = "ISCSIPortGroups"),
        @VsoRelation(name = "getSASPortGroups", 
                type = "SASPortGroups"),
        @VsoRelation(name = "getFCoEPortGroups", 
                type = "FCoEPortGroups")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Port Group Type Count")})
@VsoObject(
    description  = "Port Groups Object", 
    create = true,
    strict = true)
public class PortGroups {
   
    // Shown as "Port Group Type Count"; this class stores it as given and does not count the four
    // relations.
    private int count;
    private String objectId;
    private String name;
    
    // Takes every value as is, with no null or range checks.
    public PortGroups(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }
    
    @VsoProperty(description = "Port Group Type count")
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
