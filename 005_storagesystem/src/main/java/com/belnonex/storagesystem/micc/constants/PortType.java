/*
 * Wraps each PortTypeEnum entry in a shared PortType whose string value is that entry's text, and
 * looks types up by that string through a ConstMap created from this class, whose annotation names
 * value with a string value type. Every type outside the table is represented by one private
 * UNKNOWN instance with value "Unknown" and no enum entry. _map is declared after the constants
 * and UNKNOWN, so Java's textual order of static initialization assigns them before createMap
 * runs.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * ポートタイプ
 */
@Constant(type = ValueOfType.STRING, method = "value")
public final class PortType {

  public static @ConstValue final PortType ISCSI_CA = 
      new PortType(PortTypeEnum.ISCSI_CA);

  public static @ConstValue final PortType ISCSI_RA = 
      new PortType(PortTypeEnum.ISCSI_RA);

  public static @ConstValue final PortType ISCSI_CARA = 
      new PortType(PortTypeEnum.ISCSI_CARA);

  public static @ConstValue final PortType SAS = 
      new PortType(PortTypeEnum.SAS);

  public static @ConstValue final PortType FC_CA = 
      new PortType(PortTypeEnum.FC_CA);

  public static @ConstValue final PortType FC_RA = 
      new PortType(PortTypeEnum.FC_RA);

  public static @ConstValue final PortType FC_CARA = 
      new PortType(PortTypeEnum.FC_CARA);

  public static @ConstValue final PortType FC_RA_RFCF = 
      new PortType(PortTypeEnum.FC_RA_RFCF);

  public static @ConstValue final PortType FC_RA_INITIATOR = 
      new PortType(PortTypeEnum.FC_RA_INITIATOR);
  
  public static @ConstValue final PortType FCOE = 
      new PortType(PortTypeEnum.FCOE);

  public static @ConstValue final PortType FC_LINK = 
      new PortType(PortTypeEnum.FC_LINK);

  public static @ConstValue final PortType OC_LINK = 
      new PortType(PortTypeEnum.OC_LINK);

  private static final PortType UNKNOWN = new PortType("Unknown");

  /**
   * 値と一致する列挙型要素を返却する。
   * @param value 値
   * @return PortType
   */
  public static PortType valueOf(String value) {
    // Keys are texts like "FC-CA/RA" or "FC-RA (RFCF)", not constant names like FC_CARA.
    return _map.valueOf(value);
  }

  /**
   * 未対応のタイプを表す共通の要素を返却する
   * @return タイプ
   */
  public static PortType createUnknown() {
    // Returns the same object on every call, so createUnknown() == createUnknown() holds, unlike
    // PortStatus.createUnknown, which builds a new instance each time.
    return UNKNOWN;
  }

  /**
   * 指定した値を持つ要素が存在するか否かを判定する。
   * @param value 値
   * @return true は存在する。false は存在しない。
   */
  public static boolean exists(String value) {
    return _map.contains(value);
  }

  private String _val;
  private PortTypeEnum _enum;

  /**
   * Value is the enum's text, e.g. FC_LINK gets "FCLINK".
   */
  private PortType(PortTypeEnum e) {
    this._val = e.toString();
    this._enum = e;
  }

  /**
   * Only UNKNOWN is built this way, leaving _enum null, so getEnum returns null for it.
   */
  private PortType(String val) {
    this._val = val;
    this._enum = null;
  }

  /**
   * 列挙値に対応する文字列を取得する。
   * @return 文字列
   */
  public String value() {
    return this._val;
  }

  /**
   * 列挙値に対応する文字列を取得する。
   * @return 文字列
   */
  @Override
  public String toString() {
    return this.value();
  }

  /**
   * 対応する列挙要素を取得する
   * @return 列挙要素(独自作成の場合はnullを保持する)
   */
  public PortTypeEnum getEnum() {
    return this._enum;
  }

  private static ConstMap<PortType> _map
      = ConstMap.createMap(PortType.class);

  /**
   * ポートタイプが指定したリスト中のいずれかであるかを判定する。
   * @param list ポートタイプのリスト
   * @return リスト中に含まれる場合のみtrueを返却する
   */
  public boolean matches(PortType... list) {
    // Compares by identity, which works because both constructors are private and every PortType
    // is one of the shared instances above; FC_CA.matches(FC_CA, FC_CARA) is true,
    // FC_CA.matches(FC_RA) is false, and a call with no arguments returns false.
    for (PortType t: list) {
      if (this == t) {
        return true;
      }
    }
    return false;
  }
};
