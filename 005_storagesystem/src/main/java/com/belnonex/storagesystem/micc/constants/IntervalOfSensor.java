/*
 * Two bare interval choices, hour and minute, with no fields or text.
 */
package com.belnonex.storagesystem.micc.constants;

public enum IntervalOfSensor {
    
    INTERVAL_HOUR,
    
    INTERVAL_MINUTE;
    
}
