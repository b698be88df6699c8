/*
 * Holds a selected resource name, a list of NAS volumes and a message, with plain accessors.
 * toString is based on ToStringBuilder and writes all three fields in declaration order.
 */
package com.belnonex.storagesystem.evcp.data;

import com.belnonex.storagesystem.evcp.log.ToStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExistingNasVolList {
	private String selectedResourceName = null;
	/**
	 * Starts as an empty list, so callers can add to getNasVolList directly. The getter returns
	 * this same list, and setNasVolList can replace it with any list, including null.
	 */
	private List<NasVolume> nasVolList = new ArrayList<NasVolume>();
	private String message = null;

	public String getSelectedResourceName() {
		return selectedResourceName;
	}
	public void setSelectedResourceName(String selectedResourceName) {
		this.selectedResourceName = selectedResourceName;
	}
	public List<NasVolume> getNasVolList() {
		return nasVolList;
	}
	public void setNasVolList(List<NasVolume> nasVolList) {
		this.nasVolList = nasVolList;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		ToStringBuilder sb = new ToStringBuilder();
		sb.appendStart(getClass().getSimpleName());
		sb.append("selectedResourceName", selectedResourceName);
		sb.append("nasVolList", nasVolList);
		sb.append("message", message);
		sb.appendEnd();
		return sb.toString();
	}
}
