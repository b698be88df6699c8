package com.belnonex.storagesystem.micc.constants;

/**
 * ポートタイプ
 */
public enum PortTypeEnum {

  /**
   * iSCSI-CA
   */
  ISCSI_CA("iSCSI-CA"),

  /**
   * iSCSI-RA
   */
  ISCSI_RA("iSCSI-RA"),

  /**
   * iSCSI-CA/RA
   */
  ISCSI_CARA("iSCSI-CA/RA"),

  /**
   * SAS
   */
  SAS("SAS"),

  /**
   * FC-CA
   */
  FC_CA("FC-CA"),

  /**
   * FC-RA
   */
  FC_RA("FC-RA"),

  /**
   * FC-CA/RA
   */
  FC_CARA("FC-CA/RA"),

  /**
   * FC-RA(RFCF)
   */
  FC_RA_RFCF("FC-RA (RFCF)"),

  /**
   * FC-RA(Initiator)
   */
  FC_RA_INITIATOR("FC-RA (Initiator)"),
  
  /**
   * FCoE
   */
  FCOE("FCoE"),

  /**
   * FC LINK
   */
  FC_LINK("FCLINK"),

  /**
   * OC LINK
   */
  OC_LINK("OCLINK");

  private String _text;

  private PortTypeEnum(String t) {
    this._text = t;
  }

  /**
   * 文字列を返却する
   */
  public String toString() {
    // PortType uses this text as its lookup key, so two constants sharing a text would collide.
    return this._text;
  }
};
