/*
 * Orcae variant whose 0xC6 mask clears bit 0x20, so the VMware value 32 never matches while the
 * other modes still can.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * Orcae用の{@link HostResponseInformation}クラスです.
 */
class HostResponseInformationForOrcae extends HostResponseInformation {
    public HostResponseInformationForOrcae(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostResponseInformation#getVeritasBitMask()
     */
    @Override
    int getVeritasBitMask() {
        return 0xC6;
    }
}
