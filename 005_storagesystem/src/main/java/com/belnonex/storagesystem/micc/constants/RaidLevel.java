/*
 * Lists RAID levels whose display texts differ from the names for RAID10 ("RAID1+0"), RAID50
 * ("RAID5+0") and RAID6_FR ("RAID6-FR"), so Enum.valueOf fails on those texts.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Raidタイプ(文字列尺度)
 */
public enum RaidLevel {

  RAID0("RAID0"),
  RAID1("RAID1"),
  RAID10("RAID1+0"),
  RAID5("RAID5"),
  RAID50("RAID5+0"),
  RAID6("RAID6"),
  RAID6_FR("RAID6-FR");

  private String _text;

  private RaidLevel(String s) {
    this._text = s;
  }

  /**
   * 列挙型にマッピングされた文字列を取得する。
   * @return 文字列(英語)
   */
  public String toString() {
    return this._text;
  }

}
