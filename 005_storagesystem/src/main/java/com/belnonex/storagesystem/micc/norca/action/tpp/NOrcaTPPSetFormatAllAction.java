/*
 * Starts a full format of one or more ThinPro pools over SSH. setFormatAll stores the list in
 * _poolList for checkParameters, which requires the list and rejects null elements and duplicates.
 * The whole list is then passed to formatThinProPoolAll on an opened connection that is closed in
 * finally.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetFormatAllAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * NOrcaにおける、<br>
 * ThinProプールの全フォーマット開始時のアクションです。
 * 
 */
public class NOrcaTPPSetFormatAllAction extends NOrcaBaseAction 
                                        implements TPPSetFormatAllAction {

    private static final String PARAM_POOL = "pool";

    private List<PositiveInt> _poolList;

    /** 
     * ThinProプールの全フォーマットを開始します。
     * 
     * @param poolNoList プール番号リスト
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setFormatAll(List<PositiveInt> poolNoList) throws ETLException {
        this._poolList = poolNoList;
        checkParameters();
        // アクセッサクラスのインスタンス生成
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            ThinProInfoAccessorImpl tppAccessor = new ThinProInfoAccessorImpl(accessor);
            // All pools go in a single accessor call rather than one call per pool.
            tppAccessor.formatThinProPoolAll(this._poolList);
        } finally {
            accessor.end();
        }
    }

    /**
     * システムのもつパラメータの妥当性をチェックします。
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    private void checkParameters() throws ETLException {
        ParameterUtilities util = ParameterUtilities.getInstance();
        // プール番号チェック
        util.checkRequiredParam(PARAM_POOL, _poolList);
        util.checkNoNullElements(PARAM_POOL, _poolList);
        // Duplicates are refused so that no pool is sent twice. For example, [1, 3, 1] fails
        // before any connection is made.
        util.checkDuplication(PARAM_POOL, _poolList);
    }
}
