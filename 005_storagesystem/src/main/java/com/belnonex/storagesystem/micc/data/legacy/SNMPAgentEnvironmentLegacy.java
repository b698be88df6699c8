package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

/* ************************************************************************************ */
/**
 * SNMP エージェント情報の旧データの取得のラッパークラス
 */
public class SNMPAgentEnvironmentLegacy {
  /** SNMP エージェント情報 */
  private SNMPAgentEnvironment _env;

  /**
   * @param source SNMP エージェント情報
   */
  public SNMPAgentEnvironmentLegacy(SNMPAgentEnvironment source) {
    _env = source;
  }

  /**
   * @see com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment#getName()
   */
  public String getName() {
    // A null name gives "" rather than "Unknown".
    return toStringValueOrEmpty(_env.getName());
  }


  /**
   * @see com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment#getIPAddressString()
   */
  public String getIPAddress() {
    // Whatever getIPAddressString returns, including null, is passed through with no fallback.
    return _env.getIPAddressString();
  }

  /**
   * String 文字列化
   */
  private String toStringValueOrEmpty(String c) {
    return (c == null) ? "" : c;
  }

  /**
   * 変換元の SNMPAgentEnvironment インスタンス・オブジェクト を取得します。
   * 
   * @return SNMPAgentEnvironment インスタンス・オブジェクト
   */
  public SNMPAgentEnvironment getSNMPAgentEnvironment() {
    return _env;
  }
}
