/*
 * Sixteen wait levels, WAIT_0 to WAIT_15, with no data beyond name and ordinal.
 */
package com.belnonex.storagesystem.micc.constants;

public enum WaitOfPerformance {
    WAIT_0,
    WAIT_1,
    WAIT_2,
    WAIT_3,
    WAIT_4,
    WAIT_5,
    WAIT_6,
    WAIT_7,
    WAIT_8,
    WAIT_9,
    WAIT_10,
    WAIT_11,
    WAIT_12,
    WAIT_13,
    WAIT_14,
    WAIT_15
}
