/*
 * Orca variant whose 0xE6 mask keeps every bit the base mode values use, so all six modes can be
 * detected.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * Orca用の{@link HostResponseInformation}クラスです.
 */
class HostResponseInformationForOrca extends HostResponseInformation {
    public HostResponseInformationForOrca(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostResponseInformation#getVeritasBitMask()
     */
    @Override
    int getVeritasBitMask() {
        return 0xE6;
    }
}
