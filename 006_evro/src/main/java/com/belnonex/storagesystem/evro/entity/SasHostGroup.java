package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.ArrayList;
import java.util.List;

/**
 * Inventory entry for one SAS host group. The finder reads objectId through getObjectId(), so
 * objectId must be set before the object reaches the inventory.
 */
@VsoFinder(name = "SasHostGroup",
        datasource = "main-datasource",
    image = "images/hostgroup_16x16.png",
    idAccessor = "getObjectId()",
    relations = {
            @VsoRelation(name = "getSasHosts", type = "SasHost")},
            properties = {
                    @VsoProperty(name = "id", displayName = "Host Group ID"),
                    @VsoProperty(name = "name", displayName = "Host Group Name"),
                    @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
                    @VsoProperty(name = "hostResponseName", displayName = "Host Response Name"),
                    @VsoProperty(name = "hostCount", displayName = "SAS Host Count")
            }
        )
@VsoObject(create = true, strict = true, description = "HostGroup Object")

public class SasHostGroup {
    private String objectId;
    private Integer id;
    private String name;
    // Primitive int, so an unset response ID reads as 0, while id and hostCount stay null until
    // they are set.
    private int hostResponseId;
    private String hostResponseName;
    private String hostType;
    // Stored apart from hostList. Nothing here keeps the two in step, so the caller sets both.
    private Integer hostCount;
    // Starts as an empty list, so getHostList() returns a usable list until setHostList() replaces
    // it.
    private List<SasHost> hostList = new ArrayList<SasHost>(0);

    @VsoConstructor
    public SasHostGroup() {
    }

    /**
     * @return the objectId
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * @param objectId the objectId to set
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * @return the id
     */
    @VsoProperty(description = "Host Group Id")
    public Integer getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return the name
     */
    @VsoProperty(description = "Host Group Name")
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the hostResponseId
     */
    @VsoProperty(description = "Host Response ID")
    public int getHostResponseId() {
        return hostResponseId;
    }

    /**
     * @param hostResponseId the hostResponseId to set
     */
    public void setHostResponseId(int hostResponseId) {
        this.hostResponseId = hostResponseId;
    }

    /**
     * @return the hostResponseName
     */
    @VsoProperty(description = "Host Response Name")
    public String getHostResponseName() {
        return hostResponseName;
    }

    /**
     * @param hostResponseName the hostResponseName to set
     */
    public void setHostResponseName(String hostResponseName) {
        this.hostResponseName = hostResponseName;
    }

    /**
     * @return the hostType
     */
    public String getHostType() {
        return hostType;
    }

    /**
     * @param hostType the hostType to set
     */
    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    /**
     * @return the hostCount
     */
    @VsoProperty(description = "SAS Host Count")
    public Integer getHostCount() {
        return hostCount;
    }

    /**
     * @param hostCount
     *            the hostCount to set
     */
    public void setHostCount(Integer hostCount) {
        this.hostCount = hostCount;
    }

    /**
     * @return the SasHost list
     */
    public List<SasHost> getHostList() {
        return hostList;
    }

    /**
     * @param sasHosts the hostList to set
     */
    public void setHostList(List<SasHost> sasHosts) {
        // Keeps the caller's list reference, not a copy, so later changes to that list show here.
        // Null is stored as given.
        this.hostList = sasHosts;
    }
}
