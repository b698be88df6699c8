/*
 * Appends a Stripe Depth column to copies of RaidGroupMode1View's lists, and RaidGroupMode3View
 * builds on this view.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupMode2View implements Viewable {
	
	private RaidGroupMode1View _rgView;
	
	private RaidGroupLegacy _rg;
	
	/**
	 * This form builds the chain without a group, so only getTitle and getColumnNameList work on
	 * it.
	 */
	public RaidGroupMode2View() {
		_rgView = new RaidGroupMode1View();
	}
	
	public RaidGroupMode2View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgView = new RaidGroupMode1View(rg);
	}
	
	@Override
	public String getTitle() {
		return _rgView.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<>(_rgView.getColumnNameList());
		list.add("Stripe Depth");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>(_rgView.getColumnDataList());
		list.add(_rg.getStripeDepth());
		return list;
	}
}
