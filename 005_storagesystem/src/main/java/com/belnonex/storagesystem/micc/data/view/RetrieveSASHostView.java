/*
 * Shows one retrieved SAS host as a three-column row of port ID, port name and SAS address, taken
 * from a RetrieveSASLegacy. Headers and values are in matching order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveSASLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RetrieveSASHostView implements Viewable {

	private RetrieveSASLegacy _sasHost;

	/**
	 * This constructor leaves the host null, so only the title and headers can be read.
	 */
	public RetrieveSASHostView() {
	}

	public RetrieveSASHostView(final RetrieveSASLegacy value) {
		_sasHost = value;
	}


	@Override
	public String getTitle() {
		return "All Retrieved SAS Host List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Port ID", "Port Name", "SAS Address");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();

		list.add(_sasHost.getPortID());
		list.add(_sasHost.getPortName());
		list.add(_sasHost.getSASAddress());
		return list;

	}

}
