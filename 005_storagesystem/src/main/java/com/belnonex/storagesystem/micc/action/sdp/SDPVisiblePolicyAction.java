/*
 * Declares the action that reads snap data pool policies and returns them as a list of SDPPolicy,
 * reporting failures as ETLException.
 */
package com.belnonex.storagesystem.micc.action.sdp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.Action;
import com.belnonex.storagesystem.micc.data.SDPPolicy;

import java.util.List;

public interface SDPVisiblePolicyAction extends Action {

    /**
     * 全てのスナップデータプールポリシーを取得します。
     * 
     * @return SDPPolicyのリスト
     * @throws ETLException
     */
    public List<SDPPolicy> getList() throws ETLException;
}
