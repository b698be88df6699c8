/*
 * Holds the fields of one host affinity record: host id and name, port, LUN group id and name,
 * affinity mode and a display name. It is a mutable bean shown by the plug-in SDK finder and
 * identified by getObjectId(). Callers set every value, and the getters return them unchanged.
 * lunMaskGroupNumber and portAttr are stored and readable but are absent from the finder
 * properties.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

/**
 * Only the seven names listed here are shown. Each must match a getter name; for example,
 * lunGroupName resolves to getLunGroupName.
 */
@VsoFinder(name = "HostAffinity",
    datasource = "main-datasource",
    image = "images/hostAffinity_16x16.png", idAccessor = "getObjectId()",
    properties = {
        @VsoProperty(name = "hostId", displayName = "Host ID"),
        @VsoProperty(name = "hostName", displayName = "Host Name"),
        @VsoProperty(name = "port", displayName = "Port"),
        @VsoProperty(name = "lunGroupId", displayName = "LUN Group ID"),
        @VsoProperty(name = "lunGroupName", displayName = "LUN Group Name"),
        @VsoProperty(name = "affinityMode", displayName = "Affinity Mode"),
        @VsoProperty(name = "name", displayName = "Host Affinity Name")})
@VsoObject(create = true, strict = true, description = "Affinity Object")
public class HostAffinity {
	// Identifier returned through the idAccessor. It is set separately from hostId and lunGroupId
	// and is not derived from them.
	private String objectId;
	private String name;
    private String affinityMode;
    private Integer lunGroupId;
    private String lunGroupName;

    // hostId and lunGroupId are boxed, so they read as null until they are set.
    private Integer hostId;
    private String hostName;
    // lunMaskGroupNumber and portAttr are held alongside port but are not finder properties, so
    // they are reached only through their getters.
    private Integer lunMaskGroupNumber;
    private String port;
    private String portAttr;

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

    @VsoProperty(description = "Port")
    public String getPort() {
        return port;
    }

    // The argument is stored as the port value, whatever its parameter name.
    public void setPort(String id) {
    	port = id;
    }

    @VsoProperty(description = "Affinity Mode")
    public String getAffinityMode() {
        return affinityMode;
    }

    public void setAffinityMode(String affinityMode) {
        this.affinityMode = affinityMode;
    }

    @VsoProperty(description = "LUN Group ID")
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

    public void setLunMaskGroupNumber(Integer lunMaskGroupNumber) {
        this.lunMaskGroupNumber = lunMaskGroupNumber;
    }

    public Integer getLunMaskGroupNumber() {
        return lunMaskGroupNumber;
    }

    @VsoProperty(description="Host ID")
    public Integer getHostId() {
        return hostId;
    }

    public void setHostId(Integer hostId) {
        this.hostId = hostId;
    }

    @VsoProperty(description = "Host Name")
    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setPortAttr(String portAttr) {
        this.portAttr = portAttr;
    }

    public String getPortAttr() {
        return portAttr;
    }
}
