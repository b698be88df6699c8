/*
 * Presents a reset group as a one-column table titled Reset Group, whose only value is the port
 * read from a ResetGroupLegacy.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.ResetGroupLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResetGroupView implements Viewable {
	private ResetGroupLegacy _resetGroup;

	/**
	 * Without a group only the title and the column name can be read.
	 */
	public ResetGroupView() {

	}

	public ResetGroupView(final ResetGroupLegacy value) {
		_resetGroup = value;
	}


	@Override
	public String getTitle() {
		return "Reset Group";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Port");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(_resetGroup.getPort());
		return list;
	}
}
