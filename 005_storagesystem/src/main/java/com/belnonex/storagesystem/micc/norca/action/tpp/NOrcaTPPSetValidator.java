/*
 * Checks ThinPro pool settings for NOrcaTPPSetAction. validateForSetName requires the pool number
 * and name and checks the name against the user-defined name rules. validate makes the name
 * optional. validateFirmVersionDepend needs the support flag read from the device, so it can only
 * run once connected.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.constants.OnOffEnum;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.data.TPPInformation;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * NOrcaTPPSetActionクラスで使用する、<br>
 * パラメータの妥当性をチェックするバリデータ。
 * 
 */
public class NOrcaTPPSetValidator {
    
    /**
     * Parameter names reported in errors, one per checked field.
     */
    private static final String PARAM_POOL = "pool";
    private static final String PARAM_NAME = "name";
    private static final String PARAM_DEDUP = "dedup";
    private static final String PARAM_FORCE = "force";

    /**
     * プール名称設定時のパラメータをチェックします。
     * @param tppInfo ThinProプール情報
     * @throws ETLException チェックNG時にこの例外が発生します。
     */
    public void validateForSetName(TPPInformation tppInfo) throws ETLException {
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();
        // Unlike validate, both number and name are required here before the alias rules are
        // applied.
        paramUtil.checkRequiredParam(PARAM_POOL, tppInfo.getNo());
        paramUtil.checkRequiredParam(PARAM_NAME, tppInfo.getName());
        // ユーザ定義名の制約を満たすかチェック
        paramUtil.checkAliasStringForNOrca(PARAM_NAME, tppInfo.getName());
    }
    
    /**
     * プール情報設定時のパラメータをチェックします。
     * @param tppInfo ThinProプール情報
     * @throws ETLException チェックNG時にこの例外が発生します。
     */
    public void validate(TPPInformation tppInfo) throws ETLException {
        // In this check only the pool number is required, and the name is checked only when given.
        ParameterUtilities util = ParameterUtilities.getInstance();
        // プール番号
        util.checkRequiredParam(PARAM_POOL, tppInfo.getNo());
        // プール名称の文字数チェック
        if (tppInfo.getName() != null) {
            // ユーザ定義名の制約を満たすかチェック
            util.checkAliasStringForNOrca(PARAM_NAME, tppInfo.getName());
        }
        // 重複排除
        OnOffEnum dedup = tppInfo.getDedup();
        if (dedup != null) {
            // ONかOFFしか指定できない
            dedup.matches(OnOffEnum.ON, OnOffEnum.OFF);
        }
    }

    /**
     * ファームバージョンで機能のサポート/未サポートを判定する<br>
     * （重複排除・圧縮の使用可否）
     * @param flag サポートフラグ
     * @param tppInfo ThinProプール情報
     * @throws ETLException 重複排除が未サポートで関連パラメータが指定された場合にこの例外が発生します。
     */
    public void validateFirmVersionDepend(SupportFlag flag, TPPInformation tppInfo) 
    throws ETLException {

        // 重複排除・圧縮が未サポートの場合、関連パラメータは指定できない
        if (!flag.isDedupSupported()) {
            // When dedup is supported nothing is checked here. When it is not, any dedup value, ON
            // or OFF, is refused.
            if (tppInfo.getDedup() != null) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_DEDUP);
            }
            // Force is refused only when true, so false passes even on firmware without dedup
            // support. For example, dedup null with force false passes.
            if (tppInfo.isDisableDedupForced()) {
                // 非サポートの停止指定は使いません。
                throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_FORCE);
            }
        }
    }
}
