/*
 * Formats one EcoModeRaid as display strings, and getEcoModeRaid returns the unformatted object.
 * Three private helpers map null to "Unknown", to an empty string or to a hyphen, and each getter
 * picks one of them. Several getters consult the object's flags first. ECO mode, ECO number and
 * ECO schedule need ECO mode to be available, and the number and schedule also need a schedule
 * that is set. A software schedule shows "External" in place of the schedule, blanks the number,
 * and is the only case that shows control status.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.constants.RaidUsage;
import com.belnonex.storagesystem.micc.data.EcoModeRaid;

import java.util.Iterator;
import java.util.List;

public class EcoModeRaidLegacy {

	private static final String UNKNOWN = "Unknown";
	private static final String HYPHEN = "-";
	private EcoModeRaid _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EcoModeRaidLegacy(EcoModeRaid v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getRaidGroupNo()
	 */
	public String getNo() {
		return toStringValue(_value.getRaidGroupNo());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getRaidGroupName()
	 */
	public String getRAIDName() {
		return toStringValueOrEmpty(_value.getRaidGroupName());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getRaidUsageList()
	 */
	public String getUsage() {
		// The list must be non-null; only its emptiness is checked.
		List<RaidUsage> list = _value.getRaidUsageList();

		if (list.isEmpty()) {
			return HYPHEN;
		}

		StringBuilder sb = new StringBuilder();
		String delim = "";
		Iterator<RaidUsage> ite = list.iterator();

		// The delimiter is empty for the first item and a comma afterwards, so usages A and B give
		// "A,B" with no trailing comma; a null element prints as "Unknown".
		while (ite.hasNext()) {
			sb.append(delim);
			sb.append(toStringValue(ite.next()));
			delim = ",";
		}

		return sb.toString();
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getEcoMode()
	 */
	public String getECOMode() {
		if (!_value.isEcoModeAvailable()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getEcoMode());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getEcoNo()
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
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getEcoSchedule()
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
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getControlStatus()
	 */
	public String getControlStatus() {
		if (!_value.isEcoScheduleSoftware()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getControlStatus());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getMotorStatus()
	 */
	public String getMotorStatus() {
		// When the RAID group contains an SSD, the motor status is not read at all.
		if (_value.isContainSSD()) {
			return HYPHEN;
		}

		return toStringValueOrHyphen(_value.getMotorStatus());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getTPPNo()
	 */
	public String getTPPNo() {
		// The TPP number and name are read only when the group belongs to a TPP; otherwise both
		// stay empty rather than hyphenated.
		if (!_value.isBelongToTPP()) {
			return "";
		}

		return toStringValueOrEmpty(_value.getTPPNo());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeRaid#getTPPName()
	 */
	public String getTPPName() {
		if (!_value.isBelongToTPP()) {
			return "";
		}

		return toStringValueOrEmpty(_value.getTPPName());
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
	 * @return EcoModeRaid
	 */
	public EcoModeRaid getEcoModeRaid() {
		return _value;
	}
}
