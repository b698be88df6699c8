/*
 * Walks network settings and throws ETLException at the first address that is set but is not IPv4.
 * The settings checked are network ports, multi-subnet destinations, the SNMP agent, remote-copy
 * paths, iSCSI ports and hosts, and ping targets. Every public entry point returns quietly on a
 * null argument and reaches nested holders through the private requireIPv4For helpers, which skip
 * null holders. All checks end in requireIPv4, which lets Inet4Address and null through and
 * otherwise throws with the parameter name given by the caller. No state is kept and every method
 * is static, so calls may run in any order; within one call, fields are checked in a fixed order
 * and the first offender decides the reported name.
 */
package com.belnonex.storagesystem.micc.util;

import com.belnonex.storagesystem.ETLException;
import com.belnonex.storagesystem.micc.data.DNS;
import com.belnonex.storagesystem.micc.data.DestinationIPAddress;
import com.belnonex.storagesystem.micc.data.IPAddress;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.ISCSINetwork;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.data.ISNSServer;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.data.InternetAddressEx;
import com.belnonex.storagesystem.micc.data.NetworkPort;
import com.belnonex.storagesystem.micc.data.Ping;
import com.belnonex.storagesystem.micc.data.RECPathInfo;
import com.belnonex.storagesystem.micc.data.RECPortInfo;
import com.belnonex.storagesystem.micc.data.RECStorageInfo;
import com.belnonex.storagesystem.micc.data.SNMPAgentEnvironment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.Iterator;
import java.util.List;

/**
 * IPv4アドレス以外が設定された場合にエラーを出力するためのクラスです。
 * 
 */
public class IPv6Refuser {

    /**
     * 共通IPアドレス情報にIPv4以外が設定されていないことを確認します。
     * @param ipAddress 共通IPアドレス情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合。
     */
    public static void refuseIPv6(NetworkPort ipAddress) throws ETLException {
        // A missing port means there is nothing to validate, so this is not an error.
        if (ipAddress == null) {
            return;
        }
        // IPAddress
        requireIPv4ForIPAddress(ipAddress.getIpAddress(),
                "ipaddr", "netmask", "gateway");

        // SlaveAddress
        requireIPv4ForInternetAddress(ipAddress.getSlaveAddress(), "slaveaddr");

        // DNS
        DNS dns = ipAddress.getDns();
        // DNS settings are optional; the primary is checked before the secondary, so if both are
        // IPv6 the error names "dns".
        if (dns != null) {
            requireIPv4ForInternetAddress(dns.getPrimary(), "dns");
            requireIPv4ForInternetAddress(dns.getSecondary(), "snddns");
        }
    }

    /**
     * マルチサブネットのIPアドレスにIPv4以外が設定されていないことを確認します。
     * @param destIPList マルチサブネットのIPアドレス情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6ForDestinationIPAddressList(
            List<DestinationIPAddress> destIPList) throws ETLException {
        // A null list is treated like an empty one and passes.
        if (destIPList == null) {
            return;
        }
        // Each entry's address is checked before its mask, and the first non-IPv4 value throws,
        // leaving the later entries unchecked.
        for (DestinationIPAddress destIP : destIPList) {
            //IPAddress
            requireIPv4(destIP.getIpAddress(), "ipaddr");
            //SubnetMask
            requireIPv4(destIP.getSubnetMask(), "netmask");
        }
    }

    /**
     * SNMPAgentEnvironmentにIPv4以外が設定されていないことを確認します。
     * @param snmpAgentEnvironment
     * @throws ETLException snmpAgentEnvironmentにIPv4以外が設定されていた場合
     */
    public static void refuseIPv6(SNMPAgentEnvironment snmpAgentEnvironment)
            throws ETLException {
        if (snmpAgentEnvironment == null) {
            return;
        }
        // Only the agent's own address is checked, reported under "ipaddr".
        requireIPv4(snmpAgentEnvironment.getIPAddress(), "ipaddr");
    }

    /**
     * ストレージ管理情報にIPv4以外が設定されていないことを確認します。
     * @param recPathInfo ストレージ管理情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6(RECPathInfo recPathInfo)
            throws ETLException {
        if (recPathInfo == null) {
            return;
        }
        // Two nested loops visit every port of every storage entry; null storage or port entries
        // are skipped rather than rejected.
        List<RECStorageInfo> storageList = recPathInfo.getStorageInfoList();
        for (RECStorageInfo storageInfo : storageList) {
            if (storageInfo == null) {
                continue;
            }
            List<RECPortInfo> portList = storageInfo.getPortInfoList();
            for (RECPortInfo portInfo : portList) {
                if (portInfo == null) {
                    continue;
                }
                //IscsiIpAddress
                requireIPv4(portInfo.getIscsiIpAddress(), "address");
            }
        }
    }

    /**
     * iSCSIポート情報にIPv4以外が設定されていないことを確認します。
     * @param iscsiPort iSCSIポート情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6(ISCSIPort iscsiPort)
            throws ETLException {
        if (iscsiPort == null) {
            return;
        }
        // The ISNS server is examined only inside this branch, so a port whose network part is
        // null has its ISNS server left unchecked.
        ISCSINetwork network = iscsiPort.getISCSINetwork();
        if (network != null) {
            //IPAddress
            requireIPv4ForIPAddress(network.getIPAddress(),
                    "ipaddr", "netmask", "gateway");
            //ISNSServerのIPアドレス
            ISNSServer isnsServer = iscsiPort.getISNSServer();
            if (isnsServer != null) {
                // InternetAddress
                requireIPv4ForInternetAddress(isnsServer.getInternetAddress(),
                        "isns");
            }
        }
    }

    /**
     * iSCSIポート情報(mode1)にIPv4以外が設定されていないことを確認します。
     * @param port iSCSIポート情報(mode1)
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6(ISCSIPortMode1 port)
            throws ETLException {
        // Four fields are checked in the order ipaddr, netmask, gateway, isns; these getters hand
        // back addresses directly, so plain requireIPv4 is used without a holder helper.
        if (port == null) {
            return;
        }
        //IscsiIpAddress
        requireIPv4(port.getIscsiIpAddress(), "ipaddr");
        //IscsiSubnetMask
        requireIPv4(port.getIscsiSubnetMask(), "netmask");
        //IscsiGateway
        requireIPv4(port.getIscsiGateway(), "gateway");
        //ISNSServerAddress
        requireIPv4(port.getISNSServerAddress(), "isns");
    }

    /**
     * Ping情報にIPv4以外が設定されていないことを確認します。
     * @param ping Ping情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6(Ping ping) throws ETLException {
        // For ping only the target address is checked, reported under "ipaddr".
        if (ping == null) {
            return;
        }
        //IPAddress
        requireIPv4(ping.getIpAddress(), "ipaddr");
    }

    /**
     * iSCSIホスト情報にIPv4以外が設定されていないことを確認します。
     * @param host iSCSIホスト情報
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6(ISCSIHost host) throws ETLException  {
        if (host == null) {
            return;
        }
        
        // Only the extended internet address inside the iSCSI part is checked; a host without
        // iSCSI data passes.
        ISCSI iscsi = host.getISCSI();
        if (iscsi != null) {
            //InternetAddressEx
            requireIPv4ForInternetAddressEx(iscsi.getInternetAddressEx(),
                    "ipaddr");  
        }
    }

    /**
     * iSCSIホスト情報リストにIPv4以外が設定されていないことを確認します。
     * @param hostList iSCSIホスト情報リスト
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    public static void refuseIPv6ForISCSIHostList(List<ISCSIHost> hostList) throws ETLException  {
        if (hostList == null) { return; }
        
        // Each host is handed to refuseIPv6(ISCSIHost), which returns on null, so null elements in
        // the list pass without error.
        Iterator<ISCSIHost> iter = hostList.iterator();

        while (iter.hasNext()) {
            ISCSIHost host = iter.next();

            // The first host with a non-IPv4 address ends the loop with the exception, and later
            // hosts are not examined.
            refuseIPv6(host);
        }
    }

    /**
     * IPAddressのIPアドレスが設定されていた場合、
     * その全てのアドレスがIPv4であることを確認します。
     * @param ipAddress IPAddress
     * @param ipAddressName IPアドレス
     * @param subnetMaskName サブネットマスク
     * @param gatewayName ゲートウェイ
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    private static void requireIPv4ForIPAddress(IPAddress ipAddress,
            String ipAddressName, String subnetMaskName, String gatewayName)
                    throws ETLException {
        // This helper is shared by the NetworkPort and ISCSIPort paths, with the names supplied by
        // the caller. It checks address, then mask, then gateway, and the gateway sits inside an
        // InternetAddress holder, so it goes through the null-skipping wrapper.
        if (ipAddress == null) {
            return;
        }

        //IPAddress
        requireIPv4(ipAddress.getIpAddress(), ipAddressName);
        //SubnetMask
        requireIPv4(ipAddress.getSubnetMask(), subnetMaskName);
        //Gateway
        requireIPv4ForInternetAddress(ipAddress.getGateway(), gatewayName);
    }

    /**
     * InternetAddressにIPv4以外が設定されていないことを確認します。
     * @param internetAddress InternetAddress
     * @param ipAddressName IPアドレス
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    private static void requireIPv4ForInternetAddress(
            InternetAddress internetAddress, String ipAddressName)
                    throws ETLException {
        if (internetAddress != null) {
            // The holder only wraps an InetAddress, so the actual version test is left to
            // requireIPv4.
            requireIPv4(internetAddress.getAddress(), ipAddressName);
        }
    }

    /**
     * InternetAddressExにIPv4以外が設定されていないことを確認します。
     * @param internetAddress InternetAddress
     * @param ipAddressName IPアドレス
     * @throws ETLException 不正なIPアドレスが設定されていた場合
     */
    private static void requireIPv4ForInternetAddressEx(
            InternetAddressEx internetAddress, String ipAddressName)
                    throws ETLException {
        if (internetAddress != null) {
            // This has the same shape as the InternetAddress helper, but for the extended holder
            // type used by iSCSI hosts.
            requireIPv4(internetAddress.getAddress(), ipAddressName);
        }
    }

    /**
     * IPv4アドレスであることを確認します。
     * address が null の場合は確認しません。
     * @param address 対象アドレス
     * @param name パラメータ名
     * @throws ETLException IPv4以外のアドレスが設定されていた場合
     */
    private static void requireIPv4(InetAddress address, String name)
        throws ETLException {
        if (address instanceof Inet4Address) {
            return;
        }
        // An unset field counts as acceptable, so optional addresses never raise an error.
        if (address == null) {
            return;
        }
        // Anything else, for example an Inet6Address such as ::1, is rejected. The exception is
        // built from the parameter name and the address's text form and then thrown.
        throw ParameterExceptionCreator.invalidParameterValue(
                name, address.getHostAddress());
    }
}
