/*
 * Wraps each MinuteEnum value from 0 to 59 in one shared Minute constant that carries the same
 * text and number. It also holds a private UNKNOWN entry with text "Unknown", number -1 and no
 * enum. Lookups by text or by number, and the existence checks, all go through one ConstMap built
 * from this class once every constant exists. Both constructors are private and the class is
 * final, so no other class can create instances with new.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * Constant class which defines minutes.
 * 
 */
@Constant(type = {ValueOfType.STRING, ValueOfType.INT}, method = {"value", "intValue"})
public final class Minute {
  /**
   * 0 minute.
   */
  @ConstValue
  public static final Minute MINUTE0 = new Minute(MinuteEnum.MINUTE0);

  /**
   * 1 minute.
   */
  @ConstValue
  public static final Minute MINUTE1 = new Minute(MinuteEnum.MINUTE1);

  /**
   * 2 minutes.
   */
  @ConstValue
  public static final Minute MINUTE2 = new Minute(MinuteEnum.MINUTE2);

  /**
   * 3 minutes.
   */
  @ConstValue
  public static final Minute MINUTE3 = new Minute(MinuteEnum.MINUTE3);

  /**
   * 4 minutes.
   */
  @ConstValue
  public static final Minute MINUTE4 = new Minute(MinuteEnum.MINUTE4);

  /**
   * 5 minutes.
   */
  @ConstValue
  public static final Minute MINUTE5 = new Minute(MinuteEnum.MINUTE5);

  /**
   * 6 minutes.
   */
  @ConstValue
  public static final Minute MINUTE6 = new Minute(MinuteEnum.MINUTE6);

  /**
   * 7 minutes.
   */
  @ConstValue
  public static final Minute MINUTE7 = new Minute(MinuteEnum.MINUTE7);

  /**
   * 8 minutes.
   */
  @ConstValue
  public static final Minute MINUTE8 = new Minute(MinuteEnum.MINUTE8);

  /**
   * 9 minutes.
   */
  @ConstValue
  public static final Minute MINUTE9 = new Minute(MinuteEnum.MINUTE9);

  /**
   * 10 minutes.
   */
  @ConstValue
  public static final Minute MINUTE10 = new Minute(MinuteEnum.MINUTE10);

  /**
   * 11 minutes.
   */
  @ConstValue
  public static final Minute MINUTE11 = new Minute(MinuteEnum.MINUTE11);

  /**
   * 12 minutes.
   */
  @ConstValue
  public static final Minute MINUTE12 = new Minute(MinuteEnum.MINUTE12);

  /**
   * 13 minutes.
   */
  @ConstValue
  public static final Minute MINUTE13 = new Minute(MinuteEnum.MINUTE13);

  /**
   * 14 minutes.
   */
  @ConstValue
  public static final Minute MINUTE14 = new Minute(MinuteEnum.MINUTE14);

  /**
   * 15 minutes.
   */
  @ConstValue
  public static final Minute MINUTE15 = new Minute(MinuteEnum.MINUTE15);

  /**
   * 16 minutes.
   */
  @ConstValue
  public static final Minute MINUTE16 = new Minute(MinuteEnum.MINUTE16);

  /**
   * 17 minutes.
   */
  @ConstValue
  public static final Minute MINUTE17 = new Minute(MinuteEnum.MINUTE17);

  /**
   * 18 minutes.
   */
  @ConstValue
  public static final Minute MINUTE18 = new Minute(MinuteEnum.MINUTE18);

  /**
   * 19 minutes.
   */
  @ConstValue
  public static final Minute MINUTE19 = new Minute(MinuteEnum.MINUTE19);

  /**
   * 20 minutes.
   */
  @ConstValue
  public static final Minute MINUTE20 = new Minute(MinuteEnum.MINUTE20);

  /**
   * 21 minutes.
   */
  @ConstValue
  public static final Minute MINUTE21 = new Minute(MinuteEnum.MINUTE21);

  /**
   * 22 minutes.
   */
  @ConstValue
  public static final Minute MINUTE22 = new Minute(MinuteEnum.MINUTE22);

  /**
   * 23 minutes.
   */
  @ConstValue
  public static final Minute MINUTE23 = new Minute(MinuteEnum.MINUTE23);

  /**
   * 24 minutes.
   */
  @ConstValue
  public static final Minute MINUTE24 = new Minute(MinuteEnum.MINUTE24);

  /**
   * 25 minutes.
   */
  @ConstValue
  public static final Minute MINUTE25 = new Minute(MinuteEnum.MINUTE25);

  /**
   * 26 minutes.
   */
  @ConstValue
  public static final Minute MINUTE26 = new Minute(MinuteEnum.MINUTE26);

  /**
   * 27 minutes.
   */
  @ConstValue
  public static final Minute MINUTE27 = new Minute(MinuteEnum.MINUTE27);

  /**
   * 28 minutes.
   */
  @ConstValue
  public static final Minute MINUTE28 = new Minute(MinuteEnum.MINUTE28);

  /**
   * 29 minutes.
   */
  @ConstValue
  public static final Minute MINUTE29 = new Minute(MinuteEnum.MINUTE29);

  /**
   * 30 minutes.
   */
  @ConstValue
  public static final Minute MINUTE30 = new Minute(MinuteEnum.MINUTE30);

  /**
   * 31 minutes.
   */
  @ConstValue
  public static final Minute MINUTE31 = new Minute(MinuteEnum.MINUTE31);

  /**
   * 32 minutes.
   */
  @ConstValue
  public static final Minute MINUTE32 = new Minute(MinuteEnum.MINUTE32);

  /**
   * 33 minutes.
   */
  @ConstValue
  public static final Minute MINUTE33 = new Minute(MinuteEnum.MINUTE33);

  /**
   * 34 minutes.
   */
  @ConstValue
  public static final Minute MINUTE34 = new Minute(MinuteEnum.MINUTE34);

  /**
   * 35 minutes.
   */
  @ConstValue
  public static final Minute MINUTE35 = new Minute(MinuteEnum.MINUTE35);

  /**
   * 36 minutes.
   */
  @ConstValue
  public static final Minute MINUTE36 = new Minute(MinuteEnum.MINUTE36);

  /**
   * 37 minutes.
   */
  @ConstValue
  public static final Minute MINUTE37 = new Minute(MinuteEnum.MINUTE37);

  /**
   * 38 minutes.
   */
  @ConstValue
  public static final Minute MINUTE38 = new Minute(MinuteEnum.MINUTE38);

  /**
   * 39 minutes.
   */
  @ConstValue
  public static final Minute MINUTE39 = new Minute(MinuteEnum.MINUTE39);

  /**
   * 40 minutes.
   */
  @ConstValue
  public static final Minute MINUTE40 = new Minute(MinuteEnum.MINUTE40);

  /**
   * 41 minutes.
   */
  @ConstValue
  public static final Minute MINUTE41 = new Minute(MinuteEnum.MINUTE41);

  /**
   * 42 minutes.
   */
  @ConstValue
  public static final Minute MINUTE42 = new Minute(MinuteEnum.MINUTE42);

  /**
   * 43 minutes.
   */
  @ConstValue
  public static final Minute MINUTE43 = new Minute(MinuteEnum.MINUTE43);

  /**
   * 44 minutes.
   */
  @ConstValue
  public static final Minute MINUTE44 = new Minute(MinuteEnum.MINUTE44);

  /**
   * 45 minutes.
   */
  @ConstValue
  public static final Minute MINUTE45 = new Minute(MinuteEnum.MINUTE45);

  /**
   * 46 minutes.
   */
  @ConstValue
  public static final Minute MINUTE46 = new Minute(MinuteEnum.MINUTE46);

  /**
   * 47 minutes.
   */
  @ConstValue
  public static final Minute MINUTE47 = new Minute(MinuteEnum.MINUTE47);

  /**
   * 48 minutes.
   */
  @ConstValue
  public static final Minute MINUTE48 = new Minute(MinuteEnum.MINUTE48);

  /**
   * 49 minutes.
   */
  @ConstValue
  public static final Minute MINUTE49 = new Minute(MinuteEnum.MINUTE49);

  /**
   * 50 minutes.
   */
  @ConstValue
  public static final Minute MINUTE50 = new Minute(MinuteEnum.MINUTE50);

  /**
   * 51 minutes.
   */
  @ConstValue
  public static final Minute MINUTE51 = new Minute(MinuteEnum.MINUTE51);

  /**
   * 52 minutes.
   */
  @ConstValue
  public static final Minute MINUTE52 = new Minute(MinuteEnum.MINUTE52);

  /**
   * 53 minutes.
   */
  @ConstValue
  public static final Minute MINUTE53 = new Minute(MinuteEnum.MINUTE53);

  /**
   * 54 minutes.
   */
  @ConstValue
  public static final Minute MINUTE54 = new Minute(MinuteEnum.MINUTE54);

  /**
   * 55 minutes.
   */
  @ConstValue
  public static final Minute MINUTE55 = new Minute(MinuteEnum.MINUTE55);

  /**
   * 56 minutes.
   */
  @ConstValue
  public static final Minute MINUTE56 = new Minute(MinuteEnum.MINUTE56);

  /**
   * 57 minutes.
   */
  @ConstValue
  public static final Minute MINUTE57 = new Minute(MinuteEnum.MINUTE57);

  /**
   * 58 minutes.
   */
  @ConstValue
  public static final Minute MINUTE58 = new Minute(MinuteEnum.MINUTE58);

  /**
   * 59 minutes.
   */
  @ConstValue
  public static final Minute MINUTE59 = new Minute(MinuteEnum.MINUTE59);

  // Sentinel for a minute that matches nothing: text "Unknown" and number -1, which is outside the
  // 0 to 59 range, with a null enum. Unlike the public constants it has no @ConstValue mark, and
  // callers can reach it only through createUnknown.
  private static final Minute UNKNOWN = new Minute("Unknown", -1);

  // Static fields initialise in textual order. Because this field comes after every constant and
  // after UNKNOWN, each of those fields already holds its instance when createMap runs; moved
  // above them, it would run while they are still null. The class-level @Constant annotation names
  // value and intValue as the STRING and INT accessors.
  private static ConstMap<Minute> _map = ConstMap.createMap(Minute.class);

  // Only the constructors set the text and the number, and no method changes them, so each
  // instance keeps both for its lifetime.
  private String _value;
  private int _intValue;

  // Points back to the source enum entry; it is null only for UNKNOWN.
  private MinuteEnum _enum;

  // Builds a public constant from its enum entry by copying both forms, so MinuteEnum.MINUTE5
  // yields value "5" and intValue 5.
  private Minute(MinuteEnum minuteEnum) {
    _value = minuteEnum.toString();
    _intValue = minuteEnum.getValue();

    _enum = minuteEnum;
  }

  // In this class only UNKNOWN is built with this form, because the sentinel has no enum entry to
  // copy from.
  private Minute(String value, int intValue) {
    _value = value;
    _intValue = intValue;

    // This null is what lets getEnum callers tell the sentinel apart from the 0 to 59 constants.
    _enum = null;
  }

  /**
   * Instantiate constant object of this class by value.
   * @param value Element value.
   * @return Instance of constant.
   */
  public static Minute valueOf(String value) {
    // Delegates to the shared map. ConstMap decides which instance a text yields and what happens
    // when nothing matches, so test uncertain input with exists(String) first.
    return _map.valueOf(value);
  }

  /**
   * Instantiate constant object of this class by element value.
   * @param intValue Element value.
   * @return Instance of object.
   */
  public static Minute valueOf(int intValue) {
    // Same lookup, keyed by the number that intValue returns. Unlike MinuteEnum.valueOf(int), this
    // method does no range check before it consults the map.
    return _map.valueOf(intValue);
  }

  /**
   * Check if elements object which has specified value exists.
   * @param value Element value which is to be checked.
   * @return True if exists, otherwise returns false.
   */
  public static boolean exists(String value) {
    // Reports whether the map holds the given text, and pairs with valueOf(String).
    return _map.contains(value);
  }

  /**
   * Check if elements object which has specified values exists.
   * @param intValue Element value which is to be checked.
   * @return True if exists, otherwise returns false.
   */
  public static boolean exists(int intValue) {
    // Number form of the same check, which pairs with valueOf(int).
    return _map.contains(intValue);
  }

  // Gives the text form, such as "5", or "Unknown" for the sentinel.
  public String value() {
    return _value;
  }

  // Gives the number form: 0 to 59 for the constants and -1 for the sentinel.
  public int intValue() {
    return _intValue;
  }

  @Override
  public String toString() {
    // Returns the same text as value(), so string concatenation shows "5" instead of Object's
    // default form.
    return _value;
  }

  // Hands out the one shared sentinel instead of a new object, so every call returns the same
  // instance and an == check against it holds.
  public static Minute createUnknown() {
    return UNKNOWN;
  }

  // Returns null for the sentinel, so a caller that switches on the enum must handle that case
  // first.
  public MinuteEnum getEnum() {
    return _enum;
  }
}
