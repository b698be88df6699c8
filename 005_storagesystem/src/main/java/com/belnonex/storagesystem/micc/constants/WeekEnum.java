/*
 * Display labels for a week's place in a month, "1st" to "4th" or "last"; Week shows them as its
 * text.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * The Week Enum
 */
public enum WeekEnum {
   FIRST("1st"),
   SECOND("2nd"),
   THIRD("3rd"),
   FOURTH("4th"),
   LAST("last");

   private WeekEnum(String text){
      this._text = text;
   }

   public String toString(){
      return _text;
   }

   private String _text;
}
