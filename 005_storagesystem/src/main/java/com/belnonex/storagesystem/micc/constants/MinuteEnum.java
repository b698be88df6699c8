package com.belnonex.storagesystem.micc.constants;

/**
 * Enum class which defines minutes.
 * 
 */
public enum MinuteEnum {
  /**
   * 0 minute.
   */
  MINUTE0("0", 0),
  /**
   * 1 minute.
   */
  MINUTE1("1", 1),
  /**
   * 2 minutes.
   */
  MINUTE2("2", 2),
  /**
   * 3 minutes.
   */
  MINUTE3("3", 3),
  /**
   * 4 minutes.
   */
  MINUTE4("4", 4),
  /**
   * 5 minutes.
   */
  MINUTE5("5", 5),
  /**
   * 6 minutes.
   */
  MINUTE6("6", 6),
  /**
   * 7 minutes.
   */
  MINUTE7("7", 7),
  /**
   * 8 minutes.
   */
  MINUTE8("8", 8),
  /**
   * 9 minutes.
   */
  MINUTE9("9", 9),
  /**
   * 10 minutes.
   */
  MINUTE10("10", 10),
  /**
   * 11 minutes.
   */
  MINUTE11("11", 11),
  /**
   * 12 minutes.
   */
  MINUTE12("12", 12),
  /**
   * 13 minutes.
   */
  MINUTE13("13", 13),
  /**
   * 14 minutes.
   */
  MINUTE14("14", 14),
  /**
   * 15 minutes.
   */
  MINUTE15("15", 15),
  /**
   * 16 minutes.
   */
  MINUTE16("16", 16),
  /**
   * 17 minutes.
   */
  MINUTE17("17", 17),
  /**
   * 18 minutes.
   */
  MINUTE18("18", 18),
  /**
   * 19 minutes.
   */
  MINUTE19("19", 19),
  /**
   * 20 minutes.
   */
  MINUTE20("20", 20),
  /**
   * 21 minutes.
   */
  MINUTE21("21", 21),
  /**
   * 22 minutes.
   */
  MINUTE22("22", 22),
  /**
   * 23 minutes.
   */
  MINUTE23("23", 23),
  /**
   * 24 minutes.
   */
  MINUTE24("24", 24),
  /**
   * 25 minutes.
   */
  MINUTE25("25", 25),
  /**
   * 26 minutes.
   */
  MINUTE26("26", 26),
  /**
   * 27 minutes.
   */
  MINUTE27("27", 27),
  /**
   * 28 minutes.
   */
  MINUTE28("28", 28),
  /**
   * 29 minutes.
   */
  MINUTE29("29", 29),
  /**
   * 30 minutes.
   */
  MINUTE30("30", 30),
  /**
   * 31 minutes.
   */
  MINUTE31("31", 31),
  /**
   * 32 minutes.
   */
  MINUTE32("32", 32),
  /**
   * 33 minutes.
   */
  MINUTE33("33", 33),
  /**
   * 34 minutes.
   */
  MINUTE34("34", 34),
  /**
   * 35 minutes.
   */
  MINUTE35("35", 35),
  /**
   * 36 minutes.
   */
  MINUTE36("36", 36),
  /**
   * 37 minutes.
   */
  MINUTE37("37", 37),
  /**
   * 38 minutes.
   */
  MINUTE38("38", 38),
  /**
   * 39 minutes.
   */
  MINUTE39("39", 39),
  /**
   * 40 minutes.
   */
  MINUTE40("40", 40),
  /**
   * 41 minutes.
   */
  MINUTE41("41", 41),
  /**
   * 42 minutes.
   */
  MINUTE42("42", 42),
  /**
   * 43 minutes.
   */
  MINUTE43("43", 43),
  /**
   * 44 minutes.
   */
  MINUTE44("44", 44),
  /**
   * 45 minutes.
   */
  MINUTE45("45", 45),
  /**
   * 46 minutes.
   */
  MINUTE46("46", 46),
  /**
   * 47 minutes.
   */
  MINUTE47("47", 47),
  /**
   * 48 minutes.
   */
  MINUTE48("48", 48),
  /**
   * 49 minutes.
   */
  MINUTE49("49", 49),
  /**
   * 50 minutes.
   */
  MINUTE50("50", 50),
  /**
   * 51 minutes.
   */
  MINUTE51("51", 51),
  /**
   * 52 minutes.
   */
  MINUTE52("52", 52),
  /**
   * 53 minutes.
   */
  MINUTE53("53", 53),
  /**
   * 54 minutes.
   */
  MINUTE54("54", 54),
  /**
   * 55 minutes.
   */
  MINUTE55("55", 55),
  /**
   * 56 minutes.
   */
  MINUTE56("56", 56),
  /**
   * 57 minutes.
   */
  MINUTE57("57", 57),
  /**
   * 58 minutes.
   */
  MINUTE58("58", 58),
  /**
   * 59 minutes.
   */
  MINUTE59("59", 59);

  private String _text;
  private int _value;

  /**
   * Text and number hold the same minute; Minute copies both.
   */
  private MinuteEnum(String text, int value) {
    _text = text;
    _value = value;
  }

  /**
   * Gets value of minutes.
   * @return minutes
   */
  public int getValue() {
    return _value;
  }

  /**
   * Converts number (index of as int type) to enum of minutes
   * @param index the index of enum of minutes.
   * @return the enum of minutes.
   */
  public static MinuteEnum valueOf(int index) {

    // The range is checked before indexing, so a bad number raises IllegalArgumentException
    // carrying that number rather than an array index error.
    if (index < 0 || index > 59) {
      throw new IllegalArgumentException(Integer.valueOf(index).toString());
    }
    // This relies on declaration order matching the value: MINUTE0 is ordinal 0 through MINUTE59
    // at 59, so 17 gives MINUTE17. Reordering or inserting a constant breaks this lookup.
    return MinuteEnum.values()[index];
  }

  @Override
  public String toString() {
    // toString gives the number text "5", while name() gives "MINUTE5". The built-in
    // valueOf(String) matches only the name.
    return _text;
  }
}
