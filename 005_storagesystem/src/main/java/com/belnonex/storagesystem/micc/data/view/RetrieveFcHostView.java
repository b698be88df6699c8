/*
 * Shows one retrieved host WWN as a four-column row titled All Retrieved HostWWN List. The port
 * ID, name, type and WWN string are taken from a RetrieveWWNLegacy in header order.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveWWNLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RetrieveFcHostView implements Viewable {


	private RetrieveWWNLegacy _wwn;

	/**
	 * This constructor leaves the holder null, so only the title and column names work.
	 */
	public RetrieveFcHostView() {
	}

	public RetrieveFcHostView(final RetrieveWWNLegacy value) {
		_wwn = value;
	}

	@Override
	public String getTitle() {
		return "All Retrieved HostWWN List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Port ID", "Port Name", "Port Type", "WWN");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();
		list.add(_wwn.getPortID());
		list.add(_wwn.getPortName());
		list.add(_wwn.getPortType());
		list.add(_wwn.getWWNString());
		return list;

	}
}
