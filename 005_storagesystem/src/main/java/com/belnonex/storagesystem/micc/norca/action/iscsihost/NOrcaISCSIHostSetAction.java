/*
 * Applies edits to existing iSCSI host entries on the storage device over SSH. set() first rejects
 * device models that are not iSCSI types. It then validates each host and the list as a whole, and
 * checks that no non-IPv4 address goes to a device whose support flag lacks IPv6. Only after every
 * check passes does it start the SSH session, convert each host to the SSH-layer form and send one
 * edit per host in list order, ending the session in a finally block. If an edit call throws
 * partway through, the hosts before it have already been sent.
 */
package com.belnonex.storagesystem.micc.norca.action.iscsihost;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.iscsihost.IISCSIHostSetAction;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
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
import java.util.ArrayList;
import java.util.List;

/**
 * NOrcaのiSCSIホストを変更するアクションクラス
 */
public class NOrcaISCSIHostSetAction extends NOrcaBaseAction implements
        IISCSIHostSetAction {

    /** 「hosts/host(0)/host_no」のパラメータJSONPath */
    private static final String PARAM_HOST_NO = "host_no";
    
    /** 「hosts/host(0)/name」のパラメータJSONPath */
    private static final String PARAM_NAME = "name";

    /** 「hosts/host(0)/alias」のパラメータJSONPath */
    private static final String PARAM_ALIAS = "alias";

    /** 「hosts/host(0)/user」のパラメータJSONPath */
    private static final String PARAM_USER = "user";

    /** 「hosts/host(0)/pw」のパラメータJSONPath */
    private static final String PARAM_PASSWD = "pw";
    
    /** 「hosts/host(0)/ipaddr」のパラメータJSONPath */
    private static final String PARM_IPADDR = "ipaddr";
    
    /** 「hosts/host(0)/iscsi」のパラメータJSONPath */
    private static final String PARM_ISCSI = "iscsi";
    
    /** "NOT host_no" */
    private static final int NOT_HOST_NO = -1;

    /** 長さ(最小値) */
    private static final int LENGTH_MIN_NAME = 1;

    /** 長さ(最大値) */
    private static final int LENGTH_MAX_NAME = 255;

    @Override
    public void set(final List<ISCSIHost> iscasiHosts) throws ETLException {
        DeviceInfo deviceInfo = getDeviceInfo();
        // The model check comes first, so a non-iSCSI device fails before any parameter is
        // inspected or any SSH access is made.
        if (!deviceInfo.getModel().isIScsiType()) {
            throw MsgCode2Exception.unsupportedDevice(deviceInfo.getAddress(),
                    deviceInfo.getProductId());
        }

        // 入力パラメータをチェックする。
        checkParameters(iscasiHosts);
        MiccSshAccessor miccSshAccessor = getMiccSshAccessor();

        NOrcaSshAccessorImpl nOrcaSsh = NOrcaSshAccessorImpl
                .newInstance(miccSshAccessor);
        // The support flag is read before the edit session is started, so an unsupported IPv6
        // address is rejected before any host is changed.
        SupportFlag support = nOrcaSsh.getSupportFlag();
        checkIpv6Support(iscasiHosts, support);

        try {
            // start() sits inside the try, so end() runs even if start() or any edit throws.
            miccSshAccessor.start();
            HostInfoAccessor hostInfoAccessor = new HostInfoAccessorImpl(
                    miccSshAccessor);

            // Each host gets its own edit call, in the order given.
            for (ISCSIHost iscasiHost : iscasiHosts) {
                SIscsiHost sIscsiHost = this.toSIscsiHost(iscasiHost);

                // iSCSIホスト編集
                hostInfoAccessor.setHostIscsiName(sIscsiHost);
            }

        } finally {
            miccSshAccessor.end();
        }

    }

    /**
     * ストレージ装置にアクセスするSSHアクセサに渡すためのホスト情報の入力パラメータをチェックする。
     * 
     * @param iscasiHosts
     *            ホスト情報の配列
     * @throws ETLException
     *             例外発生時
     */
    private void checkParameters(final List<ISCSIHost> iscasiHosts)
            throws ETLException {
        // Per-element checks run first; list-wide duplicate checks run only after every element
        // has passed.
        ParameterUtilities paramTool = ParameterUtilities.getInstance();

        // 「host_no」の必須チェック
        paramTool.checkRequiredParam(PARAM_HOST_NO, iscasiHosts);

        // 「host_no」に指定した配列の要素にnull要素が含まれていないかチェック
        paramTool.checkNoNullElements(PARAM_HOST_NO, iscasiHosts);

        // Host numbers, names and aliases are collected here so duplicates can be found across the
        // whole request. For example, two hosts that both carry host_no 3 fail the host_no
        // duplication check even though each passes on its own.
        List<Integer> hostNoList = new ArrayList<Integer>();
        List<String> nameList = new ArrayList<String>();
        List<String> aliasList = new ArrayList<String>();

        // 入力されたiSCSIホストごとのパラメータをチェックする。
        for (ISCSIHost iscsiHost : iscasiHosts) {

            // 入力パラメータをチェックする。
            checkParameterInEachElemetnt(iscsiHost);

            // ホスト番号をリストに追加
            hostNoList.add(iscsiHost.getHostNo());

            // ホスト名をリストに追加
            nameList.add(iscsiHost.getName());

            // 別名をリストに追加
            aliasList.add(iscsiHost.getAlias());
        }

        // ホスト番号の重複チェック
        paramTool.checkDuplication(PARAM_HOST_NO, hostNoList);

        // ホスト名の重複チェック
        paramTool.checkDuplication(PARAM_NAME, nameList);

        // 別名の重複チェック
        paramTool.checkDuplication(PARAM_ALIAS, aliasList);

    }

    /**
     * 
     * iSCSIホストごとの入力パラメータをチェックする。
     * 
     * @param iscasiHost
     *            iSCSIホスト
     * @throws ETLException
     *             例外発生時
     */
    private void checkParameterInEachElemetnt(final ISCSIHost iscasiHost)
            throws ETLException {

        ParameterUtilities paramTool = ParameterUtilities.getInstance();

        // ホスト番号が設定されていない場合は実行しない。
        if (iscasiHost.getHostNo() == NOT_HOST_NO) {
            // An unset host number is held as NOT_HOST_NO (-1), so -1 is reported as an omitted
            // host_no rather than as a bad value.
            throw ParameterExceptionCreator
                    .requiredParameterOmitted(PARAM_HOST_NO);
        }

        // iSCSI設定のフラグ
        boolean isiScsiFlag = false;
        // チェンジ対象のiSCSI名の文字列を取得
        String iscsiName = iscasiHost.getISCSIName();
        // チェンジ対象のiSCSI名が設定されている場合はチェックする。
        if (iscsiName != null) {
            paramTool.checkISCSINameParameterFormat(iscsiName);
            // isiScsiFlag records whether any editable field was supplied; each present field that
            // passes its check sets it.
            isiScsiFlag = true;
        }
        
        // iSCSIホストのIPアドレスを取得
        InetAddress ipAddress = iscasiHost.getISCSIAddress();
        // チェンジ対象のIPアドレスが設定されている場合はチェックする。
        if (ipAddress != null) {
            // IPアドレスが"0.0.0.0"は不正
            if (ipAddress.getHostAddress().equals("0.0.0.0")) {
                throw ParameterExceptionCreator.invalidParameterValue(
                        PARM_IPADDR, "");
            }

            // IPv4の場合は、クラスABCかどうかチェック
            if (NetUtil.isIPv4(ipAddress)
                    && !IPAddressUtil.getInstance().isClassABC(ipAddress)) {
                // An IPv4 address must be class A, B or C. Addresses that are not IPv4 skip this
                // test and are judged later by checkIpv6Support.
                throw ParameterExceptionCreator.invalidParameterValue(
                        PARM_IPADDR, ipAddress.getHostAddress());
            }
            
            isiScsiFlag = true;
        }

        // エイリアス名の存在チェック
        final String alias = iscasiHost.getAlias();
        if (alias != null) {

            // エイリアス名のフォーマットチェック
            paramTool.checkAliasStringForNOrca(PARAM_ALIAS, alias);
            isiScsiFlag = true;
        }
        
        // ニックネームの存在チェック
        final String hostName = iscasiHost.getName();
        if (hostName != null) {

            // ホスト名のフォーマットチェック
            paramTool.checkAliasStringForNOrca(PARAM_NAME, hostName);
            isiScsiFlag = true;
        }

        // 認証ユーザ名の存在チェック
        final String user = iscasiHost.getUsername();
        if (user != null) {
            // An empty user name is rejected explicitly, ahead of the 1 to 255 length check and
            // the character check.
            if ("".equals(user)) {
                throw ParameterExceptionCreator.invalidParameterValue(
                        PARAM_USER, user);
            }
            // 文字列の長さチェック
            paramTool.checkASCIIStringFormat(user, LENGTH_MIN_NAME,
                    LENGTH_MAX_NAME, PARAM_USER);

            // 文字列が文字種と特殊文字を含んでいるかチェック
            paramTool.checkAliasStringForNOrca(PARAM_USER, user);
            
            isiScsiFlag = true;
        }

        // CHAPパスワードの存在チェック
        final String password = iscasiHost.getPassword();
        if (password != null) {

            // パスワードが文字種と特殊文字を含んでいるかチェック
            paramTool.checkStringForNOrca(PARAM_PASSWD, password);
            
            // A password alone does not count as an edit; it counts only when a user name is also
            // given. A host with only pw set therefore leaves the flag false and fails below.
            if (user != null) { 
                isiScsiFlag = true;
            }
        }
        
        // A host response counts as an edit only when the object exists and reports that it was
        // specified.
        if (iscasiHost.getHostResponse() != null && iscasiHost.getHostResponse().isHostResonseSpecified()) {
            isiScsiFlag = true;
        }
        
        // iSCSI系パラメータが設定されていない場合は、実行しない。
        if (!isiScsiFlag) {
            // Reached when no field was supplied; the error names "iscsi etc..." as the omitted
            // parameter.
            throw ParameterExceptionCreator
            .requiredParameterOmitted(PARM_ISCSI + " etc...");
        }

    }

    /**
     * ストレージ装置にアクセスするSSHアクセサに渡すためのホスト情報を生成して返す。
     * 
     * @param iscasiHost
     *            ホスト情報。
     * 
     * @return ストレージ装置にアクセスするSSHアクセサに渡すためのホスト情報。
     */
    private SIscsiHost toSIscsiHost(final ISCSIHost iscasiHost) {

        // Each field is copied as it stands, nulls included. The host response is passed only as
        // its number.
        SIscsiHost sIscsiHost = new SIscsiHost();

        // ホスト番号設定
        sIscsiHost.setHostNo(iscasiHost.getHostNo());

        // iSCSI名設定
        sIscsiHost.setISCSIName(iscasiHost.getISCSIName());

        // IPアドレス設定
        sIscsiHost.setIpAddress(iscasiHost.getISCSIAddress());

        // エイリアス設定
        sIscsiHost.setIscsiAliasName(iscasiHost.getAlias());

        // ニックネーム設定
        sIscsiHost.setNickName(iscasiHost.getName());

        // CHAPユーザ設定
        sIscsiHost.setChapUsername(iscasiHost.getUsername());

        // CHAPパスワード設定
        sIscsiHost.setChapPassword(iscasiHost.getPassword());
        
        sIscsiHost.setHostResponseNo(iscasiHost.getHostResponseNo());

        return sIscsiHost;
    }
    
    /**
     * IPv6をサポートしていない装置にIPv6が指定されていないかチェックする。
     * 
     * @param iscsiHostList
     *            iSCSIホスト情報の配列
     * @param support
     *            装置のサポートフラグ
     * 
     * @throws ETLException
     *             装置にIPv6をサポートしていないのにIPv6が指定されていた場合
     */
    private void checkIpv6Support(final List<ISCSIHost> iscsiHostList, SupportFlag support)
            throws ETLException {
        // Any address that is not IPv4 is treated as IPv6. Hosts without an address are skipped,
        // and the first offending host throws.
        boolean isIpv6Supported = support.isIPv6IscsiSupported();
        
        for (ISCSIHost iscsiHost : iscsiHostList) {
            InetAddress ipAddress = iscsiHost.getISCSIAddress();
            
            // IPアドレスが指定されていない場合はチェックしない。
            if(ipAddress!=null){
                if(!isIpv6Supported && !NetUtil.isIPv4(ipAddress)){
                    throw MsgCode2Exception.unsupportedParameterValue(PARM_IPADDR, ipAddress.getHostAddress());  
                }
            }
        }

    }

}
