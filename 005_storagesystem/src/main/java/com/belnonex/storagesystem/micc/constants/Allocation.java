package com.belnonex.storagesystem.micc.constants;

/**
 * Enum for allocations.
 */
public enum Allocation {

    /** Specifies Thin provisioning. */
    Thin,

    /** Specifies Thick provisioning. */
    Thick;
}
