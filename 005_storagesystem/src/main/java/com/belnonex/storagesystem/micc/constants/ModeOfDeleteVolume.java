package com.belnonex.storagesystem.micc.constants;

/**
 * With no text field, toString gives the constant name itself.
 */
public enum ModeOfDeleteVolume {
  /**
   * reserve mode.
   */
  DEL_MODE_RESERVE,
  /**
   * force mode.
   */
  DEL_MODE_FORCE
}
