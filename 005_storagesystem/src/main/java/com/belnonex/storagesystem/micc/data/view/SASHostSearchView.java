/*
 * Shows one RetrieveSASLegacy.WwnLegacy entry as a one-column row titled Retrieved SAS Host List,
 * whose only cell is the entry's SAS address.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveSASLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASHostSearchView implements Viewable {

	private RetrieveSASLegacy.WwnLegacy _sasHost;

	/**
	 * Without an entry only the title and the header can be read.
	 */
	public SASHostSearchView() {
	}

	public SASHostSearchView(final RetrieveSASLegacy.WwnLegacy value) {
		_sasHost = value;
	}


	@Override
	public String getTitle() {
		return "Retrieved SAS Host List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("SAS Address");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();

		list.add(_sasHost.getSASAddress());
		return list;

	}

}
