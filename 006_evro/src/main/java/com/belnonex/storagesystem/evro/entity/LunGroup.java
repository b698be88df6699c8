/*
 * Holds one LUN group for the plugin SDK: its id, name, a LUN count and the member Lun objects.
 * The finder relates it to the Luns type and uses getObjectId() for identity. Fields are set
 * through setters after the no-argument constructor, and lunCount and lunList are kept apart.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

import java.util.ArrayList;
import java.util.List;

@VsoFinder(name = "LunGroup", datasource = "main-datasource", image = "images/lungroup_16x16.png", idAccessor = "getObjectId()", relations = {
    @VsoRelation(name = "getLuns", type = "Luns")}, properties = {
    @VsoProperty(name = "id", displayName = "LUN Group ID"),
    @VsoProperty(name = "name", displayName = "LUN Group Name"),
    @VsoProperty(name = "lunCount", displayName = "LUN Count")})
@VsoObject(create = true, strict = true, description = "LunGroup Object")
public class LunGroup {

  private String objectId;

  private Integer id;

  private String name;

  // Not derived from lunList; callers must set it to match.
  private Integer lunCount;

  // Starts empty, so getLunList() does not return null unless a null is passed to setLunList.
  private List<Lun> lunList = new ArrayList<>(0);

  /**
   * Default constructor is required by SDK
   */
  @VsoConstructor
  public LunGroup() {}

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "LunGroup Number")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @VsoProperty(description = "LunGroup Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @VsoProperty(description = "LUN Count")
  public Integer getLunCount() {
    return lunCount;
  }

  public void setLunCount(Integer lunCount) {
    this.lunCount = lunCount;
  }

  public List<Lun> getLunList() {
    // Returns the stored list itself, not a copy, so changes to it change the group.
    return lunList;
  }

  public void setLunList(List<Lun> lunList) {
    this.lunList = lunList;
  }

}
