/*
 * Lists the four REC halt wait timer settings, 0, 5, 10 and 15, each printing as that number in
 * text.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * REC Halt Wait Timer
 */
public enum RECHaltWaitTimer {
  REC_HALT_WAIT_TIME_0("0"),
  REC_HALT_WAIT_TIME_5("5"),
  REC_HALT_WAIT_TIME_10("10"),
  REC_HALT_WAIT_TIME_15("15");

  private String _text;

  private RECHaltWaitTimer(String t) {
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
  public boolean matches(RECHaltWaitTimer[] list){
    // Identity test, since each entry exists once; an empty array gives false and a null array
    // throws NullPointerException.
    for ( RECHaltWaitTimer c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
