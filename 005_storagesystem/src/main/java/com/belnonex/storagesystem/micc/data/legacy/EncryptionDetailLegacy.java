/*
 * Formats an EncryptionDetail: getMode shows the license and getType shows the encryption mode,
 * both as "Unknown" when null, and getEncryptionDetail returns the unformatted object.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.EncryptionLicense;
import com.belnonex.storagesystem.micc.data.EncryptionDetail;

public class EncryptionDetailLegacy {

	private EncryptionDetail _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EncryptionDetailLegacy(EncryptionDetail v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EncryptionDetail#getEncryptionLicense()
	 */
	public String getMode() {
		return toStringValue(_value.getEncryptionLicense());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EncryptionDetail#getEncryptionMode()
	 */
	public String getType() {
		// When EncryptionLicense.isOff reports the license as off, the mode is not read and a
		// hyphen is shown; otherwise a null mode becomes "Unknown".
		if (isLicenseOff()) {
			return "-";
		}

		return toStringValue(_value.getEncryptionMode());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EncryptionDetail#getEncryptionLicense()
	 */
	private boolean isLicenseOff() {
		// The license is read again on each call rather than cached.
		return EncryptionLicense.isOff(_value.getEncryptionLicense());
	}

	private String toStringValue(Object obj) {
		return (obj == null) ? "Unknown" : obj.toString();
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EncryptionDetail
	 */
	public EncryptionDetail getEncryptionDetail() {
		return _value;
	}
}
