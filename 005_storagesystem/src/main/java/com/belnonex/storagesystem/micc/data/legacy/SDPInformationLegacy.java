/*
 * Turns an SDPInformation into display strings. Total capacity, SDPE and the unencrypted figures
 * fall back to "Unknown" when missing. Available capacity, the encrypted figures and the SDP ID
 * fall back to "-".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.SDPInformation;

/* ************************************************************************************ */
/**
 * SDP 情報の旧データの取得のラッパークラス
 */

public class SDPInformationLegacy {
  private SDPInformation _value;

  public SDPInformationLegacy(SDPInformation source) {
    _value = source;
  }

  public String getTotalCapacity() {
    return toStringValue(_value.getTotalCapacity());
  }

  public String getAvailableCapacity() {
    // Reads the Ex variant of available capacity, and its absence shows as "-", not "Unknown".
    return toStringValueOrHyphen(_value.getAvailableCapacityEx());
  }

  public String getSDPE() {
    return toStringValue(_value.getSDPE());
  }

  public String getUnencryptedTotalCapacity() {
    return toStringValue(_value.getUnencryptedTotalCapacity());
  }

  public String getUnencryptedUsedCapacity() {
    // A NullPointerException thrown while reading the used capacity is caught and reported as
    // "Unknown", the same text a null value produces.
    try {
      return toStringValue(_value.getUnencryptedUsedCapacity());
    } catch (NullPointerException e) {
      return unknown();
    }
  }

  public String getUnencryptedUsedPercentage() {
    // Handled like the used capacity: a null result and a NullPointerException from the getter
    // both give "Unknown".
    try {
      return toStringValue(_value.getUnencryptedUsedPercentage());
    } catch (NullPointerException e) {
      return unknown();
    }
  }

  public String getUnencryptedHostCapacity() {
    return toStringValue(_value.getUnencryptedHostCapacity());
  }

  public String getUnencryptedCopyCapacity() {
    return toStringValue(_value.getUnencryptedCopyCapacity());
  }

  public String getEncryptedTotalCapacity() {
    // The encrypted figures use the hyphen fallback, so each missing value shows as "-" rather
    // than "Unknown".
    return toStringValueOrHyphen(_value.getEncryptedTotalCapacity());
  }

  public String getEncryptedUsedCapacity() {
    return toStringValueOrHyphen(_value.getEncryptedUsedCapacity());
  }

  public String getEncryptedUsedPercentage() {
    return toStringValueOrHyphen(_value.getEncryptedUsedPercentage());
  }

  public String getEncryptedHostCapacity() {
    return toStringValueOrHyphen(_value.getEncryptedHostCapacity());
  }

  public String getEncryptedCopyCapacity() {
    return toStringValueOrHyphen(_value.getEncryptedCopyCapacity());
  }

  public String getSdpId() {
    return toStringValueOrHyphen(_value.getSdpId());
  }

  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }
    return c.toString();
  }

  private String toStringValueOrHyphen(Object c) {
    if (c == null) {
      return "-";
    }
    return c.toString();
  }

  public SDPInformation getSDPInformation() {
    return _value;
  }

  private String unknown() {
    return "Unknown";
  }
}
