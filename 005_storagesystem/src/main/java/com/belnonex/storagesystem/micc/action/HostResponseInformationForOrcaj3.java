/*
 * Orcaj3 variant whose 0x06 mask leaves only the values 0, 2, 4 and 6. Normal, AIX and HP-UX can
 * match, while 6 becomes unknown. Host response names, including an empty name on table 0, are
 * returned unchanged.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;

/**
 * Orcaj3用の{@link HostResponseInformation}クラスです.
 * @see HostResponseInformation
 */
class HostResponseInformationForOrcaj3 extends HostResponseInformation {
    public HostResponseInformationForOrcaj3(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostResponseInformation#getVeritasBitMask()
     */
    @Override
    int getVeritasBitMask() {
        return 0x06;
    }

    @Override
    public String getHostResponseName(HostResponseInfo hri) {
        return hri.getHostResponseName();
    }
}
