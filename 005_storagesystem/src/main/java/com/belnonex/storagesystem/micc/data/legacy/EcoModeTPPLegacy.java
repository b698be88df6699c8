/*
 * Formats one EcoModeTPP for display with the same flag rules as EcoModeRaidLegacy, without the
 * RAID usage list and TPP membership fields. Number, disk kind, reliability and status show
 * "Unknown" when null, and the name shows an empty string. ECO mode shows a hyphen unless ECO mode
 * is available. ECO number and schedule stay empty unless ECO mode is available and a schedule is
 * set, and a software schedule replaces the schedule with "External" and blanks the number.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.EcoModeTPP;

public class EcoModeTPPLegacy {

	private static final String UNKNOWN = "Unknown";
	private static final String HYPHEN = "-";
	private EcoModeTPP _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EcoModeTPPLegacy(EcoModeTPP v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getTPPNo()
	 */
	public String getNo() {
		return toStringValue(_value.getTPPNo());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getTPPName()
	 */
	public String getName() {
		return toStringValueOrEmpty(_value.getTPPName());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getDiskKind()
	 */
	public String getDiskKind() {
		return toStringValue(_value.getDiskKind());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getReliability()
	 */
	public String getReliability() {
		return toStringValue(_value.getReliability());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getTPPStatus()
	 */
	public String getStatus() {
		return toStringValue(_value.getTPPStatus());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getEcoMode()
	 */
	public String getECOMode() {
		if (!_value.isEcoModeAvailable()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getEcoMode());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getEcoNo()
	 */
	public String getECONo() {
		// All three conditions must hold; for example, an available, set, software schedule fails
		// the last test and yields an empty string.
		if (_value.isEcoModeAvailable() && !(_value.isEcoScheduleNotSet())
				&& !(_value.isEcoScheduleSoftware())) {
			return toStringValueOrEmpty(_value.getEcoNo());
		}

		return "";
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getEcoSchedule()
	 */
	public String getECOSchedule() {
		if (_value.isEcoModeAvailable() && !(_value.isEcoScheduleNotSet())) {

			if (_value.isEcoScheduleSoftware()) {
				return "External";
			}

			return toStringValueOrEmpty(_value.getEcoSchedule());
		}

		return "";
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getMotorStatus()
	 */
	public String getMotorStatus() {
		// When isContainSSD is true, motor status is replaced by a hyphen; otherwise a null status
		// also becomes a hyphen.
		if (_value.isContainSSD()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getMotorStatus());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeTPP#getControlStatus()
	 */
	public String getControlStatus() {
		// Control status is shown only for a software schedule, so any other schedule, including
		// an unset one, shows a hyphen without reading the field.
		if (!_value.isEcoScheduleSoftware()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getControlStatus());
	}

	private String toStringValue(Object obj) {
		return (obj == null) ? UNKNOWN : obj.toString();
	}

	private String toStringValueOrEmpty(Object obj) {
		return (obj == null) ? "" : obj.toString();
	}

	private String toStringValueOrHyphen(Object obj) {
		return (obj == null) ? HYPHEN : obj.toString();
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EcoModeTPP
	 */
	public EcoModeTPP getEcoModeTPP() {
		return _value;
	}
}
