/*
 * Wraps RaidGroupDetailMode2View and appends three fast-rebuild columns to its ten, giving the
 * thirteen-column row that RaidGroupDetailAllView exposes unchanged. The inner view is built from
 * the same group, so the header and data lists stay in step.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupDetailMode3View implements Viewable {
	
	private RaidGroupDetailMode2View _rgDetailMode3View;
	
	private RaidGroupLegacy _rg;
	
	public RaidGroupDetailMode3View() {
		_rgDetailMode3View = new RaidGroupDetailMode2View();
	}
	
	public RaidGroupDetailMode3View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgDetailMode3View = new RaidGroupDetailMode2View(rg);
	}
	
	@Override
	public String getTitle() {
		return _rgDetailMode3View.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<>(_rgDetailMode3View.getColumnNameList());
		list.add("FR Status");
		list.add("Fast Recovery Disk");
		list.add("FR Consist");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		// Values go in the same order as the headers: status, disk and consist line up with FR
		// Status, Fast Recovery Disk and FR Consist.
		List<String> list = new ArrayList<>(_rgDetailMode3View.getColumnDataList());
		list.add(_rg.getFastRebuildStatus());
		list.add(_rg.getFastRebuildDisk());
		list.add(_rg.getFastRebuildConsist());
		return list;
	}
}
