/*
 * Mutable snapshot of one RLU's state. It holds a flagged status word, RAID level, disk type,
 * controlling CM, mode, several per-kind unit counts, stripe geometry, RLBA count, a fixed
 * 128-entry PLUN table, and pool and partition numbers. compareTo orders instances by RLU number
 * alone, so sorted collections come out in ascending RLU number. A few accessors interpret raw
 * values: getStatusScsi masks the low byte, getBluCount reports 0xFF as zero, and isInvalidPool
 * tests for 0xFFFF.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;

public class RluInfo
	implements Comparable<RluInfo>
{
	/**
	 * Same layout as the RLU_STATUS flags in RluAreaInfo: flag bits in the upper byte of the
	 * status word, SCSI code in the low byte.
	 */
	public static final int STATUS_DEFINE = 0x8000;
	public static final int STATUS_FORMAT = 0x4000;
	public static final int STATUS_ENABLE_IO = 0x2000;
	public static final int STATUS_UNMOUNT = 0x1000;
	public static final int STATUS_WRITE_FAIL = 0x0800;
	public static final int STATUS_SMART = 0x0400;
	public static final int STATUS_LDE = 0x0200;
	public static final int STATUS_QF = 0x0100;

	public static final int BLOCKADE_OFF = 0x00;
	public static final int BLOCKADE_ON = 0x01;

	public static final int DISK_TYPE_9GB = 0x01;
	public static final int DISK_TYPE_18GB = 0x02;

	/**
	 * Field initialisers run in declaration order, and this one must come before _plun's because
	 * the array is sized from it; toString also loops up to this value.
	 */
	private int _plunSize		= 128;
	private int _rluNumber		= 0x00000000;
	private int _status			= 0x00000000;
	private int	_raidLevel		= 0x00000000;
	private	int	_diskType		= 0x00000000;
	private	int	_ctrlCm			= 0x00000000;
	private int	_rluMode		= 0x00000000;
	private int	_oluCount		= 0x00000000;
	private int	_mluCount		= 0x00000000;
	private int	_mvvCount		= 0x00000000;
	private int	_pluCount		= 0x00000000;
	private int	_blockade		= 0x00000000;
	private int	_dluCount		= 0x00000000;
	private int	_iopcCount		= 0x00000000;
	private int	_bluCount		= 0x00000000;
	private long _stripeDepth	= 0x00000000;
	private long _stripeSize	= 0x00000000;
	private BigInteger _rlbaCount  = BigInteger.ZERO;
	/**
	 * 128 zero-filled entries; toString prints all of them whether or not they were set.
	 */
	private int _plun[]			= new int[_plunSize];
	private int _poolNumber		= 0x00000000;
	private int _partitionNo	= 0x00000000;

	public int getRluNumber() {
		return (_rluNumber);
	}

	public void setRluNumber(int rluNumber) {
		this._rluNumber = rluNumber;
	}

	public int getStatus() {
		return (_status);
	}

	/**
	 * Keeps only the low byte, so a status of 0x8003 gives 0x03.
	 */
	public int getStatusScsi() {
		return _status & 0xFF;
	}

	public void setStatus(int status) {
		this._status = status;
	}

	public int getRaidLevel() {
		return (_raidLevel);
	}

	public void setRaidLevel(int raidLevel) {
		this._raidLevel = raidLevel;
	}

	public int getDiskType() {
		return (_diskType);
	}

	public void setDiskType(int diskType) {
		this._diskType = diskType;
	}

	public int getCtrlCm() {
		return (_ctrlCm);
	}

	public void setCtrlCm(int ctrlCm) {
		this._ctrlCm = ctrlCm;
	}

	public int getRluMode() {
		return (_rluMode);
	}

	public void setRluMode(int rluMode) {
		this._rluMode = rluMode;
	}

	public int getOluCount() {
		return (_oluCount);
	}

	public void setOluCount(int oluCount) {
		this._oluCount = oluCount;
	}

	public int getMluCount() {
		return (_mluCount);
	}

	public void setMluCount(int mluCount) {
		this._mluCount = mluCount;
	}

	public int getMvvCount() {
		return (_mvvCount);
	}

	public void setMvvCount(int mvvCount) {
		this._mvvCount = mvvCount;
	}

	public int getPluCount() {
		return (_pluCount);
	}

	public void setPluCount(int pluCount) {
		this._pluCount = pluCount;
	}

	public int getBlockade() {
		return (_blockade);
	}

	public void setBlockade(int blockade) {
		this._blockade = blockade;
	}

	public int getDluCount() {
		return (_dluCount);
	}

	public void setDluCount(int dluCount) {
		this._dluCount = dluCount;
	}

	public int getIopcCount() {
		return (_iopcCount);
	}

	public void setIopcCount(int iopcCount) {
		this._iopcCount = iopcCount;
	}

	public int getBluCount() {
		// A stored 0xFF is reported as zero here; getRawBluCount returns the stored value
		// unchanged, so a stored 0xFF gives 0 here and 255 there.
		if (_bluCount == 0xFF) {
			return (0x00);
		} else {
			return (_bluCount);
		}
	}

	public int getRawBluCount() {
		return (_bluCount);
	}

	public void setBluCount(int bluCount) {
		this._bluCount = bluCount;
	}

	public long getStripeDepth() {
		return (_stripeDepth);
	}

	public void setStripeDepth(long stripeDepth) {
		this._stripeDepth = stripeDepth;
	}

	public long getStripeSize() {
		return (_stripeSize);
	}

	public void setStripeSize(long stripeSize) {
		this._stripeSize = stripeSize;
	}

	public BigInteger getRlbaCount() {
		return (_rlbaCount);
	}

	public void setRlbaCount(BigInteger rlbaCount) {
		this._rlbaCount = rlbaCount;
	}

	public int getPlun(int index) {
		// Only the upper bound is checked here; a negative index still fails at the array access
		// itself, so valid indices are 0 to 127.
		if( index >= _plun.length ){
			throw	new	ArrayIndexOutOfBoundsException();
		}
		return _plun[index];
	}

	public void setPlun(int index, int plun) {
		// Same bounds as getPlun: indices 0 to 127, with negatives rejected by the array access.
		if( index >= _plun.length ){
			throw	new	ArrayIndexOutOfBoundsException();
		}
		_plun[index] = plun;
	}

	public int getPoolNumber() {
		return _poolNumber;
	}

	public boolean isInvalidPool() {
		// Only 0xFFFF marks an invalid pool; every other value, including 0, counts as valid.
		return (_poolNumber == 0xFFFF);
	}

	public void setPoolNumber(int poolNumber) {
		_poolNumber = poolNumber;
	}

	public int getPartitionNo() {
		return _partitionNo;
	}

	public void setPartitionNo(int partitionNo) {
		_partitionNo = partitionNo;
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart("RluInfo");
		buffer.append("RluNumber", _rluNumber);
		buffer.append("Status", _status);
		buffer.append("RaidLevel", _raidLevel);
		buffer.append("DiskType", _diskType);
		buffer.append("CtrlCm", _ctrlCm);
		buffer.append("RluMode", _rluMode);
		buffer.append("OluCount", _oluCount);
		buffer.append("MluCount", _mluCount);
		buffer.append("MvvCount", _mvvCount);
		buffer.append("PluCount", _pluCount);
		buffer.append("Blockade", _blockade);
		buffer.append("DluCount", _dluCount);
		buffer.append("IopcCount", _iopcCount);
		buffer.append("BluCount", _bluCount);
		buffer.append("StripeDepth", _stripeDepth);
		buffer.append("StripeSize", _stripeSize);
		buffer.append("RlbaCount", _rlbaCount);
		// Emits one labelled entry per PLUN slot, 128 in all.
		for (int i = 0; i < _plunSize; i++) {
			buffer.append("Plun[" + i + "]", _plun[i]);
		}
		buffer.append("PoolNumbrt", _poolNumber);
		buffer.append("PartitionNo", _partitionNo);
		buffer.appendEnd();
		return buffer.toString();
	}

	@Override
	public int compareTo(RluInfo o)
	{
		// The explicit check throws NullPointerException for a null argument before any field is
		// read, as the Comparable contract requires.
		if (o == null) {
			throw new NullPointerException();
		}

		// Returns fixed -1, 0 or 1 instead of subtracting the numbers, which cannot overflow; two
		// infos with the same RLU number compare equal whatever their other fields hold.
		if ( _rluNumber == o._rluNumber ){
			return 0;
		}
		else
		if ( _rluNumber > o._rluNumber ){
			return 1;
		}
		else{
			return -1;
		}
	}
}
