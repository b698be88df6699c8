/*
 * Adds a Stripe Depth column after the nine columns of RaidGroupDetailMode1View, giving ten. It
 * wraps that view and appends to copies of its lists, and RaidGroupDetailMode3View wraps this one
 * in turn.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupDetailMode2View implements Viewable {
	
	private RaidGroupDetailMode1View _rgDetailView;
	
	private RaidGroupLegacy _rg;
	
	public RaidGroupDetailMode2View() {
		_rgDetailView = new RaidGroupDetailMode1View();
	}
	
	public RaidGroupDetailMode2View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgDetailView = new RaidGroupDetailMode1View(rg);
	}
	
	@Override
	public String getTitle() {
		return _rgDetailView.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<>(_rgDetailView.getColumnNameList());
		list.add("Stripe Depth");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>(_rgDetailView.getColumnDataList());
		// This value is appended last so that it sits under the Stripe Depth header added in
		// getColumnNameList, so both methods must append in the same order.
		list.add(_rg.getStripeDepth());
		return list;
	}
}
