/*
 * Orcaj variant of LunMapInformation; it supplies only the maximum affinity-group count and
 * inherits all reading and writing of the LUN map.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 *{@link LunMapInformation}のOrcaj用のサブクラスです。
 */
class LunMapInformationForOrcaj extends LunMapInformation {

    /**
     * コンストラクタです。
     * @param deviceInfo ディバイス情報
     */
    public LunMapInformationForOrcaj(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.LunMapInformation#getMaxAffinityCount()
     */
    @Override
    int getMaxAffinityCount() {
        // Evaluates to 33 × 4 = 132.
        return 0x21 * 4;
    }

}
