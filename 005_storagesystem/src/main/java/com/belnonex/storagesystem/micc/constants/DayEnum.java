/*
 * Days 1 to 31 plus a last-day marker, each carrying its text and number; LAST uses the text last
 * and the number 99.
 */
package com.belnonex.storagesystem.micc.constants;

/**
 * List of days of the month, plus the last day.
 */
public enum DayEnum {

    DAY1("1", 1),
    DAY2("2", 2),
    DAY3("3", 3),
    DAY4("4", 4),
    DAY5("5", 5),
    DAY6("6", 6),
    DAY7("7", 7),
    DAY8("8", 8),
    DAY9("9", 9),
    DAY10("10", 10),
    DAY11("11", 11),
    DAY12("12", 12),
    DAY13("13", 13),
    DAY14("14", 14),
    DAY15("15", 15),
    DAY16("16", 16),
    DAY17("17", 17),
    DAY18("18", 18),
    DAY19("19", 19),
    DAY20("20", 20),
    DAY21("21", 21),
    DAY22("22", 22),
    DAY23("23", 23),
    DAY24("24", 24),
    DAY25("25", 25),
    DAY26("26", 26),
    DAY27("27", 27),
    DAY28("28", 28),
    DAY29("29", 29),
    DAY30("30", 30),
    DAY31("31", 31),
    LAST("last", 99);

    private String _text;
    private int _value;

    private DayEnum( String text, int value ){
	_text = text;
	_value = value;
    }

    public int getValue() {
	return _value;
    }

    /**
     * Maps 1 to 31 by position, so it relies on DAY1 to DAY31 being declared first and in order;
     * for example, 5 gives values()[4], which is DAY5. LAST cannot be reached here, and 0 or 32
     * throws IllegalArgumentException carrying the number.
     */
    public static DayEnum valueOf( int day ) {
        if ( ( day < 1 ) || ( day > 31 ) ) {
            throw new IllegalArgumentException(String.valueOf(day));
        } else {
            return DayEnum.values()[day-1];
        }
    }

    public String toString(){
	return _text;
    }
}
