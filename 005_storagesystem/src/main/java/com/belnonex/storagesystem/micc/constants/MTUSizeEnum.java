/*
 * Fixed set of MTU sizes from "1000" to "1438", each of which toString returns as its text.
 */
package com.belnonex.storagesystem.micc.constants;

public enum MTUSizeEnum {
  SIZE_1000("1000"),
  SIZE_1050("1050"),
  SIZE_1100("1100"),
  SIZE_1150("1150"),
  SIZE_1200("1200"),
  SIZE_1250("1250"),
  SIZE_1300("1300"),
  SIZE_1350("1350"),
  SIZE_1400("1400"),
  SIZE_1438("1438");

  private String _text;

  private MTUSizeEnum(String text) {
    _text = text;
  }

  @Override
  public String toString() {
    return _text;
  }

  /**
   * Compares by identity, so an empty array gives false and a null array throws a
   * NullPointerException.
   */
  public boolean matches(MTUSizeEnum[] mtuses) {
    for (MTUSizeEnum mtuse : mtuses) {
      if (this == mtuse) {
        return true;
      }
    }

    return false;
  }
}
