/*
 * Names the receive and send REC buffer kinds, printing as "Receive" and "Send", with an
 * identity-based matches check.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * port buffer type
 */
public enum RECBufferType {
  REC_BUFFER_RECV("Receive"),
  REC_BUFFER_SEND("Send");

  private String _text;

  private RECBufferType(String t) {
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
  public boolean matches(RECBufferType[] list){
    // True only when this entry is in the array; REC_BUFFER_SEND against an array holding only
    // REC_BUFFER_RECV gives false, as does an empty array.
    for ( RECBufferType c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
