/*
 * Adds host WWN entries to the device in one SSH session and returns the number the device assigns
 * to each entry. The flow is always: validate the whole list first, then open the session, send
 * one create request per host in input order, and end the session in a finally block. Validation
 * goes in a fixed order. Required WWNs come first, then duplicate WWNs, alias characters, and
 * duplicate aliases. Any failure throws ETLException before the device is contacted.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.hostwwn.HostWWNAddAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.SWWNHost;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * ホストWWNの追加Actionの実装クラス
 * 
 *
 */
public class NOrcaHostWWNAddAction extends NOrcaBaseAction implements HostWWNAddAction {

    /** パラメーター名：ホストWWN */
    private static final String PARAM_WWN = "wwn";

    /** パラメーター名：ALIAS名 */
    private static final String PARAM_NAME = "name";

    /*
     * (非 Javadoc)
     * 
     * @see
     * com.belnonex.storagesystem.micc.action.hostwwn.HostWWNAddAction#add(java.
     * util.List)
     */
    @Override
    public List<PositiveInt> add(List<WWNHost> wwnHosts) throws ETLException {

        // 1.入力パラメータチェック
        checkParameters(wwnHosts);
        // 2.SSHセッション接続
        MiccSshAccessor accessor = getMiccSshAccessor();
        // Numbers are appended in the same order as wwnHosts, so result.get(i) belongs to
        // wwnHosts.get(i).
        List<PositiveInt> result = new ArrayList<PositiveInt>();

        // If a create fails partway, hosts already sent stay on the device, the partial result is
        // dropped, and the finally block still ends the session.
        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);

            // Each request copies host no, WWN, alias and host response no; any of these may be
            // null except the WWN, which checkParameters guarantees.
            for (WWNHost wwnHost : wwnHosts) {
                SWWNHost wwnHostSSH = new SWWNHost();
                wwnHostSSH.setHostNo(wwnHost.getHostNo());
                wwnHostSSH.setWwn(wwnHost.getWWN());
                wwnHostSSH.setAliasName(wwnHost.getAliasName());
                wwnHostSSH.setHostResponseNo(wwnHost.getHostResponseNo());

                // 3.ホストWWN追加
                PositiveInt stdNo = access.createHostWwnName(wwnHostSSH);
                result.add(stdNo);
            }
        } finally {
            // 4.セッション切断
            accessor.end();
        }

        return result;
    }

    /**
     * 必須入力項目の確認、ALIAS名の書式確認と重複項目の確認を行う
     * 
     * @param wwnHosts
     *            ホストWWN設定情報のデータリスト
     * @throws ETLException
     */
    private void checkParameters(List<WWNHost> wwnHosts) throws ETLException {
        // The order matters: checkRequiredWWN rejects null elements, and the later checks call
        // wwnHost.getAliasName() without a null test.
        ParameterUtilities paramDef = ParameterUtilities.getInstance();

        checkRequiredWWN(wwnHosts, paramDef); // 必須項目(WWN)の確認
        checkDuplicationWWN(wwnHosts, paramDef); // 重複項目(WWN)の確認
        checkAliasFormat(wwnHosts, paramDef);
        checkDuplicationAliasName(wwnHosts, paramDef); // 重複項目(ALIAS 名)の確認
    }

    /**
     * 必須項目(WWN)の確認
     * 
     * @param wwnHosts
     *            ホストWWN設定情報のデータリスト
     * @paramDef 入力パラメータ定義情報のデータリスト
     * @throws ETLException
     */
    private void checkRequiredWWN(List<WWNHost> wwnHosts, ParameterUtilities paramDef) throws ETLException {
        // List-level required check first; the loop below then rejects any null element or element
        // whose WWN is null, reporting both as an omitted "wwn".
        paramDef.checkRequiredParam(PARAM_WWN, wwnHosts);
        for (WWNHost wwnHost : wwnHosts) {
            if (wwnHost == null || wwnHost.getWWN() == null) {
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_WWN);
            }
        }
    }

    /**
     * ALIAS名に利用不可の文字列が使用されていないかチェックする
     * 
     * @param wwnHosts
     *            ホストWWN設定情報のデータリスト
     * @paramDef 入力パラメータ定義情報のデータリスト
     * @throws ETLException
     */
    private void checkAliasFormat(List<WWNHost> wwnHosts, ParameterUtilities paramDef) throws ETLException {
        // Only aliases that are set are checked; a null alias is allowed and sent as null.
        for (WWNHost wwnHost : wwnHosts) {
            String name = wwnHost.getAliasName();
            if (name != null) {
                paramDef.checkAliasStringForNOrca(PARAM_NAME, name);
            }
        }
    }

    /**
     * 重複項目(WWN)の確認
     * 
     * @param wwnHosts
     *            ホストWWN設定情報のデータリスト
     * @paramDef 入力パラメータ定義情報のデータリスト
     * @throws ETLException
     */
    private void checkDuplicationWWN(List<WWNHost> wwnHosts, ParameterUtilities paramDef) throws ETLException {
        // Returns the first WWN that occurs more than once among hosts selected by
        // WWNDuplicationCheck, or null when all are distinct.
        Wwn wwn = paramDef.findDuplicationData(wwnHosts, new WWNDuplicationCheck());
        if (wwn != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_WWN, wwn);
        }
    }

    /**
     * 重複項目(ALIAS 名)の確認
     * 
     * @param wwnHosts
     *            ホストWWN設定情報のデータリスト
     * @paramDef 入力パラメータ定義情報のデータリスト
     * @throws ETLException
     */
    private void checkDuplicationAliasName(List<WWNHost> wwnHosts, ParameterUtilities paramDef) throws ETLException {
        // Hosts with a null alias are not compared, so several hosts without an alias never count
        // as duplicates.
        String name = paramDef.findDuplicationData(wwnHosts, new AliasNameDuplicationCheck());
        if (name != null) {
            throw ParameterExceptionCreator.parameterDuplicated(PARAM_NAME, name);
        }
    }
}
