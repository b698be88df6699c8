package com.belnonex.storagesystem.micc.constants;

/**
 * Days of the week, 0 for Sunday to 6 for Saturday; the text is the three-letter key.
 */
public enum DayOfWeekEnum {

    SUNDAY("sun", 0),
    MONDAY("mon", 1),
    TUESDAY("tue", 2),
    WEDNESDAY("wed", 3),
    THURSDAY("thu", 4),
    FRIDAY("fri", 5),
    SATURDAY("sat", 6);

    private String _text;
    private int _value;

    private DayOfWeekEnum(String text, int value) {
        _text = text;
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    public String toString() {
        return _text;
    }
}
