/*
 * Ten bare interval constants, named in steps of 30 from INTERVAL_30 to INTERVAL_300, that carry
 * no fields.
 */
package com.belnonex.storagesystem.micc.constants;

public enum IntervalOfPerformance {

    INTERVAL_30,
    
    INTERVAL_60,
    
    INTERVAL_90,
    
    INTERVAL_120,
    
    INTERVAL_150,
    
    INTERVAL_180,
    
    INTERVAL_210,
    
    INTERVAL_240,
    
    INTERVAL_270,
    
    INTERVAL_300
    
}
