/*
 * Plain ON and OFF constants with no display text of their own.
 */
package com.belnonex.storagesystem.micc.constants;

public enum CopyProtection {
    ON,
    OFF
}
