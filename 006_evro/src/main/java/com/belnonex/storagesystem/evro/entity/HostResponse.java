/*
 * Holds one host response, an id and a name, as an object the plugin SDK can find and display. The
 * SDK reads identity through getObjectId(), while id and name are shown as properties. Every field
 * starts null and is filled through the setters after the no-argument constructor.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(name = "HostResponse", datasource = "main-datasource", image = "images/hostgroup_16x16.png", idAccessor = "getObjectId()", properties = {@VsoProperty(name = "id", displayName = "Host Response ID"), @VsoProperty(name = "name", displayName = "Host Response Name")})
@VsoObject(create = true, strict = true, description = "HostResponse Object")
public class HostResponse {

  // SDK lookup key; it is stored apart from id, and nothing here derives one from the other.
  private String objectId;

  private Integer id;

  private String name;

  /**
   * Default constructor is required by SDK
   */
  @VsoConstructor
  public HostResponse() {}

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "Host Response ID")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @VsoProperty(description = "Host Response Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

}
