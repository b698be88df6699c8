/*
 * Wraps an EnclosureInformation and gives each field as display text through LegacyUtil helpers,
 * with getEnclosureInformation returning the unformatted object. Type, parts name and parts status
 * use the Unknown-named helper, while the ID alone uses the Hyphen-named one.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.EnclosureInformation;

public class EnclosureInformationLegacy {

	/**
	 * Assigned once by the constructor without a null check, so each getter needs a non-null
	 * EnclosureInformation.
	 */
	private EnclosureInformation _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EnclosureInformationLegacy(EnclosureInformation v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EnclosureInformation#getType()
	 */
	public String getType() {
		return LegacyUtil.toStringDefaultUnknown(_value.getType());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EnclosureInformation#getId()
	 */
	public String getID() {
		return LegacyUtil.toStringDefaultHyphen(_value.getId());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EnclosureInformation#getPartsName()
	 */
	public String getPartsName() {
		return LegacyUtil.toStringDefaultUnknown(_value.getPartsName());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EnclosureInformation#getPartsStatus()
	 */
	public String getPartsStatus() {
		return LegacyUtil.toStringDefaultUnknown(_value.getPartsStatus());
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EnclosureInformation
	 */
	public EnclosureInformation getEnclosureInformation() {
		return _value;
	}

}
