/*
 * Models a named node for ports by protocol in the plugin inventory, keyed by getObjectId() on
 * "main-datasource". It has relations to FcPort, IscsiPort, SasPort and FCoEPort children and
 * shows name and count as columns. It reuses the port group icon. The constructor sets its state,
 * and only setters change it afterwards.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "Ports", 
    image = "images/portGroups_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getFcPorts", 
                type = "FcPort"),
        @VsoRelation(name = "getIscsiPorts", 
                type = "IscsiPort"),
        @VsoRelation(name = "getSasPorts", 
                type = "SasPort"),
        @VsoRelation(name = "getFCoEPorts", 
                type = "FCoEPort")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Port Type Count")})
@VsoObject(
    description  = "Ports Object", 
    create = true,
    strict = true)
public class Ports {
   
    // Shown as "Port Type Count"; it is stored as given rather than derived from the relations.
    private int count;
    private String objectId;
    private String name;
    
    // Stores the three arguments unchecked, so null ids and names pass through.
    public Ports(String objectId, String name, int count) {
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }
    
    @VsoProperty(description = "Port Type's count")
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

    @VsoProperty(description = "Port's name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
