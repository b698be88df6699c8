package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

/**
 * ThinPro POOL eco setting information output format.
 *
 */
public class TEcoThinProPool {

	/** Schedule number which means the schedule is external. */
	private static final PositiveInt EXTERNAL_SCHEDULE = new PositiveInt(0x80);

	/** Schedule number which means the schedule is unavailable. */
	private static final PositiveInt UNAVAILABLE_SCHEDULE = new PositiveInt(0xFF);

	/** ThinPro POOL-related data. */
	private TThinProPool _poolInfo;

	/** Schedule action of ThinPro POOL. */
	private int _scheduleAction;

	/** Schedule number. */
	private PositiveInt _scheduleNo;

	/** Schedule name. */
	private String _scheduleName;

	/** Motor status. */
	private int _motorStatus;

	/** Control status. */
	private int _controlStatus;

	/**
	 * Gets the ThinPro POOL-related data.
	 *
	 * @return the ThinPro POOL-related data.
	 */
	public TThinProPool getPoolInfo() {

		return this._poolInfo;
	}

	/**
	 * Sets the ThinPro POOL-related data.
	 *
	 * @param poolInfo the new ThinPro POOL-related data.
	 */
	public void setPoolInfo(TThinProPool poolInfo) {

		this._poolInfo = poolInfo;
	}

	// Methods taken from ThinPro POOL information to the easy access

	/**
	 * Gets the thin provisioning pool pool number.
	 *
	 * @return the thin provisioning pool pool number.
	 */
	 public PositiveInt getThinProNo() {

		 // This and the delegating getters below read through _poolInfo. setPoolInfo must be
		 // called first, or they throw NullPointerException.
		 return _poolInfo.getThinProNo();
	 }

	 /**
	  * Gets the thin provisioning pool pool name.
	  *
	  * @return the thin provisioning pool pool name.
	  */
	 public String getThinProName() {

		 return _poolInfo.getThinProName();
	 }

	 /**
	  * Gets the disk type.
	  *
	  * @return the disk type.
	  */
	 public int getDiskType() {

		 return this._poolInfo.getDiskType();
	 }

	/** Gets the RAID level. */
	public RaidLevel getRaidLevel() {

		return this._poolInfo.getRaidLevel();
	}

	/**
	 * Gets the RAID Level value.
	 *
	 * @return the RAID Level value.
	 */
	public int getRaidLevelValue() {

		return this._poolInfo.getRaidLevelValue();
	}

	/**
	 * Gets the status.
	 *
	 * @return the status.
	 */
	public int getStatus() {

		return this._poolInfo.getStatus();
	}

	/**
	 * Gets the schedule action.
	 *
	 * @return the schedule action.
	 */
	public int getScheduleAction() {

		// The schedule action and both statuses are plain ints and read 0 until set.
		return this._scheduleAction;
	}

	/**
	 * Sets the schedule action.
	 *
	 * @param action to schedule.
	 */
	public void setScheduleAction(int action) {

		this._scheduleAction = action;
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
	 * Is the schedule external.
	 *
	 * @return true if the schedule is external.
	 */
	public boolean isExternalSchedule() {

		// The constant is the receiver, so this call does not dereference an unset schedule
		// number. 0x80 is also the value SEcoThinProPool uses for software-controlled ECO.
		return EXTERNAL_SCHEDULE.equals(this._scheduleNo);
	}

	/**
	 * Is the schedule unavailable.
	 *
	 * @return true if the schedule is unavailable.
	 */
	public boolean isDisabledSchedule() {

		// Same form as isExternalSchedule, matching 0xFF.
		return UNAVAILABLE_SCHEDULE.equals(this._scheduleNo);
	}

	/**
	 * Sets the schedule number.
	 *
	 * @param no the schedule number to set.
	 */
	public void setScheduleNo(int no) {

		// Each call makes a new PositiveInt, which is why the checks above compare with equals
		// rather than ==.
		this._scheduleNo = new PositiveInt(no);
	}

	/**
	 * Gets the schedule name.
	 *
	 * @return the schedule name.
	 */
	public String getScheduleName() {

		return this._scheduleName;
	}

	/**
	 * Sets the schedule name.
	 *
	 * @param name the schedule name to set.
	 */
	public void setScheduleName(String name) {

		this._scheduleName = name;
	}

	/**
	 * Gets the motor status.
	 *
	 * @return the motor status.
	 */
	public int getMotorStatus() {

		return this._motorStatus;
	}

	/**
	 * Sets the motor status.
	 *
	 * @param status the motor status to set.
	 */
	public void setMotorStatus(int status) {

		this._motorStatus = status;
	}

	/**
	 * Gets the control status.
	 *
	 * @return the control status.
	 */
	public int getControlStatus() {

		return this._controlStatus;
	}

	/**
	 * Sets the control status.
	 *
	 * @param status the control status to set.
	 */
	public void setControlStatus(int status) {

		this._controlStatus = status;
	}
}
