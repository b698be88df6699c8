/*
 * Maps the twelve months to a three-letter text, returned by toString, and a number from 1 to 12,
 * returned by getValue; unlike EventMonth, it has no every-month entry and no lookup by number.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Months of the year, 1 for January to 12 for December.
 */
public enum MonthEnum {

    JANUARY("jan", 1),
    FEBRUARY("feb", 2),
    MARCH("mar", 3),
    APRIL("apr", 4),
    MAY("may", 5),
    JUNE("jun", 6),
    JULY("jul", 7),
    AUGUST("aug", 8),
    SEPTEMBER("sep", 9),
    OCTOBER("oct", 10),
    NOVEMBER("nov", 11),
    DECEMBER("dec", 12);

    private String _text;
    private int _value;

    private MonthEnum(String text, int value) {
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
