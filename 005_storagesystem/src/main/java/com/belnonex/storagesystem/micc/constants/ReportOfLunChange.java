/*
 * Holds the on and off settings for reporting LUN changes, printing as "Report" and "Do not
 * report", with an identity-based matches check.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * ReportOfLunChange
 */
public enum ReportOfLunChange {
  LUN_CHANGE_OFF("Do not report"),
  LUN_CHANGE_ON("Report");

  private String _text;

  private ReportOfLunChange(String t) {
    this._text = t;
  }

  /**
   * 文字列を返却する
   */
  public String toString() {
    return this._text;
  }

  /**
   * このタイプがリスト中のいずれかであるかを判定する
   * @param list リスト
   * @return trueは要素が含まれる
   */
  public boolean matches(ReportOfLunChange[] list){
    // Identity test; an empty array gives false.
    for ( ReportOfLunChange c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
