/*
 * Orcaj variant whose 0x26 mask drops bits 0x80 and 0x40. As a result, Linux(N+1000V) and AIX
 * extended modes never match, and only HP-UX reaches the 512-LUN limit. It also names table 0
 * "Default" even when that table has its own name.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;

/**
 * Orcaj用の{@link HostResponseInformation}クラスです.
 */
class HostResponseInformationForOrcaj extends HostResponseInformation {
    public HostResponseInformationForOrcaj(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostResponseInformation#getVeritasBitMask()
     */
    @Override
    int getVeritasBitMask() {
        return 0x26;
    }

    @Override
    public String getHostResponseName(HostResponseInfo hri) {
        String hn = hri.getHostResponseName();
        int tn = hri.getTableNumber();
        if (tn == 0) {
            return DEFAULT_HOST_RESPONSE_TABLE_NAME;
        }
        return hn;
    }
}
