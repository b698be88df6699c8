/*
 * Produces the same eleven-column "SAS Detail Info" row as SASPortLegacyView from a wrapped SAS
 * port, with headers and values matched by position so header i describes value i.
 */
package com.belnonex.storagesystem.micc.data.view;

import com.belnonex.storagesystem.micc.data.Viewable;
import com.belnonex.storagesystem.micc.data.legacy.SASPortLegacy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SASPortView implements Viewable {
	/**
	 * Must be set through the one-argument constructor before getColumnDataList is called, since
	 * that method reads it with no null check.
	 */
	private SASPortLegacy _sasPort;
	
	public SASPortView() {
		
	}
	
	public SASPortView(SASPortLegacy sasPort){
		this._sasPort = sasPort;
	}

	@Override
	public String getTitle() {
		return "SAS Detail Info";
	}

	@Override
	public List<String> getColumnNameList() {
        // Returned as a fixed-size list from Arrays.asList, so adding or removing entries on the
        // result throws UnsupportedOperationException.
        return Arrays.asList("ID", "Name", "Type", "Transfer Rate", "Affinity Mode", "Host Response No", "Host Response", "Specific Mode", "Reset Scope", "Reserve Cancel at Chip Reset", "WWN");
    }

	@Override
	public List<String> getColumnDataList() {
		List<String> dataList = new ArrayList<String>();
		dataList.add(_sasPort.getID());
		dataList.add(_sasPort.getName());
		dataList.add(_sasPort.getType());
		dataList.add(_sasPort.getTransferRate());
		dataList.add(_sasPort.getAffinityMode());
		dataList.add(_sasPort.getHostResponseNo());
		dataList.add(_sasPort.getHostResponse());
		dataList.add(_sasPort.getSpecificMode());
		dataList.add(_sasPort.getResetScope());
		dataList.add(_sasPort.getReserveCancelAtChipReset());
		dataList.add(_sasPort.getWWN());
		return dataList;
	}
}
