/*
 * Wraps the tier mode setting as a one-column table whose single header is Flexible Tier Mode.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierModeLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierModeView implements Viewable {
	private TierModeLegacy _tierMode;

	public TierModeView() {
		super();
	}
	public TierModeView(TierModeLegacy tierMode) {
		super();
		this._tierMode = tierMode;
	}

	@Override
	public String getTitle() {
		return "Flexible Tier Mode Info";
	}

	@Override
	public List<String> getColumnNameList() {
		List<String> columnNames = new ArrayList<String>();
		columnNames.add("Flexible Tier Mode");
		return columnNames;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// A single value at index 0, matching the only header; throws if no mode object was passed
		// in.
		columnDataList.add(_tierMode.getTierMode());
		return columnDataList;
	}
}
