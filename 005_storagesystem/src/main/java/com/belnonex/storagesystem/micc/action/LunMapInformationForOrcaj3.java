/*
 * Orcaj3 variant of LunMapInformation; it supplies only the maximum affinity-group count and
 * inherits all reading and writing of the LUN map.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 *{@link LunMapInformation}のOrcaj3用のサブクラスです。
 */
class LunMapInformationForOrcaj3 extends LunMapInformation {

    /**
     * コンストラクタです。
     * @param deviceInfo ディバイス情報
     */
    public LunMapInformationForOrcaj3(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.LunMapInformation#getMaxAffinityCount()
     */
    @Override
    int getMaxAffinityCount() {
        // Evaluates to 66 × 4 = 264, twice the Orcaj value.
        return 0x42 * 4;
    }

}
