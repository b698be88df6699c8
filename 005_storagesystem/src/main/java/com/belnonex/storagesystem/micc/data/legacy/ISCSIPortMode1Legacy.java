/*
 * Plays the same display role as the plain port wrapper, but over ISCSIPortMode1, which carries
 * mode enums (ISNSServerMode, ChapMode, JumboFrameMode, Affinity) and extra DHCP and VLAN
 * settings. Getters first check isISCSIType and return "-" for non-iSCSI ports. They then apply
 * port-type gates (CA hides bandwidth and MTU; RA hides host response, reset, jumbo frame and DHCP
 * fields) and the port's feature flags, such as isDHCPSupported or isVLANSupported. Enable and
 * Disable modes are spelled out as "On" and "Off" in switches, with "Unknown" for any other
 * constant; null is handled field by field.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Affinity;
import com.belnonex.storagesystem.micc.constants.ChapMode;
import com.belnonex.storagesystem.micc.constants.ISNSServerMode;
import com.belnonex.storagesystem.micc.constants.JumboFrameMode;
import com.belnonex.storagesystem.micc.constants.MTUSizeEnum;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.constants.VLAN;
import com.belnonex.storagesystem.micc.data.ISCSIPortMode1;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

public class ISCSIPortMode1Legacy {
	/**
	 * Must be non-null: every getter dereferences it without a check.
	 */
	private ISCSIPortMode1 _value;
	
	public ISCSIPortMode1Legacy(ISCSIPortMode1 value) {
		_value = value;
	}
	
	public String getID() {
		PortID id = _value.getPortID();
		if(id == null) {
			return unknown();
		}
		return toStringValue(id.value());
	}

	public String getName() {
		return toStringValue(_value.getPortName());
	}

	public String getStatus() {
		return toStringValue(_value.getPortStatus());
	}

	public String getType() {
		// A port whose type is missing or not one of the three iSCSI types reports "Unknown"
		// instead of its type text.
		if(!isISCSIType()) {
			return unknown();
		}
		return toStringValue(_value.getPortType());
	}

	public String getISCSIName() {
		if(!isISCSIType()) { return "-"; }
		return toStringValueOrEmpty(_value.getIscsiName());
	}

	public String getIPAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddress(_value.getIscsiIpAddress());
	}

	public String getSubnetMask() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddress(_value.getIscsiSubnetMask());
	}

	public String getGateway() {
		if(!isISCSIType()) { return "-"; }
		// A disabled gateway hides the address before IPAddressUtil is consulted.
		if(_value.isIscsiGatewayDisable()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddress(_value.getIscsiGateway());
	}

	public String getISNSServer() {
		if(!isISCSIType()) { return "-"; }
		ISNSServerMode mode = _value.getISNSServerEnabled();
		// A missing mode reads "-" only on a pure RA port; CA and CARA ports report "Unknown".
		if(mode == null) {
			if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
			return unknown();
		}
		// Only Disable and Enable map to text; any other ISNSServerMode constant gives "Unknown".
		switch (mode) {
		case Disable:
			return "Off";
		case Enable:
			return "On";
		default:
			return unknown();
		}
	}

	public String getISNSServerIPAddress() {
		if(!isISCSIType()) { return "-"; }
		// Whether the address shows is decided by ISNSServerMode.isISNSServerEnable, independently
		// of the text getISNSServer produces.
		return (isISNSServerEnable())? IPAddressUtil.getInstance().getHostAddress(_value.getISNSServerAddress()) : "-";
	}

	public String getAliasName() {
		if(!isISCSIType()) { return "-"; }
		return toStringValue(_value.getAliasName());
	}

	public String getTransferRate() {
		if(!isISCSIType()) { return "-"; }
		return toStringValue(_value.getTransferRate());
	}

	public String getBandwidthLimit() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_CA)) { return "-"; }
		// For RA and CARA ports, a null limit reads "-" rather than "Unknown".
		return toStringValueOrHyphen(_value.getBandWidthLimit());
	}

	public String getMTUSize() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_CA)) { return "-"; }
		MTUSizeEnum size = _value.getMtuSize();
		// With no MTUSizeEnum, the raw MTU is shown, and "Unknown" appears only if both are
		// absent.
		if(size == null){
			return toStringValue(_value.getMtu());
		}
		return size.toString();
	}

	public String getAffinityMode() {
		if(isISCSICA()) {
			return toStringValue(_value.getAffinity());
		}
		return "-";
	}

	public String getHostResponseNo() {
		if(!isISCSIType()) { return "-"; }
		// Affinity is judged by Affinity.isAffinityEnable; when it is on, the port-level host
		// response fields read "-".
		if(_value.getPortType().equals(PortType.ISCSI_RA) || isAffinityOn()) { return "-"; }
		return (_value.isHostResponseUsable())? toStringValueOrHyphen(_value.getHostResponseNo()) : "-";
	}

	public String getHostResponse() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA) || isAffinityOn()) { return "-"; }
		if(_value.isHostResponseUsable()) {
			return toStringValue(_value.getHostResponseName());
		}
		// An unusable host response gives "Unknown" here, but "-" in getHostResponseNo and
		// getSpecificMode.
		return unknown();
	}

	public String getSpecificMode() {
		if(!isISCSIType()) { return "-"; }
		if(!_value.isHostSpecificModeSupported()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA) || isAffinityOn()) { return "-"; }
		return (_value.isHostResponseUsable())? toStringValue(_value.getHostSpecificMode()) : "-";
	}

	public String getResetScope() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		return toStringValue(_value.getResetScope());
	}

	public String getReserveCancelAtChipReset() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		return toStringValue(_value.getReserveCancelAtChipReset());
	}

	public String getCHAP() {
		if(!isISCSIType()) { return "-"; }
		ChapMode chap = _value.getChap();
		if(chap == null) { return unknown(); }
		switch (chap) {
		case Disable:
			return "Off";
		case Enable:
			return "On";
		default:
			return unknown();
		}
	}

	public String getCHAPUserName() {
		if(!isISCSIType()) { return "-"; }
		// A null CHAP mode gives "Unknown" before the enable check; a mode that is set but not
		// enabled gives "-".
		if(_value.getChap() == null) { return unknown(); }
		return (isChapModeOn())? toStringValueOrHyphen(_value.getChapUserName()) : "-";
	}

	public String getCHAPRaUserName() {
		if(!isISCSIType()) { return "-"; }
		String raUser = _value.getChapRaUserName();
		// The RA user name is gated by its own CHAP RA mode rather than the main CHAP mode.
		return (isChapRaModeOn())? toStringValueOrHyphen(raUser)  : "-";
	}

	public String getHeaderDigest() {
		if(!isISCSIType()) { return "-"; }
		// isISCSIRA covers RA and CARA, so a missing digest reads "-" for both and "Unknown" only
		// on a pure CA port.
		if(_value.getHeaderDigest() == null && isISCSIRA()) { return "-"; }
		return toStringValue(_value.getHeaderDigest());
	}

	public String getDataDigest() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getDataDigest() == null && isISCSIRA()) { return "-"; }
		return toStringValue(_value.getDataDigest());
	}

	public String getJumboFrame() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		JumboFrameMode jfMode = _value.getJumboFrame();
		// With no jumbo-frame mode, the result depends on support: a supporting port shows
		// "Unknown", and one without support shows "-".
		if(jfMode == null) {
			return (_value.isJumboFrameSupported())? unknown() : "-";
		}
		switch (jfMode) {
		case Disable:
			return "Off";
		case Enable:
			return "On";
		default:
			return unknown();
		}
	}
	public String getDHCP() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		// DHCP shows only for CA or CARA ports that report DHCP support; a null DHCP value then
		// reads "Unknown".
		if(!_value.isDHCPSupported()) { return "-"; }
		return toStringValue(_value.getDHCP());
	}
	public String getDHCPToISNS() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		// Same gating as getDHCP, but against the separate DHCP-to-iSNS support flag.
		if(!_value.isDHCPToISNSSupported()) { return "-"; }
		return toStringValue(_value.getDHCPToISNS());
	}
	public String getVLAN() {
		if(!isISCSIType()) { return "-"; }
		// VLAN applies to RA ports too, as long as the port reports VLAN support.
		if(!_value.isVLANSupported()) { return "-"; }
		return toStringValue(_value.getVLAN());
	}

	private boolean isVLanOn() {
		// Support is rechecked here, so getVLANID shows "-" on an unsupported port even when a
		// VLAN value is present; otherwise VLAN.isVLANOn decides.
		if(!_value.isVLANSupported()) { return false; }
		return VLAN.isVLANOn(_value.getVLAN());
	}

	public String getVLANID() {
		if(!isISCSIType()) { return "-"; }
		// When the VLAN is on but no ID is set, the result is "-".
		return (isVLanOn())? toStringValueOrHyphen(_value.getVlanId()) : "-";
	}
	
	public String getLinkLocalAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getLinkLocalAddress());
	}
	/**
	 * Reads the connect IP address, the same source the plain port wrapper exposes through
	 * getConnectIpAddress.
	 */
	public String getGlobalAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getConnectIpAddress());
	}
	public String getDefaultRouterAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getV6GatewayAddress());
	}

	private boolean isISCSIType() {
		PortType portType = _value.getPortType();
		if(portType == null) { return false; }
		// A null enum is rejected first, because switching on null would throw
		// NullPointerException.
		if(portType.getEnum() == null)  { return false; }
		switch (portType.getEnum()) {
		case ISCSI_CA:
		case ISCSI_RA:
		case ISCSI_CARA:
			return true;
		default:
			return false;
		}
	}

	/**
	 * CARA counts as both CA and RA, so it passes this check and isISCSIRA.
	 */
	private boolean isISCSICA() {
		if(isISCSIType()) {
			return (_value.getPortType().equals(PortType.ISCSI_CA) || _value.getPortType().equals(PortType.ISCSI_CARA));
		}
		return false;
	}

	private boolean isISCSIRA() {
		if(isISCSIType()) {
			return (_value.getPortType().equals(PortType.ISCSI_RA) || _value.getPortType().equals(PortType.ISCSI_CARA));
		}
		return false;
	}

	private boolean isISNSServerEnable() {
		return ISNSServerMode.isISNSServerEnable(_value.getISNSServerEnabled());
	}

	private boolean isAffinityOn() {
		return Affinity.isAffinityEnable(_value.getAffinity());
	}

	/**
	 * ChapMode.isEnable decides; getCHAPUserName has already ruled out a null mode before calling
	 * this.
	 */
	private boolean isChapModeOn() {
		return ChapMode.isEnable(_value.getChap());
	}

	private boolean isChapRaModeOn() {
		return ChapMode.isEnable(_value.getChapRa());
	}

	private String toStringValue(Object o) {
		if(o == null) {
			return unknown();
		}
		return o.toString();
	}

	private String toStringValueOrEmpty(Object o) {
		if(o == null) {
			return "";
		}
		return o.toString();
	}

	/**
	 * Used where an unset value should read as not applicable: bandwidth limit, host response
	 * number, CHAP user names and VLAN ID.
	 */
	private String toStringValueOrHyphen(Object o) {
		if(o == null) {
			return "-";
		}
		return o.toString();
	}

	public ISCSIPortMode1 getISCSIPortMode1() {
		return _value;
	};
	private String unknown() {
		return "Unknown";
	}

	
}
