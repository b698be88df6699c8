/*
 * Wraps an ISCSIHost and turns its fields into display strings, so callers get text instead of
 * doing null checks. Each getter reads through the wrapped host. A missing nested object (ISCSI,
 * FriendlyName, User, HostResponse) or a null value becomes either "Unknown" or an empty string,
 * depending on the field. The specific mode shows "-" when the host response does not support it
 * or is not usable. No state is kept beyond the wrapped host, which getISCSIHost returns as the
 * same reference.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.FriendlyName;
import com.belnonex.storagesystem.micc.data.HostResponse;
import com.belnonex.storagesystem.micc.data.ISCSI;
import com.belnonex.storagesystem.micc.data.ISCSIHost;
import com.belnonex.storagesystem.micc.data.User;

import java.net.InetAddress;

public class ISCSIHostLegacy {
	
	/**
	 * Must be non-null: every getter dereferences it without a check.
	 */
	private ISCSIHost _value;
	
	public ISCSIHostLegacy(ISCSIHost value) {
		_value = value;
	}

	public String getNo() {
		return toStringValue(_value.getHostNo());
	}
	/**
	 * A missing ISCSI block and a null name both give an empty string, whereas getIPAddress gives
	 * "Unknown" in the same situations.
	 */
	public String getiSCSIName() {
		ISCSI iscsi = _value.getISCSI();
		if(iscsi == null) {
			return "";
		}
		return toStringValueOrEmpty(iscsi.getISCSIName());
	}
	public String getIPAddress() {
		ISCSI iscsi = _value.getISCSI();
		if(iscsi == null) {
			return unknown();
		}
		InetAddress ia = iscsi.getIpAddress();
		if(ia == null) {
			return unknown();
		}
		// Only the all-zero forms are replaced; any other host address text is returned unchanged.
		return changeHostAddressForDisplay(ia.getHostAddress());
	}
	public String getAliasName() {
		FriendlyName name = _value.getFriendlyName();
		if(name == null) {
			return "";
		}
		return toStringValueOrEmpty(name.getAlias());
	}
	public String getName() {
		FriendlyName name = _value.getFriendlyName();
		if(name == null) {
			return "";
		}
		return toStringValueOrEmpty(name.getName());
	}
	public String getCHAPUserName() {
		User user = _value.getUser();
		if(user == null){
			return "";
		}
		return toStringValueOrEmpty(user.getUserName());
	}
	public String getHostResponseNo() {
		HostResponse res = _value.getHostResponse();
		if(res == null) {
			return unknown();
		}
		return toStringValue(res.getHostResponseNoPI());
	}
	public String getHostResponse() {
		HostResponse res = _value.getHostResponse();
		if(res == null) {
			return unknown();
		}
		return toStringValue(res.getHostResponseName());
	}
	/**
	 * Checks run in order: no host response gives "Unknown", then a lack of support or an unusable
	 * response gives "-". The mode value is read only when both checks pass, and a null mode still
	 * reads "Unknown".
	 */
	public String getSpecificMode() {
		HostResponse res = _value.getHostResponse();
		if(res == null) {
			return "Unknown";
		}
		if(!res.isHostSpecificModeSupported()){
			return "-";
		}
		if(!isHostRspUsable()) {
			return "-";
		}
		return toStringValue(res.getHostSpecificMode());
	}

	public ISCSIHost getISCSIHost() {
		return _value;
	};
	
	private static final String EMPTY_ADDRESS = "0.0.0.0";
	private static final String EMPTY_ADDRESS_IPv6 = "0:0:0:0:0:0:0:0";
	private static final String DISPLAY_EMPTY_ADDRESS = "*";
	// An all-zero address means "any" and is shown as "*"
	private String changeHostAddressForDisplay(String iscsiIpAddress) {
		// This is an exact string match; InetAddress.getHostAddress writes the IPv6 unspecified
		// address uncompressed, which is the form compared here.
		if(EMPTY_ADDRESS.equals(iscsiIpAddress) || EMPTY_ADDRESS_IPv6.equals(iscsiIpAddress)) {
			return DISPLAY_EMPTY_ADDRESS;
		}
		return iscsiIpAddress;
	}

	/**
	 * Null becomes "Unknown"; anything else uses its own toString, so enum and number fields show
	 * their own text.
	 */
	private String toStringValue(Object o) {
		if(o == null) {
			return unknown();
		}
		return o.toString();
	}

	/**
	 * Used for names and identifiers, where a missing value is shown blank instead of "Unknown".
	 */
	private String toStringValueOrEmpty(Object o) {
		if(o == null) {
			return "";
		}
		return o.toString();
	}

	private String unknown() {
		return "Unknown";
	}

	/**
	 * Delegates to the host's own flag; getSpecificMode consults it only after the support check.
	 */
	private boolean isHostRspUsable() {
		return _value.isHostResponseUsable();
	}

}
