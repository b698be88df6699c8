/*
 * Lists the twelve REC interval settings, printing as their numbers in text; the steps are uneven,
 * doubling from 1 to 8 and then rising by 15 from 15 to 120.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * REC Interval Time
 */
public enum RECIntervalTime {
  /**
   * ordinal() doesn't match the number: REC_INTERVAL_TIME_15 has ordinal 4, while Integer.parseInt
   * on its toString() gives 15.
   */
  REC_INTERVAL_TIME_1("1"),
  REC_INTERVAL_TIME_2("2"),
  REC_INTERVAL_TIME_4("4"),
  REC_INTERVAL_TIME_8("8"),
  REC_INTERVAL_TIME_15("15"),
  REC_INTERVAL_TIME_30("30"),
  REC_INTERVAL_TIME_45("45"),
  REC_INTERVAL_TIME_60("60"),
  REC_INTERVAL_TIME_75("75"),
  REC_INTERVAL_TIME_90("90"),
  REC_INTERVAL_TIME_105("105"),
  REC_INTERVAL_TIME_120("120");

  private String _text;

  private RECIntervalTime(String t) {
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
  public boolean matches(RECIntervalTime[] list){
    // Identity test; an empty array gives false.
    for ( RECIntervalTime c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
