/*
 * Turns one pool into a ten-column row, No through Encrypt, reading each value from a getter of
 * the wrapped object and placing it at the index of its header.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.TierPoolLegacy;

import java.util.ArrayList;
import java.util.List;

public class TierPoolView implements Viewable {
	/**
	 * Left null by the no-arg constructor, which leaves getColumnDataList unusable.
	 */
	private TierPoolLegacy _tierPool;

	public TierPoolView() {
		super();
	}
	public TierPoolView(TierPoolLegacy tierPool) {
		super();
		this._tierPool = tierPool;
	}

	@Override
	public String getTitle() {
		return "Flexible Tier Pool List";
	}

	@Override
	public List<String> getColumnNameList() {
		// A new growable list on each call, so callers may modify it.
		List<String> columnNames = new ArrayList<String>();
		columnNames.add("No");
		columnNames.add("Name");
		columnNames.add("Status");
		columnNames.add("Capacity");
		columnNames.add("Used Capacity");
		columnNames.add("Alarm Status");
		columnNames.add("Current");
		columnNames.add("Warning");
		columnNames.add("Caution");
		columnNames.add("Encrypt");
		return columnNames;
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> columnDataList = new ArrayList<String>();
		// The No, Name and Status headers are filled from getPoolNo, getPoolName and
		// getPoolStatus.
		columnDataList.add(_tierPool.getPoolNo());
		columnDataList.add(_tierPool.getPoolName());
		columnDataList.add(_tierPool.getPoolStatus());
		columnDataList.add(_tierPool.getCapacity());
		columnDataList.add(_tierPool.getUsedCapacity());
		columnDataList.add(_tierPool.getAlarmStatus());
		columnDataList.add(_tierPool.getCurrent());
		columnDataList.add(_tierPool.getWarning());
		columnDataList.add(_tierPool.getCaution());
		// The Encrypt column reads getEncryption.
		columnDataList.add(_tierPool.getEncryption());
		return columnDataList;
	}
}
