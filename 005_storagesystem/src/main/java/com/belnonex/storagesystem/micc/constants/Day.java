/*
 * Day-of-month constants that wrap DayEnum values in a class so they can be looked up by text or
 * by number through a ConstMap. Each public constant copies its text and number from its DayEnum,
 * so DAY7 has value 7 and number 7, and LAST has value last and number 99. The static valueOf and
 * exists methods delegate to the shared map. createUnknown hands out one placeholder that has no
 * DayEnum behind it.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

/**
 * The annotation names the accessors value and intValue as strings, so renaming either method must
 * be matched here.
 */
@Constant(type={ValueOfType.STRING, ValueOfType.INT}, method={"value", "intValue"})
public final class Day {
    @ConstValue
    public static final Day DAY1 = new Day( DayEnum.DAY1 );
    @ConstValue
    public static final Day DAY2 = new Day( DayEnum.DAY2 );
    @ConstValue
    public static final Day DAY3 = new Day( DayEnum.DAY3 );
    @ConstValue
    public static final Day DAY4 = new Day( DayEnum.DAY4 );
    @ConstValue
    public static final Day DAY5 = new Day( DayEnum.DAY5 );
    @ConstValue
    public static final Day DAY6 = new Day( DayEnum.DAY6 );
    @ConstValue
    public static final Day DAY7 = new Day( DayEnum.DAY7 );
    @ConstValue
    public static final Day DAY8 = new Day( DayEnum.DAY8 );
    @ConstValue
    public static final Day DAY9 = new Day( DayEnum.DAY9 );
    @ConstValue
    public static final Day DAY10 = new Day( DayEnum.DAY10 );
    
    @ConstValue
    public static final Day DAY11 = new Day( DayEnum.DAY11 );
    @ConstValue
    public static final Day DAY12 = new Day( DayEnum.DAY12 );
    @ConstValue
    public static final Day DAY13 = new Day( DayEnum.DAY13 );
    @ConstValue
    public static final Day DAY14 = new Day( DayEnum.DAY14 );
    @ConstValue
    public static final Day DAY15 = new Day( DayEnum.DAY15 );
    @ConstValue
    public static final Day DAY16 = new Day( DayEnum.DAY16 );
    @ConstValue
    public static final Day DAY17 = new Day( DayEnum.DAY17 );
    @ConstValue
    public static final Day DAY18 = new Day( DayEnum.DAY18 );
    @ConstValue
    public static final Day DAY19 = new Day( DayEnum.DAY19 );
    @ConstValue
    public static final Day DAY20 = new Day( DayEnum.DAY20 );
    
    @ConstValue
    public static final Day DAY21 = new Day( DayEnum.DAY21 );
    @ConstValue
    public static final Day DAY22 = new Day( DayEnum.DAY22 );
    @ConstValue
    public static final Day DAY23 = new Day( DayEnum.DAY23 );
    @ConstValue
    public static final Day DAY24 = new Day( DayEnum.DAY24 );
    @ConstValue
    public static final Day DAY25 = new Day( DayEnum.DAY25 );
    @ConstValue
    public static final Day DAY26 = new Day( DayEnum.DAY26 );
    @ConstValue
    public static final Day DAY27 = new Day( DayEnum.DAY27 );
    @ConstValue
    public static final Day DAY28 = new Day( DayEnum.DAY28 );
    @ConstValue
    public static final Day DAY29 = new Day( DayEnum.DAY29 );
    @ConstValue
    public static final Day DAY30 = new Day( DayEnum.DAY30 );
    
    @ConstValue
    public static final Day DAY31 = new Day( DayEnum.DAY31 );
    @ConstValue
    public static final Day LAST = new Day(DayEnum.LAST);

    // Shared placeholder with text Unknown, number -1 and a null enum; unlike the public
    // constants, it carries no @ConstValue.
    private static final Day UNKNOWN = new Day( "Unknown", -1 );
    // Static fields initialise in textual order, so this runs after every constant above already
    // holds its instance; moving it above them would leave those fields null while createMap runs.
    private static ConstMap<Day> _map = ConstMap.createMap( Day.class );
    
    private String _value;
    private int _intValue;
    private DayEnum _enum;

    // Copies text and number from the enum, so DayEnum.DAY12 yields value 12 and intValue 12.
    private Day( final DayEnum dayEnum ) {
	_value = dayEnum.toString();
	_intValue = dayEnum.getValue();
        _enum = dayEnum;
    }
    
    // Used only for UNKNOWN; its null enum makes getEnum return null for that placeholder.
    private Day( final String value, final int intValue ) {
        _value = value;
        _intValue = intValue;
        _enum = null;
    }

    public static Day valueOf( final String value ) {
	return _map.valueOf( value );
    }
    
    public static Day valueOf( final int intValue ) {
	return _map.valueOf( intValue );
    }
    
    public static boolean exists( final String value ) {
	return _map.contains( value );
    }

    public static boolean exists( final int intValue ) {
	return _map.contains( intValue );
    }

    public String value() {
        return _value;
    }
    
    public int intValue() {
        return _intValue;
    }

    @Override
    public String toString() {
        return _value;
    }
    
    // Returns the same shared instance on every call, so callers can compare the result with ==.
    public static Day createUnknown() {
        return UNKNOWN;
    }
    
    // Null for the UNKNOWN placeholder, so callers should check it before switching on the result.
    public DayEnum getEnum() {
        return _enum;
    }
}
