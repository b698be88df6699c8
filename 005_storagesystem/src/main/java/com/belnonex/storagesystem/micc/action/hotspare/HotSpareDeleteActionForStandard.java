/*
 * Allows deleting only disks whose usage includes 2 and whose low status byte is 65.
 */
package com.belnonex.storagesystem.micc.action.hotspare;

public class HotSpareDeleteActionForStandard extends HotSpareDeleteAction {

    int[] getDeletableStatuses() {
        return new int[] { 65 };
    }

    int[] getDeletableUsages() {
        return new int[] { 2 };
    }

}
