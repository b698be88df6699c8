/*
 * Gives the same six-column SAS port summary row as SASPortLegacyListView, with the same title,
 * headers and getters on the wrapped port, pairing each header with the value at the same index.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASPortListView implements Viewable {
	/**
	 * Left null by the no-argument constructor, and getColumnDataList dereferences it directly.
	 */
	private SASPortLegacy _sasPort;
	
	public SASPortListView() {
		
	}
	
	public SASPortListView(SASPortLegacy sasPort) {
		this._sasPort = sasPort;
	}

	@Override
	public String getTitle() {
		return "SAS Port List";
	}

	@Override
	public List<String> getColumnNameList() {
        return Arrays.asList("ID", "Name", "Status", "Type", "Affinity", "WWN");
	}

	@Override
	public List<String> getColumnDataList() {
		List<String> dataList = new ArrayList<String>();
		dataList.add(_sasPort.getID());
		dataList.add(_sasPort.getName());
		dataList.add(_sasPort.getStatus());
		dataList.add(_sasPort.getType());
		dataList.add(_sasPort.getAffinityMode());
		dataList.add(_sasPort.getWWN());
		return dataList;
	}
}
