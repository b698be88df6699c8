/*
 * Extends RaidGroupView's row, which has eight columns or ten with the TPP columns, by one Stripe
 * Size column. It copies the inner lists before appending, and RaidGroupMode2View wraps this view.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RaidGroupLegacy;

import java.util.ArrayList;
import java.util.List;

public class RaidGroupMode1View implements Viewable {
	private RaidGroupView _rgView;

	private RaidGroupLegacy _rg;

	public RaidGroupMode1View() {
		_rgView = new RaidGroupView();
	}

	public RaidGroupMode1View(RaidGroupLegacy rg) {
		_rg = rg;
		_rgView = new RaidGroupView(rg);
	}

	@Override
	public String getTitle() {
		return _rgView.getTitle();
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> list = new ArrayList<>(_rgView.getColumnNameList());
		list.add("Stripe Size");
		return list;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>(_rgView.getColumnDataList());
		// Stripe Size goes after the inner view's last value, which is after the TPP values when
		// those are present, matching the header order.
		list.add(_rg.getStripeSize());
		return list;
	}
}
