/*
 * Adapts a SASHost into display strings, and each getter picks its own placeholder for a missing
 * value. Name and SAS address become empty text and numbers become "Unknown". Host response and
 * specific mode choose their placeholder by whether the host response is usable.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.data.SASHost;
import com.belnonex.storagesystem.micc.data.Wwn;

public class SASHostLegacy {
  private SASHost _value;

  public SASHostLegacy(SASHost source) {
    _value = source;
  }

  public String getNo() {
    return toStringValue(_value.getHostNo());
  }

  public String getName() {
    String name = _value.getName();
    if (name == null) {
      return "";
    }
    return name;
  }

  public String getSASAddress() {
    Wwn wwn = _value.getWwn();
    if (wwn == null) {
      return "";
    }
    return wwn.getWwn();
  }

  public String getHostResponseNo() {
    return toStringValue(_value.getHostResponseNo());
  }

  public String getHostResponse() {
    String name = _value.getHostResponseName();
    // A missing name on a usable host response gives empty text; otherwise the value is reported
    // as "Unknown".
    if (name == null) {
      if (isHostResponseUsable())
        return "";
      else
        return unknown();
    }

    return name;
  }

  public String getSpecificMode() {
    // An unsupported mode shows "-" before any null check. A null mode then gives "Unknown" when
    // the host response is usable and "-" when it is not.
    if (!_value.isHostSpecificModeSupported())
      return "-";

    HostSpecificMode mode = _value.getHostSpecificMode();
    if (mode == null) {
      if (isHostResponseUsable())
        return unknown();
      else
        return hyphen();
    }

    return mode.toString();
  }

  private boolean isHostResponseUsable() {
    return _value.isHostResponseUsable();
  }

  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }
    return c.toString();
  }

  private String unknown() {
    return "Unknown";
  }

  private String hyphen() {
    return "-";
  }

  public SASHost getSASHost() {
    return _value;
  }
}
