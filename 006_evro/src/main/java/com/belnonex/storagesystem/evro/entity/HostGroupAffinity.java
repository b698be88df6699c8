/*
 * Holds one host group affinity record: a host group, a port group and a LUN group, each by id and
 * name, plus an affinity mode and a display name. It is a mutable bean exposed by the plug-in SDK
 * finder and identified by getObjectId(). Compared with HostAffinity, it refers to groups instead
 * of a single host and port. Callers set every value, and the getters return them unchanged.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

/**
 * Every name listed here must match a getter in this class; for example, portGroupName resolves to
 * getPortGroupName. The icon is the same one that HostAffinity uses.
 */
@VsoFinder(name = "HostGroupAffinity",
        datasource = "main-datasource",
        image = "images/hostAffinity_16x16.png", idAccessor = "getObjectId()",
        properties = {
                @VsoProperty(name = "hostGroupId", displayName = "Host Group ID"),
                @VsoProperty(name = "hostGroupName", displayName = "Host Group Name"),
                @VsoProperty(name = "portGroupId", displayName = "Port Group ID"),
                @VsoProperty(name = "portGroupName", displayName = "Port Group Name"),
                @VsoProperty(name = "lunGroupId", displayName = "LUN Group ID"),
                @VsoProperty(name = "lunGroupName", displayName = "LUN Group Name"),
                @VsoProperty(name = "affinityMode", displayName = "Affinity Mode"),
                @VsoProperty(name = "name", displayName = "Host Affinity Name")})
@VsoObject(create = true, strict = true, description = "Affinity Object")
public class HostGroupAffinity {
    // Identifier returned through the idAccessor. It is distinct from the three group ids.
    private String objectId;
    private String name;
    private String affinityMode;
    // Each group is kept as a boxed id plus a name, set separately, and nothing keeps an id
    // consistent with its name. An id that was never set reads as null.
    private Integer portGroupId;
    private String portGroupName;
    private Integer hostGroupId;
    private String hostGroupName;
    private Integer lunGroupId;
    private String lunGroupName;

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "Host Affinity Name")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Affinity Mode")
    public String getAffinityMode() {
        return affinityMode;
    }

    public void setAffinityMode(String affinityMode) {
        this.affinityMode = affinityMode;
    }

    @VsoProperty(description = "Port Group ID")
    public Integer getPortGroupId() {
        return portGroupId;
    }

    // The argument is stored as the port group id. The host group setters below likewise use
    // shorter parameter names but write the group fields.
    public void setPortGroupId(Integer portId) {
        this.portGroupId = portId;
    }

    @VsoProperty(description = "Port Group Name")
    public String getPortGroupName() {
        return portGroupName;
    }

    public void setPortGroupName(String portName) {
        this.portGroupName = portName;
    }

    @VsoProperty(description = "Host Group ID")
    public Integer getHostGroupId() {
        return hostGroupId;
    }

    public void setHostGroupId(Integer hostId) {
        this.hostGroupId = hostId;
    }

    @VsoProperty(description = "Host Group Name")
    public String getHostGroupName() {
        return hostGroupName;
    }

    public void setHostGroupName(String hostName) {
        this.hostGroupName = hostName;
    }

    @VsoProperty(description="LUN Group ID")
    public Integer getLunGroupId() {
        return lunGroupId;
    }

    public void setLunGroupId(Integer lunGroupId) {
        this.lunGroupId = lunGroupId;
    }

    @VsoProperty(description = "LUN Group Name")
    public String getLunGroupName() {
        return lunGroupName;
    }

    public void setLunGroupName(String lunGroupName) {
        this.lunGroupName = lunGroupName;
    }

}
