/*
 * Deletes host WWN entries by host number. The list is checked first: it must be given, must hold
 * no null element, and must hold no repeated number. After that, one SSH session sends every
 * number in a single delete request, and the session is ended in a finally block even when the
 * request fails.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * ホストWWN削除Actionクラス
 *
 */
public class NOrcaHostWWNDeleteAction extends NOrcaBaseAction implements HostWWNDeleteAction {

    /** パラメータ名：ホストNo */
    private static final String PARAM_HOST_NO = "host_no";

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.hostwwn.HostWWNDeleteAction#
     * delete(java.util.List)
     */
    @Override
    public void delete(List<PositiveInt> hostNos) throws ETLException {
        // 入力パラメータのデータチェック
        checkParameters(hostNos);

        // SSHセッション接続
        MiccSshAccessor accessor = this.getMiccSshAccessor();
        // Nothing reaches the device unless checkParameters has passed.
        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);
            // ホストWWN削除
            access.deleteHostWwnName(hostNos);

        } finally {
            // SSHセッション切断
            accessor.end();
        }
    }

    /**
     * 入力パラメータのデータチェック
     * 
     * @param hostNo
     *            ホストNoのリスト
     * @throws ETLException
     */
    private void checkParameters(List<PositiveInt> hostNo) throws ETLException {
        ParameterUtilities paramDef = ParameterUtilities.getInstance();

        // The three checks run in this order, so a missing list is reported before null elements,
        // and null elements before duplicates.
        paramDef.checkRequiredParam(PARAM_HOST_NO, hostNo); // 必須項目のチェック
        paramDef.checkNoNullElements(PARAM_HOST_NO, hostNo); // Null要素がないかチェック
        // For example, [1, 2, 1] is rejected as a duplicated host_no before any session is opened.
        paramDef.checkDuplication(PARAM_HOST_NO, hostNo); // hostNoの重複チェック
    }
}
