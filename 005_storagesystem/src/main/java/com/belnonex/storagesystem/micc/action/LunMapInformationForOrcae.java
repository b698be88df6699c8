/*
 * Orcae variant of LunMapInformation; it supplies only the maximum affinity-group count and
 * inherits all reading and writing of the LUN map.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 *{@link LunMapInformation}のOrcae用のサブクラスです。
 */
class LunMapInformationForOrcae extends LunMapInformation {

    /**
     * コンストラクタです。
     * @param deviceInfo ディバイス情報
     */
    public LunMapInformationForOrcae(DeviceInfo deviceInfo) {
        super(deviceInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.LunMapInformation#getMaxAffinityCount()
     */
    @Override
    int getMaxAffinityCount() {
        // Evaluates to 160 × 4 = 640, the same as the Orca variant.
        return 0xA0 * 4;
    }

}
