/*
 * Removes registered iSCSI hosts from an N-ORCA device by their internal host numbers. delete
 * checks the array for presence and duplicates and then opens an SSH session. It passes the whole
 * list to HostInfoAccessorImpl in one call and ends the session in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostDeleteAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * N-ORCA での iSCSI ホスト削除処理の実装を提供する。
 */
public class NOrcaISCSIHostDeleteAction
extends NOrcaBaseAction implements IISCSIHostDeleteAction {

    /** パラメータ名 */
    private static final String PARAM_HOST_NO = "host_no";

    /**
     * 本クラスのインスタンスを構築する。
     */
    public NOrcaISCSIHostDeleteAction() {
    }

    /**
     * 指定された内部的なホスト番号のリストに含まれる登録済み
     * iSCSI ホストの登録を削除する。ホスト削除時にはホスト
     * リスポンス、マルチパス、3WAY のチェックを行わない。
     *
     * @param hostNo 削除対象の ISCSI ホストの内部的なホスト番号
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public void delete(final int[] hostNo) throws ETLException {
        // パラメータチェック
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();
        // Only presence and duplicates are checked; no check is made here on the range of each
        // number.
        checkParameters(hostNo, parameterUtilities);

        // Parameters are validated before the session is fetched, so invalid input opens no
        // connection.
        MiccSshAccessor sshAccess = this.getMiccSshAccessor();

        try {
            sshAccess.start();

            // 削除アクセッサの実行
            HostInfoAccessorImpl hostInfoAccessor
                = new HostInfoAccessorImpl(sshAccess);
            // All numbers go in one call. The conversion to PositiveInt happens inside the try, so
            // the session is still ended if the conversion fails.
            hostInfoAccessor.deleteHostIscsiName(
                parameterUtilities.toPositiveIntList(hostNo));

        } finally {
            // Ends the session whether the deletion succeeds or throws.
            sshAccess.end();
        }
    }

    /*
     * パラメータの正当性確認を行う。
     */
    private void checkParameters(
        final int[] paramHostNo,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // パラメータの存在確認
        parameterUtilities.checkRequiredParam(PARAM_HOST_NO, paramHostNo);
        // 重複確認(重複がnull でなければ例外)
        parameterUtilities.checkDuplication(PARAM_HOST_NO, paramHostNo);
    }
}
