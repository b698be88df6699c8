/*
 * Shows one retrieved iSCSI host as a four-column row of port ID, port name, alias name and iSCSI
 * name. These are read from a RetrieveiSCSILegacy in the same order as the headers.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.RetrieveiSCSILegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RetrieveISCSIView implements Viewable {

	private RetrieveiSCSILegacy _host;

	/**
	 * With no host set, only the title and headers can be read, because getColumnDataList reads
	 * the host.
	 */
	public RetrieveISCSIView() {
	}

	public RetrieveISCSIView(final RetrieveiSCSILegacy value) {
		_host = value;
	}


	@Override
	public String getTitle() {
		return "All Retrieved iSCSI Host List";
	}

	@Override
	public List<String> getColumnNameList() {
		return Arrays.asList("Port ID", "Port Name", "Alias Name", "iSCSI Name");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> list = new ArrayList<>();

		list.add(_host.getPortID());
		list.add(_host.getPortName());
		list.add(_host.getAliasName());
		list.add(_host.getISCSIName());
		return list;

	}
}
