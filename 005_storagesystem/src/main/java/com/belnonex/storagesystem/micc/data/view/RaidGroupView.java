/*
 * Base of the RAID group list chain, it builds the title, column names and one row of values from
 * a RaidGroupLegacy. There are eight fixed columns, plus TPP No and TPP Name when
 * CompatibleVersion.isOperable(1, 3, 0) passes. The Mode1 to Mode3 views copy these lists and
 * append to them.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;
import com.belnonex.storagesystem.micc.util.CompatibleVersion;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupView implements Viewable {
	private RaidGroupLegacy _rg;

	public RaidGroupView() {
	}
	
	public RaidGroupView(final RaidGroupLegacy value) {
		_rg = value;
	}

	@Override
	public String getTitle() {
		return "RAID Group List";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<String>();
		list.add("No"); 
		list.add("Name"); 
		list.add("Usage"); 
		list.add("RAID Level"); 
		list.add("Status"); 
		list.add("Assigned CM");
		list.add("Total Capacity"); 
		list.add("Free Capacity");
		
		// 1.3.0
		if (CompatibleVersion.isOperable(1, 3, 0)) {
			list.add("TPP No");
			list.add("TPP Name");
		}		
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<String>();
		list.add(_rg.getNo()); 
		list.add(_rg.getName());
		list.add(_rg.getUsage());
		list.add(_rg.getRaidLevel()); 
		list.add(_rg.getStatus());
		list.add(_rg.getAssignedCM());
		list.add(_rg.getTotalCapacity());
		list.add(_rg.getFreeCapacity());
		
		// 1.3.0
		if (CompatibleVersion.isOperable(1, 3, 0)) {
			list.add(_rg.getTppNo());
			list.add(_rg.getTppName());
		}
		return list;

	}
}
