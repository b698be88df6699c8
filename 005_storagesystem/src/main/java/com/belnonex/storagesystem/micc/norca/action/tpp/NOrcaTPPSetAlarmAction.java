/*
 * Applies ThinPro pool alarm thresholds over SSH, one command per pool. setAlarm stores the list
 * in _alarmList, which checkParameters then reads, so the field must be set before the check runs.
 * Only after every entry passes does it open the connection. Each alarm is then converted to
 * STPPInfo and sent through ThinProInfoAccessorImpl.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetAlarmAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.TPPAlarm;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.STPPInfo;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * NOrcaにおける、ThinProプールアラーム設定時のアクションです。
 * 
 */
public class NOrcaTPPSetAlarmAction extends NOrcaBaseAction implements TPPSetAlarmAction {
    // システム内部固有の定数
    private static final String PARAM_POOL = "pool";
    /**
     * These are the parameter names reported in the error when neither threshold is given.
     */
    private static final String PARAM_WARNING = "warning";
    private static final String PARAM_CAUTION = "caution";

    // アクションが持つ大域変数
    private List<TPPAlarm> _alarmList;

    /** 
     * ThinProプールアラームを設定します。
     *  
     * @param alarmList アラーム閾値の詳細情報リスト
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    public void setAlarm(List<TPPAlarm> alarmList) throws ETLException {
        this._alarmList = alarmList;
        checkParameters();
        // アクセッサクラスのインスタンス生成
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // ssh接続
            accessor.start();
            ThinProInfoAccessorImpl norcaAccessor = new ThinProInfoAccessorImpl(accessor);
            // Entries are sent in list order with no undo, so if one command fails, alarms sent
            // earlier stay applied and later ones are not sent.
            for (TPPAlarm tppAlarmIn : this._alarmList) {
                // 設定値保持タイプインスタンスの生成。
                STPPInfo tppAlarmOut = new STPPInfo(tppAlarmIn);
                // SSHを実行
                norcaAccessor.setThinProPool(tppAlarmOut);
            }
        } finally {
            accessor.end();
        }
    }

    /**
     * システムの持つパラメータの妥当性をチェックします。
     * @throws ETLException 処理失敗時にこの例外が発生します。
     */
    private void checkParameters() throws ETLException {
        ParameterUtilities paramUtils = ParameterUtilities.getInstance();
        paramUtils.checkRequiredParam(PARAM_POOL, this._alarmList);
        paramUtils.checkNoNullElements(PARAM_POOL, this._alarmList);

        // 重複チェック用のプール番号リスト
        List<PositiveInt> poolNoList = new ArrayList<PositiveInt>();
        // 提示された各alarmにおいて
        for (TPPAlarm tppAlarm : this._alarmList) {
            PositiveInt tppNo = tppAlarm.getNo();
            PositiveInt warning = tppAlarm.getWarning();
            PositiveInt caution = tppAlarm.getCaution();
            // プール番号の必須チェック
            paramUtils.checkRequiredParam(PARAM_POOL, tppNo);
            // warningかcautionのどちらかは必須です。
            if (warning == null && caution == null) {
                // Each alarm needs at least one threshold. For example, warning 80 with caution
                // null passes, while both null throws for the whole request before any SSH work.
                throw ParameterExceptionCreator.notSpecifiedEitherOneOfParameters(PARAM_WARNING,
                    PARAM_CAUTION);
            }
            // Pool numbers are gathered across all entries, so duplicates are caught only after
            // the loop. For example, pools 1, 2 and 1 pass the per-entry checks and then fail
            // checkDuplication.
            poolNoList.add(tppNo);
        }
        paramUtils.checkDuplication(PARAM_POOL, poolNoList);
    }

}
