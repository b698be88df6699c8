/*
 * Names the two REC path types, printing as "Switched" and "Direct", with an identity-based
 * matches check against an array.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * port path type
 */
public enum RECPathType {
  SWITCHED("Switched"),
  DIRECT("Direct");

  private String _text;

  private RECPathType(String t) {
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
  public boolean matches(RECPathType[] list){
    // Returns false for an empty array and throws NullPointerException for a null one.
    for ( RECPathType c : list){
      if (this == c){
        return true;
      }
    }
    return false;
  }
}
