package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.CM;
import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * Holds TTPP Raid Group raidcom output of TTPPDetailList.
 *
 */
public class TThinProRaidGroup {

	/** Schedule number which means ECO is external. */
	private static final PositiveInt EXTERNAL_SCHEDULE = new PositiveInt(0x80);
	/** Schedule number which means ECO is unavailable. */
	private static final PositiveInt UNAVAILABLE_SCHEDULE = new PositiveInt(0xFF);

	/** The RAID Group number. */
	private PositiveInt _rgNo;
	/** The RAID Group name. */
	private String _rgName;
	/** The RAID level. */
	private RaidLevel _raidLevel;
	/** The RAID Level value. */
	private int _raidLevelValue;
	/** The CE ownership. */
	private CM _assignedCM;
	/** The status of the RAID group. */
	private int _rgStatus;
	/** The total capacity. */
	private BigInteger _totalCapacity;
	/** The used capacity. */
	private BigInteger _usedCapacity;
	/** The eco flag of the RAID group. */
	private int _ecoFlag;
	/** The schedule number. */
	private PositiveInt _scheduleNo;
	/** The eco motor. */
	private int _ecoMotor;
	/** The command flag. */
	private int _commandFlag;
	/** The Fast Recovery Disk Information. */
	private int _frDiskItemId = 0xFFFF;
	/** The Fast Recovery Status. */
	private int _frStatus = 0xFF;
	/** The Fast Recovery Unit Count. */
	private int _fastRecoveryUnitCount;
	/** The Fast Recovery HS Count. */
	private int _fastRecoveryHSCount;
	/** The RAID Group Disk Count. */
	private int _raidGroupDiskCount;

	/**
	 * Instantiates a new TTPP Raid Group.
	 */
	public TThinProRaidGroup () {

		// Empty body, so each field keeps its declared start value. The Fast Recovery disk item id
		// reads 0xFFFF and the Fast Recovery status reads 0xFF until set. The other ints read 0
		// and the object fields read null.
		;
	}

	/**
	 * Gets the RAID Group number.
	 *
	 * @return the RAID Group number.
	 */
	public PositiveInt getRgNo() {

		return this._rgNo;
	}

	/**
	 * Sets the RAID Group number.
	 *
	 * @param rgNo the new RAID Group number.
	 */
	public void setRgNo(int rgNo) {

		// Wraps the int in a new PositiveInt on each call.
		this._rgNo = new PositiveInt(rgNo);
	}

	/**
	 * Gets the RAID Group name.
	 *
	 * @return the RAID Group name.
	 */
	public String getRgName() {

		return this._rgName;
	}

	/**
	 * Sets the RAID Group name.
	 *
	 * @param rgName the new RAID Group name.
	 */
	public void setRgName(String rgName) {

		this._rgName = rgName;
	}

	/**
	 * Gets the RAID Level.
	 *
	 * @return the RAID Level.
	 */
	public RaidLevel getRaidLevel() {

		return this._raidLevel;
	}

	/**
	 * Sets the RAID Level.
	 *
	 * @param raidLevel the new RAID Level.
	 */
	public void setRaidLevel(RaidLevel raidLevel) {

		this._raidLevel = raidLevel;
	}

	/**
	 * Gets the RAID Level value.
	 *
	 * @return the RAID Level value.
	 */
	public int getRaidLevelValue() {

		return this._raidLevelValue;
	}

	/**
	 * Sets the RAID Level value.
	 *
	 * @param raidLevelValue the new RAID Level value.
	 */
	public void setRaidLevelValue(int raidLevelValue) {

		// Kept apart from the RaidLevel enum. The two are set separately, and nothing here keeps
		// them in step.
		this._raidLevelValue = raidLevelValue;
	}

	/**
	 * Gets the CE ownership.
	 *
	 * @return the CE ownership.
	 */
	public CM getAssignedCM() {

		// Null until set.
		return this._assignedCM;
	}

	/**
	 * Sets the CE ownership.
	 *
	 * @param assignedCM the new CE ownership.
	 */
	public void setAssignedCM(CM assignedCM) {

		this._assignedCM = assignedCM;
	}

	/**
	 * Gets the status of the RAID group.
	 *
	 * @return the status of the RAID group.
	 */
	public int getRgStatus() {

		return this._rgStatus;
	}

	/**
	 * Sets the status of the RAID group.
	 *
	 * @param rgStatus the new status of the RAID group.
	 */
	public void setRgStatus(int rgStatus) {

		this._rgStatus = rgStatus;
	}

	/**
	 * Gets the total capacity.
	 *
	 * @return the total capacity.
	 */
	public BigInteger getTotalCapacity() {

		return this._totalCapacity;
	}

	/**
	 * Sets the total capacity.
	 *
	 * @param totalCapacity the new total capacity.
	 */
	public void setTotalCapacity(BigInteger totalCapacity) {

		this._totalCapacity = totalCapacity;
	}

	/**
	 * Gets the used capacity.
	 *
	 * @return the used capacity.
	 */
	public BigInteger getUsedCapacity() {

		return this._usedCapacity;
	}

	/**
	 * Sets the used capacity.
	 *
	 * @param usedCapacity the new used capacity.
	 */
	public void setUsedCapacity(BigInteger usedCapacity) {

		this._usedCapacity = usedCapacity;
	}

	/**
	 * Gets the eco flag of the RAID group.
	 *
	 * @return the eco flag of the RAID group.
	 */
	public int getEcoFlag() {

		// The eco flag, eco motor and command flag are raw ints and read 0 until set.
		return _ecoFlag;
	}

	/**
	 * Sets the eco flag of the RAID group.
	 *
	 * @param ecoFlag the new eco flag of the RAID group.
	 */
	public void setEcoFlag(int ecoFlag) {

		this._ecoFlag = ecoFlag;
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
	 * Checks if the schedule is external.
	 *
	 * @return true if the schedule is external.
	 */
	public boolean isExternalSchedule() {

		// _scheduleNo is the receiver here, so setScheduleNo must be called first or this throws
		// NullPointerException. TEcoThinProPool puts the constant first instead.
		return this._scheduleNo.equals(EXTERNAL_SCHEDULE);
	}

	/**
	 * Checks if the schedule is unavailable.
	 *
	 * @return true if the schedule is unavailable.
	 */
	public boolean isUnavalableSchedule() {

		// Same precondition as isExternalSchedule: the schedule number must be set first.
		return this._scheduleNo.equals(UNAVAILABLE_SCHEDULE);
	}

	/**
	 * Sets the schedule number.
	 *
	 * @param scheduleNo the new schedule number.
	 */
	public void setScheduleNo(int scheduleNo) {

		// A new PositiveInt is made on each call, so the checks above rely on equals, not ==.
		this._scheduleNo = new PositiveInt(scheduleNo);
	}

	/**
	 * Gets the eco motor.
	 *
	 * @return the eco motor.
	 */
	public int getEcoMotor() {

		return this._ecoMotor;
	}

	/**
	 * Sets the eco motor.
	 *
	 * @param ecoMotor the new eco motor.
	 */
	public void setEcoMotor(int ecoMotor) {

		this._ecoMotor = ecoMotor;
	}

	/**
	 * Gets the command flag.
	 *
	 * @return the command flag.
	 */
	public int getCommandFlag() {

		return this._commandFlag;
	}

	/**
	 * Sets the command flag.
	 *
	 * @param commandFlag the new command flag.
	 */
	public void setCommandFlag(int commandFlag) {

		this._commandFlag = commandFlag;
	}

	/**
	 * Gets the Fast Recovery Disk Information.
	 *
	 * @return the Fast Recovery Disk Information.
	 */
	public int getFastRecoveryDiskItemID() {

		return this._frDiskItemId;
	}

	/**
	 * Is the Fast Recovery Disk Information valid.
	 *
	 * @return true if valid
	 */
	public boolean isValidFastRecoveryDisk() {

		// 0xFFFF is the start value, so this is false until another disk item id is set. Setting
		// 0xFFFF again makes it false again.
		return this._frDiskItemId != 0xFFFF;
	}

	/**
	 * Sets the Fast Recovery Disk Information.
	 *
	 * @param frDiskItemId the new Fast Recovery Disk Information.
	 */
	public void setFastRecoveryDiskItemID(int frDiskItemId) {

		this._frDiskItemId = frDiskItemId;
	}

	/**
	 * Gets the Fast Recovery Status.
	 *
	 * @return the Fast Recovery Status.
	 */
	public int getFastRecoveryStatus() {

		// Reads 0xFF until setFastRecoveryStatus is called. Unlike the disk item id, no validity
		// check is offered for it here.
		return this._frStatus;
	}

	/**
	 * Sets the Fast Recovery Status.
	 *
	 * @param frStatus the new Fast Recovery Status.
	 */
	public void setFastRecoveryStatus(int frStatus) {

		this._frStatus = frStatus;
	}

	/**
	 * Gets the Fast Recovery Unit Count.
	 *
	 * @return the Fast Recovery Unit Count.
	 */
	public int getFastRecoveryUnitCount() {

		return this._fastRecoveryUnitCount;
	}

	/**
	 * Sets the Fast Recovery Unit Count.
	 *
	 * @param fastRecoveryUnitCount the new Fast Recovery Unit Count.
	 */
	public void setFastRecoveryUnitCount(int fastRecoveryUnitCount) {

		this._fastRecoveryUnitCount = fastRecoveryUnitCount;
	}

	/**
	 * Gets the Fast Recovery HS Count.
	 *
	 * @return the Fast Recovery HS Count.
	 */
	public int getFastRecoveryHSCount() {

		return this._fastRecoveryHSCount;
	}

	/**
	 * Sets the Fast Recovery HS Count.
	 *
	 * @param fastRecoveryHSCount the new Fast Recovery HS Count.
	 */
	public void setFastRecoveryHSCount(int fastRecoveryHSCount) {

		this._fastRecoveryHSCount = fastRecoveryHSCount;
	}

	/**
	 * Gets the RAID Group Disk Count.
	 *
	 * @return the RAID Group Disk Count.
	 */
	public int getRAIDGroupDiskCount() {

		// The counts are plain ints that read 0 until set, and they are not checked against each
		// other.
		return this._raidGroupDiskCount;
	}

	/**
	 * Sets the RAID Group Disk Count.
	 *
	 * @param raidGroupDiskCount the new RAID Group Disk Count.
	 */
	public void setRAIDGroupDiskCount(int raidGroupDiskCount) {

		this._raidGroupDiskCount = raidGroupDiskCount;
	}
}
