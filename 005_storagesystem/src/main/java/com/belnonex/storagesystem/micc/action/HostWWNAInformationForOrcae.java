/*
 * Orcae variant that reports host WWN alias lengths from 0 to 16 characters, so an empty alias
 * falls within its bounds.
 */
package com.belnonex.storagesystem.micc.action;

import com.belnonex.storagesystem.micc.DeviceInfo;

/**
 * Orcae用の{@link HostWWNAInformation}クラスです.
 */
class HostWWNAInformationForOrcae extends HostWWNAInformation {
    /** ホストWWN別名の最小長 */
    static final int WWN_ALIAS_NAME_MIN_LEN = 0;
    /** ホストWWN別名の最大長 */
    static final int WWN_ALIAS_NAME_MAX_LEN = 16;

    public HostWWNAInformationForOrcae(DeviceInfo devInfo) {
        super(devInfo);
    }

    /* (非 Javadoc)
     * @see com.belnonex.storagesystem.micc.action.HostWWNAInformation#getMinLenOfHostWWNAliasName()
     */
    @Override
    public int getMinLenOfHostWWNAliasName() {
        // A minimum of 0 means this model accepts an empty alias, unlike Orcaj3, which needs at
        // least one character.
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
