/*
 * Wraps an EcoSchedule for display: getNo passes the number through
 * LegacyUtil.toStringDefaultUnknown and getName passes the name through toStringDefaultEmpty,
 * while getEcoSchedule returns the unformatted object. EcoScheduleDetailInfoLegacy delegates its
 * own number and name to this class.
 */
package com.belnonex.storagesystem.micc.data.legacy;

import com.belnonex.storagesystem.micc.data.EcoSchedule;

public class EcoScheduleLegacy {

	private EcoSchedule _value;

	/**
	 * Constructor
	 * 
	 * @param v
	 *            value
	 */
	public EcoScheduleLegacy(EcoSchedule v) {
		_value = v;
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoSchedule#getNo()
	 */
	public String getNo() {
		return LegacyUtil.toStringDefaultUnknown(_value.getNo());
	}

	/**
	 * @see com.belnonex.storagesystem.micc.data.EcoSchedule#getName()
	 */
	public String getName() {
		return LegacyUtil.toStringDefaultEmpty(_value.getName());
	}

	/**
	 * フォーマットされていないデータ
	 * 
	 * @return EcoSchedule
	 */
	public EcoSchedule getEcoSchedule() {
		return _value;
	}
}
