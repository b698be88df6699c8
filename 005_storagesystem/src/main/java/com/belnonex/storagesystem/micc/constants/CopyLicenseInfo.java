/*
 * Two plain license kinds, REGULAR and TRIAL, with default enum behaviour.
 */
package com.belnonex.storagesystem.micc.constants;

public enum CopyLicenseInfo {
    REGULAR,
    TRIAL
}
