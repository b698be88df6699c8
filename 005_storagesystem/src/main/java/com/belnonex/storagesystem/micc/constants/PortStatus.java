/*
 * Turns the int status codes of a port into shared PortStatus constants, each holding its code,
 * the English text of a PortStatusEnum entry and that entry itself. A ConstMap created from this
 * class backs valueOf and exists, which look statuses up by code; the class annotation names
 * intValue with an int value type to go with these int lookups. Codes outside the table can be
 * wrapped by createUnknown, which gives an instance with text "Unknown" and no enum entry. _map is
 * declared below the constants, and Java runs static initializers in textual order, so every
 * constant is already assigned when createMap runs.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * ポートステータス
 */
@Constant(type = ValueOfType.INT, method = "intValue")
public final class PortStatus {

  /**
   * 未定義
   */
  public static @ConstValue final PortStatus INVALID =
      new PortStatus(0xc000, PortStatusEnum.INVALID);

  /**
   * 定義済
   */
  public static @ConstValue final PortStatus READY =
      new PortStatus(0xe000, PortStatusEnum.READY);

  /**
   * コネクタ接続済
   */
  public static @ConstValue final PortStatus ONLINE =
      new PortStatus(0xe001, PortStatusEnum.ONLINE);

  /**
   * LU未接続
   */
  public static @ConstValue final PortStatus ONLINE_WITHOUT_LU =
      new PortStatus(0xe003, PortStatusEnum.ONLINE_WITHOUT_LU);

  /**
   * 未配置
   */
  public static @ConstValue final PortStatus UNMOUNTED =
      new PortStatus(0x8000, PortStatusEnum.UNMOUNTED);

  /**
   * 配置済
   */
  public static @ConstValue final PortStatus MAINTENANCE =
      new PortStatus(0xd000, PortStatusEnum.MAINTENANCE);

  /**
   * CA未接続
   */
  public static @ConstValue final PortStatus MAINTENANCE_BOOT =
      new PortStatus(0xd008, PortStatusEnum.MAINTENANCE_BOOT);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus MAINTENANCE_CONNECTED =
      new PortStatus(0xf008, PortStatusEnum.MAINTENANCE_CONNECTED);

  /**
   * CA未接続
   */
  public static @ConstValue final PortStatus BOOT =
      new PortStatus(0xc008, PortStatusEnum.BOOT);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus BOOT_CONNECTED =
      new PortStatus(0xe008, PortStatusEnum.BOOT_CONNECTED);

  /**
   * CA未接続
   */
  public static @ConstValue final PortStatus THIRD_BOOT =
      new PortStatus(0xc088, PortStatusEnum.THIRD_BOOT);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus THIRD_BOOT_CONNECTED =
      new PortStatus(0xe088, PortStatusEnum.THIRD_BOOT_CONNECTED);

  /**
   * degrade
   */
  public static @ConstValue final PortStatus DEGRADE =
      new PortStatus(0xc100, PortStatusEnum.DEGRADE);

  /**
   * check-1
   */
  public static @ConstValue final PortStatus CHECK_1 =
      new PortStatus(0xc808, PortStatusEnum.CHECK_1);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus CHECH_1_CONNECTED =
      new PortStatus(0xe808, PortStatusEnum.CHECH_1_CONNECTED);

  /**
   * バージョン不正
   */
  public static @ConstValue final PortStatus FIRMWARE_VERSION_MISMATCH_1 =
      new PortStatus(0xc080, PortStatusEnum.FIRMWARE_VERSION_MISMATCH);

  /**
   * バージョン不正（アプリ初期化未完了）
   */
  public static @ConstValue final PortStatus FIRMWARE_VERSION_MISMATCH_2 =
      new PortStatus(0xe080, PortStatusEnum.FIRMWARE_VERSION_MISMATCH);

  /**
   * 異型状態(ファームウェアタイプ不一致)
   */
  public static @ConstValue final PortStatus FIRMWARE_TYPE_MISMATCH =
      new PortStatus(0xc020, PortStatusEnum.FIRMWARE_TYPE_MISMATCH);

  /**
   * 異型状態(CAパッケージタイプ不一致)
   */
  public static @ConstValue final PortStatus HARDWARE_TYPE_MISMATCH =
      new PortStatus(0xc040, PortStatusEnum.HARDWARE_TYPE_MISMATCH);

  /**
   * 未定義
   */
  public static @ConstValue final PortStatus UNDEFINED =
      new PortStatus(0x0000, PortStatusEnum.UNDEFINED);

  /**
   * 未定義かつ配置済
   */
  public static @ConstValue final PortStatus UNDEFINED_BUT_MOUNTED =
      new PortStatus(0x4000, PortStatusEnum.UNDEFINED_BUT_MOUNTED);

  /**
   * コネクタ接続済
   */
  public static @ConstValue final PortStatus UNDEFINED_CONNECTED =
      new PortStatus(0x6000, PortStatusEnum.UNDEFINED_CONNECTED);

  /**
   * コネクタ接続済
   */
  public static @ConstValue final PortStatus UNDEFINED_MAINTENANCE_CONNECTED =
      new PortStatus(0x7000, PortStatusEnum.UNDEFINED_MAINTENANCE_CONNECTED);

  /**
   * バージョン不正
   */
  public static @ConstValue final PortStatus UNDEFINED_VERSION_MISMATCH =
      new PortStatus(0x4080, PortStatusEnum.UNDEFINED_VERSION_MISMATCH);

  /**
   * 片系ダウン
   */
  public static @ConstValue final PortStatus UNDEFINED_DEGRADE =
      new PortStatus(0x4100, PortStatusEnum.UNDEFINED_DEGRADE);

  /**
   * CA未接続
   */
  public static @ConstValue final PortStatus UNDEFINED_MAINTENANCE_BOOT =
      new PortStatus(0x5008, PortStatusEnum.UNDEFINED_MAINTENANCE_BOOT);

  /**
   * 定義済
   */
  public static @ConstValue final PortStatus UNDEFINED_BOOT =
      new PortStatus(0x4008, PortStatusEnum.UNDEFINED_BOOT);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus UNDEFINED_BOOT_CONNECTED =
      new PortStatus(0x6008, PortStatusEnum.UNDEFINED_BOOT_CONNECTED);

  /**
   * 定義済
   */
  public static @ConstValue final PortStatus UNDEFINED_THIRD_BOOT =
      new PortStatus(0x4088, PortStatusEnum.UNDEFINED_THIRD_BOOT);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus UNDEFINED_THIRD_BOOT_CONNECTED =
      new PortStatus(0x6088, PortStatusEnum.UNDEFINED_THIRD_BOOT_CONNECTED);

  /**
   * CA接続済
   */
  public static @ConstValue final PortStatus UNDEFINED_MAINTENANCE_BOOT_CONNECTED =
      new PortStatus(0x7008, PortStatusEnum.UNDEFINED_MAINTENANCE_BOOT_CONNECTED);

  /**
   * 非定義状態(CAパッケージタイプ不一致)
   */
  public static @ConstValue final PortStatus UNDEFINED_HARDWARE_TYPE_MISMATCH =
      new PortStatus(0x4040, PortStatusEnum.UNDEFINED_HARDWARE_TYPE_MISMATCH);

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  public static @ConstValue final PortStatus OFFLINE_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xf200, PortStatusEnum.OFFLINE_IN_FIRMWARE_HOT_UPDATE);

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  public static @ConstValue final PortStatus BOOT_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xc208, PortStatusEnum.BOOT_IN_FIRMWARE_HOT_UPDATE);

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  public static @ConstValue final PortStatus BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xe208, PortStatusEnum.BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE);

  /**
   * ファームウェアHot更新中状態(LU未接続)
   */
  public static @ConstValue final PortStatus THIRD_BOOT_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xc288, PortStatusEnum.THIRD_BOOT_IN_FIRMWARE_HOT_UPDATE);

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  public static @ConstValue final PortStatus THIRD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xe288, PortStatusEnum.THIRD_BOOT_CONNECTED_IN_FIRMWARE_HOT_UPDATE);

  /**
   * ファームウェアHot更新中状態(LU接続済)
   */
  public static @ConstValue final PortStatus CONNECTED_IN_FIRMWARE_HOT_UPDATE =
      new PortStatus(0xe200, PortStatusEnum.CONNECTED_IN_FIRMWARE_HOT_UPDATE);

  /**
   * 警告
   */
  public static @ConstValue final PortStatus WARNING =
      new PortStatus(0xe401, PortStatusEnum.WARNING);

  /**
   * 異型状態・正常状態
   */
  public static @ConstValue final PortStatus VERSION_ERROR_AND_NORMAL =
      new PortStatus(0xe081, PortStatusEnum.VERSION_ERROR_AND_NORMAL);

  /**
   * Used by every constant above; the text comes from the entry's toString, so READY, built from
   * 0xe000, reports intValue 0xe000 (57344) and value "Ready".
   */
  private PortStatus(int c, PortStatusEnum e) {
    this._code = c;
    this._text = e.toString();
    this._enum = e;
  }

  /**
   * Used only by createUnknown; _enum stays null, so getEnum on such an instance returns null and
   * callers of it must handle that.
   */
  private PortStatus(int c, String e) {
    this._code = c;
    this._text = e;
    this._enum = null;
  }

  /**
   * ビット値と要素の対応表
   */
  private static ConstMap<PortStatus> _map
      = ConstMap.createMap(PortStatus.class);

  /**
   * ビット値と一致する列挙型要素を返却する。
   * @param c ビット値
   * @return ポートステータス
   */
  public static PortStatus valueOf(int c) {
    // Delegates the lookup by code to _map, which was created from this class's constants; callers
    // unsure of a code can check exists first and fall back to createUnknown.
    return _map.valueOf(c);
  }

  /**
   * 未対応のタイプを設定した列挙要素を返却する
   * 作成した要素は独自にビット値を管理する
   * @param c
   * @return タイプ
   */
  public static PortStatus createUnknown(int c) {
    // Refuses codes that already have a constant, so no second, non-shared instance carries a
    // constant's code: createUnknown(0xe000) throws because READY holds it, while
    // createUnknown(0x1234) returns a new status with code 0x1234 and text "Unknown".
    if (exists(c)) {
      throw new IllegalArgumentException("Invalid PortStatus");
    }
    else {
      // Each call builds a fresh object that this method doesn't add to _map, so two calls with
      // the same code give objects that aren't ==; compare such statuses by intValue.
      return new PortStatus(c, "Unknown");
    }
  }

  /**
   * 指定したビット値を持つ要素が存在するか否かを判定する。
   * @param c ビット値
   * @return true は存在する。false は存在しない。
   */
  public static boolean exists(int c) {
    // Plain membership test on _map by code; createUnknown relies on it to reject codes that
    // already belong to a constant.
    return _map.contains(c);
  }

  /**
   * Raw status code; _code, _text and _enum are assigned only in the two constructors, and no
   * method here changes them.
   */
  private int _code;
  /**
   * English text from the enum entry, or "Unknown" for instances from createUnknown.
   */
  private String _text;
  /**
   * The matching enum entry, or null for instances from createUnknown.
   */
  private PortStatusEnum _enum;

  /**
   * 列挙型にマッピングされた文字列を返却する
   */
  @Override
  public String toString() {
    // Gives the text, not the code, so logging or concatenating a status shows e.g. "Maintenance
    // Boot" for 0xd008; use intValue when the number is needed.
    return this.value();
  }

  /**
   * 列挙型にマッピングされた文字列を取得する。
   * @return 文字列(英語)
   */
  public String value() {
    return this._text;
  }

  /**
   * 列挙型にマッピングされたビット値を取得する。
   * @return マッピングされたビット値
   */
  public int intValue() {
    // The code this status was built with, e.g. 0xc100 for DEGRADE and 0x0000 for UNDEFINED.
    return this._code;
  }

  /**
   * 対応する列挙要素を取得する
   * @return 列挙要素(独自作成の場合はnull)
   */
  public PortStatusEnum getEnum() {
    // Null for instances from createUnknown. Several codes can share one entry:
    // FIRMWARE_VERSION_MISMATCH_1 (0xc080) and FIRMWARE_VERSION_MISMATCH_2 (0xe080) both return
    // FIRMWARE_VERSION_MISMATCH, so use intValue when that difference matters.
    return this._enum;
  }
}
