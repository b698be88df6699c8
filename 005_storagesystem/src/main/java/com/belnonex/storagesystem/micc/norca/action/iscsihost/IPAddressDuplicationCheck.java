/*
 * Lets a generic duplicate finder compare iSCSI hosts by IP address. isTarget selects hosts whose
 * iSCSI data is present and whose address reports isValid(), and getTarget returns the address's
 * host string as the key.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * IPアドレス重複チェックを行う。
 */
public class IPAddressDuplicationCheck
    implements ParameterUtilities.DuplicationCheck<ISCSIHost, String> {

    /**
     * デフォルトコンストラクタ
     */
    public IPAddressDuplicationCheck() {
    }

    /**
     * ISCSIHostからIPアドレス文字列を取得して返す。
     */
    @Override
    public String getTarget(final ISCSIHost src) {
        // Chains three getters without null checks, so it expects a host that has passed isTarget.
        return src.getISCSI().getInternetAddressEx().getHost();
    }

    /**
     * iscsiがnullのときはfalseを返し、それ以外はIPアドレスが有効かどうかを返す。
     */
    @Override
    public boolean isTarget(final ISCSIHost src) {
        boolean ret = false;

        if ((src != null) && (src.getISCSI() != null)) {
            // Validity comes from InternetAddressEx.isValid(), so a host that has iSCSI data is
            // still skipped when that returns false.
            ret = src.getISCSI().getInternetAddressEx().isValid();
        }
        return ret;
    }

}
