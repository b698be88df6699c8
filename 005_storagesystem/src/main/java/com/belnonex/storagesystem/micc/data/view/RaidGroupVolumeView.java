/*
 * Shows one volume from a RAID group detail as a seven-column row titled Volume Set List. Fixed
 * headers are paired with values read from a RaidGroupDetailLegacy.VolumeLegacy in the same order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupDetailLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RaidGroupVolumeView implements Viewable {

	private RaidGroupDetailLegacy.VolumeLegacy _volume;

	/**
	 * This constructor leaves the volume null, so only the title and column names can be read.
	 */
	public RaidGroupVolumeView() {
	}
	
	public RaidGroupVolumeView(RaidGroupDetailLegacy.VolumeLegacy volume) {
		_volume = volume;
	}
	
	@Override
	public String getTitle() {
		return "Volume Set List";
	}

	@Override
	public List<String> getColumnNameList() {
		// This is a fixed-size list, so a caller that adds columns must copy it first.
		return Arrays.asList("No", "Concatenation", "Name", "Total Capacity", "Allocated Capacity", "Status", "Type");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(_volume.getVolumeNo());
		list.add(_volume.getConcatenation());
		list.add(_volume.getName());
		list.add(_volume.getTotalCapacity());
		list.add(_volume.getAllocatedCapacity());
		list.add(_volume.getStatus());
		list.add(_volume.getType());
		return list;

	}
}
