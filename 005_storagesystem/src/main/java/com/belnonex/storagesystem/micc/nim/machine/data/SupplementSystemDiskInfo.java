/*
 * Plain holder for a Deid and slot number pair, both defaulting to zero, with a toString that
 * prints them under the label SystemDiskInfo.
 */
package com.belnonex.storagesystem.micc.nim.machine.data;

import com.belnonex.storagesystem.micc.util.ToStringBuilder;

public class SupplementSystemDiskInfo {
	private int _deid = 0;
	private int _slotNo = 0;

	public int getDeid() {
		return _deid;
	}

	public void setDeid(int deid) {
		_deid = deid;
	}

	public int getSlotNo() {
		return _slotNo;
	}

	public void setSlotNo(int slotNo) {
		_slotNo = slotNo;
	}

	@Override
	public String toString() {
		ToStringBuilder builder = new ToStringBuilder();
		// The label is fixed text, so a subclass would still print SystemDiskInfo.
		builder.appendStart("SystemDiskInfo");
		builder.append("Deid", _deid);
		builder.append("SlotNo", _slotNo);
		builder.appendEnd();
		return builder.toString();
	}
}
