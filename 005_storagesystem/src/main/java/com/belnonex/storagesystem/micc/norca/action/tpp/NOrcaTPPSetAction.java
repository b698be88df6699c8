/*
 * Sets the name, or the name plus deduplication settings, of a ThinPro pool over SSH. Both methods
 * check the input with NOrcaTPPSetValidator before connecting. They then open the accessor from
 * NOrcaBaseAction and reach the ThinPro accessor through NOrcaSshAccessorImpl. The values are
 * copied into an STPPInfo and sent with setThinProPool. The connection is closed in finally, so
 * end runs whether the command succeeds or throws.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetAction;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessor;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.STPPInfo;

/**
 * NOrcaにおける、TSPP設定時のアクションです。
 * 
 */
public class NOrcaTPPSetAction extends NOrcaBaseAction implements TPPSetAction {

    /** 
     * ThinProプールの名称を設定します。
     * 
     * @param tppInfo プールの詳細情報
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setName(TPPInformation tppInfo) throws ETLException {
        // 入力パラメータの検査
        NOrcaTPPSetValidator validator = new NOrcaTPPSetValidator();
        // Validation runs before the accessor is obtained, so input rejected here fails without
        // opening a connection.
        validator.validateForSetName(tppInfo);
        // アクセッサクラスのインスタンス生成
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            ThinProInfoAccessor tppAccessor = norcaAccessor.getThinProInfoAccessor();
            // 設定値保持タイプインスタンスの生成
            STPPInfo tppSetInfo = new STPPInfo();
            // Only the pool number and name are copied, so setName sends no deduplication fields.
            tppSetInfo.setNo(tppInfo.getNo());
            tppSetInfo.setPoolName(tppInfo.getName());
            // SSH実行。戻り値はなし
            tppAccessor.setThinProPool(tppSetInfo);
        } finally {
            accessor.end();
        }
    }

    /** 
     * ThinProプール情報を設定します。
     * 
     * @param tppInfo プールの詳細情報
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void set(TPPInformation tppInfo) throws ETLException {
        // 入力パラメータの検査
        NOrcaTPPSetValidator validator = new NOrcaTPPSetValidator();
        validator.validateForSetName(tppInfo);
        // アクセッサクラスのインスタンス生成
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            // NOrcaSSHAccessorインスタンス生成
            NOrcaSshAccessor norcaAccessor = NOrcaSshAccessorImpl.newInstance(accessor);
            // The firmware support check a few lines down needs the flag read over this
            // connection, so it runs inside the try after start rather than with the earlier
            // validation.
            ThinProInfoAccessor tppAccessor = norcaAccessor.getThinProInfoAccessor();
            // サポートフラグの取得
            SupportFlag flag = norcaAccessor.getSupportFlag();
            // ファームバージョンで機能のサポートを判定する(重複排除・圧縮の使用可否)
            validator.validateFirmVersionDepend(flag, tppInfo);
            // 設定値保持タイプインスタンスの生成
            STPPInfo tppSetInfo = new STPPInfo();
            tppSetInfo.setNo(tppInfo.getNo());
            tppSetInfo.setPoolName(tppInfo.getName());
            // 重複排除の設定
            if (tppInfo.getDedup() != null) {
                // Deduplication and the force flag are copied only when a dedup value is given, so
                // with dedup null the force flag is not sent even if set. When the firmware lacks
                // dedup support, validateFirmVersionDepend has already refused both.
                tppSetInfo.setDedup(tppInfo.getDedup());
                tppSetInfo.setDisableDedupForced(tppInfo.isDisableDedupForced());
            }
            // SSH実行。戻り値はなし
            tppAccessor.setThinProPool(tppSetInfo);
        } finally {
            accessor.end();
        }
    }
}
