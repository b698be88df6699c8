/*
 * Lists the selectable REC buffer sizes, from 128 to 8192 in doubling steps, each printing as its
 * number in decimal text, e.g. "1024".
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * REC-Buffer size
 */
public enum RECBufferSize {
  REC_BUFFER_SIZE_128("128"),
  REC_BUFFER_SIZE_256("256"),
  REC_BUFFER_SIZE_512("512"),
  REC_BUFFER_SIZE_1024("1024"),
  REC_BUFFER_SIZE_2048("2048"),
  REC_BUFFER_SIZE_4096("4096"),
  REC_BUFFER_SIZE_8192("8192");

  private String _text;

  private RECBufferSize(String t) {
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
  public boolean matches(RECBufferSize[] list){
    // Identity test over the array; an empty array gives false and a null array makes the for-each
    // throw NullPointerException.
    for ( RECBufferSize c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
