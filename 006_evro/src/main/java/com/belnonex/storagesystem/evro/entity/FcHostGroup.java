/*
 * Describes one FC host group in the Orchestrator plug-in inventory: its id, name, host response,
 * host type, a host count and the member FcHost list. It starts empty from the scripting
 * constructor and is filled through setters. The getFcHosts relation leads to FcHost children.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.ArrayList;
import java.util.List;

@VsoFinder(
name = "FcHostGroup", 
datasource = "main-datasource", 
image = "images/hostgroups_16x16.png", 
idAccessor = "getObjectId()", 
properties = 
{@VsoProperty(name = "id", displayName = "Host Group ID"),
 @VsoProperty(name = "name", displayName = "Host Group Name"),
 @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
 @VsoProperty(name = "hostResponseName", displayName = "Host Response Name"),
 @VsoProperty(name = "hostCount", displayName = "FC Host Count")},
 relations =
 @VsoRelation(name = "getFcHosts", type = "FcHost")
)

@VsoObject(create = true, strict = true, description = "FcHostGroup Object")
public class FcHostGroup {
    private String objectId;
    private Integer id;
    private String name;
    // A primitive int, so it reads 0 until set, while FcHost keeps its host response id as a
    // nullable Integer.
    private int hostResponseId;
    private String hostResponseName;
    // Has no finder property, so it is held for callers but not shown in the inventory.
    private String hostType;
    
    // Set on its own; nothing here keeps it equal to hostList.size(), so callers must update both.
    private Integer hostCount;
    // Starts as an empty list rather than null, so getHostList can be iterated before any hosts
    // are set.
    private List<FcHost> hostList = new ArrayList<FcHost>(0);
    
    @VsoConstructor
    public FcHostGroup(){
        
    }

    public String getObjectId() {
        return this.objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    @VsoProperty(description = "HostGroup Id")
    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @VsoProperty(description = "HostGroup Name")
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @VsoProperty(description = "Host Response ID")
    public int getHostResponseId() {
        return this.hostResponseId;
    }

    public void setHostResponseId(int hostResponseId) {
        this.hostResponseId = hostResponseId;
    }

    @VsoProperty(description = "Host Response Name")
    public String getHostResponseName() {
        return this.hostResponseName;
    }

    public void setHostResponseName(String hostResponseName) {
        this.hostResponseName = hostResponseName;
    }

    public String getHostType() {
        return this.hostType;
    }

    public void setHostType(String hostType) {
        this.hostType = hostType;
    }

    @VsoProperty(description = "FC Host Count")
    public Integer getHostCount() {
        return this.hostCount;
    }

    public void setHostCount(Integer hostCount) {
        this.hostCount = hostCount;
    }

    public List<FcHost> getHostList() {
        // Returns the live list, so adding to it changes this group's members directly.
        return this.hostList;
    }

    public void setHostList(List<FcHost> hostList) {
        // Replaces the list by reference without copying; a null argument is stored as is.
        this.hostList = hostList;
    }
}
