/*
 * Holds the on and off settings for reporting LUN expansion; the texts "Report" and "Do not
 * report" are the same as in ReportOfLunChange, so only the enum type tells them apart.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * ReportOfLunExpansion
 */
public enum ReportOfLunExpansion {
  LUN_EXPANSION_OFF("Do not report"),
  LUN_EXPANSION_ON("Report");

  private String _text;

  private ReportOfLunExpansion(String t) {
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
  public boolean matches(ReportOfLunExpansion[] list){
    // Identity test; an empty array gives false and a null array throws NullPointerException.
    for ( ReportOfLunExpansion c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
