package com.belnonex.storagesystem.micc.ssh.port.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.ResetScope;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.TransferRate;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.net.InetAddress;

/**
 * A data object for basic ISCSI port settings.
 */
public class SIscsiPort {

    /**
     * Object fields start as null and the three boolean validity flags start as true. Setters
     * store values as given and check nothing.
     */
    private PortID _portId;

    private String _iscsiName;

    private String _iscsiAlias;

    private InetAddress _iscsiIpAddress;

    private InetAddress _iscsiSubnetMask;

    private InetAddress _iscsiGateway;

    /**
     * This defaults to true, so a new object treats the gateway as valid until
     * setValidGateway(false) is called. It is independent of _iscsiGateway: setting or clearing
     * the address never changes this flag.
     */
    private boolean _iscsiGatewayValid =  true;

    private PositiveInt _hostResponseNo;

    private ISNSServerMode _isnsServer;

    private InetAddress _isnsServerAddress;

    private ChapMode _chapMode;

    private String _chapUserName;

    /**
     * Each user name and password pair belongs to the mode beside it: plain CHAP here, then CA and
     * RA below. Nothing ties a name or password to its mode, so any mix can be set.
     */
    private String _newPassword;

    private Affinity _affinity;

    private ChipReset _chipReset;

    /**
     * This holds only the enum form. Both setResetScope overloads write here, so the later call
     * wins.
     */
    private ResetScopeEnum _resetScope;

    private DigestEnum _headerDigest;

    private DigestEnum _dataDigest;

    private ISCSITransferRate _rate;

    private MTUSizeEnum _mtu;

    private PositiveInt _bandWidthLimit;

    private JumboFrameMode _jumboFrame;

    private VLAN _enableVLanId;

    private PositiveInt _vlanId;

    /**
     * These are the CA CHAP mode, user name and new password, each set on its own.
     */
    private ChapMode _chapCaMode;
    private String _chapCaUserName;
    private String _newCaPassword;

    /**
     * These are the RA CHAP mode, user name and new password, each set on its own.
     */
    private ChapMode _chapRaMode;
    private String _chapRaUserName;
    private String _newRaPassword;

    /**
     * This is a boxed Boolean because there are three states. TRUE means enable, FALSE means
     * disable, and null, the starting value, means leave as is.
     */
    private Boolean _ipv4Flag;

    private Boolean _ipv6Flag;

    private InetAddress _linkLocalIPAddress;

    private InetAddress _connectIPAddress;

    /**
     * This defaults to true and is independent of _connectIPAddress. Clearing the address never
     * resets this flag.
     */
    private boolean _validConnectIP =  true;

    private InetAddress _gatewayIPAddressV6;

    /**
     * This defaults to true and is independent of _gatewayIPAddressV6. Setting the address never
     * changes it.
     */
    private boolean _validGatewayV6 =  true;


    /**
     * Returns the ISCSI name.
     *
     * @return the ISCSI name.
     */
    public String getIscsiName() {
        return _iscsiName;
    }


    /**
     * The name is stored exactly as given. Null, empty or any format is accepted.
     */
    public void setIscsiName(String value) {
        _iscsiName = value;
    }

    /**
     * Returns the host response number.
     *
     * @return the host response number.
     */
    public PositiveInt getHostResponseNo() {
        return _hostResponseNo;
    }


    public void setHostResponseNo(PositiveInt value) {
        _hostResponseNo = value;
    }

    /**
     * Returns the iSCSI Port ID.
     *
     * @return The port ID
     */
    public PortID getPortID() {
        return _portId;
    }

    /**
     * Sets the iSCSI Port ID.
     *
     * @param portId
     *            the new iSCSI Port ID.
     */
    public void setPortID(PortID portId) {
        _portId = portId;
    }

    /**
     * Returns the affinity mode.
     *
     * @return the affinity mode.
     */
    public Affinity getAffinity() {
        return _affinity;
    }

    /**
     * Sets the affinity mode.
     *
     * @param affinityMode
     *            mode for affinity
     */
    public void setAffinity(Affinity affinityMode) {
        _affinity = affinityMode;
    }

    /**
     * Returns the alias name.
     *
     * @return the alias name.
     */
    public String getAliasName() {
        return _iscsiAlias;
    }

    /**
     * Sets the alias name.
     *
     * @param aliasName
     *            the new iSCSI alias name.
     */
    public void setAliasName(String aliasName) {
        _iscsiAlias = aliasName;
    }

    /**
     * Returns the reset scope.
     *
     * @return the reset scope.
     */
    public ResetScopeEnum getResetScope() {
        return _resetScope;
    }

    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScope resetScope) {
        // A null wrapper clears the scope and never reaches getEnum.
        if (resetScope == null) {
            _resetScope = null;
        } else {
            _resetScope = resetScope.getEnum();
        }
    }

    /**
     * Sets the reset scope.
     *
     * @param resetScope
     *            the reset scope. can be null to unset it.
     */
    public void setResetScope(ResetScopeEnum resetScope) {
        _resetScope = resetScope;
    }

    /**
     * Returns whether ChipReset is set.
     */
    public ChipReset getReserveCancelAtChipReset() {
        return _chipReset;
    }

    /**
     * Sets whether ChipReset is set. (not null)
     */
    public void setReserveCancelAtChipReset(ChipReset chipReset) {
        _chipReset = chipReset;
    }

    /**
     * Returns the IP-address wrapped into a {@link InetAddress}
     *
     * @return the IP-address
     */
    public InetAddress getIscsiIpAddress() {
        return _iscsiIpAddress;
    }

    /**
     * Returns the IP-address as a string.
     *
     * @return the IP-address as a string
     */
    public String getIscsiIpHostAddress() {
        if (_iscsiIpAddress == null) {
            return null;
        }
        return _iscsiIpAddress.getHostAddress();
    }

    /**
     * Sets the IP-address of iSCSI.
     *
     * @param iscsiIpAddress
     *            the iscsi ip address. can be null to unset it.
     */
    public void setIscsiIpAddress(InetAddress iscsiIpAddress) {
        _iscsiIpAddress = iscsiIpAddress;
    }

    /**
     * Returns the Sub-net mask wrapped into a {@link InetAddress}.
     *
     * @return the Sub-net mask
     */
    public InetAddress getIscsiSubnetMask() {
        return _iscsiSubnetMask;
    }

    /**
     * Returns the Sub-net mask as a string.
     *
     * @return the Sub-net mask as a string
     */
    public String getIscsiSubnetMaskHostAddress() {
        if (_iscsiSubnetMask == null) {
            return null;
        }
        return _iscsiSubnetMask.getHostAddress();
    }

    /**
     * Sets the sub-net mask of iSCSI.
     *
     * @param subnetMask
     *            the iSCSI sub-net mask. can be null to unset it.
     */
    public void setIscsiSubnetMask(InetAddress subnetMask) {
        _iscsiSubnetMask = subnetMask;
    }

    public boolean isValidGateway() {
        return _iscsiGatewayValid;
    }

    public void setValidGateway(boolean flag) {
        _iscsiGatewayValid = flag;
    }

    /**
     * Returns the Gateway address wrapped into a {@link InetAddress}.
     *
     * @return the Gateway address
     */
    public InetAddress getIscsiGateway() {
        return _iscsiGateway;
    }

    /**
     * Returns the Gateway address as a string.
     *
     * @return the Gateway address as a string
     */
    public String getIscsiGatewayHostAddress() {
        // The gateway text is produced whatever isValidGateway says. The flag and the address are
        // read separately.
        if (_iscsiGateway == null) {
            return null;
        }
        return _iscsiGateway.getHostAddress();
    }
    
    /**
     * Sets the gateway address of iSCSI.
     *
     * @param gateway the gateway address of iSCSI. can be null to unset it.
     */
    public void setIscsiGatewayAddress(InetAddress gateway) {
        _iscsiGateway = gateway;
    }

    /**
     * Returns whether the iSNS server is enabled.
     *
     * @return the iSNS server mode
     */
    public ISNSServerMode getISNSServerEnabled() {
        return _isnsServer;
    }

    /**
     * Enables or disables the iSNS server.
     *
     * @param isnsStatus
     *            the iSNS server status. (not null)
     */
    public void setIsnsServerEnabled(ISNSServerMode isnsStatus) {
        _isnsServer = isnsStatus;
    }

    /**
     * Returns the address of iSNS Server wrapped into a {@link InetAddress}.
     *
     * @return the address of the iSNS Server
     */
    public InetAddress getISNSServerAddress() {
        return _isnsServerAddress;
    }

    /**
     * Returns the iSNS server address as a string.
     *
     * @return the iSNS server address as a string
     */
    public String getISNSServerHostAddress() {
        // This reads through the getter rather than the field. Null handling matches the other
        // address strings.
        InetAddress iSNSServerAddress = getISNSServerAddress();
        if (iSNSServerAddress == null) {
            return null;
        }
        return iSNSServerAddress.getHostAddress();
    }



    /**
     * Sets the iSNS server address.
     *
     * @param iSNSServerAddress
     *            address to which the iSNS server is set
     */
    public void setISNSServerAddress(InetAddress iSNSServerAddress) {
        _isnsServerAddress = iSNSServerAddress;
    }

    /**
     * Returns the user name for CHAP authentication if the user name to be
     * changed is specified.
     *
     * @return the user name for CHAP authentication
     */
    public String getUsername() {
        return _chapUserName;
    }

    /**
     * Sets the user name for CHAP authentication if the user name to be changed
     * is specified.
     *
     * @param username
     *            new user name for CHAP authentication
     */
    public void setUsername(String username) {
        _chapUserName = username;
    }

    /**
     * Returns the new password for CHAP authentication if the user name to be
     * changed is specified.
     *
     * @return the new password for CHAP authentication
     */
    public String getNewPassword() {
        return _newPassword;
    }

    /**
     * Sets the new password for CHAP authentication if the user name to be
     * changed is specified.
     *
     * @param newPassword
     *            new password for CHAP authentication
     */
    public void setNewPassword(String newPassword) {
        _newPassword = newPassword;
    }

    /**
     * Returns whether CHAP authentication is enabled.
     *
     * @return the CHAP authentication modes
     */
    public ChapMode getChapMode() {
        return _chapMode;
    }

    /**
     * Sets whether CHAP authentication is enabled.
     *
     * @param chapMode
     *            the new CHAP authentication mode. (not null)
     */
    public void setChapMode(ChapMode chapMode) {
        _chapMode = chapMode;
    }

    /**
     * Returns the header digest setting.
     *
     * @return the header digest setting.
     */
    public DigestEnum getHeaderDigest() {
        return _headerDigest;
    }

    /**
     * Sets the header digest setting.
     *
     * @param headerDigest
     *            the new header digest setting. can be null to unset it.
     */
    public void setHeaderDigest(Digest headerDigest) {
        // A null wrapper clears the header digest and never reaches getEnum.
        if (headerDigest == null) {
            _headerDigest = null;
        } else {
            _headerDigest = headerDigest.getEnum();
        }
    }

    /**
     * Sets the header digest setting.
     *
     * @param headerDigest
     *            the new header digest setting. can be null to unset it.
     */
    public void setHeaderDigest(DigestEnum headerDigest) {
        _headerDigest = headerDigest;
    }

    /**
     * Returns the data digest setting.
     *
     * @return the data digest setting.
     */
    public DigestEnum getDataDigest() {
        return _dataDigest;
    }

    /**
     * Sets the data digest Settings.
     *
     * @param dataDigest
     *            the new data digest setting. can be null to unset it.
     */
    public void setDataDigest(Digest dataDigest) {
        // A null wrapper clears the data digest and never reaches getEnum.
        if (dataDigest == null) {
            _dataDigest = null;
        } else {
            _dataDigest = dataDigest.getEnum();
        }
    }

    /**
     * Sets the data digest Settings.
     *
     * @param dataDigest
     *            the new data digest setting. can be null to unset it.
     */
    public void setDataDigest(DigestEnum dataDigest) {
        _dataDigest = dataDigest;
    }

    /**
     * Returns the jumbo frame mode.
     *
     * @return the jumbo frame mode
     */
    public JumboFrameMode getJumboFrame() {
        return _jumboFrame;
    }

    /**
     * Sets the jumbo frame mode.
     *
     * @param jumboFrame
     *            the jumbo frame mode. (not null)
     */
    public void setJumboFrame(JumboFrameMode jumboFrame) {
        _jumboFrame = jumboFrame;
    }

    /**
     * Returns the transfer rate.
     */
    public ISCSITransferRate getTransferRate() {
        return _rate;
    }
    
    /**
     * Sets the transfer rate.
     *
     * @param rate
     *            the new transfer rate
     */
    public void setTransferRate(TransferRate rate) {
        // The TransferRate wrapper is reduced to its ISCSITransferRate enum before storing, and
        // null clears the rate. Both overloads write to the same field.
        if (rate == null) {
            _rate = null;
        } else {
            _rate = rate.getEnum();
        }
    }

    /**
     * Sets the transfer rate.
     *
     * @param rate
     *            the new transfer rate
     */
    public void setTransferRate(ISCSITransferRate rate) {
        _rate = rate;
    }

    /**
     * Returns the VLAN enable flag.
     *
     * @return the VLAN enable flag.
     */
    public VLAN getEnableVLanID() {
        // The VLAN flag is independent of _vlanId. Turning the flag off keeps any stored ID.
        return _enableVLanId;
    }

    /**
     * Sets the VLAN enable flag.
     *
     * @param value
     *            the new VLAN enable flag.
     */
    public void setEnableVLANID(VLAN value) {
        _enableVLanId = value;
    }


    /**
     * Returns the VLAN ID.
     *
     * @return the VLAN ID.
     */
    public PositiveInt getVLanID() {
        return _vlanId;
    }

    /**
     * Sets the VLAN ID.
     *
     * @param value
     *            the new VLAN ID
     */
    public void setVLanID(PositiveInt value) {
        _vlanId = value;
    }

    /**
     * Returns the MTU size.
     *
     * @return the MTU size
     */
    public MTUSizeEnum getMtuSize() {
        return _mtu;
    }

    /**
     * Sets the MTU size.
     *
     * @param mtu
     *            the MTU size. can be null to unset it.
     */
    public void setMtuSize(MTUSize mtu) {
        // A null wrapper clears the MTU and never reaches getEnum. Both overloads share _mtu, so
        // the later call wins.
        if (mtu == null) {
            _mtu = null;
        } else {
            _mtu = mtu.getEnum();
        }
    }

    /**
     * Sets the MTU size.
     *
     * @param mtu
     *            the MTU size. can be null to unset it.
     */
    public void setMtuSize(MTUSizeEnum mtu) {
        _mtu = mtu;
    }

    /**
     * Returns the value set for bandwidth limit.
     *
     * @return the value set for bandwidth limit.
     */
    public PositiveInt getBandWidthLimit() {
        // The limit is returned exactly as stored. Nothing here checks it against the transfer
        // rate.
        return _bandWidthLimit;
    }

    /**
     * Sets the value set for bandwidth limit.
     *
     * @param value
     *            the new value set for bandwidth limit.
     */
    public void setBandWidthLimit(PositiveInt value) {
        _bandWidthLimit = value;
    }

    /**
     * Returns the CHAP user name for CHAP authentication if the CHAP user name
     * to be changed is specified.
     *
     * @return the user name for CHAP authentication
     */
    public String getCaUsername() {
        return _chapCaUserName;
    }

    /**
     * Sets the user name for CA CHAP authentication if the user name to be
     * changed is specified.
     *
     * @param caUsername
     *            new user name for CA CHAP authentication
     */
    public void setCaUsername(String caUsername) {
        _chapCaUserName = caUsername;
    }

    /**
     * Returns the new password for CA CHAP authentication if the user name to
     * be changed is specified.
     *
     * @return the new password for  CA CHAP authentication
     */
    public String getCaNewPassword() {
        return _newCaPassword;
    }

    /**
     * Sets the new password for CA CHAP authentication if the user name to be
     * changed is specified.
     *
     * @param newCaPassword
     *            new password for CA CHAP authentication
     */
    public void setCaNewPassword(String newCaPassword) {
        _newCaPassword = newCaPassword;
    }

    /**
     * Returns whether CA CHAP authentication is enabled.
     *
     * @return the CA CHAP authentication modes
     */
    public ChapMode getChapCaMode() {
        return _chapCaMode;
    }

    /**
     * Sets whether CA CHAP authentication is enabled.
     *
     * @param chapCaMode
     *            the new CA CHAP authentication mode. (not null)
     */
    public void setChapCaMode(ChapMode chapCaMode) {
        _chapCaMode =  chapCaMode;
    }



    /**
     * Returns the CHAP user name for RA CHAP authentication if the CHAP user name
     * to be changed is specified.
     *
     * @return the user name for RA CHAP authentication
     */
    public String getRaUsername() {
        return _chapRaUserName;
    }

    /**
     * Sets the user name for RA CHAP authentication if the user name to be
     * changed is specified.
     *
     * @param raUsername
     *            new user name for RA CHAP authentication
     */
    public void setRaUsername(String raUsername) {
        _chapRaUserName = raUsername;
    }

    /**
     * Returns the new password for RA CHAP authentication if the user name to
     * be changed is specified.
     *
     * @return the new password for  RA CHAP authentication
     */
    public String getRaNewPassword() {
        return _newRaPassword;
    }

    /**
     * Sets the new password for RA CHAP authentication if the user name to be
     * changed is specified.
     *
     * @param newRaPassword
     *            new password for RA CHAP authentication
     */
    public void setRaNewPassword(String newRaPassword) {
        _newRaPassword = newRaPassword;
    }

    /**
     * Returns whether RA CHAP authentication is enabled.
     *
     * @return the RA CHAP authentication modes
     */
    public ChapMode getChapRaMode() {
        return _chapRaMode;
    }

    /**
     * Sets whether RA CHAP authentication is enabled.
     *
     * @param chapRaMode
     *            the new RA CHAP authentication mode. (not null)
     */
    public void setChapRaMode(ChapMode chapRaMode) {
        _chapRaMode =  chapRaMode;
    }






    /**
     * Enable IPv4
     */
    public void enableIPv4() {
        // This is shorthand for setEnableIPv4(TRUE). To leave IPv4 unchanged after calling it,
        // pass null to setEnableIPv4.
        setEnableIPv4(Boolean.TRUE);

    }

    /**
     * Disable IPv4
     */
    public void disableIPv4() {
        setEnableIPv4(Boolean.FALSE);
    }

    /**
     * Set flag for IPv4
     * @param ipv4Enabled true to enable IPv4, false to disable, null to not change IPv4 state
     */
    public void setEnableIPv4(Boolean ipv4Enabled) {
        _ipv4Flag = ipv4Enabled;
    }

    /**
     * Gets flag for IPv4
     * @return true to enable IPv4, false to disable, null to not change IPv4 state
     */
    public Boolean isEnableIPv4() {
        return _ipv4Flag;
    }

    /**
     * Enable IPv6
     */
    public void enableIPv6() {
        // This is shorthand for setEnableIPv6(TRUE). Passing null to setEnableIPv6 restores the
        // leave-as-is state.
        setEnableIPv6(Boolean.TRUE);
    }

    /**
     * Disable IPv6
     */
    public void disableIPv6() {
        setEnableIPv6(Boolean.FALSE);
    }

    /**
     * Set flag for IPv6
     * @param ipv6enabled true to enable IPv6, false to disable, null to not change IPv6 state
     */
    public void setEnableIPv6(Boolean ipv6enabled) {
        _ipv6Flag = ipv6enabled;
    }

    /**
     * Gets flag for IPv6
     * @return true to enable IPv6, false to disable, null to not change IPv6 state
     */
    public Boolean isEnableIPv6() {
        return _ipv6Flag;
    }

    public InetAddress getLinkLocalIPAddress() {
        return _linkLocalIPAddress;
    }

    public String getLinkLocalIPAddressHostAddress() {
        // The result is null when unset. An IPv6 address with a scope comes back with a "%" scope
        // suffix, for example "fe80::1%1".
        if(_linkLocalIPAddress == null) {
            return null;
        }
        return _linkLocalIPAddress.getHostAddress();
    }

    public void setLinkLocalIPAddress(InetAddress linkLocalIPAddress) {
        _linkLocalIPAddress = linkLocalIPAddress;
    }

    public InetAddress getConnectIPAddress() {
        return _connectIPAddress;
    }

    public String getConnectIPAddressHostAddress() {
        // The result is null when unset, whatever isValidConnectIP says.
        if(_connectIPAddress == null) {
            return null;
        }
        return _connectIPAddress.getHostAddress();
    }

    /**
     * Sets connect IP address
     * @param connectIPAddress connect ip address or null to not set a connect ip address
     */
    public void setConnectIPAddress(InetAddress connectIPAddress) {
        _connectIPAddress = connectIPAddress;
    }


    public boolean isValidConnectIP() {
        return _validConnectIP;
    }

    public void setValidConnectIP(boolean flag) {
        _validConnectIP = flag;
    }


    public InetAddress getGatewayIPAddressV6() {
        return _gatewayIPAddressV6;
    }

    public String getGatewayIPAddressV6HostAddress() {
        // The result is null when unset. IPv6 text is the compressed or full form that InetAddress
        // produces, with no name lookup.
        if(_gatewayIPAddressV6 == null) {
            return null;
        }
        return _gatewayIPAddressV6.getHostAddress();
    }

    public void setGatewayIPAddressV6(InetAddress gatewayIPAddressV6) {
        _gatewayIPAddressV6 = gatewayIPAddressV6;
    }

    public boolean isValidGatewayV6() {
        return _validGatewayV6;
    }

    public void setValidGatewayV6(boolean validGatewayV6) {
        _validGatewayV6 = validGatewayV6;
    }
}
