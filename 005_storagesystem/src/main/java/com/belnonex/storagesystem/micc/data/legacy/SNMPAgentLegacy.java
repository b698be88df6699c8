/*
 * Reports whether the SNMP agent function of a wrapped SNMPAgent is on, as "On", "Off" or
 * "Unknown".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.data.SNMPAgent;

/* ************************************************************************************ */
/**
 * SNMP エージェントの旧データの取得のラッパークラス
 */
public class SNMPAgentLegacy {
  /** SNMP エージェントの情報 */
  private SNMPAgent _agent;

  /**
   * @param source SNMP エージェントの情報
   */
  public SNMPAgentLegacy(SNMPAgent source) {
    _agent = source;
  }

  /**
   * @see com.belnonex.storagesystem.micc.data.SNMPAgent#getSNMP()
   */
  public String getSNMPAgentFunction() {
    OnOff status = _agent.getSNMP();
    if (status == null) {
      return unknown();
    }
    // Only the ON and OFF constants map to text; a null status above or any other enum constant
    // gives "Unknown". Example: an OnOff whose enum is OFF yields "Off".
    switch (status.getEnum()) {
      case ON: {
        return "On";
      }
      case OFF: {
        return "Off";
      }
      default: {
        return unknown();
      }
    }
  }

  /**
   * 変換元の SNMPAgent インスタンス・オブジェクト を取得します。
   * 
   * @return SNMPAgent インスタンス・オブジェクト
   */
  public SNMPAgent getSNMPAgent() {
    return _agent;
  }

  /**
   * "Unknown" 文字列
   */
  private String unknown() {
    return "Unknown";
  }
}
