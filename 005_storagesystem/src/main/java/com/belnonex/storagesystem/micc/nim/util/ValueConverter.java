/*
 * Turns a raw module number into a ModuleId, using the matching constant when one exists.
 */
package com.belnonex.storagesystem.micc.nim.util;

import com.belnonex.storagesystem.constants.ModuleId;

public class ValueConverter {

    /**
     * private constructor.
     */
    private ValueConverter() {

    }

    /**
     * get ModuleId.
     * @param moduleId packet ModuleId
     * @return ModuleId
     */
    public static ModuleId getModuleId(int moduleId) {
        ModuleId mid;
        if (ModuleId.exists(moduleId)) {
            mid = ModuleId.valueOf(moduleId);
        } else {
            // The raw number is passed on, so an unrecognised ID still carries its value instead
            // of being dropped.
            mid = ModuleId.createUnknown(moduleId);
        }

        return mid;
    }
}
