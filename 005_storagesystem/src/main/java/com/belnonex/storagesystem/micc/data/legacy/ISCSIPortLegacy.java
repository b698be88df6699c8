/*
 * Wraps an ISCSIPort and renders its settings as display strings, with "-" for fields that do not
 * apply and "Unknown" for missing values. Apart from ID, name, status and type, every getter first
 * passes isISCSIType, so a port that is not ISCSI_CA, ISCSI_RA or ISCSI_CARA shows "-" throughout.
 * Further gates depend on the port type: CA hides bandwidth and MTU, while RA hides host response,
 * reset and jumbo-frame fields. Other gates are affinity, CHAP and iSNS switches read through
 * OnOff.isOn, plus the port's own usable and supported flags. Addresses are formatted by the
 * shared IPAddressUtil instance.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.Digest;
import com.belnonex.storagesystem.micc.constants.MTUSize;
import com.belnonex.storagesystem.micc.constants.OnOff;
import com.belnonex.storagesystem.micc.constants.PortID;
import com.belnonex.storagesystem.micc.constants.PortType;
import com.belnonex.storagesystem.micc.data.Chap;
import com.belnonex.storagesystem.micc.data.ISCSIPort;
import com.belnonex.storagesystem.micc.data.InternetAddress;
import com.belnonex.storagesystem.micc.util.IPAddressUtil;

public class ISCSIPortLegacy {
	/**
	 * Must be non-null: no getter checks it before dereferencing.
	 */
	private ISCSIPort _value;
	
	public ISCSIPortLegacy(ISCSIPort value) {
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
		InternetAddress gateway = _value.getIscsiGateway();
		// A null gateway object gives "-" here, while the other IPv4 getters pass their raw value
		// straight to IPAddressUtil.
		if(gateway == null) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddress(gateway.getAddress());
	}

	public String getISNSServer() {
		if(!isISCSIType()) { return "-"; }
		OnOff onOff = _value.getISNSServerEnabled();
		// getPortType is non-null here because isISCSIType passed. Only a pure RA port turns a
		// missing iSNS flag into "-"; a CA or CARA port with no flag falls through to "Unknown".
		if(onOff == null && _value.getPortType().equals(PortType.ISCSI_RA)) {
			return "-";
		}
		return toStringValue(onOff);
	}

	private boolean isISNSServerEnable() {
		return OnOff.isOn(_value.getISNSServerEnabled());
	}

	public String getISNSServerIPAddress() {
		if(!isISCSIType()) { return "-"; }
		// The address appears only when OnOff.isOn accepts the iSNS flag; otherwise the result is
		// "-".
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
		return toStringValueOrHyphen(_value.getBandWidthLimitPI());
	}

	public String getMTUSize() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_CA)) { return "-"; }
		MTUSize size = _value.getMtuSize();
		// With no enumerated MTU size, the raw MTU value is shown instead, and "Unknown" appears
		// only if that is null too.
		if(size == null){
			return toStringValue(_value.getMtu());
		}
		return size.value();
	}

	public String getAffinityMode() {
		// isISCSICA includes the type check, so non-iSCSI ports also fall to "-"; CA and CARA
		// ports show the affinity setting.
		if(isISCSICA()) {
			return toStringValue(_value.getAffinity());
		}
		return "-";
	}

	public String getHostResponseNo() {
		if(!isISCSIType()) { return "-"; }
		// The host response number is shown only for CA or CARA ports with affinity off and a
		// usable host response; a null number reads "-".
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
		Chap chap = _value.getChap();
		// A missing Chap block gives "Unknown", whereas isChapModeOn treats it as off.
		if(chap == null) { return unknown(); }
		return toStringValue(chap.getChap());
	}

	private boolean isChapModeOn() {
		Chap chap = _value.getChap();
		if(chap == null) { return false; }
		return OnOff.isOn(chap.getChap());
	}

	public String getCHAPUserName() {
		if(!isISCSIType()) { return "-"; }
		Chap chap = _value.getChap();
		if(chap == null) { return unknown(); }
		return (isChapModeOn())? toStringValueOrHyphen(chap.getUsername()) : "-";
	}

	public String getCHAPRaUserName() {
		if(!isISCSIType()) { return "-"; }
		String raUser = _value.getChapRaUserName();
		// The RA user name is gated by the same CHAP switch as the CA user name, and a null RA
		// name reads "-".
		return (isChapModeOn())? toStringValueOrHyphen(raUser)  : "-";
	}

	public String getHeaderDigest() {
		if(!isISCSIType()) { return "-"; }
		Digest digest = _value.getHeaderDigest();
		// A missing digest is hidden for CARA ports as well, because isISCSIRA covers both RA and
		// CARA, unlike the pure-RA test in getISNSServer.
		if(digest == null && isISCSIRA()) { return "-"; }
		return toStringValue(digest);
	}

	public String getDataDigest() {
		if(!isISCSIType()) { return "-"; }
		Digest digest = _value.getDataDigest();
		if(digest == null && isISCSIRA()) { return "-"; }
		return toStringValue(digest);
	}

	public String getJumboFrame() {
		if(!isISCSIType()) { return "-"; }
		if(_value.getPortType().equals(PortType.ISCSI_RA)) { return "-"; }
		return toStringValue(_value.getJumboFrame());
	}
	public String getLinkLocalAddress() {
		if(!isISCSIType()) { return "-"; }
		// The IPv6 fields go through getHostAddressIPv6 and apply to all three iSCSI types without
		// further gating.
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getLinkLocalAddress());
	}
	public String getConnectIpAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getConnectIpAddress());
	}
	/**
	 * Returns exactly what getConnectIpAddress returns, under the older name.
	 */
	@Deprecated
	public String getGlobalAddress() {
		return getConnectIpAddress();
	}
	public String getV6GatewayAddress() {
		if(!isISCSIType()) { return "-"; }
		return IPAddressUtil.getInstance().getHostAddressIPv6(_value.getV6GatewayAddress());
	}
	@Deprecated
	public String getDefaultRouterAddress() {
		return getV6GatewayAddress();
	}

	private boolean isISCSIType() {
		PortType portType = _value.getPortType();
		if(portType == null) { return false; }
		// A PortType whose getEnum is null counts as non-iSCSI; switching on a null enum would
		// otherwise throw NullPointerException.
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

	private boolean isAffinityOn() {
		return OnOff.isOn(_value.getAffinity());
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
	 * number and CHAP user names.
	 */
	private String toStringValueOrHyphen(Object o) {
		if(o == null) {
			return "-";
		}
		return o.toString();
	}

	public ISCSIPort getISCSIPort() {
		return _value;
	}
	private String unknown() {
		return "Unknown";
	}
	
}
