/*
 * Represents a summary node that groups host types, carrying a name and a count for display in the
 * plugin SDK inventory. Its finder relations point to the FcHosts, IscsiHosts and SasHosts types,
 * and getObjectId() supplies the identity the SDK uses. All three fields come from the only
 * constructor, and the setters can change them later.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;
import com.vmware.o11n.plugin.sdk.annotation.VsoRelation;

@VsoFinder(name = "Hosts", datasource = "main-datasource", image = "images/hosts_16x16.png", idAccessor = "getObjectId()", relations ={@VsoRelation(name="getFcHosts", type="FcHosts"),
    @VsoRelation(name="getIscsiHosts", type="IscsiHosts"),@VsoRelation(name="getSasHosts", type="SasHosts")}, properties =
    {@VsoProperty(name = "name", displayName = "Name")
        ,@VsoProperty(name = "count", displayName = "Host Type Count")})
@VsoObject(create = true, strict = true, description = "HostGroups Object")
public class Hosts {

  // Stored as given; nothing here counts the related host types, so the caller must keep it
  // accurate.
  private int count;

  private String objectId;

  private String name;

  public Hosts(String objectId, String name, int count){
    this.objectId = objectId;
    this.name = name;
    this.count = count;
  }

  @VsoProperty(description = "Host Type's count")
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
