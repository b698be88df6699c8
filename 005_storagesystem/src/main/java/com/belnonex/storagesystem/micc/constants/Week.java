package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * The Week constant class
 */
@Constant(type= { ValueOfType.STRING, ValueOfType.INT }, method = { "value", "intValue" })
public final class Week {

   // Lookups work by value() and by intValue(). LAST is found by "last" or 5, the others by "1" to
   // "4" or 1 to 4.
   @ConstValue
   public static final Week FIRST = new Week("1", 1, WeekEnum.FIRST);

   @ConstValue
   public static final Week SECOND = new Week("2", 2, WeekEnum.SECOND);

   @ConstValue
   public static final Week THIRD = new Week("3", 3, WeekEnum.THIRD);

   @ConstValue
   public static final Week FOURTH = new Week("4", 4, WeekEnum.FOURTH);

   @ConstValue
   public static final Week LAST = new Week("last", 5, WeekEnum.LAST);

   // special Week for unknown
   private static final Week UNKNOWN = new Week("-1", "Unknown", -1);

   // UNKNOWN above is not marked @ConstValue and is reachable only through createUnknown. This
   // line must stay below the constants, since static fields initialize in textual order.
   private static ConstMap<Week> _map = ConstMap.createMap(Week.class);

   // week must not be null because the display text comes from it, so FIRST has value "1" but
   // shows "1st".
   private Week(String value, int intValue, WeekEnum week) {
      _value = value;
      _visible = week.toString();
      _intValue = intValue;
      _enum = week;
   }

   // Only for UNKNOWN; getEnum() returns null for it.
   private Week(String value, String visible, int intValue) {
      _value = value;
      _visible = visible;
      _intValue = intValue;
      _enum = null;
   }

   /**
    * Finds Week constant by string value.
    *
    * @param   value    A String value.
    * @return     Week instance.
    */
   public static Week valueOf(String value) {
      return _map.valueOf(value);
   }

   /**
    * Finds Week constant by integer value.
    *
    * @param   intValue    An integer value.
    * @return     Week instance.
    */
   public static Week valueOf(int intValue) {
      return _map.valueOf(intValue);
   }

   /**
    * Checks if specified value is valid Week value.
    *
    * @param   value    A String value.
    * @return     true or false.
    */
   public static boolean exists(String value) {
      return _map.contains(value);
   }

   /**
    * Checks if specified value is valid Week value.
    *
    * @param   intValue    An integer value.
    * @return     true or false.
    */
   public static boolean exists(int intValue) {
      return _map.contains(intValue);
   }

   /**
    * Week value
    *
    * @return     String value
    */
   public String value(){
      return _value;
   }

   /**
    * Integer value
    *
    * @return     Integer value
    */
   public int intValue() {
      return _intValue;
   }

   public String toString(){
      return _visible;
   }

   // Always the same shared instance, with value "-1" and number -1.
   public static Week createUnknown() {
      return UNKNOWN;
   }

   /**
    * Returns WeekEnum value
    *
    * @return     WeekEnum instance
    */
   public WeekEnum getEnum() {
      return _enum;
   }

   private String _value;

   private String _visible;

   private int _intValue;

   private WeekEnum _enum;
}
