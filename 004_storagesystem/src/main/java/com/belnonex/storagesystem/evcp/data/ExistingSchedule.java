/*
 * Describes a schedule already found for a NAS volume: its name, a snapshot count, the registered
 * RAID groups, the name of an existing RAID group and a message. It is a mutable holder filled by
 * setters. toString logs the volume and the scalar fields through ToStringBuilder.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.List;

public class ExistingSchedule {
	private NasVolume nasVol = null;
	/**
	 * Defaults to 0, so a holder that was never filled reads as having no snapshots.
	 */
	private int existedSnapCount = 0;
	private String scheduleName = null;
	/**
	 * Unlike the list fields in the sibling holders, this one starts as null, so callers must
	 * null-check getRegisteredRaidGroup. toString does not write this list.
	 */
	private List<RegisteredRaidGroup> registeredRaidGroup = null;
	private String message = null;
	private String existedRaidGroupName = null;

	public NasVolume getNasVol() {
		return nasVol;
	}
	public void setNasVol(NasVolume nasVol) {
		this.nasVol = nasVol;
	}
	public int getExistedSnapCount() {
		return existedSnapCount;
	}
	public void setExistedSnapCount(int existedSnapCount) {
		this.existedSnapCount = existedSnapCount;
	}
	public String getScheduleName() {
		return scheduleName;
	}
	public void setScheduleName(String scheduleName) {
		this.scheduleName = scheduleName;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public List<RegisteredRaidGroup> getRegisteredRaidGroup() {
		return registeredRaidGroup;
	}
	public void setRegisteredRaidGroup(List<RegisteredRaidGroup> registeredRaidGroup) {
		this.registeredRaidGroup = registeredRaidGroup;
	}
	public String getExistedRaidGroupName() {
		return existedRaidGroupName;
	}
	public void setExistedRaidGroupName(String existedRaidGroupName) {
		this.existedRaidGroupName = existedRaidGroupName;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("nasVol", nasVol);
		sb.append("existedSnapCount", existedSnapCount);
		sb.append("scheduleName", scheduleName);
		sb.append("existedRaidGroupName", existedRaidGroupName);
		sb.append("message", message);
		sb.appendEnd();
		return sb.toString();
	}
}
