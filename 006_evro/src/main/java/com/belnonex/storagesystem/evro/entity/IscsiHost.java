/*
 * Holds the attributes of one iSCSI host for the plugin SDK, such as its numeric id, name, iSCSI
 * name, IP address and version, host response and host group id. The SDK identifies an instance by
 * getObjectId(), but equality and hashing in Java collections go by the numeric id instead.
 * Instances start empty through the no-argument constructor and are filled through the setters,
 * and toString() gives the iSCSI name, so a host prints as that name.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(name = "IscsiHost", datasource = "main-datasource", image = "images/iSCSIHost_16x16.png", idAccessor = "getObjectId()", properties = {
    @VsoProperty(name = "id", displayName = "Host ID"),
    @VsoProperty(name = "name", displayName = "Host Name"),
    @VsoProperty(name = "iscsiName", displayName = "iSCSI Name"),
    @VsoProperty(name = "ipAddress", displayName = "IP Address"),
    @VsoProperty(name = "ipVersion", displayName = "IP Version"),
    @VsoProperty(name = "hostResponseId", displayName = "Host Response ID"),
    @VsoProperty(name = "hostResponseName", displayName = "Host Response Name")})
@VsoObject(create = true, strict = true, description = "IscsiHost Object")
public class IscsiHost {

  // Key the SDK reads through idAccessor; equals() and hashCode() ignore it.
  private String objectId;

  // Identity used by equals() and hashCode(); two hosts with the same id are treated as the same
  // host.
  private Integer id;

  private String name;

  private String iscsiName;

  // Stored as a nullable Integer, unlike the primitive int used for the same value in
  // IscsiHostGroup.
  private Integer hostResponseId;

  private String hostResponseName;

  private Integer hostGroupId;

  private String type;

  private String ipAddress;

  private String ipVersion;

  private String iscsiAliasName;

  private String chapUser;

  /**
   * Default constructor is required by SDK
   */
  @VsoConstructor
  public IscsiHost() {}

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "Host ID")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @VsoProperty(description = "Host Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @VsoProperty(description = "iSCSI Name")
  public String getIscsiName() {
    return iscsiName;
  }

  public void setIscsiName(String iscsiName) {
    this.iscsiName = iscsiName;
  }

  public Integer getHostResponseId() {
    return hostResponseId;
  }

  public void setHostResponseId(Integer hostResponseId) {
    this.hostResponseId = hostResponseId;
  }

  public String getHostResponseName() {
    return hostResponseName;
  }

  public void setHostResponseName(String hostResponseName) {
    this.hostResponseName = hostResponseName;
  }

  public Integer getHostGroupId() {
    return hostGroupId;
  }

  public void setHostGroupId(Integer hostGroupId) {
    this.hostGroupId = hostGroupId;
  }


  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  @VsoProperty(description = "IP Address")
  public String getIpAddress() {
    return ipAddress;
  }

  public void setIpAddress(final String ip) {
    ipAddress = ip;
  }

  @VsoProperty(description = "IP Version")
  public String getIpVersion() {
    return ipVersion;
  }

  public void setIpVersion(String ipVersion) {
    this.ipVersion = ipVersion;
  }

  public String getchapUser() {
    return chapUser;
  }

  public void setChapUser(String chapUser) {
    this.chapUser = chapUser;
  }

  public String getIscsiAliasName() {
    return iscsiAliasName;
  }

  public void setIscsiAliasName(String iscsiAliasName) {
    this.iscsiAliasName = iscsiAliasName;
  }

  @Override
  public boolean equals(Object o) {
    // Any object that is not an IscsiHost, including null, falls through to false, since
    // instanceof is false for null.
    if (o instanceof IscsiHost) {
      // A host whose id is not set equals only itself.
      if (o == this || (((IscsiHost) o).getId() != null && ((IscsiHost) o).getId().equals(this.id))) {
        // Example: hosts with id 7 named "a" and "b" are equal here, so a HashSet keeps only the
        // first one added.
        return true;
      }
      return false;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Hashes id, matching equals(). A null id hashes to 0.
    return id == null ? 0 : id.hashCode();
  }

  @Override
  public String toString() {
    // Returns iscsiName as is, which is null until setIscsiName is called.
    return this.iscsiName;
  }

}
