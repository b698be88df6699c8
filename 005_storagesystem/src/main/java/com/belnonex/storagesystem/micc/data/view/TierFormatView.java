/*
 * Reports the format progress of one pool and sub-pool pair as a seven-column row: pool fields
 * first, then sub-pool fields, then progress.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ProgressOfTierFormatLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierFormatView implements Viewable {
	/**
	 * Null after the no-arg constructor, in which case only getTitle and getColumnNameList work.
	 */
	private ProgressOfTierFormatLegacy _formatProgress;

	public TierFormatView() {
		super();
	}
	public TierFormatView(ProgressOfTierFormatLegacy formatProgress) {
		super();
		this._formatProgress = formatProgress;
	}

	@Override
	public String getTitle() {
		return "Flexible Tier Pool Format Progress List";
	}

	@Override
	public List<String> getColumnNameList() {
		// Built fresh on each call as a growable ArrayList, so callers may change it without
		// affecting later calls.
		List<String> columnNames = new ArrayList<String>();
		columnNames.add("Pool No");
		columnNames.add("Pool Name");
		columnNames.add("Pool Status");
		columnNames.add("Sub Pool No");
		columnNames.add("Sub Pool Name");
		columnNames.add("Sub Pool Status");
		columnNames.add("Progress");
		return columnNames;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// Values follow the header order above one for one, and progress comes as the getter
		// returns it, unformatted.
		columnDataList.add(_formatProgress.getPoolNo());
		columnDataList.add(_formatProgress.getPoolName());
		columnDataList.add(_formatProgress.getPoolStatus());
		columnDataList.add(_formatProgress.getSubPoolNo());
		columnDataList.add(_formatProgress.getSubPoolName());
		columnDataList.add(_formatProgress.getSubPoolStatus());
		columnDataList.add(_formatProgress.getProgress());
		return columnDataList;
	}
}
