/*
 * Describes one RLU's address space and carves new areas out of its unused gaps. It holds status,
 * RAID level, stripe geometry, the total RLBA count and the SLU areas already placed.
 * getFreeSpaceList orders the first _sluCount SLU entries by start RLBA and collects the gaps
 * between them and up to the RLU end. getNewSpaceList rounds each requested MB size up to whole
 * stripes and places it first-fit in those gaps. sluCount must be at most the number of
 * SluAreaInfo entries added, or the gap scan throws IndexOutOfBoundsException.
 */
package com.belnonex.storagesystem.micc.nim.disk.data;

import com.belnonex.storagesystem.micc.action.volumeset.VolumeSetUtilities;
import com.belnonex.storagesystem.micc.nim.Area;
import com.belnonex.storagesystem.micc.util.ToStringBuilder;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RluAreaInfo
{
	/**
	 * Flag bits in the upper byte of the status word; the SCSI status codes below live in the low
	 * byte, which getRluStatusScsi extracts.
	 */
	public static final int RLU_STATUS_DEFINE = 0x8000;
	public static final int RLU_STATUS_FORMAT = 0x4000;
	public static final int RLU_STATUS_ENABLE_IO = 0x2000;
	public static final int RLU_STATUS_UNMOUNT = 0x1000;
	public static final int RLU_STATUS_WRITE_FAIL = 0x0800;
	public static final int RLU_STATUS_SMART = 0x0400;
	public static final int RLU_STATUS_LDE = 0x0200;
	public static final int RLU_STATUS_QF = 0x0100;
	public static final int RLU_STATUS_SCSI_AVAILABLE = 0x0;
	public static final int RLU_STATUS_SCSI_EXPOSED = 0x1;
	public static final int RLU_STATUS_SCSI_BROKEN = 0x2;
	public static final int RLU_STATUS_SCSI_NOT_AVAILABLE = 0x3;
	public static final int RLU_STATUS_SCSI_NOT_SUPPORTED = 0x4;
	public static final int RLU_STATUS_SCSI_PARTIALLY_EXPOSED = 0x5;
	public static final int RLU_STATUS_SCSI_PRESENT = 0x6;
	public static final int RLU_STATUS_SCSI_COPY_BACK = 0x7;
	public static final int RLU_STATUS_SCSI_REBUILD = 0x8;
	public static final int RLU_STATUS_SCSI_RECALCULATE = 0x9;
	public static final int RLU_STATUS_SCSI_PROTECTION_DISABLED = 0xA;
	public static final int RLU_STATUS_SCSI_VERIFY_IN_PROGRESS = 0xB;
	public static final int RLU_STATUS_SCSI_DYNAMIC_RECONFIG = 0xC;
	public static final int RLU_STATUS_SCSI_PORTABLE = 0x40;
	public static final int RLU_STATUS_SCSI_SPARE_IN_USE = 0x41;
	public static final int RLU_STATUS_SCSI_AVAILABLE_NON_REDUNDANCY = 0x42;
	public static final int RLU_STATUS_SCSI_FAILED_USABLE = 0x43;
	public static final int RLU_STATUS_SCSI_FORMATTING = 0x44;
	public static final int RLU_STATUS_SCSI_REDUNDANCY_COPY_BACK = 0x46;
	public static final int RLU_STATUS_SCSI_PARTIALLY_EXPOSED_REBUILD = 0x48;
	public static final int RLU_STATUS_SCSI_EXPOSED_REBUILD = 0x49;

	/**
	 * Code values stored in _raidLevel; they are device codes, not the RAID level numbers
	 * themselves.
	 */
	public static final int RAID_LEVEL_RIAD0 = 0x08;
	public static final int RAID_LEVEL_RIAD1 = 0x04;
	public static final int RAID_LEVEL_RIAD1_0 = 0x1C;
	public static final int RAID_LEVEL_RIAD5 = 0x01;
	public static final int RAID_LEVEL_RIAD5_0 = 0x19;
	public static final int RAID_LEVEL_RIAD6 = 0x03;

	public static final int DVCF_MODE_OFF = 0x00;
	public static final int DVCF_MODE_ON = 0x01;

	public static final int RLU_MODE_OFF = 0x00;
	public static final int RLU_MODE_ON = 0x01;
	public static final int RLU_MODE_SED_BIT = 0x02;
	public static final int RLU_MODE_THINPRO_BIT = 0x04;
	public static final int RLU_MODE_REC_DISK_BUFFER_BIT = 0x08;
	/**
	 * Every bit set except RLU_MODE_SED_BIT (0x02), so rluMode & this mask clears the SED bit and
	 * keeps all others.
	 */
	public static final int RLU_MODE_SED_BIT_MASK = 0xFFFFFFFD;

	private int	_rluNumber			= 0x00000000;
	private int	_rluStatus			= 0x00000000;
	private int	_raidLevel			= 0x00000000;
	private	int	_diskType			= 0x00000000;
	private int	_ctrlCm				= 0x00000000;
	private int	_dvcfMode			= 0x00000000;
	private int	_rluMode			= 0x00000000;
	private long _stripeDepth		= 0x00000000;
	private long _stripeSize		= 0x00000000;
	private BigInteger _rlbaCount	= BigInteger.ZERO;
	private int _sluCount			= 0x00000000;
	private int _partitionNo		= 0x00000000;
	private int _diskCapacity		= 0x00000000;
	private List<SluAreaInfo> _sluAreaInfoList = new ArrayList<SluAreaInfo>();

	public int getRluNumber() {
		return (_rluNumber);
	}

	public void setRluNumber(int rluNumber) {
		this._rluNumber = rluNumber;
	}

	public int getRluStatus() {
		return (_rluStatus);
	}

	public int getRluStatusScsi() {
		// Keeps only the low byte: a status of 0x2001 yields 0x01 (RLU_STATUS_SCSI_EXPOSED), and
		// the ENABLE_IO flag is dropped.
		return _rluStatus & 0xFF;
	}

	public void setRluStatus(int rluStatus) {
		this._rluStatus = rluStatus;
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

	public int getDvcfMode() {
		return (_dvcfMode);
	}

	public void setDvcfMode(int dvcfMode) {
		this._dvcfMode = dvcfMode;
	}

	public int getRluMode() {
		return _rluMode;
	}

	public void setRluMode(int rluMode) {
		_rluMode = rluMode;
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

	public int getSluCount() {
		return (_sluCount);
	}

	public void setSluCount(int sluCount) {
		this._sluCount = sluCount;
	}

	public int getPartitionNo() {
		return _partitionNo;
	}

	public void setPartitionNo(int partitionNo) {
		_partitionNo = partitionNo;
	}

	public int getDiskCapacity() {
		return _diskCapacity;
	}

	public void setDiskCapacity(int diskCapacity) {
		_diskCapacity = diskCapacity;
	}

	/**
	 * Returns the live list; addSluAreaInfo and any caller edits share it with getFreeSpaceList.
	 */
	public List<SluAreaInfo> getSluAreaInfoList() {
		return (_sluAreaInfoList);
	}

	public void addSluAreaInfo(SluAreaInfo sluAreaInfo) {
		_sluAreaInfoList.add(sluAreaInfo);
	}

	/**
	 * Returns new Area objects, so getNewSpaceList can shrink them without touching SLU data.
	 * Keying the TreeMap by start RLBA yields ascending order, and SLUs with the same start RLBA
	 * collapse to the last one put.
	 */
	private List<Area> getFreeSpaceList() {
		TreeMap<BigInteger, Area> sluAreaMap = new TreeMap<BigInteger, Area>();
		Area wkArea = null;

		// Only the first _sluCount list entries are read; any further entries are ignored.
		for (int i = 0; i < _sluCount; i++) {
			SluAreaInfo sluAreaInfo = _sluAreaInfoList.get(i);
			wkArea = new Area(sluAreaInfo.getStartRlba(), sluAreaInfo.getSlbaCount());
			sluAreaMap.put(sluAreaInfo.getStartRlba(), wkArea);
		}

		// Sentinel at the end of the RLU so the trailing gap is collected
		wkArea = new Area(getRlbaCount(), BigInteger.ZERO);
		// An SLU that starts exactly at the RLU end is overwritten here; with size zero the
		// sentinel moves the cursor no further than the end.
		sluAreaMap.put(getRlbaCount(), wkArea);

		// The cursor holds the first RLBA after the previous area; starting it at zero captures
		// any gap before the first SLU.
		BigInteger postBRlba = BigInteger.ZERO;
		List<Area> areaList = new ArrayList<Area>();
		for (Map.Entry<BigInteger, Area> entry : sluAreaMap.entrySet()) {
			BigInteger startRlba = entry.getKey();
			BigInteger slbaCount = entry.getValue().getSize();
			// A gap is recorded only when the next area starts strictly after the cursor. For
			// example, with RLBA count 1000 and SLUs (0, 100) and (300, 200), the cursor goes 0 →
			// 100 → 500, yielding gaps (100, 200) and (500, 500).
			if (postBRlba.compareTo(startRlba) == -1) {
				areaList.add(new Area(postBRlba, startRlba.subtract(postBRlba)));
			}
			postBRlba = startRlba.add(slbaCount);
		}

		return areaList;
	}

	/**
	 * Returns one Area per requested size, in request order. If any request cannot be placed it
	 * returns null, and the placements already made in this call are discarded. An empty request
	 * list yields an empty list.
	 */
	public List<Area> getNewSpaceList(List<Integer> requestAreaSize) {

		List<Area> areaList = new ArrayList<Area>();
		BigInteger capacityInStripe = null;
		// A stripe size of zero makes the remainder below throw ArithmeticException, so
		// _stripeSize must be set before calling.
		BigInteger stripeSize = BigInteger.valueOf(this._stripeSize);
		Area wkArea = null;
		List<Area> fsList = this.getFreeSpaceList();

		for (Integer mbCapacity : requestAreaSize) {
			BigInteger capacityInLba = VolumeSetUtilities.convMB2LBA(mbCapacity);
			// Round up to a multiple of the stripe size
			if (capacityInLba.remainder(stripeSize).compareTo(BigInteger.ZERO) == 0) {
				capacityInStripe = capacityInLba;
			} else {
				// Rounds up to the next whole stripe: with a stripe size of 128, a request of 300
				// LBAs becomes (300 / 128 + 1) × 128 = 384.
				capacityInStripe = capacityInLba.divide(stripeSize).add(BigInteger.ONE).multiply(stripeSize);
			}

			Area returnArea = null;
			boolean hasEnoughRemainingCap = false;
			// First fit: gaps are scanned in ascending RLBA order, and the first one at least as
			// large as the rounded size is taken.
			for (int j = 0 ; j < fsList.size() ; j++) {
				wkArea = fsList.get(j);
				if (capacityInStripe.compareTo(wkArea.getSize()) > 0) {
					continue;
				}

				hasEnoughRemainingCap = true;
				returnArea = new Area(wkArea.getStart(), capacityInStripe);
				areaList.add(returnArea);
				// The chosen gap shrinks from its front, so later requests in the same call start
				// after this one; a gap reduced to size zero stays in the list but can only hold
				// zero-size requests.
				wkArea.setStart(wkArea.getStart().add(capacityInStripe));
				wkArea.setSize(wkArea.getSize().subtract(capacityInStripe));
				fsList.set(j, wkArea);
				break;
			}
			if (!hasEnoughRemainingCap) {
				return null;
			}
		}

		return areaList;
	}

	@Override
	public String toString() {
		ToStringBuilder buffer = new ToStringBuilder();
		buffer.appendStart("RluAreaInfo");
		buffer.append("RluNumber", _rluNumber);
		buffer.append("RluStatus", _rluStatus);
		buffer.append("RaidLevel", _raidLevel);
		buffer.append("DiskType", _diskType);
		buffer.append("CtrlCm", _ctrlCm);
		buffer.append("DvcfMode", _dvcfMode);
		buffer.append("RluMode", _rluMode);
		buffer.append("StripeDepth", _stripeDepth);
		buffer.append("StripeSize", _stripeSize);
		buffer.append("RlbaCount", _rlbaCount);
		buffer.append("SluCount", _sluCount);
		buffer.append("PartitionNo", _partitionNo);
		buffer.append("Disk Capacity", _diskCapacity);
		for (SluAreaInfo areaInfo : _sluAreaInfoList) {
			buffer.append(areaInfo);
		}
		buffer.appendEnd();
		return buffer.toString();
	}

}
