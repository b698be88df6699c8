/*
 * Changes existing host WWN entries: WWN, alias name and host response number, each keyed by host
 * number. The two-list overload pairs host numbers with WWNs by index and passes the result to the
 * list overload. The list overload stores its input and helpers in instance fields, rejects
 * devices whose model is not FC type, and validates through checkParameters, which reads those
 * fields. It then sends one set request per host inside a single SSH session, which is ended in a
 * finally block.
 */
package com.belnonex.storagesystem.micc.norca.action.hostwwn;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.hostwwn.IHostWWNSetAction;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.WWNHost;
import com.belnonex.storagesystem.micc.data.Wwn;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.SWWNHost;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.util.ArrayList;
import java.util.List;

/**
 * ホストWWN設定Actionを実装するクラスです。
 * 
 *
 */
public class NOrcaHostWWNSetAction extends NOrcaBaseAction implements IHostWWNSetAction {

    /** パラメータ名:ホストNo */
    private static final String PARAM_HOST_NO = "host_no";

    /** パラメータ名:WWN */
    private static final String PARAM_WWN = "wwn";

    /** パラメータ名:Alias名 */
    private static final String PARAM_NAME = "name";

    /** メッセージ追加情報:「 etc...」 */
    private static final String MESSAGE_ETC = " etc...";

    /** 入力パラメータチェックユーティリティ */
    private ParameterUtilities _paramUtil;

    /** デバイス情報 */
    private DeviceInfo _deviceInfo;

    /** ホストWWN設定情報 */
    private List<WWNHost> _wwnHostList;

    /**
     * Both lists are required and must be the same length, so index i is safe in both below.
     */
    @Override
    public void set(List<PositiveInt> hostNos, List<Wwn> wwns) throws ETLException {

        // 入力パラメータチェック
        ParameterUtilities paramUtil = ParameterUtilities.getInstance();
        paramUtil.checkRequiredParam(PARAM_HOST_NO, hostNos);
        paramUtil.checkRequiredParam(PARAM_WWN, wwns);
        paramUtil.checkSameNumberOfParms(PARAM_HOST_NO, hostNos, PARAM_WWN, wwns);

        // Example: hostNos [1, 2] and wwns [A, B] become hosts {1, A} and {2, B}, with alias and
        // response no left null.
        List<WWNHost> hostList = new ArrayList<WWNHost>();
        for (int i = 0; i < hostNos.size(); i++) {
            WWNHost wwnHost = new WWNHost();
            wwnHost.setHostNo(hostNos.get(i));
            wwnHost.setWWN(wwns.get(i));
            hostList.add(wwnHost);
        }
        set(hostList);
    }

    /**
     * Each call overwrites the fields below, and checkParameters depends on them being set first.
     */
    @Override
    public void set(List<WWNHost> wwnHostList) throws ETLException {
        _wwnHostList = wwnHostList;
        _paramUtil = ParameterUtilities.getInstance();
        _deviceInfo = this.getDeviceInfo();

        // The device model is checked before any parameter check, so a non-FC device is rejected
        // even when the input is also invalid.
        if (!this._deviceInfo.getModel().isFcType()) {
            // FCタイプ以外は非サポート
            throw MsgCode2Exception.unsupportedDevice(_deviceInfo.getAddress(), _deviceInfo.getProductId());
        }
        // 入力パラメータチェック
        checkParameters();

        // SSHセッション接続
        MiccSshAccessor accessor = this.getMiccSshAccessor();

        try {
            accessor.start();
            HostInfoAccessor access = new HostInfoAccessorImpl(accessor);
            // Requests go out one host at a time, in list order; if one fails, the earlier hosts
            // are already changed.
            for (WWNHost wwnHost : _wwnHostList) {
                SWWNHost wwnHostSSH = new SWWNHost();
                wwnHostSSH.setHostNo(wwnHost.getHostNo());
                wwnHostSSH.setWwn(wwnHost.getWWN());
                wwnHostSSH.setAliasName(wwnHost.getAliasName());
                wwnHostSSH.setHostResponseNo(wwnHost.getHostResponseNo());
                // 設定要求
                access.setHostWwnName(wwnHostSSH);
            }
        } finally {
            // SSHセッション切断
            accessor.end();
        }
    }

    /**
     * 入力パラメータチェックを実施
     * 
     * @throws ETLException
     */
    private void checkParameters() throws ETLException {
        // Used only to tag the CD_4087 exception raised for an all-zero or all-one WWN.
        MethodName methodName = new MethodName(this.getClass(), "checkParameters");
        // ホストNoの必須チェック
        _paramUtil.checkRequiredParam(PARAM_HOST_NO, _wwnHostList);
        // ホストNoにnullが設定されていないかのチェック
        _paramUtil.checkNoNullElements(PARAM_HOST_NO, _wwnHostList);

        // These lists gather only the values that are set, so the duplicate checks never compare
        // nulls. Two hosts that both leave the WWN unset do not collide.
        List<PositiveInt> hostNos = new ArrayList<PositiveInt>();
        List<Wwn> wwns = new ArrayList<Wwn>();
        List<String> aliasNames = new ArrayList<String>();

        // Each host needs a host number plus at least one field to change. With none of the three
        // set, the error names "wwn etc...".
        for (WWNHost wwnHost : _wwnHostList) {
            PositiveInt hostNo = wwnHost.getHostNo();
            Wwn wwn = wwnHost.getWWN();
            String name = wwnHost.getAliasName();
            PositiveInt responseNo = wwnHost.getHostResponseNo();

            // ホストNoの必須チェック
            _paramUtil.checkRequiredParam(PARAM_HOST_NO, hostNo);

            // 変更項目WWN、ALIAS名、ホストレスポンスのうちいずれかが入力されているかチェック
            if (wwn == null && name == null && responseNo == null) {
                // WWN, Alias名, ホストレスポンスのうち一つも指定されていない場合Exceptionをスロー
                throw ParameterExceptionCreator.requiredParameterOmitted(PARAM_WWN + MESSAGE_ETC);
            }

            // Every host number is collected, because each element must have one.
            hostNos.add(hostNo);
            if (wwn != null) {
                wwns.add(wwn);
            }
            if (name != null) {
                aliasNames.add(name);
            }

        }

        // ホストNoの重複チェック
        _paramUtil.checkDuplication(PARAM_HOST_NO, hostNos);

        // Example: a WWN whose bits are all zero or all one is rejected with CD_4087 before the
        // duplicate-WWN check runs.
        for (Wwn wwn : wwns) {
            // ホストWWNがall0またはall1かどうかをチェック
            if (wwn.isAllBitZeroOrOne()) {
                throw MsgCode2Exception.toException(methodName, MsgCode2Exception.MsgCode.CD_4087, new Object[]{wwn});
            }
        }
        // ホストWWNの重複チェック
        _paramUtil.checkDuplication(PARAM_WWN, wwns);

        // Character rules are applied to each alias before the duplicate check, so a bad alias is
        // reported even if it is also repeated.
        for (String name : aliasNames) {
            // ALIAS名に禁止文字が使われているかチェック
            _paramUtil.checkAliasStringForNOrca(PARAM_NAME, name);
        }
        // ALIAS名の重複チェック
        _paramUtil.checkDuplication(PARAM_NAME, aliasNames);
    }
}
