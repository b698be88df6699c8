/*
 * Pairs a disk number with a RAID group number. Both are set at construction and have getters
 * only.
 */
package com.belnonex.storagesystem.micc.data;

public class DedicatedHotSpareDisk {
	private PositiveInt _diskNo;
	private PositiveInt _rgNo;

	public DedicatedHotSpareDisk(PositiveInt diskNo, PositiveInt rgNo) {
		_diskNo = diskNo;
		_rgNo = rgNo;
	}

	public PositiveInt getDiskNo() {
		return _diskNo;
	}

	public PositiveInt getRaidGroupNo() {
		return _rgNo;
	}
}
