/*
 * Represents a container node for iSCSI ports, holding a name and a count that the plugin SDK
 * displays as properties. The finder relates it to the Port type and reads identity through
 * getObjectId(). Unlike the similar container classes, its three-argument constructor is marked
 * with @VsoConstructor as the SDK constructor.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "IscsiPort", datasource = "main-datasource", image = "images/portGroups_16x16.png", idAccessor = "getObjectId()", relations = {
    @VsoRelation(name = "getIscsiPort", type = "Port")}, properties = {
    @VsoProperty(name = "name", displayName = "Name"),
    @VsoProperty(name = "count", displayName = "iSCSI Port Count")})
@VsoObject(create = true, strict = true, description = "IscsiPort Object")
public class IscsiPort {

  private String objectId;

  private String name;

  // Stored as passed in, not computed from any Port objects.
  private int count;

  @VsoConstructor
  public IscsiPort(final String objectId, final String name, final int count) {
    this.objectId = objectId;
    this.name = name;
    this.count = count;
  }

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @VsoProperty(description = "iSCSI Port Count")
  public int getCount() {
    return count;
  }

  public void setCount(int count) {
    this.count = count;
  }

}
