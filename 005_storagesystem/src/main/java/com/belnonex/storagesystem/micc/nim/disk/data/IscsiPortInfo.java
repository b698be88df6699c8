/*
 * Extends PortInfo with the configuration of an iSCSI port, mostly plain stored values with
 * getters and setters. The few derived answers come from stored numbers: RA mode 0 or 1 marks a CA
 * or RA port, and an MTU of exactly 9000 or 1300 marks jumbo frames on or off. setJumboFrame
 * writes one of those two MTUs. The MAC address array is copied on both set and get, the address
 * fields start at NetUtil.ZERO_ADDRESS, and toString prints the PortInfo part before these fields.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.net.NetUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.util.Arrays;

/**
 * DISK iSCSI ポート情報 (iSCSI_PORT_INFO_ORCAE) (REF)
 */
public class IscsiPortInfo extends PortInfo {

    /** BAND幅制限の最小値 (Mbps) */
    public static final int VALUE_BAND_WIDTH_LIMIT_MIN = 10;
    /** BAND幅制限の最大値 (Mbps) */
    public static final int VALUE_BAND_WIDTH_LIMIT_MAX = 400;

    /** SCSI-3 Reserve/Release のみ I_T_L ごとに有効になることを示す値 */
    public static final int RESERVE_CANCEL_ON = 0x0001;
    /** SCSI-3 Reserve/Release のみ I_T_L ごとに有効になることを示さない値 */
    public static final int RESERVE_CANCEL_OFF = 0x0000;

    /** iSCSI ResetのスコープがI_T_Lの場合の値 */
    public static final int LU_RESET_SCOPE_I_T_L = 0x0001;
    /** iSCSI ResetのスコープがT_Lの場合の値 */
    public static final int LU_RESET_SCOPE_T_L = 0x0002;

    /** iSNS Serverが使用されていることを示す Flag 値 */
    public static final int ISCSI_FLAG_ISNS_BIT  = 0x00008000;
    /** CHAP認証を使用しないことを表す Flag 値 */
    public static final int ISCSI_OPTION_FLAG_CHAP_BIT = 0x00000001;

    /** 転送レート設定 (転送レートは1Gbps固定) */
    public static final int TRANSFER_RATE_1GBPS = 0x00;
    /** 転送レート設定 (転送レートは100Mbps固定) */
    public static final int TRANSFER_RATE_100MBPS = 0x02;
    /** 転送レート設定 (1Gbps、Fullduplex時) */
    public static final int TRANSFER_RATE_1GPBS_FULL  = 0x03;
    /** 転送レート設定 (100Mbps、Fullduplex時) */
    public static final int TRANSFER_RATE_100MBPS_FULL = 0x04;
    /** 転送レート設定 (自動) */
    public static final int TRANSFER_RATE_AUTO = 0xFF;

    /** ジャンボフレーム設定ON */
    private static final int MTU_SIZE_OF_JUMBO_FRAME_ON = 9000;
    /** ジャンボフレーム設定OFF */
    private static final int MTU_SIZE_OF_JUMBO_FRAME_OFF = 1300;


    /** iSCSIターゲット名 ([char [256]) */
    private String _name = "";
    /** CHAPユーザ名 (OBSOLETE) ([char [32]) */
    private String _chapUser = "";
    /** CHAPパスワード1 (OBSOLETE) ([char [32]) */
    private String _chapPwd = "";
    /** ポートに対してつける別名 ([char [32]) */
    private String _aliasName = "";

    /**
     * Option and flag words are kept as raw ints, and no method in this class tests their bits.
     */
    private int _iscsiOption = 0;
    private int _tcpOption = 0;
    private int _iscsiFlag = 0;

    /** 転送レート切替設定 */
    private int _transferRate = 0;
    /** iSCSIポート動作モード */
    private int _raMode = 0;
    /** iSCSIポートグループ設定値 */
    private int _affinity = 0;

    /**
     * The host response number is stored without checking it against any host response table.
     */
    private int _hostResponseNo = 0;
    /**
     * The setter accepts any int, not only the LU_RESET_SCOPE_* constants.
     */
    private int _luResetScope = 0;
    /** SCSI3 Reserve/Release のみI_T_Lごとに有効かどうかの指定値 */
    private int _reserveCancel = 0;
    private int _uaSense = 0;

    /**
     * Defaults to 255 rather than 0, while the digest settings default to 0.
     */
    private int _cmdSNCount = 255;
    private int _headerDigest = 0;
    private int _dataDigest = 0;

    /** 拡張フラグ */
    private int _iscsiOptionFlag = 0;

    /**
     * All address fields start as NetUtil.ZERO_ADDRESS, not null. toString calls getHostAddress on
     * each one, so storing null through a setter makes toString throw NullPointerException.
     */
    private InetAddress _iscsiIpAddress = NetUtil.ZERO_ADDRESS;
    private InetAddress _iscsiSubnetMask = NetUtil.ZERO_ADDRESS;
    private InetAddress _iscsiGateway = NetUtil.ZERO_ADDRESS;
    private InetAddress _primaryDnsIpAddress = NetUtil.ZERO_ADDRESS;
    private InetAddress _secondaryDnsIpAddress = NetUtil.ZERO_ADDRESS;
    /** このポートで使用する iSNS サーバの IP アドレス */
    private InetAddress _isnsServerIpAddress = NetUtil.ZERO_ADDRESS;
    /** 内部用に使用している MAC Address (6 bytes) ([char [6]) */
    private byte[] _macAddress = null;
    /** Jumbo Frame 設定値 */
    private int _mtuSize = 0;

    /** BAND幅制限 */
    private int _bandwidthLimit = 0;


    /**
     * Overrides PortInfo's check and always reports true for this type.
     */
    @Override
    public boolean isIscsiPort() {
        return true;
    }

    /**
     * Only RA mode 0 counts as a CA port and only 1 as an RA port. Any other stored mode makes
     * both checks false, and the default 0 makes a new instance a CA port.
     */
    public boolean isIscsiCaPort() {
        return _raMode == 0;
    }

    public boolean isIscsiRaPort() {
        return _raMode == 1;
    }

    public String getName() {
        return _name;
    }

    /**
     * The target name is stored as given, with no length limit applied here.
     */
    public void setName(String name) {
        this._name = name;
    }

    /**
     * The CHAP user name is printed by toString, but the CHAP password is not.
     */
    public String getChapUser() {
        return _chapUser;
    }

    public void setChapUser(String chapUser) {
        this._chapUser = chapUser;
    }

    public String getChapPwd() {
        return _chapPwd;
    }

    public void setChapPwd(String chapPwd) {
        this._chapPwd = chapPwd;
    }

    public String getAliasName() {
        return _aliasName;
    }

    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }

    public int getIscsiOption() {
        return _iscsiOption;
    }

    public void setIscsiOption(int iscsiOption) {
        this._iscsiOption = iscsiOption;
    }

    public int getTcpOption() {
        return _tcpOption;
    }

    public void setTcpOption(int tcpOption) {
        this._tcpOption = tcpOption;
    }

    public int getIscsiFlag() {
        return _iscsiFlag;
    }

    public void setIscsiFlag(int iscsiFlag) {
        this._iscsiFlag = iscsiFlag;
    }

    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * Any int is stored, and it is not checked against the TRANSFER_RATE_* constants.
     */
    public void setTransferRate(int transferRate) {
        this._transferRate = transferRate;
    }

    public int getRaMode() {
        return _raMode;
    }

    public void setRaMode(int raMode) {
        this._raMode = raMode;
    }

    public int getAffinity() {
        return _affinity;
    }

    public void setAffinity(int affinity) {
        this._affinity = affinity;
    }

    public int getHostResponseNo() {
        return _hostResponseNo;
    }

    public void setHostResponseNo(int hostResponseNo) {
        this._hostResponseNo = hostResponseNo;
    }

    public int getLuResetScope() {
        return _luResetScope;
    }

    public void setLuResetScope(int luResetScope) {
        this._luResetScope = luResetScope;
    }

    public int getReserveCancel() {
        return _reserveCancel;
    }

    /**
     * Stored as given. RESERVE_CANCEL_ON and RESERVE_CANCEL_OFF are 1 and 0, but other values are
     * not rejected.
     */
    public void setReserveCancel(int reserveCancel) {
        this._reserveCancel = reserveCancel;
    }

    public int getUaSense() {
        return _uaSense;
    }

    public void setUaSense(int uaSense) {
        this._uaSense = uaSense;
    }

    public int getCmdSNCount() {
        return _cmdSNCount;
    }

    /**
     * Any int is accepted, including values above the default 255.
     */
    public void setCmdSNCount(int cmdSNCount) {
        this._cmdSNCount = cmdSNCount;
    }

    public int getHeaderDigest() {
        return _headerDigest;
    }

    public void setHeaderDigest(int headerDigest) {
        this._headerDigest = headerDigest;
    }

    public int getDataDigest() {
        return _dataDigest;
    }

    public void setDataDigest(int dataDigest) {
        this._dataDigest = dataDigest;
    }

    public int getIscsiOptionFlag() {
        return _iscsiOptionFlag;
    }

    /**
     * The extended flag word is stored whole, and no single bit is set or cleared by this class.
     */
    public void setIscsiOptionFlag(int iscsiOptionFlag) {
        this._iscsiOptionFlag = iscsiOptionFlag;
    }

    public InetAddress getIscsiIpAddress() {
        return _iscsiIpAddress;
    }

    public void setIscsiIpAddress(InetAddress iscsiIpAddress) {
        this._iscsiIpAddress = iscsiIpAddress;
    }

    public InetAddress getIscsiSubnetMask() {
        return _iscsiSubnetMask;
    }

    public void setIscsiSubnetMask(InetAddress iscsiSubnetMask) {
        this._iscsiSubnetMask = iscsiSubnetMask;
    }

    public InetAddress getIscsiGateway() {
        return _iscsiGateway;
    }

    public void setIscsiGateway(InetAddress iscsiGateway) {
        this._iscsiGateway = iscsiGateway;
    }

    public InetAddress getPrimaryDnsIpAddress() {
        return _primaryDnsIpAddress;
    }

    public void setPrimaryDnsIpAddress(InetAddress primaryDnsIpAddress) {
        this._primaryDnsIpAddress = primaryDnsIpAddress;
    }

    public InetAddress getSecondaryDnsIpAddress() {
        return _secondaryDnsIpAddress;
    }

    public void setSecondaryDnsIpAddress(InetAddress secondaryDnsIpAddress) {
        this._secondaryDnsIpAddress = secondaryDnsIpAddress;
    }

    public InetAddress getIsnsServerIpAddress() {
        return _isnsServerIpAddress;
    }

    public void setIsnsServerIpAddress(InetAddress isnsServerIpAddress) {
        this._isnsServerIpAddress = isnsServerIpAddress;
    }

    /**
     * Returns a copy so callers cannot change the stored bytes. Calling it before setMacAddress
     * throws NullPointerException, since the field starts null.
     */
    public byte[] getMacAddress() {
        return _macAddress.clone();
    }

    /**
     * Copies the given array, so later changes to the caller's array do not reach this object. A
     * null argument throws NullPointerException from clone.
     */
    public void setMacAddress(byte[] macAddress) {
        this._macAddress = macAddress.clone();
    }

    public int getMtuSize() {
        return _mtuSize;
    }

    public void setMtuSize(int mtuSize) {
        this._mtuSize = mtuSize;
    }

    /**
     * Compares against 9000 exactly. The default MTU of 0, or any value other than 9000 and 1300,
     * makes both isJumboFrameOn and isJumboFrameOff false.
     */
    public boolean isJumboFrameOn() {
        return _mtuSize == MTU_SIZE_OF_JUMBO_FRAME_ON;
    }

    public boolean isJumboFrameOff() {
        return _mtuSize == MTU_SIZE_OF_JUMBO_FRAME_OFF;
    }

    /**
     * Writes 9000 when enabled and 1300 when not, replacing any MTU set through setMtuSize.
     */
    public void setJumboFrame(boolean enable) {
        this._mtuSize = enable ? MTU_SIZE_OF_JUMBO_FRAME_ON : MTU_SIZE_OF_JUMBO_FRAME_OFF;
    }

    public int getBandwidthLimit() {
        return _bandwidthLimit;
    }

    /**
     * The limit is stored as given, and the 10 to 400 Mbps range in VALUE_BAND_WIDTH_LIMIT_MIN and
     * VALUE_BAND_WIDTH_LIMIT_MAX is not checked here.
     */
    public void setBandwidthLimit(int bandwidthLimit) {
        this._bandwidthLimit = bandwidthLimit;
    }

    @Override
    public String toString() {
        ToStringBuilder buff = new ToStringBuilder();
        buff.appendStart("IscsiPortInfo");
        // The PortInfo part comes first, followed by a separator, then this class's fields.
        buff.append(super.toString());
        buff.append(",");
        buff.append("Name", _name);
        buff.append("ChapUser", _chapUser);
        buff.append("AliasName", _aliasName);
        buff.append("IscsiOption", _iscsiOption);
        buff.append("TcpOption", _tcpOption);
        buff.append("IscsiFlag", _iscsiFlag);
        buff.append("TransferRate", _transferRate);
        buff.append("RaMode", _raMode);
        buff.append("Affinity", _affinity);
        buff.append("HostResponseNo", _hostResponseNo);
        buff.append("LuResetScope", _luResetScope);
        buff.append("ReserveCancel", _reserveCancel);
        buff.append("UaSense", _uaSense);
        buff.append("CmdSNCount", _cmdSNCount);
        buff.append("HeaderDigest", _headerDigest);
        buff.append("DataDigest", _dataDigest);
        buff.append("IscsiOptionFlag", _iscsiOptionFlag);
        // Each address prints in textual form through getHostAddress.
        buff.append("IscsiIpAddress", _iscsiIpAddress.getHostAddress());
        buff.append("IscsiSubnetMask", _iscsiSubnetMask.getHostAddress());
        buff.append("IscsiGateway", _iscsiGateway.getHostAddress());
        buff.append("PrimaryDnsIpAddress", _primaryDnsIpAddress.getHostAddress());
        buff.append("SecondaryDnsIpAddress", _secondaryDnsIpAddress.getHostAddress());
        buff.append("IsnsServerIpAddress", _isnsServerIpAddress.getHostAddress());
        // Arrays.toString prints bytes as signed decimals, so a MAC byte 0xFF shows as -1, and an
        // unset MAC prints as null.
        buff.append("MacAddress", Arrays.toString(_macAddress));
        buff.append("MtuSize", _mtuSize);
        buff.append("BandwidthLimit", _bandwidthLimit);
        buff.appendEnd();
        return buff.toString();
    }

}
