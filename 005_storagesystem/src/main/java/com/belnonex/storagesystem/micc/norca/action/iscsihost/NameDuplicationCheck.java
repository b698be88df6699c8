/*
 * Tells ParameterUtilities duplication checking which hosts to include and which value to compare,
 * namely the friendly name. isTarget leaves out null hosts, hosts without a FriendlyName, and null
 * or empty names. getTarget performs no null checks of its own.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * ホスト名の重複チェック実施時に使用する"重複チェックをするか否か"判定クラス 
 */
public class NameDuplicationCheck implements 
        ParameterUtilities.DuplicationCheck<ISCSIHost, String> {

    @Override
    public String getTarget(ISCSIHost param) {
        return param.getFriendlyName().getName();
    }

    @Override
    public boolean isTarget(ISCSIHost param) {
        if (param == null ||  param.getFriendlyName() == null) {
            return false;
        }
        
        String name = param.getFriendlyName().getName();
        
        // nullと空文字の場合はチェックを行わない。
        return name != null && !name.equals(""); 
    }

}
