/*
 * Maps each eco-schedule month to a three-letter text, returned by toString, and a number from
 * getValue; valueOf(int) finds a constant by that number through its position.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * Month of an eco-schedule event: every month (0) or one month (1 to 12).
 */
public enum EventMonth {

    /**
     * Declaration order must match the numbers, because valueOf(int) indexes values() directly:
     * EVERY_MONTH has to stay first at index 0 and DECEMBER last at 12.
     */
    EVERY_MONTH("every", 0),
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

    private EventMonth(String text, int value) {
        _text = text;
        _value = value;
    }

    public int getValue() {
        return _value;
    }

    /** @throws IllegalArgumentException for a value outside 0 to 12 */
    public static EventMonth valueOf(int month) {
        // The bounds check turns -1 or 13 into an IllegalArgumentException before values() is
        // indexed.
        if (month < 0 || month > 12) {
            throw new IllegalArgumentException(String.valueOf(month));
        }
        // Example: valueOf(3) returns values()[3], which is MARCH, whose getValue() is 3.
        return values()[month];
    }

    public String toString() {
        return _text;
    }
}
