/*
 * Represents a container node for iSCSI host groups, carrying a name and a count that the plugin
 * SDK displays. Its finder relates it to the IscsiHostGroup type and reads identity via
 * getObjectId(). All values come from the three-argument constructor, which is the class's only
 * constructor.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "IscsiHostGroups", datasource = "main-datasource", image = "images/iSCSIHostGroups_16x16.png", idAccessor = "getObjectId()", relations ={@VsoRelation(name="getIscsiHostGroup", type="IscsiHostGroup")}, properties =
        {@VsoProperty(name = "name", displayName = "Name")
                ,@VsoProperty(name = "count", displayName = "iSCSI Host Group Count")})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class IscsiHostGroups {

  // Given by the caller, not counted from any IscsiHostGroup objects; a setter can overwrite it.
  private int count;

  private String objectId;

  private String name;

  public IscsiHostGroups(String objectId, String name, int count){
    this.objectId = objectId;
    this.name = name;
    this.count = count;
  }

  @VsoProperty(description = "iSCSI HostGroup's count")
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

  @VsoProperty(description = "iSCSI HostGroup's name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
