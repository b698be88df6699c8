/*
 * Expands a ThinPro pool by automatic expansion over SSH. checkParameters requires the pool number
 * and capacity. It rejects the RAID count, disk size type, RAID names and assigned CMs, which this
 * device does not take. The two accepted values are copied into an SExpansionTPPAuto and passed to
 * ThinProInfoAccessorImpl.expandThinProPoolAuto on an opened connection, which is closed in
 * finally.
 */
package com.belnonex.storagesystem.micc.norca.action.tpp;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.tpp.TPPSetExpansionAutoAction;
import com.belnonex.storagesystem.micc.data.ExpansionTPPAuto;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.thinpro.ThinProInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.thinpro.data.SExpansionTPPAuto;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

/**
 * NOrcaにおける、自動拡張による、ThinProプール拡張時のアクションです。
 * 
 */
public class NOrcaTPPSetExpansionAutoAction extends NOrcaBaseAction implements TPPSetExpansionAutoAction {

    /**
     * Parameter names used in the required-value and unusable-parameter errors below.
     */
    private static final String PARAM_POOL = "pool";
    private static final String PARAM_RAIDCOUNT = "raidcount";
    private static final String PARAM_SIZETYPE = "sizetype";
    private static final String PARAM_CAPACITY = "capacity";
    private static final String PARAM_RAIDNAME = "raidname";
    private static final String PARAM_ASSIGNED_CM = "cm";

    /** 
    * 自動拡張による、ThinProプールを拡張します。 
    *
    * @param expAuto 自動拡張情報
    * @throws ETLException 処理失敗時にこの例外が発生します。
    * 
    */
    public void setExpansionAuto(ExpansionTPPAuto expAuto) throws ETLException {
        // 引数チェックを行う。
        checkParameters(expAuto);

        // CLI実行を行う。
        // アクセッサインスタンスを取得する。
        MiccSshAccessor accessor = getMiccSshAccessor();
        try {
            // expAutoクラスから、SExpansionTPPAutoクラスに値をコピーする。
            SExpansionTPPAuto autoInfo = new SExpansionTPPAuto();
            // Only pool number and capacity are copied, because the other four options have
            // already been refused by checkParameters.
            autoInfo.setPoolNo(expAuto.getPoolNo());
            autoInfo.setCapacity(expAuto.getCapacity());

            // 実行。戻り値なし。
            accessor.start();
            ThinProInfoAccessorImpl infoAccessor = new ThinProInfoAccessorImpl(accessor);
            infoAccessor.expandThinProPoolAuto(autoInfo);
        } finally {
            accessor.end();
        }
    }

    /**
     * setExpansionAutoの入力パラメータに対して、事前チェックを行う。
     * 
     * @param expAuto 自動拡張情報.
     * 
     * @throws ETLException 処理失敗時にこの例外が発生します。
     * 
     */
    private void checkParameters(ExpansionTPPAuto expAuto) throws ETLException {
        // チェック処理
        ParameterUtilities util = ParameterUtilities.getInstance();

        // PoolNo
        util.checkRequiredParam(PARAM_POOL, expAuto);
        // The object itself is checked first, so its getters are only reached once expAuto has
        // passed the required check.
        util.checkRequiredParam(PARAM_POOL, expAuto.getPoolNo());
        // 必須パラメータチェック
        util.checkRequiredParam(PARAM_CAPACITY, expAuto.getCapacity());

        // raidcountは利用不可
        if(expAuto.getRaidCount() != null) {
            // Any value at all is refused, not just invalid ones. For example, a RAID count of 1
            // still throws.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RAIDCOUNT);
        }
        // sizetypeは利用不可
        if(expAuto.getDiskSizeType() != null) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_SIZETYPE);
        }
        // raidnameは利用不可
        if (!expAuto.getRaidNameList().isEmpty()) {
            // For the lists, emptiness decides: an empty RAID name or CM list passes, while a
            // single entry throws.
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_RAIDNAME);
        }
        // cmは利用不可
        if (!expAuto.getAssignedCMList().isEmpty()) {
            throw MsgCode2Exception.unusableParameterForThisDevice(PARAM_ASSIGNED_CM);
        }
    }
}
