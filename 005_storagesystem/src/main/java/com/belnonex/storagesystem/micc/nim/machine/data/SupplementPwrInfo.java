/*
 * Holds three counters, all starting at zero, for one power-related record, and renders them
 * through ToStringBuilder for logging.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class SupplementPwrInfo {
	private int _bcuCount = 0;
	private int _btuCount = 0;
	private int _sccb_PcibCount = 0;

	public int getBcuCount() {
		return _bcuCount;
	}

	public void setBcuCount(int bcuCount) {
		_bcuCount = bcuCount;
	}

	public int getBtuCount() {
		return _btuCount;
	}

	public void setBtuCount(int btuCount) {
		_btuCount = btuCount;
	}

	public int getSccb_PcibCount() {
		return _sccb_PcibCount;
	}

	public void setSccb_PcibCount(int sccb_PcibCount) {
		_sccb_PcibCount = sccb_PcibCount;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		// The label is PwrInfo rather than the class name, and the third field prints as
		// Sccb/PcibCount, so the log text differs from the getter names.
		builder.appendStart("PwrInfo");
		builder.append("BcuCount", _bcuCount);
		builder.append("BtuCount", _btuCount);
		builder.append("Sccb/PcibCount", _sccb_PcibCount);
		builder.appendEnd();
		return builder.toString();
	}
}
