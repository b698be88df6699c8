/*
 * Validates one iSCSI port request: the format of each operand, rules that forbid certain operands
 * together, and rules that depend on the device's current port settings. The first violation
 * throws ETLException. The constructor records which operands were given by testing each one for
 * null, and nearly every check reads those flags, so an omitted operand is skipped. Device data
 * comes through a CAInformation built from the DeviceInfo, and the port's PortInfo and
 * IscsiPortInfo are looked up lazily and cached. CA and RA ports get separate user-name limits,
 * separate lists of operands they reject and separate lists of operands that count toward
 * checkAnyParameterSpecifiedWithPort.
 */
package com.belnonex.storagesystem.micc.action.iscsiport;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.DeviceInfo;
import com.belnonex.storagesystem.micc.action.CAInformation;
import com.belnonex.storagesystem.micc.action.CAInformationFactory;
import com.belnonex.storagesystem.micc.action.HostResponseInformation;
import com.belnonex.storagesystem.micc.action.HostResponseInformationFactory;
import com.belnonex.storagesystem.micc.action.LunMapInformation;
import com.belnonex.storagesystem.micc.action.LunMapInformationFactory;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.Model;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.nim.disk.data.HostResponseInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.IscsiPortInfo;
import com.belnonex.storagesystem.micc.nim.disk.data.PortInfo;
import com.belnonex.storagesystem.micc.nim.machine.MachineInfoAccess;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.MethodName;
import com.belnonex.storagesystem.micc.util.MsgCode2Exception;
import com.belnonex.storagesystem.micc.util.ParameterExceptionCreator;
import com.belnonex.storagesystem.micc.util.ParameterUtilities;
import com.belnonex.storagesystem.micc.util.StxsLogManager;

import java.net.InetAddress;

/**
 * ISCSIPortServiceクラスで、パラメータチェックを実施するヘルパークラスである。<br>
 * 
 */
class ISCSIPortChecker {

    // パラメータ名
    /**
     * ユーザ名のパラメータ文字列
     */
    private static final String PARM_USER = "user";
    /**
     * チップリセットのスコープのパラメータ文字列
     */
    private static final String PARM_SCOPE = "scope";
    /**
     * パスワードのパラメータ文字列
     */
    private static final String PARM_PW = "pw";
    /**
     * 新しいパスワードのパラメータ文字列
     */
    private static final String PARM_NEWPW = "newpw";
    /**
     * ホスト応答モードのパラメータ文字列<br>
     */
    private static final String PARM_HOSTRSP = "hostrsp";
    /**
     * IPアドレスのパラメータ文字列
     */
    private static final String PARM_IPADDR = "ipaddr";
    /**
     * サブネットマスクのパラメータ文字列
     */
    private static final String PARM_NETMASK = "netmask";
    /**
     * ポートのパラメータ文字列
     */
    private static final String PARM_PORT = "port";
    /**
     * MTUサイズのパラメータ文字列
     */
    private static final String PARM_MTU = "mtu";
    /**
     * ジャンボフレームのパラメータ文字列
     */
    private static final String PARM_JUMBOFRAME = "jumboframe";
    /**
     * 優先アクセスモードのパラメータ文字列
     */
    private static final String PARM_AFFINITY = "affinity";
    /**
     * エイリアス名のパラメータ文字列
     */
    private static final String PARM_ALIAS = "alias";
    /**
     * iSNSのパラメータ文字列
     */
    private static final String PARM_ISNS = "isns";
    /**
     * iSCSI名のパラメータ文字列
     */
    private static final String PARM_ISCSI = "iscsi";
    /**
     * データ転送速度のパラメータ文字列
     */
    private static final String PARM_RATE = "rate";
    /**
     * ヘッダチェックサムの有効/無効設定のパラメータ文字列
     */
    private static final String PARM_HEADERDIG = "headerdig";
    /**
     * デフォルトゲートウェイアドレスのパラメータ文字列
     */
    private static final String PARM_GATEWAY = "gateway";
    /**
     * データチェックサムの有効/無効設定のパラメータ文字列
     */
    private static final String PARM_DATADIG = "datadig";
    /**
     * 接続コネクションの予約の解除のパラメータ文字列
     */
    private static final String PARM_CHIPRST = "chiprst";
    /**
     * バンド幅制限のパラメータ文字列
     */
    private static final String PARM_BANDWIDTH = "bandwidth";

    // CHAP認証関連
    /**
     * 最小のユーザ名長項目値(文字数)
     */
    static final int LENGTH_MIN_USER = 0;
    /**
     * CA用ユーザ名長項目上限値(文字数)
     */
    static final int LENGTH_MAX_USER_FOR_CA = 255;
    /**
     * RA用ユーザ名長項目上限値(文字数)
     */
    static final int LENGTH_MAX_USER_FOR_RA = 63;
    /**
     * 最小のパスワード長(文字列数)
     */
    static final int LENGTH_MIN_PASS = 12;
    /**
     * 最大のパスワード長(文字列数)
     */
    static final int LENGTH_MAX_PASS = 100;
    /**
     * iSCSIポートのパラメータデータクラス
     */
    private final ISCSIPort _iscsiPort;
    /**
     * CA処理情報クラス
     */
    private final CAInformation _caInformation;
    /**
     * ポート情報クラス(参照用)
     */
    private PortInfo _portInfo;
    /**
     * iSCSIポート情報クラス (参照用)
     */
    private IscsiPortInfo _iscsiPortInfo;
    /**
     * 各種情報クラス (参照用)
     */
    private DeviceInfo _devInfo;
    /**
     * IPアドレスユーティリティ
     */
    private IPAddressUtil _ipUtil = IPAddressUtil.getInstance();
    /**
     * パラメータユーティリティ
     */
    private ParameterUtilities _paramUtil = ParameterUtilities.getInstance();

    // オペランド指定有無
    /**
     * ポートの指定有無
     */
    private final boolean isPortSpecified;
    /**
     * IPアドレスの指定有無
     */
    private final boolean isIpaddrSpecified;
    /**
     * サブネットマスクの指定有無
     */
    private final boolean isNetmaskSpecified;
    /**
     * デフォルトゲートウェイのアドレスの指定有無
     */
    private final boolean isGatewaySpecified;
    /**
     * iSNSの指定有無
     */
    private final boolean isIsnsSpecified;
    /**
     * iSCSI名の指定有無
     */
    private final boolean isIscsiSpecified;
    /**
     * エイリアス名の指定有無
     */
    private final boolean isAliasSpecified;
    /**
     * データ転送速度の指定有無
     */
    private final boolean isRateSpecified;
    /**
     * 優先アクセスモードの指定有無
     */
    private final boolean isAffinitySpecified;
    /**
     * ホスト応答モードの指定有無
     */
    private final boolean isHostrspSpecified;
    /**
     * チップリセットのスコープの指定有無
     */
    private final boolean isScopeSpecified;
    /**
     * 接続コネクションの予約の解除の指定有無
     */
    private final boolean isChiprstSpecified;
    /**
     * ユーザ名の指定有無
     */
    private final boolean isUserSpecified;
    /**
     * パスワードの指定有無
     */
    private final boolean isPwSpecified;
    /**
     * 新しいパスワードの指定有無
     */
    private final boolean isNewpwSpecified;
    /**
     * ヘッダチェックサムの有効/無効設定の指定有無
     */
    private final boolean isHeaderdigSpecified;
    /**
     * データチェックサムの有効/無効設定の指定有無
     */
    private final boolean isDatadigSpecified;
    /**
     * バンド幅制限の指定有無
     */
    private final boolean isBandwidthSpecified;
    /**
     * MTUサイズの指定有無
     */
    private final boolean isMtuSpecified;

    /**
     * ジャンボフレームの指定有無
     */
    private final boolean isJumboFrameSpecified;

    /**
     * ISCSIPortChecker クラスのコンストラクタ
     * 
     * @param p
     *            - iSCSIポートのパラメータデータクラス
     * @param info
     *            - 各種情報クラス
     */
    ISCSIPortChecker(ISCSIPort p, DeviceInfo info) {
        // 各種情報クラス
        _devInfo = info;
        // ISCSIPort
        _iscsiPort = p;
        // CAInformation
        _caInformation = CAInformationFactory.getInstance().create(info);

        // オペランド指定有無を判断
        isPortSpecified = isFilled(p.getPortID());
        // Each flag is a one-time snapshot of a null test on the ISCSIPort getter. An empty string
        // therefore counts as specified, and later changes to the ISCSIPort do not change these
        // flags.
        isPwSpecified = isFilled(p.getChapPassword());
        isUserSpecified = isFilled(p.getChapUsername());
        isNewpwSpecified = isFilled(p.getChapNewPassword());
        isIpaddrSpecified = isFilled(p.getIscsiIpAddress());
        isGatewaySpecified = isFilled(p.getIscsiGateway());
        isNetmaskSpecified = isFilled(p.getIscsiSubnetMask());
        isIscsiSpecified = isFilled(p.getIscsiName());
        // iSNS counts as specified only when both the server object and its InternetAddress are
        // non-null; the && short-circuit keeps getInternetAddress from being called on a null
        // server.
        isIsnsSpecified = isFilled(p.getISNSServer())
                && isFilled(p.getISNSServer().getInternetAddress());
        isAliasSpecified = isFilled(p.getAliasName());
        isRateSpecified = isFilled(p.getTransferRate());
        isAffinitySpecified = isFilled(p.getAffinity());
        // Host response mode is not a null test; it takes the flag kept by the host-response
        // object nested inside the port affinity mode.
        isHostrspSpecified = p.getPortAffinityMode().getHostResponse()
                .isHostResonseSpecified();

        isScopeSpecified = isFilled(p.getResetScope());
        isChiprstSpecified = isFilled(p.getReserveCancelAtChipReset());
        // Bandwidth likewise takes ISCSIPort's own flag instead of testing a value for null.
        isBandwidthSpecified = p.isBandWidthLimitSpecified();
        isMtuSpecified = isFilled(p.getMtuSize());
        isDatadigSpecified = isFilled(p.getDataDigest());
        isHeaderdigSpecified = isFilled(p.getHeaderDigest());

        // The jumbo frame flag is the only one checkJumboFrameSpecifiable and checkJumboFrame
        // consult, so both skip their work when the operand is null.
        isJumboFrameSpecified = isFilled(p.getJumboFrame());
    }

    /**
     * オブジェクトが指定されているか判断する<br>
     * 
     * @param o
     *            判断対象のオブジェクト <br>
     * @return オブジェクトが指定されたかどうか。指定された場合True、されていない場合False
     */
    private boolean isFilled(Object o) {
        // True for any non-null reference, including "" and zero-valued objects, so "specified"
        // here means present, not meaningful.
        return o == null ? false : true;
    }

    /**
     * IPアドレスが指定されたかどうかを調べる<br>
     * 
     * @return IPアドレスが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isIpaddrSpecified() {
        // This accessor and the ones below return the constructor snapshot, not a fresh test of
        // the ISCSIPort.
        return isIpaddrSpecified;
    }

    /**
     * サブネットマスクが指定されたかどうかを調べる<br>
     * 
     * @return サブネットマスクが指定されたとき true、そうでない場合 false を返却する。
     */
    boolean isNetmaskSpecified() {
        return isNetmaskSpecified;
    }

    /**
     * デフォルトゲートウェイが指定されたかどうかを調べる<br>
     * 
     * @return デフォルトゲートウェイが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isGatewaySpecified() {
        return isGatewaySpecified;
    }

    /**
     * iSNSが指定されたかどうかを調べる<br>
     * 
     * @return iSNSが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isIsnsSpecified() {
        return isIsnsSpecified;
    }

    /**
     * iSCSI名が指定されたかどうかを調べる<br>
     * 
     * @return iSCSI名が指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isIscsiSpecified() {
        return isIscsiSpecified;
    }

    /**
     * エイリアス名が指定されたかどうかを調べる<br>
     * 
     * @return エイリアス名が指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isAliasSpecified() {
        return isAliasSpecified;
    }

    /**
     * データ転送速度が指定されたかどうかを調べる<br>
     * 
     * @return データ転送速度が指定されたとき true、そうでない場合 false を返却する。
     */
    boolean isRateSpecified() {
        return isRateSpecified;
    }

    /**
     * 優先アクセスモードが指定されたかどうかを調べる<br>
     * 
     * @return 優先アクセスモードが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isAffinitySpecified() {
        return isAffinitySpecified;
    }

    /**
     * ホスト応答モードが指定されたかどうかを調べる<br>
     * 
     * @return ホスト応答モードが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isHostrspSpecified() {
        return isHostrspSpecified;
    }

    /**
     * チップリセットのスコープが指定されたかどうかを調べる<br>
     * 
     * @return チップリセットのスコープが指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isScopeSpecified() {
        return isScopeSpecified;
    }

    /**
     * 接続コネクションの予約の解除が指定されたかどうかを調べる<br>
     * 
     * @return 接続コネクションの予約の解除が指定されたときtrue、そうでない場合false を返却する。
     */
    boolean isChiprstSpecified() {
        return isChiprstSpecified;
    }

    /**
     * ユーザ名が指定されたかどうかを調べる。
     * 
     * @return ユーザ名が指定されたとき本メソッドは true、そうでない場合は false を返却する。
     */
    boolean isUserSpecified() {
        return isUserSpecified;
    }

    /**
     * パスワードが指定されたかどうかを調べる。
     * 
     * @return パスワードが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isPwSpecified() {
        return isPwSpecified;
    }

    /**
     * 新たなパスワードが指定されたかどうかを調べる。
     * 
     * @return 新たなパスワードが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isNewpwSpecified() {
        return isNewpwSpecified;
    }

    /**
     * ヘッダチェックサムが指定されたかどうかを調べる。
     * 
     * @return ヘッダチェックサムが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isHeaderdigSpecified() {
        return isHeaderdigSpecified;
    }

    /**
     * データチェックサムが指定されたかどうかを調べる。
     * 
     * @return データチェックサムが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isDatadigSpecified() {
        return isDatadigSpecified;
    }

    /**
     * バンド幅制限が指定されたかどうかを調べる。
     * 
     * @return バンド幅制限が指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isBandwidthSpecified() {
        return isBandwidthSpecified;
    }

    /**
     * MTUサイズが指定されたかどうかを調べる。
     * 
     * @return MTUサイズが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isMtuSpecified() {
        return isMtuSpecified;
    }

    /**
     * ジャンボフレームが指定されたかどうかを調べる。
     * 
     * @return ジャンボフレームが指定されたとき本メソッドはtrue、そうでない場合false を返却する。
     */
    boolean isJumboFrameSpecified() {
        return isJumboFrameSpecified;
    }

    /**
     * ポートが指定されたか調べる。<br>
     * 
     * @exception ETLException
     *                ポートが指定されなかった場合
     */
    void checkPortIDNotNull() throws ETLException {
        // The port ID is mandatory; the device lookups in checkPortImplemented, getPortInfo and
        // checkHostResponse key on getPortID.
        if (isPortSpecified == false) {
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_PORT);
        }
    }

    /**
     * ジャンボフレームの指定可否をチェックする<br>
     * <p>
     * <ul>
     * <li>ジャンボフレームが指定された場合</li>
     * </ul>
     * <ol>
     * <li>装置がジャンボフレームをサポートする場合、処理を実行する。<br>
     * そうでなければ例外をスローする。</li>
     * </ol>
     * </p>
     * 
     * @throws ETLException
     *             ジャンボフレームをサポートしない装置で指定された場合
     */
    void checkJumboFrameSpecifiable() throws ETLException {
        if (isJumboFrameSpecified) {
            // Both conditions must hold: the device must answer isOrcaj3 and its model information
            // must report iSCSI jumbo frame support. An isOrcaj3 device whose model lacks that
            // support is still rejected.
            if (!_devInfo.isOrcaj3()
                    || !_devInfo.getModelInformation().isIScsiJumboFrame()) {
                throw MsgCode2Exception.unusableParameterForThisDevice(PARM_JUMBOFRAME);
            }
        }
    }

    /**
     * パスワード・ユーザ名オペランドに対する存在チェックを行う。<br>
     * <p>
     * パスワードのチェック<br>
     * ・パスワードが指定されたとき、ユーザのオペランドが指定されたかをチェックする。<br>
     * パスワードが指定されているときに、ユーザのオペランドが未指定の場合は例外をスローする。<br>
     * パスワードが未指定の場合は、チェックを行わない。<br>
     * ・新しいパスワードが指定されたとき、ユーザのオペランドが指定されたかをチェックする。<br>
     * 新しいパスワードが指定されているときに、ユーザのオペランドが未指定または空の場合は例外をスローする。<br>
     * 新しいパスワードが未指定の場合は、チェックを行わない。<br>
     * ・空でないユーザが指定されたとき、新しいパスワードが未指定の場合は例外をスローする。<br>
     * </p>
     * 
     * @exception ETLException
     *                必要なオペランドが指定されていない場合
     */
    void checkPasswordAndUserParameter() throws ETLException {

        // パスワードの指定ありにも関わらず、ユーザが指定されなかった場合
        if (isPwSpecified && !isUserSpecified) {
            // Any password operand, even an empty one, requires a user operand; the user may be ""
            // here, since this rule tests presence only.
            throw ParameterExceptionCreator.requiredParameterOmitted(PARM_USER);
        }
        // 新しいパスワードの指定ありにも関わらず、ユーザが指定されなかった場合
        if (isNewpwSpecified) {
            // A new password needs a user that is present and non-empty; the short-circuit keeps
            // equals from running on a null user name. User "" passes the first rule but fails
            // this one.
            if (!isUserSpecified || this._iscsiPort.getChapUsername().equals("")) {
                throw ParameterExceptionCreator.requiredParameterOmitted(PARM_USER);
            }
        }
        // ユーザの指定ありにも関わらず、新しいパスワードが指定されなかった場合
        if (isUserSpecified && !this._iscsiPort.getChapUsername().equals("")) {
            // The converse rule: a non-empty user demands a new password. With the rule above, a
            // non-empty user and a new password must be given together, while user "" with only a
            // password passes all three rules.
            if (isNewpwSpecified == false) {
                throw ParameterExceptionCreator.requiredParameterOmitted(PARM_NEWPW);
            }
        }

    }

    /**
     * オペランドのIPアドレス/サブネットマスク/デフォルトゲートウェイのフォーマットをチェックする。<br>
     * ・IPアドレスのフォーマットチェック<br>
     * 以下の場合は例外をスローする。<br>
     * A,B,C いずれかのクラスでないとき<br>
     * ・サブネットマスクのフォーマットチェック<br>
     * 以下の場合は例外をスローする。<br>
     * サブネットマスクとして正しくないとき<br>
     * ・ゲートウェイアドレスのフォーマットチェック<br>
     * 以下の場合は例外をスローする。<br>
     * A,B,C いずれかのクラスでないとき<br>
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkIpSubnetGatewayParameterFormat() throws ETLException {

        // IPアドレスの指定が存在する場合
        if (isIpaddrSpecified) {
            // オペランドのIPアドレスをチェックする。
            checkIPAddr(_iscsiPort.getIscsiIpAddress());
        }

        // サブネットマスクの指定が存在する場合
        if (isNetmaskSpecified) {
            // オペランドのサブネットマスクをチェックする。
            checkSubnetMask(_iscsiPort.getIscsiSubnetMask());
        }

        // デフォルトゲートウェイアドレスの指定が存在する場合
        if (isGatewaySpecified) {
            // デフォルトゲートウェイアドレスをチェックする。
            checkInternetAddress("gateway", this._iscsiPort.getIscsiGateway());
        }
    }

    /**
     * オペランドのiSNSフォーマットをチェックする。<br>
     * フォーマットエラーの場合は、例外をスローする。
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkIsnsParameter() throws ETLException {

        // iSNSの指定が存在する場合
        if (isIsnsSpecified) {
            // Goes through checkInternetAddress, so an iSNS address that is not valid or is empty
            // passes as if omitted.
            checkInternetAddress(PARM_ISNS, this._iscsiPort.getISNSServer()
                    .getInternetAddress());
        }
    }

    /**
     * オペランドのIPアドレスのフォーマットをチェックする。<br>
     * 
     * @param ipaddr
     *            IPアドレス<br>
     * @exception ETLException
     *                フォーマットエラーの場合<br>
     */
    private void checkIPAddr(InetAddress ipaddr) throws ETLException {

        // IPアドレスがA,B,Cクラスのいずれでもない場合
        if (ipaddr != null && !_ipUtil.isClassABC(ipaddr)) {
            // Only a non-null address outside classes A, B and C is rejected; the error carries
            // the text form from getHostAddress.
            throw ParameterExceptionCreator.invalidParameterValue(PARM_IPADDR,
                    ipaddr.getHostAddress());
        }
    }

    /**
     * オペランドのサブネットマスクのフォーマットをチェックする。<br>
     * 求められるネットマスクでない場合に、例外をスローする。
     * 
     * @param netmask
     *            サブネットマスク<br>
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    private void checkSubnetMask(InetAddress netmask) throws ETLException {
        // サブネットマスクが形式に当てはまらない場合
        if (netmask != null && !_ipUtil.isSubnetMask(netmask)) {
            // Same pattern for the mask: a non-null value that isSubnetMask refuses is reported
            // with its dotted text under the netmask operand name.
            throw ParameterExceptionCreator.invalidParameterValue(PARM_NETMASK,
                    netmask.getHostAddress());
        }
    }

    /**
     * InternetAddressをチェックする。<br>
     * A,B,C クラス以外ならフォーマットエラーとして例外をスローする。
     * 
     * @param paramName
     *            <br>
     *            パラメータ名<br>
     * @param ia
     *            チェック対象のアドレス
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    private void checkInternetAddress(String paramName, InternetAddress ia)
            throws ETLException {

        // The address is taken before the validity test because isEmpty needs it.
        InetAddress address = ia.getAddress();
        // An InternetAddress that is not valid or holds the empty address is accepted as
        // unspecified, without the class check.
        if (!ia.isValid() || _ipUtil.isEmpty(address)) {
            // 未指定として処理
            return;
        }

        // アドレスがA,B,Cクラスのいずれでもないとき
        if (address != null && !_ipUtil.isClassABC(address)) {
            // paramName comes from the caller, so the same helper reports errors as "gateway" or
            // "isns".
            throw ParameterExceptionCreator.invalidParameterValue(paramName,
                    address.getHostAddress());
        }
    }

    /**
     * オペランドのエイリアス名のフォーマットをチェックする。<br>
     * フォーマットエラーの場合は、例外をスローする。<br>
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkAliasParameter() throws ETLException {

        // エイリアス名の指定が存在する場合
        if (isAliasSpecified) {
            // フォーマットをチェックする。
            _paramUtil.checkAlnumStringFormat(
                    _iscsiPort.getAliasName(),
                    0,
                    31,
                    PARM_ALIAS);
        }
    }

    /**
     * 優先アクセスモード・ホスト応答モードが互いに排他関係にないかをチェックする。<br>
     * 排他関係の場合は例外をスローする。
     * 
     * @exception ETLException
     *                優先アクセスモードの値が不正な場合、または優先アクセスモードとホスト応答モードが排他関係だった場合<br>
     */
    void checkAffinityAndHostRspParameter() throws ETLException {
        // 優先アクセスモードが指定されていない場合は何もしない。
        if (!isAffinitySpecified) {
            // Without an affinity operand there is nothing to check; a host response operand alone
            // passes this method.
            return;
        }

        OnOff affinity = _iscsiPort.getAffinity();
        // The value is checked against the OnOff codes first, so an undefined code is reported
        // before the exclusivity rule below is tried.
        if (!OnOff.exists(affinity.value())) {
            throw ParameterExceptionCreator.invalidParameterValue(PARM_AFFINITY, affinity.value());
        }
        // オペランドの優先アクセスモードがONで、なおかつオペランドのホスト応答モードが指定済みの場合
        if (OnOff.isOn(affinity) && this.isHostrspSpecified) {
            // Affinity on together with a host response operand is reported against the affinity
            // operand, not hostrsp. Affinity off with a host response passes here;
            // checkHostResponse then requires the port's current affinity to be off.
            throw ParameterExceptionCreator.invalidParameterValue(PARM_AFFINITY,
                    affinity.value());
        }
    }

    /**
     * 優先アクセスモード・ユーザが互いに排他関係にないかをチェックする。<br>
     * 排他関係の場合は例外をスローする。
     */
    void checkAffinityAndUserParameter() throws ETLException {
        // Affinity off together with a user operand is rejected. Affinity on, or no user, passes.
        // This tests the operands, while checkUserNotSpecifiedWhenAffinityOff tests the port's
        // current state.
        if (isAffinitySpecified
                && OnOff.isOff(this._iscsiPort.getAffinity())
                && this.isUserSpecified) {
            throw ParameterExceptionCreator.invalidParameterValue(PARM_AFFINITY,
                    this._iscsiPort.getAffinity().value());
        }
    }

    /**
     * オペランドのパスワード・ユーザ名のフォーマットをチェックする。<br>
     * ・ユーザ名<br>
     * フォーマットエラーの場合は例外をスローする。<br>
     * ・パスワード<br>
     * フォーマットエラーの場合は例外をスローする。<br>
     * ・新しいパスワード <br>
     * フォーマットエラーの場合は例外をスローする。
     * 
     * @exception ETLException
     *                フォーマットエラーの場合。
     */
    void checkUserPasswordParameterFormatForCA() throws ETLException {
        // CA ports allow user names up to 255 characters.
        checkUserPasswordParameterFormat(LENGTH_MAX_USER_FOR_CA);
    }

    /**
     * RA ports allow user names up to 63 characters; apart from that limit, the rules are the same
     * as for CA.
     */
    void checkUserPasswordParameterFormatForRA() throws ETLException {
        checkUserPasswordParameterFormat(LENGTH_MAX_USER_FOR_RA);
    }

    /**
     * The user length runs from 0, so user "" is handed to the format check with a minimum that
     * admits it.
     */
    private void checkUserPasswordParameterFormat(int userParamMaxLength)
            throws ETLException {
        // ユーザ名の指定が存在する場合
        if (isUserSpecified) {
            // ユーザ名のフォーマットをチェックする。
            _paramUtil.checkASCIIStringFormat(
                    this._iscsiPort.getChapUsername(),
                    LENGTH_MIN_USER,
                    userParamMaxLength, PARM_USER);
        }

        // A password of "" skips the 12 to 100 character check, since that range would not admit
        // it.
        if (isPwSpecified) {
            // パスワードが「""」指定の場合は、長さのチェックはしない。
            if (this._iscsiPort.getChapPassword().length() > 0) {
                // パスワードのフォーマットをチェックする。
                _paramUtil.checkASCIIStringFormat(
                        this._iscsiPort.getChapPassword(),
                        LENGTH_MIN_PASS,
                        LENGTH_MAX_PASS, PARM_PW);
            }
        }

        // The new password has no empty-string exemption and is checked against the 12 to 100
        // range whenever it is present.
        if (isNewpwSpecified) {
            // 新しいパスワードのフォーマットをチェックする。
            _paramUtil.checkASCIIStringFormat(
                    this._iscsiPort.getChapNewPassword(),
                    LENGTH_MIN_PASS,
                    LENGTH_MAX_PASS, PARM_NEWPW);
        }
    }

    /**
     * CA用不要なパラメータの設定有無をチェックする。<br>
     * 
     * @exception ETLException
     *                不要なパラメータが指定されている場合。
     */
    void checkUnnecessaryParameterNotSpecifiedForCa() throws ETLException {

        // オペランド「bandwidth」が設定されている場合
        if (isBandwidthSpecified) {
            // CA ports reject bandwidth and mtu. Bandwidth is tested first, so it is the one
            // reported when both are given.
            throw ParameterExceptionCreator.illegalParameterName(PARM_BANDWIDTH);
        }

        // オペランド「mtu」が設定されている場合
        if (isMtuSpecified) {
            // Reached only when bandwidth is absent.
            throw ParameterExceptionCreator.illegalParameterName(PARM_MTU);
        }

    }

    /**
     * RA用にサポート外パラメータが存在しないかチェックする。
     * 
     * @throws ETLException
     *             サポート外パラメータが存在した場合
     */
    void checkUnnecessaryParameterNotSpecifiedForRa() throws ETLException {
        // RA ports reject six operands, tested in this order: iscsi, affinity, hostrsp, scope,
        // chiprst, jumboframe. The iSCSI name is reported as unsupported together with its value;
        // the others are reported as illegal names.
        if (isIscsiSpecified) {
            throw ParameterExceptionCreator.unsupportedParameterName(PARM_ISCSI,
                    this._iscsiPort.getIscsiName());
        }
        if (isAffinitySpecified) {
            throw ParameterExceptionCreator.illegalParameterName(PARM_AFFINITY);
        }
        if (isHostrspSpecified) {
            throw ParameterExceptionCreator.illegalParameterName(PARM_HOSTRSP);
        }
        if (isScopeSpecified) {
            throw ParameterExceptionCreator.illegalParameterName(PARM_SCOPE);
        }
        if (isChiprstSpecified) {
            throw ParameterExceptionCreator.illegalParameterName(PARM_CHIPRST);
        }
        if (isJumboFrameSpecified) {
            throw ParameterExceptionCreator.illegalParameterName(PARM_JUMBOFRAME);
        }
    }

    /**
     * 帯域制限オペランドのフォーマットをチェックする。<br>
     * 帯域制限が、10以上、400以下の整数であること。<br>
     * フォーマットエラーの場合、例外をスローする。
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkBandwidthParameter() throws ETLException {

        // 帯域制限の指定が存在する場合
        if (isBandwidthSpecified) {
            // The range test is inclusive: 10 and 400 pass, while 9 and 401 are rejected with the
            // numeric value.
            int valueBandWidthLimit = this._iscsiPort.getBandWidthLimit();

            // 帯域制限が10以上400以下の整数でない場合
            if (valueBandWidthLimit < 10 || valueBandWidthLimit > 400) {
                throw ParameterExceptionCreator.invalidParameterValue(PARM_BANDWIDTH,
                        valueBandWidthLimit);
            }
        }
    }

    /**
     * データ転送速度のチェックをする。<br>
     * 
     * @param type
     *            iSCSIポートタイプ
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkRate(PortType type) throws ETLException {
        // データ転送速度の指定が存在する場合
        if (isRateSpecified) {
            // Whether a rate is allowed depends on the port type and the device, so the decision
            // is left to CAInformation.canSpecify; the error shows the numeric value of the rate.
            if (!_caInformation.canSpecify(_iscsiPort.getTransferRate(),
                    type)) {
                throw ParameterExceptionCreator.invalidParameterValue(PARM_RATE,
                        String.valueOf(_iscsiPort.getTransferRate().value()));
            }
        }
    }

    /**
     * MTUサイズパラメータをチェックする<br>
     * フォーマットエラーの場合は、例外をスローする。
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkMTUParameter() throws ETLException {
        // MTUサイズの指定が存在する場合
        if (isMtuSpecified) {
            // The MTU is accepted only if its int value is one of the MTUSize codes.
            if (!MTUSize.exists(_iscsiPort.getMtuSize().intValue())) {
                throw ParameterExceptionCreator.invalidParameterValue(PARM_MTU,
                        _iscsiPort.getMtuSize().intValue());
            }
        }
    }

    /**
     * ヘッダ/データチェックサム有効/無効設定のチェックをする。<br>
     * <p>
     * ・ヘッダチェックサムのフォーマットチェック<br>
     * 以下の場合は例外をスローする。<br>
     * 不正値文字<br>
     * ・データチェックサムのフォーマットチェック<br>
     * 以下の場合は例外をスローする。<br>
     * 不正値文字<br>
     * </p>
     * 
     * @exception ETLException
     *                フォーマットエラーの場合
     */
    void checkDigestParameter() throws ETLException {
        // ヘッダチェックサムの指定が存在する場合
        if (isHeaderdigSpecified) {
            // 不正値文字を持つ場合
            if (!Digest
                    .exists((_iscsiPort.getHeaderDigest().intValue()))) {
                // Header and data digests are checked independently against the Digest codes; the
                // header is tested first, so its error wins when both are bad.
                throw ParameterExceptionCreator.invalidParameterValue(PARM_HEADERDIG,
                        String.valueOf(_iscsiPort.getHeaderDigest().value()));
            }
        }

        // データチェックサムの指定が存在する場合
        if (isDatadigSpecified) {
            // 不正値文字を持つ場合
            if (!Digest
                    .exists((_iscsiPort.getDataDigest().intValue()))) {
                // Reached only when the header digest was absent or valid.
                throw ParameterExceptionCreator.invalidParameterValue(PARM_DATADIG,
                        String.valueOf(_iscsiPort.getDataDigest().value()));
            }
        }
    }

    /**
     * オペランドのIPアドレス・サブネットマスク・デフォルトゲートウェイの関係をチェックする。<br>
     * <p>
     * <ul>
     * <li>IPアドレス・サブネットマスクのチェック</li>
     * <ol>
     * <li>IPアドレスの指定が存在する場合、または、サブネットマスクの指定が存在する場合
     * <ol>
     * <li>MICC機能で取得済みのIPアドレスまたは、指定されたIPアドレスがネットワークアドレス、ブロードキャストアドレスと一致すれば、異常とする。これはIPアドレスとサブネットマスクの組合せで判断する</li>
     * <li>一致する場合例外をスローする。一致しない場合、処理を行う。 (ネットワークアドレス、ブロードキャストアドレスから算出)</li>
     * </ol>
     * </ol>
     * <li>サブネットマスク・デフォルトゲートウェイのチェック</li>
     * <ol>
     * <li>デフォルトゲートウェイの指定が存在する場合、または、サブネットマスクの指定が存在する場合
     * <ol>
     * <li>MICC機能で取得済みのデフォルトゲートウェイまたは指定されたデフォルトゲートウェイがネットワークアドレス、ブロードキャストアドレスと一致すれば、異常とする。これはゲートウェイとサブネットマスクの組合せで判断する</li>
     * <li>一致する場合例外をスローする。一致しない場合、処理を行う。 (ネットワークアドレス、ブロードキャストアドレスから算出)</li>
     * </ol>
     * </ol>
     * <li>IPアドレス・デフォルトゲートウェイのチェック</li>
     * <ol>
     * <li>デフォルトゲートウェイの指定が存在する場合、または、IPアドレスの指定が存在する場合
     * <ol>
     * <li>IPアドレスとネットマスクの組合せに対し、デフォルトゲートウェイが同一サブネットとならない場合、異常とする。</li>
     * <li>IPアドレスとゲートウェイが同一の場合も例外をスローする。</li>
     * </ol>
     * </ol>
     * </ol>
     * </p>
     * 
     * @exception ETLException
     *                上記の異常が検出されたとき
     */
    void checkIpSubnetGatewayAddress() throws ETLException {
        // The MethodName only labels the log entries and exceptions below.
        MethodName method = new MethodName(this.getClass(),
                "checkIpSubnetGatewayAddress");

        // IPアドレス・サブネットマスク・デフォルトゲートウェイの指定が存在しない場合
        if (!isIpaddrSpecified && !isNetmaskSpecified && !isGatewaySpecified) {
            // The early return means getIscsiPortInfo is not called, and so cannot throw, when
            // none of the three operands is given.
            return;
        }

        // 事前準備
        InetAddress ipaddr = _iscsiPort.getIscsiIpAddress();
        // Set only when the gateway operand is valid; otherwise gateway stays null and is replaced
        // by the empty address below.
        InetAddress netmask = _iscsiPort.getIscsiSubnetMask();
        InetAddress gateway = null;
        // ゲートウェイ値設定
        if (isGatewaySpecified
                && _iscsiPort.getIscsiGateway().isValid()) {
            // This is the address that the gateway blocks below use for a valid gateway operand.
            gateway = _iscsiPort.getIscsiGateway()
                    .getAddress();
        }

        // 該当ポートのiSCSIポート情報を取得(未指定値の補填用)
        getIscsiPortInfo();

        // IPアドレスの指定が存在する場合、または、サブネットマスクの指定が存在する場合
        if (isIpaddrSpecified || isNetmaskSpecified) {
            InetAddress ip = isIpaddrSpecified ? ipaddr : _iscsiPortInfo
                    .getIscsiIpAddress();
            InetAddress mask = isNetmaskSpecified ? netmask : _iscsiPortInfo
                    .getIscsiSubnetMask();
            // MICC機能で取得済みのIPアドレス、または、指定されたIPアドレスがネットワークアドレス、ブロードキャストアドレスと一致すれば、異常とする。
            if (_ipUtil.isNetworkAddress(ip, mask)
                    || _ipUtil.isBroadcastAddress(ip, mask)) {
                // The effective pair is logged before the CD_4136 exception, which carries a
                // label, the address and the mask.
                StxsLogManager
                        .getInstance()
                        .severe(method,
                                "The combination of IP address and subnet mask that are specified by MICC or gotten from ETERNUS is network address or broadcast address."
                                        + " IP Address[" + ip + "], subnet mask[" + mask
                                        + "]");

                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4136,
                        new Object[] { "Port IP Address", ip.getHostAddress(),
                                mask.getHostAddress() });
            }
        }

        // デフォルトゲートウェイの指定が存在する場合、または、サブネットマスクの指定が存在する場合
        if (isNetmaskSpecified || isGatewaySpecified) {
            // A gateway operand that is not valid becomes the empty address, so the isEmpty test
            // below skips the check. With no gateway operand, the port's current gateway is used.
            InetAddress gw = isGatewaySpecified ? (gateway == null ? _ipUtil
                    .getEmptyAddress() : gateway) : _iscsiPortInfo.getIscsiGateway();
            InetAddress mask = isNetmaskSpecified ? netmask : _iscsiPortInfo
                    .getIscsiSubnetMask();
            // MICC機能で取得済みのデフォルトゲートウェイ、または、指定されたデフォルトゲートウェイがネットワークアドレス、ブロードキャストアドレスと一致すれば、異常とする。
            if (!_ipUtil.isEmpty(gw)
                    && (_ipUtil.isNetworkAddress(gw, mask) || _ipUtil
                            .isBroadcastAddress(gw, mask))) {

                StxsLogManager
                        .getInstance()
                        .severe(method,
                                "The combination of Gateway and subnet mask that are specified by MICC or gotten from ETERNUS is network address or broadcast address."
                                        + " gateway IP Address[" + gw + "], subnet mask[" + mask
                                        + "]");

                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4136,
                        new Object[] { "Gateway IP Address",
                                gw.getHostAddress(), mask.getHostAddress() });
            }
        }
        // デフォルトゲートウェイの指定が存在する場合、または、IPアドレスの指定が存在する場合
        if (isGatewaySpecified || isIpaddrSpecified) {
            InetAddress ip = isIpaddrSpecified ? ipaddr : _iscsiPortInfo
                    .getIscsiIpAddress();
            InetAddress gw = isGatewaySpecified ? (gateway == null ? _ipUtil
                    .getEmptyAddress() : gateway) : _iscsiPortInfo.getIscsiGateway();
            InetAddress mask = isNetmaskSpecified ? netmask : _iscsiPortInfo
                    .getIscsiSubnetMask();
            // IPアドレスとゲートウェイが同一、または同一サブネットとならない場合、異常とする。
            if (!_ipUtil.isEmpty(gw) && (
                    _ipUtil.isSameAddress(ip, gw)
                            || (!_ipUtil.isSameAddress(ip, mask, gw, mask)))) {
            
                // As in the other blocks, no error is raised when the effective gateway is empty.
                StxsLogManager
                        .getInstance()
                        .severe(method,
                                "The values of Gateway and IP address that are specified by MICC or gotten from ETERNUS are same or same subnets."
                                        + " IP Address[" + ip + "], Gateway IP Address[" + gw + "], Subnetmask[" + mask + "]");
                String name = "";
                String value = "";
                // The error names the gateway when a gateway operand was given and the port IP
                // otherwise, so it points at a value from the request.
                if (isGatewaySpecified) {
                    name = "Gateway IP Address";
                    value = gw.getHostAddress();
                } else {
                    name = "Port IP Address";
                    value = ip.getHostAddress();
                }
                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4136,
                        new Object[] { name, value, mask.getHostAddress() });
            }
        }
    }

    /**
     * ポートとともに、ポート以外のパラメータが指定されているかをチェックする。<br>
     * <p>
     * ポートタイプごとに対象となるパラメータのいずれも指定されていない場合、例外をスローする。<br>
     * </p>
     * 
     * @param portType
     *            iSCSIポートタイプ
     * @exception ETLException
     *                ポート以外のパラメータが指定されていない場合
     */
    void checkAnyParameterSpecifiedWithPort(PortType portType)
            throws ETLException {
        MethodName method = new MethodName(this.getClass(),
                "checkAnyParameterSpecifiedWithPort");
        // The flag stays false unless the port and at least one other operand allowed for this
        // port type are present.
        boolean flag = false;

        if (PortType.ISCSI_CA.equals(portType)) {
            // The CA list includes iscsi, affinity, hostrsp, scope, chiprst and jumboframe but not
            // bandwidth or mtu. Example: port plus mtu alone on a CA port leaves the flag false.
            if (isPortSpecified
                    && (isIpaddrSpecified == true
                            || isNetmaskSpecified == true
                            || isGatewaySpecified == true
                            || isIsnsSpecified == true
                            || isIscsiSpecified == true
                            || isAliasSpecified == true
                            || isRateSpecified == true
                            || isAffinitySpecified == true
                            || isHostrspSpecified == true
                            || isScopeSpecified == true
                            || isChiprstSpecified == true
                            || isUserSpecified == true
                            || isPwSpecified == true
                            || isNewpwSpecified == true
                            || isHeaderdigSpecified == true
                            || isDatadigSpecified == true || isJumboFrameSpecified == true)) {
                flag = true;
            }
        }
        else if (PortType.ISCSI_RA.equals(portType)) {
            // The RA list adds bandwidth and mtu and drops the six operands that
            // checkUnnecessaryParameterNotSpecifiedForRa rejects.
            if (isPortSpecified
                    && (isIpaddrSpecified == true
                            || isNetmaskSpecified == true
                            || isGatewaySpecified == true
                            || isIsnsSpecified == true
                            || isAliasSpecified == true
                            || isRateSpecified == true
                            || isBandwidthSpecified == true
                            || isMtuSpecified == true
                            || isUserSpecified == true
                            || isPwSpecified == true
                            || isNewpwSpecified == true
                            || isHeaderdigSpecified == true || isDatadigSpecified == true)) {
                flag = true;
            }
        }
        else {
            // Any other port type, including null, is treated as a caller error with an unchecked
            // exception, not an ETLException.
            throw new IllegalStateException(
                    "Unknown PortType specified. PortType["
                            + portType
                            + "]");
        }

        // いずれのパラメータ設定がない場合
        if (!flag) {
            // The whole request is logged through ISCSIPort.toString before the error.
            StxsLogManager.getInstance().severe(method,
                    "No parameters except \"port\" was specified."
                            + " parameters[" + _iscsiPort.toString() + "]");
            // The error uses a generic label because no single missing operand can be named.
            throw ParameterExceptionCreator.requiredParameterOmitted(
                    "ipaddr etc...");
        }
    }

    /**
     * ユーザ名関係でのチェックを行う。<br>
     * <p>
     * ・affinity-offの場合にユーザ項目が指定されている場合<br>
     * </p>
     * 
     * @param isciAdapter
     *            iSCSIポート情報
     * @exception ETLException
     *                affinity-offの場合にユーザ項目が指定されている場合
     */
    void checkUserNotSpecifiedWhenAffinityOff(
            ISCSIPortInfoAdapter isciAdapter)
            throws ETLException {

        // affinity-offの場合にユーザ項目が指定されている場合
        if (isciAdapter.isAffinityOff() && this.isUserSpecified) {

            // Unlike checkAffinityAndUserParameter, this tests the port's current affinity, read
            // through the adapter, and reports the user name that was given.
            throw ParameterExceptionCreator.invalidParameterValue(PARM_USER,
                    this._iscsiPort.getChapUsername());
        }
    }

    /**
     * 応答パスワードと指定パスワードが同じかのチェックを行う。<br>
     * 異なっていた場合例外をスローする。
     * 
     * @param isciAdapter
     *            iSCSIポート情報
     * @exception ETLException <br>
     *                応答パスワードと指定パスワードが異なっている場合
     */
    void checkPasswordCorrect(
            ISCSIPortInfoAdapter isciAdapter)
            throws ETLException {

        // The MethodName is used only if the CD_4132 exception below is built.
        MethodName method = new MethodName(this.getClass(),
                "checkPasswordCorrect");
        // パスワード・ユーザ名のオペランドが存在する場合で、ユーザ名が設定されている場合のみ実行する。
        if (this.isPwSpecified && this.isUserSpecified
                && !this._iscsiPort.getChapUsername().equals("")) {
            // 応答パスワードと指定パスワードが異なっている場合
            if (!isciAdapter.getChapPwd()
                    .equals(this._iscsiPort.getChapPassword())) {
                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4132,
                        new Object[0]);
            }
        }
    }

    /**
     * iSCSIPortRAのサポートモデルかチェックする。<br>
     * <p>
     * <li>ORCA、ORCA-Eの場合、正常終了とする。<br>
     * </li>
     * </p>
     * 
     * @param device 対象デバイス
     * @throws ETLException <br>
     *             <li>上記以外のモデルの場合、例外をスローする。<br>
     *             </li>
     */
    static void checkISCSIRaSupported(final DeviceInfo device)
            throws ETLException {
        // Static, so it can run before a checker exists; only models answering isOrca or isOrcae
        // pass.
        Model model = device.getModel();
        if (!model.isOrca() && !model.isOrcae()) {
            throw MsgCode2Exception.unsupportedType("iSCSIPort");
        }
    }

    /**
     * iSCSIPort機能のサポートモデルかチェックする。
     * <p>
     * <li>サポート対象でない場合、例外をスローする。<br>
     * </li>
     * </p>
     * 
     * @param device 対象デバイス
     * 
     * @throws ETLException サポート外モデルを指定した場合
     */
    static void checkISCSIModel(final DeviceInfo device) throws ETLException {
        // The error carries the device address and product ID so that the rejected device can be
        // identified.
        if (!device.getModel().isIScsiType()) {
            throw MsgCode2Exception.unsupportedDevice(device.getAddress(),
                    device.getProductId());
        }
    }

    /**
     * iSCSI名のオペランドのフォーマットをチェックする。<br>
     * 空文字の場合はフォーマットチェックを行わない。<br>
     * フォーマットエラーの場合は、例外をスローする。<br>
     * 
     * @exception ETLException
     *                フォーマットエラーの場合<br>
     */
    void checkIscsiNameParameter() throws ETLException {

        // iSCSI名の指定が存在する場合
        if (isIscsiSpecified) {

            // オペランドのiSCSI名が未入力の場合
            if (this._iscsiPort.getIscsiName().equals("")) {
                // 正常状態として処理を終了する
                return;
            }
            else {
                // iSCSI名のフォーマットをチェックする。
                _paramUtil.checkISCSINameParameterFormat(this._iscsiPort
                        .getIscsiName());
            }
        }
    }

    /**
     * チップリセットのスコープのフォーマットをチェックする。<br>
     * フォーマットエラーの場合は、例外をスローする。
     * 
     * @exception ETLException
     *                フォーマットエラーの場合<br>
     */
    void checkResetScopeParameter() throws ETLException {

        // チップリセットのスコープの指定が存在する場合
        if (isScopeSpecified) {

            // チップリセットのスコープの値をチェックする。
            if (!ResetScope.exists(this._iscsiPort.getResetScope().value())) {
                // The scope is accepted only if its value is one of the ResetScope codes; the
                // error shows it as a string.
                throw ParameterExceptionCreator.invalidParameterValue(PARM_SCOPE,
                        String.valueOf(this._iscsiPort.getResetScope().value()));
            }
        }
    }

    /**
     * 接続コネクションの予約の解除のフォーマットをチェックする。
     * <p>
     * ・フォーマットチェック<br>
     * 以下の場合、例外をスローする。<br>
     * OnOffとして定義されていない値の場合<br>
     * </p>
     * 
     * @exception ETLException <br>
     *                フォーマットエラーの場合
     */
    void checkReserveCancelAtChipResetParameter() throws ETLException {
        // 接続コネクションの予約の解除の指定が存在する場合
        if (isChiprstSpecified) {
            // The reservation-release value must be one of the OnOff codes.
            if (!OnOff.exists(this._iscsiPort.getReserveCancelAtChipReset()
                    .value())) {
                throw ParameterExceptionCreator.invalidParameterValue(PARM_CHIPRST,
                        this._iscsiPort.getReserveCancelAtChipReset().value());
            }
        }
    }

    /**
     * ジャンボフレームフォーマットのチェック
     * <p>
     * <ul>
     * <li>ジャンボフレームが設定された場合</li>
     * <ol>
     * <li>OnOffとして定義されていない値の場合、例外をスローする。<br>
     * それ以外の場合、処理を行う。</li>
     * </ol>
     * </ul>
     * </p>
     * 
     * @exception ETLException フォーマットエラーの場合
     */
    void checkJumboFrame() throws ETLException {
        // ジャンボフレームが指定されている場合
        if (isJumboFrameSpecified) {
            // The jumbo frame value must be one of the OnOff codes.
            if (!OnOff.exists(this._iscsiPort.getJumboFrame().value())) {
                throw ParameterExceptionCreator.invalidParameterValue(PARM_JUMBOFRAME,
                        this._iscsiPort.getJumboFrame());
            }
        }
    }

    /**
     * IPアドレス・iSCSI名の重複チェックを行う。<br>
     * <p>
     * ・iSCSIポートの情報を取得<br>
     * ・IPアドレス・iSCSI名の重複チェック<br>
     * </p>
     * 
     * @throws ETLException
     */
    void checkIpAndIscsi(MachineInfoAccess macinfo) throws ETLException {
        // iSCSIポート情報を取得する。
        getIscsiPortInfo();
        // 重複するIPアドレス・iSCSI名を指定していないかチェックする。
        _caInformation.checkDuplication(_iscsiPort.getISCSINetwork(),
                _iscsiPortInfo, macinfo);
    }

    /**
     * エイリアスの重複チェックを行う。
     * 
     * @throws ETLException
     */
    void checkAliasDuplicatation() throws ETLException {
        // iSCSIポート情報を取得する。
        getIscsiPortInfo();
        // 指定したエイリアス名がすでに使用されていないか確認する。
        _caInformation.checkAliasDuplication(_iscsiPort.getAliasName(),
                _iscsiPortInfo);
    }

    /**
     * ホストレスポンス設定チェック<br>
     * <p>
     * ・ホストレスポンス情報を取得<br>
     * ・ホストレスポンス情報有効性チェック<br>
     * ・ホストレスポンスLUN数チェック<br>
     * </p>
     * 
     * @throws ETLException
     */
    void checkHostResponse(
            ISCSIPortInfoAdapter isciAdapter, DeviceInfo devInfo)
            throws ETLException {
        // The MethodName labels the CD_4052 and CD_4106 exceptions.
        MethodName method = new MethodName(this.getClass(), "checkHostResponse");

        // ホスト応答モードの指定が存在しない場合は、何もせず終了
        if (!isHostrspSpecified) {
            // With no host response operand, none of the device lookups below are made.
            return;
        }

        // ホストレスポンスインフォメーションクラスインスタンスを生成
        HostResponseInformation hriInfo = HostResponseInformationFactory.getInstance().create(devInfo);
        // ホストレスポンス番号を取得
        int hostRspNo = _iscsiPort.getPortAffinityMode().getHostResponse()
                .getHostResponseNo();

        // 優先アクセスモードがOFFでない場合
        if (!isciAdapter.isAffinityOff()) {
            // A host response is allowed only while the port's current affinity, read through the
            // adapter, is off.
            throw ParameterExceptionCreator.invalidParameterValue(PARM_HOSTRSP, hostRspNo);
        }

        // ホストレスポンス情報を取得
        HostResponseInfo hostRspInfo = hriInfo.getHostResponseInfo(hostRspNo);
        // ホストレスポンス情報が取得できない場合、
        // または有効でない場合
        if (hostRspInfo == null || !HostResponseInformation.isValid(hostRspInfo)) {
            // An unknown host response number, or one that HostResponseInformation.isValid
            // refuses, raises CD_4052 with that number.
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4052,
                    new Object[] { hostRspNo });
        }
        else {
            // The port's affinity group number comes from CAInformation by port ID, and its
            // highest LUN number is compared with the host response's maximum LUN count.
            LunMapInformation lunInfo = LunMapInformationFactory.getInstance().create(devInfo);
            // アフィニティグループ内の最大LUN#を取得
            int maxLunId = LunMapInformation.getMaxLunNo(
                    lunInfo.getAffinityGroupInfo(this._caInformation.getPortAffinityGroupNo(
                            this._iscsiPort.getPortID())));
            // 該当ホストレスポンスの最大LUN数を取得
            int lunCount = hriInfo.getMaxLunCount(hostRspInfo);
            // ホストレスポンスの最大LUN数がアフィニティグループ内の最大LUN#以下の場合
            if (lunCount <= maxLunId) {
                // The count must be strictly greater than the highest LUN number. Example: a count
                // of 256 passes with highest LUN 255 but fails with 256.
                throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4106,
                        new Object[] { hostRspNo, hriInfo.toHostSpecificMode(hostRspInfo).toString() });

            }
        }
    }

    /**
     * オペランドで指定されたポート番号のポートデータがiSCSIポートのCAでないとき、例外をスローする。
     * 
     * @exception ETLException
     *                    オペランドのポート番号がiSCSIポートのCAでないとき
     */
    void checkIscsiCA() throws ETLException {
        // Goes through the cached getPortInfo, so a successful call also primes the cache that
        // getIscsiPortInfo relies on.
        PortType type = CAInformation.getPortType(getPortInfo());

        // Comparing from the constant side means a null type is a mismatch rather than a
        // NullPointerException.
        if (!PortType.ISCSI_CA.equals(type)) {
            throw MsgCode2Exception.unsupportedPortType(this._iscsiPort
                    .getPortID());
        }
    }

    /**
     * オペランドで指定されたポート番号のポートデータがiSCSIポートのRAでないとき、例外をスローする。
     * 
     * @exception ETLException
     *                    オペランドのポート番号がiSCSIポートのRAでないとき
     */
    void checkIscsiRA() throws ETLException {
        PortType type = CAInformation.getPortType(getPortInfo());

        // Same test as checkIscsiCA but requires the RA type.
        if (!PortType.ISCSI_RA.equals(type)) {
            throw MsgCode2Exception.unsupportedPortType(this._iscsiPort
                    .getPortID());
        }
    }

    /**
     * 指定のポート番号を装置が保有しているかチェックを行う。<br>
     * <p>
     * ・装置のポート情報を取得する<br>
     * ・存在しない場合は例外をスローする<br>
     * </p>
     * 
     * @throws ETLException
     */
    void checkPortImplemented() throws ETLException {
        // This lookup bypasses getPortInfo and does not fill the _portInfo cache.
        MethodName method = new MethodName(this.getClass(), "checkPortImplemented");
        // PortInfo取得
        PortInfo portInfo = _caInformation.getPortInfo(_iscsiPort.getPortID());
        // ポートリストに存在していない場合
        if (portInfo == null) {
            // The log lists the valid port map alongside the port ID that was asked for.
            StxsLogManager.getInstance().severe(method,
                    "Cannot find port."
                            + " Specified Port ID["
                            + _iscsiPort.getPortID()
                            + "] portMap=["
                            + _caInformation.createValidPortMap()
                            + "]");
            // CD_4102 carries the port ID as a string.
            throw MsgCode2Exception.toException(method, MsgCode2Exception.MsgCode.CD_4102, new Object[] {this._iscsiPort.getPortID().toString()});
        }
    }

    /**
     * this._portInfoを設定し、その値を返す。
     * 
     * @return ポート情報
     * @throws ETLException
     */
    private PortInfo getPortInfo() throws ETLException {
        // A null lookup result is not cached, so each call repeats the lookup until one returns a
        // port.
        if (_portInfo == null) {
            _portInfo = this._caInformation
                    .getPortInfo(_iscsiPort.getPortID());
        }
        // May be null when the port ID is unknown to the device.
        return _portInfo;
    }

    /**
     * iSCSIポート情報を返す。<br>
     * 未取得の場合は、ポート情報から取得し、内部属性へ保持して返す。<br>
     * ポート情報がiSCSIポート情報でない場合は、IllegalStateExceptionをスローする。
     * 
     * @return iSCSIポート情報
     * @throws ETLException
     */
    IscsiPortInfo getIscsiPortInfo() throws ETLException {
        // Filled once; later calls return the same object without checking the port again.
        if (_iscsiPortInfo == null) {
            // ポート情報がiSCSIポート情報の場合のみ保持する
            if (getPortInfo() != null && getPortInfo().isIscsiPort()) {
                // The cast yields the same object held in _portInfo, so both caches refer to one
                // instance.
                _iscsiPortInfo = (IscsiPortInfo) _portInfo;
            }
            else {
                // An unchecked exception even though the method declares ETLException; a null or
                // non-iSCSI port here means the port-type check was not passed first.
                throw new IllegalStateException(
                        "Illegal call."
                                + " A PortInfo instance is not an IscsiPortInfo instance."
                                + " This method must be called after calling checkIscsiCA() or checkIscsiRA() method.");
            }
        }
        return _iscsiPortInfo;
    }

    /**
     * ISCSIPortクラスのインスタンスを返す。<br>
     * 
     * @return ISCSIPort
     */
    ISCSIPort getISCSIPort() {
        // Returns the held instance, so checks that read it later see changes made through it, but
        // the constructor flags do not.
        return _iscsiPort;
    }

}
