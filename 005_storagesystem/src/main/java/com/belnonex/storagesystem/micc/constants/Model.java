/*
 * Tags each storage-system model with a Category and a private interface TYPE, then answers
 * classification questions through boolean predicates. Category predicates compare the stored
 * category. Series predicates (S2 to S6) group categories or pick out one model by identity, and
 * the tier predicates isNOrca1 to isNOrca3 combine S2 and S3 groups. The interface checks join the
 * stored TYPE with the series results, so a model tagged OTHER can still report FC or iSCSI.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Enum class which defines models of storage systems.
 * 
 */
public enum Model {
  /**
   * ORCA and ORCAE models carry FC_ISCSI, which makes both isFcType and isIScsiType true.
   */
  E4K_M300(Category.ORCA, TYPE.FC_ISCSI),
  E4K_M500(Category.ORCA, TYPE.FC_ISCSI),
  E8K_M700(Category.ORCA, TYPE.FC_ISCSI),
  E8K_M900(Category.ORCA, TYPE.FC_ISCSI),
  E8K_M1100(Category.ORCA, TYPE.FC_ISCSI),
  E8K_M2100(Category.ORCA, TYPE.FC_ISCSI),
  E4K_M400(Category.ORCAE, TYPE.FC_ISCSI),
  E4K_M600(Category.ORCAE, TYPE.FC_ISCSI),
  E8K_M800(Category.ORCAE, TYPE.FC_ISCSI),
  E8K_M1200(Category.ORCAE, TYPE.FC_ISCSI),
  E8K_M2200(Category.ORCAE, TYPE.FC_ISCSI),

  /**
   * Each ORCAJ, ORCAJ3 and ORCAJ3E model carries a single interface type, so exactly one of the
   * three interface checks holds for it.
   */
  E2K_M50_FC_AB(Category.ORCAJ, TYPE.FC),
  E2K_M100_FC_AB(Category.ORCAJ, TYPE.FC),
  E2K_M200_FC_AB(Category.ORCAJ, TYPE.FC),
  E2K_M50_SAS_AB(Category.ORCAJ, TYPE.SAS),
  E2K_M100_SAS_AB(Category.ORCAJ, TYPE.SAS),
  E2K_M200_SAS_AB(Category.ORCAJ, TYPE.SAS),
  E2K_M50_ISCSI_AB(Category.ORCAJ, TYPE.ISCSI),
  E2K_M100_ISCSI_AB(Category.ORCAJ, TYPE.ISCSI),
  E2K_M200_ISCSI_AB(Category.ORCAJ, TYPE.ISCSI),
  E2K_M50_FC_C(Category.ORCAJ, TYPE.FC),
  E2K_M100_FC_C(Category.ORCAJ, TYPE.FC),
  E2K_M200_FC_C(Category.ORCAJ, TYPE.FC),
  E2K_M50_SAS_C(Category.ORCAJ, TYPE.SAS),
  E2K_M100_SAS_C(Category.ORCAJ, TYPE.SAS),
  E2K_M200_SAS_C(Category.ORCAJ, TYPE.SAS),
  E2K_M50_ISCSI_C(Category.ORCAJ, TYPE.ISCSI),
  E2K_M100_ISCSI_C(Category.ORCAJ, TYPE.ISCSI),
  E2K_M200_ISCSI_C(Category.ORCAJ, TYPE.ISCSI),

  DX60_FC(Category.ORCAJ3, TYPE.FC),
  DX80_FC(Category.ORCAJ3, TYPE.FC),
  DX90_FC(Category.ORCAJ3, TYPE.FC),
  DX60_SAS(Category.ORCAJ3, TYPE.SAS),
  DX80_SAS(Category.ORCAJ3, TYPE.SAS),
  DX60_ISCSI(Category.ORCAJ3, TYPE.ISCSI),
  DX80_ISCSI(Category.ORCAJ3, TYPE.ISCSI),

  DX60_S2_FC(Category.ORCAJ3E, TYPE.FC),
  DX60_S2_SAS(Category.ORCAJ3E, TYPE.SAS),
  DX60_S2_ISCSI(Category.ORCAJ3E, TYPE.ISCSI),

  /**
   * Every model from here on is tagged OTHER, so its interface results come only from the series
   * predicates.
   */
  DX80_S2(Category.NORCA1, TYPE.OTHER),
  DX90_S2(Category.NORCA1, TYPE.OTHER),

  DX410_S2(Category.NORCA2, TYPE.OTHER),
  DX440_S2(Category.NORCA2, TYPE.OTHER),
  DX8100_S2(Category.NORCA2, TYPE.OTHER),


  DX8700_S2(Category.NORCA3, TYPE.OTHER),

  DX60_S3(Category.SPINNER, TYPE.OTHER),
  DX100_S3(Category.SPINNER, TYPE.OTHER),
  DX100_S3_REC(Category.SPINNER, TYPE.OTHER),
  DX200_S3(Category.SPINNER, TYPE.OTHER),

  DX500_S3(Category.HUMPBACK, TYPE.OTHER),
  DX600_S3(Category.HUMPBACK, TYPE.OTHER),
  DX8100_S3(Category.HUMPBACK, TYPE.OTHER),

  DX8700_S3(Category.BELUGA, TYPE.OTHER),
  DX8900_S3(Category.BELUGA, TYPE.OTHER),

  DX8100_S4(Category.ROCKHOPPER, TYPE.OTHER),

  /**
   * DX8900_S4 shares ADELIE with DX900_S5, and isDXHS4 and isDXHS5 tell the two apart by identity.
   */
  DX8900_S4(Category.ADELIE, TYPE.OTHER),

  DX60_S5(Category.FAIRY1, TYPE.OTHER),
  DX100_S5(Category.FAIRY2, TYPE.OTHER),
  DX200_S5(Category.FAIRY3, TYPE.OTHER),
  DX500_S5(Category.MAGELLANIC, TYPE.OTHER),
  DX600_S5(Category.MAGELLANIC, TYPE.OTHER),
  DX900_S5(Category.ADELIE, TYPE.OTHER),

  DX600L_S6(Category.STRIPED_MARLIN, TYPE.OTHER),
  DX600_S6(Category.STRIPED_MARLIN, TYPE.OTHER),
  DX8100_S6(Category.SAILFISH, TYPE.OTHER),
  DX900_S6(Category.BLACK_MARLIN, TYPE.OTHER),
  DX8900_S6(Category.BLACK_MARLIN, TYPE.OTHER);

  private Category _category;

  private TYPE _type;

  /**
   * Private, so callers learn a model's interface only through isFcType, isIScsiType and
   * isSASType.
   */
  private enum TYPE {
    FC,
    ISCSI,
    SAS,
    FC_ISCSI,
    OTHER;
  }

  private Model(Category category, TYPE type) {
    _category = category;
    _type = type;
  }

  private Category getCategory() {
    return _category;
  }

  public boolean isOrca() {
    return getCategory().equals(Category.ORCA);
  }

  public boolean isOrcae() {
    return getCategory().equals(Category.ORCAE);
  }

  public boolean isOrcaj() {
    return getCategory().equals(Category.ORCAJ);
  }

  /**
   * Also counts ORCAJ3E, so the three ORCAJ3E models answer true both here and in isOrcaj3e.
   */
  public boolean isOrcaj3() {
    return getCategory().equals(Category.ORCAJ3) || getCategory().equals(Category.ORCAJ3E);
  }

  public boolean isOrcaj3e() {
    return getCategory().equals(Category.ORCAJ3E);
  }

  public boolean isNOrca() {
    return isDXS2() || isDXS3() || isDXS4() || isDXS5() || isDXS6();
  }

  /**
   * Covers categories NORCA1 and SPINNER, so DX60_S3 to DX200_S3 count here along with DX80_S2 and
   * DX90_S2. No S4 to S6 model falls into any of the NOrca1 to NOrca3 tiers.
   */
  public boolean isNOrca1() {
    return isDXLS2() || isDXLS3();
  }

  public boolean isNOrca2() {
    return isDXMS2() || isDXJS2() || isDXMS3() || isDXJS3();
  }

  public boolean isNOrca2MF() {
    return isDXJS2()
          || isDXJS3();
  }

  public boolean isNOrca3() {
    return isDXHS2() || isDXHS3();
  }

  /**
   * Example: DX8100_S2 is tagged OTHER, but isNOrca is true for it, so this returns true; DX60_SAS
   * returns false.
   */
  public boolean isFcType() {
    return _type.equals(TYPE.FC) || _type.equals(TYPE.FC_ISCSI) || isNOrca();
  }

  public boolean isIScsiType() {
    return _type.equals(TYPE.ISCSI) || _type.equals(TYPE.FC_ISCSI) || isNOrca();
  }

  /**
   * True for SAS models and for every NOrca1 model, such as DX100_S3; false for every S4 to S6
   * model.
   */
  public boolean isSASType() {
    return _type.equals(TYPE.SAS) || isNOrca1();
  }

  public boolean isDXS2() {
    return isDXLS2() || isDXMS2() || isDXJS2() || isDXHS2();
  }

  private boolean isDXLS2() {
    return getCategory().equals(Category.NORCA1);
  }

  /**
   * Category NORCA2 minus DX8100_S2, which isDXJS2 claims, so each NORCA2 model lands in exactly
   * one S2 sub-group.
   */
  private boolean isDXMS2() {
    return getCategory().equals(Category.NORCA2) && !isDXJS2();
  }

  private boolean isDXJS2() {
    return this == Model.DX8100_S2;
  }

  private boolean isDXHS2() {
    return getCategory().equals(Category.NORCA3);
  }

  public boolean isDXS3() {
    return isDXLS3() || isDXMS3() || isDXJS3() || isDXHS3();
  }

  private boolean isDXLS3() {
    return getCategory().equals(Category.SPINNER);
  }

  public boolean isTucuxi() {
    return this == Model.DX60_S3;
  }

  private boolean isDXMS3() {
    return getCategory().equals(Category.HUMPBACK) && !isDXJS3();
  }

  public boolean isDXJS3() {
    return this == Model.DX8100_S3;
  }

  public boolean isDXHS3() {
    return getCategory().equals(Category.BELUGA);
  }

  public boolean isDXS4() {
    return isDXJS4() || isDXHS4();
  }

  public boolean isDXJS4() {
    return getCategory().equals(Category.ROCKHOPPER);
  }

  public boolean isDXHS4() {
    return this == Model.DX8900_S4;
  }

  public boolean isTucuxiS5() {
    return getCategory().equals(Category.FAIRY1);
  }

  public boolean isDXLS5() {
    return getCategory().equals(Category.FAIRY1)
          || getCategory().equals(Category.FAIRY2)
          || getCategory().equals(Category.FAIRY3);
  }

  public boolean isDXMS5() {
    return getCategory().equals(Category.MAGELLANIC);
  }

  public boolean isDXHS5() {
    // Excluding DX8900_S4 leaves DX900_S5 as the only ADELIE model that counts here.
    return getCategory().equals(Category.ADELIE)
        && !isDXHS4();
  }

  public boolean isDXS5() {
    return isDXLS5() || isDXMS5() || isDXHS5();
  }

  public boolean isDXMS6() {
    return getCategory().equals(Category.STRIPED_MARLIN);
  }

  public boolean isDXJS6() {
    return getCategory().equals(Category.SAILFISH);
  }

  public boolean isDXHS6() {
    return getCategory().equals(Category.BLACK_MARLIN);
  }

  public boolean isDXS6() {
    return isDXMS6() || isDXJS6() || isDXHS6();
  }

  /**
   * The checks run top to bottom and the first match wins. ORCAJ models are false, ORCAJ3 and
   * ORCAJ3E models other than DX90_FC are false, and DX80_S2, DX60_S3 and DX100_S3 are false.
   * Every other model is true, including DX100_S3_REC and every ORCA model.
   */
  public boolean isRECSupportModel() {
    if (isOrcaj()) {
      return false;
    } else if (isOrcaj3()
          && this != Model.DX90_FC) {
      return false;
    } else if (this == Model.DX80_S2) {
      return false;
    } else if (this == Model.DX60_S3
          || this == Model.DX100_S3) {
      return false;
    } else {
      return true;
    }
  }
}
