package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

/**
 * NASインターフェース情報クラス(CLI出力情報取得メソッドの返却値で使用).
 */
public class NasInterface {

    /** No. */
    private int no = -1;

    /** ポート名(LAコポートの場合はLAコポート名) */
    private String port = null;

    /** VLAN ID */
    private String vlanId = null;

    /** ルータIP(IPv4) */
    private String rip = null;

    /** IPアドレス(IPv4) */
    private String ip = null;

    /** サブネットマスク(IPv4) */
    private String subnetMask = null;

    /** ゲートウェイ(IPv4) */
    private String gateway = null;

    /** ローカルリンクIP(IPv6) */
    private String localLinkIp = null;

    /** グローバルIP(IPv6) */
    private String globalIp = null;

    /** プリフィックス(IPv6) */
    private String prefix = null;

    /** ゲートウェイ(IPv6) */
    private String ipv6Gateway = null;

    /** ペアポート */
    private String pairPort = null;

    /** 接続種別 */
    private String connectionType = null;

    /**
     * No.設定.
     * @param no 設定する no
     */
    public void setNo(int no) {
        // -1 is the initial value and marks an interface that has not been numbered.
        this.no = no;
    }

    /**
     * No.取得.
     * @return no
     */
    public int getNo() {
        return no;
    }

    /**
     * ポート設定.
     * @param port 設定する port
     */
    public void setPort(String port) {
        // For an LA port, the LA port name is stored here in place of a port name.
        this.port = port;
    }

    /**
     * ポート名(LAコポートの場合はLAコポート名)取得.
     * @return port
     */
    public String getPort() {
        return port;
    }

    /**
     * VLAN IDを設定する.
     * @param vlanId 設定する vlanId
     */
    public void setVlanId(String vlanId) {
        // The VLAN ID is held as a string, not a number, so no range is enforced here.
        this.vlanId = vlanId;
    }

    /**
     * VLAN IDを返す.
     * @return vlanId
     */
    public String getVlanId() {
        return vlanId;
    }

    /**
     * ルータIP(IPv4)を返す.
     * @return rip
     */
    public String getRip() {
        return rip;
    }

    /**
     * ルータIP(IPv4)を設定する.
     * @param rip 設定する rip
     */
    public void setRip(String rip) {
        this.rip = rip;
    }

    /**
     * IPアドレス(IPv4)を返す.
     * @return ip
     */
    public String getIp() {
        return ip;
    }

    /**
     * IPアドレス(IPv4)を設定する.
     * @param ip 設定する ip
     */
    public void setIp(String ip) {
        // The IPv4 fields (rip, ip, subnetMask, gateway) and the IPv6 fields are independent;
        // setting one family leaves the other null.
        this.ip = ip;
    }

    /**
     * サブネットマスク(IPv4)を返す.
     * @return subnetMask
     */
    public String getSubnetMask() {
        return subnetMask;
    }

    /**
     * サブネットマスク(IPv4)を設定する.
     * @param subnetMask 設定する subnetMask
     */
    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    /**
     * ゲートウェイ(IPv4)を返す.
     * @return gateway
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * ゲートウェイ(IPv4)を設定する.
     * @param gateway 設定する gateway
     */
    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    /**
     * ローカルリンクIP(IPv6)を返す.
     * @return localLinkIp
     */
    public String getLocalLinkIp() {
        return localLinkIp;
    }

    /**
     * ローカルリンクIP(IPv6)を設定する.
     * @param localLinkIp 設定する localLinkIp
     */
    public void setLocalLinkIp(String localLinkIp) {
        this.localLinkIp = localLinkIp;
    }

    /**
     * グローバルIP(IPv6)を返す.
     * @return globalIp
     */
    public String getGlobalIp() {
        return globalIp;
    }

    /**
     * グローバルIP(IPv6)を設定する.
     * @param globalIp 設定する globalIp
     */
    public void setGlobalIp(String globalIp) {
        this.globalIp = globalIp;
    }

    /**
     * プリフィックス(IPv6)を返す.
     * @return prefix
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * プリフィックス(IPv6)を設定する.
     * @param prefix 設定する prefix
     */
    public void setPrefix(String prefix) {
        // The IPv6 prefix is kept as a string, with no range check.
        this.prefix = prefix;
    }

    /**
     * ゲートウェイ(IPv6)を返す.
     * @return ipv6Gateway
     */
    public String getIpv6Gateway() {
        return ipv6Gateway;
    }

    /**
     * ゲートウェイ(IPv6)を設定する.
     * @param ipv6Gateway 設定する ipv6Gateway
     */
    public void setIpv6Gateway(String ipv6Gateway) {
        this.ipv6Gateway = ipv6Gateway;
    }

    /**
     * ペアポートを返す.
     * @return pairPort
     */
    public String getPairPort() {
        return pairPort;
    }

    /**
     * ペアポートを設定する.
     * @param pairPort 設定する pairPort
     */
    public void setPairPort(String pairPort) {
        // pairPort and connectionType are free strings whose only default is null.
        this.pairPort = pairPort;
    }

    /**
     * 接続種別を返す.
     * @return connectionType
     */
    public String getConnectionType() {
        return connectionType;
    }

    /**
     * 接続種別を設定する.
     * @param connectionType 設定する connectionType
     */
    public void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override
    /**
     * @return String
     */
    public String toString() {

        // Every field is logged in declaration order, IPv4 values before IPv6, with null for
        // whatever was not set.
        ToStringBuilder sb = new ToStringBuilder();
        sb.appendStart(getClass().getSimpleName());
        sb.append("no", no);
        sb.append("port", port);
        sb.append("vlanId", vlanId);
        sb.append("rip", rip);
        sb.append("ip", ip);
        sb.append("subnetMask", subnetMask);
        sb.append("gateway", gateway);
        sb.append("localLinkIp", localLinkIp);
        sb.append("globalIp", globalIp);
        sb.append("prefix", prefix);
        sb.append("ipv6Gateway", ipv6Gateway);
        sb.append("pairPort", pairPort);
        sb.append("connectionType", connectionType);
        sb.appendEnd();

        return sb.toString();
    }

}
