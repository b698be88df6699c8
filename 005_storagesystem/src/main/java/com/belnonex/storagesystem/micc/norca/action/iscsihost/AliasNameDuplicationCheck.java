/*
 * Lets a generic duplicate finder compare iSCSI hosts by alias. isTarget selects hosts whose alias
 * is non-null and non-empty, and getTarget returns that alias as the key to compare.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * フレンドリーネーム（エイリアス）重複チェックを行う。
 */
public class AliasNameDuplicationCheck
    implements ParameterUtilities.DuplicationCheck<ISCSIHost, String> {

    /**
     * デフォルトコンストラクタ
     */
    public AliasNameDuplicationCheck() {
    }

    /**
     * ISCSIHostからフレンドリーネーム（エイリアス）文字列を取得して返す。
     */
    @Override
    public String getTarget(final ISCSIHost src) {
        // There are no null checks here, so a null host or a null friendly name, both of which
        // isTarget rejects, throws NullPointerException.
        return src.getFriendlyName().getAlias();
    }

    /**
     * エイリアスがnull、空文字以外であればtrueを返す
     */
    @Override
    public boolean isTarget(final ISCSIHost src) {
        boolean ret = false;
        if ((src != null) && (src.getFriendlyName() != null)) {
            String alias = src.getFriendlyName().getAlias();
            // Empty aliases are excluded, so hosts with an empty alias are never compared.
            if ((alias != null) &&  !alias.equals("")) {
                    ret = true;
            }
        }
        return ret;
    }

}
