/*
 * Lists RAID usage kinds whose display texts match the constant names except SYSTEM, OPEN and
 * MAINFRAME, which print as "System", "Open" and "Mainframe".
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Raid使用用途(文字列尺度)
 */
public enum RaidUsage {

  RDB("RDB"),
  TMP("TMP"),
  TPP("TPP"),
  SYSTEM("System"),
  OPEN("Open"),
  SDV("SDV"),
  SDPV("SDPV"),
  TPV("TPV"),
  MAINFRAME("Mainframe"),
  MVV("MVV"),
  FTRP("FTRP"),
  FTV("FTV"),
  WSV("WSV"),
  DSV("DSV");

  private String _text;

  private RaidUsage(String s) {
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
