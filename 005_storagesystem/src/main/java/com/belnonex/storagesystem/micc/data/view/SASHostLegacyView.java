/*
 * Presents a SAS host as a six-column row titled SAS Host List. Each cell is read from a
 * SASHostLegacy in the same order as the fixed headers.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASHostLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASHostLegacyView implements Viewable {

	private SASHostLegacy _sasHostLegacy;

	public SASHostLegacyView() {
	}

	public SASHostLegacyView(final SASHostLegacy value) {
		_sasHostLegacy = value;
	}


	@Override
	public String getTitle() {
		return "SAS Host List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("No", "Name", "SAS Address", "Host Response No", "Host Response", "Specific Mode");
	}

	@Override
	public List<String> getColumnDataList() {
		// Values are appended in header order, so a new column must go at the same position in
		// both lists.
		List<String> list = new ArrayList<>();
		list.add(_sasHostLegacy.getNo());
		list.add(_sasHostLegacy.getName());
		list.add(_sasHostLegacy.getSASAddress());
		list.add(_sasHostLegacy.getHostResponseNo());
		list.add(_sasHostLegacy.getHostResponse());
		list.add(_sasHostLegacy.getSpecificMode());
		return list;

	}
}
