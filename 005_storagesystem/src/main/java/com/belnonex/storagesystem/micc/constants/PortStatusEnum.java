/*
 * Names each port state with an English display text, which toString returns in place of the
 * constant name; PortStatus copies that text into its own instances, so editing a string here
 * changes what PortStatus.value and toString return. The built-in name() and Enum.valueOf still
 * use the constant names, so PortStatusEnum.valueOf("Ready") throws IllegalArgumentException while
 * valueOf("READY") works, and CHECH_1_CONNECTED keeps that spelling in code but prints "Check-1
 * Connected".
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * ポートステータス(文字列尺度)
 */
public enum PortStatusEnum {

  /**
   * 未定義
   */
  INVALID("Invalid"),

  /**
   * 定義済
   */
  READY("Ready"),

  /**
   * コネクタ接続済
   */
  ONLINE("Online"),

  /**
   * LU未接続
   */
  ONLINE_WITHOUT_LU("Online without LU"),

  /**
   * 未配置
   */
  UNMOUNTED("Unmounted"),

  /**
   * 配置済
   */
  MAINTENANCE("Maintenance"),

  /**
   * CA未接続
   */
  MAINTENANCE_BOOT("Maintenance Boot"),

  /**
   * CA接続済
   */
  MAINTENANCE_CONNECTED("Maintenance Connected"),

  /**
   * CA未接続
   */
  BOOT("Boot"),

  /**
   * CA接続済
   */
  BOOT_CONNECTED("Boot Connected"),

  /**
   * CA未接続
   */
  THIRD_BOOT("3rd Boot"),

  /**
   * CA接続済
   */
  THIRD_BOOT_CONNECTED("3rd Boot Connected"),

  /**
   * degrade
   */
  DEGRADE("Degrade"),

  /**
   * check-1
   */
  CHECK_1("Check-1"),

  /**
   * CA接続済(Check-1)
   */
  CHECH_1_CONNECTED("Check-1 Connected"),

  /**
   * バージョン不正
   */
  FIRMWARE_VERSION_MISMATCH("Firmware Version Mismatch"),

  /**
   * 異型状態(ファームウェアタイプ不一致)
   */
  FIRMWARE_TYPE_MISMATCH("Firmware Type Mismatch"),

  /**
   * 異型状態(CAパッケージタイプ不一致)
   */
  HARDWARE_TYPE_MISMATCH("Hardware Type Mismatch"),

  /**
   * 未定義
   */
  UNDEFINED("Undefined"),

  /**
   * 未定義かつ配置済
   */
  UNDEFINED_BUT_MOUNTED("Undefined but Mounted"),

  /**
   * コネクタ接続済
   */
  UNDEFINED_CONNECTED("Undefined Connected"),

  /**
   * コネクタ接続済(保守状態)
   */
  UNDEFINED_MAINTENANCE_CONNECTED("Undefined Maintenance Connected"),

  /**
   * バージョン不正
   */
  UNDEFINED_VERSION_MISMATCH("Undefined Version Mismatch"),

  /**
   * 片系ダウン
   */
  UNDEFINED_DEGRADE("Undefined Degrade"),

  /**
   * CA未接続
   */
  UNDEFINED_MAINTENANCE_BOOT("Undefined Maintenance Boot"),

  /**
   * CA未接続
   */
  UNDEFINED_BOOT("Undefined Boot"),

  /**
   * CA接続済
   */
  UNDEFINED_BOOT_CONNECTED("Undefined Boot Connected"),

  /**
   * CA未接続
   */
  UNDEFINED_THIRD_BOOT("Undefined 3rd Boot"),

  /**
   * CA接続済
   */
  UNDEFINED_THIRD_BOOT_CONNECTED("Undefined 3rd Boot Connected"),

  /**
   * CA接続済
   */
  UNDEFINED_MAINTENANCE_BOOT_CONNECTED("Undefined Maintenance Boot Connected"),

  /**
   * 非定義状態(CAパッケージタイプ不一致)
   */
  UNDEFINED_HARDWARE_TYPE_MISMATCH("Undefined Hardware Type Mismatch"),

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  OFFLINE_IN_FIRMWARE_HOT_UPDATE("Offline in firmware hot update"),

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  BOOT_IN_FIRMWARE_HOT_UPDATE("Boot in firmware hot update"),

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE("Boot Connected in firmware hot update"),

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  THIRD_BOOT_IN_FIRMWARE_HOT_UPDATE("3rd Boot in firmware hot update"),

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  THIRD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE("3rd Boot Connected in firmware hot update"),

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  CONNECTED_IN_FIRMWARE_HOT_UPDATE("Connected in firmware hot update"),


  /**
   * 警告
   */
  WARNING("Warning"),

  /**
   * 異型状態・正常状態
   */
  VERSION_ERROR_AND_NORMAL("Version Error and Normal");

  /**
   * Display text for the entry, set once by the constructor and never reassigned here.
   */
  private String _text;

  /**
   * Runs once for each entry as the enum class initializes, taking the text given in parentheses
   * above, e.g. "3rd Boot" for THIRD_BOOT.
   */
  private PortStatusEnum(String t) {
    this._text = t;
  }

  /**
   * 文字列を返却する
   */
  public String toString() {
    // Overrides Enum.toString, so printing and string concatenation show the display text, e.g.
    // "Online without LU" for ONLINE_WITHOUT_LU, while name() still returns the constant name.
    return this._text;
  }
}
