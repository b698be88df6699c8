/*
 * Top of the RAID group list chain, it adds FR Status and FR Consist to RaidGroupMode2View's
 * columns. That gives twelve columns, or fourteen when RaidGroupView includes the TPP pair. Unlike
 * RaidGroupDetailMode3View, it adds no fast-rebuild disk column.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupMode3View implements Viewable {
	
	private RaidGroupMode2View _rgView;
	
	private RaidGroupLegacy _rg;

	public RaidGroupMode3View() {
		_rgView = new RaidGroupMode2View();
	}
	
	public RaidGroupMode3View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgView = new RaidGroupMode2View(rg);
	}

	@Override
	public String getTitle() {
		return _rgView.getTitle();
	}
	
	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<>(_rgView.getColumnNameList());
		list.add("FR Status");
		list.add("FR Consist");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>(_rgView.getColumnDataList());
		list.add(_rg.getFastRebuildStatus());
		list.add(_rg.getFastRebuildConsist());
		return list;
	}

}
