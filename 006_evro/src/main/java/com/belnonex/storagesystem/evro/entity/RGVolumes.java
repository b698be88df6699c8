/*
 * Models a named node listing the volumes of a RAID group, keyed by getObjectId() on
 * "main-datasource". A getRgVolume relation leads to Volume children, and name and count are shown
 * as columns. Unlike most sibling node types here, its VsoObject has create set to false.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(
    name = "RGVolumes", 
    image = "images/volumes_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    relations = {
        @VsoRelation(name = "getRgVolume", 
                type = "Volume")
    },
    properties = {
        @VsoProperty(name = "name", displayName = "Name"),
        @VsoProperty(name = "count", displayName = "Volume Count")})
@VsoObject(create = false, strict = true, 
        description = "Volumes Object")
public class RGVolumes {
   
    private String objectId;
    private String name;
    private int count;
    
    public RGVolumes(String objectId, String name, int count) {
        // Explicit call to the Object constructor; it does nothing beyond what Java does
        // implicitly.
        super();
        
        this.objectId = objectId;
        this.name = name;
        // Goes through setCount rather than assigning the field, which has the same effect because
        // setCount only stores the value.
        this.setCount(count);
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
    
    @VsoProperty(description = "Volume Count")
    public int getCount() {
        return count;
    }
    
    public void setCount(int count) {
        this.count = count;
    }
}
