/*
 * Holds the settings of one iSCSI port as a mutable bean that does no validation and no
 * cross-field checks: each setter stores its argument as given and each getter returns it. Port
 * identity, status and type live in an embedded Port, which is created with the object and reached
 * through delegating accessors. Related values sit in separate fields that the class never
 * reconciles, such as the MTU enum and the MTU number, the VLAN mode and the VLAN id, and each
 * feature value and its supported flag. Three disable flags can only be switched on, and toString
 * reports only part of the state.
 */
package com.belnonex.storagesystem.micc.data;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ChipReset;
import com.belnonex.storagesystem.micc.constants.DHCP;
import com.belnonex.storagesystem.micc.constants.DHCPtoISNS;
import com.belnonex.storagesystem.micc.constants.DigestEnum;
import com.belnonex.storagesystem.micc.constants.HostSpecificMode;
import com.belnonex.storagesystem.micc.constants.ISCSITransferRate;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortStatus;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.ResetScopeEnum;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.net.InetAddress;

public class ISCSIPortMode1 {

	/**
	 * Created once per instance and never reassigned, so getPort and the PortID, status and type
	 * delegates below all act on this same object.
	 */
	private Port _port = new Port();

	private Affinity _affinity;
	private String _iscsiName;
	private InetAddress _iscsiIpAddress;
	private InetAddress _iscsiSubnetMask;
	private InetAddress _iscsiGateway;
	private ISNSServerMode _isnsServerMode;
	

	private PositiveInt _hostResponseNo;
	private String _hostResponseName;


	private HostSpecificMode _hostSpecificMode;


	private InetAddress _isnsServer;
	private String _aliasName;
	private ISCSITransferRate _transferRate;
	private PositiveInt _bandWidthLimit;
	private MTUSizeEnum _mtuSize;
	private PositiveInt _mtu;
	private ResetScopeEnum _resetScope;
	private ChipReset _reserveCancelAtChipReset;
	private ChapMode _chap;
	private String _chapUserName;
	private String _chapPassword;
	private String _chapNewPassword;
	private String _chapRaUserName;
	private String _chapRaPassword;
	private DigestEnum _headerDigest;
	private DigestEnum _dataDigest;
	private boolean _isDataForVisible = true;
	private JumboFrameMode _jumboFrame;
	private String _macAddress;
	private DHCP _dhcp;
	private DHCPtoISNS _dhcpToIsns;
	private VLAN _vlan;
	private PositiveInt _vlanId;
	private boolean _hostRspUsable;
	private boolean _isGatewayDisable = false;

	/**
	 * These capability flags default to false, so a feature reads as unsupported until a caller
	 * sets its flag. The matching jumbo frame, DHCP, DHCP-to-iSNS and VLAN values are stored apart
	 * from the flags and can be set whatever a flag says.
	 */
	private boolean _isJumboFrameSupported = false;
	private boolean _isDHCPSupported = false;
	private boolean _isDhcpToIsnsSupported = false;
	private boolean _isVLANSuppported = false;

	
	private ChapMode _chapRa;
	private InetAddress _linkLocalAddress;
	private InetAddress _connectIpAddress;
	private InetAddress _ipv6GatewayAddress;
	private OnOff _v4Disable;
	private OnOff _v6Disable;
	
	private boolean _isConnectIpDisable = false;
	private boolean _isV6GatewayDisable = false;
	
	/**
	 * Unlike the other capability flags, this one starts true, so host specific mode counts as
	 * supported unless setHostSpecificModeSupported(false) is called.
	 */
	private boolean _hostSpecificModeSupported = true;

	
	/**
	 * Lists fields in declaration order up to the capability flags. It leaves out the embedded
	 * port, every CHAP password field, the CHAP RA mode, the link-local, connect IP and v6 gateway
	 * addresses with their disable flags, the v4/v6 disable values and the host specific mode
	 * support flag. A new field does not appear here until it is appended explicitly.
	 */
	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.append("affinity", _affinity);
		sb.append("iscsiName", _iscsiName);
		sb.append("iscsiIpAddress", _iscsiIpAddress);
		sb.append("iscsiSubnetMask", _iscsiSubnetMask);
		sb.append("iscsiGateway", _iscsiGateway);
		sb.append("isnsServerMode", _isnsServerMode);
		sb.append("hostResponseNo", _hostResponseNo);
		sb.append("hostResponseName", _hostResponseName);

		sb.append("hostSpecificMode", _hostSpecificMode);

		sb.append("isnsServer", _isnsServer);
		sb.append("aliasName", _aliasName);
		sb.append("transferRate", _transferRate);
		sb.append("bandWidthLimit", _bandWidthLimit);
		sb.append("mtuSize", _mtuSize);
		sb.append("mtu", _mtu);
		sb.append("resetScope", _resetScope);
		sb.append("reserveCancelAtChipReset", _reserveCancelAtChipReset);
		sb.append("chap", _chap);
		sb.append("chapUserName", _chapUserName);
		sb.append("chapRaUserName", _chapRaUserName);
		sb.append("headerDigest", _headerDigest);
		sb.append("dataDigest", _dataDigest);
		sb.append("isDataForVisible", _isDataForVisible);
		sb.append("jumboFrame", _jumboFrame);
		sb.append("macAddress", _macAddress);
		sb.append("dhcp", _dhcp);
		sb.append( "dhcpToIsns", _dhcpToIsns);
		sb.append("vlan", _vlan);
		sb.append("vlanId", _vlanId);
		sb.append("hostRspUsable", _hostRspUsable);
		sb.append("isGatewayDisable", _isGatewayDisable);

		sb.append("isJumboFrameSupported", _isJumboFrameSupported);
		sb.append("isDHCPSupported", _isDHCPSupported);
		sb.append("isDhcpToIsnsSupported", _isDhcpToIsnsSupported);
		sb.append("isVLANSuppported", _isVLANSuppported);
		return sb.toString();
	}
	
	/**
	 * Returns the embedded Port itself rather than a copy, so changes made through it are seen by
	 * getPortID, getPortStatus and getPortType.
	 */
	public Port getPort() {
		return _port;
	}
	
	public PortID getPortID() {
		return _port.getPortID();
	}
	
	public void setPortID(PortID portid) {
		_port.setPortID(portid);
	}
	
	public String getPortName() {
		return _port.getName();
	}
	
	public PortStatus getPortStatus() {
		return _port.getPortStatus();
	}

	public void setPortStatus(PortStatus portStatus) {
		_port.setPortStatus(portStatus);
	}
	
	public PortType getPortType() {
		return _port.getPortType();
	}
	
	public void setPortType(PortType type) {
		_port.setPortType(type);
	}

	public void setIscsiName(String iscsiName) {
		this._iscsiName = iscsiName;
	}

	public String getIscsiName() {
		return _iscsiName;
	}
	
	public InetAddress getIscsiIpAddress() {
		return _iscsiIpAddress;
	}
	
	public void setIscsiIpAddress(InetAddress ipAddr) {
		this._iscsiIpAddress = ipAddr;
	}

	public InetAddress getIscsiSubnetMask() {
		return _iscsiSubnetMask;
	}
	
	public void setIscsiSubnetMask(InetAddress subnetMask) {
		this._iscsiSubnetMask = subnetMask;
	}
	
	public InetAddress getIscsiGateway() {
		return _iscsiGateway;
	}
	
	public void setIscsiGateway(InetAddress gateway) {
		this._iscsiGateway = gateway;
	}
	
	public boolean isIscsiGatewayDisable() {
		return _isGatewayDisable;
	}
	
	/**
	 * Raises the flag for good: it starts false, this is the only writer and nothing clears it, so
	 * once disabled the IPv4 gateway stays disabled for this object's lifetime.
	 */
	public void setIscsiGatewayDisable() {
		_isGatewayDisable = true;
	}
	
	public void setAffinity(Affinity af) {
		_affinity = af;
	}
	
	public Affinity getAffinity() {
		return _affinity;
	}
	
	/**
	 * Sets the affinity and the host response number in one step. setAffinity alone leaves
	 * _hostResponseNo untouched, so a number stored earlier stays in place after switching
	 * affinity with that method.
	 */
	public void setAffinityOff(PositiveInt hostResponseNo) {
		_affinity = Affinity.AFFINITY_OFF;
		setHostResponseNo(hostResponseNo);
	}
	
	public PositiveInt getHostResponseNo() {
		return this._hostResponseNo;
	}
	
	public void setHostResponseNo(PositiveInt hostResponseNo) {
		this._hostResponseNo = hostResponseNo;
	}

	public String getHostResponseName() {
		return this._hostResponseName;
	}
	
	public void setHostResponseName(String hostResponseName) {
		this._hostResponseName = hostResponseName;
	}
	
	public HostSpecificMode getHostSpecificMode() {
		return this._hostSpecificMode;
	}
	
	public void setHostSpecificMode(HostSpecificMode sm) {
		_hostSpecificMode = sm;
	}

	public String getAliasName() {
		return _aliasName;
	}
	
	public void setAliasName(String aliasName) {
		this._aliasName = aliasName;
	}

	public PositiveInt getBandWidthLimit() {
		return _bandWidthLimit;
	}
	
	public void setBandWidthLimit(PositiveInt value) {
		this._bandWidthLimit = value;
	}
	
	/**
	 * A null limit means none was given: after setBandWidthLimit(null) this returns false, and
	 * after storing any PositiveInt it returns true.
	 */
	public boolean isBandWidthLimitSpecified() {
		return (_bandWidthLimit != null);
	}
	
	public ChapMode getChap() {
		return _chap;
	}
	
	public void setChap(ChapMode chap) {
		this._chap = chap;
	}
	
	public String getChapUserName() {
		return _chapUserName;
	}
	
	public void setChapUserName(String chapUserName) {
		this._chapUserName = chapUserName;
	}
	
	/**
	 * The CHAP secrets are held as Strings and are never emitted by toString. The current password
	 * and the new password sit in separate fields that this class never copies between.
	 */
	public void setChapPassword(String chapPassword) {
		_chapPassword = chapPassword;
	}
	public String getChapPassword() {
		return _chapPassword;
	}
	
	public void setChapNewPassword(String cnp) {
		_chapNewPassword = cnp;
	}
	public String getChapNewPassword() {
		return _chapNewPassword;
	}
	
	/**
	 * The RA mode, user name and password mirror the CHAP trio above but are independent fields,
	 * so setting one group does not change the other.
	 */
	public ChapMode getChapRa() {
		return _chapRa;
	}
	public void setChapRa(ChapMode chapRa) {
		_chapRa = chapRa;
	}
	
	
	public String getChapRaUserName() {
		return _chapRaUserName;
	}
	public void setChapRaUserName(String userName) {
		_chapRaUserName = userName;
	}
	
	public String getChapRaPassword() {
		return _chapRaPassword;
	}
	public void setChapRaPassword(String p) {
		_chapRaPassword = p;
	}
	
	
	public DigestEnum getHeaderDigest() {
		return _headerDigest;
	}
	
	public void setHeaderDigest(DigestEnum headerDigest) {
		this._headerDigest = headerDigest;
	}
	
	public DigestEnum getDataDigest() {
		return _dataDigest;
	}
	
	public void setDataDigest(DigestEnum dataDigest) {
		this._dataDigest = dataDigest;
	}
	
	/**
	 * The MTU size enum and the numeric MTU from getMtu are stored separately and never compared,
	 * so callers must keep the two consistent.
	 */
	public MTUSizeEnum getMtuSize() {
		return _mtuSize;
	}
	
	public void setMtuSize(MTUSizeEnum size) {
		this._mtuSize = size;
	}
	
	public PositiveInt getMtu() {
		return _mtu;
	}
	
	public void setMtu(PositiveInt mtu) {
		this._mtu = mtu;
	}

	
	public ChipReset getReserveCancelAtChipReset() {
		return _reserveCancelAtChipReset;
	}
	
	public void setReserveCancelAtChipReset(ChipReset reserveCancel) {
		this._reserveCancelAtChipReset = reserveCancel;
	}

	public ResetScopeEnum getResetScope() {
		return this._resetScope;
	}
	
	public void setResetScope(ResetScopeEnum resetScope) {
		this._resetScope = resetScope;
	}

	/**
	 * Despite the name, this returns the iSNS server mode enum. The iSNS server address is a
	 * separate field written by setISNSServer and read by getISNSServerAddress.
	 */
	public ISNSServerMode getISNSServerEnabled() {
		return this._isnsServerMode;
	}
	
	public void setISNSServerEnabled(ISNSServerMode mode) {
		this._isnsServerMode = mode;
	}
	
	public InetAddress getISNSServerAddress() {
		return this._isnsServer;
	}
	
	public void setISNSServer(InetAddress isnsServer) {
		this._isnsServer = isnsServer;
	}
	
	public ISCSITransferRate getTransferRate() {
		return this._transferRate;
	}

	public void setTransferRate(ISCSITransferRate transferRate) {
		this._transferRate = transferRate;
	}

	public JumboFrameMode getJumboFrame() {
		return _jumboFrame;
	}

	public void setJumboFrame(JumboFrameMode jumboFrame) {
		this._jumboFrame = jumboFrame;
	}

	public void setMACAddress(String address) {
		this._macAddress = address;
	}
	public String getMACAddress() {
		return this._macAddress;
	}

	public void setDHCP(DHCP dhcp) {
		this._dhcp = dhcp;
	}
	public DHCP getDHCP() {
		return this._dhcp;
	}

	public void setDHCPToISNS(DHCPtoISNS dhcpToIsns) {
		this._dhcpToIsns = dhcpToIsns;
	}
	public DHCPtoISNS getDHCPToISNS() {
		return this._dhcpToIsns;
	}

	public void setVLAN(VLAN vlan) {
		this._vlan = vlan;
	}
	public VLAN getVLAN() {
		return this._vlan;
	}

	/**
	 * The VLAN id is independent of the VLAN mode from setVLAN; either one can be set or left null
	 * without the other.
	 */
	public void setVlanId(PositiveInt vlanId) {
		this._vlanId = vlanId;
	}

	public PositiveInt getVlanId() {
		return this._vlanId;
	}

	public void setHostResponseUsable(boolean b) {
		this._hostRspUsable = b;
	}

	public boolean isHostResponseUsable() {
		return this._hostRspUsable;
	}

	public void setJumboFrameSupported(boolean b) {
		this._isJumboFrameSupported = b;
	}
	public boolean isJumboFrameSupported() {
		return _isJumboFrameSupported;
	}

	public void setDHCPSupported(boolean b) {
		this._isDHCPSupported = b;
	}
	public boolean isDHCPSupported() {
		return this._isDHCPSupported;
	}

	public void setDHCPToISNSSupported(boolean b) {
		this._isDhcpToIsnsSupported = b;
	}
	public boolean isDHCPToISNSSupported() {
		return this._isDhcpToIsnsSupported;
	}

	public void setVLANSupported(boolean b) {
		this._isVLANSuppported = b;
	}
	public boolean isVLANSupported() {
		return this._isVLANSuppported;
	}
	
	public InetAddress getLinkLocalAddress() {
		return _linkLocalAddress;
	}
	public void setLinkLocalAddress(InetAddress linkLocalAddress) {
		_linkLocalAddress = linkLocalAddress;
	}
	
	/**
	 * Deprecated alias of getConnectIpAddress. Both read the same field, so a value written
	 * through setGlobalAddress or setConnectIpAddress is seen by either getter.
	 */
	@Deprecated
	public InetAddress getGlobalAddress() {
		return getConnectIpAddress();
	}
	@Deprecated
	public void setGlobalAddress(InetAddress globalAddress) {
		setConnectIpAddress(globalAddress);
	}
	
	public InetAddress getConnectIpAddress() {
		return _connectIpAddress;
	}
	public void setConnectIpAddress(InetAddress connectIpAddress) {
		_connectIpAddress = connectIpAddress;
	}
	
	public boolean isConnectIpDisable() {
		return _isConnectIpDisable;
	}
	/**
	 * Like the IPv4 gateway flag, this flag and the v6 gateway flag start false and can only be
	 * raised by their no-argument setters; nothing resets them.
	 */
	public void setConnectIpDisable() {
		_isConnectIpDisable = true;
	}
	
	/**
	 * Deprecated alias over the same field as getV6GatewayAddress, so the old and new accessor
	 * names are interchangeable.
	 */
	@Deprecated
	public InetAddress getDefaultRouterAddress() {
		return getV6GatewayAddress();
	}
	@Deprecated
	public void setDefaultRouterAddress(InetAddress defaultRouterAddress) {
		setV6GatewayAddress(defaultRouterAddress);
	}
	
	public InetAddress getV6GatewayAddress() {
		return _ipv6GatewayAddress;
	}
	public void setV6GatewayAddress(InetAddress ipv6GatewayAddress) {
		_ipv6GatewayAddress = ipv6GatewayAddress;
	}
	public boolean isV6GatewayDisable() {
		return _isV6GatewayDisable;
	}
	public void setV6GatewayDisable() {
		_isV6GatewayDisable = true;
	}
	
	/**
	 * The v4 and v6 disable settings are OnOff values stored as given, separate from the boolean
	 * connect IP and v6 gateway disable flags.
	 */
	public OnOff getV4Disable() {
		return _v4Disable;
	}
	public void setV4Disable(OnOff v4Disable) {
		_v4Disable = v4Disable;
	}
	public OnOff getV6Disable() {
		return _v6Disable;
	}
	public void setV6Disable(OnOff v6Disable) {
		_v6Disable = v6Disable;
	}

	public void setHostSpecificModeSupported(boolean b) {
		this._hostSpecificModeSupported = b;
	}
	public boolean isHostSpecificModeSupported() {
		return this._hostSpecificModeSupported;
	}
}
