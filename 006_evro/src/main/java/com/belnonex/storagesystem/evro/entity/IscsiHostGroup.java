/*
 * Holds one iSCSI host group for the plugin SDK: its id, name, host response, host type, a host
 * count and the list of member IscsiHost objects. The finder relates it to IscsiHost entries and
 * takes identity from getObjectId(). Every field is filled through setters after the no-argument
 * constructor, and the count and the list are set independently.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.ArrayList;
import java.util.List;

@VsoFinder(name = "IscsiHostGroup", datasource = "main-datasource", image = "images/hostgroup_16x16.png", idAccessor = "getObjectId()", relations = {
    @VsoRelation(name = "getIscsiHosts", type = "IscsiHost")}, properties = {
    @VsoProperty(name = "id", displayName = "Host Group ID"),
    @VsoProperty(name = "name", displayName = "Host Group Name"),
    @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
    @VsoProperty(name = "hostResponseName", displayName = "Host Response Name"),
    @VsoProperty(name = "hostCount", displayName = "iSCSI Host Count")})
@VsoObject(create = true, strict = true, description = "IscsiHostGroup Object")
public class IscsiHostGroup {

  private String objectId;

  private Integer id;

  private String name;

  // Primitive int, so an unset host response id reads as 0 rather than null.
  private int hostResponseId;

  private String hostResponseName;

  private String hostType;

  // Not derived from hostList; setting either one leaves the other unchanged, so callers must set
  // both.
  private Integer hostCount;

  // Starts as an empty list, so getHostList() returns a usable list rather than null before any
  // setter runs.
  private List<IscsiHost> hostList = new ArrayList<>(0);

  /**
   * Default constructor is required by SDK
   */
  @VsoConstructor
  public IscsiHostGroup() {}

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "Host Group Id")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @VsoProperty(description = "Host Group Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @VsoProperty(description = "Host Response ID")
  public int getHostResponseId() {
    return hostResponseId;
  }

  public void setHostResponseId(int hostResponseId) {
    this.hostResponseId = hostResponseId;
  }

  @VsoProperty(description = "Host Response Name")
  public String getHostResponseName() {
    return hostResponseName;
  }

  public void setHostResponseName(String hostResponseName) {
    this.hostResponseName = hostResponseName;
  }

  public String getHostType() {
    return hostType;
  }

  public void setHostType(String hostType) {
    this.hostType = hostType;
  }

  @VsoProperty(description = "iSCSI Host Count")
  public Integer getHostCount() {
    return hostCount;
  }

  public void setHostCount(Integer hostCount) {
    this.hostCount = hostCount;
  }

  public List<IscsiHost> getHostList() {
    // Returns the stored list itself, so adding to the result changes this group's members.
    return hostList;
  }

  public void setHostList(List<IscsiHost> hostList) {
    // Keeps the given reference without copying; passing null makes getHostList() return null.
    this.hostList = hostList;
  }

}
