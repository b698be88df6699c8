/*
 * Deletes a list of thin-provisioning pools by number over SSH. delete stores the list in
 * _poolList and validates it before any session is opened. It then starts the session, passes the
 * whole list to deleteThinProProol in one call, and ends the session in a finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPDeleteAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * ThinPro Pool削除クラス。
 */
public class NOrcaTPPDeleteAction extends NOrcaBaseAction implements TPPDeleteAction {
    /** 引数名: pool。 */
    private static final String PARAM_POOL = "pool";

    /** 引数: pool。 */
    private List<PositiveInt> _poolList;

    /**
     * {@inheritDoc}
     */
    @Override
    public void delete(final List<PositiveInt> poolList) throws ETLException {
        // The list is kept in a field because checkParameters reads it from there rather than as
        // an argument.
        this._poolList = poolList;
        //パラメータチェック
        checkParameters();

        MiccSshAccessor sshAccessor = getMiccSshAccessor();
        try {
            // The session is only started after the checks pass, so bad input never opens a
            // connection.
            sshAccessor.start();

            //Pool削除
            new ThinProInfoAccessorImpl(sshAccessor).deleteThinProProol(_poolList);
        } finally {
            //SSHアクセサ終了処理
            sshAccessor.end();
        }
    }

    /**
     * パラメータチェック。
     * @throws ETLException チェック例外
     */
    private void checkParameters() throws ETLException {
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // 必須・多重度チェック
        parameterUtilities.checkRequiredParam(PARAM_POOL, _poolList);
        // A missing list, null entries and repeated pool numbers are refused; for example, [3, 5,
        // 3] fails on pool 3.
        parameterUtilities.checkNoNullElements(PARAM_POOL, _poolList);
        //重複チェック
        parameterUtilities.checkDuplication(PARAM_POOL, _poolList);
    }
}
