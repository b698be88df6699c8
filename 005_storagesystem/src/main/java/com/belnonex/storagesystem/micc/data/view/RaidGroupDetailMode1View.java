/*
 * Adds a ninth column, Stripe Size, to the eight-column RAID group detail row from
 * RaidGroupDetailView. It copies the inner view's lists and appends one entry to each.
 * RaidGroupDetailMode2View wraps this view in turn.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupDetailMode1View implements Viewable {
	private RaidGroupDetailView _rgDetailView;

	private RaidGroupLegacy _rg;

	public RaidGroupDetailMode1View() {
		_rgDetailView = new RaidGroupDetailView();
	}

	public RaidGroupDetailMode1View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgDetailView = new RaidGroupDetailView(rg);
	}

	@Override
	public String getTitle() {
		return _rgDetailView.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		// The copy is required because the inner view returns a fixed-size Arrays.asList list, and
		// calling add on it would throw UnsupportedOperationException.
		List<String> list = new ArrayList<>(_rgDetailView.getColumnNameList());
		list.add("Stripe Size");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>(_rgDetailView.getColumnDataList());
		list.add(_rg.getStripeSize());
		return list;
	}
}
