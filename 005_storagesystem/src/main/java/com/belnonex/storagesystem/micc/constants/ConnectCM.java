/*
 * Eight plain constants, CM0 through CM7, with default names and ordinals.
 */
package com.belnonex.storagesystem.micc.constants;

public enum ConnectCM {
    CM0,
    CM1,
    CM2,
    CM3,
    CM4,
    CM5,
    CM6,
    CM7
}
