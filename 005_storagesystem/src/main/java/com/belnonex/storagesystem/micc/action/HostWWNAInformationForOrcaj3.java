/*
 * Orcaj3 variant that reports host WWN alias lengths from 1 to 16 characters, so an empty alias
 * falls below its minimum.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * Orcaj3用の{@link HostWWNAInformation}クラスです.
 * @see HostWWNAInformation
 */
class HostWWNAInformationForOrcaj3 extends HostWWNAInformation {
    /** ホストWWN別名の最小長 */
    static final int WWN_ALIAS_NAME_MIN_LEN = 1;
    /** ホストWWN別名の最大長 */
    static final int WWN_ALIAS_NAME_MAX_LEN = 16;

    public HostWWNAInformationForOrcaj3(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostWWNAInformation#getMinLenOfHostWWNAliasName()
     */
    @Override
    public int getMinLenOfHostWWNAliasName() {
        // A minimum of 1 rejects empty aliases, which the Orcae variant allows with its minimum of
        // 0.
        return WWN_ALIAS_NAME_MIN_LEN;
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostWWNAInformation#getMaxLenOfHostWWNAliasName()
     */
    @Override
    public int getMaxLenOfHostWWNAliasName() {
        return WWN_ALIAS_NAME_MAX_LEN;
    }
}
