package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * <strong>iSCSI情報</strong>.
 */
public class TIscsiPort {
    /**
     * Holds one iSCSI port's settings. Unlike the FC, FCoE and SAS classes, host affinity and
     * Reserve Cancel are booleans here, and several addresses are InetAddress objects that may be
     * null.
     */
    private PortID _portId;
    private int _portMode;
    private boolean _enableHostAffnity;
    private String _iscsiName;
    private String _aliasName;
    private PositiveInt _hostRespNo;
    private String _hostRespName;
    private int _resetScope;
    /**
     * true means Reserve Cancel is accepted. That matches 0 in the int-based port classes, not 1.
     */
    private boolean _reserveCancel;
    /**
     * Per the getter's description this holds a non-link-local address, but the setter does not
     * check that.
     */
    private InetAddress _ipAddress;
    private InetAddress _subnetMask;
    private InetAddress _gateway;
    private String _macAddress;
    /**
     * Null until setTcpPortNo is called. Each call stores a new wrapper, and the 1-65535 range is
     * not checked.
     */
    private PositiveInt _tcpPortNo;
    /**
     * Stored exactly as given. No multiplication by 512 or other scaling happens in this class.
     */
    private int _tcpWindowSize;
    private int _iscsiFlag;
    /**
     * This is a bit mask, so test each option with &. For example, 0x30 has both the TCP Window
     * Size (0x10) and VLAN ID (0x20) bits set. 0x41 has the IPv6 Address and DNS Server Address
     * bits set.
     */
    private int _iscsiOptionFlag;
    /**
     * Held as a String, unlike the other addresses, so it is neither parsed nor resolved here.
     */
    private String _iSNSServerAddress;
    private PositiveInt _iSNSServerPortNo;
    private String _chapUserName;
    private int _headerDigest;
    private int _dataDigest;
    private int _transferRate;
    /**
     * The codes are single bits 0x01, 0x02 and 0x04. A new object reports 0, which matches none of
     * them.
     */
    private int _linkStatus;
    private int _cmdSNCount;
    /**
     * Null until setVLanId is called. The 1-4095 range is not enforced on set.
     */
    private PositiveInt _vLanId;
    private int _mtuSize;
    /**
     * 65535 means no limit, so check isInvalidBandWidthLimit before reading the value as a Mbps
     * figure.
     */
    private int _bandWidthLimit;
    private String _chapRaUserName;
    private InetAddress _linkLocalIp;
    private InetAddress _connectIp;
    private InetAddress _gatewayIPv6;

    /**
     * PortIDを取得する.
     * @return PortID
     */
    public PortID getPortId() {
        return _portId;
    }

    /**
     * PortIDを設定する.
     * @param id PortID
     */
    public void setPortId(PortID id) {
        _portId = id;
    }

    /**
     * 動作モードを取得する.
     * @return 0:STD,1:HA,4:RCp(Initiator),8:UA
     */
    public int getPortMode() {
        return _portMode;
    }

    /**
     * 動作モードを設定する.
     * @param portMode 0:STD,1:HA,4:RCp(Initiator),8:UA
     */
    public void setPortMode(int portMode) {
        _portMode = portMode;
    }

    /**
     * ホスト応答方式を取得する.
     * @return true:enable Host Affinity,false:disable Host Affinity
     */
    public boolean isEnableHostAffnity() {
        return _enableHostAffnity;
    }

    /**
     * ホスト応答方式を設定する.
     * @param enableHostAffnity true:enable Host Affinity,false:disable Host Affinity
     */
    public void setEnableHostAffnity(boolean enableHostAffnity) {
        _enableHostAffnity = enableHostAffnity;
    }

    /**
     * iSCSI名を取得する.
     * @return iSCSI名
     */
    public String getIscsiName() {
        return _iscsiName;
    }

    /**
     * iSCSI名を設定する.
     * @param iscsiName iSCSI名
     */
    public void setIscsiName(String iscsiName) {
        _iscsiName = iscsiName;
    }

    /**
     * ALIAS名を取得する.
     * @return ALIAS名
     * <ul><li>
     *  16バイト未満の場合、nullを格納し返す。
     * </li></ul>
     */
    public String getAliasName() {
        return _aliasName;
    }

    /**
     * ALIAS名を設定する.
     * @param aliasName ALIAS名
     */
    public void setAliasName(String aliasName) {
        _aliasName = aliasName;
    }

    /**
     * ホスト応答シーケンス番号を取得する.
     * @return 01-64 Host Affinity未設定時はnull
     */
    public PositiveInt getHostRespNo() {
        return _hostRespNo;
    }

    /**
     * ホスト応答シーケンス番号を設定する.
     * @param hostRespNo 01-64 Host Affinity未設定時は負の値
     */
    public void setHostRespNo(int hostRespNo) {
        // Each call stores a fresh wrapper, so the getter returns non-null after any call.
        this._hostRespNo = new PositiveInt(hostRespNo);
    }

    /**
     * ホスト応答番号名称を取得する.
     * @return 必ず16Byteの文字列
     */
    public String getHostRespName() {
        return _hostRespName;
    }

    /**
     * ホスト応答番号名称を設定する.
     * @param hostRespName 必ず16Byteの文字列
     */
    public void setHostRespName(String hostRespName) {
        _hostRespName = hostRespName;
    }

    /**
     * Reset応答範囲を取得する.
     * @return 1:システム全体,2:ホストグループ単位
     */
    public int getResetScope() {
        return _resetScope;
    }

    /**
     * Reset応答範囲を設定する.
     * @param resetScope 1:システム全体,2:ホストグループ単位
     */
    public void setResetScope(int resetScope) {
        _resetScope = resetScope;
    }

    /**
     * Rescrve Cancel設定を取得する.
     * @return true:Reserve Cancel受付可能, false:Reserve Cancel受付不可
     */
    public boolean isReserveCancel() {
        return _reserveCancel;
    }

    /**
     * Rescrve Cancel設定を設定する.
     * @param reserveCancel true:Reserve Cancel受付可能, false:Reserve Cancel受付不可
     */
    public void setReserveCancel(boolean reserveCancel) {
        _reserveCancel = reserveCancel;
    }

    /**
     * IPアドレスを取得する.
     * @return IPv4/IPv6アドレス.リンクローカルアドレス以外を出力する.
     */
    public InetAddress getIpAddress() {
        return _ipAddress;
    }

    /**
     * IPアドレスを設定する.
     * @param ipAddress IPv4/IPv6アドレス.リンクローカルアドレス以外を出力する.
     */
    public void setIpAddress(InetAddress ipAddress) {
        _ipAddress = ipAddress;
    }

    /**
     * サブネットマスクを取得する.
     * @return サブネットマスク.
     */
    public InetAddress getSubnetMask() {
        return _subnetMask;
    }

    /**
     * サブネットマスクを設定する.
     * @param subnetMask サブネットマスク.
     */
    public void setSubnetMask(InetAddress subnetMask) {
        _subnetMask = subnetMask;
    }

    /**
     * IPv4ゲートウェイアドレスを取得する.
     * @return IPv4ゲートウェイアドレス.(IPはIPv4のみ).
     */
    public InetAddress getGateway() {
        return _gateway;
    }

    /**
     * IPv4ゲートウェイアドレスを設定する.
     * @param gateway IPv4ゲートウェイアドレス.(IPはIPv4のみ).
     */
    public void setGateway(InetAddress gateway) {
        _gateway = gateway;
    }

    /**
     * MACアドレスを取得する.
     * @return "AA:BB:CC:DD:EE:FF"形式
     */
    public String getMacAddress() {
        return _macAddress;
    }

    /**
     * MACアドレスを設定する.
     * @param macAddress "AA:BB:CC:DD:EE:FF"形式
     */
    public void setMacAddress(String macAddress) {
        _macAddress = macAddress;
    }

    /**
     * TCPポートNOを取得する.
     * @return 1-65535.
     */
    public PositiveInt getTcpPortNo() {
        return _tcpPortNo;
    }

    /**
     * TCPポートNOを設定する.
     * @param tcpPortNo 1-65535.
     */
    public void setTcpPortNo(int tcpPortNo) {
        this._tcpPortNo = new PositiveInt(tcpPortNo);
    }

    /**
     * TCPウインドウサイズを取得する.
     * @return 512-1048576(内部でバイトから乗算されている.Byte単位指定なので適宜*512する)
     */
    public int getTcpWindowSize() {
        return _tcpWindowSize;
    }

    /**
     * TCPウインドウサイズを設定する.
     * @param tcpWindowSize 512-1048576(内部でバイトから乗算されている.Byte単位指定なので適宜*512する)
     */
    public void setTcpWindowSize(int tcpWindowSize) {
        this._tcpWindowSize = tcpWindowSize;
    }

    /**
     * iSCSIフラグを取得する.
     * @return 1(fixed)
     */
    public int getIscsiFlag() {
        return _iscsiFlag;
    }

    /**
     * iSCSIフラグを設定する.
     * @param iscsiFlag 1(fixed)
     */
    public void setIscsiFlag(int iscsiFlag) {
        this._iscsiFlag = iscsiFlag;
    }

    /**
     * iSCSIオプションフラグを取得する.
     * @return 0x01bit:DNS Server Address,0x10bit:TCP Window Size,0x20bit:VLAN ID,0x40bit:IPv6 Address
     */
    public int getIscsiOptionFlag() {
        return _iscsiOptionFlag;
    }

    /**
     * iSCSIオプションフラグを設定する.
     * @param iscsiOptionFlag 0x01bit:DNS Server Address,0x10bit:TCP Window Size,0x20bit:VLAN ID,0x40bit:IPv6 Address
     */
    public void setIscsiOptionFlag(int iscsiOptionFlag) {
        this._iscsiOptionFlag = iscsiOptionFlag;
    }

    /**
     * iSNSサーバーアドレスを取得する.
     * @return IPv4アドレス
     */
    public String getISNSServerAddress() {
        return _iSNSServerAddress;
    }

    /**
     * iSNSサーバーアドレスを設定する.
     * @param iSNSServerAddress IPv4アドレス
     */
    public void setISNSServerAddress(String iSNSServerAddress) {
        this._iSNSServerAddress = iSNSServerAddress;
    }

    /**
     * iSNSサーバーポートNoを取得する.
     * @return 1-65535.
     */
    public PositiveInt getISNSServerPortNo() {
        return _iSNSServerPortNo;
    }

    /**
     * iSNSサーバーポートNoを設定する.
     * @param iSNSServerPortNo 1-65535.
     */
    public void setISNSServerPortNo(int iSNSServerPortNo) {
        this._iSNSServerPortNo = new PositiveInt(iSNSServerPortNo);
    }

    /**
     * CHAPユーザ名を取得する.
     * @return CHAPユーザ名
     */
    public String getChapUserName() {
        return _chapUserName;
    }

    /**
     * CHAPユーザ名を設定する.
     * @param chapUserName CHAPユーザ名
     */
    public void setChapUserName(String chapUserName) {
        this._chapUserName = chapUserName;
    }

    /**
     * ヘッダーダイジェストを取得する.
     * @return 0:無効/1:有効
     */
    public int getHeaderDigest() {
        return _headerDigest;
    }

    /**
     * ヘッダーダイジェストを設定する.
     * @param headerDigest 0:無効/1:有効
     */
    public void setHeaderDigest(int headerDigest) {
        this._headerDigest = headerDigest;
    }

    /**
     * データーダイジェストを取得する.
     * @return 0:無効/1:有効
     */
    public int getDataDigest() {
        return _dataDigest;
    }

    /**
     * データーダイジェストを設定する.
     * @param dataDigest 0:無効/1:有効
     */
    public void setDataDigest(int dataDigest) {
        this._dataDigest = dataDigest;
    }

    /**
     * 速度を取得する.
     * @return 0:Auto/1:1Gbps/150f:10Gbps
     */
    public int getTransferRate() {
        return _transferRate;
    }

    /**
     * 速度を設定する.
     * @param transferRate 0:Auto/1:1Gbps/150f:10Gbps
     */
    public void setTransferRate(int transferRate) {
        this._transferRate = transferRate;
    }

    /**
     * リンクステータスを取得する.
     * @return 0x01:Normal/0x02:CHIP-NG/0x04:link down
     */
    public int getLinkStatus() {
        return _linkStatus;
    }

    /**
     * リンクステータスを設定する.
     * @param linkStatus 0x01:Normal/0x02:CHIP-NG/0x04:link down
     */
    public void setLinkStatus(int linkStatus) {
        this._linkStatus = linkStatus;
    }

    /**
     * CmdSNカウントを取得する.
     * @return 0-16384
     */
    public int getCmdSNCount() {
        return _cmdSNCount;
    }

    /**
     * CmdSNカウントを設定する.
     * @param cmdSNCount 0-16384
     */
    public void setCmdSNCount(int cmdSNCount) {
        this._cmdSNCount = cmdSNCount;
    }

    /**
     * VLAN-IDを取得する.
     * @return 1-4095
     */
    public PositiveInt getVLanId() {
        return _vLanId;
    }

    /**
     * VLAN-IDを設定する.
     * @param vLanId 1-4095
     */
    public void setVLanId(int vLanId) {
        this._vLanId = new PositiveInt(vLanId);
    }

    /**
     * MTUサイズを取得する.
     * @return 1500/9000
     */
    public int getMtuSize() {
        return _mtuSize;
    }

    /**
     * MTUサイズを設定する.
     * @param mtuSize 1500/9000
     */
    public void setMtuSize(int mtuSize) {
        this._mtuSize = mtuSize;
    }

    /**
     * 帯域幅を取得する.
     * @return Mbpsの単位に変換されている.
     * 65535の場合は制限なし.
     * 10G最大値がこれ以内に収まっているので問題ない.
     */
    public int getBandWidthLimit() {
        return _bandWidthLimit;
    }

    /**
     * 帯域幅が65535かどうかを判定する.
     * @return true:無効/false:有効
     */
    public boolean isInvalidBandWidthLimit() {
        // Only the exact value 65535 counts. 0 and every other value are read as real limits.
        return _bandWidthLimit == 65535;
    }

    /**
     * 帯域幅を設定する.
     * @param bandWidthLimit isInvalidBandWidthLimitの結果を使用すること
     */
    public void setBandWidthLImit(int bandWidthLimit) {
        // Stores the value unchanged. Pass 65535 to mean no limit.
        this._bandWidthLimit = bandWidthLimit;
    }

    /**
     * CHAPRaユーザ名を取得する.
     * @return CHAPRaユーザ名
     */
    public String getChapRaUserName() {
        return _chapRaUserName;
    }

    /**
     * CHAPRaユーザ名を設定する.
     * @param chapRaUserName CHAPRaユーザ名
     */
    public void setChapRaUserName(String chapRaUserName) {
        this._chapRaUserName = chapRaUserName;
    }

    /**
     * IPv6リンクローカルアドレス
     * @return null(使用しない場合も)
     */
    public InetAddress getLinkLocalIp() {
        return _linkLocalIp;
    }

    /**
     * Accepts null, which the getter documents for the case where the address is not used.
     */
    public void setLinkLocalIp(InetAddress linkLocalIp) {
        this._linkLocalIp = linkLocalIp;
    }

    /**
     * 接続先IPアドレス
     * @return null(使用しない場合も)
     */
    public InetAddress getConnectIP() {
        return _connectIp;
    }

    /**
     * Accepts null for an unused connect address. The value is stored as given.
     */
    public void setConnectIP(InetAddress connectIP) {
        this._connectIp = connectIP;
    }

    /**
     * IPv6ゲートウェイアドレス
     * @return null(使用しない場合も)
     */
    public InetAddress getGatewayIPv6() {
        return _gatewayIPv6;
    }

    /**
     * Accepts null when no IPv6 gateway is used. The IPv4 gateway is kept separately in _gateway.
     */
    public void setGatewayIPv6(InetAddress gatewayIPv6) {
        this._gatewayIPv6 = gatewayIPv6;
    }
}
