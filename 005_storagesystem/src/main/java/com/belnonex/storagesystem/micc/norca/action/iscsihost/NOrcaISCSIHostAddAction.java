/*
 * Registers manually managed iSCSI hosts on an N-ORCA device. add first validates the whole list,
 * then rejects IPv6 addresses if the device's support flag lacks IPv6 iSCSI. Only then does it
 * open an SSH session, in which each host is converted to an SIscsiHost and created through
 * HostInfoAccessorImpl. The host numbers the device returns are collected in input order and
 * returned as an int array. The private checks share one ParameterUtilities instance and run in a
 * fixed order, because the first one also fills in missing addresses that later checks read.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostAddAction;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.InternetAddressEx;
import com.belnonex.storagesystem.micc.data.PositiveInt;
import com.belnonex.storagesystem.micc.data.SupportFlag;
import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.norca.action.NOrcaBaseAction;
import com.belnonex.storagesystem.micc.norca.action.NOrcaSshAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.MiccSshAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessor;
import com.belnonex.storagesystem.micc.ssh.host.HostInfoAccessorImpl;
import com.belnonex.storagesystem.micc.ssh.host.data.SIscsiHost;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * N-ORCAへの手動管理用iSCSIホスト登録処理の実装を提供する。
 */
public class NOrcaISCSIHostAddAction
    extends NOrcaBaseAction
    implements IISCSIHostAddAction {

    /** パラメータ名(iscsi) */
    private static final String PARAM_ISCSI = "iscsi";

    /** パラメータ名(ipaddr) */
    private static final String PARAM_IPADDR = "ipaddr";

    /** パラメータ名(alias) */
    private static final String PARAM_ALIAS = "alias";

    /** パラメータ名(name) */
    private static final String PARAM_NAME = "name";

    /** パラメータ名(user) */
    private static final String PARAM_USER = "user";

    /** パラメータ名(pw) */
    private static final String PARAM_PW = "pw";

    /** パラメータ名 */
    private static final String PARM_IPADDR = "ipaddr";

    /** デリミタ */
    private static final String ISCSI_DELIMITER = "//";

    /** 許容されるユーザ名文字列の最小文字数 */
    private static final int LENGTH_MIN_NAME = 1;
    /** 許容されるユーザ名文字列の最大文字数 */
    private static final int LENGTH_MAX_NAME = 255;

    /**
     * 本クラスのインスタンスを構築する。
     */
    public NOrcaISCSIHostAddAction() {
    }

    /**
     * 指定されたタイプのホストを登録する。
     *
     * @param iscsiHosts 登録を要求する ISCSI ホスト情報のリスト
     * @return 登録時に利用することになる内部的なホスト番号のリスト
     * @throws ETLException クライアントによってなされた処理の指示が不正のため、
     *                      もしくはシステムのなんらかの異常のために、要求された処理を行えない場合
     */
    @Override
    public int[] add(final List<ISCSIHost> iscsiHosts) throws ETLException {
        // パラメータチェック
        checkParameters(iscsiHosts);

        // The same accessor object serves both the support-flag query and the session below; the
        // flag is read before start() is called.
        MiccSshAccessor sshAccess = this.getMiccSshAccessor();
        // Runs after checkParameters, so every host already has iSCSI data and an address object.
        checkIpv6Support(
            iscsiHosts,
            NOrcaSshAccessorImpl.newInstance(sshAccess).getSupportFlag());

        // Holds one host number per input host, in the same order as the input.
        List<PositiveInt> list = new ArrayList<PositiveInt>();
        // Hosts are created one at a time. If a later one throws, the hosts created before it stay
        // registered, because nothing here deletes them.
        try {
            sshAccess.start();

            // アクセッサの生成
            HostInfoAccessor hostInfoAccessor
                = new HostInfoAccessorImpl(sshAccess);

            // 登録
            for (ISCSIHost iscsiHost : iscsiHosts) {

                // サブアクセサ用のデータ構造に変換
                SIscsiHost input = new SIscsiHost();

                input.setHostNo(iscsiHost.getHostNo());
                // This address decides the v6 flag below: any address that NetUtil does not
                // classify as IPv4 is sent with the flag set.
                InetAddress host = iscsiHost.getISCSIAddress();
                input.setIpAddress(host);

                // IPアドレス v6 flg 追加
                if (!NetUtil.isIPv4(host)) {
                    input.setV6Enable(true);
                } else {
                    input.setV6Enable(false);
                }

                // Fields are copied as given; only the CHAP user name is adjusted afterwards, by
                // updateParam.
                input.setNickName(iscsiHost.getName());
                input.setISCSIName(iscsiHost.getISCSIName());
                input.setIscsiAliasName(iscsiHost.getAlias());
                input.setChapUsername(iscsiHost.getUsername());
                input.setChapPassword(iscsiHost.getPassword());
                input.setHostResponseNo(iscsiHost.getHostResponseNo());

                // CHAPユーザ名未設定時にクリア処理
                input = updateParam(input);

                // The number returned by the device, not input.getHostNo(), is what add reports
                // back.
                PositiveInt hostNo = hostInfoAccessor.createHostIscsiName(input);

                // 登録結果のホスト番号を取得
                list.add(hostNo);
            }
        } finally {
            sshAccess.end();
        }

        return convertIntArray(list);
    }

    /*
     * パラメータの正当性確認を行う。
     */
    private void checkParameters(final List<ISCSIHost> paramIscsiHost)
        throws ETLException {

        // The order below matters. checkRequiredISCSIName must run first because it rejects null
        // hosts and null iSCSI names and fills in missing addresses, and every later check
        // dereferences these.
        ParameterUtilities parameterUtilities = ParameterUtilities.getInstance();

        // (iscsi)
        // パラメータの存在確認
        checkRequiredISCSIName(paramIscsiHost, parameterUtilities);
        // ISCSI名のチェック
        checkISCSINameStringFormat(paramIscsiHost, parameterUtilities);
        // (ipaddr)
        // IPアドレスのチェック
        checkIpaddrStringFormat(paramIscsiHost, parameterUtilities);
        // (iscsi & ipaddr)ペア重複確認
        checkDuplicationIPAddrAndISCSI(paramIscsiHost);
        // (alias)
        // エイリアスチェック
        checkAliasNameStringFormat(paramIscsiHost, parameterUtilities);
        // 重複確認
        checkDuplicationAliasName(paramIscsiHost, parameterUtilities);
        // (name)重複確認
        checkDuplicationName(paramIscsiHost, parameterUtilities);
        // (name)チェック
        checkNameFormat(paramIscsiHost, parameterUtilities);
        // (user)
        // CHAPチェック
        checkUserStringFormat(paramIscsiHost, parameterUtilities);
        // (pw)
        // CHAPパスワードチェック
        checkPasswordStringFormat(paramIscsiHost, parameterUtilities);
    }

    // ISCSI名のパラメータ存在確認
    private void checkRequiredISCSIName(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // パラメータの存在確認
        parameterUtilities.checkRequiredParam(PARAM_ISCSI, paramIscsiHost);

        // ISCSI名がlistの各要素に存在しなければ例外
        for (ISCSIHost iscsiHost : paramIscsiHost) {
            // A null host, missing iSCSI data and a missing iSCSI name all produce the same
            // omitted-parameter error for iscsi.
            if (iscsiHost == null
                || iscsiHost.getISCSI() == null
                || iscsiHost.getISCSI().getISCSIName() == null) {
                throw ParameterExceptionCreator.requiredParameterOmitted(
                    PARAM_ISCSI);
            }
            // A missing address is replaced by one built from an empty string. Later checks and
            // the pair-duplicate key can then call getInternetAddressEx() without a null test.
            // This changes the caller's host objects.
            if (iscsiHost.getISCSI().getInternetAddressEx() == null) {
                try {
                    iscsiHost.getISCSI().setInternetAddressEx(
                        InternetAddressEx.getByName(""));
                } catch (UnknownHostException e) {
                    // getByName declares UnknownHostException, which is rethrown unchecked rather
                    // than reported as a parameter error.
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    // ISCSI名のフォーマットチェック
    private void checkISCSINameStringFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // Relies on checkRequiredISCSIName having already rejected null hosts and null names.
        for (ISCSIHost ih : paramIscsiHost) {
            // ISCSI名のチェック
            parameterUtilities.checkISCSINameParameterFormat(
                ih.getISCSI().getISCSIName());
        }
    }

    // IPアドレスのフォーマットチェック
    private void checkIpaddrStringFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        for (ISCSIHost ih : paramIscsiHost) {
            // IPアドレスのチェック
            InetAddress ipaddr = ih.getISCSIAddress();
            if ((ipaddr != null)
                && !ipaddr.getHostAddress().equals("0.0.0.0")
                && NetUtil.isIPv4(ipaddr)
                && (!IPAddressUtil.getInstance().isClassABC(ipaddr))) {
                
                throw ParameterExceptionCreator.invalidParameterValue(
                    PARM_IPADDR, ipaddr.getHostAddress());
            }
        }
    }

    // 重複確認
    private void checkDuplicationAliasName(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // The finder applies AliasNameDuplicationCheck, which skips hosts with a null or empty
        // alias. A non-null result is reported as the duplicated alias.
        String desc = parameterUtilities.findDuplicationData(
            paramIscsiHost, new AliasNameDuplicationCheck());

        // 重複確認(重複がnull でなければ例外)
        if (desc != null) {
            throw ParameterExceptionCreator.parameterDuplicated(
                PARAM_ALIAS, desc);
        }
    }

    // 名前の重複確認
    private void checkDuplicationName(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // Same pattern for the friendly name, using NameDuplicationCheck.
        String desc = parameterUtilities.findDuplicationData(
            paramIscsiHost, new NameDuplicationCheck());

        // 重複確認(重複がnull でなければ例外)
        if (desc != null) {
            throw ParameterExceptionCreator.parameterDuplicated(
                PARAM_NAME, desc);
        }
    }

    // エイリアスのフォーマットチェック
    private void checkAliasNameStringFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        for (ISCSIHost ih : paramIscsiHost) {
            // Hosts without a friendly name or an alias are skipped, so an alias is optional.
            if ((ih.getFriendlyName() != null)
                && (ih.getFriendlyName().getAlias() != null)) {
                // エイリアスのチェック
                parameterUtilities.checkAliasStringForNOrca(
                    PARAM_ALIAS, ih.getFriendlyName().getAlias());
            }
        }
    }

    //iscsi & ipaddr 重複チェック
    private void checkDuplicationIPAddrAndISCSI(
        final List<ISCSIHost> paramIscsiHost) throws ETLException {

        // Seen keys are kept in a list, so each lookup is linear and the whole check is quadratic
        // in the number of hosts.
        List<String> temp = new ArrayList<String>();
        for (ISCSIHost iscsiHost : paramIscsiHost) {
            // The key joins the address's host string and the iSCSI name with "//"; host string H
            // and name N give "H//N". The same name at a different address is allowed, and so is a
            // different name at the same address.
            String value = iscsiHost.getISCSI().getInternetAddressEx().getHost()
                + ISCSI_DELIMITER + iscsiHost.getISCSI().getISCSIName();

            if (temp.contains(value)) {
                throw ParameterExceptionCreator.duplicatedParameterValuePair(
                    PARAM_ISCSI,
                    iscsiHost.getISCSI().getISCSIName(),
                    PARAM_IPADDR,
                    iscsiHost.getISCSI().getInternetAddressEx().getHost());
            }

            temp.add(value);
        }
    }

    // 名前のフォーマットチェック
    private void checkNameFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        for (ISCSIHost ih : paramIscsiHost) {
            if ((ih.getFriendlyName() != null)
                && (ih.getFriendlyName().getName() != null)) {
                // Names are validated with the same N-ORCA alias rule as aliases, but errors
                // report the name parameter.
                parameterUtilities.checkAliasStringForNOrca(
                    PARAM_NAME, ih.getFriendlyName().getName());
            }
        }
    }

    // User名のフォーマットチェック
    private void checkUserStringFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        for (ISCSIHost ih : paramIscsiHost) {
            // A user name, when given, must pass an ASCII check with bounds of 1 to 255 and then
            // the N-ORCA string check; a null user or user name is skipped.
            if ((ih.getUser() != null) && (ih.getUser().getUserName() != null)) {
                String userName = ih.getUser().getUserName();
                // ユーザ名のチェック
                parameterUtilities.checkASCIIStringFormat(
                    userName, LENGTH_MIN_NAME, LENGTH_MAX_NAME, PARAM_USER);

                parameterUtilities.checkStringForNOrca(PARAM_USER, userName);
            }
        }
    }

    // Passwordのフォーマットチェック
    private void checkPasswordStringFormat(
        final List<ISCSIHost> paramIscsiHost,
        final ParameterUtilities parameterUtilities) throws ETLException {

        // Passwords get only the N-ORCA string check, with no length bounds here.
        for (ISCSIHost ih : paramIscsiHost) {
            if ((ih.getUser() != null)
                    && (ih.getUser().getPassword() != null)) {
                // パスワードのチェック
                parameterUtilities.checkStringForNOrca(
                    PARAM_PW, ih.getUser().getPassword());
            }
        }
    }

    /**
     * 登録結果のホスト番号をintの配列に変換する。
     *
     * @param src 登録結果のホスト番号
     * @return int 変換結果の配列
     */
    private int[] convertIntArray(final List<PositiveInt> src) {

        // The order of src is kept, so result[i] is the host number for the i-th input host.
        int[] result = new int[src.size()];

        for (int i = 0; i < src.size(); i++) {
            result[i] = src.get(i).intValue();
        }

        return result;
    }

    /**
     * アクセッサのパラメータを更新する。
     *
     * @param host SIscsiHostデータ
     * @return SIscsiHost SIscsiHostデータ
     */
    private SIscsiHost updateParam(final SIscsiHost host) {
        // The same object is changed in place and returned; no copy is made.
        SIscsiHost result = host;

        // CHAPユーザ名が未設定時にクリア処理
        if ((host.getChapUsername() != null)
                && host.getChapUsername().equals("")) {

            // Only an empty user name is cleared. A null is left alone, and any other value is
            // sent as given.
            host.clearChapUsername();
        }

        return result;
    }

    // IPv6 サポートの有無を確認
    private void checkIpv6Support(
        final List<ISCSIHost> hosts, final SupportFlag supportFlag)
        throws ETLException {

        // Read once for the whole list.
        boolean isEnable = supportFlag.isIPv6IscsiSupported();

        for (ISCSIHost ih : hosts) {
            InetAddress ipaddr = ih.getISCSIAddress();
            if ((ipaddr != null)
                && !ipaddr.getHostAddress().equals("0.0.0.0")
                && !isEnable
                && !NetUtil.isIPv4(ipaddr)) {

                // Reported as an unsupported value, distinct from the format error raised in
                // checkIpaddrStringFormat.
                throw MsgCode2Exception.unsupportedParameterValue(
                    PARAM_IPADDR, ipaddr.getHostAddress());
            }
        }
    }

}
