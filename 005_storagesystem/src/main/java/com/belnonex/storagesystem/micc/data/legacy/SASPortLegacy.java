/*
 * Turns a SASPort into display strings for a port view. ID, name, status and type are shown for
 * any port. Most other getters first test isSASPort, and for a port not of SAS type they return
 * "Unknown" or "-" without reading the value. Host response number, host response and specific
 * mode also drop to "-" when affinity mode is on. Missing values otherwise become "Unknown",
 * except the WWN, which becomes empty text.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.SASPort;
import com.belnonex.storagesystem.micc.data.Wwn;

/* ************************************************************************************ */
/**
 * SAS ホストコネクタの旧データの取得のラッパークラス
 */
public class SASPortLegacy {
  private SASPort _value;

  public SASPortLegacy(SASPort source) {
    _value = source;
  }

  public String getID() {
    PortID portID = _value.getPortId();
    if (portID == null)
      return unknown();

    return portID.value();
  }

  public String getName() {
    return toStringValue(_value.getPortName());
  }

  public String getStatus() {
    return toStringValue(_value.getPortStatus());
  }

  public String getType() {
    return toStringValue(_value.getPortType());
  }

  /**
   * @see com.belnonex.storagesystem.micc.data.SASPort#getTransferRate()
   */
  public String getTransferRate() {
    if (!isSASPort())
      return unknown();

    return toStringValue(_value.getTransferRate());
  }

  /**
   * @see com.belnonex.storagesystem.micc.data.SASPort#getAffinityMode()
   */
  public String getAffinityMode() {
    // A non-SAS port gives "-" here. A SAS port with no affinity setting gives "Unknown", and
    // otherwise the enum from the OnOff value is printed.
    if (!isSASPort())
      return "-";

    OnOff affinity = _value.getAffinityMode();
    if (affinity == null) {
      return unknown();
    }

    return toStringValue(affinity.getEnum());
  }


  public String getHostResponseNo() {
    if (!isSASPort())
      return unknown();

    if (isAffinityOn())
      return "-";

    return toStringValue(_value.getHostResponseNo());
  }

  public String getHostResponse() {
    // Here a non-SAS port gives "-", where the number getter gives "Unknown". The affinity check
    // comes next, and then a null name is split on host response usability.
    if (!isSASPort())
      return "-";

    if (isAffinityOn())
      return "-";

    String name = _value.getHostResponseName();
    if (name == null) {
      if (isHostResponseUsable())
        return "";
      else
        return unknown();
    }

    return name;
  }

  public String getSpecificMode() {
    // Checks run in this order: a non-SAS port gives "Unknown", an unsupported mode gives "-",
    // affinity on gives "-", and only then does a null mode give "Unknown" or "-" by host response
    // usability. Example: a SAS port with mode supported, affinity off, mode null and a usable
    // response gives "Unknown".
    if (!isSASPort())
      return unknown();

    if (!_value.isHostSpecificModeSupported())
      return "-";

    if (isAffinityOn())
      return "-";

    HostSpecificMode mode = _value.getHostSpecificMode();
    if (mode == null) {
      if (isHostResponseUsable())
        return unknown();
      else
        return "-";
    }

    return toStringValue(mode);
  }

  public String getResetScope() {
    if (!isSASPort())
      return unknown();

    return toStringValue(_value.getResetScope());
  }

  public String getReserveCancelAtChipReset() {
    if (!isSASPort())
      return unknown();

    return toStringValue(_value.getChipReset());
  }

  public String getWWN() {
    if (!isSASPort())
      return "-";

    Wwn wwn = _value.getWwn();
    if (wwn == null) {
      return "";
    }

    return wwn.getWwn();
  }

  private boolean isHostResponseUsable() {
    return _value.isHostResponseUsable();
  }

  private boolean isAffinityOn() {
    return OnOff.isOn(_value.getAffinityMode());
  }

  /**
   * SAS ポートオブジェクトですか？
   * 
   * @return True の場合、SAS ポートです
   */
  private boolean isSASPort() {
    PortType type = _value.getPortType();
    // A port with no type counts as not SAS, so every guarded getter falls back to its
    // placeholder.
    if (type == null) {
      return false;
    }

    return type == PortType.SAS;
  }

  private String toStringValue(Object c) {
    if (c == null) {
      return unknown();
    }
    return c.toString();
  }

  /**
   * This overload is chosen when the argument's compile-time type is String, and it returns the
   * string itself rather than calling toString.
   */
  private String toStringValue(String value) {
    if (value == null) {
      return unknown();
    }
    return value;
  }

  private String unknown() {
    return "Unknown";
  }


  /**
   * 変換元の SASPort インスタンス・オブジェクト を取得します。
   * 
   * @return SASPort インスタンス・オブジェクト
   */
  public SASPort getSASPort() {
    return _value;
  }
}
