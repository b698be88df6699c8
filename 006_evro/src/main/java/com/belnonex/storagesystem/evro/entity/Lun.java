/*
 * Holds one LUN mapping for the plugin SDK: volume id and name, LUN number, status, size as a
 * number and as display text, UID, and the owning LUN group. The SDK identifies it by
 * getObjectId(), while Java equality uses the pair of volume id and LUN group id. Fields are
 * filled through setters after the no-argument constructor, and id and lunGroupId must both be set
 * before equals() or hashCode() is used.
 */
package com.belnonex.storagesystem.evro.entity;

import com.vmware.o11n.plugin.sdk.annotation.VsoConstructor;
import com.vmware.o11n.plugin.sdk.annotation.VsoFinder;
import com.vmware.o11n.plugin.sdk.annotation.VsoObject;
import com.vmware.o11n.plugin.sdk.annotation.VsoProperty;

@VsoFinder(name = "Lun", datasource = "main-datasource", image = "images/lun_16x16.png", idAccessor = "getObjectId()", properties = {
    @VsoProperty(name = "lunId", displayName = "LUN"),
    @VsoProperty(name = "id", displayName = "Volume ID"),
    @VsoProperty(name = "name", displayName = "Volume Name"),
    @VsoProperty(name = "status", displayName = "Volume Status"),
    @VsoProperty(name = "volumeSizeWithUnit", displayName = "Volume Size"),
    @VsoProperty(name = "uid", displayName = "UID")})
@VsoObject(create = true, strict = true, description = "Lun Object")
public class Lun {

  private String objectId;

  private Integer id;

  private String name;

  private Integer lunId;

  private String status;

  // Raw size kept beside volumeSizeWithUnit; the two are set separately, and nothing here converts
  // one into the other.
  private Long volumeSize;

  private String volumeSizeWithUnit;

  private String uid;

  private String lunGroupName;

  private Integer lunGroupId;

  /**
   * Default constructor is required by SDK
   */
  @VsoConstructor
  public Lun() {}

  public String getObjectId() {
    return objectId;
  }

  public void setObjectId(final String objectId) {
    this.objectId = objectId;
  }

  @VsoProperty(description = "Lun Number")
  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  @VsoProperty(description = "Lun Name")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  @VsoProperty(description = "Lun")
  public Integer getLunId() {
    return lunId;
  }

  public void setLunId(Integer lunId) {
    this.lunId = lunId;
  }

  @VsoProperty(description = "Volume Status")
  public String getStatus() {
    return status;
  }

  public void setStatus(String status) {
    this.status = status;
  }

  public Long getVolumeSize() {
    return volumeSize;
  }

  public void setVolumeSize(Long volumeSize) {
    this.volumeSize = volumeSize;
  }

  @VsoProperty(description = "Volume Size")
  public String getVolumeSizeWithUnit() {
    return volumeSizeWithUnit;
  }

  public void setVolumeSizeWithUnit(String volumeSizeWithUnit) {
    this.volumeSizeWithUnit = volumeSizeWithUnit;
  }

  @VsoProperty(description = "UID")
  public String getUid() {
    return uid;
  }

  public void setUid(String uid) {
    this.uid = uid;
  }

  public String getLunGroupName() {
    return lunGroupName;
  }

  public void setLunGroupName(String lunGroupName) {
    this.lunGroupName = lunGroupName;
  }

  public Integer getLunGroupId() {
    return lunGroupId;
  }

  public void setLunGroupId(Integer lunGroupId) {
    this.lunGroupId = lunGroupId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // Uses getClass() rather than instanceof, so a subclass instance never equals a plain Lun.
    if (o == null || getClass() != o.getClass())
      return false;

    Lun lun = (Lun) o;

    if (!id.equals(lun.id))
      return false;
    // Example: volume 3 in LUN group 1 and volume 3 in LUN group 2 are different objects here, so
    // a set keeps both.
    return lunGroupId.equals(lun.lunGroupId);
  }

  @Override
  public int hashCode() {
    int result = id.hashCode();
    // Example: id 3 and lunGroupId 1 give 31 * 3 + 1 = 94, since Integer.hashCode() returns the
    // value itself.
    result = 31 * result + lunGroupId.hashCode();
    return result;
  }

}
