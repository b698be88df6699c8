package com.belnonex.storagesystem.micc.nim.copy.data;

/**
 * パス情報
 */
public interface PathInformation {

  /**
   * Open接続情報の場合はtrueを、そうでない場合はfalseを返します。
   * @return true or false
   */
  public boolean isOpen();
  /**
   * メインフレーム接続情報の場合はtrueを、そうでない場合はfalseを返します。
   * @return true or false
   */
  public boolean isMainframe();
  /**
   * CAモジュールID
   * @return CAモジュールID
   */
  public int getCaModuleId();
  /**
   * ポート番号を取得します。
   * @return ポート番号
   */
  public int getPortNo();
}
