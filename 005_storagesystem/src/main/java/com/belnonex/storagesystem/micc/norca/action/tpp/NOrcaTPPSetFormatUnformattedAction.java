/*
 * Starts formatting of the unformatted parts of one or more ThinPro pools over SSH. The list is
 * stored in _poolList and checked by checkParameters for presence, null elements and duplicates.
 * It is then passed whole to formatThinProPool on a connection closed in finally.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetFormatUnformattedAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.List;

/**
 * NOrcaにおける、ThinProプールの未フォーマット部分のフォーマット開始時のアクションです。
 * 
 */
public class NOrcaTPPSetFormatUnformattedAction extends NOrcaBaseAction 
                                                implements TPPSetFormatUnformattedAction {

    private static final String PARAM_POOL = "pool";

    /**
     * Shared between setFormatUnformatted and checkParameters. It holds the caller's list, so it
     * reflects the latest call on this instance.
     */
    List<PositiveInt> _poolList;
    /** 
     * ThinProプールの未フォーマット部分のフォーマットを開始します。
     * 
     * @param poolNoList プール番号リスト
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setFormatUnformatted(List<PositiveInt> poolNoList) throws ETLException {
        this._poolList = poolNoList;
        checkParameters();
        // アクセッサクラスのインスタンス生成
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            ThinProInfoAccessorImpl tppAccessor = new ThinProInfoAccessorImpl(accessor);
            // One call carries every pool, using formatThinProPool rather than
            // formatThinProPoolAll.
            tppAccessor.formatThinProPool(this._poolList);
        }
        finally {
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
        util.checkRequiredParam(PARAM_POOL, this._poolList);
        util.checkNoNullElements(PARAM_POOL, this._poolList);
        // For example, [2, 2] is refused here, before getMiccSshAccessor is called.
        util.checkDuplication(PARAM_POOL, this._poolList);
    }
}
