/*
 * Holds the attributes of one storage port, built through the no-argument scripting constructor
 * and filled by setters. The finder lists name, portId, portMode and tfoPort and keys the
 * inventory entry on objectId, while equals and hashCode key on id. So two Port objects with the
 * same id but different objectIds count as equal. Printing a Port yields its portId.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(
    name = "Port", 
    image = "images/port_16x16.png",
    datasource = "main-datasource",
    idAccessor = "getObjectId()",
    properties = {
        @VsoProperty(name = "name", displayName = "Port"),
        @VsoProperty(name = "portId", displayName = "CA Port ID"),
        @VsoProperty(name = "portMode", displayName = "Port Mode"),
        @VsoProperty(name = "tfoPort", displayName = "TFO Port"),
    })
@VsoObject(
    description  = "PortGroups Object", 
    create = true,
    strict = true)
public class Port {
   
    // Inventory key read through idAccessor; it plays no part in equals or hashCode.
    private String objectId;
    // The only field that equality and hashing read; it is compared as a String, so "01" and "1"
    // differ.
    private String id;
    private String portId;
    private String name;
    // Not among the finder's properties, so it is reachable only through its getter and setter; it
    // stays null until set.
    private Integer portGroupId;
    private String type;
    private String portMode;
    private String tfoPort;
    private String affinityMode;
    
    // Leaves every field null, so toString returns null until setPortId is called.
    @VsoConstructor
    public Port() {  }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPortGroupId() {
        return portGroupId;
    }

    public void setPortGroupId(Integer portGroupId) {
        this.portGroupId = portGroupId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @VsoProperty(description = "CA Port ID")
    public String getPortId() {
        return portId;
    }

    public void setPortId(String portId) {
        this.portId = portId;
    }

    public String getPortMode() {
        return portMode;
    }

    public void setPortMode(String portMode) {
        this.portMode = portMode;
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests only on id, and any non-Port, including null, compares unequal. A Port
        // whose id is not set equals only itself.
        if (o instanceof Port) {
            // For example, two Ports whose ids are both "A1" are equal even if their names differ;
            // if o has a null id, only the o == this test can succeed.
            if (o == this || (((Port)o).getId() != null && ((Port)o).getId().equals(this.id))) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
    
    @Override
    public int hashCode() {
        // Hash comes from id, matching equals, so id must be set before a Port is hashed or put in a
        // hash-based collection.
        return this.id.hashCode();
    }
    
    @Override
    public String toString() {
       return this.portId;
    }
    
    @VsoProperty(description = "Port")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTfoPort() {
        return tfoPort;
    }

    public void setTfoPort(String tfoPort) {
        this.tfoPort = tfoPort;
    }

    public String getAffinityMode() {
        return affinityMode;
    }

    public void setAffinityMode(String affinityMode) {
        this.affinityMode = affinityMode;
    }
}
