/*
 * Turns an SDPPolicy into display strings. A missing SDP ID shows as "-", and a missing error,
 * warning or information threshold shows as "Unknown".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SDPPolicy;

/* ************************************************************************************ */
/**
 * SDP ポリシーの旧データの取得のラッパークラス
 */
public class SDPPolicyLegacy {
  private SDPPolicy _value;

  public SDPPolicyLegacy(SDPPolicy source) {
    _value = source;
  }

  public String getSDPID() {
    PositiveInt sdpId = _value.getSdpId();
    return (sdpId == null) ? "-" : sdpId.toString();
  }

  public String getErrorThreshold() {
    return toStringValue(_value.getErrorThreshold());
  }

  public String getWarningThreshold() {
    return toStringValue(_value.getWarningThreshold());
  }

  public String getInformationThreshold() {
    return toStringValue(_value.getInformationThreshold());
  }

  public SDPPolicy getSDPPolicy() {
    return _value;
  }

  /**
   * Unknown or String 以外の一般値の文字列変換用
   */
  private String toStringValue(Object c) {
    // Any non-null value is printed through its own toString, so the threshold text format is set
    // by the value's type.
    return (c == null) ? "Unknown" : c.toString();
  }
}
