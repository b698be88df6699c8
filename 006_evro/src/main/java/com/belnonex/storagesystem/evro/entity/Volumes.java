/*
 * Holds the id, name and count of a node that vRO lists through the VsoFinder annotation, which
 * names getObjectId() as the id accessor and shows name and count as properties. Nothing here
 * computes or checks count, and setCount can change it after construction.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

/**
 * Folder node; its children come from the getVolume relation. Count holds what the constructor was
 * given.
 */
@VsoFinder(
    name = "Volumes",
    datasource = "main-datasource",
    image = "images/volumes_16x16.png", idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getVolume", type = "Volume")},
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Volume Count")
    })
@VsoObject(create = false, strict = true, description = "Volumes Object")
public class Volumes {
    // The finder's idAccessor calls getObjectId(), so this value is the node's id; setObjectId
    // replaces it after construction.
    private String objectId;
    private String name;
    private int count;

    public Volumes(String objectId, String name, int count) {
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
