/*
 * Represents a container node for iSCSI port groups, holding a name and a count that the plugin
 * SDK shows as properties. The finder relates it to the PortGroup type and takes its identity from
 * getObjectId(). Values come from the single three-argument constructor and can be replaced
 * through the setters.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "ISCSIPortGroups", datasource = "main-datasource", image = "images/portGroups_16x16.png", idAccessor = "getObjectId()", relations ={@VsoRelation(name="getiSCSIPortGroup", type="PortGroup")}, properties =
        {@VsoProperty(name = "name", displayName = "Name")
                ,@VsoProperty(name = "count", displayName = "iSCSI Port Group Count")})
@VsoObject(create = true, strict = true, description = "ISCSIPortGroups Object")
public class ISCSIPortGroups {

    // Caller-supplied number shown as the iSCSI port group count; it is not computed from any
    // related PortGroup objects.
    private int count;

    private String objectId;

    private String name;

    public ISCSIPortGroups(String objectId, String name, int count){
        this.objectId = objectId;
        this.name = name;
        this.count = count;
    }

    @VsoProperty(description = "iSCSI Port Group count")
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(final String objectId) {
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
