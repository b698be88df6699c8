/*
 * Lists hours 0 to 23, each with its text and number; valueOf(int) adds a bounds-checked lookup
 * alongside the implicit valueOf(String), which looks up by constant name.
 */
package com.belnonex.storagesystem.micc.constants;

public enum HourEnum {
    
    HOUR0("0", 0),
    HOUR1("1", 1),
    HOUR2("2", 2),
    HOUR3("3", 3),
    HOUR4("4", 4),
    HOUR5("5", 5),
    HOUR6("6", 6),
    HOUR7("7", 7),
    HOUR8("8", 8),
    HOUR9("9", 9),
    HOUR10("10", 10),
    HOUR11("11", 11),
    HOUR12("12", 12),
    HOUR13("13", 13),
    HOUR14("14", 14),
    HOUR15("15", 15),
    HOUR16("16", 16),
    HOUR17("17", 17),
    HOUR18("18", 18),
    HOUR19("19", 19),
    HOUR20("20", 20),
    HOUR21("21", 21),
    HOUR22("22", 22),
    HOUR23("23", 23);

    private String _text;
    private int _value;

    private HourEnum(String text, int value) {
        _text = text;
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /**
     * Indexes values() by the number, which works because the constants are declared in order, so
     * each ordinal equals its value; 9, for example, gives HOUR9. Any value below 0 or above 23
     * throws IllegalArgumentException with the number as its message.
     */
    public static HourEnum valueOf(int value) {
        if(value < 0 || value > 23) {
            throw new IllegalArgumentException(String.valueOf(value));
        }
        return values()[value];
    }

    @Override
    public String toString() {
        return _text;
    }
    
}
