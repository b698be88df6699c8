/*
 * Base of the detail view chain, it builds a fixed eight-column RAID group row, with its title,
 * names and values read straight from a RaidGroupLegacy. The Mode1 to Mode3 and All detail views
 * extend this row by copying its lists and appending to them.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RaidGroupDetailView implements Viewable {
	private RaidGroupLegacy _rg;

	/**
	 * This constructor leaves the group null, so only the title and column names are usable,
	 * because getColumnDataList reads the group.
	 */
	public RaidGroupDetailView() {
	}
	
	public RaidGroupDetailView(final RaidGroupLegacy value) {
		_rg = value;
	}

	@Override
	public String getTitle() {
		return "RAID Group List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("No", "Name", "Usage", "RAID Level", "Status", "Assigned CM"
				, "Total Capacity", "Free Capacity"
		);
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(_rg.getNo());
		list.add(_rg.getName());
		list.add(_rg.getUsage());
		list.add(_rg.getRaidLevel());
		list.add(_rg.getStatus());
		list.add(_rg.getAssignedCM());
		list.add(_rg.getTotalCapacity());
		list.add(_rg.getFreeCapacity());
		return list;

	}
}
