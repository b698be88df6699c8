/*
 * Holds the on and off settings for reporting sense codes, printing as "Report" and "Do not
 * report", the same texts the other Report enums use.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * ReportOfSenseCode
 */
public enum ReportOfSenseCode {
  SENSE_CODE_OFF("Do not report"),
  SENSE_CODE_ON("Report");

  private String _text;

  private ReportOfSenseCode(String t) {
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
  public boolean matches(ReportOfSenseCode[] list){
    // Identity test; an empty array gives false and a null array throws NullPointerException.
    for ( ReportOfSenseCode c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
