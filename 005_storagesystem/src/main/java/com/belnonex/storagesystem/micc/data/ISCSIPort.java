package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The data class of iSCSI Port.
 */
public class ISCSIPort implements Viewable {
    /** Bandwidth Limit:No limit {@value} */
    @Deprecated
    public static final int NO_BAND_WIDTH_LIMIT = -1;

    // Basic info
    private Port _port = new Port();
    /**
     * The delegating accessors below read through this object without a null check. For that
     * reason setISCSINetwork rejects null.
     */
    private ISCSINetwork _iscsiNetwork = new ISCSINetwork();

    /** Affinity mode */
    private PortAffinityMode _portAffinityMode = new PortAffinityMode();
    /**
     * This stays null until setISNSServer is called, and null is accepted there.
     * getISNSServerEnabled and getISNSServerAddress then return null instead of throwing.
     */
    private ISNSServer _isnsServer;

    // Configuration info
    private String _aliasName;
    private TransferRate _transferRate;
    /**
     * Null means no limit was given. The deprecated int getter reports that case as
     * NO_BAND_WIDTH_LIMIT (-1).
     */
    private PositiveInt _bandWidthLimit;
    /**
     * The MTU is kept in two forms. The display text prefers this enum and falls back to the
     * numeric _mtu.
     */
    private MTUSize _mtuSize;
    private PositiveInt _mtu;
    private ResetScope _resetScope;
    private OnOff _reserveCancelAtChipReset;
    private Chap _chap;
    /**
     * These remote copy credentials are held apart from _chap. toString writes the user name but
     * not the password.
     */
    private String _chapRaUserName; // for remote copy
    private String _chapRaPassword; // for remote copy
    private ISCSIDigest _iSCSIDigest = new ISCSIDigest();

    /**
     * This defaults to list mode. getTitle, getColumnNameList and getColumnDataList all branch on
     * this one flag, so the title, column names and row data always describe the same table.
     */
    private boolean _isDataForVisible = true;

    /** Jumbo Frame */
    private OnOff _jumboFrame;

    /**
     * This is false by default. Until it is set, the detail view shows "-" for the host response
     * number, "Unknown" for its name and "-" for the specific mode.
     */
    private boolean _hostRspUsable;

    /** IPv4 disable */
    private OnOff _v4Disable;
    /** IPv6 disable */
    private OnOff _v6Disable;

    // IPv6 config
    private ISCSINetwork _iscsiIpv6Network = new ISCSINetwork();

    /** Whether the host specific mode is supported. */
    private boolean _hostSpecificModeSupported = true;

    /**
     * Set VISIBLE mode
     * @param isDataForVisible true: Visible mode, false: Detail mode
     */
    @Deprecated
    public void setForVisible(boolean isDataForVisible) {
        this._isDataForVisible = isDataForVisible;
    }

    /**
     * @return true: for VISIBLE mode, false: for Detail mode
     */
    @Deprecated
    public boolean isForVisible() {
        return _isDataForVisible;
    }

    /**
     * Returns {@link Port}.
     * @return {@link Port}
     */
    public Port getPort() {
        return _port;
    }

    /**
     * Set {@link Port}.
     * @param port {@link Port}
     */
    public void setPort(Port port) {
        // Null is rejected because getPortID, getPortName, getPortStatus and getPortType
        // dereference _port unguarded. The throw comes before the assignment, so a rejected call
        // leaves the previous port in place.
        if (port == null) {
            throw new NullPointerException();
        }
        this._port = port;
    }

// From Port START //

    /**
     * @return Port ID
     */
    public PortID getPortID() {
        return _port.getPortID();
    }

    /**
     * Sets Port ID.
     * @param portID Port ID
     */
    public void setPortID(PortID portID) {
        _port.setPortID(portID);
    }

    /**
     * @return Port name
     */
    public String getPortName() {
        return _port.getName();
    }

    /**
     * @return Port status
     */
    public PortStatus getPortStatus() {
        return _port.getPortStatus();
    }

    /**
     * Returns the port type ({@link PortType#ISCSI_CA ISCSI CA},
     * {@link PortType#ISCSI_RA ISCSI RA}, or {@link PortType#ISCSI_CARA ISCSI CA + RA}).
     * @return Port type
     */
    public PortType getPortType() {
        return _port.getPortType();
    }

// From Port END //

    /**
     * @return ISCSINetwork
     */
    public ISCSINetwork getISCSINetwork() {
        return _iscsiNetwork;
    }

    /**
     * Sets ISCSINetwork.
     * @param iSCSINetwork ISCSINetwork
     */
    public void setISCSINetwork(ISCSINetwork iSCSINetwork) {
        // Null is rejected because the iSCSI name and IPv4 address accessors dereference this
        // object unguarded. On a throw the previous network is kept.
        if (iSCSINetwork == null) {
            throw new NullPointerException();
        }
        this._iscsiNetwork = iSCSINetwork;
    }

// From iscsiNetwork START //

    /**
     * Sets iSCSI Name.
     * @param iscsiName iSCSI Name
     */
    public void setIscsiName(String iscsiName) {
        _iscsiNetwork.setISCSIName(iscsiName);
    }

    /**
     * @return iSCSI Name
     */
    public String getIscsiName() {
        return _iscsiNetwork.getISCSIName();
    }

    /**
     * @return iSCSI IP Address
     */
    public InetAddress getIscsiIpAddress() {
        return _iscsiNetwork.getIPAddress().getIpAddress();
    }

    /**
     * Sets iSCSI IP Address.
     * @param iscsiIpAddress iSCSI IP Address
     */
    public void setIscsiIpAddress(InetAddress iscsiIpAddress) {
        _iscsiNetwork.getIPAddress().setIpAddress(iscsiIpAddress);
    }

    /**
     * @return iSCSI IP Subnet Mask
     */
    public InetAddress getIscsiSubnetMask() {
        return _iscsiNetwork.getIPAddress().getSubnetMask();
    }

    /**
     * Sets iSCSI IP Subnet Mask.
     * @param iscsiSubnetMask iSCSI IP Subnet Mask
     */
    public void setIscsiSubnetMask(InetAddress iscsiSubnetMask) {
        _iscsiNetwork.getIPAddress().setSubnetMask(iscsiSubnetMask);
    }

    /**
     * @return iSCSI IP Gateway
     */
    public InternetAddress getIscsiGateway() {
        return _iscsiNetwork.getIPAddress().getGateway();
    }

    /**
     * Sets iSCSI IP Gateway.
     * @param iscsiGateway iSCSI IP Gateway
     */
    public void setIscsiGateway(InternetAddress iscsiGateway) {
        _iscsiNetwork.getIPAddress().setGateway(iscsiGateway);
    }

// From iscsiNetwork END //

    /**
     * @return the configuration of Port Affinity mode
     */
    public PortAffinityMode getPortAffinityMode() {
        return _portAffinityMode;
    }

    /**
     * Sets the configuration of Port Affinity mode.
     * @param portAffinityMode Port Affinity mode
     */
    public void setPortAffinityMode(PortAffinityMode portAffinityMode) {
        // Null is rejected because every affinity and host response accessor reads through this
        // object unguarded. On a throw the previous mode is kept.
        if (portAffinityMode == null) {
            throw new NullPointerException();
        }
        this._portAffinityMode = portAffinityMode;
    }

// From portAffinityMode START //

    /**
     * Returns the setting of Affinity Mode.
     * @return {@link OnOff#ON ON}/{@link OnOff#OFF OFF}
     * @see #isAffinityOn()
     */
    public OnOff getAffinity() {
        return _portAffinityMode.getAffinityMode();
    }

    /**
     * Sets Affinity Mode.
     * @param affinity setting of Affinity Mode
     * @see OnOff
     */
    public void setAffinity(OnOff affinity) {
        _portAffinityMode.setAffinityMode(affinity);
    }

    /**
     * Sets Affinity Mode as {@link OnOff#ON ON}.
     */
    public void setAffinityOn() {
        _portAffinityMode.setAffinityMode(OnOff.ON);
    }

    /**
     * Sets Affinity Mode as {@link OnOff#OFF OFF}.
     * <p>
     * If you want to set Host Response No. after Affinity Mode is OFF, use {@link #setAffinityOff(PositiveInt)}.
     */
    public void setAffinityOff() {
        _portAffinityMode.setAffinityMode(OnOff.OFF);
    }

    /**
     * Sets Affinity Mode as {@link OnOff#OFF OFF} and Host Response No. at the same time.
     * @param hostResponseNo Host Response No
     */
    public void setAffinityOff(PositiveInt hostResponseNo) {
        // Both values go into the same PortAffinityMode object. A later setPortAffinityMode call
        // therefore replaces the OFF setting and this number together.
        _portAffinityMode.setAffinityMode(OnOff.OFF);
        setHostResponseNo(hostResponseNo);
    }

    /**
     * Returns the Host Response No.
     * @see #getHostResponseName()
     * @return Host Response No.
     */
    public PositiveInt getHostResponseNo() {
        return _portAffinityMode.getHostResponse().getHostResponseNoPI();
    }

    /**
     * Sets Host Response No.
     * @param hostResponseNo Host Response No.
     * @see #setHostResponseName(String)
     */
    public void setHostResponseNo(PositiveInt hostResponseNo) {
        _portAffinityMode.getHostResponse().setHostResponseNo(hostResponseNo);
    }

    /**
     * Returns Host Response Name.
     * @return Host Response Name
     * @see #getHostResponseNo()
     */
    public String getHostResponseName() {
        return _portAffinityMode.getHostResponse().getHostResponseName();
    }

    /**
     * Sets Host Response Name.
     * @param name Host Response Name
     * @see #setHostResponseNo(PositiveInt)
     */
    public void setHostResponseName(String name) {
        _portAffinityMode.getHostResponse().setHostResponseName(name);
    }

    /**
     * Returns Host Specific Mode.
     * @return Host Specific Mode
     */
    public HostSpecificMode getHostSpecificMode() {
        return _portAffinityMode.getHostResponse().getHostSpecificMode();
    }

    /**
     * Sets Host Specific Mode.
     * @param hostSpecificMode Host Specific Mode
     */
    public void setHostSpecificMode(HostSpecificMode hostSpecificMode) {
        _portAffinityMode.getHostResponse().setHostSpecificMode(hostSpecificMode);
    }

// From portAffinityMode END //

    /**
     * @return ISNS server configuration
     */
    public ISNSServer getISNSServer() {
        return _isnsServer;
    }

// From isnsServer START //

    /**
     * Returns the status whether the setting of ISNS server is enabled or not.
     * @return the status whether the setting of ISNS server is enabled or not
     */
    public OnOff getISNSServerEnabled() {
        if (_isnsServer == null) {
            return null;
        }
        return _isnsServer.getISNSServer();
    }

    /**
     * Returns IP address of ISNS server.
     * @return IP address of ISNS server
     */
    public InetAddress getISNSServerAddress() {
        // Either level may be missing: no server object, or a server with no address. Both cases
        // return null.
        if (_isnsServer == null) {
            return null;
        }
        InternetAddress address = _isnsServer.getInternetAddress();
        if (address == null) {
            return null;
        }
        return address.getAddress();
    }

    /**
     * Sets ISNS server configuration.
     * @param isnsServer ISNS server configuration
     */
    public void setISNSServer(ISNSServer isnsServer) {
        this._isnsServer = isnsServer;
    }

// From isnsServer END//

    /**
     * @return Alias Name
     */
    public String getAliasName() {
        return _aliasName;
    }

    /**
     * Sets Alias Name.
     * @param aliasName Alias Name
     */
    public void setAliasName(String aliasName) {
        this._aliasName = aliasName;
    }

    /**
     * Returns {@link TransferRate iSCSI Transfer Rate}.
     * @return iSCSI Transfer Rate
     */
    public TransferRate getTransferRate() {
        return _transferRate;
    }

    /**
     * Sets {@link TransferRate iSCSI Transfer Rate}.
     * @param transferRate iSCSI Transfer Rate
     */
    public void setTransferRate(TransferRate transferRate) {
        this._transferRate = transferRate;
    }

    /**
     * Returns Jumbo Frame setting.
     * @return Jumbo Frame setting
     */
    public OnOff getJumboFrame() {
        return _jumboFrame;
    }

    /**
     * Sets Jumbo Frame setting.
     * @param jumboFrame Jumbo Frame setting
     */
    public void setJumboFrame(OnOff jumboFrame) {
        this._jumboFrame = jumboFrame;
    }

// === Detail info from Host START === //

    /**
     * Set Host Response usable flag.<br>
     * @param hostRspUsable true:Usable, false:Not_Usable
     */
    public void setHostResponseUsable(boolean hostRspUsable) {
        this._hostRspUsable = hostRspUsable;
    }

    /**
     * @return true:Usable, false:Not_Usable
     */
    public boolean isHostResponseUsable() {
        return _hostRspUsable;
    }

// Option info START//

    /**
     * @return IPv6 Link Local Address
     */
    public InetAddress getLinkLocalAddress() {
        return _iscsiIpv6Network.getIPv6Address().getLinkLocalIpAddress();
    }
    /**
     * Sets IPv6 Link Local Address.
     * @param linkLocalIpAddress IPv6 Link Local Address
     */
    public void setLinkLocalAddress(InetAddress linkLocalIpAddress) {
        _iscsiIpv6Network.getIPv6Address().setLinkLocalIpAddress(linkLocalIpAddress);
    }

    /**
     * @return a unicast global address
     * @deprecated Use {@link #getConnectIpAddress()}.
     */
    @Deprecated
    public InetAddress getGlobalAddress() {
        // The InternetAddress wrapper is unwrapped here. A missing connect address gives null
        // rather than an exception.
        InternetAddress address = getConnectIpAddress();
        if (address == null) {
            return null;
        }
        return address.getAddress();
    }
    /**
     * Sets a unicast global address.
     * @param globalAddress a unicast global address
     * @deprecated Use {@link #setConnectIpAddress(InternetAddress)}.
     */
    @Deprecated
    public void setGlobalAddress(InetAddress globalAddress) {
        // The plain address is wrapped so that it lands in the same field that getConnectIpAddress
        // reads.
        setConnectIpAddress(InternetAddress.newInstance(globalAddress));
    }
    /**
     * @return iSCSI Connect IPv6 Address
     */
    public InternetAddress getConnectIpAddress() {
        return _iscsiIpv6Network.getIPv6Address().getConnectIpAddress();
    }
    /**
     * Sets iSCSI Connect IPv6 Address.
     * @param connectIpAddress iSCSI Connect IPv6 Address
     */
    public void setConnectIpAddress(InternetAddress connectIpAddress) {
        _iscsiIpv6Network.getIPv6Address().setConnectIpAddress(connectIpAddress);
    }

    /**
     * @return a default router address
     * @deprecated Use {@link #getV6GatewayAddress()}.
     */
    @Deprecated
    public InetAddress getDefaultRouterAddress() {
        // A missing IPv6 gateway gives null rather than an exception.
        InternetAddress address = getV6GatewayAddress();
        if (address == null) {
            return null;
        }
        return address.getAddress();
    }
    /**
     * Sets a default router address.
     * @param defaultRouterAddress a default router address
     * @deprecated Use {@link #setV6GatewayAddress(InternetAddress)}.
     */
    @Deprecated
    public void setDefaultRouterAddress(InetAddress defaultRouterAddress) {
        // The plain address is wrapped into the same field that getV6GatewayAddress reads.
        setV6GatewayAddress(InternetAddress.newInstance(defaultRouterAddress));
    }
    /**
     * @return iSCSI IPv6 Gateway
     */
    public InternetAddress getV6GatewayAddress() {
        return _iscsiIpv6Network.getIPv6Address().getV6Gateway();
    }
    /**
     * Sets iSCSi IPv6 Gateway.
     * @param v6Gateway iSCSi IPv6 Gateway
     */
    public void setV6GatewayAddress(InternetAddress v6Gateway) {
        _iscsiIpv6Network.getIPv6Address().setV6Gateway(v6Gateway);
    }

    /**
     * @return IPv4 disable setting
     */
    public OnOff getV4Disable() {
        return _v4Disable;
    }

    /**
     * Sets IPv4 disable setting.
     * @param v4Disable IPv4 disable setting
     */
    public void setV4Disable(OnOff v4Disable) {
        this._v4Disable = v4Disable;
    }

    /**
     * @return IPv6 disable setting
     */
    public OnOff getV6Disable() {
        return _v6Disable;
    }

    /**
     * Sets IPv6 disable setting.
     * @param v6Disable IPv6 disable setting
     */
    public void setV6Disable(OnOff v6Disable) {
        this._v6Disable = v6Disable;
    }

// Option info END//

// === Detail info from Host END === //

    /**
     * @return true if the port type is an iSCSI type (CA, RA or CA + RA)
     */
    private boolean isISCSIType() {
        // Both null checks must come before the switch, because switching on a null enum throws
        // NullPointerException. An unknown type or any non-iSCSI type yields false.
        PortType portType = getPortType();
        if (portType == null) {
            return false;
        }
        if (portType.getEnum() == null) {
            return false;
        }
        switch (portType.getEnum()) {
        case ISCSI_CA:
            return true;
        case ISCSI_RA:
            return true;
        case ISCSI_CARA:
            return true;
        default:
            return false;
        }
    }

    /**
     * @return true if the port type is iSCSI CA or iSCSI CA + RA
     */
    private boolean isISCSICA() {
        boolean bRet = false;
        if (isISCSIType()) {
            // getPortType() cannot be null here, because isISCSIType has just returned true. A
            // CARA port passes both isISCSICA and isISCSIRA, so the display code tests isISCSICA
            // first to give CARA ports the CA columns.
            if (getPortType().equals(PortType.ISCSI_CA)
                    || getPortType().equals(PortType.ISCSI_CARA)) {
                bRet = true;
            }
        }
        return bRet;
    }
    /**
     * @return true if the port type is iSCSI RA or iSCSI CA + RA
     */
    private boolean isISCSIRA() {
        boolean bRet = false;
         if (isISCSIType()) {
            if (getPortType().equals(PortType.ISCSI_RA)
                    || getPortType().equals(PortType.ISCSI_CARA)) {
                bRet = true;
            }
        }
        return bRet;
    }

    /**
     * @return the title of iSCSI Port List / Detail Info
     */
    @Override
    @Deprecated
    public String getTitle() {
        // The title switches on the same flag as the column names and row data, so the three
        // cannot disagree.
        if (_isDataForVisible) {
            return "iSCSI Port List";
        }
        return "iSCSI Detail Info";
    }

    /**
     * @return the column name list
     */
    @Override
    @Deprecated
    public List<String> getColumnNameList() {
        if (_isDataForVisible) {
            return getColumnNameListForList();
        }
        return getColumnNameListForDetail();
    }

    /**
     * @return the column name list for iSCSI Port List
     */
    private List<String> getColumnNameListForList() {
        // getColumnDataListForVisible fills these seven positions by index in every branch, so a
        // name added or moved here must be matched there.
        List<String> list = new ArrayList<String>();

        list.add("ID");
        list.add("Name");
        list.add("Status");
        list.add("Type");
        // for CAonly
        list.add("Affinity");
        list.add("iSCSI Name");
        list.add("IP Address");

        return list;
    }

    /**
     * @return the column name list for iSCSI Detail Info
     */
    private List<String> getColumnNameListForDetail() {
        // The detail table has 13 fixed columns, then 4 CA-only columns, then 6 more, then Jumbo
        // Frame only when CompatibleVersion.isOperable(1, 7, 0) holds. That gives 23 or 24 names.
        // getColumnDataListForVisibleDetail fills each position by index, so it must produce the
        // same count in the same order.
        List<String> list = new ArrayList<String>();

        list.add("ID");
        list.add("Name");
        list.add("Type");
        list.add("IP Address");
        list.add("Subnet Mask");
        list.add("Gateway");
        list.add("iSNS Server");
        list.add("iSNS Server IP Address");
        list.add("iSCSI Name");
        list.add("Alias Name");
        list.add("Transfer Rate");
        list.add("Bandwidth Limit");
        list.add("MTU Size");

        // for CAonly
        list.add("Affinity Mode");
        list.add("Host Response No");
        list.add("Host Response");
        list.add("Specific Mode");

        list.add("Reset Scope");
        list.add("Reserve Cancel at Chip Reset");
        list.add("CHAP");
        list.add("CHAP User Name");
        list.add("Header Digest");
        list.add("Data Digest");

        // for Jumbo Frame
        if (CompatibleVersion.isOperable(1, 7, 0)) {
            list.add("Jumbo Frame");
        }

        return list;
    }

    /**
     * Returns the column data list.
     * @return the column data list
     */
    @Override
    @Deprecated
    public List<String> getColumnDataList() {
        List<String> list;
        if (_isDataForVisible) {
            list = getColumnDataListForVisible();
        } else {
            list = getColumnDataListForVisibleDetail();
        }

        return list;
    }

    /**
     * Returns the column data list for iSCSI Port List.
     * @return the column data list for iSCSI Port List
     */
    @Deprecated
    private List<String> getColumnDataListForVisible() {
        IPAddressUtil addrUtil = IPAddressUtil.getInstance();

        List<String> list = new ArrayList<String>();

        list.add(getIDAsString());
        list.add(toStringValue(getPortName()));
        list.add(toStringValue(getPortStatus()));
        list.add(toStringValue(getPortType()));

        // CA and CARA ports show affinity, iSCSI name and IP address. RA-only ports show "-" for
        // affinity but still show name and address. Any other type gets "-" in all three columns,
        // keeping the row at seven entries.
        if (isISCSICA()) {
            // for CAonly
            list.add(toStringValue(getAffinity()));
            // A missing iSCSI name shows as an empty cell rather than "Unknown".
            list.add(toStringValueOrEmpty(getIscsiName()));
            list.add(addrUtil.getHostAddress(getIscsiIpAddress()));
        } else if (isISCSIRA()) {
            // for CAonly
            list.add("-");
            list.add(toStringValueOrEmpty(getIscsiName()));
            list.add(addrUtil.getHostAddress(getIscsiIpAddress()));
       } else {
            list.add("-");
            list.add("-");
            list.add("-");
        }

        return list;
    }

    /**
     * Returns the column data list for iSCSI Detail Info.
     * @return the column data list for iSCSI Detail Info
     */
    @Deprecated
    private List<String> getColumnDataListForVisibleDetail() {
        IPAddressUtil addrUtil = IPAddressUtil.getInstance();
        List<String> list = new ArrayList<String>();

        // The first 12 entries are the same for every port type and line up with the names from ID
        // to Bandwidth Limit. Each branch below then adds 11 entries (MTU, 4 CA-only, 6 more) plus
        // Jumbo Frame under the same version check. That keeps every row at 23 or 24 entries.
        list.add(getIDAsString());
        list.add(toStringValue(getPortName()));
        list.add(toStringValue(getPortType()));
        list.add(addrUtil.getHostAddress(getIscsiIpAddress()));
        list.add(addrUtil.getHostAddress(getIscsiSubnetMask()));
        list.add(addrUtil.getHostAddress(getGatewayAddress()));
        list.add(getISNSServerEnabledAsString());
        list.add(getISNSServerAsString());
        list.add(toStringValueOrEmpty(getIscsiName()));
        list.add(toStringValue(getAliasName()));
        list.add(toStringValue(getTransferRate()));
        list.add(toStringValueOrHyphen(getBandWidthLimitPI()));

        if (isISCSICA()) {
            list.add(toStringValueOrHyphen(getMtuSizeString()));
            // for CAonly
            list.add(toStringValue(getAffinity()));
            list.add(getHostResponseNoAsString());
            list.add(getHostResponseNameAsString());
            list.add(getHostSpecificModeAsString());

            list.add(toStringValue(getResetScope()));
            list.add(toStringValue(getReserveCancelAtChipReset()));
            list.add(getChapModeAsString());
            list.add(getChapUser());
            list.add(getHeaderDigestString());
            list.add(getDataDigestString());
            if (CompatibleVersion.isOperable(1, 7, 0)) {
                list.add(toStringValue(getJumboFrame()));
            }

        } else if (isISCSIRA()) {
            list.add(toStringValue(getMtuSizeString()));
            // for CAonly
            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");

            list.add("-");
            list.add("-");
            list.add(getChapModeAsString());
            list.add(getChapUser());
            list.add(getHeaderDigestString());
            list.add(getDataDigestString());
            if (CompatibleVersion.isOperable(1, 7, 0)) {
                list.add("-");
            }

        } else {
            // For a non-iSCSI port this is the MTU Size placeholder. Ten more hyphens follow so
            // the row keeps the same width as the other branches.
            list.add("-");

            // for CAonly
            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");

            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");
            list.add("-");
            if (CompatibleVersion.isOperable(1, 7, 0)) {
                list.add("-");
            }
        }

        return list;
    }

    /**
     * @return MTU Size String
     */
    private String getMtuSizeString() {
        // The enum takes precedence: with _mtuSize set, its value() is shown even if _mtu also
        // holds a number, and _mtu is used only when _mtuSize is null. A null result shows as "-"
        // in CA rows but "Unknown" in RA rows, because the two branches use different converters.
        if (_mtuSize != null) {
            return _mtuSize.value();
        } else if (_mtu != null) {
            return _mtu.toString();
        }
        return null;
    }

    /**
     * @return port id string
     */
    private String getIDAsString() {
        // A missing port ID, or one whose value() is null, both display as "Unknown".
        if (getPortID() == null) {
            return "Unknown";
        }

        return toStringValue(getPortID().value());
    }

    /**
     * @return gateway address
     */
    private InetAddress getGatewayAddress() {
        // A missing gateway is passed on as a null InetAddress to IPAddressUtil.getHostAddress.
        InternetAddress gatewayAddress = getIscsiGateway();
        if (gatewayAddress == null) {
            return null;
        }

        return gatewayAddress.getAddress();
    }

    /**
     * @return string if iSCSI is enable, return HYPHEN symbol otherwise.
     */
    private String getISNSServerEnabledAsString() {
        if (!isISCSIType()) {
            return "-";
        }

        OnOff isnsServerEnabled = getISNSServerEnabled();
        // Non-iSCSI ports always show "-". On an iSCSI port a null setting shows "-" only for a
        // pure RA port; CA and CARA ports show "Unknown" through toStringValue.
        if ((isnsServerEnabled == null) && getPortType().equals(PortType.ISCSI_RA)) {
            return "-";
        }

        return toStringValue(isnsServerEnabled);
    }

    /**
     * @return Data Digest with String form
     */
    private String getDataDigestString() {
        Digest dataDigest = getDataDigest();
        return getDigestString(dataDigest);
    }

    /**
     * @return Header Digest with String form
     */
    private String getHeaderDigestString() {
        Digest headerDigest = getHeaderDigest();
        return getDigestString(headerDigest);
    }

    /**
     * @param digest set Data Digest or Header Digest
     * @return Data Digest or Header Digest with String form
     */
    private String getDigestString(Digest digest) {
        if (!isISCSIType()) {
            return "-";
        }

        // Same rule as the iSNS setting: "-" for non-iSCSI ports and for a null digest on a pure
        // RA port, and "Unknown" for a null digest on CA or CARA.
        if ((digest == null) && getPortType().equals(PortType.ISCSI_RA)) {
            return "-";
        }

        return toStringValue(digest);
    }

    /**
     * @return true if iSNS server enabled; otherwise false
     */
    private boolean isISNSServerEnable() {
        return OnOff.isOn(getISNSServerEnabled());
    }

    /**
     * @return iSNS server address as a String if iSNS server enabled;
     *         otherwise return HYPHEN symbol
     */
    private String getISNSServerAsString() {
        if (!isISCSIType()) {
            return "-";
        }

        // The address is looked up only when the setting is ON. When the setting is OFF or null, a
        // stored address is still shown as "-".
        if (isISNSServerEnable()) {
            IPAddressUtil addrUtil = IPAddressUtil.getInstance();
            return addrUtil.getHostAddress(getISNSServerAddress());
        }

        return "-";
    }

    /**
     * @return true if affinity mode On; otherwise false
     */
    private boolean isAffinityOn() {
        return OnOff.isOn(getAffinity());
    }

    /**
     * @return host response no string if affinity mode Off; otherwise HYPHEN symbol
     */
    private String getHostResponseNoAsString() {
        // The number is shown only when affinity is not ON and host response data is usable. A
        // null number still gives "-".
        if (!isAffinityOn() && isHostResponseUsable()) {
            return toStringValueOrHyphen(getHostResponseNo());
        }

        return "-";
    }

    /**
     * @return HostResponseName
     */
    private String getHostResponseNameAsString() {
        // The checks run in this order, so affinity ON gives "-" even when host response data is
        // usable. When affinity is not ON and the data is not usable, the name shows "Unknown",
        // whereas getHostSpecificModeAsString shows "-" in the same case.
        if (isAffinityOn()) {
            return "-";
        }
        if (isHostResponseUsable()) {
            return toStringValue(getHostResponseName());
        }
        return "Unknown";
    }

    /**
     * @return HostSpecificMode
     */
    private String getHostSpecificModeAsString() {
        if (isAffinityOn()) {
            return "-";
        }
        if (isHostResponseUsable()) {
            return toStringValue(getHostSpecificMode());
        }
        return "-";
    }

    /**
     * @return string if chap exist, return Unknown otherwise
     */
    private String getChapModeAsString() {
        // A missing CHAP object and a CHAP object whose mode is null both display as "Unknown".
        Chap chap = getChap();
        if (chap == null) {
            return "Unknown";
        }

        return toStringValue(chap.getChap());
    }

    /**
     * @return true if chap exist and mode is on; otherwise false
     */
    private boolean isChapModeOn() {
        Chap chap = getChap();
        if (chap == null) {
            return false;
        }

        return OnOff.isOn(chap.getChap());
    }

    /**
     * @return CHAP user name if chap mode On; otherwise HYPHEN symbol.
     *   Unknown is displayed if chap information is missing.
     */
    private String getChapUser() {
        // There are three outcomes: "Unknown" with no CHAP object, "-" when the mode is not ON,
        // and otherwise the user name. The user name falls back to "-" when either the user record
        // or its name is null. The null check on getChapUser() avoids dereferencing a missing user
        // record.
        Chap chap = getChap();
        if (chap == null) {
            return "Unknown";
        }

        if (isChapModeOn()) {
            String chapUser = null;
            if (chap.getChapUser() != null) {
                chapUser = chap.getChapUser().getUserName();
            }
            return toStringValueOrHyphen(chapUser);
        }
        return "-";
    }

// Visible END //

    /**
     * @param ret value to convert
     * @return the string form, or "Unknown" if null
     */
    private String toStringValue(Object ret) {
        // The three converters differ only in what null becomes: "Unknown" here, "" in
        // toStringValueOrEmpty and "-" in toStringValueOrHyphen. Each column picks the one it
        // needs.
        if (ret == null) {
            return "Unknown";
        }
        return ret.toString();
    }

    /**
     * @param ret value to convert
     * @return the string form, or an empty string if null
     */
    private String toStringValueOrEmpty(Object ret) {
        if (ret == null) {
            return "";
        }
        return ret.toString();
    }

    /**
     * @param ret value to convert
     * @return the string form, or a hyphen if null
     */
    private String toStringValueOrHyphen(Object ret) {
        if (ret == null) {
            return "-";
        }
        return ret.toString();
    }

    /**
     * Get BandWidthLimitValue.
     * @return Bandwidth Limit value, or {@link #NO_BAND_WIDTH_LIMIT} if not specified.
     * @deprecated Use {@link #getBandWidthLimitPI()}.
     */
    @Deprecated
    public int getBandWidthLimit() {
        // A stored limit is returned through intValue. Only a missing limit maps to -1.
        if (_bandWidthLimit == null) {
            return NO_BAND_WIDTH_LIMIT;
        }

        return _bandWidthLimit.intValue();
    }

    /**
     * Get a PositiveInt value of the Bandwidth Limit.
     * @return Bandwidth Limit value, or null if this value is not specified.
     */
    public PositiveInt getBandWidthLimitPI() {
        return _bandWidthLimit;
    }

    /**
     * Sets a value of Bandwidth Limit to this object.
     * @param bandWidthLimitValue a value of Bandwidth Limit
     */
    public void setBandWidthLimit(PositiveInt bandWidthLimitValue) {
        this._bandWidthLimit = bandWidthLimitValue;
    }

    /**
     * Sets a value of Bandwidth Limit to this object.
     * @param bandWidthLimitValue a value of Bandwidth Limit
     * @deprecated Use {@link #setBandWidthLimit(PositiveInt)}.
     */
    @Deprecated
    public void setBandWidthLimit(int bandWidthLimitValue) {
        this._bandWidthLimit = PositiveInt.valueOf(bandWidthLimitValue);
    }
    /**
     * Check Bandwidth Limit setting
     * @return true : 'Bandwidth Limit' value is specified value, false : 'Bandwidth Limit' value is Null.
     */
    public boolean isBandWidthLimitSpecified() {
        // This gives the same answer as testing getBandWidthLimitPI() for null.
        return (_bandWidthLimit != null) ;
    }

    /**
     * Get this CHAP settings.
     * @return this CHAP settings, or null if it is not set.
     */
    public Chap getChap() {
        return _chap;
    }

    /**
     * Get CHAP user name.
     * @return CHAP user name, or null if it is not set.
     */
    public String getChapUsername() {
        // It returns null when no CHAP object is set. Otherwise it returns whatever the CHAP
        // object holds, including null.
        if (_chap == null) {
            return null;
        }
        return _chap.getUsername();
    }

    /**
     * Get CHAP password.
     * @return CHAP password, or null if it is not set.
     */
    public String getChapPassword() {
        if (_chap == null) {
            return null;
        }
        return _chap.getPassword();
    }

    /**
     * Get new CHAP password.
     * @return new CHAP password, or null if it is not set.
     */
    public String getChapNewPassword() {
        if (_chap == null) {
            return null;
        }
        return _chap.getNewPassword();
    }

    /**
     * Set this CHAP settings.
     * @param chap this CHAP settings
     */
    public void setChap(Chap chap) {
        this._chap = chap;
    }

    /**
     * Get CHAP account name to be used for remote copy.
     * @return CHAP account name to be used for remote copy
     */
    public String getChapRaUserName() {
        return _chapRaUserName;
    }
    /**
     * Set CHAP account name to be used for remote copy.
     * @param chapRaUserName CHAP account name to be used for remote copy
     */
    public void setChapRaUserName(String chapRaUserName) {
        this._chapRaUserName = chapRaUserName;
    }
    /**
     * Get CHAP account password to be used for remote copy.
     * @return CHAP account password to be used for remote copy
     */
    public String getChapRaPassword() {
        return _chapRaPassword;
    }
    /**
     * Set CHAP account password to be used for remote copy.
     * @param chapRaPassword CHAP account password to be used for remote copy
     */
    public void setChapRaPassword(String chapRaPassword) {
        this._chapRaPassword = chapRaPassword;
    }

    /**
     * Get this iSCSI Digest settings.
     * @return this iSCSI Digest settings
     */
    public ISCSIDigest getISCSIDigest() {
        return _iSCSIDigest;
    }
    /**
     * Set this iSCSi Digest settings.
     * @param iscsiDigest this iSCSI Digest settings
     */
    public void setISCSIDigest(ISCSIDigest iscsiDigest) {
        // Null is rejected because getHeaderDigest, getDataDigest and their setters dereference
        // this object unguarded.
        if (iscsiDigest == null) {
            throw new NullPointerException();
        }
        this._iSCSIDigest = iscsiDigest;
    }

    /**
     * @return HeaderDigest
     */
    public Digest getHeaderDigest() {
        return _iSCSIDigest.getHeaderDigest();
    }
    /**
     * Sets {@link Digest Header Digest setting}.
     * @param headerDigest {@link Digest Header Digest setting}
     */
    public void setHeaderDigest(Digest headerDigest) {
        _iSCSIDigest.setHeaderDigest(headerDigest);
    }

    /**
     * @return DataDigest
     */
    public Digest getDataDigest() {
        return _iSCSIDigest.getDataDigest();
    }
    /**
     * Sets {@link Digest Data Digest}.
     * @param dataDigest {@link Digest Data Digest}
     */
    public void setDataDigest(Digest dataDigest) {
        _iSCSIDigest.setDataDigest(dataDigest);
    }

    /**
     * @return MTU setting by {@link MTUSize} enum.
     */
    public MTUSize getMtuSize() {
        return _mtuSize;
    }
    /**
     * Sets MTU setting by {@link MTUSize} enum.
     * @param mtuSize MTU setting by {@link MTUSize} enum
     */
    public void setMtuSize(MTUSize mtuSize) {
        this._mtuSize = mtuSize;
    }

    /**
     * @return MTU setting
     */
    public PositiveInt getMtu() {
        return _mtu;
    }
    /**
     * Sets MTU setting.
     * @param mtu MTU setting
     */
    public void setMtu(PositiveInt mtu) {
        this._mtu = mtu;
    }

    /**
     * @return the setting of Reserve Cancel at Chip Reset
     */
    public OnOff getReserveCancelAtChipReset() {
        return _reserveCancelAtChipReset;
    }
    /**
     * Sets the setting of Reserve Cancel at Chip Reset
     * @param reserveCancelAtChipReset the setting of Reserve Cancel at Chip Reset
     */
    public void setReserveCancelAtChipReset(OnOff reserveCancelAtChipReset) {
        this._reserveCancelAtChipReset = reserveCancelAtChipReset;
    }

    /**
     * @return the setting of Reset scope
     */
    public ResetScope getResetScope() {
        return _resetScope;
    }
    /**
     * Sets the setting of Reset scope
     * @param resetScope the setting of Reset scope
     */
    public void setResetScope(ResetScope resetScope) {
        this._resetScope = resetScope;
    }

    /**
     * @return a string representation of this object
     */
    @Override
    public String toString() {
        // Only the remote copy user name is written. _chapRaPassword is left out of this string.
        ToStringBuilder tsb = new ToStringBuilder();
        tsb.appendStart(getClass().getSimpleName());
        tsb.append("port", _port);
        tsb.append("iscsiNetwork", _iscsiNetwork);
        tsb.append("portAffinityMode", _portAffinityMode);
        tsb.append("isnsServer", _isnsServer);
        tsb.append("aliasName", _aliasName);
        tsb.append("transferRate", _transferRate);
        tsb.append("aliasName", _aliasName);
        tsb.append("bandWidthLimit", _bandWidthLimit);
        tsb.append("mtuSize", _mtuSize);
        tsb.append("mtu", _mtu);
        tsb.append("resetScope", _resetScope);
        tsb.append("reserveCancelAtChipReset", _reserveCancelAtChipReset);
        tsb.append("chap", _chap);
        tsb.append("chapRaUserName", _chapRaUserName);
        tsb.append("iSCSIDigest", _iSCSIDigest);
        tsb.append("isDataForVisible", _isDataForVisible);
        tsb.append("jumboFrame", _jumboFrame);
        tsb.appendEnd();
        return tsb.toString();
    }

    /**
     * Sets whether the host specific mode is supported.
     * @param hostSpecificModeSupported true/false
     */
    public void setHostSpecificModeSupported(boolean hostSpecificModeSupported) {
        _hostSpecificModeSupported = hostSpecificModeSupported;
    }

    /**
     * @return true/false
     */
    public boolean isHostSpecificModeSupported() {
        return _hostSpecificModeSupported;
    }


}
