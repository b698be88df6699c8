package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.EcoMode;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.util.List;

/**
 * ThinPro POOL eco setting information holding class to collect the requirement information.
 *
 */
public class SEcoThinProPool {

	/** Schedule number used when ECO is controlled by software. */
	private static final PositiveInt SCHEDULE_NO_SOFTWARE = PositiveInt.valueOf(0x80);

	/** The Thin Provisioning Pool pool number list. */
	private List<PositiveInt> _poolNoList;

	/** The schedule number. */
	private PositiveInt _scheduleNo;

	/** The action mode of ECO. */
	private EcoMode _action;

	/**
	 * Instantiates a new ThinPro POOL eco structure.
	 *
	 * @param poolNoList the thin provisioning pool pool number list.
	 * @param action the action mode.
	 */
	public SEcoThinProPool(List<PositiveInt> poolNoList, EcoMode action) {

		// The list is stored by reference, so later changes to the caller's list show up here.
		this._poolNoList = poolNoList;
		// With no schedule number given, 0x80 is used to mark ECO as controlled by software.
		// TEcoThinProPool treats the same 0x80 as an external schedule.
		this._scheduleNo = SCHEDULE_NO_SOFTWARE;
		this._action = action;
	}

	/**
	 * Instantiates a new ThinPro POOL eco structure.
	 *
	 * @param poolNoList the thin provisioning pool pool number list.
	 * @param scheduleNo the schedule number.
	 * @param action the action mode.
	 */
	public SEcoThinProPool(List<PositiveInt> poolNoList, PositiveInt scheduleNo, EcoMode action) {

		this._poolNoList = poolNoList;
		// No check is made here. Any schedule number, including 0x80, is taken as given.
		this._scheduleNo = scheduleNo;
		this._action = action;
	}

	/**
	 * Gets the thin provisioning pool pool number list.
	 *
	 * @return the thin provisioning pool pool number list.
	 */
	public List<PositiveInt> getThinProPoolNoList() {

		return this._poolNoList;
	}

	/**
	 * Gets the schedule number.
	 *
	 * @return the schedule number.
	 */
	public PositiveInt getScheduleNo() {

		return this._scheduleNo;
	}

	/**
	 * Gets the action mode of ECO setting.
	 *
	 * @return the action mode of ECO setting.
	 */
	public EcoMode getActionMode() {

		return this._action;
	}
}
