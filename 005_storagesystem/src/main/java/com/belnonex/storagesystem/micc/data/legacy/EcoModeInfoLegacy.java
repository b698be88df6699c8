/*
 * Adapts an EcoModeInfo for display: the schedule, watch time and limit getters each read one
 * field and pass it through LegacyUtil.toStringDefaultUnknown, and getEcoModeInfo returns the
 * unformatted object. The getter names differ from the source fields; for example, getWatchTime
 * reads getMonitorTime and getLimit reads getDiskLimit.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.EcoModeInfo;

public class EcoModeInfoLegacy {

	private EcoModeInfo _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EcoModeInfoLegacy(EcoModeInfo v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeInfo#getEcoMode()
	 */
	public String getEcoModeSchedule() {
		return LegacyUtil.toStringDefaultUnknown(_value.getEcoMode());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeInfo#getMonitorTime()
	 */
	public String getWatchTime() {
		return LegacyUtil.toStringDefaultUnknown(_value.getMonitorTime());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoModeInfo#getDiskLimit()
	 */
	public String getLimit() {
		return LegacyUtil.toStringDefaultUnknown(_value.getDiskLimit());
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EcoModeInfo
	 */
	public EcoModeInfo getEcoModeInfo() {
		return _value;
	}
}
