package com.belnonex.storagesystem.micc.constants;

/**
 * Measurement mode of execution.
 */
public enum MeasurementMode {
  /**
   * Automatic measurement mode.
   */
  MEASUREMENTMODE_AUTO("auto"),
  /**
   * Manual measurement mode.
   */
  MEASUREMENTMODE_MANUAL("manual");

  private String _text;

  private MeasurementMode(String text) {
    _text = text;
  }

  /**
   * toString gives the lower-case text, not the constant name, so name() and toString() are not
   * interchangeable.
   */
  @Override
  public String toString() {
    return _text;
  }
}
