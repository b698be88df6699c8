package com.belnonex.storagesystem.micc.ssh.thinpro.data;

import com.belnonex.storagesystem.micc.constants.RaidLevel;
import com.belnonex.storagesystem.micc.data.PositiveInt;

import java.math.BigInteger;

/**
 * Holds TTPP information for raidcom output of TTPPList.
 *
 */
public class TThinProPool {

	/** The Thin Provisioning Pool pool number. */
	private PositiveInt _thinProNo;
	/** The Thin Provisioning Pool name. */
	private String _thinProName;
	/** The disk types in raidcom way. */
	private int _diskType;
	/** The Near Line flag. */
	private int _nearLine;
	/** The RAID level. */
	private RaidLevel _raidLevel;
	/** The RAID Level value. */
	private int _raidLevelValue;
	/** The status. */
	private int _status;
	/** The total capacity. */
	private BigInteger _totalCapacity;
	/** The used capacity */
	private BigInteger _usedCapacity;
	/** The alarm status */
	private int _alarmStatus;
	/** The Warning level */
	private int _warningLevel;
	/** The Attention level */
	private int _attentionLevel;
	/** The encryption. */
	private int _encryption;
	/** The TPP deduplication setting. */
	private int _dedup = 0xFF;
	/** The TPP deduplication rate. Null if not set. */
	private PositiveInt _dedupRate;

	/**
	 * Instantiates a new thin pro pool information.
	 */
	public TThinProPool() {

	}

	/**
	 * Gets the Thin Provisioning Pool pool number.
	 *
	 * @return the Thin Provisioning Pool pool number.
	 */
	public PositiveInt getThinProNo() {

		// Null until setThinProNo is called.
		return this._thinProNo;
	}

	/**
	 * Sets the Thin Provisioning Pool number.
	 *
	 * @param thinProNo the new Thin Provisioning Pool number.
	 */
	public void setThinProNo(int thinProNo) {

		// Wraps the raw int in a new PositiveInt on every call.
		this._thinProNo = new PositiveInt(thinProNo);
	}

	/**
	 * Gets the Thin Provisioning Pool name.
	 *
	 * @return the Thin Provisioning Pool name.
	 */
	public String getThinProName() {

		return this._thinProName;
	}

	/**
	 * Sets the Thin Provisioning Pool name.
	 *
	 * @param thinProName the new Thin Provisioning Pool name.
	 */
	public void setThinProName(String thinProName) {

		this._thinProName = thinProName;
	}

	/**
	 * Gets the disk types in raidcom way.
	 *
	 * @return the disk types in raidcom way.
	 */
	public int getDiskType() {

		// Raw int value. No mapping to an enum is done here.
		return this._diskType;
	}

	/**
	 * Sets the disk types in raidcom way.
	 *
	 * @param diskType the new disk types in raidcom way.
	 */
	public void setDiskType(int diskType) {

		this._diskType = diskType;
	}

	/**
	 * Gets the near line flag.
	 *
	 * @return the near line flag.
	 */
	public int getNearLine() {

		return this._nearLine;
	}

	/**
	 * Sets the near line flag.
	 *
	 * @param nearLine the new near line flag.
	 */
	public void setNearLine(int nearLine) {

		this._nearLine = nearLine;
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

		// The enum here and the raw value in setRaidLevelValue are set separately. Nothing in this
		// class keeps the two in step.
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

		this._raidLevelValue = raidLevelValue;
	}

	/**
	 * Gets the status.
	 *
	 * @return the status.
	 */
	public int getStatus() {

		return this._status;
	}

	/**
	 * Sets the status.
	 *
	 * @param status the new status.
	 */
	public void setStatus(int status) {

		this._status = status;
	}

	/**
	 * Gets the total capacity.
	 *
	 * @return the total capacity.
	 */
	public BigInteger getTotalCapacity() {

		// Null until set. Capacities are BigInteger, so large values do not overflow an int or
		// long.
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
	 * Gets the alarm status.
	 *
	 * @return the alarm status.
	 */
	public int getAlarmStatus() {

		return this._alarmStatus;
	}

	/**
	 * Sets the alarm status.
	 *
	 * @param alarmStatus the new alarm status.
	 */
	public void setAlarmStatus(int alarmStatus) {

		this._alarmStatus = alarmStatus;
	}

	/**
	 * Gets the warning level.
	 *
	 * @return the warning level.
	 */
	public int getWarningLevel() {

		// The warning and attention levels are raw ints and read 0 until set.
		return this._warningLevel;
	}

	/**
	 * Sets the warning level.
	 *
	 * @param warningLevel the new warning level.
	 */
	public void setWarningLevel(int warningLevel) {

		this._warningLevel = warningLevel;
	}

	/**
	 * Gets the attention level.
	 *
	 * @return the attention level.
	 */
	public int getAttentionLevel() {

		return this._attentionLevel;
	}

	/**
	 * Sets the attention level.
	 *
	 * @param attentionLevel the new attention level.
	 */
	public void setAttentionLevel(int attentionLevel) {

		this._attentionLevel = attentionLevel;
	}

	/**
	 * Gets the encryption.
	 *
	 * @return the encryption.
	 */
	public int getEncryption() {

		return this._encryption;
	}

	/**
	 * Sets the encryption.
	 *
	 * @param encryption the new encryption.
	 */
	public void setEncryption(int encryption) {

		this._encryption = encryption;
	}

	/**
	 * @return the TPP deduplication setting.
	 */
	public int getDedup() {

		// Starts at 0xFF rather than the int default 0, so a pool whose dedup value was never set
		// reads 0xFF.
		return this._dedup;
	}

	/**
	 * Sets the TPP deduplication.
	 *
	 * @param dedup the TPP deduplication setting.
	 */
	public void setDedup(int dedup) {

		this._dedup = dedup;
	}

	/**
	 * @return the TPP deduplication rate. Null if not set.
	 */
	public PositiveInt getDedupRate() {

		return this._dedupRate;
	}

	/**
	 * @return True if deduplication rate is set.
	 */
	public boolean isValidDedupRate() {

		// Tests only for null. It is false before the first setDedupRate call and true after any
		// call, including one with -1.
		return this._dedupRate != null;
	}

	/**
	 * Sets the TPP deduplication rate. A value of -1 is stored as 0xFF.
	 *
	 * @param dedupRate the TPP deduplication rate, or -1 if not OK.
	 */
	public void setDedupRate(int dedupRate) {

		// -1 is stored as 0xFF, so getDedupRate never returns -1. For example, setDedupRate(-1)
		// gives 255 and setDedupRate(40) gives 40.
		if (dedupRate == -1) {

			this._dedupRate = PositiveInt.valueOf(0xFF);
		} else {

			this._dedupRate = PositiveInt.valueOf(dedupRate);
		}
	}
}
