/*
 * Shows a RAID group as a table row by passing every call to a RaidGroupDetailMode3View built from
 * the same group. Its title and thirteen columns therefore match that view exactly. Each list it
 * returns is a new copy that the caller may change.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupDetailAllView implements Viewable {
	
	private RaidGroupDetailMode3View _rgDetailMode3View;
	
	private RaidGroupLegacy _rg;
	
	public RaidGroupDetailAllView() {
		_rgDetailMode3View = new RaidGroupDetailMode3View();
	}
	
	public RaidGroupDetailAllView(RaidGroupLegacy rg) {
		_rg = rg;
		_rgDetailMode3View = new RaidGroupDetailMode3View(rg);
	}
	
	@Override
	public String getTitle() {
		return _rgDetailMode3View.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		return new ArrayList<String>(_rgDetailMode3View.getColumnNameList());
	}

	@Override
	public List<String> getColumnDataList() {
		return new ArrayList<String>(_rgDetailMode3View.getColumnDataList());
	}
}
