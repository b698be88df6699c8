/*
 * Gives device status information as strings. Each field falls back to an empty-, unknown- or
 * hyphen-style LegacyUtil default depending on the field, and a missing status gives the literal
 * text "Error".
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.DeviceStatus;
import com.belnonex.storagesystem.micc.data.DevSts;

public class DevStsLegacy {

	private DevSts _value;


	public DevStsLegacy(final DevSts sts) {
		_value = sts;
	}


	public String getMachineName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getMachineName());
	}


	public String getProductName() {
		return LegacyUtil.toStringDefaultUnknown(_value.getProductName());
	}


	public String getSeriesName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getSeriesName());
	}


	public String getModelName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getModelName());
	}


	public String getSerialNumber() {
		return LegacyUtil.toStringDefaultEmpty(_value.getSerialNumber());
	}


	public String getWWN() {
		return LegacyUtil.toStringDefaultUnknown(_value.getWWN());
	}


	/** @deprecated use getISCSIName */
	@Deprecated
	public String getiSCSIName() {
		// This delegates to getISCSIName, so both names always return the same value.
		return this.getISCSIName();
	}


	public String getISCSIName() {
		return LegacyUtil.toStringDefaultUnknown(_value.getISCSIName());
	}


	public String getBoxID() {
		return LegacyUtil.toStringDefaultEmpty(_value.getBoxID());
	}


	public String getStatus() {
		final DeviceStatus status = _value.getStatus();
		// A null status returns the fixed text "Error" instead of going through a LegacyUtil
		// default.
		if (status == null) {
			return "Error";
		}
		return status.toString();
	}


	public String getFirmwareVersion() {
		return LegacyUtil.toStringDefaultEmpty(_value.getFirmwareVersion());
	}


	public String getVenderId() {
		// The vendor ID, device ID number and model upgrade status all use the hyphen-style
		// default for null.
		return LegacyUtil.toStringDefaultHyphen(_value.getVenderID());
	}


	public String getDeviceIDNo() {
		return LegacyUtil.toStringDefaultHyphen(_value.getDeviceIDNo());
	}


	public String getModelUpgradeStatus() {
		return LegacyUtil.toStringDefaultHyphen(_value.getModelUpgradeStatus());
	}


	public DevSts getDevSts() {
		return _value;
	}

}
