/*
 * Days of the week as class constants that a ConstMap looks up by short text, such as mon, or by
 * number, with Sunday as 0 and Saturday as 6. Each constant has three faces: value() gives the
 * short text, intValue() gives the number, and toString gives its DayOfWeekEnum text.
 * createUnknown returns one shared placeholder with no enum behind it.
 */
package com.belnonex.storagesystem.micc.constants;

import com.belnonex.storagesystem.constants.annotation.ConstMap;
import com.belnonex.storagesystem.constants.annotation.ConstValue;
import com.belnonex.storagesystem.constants.annotation.Constant;
import com.belnonex.storagesystem.constants.annotation.ValueOfType;

@Constant(type={ValueOfType.STRING, ValueOfType.INT}, method={"value", "intValue"})
public final class DayOfWeek {

    @ConstValue
    public static final DayOfWeek SUNDAY = new DayOfWeek( "sun", 0, DayOfWeekEnum.SUNDAY );
    @ConstValue
    public static final DayOfWeek MONDAY = new DayOfWeek( "mon", 1, DayOfWeekEnum.MONDAY );
    @ConstValue
    public static final DayOfWeek TUESDAY = new DayOfWeek( "tue", 2, DayOfWeekEnum.TUESDAY );
    @ConstValue
    public static final DayOfWeek WEDNESDAY = new DayOfWeek( "wed", 3, DayOfWeekEnum.WEDNESDAY );
    @ConstValue
    public static final DayOfWeek THURSDAY = new DayOfWeek( "thu", 4, DayOfWeekEnum.THURSDAY );
    @ConstValue
    public static final DayOfWeek FRIDAY = new DayOfWeek( "fri", 5, DayOfWeekEnum.FRIDAY );
    @ConstValue
    public static final DayOfWeek SATURDAY = new DayOfWeek( "sat", 6, DayOfWeekEnum.SATURDAY );

    // Uses the second constructor, whose argument order is value, visible text, number: value -1,
    // shown as Unknown, number -1.
    private static final DayOfWeek UNKNOWN = new DayOfWeek( "-1", "Unknown", -1 );
    // Declared after all the constants; because static fields initialise in textual order, every
    // constant field is already set when createMap runs.
    private static ConstMap<DayOfWeek> _map = ConstMap.createMap( DayOfWeek.class );
    
    private String _value;
    private String _visible;
    private  int _intValue;
    private DayOfWeekEnum _enum;
    
    // The visible text comes from the enum, so it is kept apart from the short lookup value.
    private DayOfWeek( final String value, final int intValue, final DayOfWeekEnum dayOfWeekEnum ) { 
        _value = value;
        _visible = dayOfWeekEnum.toString();
        _intValue = intValue;
        _enum = dayOfWeekEnum;
    }
    
    private DayOfWeek( final String value, final String visible, final int intValue ) {
        _value = value;
        _visible = visible;
        _intValue = intValue;
        _enum = null;
    }

    public static DayOfWeek valueOf( final String value ) {
	return _map.valueOf( value );
    }
    
    public static DayOfWeek valueOf( final int intValue ) {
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
        // Returns the visible text rather than the short value, such as sun, that the annotation
        // ties to string lookups.
        return _visible;
    }
    
    public static DayOfWeek createUnknown() {
        return UNKNOWN;
    }
    
    public DayOfWeekEnum getEnum() {
        return _enum;
    }
    
}
