/*
 * Represents a container node for iSCSI hosts, with a name and a count shown by the plugin SDK.
 * The finder relates it to the IscsiHost type and uses getObjectId() for identity. The
 * three-argument constructor sets all fields, and the setters can replace them later.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "IscsiHosts", datasource = "main-datasource", image = "images/iSCSIHosts_16x16.png", idAccessor = "getObjectId()", relations ={@VsoRelation(name="getIscsiHost", type="IscsiHost")}, properties =
        {@VsoProperty(name = "name", displayName = "Name")
                ,@VsoProperty(name = "count", displayName = "iSCSI Host Count")})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class IscsiHosts {

  // Stored as passed in; nothing here counts related IscsiHost objects to check it.
  private int count;

  private String objectId;

  private String name;

  public IscsiHosts(String objectId, String name, int count){
    this.objectId = objectId;
    this.name = name;
    this.count = count;
  }

  @VsoProperty(description = "Host's count")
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

  @VsoProperty(description = "Host's name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
