/*
 * Bean for one port group exposed to the plug-in SDK: @VsoFinder identifies instances by
 * getObjectId(), displays four properties, and leads to the group's Port objects through the
 * getPort relation. The no-argument @VsoConstructor creates an empty group, and setters fill every
 * field afterwards. portCount and portList are separate fields, so nothing keeps the count equal
 * to the list's size.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.List;

/**
 * One port group as PortGroupParser reads it. Its ports come from the getPort relation.
 */
@VsoFinder(name = "PortGroup", datasource = "main-datasource", image = "images/portGroup_16x16.png", idAccessor = "getObjectId()",
    relations = {@VsoRelation(name = "getPort", type = "Port")},
    properties = {
        @VsoProperty(name = "id", displayName = "Port Group ID"),
        @VsoProperty(name = "name", displayName = "Port Group Name"),
        @VsoProperty(name = "portType", displayName = "Port Type"),
        @VsoProperty(name = "portCount", displayName = "Port Count")})
@VsoObject(create = true, strict = true, description = "Port Group Object")
public class PortGroup {
    private String objectId;
    // Boxed: null until setId is called, while portCount defaults to 0.
    private Integer id;
    private String name;
    private String portType;
    private int portCount;
    // Not a displayed property; setPortList stores the caller's list by reference, so later
    // changes to that list show here.
    private List<Port> portList;

    // Leaves every field unset; objectId must be set before the finder can identify the group.
    @VsoConstructor
    public PortGroup() {
    }

    // Named as idAccessor in @VsoFinder, so the finder identifies port groups by this value.
    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Port Group ID")
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "Port Group Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Port Type")
    public String getPortType() {
        return portType;
    }

    public void setPortType(String portType) {
        this.portType = portType;
    }

    @VsoProperty(description = "Port Count")
    public int getPortCount() {
        return portCount;
    }

    public void setPortCount(int portCount) {
        this.portCount = portCount;
    }

    public List<Port> getPortList() {
        return portList;
    }

    public void setPortList(List<Port> portList) {
        this.portList = portList;
    }
}
