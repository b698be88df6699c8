/*
 * Lists the sixteen REC monitoring time settings, 0 through 15, each printing as its number in
 * text.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * REC Monitoring Time
 */
public enum RECMonitoringTime {
  /**
   * Entries run from 0 to 15 without gaps in declaration order, so each ordinal() equals its
   * number, e.g. REC_WATCH_TIME_7 has ordinal 7; inserting or reordering entries would end that.
   */
  REC_WATCH_TIME_0("0"),
  REC_WATCH_TIME_1("1"),
  REC_WATCH_TIME_2("2"),
  REC_WATCH_TIME_3("3"),
  REC_WATCH_TIME_4("4"),
  REC_WATCH_TIME_5("5"),
  REC_WATCH_TIME_6("6"),
  REC_WATCH_TIME_7("7"),
  REC_WATCH_TIME_8("8"),
  REC_WATCH_TIME_9("9"),
  REC_WATCH_TIME_10("10"),
  REC_WATCH_TIME_11("11"),
  REC_WATCH_TIME_12("12"),
  REC_WATCH_TIME_13("13"),
  REC_WATCH_TIME_14("14"),
  REC_WATCH_TIME_15("15");

  private String _text;

  private RECMonitoringTime(String t) {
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
  public boolean matches(RECMonitoringTime[] list){
    // Identity test; an empty array gives false.
    for ( RECMonitoringTime c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
